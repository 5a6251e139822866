/*
 * Loads the list of YunFeiMoBean.DataBean items for one shop and shows them through
 * YunFeiMoBanAdapter. onCreate binds the views, stores itself in intance, reads shopid from the
 * launching intent and calls initData. initData runs the request on a ThreadPool worker and passes
 * the parsed list to mHandler, which sets a new adapter. onRestart repeats the load, and the
 * adapter's row actions read shopid through intance.
 */
package garneTix.yunfeiMoban;

import Keys.NetRequestUrl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import utils.Okhttputils;

public class YunFeiMobanActivity extends BaseCommActivity {


    @InjectView(R.id.back)
    RelativeLayout back;
    @InjectView(R.id.yunfei_listview)
    ListView yunfeiListview;
    @InjectView(R.id.yunfei_add)
    ImageView yunfeiAdd;
    /**
     * Static, so it holds the value set by the most recent onCreate of any instance of this
     * screen.
     */
    public static String shopid;

    Intent intent;
    YunFeiMoBanAdapter adapter;
    private List<YunFeiMoBean.DataBean> list = new ArrayList<>();
    /**
     * Set in onCreate and cleared in onDestroy, but only while it still points to this instance.
     */
    public static YunFeiMobanActivity intance;

    @Override
    public int setLayout() {
        return R.layout.yunfei_moban_activity;
    }

    @Override
    public void inItView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        intance = this;
        intent = getIntent();

        shopid = intent.getStringExtra("shopid");
        initData();
    }

    private void initData() {

        final FormBody formBody = new FormBody.Builder()
                .add("sid", shopid)
                .add("act", "yunfeimbls")
                .build();
        ThreadPool pool=new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String json= Okhttputils.getInstance().Post(NetRequestUrl.shop,formBody);
                    JSONObject jsonObject = JSONObject.parseObject(json);
                    // The local list shadows the field. The field is replaced only in mHandler, so
                    // the worker never touches the data the list view shows.
                    String data = jsonObject.getString("data");
                    List<YunFeiMoBean.DataBean> list = new ArrayList<>();
                    list = JSONArray.parseArray(data, YunFeiMoBean.DataBean.class);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = list;
                    mHandler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // A new adapter is built on every load because list now refers to a new
                    // object, while the old adapter still holds the previous one.
                    list = (List<YunFeiMoBean.DataBean>) msg.obj;
                    adapter = new YunFeiMoBanAdapter(list, YunFeiMobanActivity.this);
                    yunfeiListview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @OnClick({R.id.back, R.id.yunfei_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.yunfei_add:
                 intent = new Intent(this, YunFeiMobanMannerActivity.class);
                 // This passes mobanid "0" where the row actions pass a row id, and it sets no
                 // flag.
                 intent.putExtra("mobanid", "0");
                 intent.putExtra("shopid",shopid);
                 startActivity(intent);
                break;
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the screen returns from being stopped, for example after
        // YunFeiMobanMannerActivity finishes, so changes made there are loaded again.
        initData();
    }

    @Override
    protected void onDestroy() {
        // If an older instance is destroyed after a newer one has started, this check keeps it
        // from clearing the newer reference.
        if (intance == this) {
            intance = null;
        }
        super.onDestroy();
    }
}
