/*
 * Wires MarketIingContentActivity to its layout. inject looks up each of sixteen views by id in
 * source, casts it to the field's type and stores it on target, and attaches click forwarding to
 * four of them. Every click on adver_back, service_agreement, now_GotoIv or open_shopTv ends in
 * target.onViewClicked, which tells them apart by view id. reset nulls the same sixteen fields, so
 * inject must run before any of them is read.
 */
package garneTix.sellerClass;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

/**
 * T may be the activity or a subclass; the fields are assigned directly, so they must stay
 * non-private in MarketIingContentActivity.
 */
public class MarketIingContentActivity$$ViewInjector<T extends MarketIingContentActivity>
implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails with the given description when the id is missing from source, and
    // castView fails the same way on a type mismatch, so a layout change surfaces here at inject
    // time rather than as a null later.
    View view = (View)finder.findRequiredView(source, R.id.adver_back, "field 'adverBack' and method 'onViewClicked'");
    target.adverBack = ((RelativeLayout)finder.castView(view, R.id.adver_back, "field 'adverBack'"));
    // The debouncing listener lets one click through and ignores further clicks until the main
    // thread has moved on, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    // view is reused for every lookup; each listener is attached before view is reassigned, so it
    // lands on the view just found.
    view = (View)finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = ((ImageView)finder.castView(view, R.id.imageView, "field 'imageView'"));
    // title is looked up with the autolayout library's R id, not the app's, so the layout must
    // declare that id.
    view = (View)finder.findRequiredView(source, com.zhy.autolayout.R.id.title, "field 'title'");
    target.title = ((TextView)finder.castView(view, com.zhy.autolayout.R.id.title, "field 'title'"));
    view = (View)finder.findRequiredView(source, R.id.sale_numTv, "field 'saleNumTv'");
    target.saleNumTv = ((TextView)finder.castView(view, R.id.sale_numTv, "field 'saleNumTv'"));
    view = (View)finder.findRequiredView(source, R.id.original_priceTv, "field 'originalPriceTv'");
    target.originalPriceTv = ((TextView)finder.castView(view, R.id.original_priceTv, "field 'originalPriceTv'"));
    view = (View)finder.findRequiredView(source, R.id.original_price_dataTv, "field 'originalPriceDataTv'");
    target.originalPriceDataTv = ((TextView)finder.castView(view, R.id.original_price_dataTv, "field 'originalPriceDataTv'"));
    view = (View)finder.findRequiredView(source, R.id.promotion_priceTv, "field 'promotionPriceTv'");
    target.promotionPriceTv = ((TextView)finder.castView(view, R.id.promotion_priceTv, "field 'promotionPriceTv'"));
    view = (View)finder.findRequiredView(source, R.id.promotion_price_dataTv, "field 'promotionPriceDataTv'");
    target.promotionPriceDataTv = ((TextView)finder.castView(view, R.id.promotion_price_dataTv, "field 'promotionPriceDataTv'"));
    view = (View)finder.findRequiredView(source, R.id.data_timell, "field 'dataTimell'");
    target.dataTimell = ((LinearLayout)finder.castView(view, R.id.data_timell, "field 'dataTimell'"));
    view = (View)finder.findRequiredView(source, R.id.data_timeTv, "field 'dataTimeTv'");
    target.dataTimeTv = ((TextView)finder.castView(view, R.id.data_timeTv, "field 'dataTimeTv'"));
    view = (View)finder.findRequiredView(source, R.id.check_argee, "field 'checkArgee'");
    target.checkArgee = ((CheckBox)finder.castView(view, R.id.check_argee, "field 'checkArgee'"));
    view = (View)finder.findRequiredView(source, R.id.service_agreement, "field 'serviceAgreement' and method 'onViewClicked'");
    target.serviceAgreement = ((TextView)finder.castView(view, R.id.service_agreement, "field 'serviceAgreement'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.now_GotoIv, "field 'nowGotoIv' and method 'onViewClicked'");
    target.nowGotoIv = ((ImageView)finder.castView(view, R.id.now_GotoIv, "field 'nowGotoIv'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.open_shopTv, "field 'openShopTv' and method 'onViewClicked'");
    target.openShopTv = ((TextView)finder.castView(view, R.id.open_shopTv, "field 'openShopTv'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.open_ll, "field 'openLl'");
    target.openLl = ((LinearLayout)finder.castView(view, R.id.open_ll, "field 'openLl'"));
    view = (View)finder.findRequiredView(source, R.id.recylerview, "field 'recylerview'");
    target.recylerview = ((RecyclerView)finder.castView(view, R.id.recylerview, "field 'recylerview'"));
  }

  @Override
  public void reset(T target)
  {
    // Drops the view references stored by inject; listeners set there stay on the views.
    target.adverBack = null;
    target.imageView = null;
    target.title = null;
    target.saleNumTv = null;
    target.originalPriceTv = null;
    target.originalPriceDataTv = null;
    target.promotionPriceTv = null;
    target.promotionPriceDataTv = null;
    target.dataTimell = null;
    target.dataTimeTv = null;
    target.checkArgee = null;
    target.serviceAgreement = null;
    target.nowGotoIv = null;
    target.openShopTv = null;
    target.openLl = null;
    target.recylerview = null;
  }
}
