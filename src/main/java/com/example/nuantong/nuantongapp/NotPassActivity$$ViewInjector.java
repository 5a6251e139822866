/*
 * Binds the three views of NotPassActivity's layout to its fields and sends clicks on the back
 * area and the go-complete image to its onViewClicked method. Every lookup is required, so inject
 * must run after the layout is set, and reset clears the same three fields again.
 */
package com.example.nuantong.nuantongapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NotPassActivity$$ViewInjector<T extends com.example.nuantong.nuantongapp.NotPassActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the ID is not in the layout, so
    // removing this view from the layout breaks injection at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.notPass_back, "field 'notPassBack' and method 'onViewClicked'");
    target.notPassBack = finder.castView(view, R.id.notPass_back, "field 'notPassBack'");
    // The debouncing listener drops a tap that arrives before it is re-enabled on the next
    // main-thread pass, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The message text gets no listener; only the two clickable views share onViewClicked, which
    // tells them apart by view ID.
    view = finder.findRequiredView(source, R.id.notPass_msg, "field 'notPassMsg'");
    target.notPassMsg = finder.castView(view, R.id.notPass_msg, "field 'notPassMsg'");
    view = finder.findRequiredView(source, R.id.go_complete, "field 'goComplete' and method 'onViewClicked'");
    target.goComplete = finder.castView(view, R.id.go_complete, "field 'goComplete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.notPassBack = null;
    target.notPassMsg = null;
    target.goComplete = null;
  }
}
