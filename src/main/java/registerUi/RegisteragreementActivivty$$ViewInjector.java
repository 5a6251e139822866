/*
 * Binds the agreement screen's title TextView and WebView to a RegisteragreementActivivty, and
 * nulls them on reset. The title id comes from the autolayout R class and the WebView id from the
 * app's own R, so each lookup uses its own class.
 */
package registerUi;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.R;

public class RegisteragreementActivivty$$ViewInjector<T extends registerUi.RegisteragreementActivivty> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, com.example.nuantong.nuantongapp.R.id.webView, "field 'webView'");
    target.webView = (WebView) finder.castView(view, com.example.nuantong.nuantongapp.R.id.webView, "field 'webView'");
  }

  @Override public void reset(T target) {
    target.title = null;
    target.webView = null;
  }
}
