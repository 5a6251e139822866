/*
 * Shows all goods categories in a grid and opens the ordering list for the category the user taps.
 * inItView binds the views, records this instance in the static field, and posts the user id with
 * act catls to the home endpoint on a pool thread. The raw reply reaches mHandler as a what=1
 * message. The handler, running on the main thread, parses the goods_type array into mErlist and
 * installs the adapter and the item-click listener. The back button only finishes the activity.
 */
package dalmeVia;

import Keys.NetRequestUrl;

import adapter.HomeCatIdAdapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import beanUtils.homeBean.HomeAllBean;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import fragments.StringIsEmpty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import utils.Okhttputils;

public class HomeAllClassificationActivity extends BaseCommActivity {
    /**
     * Holds the most recently initialised instance. It is set in inItView and cleared when that
     * instance is destroyed.
     */
    public static HomeAllClassificationActivity intance = null;
    @InjectView(R.id.classification_back)
    LinearLayout classificationBack;
    @InjectView(R.id.all_classificationGv)
    GridView allClassificationGv;
    /**
     * The handler replaces this with the parsed list, which also becomes the adapter's data, so
     * click positions index the same items the grid shows.
     */
    List<HomeAllBean.GoodsTypeBean> mErlist = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.home_all_classification;
    }

    @Override
    public void inItView() {
        ButterKnife.inject(this);
        intance = this;
        String useid = getIntent().getStringExtra("useid");
        FormBody body = new FormBody.Builder().add("user_id", useid).add("act", "catls").build();
        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on the pool thread. On IOException the trace is printed and no message
                    // is sent, so the grid stays empty.
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.AppHome, body);
                    Message message = new Message();
                    message.obj = jsonString;
                    message.what = 1;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.classification_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (intance == this) {
            intance = null;
        }
    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it is bound
     * to the main thread's looper and handleMessage may touch views.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String jsonString = (String) msg.obj;
                    // The reply is parsed twice: first as an object to pull out the goods_type
                    // string, then that string as an array of GoodsTypeBean.
                    String goods_type = JSONObject.parseObject(jsonString).getString("goods_type");
                    mErlist = JSONArray.parseArray(goods_type, HomeAllBean.GoodsTypeBean.class);
                    HomeCatIdAdapter mEradapter = new HomeCatIdAdapter(HomeAllClassificationActivity.this, mErlist);

                    allClassificationGv.setAdapter(mEradapter);
                    allClassificationGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String catid = mErlist.get(position).getCat_id();
                            // Navigation happens only when StringIsEmpty.isNotEmpty returns true for
                            // this id.
                            if (StringIsEmpty.isNotEmpty(catid)) {
                                // Every tapped category is sent with flag 3 and the same fixed
                                // city id and name, whatever the user's location.
                                Intent intent = new Intent(HomeAllClassificationActivity.this, OrderingListingActivity.class);
                                intent.putExtra("catid", catid);
                                intent.putExtra("flag", 3);
                                intent.putExtra("cityid", "1504");
                                intent.putExtra("cityname", "河南省");
                                startActivity(intent);
                            }

                        }
                    });

                    break;
            }
        }
    };
}
