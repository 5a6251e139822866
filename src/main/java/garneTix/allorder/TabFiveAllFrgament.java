/*
 * Shows a page-by-page list of the user's orders, requesting the order list with status 4, page
 * size 10 and the shop value from the hosting activity's intent. Requests run on a ThreadPool, and
 * results come back to mHandler as numbered messages: 4 stores the page count, 1 shows or appends
 * a page, 11 marks an empty page, 6 starts a delete and 20 reloads after it. pageindex is shared
 * by the refresh and load-more callbacks, the response handling and the error path. A non-empty
 * page 1 replaces the list, while later pages append to it. Deletes arrive as local broadcasts,
 * registered in initView and removed in onDestroyView.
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
import android.util.Log;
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
import garneTix.allorder.orderAdapter.NewOrderListFiveAdapter;

import okhttp3.FormBody;

import syteNo.NewOrderContentActivity;

import utils.AppToast;
import utils.Okhttputils;

/**
 * A simple {@link Fragment} subclass.
 */
public class TabFiveAllFrgament extends Fragment {
    @InjectView(R.id.myorder_null)
    ImageView myorderNull;
    @InjectView(R.id.order_expandableListView)
    ExpandableListView orderExpandableListView;
    @InjectView(R.id.order_ll)
    LinearLayout orderLl;
    @InjectView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Read from the activity intent's "shop" extra, 0 when absent, and sent unchanged with every
     * list request.
     */
    int shop;

