/*
 * inItView reads the user id, lays out the lists, routes every entry button to onClick, registers
 * for EventBus and starts the home request. The request runs on a pool thread and ends in one
 * Message to mHandler, so parsing and view updates in show() happen on the main thread. show()
 * fills each list from its own JSON key, and taps on list items go through openGoods or
 * openCategory. The city label is the only state that changes after loading, through CityBean
 * events that arrive while the screen is registered.
 */
package com.example.nuantong.nuantongapp;

import Keys.NetRequestUrl;

import Service.Common;

import adapter.homeActivityAdapter.HomeActivityRecyleAdapter;
import adapter.homeActivityAdapter.HomeZhaoShangRecyleAdapter;
import adapter.homeAllAdapter.HomeMiaoKillLvAdapter;
import adapter.thirdConbannerAdapter.ConnBanerRecyAdApter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import beanUtils.homeBean.HomeAllBean;
import beanUtils.loactioBena.CityBean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import dalmeVia.AllSearchActivity;
import dalmeVia.ChanggouActivity;
import dalmeVia.FavoriteActivity;
import dalmeVia.HomeAllClassificationActivity;
import dalmeVia.HomeZhaoShangActivity;
import dalmeVia.MiaoKillZoneActivity;
import dalmeVia.OrderingListingActivity;
import dalmeVia.TelePhoneHomeActivity;
import dalmeVia.ThirdProduDetailActivity;
import dalmeVia.allclassification.AllGoodsClassActivity;
import dalmeVia.homeSearchActivity.HomeAllSearchActivity;
import dalmeVia.locatingActivity.LocatingAvtivity;

import fragments.HomeGoodClassRecyAdapter;
import fragments.StringIsEmpty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.AppToast;
import utils.Okhttputils;

/**
 * The mall home ("go shopping" from empty carts, orders and favourites; no extras). It loads the
 * home data of index.php (user_id, banben) and shows the category icons ("goods_type", tap opens
 * that category's listing), the promotion goods ("activity"), the new goods ("newgoods") and the
 * running flash sale ("miaosha"; each goods opens its detail), with
 * entries to city choice, search, all categories, flash sale (category 153), new-goods listing,
 * often-bought goods, favourites and the hotlines. The city picked in LocatingAvtivity comes back
 * as a CityBean event.
 */
public class HomeActivity extends BaseCommActivity implements View.OnClickListener {
    /** Province the listings start with, as the other home entries use it. */
    private static final String DEFAULT_CITY_ID = "1504";
    /**
     * Sent with DEFAULT_CITY_ID as "cityname" to the category listing; HomeZhaoShangActivity gets
     * only the id.
     */
    private static final String DEFAULT_CITY_NAME = "河南省";

    /**
     * Empty string when no "useid" is stored; sent as user_id and passed on to the search and
     * category screens.
     */
    String useid;
    /**
     * Its current text goes to LocatingAvtivity, and each CityBean event replaces it.
     */
    TextView cityTv;
    RecyclerView classRv;
    RecyclerView activityRv;
    RecyclerView newgoodsRv;
    ListView miaoshaLv;
    /**
     * show() replaces this with each new goods_type list, and the category click handler reads it
     * at tap time, so a position indexes the latest list.
     */
    List<HomeAllBean.GoodsTypeBean> typeList = new ArrayList<>();

