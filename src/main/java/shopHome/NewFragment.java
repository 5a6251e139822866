/*
 * Shows a shop's product grid, paged and filtered by brand, subcategory, price range, sales order
 * and price sort chosen through a tab bar and pop-up windows. Each filter or sort change sets
 * pageindex to 1 and calls RequsetData, which posts all current filter fields to the product list
 * endpoint on a pool thread. A reply reaches mHandler as two messages: raw JSON (what 1) refreshes
 * the page count and the brand and subcategory options, then parsed products (what 2) replace or
 * extend the grid. querySeq tags each request so replies from an earlier query are dropped, and
 * load-more advances pageindex until it passes pagecount. The brand and category pop-ups show the
 * option lists delivered by the latest what-1 reply.
 */
package shopHome;

import Keys.NetRequestUrl;

import adapter.OrdingListAdapter;
import adapter.shopIndexAdapter.CheckBean;
import adapter.PopuGridViewAdapter;
import adapter.PopuGridViewAdapterM;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import dalmeVia.OrderingListPopuWindow;
import dalmeVia.ThirdProduDetailActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.FormBody;

import utils.AppToast;
import utils.Okhttputils;

public class NewFragment extends Fragment {


    /**
     * Set in onCreateView, so it holds the most recently created view's fragment. Cleared when that
     * fragment is destroyed.
     */
    public static NewFragment intance;

    @InjectView(R.id.gv)
    GridView gv;

    @InjectView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;


    //价格排序时显示
    @InjectView(R.id.price_llon)
    LinearLayout priceLlon;
    //其他筛选时显示
    @InjectView(R.id.price_ll)
    LinearLayout priceLl;
    //按价格从高到低
    @InjectView(R.id.price_gaotodi)
    LinearLayout priceGaotodi;
    //按价格从低到高
    @InjectView(R.id.price_ditogao)
    LinearLayout priceDitogao;

    /**
     * These tab views are looked up by hand in onCreateView and not injected; onViewClicked reads
     * them to switch the selected tab.
     */
    TextView brandTv;
    TextView priceTv;
    TextView categoryTv;

    TextView screening;

    @InjectView(R.id.product_up)
    ImageView productUp;


    /**
     * One-based page sent to the server; load-more raises it before comparing with pagecount, and
     * a failed later page lowers it again.
     */
    int pageindex = 1;
    /**
     * Raised by every page 1 request. Replies carrying an older value are dropped.
     */
    int querySeq = 0;

    /**
     * Rebuilt on every page-1 reply; later pages only notify it.
     */
    OrdingListAdapter adapter;
    //总页面数

    int  pagecount ;
    //按商品综合排序
    int zongHeOrder = 0;
    //品牌分类
    int brandid = 0;
    //品类商品id
    int soncatid = 0;
    //按销量排序 1从低到高 2从高到低
    int salesOrderBy = 0;
    //标记价格区间
    String price = "0";

    /**
     * Toggles the price tab: 0 means the next press sends ascending order (zongHeOrder 1), 1 means
     * descending (zongHeOrder 2).
     */
    int flag = 0;

    /**
     * Read once from the activity's intent extras "userid" and "shop_id" and sent with every
     * request.
     */
    String useid;
    String shopid;
    Intent intent;

    /**
     * Products on screen; a page-1 reply replaces it with the parsed list and later pages append,
     * and item clicks index into it by grid position.
     */
    private List<ShopListsBean.DataBean> mlist = new ArrayList<>();
    /**
     * Brand options from the latest what-1 reply, shown by the brand pop-up.
     */
    private List<BrandBean.BrandslsBean> blist = new ArrayList<>();
    /**
     * Subcategory options from the latest what-1 reply, shown by the category pop-up.
     */
    private List<ShopListsBean.TypelsBean> soncatlist = new ArrayList<>();

