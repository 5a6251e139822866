/*
 * Shows a paged, year-grouped list of balance records in an expandable list and opens a detail
 * screen for a tapped record. inItView reads the record type from the intent, requests page one
 * and sets up load-more. RequestData posts the form on a pool thread and hands two results to
 * mhandler on the main thread: first the page count, then the parsed page. mhandler replaces the
 * list on page one or appends to it otherwise, then recomputes the year headers in map and expands
 * every group. pageindex and pagecount are shared by the load-more listener, the request and the
 * handler.
 */
package garneTix.balance;

import Keys.NetRequestUrl;

import Service.Common;

import adapter.banlanceAdapter.BanlanceDataAdapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import beanUtils.banlanceBean.BanlanceBean;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import fragments.StringIsEmpty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import utils.Okhttputils;

public class BalanceSubsidiaryActivity extends BaseCommActivity {


    @InjectView(R.id.account_back)
    RelativeLayout accountBack;
    @InjectView(R.id.text_name)
    TextView textName;
    @InjectView(R.id.list_data)
    ExpandableListView listData;



    @InjectView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Page to fetch next, starting at 1; load-more advances it and a failed request rolls it back.
     */
    int pageindex = 1;
    /**
     * Total pages reported by the server. It stays 0 until the first response, so a load-more
     * before then finds pageindex above it and reports no more data.
     */
    int pagecount;
    String type;
    BanlanceBean listDa;
    /**
     * Static handle to the live screen, set in inItView and cleared in onDestroy.
     */
    public static BalanceSubsidiaryActivity intance = null;
    BanlanceDataAdapter adapterData;

    /**
     * Backing list handed to the adapter; page one replaces it with the server's list, and later
     * pages append to it.
     */
    List<BanlanceBean.MingxiBean> list = new ArrayList<BanlanceBean.MingxiBean>();

    @Override
    public int setLayout() {
        return R.layout.balancesubsidiary;
    }

    @Override
    public void inItView() {
        ButterKnife.inject(this);
        intance = this;
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // Types "3" and "6" get the same title; any other type keeps the layout's title.
        if("3".equals(type)){
            textName.setText("余额明细");
        }
        if("6".equals(type)){
            textName.setText("余额明细");
        }
        RequestData();
        // Pull-down refresh is off; only pulling up at the bottom loads more pages.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // After a one-second delay, steps to the next page; past pagecount the footer
                // shows no more data, otherwise the page is requested. With pagecount 3, the third
                // pull makes pageindex 4 and stops loading.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        pageindex++;
                        if (pageindex > pagecount) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            RequestData();
                            // The footer closes right away, before the request finishes; new rows
                            // appear later when mhandler appends them.
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 1000);
            }
        });
        listData.setGroupIndicator(null);
        //外层列表单击不放行,保持展开
        listData.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                return true;
            }

        });
        listData.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The tapped row's id comes from the child list of the group at groupPosition; a
                // row with an empty id opens nothing.
                String Id = list.get(groupPosition).getData().get(childPosition).getId();
                if (StringIsEmpty.isNotEmpty(Id)) {
                    Intent intent = new Intent(BalanceSubsidiaryActivity.this, BalanceSubContentActivity.class);
                    intent.putExtra("id", Id);
                    // Type "6" passes shopFlag "1" to the detail screen, and every other type
                    // passes "0".
                    if("6".equals(type)){
                        intent.putExtra("shopFlag", "1");
                    }else {
                        intent.putExtra("shopFlag", "0");
                    }
                    startActivity(intent);
                }
                return false;
            }
        });

    }

    /**
     * Year of the previous row while mhandler computes the headers.
     */
    public int year = 0;
    /**
     * Row indexes where a new year begins map to true; all other indexes are absent.
     */
    public Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
    private void RequestData() {
        ThreadPool pool = new ThreadPool();
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        final String useidT = sp.getString("useid", "");

        // The page number at call time, kept so the failure path can undo the page step.
        final int page = pageindex;
        pool.submit(new Runnable() {
            @Override
            public void run() {
                // The page sent is read from pageindex when the pool thread runs. The user id
                // comes from the "user" preferences (empty if unset), and the app version name is
                // sent as well.
                FormBody body = new FormBody.Builder().add("user_id", useidT).add("act", "mingxi").add("type", type).add("page", "" + pageindex).add("banben", Common.getVerName(BalanceSubsidiaryActivity.this)).build();
                try {
                    final String json = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, body);
                    // The page count is read from the raw JSON before Gson parses the whole body.
                    final int pagecount = JSONObject.parseObject(json).getInteger("pagecount");
                    // Both results pass through mhandler on the main thread and are queued in this
                    // order, so pagecount is set before the page is shown.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = 0;
                            message.arg1 = pagecount;
                            mhandler.sendMessage(message);
                        }
                    });

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Gson gson = new Gson();
                            final BanlanceBean balanceBean = gson.fromJson(json, BanlanceBean.class);
                            // A null parse result sends nothing, and the list stays as it was.
                            if (balanceBean != null) {
                                Message message = Message.obtain();
                                message.what = 1;
                                message.obj = balanceBean;


                                mhandler.sendMessage(message);
                            }
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // When a later page fails, pageindex steps back so the next pull
                            // retries it. A failure on page 3 sets pageindex to 2, and the next
                            // load-more asks for 3 again; a failure on page 1 leaves it at 1.
                            if (page > 1) {
                                pageindex = Math.min(pageindex, page - 1);
                            }
                            Toast.makeText(BalanceSubsidiaryActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs on the main thread: what 0 stores the page count, and what 1 shows a page of records.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    BalanceSubsidiaryActivity.this.pagecount = msg.arg1;
                    break;
                case 1:
                    // Page one builds a new adapter over the server's list; later pages extend
                    // that same list and refresh the adapter.
                    if (pageindex == 1) {
                        listDa = (BanlanceBean) msg.obj;
                        list = listDa.getMingxi();
                        adapterData = new BanlanceDataAdapter(BalanceSubsidiaryActivity.this, list);
                        listData.setAdapter(adapterData);
                    } else {
                        listDa = (BanlanceBean) msg.obj;

                        list.addAll(listDa.getMingxi());
                        adapterData.notifyDataSetChanged();
                    }

                    //按年份变化标记分组标题,整表重新计算
                    year = 0;
                    // For rows with years A, A, B the map ends with 0 and 2 true and 1 removed.
                    // Removing clears marks left over from an earlier list.
                    for(int i = 0; i < list.size(); i++){
                         int year1 = Integer.parseInt(list.get(i).getYear());
                        if(year1 != year){
                            year = year1;
                            map.put(i,true);

                        }else if(year1 == year){
                            map.remove(i);
                        }
                    }

                    int count = list.size();
                    // Expands one group per entry of list, so every record's children show.
                    for (int i = 0; i < count; i++) {
                        listData.expandGroup(i);
                    }
                    break;
            }
        }
    };

    @OnClick(R.id.account_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

    }

    @Override
    protected void onDestroy() {
        // Clears the static handle only while it still points at this screen, so a newer instance
        // stays reachable.
        if (intance == this) {
            intance = null;
        }
        super.onDestroy();
    }


}
