/*
 * Shows the user's favourite goods in a paged pull-to-refresh list and lets them tick items and
 * delete them on the server. InitData fetches a page on a ThreadPool thread and hands it to the
 * main-thread handler, which replaces the list on page 1 or appends to it. pageindex and pagecount
 * steer refresh and load-more. Ticked ids collect in delList, fed by the select-all box and by
 * B_DelCollect broadcasts. A delete posts them as one sorted comma list, and a success reply sends
 * message 5, which reloads from page 1.
 */
package dalmeVia;

import Keys.HttpUrls;
import Keys.NetRequestUrl;

import adapter.CollectionAdapter;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import beanUtils.CollectionBean;
import beanUtils.FavoriteList;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;
import com.example.nuantong.nuantongapp.BaseActivity;
import com.example.nuantong.nuantongapp.HomeActivity;
import com.example.nuantong.nuantongapp.MainActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import fragments.SmoothCheckBox;
import fragments.StringIsEmpty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneTix.CustomerFooter;

import okhttp3.FormBody;

import utils.Okhttputils;

public class FavoriteActivity extends BaseActivity {
    @InjectView(R.id.shoucang_shop)
    ImageView shoucangShop;
    @InjectView(R.id.collect_nullIv)
    ImageView collectNullIv;
    @InjectView(R.id.collect_nullLL)
    LinearLayout collectLL;
    @InjectView(R.id.delete_shouc)
    LinearLayout deleteShouc;
    @InjectView(R.id.home_favorite_back)
    RelativeLayout homeFavoriteBack;
    @InjectView(R.id.ListView)
    ListView ListView;
    @InjectView(R.id.CheckAll_ll)
    LinearLayout CheckAllLl;
    @InjectView(R.id.collection_check)
    SmoothCheckBox collectionCheck;
    @InjectView(R.id.check_iv)
    ImageView collectionCheckIV;
    @InjectView(R.id.custom_view)
    XRefreshView customView;
    private CollectionAdapter adapter;
    private List<CollectionBean.GoodsBean> localList;
    private List<FavoriteList> checkList;
    private List<String> delList;
    private String useidT;
    /**
     * Set in initView and cleared in onDestroy only while it still points at this instance, so
     * destroying an older instance never wipes a newer one's value.
     */
    public static FavoriteActivity intance = null;
    /**
     * Last list handed to the handler; on page 1 this same list object becomes localList, and
     * later pages are appended into it.
     */
    List<CollectionBean.GoodsBean> temp = new ArrayList<>();
    private boolean isAllCheck = false;
    /**
     * 1-based page sent to the server. It is reset to 1 by refresh and message 5, raised by
     * load-more, and stepped back after a failed request past page 1.
     */
    private int pageindex = 1;
    /**
     * Total pages from the last response, written only by handler message 0 and read by load-more
     * to decide when paging is complete.
     */
    private int pagecount;