    private NewOrderListFiveAdapter adapter;
    private View mView;
    /**
     * One-based number of the page most recently requested. Refresh, onResume and a successful
     * delete reset it to 1, load-more increments it, and a failed request rolls it back.
     */
    private int pageindex = 1;
    private String useid;
    /**
     * Orders currently shown. A non-empty first page sets it, later pages extend it, and the child
     * click listener reads it by group and child position.
     */
    private List<NewOrderBean.OrderBean> bean;
    /**
     * Total pages reported by the latest response, 0 until one arrives. A load-more before that
     * ends with no more data, because pageindex 2 is greater than 0.
     */
    private int pagecount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.neworder_lvt, container, false);
        ButterKnife.inject(this, mView);
        // Must be read before initView, because initView starts the first request and that request
        // sends shop.
        shop = getActivity().getIntent().getIntExtra("shop", 0);
        initView();
        return mView;
    }

    private void initView() {
        // Defaults to an empty string when no id is stored, and is sent as is.
        useid = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("useid", "");
        initData();
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The reset and reload run after a 1000 ms delay. finishRefresh is called right
                // after initData submits the request, so the header closes before the response
                // arrives.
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
                        // Example: with pagecount 3 and pageindex 3, pageindex becomes 4, which
                        // exceeds 3, so no request is sent and the footer shows no more data.
                        // pageindex stays at 4 until something resets it to 1.
                        pageindex += 1;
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
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Only a touch-driven scroll hides the keyboard and clears focus; fling and idle
                // states leave a focused input alone.
                if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == i) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    View view = getActivity().getCurrentFocus();
                    if (view != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        view.clearFocus();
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
        orderExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Consuming every group click keeps groups from collapsing, which goes with the
                // handler expanding all groups after each load.
                return true;
            }
        });
        orderExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                // Positions index straight into bean, so bean must match what the adapter shows.
                // Status 1 opens the order detail with the user id and oid, status 0 shows a
                // "product does not exist" toast, and any other status does nothing. The click is
                // consumed in every case.
                int status = bean.get(groupPosition).getGoods().get(childPosition).getStatus();
                if (status == 1) {
                    Intent intent = new Intent(getContext(), NewOrderContentActivity.class);
                    intent.putExtra("userid", useid);
                    intent.putExtra("oid", bean.get(groupPosition).getGoods().get(childPosition).getOid());
                    startActivity(intent);
                } else if (status == 0) {
                    AppToast.makeShortToast(getContext(), "商品不存在");
                }
                return true;
            }
        });
        IntentFilter filterItemD = new IntentFilter();
        filterItemD.addAction(HttpUrls.order_del5);
        // LocalBroadcastManager keeps other apps from delivering order_del5 here.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filterItemD);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The delete is routed through mHandler as message 6, so deleteOrder is always started
            // from the handler's thread.
            if (HttpUrls.order_del5.equals(intent.getAction())) {
                String oid = intent.getStringExtra("oid");
                Message msg = new Message();
                msg.what = 6;
                msg.obj = new ShopDel(oid);
                mHandler.sendMessage(msg);
            }
        }
    };


    private void initData() {
        ThreadPool pools = new ThreadPool();
        // Capturing the page now means the response is applied to the page it asked for, even if
        // pageindex changes before the response returns.
        final int page = pageindex;
        // Starting again from page 1 clears any no-more-data state left by an earlier load-more.
        // The null check skips this once the views have been reset.
        if (page == 1 && smartRefreshLayout != null) {
            smartRefreshLayout.setNoMoreData(false);
        }
        pools.submit(new Runnable() {
            @Override
            public void run() {
                FormBody body = new FormBody.Builder()
                        .add("user_id", useid)
                        .add("page", "" + page)
                        .add("status", "4")
                        .add("shop", String.valueOf(shop))
                        .add("pagesize", "10")
                        .build();
                try {
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.orderList, body);
                    // The page count goes out as message 4 from this worker thread, queued before
                    // the list message, so pagecount is set before the page is shown.
                    int pagecount = JSONObject.parseObject(jsonString).getInteger("pagecount");
                    Message message = new Message();
                    message.what = 4;
                    message.arg1 = pagecount;
                    mHandler.sendMessage(message);
                    // When the fragment is detached, the page count is still stored but the list
                    // is dropped.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String data = JSONObject.parseObject(jsonString).getString("order");
                                List<NewOrderBean.OrderBean> list = new ArrayList<>();

                                list = JSONArray.parseArray(data, NewOrderBean.OrderBean.class);
                                // An empty or missing order array becomes message 11 carrying the
                                // page number. Otherwise the list goes out as message 1 with the
                                // page in arg1, which decides between replacing and appending.
                                if (list == null || list.size() == 0)
                                    mHandler.obtainMessage(11, page, 0).sendToTarget();
                                else {
                                    Message message = Message.obtain();
                                    message.what = 1;
                                    message.arg1 = page;
                                    message.obj = list;
                                    mHandler.sendMessage(message);
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Rolls back a failed load-more so it can be retried: page 3 failing
                            // while pageindex is 3 leaves pageindex at 2. Math.min keeps a smaller
                            // value, such as the 1 set by a refresh that ran in between.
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

    /**
     * Created with no Looper argument, so it handles messages on the thread that constructed the
     * fragment. Responses reach the views only through this handler.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    // The views are null after ButterKnife.reset in onDestroyView, so a response
                    // that arrives later is ignored.
                    if (orderExpandableListView == null) {
                        break;
                    }
                    // Page 1 hides the empty view, replaces bean and builds a new adapter. Later
                    // pages append to bean and notify the adapter created for page 1.
                    if (msg.arg1 == 1) {
                        orderLl.setVisibility(View.GONE);
                        orderExpandableListView.setVisibility(View.VISIBLE);
                        bean = (List<NewOrderBean.OrderBean>) msg.obj;
                        if (bean.size() > 0) {
                            adapter = new NewOrderListFiveAdapter(getContext(), bean);
                            orderExpandableListView.setAdapter(adapter);
                        }

                    } else {
                        bean.addAll((List<NewOrderBean.OrderBean>) msg.obj);
                        adapter.notifyDataSetChanged();
                    }
                    // Every group is expanded after each load, since group clicks are consumed and
                    // cannot expand them.
                    for (int i = 0; i < bean.size(); i++) {
                        orderExpandableListView.expandGroup(i);
                    }
                    break;
                case 4:
                    pagecount = msg.arg1;
                    break;
                case 6:
                    ShopDel del = (ShopDel) msg.obj;
                    deleteOrder(del);
                    break;
                case 11:
                    // Only an empty first page switches to the empty view; an empty later page
                    // leaves the shown list as it is.
                    if (msg.arg1 == 1 && orderLl != null) {
                        orderLl.setVisibility(View.VISIBLE);
                        orderExpandableListView.setVisibility(View.GONE);
                    }
                    break;
                case 20:
                    // Sent only after a successful delete; reloads from the first page.
                    pageindex = 1;
                    initData();
                    break;
            }
        }
    };

    /**
     * Sends the delete on a worker thread with act del, the user id, and del.getGood_id() as oid.
     * A reply with status 1 triggers message 20, which reloads page 1. Any other status changes
     * nothing, and a network failure only shows a toast.
     */
    private void deleteOrder(final ShopDel del) {
        ThreadPool pools = new ThreadPool();
        pools.submit(new Runnable() {
            @Override
            public void run() {
                FormBody body = new FormBody.Builder()
                        .add(HttpUrls.Act, "del")
                        .add("user_id", useid)
                        .add("oid", del.getGood_id())
                        .build();
                try {
                    String res = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                    Log.d(">>res", res);
                    if (JSONObject.parseObject(res).getInteger("status") == 1) {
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
        // the receiver is registered again each time the view is created
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        ButterKnife.reset(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1, so the list is refreshed whenever the fragment comes back.
        // On first display this follows the load started in initView, so page 1 is requested
        // twice.
        pageindex = 1;
        initData();
    }
}
