/*
 * Binds the seven widgets of a shop decoration template row to the matching ViewHolder fields, and
 * clears them again. inject finds each required view by id in the row passed as source and casts
 * it to the field's type. reset nulls all seven fields.
 */
package adapter.myshopDecorationAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.R;

public class MyShopDecoRationAdapter$ViewHolder$$ViewInjector<T extends MyShopDecoRationAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The image id comes from the autolayout library's R class imported above, matching the
    // holder's annotation. The other six ids use the fully qualified app R class.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, com.example.nuantong.nuantongapp.R.id.name, "field 'name'");
    target.name = finder.castView(view, com.example.nuantong.nuantongapp.R.id.name, "field 'name'");
    view = finder.findRequiredView(source, com.example.nuantong.nuantongapp.R.id.price, "field 'price'");
    target.price = finder.castView(view, com.example.nuantong.nuantongapp.R.id.price, "field 'price'");
    view = finder.findRequiredView(source, com.example.nuantong.nuantongapp.R.id.zhouqi, "field 'zhouqi'");
    target.zhouqi = finder.castView(view, com.example.nuantong.nuantongapp.R.id.zhouqi, "field 'zhouqi'");
    view = finder.findRequiredView(source, com.example.nuantong.nuantongapp.R.id.salenum, "field 'salenum'");
    target.salenum = finder.castView(view, com.example.nuantong.nuantongapp.R.id.salenum, "field 'salenum'");
    view = finder.findRequiredView(source, com.example.nuantong.nuantongapp.R.id.Buy_shop_decora, "field 'BuyShopDecora'");
    target.BuyShopDecora = finder.castView(view, com.example.nuantong.nuantongapp.R.id.Buy_shop_decora, "field 'BuyShopDecora'");
    view = finder.findRequiredView(source, com.example.nuantong.nuantongapp.R.id.try_shop_decora, "field 'tryShopDecora'");
    target.tryShopDecora = finder.castView(view, com.example.nuantong.nuantongapp.R.id.try_shop_decora, "field 'tryShopDecora'");
  }

  /**
   * Nulls exactly the fields inject assigns, so the holder no longer references the row's views.
   */
  @Override public void reset(T target) {
    target.image = null;
    target.name = null;
    target.price = null;
    target.zhouqi = null;
    target.salenum = null;
    target.BuyShopDecora = null;
    target.tryShopDecora = null;
  }
}
