/*
 * Binds the eight views of the cooperation screen to the fields of BusinessHeZuoActivity. No
 * listeners are set here, and reset clears the same fields.
 */
package shopHome.businessHeZuo;

import android.view.View;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

/**
 * Injector for shopHome.businessHeZuo.BusinessHeZuoActivity
 */
public class BusinessHeZuoActivity$$ViewInjector<T extends shopHome.businessHeZuo.BusinessHeZuoActivity> implements ButterKnife.Injector<T> {

  /**
   * Each lookup goes through findRequiredView, so a layout missing any of these ids fails during
   * inject. castView converts each view to the field's declared type: RelativeLayout for back and
   * TextView for the rest.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Only the field is bound here; the activity's onCreate attaches the click listener that
    // finishes the screen.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");

    view = finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.company_name, "field 'companyName'");

    view = finder.findRequiredView(source, R.id.The_contact, "field 'TheContact'");
    target.TheContact = finder.castView(view, R.id.The_contact, "field 'TheContact'");

    view = finder.findRequiredView(source, R.id.position, "field 'position'");
    target.position = finder.castView(view, R.id.position, "field 'position'");

    view = finder.findRequiredView(source, R.id.The_phone, "field 'ThePhone'");
    target.ThePhone = finder.castView(view, R.id.The_phone, "field 'ThePhone'");

    view = finder.findRequiredView(source, R.id.fax, "field 'faxTv'");
    target.faxTv = finder.castView(view, R.id.fax, "field 'faxTv'");

    view = finder.findRequiredView(source, R.id.address, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.address, "field 'addressTv'");

    view = finder.findRequiredView(source, R.id.company_homepage, "field 'companyHomepage'");
    target.companyHomepage = finder.castView(view, R.id.company_homepage, "field 'companyHomepage'");
  }

  /**
   * Nulls every field that inject set, so the activity holds no view references afterwards.
   */
  @Override public void reset(T target) {

    target.back = null;
    target.companyName = null;
    target.TheContact = null;
    target.position = null;
    target.ThePhone = null;
    target.faxTv = null;
    target.addressTv = null;
    target.companyHomepage = null;
  }
}
