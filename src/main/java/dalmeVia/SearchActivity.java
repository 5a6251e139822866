/*
 * Searches products as the user types and pages through the results ten at a time. Each edit bumps
 * querySeq, resets to page 1 and calls InitData. InitData captures the sequence number, page and
 * trimmed text on the main thread and posts them on a pool thread. Replies come back through
 * mHandler: what=2 carries the page count, what=1 a non-empty list of items, and what=3 an empty
 * result. Replies and failures carrying an older querySeq are dropped, so only the latest query
 * updates the grid. Load-more steps pageindex forward until it passes pagecount.
 */
package dalmeVia;

import Keys.NetRequestUrl;

import adapter.OrdingListAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import beanUtils.ShopListsBean;

import butterknife.ButterKnife;
import butterknife.InjectView;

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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import utils.Okhttputils;

public class SearchActivity extends BaseCommActivity implements TextWatcher, View.OnClickListener {
    @InjectView(R.id.search_back)
    RelativeLayout searchBack;
    @InjectView(R.id.search_content)
    EditText searchContent;
    @InjectView(R.id.search_shop)
    ImageView searchShop;
    @InjectView(R.id.delete_searchIv)
    ImageView deletesearchIv;
    @InjectView(R.id.gv)
    GridView gv;
    @InjectView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @InjectView(R.id.serach_null)
    ImageView serachNull;
    public static SearchActivity intance = null;

    private OrdingListAdapter adapter;
    private int pageindex = 1;
    private int pagecount;
    /**
     * Counts query changes. After typing a then b it is 2, and a late reply tagged 1 is ignored by
     * the UI task, the failure task and case 2.
     */
    private int querySeq;

    private List<ShopListsBean.DataBean> list = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.search_activity;
    }

    @Override
    public void inItView() {
        intance = this;
        ButterKnife.inject(this);
        // Listeners are attached after inject, because the fields are null until then.
        searchContent.addTextChangedListener(this);
        searchShop.setOnClickListener(this);
        searchBack.setOnClickListener(this);
        deletesearchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchContent.setText("");
            }
        });
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Incremented before the check so InitData requests the new page. Once
                        // pageindex exceeds pagecount, load-more stops until the search text changes.
                        pageindex++;
                        // pagecount is 0 until a reply arrives. A pull before that raises
                        // pageindex to 2 and ends load-more until the next edit.
                        if (pageindex > pagecount) {
                            refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        } else {
                            InitData();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 1000);
            }
        });

    }

    private void InitData() {
        final int seq = querySeq;
        final int page = pageindex;
        // The text is trimmed, so leading and trailing spaces do not reach the server.
        final String searchstr = searchContent.getText().toString().trim();
        ThreadPool threads = new ThreadPool();
        threads.submit(new Runnable() {
            @Override
            public void run() {
                // Reads the stored user id, falling back to "" when none is saved. The search text
                // is read before the request is submitted.
                SharedPreferences spf = getSharedPreferences("user", Context.MODE_PRIVATE);
                String useid = spf.getString("useid", "");
                // cat_id is the catid extra of the launching intent, and the page sent is the
                // value captured before submit.
                FormBody form = new FormBody.Builder().add("user_id", useid)
                        .add("cat_id", getIntent().getStringExtra("catid"))
                        .add("searchstr", searchstr)
                        .add("page", "" + page)
                        .add("tpagesize", "10")
                        .build();
                try {
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.Productlist, form);
                    // The count is sent with the query's sequence number in arg2 so that case 2
                    // can ignore a count from an older query.
                    int pagecount = JSONObject.parseObject(jsonString).getInteger("pagecount");
                    // Message.obtain reuses a pooled message instead of allocating one.
                    Message message = Message.obtain();
                    message.what = 2;
                    message.arg1 = pagecount;
                    message.arg2 = seq;
                    mHandler.sendMessage(message);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This check runs on the main thread, where querySeq is changed, so it
                            // compares against the latest edit.
                            if (seq != querySeq) return;
                            String data = JSONObject.parseObject(jsonString).getString("data");
                            List<ShopListsBean.DataBean> datas = new ArrayList<>();
                            datas = JSONArray.parseArray(data, ShopListsBean.DataBean.class);
                            // A null or empty page posts what=3, which shows the no-results image;
                            // on page 1 the grid is also cleared.
                            if (datas != null && datas.size() != 0) {
                                Message message = Message.obtain();
                                message.what = 1;
                                message.obj = datas;
                                mHandler.sendMessage(message);
                            } else {
                                mHandler.sendEmptyMessage(3);
                            }


                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (seq != querySeq) return;
                            // The page is stepped back only while pageindex still points at the
                            // failed page. Page 3 failing with pageindex 3 leaves 2, so the next
                            // pull retries 3; page 1 is never stepped back.
                            if (page > 1 && pageindex == page) pageindex--;
                            Toast.makeText(SearchActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Created while the activity is constructed, so it runs on the main thread and its cases may
     * touch views and the paging fields.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // On page 1 the items become a fresh adapter's data and the no-results image
                    // is hidden. Later pages are appended to the same list.
                    if (pageindex == 1) {
                        list = (List<ShopListsBean.DataBean>) msg.obj;
                        serachNull.setVisibility(View.GONE);
                        adapter = new OrdingListAdapter(list, SearchActivity.this);
                        gv.setAdapter(adapter);
                    } else {
                        list.addAll((List<ShopListsBean.DataBean>) msg.obj);
                        adapter.notifyDataSetChanged();
                    }

                    // Set again with each page. The click reads list at tap time, so appended
                    // items are included.
                    gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (list == null || list.size() == 0) return;
                            String goodid = list.get(position).getId();
                            // The detail screen opens only when StringIsEmpty.isNotEmpty returns true
                            // for the id and the item's status is 1.
                            if (StringIsEmpty.isNotEmpty(goodid)) {
                                if (list.get(position).getStatus() == 1) {
                                    Intent intent = new Intent(SearchActivity.this, ThirdProduDetailActivity.class);
                                    intent.putExtra("good_id", goodid);
                                    intent.putExtra("pic", list.get(position).getCover_img());
                                    intent.putExtra("flag", 2);
                                    startActivity(intent);
                                }
                            }

                        }
                    });

                    break;
                case 2:
                    if (msg.arg2 == querySeq) pagecount = msg.arg1;
                    break;
                case 3:
                    // An empty page 1 clears the shown items. On a later page the items stay, but
                    // the no-results image is still made visible.
                    if (pageindex == 1) {
                        list.clear();
                        if (adapter != null) adapter.notifyDataSetChanged();
                    }
                    serachNull.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The delete icon shows only while the field holds text, spaces included, because this
        // check does not trim.
        if (!TextUtils.isEmpty(searchContent.getText().toString()) &&
                !"".equals(searchContent.getText().toString()) &&
                searchContent.getText().toString() != null)
            deletesearchIv.setVisibility(View.VISIBLE);
        else deletesearchIv.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Every edit, including clearing the field, starts a new query from page 1.
        querySeq++;
        pageindex = 1;
        // Clearing the no-more-data flag re-enables load-more after a previous query ran out of
        // pages.
        smartRefreshLayout.setNoMoreData(false);
        InitData();
    }

    @Override
    public void onClick(View view) {
        // Only the back button's id is handled here, and it closes the screen.
        switch (view.getId()) {
            case R.id.search_back:
                finish();
                break;

        }

    }


}
