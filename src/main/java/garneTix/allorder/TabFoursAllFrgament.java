/*
 * Shows a paged, expandable list of orders, fetched from the order-list endpoint with a fixed
 * status value. Requests run on a worker thread, and their results reach the views through
 * mHandler on the main thread. initData snapshots pageindex and posts the request. It then sends
 * the page count as message 4, followed by the parsed orders as message 1 or an empty result as
 * message 11. Pull-to-refresh and onResume restart at page 1, while load-more advances pageindex
 * until it passes pagecount. A local broadcast carrying an order id starts confirmReceipt, whose
 * success sends message 20 to reload page 1.
 */
package garneTix.allorder;

import Keys.HttpUrls;
import Keys.NetRequestUrl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import beanUtils.ShopDel;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.HomeActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import garneTix.allorder.orderAdapter.NewOrderBean;
import garneTix.allorder.orderAdapter.NewOrderListfourAdapter;

import okhttp3.FormBody;

import syteNo.NewOrderContentActivity;

import utils.AppToast;
import utils.Okhttputils;

public class TabFoursAllFrgament extends Fragment {
    private View mView;

    @InjectView(R.id.myorder_null)
    ImageView myorderNull;
    @InjectView(R.id.order_expandableListView)
    ExpandableListView orderExpandableListView;
    @InjectView(R.id.order_ll)
    LinearLayout orderLl;
    @InjectView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * pageindex is the next page to request and starts at 1. It is changed only on the main
     * thread, in handler messages, posted runnables and onResume. The worker reads a copy taken in
     * initData.
     */
    private int pageindex = 1;
    /**
     * pagecount holds the total number of pages last reported by the server. It is 0 until the
     * first response arrives, so a load-more before then ends at once with no more data.
     */
    private int pagecount;
    /**
     * bean backs the adapter. A page-1 result replaces it, and later pages append to it in place.
     */
    private List<NewOrderBean.OrderBean> bean;
    private NewOrderListfourAdapter adapter;
    private String useid;
    /**
     * shop is read from the host activity's intent, defaulting to 0, and is sent unchanged as the
     * shop form field.
     */
    int shop;

