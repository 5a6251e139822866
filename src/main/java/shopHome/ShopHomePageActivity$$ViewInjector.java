/*
 * Binds the views of ShopHomePageActivity's layout to its fields and sends their clicks to one
 * handler. inject looks up each required view by id in source through the Finder, casts it into
 * the matching target field, and gives seven of the thirteen views a DebouncingOnClickListener
 * that forwards the clicked view to target.onViewClicked. reset nulls every bound field so the
 * target keeps no views after unbinding. inject needs the layout to be in place already: a missing
 * id makes findRequiredView fail, and the description string names the field and method in that
 * error.
 */
package shopHome;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class ShopHomePageActivity$$ViewInjector<T extends shopHome.ShopHomePageActivity> implements ButterKnife.Injector<T> {
  /**
   * The local view is reused for every id. Each listener is set right after its cast, so it always
   * goes on the view that was just stored in the field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_box, "field 'searchBox' and method 'onViewClicked'");
    target.searchBox = finder.castView(view, R.id.search_box, "field 'searchBox'");
    // DebouncingOnClickListener lets one click through and then ignores further clicks until its
    // re-enable post has run on the main thread. A rapid double tap therefore reaches
    // onViewClicked only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // All seven listeners call the same method with the clicked view, and onViewClicked
          // tells them apart by view id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.customer_serviceiv, "field 'customerServiceiv' and method 'onViewClicked'");
    target.customerServiceiv = finder.castView(view, R.id.customer_serviceiv, "field 'customerServiceiv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.account_back, "field 'accountBack' and method 'onViewClicked'");
    target.accountBack = finder.castView(view, R.id.account_back, "field 'accountBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The views from imageView through viewPager are only bound. No click listener is attached to
    // them here.
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.the_letteriv, "field 'theLetteriv'");
    target.theLetteriv = finder.castView(view, R.id.the_letteriv, "field 'theLetteriv'");
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.shop_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.collect_star, "field 'collectStar'");
    target.collectStar = finder.castView(view, R.id.collect_star, "field 'collectStar'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.ViewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.ViewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.Classification_goods, "field 'ClassificationGoods' and method 'onViewClicked'");
    target.ClassificationGoods = finder.castView(view, R.id.Classification_goods, "field 'ClassificationGoods'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.Company_introduction, "field 'CompanyIntroduction' and method 'onViewClicked'");
    target.CompanyIntroduction = finder.castView(view, R.id.Company_introduction, "field 'CompanyIntroduction'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.Business_cooperation, "field 'BusinessCooperation' and method 'onViewClicked'");
    target.BusinessCooperation = finder.castView(view, R.id.Business_cooperation, "field 'BusinessCooperation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.member_center, "field 'memberCenter' and method 'onViewClicked'");
    target.memberCenter = finder.castView(view, R.id.member_center, "field 'memberCenter'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears exactly the thirteen fields that inject assigns. The click listeners are not removed
   * and stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.searchBox = null;
    target.customerServiceiv = null;
    target.accountBack = null;
    target.imageView = null;
    target.theLetteriv = null;
    target.shopName = null;
    target.collectStar = null;
    target.tab = null;
    target.viewPager = null;
    target.ClassificationGoods = null;
    target.CompanyIntroduction = null;
    target.BusinessCooperation = null;
    target.memberCenter = null;
  }
}