    /**
     * what 1: obj is the index.php reply; 2: no answer.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The Handler was built on the main thread during construction, so messages arrive
            // there and show() may touch views.
            switch (msg.what) {
                case 1:
                    show((String) msg.obj);
                    break;
                case 2:
                    AppToast.makeShortToast(HomeActivity.this, "网络异常,请稍后重试");
                    break;
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.home_activity_main;
    }

    @Override
    public void inItView() {
        // MODE_PRIVATE keeps the "user" preferences readable only by this app.
        useid = getSharedPreferences("user", MODE_PRIVATE).getString("useid", "");
        cityTv = (TextView) findViewById(R.id.home_city);
        classRv = (RecyclerView) findViewById(R.id.home_class_rv);
        activityRv = (RecyclerView) findViewById(R.id.home_activity_rv);
        newgoodsRv = (RecyclerView) findViewById(R.id.home_newgoods_rv);
        miaoshaLv = (ListView) findViewById(R.id.home_miaosha_lv);
        // The category icons sit in a 5-column grid; the promotion and new-goods rows scroll
        // sideways.
        classRv.setLayoutManager(new GridLayoutManager(this, 5));
        activityRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        newgoodsRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Every id here must exist in home_activity_main, since findViewById returning null would
        // throw on setOnClickListener.
        int[] entries = {R.id.home_back, R.id.home_city, R.id.home_search, R.id.home_all_search,
                R.id.home_all_class, R.id.home_goods_class, R.id.home_miaosha, R.id.home_zhaoshang,
                R.id.home_changgou, R.id.home_favorite, R.id.home_tel};
        for (int id : entries) {
            findViewById(id).setOnClickListener(this);
        }
        // Paired with the unregister in onDestroy; CityBean events reach onMessageEvent only
        // between the two.
        EventBus.getDefault().register(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so setText is allowed whatever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CityBean cityBean) {
        cityTv.setText(cityBean.city);
    }

    private void initData() {
        // The body is built on the main thread and captured as final by the worker Runnable.
        final FormBody body = new FormBody.Builder()
                .add("user_id", useid)
                .add("banben", String.valueOf(Common.getVerCode(this)))
                .build();
        new ThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                // Message.obtain takes a message from the global pool instead of allocating one.
                Message message = Message.obtain();
                try {
                    message.obj = Okhttputils.getInstance().Post(NetRequestUrl.AppHome, body);
                    // what is set only after Post returns, so a thrown IOException leaves the
                    // reply out and takes the what 2 branch.
                    message.what = 1;
                } catch (IOException e) {
                    e.printStackTrace();
                    message.what = 2;
                }
                // Queues the result for the main thread, where mHandler's handleMessage handles
                // it.
                mHandler.sendMessage(message);
            }
        });
    }

    private void show(String json) {
        JSONObject object;
        // Text that is not JSON throws a RuntimeException, which shows the network toast and stops
        // before any list changes.
        try {
            object = JSONObject.parseObject(json);
        } catch (RuntimeException e) {
            e.printStackTrace();
            AppToast.makeShortToast(HomeActivity.this, "网络异常,请稍后重试");
            return;
        }
        // A reply that parses to null leaves all four lists as they were.
        if (object == null) {
            return;
        }
        // Each section is parsed on its own: one that yields null keeps its old adapter while the
        // others still update.
        List<HomeAllBean.GoodsTypeBean> types = JSONArray.parseArray(object.getString("goods_type"), HomeAllBean.GoodsTypeBean.class);
        if (types != null) {
            typeList = types;
            HomeGoodClassRecyAdapter classAdapter = new HomeGoodClassRecyAdapter(this, typeList);
            classAdapter.setOnItemClickLitener(new HomeGoodClassRecyAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // openCategory ignores a tap whose cat_id is empty.
                    openCategory(typeList.get(postion).getCat_id());
                }
            });
            classRv.setAdapter(classAdapter);
        }
        List<HomeAllBean.ActivityBean> activity = JSONArray.parseArray(object.getString("activity"), HomeAllBean.ActivityBean.class);
        if (activity != null) {
            HomeActivityRecyleAdapter activityAdapter = new HomeActivityRecyleAdapter(activity, this);
            activityAdapter.setOnItemClickLitener(new GoodsClick() {
                @Override
                public void onItemClick(View view, int position) {
                    // activity is effectively final, so the listener keeps the list this adapter
                    // was built from.
                    openGoods(activity.get(position).getId());
                }
            });
            activityRv.setAdapter(activityAdapter);
        }
        List<HomeAllBean.NewgoodsBean> newgoods = JSONArray.parseArray(object.getString("newgoods"), HomeAllBean.NewgoodsBean.class);
        if (newgoods != null) {
            HomeZhaoShangRecyleAdapter newgoodsAdapter = new HomeZhaoShangRecyleAdapter(newgoods, this);
            newgoodsAdapter.setOnItemClickLitener(new GoodsClick() {
                @Override
                public void onItemClick(View view, int position) {
                    openGoods(newgoods.get(position).getId());
                }
            });
            newgoodsRv.setAdapter(newgoodsAdapter);
        }
        List<HomeAllBean.MiaoshaBean> miaosha = JSONArray.parseArray(object.getString("miaosha"), HomeAllBean.MiaoshaBean.class);
        if (miaosha != null) {
            miaoshaLv.setAdapter(new HomeMiaoKillLvAdapter(miaosha, this));
            miaoshaLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Flash-sale rows carry the goods id in good_id, not in id as the promotion
                    // and new-goods rows do.
                    openGoods(miaosha.get(position).getGood_id());
                }
            });
        }
    }

    /** A goods row's tap; a long press does nothing. */
    private abstract static class GoodsClick implements ConnBanerRecyAdApter.OnItemClickLitener {
        @Override
        public void onItemLongClick(View view, int position) {
        }
    }

