/*
 * Shows a paged list of questions loaded with act=list and a page number, appending each further
 * page when the user pulls up at the bottom. initData runs the request on a pool thread and
 * reports back through mhandler in two steps: first the total page count, then the parsed page of
 * items. The load-more listener, the handler and the failure path all share pageindex and
 * pagecount. Tapping a row opens the detail screen with that item's id and flag 2.
 */
package garneTix;

import Keys.NetRequestUrl;

import adapter.mYCommonqueAdapter.CommonQuestionAdapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import beanUtils.CommonQuestionBean;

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

public class CommonQuestionActivivty extends BaseCommActivity {
    @InjectView(R.id.question_back)
    RelativeLayout questionBack;
    @InjectView(R.id.question_lv)
    ListView questionLv;
    /**
     * Backs the adapter and is read by position in the item click listener. It is replaced for
     * page 1 and appended to for later pages.
     */
    private List<CommonQuestionBean.DataBean> list;
    private CommonQuestionAdapter adapter;
    @InjectView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Page to request next; starts at 1 and is incremented by each load-more pull before the
     * request is built.
     */
    int pageindex = 1;
    /**
     * Total page count from the server; stays 0 until the first reply's what-0 message is handled.
     */
    int pagecount;

    private  Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Until this arrives, load-more does not advance pageindex.
                case 0:
                    pagecount = msg.arg1;
                    break;

                case 1:

                    // The page index at handling time decides between replacing and appending.
                    // Page 1 builds a fresh adapter over the received list, and later pages add to
                    // the same list and refresh the existing adapter.
                    if (pageindex == 1) {
                        list = (List<CommonQuestionBean.DataBean>) msg.obj;
                        adapter = new CommonQuestionAdapter(list,CommonQuestionActivivty.this);
                        questionLv.setAdapter(adapter);
                    } else {
                        list.addAll((Collection<? extends CommonQuestionBean.DataBean>) msg.obj);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.common_question;
    }

    @Override
    public void inItView() {
        ButterKnife.inject(this);
        //将数据添加进入ListView
        initData();
        // Pull-down refresh is turned off; only pull-up load-more with the classic footer is
        // active.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setOnLoadMoreListener((new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Runs one second after the pull. With pagecount 3, two pulls take pageindex to 2
                // and then 3, each requesting that page. The next pull makes it 4, which exceeds
                // 3, so the footer shows no more data and nothing is requested. finishLoadMore is
                // called as soon as the request is submitted, not when its reply arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pagecount == 0) {
                            refreshLayout.finishLoadMore();
                            return;
                        }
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
        }));
        questionLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly, matching the adapter built over that same list.
                String questionId = list.get(position).getId();
                Intent intent = new Intent(CommonQuestionActivivty.this, CommconQueContentActivity.class);
                intent.putExtra("id",questionId);
                // Flag 2 makes the detail screen's back simply finish, and for id "36" it also
                // shows that screen's confirm panel.
                intent.putExtra("flag",2);
                startActivity(intent);
            }
        });

    }

    private void initData() {
        FormBody form = new FormBody.Builder().add("act", "list")
                .add("page", String.valueOf(pageindex)).build();
        // Captured so the failure path can tell whether pageindex still points at this request's
        // page.
        final int page = pageindex;
        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.UserRegistrationProtocol, form);
                    // The count is sent before the runnable is posted, and both go through the
                    // main looper's queue, so the handler stores pagecount before the page's items
                    // arrive.
                    int pagecount = JSONObject.parseObject(jsonString).getInteger("pagecount");
                    Message message1 = new Message();
                    message1.what = 0;
                    message1.arg1 = pagecount;
                    mhandler.sendMessage(message1);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String data = JSONObject.parseObject(jsonString).getString("data");
                            List<CommonQuestionBean.DataBean> list = new ArrayList<CommonQuestionBean.DataBean>();
                            list = JSONArray.parseArray(data, CommonQuestionBean.DataBean.class);
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = list;
                            mhandler.sendMessage(message);

                        }
                    });
                } catch (IOException e) {
                    // On IOException no data is posted, so the list keeps its current pages; a
                    // later page that failed is requested again on the next pull.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // page > 1 keeps page 1 from being rolled back to 0. pageindex == page
                            // skips the rollback when a newer pull has already advanced the index.
                            if (page > 1 && pageindex == page) {
                                pageindex--;
                            }
                        }
                    });
                }
            }
        });

    }

    @OnClick(R.id.question_back)
    public void onClick() {
        finish();
    }
}
