/*
 * Shows a paged list for a category id and a user id taken from the launching intent. It loads the
 * next page when the user pulls up the footer. Each request runs on a pool thread and sends two
 * messages to the main-thread handler: the page count as message 0 and the parsed page as message
 * 1. Page 1 replaces the list and later pages append to it. If a later page fails, page is rolled
 * back so the next pull asks for it again.
 */
package garneTix.sellerClass;

import Keys.NetRequestUrl;

import adapter.adverListItemAdaper.AdverListItemAdapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import beanUtils.adverListItemBean.AdverListItemBean;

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
import java.util.List;

import okhttp3.FormBody;

import utils.AppToast;
import utils.Okhttputils;

public  class   MarketingListItemActivity extends BaseCommActivity {


    @InjectView(R.id.adver_back)
    RelativeLayout adverBack;
    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.text_title)
    TextView textView;
    @InjectView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * page is the last page requested and is raised before each load-more request. pagecount stays
     * 0 until the first answer arrives.
     */
    int page = 1;
    int pagecount;
    String id;
    String user_id;
    String title;
    private List<AdverListItemBean.DataBean> list = new ArrayList<>();
    AdverListItemAdapter adverListItemAdapter;
    Intent intnet;
    @Override
    public int setLayout() {
        return R.layout.advertising_listitemactivity;
    }

    @Override
    public void inItView() {
        ButterKnife.inject(this);

        intnet = getIntent();
        id = intnet.getStringExtra("id");
        user_id = intnet.getStringExtra("useid");
        title = intnet.getStringExtra("title");
        textView.setText(title);

        // The first request goes out with page 1, before the footer and its listener are set up.
        initData();

        //不启用下拉刷新
        smartRefreshLayout.setEnableRefresh(false);
        //设置 Footer 为 经典样式
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // The page check and the request start one second after the pull.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        page++;

                        // Example: with pagecount 3, two pulls raise page to 2 and then 3 and load
                        // each. The next pull makes page 4, which is above 3, so the footer ends.
                        // If pagecount is still 0, the first pull already ends it.
                        if (page > pagecount){

                            //结束加载并显示没有更多数据 ，将不再触发加载更多事件
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }else {

                            // The footer stays loading until this page's answer or failure is
                            // handled, so no further pull starts meanwhile.
                            initData();
                        }
                    }
                }, 1000);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:

                    // arg1 carries the pagecount read from the response.
                    pagecount = msg.arg1;

                    break;
                case 1:
                    // Page 1 swaps in the parsed list and a new adapter. Later pages append into
                    // that same list, so the adapter must already exist. arg1 is the page the
                    // request asked for.
                    if (msg.arg1 == 1){
                        list = (List<AdverListItemBean.DataBean>) msg.obj;
                        adverListItemAdapter = new AdverListItemAdapter(list,MarketingListItemActivity.this);

                        listView.setAdapter(adverListItemAdapter);

                    }else {

                        list.addAll((List) msg.obj);
                        adverListItemAdapter.notifyDataSetChanged();
                    }
                    smartRefreshLayout.finishLoadMore();

                    // The listener is set again after each page. It reads the current list, so
                    // tapped positions match the rows shown.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            Intent intent = new Intent(MarketingListItemActivity.this,MarketIingContentActivity.class);
                            intent.putExtra("id",list.get(position).getId());
                            intent.putExtra("useid",getIntent().getStringExtra("useid"));
                            startActivity(intent);
                        }
                    });

                    break;
            }
        }
    };

    private void initData() {


        // The form takes page as it is now. requestedPage copies that value, so this request's
        // answer and its failure still refer to it even after page moves on.
        final FormBody formBody = new FormBody.Builder()
                .add("user_id",user_id)
                .add("id",id)
                .add("page",String.valueOf(page))
                .add("act", "advertls")
                .build();

        ThreadPool threadPool = new ThreadPool();
        final int requestedPage = page;
        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {

                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.allClasstion, formBody);

                    // The response is parsed here on the pool thread for pagecount, and again on
                    // the main thread for data.
                    int pagecount = JSONObject.parseObject(jsonString).getInteger("pagecount");

                    //向handler发送消息,进行页面控件的赋值
                    Message message = new Message();
                    message.what = 0;
                    message.arg1 = pagecount;
                    handler.sendMessage(message);

                    // Message 0 is queued before this runnable is posted, so the handler stores
                    // pagecount before the page's rows arrive as message 1.
                    MarketingListItemActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            String data = JSONObject.parseObject(jsonString).getString("data");

                            List<AdverListItemBean.DataBean> list = new ArrayList<>();

                            list = JSONArray.parseArray(data,AdverListItemBean.DataBean.class);

                            //向handler发送消息,进行页面控件的赋值
                            Message message = new Message();
                            message.obj = list;
                            message.what = 1;
                            // The handler uses this page number to choose between replacing the
                            // list and appending to it.
                            message.arg1 = requestedPage;
                            handler.sendMessage(message);

                        }
                    });




                } catch (IOException e) {
                    // On a network failure no message is sent, so the list and pagecount stay
                    // unchanged; the network error shows, and a failed later page is asked for
                    // again on the next pull.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only pages after the first roll back. Math.min never raises page if
                            // it is already lower. Example: a failed page 3 with page at 3 sets
                            // page to 2, so the next pull asks for 3 again.
                            if (requestedPage > 1) {
                                page = Math.min(page, requestedPage - 1);
                            }
                            AppToast.makeShortToast(MarketingListItemActivity.this, "网络异常,请稍后重试");
                            // Ends the footer's loading state, so a new pull can start.
                            smartRefreshLayout.finishLoadMore();
                        }
                    });
                }
            }
        });


    }

    @OnClick(R.id.adver_back)
    public void onViewClicked() {

        finish();
    }
}