    private void openGoods(String goodId) {
        // The detail screen gets the goods id under the "good_id" extra.
        Intent intent = new Intent(this, ThirdProduDetailActivity.class);
        intent.putExtra("good_id", goodId);
        startActivity(intent);
    }

    private void openCategory(String catid) {
        // Ids that fail StringIsEmpty.isNotEmpty open nothing.
        if (StringIsEmpty.isNotEmpty(catid)) {
            Intent intent = new Intent(this, OrderingListingActivity.class);
            intent.putExtra("catid", catid);
            // Flag 3, the default province id and its name go with every category opened from the
            // home icons.
            intent.putExtra("flag", 3);
            intent.putExtra("cityid", DEFAULT_CITY_ID);
            intent.putExtra("cityname", DEFAULT_CITY_NAME);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each case sets intent and breaks to the shared startActivity; home_back and unknown ids
        // return first. Example: home_miaosha starts MiaoKillZoneActivity with catid "153".
        switch (v.getId()) {
            case R.id.home_back:
                finish();
                return;
            case R.id.home_city:
                intent = new Intent(this, LocatingAvtivity.class);
                // The picked city comes back as a CityBean event, not through onActivityResult.
                intent.putExtra("city", cityTv.getText().toString());
                break;
            case R.id.home_search:
                intent = new Intent(this, HomeAllSearchActivity.class);
                intent.putExtra("useid", useid);
                break;
            case R.id.home_all_search:
                intent = new Intent(this, AllSearchActivity.class);
                break;
            case R.id.home_all_class:
                intent = new Intent(this, HomeAllClassificationActivity.class);
                intent.putExtra("useid", useid);
                break;
            case R.id.home_goods_class:
                intent = new Intent(this, AllGoodsClassActivity.class);
                intent.putExtra("useid", useid);
                break;
            case R.id.home_miaosha:
                intent = new Intent(this, MiaoKillZoneActivity.class);
                intent.putExtra("catid", "153");
                break;
            case R.id.home_zhaoshang:
                intent = new Intent(this, HomeZhaoShangActivity.class);
                intent.putExtra("useid", useid);
                // The default province id goes as "provid"; the city chosen on this screen is not
                // used here.
                intent.putExtra("provid", DEFAULT_CITY_ID);
                break;
            case R.id.home_changgou:
                intent = new Intent(this, ChanggouActivity.class);
                break;
            case R.id.home_favorite:
                intent = new Intent(this, FavoriteActivity.class);
                break;
            case R.id.home_tel:
                intent = new Intent(this, TelePhoneHomeActivity.class);
                // Only flag 1 lets the hotline screen close with its back button.
                intent.putExtra("flag", 1);
                break;
            default:
                return;
        }
        startActivity(intent);
    }
}
