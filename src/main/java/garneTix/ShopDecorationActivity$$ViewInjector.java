/*
 * Binds the nine view fields of ShopDecorationActivity and sends clicks on four of them to its
 * onViewClicked, using ButterKnife's Finder so the same code works for whichever source holds the
 * views. inject looks up each id with findRequiredView and casts it to the field's type. Where a
 * click method is listed, it also attaches a debouncing listener. reset sets the same nine fields
 * back to null so the activity no longer holds the views.
 */
package garneTix;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class ShopDecorationActivity$$ViewInjector<T extends garneTix.ShopDecorationActivity> implements ButterKnife.Injector<T> {
  /**
   * The local view is reused, so each listener must be attached right after the lookup of its own
   * id. The description strings go into the error raised when an id is absent from the layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so a
    // quick double tap calls onViewClicked once. Every listener forwards the clicked view, and
    // onViewClicked tells the views apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zonghe_sequen, "field 'zongheSequen' and method 'onViewClicked'");
    target.zongheSequen = finder.castView(view, R.id.zonghe_sequen, "field 'zongheSequen'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // priceIv and priceTv get no listener; taps on the price area reach onViewClicked through
    // priceRl.
    view = finder.findRequiredView(source, R.id.price_iv, "field 'priceIv'");
    target.priceIv = finder.castView(view, R.id.price_iv, "field 'priceIv'");
    view = finder.findRequiredView(source, R.id.price_Tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_Tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.price_rl, "field 'priceRl' and method 'onViewClicked'");
    target.priceRl = finder.castView(view, R.id.price_rl, "field 'priceRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.xiaoliang_sequen, "field 'xiaoliangSequen' and method 'onViewClicked'");
    target.xiaoliangSequen = finder.castView(view, R.id.xiaoliang_sequen, "field 'xiaoliangSequen'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shopDegv, "field 'shopDegv'");
    target.shopDegv = finder.castView(view, R.id.shopDegv, "field 'shopDegv'");
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.edittext, "field 'edittext'");
    target.edittext = finder.castView(view, R.id.edittext, "field 'edittext'");
  }

  @Override public void reset(T target) {
    target.back = null;
    target.zongheSequen = null;
    target.priceIv = null;
    target.priceTv = null;
    target.priceRl = null;
    target.xiaoliangSequen = null;
    target.shopDegv = null;
    target.smartRefreshLayout = null;
    target.edittext = null;
  }
}
