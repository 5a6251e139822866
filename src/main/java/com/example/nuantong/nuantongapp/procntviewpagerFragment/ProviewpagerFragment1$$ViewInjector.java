/*
 * Binds the single image view of ProviewpagerFragment1 from its inflated view to ivFirst and fails
 * with the quoted description if R.id.iv_first is absent. reset sets the field back to null, and
 * the fragment's handler checks for that before loading an image.
 */
package com.example.nuantong.nuantongapp.procntviewpagerFragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class ProviewpagerFragment1$$ViewInjector<T extends com.example.nuantong.nuantongapp.procntviewpagerFragment.ProviewpagerFragment1> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_first, "field 'ivFirst'");
    target.ivFirst = finder.castView(view, R.id.iv_first, "field 'ivFirst'");
  }

  @Override public void reset(T target) {
    target.ivFirst = null;
  }
}
