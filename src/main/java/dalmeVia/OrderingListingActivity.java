/*
 * Shows a paged grid of products for one category, fetched from NetRequestUrl.Productlist on a
 * ThreadPool, with a banner and brand, subcategory, price-order and filter popups. Each popup
 * choice changes fields that RequestData puts into its form, resets to page 1 and requests again.
 * Worker threads hand their results back through mHandler by message code: 0 page count, 1 a page
 * of products, 16 no products, 2 brands, 3 subcategories, 5 a located city name, 6 banners.
 * inItView must run first: it injects the views, reads the intent extras, creates the pool and
 * registers for EventBus city picks. It then loads the brand and type lists once and the first
 * product page.
 */
package dalmeVia;

import Keys.NetRequestUrl;

import adapter.OrdingListAdapter;
import adapter.PopuGridViewAdapter;
import adapter.PopuGridViewAdapterM;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import beanUtils.BrandBean;
import beanUtils.ShopListsBean;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import fragments.GlideImageLoader;
import fragments.StringIsEmpty;

import dalmeVia.orderingList.CityPickBeanName;
import dalmeVia.orderingList.OrderGoodListXuanzeCityActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import garneTix.CommconQueContentActivity;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shopHome.ShopHomePageActivity;

import utils.MyGridView;
import utils.Okhttputils;

/**
 * 商品列表下单界面
 */
public class OrderingListingActivity extends BaseCommActivity implements View.OnClickListener {
    /**
     * Products shown in the grid. Page 1 replaces it with the parsed list and builds the adapter
     * around that same object. Later pages are appended to it in place, so notifyDataSetChanged on
     * the adapter shows them.
     */
    private List<ShopListsBean.DataBean> mlist = new ArrayList<>();

    /**
     * Brands from message 2, shown by the brand popup and read by position when a brand is tapped.
     */
    private List<BrandBean.BrandslsBean> blist = new ArrayList<>();
    /**
     * Subcategories from message 3, shown by the type popup and read by position when one is
     * tapped.
     */
    private List<ShopListsBean.TypelsBean> soncatlist = new ArrayList<>();

    @InjectView(R.id.gridView)
    MyGridView gv;
    /**
     * Total pages, set only by message 0. Until that message arrives it is 0, so a load-more pull
     * before then ends as no more data.
     */
    int pagecount;
    /**
     * One-based page to request. Every filter or sort change sets it back to 1, load more adds 1,
     * and a failed later page subtracts 1.
     */
    int pageindex = 1;
    @InjectView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    //向下的箭头
    @InjectView(R.id.bb_unon)
    ImageView bbUnon;
    //向上的箭头
    @InjectView(R.id.bb_UP)
    ImageView bbUP;

    //向下的箭头
    @InjectView(R.id.bb_moredown)
    ImageView bbMoredown;
    //向上的箭头
    @InjectView(R.id.bb_moreUP)
    ImageView bbMoreUP;

    @InjectView(R.id.up_price)
    ImageView upPrice;
    @InjectView(R.id.down_price)
    ImageView downPrice;

    //向下的箭头
    @InjectView(R.id.bb_shaixuanDown)
    ImageView bbShaixuanDown;
    //向上的箭头
    @InjectView(R.id.bb_shaixuanUP)
    ImageView bbShaixuanUP;
 //返回
    @InjectView(R.id.goodsList_back)
    LinearLayout goodsListBack;

    @InjectView(R.id.product_up)
    ImageView productUp;

    @InjectView(R.id.Banner)
    Banner banner;
   //搜索栏目
    @InjectView(R.id.rll_search)
    LinearLayout rllSearch;
    OrdingListAdapter adapter;

    GridView brandPopuGv;
    /**
     * Alternates the price sort. The first tap sends zongHeOrder 1 and sets flag to 1, the second
     * sends 2 and sets flag to 0, and so on.
     */
    int flag = 0;
    /**
     * Sent as zongHeOrder. The price tab sets it to 1 or 2; picking a brand, a subcategory or
     * completing the filter sets it back to 0.
     */
    int zongHeOrder = 0;//综合排序
    /**
     * Sent as brand_id. It stays 0 until a brand is chosen in the brand popup.
     */
    int brandid = 0;

