/*
 * Binds the back bar, tab strip, pager and the two contact links of ShopIndexComPanyInfoActivity.
 * Clicks on back, Contact_service and Contact_tel all go to its single onViewClicked method, which
 * tells them apart by view id. reset clears every bound field but leaves the click listeners on
 * the views.
 */
package shopHome.companyIntrodu;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class ShopIndexComPanyInfoActivity$$ViewInjector<T extends ShopIndexComPanyInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * target is final because the click listeners keep a reference to it after inject returns.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores clicks that follow an accepted one too closely, so a fast
    // double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.ViewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.ViewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.Contact_service, "field 'ContactService' and method 'onViewClicked'");
    target.ContactService = finder.castView(view, R.id.Contact_service, "field 'ContactService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Contact_tel, "field 'ContactTel' and method 'onViewClicked'");
    target.ContactTel = finder.castView(view, R.id.Contact_tel, "field 'ContactTel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.back = null;
    target.tab = null;
    target.viewPager = null;
    target.ContactService = null;
    target.ContactTel = null;
  }
}
