/*
 * Shows a shop's goods of the selected type and lets the seller tick goods and submit them in one
 * request. onCreate injects the views, creates the thread pool and registers for EventBus, then
 * fetches top-level types; message 0 fills the left list and picks the first type as `right`,
 * which drives the type grid (message 1) and the paged goods list (messages 2 and 4). Network
 * calls run on ThreadPool workers and hand their results to mHandler, which updates views on the
 * main thread. StatuBean events keep `uplist` of ticked goods ids, the submit button posts them,
 * and success (message 3) reloads page 1.
 */
package garneTix.sellerClass.xiaJiaProList;

import Keys.NetRequestUrl;

import adapter.mycollectionAdapter.StatuBean;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import dalmeVia.OrderingListPopuWindow;
import beanUtils.loactioBena.DividerItemDecoration;
import dalmeVia.allclassification.SortAdapter;
import dalmeVia.allclassification.allclassbean.TypeLyBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import garneTix.CustomerFooter;
import garneTix.sellerClass.shopGoodxiaoshouAdapter.ShopGoodXsGvAdapter;
import garneTix.sellerClass.shopGoodxiaoshouAdapter.XSPopuwindowAdapter;
import garneTix.sellerClass.xsProList.XsGoodMannerBean;
import garneTix.sellerClass.xsProList.XsProListAdapter;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.AppToast;
import utils.MyToast;
import utils.Okhttputils;

public class ShopGoodXiajiaActivity extends BaseCommActivity {
    @InjectView(R.id.back)
    RelativeLayout back;
    @InjectView(R.id.rv_sort)
    RecyclerView rvSort;
    @InjectView(R.id.GridView)
    GridView gridView;
    @InjectView(R.id.listview)
    ListView listview;
    @InjectView(R.id.xrefreshview)
    XRefreshView xRefreshView;
    @InjectView(R.id.po)
    RelativeLayout po;
    @InjectView(R.id.no_shopGood)
    ImageView noShopGood;
    @InjectView(R.id.xs_allcheck)
    CheckBox xsAllcheck;
    @InjectView(R.id.check_tv)
    TextView checkTv;
    @InjectView(R.id.xs_xiajia)
    LinearLayout xsXiajia;
    @InjectView(R.id.text_down)
    TextView text_down;
    @InjectView(R.id.CheckAll_ll)
    LinearLayout CheckAllLl;
    /**
     * Adapter for the left type list, created when message 0 brings a non-empty list; setChecked
     * relies on it existing.
     */
    private SortAdapter adapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Rebuilt by every InitPopuWindiw call; the dismiss handlers read this field, so they act on
     * the latest popup.
     */
    OrderingListPopuWindow windowD;
    /**
     * Top-level types from message 0; positions in the left list index straight into it.
     */
    private List<TypeLyBean.TypelsBean> list = new ArrayList<>();
    /**
     * Sub-types for the current `right`, replaced whenever message 1 arrives; grid positions index
     * into it.
     */
    private List<TypeLyBean.TypelsBean> typelsBeen = new ArrayList<>();
    ShopGoodXsGvAdapter gbAdapter;
    /**
     * Rows shown by xsProListAdapter. A page-1 reply replaces this reference, and later pages
     * append to it so the existing adapter sees them.
     */
    List<XsGoodMannerBean.DataBean> listData = new ArrayList<>();
    String shopid;
    /**
     * Selected type id, sent as gtid or typeid. It stays unset until message 0 assigns the first
     * top-level type's id.
     */
    String right;
    /**
     * Page count from the last message 4; it is 0 until the first reply arrives.
     */
    int pagecount;
    /**
     * Page most recently requested. It is reset to 1 on every reload, raised by load-more and
     * lowered when a later page fails.
     */
    int pageindex = 1;
    /**
     * Set to the most recently created instance in onCreate, and cleared when it is destroyed.
     */
    public static ShopGoodXiajiaActivity intance;

    @Override
    public int setLayout() {
        return R.layout.shop_good_xiajia_activity;
    }

    @Override
    public void inItView() {

    }

    /**
     * Reloads the type grid and page 1 of the goods list for the current `right`. Both requests run
     * concurrently, so messages 1 and 2 may arrive in either order.
     */
    private void SinGle() {
        pageindex = 1;
        initType();
        initList();
    }


    /**
     * Stays null until a non-empty first page arrives, which is why the all-select click checks
     * it.
     */
    XsProListAdapter xsProListAdapter;
    /**
     * Created in InitView; every request method submits to it, so InitView must run before any of
     * them.
     */
    ThreadPool pool;