    int salesOrderBy = 0;//销量排序   1:低到高；2：高到低
    private EditText edD;
    private EditText edG;
    TextView xiaoliangD;
    TextView xiaoliangG;
    /**
     * Sent as price_qujian. The filter popup's complete button rebuilds it as low + "-" + high
     * from the two inputs, so 100 and 500 give "100-500".
     */
    String price = "0";//价格区间
    TextView dingweiName;
    /**
     * Toggle state of the location block in the filter popup. 1 means the current city id is sent,
     * 0 means "0" is sent.
     */
    int flagdw  = 0;//定位区块的标记
    /**
     * Toggle state of the new-products label; the value actually sent is is_new.
     */
    int isnewFlag = 0;//标记新品     1：选择；0：未选择
    int is_new  = 0;//新品是否选择   1：选择；0：未选择
   //影响最后数据的最终变量
    String dwcityIDQuest;//定位区块的最终变量
    private PopuGridViewAdapter popuGridviewAdapter;
    private PopuGridViewAdapterM popuGridviewAdapterm;
    //影响显示数据的变量
    String dwcity;//定位到的城市名字-----显示
    /**
     * City id that a pick from the city chooser replaces. It reaches a request only after the
     * location block copies it into dwcityIDQuest.
     */
    String dwcityID;//传递过来的城市id(定位到的城市id)

    /**
     * Shared by all three popups. Each popup builder creates a new window and stores it here, and
     * the click handler then shows whichever was built last.
     */
    OrderingListPopuWindow windowD;
    @InjectView(R.id.brand_ll)
    LinearLayout brandLl;
    @InjectView(R.id.type_ll)
    LinearLayout typeLl;
    @InjectView(R.id.price_ll)
    LinearLayout priceLl;

    @InjectView(R.id.brand_poputv)
    TextView brandPoputv;
    @InjectView(R.id.more_brand)
    TextView moreBrand;

    @InjectView(R.id.saixuan_popu)
    LinearLayout saixuanPopu;

    /**
     * Parsed from the "catid" extra, so a missing or non-numeric extra fails here with
     * NumberFormatException. catid is kept for the search screen, while soncatid is what requests
     * send as cat_id.
     */
    int catid;//一级目录
    int soncatid;
    ThreadPool pool;
    String useid;
    Intent intent;
    /**
     * Static handle to the running instance. It is set in inItView and cleared in onDestroy.
     */
    public static OrderingListingActivity _instance = null;

    @Override
    public int setLayout() {
        return R.layout.ordering_listings;
    }