    /**
     * Built on the main thread along with the activity, so every case below runs there even when
     * the message comes from a pool thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    pagecount = msg.arg1;
                    break;
                case 2:
                    collectNullIv.setVisibility(View.VISIBLE);
                    ListView.setAdapter(null);
                    break;
                case 3:
                    temp = (List<CollectionBean.GoodsBean>) msg.obj;
                    // Page 1 replaces everything. An empty result shows the empty-state image and
                    // hides collectLL; otherwise the result becomes localList, gets a fresh
                    // adapter and fresh untick state through FavoriteInit.
                    if (pageindex == 1) {
                        if (temp.size() == 0) {
                            collectNullIv.setVisibility(View.VISIBLE);
                            collectLL.setVisibility(View.GONE);
                            ListView.setAdapter(null);
                        } else {
                            customView.stopRefresh();
                            collectNullIv.setVisibility(View.GONE);
                            localList = temp;
                            adapter = new CollectionAdapter(localList, FavoriteActivity.this);
                            ListView.setAdapter(adapter);
                            FavoriteInit(localList);
                        }
                    } else {
                        // Later pages grow localList in place, and the adapter is notified so the
                        // new rows are drawn.
                        localList.addAll((List<CollectionBean.GoodsBean>) msg.obj);
                        adapter.notifyDataSetChanged();
                    }
                    break;

                case 5:
                    // Sent after a successful delete: restarting from page 1 makes the list match
                    // the server again.
                    pageindex = 1;
                    InitData();
                    break;
                case 6:
                    // Clearing localList to null also disables select-all, which checks localList
                    // before touching checkList or delList.
                    collectNullIv.setVisibility(View.VISIBLE);
                    localList = null;
                    ListView.setAdapter(null);
                    break;
            }
        }
    };

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only B_DelCollect broadcasts whose Collect_go extra differs from Collect_yes change
            // the selection.
            if (0 == intent.getAction()
                    .compareTo(HttpUrls.B_DelCollect))
                if (intent.getStringExtra(HttpUrls.Collect_go).compareTo(HttpUrls.Collect_yes) != 0) {
                    String goodid = intent.getStringExtra(HttpUrls.ShopGoodid);
                    boolean isCheck = intent.getBooleanExtra(HttpUrls.IsChecked, false);
                    collectionCheck.setChecked(isCheck);
                    // isCheck tells whether all are ticked; the row's own tick is its item's saleCheck
                    delList.remove(goodid);
                    for (CollectionBean.GoodsBean data : localList) {
                        if (data.isSaleCheck() && data.getId().compareTo(goodid) == 0) {
                            DoEditCheck(goodid);
                        }
                    }
                }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells B_AllCheck listeners that the screen is closing by setting onDestory to
        // Collect_yes, where intentBody sends Collect_no for select-all changes.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(HttpUrls.B_AllCheck).
                putExtra(HttpUrls.onDestory, HttpUrls.Collect_yes));
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        if (intance == this) {
            intance = null;
        }
    }


    @Override
    public int setLayout() {
        return R.layout.activity_favorite;
    }


    ThreadPool pool;

    @Override
    public void initView() {
        // Runs FavoriteActivity$$ViewInjector, which fills the @InjectView fields; everything
        // below depends on those views.
        ButterKnife.inject(this);
        intance = this;
        pool = new ThreadPool();
        Map<String, String> params = new HashMap<>();
        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
        params.put("useid", preferences.getString("useid", ""));
        // User id from the "user" preferences, or an empty string when none is stored; every
        // request in this class sends it.
        useidT = preferences.getString("useid", "");
        // Starts the first page load before the refresh listener is attached; the result still
        // arrives later through the handler.
        InitData();

        customView.setPullLoadEnable(true);
        customView.setPinnedTime(1000);
        customView.setAutoLoadMore(false);
        customView.setMoveForHorizontal(true);
        customView.setCustomFooterView(new CustomerFooter(this));
        customView.setScrollBackDuration(300);
        customView.startRefresh();
        customView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // After a 2 s delay, reloads from page 1.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageindex = 1;
                        InitData();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @SuppressLint("NewApi")
                    @Override
                    public void run() {
                        // After 2 s plus 1 s, requests the next page and sets the footer at once
                        // from pagecount without waiting for the reply. For example, with
                        // pagecount 3, going from page 2 to 3 only stops the spinner, while going
                        // from 3 to 4 marks loading complete.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                pageindex++;
                                InitData();
                                if (pageindex > pagecount) {
                                    customView.setLoadComplete(true);
                                } else {
                                    customView.stopLoadMore();
                                }
                            }
                        }, 1000);
                    }
                }, 2000);
            }
        });
        initBroadCast();
        // Tapping the empty-state image opens HomeActivity.
        collectNullIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FavoriteActivity.this, HomeActivity.class);
                startActivity(intent);
            }
        });
        ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes localList directly, so the adapter's rows must stay in
                // localList's order.
                String goodid = localList.get(i).getId();
                // Only an item with a non-empty id and status 1 opens the detail screen, with flag
                // 1; taps on any other row do nothing.
                if (StringIsEmpty.isNotEmpty(goodid) && localList.get(i).getStatus() == 1) {
                    Intent intent = new Intent(FavoriteActivity.this, ThirdProduDetailActivity.class);
                    intent.putExtra("good_id", goodid);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void doPre() {
    }

    @Override
    public void doNext() {
    }


    private void InitData() {
        pool.submit(new Runnable() {
            @Override
            public void run() {
                // pageindex is read when the task runs, not when it was submitted, so the request
                // carries whatever page is current by then.
                FormBody body = new FormBody.Builder()
                        .add(HttpUrls.ShopCarUserId, useidT)
                        .add("act", "favorite")
                        .add("page", "" + pageindex)
                        .build();

                try {
                    String res = Okhttputils.getInstance().Post(NetRequestUrl.BroHisList, body);
                    // The reply must contain pagecount and goods. pagecount reaches the handler as
                    // message 0 from inside the runOnUiThread runnable, so it is queued only when
                    // that runnable runs, after the message 3 sent below.
                    final int pagecount = JSONObject.parseObject(res).getInteger("pagecount");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Message message = Message.obtain();
                            message.what = 0;
                            message.arg1 = pagecount;
                            handler.sendMessage(message);
                        }
                    });
                    String data = JSONObject.parseObject(res).getString("goods");
                    // goods is mapped to GoodsBean items and sent as message 3, which the handler
                    // treats as page pageindex.
                    List<CollectionBean.GoodsBean> beanList = JSONArray.parseArray(data, CollectionBean.GoodsBean.class);
                    Message message = new Message();
                    message.what = 3;
                    message.obj = beanList;
                    handler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            customView.stopRefresh();
                            if (pageindex > 1) {
                                pageindex--;
                            }
                            Toast.makeText(FavoriteActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }


    @OnClick({R.id.shoucang_shop, R.id.collection_check, R.id.home_favorite_back, R.id.delete_shouc})
    public void favoriteClicks(View view) {
        // Handles the four views wired to this method in the view injector.
        switch (view.getId()) {
            case R.id.shoucang_shop:
                // Opens MainActivity with flag 11 and the user id.
                Intent intentS = new Intent(this, MainActivity.class);
                intentS.putExtra("flag", 11);
                intentS.putExtra("userid", useidT);
                startActivity(intentS);
                break;
            case R.id.home_favorite_back:      //返回键
                finish();
                break;
            case R.id.collection_check:       //全选时候的操作
                // localList is non-null only after a non-empty first page, and that same step ran
                // FavoriteInit, so checkList and delList exist here.
                if (localList != null) {
                    if (isAllCheck) {
                        // Turning select-all off: every item is re-marked unticked and delList
                        // ends up empty.
                        isAllCheck = isAllCheck ? false : true;
                        collectionCheck.setChecked(isAllCheck);
                        int i = 0;
                        checkList.clear();
                        for (CollectionBean.GoodsBean data : localList) {
                            checkList.add(new FavoriteList(false, data));
                            delList.removeAll(delList);
                            i++;
                        }
                    } else {
                        // Turning it on: every item is ticked and delList is rebuilt to hold every
                        // loaded id, replacing any earlier picks.
                        isAllCheck = true;
                        collectionCheck.setChecked(isAllCheck);
                        checkList.clear();
                        delList.clear();
                        for (CollectionBean.GoodsBean data : localList) {
                            checkList.add(new FavoriteList(true, data));
                            delList.add(data.getId());
                        }
                    }
                     // 发送全选的广播
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentBody(isAllCheck));
                }
                break;
            case R.id.delete_shouc:
                // delList is still null if no non-empty first page has loaded. An empty list makes
                // DoDelList send nothing.
                if (delList == null) {
                    delList = new ArrayList<>();
                }
                DoDelList();                          //删除被选中的数据

                break;
        }
    }


    //构造初始化数据
    void FavoriteInit(List<CollectionBean.GoodsBean> list) {
        // Gives a new first page all-unticked state and drops any earlier selection.
        checkList = new ArrayList<>();
        delList = new ArrayList<>();
        for (CollectionBean.GoodsBean data : list) {
            checkList.add(new FavoriteList(false, data));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Unregistering first keeps the receiver registered only once after each restart.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        initBroadCast();
    }

    void initBroadCast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(HttpUrls.B_DelCollect);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    /**
     * Forwards kinds 0 to 5 as empty messages and drops any other kind. The handler has no case
     * for 1 or 4, and an empty message 0 sets pagecount to 0 because arg1 defaults to zero. Pool
     * threads call this, as in the delete tasks, because the handler queues onto the main thread.
     */
    public void HandlerMessage(int kind) {
        switch (kind) {
            case 0:
                handler.sendEmptyMessage(0);
                break;
            case 1:
                handler.sendEmptyMessage(1);
                break;
            case 2:
                handler.sendEmptyMessage(2);
                break;
            case 3:
                handler.sendEmptyMessage(3);
                break;
            case 4:
                handler.sendEmptyMessage(4);
                break;
            case 5:
                handler.sendEmptyMessage(5);
                break;

        }
    }

