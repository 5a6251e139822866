/*
 * Binds the third guide page's views from its inflated layout. inject looks up go_into, iv_third
 * and iv_procent by id and stores each in the fragment's field. It also gives go_into a debouncing
 * click listener that calls onViewClicked. reset nulls the same three fields so the destroyed view
 * is no longer referenced.
 */
package com.example.nuantong.nuantongapp.procntviewpagerFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class ProviewpagerFragment3$$ViewInjector<T extends ProviewpagerFragment3> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_into, "field 'goInto' and method 'onViewClicked'");
    target.goInto = finder.castView(view, R.id.go_into, "field 'goInto'");
    // The fragment later swaps this listener out through setOnClickListener when it decides the
    // button should navigate.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_third, "field 'ivThird'");
    target.ivThird = finder.castView(view, R.id.iv_third, "field 'ivThird'");
    view = finder.findRequiredView(source, R.id.iv_procent, "field 'ivProcent'");
    target.ivProcent = finder.castView(view, R.id.iv_procent, "field 'ivProcent'");
  }

  @Override public void reset(T target) {
    target.goInto = null;
    target.ivThird = null;
    target.ivProcent = null;
  }
}