    View mView;
    /**
     * Only one pop-up is kept; each tab press builds a new window and overwrites this reference.
     */
    OrderingListPopuWindow windowD;
    private EditText edD;
    private EditText edG;
    /**
     * Sales-order labels in the screening pop-up; tapping one highlights it and sets salesOrderBy,
     * which is only sent on the next request.
     */
    TextView xiaoliangD;
    TextView xiaoliangG;
    /**
     * Holds at most the last chosen brand id, as it is cleared before each add.
     */
    public List<CheckBean> list = new ArrayList<>();
    //子分类列表
    public List<CheckBean> listSon = new ArrayList<>();
    /**
     * Grid inside whichever brand or category pop-up was built last.
     */
    GridView brandPopuGv;
    private PopuGridViewAdapterM popuGridviewAdapterm;
    private PopuGridViewAdapter popuGridviewAdapter;

    /**
     * Sent as is_new; starts at 1 and is set to 0 by every sort or filter, and only the screening
     * clear button sets it back to 1.
     */
    int is_new=1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shopindex_new_fragment,container,false);
        // Injection must come before anything below touches smartRefreshLayout or the other
        // injected fields.
        ButterKnife.inject(this,view);
        // Published before the first request so outside callers can reach this fragment as soon as
        // its view exists.
        intance = this;
        screening = (TextView) view.findViewById(R.id.screening);
        categoryTv = (TextView) view.findViewById(R.id.category_tv);
        priceTv = (TextView) view.findViewById(R.id.price_tv);
        brandTv = (TextView) view.findViewById(R.id.brand_tv);
        intent = getActivity().getIntent();
        useid = intent.getStringExtra("userid");
        shopid = intent.getStringExtra("shop_id");

        // First load uses the defaults: page 1, no brand, category or price filter, is_new 1.
        RequsetData();
        // Pull-to-refresh is off; only the load-more footer drives paging.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Waits 1000 ms before fetching. Example: pagecount 3 and page 3 shown, the next
                // pull makes pageindex 4, which is over 3, so the footer shows no more data and no
                // request is sent.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageindex++;
                        if (pageindex  >pagecount){
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            // The footer is finished when the page arrives or fails.
                            RequsetData();
                        }


                    }
                }, 1000);
            }
        });
        return view;
    }

    /**
     * Filter fields persist across calls, so brand, subcategory, price and sales order combine
     * until changed.
     */
    public void RequsetData() {
        // A page-1 request starts a new query: raising querySeq invalidates replies still in
        // flight, and clearing no-more-data lets the footer load again after a filter change.
        if (pageindex == 1) {
            querySeq++;
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setNoMoreData(false);
            }
        }
        // Captured so the reply can be matched against querySeq when it arrives.
        final int seq = querySeq;
        FormBody body = new FormBody.Builder()
                .add("page", String.valueOf(pageindex))
                .add("tpagesize", "8")
                .add("user_id", useid)
                .add("shop_id", shopid)
                .add("brand_id", "" + brandid)
                .add("cat_id", "" + soncatid)
                .add("zongHeOrder", "" + zongHeOrder)
                .add("salesOrderBy", "" + salesOrderBy)
                .add("price_qujian", price)
                .add("is_new", String.valueOf(is_new))
                .build();

        ThreadPool pool = new ThreadPool();
        // Captured because pageindex may change before the reply comes back; the handler needs the
        // page this request asked for.
        final int page = pageindex;
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks the pool thread. On IOException no message is sent, so the grid keeps
                    // its old contents and a network error is shown; a failed later page is asked
                    // for again on the next pull.
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.Productlist, body);
                    // The what-1 message carries the raw JSON so the handler can read page count
                    // and option lists.
                    Message message = new Message();
                    message.obj = jsonString;

                    message.what = 1;
                    message.arg2 = seq;
                    mHandler.sendMessage(message);

                    // Products are parsed on the UI thread and sent as a what-2 message; if the
                    // fragment has no activity by then, only the what-1 message is sent and the
                    // grid is left unchanged.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String data = JSONObject.parseObject(jsonString).getString("data");
                                List<ShopListsBean.DataBean> datas = new ArrayList<>();
                                datas = JSONArray.parseArray(data, ShopListsBean.DataBean.class);
                                Message message = new Message();
                                message.what = 2;
                                message.obj = datas;
                                // arg1 tells the handler whether to replace (page 1) or append,
                                // and arg2 is the query tag.
                                message.arg1 = page;
                                message.arg2 = seq;
                                mHandler.sendMessage(message);

                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Failure handling is posted to mHandler so it runs on the UI thread; these
                    // runnables are not filtered by querySeq.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (page > 1) {
                                // Rolls the page back so the next pull asks for it again. Example:
                                // page 3 fails, pageindex 3 becomes 2, and the next pull raises it
                                // to 3. Math.min keeps a filter reset to 1 made in the meantime
                                // from being raised to 2.
                                pageindex = Math.min(pageindex, page - 1);
                            }
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishLoadMore();
                            }
                            if (getActivity() != null) {
                                AppToast.makeShortToast(getActivity(), "网络异常,请稍后重试");
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Built with no Looper, so it handles messages on the thread that created the fragment, which
     * is the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies of an earlier query are dropped.
            if (msg.arg2 != querySeq) {
                return;
            }
            switch (msg.what) {
                case 1: {
                    String jsonString = (String) msg.obj;
                    // Every accepted reply, not only page 1, refreshes pagecount and replaces both
                    // option lists.
                    pagecount = JSONObject.parseObject(jsonString).getInteger("pagecount");
                    String typels = JSONObject.parseObject(jsonString).getString("typels");
                    soncatlist = JSONArray.parseArray(typels,ShopListsBean.TypelsBean.class);

                    String brandsls = JSONObject.parseObject(jsonString).getString("brandsls");

                    blist = JSONArray.parseArray(brandsls,BrandBean.BrandslsBean.class);

                }
                break;

                case 2: {

                    // Nothing is shown once the view is gone.
                    if (gv == null) {
                        break;
                    }
                    // Ends the footer's loading state for the page that just arrived.
                    smartRefreshLayout.finishLoadMore();
                    // arg1 is the page the request asked for.
                    if (msg.arg1 == 1) {
                        // A new adapter on page 1 makes the grid start over with the new query's
                        // results.
                        mlist = (List<ShopListsBean.DataBean>) msg.obj;
                        adapter = new OrdingListAdapter(mlist, getContext());
                        gv.setAdapter(adapter);
                    } else {
                        mlist.addAll((Collection<? extends ShopListsBean.DataBean>) msg.obj);
                        if (adapter != null){
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // The empty-result image shows only when page 1 comes back empty; any other
                    // reply hides it and sets the item click listener.
                    if (mlist.size() == 0&&msg.arg1 == 1 ){

                        productUp.setVisibility(View.VISIBLE);
                    }else {
                        productUp.setVisibility(View.GONE);

                    gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                            // The list is read at click time, so a click lands on the product
                            // currently at that position.
                            if (mlist != null && mlist.size() > 0) {
                                String goodid = mlist.get(i).getId();
                                Intent go = new Intent(getContext(), ThirdProduDetailActivity.class);
                                go.putExtra("good_id", goodid);

                                startActivity(go);
                            }
                        }
                    });
                    }
                }

            }
        }
    };


    /**
     * ButterKnife.reset nulls the injected fields; mHandler's gv null check relies on this to skip
     * replies that arrive after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * intance is cleared only when it still points at this fragment, so a newer fragment's
     * reference survives an older one being destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (intance == this) {
            intance = null;
        }
    }



    /**
     * Each tab marks itself selected and the others unselected; the price tab requests
     * immediately, while the other three open a pop-up that requests only on a choice.
     */
    @OnClick({R.id.brand_tv, R.id.price_tv, R.id.category_tv, R.id.screening})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.brand_tv:
                brandTv.setSelected(true);
                priceTv.setSelected(false);
                categoryTv.setSelected(false);
                screening.setSelected(false);
                // Shows the general strip in place of the price-direction strip.
                priceLlon.setVisibility(View.GONE);
                priceLl.setVisibility(View.VISIBLE);

                // The brand pop-up is rebuilt on every press so it shows the current blist.
                InBrandPopu();
                windowD.showAsDropDown(view);
                break;
            //价格排序，每次点击切换升降序
            case R.id.price_tv:

                brandTv.setSelected(false);
                priceTv.setSelected(true);
                categoryTv.setSelected(false);
                screening.setSelected(false);
                priceLlon.setVisibility(View.VISIBLE);
                priceLl.setVisibility(View.GONE);
                is_new = 0;
                // Example: first press sends zongHeOrder 1 (ascending arrow shown) and sets flag
                // to 1; second press sends 2 (descending) and sets flag back to 0.
                if (flag == 0) {
                    priceDitogao.setVisibility(View.VISIBLE);
                    priceGaotodi.setVisibility(View.GONE);
                    zongHeOrder = 1;
                    pageindex = 1;
                    RequsetData();
                    flag = 1;
                } else {
                    priceGaotodi.setVisibility(View.VISIBLE);
                    priceDitogao.setVisibility(View.GONE);
                    zongHeOrder = 2;
                    pageindex = 1;
                    RequsetData();
                    flag = 0;
                }

                break;
            case R.id.category_tv:
                brandTv.setSelected(false);
                priceTv.setSelected(false);
                categoryTv.setSelected(true);
                screening.setSelected(false);
                priceLlon.setVisibility(View.GONE);
                priceLl.setVisibility(View.VISIBLE);

                IncatePopu();

                windowD.showAsDropDown(view);
                break;
            case R.id.screening:
                brandTv.setSelected(false);
                priceTv.setSelected(false);
                categoryTv.setSelected(false);
                screening.setSelected(true);
                priceLlon.setVisibility(View.GONE);
                priceLl.setVisibility(View.VISIBLE);
                InSaixuanPopu();

                windowD.showAsDropDown(view);

                break;
        }
    }

    /**
     * Builds the screening pop-up with a price range, sales order choice, clear and submit;
     * nothing is requested until submit is tapped.
     */
    private void InSaixuanPopu() {

        mView = LayoutInflater.from(getContext()).inflate(R.layout.shaixuan_popu, null);
        edD = (EditText) mView.findViewById(R.id.di_price);
        edG = (EditText) mView.findViewById(R.id.gao_price);
        LinearLayout clearLl = (LinearLayout) mView.findViewById(R.id.clear_Rll);
        LinearLayout compeleLl = (LinearLayout) mView.findViewById(R.id.compele_ll);
        xiaoliangD = (TextView) mView.findViewById(R.id.TvD_g);
        xiaoliangG = (TextView) mView.findViewById(R.id.TVg_D);

        windowD = new OrderingListPopuWindow(mView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        windowD.setFocusable(true);

        windowD.setOutsideTouchable(false);

        windowD.setBackgroundDrawable(new BitmapDrawable());
        RelativeLayout llGv = (RelativeLayout) mView.findViewById(R.id.ll_gv);
        llGv.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255, 255, 255)));

        RelativeLayout ll = (RelativeLayout) mView.findViewById(R.id.brand_popuLl);

        // The backdrop is given a semi-transparent black color just below, dimming the screen
        // behind the pop-up's content.
        ll.getBackground().setAlpha(1);

        ColorDrawable dw = new ColorDrawable(0x80000000);

        ll.setBackgroundDrawable(dw);

        // Tapping the dimmed backdrop closes the pop-up without applying anything.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if (windowD != null && windowD.isShowing()){
                   windowD.dismiss();
               }
            }
        });

        // Clear sets is_new back to 1 and empties the price fields but leaves price and
        // salesOrderBy as they were and sends no request.
        clearLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                is_new=1;
                edD.setText(null);
                edG.setText(null);
            }
        });
        xiaoliangD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xiaoliangG.setText("          从高到低");
                xiaoliangG.setTextColor(Color.parseColor("#656565"));
                xiaoliangD.setText("销量:从低到高");
                xiaoliangD.setTextColor(Color.parseColor("#0078CD"));
                salesOrderBy = 1;
            }
        });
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
        compeleLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                windowD.dismiss();
                // Joins the two fields as low-high, for example "100-500"; with both empty it
                // sends "-". zongHeOrder 0 drops any price-tab sort.
                price =edD.getText().toString().trim()+"-"+edG.getText().toString().trim();
                zongHeOrder = 0;
                pageindex = 1;
                is_new = 0;
                RequsetData();
                if (adapter != null){
                    adapter.notifyDataSetChanged();
                }

            }
        });


    }

    /**
     * Builds the category pop-up from soncatlist; choosing an item filters by that subcategory and
     * reloads from page 1.
     */
    private void IncatePopu() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.shopindex_brand_popu, null);
        brandPopuGv = (GridView) view.findViewById(R.id.brand_popuGv);

        popuGridviewAdapterm = new PopuGridViewAdapterM(getContext(), soncatlist);
        brandPopuGv.setAdapter(popuGridviewAdapterm);
        TextView cancle_tv = (TextView) view.findViewById(R.id.cancle_tv);
        windowD = new OrderingListPopuWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        windowD.setFocusable(true);

        windowD.setOutsideTouchable(false);

        windowD.setBackgroundDrawable(new BitmapDrawable());
        LinearLayout llGv = (LinearLayout) view.findViewById(R.id.ll_gv);
        llGv.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255, 255, 255)));

        RelativeLayout ll = (RelativeLayout) view.findViewById(R.id.brand_popuLl);

        ll.getBackground().setAlpha(1);

        ColorDrawable dw = new ColorDrawable(0x80000000);

        ll.setBackgroundDrawable(dw);

        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowD.dismiss();
            }
        });
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (windowD != null && windowD.isShowing()){
                    windowD.dismiss();
                }
            }
        });
        brandPopuGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The chosen id stays in soncatid for all later requests, combined with any brand
                // or price filter.
                soncatid = soncatlist.get(i).getId();
                //先清空List集合
                is_new = 0;
                if (listSon.size()>0){
                    listSon.clear();
                }
                // listSon holds only the last chosen subcategory id.
                listSon.add(new CheckBean(soncatid));
                pageindex = 1;
                RequsetData();
                windowD.dismiss();
            }
        });
    }


    /**
     * Builds the brand pop-up from blist; choosing an item filters by that brand and reloads from
     * page 1.
     */
    private void InBrandPopu() {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.shopindex_brand_popu, null);

        brandPopuGv = (GridView) mView.findViewById(R.id.brand_popuGv);


        popuGridviewAdapter = new PopuGridViewAdapter(getContext(), blist);
        brandPopuGv.setAdapter(popuGridviewAdapter);

        windowD = new OrderingListPopuWindow(mView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        windowD.setFocusable(true);

        windowD.setOutsideTouchable(false);

        windowD.setBackgroundDrawable(new BitmapDrawable());
        TextView cancle_tv = (TextView) mView.findViewById(R.id.cancle_tv);
        LinearLayout llGv = (LinearLayout) mView.findViewById(R.id.ll_gv);
        llGv.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255, 255, 255)));

        RelativeLayout brandRl = (RelativeLayout) mView.findViewById(R.id.brand_popuLl);

        brandRl.getBackground().setAlpha(1);

        ColorDrawable dw = new ColorDrawable(0x80000000);

        brandRl.setBackgroundDrawable(dw);
        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowD.dismiss();
            }
        });
        brandRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (windowD != null && windowD.isShowing()){
                    windowD.dismiss();
                }
            }
        });
        brandPopuGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen id stays in brandid for all later requests until another brand is
                // picked.
                brandid = blist.get(position).getId();
                if (list.size()>0){
                    list.clear();
                }
                list.add(new CheckBean(brandid));
                is_new = 0;
                pageindex = 1;
                // Requests before dismissing; the reply still updates the grid after the pop-up
                // closes.
                RequsetData();
                windowD.dismiss();
            }
        });
    }
}
