/*
 * Binds the back area and the log-in image of PwdSuccessFActivity to its fields and sends clicks
 * on both to its onClick method through debouncing listeners. Both views are required, so
 * injection fails with the quoted description if either ID is missing from the layout, and reset
 * sets the two fields back to null.
 */
package com.example.nuantong.nuantongapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PwdSuccessFActivity$$ViewInjector<T extends com.example.nuantong.nuantongapp.PwdSuccessFActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pwd_successBack, "field 'pwdSuccessBack' and method 'onClick'");
    target.pwdSuccessBack = finder.castView(view, R.id.pwd_successBack, "field 'pwdSuccessBack'");
    // Both listeners call the same onClick, which tells the two views apart by ID; a second tap
    // that comes before the listener is re-enabled is dropped.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.now_Login, "field 'nowLogin' and method 'onClick'");
    target.nowLogin = finder.castView(view, R.id.now_Login, "field 'nowLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.pwdSuccessBack = null;
    target.nowLogin = null;
  }
}
