/*
 * Binds the company-info screen's twelve views by id into the activity's fields: a back bar, six
 * text fields and five images. reset nulls the same twelve. No click listeners are attached here;
 * the activity sets the back bar's listener itself after injection.
 */
package garneTix;

import android.view.View;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class MyComPanyInfoActivity$$ViewInjector<T extends MyComPanyInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so an id missing from the inflated layout raises an error
    // naming the field, and binding stops at that view.
    view = finder.findRequiredView(source, R.id.Mycompanyinfo_back, "field 'MycompanyinfoBack'");
    target.MycompanyinfoBack = finder.castView(view, R.id.Mycompanyinfo_back, "field 'MycompanyinfoBack'");
    view = finder.findRequiredView(source, R.id.MyShopName, "field 'MyShopName'");
    target.MyShopName = finder.castView(view, R.id.MyShopName, "field 'MyShopName'");
    view = finder.findRequiredView(source, R.id.MycompanyName, "field 'MycompanyName'");
    target.MycompanyName = finder.castView(view, R.id.MycompanyName, "field 'MycompanyName'");
    view = finder.findRequiredView(source, R.id.MycompanyLocate, "field 'MycompanyLocate'");
    target.MycompanyLocate = finder.castView(view, R.id.MycompanyLocate, "field 'MycompanyLocate'");
    view = finder.findRequiredView(source, R.id.MycompanyAddress, "field 'MycompanyAddress'");
    target.MycompanyAddress = finder.castView(view, R.id.MycompanyAddress, "field 'MycompanyAddress'");
    view = finder.findRequiredView(source, R.id.MycompanyTel, "field 'MycompanyTel'");
    target.MycompanyTel = finder.castView(view, R.id.MycompanyTel, "field 'MycompanyTel'");
    view = finder.findRequiredView(source, R.id.MycompanyFax, "field 'MycompanyFax'");
    target.MycompanyFax = finder.castView(view, R.id.MycompanyFax, "field 'MycompanyFax'");
    // companyFace5 is bound before companyFace1 to 4. The order only affects which missing id is
    // reported first.
    view = finder.findRequiredView(source, R.id.companyFace5, "field 'companyFace5'");
    target.companyFace5 = finder.castView(view, R.id.companyFace5, "field 'companyFace5'");
    view = finder.findRequiredView(source, R.id.companyFace1, "field 'companyFace1'");
    target.companyFace1 = finder.castView(view, R.id.companyFace1, "field 'companyFace1'");
    view = finder.findRequiredView(source, R.id.companyFace2, "field 'companyFace2'");
    target.companyFace2 = finder.castView(view, R.id.companyFace2, "field 'companyFace2'");
    view = finder.findRequiredView(source, R.id.companyFace3, "field 'companyFace3'");
    target.companyFace3 = finder.castView(view, R.id.companyFace3, "field 'companyFace3'");
    view = finder.findRequiredView(source, R.id.companyFace4, "field 'companyFace4'");
    target.companyFace4 = finder.castView(view, R.id.companyFace4, "field 'companyFace4'");
  }

  /**
   * Nulling every bound field lets the activity drop its view references once unbound; any field
   * read after this is null.
   */
  @Override public void reset(T target) {
    target.MycompanyinfoBack = null;
    target.MyShopName = null;
    target.MycompanyName = null;
    target.MycompanyLocate = null;
    target.MycompanyAddress = null;
    target.MycompanyTel = null;
    target.MycompanyFax = null;
    target.companyFace5 = null;
    target.companyFace1 = null;
    target.companyFace2 = null;
    target.companyFace3 = null;
    target.companyFace4 = null;
  }
}
