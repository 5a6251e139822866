/*
 * Binds the six views of a BasicinFragment layout to its fields and clears them again. inject
 * looks up each required view by id in the source, casts it to the field's type and stores it on
 * the target. reset sets the same fields back to null, so the fragment holds no views once its
 * view is gone.
 */
package shopHome.companyIntrodu;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class BasicinFragment$$ViewInjector<T extends BasicinFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // contain every one of these ids.
    view = finder.findRequiredView(source, R.id.company_tv, "field 'companyTv'");
    target.companyTv = finder.castView(view, R.id.company_tv, "field 'companyTv'");
    view = finder.findRequiredView(source, R.id.business_modeltv, "field 'businessModeltv'");
    target.businessModeltv = finder.castView(view, R.id.business_modeltv, "field 'businessModeltv'");
    view = finder.findRequiredView(source, R.id.the_areatv, "field 'theAreatv'");
    target.theAreatv = finder.castView(view, R.id.the_areatv, "field 'theAreatv'");
    view = finder.findRequiredView(source, R.id.main_productstv, "field 'mainProductstv'");
    target.mainProductstv = finder.castView(view, R.id.main_productstv, "field 'mainProductstv'");
    view = finder.findRequiredView(source, R.id.article_numbertv, "field 'articleNumbertv'");
    target.articleNumbertv = finder.castView(view, R.id.article_numbertv, "field 'articleNumbertv'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void reset(T target) {
    target.companyTv = null;
    target.businessModeltv = null;
    target.theAreatv = null;
    target.mainProductstv = null;
    target.articleNumbertv = null;
    target.webView = null;
  }
}
