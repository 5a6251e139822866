/*
 * Binds the eighteen views of the company-information fragment to its fields: fifteen TextViews
 * and three ImageViews. inject looks up each id in the source view, and findRequiredView fails
 * with the quoted field description if an id is missing. castView then casts each view to the
 * field's type. reset clears the same eighteen fields; the fragment calls it from onDestroyView,
 * which is why its handler checks companyName for null. No click listeners are registered here,
 * because the fragment sets the image clicks itself once pictures load.
 */
package shopHome.companyIntrodu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class AutheninfFragment$$ViewInjector<T extends AutheninfFragment> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The first twelve bindings are the text fields that the shop's basic-information reply fills.
    view = finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
    target.companyName = (TextView) finder.castView(view, R.id.company_name, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.Business_address, "field 'BusinessAddress'");
    target.BusinessAddress = (TextView) finder.castView(view, R.id.Business_address, "field 'BusinessAddress'");
    view = finder.findRequiredView(source, R.id.Setup_date, "field 'SetupDate'");
    target.SetupDate = (TextView) finder.castView(view, R.id.Setup_date, "field 'SetupDate'");
    view = finder.findRequiredView(source, R.id.Scope_business, "field 'ScopeBusiness'");
    target.ScopeBusiness = (TextView) finder.castView(view, R.id.Scope_business, "field 'ScopeBusiness'");
    view = finder.findRequiredView(source, R.id.Registration_number, "field 'RegistrationNumber'");
    target.RegistrationNumber = (TextView) finder.castView(view, R.id.Registration_number, "field 'RegistrationNumber'");
    view = finder.findRequiredView(source, R.id.representative, "field 'representative'");
    target.representative = (TextView) finder.castView(view, R.id.representative, "field 'representative'");
    view = finder.findRequiredView(source, R.id.enterprise_type, "field 'enterpriseType'");
    target.enterpriseType = (TextView) finder.castView(view, R.id.enterprise_type, "field 'enterpriseType'");
    view = finder.findRequiredView(source, R.id.Business_term, "field 'BusinessTerm'");
    target.BusinessTerm = (TextView) finder.castView(view, R.id.Business_term, "field 'BusinessTerm'");
    view = finder.findRequiredView(source, R.id.Registration_authority, "field 'RegistrationAuthority'");
    target.RegistrationAuthority = (TextView) finder.castView(view, R.id.Registration_authority, "field 'RegistrationAuthority'");
    view = finder.findRequiredView(source, R.id.basic_informationTv, "field 'basicInformationTv'");
    target.basicInformationTv = (TextView) finder.castView(view, R.id.basic_informationTv, "field 'basicInformationTv'");
    view = finder.findRequiredView(source, R.id.Ability_to_deliverTv, "field 'AbilityToDeliverTv'");
    target.AbilityToDeliverTv = (TextView) finder.castView(view, R.id.Ability_to_deliverTv, "field 'AbilityToDeliverTv'");
    view = finder.findRequiredView(source, R.id.brand_Tv, "field 'brandTv'");
    target.brandTv = (TextView) finder.castView(view, R.id.brand_Tv, "field 'brandTv'");
    // The remaining six come in image/label pairs for three picture groups; each label later shows
    // its group's count.
    view = finder.findRequiredView(source, R.id.gongchang_iv, "field 'gongchangIv'");
    target.gongchangIv = (ImageView) finder.castView(view, R.id.gongchang_iv, "field 'gongchangIv'");
    view = finder.findRequiredView(source, R.id.gongchang_tv, "field 'gongchangTv'");
    target.gongchangTv = (TextView) finder.castView(view, R.id.gongchang_tv, "field 'gongchangTv'");
    view = finder.findRequiredView(source, R.id.bangong_iv, "field 'bangongIv'");
    target.bangongIv = (ImageView) finder.castView(view, R.id.bangong_iv, "field 'bangongIv'");
    view = finder.findRequiredView(source, R.id.bangong_tv, "field 'bangongTv'");
    target.bangongTv = (TextView) finder.castView(view, R.id.bangong_tv, "field 'bangongTv'");
    view = finder.findRequiredView(source, R.id.yingye_iv, "field 'yingyeIv'");
    target.yingyeIv = (ImageView) finder.castView(view, R.id.yingye_iv, "field 'yingyeIv'");
    view = finder.findRequiredView(source, R.id.yingye_tv, "field 'yingyeTv'");
    target.yingyeTv = (TextView) finder.castView(view, R.id.yingye_tv, "field 'yingyeTv'");
  }

  @Override
  public void reset(T target) {
    target.companyName = null;
    target.BusinessAddress = null;
    target.SetupDate = null;
    target.ScopeBusiness = null;
    target.RegistrationNumber = null;
    target.representative = null;
    target.enterpriseType = null;
    target.BusinessTerm = null;
    target.RegistrationAuthority = null;
    target.basicInformationTv = null;
    target.AbilityToDeliverTv = null;
    target.brandTv = null;
    target.gongchangIv = null;
    target.gongchangTv = null;
    target.bangongIv = null;
    target.bangongTv = null;
    target.yingyeIv = null;
    target.yingyeTv = null;
  }
}
