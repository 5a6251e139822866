/*
 * Binds three fields of ThirdPingTaiHomeActivity for ButterKnife: inject looks up webview_third,
 * third_name and back as required views and casts each to its field's type, failing with the
 * quoted field name if one is missing or of the wrong type. reset sets all three back to null, and
 * the fields must stay non-private.
 */
package dalmeVia;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class ThirdPingTaiHomeActivity$$ViewInjector<T extends ThirdPingTaiHomeActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    
        View view;
        view = finder.findRequiredView(source, R.id.webview_third, "field 'webviewThird'");
        target.webviewThird = (WebView) finder.castView(view, R.id.webview_third, "field 'webviewThird'");
        view = finder.findRequiredView(source, R.id.third_name, "field 'third_name'");
        target.third_name = (TextView) finder.castView(view, R.id.third_name, "field 'third_name'");
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
      }

  @Override public void reset(T target) {
    target.webviewThird = null;
    target.third_name = null;
    target.back = null;
  }
}
