/*
 * Loads a shop's text profile from the server and shows it in the basic-information tab.
 * onCreateView binds the views, reads the user and shop ids from the host activity's intent and
 * calls initData, which posts a form request on a pool thread. The reply reaches mhandler as a
 * message with what 1, and the handler parses it on the main thread and fills the views. The
 * reply's phone number is kept in the static mobile field for the company page's call button.
 */
package shopHome.companyIntrodu;

import Keys.NetRequestUrl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;

import okhttp3.FormBody;

import utils.Okhttputils;

/**
 * 公司信息的基本信息的页面
 */

public class BasicinFragment extends Fragment {


    @InjectView(R.id.company_tv)
    TextView companyTv;
    @InjectView(R.id.business_modeltv)
    TextView businessModeltv;
    @InjectView(R.id.the_areatv)
    TextView theAreatv;
    @InjectView(R.id.main_productstv)
    TextView mainProductstv;
    @InjectView(R.id.article_numbertv)
    TextView articleNumbertv;
    @InjectView(R.id.webView)
    WebView webView;
    String useid;
    String shopid;
    Intent intent;
    //用于接收联系电话
    public static String mobile;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shop_index_company_basic_fragment, null);
        ButterKnife.inject(this,view);
        // The ids come from the activity that hosts this fragment, so that activity's intent must
        // carry userid and shop_id extras.
        intent = getActivity().getIntent();
        useid = intent.getStringExtra("userid");
        shopid = intent.getStringExtra("shop_id");
        initData();
        return view;
    }

    private void initData() {
        //开启子线程请求服务器
        ThreadPool pool = new ThreadPool();
        FormBody body = new FormBody.Builder()
                .add("user_id", useid)
                .add("shop_id", shopid)
                .add("act","getshoptextinfo")
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // This is a blocking network call on the pool thread. On an IOException no
                    // message is sent, so the views keep their layout content.
                    String str = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, body);
                    Message message = new Message();
                    message.what = 1;
                    message.obj = str;
                    mhandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String str = (String) msg.obj;
                    // companyTv is null after onDestroyView resets the bindings, so a reply that
                    // arrives late is dropped instead of touching views.
                    if (companyTv == null) break;
                    JSONObject jsonObject = JSONObject.parseObject(str);
                    // A null parse result or a missing shop object ends handling here, with the
                    // views unchanged.
                    JSONObject json = jsonObject == null ? null : jsonObject.getJSONObject("shop");
                    if (json == null) break;
                    String shopname = json.getString("shopname");
                    companyTv.setText(shopname);

                    String pattern = json.getString("pattern");
                    businessModeltv.setText(pattern);

                    String province = json.getString("province");
                    String city = json.getString("city");
                    String dist = json.getString("dist");
                    // The three parts are joined with no separator: for province A, city B and
                    // dist C the view shows ABC.
                    theAreatv.setText(province+city+dist);

                    String product = json.getString("product");
                    mainProductstv.setText(product);

                    String zaishou = json.getString("zaishou");
                    articleNumbertv.setText(zaishou+"条");

                    String desc = json.getString("desc");
                    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                    //背景色
                    webView.setBackgroundColor(0xFFFFFFFF);
                    // 隐藏webView滚动条
                    webView.setHorizontalScrollBarEnabled(false);
                    //设置WebChromeClient
                    webView.setWebChromeClient(new WebChromeClient());
                    //设置动态更改网页中图片的大小
                    desc+="<style type='text/css'>*{margin:0;padding:0;}img{max-width:100%;}</style>";
                    // desc now ends with a style rule that removes default margins and caps images
                    // at the view width, so wide images in the description shrink to fit rather
                    // than overflow.
                    webView.loadDataWithBaseURL("http://site.example/", desc, "text/html", "utf-8", "http://site.example/");
                    mobile = json.getString("mobile");
                    break;
            }
        }
    };
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
