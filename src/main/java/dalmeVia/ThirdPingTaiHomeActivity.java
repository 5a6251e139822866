/*
 * Shows an external page in a WebView, with the title taken from the "name" extra and the page
 * from the "url" extra of the launching intent. JavaScript is on, and links containing tel: open
 * the dialer instead of loading. Both the back view and the back key close the screen.
 */
package dalmeVia;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;

public class ThirdPingTaiHomeActivity extends BaseCommActivity {
    @InjectView(R.id.webview_third)
    WebView webviewThird;
    @InjectView(R.id.third_name)
    TextView third_name;
    @InjectView(R.id.back)
    LinearLayout back;

    @Override
    public int setLayout() {
        return R.layout.third_pingtaiactivity;
    }

    @Override
    public void inItView() {
        // Must run before the fields below are used, since they stay null until injected.
        ButterKnife.inject(this);
        third_name.setText(getIntent().getStringExtra("name"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initWeb();
    }

    private void initWeb() {

        webviewThird.getSettings().setJavaScriptEnabled(true);
        webviewThird.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        //设置背景颜色 白色
        webviewThird.setBackgroundColor(Color.WHITE);
       // 取消Horizontal ScrollBar显示
        webviewThird.setHorizontalScrollBarEnabled(false);
        webviewThird.setWebChromeClient(new WebChromeClient());
        webviewThird.loadUrl(getIntent().getStringExtra("url")); //webView加载的界面URL
        webviewThird.setWebViewClient(new WebViewClient(){

            @Override
            public void onLoadResource(final WebView view, String url) {

                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean res = false;
                // contains rather than startsWith, so a URL with tel: anywhere in it, such as in a
                // query value, also opens the dialer. ACTION_DIAL only fills in the number without
                // calling, so no CALL_PHONE permission is needed here.
                if (url.contains("tel:")) {
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(it);
                    res = true;
                } else {
                    // The default returns false, which lets the WebView load the URL itself.
                    res = super.shouldOverrideUrlLoading(view, url);
                }
                return res;
            }
        });

    }

    /**
     * Hands a download URL to whichever app handles ACTION_VIEW for it instead of downloading
     * inside the WebView.
     */
    class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);

        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back always finishes, even when the WebView has earlier pages it could return to.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            finish();
            result = true;
        }else{
            result = super.onKeyDown(keyCode,event);
        }

        return result;
    }
}