    /**
     * Adds goodid to delList once for each loaded item with that id, and sets a new click listener
     * on deleteShouc for each such item. That listener replaces the injector's debounced one, so
     * later taps on deleteShouc run the code below instead of favoriteClicks.
     */
    void DoEditCheck(String goodid) {
        for (CollectionBean.GoodsBean data : localList) {
            if (data.getId().compareTo(goodid) == 0) {
                delList.add(goodid);
                deleteShouc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The ids are read from delList when the button is tapped, not when this
                        // listener was set.
                        StringBuffer goodids = new StringBuffer("");
                        List<Integer> temp = new ArrayList<>();
                        for (String gooid : delList) {
                            // Each id must parse as an integer or Integer.valueOf throws. Sorting
                            // is numeric, so ids 12, 3 and 7 join as 3,7,12 once the trailing
                            // comma is cut.
                            temp.add(Integer.valueOf(gooid));
                        }
                        Collections.sort(temp);
                        for (Integer goodid : temp) {
                            goodids.append(goodid + ",");
                        }
                        // the selection may have been cleared meanwhile
                        if (0 != goodids.length()) {
                            goodids.delete(goodids.length() - 1, goodids.length());
                        }
                        pool.submit(new Runnable() {
                            @Override
                            public void run() {
                                FormBody body = new FormBody.Builder()
                                        .add(HttpUrls.ShopCarUserId, useidT)
                                        .add(HttpUrls.Act, HttpUrls.ActDel)
                                        .add("good_id", goodids.toString())
                                        .build();
                                try {
                                    String json = Okhttputils.getInstance().Post("http://app.store.example/api/goods_favorite.php", body);
                                    String msg = JSONObject.parseObject(json).getString("msg");
                                    // Only a msg of "success" sends message 5 and the reload; any
                                    // other reply or an IOException leaves the list as shown.
                                    if (0 == "success".compareTo(msg))
                                        HandlerMessage(5);


                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                });
            }
        }
    }

    //删除选中的数据
    void DoDelList() {
        // With nothing selected no request is sent, which also keeps the trailing-comma trim below
        // from running on an empty buffer.
        if (delList.size() != 0) {
            StringBuffer goodids = new StringBuffer("");
            List<Integer> temp = new ArrayList<>();
            for (String gooid : delList) {
                // Same numeric ordering as in DoEditCheck: ids 12, 3 and 7 become "3,7,12" after
                // the last comma is removed.
                temp.add(Integer.valueOf(gooid));
            }
            Collections.sort(temp);
            for (Integer goodid : temp) {
                goodids.append(goodid + ",");
            }
            goodids.delete(goodids.length() - 1, goodids.length());
            // The pool task sends this string as it was built when the button was tapped.
            final String goodidList = goodids.toString();
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    FormBody body = new FormBody.Builder()
                            .add(HttpUrls.ShopCarUserId, useidT)
                            .add(HttpUrls.Act, HttpUrls.ActDel)
                            .add("good_id", goodidList)
                            .build();
                    try {
                        String json = Okhttputils.getInstance().Post("http://app.store.example/api/goods_favorite.php", body);
                        String msg = JSONObject.parseObject(json).getString("msg");
                        // A success reply reloads from page 1 through message 5; a network failure
                        // is only logged.
                        if (0 == "success".compareTo(msg))
                            HandlerMessage(5);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Select-all broadcast carrying the new state, with onDestory set to Collect_no so receivers
     * can tell it apart from the one sent in onDestroy.
     */
    Intent intentBody(boolean ischeck) {
        Intent intent = new Intent(HttpUrls.B_AllCheck);
        intent.putExtra(HttpUrls.IsAllCheck, ischeck);
        intent.putExtra(HttpUrls.onDestory, HttpUrls.Collect_no);
        return intent;
    }

}
