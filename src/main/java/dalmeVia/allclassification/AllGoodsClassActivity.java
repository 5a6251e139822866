/*
 * Shows a two-panel category browser: a left list of categories and a right panel with
 * subcategories, advert shops and a paged goods grid for the selected category. Each load method
 * posts a form to the same endpoint on a worker pool, parses the JSON and sends the result to
 * mHandler with a what code from 0 to 4. The handler then rebuilds adapters on the main thread.
 * The fields right (the selected category id) and pageindex are shared state: click handlers set
 * them first and then call the load methods, which read them when building each request. Startup
 * runs inItView, which binds views, creates the pool and fires the first request.
 */
package dalmeVia.allclassification;

import Keys.NetRequestUrl;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import beanUtils.ShopListsBean;
import beanUtils.loactioBena.DividerItemDecoration;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import fragments.StringIsEmpty;

import dalmeVia.OrderingListPopuWindow;
import dalmeVia.ThirdProduDetailActivity;
import dalmeVia.allclassification.allclassbean.ADverAdapter;
import dalmeVia.allclassification.allclassbean.AdverBean;
import dalmeVia.allclassification.allclassbean.TypeLyBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.FormBody;

import shopHome.ShopHomePageActivity;

import utils.MyGridView;
import utils.MyListView;
import utils.Okhttputils;

/**
 * 全部分类页面
 */

public class AllGoodsClassActivity extends BaseCommActivity {
    @InjectView(R.id.all_back)
    RelativeLayout allBack;
    @InjectView(R.id.rv_sort)
    RecyclerView rvSort;
    @InjectView(R.id.sx)
    ScrollView sx;
    @InjectView(R.id.sort_gv)
    MyGridView sortGv;
    @InjectView(R.id.mer_tv)
    TextView merTv;
    @InjectView(R.id.merchants_lv)
    MyListView merchantsLv;
    @InjectView(R.id.single_gv)
    MyGridView singleGv;
    @InjectView(R.id.none_data)
    TextView None_dataTv;
    /**
     * Id of the category the right panel shows. initSingle, initAdver and initData send it as
     * typeid, so it must be set before they run.
     */
    String right;
    private SortAdapter adapter;
    GBAdapter gbAdapter;
    AllClassListAdapter singleAdapter;
    ThreadPool pool;
    /**
     * Subcategories of the current category, replaced by each message 1; both the top grid and the
     * popup read from it.
     */
    private List<TypeLyBean.TypelsBean> typelsBeen = new ArrayList<>();
    private List<AdverBean.DataBean> adverList = new ArrayList<>();//广告
    private List<ShopListsBean.DataBean> singleList = new ArrayList<>();//单个商品
    private List<TypeLyBean.TypelsBean> list = new ArrayList<>();//侧边栏

    String useid;
    OrderingListPopuWindow windowD;
    RelativeLayout po;//弹出框宿主
    /**
     * Total pages reported by the last goods response; paging stops once pageindex reaches it.
     */
    int pagecount;//页码总数
    /**
     * Goods page to request next; reset to 1 whenever the category changes, so the grid is
     * replaced instead of appended to.
     */
    int pageindex = 1;//第一页加载
    /**
     * Set once a page has been requested in the current touch gesture and cleared on the next
     * finger-down, so one drag cannot fire several requests.
     */
    private boolean pageRequested;

    /**
     * 刷新右侧的广告、分类和商品
     */
    private void SinGle(String right) {
        // The three requests run side by side on the pool and report back as messages 2, 1 and 3.
        // They read the field right, not this parameter, so the caller must assign the field
        // first.
        initAdver();
        initData();
        initSingle();

    }