    /**
     * Turns an order_confirm4 broadcast into message 6, so the confirmation starts from the
     * handler. The oid extra is wrapped in a ShopDel and read back later with getGood_id.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (HttpUrls.order_confirm4.equals(intent.getAction())) {
                String oid = intent.getStringExtra("oid");
                Message msg = new Message();
                msg.what = 6;
                msg.obj = new ShopDel(oid);
                mHandler.sendMessage(msg);
            }
        }
    };
    /**
     * Built with the looper of the thread that constructs the fragment, so views are touched here.
     * Message codes: 20 reloads page 1; 1 delivers orders, with arg1 set to their page; 4 stores
     * pagecount; 6 confirms receipt; 11 reports an empty result, with arg1 set to its page.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 20:
                    pageindex = 1;
                    initData();
                    break;
                case 1:
                    // A response can arrive after onDestroyView has reset the injected views.
                    // Returning early avoids touching null views.
                    if (orderExpandableListView == null) {
                        break;
                    }
                    // arg1 is the page the data was requested for, not the current pageindex. A
                    // page-1 response therefore always replaces the list, even if pageindex moved
                    // on while it was in flight.
                    if (msg.arg1 == 1) {
                        orderLl.setVisibility(View.GONE);
                        orderExpandableListView.setVisibility(View.VISIBLE);
                        bean = (List<NewOrderBean.OrderBean>) msg.obj;
                        if (bean.size() > 0) {
                            adapter = new NewOrderListfourAdapter(getContext(), bean);
                            orderExpandableListView.setAdapter(adapter);
                        }
                    } else {
                        bean.addAll((List<NewOrderBean.OrderBean>) msg.obj);
                        adapter.notifyDataSetChanged();
                    }
                    // Every group is expanded after each update, including newly appended ones.
                    // Group clicks are consumed, so users cannot expand groups themselves.
                    for (int i = 0; i < bean.size(); i++) {
                        orderExpandableListView.expandGroup(i);
                    }

                    break;
                case 4:
                    pagecount = msg.arg1;
                    break;
                case 6:
                    ShopDel del = (ShopDel) msg.obj;
                    confirmReceipt(del);
                    break;
                case 11:
                    // Only an empty first page switches to the empty-state layout. An empty later
                    // page leaves the orders already shown in place.
                    if (msg.arg1 == 1 && orderLl != null) {
                        orderLl.setVisibility(View.VISIBLE);
                        orderExpandableListView.setVisibility(View.GONE);
                    }
                    break;

            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.neworder_lvt, container, false);
        ButterKnife.inject(this, mView);
        // shop must be set before initView and initData run, because the request body includes it.
        shop= getActivity().getIntent().getIntExtra("shop",0);
        initView();
        initData();
        return mView;
    }


    private void initView() {
        // useid falls back to an empty string when no user is stored, and is sent as it is in
        // every request.
        useid = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("useid", "");



        initData();
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Refresh waits 1000 ms on the layout's handler, then restarts at page 1. finishRefresh is
        // called as soon as the request is submitted, not when its response arrives.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageindex = 1;
                        initData();
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with pagecount 3 and pageindex 3, the increment gives 4 > 3, so
                        // the footer shows no more data and no request is sent. pageindex stays at
                        // 4 until a refresh or onResume resets it to 1.
                        pageindex++;
                        if (pageindex > pagecount) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            initData();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 1000);
            }
        });
        orderExpandableListView.setGroupIndicator(null);
        orderExpandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Only the start of a finger drag hides the soft keyboard and clears focus. Fling
                // and idle states are ignored.
                if (SCROLL_STATE_TOUCH_SCROLL == scrollState) {
// 隐藏软键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    View focusView = getActivity().getCurrentFocus();
                    if (focusView != null) {
                        inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        focusView.clearFocus();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        myorderNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                startActivity(intent);
            }
        });
        // Returning true consumes group clicks, so groups keep the expanded state the handler
        // gives them.
        orderExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
        orderExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                //根据status判断商品是否存在，点击详情需要判断
                int status = bean.get(groupPosition).getGoods().get(childPosition).getStatus();
                if (status == 1) {//1存在，0不存在
                    Intent intent = new Intent(getContext(), NewOrderContentActivity.class);
                    intent.putExtra("userid", useid);
                    intent.putExtra("oid", bean.get(groupPosition).getGoods().get(childPosition).getOid());

                    startActivity(intent);
                } else if (status == 0) {
                    AppToast.makeShortToast(getContext(), "商品不存在");
                }
                // Returns true for every status, so child clicks never reach default handling. A
                // status other than 1 or 0 does nothing.
                return true;
            }
        });
        IntentFilter filterItemD = new IntentFilter();
        filterItemD.addAction(HttpUrls.order_confirm4);
        // The receiver is registered with LocalBroadcastManager, so only in-process local
        // broadcasts reach it. It is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filterItemD);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    private void initData() {

        ThreadPool pools = new ThreadPool();//声明线程池的对象
        // page is a main-thread snapshot of pageindex. The worker's request and the handler
        // messages all refer to the page that was actually requested, even if pageindex changes in
        // the meantime.
        final int page = pageindex;
        // Restarting at page 1 clears a no-more-data footer state left by an earlier load-more.
        // The null check covers calls made after the views were reset.
        if (page == 1 && smartRefreshLayout != null) {
            smartRefreshLayout.setNoMoreData(false);
        }
        pools.submit(new Runnable() {//用提交的方法
            @Override
            public void run() {
                // Asks for ten orders per page, for the stored user and shop, with status fixed at
                // 3.
                FormBody body = new FormBody.Builder()
                        .add("user_id", useid)
                        .add("page", page + "")
                        .add("status","3")
                        .add("shop",String.valueOf(shop))
                        .add("pagesize", "10")
                        .build();
                try {
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.orderList, body);
                    // pagecount is parsed on the worker and sent as message 4 before the
                    // runOnUiThread runnable is queued. The handler therefore stores it before it
                    // receives message 1 or 11 for the same page.
                    int pagecount = JSONObject.parseObject(jsonString).getInteger("pagecount");
                    Message message = new Message();
                    message.what = 4;
                    message.arg1 = pagecount;
                    mHandler.sendMessage(message);
                    // Orders are parsed and handed on only while the fragment is attached. If it
                    // is detached, everything except pagecount is dropped.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String data = JSONObject.parseObject(jsonString).getString("order");
                                List<NewOrderBean.OrderBean> list = new ArrayList<>();
                                list = JSONArray.parseArray(data, NewOrderBean.OrderBean.class);
                                // A null or empty order array becomes message 11 instead of
                                // message 1, so message 1 never carries an empty list.
                                if (list != null && list.size() != 0) {
                                    Message message = Message.obtain();
                                    message.what = 1;
                                    message.arg1 = page;
                                    message.obj = list;
                                    mHandler.sendMessage(message);
                                } else {
                                    mHandler.obtainMessage(11, page, 0).sendToTarget();
                                }
                            }

                        });

                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed later page rolls pageindex back. Example: load-more for page 3
                    // fails, and pageindex becomes min(3, 2) = 2, so the next load-more asks for
                    // page 3 again. min keeps any smaller value a refresh set in the meantime.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (page > 1) {
                                pageindex = Math.min(pageindex, page - 1);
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


    //确认订单
    private void confirmReceipt(final ShopDel del) {
        // Posts the confirm action with the broadcast's order id. Only a response status of 1
        // sends message 20, which reloads the list from page 1.
        ThreadPool pools = new ThreadPool();
        pools.submit(new Runnable() {
            @Override
            public void run() {
                FormBody body = new FormBody.Builder()
                        .add(HttpUrls.Act, "queren")
                        .add("user_id", useid)
                        .add("oid", del.getGood_id())
                        .build();
                try {
                    String res = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                    int status = JSONObject.parseObject(res).getInteger("status");
                    if (1 == status) {
                        mHandler.sendEmptyMessage(20);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                AppToast.makeShortToast(getActivity(), "网络异常,请稍后重试");
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields. Handler cases 1 and 11 check them for null because
        // requests can finish after this point.
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts at page 1 and reloads, so returning from the detail screen shows
        // the current orders.
        pageindex = 1;
        initData();
    }
}
