/*
 * Shows the user's frequently bought goods in a paged grid and lets the user select goods and add
 * them to the shopping cart. InitData posts the stored user id and current page to the server on a
 * worker pool, then hands the page count and the parsed goods to the main-thread handler, which
 * fills or extends the grid. Load-more on the refresh layout advances pageindex and calls InitData
 * again until pagecount is passed. Selection is kept in checkList and addList, and the add-to-cart
 * click sends the selected ids in one request through the pool that InitData created.
 */
package dalmeVia;

import Keys.HttpUrls;
import Keys.NetRequestUrl;

import adapter.OrdingListAdapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import beanUtils.ChanggouList;
import beanUtils.CollectionBean;
import beanUtils.ShopListsBean;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.ActivityUtilsKeyBord;
import com.example.nuantong.nuantongapp.BaseActivity;
import com.example.nuantong.nuantongapp.HomeActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import fragments.StringIsEmpty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import utils.AppToast;
import utils.MyToast;
import utils.Okhttputils;

public class ChanggouActivity extends BaseActivity {

    @InjectView(R.id.gv)
    GridView gvList;
    @InjectView(R.id.collect_nullIv)
    ImageView collectNullIv;
    @InjectView(R.id.changgou_shop)
    ImageView changgouShop;
    @InjectView(R.id.changgou_back)
    RelativeLayout changgouBack;
    @InjectView(R.id.check_iv)
    ImageView checkiv;
    @InjectView(R.id.changgou_allcheck)
    CheckBox checkBox;
    @InjectView(R.id.fragment_container)
    LinearLayout fragmentContainer;
    @InjectView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private OrdingListAdapter adapter;
    /**
     * Total pages reported by the last response; it is set only through handler message 0 and
     * compared against pageindex on load-more.
     */
    private int pagecount;
    /**
     * Set in initView and cleared in onDestroy only if it still points at this instance, so a
     * newer instance's reference survives an older one being destroyed.
     */
    public static ChanggouActivity intance = null;
    private String useidT;

    private boolean isAllCheck = false;
    private List<ShopListsBean.DataBean> localList = new ArrayList<>();
    /**
     * One-based page that InitData requests; page 1 replaces the grid contents and any later page
     * appends to them.
     */
    private int pageindex = 1;
    /**
     * checkList pairs each good with a checked flag, while addList holds the ids DoAddList sends,
     * as strings that must parse as integers.
     */
    private List<ChanggouList> checkList = new ArrayList<>();
    private List<String> addList = new ArrayList<>();
    /**
     * Replaced on every InitData call; DoAddList submits to whichever pool was created last, so
     * InitData must have run first, as initView ensures.
     */
    private ThreadPool pool;
    private List<CollectionBean.GoodsBean> list;

