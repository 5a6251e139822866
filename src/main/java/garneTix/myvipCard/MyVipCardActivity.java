/*
 * Shows the user's membership cards. onCreate injects the views, reads user_id and shopid from the
 * launching intent, and then calls initData, which posts a getmycard request on a background pool.
 * The worker parses the data array into card beans and passes the list to mhandler with what 1. On
 * the thread that built the activity, the handler switches between the list and a placeholder
 * image and binds an adapter. Tapping a card opens MyVipContentActivity with the user id and that
 * card's id.
 */
package garneTix.myvipCard;

import Keys.NetRequestUrl;

import adapter.myVipCardAdapter.MyVipCardAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import beanUtils.myvipcard.MyVipCardBean;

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

/**
 * 我的会员卡页面
 */

public class MyVipCardActivity extends BaseCommActivity {


    @InjectView(R.id.back)
    RelativeLayout back;
    @InjectView(R.id.card_lv)
    ListView cardLv;
    @InjectView(R.id.no_myvip)
    ImageView nomyvipIv;
    MyVipCardAdapter adapter;
    /**
     * The handler replaces this field with the parsed list, and both the adapter and the item
     * click listener read this same reference, so a clicked position indexes the list the adapter
     * displays.
     */
    List<MyVipCardBean.DataBean> list = new ArrayList<>();
    String user_id, shopid;


    @Override
    public int setLayout() {
        return R.layout.my_vip_card_activity;
    }

    @Override
    public void inItView() {




    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are injected before initData so that the handler's later writes to cardLv and
        // nomyvipIv have targets.
        ButterKnife.inject(this);
        user_id = getIntent().getStringExtra("user_id");
        shopid  =getIntent().getStringExtra("shopid");
        initData();

    }

    private void initData() {
        ThreadPool pool = new ThreadPool();

        // Only user_id and act are sent; the shopid read in onCreate does not go into this
        // request.
        FormBody body = new FormBody.Builder().add("user_id", user_id).add("act", "getmycard").build();

        pool.submit(new Runnable() {
            @Override
            public void run() {
                String jsonString = null;
                try {
                    jsonString = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, body);
                    // The response must be a JSON object whose data field holds an array of card
                    // objects. parseArray maps each element to a DataBean, and a missing data
                    // field yields a null list, which the handler treats like an empty one.
                    String data = JSONObject.parseObject(jsonString).getString("data");
                    List<MyVipCardBean.DataBean> list = new ArrayList<>();
                    list = JSONArray.parseArray(data, MyVipCardBean.DataBean.class);


                    // The result goes through mhandler because views may only be touched on the
                    // thread that owns them. On an IOException the stack trace is printed and no
                    // message is sent.
                    Message message = new Message();
                    message.obj = list;
                    message.what = 1;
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
                    list = (List<MyVipCardBean.DataBean>) msg.obj;
                    // An empty or missing result shows the placeholder image only, and no adapter
                    // or click listener is set.
                    if(list==null||list.size()==0 ){
                        cardLv.setVisibility(View.GONE);
                        nomyvipIv.setVisibility(View.VISIBLE);

                    }else {
                        nomyvipIv.setVisibility(View.GONE);
                        cardLv.setVisibility(View.VISIBLE);

                    // A new adapter and listener are created for each message. The listener
                    // forwards the tapped card's id so that the detail page can request that card.
                    adapter = new MyVipCardAdapter(MyVipCardActivity.this, list);
                    cardLv.setAdapter(adapter);
                    cardLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(MyVipCardActivity.this, MyVipContentActivity.class);
                            intent.putExtra("user_id", user_id);
                            intent.putExtra("id", list.get(position).getId());
                            startActivity(intent);
                        }
                    });
                    }

                    break;
            }
        }
    };

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
