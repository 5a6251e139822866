/*
 * Shows one shop's goods for a chosen category and lets the seller check goods and take them down
 * in one request. Every server call runs on a ThreadPool and reports back through mHandler by
 * message code: 0 top-level categories, 1 sub-categories, 2 a goods page, 3 a successful
 * take-down, 4 the total page count. The current category id in right and the page counter in page
 * are shared by every request builder, and picking a category resets page to 1 before reloading.
 * Item checkboxes in the goods list report through EventBus StatuBean events, which keep uplist,
 * the ids sent when the take-down button is pressed.
 */
package garneTix.sellerClass.xsProList;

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
import android.view.ViewGroup;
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

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.AppToast;
import utils.MyToast;
import utils.Okhttputils;

public class ShopGoodXiaoShouActivity extends BaseCommActivity {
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
     * Replaced in onCreate by the "shopid" intent extra before any request body is built.
     */
    String shopid = "175";
    /**
     * Goods page to request next. Page 1 replaces the list and higher pages are appended, so every
     * new filter sets this back to 1 first.
     */
    int page = 1;
    ThreadPool pool;
    private LinearLayoutManager mLinearLayoutManager;
    private List<TypeLyBean.TypelsBean> list = new ArrayList<>();
    private List<TypeLyBean.TypelsBean> typelsBeen = new ArrayList<>();
    private SortAdapter adapter;
    /**
     * Id of the current category. It is sent as gtid for goods and as typeid for sub-categories.
     */
    String right;
    ShopGoodXsGvAdapter gbAdapter;
    OrderingListPopuWindow windowD;
    XsProListAdapter xsProListAdapter;
    /**
     * Goods currently shown. A page-1 response replaces it, and later pages are added to it.
     */
    List<XsGoodMannerBean.DataBean> listData = new ArrayList<>();
    /**
     * Ids of the checked goods, kept free of duplicates by onMessageEvent and sent as the gid list
     * on take-down.
     */
    private List<String> uplist = new ArrayList<>();
    /**
     * Total page count from the last goods response, delivered by message 4 and compared with page
     * in onLoadMore.
     */
    int pagecount;
    @Override
    public int setLayout() {
        return R.layout.shop_good_xiaoshou_activity;
    }

