/*
 * Binds the detail_webView view of source to GoodsInfoWebFragment's detailWebView as an
 * ItemWebView; the bind throws if the view is absent or of another type, and reset clears the
 * field.
 */
package fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

import view.ItemWebView;

public class GoodsInfoWebFragment$$ViewInjector<T extends GoodsInfoWebFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_webView, "field 'detailWebView'");
    target.detailWebView = (ItemWebView) finder.castView(view, R.id.detail_webView, "field 'detailWebView'");
  }

  @Override public void reset(T target) {
    target.detailWebView = null;
  }
}