    /**
     * Runs in this order because the views, extras, pool and city ids must all exist before
     * InitData and RequestData build their forms.
     */
    @Override
    public void inItView() {
        ButterKnife.inject(this);
        _instance = this;
        intent = getIntent();
        SharedPreferences sps = getSharedPreferences("user", Context.MODE_PRIVATE);
        useid = sps.getString("useid", "");
        dwcityID = intent.getStringExtra("cityid");//此后的城市筛选,都以这个为依据
        dwcityIDQuest = intent.getStringExtra("cityid");//注意赋值,因为这个值之后可能会影响；

        dwcity = intent.getStringExtra("cityname");
        catid = Integer.parseInt(intent.getStringExtra("catid"));
        soncatid = catid;
        pool = new ThreadPool();
        EventBus.getDefault().register(this);

        InitData();
        RequestData();
        // Chooses where a banner tap goes from its ishtml and appid. The checks run top to bottom:
        // "1" with a non-empty url opens the web page. "0" with an appid other than 0 and 153
        // opens another listing for that category with the same city. "3" opens a product, "2"
        // opens a content page, "0" with 153 opens MiaoKillZoneActivity, and "4" opens a shop
        // home. For example ishtml "0" with appid 153 skips the second branch and reaches the
        // MiaoKillZoneActivity one.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                String link = BannerList.get(position).getUrl();
                String ishtml = BannerList.get(position).getIshtml();
                int cat_id = BannerList.get(position).getAppid();
                String title = BannerList.get(position).getTitle();
                if (StringIsEmpty.isNotEmpty(link) && ishtml.equals("1")) {
                    intent = new Intent(OrderingListingActivity.this, BannerContentActivity.class);
                    intent.putExtra("link", link);
                    intent.putExtra("text", title);
                    startActivity(intent);
                } else if (ishtml.equals("0") && cat_id != 0&&cat_id!=153) {
                    intent=new Intent(OrderingListingActivity.this,OrderingListingActivity.class);
                    intent.putExtra("catid", "" + cat_id);
                    intent.putExtra("cityid",dwcityID);
                    intent.putExtra("cityname", dwcity);
                    startActivity(intent);
                }else if (ishtml.equals("3") && cat_id != 0) {
                    intent = new Intent(OrderingListingActivity.this, ThirdProduDetailActivity.class);
                    intent.putExtra("good_id", "" + cat_id);
                    startActivity(intent);
                } else if (ishtml.equals("2") && cat_id != 0) {

                    intent = new Intent(OrderingListingActivity.this, CommconQueContentActivity.class);
                    intent.putExtra("id", "" + cat_id);
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                }
                else if (ishtml.equals("0") && cat_id ==153&& cat_id != 0) {
                    intent = new Intent(OrderingListingActivity.this, MiaoKillZoneActivity.class);
                    intent.putExtra("catid", ""+cat_id);
                    startActivity(intent);
                }
                else if ("4".equals(ishtml)) {
                    intent = new Intent(OrderingListingActivity.this, ShopHomePageActivity.class);
                    intent.putExtra("mobanid","0");
                    intent.putExtra("userid",useid);
                    intent.putExtra("shop_id", ""+cat_id );
                    startActivity(intent);
                }
            }
        });
        brandLl.setOnClickListener(this);
        typeLl.setOnClickListener(this);
        priceLl.setOnClickListener(this);
        saixuanPopu.setOnClickListener(this);
        goodsListBack.setOnClickListener(this);
        rllSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(OrderingListingActivity.this,SearchActivity.class);
                intent.putExtra("catid", catid+"");
                startActivity(intent);
            }
        });


        // Pull-to-refresh is off; only the footer's load more is used.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After a one-second delay the page is advanced. With pagecount 3 and pageindex 3,
                // pageindex becomes 4, which is past the count, so the footer shows no more data.
                // Otherwise the next page is requested and the footer is closed at once, before
                // the response arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageindex++;
                        if (pageindex > pagecount) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            RequestData();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 1000);
            }
        });
    }

    /**
     * Posts page, page size 8, brand and category once, and keeps only the brandsls and typels
     * arrays of the reply. Each list is handed to mHandler only when non-empty, so an empty array
     * leaves the previous list in place.
     */
    private void InitData() {
        FormBody body = new FormBody.Builder()
                .add("page", pageindex + "")
                .add("tpagesize", 8 + "")
                .add("brand_id", brandid + "")
                .add("cat_id", soncatid + "")
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // The network call runs on a pool thread. The JSON is parsed inside
                    // runOnUiThread and then passed on again through mHandler.
                    String jsonStr = Okhttputils.getInstance().Post(NetRequestUrl.Productlist, body);
                    /**
                     * 请求品牌的数据
                     */
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String data = JSONObject.parseObject(jsonStr).getString("brandsls");
                            List<BrandBean.BrandslsBean> datas = new ArrayList<>();
                            datas = JSONArray.parseArray(data, BrandBean.BrandslsBean.class);
                            if (datas != null && datas.size() != 0) {
                                Message message = new Message();
                                message.what = 2;
                                message.obj = datas;
                                mHandler.sendMessage(message);
                            }
                        }
                    });

                    /**
                     * 请求全部分类的数据
                     */
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String data = JSONObject.parseObject(jsonStr).getString("typels");
                            List<ShopListsBean.TypelsBean> datas = new ArrayList<>();
                            datas = JSONArray.parseArray(data, ShopListsBean.TypelsBean.class);
                            if (datas != null && datas.size() != 0) {
                                Message message = new Message();
                                message.what = 3;
                                message.obj = datas;
                                mHandler.sendMessage(message);
                            }
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Builds its form from the current filter fields, so callers set brandid, soncatid,
     * zongHeOrder, salesOrderBy, price, dwcityIDQuest, is_new and pageindex before calling. From
     * the reply it sends the page count as message 0, the products as 1 or 16, and the banners as
     * 6.
     */
    private void RequestData() {
        SharedPreferences sps = getSharedPreferences("user", Context.MODE_PRIVATE);
        String useid = sps.getString("useid", "");
        // The requested page is captured so the product message and the failure path can be
        // matched against pageindex later.
        final int page = pageindex;
        if (pageindex == 1) {
            // Starting over from page 1 clears a previous no-more-data state on the footer.
            smartRefreshLayout.setNoMoreData(false);
        }
        FormBody body = new FormBody.Builder()
                .add("page", pageindex + "")
                .add("tpagesize", 8 + "")
                .add("user_id", useid)
                .add("brand_id",brandid+"")
                .add("cat_id", soncatid+"")
                .add("zongHeOrder", zongHeOrder+"")
                .add("salesOrderBy", salesOrderBy+"")
                .add("price_qujian", price)
                .add("cityid", dwcityIDQuest)
                .add("is_new", String.valueOf(is_new))
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String jsonStr = Okhttputils.getInstance().Post(NetRequestUrl.Productlist, body);
                    int pagecount = JSONObject.parseObject(jsonStr).getInteger("pagecount");
                    Message message = new Message();
                    message.what = 0;
                    message.arg1 = pagecount;
                    mHandler.sendMessage(message);

                    /**
                     * 请求商品列表的数据
                     */
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String data = JSONObject.parseObject(jsonStr).getString("data");
                            List<ShopListsBean.DataBean> datas = new ArrayList<>();
                            datas = JSONArray.parseArray(data, ShopListsBean.DataBean.class);
                            // An empty or missing product array on the first page shows the
                            // placeholder through message 16. On a later page it posts nothing, so
                            // the grid keeps its rows.
                            if ((datas == null || datas.size() == 0) && pageindex == 1) {
                                mHandler.sendEmptyMessage(16);

                            } else if (datas != null && datas.size() != 0) {

                                Message message = new Message();
                                message.what = 1;
                                message.arg1 = page;
                                message.obj = datas;
                                mHandler.sendMessage(message);
                            }


                        }
                    });

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Banners are posted even when the array is empty or missing; the
                            // handler skips those cases.
                            String bannerls = JSONObject.parseObject(jsonStr).getString("bannerls");
                            List<ShopListsBean.BannerlsBean> banners = new ArrayList<>();
                            banners = JSONArray.parseArray(bannerls, ShopListsBean.BannerlsBean.class);
                            Message message = new Message();
                            message.what = 6;
                            message.obj = banners;
                            mHandler.sendMessage(message);

                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed later page is stepped back so the next pull asks for it again.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The step back happens only when pageindex still equals the failed
                            // page. A reset to 1 or another load made after the request is
                            // therefore not undone.
                            if (page > 1 && pageindex == page) {
                                pageindex--;
                            }
                        }
                    });
                }


            }
        });
    }

    private List<ShopListsBean.BannerlsBean> BannerList = new ArrayList<>();
    private List<String> BannnermList=new ArrayList<>();

    /**
     * Created on the main thread with the activity, so every case below runs there and may touch
     * views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Stored for the load-more check in inItView.
                    pagecount = msg.arg1;
                    break;
                case 1:
                    // A page past pageindex was asked for before a filter change reset it.
                    if (msg.arg1 > pageindex) {
                        break;
                    }
                    // Any page with rows hides the no-products placeholder and shows the grid
                    // again.
                    gv.setVisibility(View.VISIBLE);
                    productUp.setVisibility(View.GONE);
                    // Page 1 replaces the list and creates a new adapter for it; later pages
                    // append to the list the current adapter already holds.
                    if (pageindex == 1) {
                        mlist = (List<ShopListsBean.DataBean>) msg.obj;
                        adapter = new OrdingListAdapter(mlist, OrderingListingActivity.this);
                        gv.setAdapter(adapter);
                    } else {
                        mlist.addAll((Collection<? extends ShopListsBean.DataBean>) msg.obj);
                        adapter.notifyDataSetChanged();
                    }
                    // Set again for each page. The tapped position indexes mlist, whose good id is
                    // passed to the product detail screen.
                    gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (mlist != null && mlist.size() > 0) {
                                String goodid = mlist.get(position).getId();
                                Intent go = new Intent(OrderingListingActivity.this, ThirdProduDetailActivity.class);
                                go.putExtra("good_id", goodid);
                                startActivity(go);
                            }
                        }
                    });

                    break;
                case 16:
                    // The list is emptied and the grid swapped for the product_up placeholder.
                    mlist.clear();
                    gv.setVisibility(View.GONE);
                    productUp.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    // Replaces the list used when the brand popup is next built.
                    blist = (List<BrandBean.BrandslsBean>) msg.obj;
                    break;
                case 3:
                    // Replaces the list used when the type popup is next built.
                    soncatlist = (List<ShopListsBean.TypelsBean>) msg.obj;
                    break;
                case 5:
                    // Shows the located city name in the filter popup; dingweiName is assigned by
                    // initShaixuanPop. Only the name changes here, not the city id that is sent.
                    dwcity = (String) msg.obj;
                    dingweiName.setText(dwcity);
                    break;
                case 6:
                    // The indicator, loader and 3500 ms delay are set again on every banner
                    // message.
                    banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                    banner.setImageLoader(new GlideImageLoader());
                    banner.setDelayTime(3500);
                    banner.setIndicatorGravity(BannerConfig.CENTER);
                    BannerList = (List<ShopListsBean.BannerlsBean>) msg.obj;
                    if (BannerList == null || BannerList.size() == 0) {

                    } else {
                        // Emptied first so a repeated banner reply does not append its images to
                        // the previous ones.
                        if (BannnermList.size() != 0) {
                            BannnermList.clear();
                        }
                        for (int i = 0; i < BannerList.size(); i++) {
                            BannnermList.add(BannerList.get(i).getImage());
                            // The sizes match only after the last image is added. With 3 banners,
                            // the third pass has both lists at 3, so setImages and start run once.
                            if (BannerList.size() == BannnermList.size() && BannnermList != null) {
                                banner.setImages(BannnermList);
                                banner.start();
                            }
                        }
                    }
                    break;
            }
        }
    };


    /**
     * Delivered on the main thread after a pick in the city chooser. It updates the shown name and
     * dwcityID but not dwcityIDQuest, so the new city is sent only once the location block is
     * toggled on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CityPickBeanName event) {
        dwcity = event.city;//城市名称
        dwcityID = event.cityid;//城市id
        dingweiName.setText(dwcity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.price_ll:
                // Both branches restart at page 1 with the other sort value. The adapter refresh
                // only redraws the current rows; new rows arrive later through message 1.
                if (flag == 0) {
                    zongHeOrder = 1;
                    pageindex = 1;
                    RequestData();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    flag = 1;
                } else {
                    zongHeOrder = 2;
                    pageindex = 1;
                    RequestData();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    flag = 0;
                }
                break;
            case R.id.saixuan_popu:
                // Flips the filter arrow to up while the popup is open; the backdrop tap flips it
                // back.
                bbShaixuanDown.setVisibility(View.GONE);
                bbShaixuanUP.setVisibility(View.VISIBLE);
                initShaixuanPop();
                windowD.showAsDropDown(v);
                break;
            case R.id.goodsList_back:
                finish();
                break;
            case R.id.brand_ll:
                // Flips the brand arrow to up while the popup is open; a backdrop tap or a brand
                // choice flips it back.
                bbUnon.setVisibility(View.GONE);
                bbUP.setVisibility(View.VISIBLE);
                initBrandPop();
                windowD.showAsDropDown(v);
                break;
            case R.id.type_ll:
                // Opening this popup leaves the arrows alone, but a choice or a backdrop tap in it
                // sets the brand arrows to down.
                initTypePop();
                windowD.showAsDropDown(v);

                break;
            default:
                break;
        }
    }

    /**
     * Builds a new brand popup each time it opens, with an adapter over the current blist. The
     * outer layer gets a half-transparent black background, and tapping it closes the window.
     */
    private void initBrandPop() {
        View view = getLayoutInflater().inflate(R.layout.brand_popu, null);
        brandPopuGv = (GridView) view.findViewById(R.id.brand_popuGv);
        popuGridviewAdapter = new PopuGridViewAdapter(this, blist);
        brandPopuGv.setAdapter(popuGridviewAdapter);
        windowD = new OrderingListPopuWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        windowD.setFocusable(true);
        windowD.setOutsideTouchable(false);
        windowD.setBackgroundDrawable(new BitmapDrawable());
        RelativeLayout llGv = (RelativeLayout) view.findViewById(R.id.ll_gv);
        llGv.setBackgroundDrawable(new ColorDrawable(Color.argb(0xFF, 0xFF, 0xFF, 0xFF)));
        RelativeLayout ll = (RelativeLayout) view.findViewById(R.id.brand_popuLl);
        ll.getBackground().setAlpha(1);
        Drawable dw = new ColorDrawable(0x80000000);
        ll.setBackgroundDrawable(dw);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (windowD != null && windowD.isShowing()) {
                    bbUnon.setVisibility(View.VISIBLE);
                    bbUP.setVisibility(View.GONE);
                    windowD.dismiss();
                }
            }
        });
        brandPopuGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A brand choice updates the label and brand_id, clears the price sort and
                // requests page 1 again.
                brandPoputv.setText(blist.get(i).getName()); //将选中的控件值赋值给全局变量
                brandid = blist.get(i).getId();
                zongHeOrder = 0;
                bbUnon.setVisibility(View.VISIBLE);
                bbUP.setVisibility(View.GONE);
                pageindex = 1;
                RequestData();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                windowD.dismiss();

            }
        });
    }

    //更多的分类popuwindow
    private void initTypePop() {
        View view = getLayoutInflater().inflate(R.layout.brand_popu, null);
        brandPopuGv = (GridView) view.findViewById(R.id.brand_popuGv);
        popuGridviewAdapterm = new PopuGridViewAdapterM(this, soncatlist);
        brandPopuGv.setAdapter(popuGridviewAdapterm);
        windowD = new OrderingListPopuWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        windowD.setFocusable(true);
        windowD.setOutsideTouchable(false);
        windowD.setBackgroundDrawable(new BitmapDrawable());
        RelativeLayout llGv = (RelativeLayout) view.findViewById(R.id.ll_gv);
        llGv.setBackgroundDrawable(new ColorDrawable(Color.argb(0xFF, 0xFF, 0xFF, 0xFF)));
        RelativeLayout ll = (RelativeLayout) view.findViewById(R.id.brand_popuLl);
        ll.getBackground().setAlpha(1);
        Drawable dw = new ColorDrawable(0x80000000);
        ll.setBackgroundDrawable(dw);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (windowD != null && windowD.isShowing()) {
                    windowD.dismiss();
                    bbUnon.setVisibility(View.VISIBLE);
                    bbUP.setVisibility(View.GONE);
                }
            }
        });
        brandPopuGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                moreBrand.setText(soncatlist.get(i).getName()); //将选中的控件值赋值给全局变量
                // Changes cat_id for later requests, clears the price sort and restarts at page 1.
                soncatid = soncatlist.get(i).getId();
                zongHeOrder = 0;
                pageindex = 1;
                bbUnon.setVisibility(View.VISIBLE);
                bbUP.setVisibility(View.GONE);
                RequestData();
                if(adapter!=null)
                {
                    adapter.notifyDataSetChanged();
                }
                windowD.dismiss();
            }
        });

    }

    /**
     * Builds a new filter popup each time. Its controls only change fields or the view; nothing is
     * requested until the complete button builds price and calls RequestData. Values such as
     * salesOrderBy, is_new and dwcityIDQuest carry over between openings of the popup.
     */
    private void initShaixuanPop() {
        View view = getLayoutInflater().inflate(R.layout.shaixuan_popu, null);
        edD = (EditText) view.findViewById(R.id.di_price);
        edG = (EditText) view.findViewById(R.id.gao_price);
        LinearLayout clearLl = (LinearLayout) view.findViewById(R.id.clear_Rll);
        LinearLayout compeleLl = (LinearLayout) view.findViewById(R.id.compele_ll);
        final TextView xinpingTv=(TextView)view.findViewById(R.id.xinping_tv);
        xinpingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles is_new between 1 and 0 and colours the label to match.
                if(isnewFlag==0)
                {
                    is_new=1;
                    xinpingTv.setTextColor(Color.parseColor("#34A2FC"));
                    isnewFlag=1;
                }else {
                    is_new=0;
                    xinpingTv.setTextColor(Color.parseColor("#434343"));
                    isnewFlag=0;
                }
            }
        });
        xiaoliangD = (TextView) view.findViewById(R.id.TvD_g);
        xiaoliangG = (TextView) view.findViewById(R.id.TVg_D);
        dingweiName = (TextView) view.findViewById(R.id.dingwei_name);
        dingweiName.setText(dwcity);
        final LinearLayout dingweill = (LinearLayout) view.findViewById(R.id.ll_dingwei);
        LinearLayout chongxinDw = (LinearLayout) view.findViewById(R.id.chongxin_dingwei);
        // A new location client is made on each opening. It only starts when the relocate block is
        // tapped.
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        // The location block always opens in its off look, even when dwcityIDQuest already holds a
        // city.
        dingweill.setBackgroundResource(R.drawable.city_picker_shape_off);

        dingweill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On sends the city id held in dwcityID; off sends "0".
                if (flagdw == 0) {
                    dingweill.setBackgroundResource(R.drawable.city_picker_shape_on);
                    dingweiName.setTextColor(Color.parseColor("#34A2FC"));
                    dwcityIDQuest=dwcityID;
                    flagdw = 1;
                } else {
                    dingweill.setBackgroundResource(R.drawable.city_picker_shape_off);
                    dingweiName.setTextColor(Color.parseColor("#434343"));
                    dwcityIDQuest="0";
                    flagdw = 0;
                }
            }
        });

        chongxinDw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLocationClient.start();
            }
        });

        final LinearLayout linearLayoutCity = (LinearLayout) view.findViewById(R.id.city_pick_onclick);
        linearLayoutCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen city comes back through EventBus to onMessageEvent, not as an
                // activity result.
                Intent intent=new Intent(OrderingListingActivity.this,OrderGoodListXuanzeCityActivity.class);
                intent.putExtra("cityid",dwcityID);
                startActivity(intent);
            }
        });

        windowD = new OrderingListPopuWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        windowD.setFocusable(true);
        windowD.setOutsideTouchable(false);
        windowD.setBackgroundDrawable(new BitmapDrawable());
        RelativeLayout llGv = (RelativeLayout) view.findViewById(R.id.ll_gv);
        llGv.setBackgroundDrawable(new ColorDrawable(Color.argb(0xFF, 0xFF, 0xFF, 0xFF)));

        RelativeLayout ll = (RelativeLayout) view.findViewById(R.id.brand_popuLl);
        ll.getBackground().setAlpha(1);
        Drawable dw = new ColorDrawable(0x80000000);
        ll.setBackgroundDrawable(dw);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (windowD != null && windowD.isShowing()) {
                    windowD.dismiss();
                    bbShaixuanDown.setVisibility(View.VISIBLE);
                    bbShaixuanUP.setVisibility(View.GONE);
                }
            }
        });

        //清空
        clearLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the inputs are cleared; price keeps its old value until complete is tapped.
                edD.setText(null);
                edG.setText(null);
            }
        });
        //从低到高
        xiaoliangD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xiaoliangG.setText("          从高到低");
                xiaoliangG.setTextColor(Color.parseColor("#656565"));
                xiaoliangD.setText("销量:从低到高");
                xiaoliangD.setTextColor(Color.parseColor("#0078CD"));
                // Stored now and sent with the next request, which complete triggers.
                salesOrderBy = 1;
            }
        });
        //从高到低
        xiaoliangG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xiaoliangG.setText("销量:从高到低");
                xiaoliangG.setTextColor(Color.parseColor("#0078CD"));
                xiaoliangD.setText("          从低到高");
                xiaoliangD.setTextColor(Color.parseColor("#656565"));
                salesOrderBy = 2;
            }
        });
        //完成
        compeleLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Empty inputs are kept as empty text, so a low of 100 and an empty high give
              // "100-".
              price=edD.getText().toString().trim()+"-"+edG.getText().toString().trim();
              zongHeOrder = 0;
                pageindex = 1;
                RequestData();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Only the toggle states are reset; is_new and dwcityIDQuest keep the values just
                // sent, so the next opening shows them as off.
                flagdw=0;
                isnewFlag=0;
                windowD.dismiss();
            }
        });

    }

    /**
     * Replaced each time the filter popup is built, and stopped in onDestroy if one was made.
     */
    public LocationClient mLocationClient = null;
    private OrderingListingActivity.MyLocationListener myListener = new OrderingListingActivity.MyLocationListener();

    /**
     * Forwards the located city name to mHandler as message 5, then stops the client, so each tap
     * on relocate gives one fix.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            String city = location.getCity();
            Message message = new Message();
            message.obj = city;
            message.what = 5;
            mHandler.sendMessage(message);
            mLocationClient.stop();
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            // Only logs the hotspot message.
            Log.d(">>S", s);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus so city picks are no longer delivered to this instance, and
        // detaches and stops the location client if one was made.
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        // Cleared only when it still points here, because opening another listing from a banner
        // creates a new instance whose inItView overwrites this field.
        if (_instance == this) {
            _instance = null;
        }
    }
}
