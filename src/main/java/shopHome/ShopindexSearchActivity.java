/*
 * Searches the goods of one shop page by page and shows them in a grid. onCreate reads userid and
 * shop_id from the intent and opens the keyboard. It then starts a page 1 search on Enter, and the
 * load-more footer asks for each next page. initEvent posts the form on a ThreadPool thread and
 * reports back through mHandler: first what 0 with the page count, then what 2 or 3 with the page.
 * Each message carries querySeq in arg2 so that replies of a superseded search are dropped.
 * pageindex, pagecount and listSearch are shared between the handler, the listeners and initEvent.
 */
package shopHome;

import Keys.NetRequestUrl;

import adapter.OrdingListAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.FormBody;

import utils.Okhttputils;

/**
 * 商品商家首页  搜索
 */

public class ShopindexSearchActivity extends BaseCommActivity {


    @InjectView(R.id.et_string)
    EditText etString;
    @InjectView(R.id.search_cancle)
    TextView searchCancle;
    @InjectView(R.id.gv)
    GridView GridView;
    @InjectView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @InjectView(R.id.serach_null)
    ImageView serachNull;
    /**
     * Next page to request. Enter resets it to 1, load-more raises it, and a failed later page
     * lowers it again.
     */
    private int pageindex = 1;
    /**
     * Raised by every page 1 request. Replies carrying an older value are dropped.
     */
    private int querySeq = 0;
    Intent intent;
    String userid;
    String shopid;
    /**
     * Holds the page 1 results given to the adapter. Later pages are appended to this same object
     * before notifyDataSetChanged is called on adapterS.
     */
    private List<ShopListsBean.DataBean> listSearch;
    OrdingListAdapter adapterS;
    /**
     * Total pages reported by the server and set only by what 0. It starts at 0, so a pull before
     * any search makes pageindex 2 > 0 and ends with no more data.
     */
    private int pagecount;


