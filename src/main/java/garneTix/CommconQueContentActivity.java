/*
 * Shows one item's detail. A pool thread posts the intent's id with act=detail, and the JSON reply
 * reaches the main-thread handler as two messages: first the title and name, then the HTML body
 * for the WebView. The intent's flag extra decides two things: whether the confirm/decline panel
 * appears (only for id "36" with flag 2), and what back does. The back area and the back key share
 * the same flag/BB rules.
 */
package garneTix;

import Keys.NetRequestUrl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.ActivityUtilsKeyBord;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.MainActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;

import garneTix.CreditActivate.Credit1ActivateInformationActivity;

import okhttp3.FormBody;

import utils.Okhttputils;

public class  CommconQueContentActivity extends BaseCommActivity {
    @InjectView(R.id.question_back)
    RelativeLayout questionBack;
    @InjectView(R.id.pro_Wv)
    WebView proWv;
    private String id;
    @InjectView(R.id.tv_tltle)
    TextView tvTltle;
    @InjectView(R.id.text_name)
    TextView textName;
    @InjectView(R.id.Services_to_Denial)
    ImageView ServicesToDenial;
    @InjectView(R.id.Services_to_determine)
    ImageView ServicesToDetermine;
    @InjectView(R.id.serve_rl)
    RelativeLayout serveRl;
    /**
     * Set to this in inItView and never cleared in this class, so it refers to the most recently
     * created instance even after that one finishes.
     */
    public static CommconQueContentActivity _instance = null;


    @Override
    public int setLayout() {
        return R.layout.commoncontent_activity;
    }

    @Override
    public void inItView() {
        ButterKnife.inject(this);
        _instance = this;
        ActivityUtilsKeyBord.getNavigationBarSize(this);
        id = getIntent().getStringExtra("id");
        // The panel is only touched for id "36"; for any other id, serveRl keeps the visibility
        // the layout gives it. Declining closes this screen, while confirming opens
        // Credit1ActivateInformationActivity on top of it without finishing.
        if (id.equals("36")){
            int flag = getIntent().getIntExtra("flag", 0);
            if (flag == 2){
                serveRl.setVisibility(View.VISIBLE);
                ServicesToDenial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                ServicesToDetermine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intentNo = new Intent(CommconQueContentActivity.this, Credit1ActivateInformationActivity.class);
                        startActivity(intentNo);
                    }
                });
            }else{
                //不显示
                serveRl.setVisibility(View.GONE);
            }
        }
        // initData only submits the request and returns, so the WebView setup below runs without
        // waiting for the network.
        initData();

        //*********************** 以下是针对WebView的优化**************//.

        proWv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
        proWv.setBackgroundColor(Color.WHITE);
        proWv.setHorizontalScrollBarEnabled(false);//水平不显示
        proWv.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        proWv.setWebViewClient(new WebViewClient());
    }


    /**
     * The pool thread sends the title message first, then queues a runnable that parses content on
     * the main thread. Both pass through the main looper in order, so the title is set before the
     * page body loads. An IOException is only printed, leaving the title, name and WebView as the
     * layout set them.
     */
    private void initData() {
        FormBody form = new FormBody.Builder().add("id", id)
                .add("act", "detail").build();
        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.UserRegistrationProtocol, form);
                    //1.先发标题
                    Message message = new Message();
                    message.obj = jsonString;
                    message.what = 1;
                    handler.sendMessage(message);
                    //2.加载网页资源
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String content = JSONObject.parseObject(jsonString).getString("content");
                            Message message = new Message();
                            message.what = 2;
                            message.obj = content;
                            handler.sendMessage(message);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the activity. Message 1 carries the raw JSON string, and message 2 carries only
     * the content field.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String jsonString = (String) msg.obj;
                    String title = JSONObject.parseObject(jsonString).getString("title");
                    String tname = JSONObject.parseObject(jsonString).getString("tname");
                    //设置标题
                    textName.setText(tname);
                    tvTltle.setText(title);
                    break;
                case 2:
                    String content = (String) msg.obj;
//自适应屏幕
                    String css="<style type='text/css'>*{margin:0;padding:0;}img{max-width:100%;}</style>";
                    content = content + css;
                    proWv.loadDataWithBaseURL("http://app.heating-demo.example/", content, "text/html", "utf-8", "http://app.heating-demo.example/");
                    break;
            }
        }
    };

    /**
     * With flag 2, as sent from the question list, this only closes the screen. Otherwise only BB
     * false with flag 3 acts differently: it opens MainActivity with flag 25 and then finishes.
     * Every other combination just finishes.
     */
    @OnClick(R.id.question_back)
    public void onClick() {
        boolean BB = getIntent().getBooleanExtra("BB", false);
        int flag = getIntent().getIntExtra("flag", 0);
        if (flag==2){
                finish();
        }else{
            if (!BB&& flag==2){
                finish();
            }else if (BB && flag==3){
                finish();
            }else if (!BB && flag==3){
                Intent intent = new Intent(CommconQueContentActivity.this, MainActivity.class);
                intent.putExtra("flag",25);
                startActivity(intent);
                finish();
            }else{
                finish();
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Follows the same rules as the back area's onClick, and returns true so the default back
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean BB = getIntent().getBooleanExtra("BB", false);
            int flag = getIntent().getIntExtra("flag", 0);
            if (flag==2){
                finish();
            }else{
                if (!BB&& flag==2){
                    finish();
                }else if (BB && flag==3){
                    finish();
                }else if (!BB && flag==3){
                    Intent intent = new Intent(CommconQueContentActivity.this, MainActivity.class);
                    intent.putExtra("flag",25);
                    startActivity(intent);
                    finish();
                }else{
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
