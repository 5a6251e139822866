/*
 * Shows one shop's products in a grid, eight per page, fetched from the server with sort and
 * filter values held in fields. The brand, category and filter popups and the price tab change
 * those fields, set pageindex to 1 and call RequsetData, while the load-more footer raises
 * pageindex until pagecount is passed. RequsetData posts the form on a pool thread and delivers
 * each reply to mHandler as two messages: what 1 carries raw JSON for pagecount and the popup
 * lists, and what 2 carries the parsed products for the grid. Both messages carry querySeq in
 * arg2, so replies to a superseded query are ignored.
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
import java.util.List;

import okhttp3.FormBody;

import utils.AppToast;
import utils.Okhttputils;

/**
 * Shop product list fragment whose views are injected in onCreateView and cleared in
 * onDestroyView.
 */
public class AllGoodFragment extends Fragment {

    /**
     * Holds whichever instance last ran onCreateView. It is cleared when that instance is destroyed,
     * so it can outlive the fragment's view but not the fragment.
     */
    public static AllGoodFragment intance = null;
    @InjectView(R.id.brand_tv)
    TextView brandTv;
    @InjectView(R.id.price_tv)
    TextView priceTv;
    @InjectView(R.id.category_tv)
    TextView categoryTv;
    @InjectView(R.id.screening)
    TextView screening;
    @InjectView(R.id.gv)
    GridView gv;
    @InjectView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @InjectView(R.id.product_up)
    ImageView productUp;
    // 筛选View
    @InjectView(R.id.price_llon)
    LinearLayout priceLlon;
    @InjectView(R.id.price_ll)
    LinearLayout priceLl;
    @InjectView(R.id.price_gaotodi)
    LinearLayout priceGaotodi;
    @InjectView(R.id.price_ditogao)
    LinearLayout priceDitogao;
    /**
     * One-based page number of the latest request. Each filter or sort change sets it back to 1.
     */
    int pageindex = 1;
    /**
     * Raised by every page 1 request. Replies carrying an older value are dropped.
     */
    int querySeq = 0;

    View mView;
    /**
     * Total page count from the latest accepted what 1 reply. It stays 0 until a reply arrives, so
     * a load-more before then moves pageindex to 2, which is above 0, and the footer ends with no
     * more data.
     */
    int pagecount;

    /**
     * Sent as zongHeOrder. It is 0 by default and after the filter popup completes, and the price
     * tab sets it to 1 or 2.
     */
    int zongHeOrder = 0;
    int brandid = 0;//品牌id
    int soncatid = 0;//二级分类
    /**
     * Sent as salesOrderBy. It is 0 until one of the filter popup's two sales labels sets it to 1
     * or 2, and it takes effect only at the next request.
     */
    int salesOrderBy = 0;
    /**
     * Sent as price_qujian. It stays "0" until the filter popup completes, and from then on it is
     * the low and high text joined by "-".
     */
    String price = "0";//最低价-最高价
    /**
     * Alternates between 0 and 1 so that each price tap picks the opposite order from the previous
     * tap.
     */
    int flag = 0;
    /**
     * Read from the host activity's intent in onCreateView and sent with every request.
     */
    String useid, shopid;
    Intent intent;
    //品牌
    GridView brandPopuGv;
    //品牌
    private PopuGridViewAdapter popuGridviewAdapter;
    /**
     * Replaced by each page 1 reply and appended to by later pages. The grid adapter and the item
     * click listener both read it.
     */
    private List<ShopListsBean.DataBean> mlist = new ArrayList<>();

    /**
     * Brand and category lists, replaced by each accepted what 1 reply. The popups read them when
     * they are opened.
     */
    private List<BrandBean.BrandslsBean> blist = new ArrayList<>();
    private List<ShopListsBean.TypelsBean> soncatlist = new ArrayList<>();//二级分类

    /**
     * This class keeps at most one entry here: the brand id picked last.
     */
    public List<CheckBean> list = new ArrayList<>();//储存id

    /**
     * Replaced every time a popup is opened. The dismiss listeners read this field, so they always
     * act on the newest window.
     */
    OrderingListPopuWindow windowD;//商铺首页filter窗口

    TextView xiaoliangD, xiaoliangG;
    private EditText edD, edG;
    OrdingListAdapter adapter;
    private PopuGridViewAdapterM popuGridviewAdapterm;//二级分类的适配器

