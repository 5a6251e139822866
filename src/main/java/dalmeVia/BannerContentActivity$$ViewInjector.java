/*
 * Binds the banner screen's back bar, title text and web view to BannerContentActivity fields by
 * id, failing with the quoted description if any is missing; reset nulls all three.
 */
package dalmeVia;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class BannerContentActivity$$ViewInjector<T extends BannerContentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bannerContent_back, "field 'bannerContentBack'");
    target.bannerContentBack = finder.castView(view, R.id.bannerContent_back, "field 'bannerContentBack'");
    view = finder.findRequiredView(source, R.id.bannerContent_text, "field 'bannerContentText'");
    target.bannerContentText = finder.castView(view, R.id.bannerContent_text, "field 'bannerContentText'");
    view = finder.findRequiredView(source, R.id.banner_wv, "field 'bannerWv'");
    target.bannerWv = finder.castView(view, R.id.banner_wv, "field 'bannerWv'");
  }

  /**
   * Clears the three references that inject set.
   */
  @Override public void reset(T target) {
    target.bannerContentBack = null;
    target.bannerContentText = null;
    target.bannerWv = null;
  }
}
