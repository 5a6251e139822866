/*
 * Binds the order list's group-row holder to its views. inject looks up each of eight IDs in the
 * source and stores the cast view in the matching holder field. reset nulls the same eight fields
 * so the holder stops referring to them.
 */
package garneTix.allorder.orderAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class NewOrderShopListAdapter$ViewHolder$$ViewInjector<T extends NewOrderShopListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each ID is required: ButterKnife's findRequiredView throws if the view is absent, and names
   * the field from the quoted text in its message. The header layout must therefore contain all
   * eight IDs. castView converts the found view to the field's declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_num, "field 'tvOrde'");
    target.tvOrde = finder.castView(view, R.id.order_num, "field 'tvOrde'");
    view = finder.findRequiredView(source, R.id.order_stu, "field 'orderStu'");
    target.orderStu = finder.castView(view, R.id.order_stu, "field 'orderStu'");
    view = finder.findRequiredView(source, R.id.zongji_num, "field 'zongjiNum'");
    target.zongjiNum = finder.castView(view, R.id.zongji_num, "field 'zongjiNum'");
    view = finder.findRequiredView(source, R.id.zhongji_money, "field 'zhongjiMoney'");
    target.zhongjiMoney = finder.castView(view, R.id.zhongji_money, "field 'zhongjiMoney'");
    view = finder.findRequiredView(source, R.id.price_rl, "field 'priceRl'");
    target.priceRl = finder.castView(view, R.id.price_rl, "field 'priceRl'");
    view = finder.findRequiredView(source, R.id.iv_oneStatus, "field 'ivOneStatus'");
    target.ivOneStatus = finder.castView(view, R.id.iv_oneStatus, "field 'ivOneStatus'");
    view = finder.findRequiredView(source, R.id.iv_twoStatus, "field 'ivTwoStatus'");
    target.ivTwoStatus = finder.castView(view, R.id.iv_twoStatus, "field 'ivTwoStatus'");
    view = finder.findRequiredView(source, R.id.goneRl, "field 'goneRl'");
    target.goneRl = finder.castView(view, R.id.goneRl, "field 'goneRl'");
  }

  /**
   * Clears exactly the fields inject set, in the same order.
   */
  @Override public void reset(T target) {
    target.tvOrde = null;
    target.orderStu = null;
    target.zongjiNum = null;
    target.zhongjiMoney = null;
    target.priceRl = null;
    target.ivOneStatus = null;
    target.ivTwoStatus = null;
    target.goneRl = null;
  }
}
