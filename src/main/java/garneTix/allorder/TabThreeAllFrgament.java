/*
 * Shows the user's orders, fetched a page at a time, in an always-expanded list with
 * pull-to-refresh and load-more. initData posts a form request on a ThreadPool worker and sends
 * the total page count to mHandler as message 4. It then parses the order array on the UI thread
 * and sends either message 1 (orders, with the page in arg1) or message 15 (an empty result). For
 * page 1, the handler replaces the adapter and list; for later pages it appends. The field
 * pageindex is shared by the listeners, initData, onResume and the network-error path.
 */
package garneTix.allorder;

import Keys.NetRequestUrl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import java.util.HashMap;
import java.util.List;

import garneTix.allorder.orderAdapter.NewOrderBean;
import garneTix.allorder.orderAdapter.NewOrderListThreeAdapter;

import okhttp3.FormBody;

import syteNo.NewOrderContentActivity;

import utils.AppToast;
import utils.Okhttputils;

public class TabThreeAllFrgament extends Fragment
{
    private View mView;
    @InjectView(R.id.myorder_null)
    ImageView myorderNull;
    @InjectView(R.id.order_expandableListView)
    ExpandableListView orderExpandableListView;
    @InjectView(R.id.order_ll)
    LinearLayout orderLl;
    @InjectView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private NewOrderListThreeAdapter adapter;
    /**
     * Backs the adapter and the child-click lookup. It is replaced on page 1 and extended by later
     * pages.
     */
    private List<NewOrderBean.OrderBean> bean;
    /**
     * pageindex is the next page to request. pagecount is the total page count from the last
     * response; it is 0 until a response arrives, so an early load-more (pageindex 2 > 0) reports
     * no more data.
     */
    private int pageindex = 1, pagecount;
    /**
     * Read from the hosting activity's "shop" intent extra, defaulting to 0, and sent as a form
     * field.
     */
    int shop;
    /**
     * Taken from the "user" preferences; it is empty when no "useid" is stored.
     */
    private String useid;

