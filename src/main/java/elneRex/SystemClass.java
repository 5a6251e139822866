/*
 * Shows a paged list of system messages for one category. The title, user_id and cat_id come from
 * the launching Intent. Each page is posted to the server on a ThreadPool worker, and the results
 * reach the list through mhandler. Page one builds a new adapter, and later pages, pulled in by
 * the load-more footer, are appended to the same list. Tapping an entry opens
 * CommconQueContentActivity with that entry's id.
 */
package elneRex;

import Keys.NetRequestUrl;

import adapter.SystemListAdapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import beanUtils.SystemBean;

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

import garneTix.CommconQueContentActivity;

import okhttp3.FormBody;

import utils.Okhttputils;

/**
 * 系统消息的内容界面
 */

public class SystemClass extends BaseCommActivity implements View.OnClickListener {
    private RelativeLayout sysBack;
    private ListView listView;
    private TextView title_tv;
    private SystemListAdapter adapter;
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Total page count reported by the server and stored by handler case 0; it stays 0 until the
     * first response has been handled.
     */
    int pagecount;
    /**
     * Page to request next. initData reads it when building the form, the load-more listener
     * raises it, and the failure path lowers it.
     */
    int page = 1;
    private List<SystemBean.DataBean> list = new ArrayList<>();
    /**
     * Created without a Looper argument while the activity is built on the main thread, so
     * handleMessage runs there. Message what 0 carries the page count in arg1, and what 1 carries
     * a parsed page of rows in obj.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    pagecount = msg.arg1;
                    break;
                case 1:
                    //页数为1就直接放入list添加到listview
                    if (page == 1) {
                        // Page one replaces list with the parsed rows, so later clicks index this
                        // new list.
                        list = (List<SystemBean.DataBean>) msg.obj;
                        if (list != null && !"".equals(list)) {
                            adapter = new SystemListAdapter(list, SystemClass.this);
                            listView.setAdapter(adapter);
                        }
                        //否则继续添加
                    } else {
                        // Appends into the same list object the adapter was built with, so
                        // notifyDataSetChanged is enough to show the new rows. This branch needs
                        // page one to have created adapter already.
                        list.addAll((Collection<? extends SystemBean.DataBean>) msg.obj);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.system_ui;
    }

    @Override
    public void inItView() {
        initview();
        // initview has to run first because it assigns title_tv and the other views used below.
        title_tv.setText(getIntent().getStringExtra("name"));
        initData();
        // Pull-down refresh is off, so new pages come only from the footer's load-more.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // After a 1000 ms delay, page is raised and compared with pagecount. For example,
                // with pagecount 3, page 3 becomes 4, which is greater than 3, so the footer shows
                // no more data; page 2 becomes 3, and page 3 is fetched. Because pagecount is 0
                // before the first response, a pull that early reports no more data.
                // finishLoadMore is called as soon as initData queues the request, not when the
                // rows arrive.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        if (page > pagecount) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            initData();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 1000);
            }
        });
        sysBack.setOnClickListener(this);
    }

    private void initData() {
        ThreadPool threads = new ThreadPool();
        // The form is built on the worker thread with the current page, act=list, and the cat_id
        // extra, which is 0 when absent.
        threads.submit(new Runnable() {
            @Override
            public void run() {

                //传递数据
                FormBody form = new FormBody.Builder()
                        .add("user_id", getIntent().getStringExtra("user_id"))
                        .add("act", "list")
                        .add("page", String.valueOf(page))
                        .add("cat_id", String.valueOf(getIntent().getIntExtra("cat_id", 0)))
                        .build();
                try {
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.UserRegistrationProtocol, form);
                    // The page count is sent as what 0 from this worker thread before the data
                    // runnable is posted to the UI thread. The handler therefore stores the new
                    // count before it handles the rows.
                    int pagecount = JSONObject.parseObject(jsonString).getInteger("pagecount");
                    Message message = new Message();
                    message.what = 0;
                    message.arg1 = pagecount;
                    mhandler.sendMessage(message);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The data array is parsed on the UI thread and passed to mhandler as
                            // what 1 instead of being applied here.
                            String data = JSONObject.parseObject(jsonString).getString("data");
                            List<SystemBean.DataBean> datas = new ArrayList<SystemBean.DataBean>();
                            datas = JSONArray.parseArray(data, SystemBean.DataBean.class);
                            Message message = new Message();
                            message.what = 1;
                            message.obj = datas;
                            mhandler.sendMessage(message);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failed load-more page steps page back so the next pull requests it again.
                            if (page > 1) {
                                page--;
                            }
                        }
                    });
                }
            }
        });
    }

    private void initview() {
        smartRefreshLayout = (SmartRefreshLayout) this.findViewById(R.id.smartRefreshLayout);
        title_tv = (TextView) findViewById(R.id.title_tv);
        sysBack = (RelativeLayout) findViewById(R.id.sys_back);
        listView = (ListView) findViewById(R.id.sys_listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //传入id跳转到相应详情
                String id = list.get(i).getId();
                Intent intent = new Intent(SystemClass.this, CommconQueContentActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sys_back:
                finish();
                break;
        }
    }
}
