/*
 * Shows a paged list of orders with status 2 for the shop flag taken from the activity intent, as
 * a grouped list whose groups stay expanded, with pull-to-refresh and load-more. Each load runs
 * initData on a worker pool: it posts a form to the order list endpoint, sends the page count to
 * mHandler as message 4, then parses the order array and sends it as message 1 (rows) or 15
 * (empty). mHandler runs on the thread whose looper it bound to and updates bean, adapter,
 * pageindex and pagecount there: page 1 replaces the list, later pages append to it. Loads start
 * on every resume, on refresh, on load-more and on a fahuosuccess local broadcast; a fahuofaile
 * broadcast only shows its message.
 */
package garneTix.allorder.shopAllorder;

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
import garneTix.allorder.orderAdapter.NewOrderShopListAdapter;

import okhttp3.FormBody;

import syteNo.NewOrderContentActivity;

import utils.AppToast;
import utils.Okhttputils;

public class ShopTabThreeAllFrgament extends Fragment {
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
     * Created only when a first page arrives with rows; later pages reuse it through
     * notifyDataSetChanged.
     */
    private NewOrderShopListAdapter adapter;
    /**
     * Backs the adapter and is indexed directly by the child click listener, so its group and
     * child positions must match what the adapter shows.
     */
    private List<NewOrderBean.OrderBean> bean;
    private String useid;
    /**
     * Total pages reported by the server through message 4; it stays 0 until the first response,
     * and load-more stops once pageindex passes it.
     */
    private int pagecount;
    /**
     * The page the next request asks for; initData copies it into a local, so later changes do not
     * alter a request already submitted.
     */
    private int pageindex = 1;
    /**
     * Taken from the intent extra "shop" (default 0) and sent as the shop form field.
     */
    int shop;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.neworder_lvt, container, false);
        // Binding must happen before initView, which uses every injected field.
        ButterKnife.inject(this, mView);
        shop = getActivity().getIntent().getIntExtra("shop",0);
        initView();
        return mView;
    }

    private void initView() {
        // Falls back to an empty string when no id is stored, and that value is still sent as
        // user_id.
        useid = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("useid", "");
        //刷新状态
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        //刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // After a 1000 ms delay the list reloads from page 1; finishRefresh runs as soon
                // as initData has submitted the request, so the header closes before the response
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
        //加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with pagecount 3 and pageindex 3, the increment gives 4 > 3, so
                        // no request is made and pageindex stays 4 until a refresh or resume
                        // resets it to 1.
                        pageindex++;
                        if (pageindex > pagecount) {
                            refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        } else {
                            initData();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 1000);
            }
        });
        // Removes the expand arrow, since groups are kept expanded.
        orderExpandableListView.setGroupIndicator(null);
        //当上下滑动的时候隐藏软键盘
        orderExpandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Reacts only when a finger-driven scroll begins, not during flings or when the
                // list settles.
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
        //去购物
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
                // Consuming the group click keeps groups from collapsing.
                return true;
            }
        });
        orderExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                // Status 1 opens the detail screen, status 0 shows a toast, and any other status
                // does nothing.
                int status = bean.get(groupPosition).getGoods().get(childPosition).getStatus();
                if (status == 1) {
                    Intent intent = new Intent(getContext(), NewOrderContentActivity.class);
                    intent.putExtra("userid", useid);
                    intent.putExtra("shop", 1);
                    // The order id comes from the same goods entry whose status was checked.
                    intent.putExtra("oid", bean.get(groupPosition).getGoods().get(childPosition).getOid());
                    startActivity(intent);
                } else if (status == 0) {
                    AppToast.makeShortToast(getContext(), "商品不存在");
                }
                // Every child click is consumed, whatever the status.
                return true;
            }
        });
        // One receiver is registered for both actions, and onReceive tells them apart by the
        // intent action.
        IntentFilter filterItemD = new IntentFilter();
        filterItemD.addAction(HttpUrls.fahuosuccess);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filterItemD);
        IntentFilter filterItem = new IntentFilter();
        filterItem.addAction(HttpUrls.fahuofaile);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filterItem);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (HttpUrls.fahuofaile.equals(intent.getAction())) {
                String msg = intent.getStringExtra("msg");
                AppToast.makeShortToast(getActivity(), msg);
            } else if (HttpUrls.fahuosuccess.equals(intent.getAction())) {
                // On success, reloads from the first page through the handler.
                mHandler.sendEmptyMessage(20);
            }
        }
    };
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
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
                // arg1 carries the page number the rows belong to; the null check drops results
                // that arrive after onDestroyView has cleared the views.
                case 1:
                    if (orderExpandableListView == null) {
                        break;
                    }
                    if (msg.arg1 == 1) {
                        bean = (List<NewOrderBean.OrderBean>) msg.obj;
                        orderLl.setVisibility(View.GONE);
                        orderExpandableListView.setVisibility(View.VISIBLE);
                        // A new adapter is built for page 1 only when the list has rows, replacing
                        // whatever was shown before.
                        if (bean.size() > 0 && bean != null) {
                            adapter = new NewOrderShopListAdapter(getContext(), bean);
                            orderExpandableListView.setAdapter(adapter);
                        }
                    } else {
                        // Appending relies on bean and adapter set by an earlier page 1 result.
                        bean.addAll(((List<NewOrderBean.OrderBean>) msg.obj));
                        adapter.notifyDataSetChanged();
                    }
                    // Every group is expanded again, including earlier ones, because newly added
                    // or re-adapted groups start collapsed.
                    for (int i = 0; i < bean.size(); i++) {
                        orderExpandableListView.expandGroup(i);// 使全部组展开
                    }
                    break;
                // Only an empty first page switches to the placeholder; an empty later page leaves
                // the shown list unchanged.
                case 15:
                    if (msg.arg1 == 1 && orderLl != null) {
                        orderLl.setVisibility(View.VISIBLE);
                        orderExpandableListView.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    pagecount = msg.arg1;
                    break;
            }
        }
    };

    private void initData() {
        ThreadPool pools = new ThreadPool();
        final int page = pageindex;
        // A load of page 1 clears the no-more-data state that load-more may have set, so loading
        // more works again after a refresh.
        if (page == 1 && smartRefreshLayout != null) {
            smartRefreshLayout.setNoMoreData(false);
        }
        pools.submit(new Runnable() {
            @Override
            public void run() {
                // Requests pages of 10 orders with a fixed status of 2.
                FormBody body = new FormBody.Builder()
                        .add("user_id", useid)
                        .add("page", page + "")
                        .add("status", "2")
                        .add("shop", String.valueOf(shop))
                        .add("pagesize", "10")
                        .build();
                try {
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.orderList, body);
                    // The response is parsed here for pagecount and again on the UI thread for the
                    // order array; message 4 is queued before the rows are parsed and sent, so
                    // pagecount is updated before message 1 is handled.
                    int pagecount = JSONObject.parseObject(jsonString).getInteger("pagecount");
                    Message message = new Message();
                    message.what = 4;
                    message.arg1 = pagecount;
                    mHandler.sendMessage(message);
                    // When the fragment is no longer attached, only pagecount is updated and the
                    // rows are dropped.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String data = JSONObject.parseObject(jsonString).getString("order");
                                List<NewOrderBean.OrderBean> list = new ArrayList<NewOrderBean.OrderBean>();
                                list = JSONArray.parseArray(data, NewOrderBean.OrderBean.class);
                                if (list != null && list.size() != 0) {
                                    Message message = Message.obtain();
                                    message.what = 1;
                                    message.arg1 = page;
                                    message.obj = list;
                                    mHandler.sendMessage(message);
                                } else {
                                    // An empty or missing order array sends message 15 with the
                                    // page number in arg1.
                                    mHandler.obtainMessage(15, page, 0).sendToTarget();
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    // On a network error the shown list stays as it was and the user is told.
                    e.printStackTrace();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (page > 1) {
                                // A failed later page steps pageindex back so the next load-more
                                // asks for it again; for example, a failure on page 3 sets
                                // pageindex to 2, and the next load-more raises it to 3. Math.min
                                // keeps a smaller value, such as 1 after a refresh.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views, which is why the handler checks orderExpandableListView and
        // orderLl for null before using them.
        ButterKnife.reset(this);
        if (receiver != null) {
            // Unregisters the receiver from both actions registered in initView.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first display, starting from the first page.
        pageindex = 1;
        initData();
    }
}
