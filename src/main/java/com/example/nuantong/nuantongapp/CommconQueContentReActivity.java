/*
 * Shows a web page whose URL and title arrive as intent extras, in a WebView bound by ButterKnife.
 * The on-screen back area and the hardware back key follow one routing rule read from the BB and
 * flag extras: either just finish, or reopen MainActivity with flag 25 and then finish.
 */
package com.example.nuantong.nuantongapp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zhy.autolayout.AutoLayoutActivity;

public class CommconQueContentReActivity extends AutoLayoutActivity {

    @InjectView(R.id.question_back)
    RelativeLayout questionBack;
    @InjectView(R.id.pro_Wv)
    WebView proWv;
    @InjectView(R.id.tv_tltle)
    TextView tvTltle;
    @InjectView(R.id.text_name)
    TextView textName;

    private String id;
    private String title;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commoncontent_activity);
        // inject must run after setContentView because it looks views up in the inflated layout;
        // until it runs, the view fields are null.
        ButterKnife.inject(this);

        ActivityUtilsKeyBord.getNavigationBarSize(this);
        Intent intent = getIntent();
        // Both extras are read without defaults, so a missing one comes back as null.
        title = intent.getStringExtra("title");
        textName.setText(title);
        String content = intent.getStringExtra("url");
        proWv.loadUrl(content);
        proWv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);    //设置滚动条的样式
        proWv.setBackgroundColor(Color.WHITE);
        proWv.setHorizontalScrollBarEnabled(false);//设置水平不显示
        WebChromeClient webChromeClient = new WebChromeClient();       //ChromeClient
        proWv.setWebChromeClient(webChromeClient);
        // With a WebViewClient set, links clicked in the page load inside this WebView instead of
        // being handed to another app.
        proWv.setWebViewClient(new WebViewClient());

    }

    /**
     * Routes on two extras. BB true with flag 3 just finishes. BB false or absent reopens
     * MainActivity with flag 25, then finishes, and BB true with flag 2 does the same. Any other
     * combination, such as BB true with flag 0, does nothing.
     */
    @OnClick(R.id.question_back)
    public void onClick() {
        boolean bb = getIntent().getBooleanExtra("BB", false);
        int flag = getIntent().getIntExtra("flag", 0);

        if (bb&&flag==3) {
            finish();
        } else if (!bb) {
            Intent intent1 =new Intent(this,MainActivity.class);
            intent1.putExtra("flag",25);
            startActivity(intent1);
            finish();
        } else if (bb&&flag==2) {
            Intent intent =new Intent(this,MainActivity.class);
            intent.putExtra("flag",25);
            startActivity(intent);
            finish();
        }
    }
    /**
     * The back key follows the same rule as onClick but always returns true, so the system never
     * handles it. With BB true and flag 0, the key is consumed and the screen stays open.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            boolean bb = getIntent().getBooleanExtra("BB", false);
            int flag = getIntent().getIntExtra("flag", 0);
            if (bb&&flag==3) {
                finish();
            } else if (!bb) {
                Intent intent1 =new Intent(this,MainActivity.class);
                intent1.putExtra("flag",25);
                startActivity(intent1);
                finish();
            } else if (bb&&flag==2) {
                Intent intent =new Intent(this,MainActivity.class);
                intent.putExtra("flag",25);
                startActivity(intent);
                finish();
            }
           return true;
        }
        // Every other key keeps the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