    /**
     * Fetches page `pageindex` of goods for type `right` (type "0"). It posts message 2 with the
     * parsed page and that page number in arg1, then message 4 with the server's page count.
     */
    private void initList() {
        // The body is built on the calling thread, so later changes to `right` or `pageindex` do
        // not alter a request already queued.
        FormBody body = new FormBody.Builder()
                .add("sid", shopid)
                .add("type", "0")
                .add("act", "getgoods_state")
                .add("gtid", right)
                .add("page", String.valueOf(pageindex))
                .build();
        // Keeps the page this request is for, since `pageindex` may have moved by the time the
        // reply or the failure is handled.
        final int page = pageindex;
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.shop, body);
                    String data = JSONObject.parseObject(jsonString).getString("data");

                    List<XsGoodMannerBean.DataBean> list = new ArrayList<>();

                    list = JSONArray.parseArray(data, XsGoodMannerBean.DataBean.class);

                    Message message = new Message();
                    message.what = 2;
                    message.obj = list;
                    message.arg1 = page;
                    mHandler.sendMessage(message);

                    // Posting message 4 from a UI-thread runnable queues it behind this request's
                    // message 2, so the page data is handled before its page count.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int pagecount = JSONObject.parseObject(jsonString).getInteger("pagecount");
                            Message message = new Message();
                            message.what = 4;
                            message.arg1 = pagecount;
                            mHandler.sendMessage(message);
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (page > 1) {
                                pageindex = Math.min(pageindex, page - 1);
                            }
                            AppToast.makeShortToast(ShopGoodXiajiaActivity.this, "网络异常,请稍后重试");
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the "more types" popup. `initType` only queues a request, and its result replaces
     * `typelsBeen` when message 1 arrives later. The trimming below therefore works on a copy of
     * the list already held, which the popup keeps.
     */
    private void InitPopuWindiw() {
        initType();
        View view = getLayoutInflater().inflate(R.layout.all_brand_popu_item, null);
        GridView brandPopuGv = (GridView) view.findViewById(R.id.hot_gv);

        final List<TypeLyBean.TypelsBean> popuTypes = new ArrayList<>(typelsBeen);
        // Removing from index 2 down to 0 keeps the remaining indexes valid while the list
        // shrinks. Example: [a,b,c,d,e] becomes [d,e]; three or fewer entries are all kept.
        if (popuTypes.size() > 3) {
            for (int i = 2; i >= 0; i--) {
                popuTypes.remove(i);
            }
        }

        XSPopuwindowAdapter popuGridviewAdapter = new XSPopuwindowAdapter(this, popuTypes);

        brandPopuGv.setAdapter(popuGridviewAdapter);

        brandPopuGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position counts within the trimmed copy, so position 0 here is typelsBeen's
                // fourth entry.
                right = popuTypes.get(position).getId();
                // The copy shares its bean objects with typelsBeen, so this flag is also set on
                // the bean the grid holds.
                popuTypes.get(position).setIscheck(true);
                pageindex = 1;
                initList();
                windowD.dismiss();
            }
        });

        windowD = new OrderingListPopuWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        windowD.setFocusable(true);
        windowD.setOutsideTouchable(false);
        windowD.setBackgroundDrawable(new BitmapDrawable());

        RelativeLayout llGv = (RelativeLayout) view.findViewById(R.id.ll_gv);
        llGv.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255, 255, 255)));


        RelativeLayout ll = (RelativeLayout) view.findViewById(R.id.hot_brand_Rl);
        ll.getBackground().setAlpha(1);//0~255透明度值 ，0为完全透明，255为不透明
        ColorDrawable dw = new ColorDrawable(0x80000000);
        // Replaces the background with 0x80000000, black at alpha 0x80 (128 of 255), as a dim
        // layer behind the grid.
        ll.setBackgroundDrawable(dw);

        // Tapping the dim area outside the grid closes the popup.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (windowD != null && windowD.isShowing()) {
                    windowD.dismiss();
                }
            }
        });

        TextView cancle_Tv = (TextView)view. findViewById(R.id.cancle_Tv);
        cancle_Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowD.dismiss();
            }
        });
    }

    /**
     * Fetches the sub-types of `right` and posts them as message 1. On an IOException it only
     * prints the trace, so the grid keeps its previous contents.
     */
    private void initType() {
        FormBody body = new FormBody.Builder()
                .add("sid", shopid)
                .add("typeid", right)
                .add("act", "gettype")
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.shop, body);
                    String typels = JSONObject.parseObject(jsonString).getString("typels");
                    List<TypeLyBean.TypelsBean> list = new ArrayList<>();

                    list = JSONArray.parseArray(typels, TypeLyBean.TypelsBean.class);

                    Message message = new Message();
                    message.what = 1;
                    message.obj = list;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before InitView touches rvSort and before the listeners below use
        // xRefreshView.
        ButterKnife.inject(this);
        shopid = getIntent().getStringExtra("shopid");
        intance = this;
        // Needed for onMessageEvent to receive StatuBean events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Creates the pool that IninData submits to, so it must come first.
        InitView();

        IninData();

        // Only pull-up loading is enabled; onRefresh is left empty to match.
        xRefreshView.setPullRefreshEnable(false);

        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setPinnedTime(1000);

        xRefreshView.setAutoLoadMore(true);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setCustomFooterView(new CustomerFooter(this));
        xRefreshView.setScrollBackDuration(300);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {


            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Two nested 1000 ms delays, so the next page is requested about two seconds after
                // the footer fires.
                new Handler().postDelayed(new Runnable() {
                    @SuppressLint("NewApi")
                    @Override
                    public void run() {

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pageindex++;

                                initList();

                                // Compares the new page with the count from an earlier reply,
                                // after the request has been queued. Example: pagecount 3 and
                                // pageindex going from 2 to 3 stops the footer normally; the next
                                // load makes it 4, and 4 > 3 marks loading complete. Before any
                                // message 4, pagecount is 0, so any page exceeds it.
                                if (pageindex > pagecount) {

                                    xRefreshView.setLoadComplete(true);
                                } else {
                                    xRefreshView.stopLoadMore();
                                }

                            }
                        }, 1000);
                    }
                }, 1000);
            }
        });

    }

    /**
     * Ids of ticked goods, de-duplicated after each event and emptied by message 3.
     */
    private List<String> uplist = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StatuBean event) {
        String goodid = event.id;
        boolean ischeck = event.ischeck;
        xsAllcheck.setChecked(ischeck);
        if (ischeck) {
            checkTv.setTextColor(Color.parseColor("#34A2FC"));
        } else {
            checkTv.setTextColor(Color.parseColor("#3B3B3B"));

        }
        //单个是否被选择
        boolean item = event.itemcheck;
        if (!item) {
            // Removes only one occurrence, which is enough because the list is de-duplicated after
            // every event.
            uplist.remove(event.id);
        } else {
            uplist.add(goodid);
        }
        // The HashSet round trip drops duplicates but not in a fixed order; order does not matter
        // because submission sorts the ids. Example: adding "12" twice leaves ["12"].
        Set set = new HashSet(uplist);
        uplist.clear();
        uplist.addAll(set);

        // The submit button turns blue with white text while any id is ticked, and grey otherwise.
        if (uplist.size() > 0) {
            xsXiajia.setBackgroundColor(Color.parseColor("#34A2FC"));
            text_down.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            xsXiajia.setBackgroundColor(Color.parseColor("#EDEDED"));
            text_down.setTextColor(Color.parseColor("#808080"));
        }

    }

    /**
     * Fetches the top-level types (typeid "0") once per onCreate and posts them as message 0. An
     * IOException is only printed, which leaves the left list empty.
     */
    private void IninData() {
        FormBody body = new FormBody.Builder()
                .add("sid", shopid)
                .add("act", "gettype")
                .add("typeid", "0")
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.shop, body);
                    String typels = JSONObject.parseObject(jsonString).getString("typels");
                    List<TypeLyBean.TypelsBean> list = new ArrayList<>();

                    list = JSONArray.parseArray(typels, TypeLyBean.TypelsBean.class);

                    Message message = new Message();
                    message.what = 0;
                    message.obj = list;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void InitView() {
        pool = new ThreadPool();
        mLinearLayoutManager = new LinearLayoutManager(this);
        rvSort.setLayoutManager(mLinearLayoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(this, 1, 2, R.color.c13);
        rvSort.addItemDecoration(decoration);
    }

    /**
     * Built with no Looper argument while the activity is constructed, so it handles messages on
     * the main thread even when workers send them.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A null or empty list attaches no adapter and leaves `right` unset, so no
                    // goods are loaded.
                    list = (List) msg.obj;
                    if (list != null && list.size() > 0) {
                        adapter = new SortAdapter(list, ShopGoodXiajiaActivity.this);
                        rvSort.setAdapter(adapter);
                        // The first type is selected and loaded at once, without waiting for a
                        // click.
                        right = list.get(0).getId();
                        SinGle();
                        adapter.setOnItemClickLitener(new SortAdapter.OnItemClickLitener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Highlights the clicked row, then reloads the grid and page 1 for
                                // its id.
                                setChecked(position, true);
                                right = list.get(position).getId();
                                SinGle();
                            }
                        });
                    }
                    break;
                case 1:
                    // Each reply replaces the list and builds a fresh grid adapter and click
                    // listener.
                    typelsBeen = (List) msg.obj;
                    gbAdapter = new ShopGoodXsGvAdapter(ShopGoodXiajiaActivity.this, typelsBeen);
                    gridView.setAdapter(gbAdapter);
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Grid position 2 opens the popup, anchored below `po`, instead of
                            // selecting a type.
                            if (position == 2) {
                                InitPopuWindiw();
                                windowD.showAsDropDown(po);
                            } else {
                                right = typelsBeen.get(position).getId();
                                typelsBeen.get(position).setIscheck(true);
                                // Unlike SinGle, this reloads only the goods list; the type grid
                                // is left as it is.
                                pageindex = 1;
                                initList();
                            }
                        }
                    });
                    break;
                case 2:
                    // arg1 is the page the request asked for. Page 1 replaces the data and builds a
                    // new adapter; an empty first page shows the empty image instead of the list.
                    if (msg.arg1 == 1) {

                        listData = (List) msg.obj;
                        if (listData.size() == 0) {
                            xRefreshView.setVisibility(View.GONE);
                            noShopGood.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.GONE);
                        } else {
                            xRefreshView.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.VISIBLE);
                            noShopGood.setVisibility(View.GONE);
                            xsProListAdapter = new XsProListAdapter(listData, ShopGoodXiajiaActivity.this);
                            listview.setAdapter(xsProListAdapter);
                        }
                    } else {
                        // Appends to the list the current adapter already holds, then redraws it.
                        List temp = (List) msg.obj;
                        listData.addAll(temp);
                        xsProListAdapter.notifyDataSetChanged();
                    }
                    break;
                case 4:
                    pagecount = msg.arg1;
                    break;
                case 3:

                    // Clears the ticked ids, reloads page 1 of the list for the current `right`, and
                    // resets the "all" box and the submit button's colours.
                    MyToast.myTosatCenter(ShopGoodXiajiaActivity.this, R.mipmap.shop_shangjia_success_iv, 500);
                    uplist.clear();
                    pageindex = 1;
                    initList();
                    xsAllcheck.setChecked(false);
                    xsXiajia.setBackgroundColor(Color.parseColor("#EDEDED"));
                    text_down.setTextColor(Color.parseColor("#808080"));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only isLeft == true does anything, and the only caller passes true.
     */
    private void setChecked(int position, boolean isLeft) {
        if (isLeft) {
            adapter.setCheckedPosition(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cleared only when it still points at this instance, so a newer instance's reference
        // survives an older one being destroyed.
        if (intance == this) {
            intance = null;
        }
    }

    @OnClick({R.id.back, R.id.xs_allcheck, R.id.xs_xiajia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.xs_allcheck:
                xsAllcheck.setChecked(xsAllcheck.isChecked());
                // No goods list has been shown yet, so there is nothing to tick.
                if (xsProListAdapter == null) {
                    break;
                }
                // The adapter's map is keyed by row index. Ticking puts true for 0..size-1, and
                // unticking removes those keys. Example: 25 rows give keys 0 to 24.
                if (!xsAllcheck.isChecked()) {
                    for (int i = 0; i < listData.size(); i++) {
                        xsProListAdapter.map.remove(i);
                    }
                    xsProListAdapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < listData.size(); i++) {
                        xsProListAdapter.map.put(i, true);
                    }
                    xsProListAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.xs_xiajia:
                if (uplist != null && uplist.size() > 0) {
                    StringBuffer goodids = new StringBuffer("");
                    List<Integer> temp = new ArrayList<>();
                    // Converting to Integer makes the sort numeric. Example: ["10","9"] becomes
                    // 9,10 and is sent as "9,10".
                    for (String gooid : uplist) {
                        temp.add(Integer.valueOf(gooid));
                    }
                    Collections.sort(temp);
                    for (int goodid : temp) {
                        goodids.append(goodid + ",");
                    }
                    // Drops the trailing comma. The list is non-empty here, so at least one
                    // character exists to delete. Example: "5,12," becomes "5,12".
                    goodids.delete(goodids.length() - 1, goodids.length());

                    // A new local pool shadows the field for this one request.
                    ThreadPool pool = new ThreadPool();
                    FormBody body = new FormBody.Builder()
                            .add("sid", shopid)
                            .add("gid", goodids.toString())
                            .add("gtid", right)
                            .add("type", "1")
                            .add("act", "post_goods_state")
                            .build();
                    pool.submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.shop, body);
                                // Only status 1 triggers message 3; any other status gives the
                                // user no feedback.
                                if (JSONObject.parseObject(jsonString).getInteger("status") == 1) {
                                    mHandler.sendEmptyMessage(3);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppToast.makeShortToast(ShopGoodXiajiaActivity.this, "网络异常,请稍后重试");
                                    }
                                });
                            }
                        }
                    });

                } else {
                    // Shown when no goods id is ticked.
                    AppToast.makeShortToast(this, "没有选中任何商品");
                }


                break;
        }
    }
}
