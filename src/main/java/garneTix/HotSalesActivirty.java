/*
 * Shows a paged grid of hot-selling goods that can be pulled down to refresh or pulled up to load
 * more, and opens a product detail screen on tap. Each RequestData call submits two pool tasks
 * that post the same form to one endpoint. One task reads the goods array and sends it as message
 * 1; the other reads the page count and sends it as message 0. mHandler applies both on the main
 * thread, replacing the list for page 1 and appending for later pages. pageindex is shared by the
 * refresh callbacks, RequestData and the failure path.
 */
package garneTix;

import Keys.NetRequestUrl;

import adapter.OrdingListAdapter;

import android.annotation.SuppressLint;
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
import com.andview.refreshview.XRefreshView;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import fragments.StringIsEmpty;

import dalmeVia.ThirdProduDetailActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import utils.Okhttputils;

//热卖

public class HotSalesActivirty extends BaseCommActivity {


    /**
     * Static handle to the screen, set in inItView.
     */
    public static HotSalesActivirty intance = null;


    @InjectView(R.id.browsing_history_back)
    RelativeLayout browsingHistoryBack;
    @InjectView(R.id.browsing_gvHis)
    GridView browsingGvHis;
    @InjectView(R.id.custom_view)
    XRefreshView customView;


    /**
     * Page to request next, starting at 1. A refresh resets it, and each load-more adds one before
     * the request is built.
     */
    int pageindex = 1;
    /**
     * Total pages from the last non-zero page-count reply, 0 until one arrives. Load-more compares
     * pageindex against it.
     */
    int pagecount;
    private String useidT;


    private List<ShopListsBean.DataBean> hotSaleList = new ArrayList<>();


    OrdingListAdapter adapter;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    pagecount = msg.arg1;
                    break;
                case 1:
                    // Page 1, or the first delivery, replaces the list and the adapter, so a
                    // refresh drops earlier pages; any later page is appended in place. Empty
                    // pages never reach here, so a refresh that returns no goods leaves the old
                    // list showing.
                    if (msg.arg1 == 1 || adapter == null) {
                        hotSaleList = (List<ShopListsBean.DataBean>) msg.obj;
                        adapter = new OrdingListAdapter(hotSaleList, HotSalesActivirty.this);
                        browsingGvHis.setAdapter(adapter);
                    } else {
                        hotSaleList.addAll((List<ShopListsBean.DataBean>) msg.obj);
                        adapter.notifyDataSetChanged();
                    }
                    // Set again on every delivery. The click reads hotSaleList at click time,
                    // so it sees the list the adapter is showing.
                    browsingGvHis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String good_id = hotSaleList.get(position).getId();
                            Intent intent = new Intent(HotSalesActivirty.this, ThirdProduDetailActivity.class);
                            intent.putExtra("good_id", good_id);
                            intent.putExtra("flag", 1);
                            startActivity(intent);
                        }
                    });


                    break;

            }

        }
    };


    @Override
    public int setLayout() {
        return R.layout.hot_sale;
    }

    @Override
    public void inItView() {
        ButterKnife.inject(this);
        intance = this;

        useidT = getIntent().getStringExtra("user_id");



        customView.setPullLoadEnable(true);
        customView.setPinnedTime(1000);
        customView.setAutoLoadMore(false);
        customView.setMoveForHorizontal(true);


        customView.setCustomFooterView(new CustomerFooter(this));
        customView.setScrollBackDuration(300);
        customView.startRefresh();
        customView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to 1 makes the reply carry arg1 1, so the handler replaces the
                        // list rather than appending to it.
                        pageindex = 1;
                        RequestData();
                        // Runs right after the request is queued, so the spinner stops before the
                        // data arrives.
                        customView.stopRefresh();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new android.os.Handler().postDelayed(new Runnable() {
                    @SuppressLint("NewApi")
                    @Override
                    public void run() {
                        new android.os.Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // Example with pagecount 3: two pulls move pageindex to 2 and then
                                // 3, each ending with stopLoadMore. The next pull makes it 4,
                                // requests page 4 and marks loading complete. The pagecount used
                                // is from an earlier reply, because this request's count has not
                                // come back yet.
                                pageindex++;
                                RequestData();
                                if (pageindex > pagecount) {
                                    customView.setLoadComplete(true);
                                } else {
                                    customView.stopLoadMore();
                                }


                            }
                        }, 1000);
                    }
                }, 2000);
            }
        });



    }

    private void RequestData() {
        // Built once from the current pageindex and shared by both tasks, so both post identical
        // form data asking for 10 items per page.
        FormBody body = new FormBody.Builder().add("user_id", useidT).add("act", "rexiao").add("page", pageindex + "").add("pagesize", "10").build();
        // The page number is captured here and travels with the goods as arg1. The handler then
        // decides between replace and append by the page this reply answers, even if pageindex has
        // moved since.
        final int requestedPage = pageindex;
        ThreadPool threadPool1 = new ThreadPool();
        threadPool1.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = Okhttputils.getInstance().Post(NetRequestUrl.BroHisList, body);
                    JSONObject jsonObject = JSONObject.parseObject(json);
                    String data = jsonObject.getString("goods");
                    List<ShopListsBean.DataBean> goods = new ArrayList<>();
                    goods = JSONArray.parseArray(data, ShopListsBean.DataBean.class);
                    // An empty goods array sends no message, so the grid stays as it was.
                    if (goods.size() == 0) {
                    } else {
                        Message message = new Message();
                        message.what = 1;
                        message.arg1 = requestedPage;
                        message.obj = goods;
                        mHandler.sendMessage(message);
                    }

                } catch (IOException e) {
                    // On a network failure no message is sent and the shown list is unchanged; a
                    // failed later page is asked for again on the next pull.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (requestedPage > 1) {
                                // min keeps a lower value that is already set, such as 1 from a
                                // refresh that ran while this page was in flight. Otherwise a
                                // failed page 3 sets pageindex back to 2.
                                pageindex = Math.min(pageindex, requestedPage - 1);
                            }
                        }
                    });
                }
            }
        });


        //获取总页数
        threadPool1.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = Okhttputils.getInstance().Post(NetRequestUrl.BroHisList, body);
                    JSONObject jsonObject = JSONObject.parseObject(json);
                    Integer pagecount = jsonObject.getInteger("pagecount");
                    // An absent or zero count sends nothing, so pagecount keeps its last value.
                    if (pagecount != null && pagecount != 0) {
                        Message message = new Message();
                        message.what = 0;
                        message.arg1 = pagecount;
                        mHandler.sendMessage(message);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle only if it still points here, so a newer screen's handle
        // survives this one closing.
        if (intance == this) {
            intance = null;
        }
    }

    @OnClick(R.id.browsing_history_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen and returns true, so the default handling does not also
        // run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
