/*
 * Binds the fourth guide page's views: inject stores the iv_four and go_into views from the
 * inflated layout into the fragment's fields without attaching any listener, and reset nulls both
 * fields.
 */
package com.example.nuantong.nuantongapp.procntviewpagerFragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class ProviewpagerFragment4$$ViewInjector<T extends ProviewpagerFragment4> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_four, "field 'ivFour'");
    target.ivFour = finder.castView(view, R.id.iv_four, "field 'ivFour'");
    view = finder.findRequiredView(source, R.id.go_into, "field 'goInto'");
    target.goInto = finder.castView(view, R.id.go_into, "field 'goInto'");
  }

  @Override public void reset(T target) {
    target.ivFour = null;
    target.goInto = null;
  }
}