    /**
     * This class keeps at most one entry here: the category id picked last.
     */
    public List<CheckBean> listSon = new ArrayList<>();//储存二级分类 id

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * The local mView shadows the field of the same name. Injection must run before RequsetData
     * and before the footer setup, because both use the injected views. Publishing intance here
     * makes this instance the one other code reaches.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.shopindex_allgood_fragment, container, false);
        intance = this;
        ButterKnife.inject(this, mView);
        intent = getActivity().getIntent();
        useid = intent.getStringExtra("userid");
        shopid = intent.getStringExtra("shop_id");
        // The intent extra named "brandid" seeds soncatid, so the first request already sends it
        // as cat_id. A missing extra gives 0.
        soncatid = intent.getIntExtra("brandid", 0);
        RequsetData();//网络请求

        //RefreshFooter:传统的上拉加载更多分页式加载
        smartRefreshLayout.setEnableRefresh(false);
        // Pull-to-refresh is off, so the footer's load-more is the only gesture that fetches data.
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Runs 1 s after the pull. The footer is finished when the page arrives or fails.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With pagecount 3, two pulls request pages 2 and 3. A third pull raises
                        // pageindex to 4 and ends the footer with no more data, without sending a
                        // request.
                        pageindex++;
                        if (pageindex > pagecount) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            RequsetData();
                        }
                    }
                }, 1000);
            }
        });
        return mView;
    }

    /**
     * Sends one request built from the current field values. A page 1 request starts a new query
     * by raising querySeq and clearing the footer's no-more-data state, so paging works again
     * after a filter change. seq and page are captured at call time, so the replies stay tagged
     * with the query that asked for them even if the fields change before the replies arrive.
     */
    public void RequsetData() {
        if (pageindex == 1) {
            querySeq++;
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setNoMoreData(false);
            }
        }
        final int seq = querySeq;
        // The page size is fixed at 8. The brand, category, order and price fields go out as they
        // are now, so each change must be made before this call.
        final FormBody body = new FormBody.Builder()
                .add("page", String.valueOf(pageindex))
                .add("tpagesize", "8")
                .add("user_id", useid).add("shop_id", shopid)
                .add("brand_id", "" + brandid).
                        add("cat_id", "" + soncatid).
                        add("zongHeOrder", "" + zongHeOrder).
                        add("salesOrderBy", "" + salesOrderBy)
                .add("price_qujian", price)
                .build();
        ThreadPool pool = new ThreadPool();
        final int page = pageindex;
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks the pool thread until the server replies. An IOException skips both
                    // messages and runs the failure branch below.
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.Productlist, body);
                    Message message = new Message();
                    message.obj = jsonString;
                    message.what = 1;
                    message.arg2 = seq;
                    // Sent straight from the worker thread. The handler uses it to update
                    // pagecount and the lists that feed the brand and category popups.
                    mHandler.sendMessage(message);
                    // Once the fragment is detached, only what 1 is sent and the grid is left
                    // unchanged.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The product array under "data" is parsed on the UI thread, and
                                // the result is then passed through the handler so that the same
                                // sequence check applies to it.
                                String data = JSONObject.parseObject(jsonString).getString("data");
                                List<ShopListsBean.DataBean> datas = new ArrayList<>();
                                datas = JSONArray.parseArray(data, ShopListsBean.DataBean.class);
                                Message message = new Message();
                                message.what = 2;
                                message.obj = datas;
                                // arg1 carries the requested page, which tells the handler whether
                                // to replace the list or append to it.
                                message.arg1 = page;
                                message.arg2 = seq;
                                mHandler.sendMessage(message);
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Posted to the handler's thread because this branch touches pageindex and
                    // views.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // This rolls back a failed load-more. If page 3 fails, pageindex goes
                            // from 3 to 2, so the next pull asks for page 3 again. min keeps a
                            // lower value set in the meantime by a filter reset, so 1 stays 1.
                            if (page > 1) {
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
     * After reset the injected fields are null, and the handler's gv check relies on that when a
     * late reply arrives.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * The no-argument Handler runs its messages on the looper of the thread that creates the
     * fragment.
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
                case 1:
                    String jsonString = (String) msg.obj;
                    // Every accepted what 1 reply overwrites pagecount and both popup lists,
                    // including replies for pages after the first.
                    pagecount = JSONObject.parseObject(jsonString).getInteger("pagecount");
                    String typels = JSONObject.parseObject(jsonString).getString("typels");
                    soncatlist = JSONArray.parseArray(typels, ShopListsBean.TypelsBean.class);
                    String brandsls = JSONObject.parseObject(jsonString).getString("brandsls");
                    blist = JSONArray.parseArray(brandsls, BrandBean.BrandslsBean.class);
                    break;
                case 2:
                    // Nothing is shown once the view is gone.
                    if (gv == null) {
                        break;
                    }
                    // Ends the footer animation for both first-page and appended replies.
                    smartRefreshLayout.finishLoadMore();
                    // arg1 is the page the request asked for. Page 1 builds a fresh adapter over
                    // the new list. Later pages append to mlist and only notify the existing
                    // adapter.
                    if (msg.arg1 == 1) {
                        mlist = (List<ShopListsBean.DataBean>) msg.obj;
                        adapter = new OrdingListAdapter(mlist, getContext());
                        gv.setAdapter(adapter);
                    } else {
                        mlist.addAll((List<ShopListsBean.DataBean>) msg.obj);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // The empty-state image appears only when page 1 comes back empty. An empty
                    // later page hides it, because the earlier items are still listed.
                    if (mlist.size() == 0 && msg.arg1 == 1) {
                        productUp.setVisibility(View.VISIBLE);
                    } else {
                        productUp.setVisibility(View.GONE);
                    }
                    // The listener is set again on every reply. It reads the mlist field at tap
                    // time, so the position indexes the list currently shown.
                    gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            if (mlist != null && mlist.size() > 0) {
                                String goodid = mlist.get(i).getId();
                                Intent go = new Intent(getContext(), ThirdProduDetailActivity.class);
                                go.putExtra("good_id", goodid);
                                startActivity(go);
                            }

                        }
                    });
                    break;


            }


        }
    };

    /**
     * Each tab marks itself selected and the other three unselected. The price tab shows priceLlon
     * and hides priceLl, and the other tabs do the reverse. The brand, category and filter tabs
     * each build a new popup and show it below the tapped tab.
     */
    @OnClick({R.id.brand_tv, R.id.price_tv, R.id.category_tv, R.id.screening})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // 品牌
            case R.id.brand_tv:

                brandTv.setSelected(true);
                priceTv.setSelected(false);
                categoryTv.setSelected(false);
                screening.setSelected(false);


                priceLlon.setVisibility(View.GONE);
                priceLl.setVisibility(View.VISIBLE);

                InBrandPopu();//添加popu
                windowD.showAsDropDown(view);

                break;

            // 价格
            case R.id.price_tv:

                brandTv.setSelected(false);
                priceTv.setSelected(true);
                categoryTv.setSelected(false);
                screening.setSelected(false);


                priceLlon.setVisibility(View.VISIBLE);
                priceLl.setVisibility(View.GONE);

                //价格请求数据，每次点击切换排序方向
                if (flag == 0) {
                    // The first tap sends zongHeOrder 1 and shows priceDitogao, and the next tap
                    // sends 2 and shows priceGaotodi. The brand, category, sales and price fields
                    // are kept, so the new order applies on top of them.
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

            // 分类
            case R.id.category_tv:

                //分类删选
                brandTv.setSelected(false);
                priceTv.setSelected(false);
                categoryTv.setSelected(true);
                screening.setSelected(false);


                priceLlon.setVisibility(View.GONE);
                priceLl.setVisibility(View.VISIBLE);
                IncatePopu();
                windowD.showAsDropDown(view);
                break;

            // 筛选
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

    //筛选
    private void InSaixuanPopu() {
        // Builds the filter popup. The sales labels only set salesOrderBy, and nothing is
        // requested until the complete button is tapped.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.shaixuan_popu, null);
        edD = (EditText) mView.findViewById(R.id.di_price);
        edG = (EditText) mView.findViewById(R.id.gao_price);
        LinearLayout clearLl = (LinearLayout) mView.findViewById(R.id.clear_Rll);
        LinearLayout compeleLl = (LinearLayout) mView.findViewById(R.id.compele_ll);
        xiaoliangD = (TextView) mView.findViewById(R.id.TvD_g);
        xiaoliangG = (TextView) mView.findViewById(R.id.TVg_D);

        windowD = new OrderingListPopuWindow(mView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置可以获取焦点
        windowD.setFocusable(true);
        windowD.setOutsideTouchable(false);
        // 设置弹出窗体的背景
        windowD.setBackgroundDrawable(new BitmapDrawable());
        RelativeLayout llGv = (RelativeLayout) mView.findViewById(R.id.ll_gv);
        // Opaque white behind the popup's content.
        llGv.setBackgroundDrawable(new ColorDrawable(Color.argb(0xff, 0xff, 0xff, 0xff)));
        RelativeLayout ll = (RelativeLayout) mView.findViewById(R.id.brand_popuLl);
        ll.getBackground().setAlpha(1);
        // ARGB color with alpha 0x80, which gives a half-transparent black layer that dims the
        // screen around the content.
        ColorDrawable dw = new ColorDrawable(0x80000000);
        ll.setBackgroundDrawable(dw);

        //点击暗色区域窗口消失
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (windowD != null && windowD.isShowing()) {
                    windowD.dismiss();
                }
            }
        });

        //价格区间
        clearLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edD.setText(null);
                edG.setText(null);
            }
        });
        //销量
        xiaoliangD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xiaoliangG.setText("          从高到低");
                xiaoliangG.setTextColor(Color.parseColor("#656565"));
                xiaoliangD.setText("销量:从低到高");

                xiaoliangD.setTextColor(Color.parseColor("#0078CD"));
                // Only records the choice. The request is sent by the complete button.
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
        //完成筛选
        compeleLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                windowD.dismiss();
                // For example, "100" and "500" give "100-500". Two blank fields give "-", which
                // differs from the initial "0".
                price = edD.getText().toString().trim() + "-" + edG.getText().toString().trim();

                // Resets the price-tab order to 0 but leaves flag unchanged, so the next price tap
                // continues its alternation from where it stopped.
                zongHeOrder = 0;
                pageindex = 1;
                RequsetData();//价格和销量一起传

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    //分类
    private void IncatePopu() {
        // Builds the category popup from the current soncatlist. Unlike the other two builders, it
        // inflates into a local view and leaves the mView field unchanged.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.shopindex_brand_popu, null);
        brandPopuGv = (GridView) view.findViewById(R.id.brand_popuGv);
        popuGridviewAdapterm = new PopuGridViewAdapterM(getContext(), soncatlist);
        brandPopuGv.setAdapter(popuGridviewAdapterm);

        TextView cancle_tv = (TextView) view.findViewById(R.id.cancle_tv);
        windowD = new OrderingListPopuWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置可以获取焦点
        windowD.setFocusable(true);
        windowD.setOutsideTouchable(false);
        // 设置弹出窗体的背景
        windowD.setBackgroundDrawable(new BitmapDrawable());
        LinearLayout llGv = (LinearLayout) view.findViewById(R.id.ll_gv);
        llGv.setBackgroundDrawable(new ColorDrawable(Color.argb(0xff, 0xff, 0xff, 0xff)));
        RelativeLayout ll = (RelativeLayout) view.findViewById(R.id.brand_popuLl);
        ll.getBackground().setAlpha(1);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        ll.setBackgroundDrawable(dw);

        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                windowD.dismiss();
            }
        });

        //点击暗色区域窗口消失
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (windowD != null && windowD.isShowing()) {
                    windowD.dismiss();
                }
            }
        });

        brandPopuGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes the soncatlist field as it is at tap time. The pick starts
                // a new page 1 query that keeps the current brand, order and price fields.
                soncatid = soncatlist.get(i).getId();
                if (listSon.size() > 0) {
                    listSon.clear();
                }
                listSon.add(new CheckBean(soncatid));
                pageindex = 1;
                RequsetData();//联网请求数据
                windowD.dismiss();
            }
        });

    }

    //选择品牌
    private void InBrandPopu() {
        // Builds the brand popup from the current blist, following the same layout and dismiss
        // rules as the category popup.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.shopindex_brand_popu, null);
        brandPopuGv = (GridView) mView.findViewById(R.id.brand_popuGv);
        popuGridviewAdapter = new PopuGridViewAdapter(getContext(), blist);
        brandPopuGv.setAdapter(popuGridviewAdapter);
        windowD = new OrderingListPopuWindow(mView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置可以获取焦点
        windowD.setFocusable(true);
        windowD.setOutsideTouchable(false);
        // 设置弹出窗体的背景
        windowD.setBackgroundDrawable(new BitmapDrawable());

        TextView cancle_tv = (TextView) mView.findViewById(R.id.cancle_tv);
        LinearLayout llGv = (LinearLayout) mView.findViewById(R.id.ll_gv);
        llGv.setBackgroundDrawable(new ColorDrawable(Color.argb(0xff, 0xff, 0xff, 0xff)));
        RelativeLayout brandRl = (RelativeLayout) mView.findViewById(R.id.brand_popuLl);
        brandRl.getBackground().setAlpha(1);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        brandRl.setBackgroundDrawable(dw);

        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                windowD.dismiss();
            }
        });
        //点击暗色区域窗口消失
        brandRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (windowD != null && windowD.isShowing()) {
                    windowD.dismiss();
                }
            }
        });
        brandPopuGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //品牌点击事件
                brandid = blist.get(position).getId();//获取品牌id
                // Clearing before the add keeps only the latest brand id in list.
                if (list.size() > 0) {
                    list.clear();
                }


                list.add(new CheckBean(brandid));
                // Starts a new page 1 query that keeps the current category, order and price
                // fields.
                pageindex = 1;
                RequsetData();//联网请求数据
                windowD.dismiss();


            }
        });
    }

    /**
     * Clears the selected state of all four tabs. This runs before onDestroyView, so the injected
     * views are still set.
     */
    @Override
    public void onStop() {
        super.onStop();

        brandTv.setSelected(false);
        priceTv.setSelected(false);
        categoryTv.setSelected(false);
        screening.setSelected(false);
    }

    /**
     * Clears intance only while it still points at this instance, so a newer instance that has
     * already run onCreateView keeps its reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (intance == this) {
            intance = null;
        }
    }
}
