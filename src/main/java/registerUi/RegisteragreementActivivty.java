/*
 * Shows the registration agreement. It injects a title and a WebView, configures the WebView, then
 * fetches the agreement and fills both views. initData submits the same form twice on a new
 * ThreadPool. One task takes the JSON "title" field and the other the "content" field, and each
 * passes its string to the main-thread handler. The handler sets the title for message 1 and loads
 * the content as HTML for message 2, so the replies may arrive in either order. A network error
 * only prints a stack trace and leaves that view unchanged.
 */
package registerUi;

import Keys.NetRequestUrl;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.zhy.autolayout.R;

import java.io.IOException;

import okhttp3.FormBody;

import utils.Okhttputils;

public class RegisteragreementActivivty extends BaseCommActivity {
    @InjectView(com.example.nuantong.nuantongapp.R.id.webView)
    WebView webView;
    @InjectView(R.id.title)
    TextView title;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:
                    String title1 = (String) msg.obj;
                    title.setText(title1);
                    break;
                case 2:
                    String content = (String) msg.obj;

                    // Loads the reply text as HTML with a fixed base URL, so relative links and
                    // resources in the content resolve against that base.
                    webView.loadDataWithBaseURL("http://app.sample.example/", content, "text/html", "utf-8", "http://app.sample.example/");

                    break;
            }
        }
    };

    @Override
    public int setLayout() {
        return com.example.nuantong.nuantongapp.R.layout.registeragree;
    }

    @Override
    public void inItView() {
        ButterKnife.inject(this);
        // All WebView settings are applied before initData runs, so they are in place before any
        // content can arrive.
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        webView.setBackgroundColor(Color.WHITE);

        // 设置是否有水平滚动条，一般不要有，要不然整个网页在手机屏幕上左右滚动着看就
        // 晕了，这里我设置了无
        webView.setHorizontalScrollBarEnabled(false);

        webView.setWebChromeClient(new WebChromeClient());

        // 设置WebViewClient
        webView.setWebViewClient(new WebViewClient());
        initData();
    }

    private void initData() {

        // The id and act fields pick the agreement record. Both tasks send this same form object,
        // which is why it is final.
        final FormBody form = new FormBody.Builder()
                .add("id", "25")
                .add("act", "detail")
                .build();

        // A new pool is created on every call. The two submitted tasks are independent and share
        // nothing but the form and the handler.
        ThreadPool threadPool = new ThreadPool();

        threadPool.submit(new Runnable() {
            @Override
            public void run() {

                try {
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.UserRegistrationProtocol, form);
                    final com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(jsonString);
                    String title = jsonObject.getString("title");
                    // Message.obtain reuses pooled Message objects. The title goes out as message
                    // 1, and the handler puts it into the title view.
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = title;
                    handler.sendMessage(message);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.UserRegistrationProtocol, form);
                    final com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(jsonString);
                    String content = jsonObject.getString("content");
                    Message message = Message.obtain();
                    message.what = 2;
                    message.obj = content;
                    handler.sendMessage(message);


                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
