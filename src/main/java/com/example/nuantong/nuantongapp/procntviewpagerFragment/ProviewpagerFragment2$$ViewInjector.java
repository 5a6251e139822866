/*
 * Binds the single image view of ProviewpagerFragment2 to ivTwo and fails with the quoted
 * description if R.id.iv_two is absent. reset sets the field back to null, and the fragment's
 * handler checks for that before loading.
 */
package com.example.nuantong.nuantongapp.procntviewpagerFragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class ProviewpagerFragment2$$ViewInjector<T extends com.example.nuantong.nuantongapp.procntviewpagerFragment.ProviewpagerFragment2> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_two, "field 'ivTwo'");
    target.ivTwo = finder.castView(view, R.id.iv_two, "field 'ivTwo'");
  }

  @Override public void reset(T target) {
    target.ivTwo = null;
  }
}