    /**
     * Runs on the main thread. what 0 stores the server page count, what 2 delivers one page of
     * results, and what 3 means the page asked for returned nothing. arg1 of what 2 and 3 is that
     * page.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies of an earlier search are dropped.
            if (msg.arg2 != querySeq) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // what 0 is sent from the worker before the runnable that sends what 2 or 3 is
                    // posted, so the count is stored before that page is shown.
                    pagecount = msg.arg1;
                    break;
                case 2:
                    serachNull.setVisibility(View.GONE);
                    smartRefreshLayout.finishLoadMore();
                    // Page 1 starts a new result set with a new adapter. Any other page is
                    // appended to the current list.
                    if (msg.arg1 == 1) {
                        GridView.setVisibility(View.VISIBLE);
                        listSearch = (List<ShopListsBean.DataBean>) msg.obj;
                        // The keyboard is closed only when the first page has results, so after an
                        // empty search the user can keep typing.
                        if (listSearch.size() > 0) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            boolean isOpen = imm.isActive();
                            if (isOpen) {
                                imm.hideSoftInputFromWindow(etString.getWindowToken(), 0);
                                //强制隐藏键盘
                                etString.clearFocus();
                            }

                        }
                        adapterS = new OrdingListAdapter(listSearch, ShopindexSearchActivity.this);
                        GridView.setAdapter(adapterS);

                    } else {
                        GridView.setVisibility(View.VISIBLE);
                        listSearch.addAll((List<ShopListsBean.DataBean>) msg.obj);
                        if (adapterS != null) {
                            adapterS.notifyDataSetChanged();
                        }
                    }
                    // The listener is set again for every page. It reads listSearch at click time,
                    // so the position always indexes the current list.
                    GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            String goodid = listSearch.get(position).getId();
                            // The detail page opens only when StringIsEmpty.isNotEmpty returns true
                            // for this id.
                            if (StringIsEmpty.isNotEmpty(goodid)) {
                                Intent go = new Intent(ShopindexSearchActivity.this, ThirdProduDetailActivity.class);
                                go.putExtra("good_id", goodid);
                                go.putExtra("pic", listSearch.get(position).getCover_img());
                                startActivity(go);
                            }
                        }
                    });

                    break;
                case 3:
                    //没有数据
                    smartRefreshLayout.finishLoadMore();
                    // An empty first page hides the results of an earlier search.
                    if (msg.arg1 == 1) {
                        GridView.setVisibility(View.GONE);
                    }
                    // For an empty later page the grid stays visible and the empty image is shown
                    // as well.
                    serachNull.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };


    @Override
    public int setLayout() {
        return R.layout.shop_index_serach_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        intent = getIntent();
        userid = intent.getStringExtra("userid");
        shopid = intent.getStringExtra("shop_id");
        // Puts the cursor after any text already in the field.
        etString.setSelection(etString.getText().length());


        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        if (!isOpen) {
            etString.clearFocus();
        }
        etString.requestFocus();
        // The Timer runs the task on its own background thread 300 ms later and forces the
        // keyboard open for the search field.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(etString, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }, 300);

        etString.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of Enter starts a search, so one key press searches once.
                // Returning false lets the EditText still handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //点击了搜索按钮 根据搜索框里面的内容进行搜索查询
                    etString.clearFocus();
                    pageindex = 1;
                    initEvent();
                }
                return false;
            }
        });

        // Pull-to-refresh is off; the layout is used only for loading more.
        smartRefreshLayout.setEnableRefresh(false);
        ClassicsFooter classicsFooter = new ClassicsFooter(ShopindexSearchActivity.this);

        smartRefreshLayout.setRefreshFooter(classicsFooter);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // The next page is handled 1000 ms after the pull. With pagecount 3 and pageindex
                // 3, the pull makes pageindex 4 > 3, so the footer is marked as having no more
                // data and no request is sent.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageindex++;
                        if (pageindex > pagecount) {
                            refreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
                        } else {
                            // The footer is finished when the page arrives or fails.
                            initEvent();
                        }

                    }
                }, 1000);
            }
        });
    }

    @Override
    public void inItView() {

    }

    private void initEvent() {
        // A page 1 request raises querySeq so that pending replies of the previous search no
        // longer match. It also clears the no-more-data flag so that load-more works again.
        if (pageindex == 1) {
            querySeq++;
            smartRefreshLayout.setNoMoreData(false);
        }
        // seq and page are captured now because the fields can change before the worker runs or
        // the reply arrives.
        final int seq = querySeq;
        ThreadPool threads = new ThreadPool();
        final int page = pageindex;
        threads.submit(new Runnable() {
            @Override
            public void run() {
                // Built on the worker thread, so searchstr is the trimmed text of the field at
                // send time. pagesize is fixed at 10.
                FormBody form = new FormBody.Builder()
                        .add("user_id", userid)
                        .add("act", "search")
                        .add("shop_id", shopid)
                        .add("page", "" + page)
                        .add("searchstr", etString.getText().toString().trim())
                        .add("pagesize", "10")
                        .build();

                try {
                    // Post blocks this pool thread until the reply arrives or an IOException is
                    // thrown.
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.Userslanding, form);

                    // A missing pagecount is read as 0. This local shadows the field, which is
                    // only set through the what 0 message.
                    int pagecount = JSONObject.parseObject(jsonString).getIntValue("pagecount");
                    Message message = new Message();
                    message.what = 0;
                    message.arg1 = pagecount;
                    message.arg2 = seq;
                    mHandler.sendMessage(message);

                    // The data array is parsed on the main thread. A null or empty array becomes
                    // what 3, and anything else becomes what 2 carrying the list.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            String data = JSONObject.parseObject(jsonString).getString("data");
                            List<ShopListsBean.DataBean> datas = new ArrayList<>();
                            datas = JSONArray.parseArray(data, ShopListsBean.DataBean.class);
                            Message message = Message.obtain();
                            message.arg1 = page;
                            message.arg2 = seq;
                            if (datas == null || datas.size() == 0) {
                                message.what = 3;
                            } else {
                                message.what = 2;
                                message.obj = datas;
                            }
                            mHandler.sendMessage(message);
                        }
                    });

                } catch (IOException e) {
                    // On a network failure the screen keeps its previous state and a network error
                    // is shown; a failed later page is asked for again on the next pull.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If a pull for page 3 fails while pageindex is 3, pageindex becomes
                            // 2, so the next pull asks for page 3 again. min keeps a lower value,
                            // such as 1 set by a new Enter in the meantime.
                            if (page > 1) {
                                pageindex = Math.min(pageindex, page - 1);
                            }
                            smartRefreshLayout.finishLoadMore();
                            Toast.makeText(ShopindexSearchActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });
    }

    /**
     * Bound to the cancel view through the injector's debounced listener; it closes the search
     * screen.
     */
    @OnClick(R.id.search_cancle)
    public void onViewClicked() {
        finish();
    }
}
