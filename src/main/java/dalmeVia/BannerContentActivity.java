/*
 * Shows a web page in a WebView under a title bar, with the page address and title taken from the
 * launching intent's link and text extras. inItView binds the views, wires the back bar and reads
 * the extras before calling initView, so link is set before the page loads. Both the back bar and
 * the hardware back key close the screen.
 */
package dalmeVia;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.nuantong.nuantongapp.ActivityUtilsKeyBord;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;

public class BannerContentActivity extends BaseCommActivity implements View.OnClickListener {


    @InjectView(R.id.banner_wv)
    WebView bannerWv;

    String link;
    @InjectView(R.id.bannerContent_back)
    RelativeLayout bannerContentBack;
    @InjectView(R.id.bannerContent_text)
    TextView bannerContentText;

    @Override
    public int setLayout() {
        return R.layout.bannerlink;
    }

    @Override
    public void inItView() {
        // Binding must come before the listener and setText calls that use the injected fields.
        ButterKnife.inject(this);
        ActivityUtilsKeyBord.getNavigationBarSize(this);
        bannerContentBack.setOnClickListener(this);
        Intent intent = getIntent();
        String text = intent.getStringExtra("text");
        bannerContentText.setText(text);
        link = intent.getStringExtra("link");
        initView();
    }

    private void initView() {
        bannerWv.setBackgroundColor(Color.WHITE);
        bannerWv.getSettings().setDefaultTextEncodingName("utf-8");
        bannerWv.getSettings().setJavaScriptEnabled(true);
        bannerWv.setWebChromeClient(new WebChromeClient());
        // With a WebViewClient set, links clicked in the page load inside this WebView; JavaScript
        // is enabled for the page's scripts.
        bannerWv.setWebViewClient(new WebViewClient());
        bannerWv.loadUrl(link);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bannerContent_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes the activity, so it never steps back through the WebView's history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
