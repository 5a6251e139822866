/*
 * Lists products ten per page in a grid and loads the next page when the user pulls up. onCreate
 * binds the views, reads the useid and provid extras, fetches page 1 and wires load-more; inItView
 * is left empty. initData posts the request on a pool thread. It sends the page count to mHandler
 * as what=0, then, from the main thread, sends the parsed goods as what=1. The handler replaces
 * the list on page 1 and appends on later pages. pageindex and pagecount are shared by the
 * load-more callback, initData and the handler.
 */
package dalmeVia;

import Keys.NetRequestUrl;

import adapter.OrdingListAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.FormBody;

import utils.Okhttputils;

public class HomeZhaoShangActivity extends BaseCommActivity {
    @InjectView(R.id.homezhao_back)
    RelativeLayout homezhaoBack;
    @InjectView(R.id.home_zhaoGv)
    GridView homeZhaoGv;
    @InjectView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * pageindex is the page most recently requested, starting at 1. pagecount stays 0 until the
     * first reply arrives.
     */
    int pageindex = 1;
    int pagecount;
    OrdingListAdapter adapter;
    private String useidT;
    private String provid;
    private List<ShopListsBean.DataBean> ZhaoShangHisList = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.home_zhaoshang_activity;
    }

    @Override
    public void inItView() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs here, after super.onCreate, because inItView does nothing in this class.
        ButterKnife.inject(this);
        useidT = getIntent().getStringExtra("useid");
        provid=getIntent().getStringExtra("provid");
        initData();
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // The page step is delayed by 1000 ms and runs on the main thread, where it reads
                // pagecount and pageindex.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageindex++;
                        if (pagecount == 0) {
                            // The page count has not arrived yet; wait for it before paging on.
                            pageindex--;
                            refreshLayout.finishLoadMore();
                        } else if (pageindex > pagecount) {
                            refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        } else {
                            initData();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 1000);
            }
        });
    }

    private void initData() {
        FormBody body = new FormBody.Builder().add("user_id", useidT).add("act", "zuixin").add("provid",provid).add("page", pageindex + "").add("pagesize", "10").build();
        // The page is captured now so the failure path knows which request failed even if
        // pageindex moves meanwhile.
        final int page = pageindex;
        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.BroHisList, body);
                    int pagecount = JSONObject.parseObject(jsonString).getInteger("pagecount");
                    Message message = new Message();
                    // This message is queued before the runOnUiThread task below, so the handler
                    // stores pagecount before it handles the goods of the same reply.
                    message.what = 0;
                    message.arg1 = pagecount;
                    mHandler.sendMessage(message);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String goods = JSONObject.parseObject(jsonString).getString("goods");
                            List<ShopListsBean.DataBean> list = new ArrayList<>();
                            list = JSONArray.parseArray(goods, ShopListsBean.DataBean.class);

                            // An empty goods page sends no message, so the grid keeps what it
                            // already shows.
                            if (list.size() != 0) {

                                Message message = new Message();
                                message.what = 1;
                                message.obj = list;

                                mHandler.sendMessage(message);
                            }
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    // Step back so the next pull asks for this page again.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (page > 1) {
                                // If page 3 fails while pageindex is 3, pageindex becomes 2 and
                                // the next pull requests 3 again. A failed page 1 leaves pageindex
                                // unchanged.
                                pageindex = Math.min(pageindex, page - 1);
                            }
                        }
                    });
                }
            }
        });
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    pagecount = msg.arg1;
                    break;
                case 1:
                    // On page 1 the parsed list becomes a new adapter's data. Later pages are
                    // appended to that same list, so they rely on the adapter created here.
                    if (pageindex == 1) {
                        ZhaoShangHisList = (List<ShopListsBean.DataBean>) msg.obj;
                        adapter = new OrdingListAdapter(ZhaoShangHisList, HomeZhaoShangActivity.this);
                        homeZhaoGv.setAdapter(adapter);
                    } else {
                        ZhaoShangHisList.addAll((Collection<? extends ShopListsBean.DataBean>) msg.obj);
                        adapter.notifyDataSetChanged();
                    }
                    // The listener is set again with every page. It reads ZhaoShangHisList at
                    // click time, so appended items are covered.
                    homeZhaoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (ZhaoShangHisList!=null&&ZhaoShangHisList.size()>0){
                                String goodid= ZhaoShangHisList.get(position).getId();
                                Intent go=new Intent(HomeZhaoShangActivity.this,ThirdProduDetailActivity.class);
                                go.putExtra("good_id",goodid);
                                startActivity(go);
                            }
                        }
                    });
                    break;


            }
        }
    };

    @OnClick(R.id.homezhao_back)
    public void onViewClicked() {
        finish();
    }
}
