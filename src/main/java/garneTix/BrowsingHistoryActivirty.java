/*
 * Shows the user's browsing history as a grid that pages in 10 items at a time through load-more.
 * inItView binds views, reads user_id from the launching intent, requests the first page and
 * enables only the load-more footer. Each RequestData call posts the same form twice on a
 * ThreadPool: one reply is read for "goods" and the other for "pagecount". Both results reach
 * mHandler on the main thread, which stores the page count or replaces or extends the grid's list.
 * The shared fields pageindex and pagecount decide whether another page is requested.
 */
package garneTix;

import Keys.NetRequestUrl;

import adapter.OrdingListAdapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import beanUtils.ShopListsBean;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import fragments.StringIsEmpty;

import dalmeVia.ThirdProduDetailActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import utils.Okhttputils;

//浏览历史页面
public class BrowsingHistoryActivirty extends BaseCommActivity
{
    @InjectView(R.id.browsing_history_back)
    RelativeLayout browsingHistoryBack;
    @InjectView(R.id.browsing_gvHis)
    GridView browsingGvHis;
    @InjectView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private String useidT;
    /**
     * Set in inItView so other code can reach the live activity. Cleared in onDestroy.
     */
    public static BrowsingHistoryActivirty intance = null;
    /**
     * One-based page number most recently requested. Load-more increments it, and a failed goods
     * request moves it back.
     */
    int pageindex = 1;
    /**
     * Total page count from the server; it stays 0 until a what 0 message arrives.
     */
    int pagecount;
    OrdingListAdapter adapter;
    /**
     * Replaced on page 1 and appended to on later pages; item clicks index into this list by grid
     * position.
     */
    private List<ShopListsBean.DataBean> BrowsingHisList = new ArrayList<ShopListsBean.DataBean>();


    @Override
    public int setLayout()
    {
        return R.layout.browsing_history;
    }

    @Override
    public void inItView()
    {
        ButterKnife.inject(this);
        intance = this;
        useidT = getIntent().getStringExtra("user_id");

        RequestData();

        // Pull-down refresh is off, so the footer's load-more is the only refresh gesture.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(BrowsingHistoryActivirty.this));
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout)
            {
                refreshlayout.getLayout().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Example: with pagecount 3, scrolls request pages 2 and 3; the next makes
                        // pageindex 4, which is above 3, so no-more-data is shown. If pagecount is
                        // still 0, the first scroll already ends that way.
                        pageindex++;
                        if (pageindex > pagecount)
                        {
                            refreshlayout.finishLoadMoreWithNoMoreData();
                        } else
                        {
                            RequestData();

                            // The footer is closed as soon as the request is submitted, before any
                            // data arrives.
                            refreshlayout.finishLoadMore();
                        }

                    }
                }, 1000);
            }
        });
    }

    private void RequestData()
    {
        // The body captures pageindex at call time, so both requests ask for the same page even if
        // pageindex changes later.
        final RequestBody body = new FormBody.Builder()
                .add("user_id", useidT)
                .add("act", "liulan")
                .add("page", "" + pageindex)
                .add("pagesize", "" + 10)
                .build();
        ThreadPool mPool = new ThreadPool();
        // Remembers the requested page for the failure branch below.
        final int page = pageindex;
        mPool.submit(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.BroHisList, body);
                    JSONObject shopJson = JSONObject.parseObject(jsonString);
                    String datastr = shopJson.getString("goods");
                    List<ShopListsBean.DataBean> goods = new ArrayList<ShopListsBean.DataBean>();
                    goods = JSONArray.parseArray(datastr, ShopListsBean.DataBean.class);
                    // An empty page sends no message, so the grid keeps its current items.
                    if (goods.size() != 0)
                    {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = goods;
                        mHandler.sendMessage(msg);
                    }
                } catch (IOException e)
                {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: if the request for page 3 fails while pageindex is 3, it
                            // becomes 2, so the next load-more asks for page 3 again. Page 1
                            // failures change nothing.
                            if (page > 1) {
                                pageindex = Math.min(pageindex, page - 1);
                            }
                        }
                    });
                }

            }
        });
        // Second request with the same body, used only for the total page count. A missing or 0
        // value sends nothing, so pagecount keeps its earlier value.
        mPool.submit(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.BroHisList,body);
                    JSONObject shopJson = JSONObject.parseObject(jsonString);
                    Integer pagecount2 = shopJson.getInteger("pagecount");

                    if (pagecount2 != null && pagecount2 != 0)
                    {
                        Message msg = new Message();
                        msg.what = 0;

                        msg.arg1 = pagecount2;
                        mHandler.sendMessage(msg);
                    }
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.browsing_history_back)
    public void onViewClicked()
    {
        finish();
    }

    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            // what 0 carries the page count in arg1; what 1 carries a list of goods in obj.
            switch (msg.what)
            {
                case 0:
                    pagecount = msg.arg1;
                    break;

                case 1:
                    // The current pageindex decides between building a new adapter for page 1 and
                    // appending to the existing list.
                    if (pageindex == 1)
                    {
                        BrowsingHisList = (List<ShopListsBean.DataBean>) msg.obj;
                        adapter = new OrdingListAdapter(BrowsingHisList, BrowsingHistoryActivirty.this);
                        browsingGvHis.setAdapter(adapter);
                    } else
                    {
                        BrowsingHisList.addAll((List<ShopListsBean.DataBean>) msg.obj);
                        adapter.notifyDataSetChanged();
                    }
                    // The listener is set again after every page. It reads the BrowsingHisList
                    // field when a tap happens, so appended items are reachable.
                    browsingGvHis.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
                        {
                            // Taps on items with an empty id, or with a status other than 1, open
                            // nothing; otherwise the detail screen gets the id and flag 1.
                            String good_id1 = BrowsingHisList.get(i).getId();
                            if (StringIsEmpty.isNotEmpty(good_id1))
                            {
                                //判断下架
                                if (BrowsingHisList.get(i).getStatus() == 1)
                                {
                                    Intent intent = new Intent(BrowsingHistoryActivirty.this, ThirdProduDetailActivity.class);
                                    intent.putExtra("good_id", good_id1);
                                    intent.putExtra("flag", 1);
                                    startActivity(intent);
                                }
                            }
                        }
                    });

                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onDestroy()
    {
        // Only clears the static reference when it still points at this instance, so a newer
        // instance keeps its own.
        if (intance == this)
        {
            intance = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back finishes the screen directly and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