    /**
     * handler处理子线程传递的信息，更新ui界面
     */
    private Handler mHandler = new Handler() {
        // The handler is built without a Looper argument, so it binds to the thread that creates
        // the activity and every case below runs on the UI thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Case 0 carries the top-level categories. The first one becomes the current
                    // category, and SinGle loads its sub-categories and the first goods page.
                    list = (List<TypeLyBean.TypelsBean>) msg.obj;
                    if (list != null && list.size() > 0) {
                        // 设置adapter
                        adapter = new SortAdapter(list, ShopGoodXiaoShouActivity.this);
                        rvSort.setAdapter(adapter);
                        right = list.get(0).getId();
                        SinGle();
                        /**
                         * adapter里面定义了回调接口
                         */
                        adapter.setOnItemClickLitener(new SortAdapter.OnItemClickLitener() {

                            @Override
                            public void onItemClick(View view, int position) {
                                // A tap on a category row highlights it, makes it current and
                                // reloads sub-categories and goods from page 1.
                                setChecked(position, true);
                                right = list.get(position).getId();
                                SinGle();
                            }
                        });

                    }
                    break;
                case 1:
                    // Case 1 carries the sub-categories of the current category. An empty list
                    // hides the grid.
                    typelsBeen = (List<TypeLyBean.TypelsBean>) msg.obj;
                    if (typelsBeen.size() == 0) {
                        gridView.setVisibility(View.GONE);
                    } else {
                        gridView.setVisibility(View.VISIBLE);
                        gbAdapter = new ShopGoodXsGvAdapter(ShopGoodXiaoShouActivity.this, typelsBeen);
                        gridView.setAdapter(gbAdapter);
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The third grid cell does not filter. It opens the popup holding
                                // the sub-categories past the first three. Any other cell makes
                                // its entry the current category and reloads goods from page 1.
                                if (position == 2) {
                                    InitPopuWindiw();
                                    windowD.showAsDropDown(po);
                                } else {
                                    right = typelsBeen.get(position).getId();
                                    typelsBeen.get(position).setIscheck(true);
                                    page = 1;
                                    initList();
                                }
                            }
                        });
                    }
                    break;
                case 2:
                    // 有可能是更行数据，也有可能是新建数据
                    // arg1 is the page the request asked for.
                    if (msg.arg1 == 1) {
                        // For page 1 the fetched list replaces listData and a new adapter is set,
                        // and an empty result swaps the list for the no-goods image.
                        listData = (List<XsGoodMannerBean.DataBean>) msg.obj;
                        if (listData.size() == 0) {
                            xRefreshView.setVisibility(View.GONE);
                            noShopGood.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.GONE);
                        } else {
                            xRefreshView.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.VISIBLE);
                            noShopGood.setVisibility(View.GONE);
                        }
                        xsProListAdapter = new XsProListAdapter(listData, ShopGoodXiaoShouActivity.this);
                        listview.setAdapter(xsProListAdapter);
                    } else {
                        // Later pages are appended, which relies on a page-1 response having
                        // already created xsProListAdapter.
                        listData.addAll((List<XsGoodMannerBean.DataBean>) msg.obj);
                        xsProListAdapter.notifyDataSetChanged();
                    }
                    break;
                case 3:
                    MyToast.myTosatCenter(ShopGoodXiaoShouActivity.this, R.mipmap.shop_xiajia_success_iv, 500);
                    // Page 1 is reloaded so removed goods disappear, and the checked ids are
                    // cleared. Select-all and the take-down button return to their unselected look.
                    page = 1;
                    uplist.clear();
                    initList();
                    xsAllcheck.setChecked(false);
                    xsXiajia.setBackgroundColor(Color.parseColor("#EDEDED"));
                    text_down.setTextColor(Color.parseColor("#808080"));
                    break;
                case 4:
                    // Case 4 stores the total page count used by the load-more check.
                    pagecount = msg.arg1;
                    break;
            }
        }
    };

    /**
     * 重新获取分类和商品列表
     */
    private void SinGle() {
        // page is reset before initList builds its form, so the request asks for page 1 and the
        // response replaces the list.
        page = 1;
        initType();
        initList();
    }

    /**
     * 获取列表，默认
     */
    private void initList() {
        // The form is built on the calling thread, so it captures page and right as they are at
        // the moment of the call.
        FormBody body = new FormBody.Builder().add("sid", shopid).add("type", "1")
                .add("page", String.valueOf(page)).add("act", "getgoods_state").add("gtid", right).build();
        // The page is copied into requestedPage, so the handler and the failure path use the page
        // this request asked for, even if page changes before the response arrives.
        final int requestedPage = page;
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.shop, body);
                    final String data = JSONObject.parseObject(jsonString).getString("data");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // pagecount is read on the UI thread and forwarded as message 4,
                            // separate from message 2, which carries the goods.
                            int pagecount = JSONObject.parseObject(jsonString).getInteger("pagecount");
                            Message message = new Message();
                            message.what = 4;
                            message.arg1 = pagecount;
                            mHandler.sendMessage(message);
                        }
                    });

                    List<XsGoodMannerBean.DataBean> list = new ArrayList<>();
                    list = JSONArray.parseArray(data, XsGoodMannerBean.DataBean.class);
                    Message message = new Message();
                    message.what = 2;
                    message.obj = list;
                    // arg1 tells case 2 whether to replace the list (page 1) or append to it.
                    message.arg1 = requestedPage;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // When a later page fails, page is stepped back so the next load-more
                            // asks for that page again. For example, page 3 fails while page is 3,
                            // so page becomes 2 and the next onLoadMore requests 3 again. If a
                            // filter change has already reset page to 1, min keeps it at 1.
                            if (requestedPage > 1) {
                                page = Math.min(page, requestedPage - 1);
                            }
                            AppToast.makeShortToast(ShopGoodXiaoShouActivity.this, "网络异常,请稍后重试");
                        }
                    });
                }
            }
        });
    }

    /**
     * 初始化字分类数据的popuwindow
     */
    private void InitPopuWindiw() {
        // Sub-categories are refetched in the background. The popup is built from a copy of
        // typelsBeen as it stands now.
        initType();
        // Each call inflates a new popup view and replaces windowD, so the last window built is
        // the one shown and dismissed.
        View view = getLayoutInflater().inflate(R.layout.all_brand_popu_item, null);
        GridView brandPopuGv = (GridView) view.findViewById(R.id.hot_gv);
        // With more than three entries, the first three are dropped, leaving the rest for the
        // popup. For example, 5 entries leave the last 2. Removing from index 2 down to 0 keeps
        // the indices valid. This edits the copy, so the list the grid adapter holds is untouched.
        final List<TypeLyBean.TypelsBean> popuList = new ArrayList<>(typelsBeen);
        if (popuList.size() > 3) {
            for (int i = 2; i >= 0; i--) {
                popuList.remove(i);
            }
        }
        XSPopuwindowAdapter popuGridviewAdapter = new XSPopuwindowAdapter(ShopGoodXiaoShouActivity.this, popuList);
        brandPopuGv.setAdapter(popuGridviewAdapter);
        brandPopuGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the trimmed copy, not typelsBeen. With 5 sub-categories, popup
                // position 0 is typelsBeen entry 3.
                right = popuList.get(position).getId();
                page = 1;
                initList();
                windowD.dismiss();
            }
        });
        windowD = new OrderingListPopuWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        windowD.setFocusable(true);
        windowD.setOutsideTouchable(false);
        windowD.setBackgroundDrawable(new BitmapDrawable());
        RelativeLayout llGv = (RelativeLayout) view.findViewById(R.id.ll_gv);
        //设置PopupWindow背景
        llGv.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255, 255, 255)));
        // The area around the grid gets a translucent background, and a tap on it closes the popup
        // when it is showing.
        RelativeLayout ll = (RelativeLayout) view.findViewById(R.id.hot_brand_Rl);
        ll.getBackground().setAlpha(1);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        ll.setBackgroundDrawable(dw);
        ll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (windowD != null && windowD.isShowing()) {
                    windowD.dismiss();
                }
            }
        });
        // The cancel text closes the popup without changing the category.
        TextView cancle_Tv = (TextView) view.findViewById(R.id.cancle_Tv);
        cancle_Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowD.dismiss();
            }
        });
    }

    /**
     * 获取商品的分类数据
     */
    private void initType() {
        // Asks for the sub-categories of the current category. The result arrives as message 1,
        // and a network failure is only logged.
        FormBody body = new FormBody.Builder().add("sid", shopid).add("typeid", right).add("act", "gettype").build();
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
        // inject must run first, because every later step touches the injected views.
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        // shopid is read before IninData builds its request, so the first category request uses
        // the shop from the intent.
        shopid = getIntent().getStringExtra("shopid");
        // Static handle to the most recently created instance, cleared in onDestroy.
        intance = this;
        // Registration lets onMessageEvent receive StatuBean events. It is undone in onDestroy.
        EventBus.getDefault().register(this);
        // InitView creates the thread pool, so it must run before IninData submits a request.
        InitView();
        IninData();
        //关闭刷新
        xRefreshView.setPullRefreshEnable(false);
        //加载更多功能
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setAutoLoadMore(true);
        xRefreshView.setMoveForHorizontal(true);
        CustomerFooter customerFooter = new CustomerFooter(this);
        xRefreshView.setCustomFooterView(customerFooter);
        xRefreshView.setScrollBackDuration(300);
        // Only load-more does anything. Pull-down refresh is turned off above, so onRefresh stays
        // empty.
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Two nested 1000 ms delays put about two seconds between the load-more trigger
                // and the request. After the increment, page is checked against pagecount. With
                // pagecount 3, loading from page 3 makes page 4, which is greater than 3, so the
                // footer is marked complete. Otherwise the footer just stops loading.
                new Handler().postDelayed(new Runnable() {
                    @SuppressLint("NewApi")
                    public void run() {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                page++;
                                initList();
                                if (page > pagecount) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StatuBean event) {
        // Each event carries a goods id, whether select-all should show as checked, and whether
        // this item is now checked.
        String goodid = event.id;
        boolean ischeck = event.ischeck;
        xsAllcheck.setChecked(ischeck);
        boolean item = event.itemcheck;
        if (ischeck) {
            checkTv.setTextColor(Color.parseColor("#34A2FC"));
        } else {
            checkTv.setTextColor(Color.parseColor("#3B3B3B"));
        }
        // An unchecked item's id is removed and a checked one is added. Passing the list through a
        // HashSet then drops duplicates, so checking id "12" twice leaves one "12", at the cost of
        // list order.
        if (!item) {
            uplist.remove(event.id);
        } else {
            uplist.add(goodid);
        }
        Set<String> set = new HashSet<String>(uplist);
        uplist.clear();
        uplist.addAll(set);
        // The take-down button uses its selected colors only while at least one id is held.
        if (uplist.size() > 0) {
            xsXiajia.setBackgroundColor(Color.parseColor("#34A2FC"));
            text_down.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            xsXiajia.setBackgroundColor(Color.parseColor("#EDEDED"));
            text_down.setTextColor(Color.parseColor("#808080"));
        }
    }

    @Override
    public void inItView() {

    }

    private void IninData() {
        // typeid "0" asks for the top-level categories, which come back as message 0.
        FormBody body = new FormBody.Builder().add("sid", shopid).add("act", "gettype").add("typeid", "0").build();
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
        // The field pool is created here. initList, initType and IninData all submit to it.
        pool = new ThreadPool();
        mLinearLayoutManager = new LinearLayoutManager(this);
        rvSort.setLayoutManager(mLinearLayoutManager);
        //添加分割线
        DividerItemDecoration decoration = new DividerItemDecoration(this,
                1,
                2,
                R.color.c13);
        rvSort.addItemDecoration(decoration);
    }

    /**
     * Static reference to the most recent instance, so other code can reach the activity without
     * holding it.
     */
    public static ShopGoodXiaoShouActivity intance;

    /**
     * 设置RecyclerView的高亮
     *
     * @param position
     * @param isLeft   true表示由左邊触发  false表示由右边触发
     */
    private void setChecked(int position, boolean isLeft) {
        // Only the left list is highlighted. A call with isLeft false changes nothing.
        if (isLeft) adapter.setCheckedPosition(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The check keeps a newer instance's registration from being cleared when an older one is
        // destroyed.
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
                // The first goods page has not arrived yet, so there is nothing to check.
                if (xsProListAdapter == null) {
                    break;
                }
                // The adapter's map is keyed by row position. Unchecking removes keys 0 to size-1,
                // and checking puts true for each row, then the list redraws.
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
                // 下架操作
                if (uplist.size() > 0 && uplist != null) {
                    //gid   商品id，多个商品请用用,号连接，如：12,13,14
                    StringBuilder goodids = new StringBuilder();
                    // The ids are parsed as integers and sorted, so gid is ascending. For example,
                    // uplist ["14", "12"] gives "12,14" once the trailing comma is deleted.
                    List<Integer> temp = new ArrayList<>();
                    for (String gooid :
                            uplist) {
                        temp.add(Integer.valueOf(gooid));
                    }
                    Collections.sort(temp);
                    for (int goodid :
                            temp) {
                        goodids.append(goodid + ",");
                    }
                    goodids.delete(goodids.length() - 1, goodids.length());
                    // This local pool shadows the field, so the take-down runs on a pool of its
                    // own.
                    ThreadPool pool = new ThreadPool();
                    //下架选中的商品
                    FormBody body = new FormBody.Builder().add("sid", shopid).add("gid", goodids.toString()).add("gtid", right)
                            .add("type", "0").add("act", "post_goods_state").build();
                    pool.submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.shop, body);
                                int status = JSONObject.parseObject(jsonString).getInteger("status");
                                // Only status 1 triggers message 3. Any other status leaves the
                                // selection as it was, with no toast.
                                if (status == 1) {
                                    mHandler.sendEmptyMessage(3);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppToast.makeShortToast(ShopGoodXiaoShouActivity.this, "网络异常,请稍后重试");
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // With no ids held, the button only shows a toast saying no goods are
                    // selected.
                    AppToast.makeShortToast(ShopGoodXiaoShouActivity.this, "没有选中任何商品");
                }
                break;
        }
    }
}