    /**
     * Handles three codes: 1 (orders for a page), 4 (the page count) and 15 (an empty result).
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 1:
                    // The view fields are nulled in onDestroyView, so a response that arrives
                    // after the view is gone is dropped here.
                    if (orderExpandableListView == null)
                    {
                        break;
                    }
                    // Page 1 installs a new adapter. Any later page appends to bean and notifies
                    // the adapter that page 1 created.
                    if (msg.arg1 == 1)
                    {
                        orderLl.setVisibility(View.GONE);
                        orderExpandableListView.setVisibility(View.VISIBLE);
                        bean = (List<NewOrderBean.OrderBean>) msg.obj;
                        if (bean.size() > 0 && bean != null)
                        {
                            adapter = new NewOrderListThreeAdapter(getContext(), bean);
                            orderExpandableListView.setAdapter(adapter);
                        }
                    } else
                    {
                        bean.addAll((List<NewOrderBean.OrderBean>) msg.obj);
                        adapter.notifyDataSetChanged();
                    }
                    // Every group is expanded so that its goods show without a tap. Group clicks
                    // are consumed below, so the groups stay open.
                    for (int i = 0; i < bean.size(); i++)
                    {
                        orderExpandableListView.expandGroup(i);
                    }

                    break;
                case 4:
                    pagecount = msg.arg1;
                    break;

                case 15:
                    // Only an empty first page shows the empty-state layout. An empty later page
                    // leaves the list as it is.
                    if (msg.arg1 == 1 && orderLl != null)
                    {
                        orderLl.setVisibility(View.VISIBLE);
                        orderExpandableListView.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        mView = inflater.inflate(R.layout.neworder_lvt, container, false);
        ButterKnife.inject(this, mView);
        shop = getActivity().getIntent().getIntExtra("shop", 0);
        initView();

        return mView;
    }

    private void initView()
    {
        HashMap<String, String> hashMap = new HashMap<>();
        SharedPreferences shared = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        useid = shared.getString("useid", "");
        // On first display, this call and onResume each request page 1.
        initData();
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout)
            {
                // The reload starts after 1000 ms. finishRefresh runs as soon as initData has
                // submitted the request, not when the response arrives.
                refreshLayout.getLayout().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Page 1 makes the handler replace the list instead of appending to it.
                        pageindex = 1;
                        initData();
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout)
            {
                refreshLayout.getLayout().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The page is incremented before the check. With pagecount 3, the swipe
                        // after page 3 sets pageindex to 4 and reports no more data. pageindex
                        // stays 4 until a refresh or a resume resets it to 1.
                        pageindex++;

                        // Compares against the count from the latest message 4.
                        if (pageindex > pagecount)
                        {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else
                        {
                            initData();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 1000);
            }
        });

        // Removes the default expand/collapse indicator.
        orderExpandableListView.setGroupIndicator(null);
        orderExpandableListView.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState)
            {
                // The keyboard is hidden as soon as the user starts dragging the list.
                if (SCROLL_STATE_TOUCH_SCROLL == scrollState)
                {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    /** 获取当前焦点坐在视图 */
                    View focusView = getActivity().getCurrentFocus();
                    /** 关闭输入键盘 */
                    if (null != focusView)
                    {
                        inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        focusView.clearFocus();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2)
            {

            }
        });
        // Tapping the empty-state image opens HomeActivity.
        myorderNull.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                startActivity(intent);
            }
        });
        orderExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
        {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l)
            {

                // Consuming the click stops a group from collapsing.
                return true;
            }
        });
        orderExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
        {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l)
            {
                // Status 1 opens the detail screen, and status 0 shows a toast. Any other status
                // does nothing, but the click is still consumed.
                int status = bean.get(groupPosition).getGoods().get(childPosition).getStatus();
                if (status == 1)
                {
                    Intent intent = new Intent(getContext(), NewOrderContentActivity.class);
                    intent.putExtra("userid", useid);
                    // The tapped child's oid and the stored user id go to the detail screen.
                    intent.putExtra("oid", bean.get(groupPosition).getGoods().get(childPosition).getOid());
                    startActivity(intent);
                } else if (status == 0)
                {
                    AppToast.makeShortToast(getContext(), "商品不存在");
                }
                return true;
            }
        });


    }

    private void initData()
    {
        ThreadPool pools = new ThreadPool();
        // A final copy of pageindex, so the worker, the UI callback and the error handler all use
        // the page this call requested, even if pageindex changes meanwhile.
        final int page = pageindex;
        // Clears the no-more-data state when reloading from the start, so load-more works again.
        if (page == 1 && smartRefreshLayout != null)
        {
            smartRefreshLayout.setNoMoreData(false);
        }
        pools.submit(new Runnable()
        {
            @Override
            public void run()
            {
                // Always asks for status "2", 10 orders per page.
                FormBody body = new FormBody.Builder()
                        .add("user_id", useid)
                        .add("page", page + "")
                        .add("status", "2")
                        .add("shop", String.valueOf(shop))
                        .add("pagesize", "10")
                        .build();
                try
                {
                    // A blocking request on the worker thread. An IOException skips the parsing
                    // and goes to the error path below.
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.orderList, body);// Json字符串
                    // A local that shadows the field. The field is set only through message 4 on
                    // the handler.
                    int pagecount = JSONObject.parseObject(jsonString).getInteger("pagecount");
                    Message msgs = new Message();
                    msgs.what = 4;
                    msgs.arg1 = pagecount;
                    mHandler.sendMessage(msgs);
                    // When the fragment is detached, the orders are not parsed or delivered,
                    // though the page count was already sent.
                    if (getActivity() != null)
                    {
                        getActivity().runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {

                                // The "order" array is parsed on the UI thread.
                                final String orderJson = JSONObject.parseObject(jsonString).getString("order");// Json字符串
                                List<NewOrderBean.OrderBean> beans ;
                                beans = new ArrayList<>();
                                beans = JSONArray.parseArray(orderJson, NewOrderBean.OrderBean.class);   //使用Fastjson,解析List集合数据
                                // A missing or empty array sends code 15, with the page in arg1.
                                if (beans == null || beans.size() == 0)
                                {
                                    mHandler.obtainMessage(15, page, 0).sendToTarget();
                                    return;
                                } else
                                {
                                    // The page number travels in arg1, so the handler can tell
                                    // replacing from appending.
                                    Message msg = Message.obtain();
                                    msg.what = 1;
                                    msg.arg1 = page;
                                    msg.obj = beans;
                                    mHandler.sendMessage(msg);
                                }
                            }
                        });
                    }
                } catch (IOException e)
                {
                    e.printStackTrace();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // If a later page fails, pageindex is stepped back so the next swipe
                            // asks for that page again. For example, page 3 fails, pageindex goes
                            // from 3 to 2, and the next load-more increments it back to 3. min
                            // keeps a lower value if a refresh has already reset it to 1.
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

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // After this call the bound fields are null, which the handler checks before touching the
        // list.
        ButterKnife.reset(this);
    }



    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume and reloads from the first page.
        pageindex = 1;
        initData();
    }
}
