/*
 * Binds the five views of a PayMentWaysAdapter.ViewHolder for ButterKnife. inject looks up each
 * required view by its resource id in the source and casts it into the matching holder field.
 * reset sets all five fields back to null. The string passed with each lookup names the field in
 * the error the finder raises when a view is missing.
 */
package adapter.paymentAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class PayMentWaysAdapter$ViewHolder$$ViewInjector<T extends PayMentWaysAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.payment_itemIv, "field 'paymentItemIv'");
    target.paymentItemIv = finder.castView(view, R.id.payment_itemIv, "field 'paymentItemIv'");
    view = finder.findRequiredView(source, R.id.payment_itemTv, "field 'paymentItemTv'");
    target.paymentItemTv = finder.castView(view, R.id.payment_itemTv, "field 'paymentItemTv'");
    view = finder.findRequiredView(source, R.id.hook_iv, "field 'hookIv'");
    target.hookIv = finder.castView(view, R.id.hook_iv, "field 'hookIv'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.use_price, "field 'use_price'");
    target.use_price = finder.castView(view, R.id.use_price, "field 'use_price'");
  }

  /**
   * Drops the holder's view references, so inject must run again before these fields are used.
   */
  @Override public void reset(T target) {
    target.paymentItemIv = null;
    target.paymentItemTv = null;
    target.hookIv = null;
    target.tv_price = null;
    target.use_price = null;
  }
}
