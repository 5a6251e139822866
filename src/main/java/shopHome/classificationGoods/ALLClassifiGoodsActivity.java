/*
 * Shows a shop's product categories as a fully expanded ExpandableListView and opens
 * ShopHomePageActivity for one category or for all of them. onCreate reads userid, shop_id and
 * flag from the launching intent into static fields, starts initData, and chooses the group-click
 * behaviour from flag. initData posts a form request on a ThreadPool, parses the JSON with Gson
 * and hands the bean to mhandler. handleMessage then fills the adapter on the handler's thread.
 * onViewClicked serves the back and RL views bound by the injector.
 */
package shopHome.classificationGoods;

import Keys.NetRequestUrl;

import adapter.shopIndexAdapter.shopIndexAllGoods.ShopIndexAllGoodSExpanAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import beanUtils.shopIndex.ShopIndexAllGoodsBean;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.example.nuantong.nuantongapp.tools.ParameterTools;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import shopHome.ShopHomePageActivity;

import utils.Okhttputils;

public class ALLClassifiGoodsActivity extends BaseCommActivity {

    @Override
    public int setLayout() {
        return R.layout.shop_index_all_classgoods;
    }

    @InjectView(R.id.back)
    RelativeLayout back;
    @InjectView(R.id.RL)
    RelativeLayout rl;
    @InjectView(R.id.list_data)
    ExpandableListView listData;
    ShopIndexAllGoodsBean allGoodsBean;
    List<ShopIndexAllGoodsBean.DataBean> list = new ArrayList<>();
    ShopIndexAllGoodSExpanAdapter adapter;

    /**
     * These static fields let other classes reach the latest instance and its ids; each onCreate
     * overwrites them.
     */
    public static ALLClassifiGoodsActivity intance;
    public static String useid;
    public static String shopid;
    public static int flag;

    @Override
    public void inItView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inject fills the @InjectView fields, so it has to run before listData is used below.
        ButterKnife.inject(this);
        intance = this;
        Intent intent = getIntent();
        useid = intent.getStringExtra("userid");
        shopid = intent.getStringExtra("shop_id");
        // A missing flag extra reads as 0, which takes the first branch below.
        flag = intent.getIntExtra("flag", 0);
        // Removes the default expand/collapse arrow from group rows.
        listData.setGroupIndicator(null);
        // initData only starts the request, so list is still empty here. The listeners below read
        // list at click time, by which point mhandler may have replaced it.
        initData();
        if (flag == 0) {
            listData.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // Group ids arrive as strings and are parsed to the int sent as brandid; for
                    // example, id "12" opens the shop page with brandid 12.
                    int catid = Integer.parseInt(list.get(groupPosition).getId());
                    Intent intent = new Intent(ALLClassifiGoodsActivity.this, ShopHomePageActivity.class);
                    intent.putExtra("brandid", catid);
                    intent.putExtra("mobanid", "0");
                    intent.putExtra("userid", useid);
                    intent.putExtra("shop_id", shopid);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                    // Returning true consumes the click, so the group does not collapse; a tap
                    // navigates instead.
                    return true;
                }
            });
        } else if (flag == ParameterTools.IntThree) {
            listData.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // With flag equal to ParameterTools.IntThree the click is consumed and nothing
                    // happens, so groups stay expanded. Any other flag value except 0 sets no
                    // listener here.
                    return true;
                }
            });
        }
    }

    private void initData() {
        FormBody body = new FormBody
                .Builder()
                .add("user_id", useid)
                .add("shop_id", shopid)
                .add("act", "getalltype")
                .build();
        ThreadPool pool = new ThreadPool();
        // The POST runs off the main thread, and only the parsed bean crosses back in the Message.
        // A null parse result or an IOException leaves the list as it was.
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.allClasstion, body);
                    Gson gson = new Gson();
                    ShopIndexAllGoodsBean goodBean = gson.fromJson(jsonString, ShopIndexAllGoodsBean.class);
                    if (goodBean != null) {
                        Message message = Message.obtain();
                        // 1 is the only what code mhandler acts on.
                        message.what = 1;
                        message.obj = goodBean;
                        mhandler.sendMessage(message);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //全部产品.
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    allGoodsBean = (ShopIndexAllGoodsBean) msg.obj;
                    // list is replaced, not appended, so the onCreate click listeners index the
                    // same groups, in the same order, as the adapter.
                    list = allGoodsBean.getData();
                    adapter = new ShopIndexAllGoodSExpanAdapter(ALLClassifiGoodsActivity.this, list);
                    listData.setAdapter(adapter);
                    //默认全部展开
                    int groupCount = list.size();
                    // Every group is expanded by index, so children show without a tap; with 3
                    // groups, indices 0, 1 and 2 are expanded.
                    for (int i = 0; i < groupCount; i++) {
                        listData.expandGroup(i);
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.back, R.id.RL})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.RL:
                // With flag equal to ParameterTools.IntThree the RL tap does nothing. Otherwise it
                // opens the shop page with brandid 0, plus the same mobanid "0" and flag 1 that a
                // group tap sends.
                if (flag != ParameterTools.IntThree) {
                    Intent intent = new Intent(ALLClassifiGoodsActivity.this, ShopHomePageActivity.class);
                    intent.putExtra("brandid", 0);
                    intent.putExtra("userid", useid);
                    intent.putExtra("shop_id", shopid);
                    intent.putExtra("mobanid", "0");
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                }
                break;
        }
    }
}