    /**
     * 处理网络请求结果
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what codes: 0 side-list categories, 1 subcategories, 2 adverts, 3 a page of goods, 4
            // the page count.
            switch (msg.what) {
                case 0:
                    list = (List<TypeLyBean.TypelsBean>) msg.obj;
                    // A null or empty response leaves the left list and the right panel untouched.
                    if (list != null && list.size() > 0) {
                        adapter = new SortAdapter(list, AllGoodsClassActivity.this);
                        rvSort.setAdapter(adapter);
                        // The first category is chosen by default, matching the adapter's initial
                        // highlight at position 0.
                        right = list.get(0).getId();
                        SinGle(right);//右边栏
                        adapter.setOnItemClickLitener(new SortAdapter.OnItemClickLitener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Highlights and centres the tapped row before the reload;
                                // resetting pageindex makes the new category's first page replace
                                // the grid.
                                setChecked(position, true);
                                right = list.get(position).getId();
                                pageindex = 1;
                                SinGle(right);//右边栏
                            }
                        });
                    }

                    break;
                case 1:
                    typelsBeen = (List<TypeLyBean.TypelsBean>) msg.obj;
                    //顶部分类栏
                    gbAdapter = new GBAdapter(AllGoodsClassActivity.this, typelsBeen);
                    sortGv.setAdapter(gbAdapter);
                    //热门
                    sortGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The ninth cell (position 8) opens the popup instead of selecting a
                            // category. Other cells reload only adverts and goods, leaving the
                            // subcategory grid as it is.
                            if (position == 8) {
                                InitPopuWindiw();
                                windowD.showAsDropDown(po);
                            } else {
                                right = typelsBeen.get(position).getId();
                                pageindex = 1;
                                initAdver();
                                initSingle();
                            }
                        }
                    });
                    break;
                case 2://广告列表
                    // The list is replaced on every response, and the click listener below reads
                    // it at click time, so taps map to the adverts currently shown.
                    adverList = (List<AdverBean.DataBean>) msg.obj;
                    //广告
                    if (adverList != null && adverList.size() > 0) {
                        merTv.setVisibility(View.VISIBLE);
                        merchantsLv.setVisibility(View.VISIBLE);
                        ADverAdapter aDverAdapter = new ADverAdapter(AllGoodsClassActivity.this, adverList);
                        merchantsLv.setAdapter(aDverAdapter);
                        aDverAdapter.notifyDataSetChanged();
                    } else {
                        //没有广告不显示此布局
                        merTv.setVisibility(View.GONE);
                        merchantsLv.setVisibility(View.GONE);
                    }
                    merchantsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(AllGoodsClassActivity.this, ShopHomePageActivity.class);
                            // Passes "mobanid" as "0" together with the user id this activity
                            // received at startup.
                            intent.putExtra("mobanid", "0");
                            intent.putExtra("userid", useid);
                            // The shop page opens only when StringIsEmpty.isNotEmpty returns true for
                            // the id.
                            if (StringIsEmpty.isNotEmpty(adverList.get(position).getId())) {
                                intent.putExtra("shop_id", adverList.get(position).getId());
                                startActivity(intent);
                            }

                        }
                    });
                    break;
                case 3://单个商品
                    // Page 1 replaces the list and the adapter; later pages append to the existing
                    // list. The choice uses pageindex at the moment the message is handled, and
                    // the click handlers reset it to 1 on a category change.
                    if (pageindex == 1) {
                        singleGv.setFocusable(true);
                        singleList = (List<ShopListsBean.DataBean>) msg.obj;
                        singleAdapter = new AllClassListAdapter(singleList, AllGoodsClassActivity.this);
                        singleGv.setAdapter(singleAdapter);
                    } else {
                        singleList.addAll((Collection<? extends ShopListsBean.DataBean>) msg.obj);
                        if (singleAdapter != null) {
                            singleAdapter.notifyDataSetChanged();
                        }
                    }

                    // Reads singleList at click time, so positions also match appended pages.
                    // Items for which StringIsEmpty.isNotEmpty is false open nothing.
                    singleGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String goodid = singleList.get(position).getId();
                            if (StringIsEmpty.isNotEmpty(goodid)) {
                                Intent go = new Intent(AllGoodsClassActivity.this, ThirdProduDetailActivity.class);
                                go.putExtra("good_id", goodid);
                                startActivity(go);
                            }
                        }
                    });

                    break;
                case 4://加载更多-实现分页
                    // Each scroll gesture moves the page forward by one. Example: with pagecount 3
                    // and pageindex 1, the first gesture sets 2 and requests page 2. The next one
                    // sets 3 and requests page 3; a further gesture only shows the no-data text.
                    pagecount = msg.arg1;
                    // When no further page exists, any earlier touch listener stays in place and
                    // the no-data text keeps its current visibility.
                    if (pagecount > pageindex) {
                        None_dataTv.setVisibility(View.GONE);
                        // Each page-count message replaces the grid's touch listener. The listener
                        // reads pagecount and pageindex from the fields at touch time.
                        singleGv.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN://手指按下
                                        Log.d(">>AN", "ANXIA");
                                        pageRequested = false;
                                        break;
                                    case MotionEvent.ACTION_MOVE://手指移动
                                        Log.d(">>AN", "ANyd");
                                        /**
                                         * 分页加载
                                         */
                                        if (pageRequested) {
                                            break;
                                        }
                                        pageRequested = true;
                                        if (pageindex < pagecount) {
                                            pageindex++;
                                            initSingle();
                                        } else {
                                            None_dataTv.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                    case MotionEvent.ACTION_UP://手指离开
                                        break;
                                }
                                // Returning false lets the grid still handle the touch and scroll
                                // normally.
                                return false;
                            }
                        });
                    }

                    break;
            }
        }
    };

    /**
     * 弹出框数据源
     */
    private void InitPopuWindiw() {
        // Refreshes typelsBeen in the background, but the popup below is built from the list as it
        // is now, not from that response.
        initData();
        /**
         * 数据和适配器
         */
        View view = getLayoutInflater().inflate(R.layout.all_brand_popu_item, null);
        GridView brandPopuGv = (GridView) view.findViewById(R.id.hot_gv);
        // Copied, so removing entries here does not change the list held by the top grid's
        // adapter.
        final List<TypeLyBean.TypelsBean> popuList = new ArrayList<>(typelsBeen);
        // With more than nine entries, the first nine are removed from index 8 down to 0, so each
        // removal leaves the indexes still to come in place. Example: 12 entries leave entries 9
        // to 11. With nine or fewer entries, the popup shows all of them.
        if (popuList.size() > 9) {
            for (int i = 8; i >= 0; i--) {
                popuList.remove(i);
            }
        }
        AllHotPopuwindowAdapter popuGridviewAdapter = new AllHotPopuwindowAdapter(this, popuList);
        brandPopuGv.setAdapter(popuGridviewAdapter);
        brandPopuGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a popup entry switches category like a top-grid cell: adverts and goods
                // reload from page 1, then the popup closes.
                right = popuList.get(position).getId();
                pageindex = 1;
                initAdver();
                initSingle();
                windowD.dismiss();
            }
        });

        windowD = new OrderingListPopuWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //使得点击popuwindow以外部的位置，popuwindow自动关闭
        windowD.setFocusable(true);
        windowD.setOutsideTouchable(false);
        windowD.setBackgroundDrawable(new BitmapDrawable());
        RelativeLayout llGv = (RelativeLayout) view.findViewById(R.id.ll_gv);
        llGv.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255, 255, 255)));
        RelativeLayout ll = (RelativeLayout) view.findViewById(R.id.hot_brand_Rl);
        ll.getBackground().setAlpha(1);// 0~255透明度值
        // Gives the surrounding layout a half-transparent black background (alpha 0x80); tapping
        // that layout dismisses the popup.
        ColorDrawable dw = new ColorDrawable(0x80000000);
        ll.setBackgroundDrawable(dw);

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (windowD != null) {
                    if (windowD.isShowing()) {
                        windowD.dismiss();
                    }
                }

            }
        });
        TextView cancle_Tv = (TextView) view.findViewById(R.id.cancle_Tv);
        cancle_Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowD.dismiss();
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.all_categories;
    }

    @Override
    public void inItView() {
        // Views must be bound before InitView configures rvSort, and the pool and useid must exist
        // before any request is built.
        ButterKnife.inject(this);
        pool = new ThreadPool();
        po = (RelativeLayout) findViewById(R.id.po);
        useid = getIntent().getStringExtra("useid");
        InitView();
        // Starts the chain: the side-list response (message 0) selects a category and that
        // triggers the other loads.
        IninData();
    }

    /**
     * 单个商品列表
     */
    private void initSingle() {
        FormBody formBody = new FormBody.Builder()
                .add("user_id", useid)
                .add("typeid", right)
                .add("act", "getgoods")
                .add("page", String.valueOf(pageindex))
                .build();
        // The requested page is captured here so that a failure can roll back exactly this
        // request, even if pageindex moves meanwhile.
        final int page = pageindex;
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.allClasstion, formBody);
                    /**
                     * 更多加载
                     */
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
                    // The goods list goes to mHandler straight from the worker thread, while the
                    // page count above is posted through the main thread, so messages 3 and 4 may
                    // arrive in either order.
                    String data = JSONObject.parseObject(jsonString).getString("data");
                    List<ShopListsBean.DataBean> dataList = new ArrayList<>();
                    dataList = JSONArray.parseArray(data, ShopListsBean.DataBean.class);
                    Message message = new Message();
                    message.obj = dataList;
                    message.what = 3;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failed request for page 2 or later steps pageindex back, so the
                            // next drag asks for the same page again. Example: page 3 fails,
                            // pageindex becomes min(3, 2) = 2, and the next gesture requests 3
                            // again. If a category change already reset it to 1, min keeps 1.
                            if (page > 1) {
                                pageindex = Math.min(pageindex, page - 1);
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * 广告
     */
    private void initAdver() {
        // Requests the shops advertised for the current category; the result arrives as message 2
        // and fills the merchant list.
        FormBody formBody = new FormBody.Builder()
                .add("user_id", useid)
                .add("act", "getadvert")
                .add("typeid", right)
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.allClasstion, formBody);
                    String data = JSONObject.parseObject(jsonString).getString("data");
                    List<AdverBean.DataBean> dataList = new ArrayList<>();
                    dataList = JSONArray.parseArray(data, AdverBean.DataBean.class);
                    Message message = new Message();
                    message.obj = dataList;
                    message.what = 2;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 请求当前分类下的子分类
     */
    private void initData() {
        // Requests the subcategories of right; the result arrives as message 1 and replaces
        // typelsBeen.
        FormBody formBody = new FormBody.Builder()
                .add("user_id", useid)
                .add("act", "gettype")
                .add("typeid", right)
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.allClasstion, formBody);
                    String typels = JSONObject.parseObject(jsonString).getString("typels");
                    List<TypeLyBean.TypelsBean> typelsBeen = new ArrayList<>();
                    typelsBeen = JSONArray.parseArray(typels, TypeLyBean.TypelsBean.class);
                    Message message = new Message();
                    message.obj = typelsBeen;
                    message.what = 1;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 侧滑分类
     */
    private void IninData() {
        // Uses its own pool and requests the left list's categories with typeid "0"; they arrive
        // as message 0.
        ThreadPool pool = new ThreadPool();
        FormBody body = new FormBody.Builder()
                .add("user_id", useid)
                .add("act", "gettype")
                .add("typeid", "0")
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.allClasstion, body);
                    String typels = JSONObject.parseObject(jsonString).getString("typels");
                    List<TypeLyBean.TypelsBean> list = new ArrayList<>();
                    list = JSONArray.parseArray(typels, TypeLyBean.TypelsBean.class);
                    Message message = new Message();
                    message.obj = list;
                    message.what = 0;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void InitView() {
        // moveToCenter reads this same manager to map an adapter position to a visible child.
        mLinearLayoutManager = new LinearLayoutManager(this);
        //设置 RecyclerView 布局
        rvSort.setLayoutManager(mLinearLayoutManager);
        //添加分割线
        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 2, R.color.c13);
        rvSort.addItemDecoration(decoration);

    }

    @OnClick(R.id.all_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * When true, the next right-side call to setChecked skips the left highlight once and clears
     * the flag.
     */
    private boolean isMoved;

    /**
     * 左侧分类 -  切换
     *
     * @param position 当前选择的下标
     * @param isLeft   true:点击的左侧；false:点击的右侧
     */
    private void setChecked(int position, boolean isLeft) {
        // A left tap moves the adapter's highlight to the tapped row.
        if (isLeft) {
            adapter.setCheckedPosition(position);

            //右侧的item选中位置，为被选中的左侧的item衍生出来的
            int index = 0;
            for (int i = 0; i < position; i++) {
                index += typelsBeen.size();
            }
            //右侧选中index的位置
            index += position;
        } else {
            // 右侧选中 下标位置对应左侧的条目的选中
            if (isMoved) {
                isMoved = false;
            } else {
                adapter.setCheckedPosition(position);
            }
        }
        // Both branches end by scrolling the row toward the middle of the list.
        moveToCenter(position);
    }


    private LinearLayoutManager mLinearLayoutManager;

    /**
     * 将点击的索引item移动到中间位置
     *
     * @param position 条目位置
     */
    private void moveToCenter(int position) {
        //获取当前被点击项在当前可见项子视图中的位置
        View childAt = rvSort.getChildAt(position - mLinearLayoutManager.findFirstVisibleItemPosition());
        // Child views exist only for visible rows, so the child index is taken relative to the
        // first visible position. Example: position 12 with first visible 9 uses child 3. An
        // off-screen row gives null, and then no scroll happens.
        if (childAt != null) {
            // Scrolling by the row's top minus half the list height puts that top at the list's
            // middle. Example: top 600 and height 800 give y = 200, which moves the top to 400.
            int y = (childAt.getTop() - (rvSort.getHeight() / 2));
            rvSort.smoothScrollBy(0, y);
        }


    }
}