    @Override
    public int setLayout() {
        return R.layout.often_buygoods;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
        intance = this;
        ActivityUtilsKeyBord.getNavigationBarSize(this);

        Map<String, String> params = new HashMap<>();
        // The user id comes from the private user preferences, with an empty string when none is
        // stored; useidT is the value the requests send.
        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
        params.put("useid", preferences.getString("useid", ""));
        useidT = preferences.getString("useid", "");

        //初始化数据
        InitData();

        // Pull-to-refresh is off, so only the footer load-more path fetches further pages.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // After a one-second delay the page is advanced; with pagecount 3, the call that
                // takes pageindex to 4 marks the list finished and stops further load-more events.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageindex++;
                        if (pageindex > pagecount) {
                            //将不会再次触发加载更多事件
                            refreshLayout.finishLoadMoreWithNoMoreData();

                        } else {
                            InitData();
                            // finishLoadMore runs right after the request is queued, not when its
                            // response arrives.
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 1000);
            }
        });
        /**
         * 点击跳转购物页面
         */
        collectNullIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChanggouActivity.this, HomeActivity.class);
                startActivity(intent);
            }
        });

        gvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only goods with a non-empty id and status 1 open the detail screen, with the id
                // and flag 1 as extras; every other tap shows a short toast.
                String goodid = localList.get(i).getId();
                if (StringIsEmpty.isNotEmpty(goodid)) {
                    if(localList.get(i).getStatus()==1){
                        Intent intent = new Intent(ChanggouActivity.this, ThirdProduDetailActivity.class);
                        intent.putExtra("good_id", goodid);
                        intent.putExtra("flag", 1);
                        startActivity(intent);
                    }else{
                        AppToast.makeShortToast(ChanggouActivity.this, "商品已下架");
                    }
                } else {
                    AppToast.makeShortToast(ChanggouActivity.this, "商品已下架");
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

    /**
     * 初始化数据
     */

    private void InitData() {
        pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                FormBody body = new FormBody.Builder()
                        .add(HttpUrls.ShopCarUserId, useidT)
                        .add("act", "changgou")
                        .add("page", pageindex + "")
                        .build();
                try {
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.BroHisList, body);
                    // The page count is sent as message 0 from the worker before the goods are
                    // posted, so the handler updates pagecount before it applies the list.
                    int pagecount = JSONObject.parseObject(jsonString).getInteger("pagecount");
                    Message message = Message.obtain();
                    message.what = 0;
                    message.arg1 = pagecount;
                    handler.sendMessage(message);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The goods array is parsed on the main thread; a null or empty list
                            // sends no message, so the grid keeps its previous contents.
                            String data = JSONObject.parseObject(jsonString).getString("goods");
                            List<ShopListsBean.DataBean> list = new ArrayList<>();
                            list = JSONArray.parseArray(data, ShopListsBean.DataBean.class);
                            if (list != null && list.size() != 0) {
                                Message message = Message.obtain();
                                message.what = 3;
                                message.obj = list;
                                handler.sendMessage(message);
                            }
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On a network failure the page advance from load-more is undone, so
                            // the next load-more asks for the same page again; page 1 stays at 1.
                            if (pageindex > 1) {
                                pageindex--;
                            }
                            AppToast.makeShortToast(ChanggouActivity.this, "网络请求失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * 事件点击
     *
     * @param view
     */

    @OnClick({R.id.changgou_back, R.id.changgou_add2shopcar, R.id.changgou_allcheck, R.id.changgou_shop})
    public void changgouClicks(View view) {
        switch (view.getId()) {
            case R.id.changgou_back:
                finish();
                break;
            case R.id.changgou_allcheck:
                // Toggle: when all are selected, every good is marked unchecked in checkList,
                // reusing existing slots by position, and addList is emptied; otherwise every good
                // is appended as checked and its id added to addList.
                if (isAllCheck) {
                    isAllCheck = isAllCheck ? false : true;
                    int i = 0;
                    for (ShopListsBean.DataBean data : localList) {
                        if (i < checkList.size()) {
                            checkList.set(i, new ChanggouList(false, data));
                        } else {
                            checkList.add(new ChanggouList(false, data));
                        }

                        addList.removeAll(addList);
                        i++;
                    }
                } else {

                    isAllCheck = true;
                    for (ShopListsBean.DataBean data : localList) {
                        checkList.add(new ChanggouList(true, data));
                        addList.add(data.getId());
                    }
                }
                // The new select-all state is announced by a local broadcast built in intentBody.
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentBody(isAllCheck));
                break;
            case R.id.changgou_add2shopcar:
                // With nothing selected a toast prompts the user; DoAddList is still called but
                // sends nothing for an empty list.
                if (addList.isEmpty()) {
                    AppToast.makeShortToast(getApplicationContext(), "请选择你添加的商品");
                }
                DoAddList();
                break;
        }
    }

    /**
     * 处理商品是否被选择
     *
     * @param goodid
     * @param isCheck
     */
    void DoEditCheck(String goodid, boolean isCheck) {
        // For each checkList entry whose good id equals goodid, isCheck true removes that id from
        // addList and false adds it, once per matching entry.
        for (ChanggouList data : checkList) {
            if (data.getDataBean().getId().compareTo(goodid) == 0) {
                if (isCheck) {
                    addList.remove(goodid);
                } else {
                    addList.add(goodid);
                }
            }
        }
    }

    /**
     * 处理商品称集合，添加到购物车中
     */
    void DoAddList() {
        if (addList.size() == 0) {
        } else {
            // Ids are turned into integers and sorted so the request lists them in ascending
            // order: addList 12, 5, 30 becomes 5,12,30, after the trailing comma is deleted.
            StringBuffer goodids = new StringBuffer("");
            List<Integer> temp = new ArrayList<>();
            for (String gooid : addList) {
                temp.add(Integer.valueOf(gooid));
            }
            Collections.sort(temp);
            for (int goodid : temp) {
                goodids.append(goodid + ",");
            }
            goodids.delete(goodids.length() - 1, goodids.length());
            final String goodidList = goodids.toString();
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    FormBody body = new FormBody.Builder()
                            .add(HttpUrls.Act, HttpUrls.ActAdd)
                            .add(HttpUrls.ShopGoodid, goodidList)
                            .add(HttpUrls.ShopCount, "1")
                            .add(HttpUrls.ShopCarUserId, useidT)
                            .build();
                    try {
                        // Every selected good is added with quantity 1 in one request; only a
                        // success message triggers handler message 10, and an IOException is only
                        // logged.
                        String json = Okhttputils.getInstance().Post("http://shop.example/api/shoppingcarclass.php", body);
                        final String msg = JSONObject.parseObject(json).getString(HttpUrls.Act_msg);
                        if ("success".compareTo(msg) == 0) {
                            handler.sendEmptyMessage(10);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Builds the select-all broadcast, using the action and extra keys from HttpUrls, with the
     * check state and a fixed Collect_no value.
     */
    Intent intentBody(boolean ischeck) {
        Intent intent = new Intent(HttpUrls.B_AllCheck);
        intent.putExtra(HttpUrls.IsAllCheck, ischeck);
        intent.putExtra(HttpUrls.onDestory, HttpUrls.Collect_no);
        return intent;
    }

    /**
     * Bound to the main thread that constructs the activity, where all grid and list updates
     * happen: message 0 stores the page count, 3 applies a goods page, 5 reloads, 6 shows the
     * empty state, and 7 and 10 show success toasts.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    pagecount = msg.arg1;
                    break;
                case 3:
                    // Page 1 replaces localList with the received list and builds a new adapter;
                    // later pages append in place, which relies on the adapter built for page 1.
                    if (pageindex == 1) {
                        localList = (List<ShopListsBean.DataBean>) msg.obj;
                        collectNullIv.setVisibility(View.GONE);
                        gvList.setVisibility(View.VISIBLE);
                        adapter = new OrdingListAdapter(localList, ChanggouActivity.this);
                        gvList.setAdapter(adapter);
                    } else {
                        localList.addAll((Collection<? extends ShopListsBean.DataBean>) msg.obj);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 5:
                    InitData();
                    break;

                case 6:
                    // Shows the empty-state image and detaches the grid's adapter.
                    collectNullIv.setVisibility(View.VISIBLE);
                    localList = null;
                    gvList.setAdapter(null);
                    break;
                case 7:
                    Toast.makeText(ChanggouActivity.this, "加入购物成功", Toast.LENGTH_SHORT).show();
                    break;

                case 10:
                    MyToast.myTosat(ChanggouActivity.this, R.mipmap.shoppingcart, "", 200);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity directly and consumes the key event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (intance == this) {
            intance = null;
        }
    }
}
