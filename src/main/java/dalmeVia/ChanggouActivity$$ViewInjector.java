/*
 * Binds the activity's views from its layout to its fields and wires four of them to the shared
 * click handler. inject looks up each required view by id, casts it to the field type and stores
 * it on the target. For the shop, back, select-all and add-to-cart views it also installs a
 * debouncing listener that forwards the click to changgouClicks. reset clears the eight view
 * fields afterwards, so inject must run before the activity touches any of them.
 */
package dalmeVia;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChanggouActivity$$ViewInjector<T extends ChanggouActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // every listed view must exist in the layout; castView likewise names the field if the view
    // has a different type.
    View view = (View) finder.findRequiredView(source, R.id.gv, "field 'gvList'");
    target.gvList = ((GridView) finder.castView(view, R.id.gv, "field 'gvList'"));
    view = (View) finder.findRequiredView(source, R.id.collect_nullIv, "field 'collectNullIv'");
    target.collectNullIv = ((ImageView) finder.castView(view, R.id.collect_nullIv, "field 'collectNullIv'"));
    view = (View) finder.findRequiredView(source, R.id.changgou_shop, "field 'changgouShop' and method 'changgouClicks'");
    target.changgouShop = ((ImageView) finder.castView(view, R.id.changgou_shop, "field 'changgouShop'"));
    // The debouncing listener drops repeat clicks arriving in the same frame, so a quick double
    // tap on these controls reaches changgouClicks once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.changgouClicks(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.changgou_back, "field 'changgouBack' and method 'changgouClicks'");
    target.changgouBack = ((RelativeLayout) finder.castView(view, R.id.changgou_back, "field 'changgouBack'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.changgouClicks(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.check_iv, "field 'checkiv'");
    target.checkiv = ((ImageView) finder.castView(view, R.id.check_iv, "field 'checkiv'"));
    view = (View) finder.findRequiredView(source, R.id.changgou_allcheck, "field 'checkBox' and method 'changgouClicks'");
    target.checkBox = ((CheckBox) finder.castView(view, R.id.changgou_allcheck, "field 'checkBox'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.changgouClicks(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.fragmentContainer = ((LinearLayout) finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'"));
    view = (View) finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = ((SmartRefreshLayout) finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'"));
    // The add-to-cart view has no field; it is looked up only so the click forwarder can be
    // attached.
    view = (View) finder.findRequiredView(source, R.id.changgou_add2shopcar, "method 'changgouClicks'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.changgouClicks(clickedView);
      }
    });
  }

  @Override
  public void reset(T target)
  {
    // Only the fields are cleared; the listeners set in inject stay on the views.
    target.gvList = null;
    target.collectNullIv = null;
    target.changgouShop = null;
    target.changgouBack = null;
    target.checkiv = null;
    target.checkBox = null;
    target.fragmentContainer = null;
    target.smartRefreshLayout = null;
  }
}
