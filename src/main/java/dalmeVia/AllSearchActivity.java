/*
 * Searches products. The text box drives both a local search history, kept in a SQLite records
 * table, and a paged server search whose results fill a grid inside a pull-to-refresh view.
 * Hot-search terms and search pages are fetched on ThreadPool workers and handed to mHandler,
 * whose message codes 0, 1 and 2 carry the page count, the hot list and a page of results.
 * pageindex and pagecount are shared by the refresh listener, loadSearchPage and the handler: page
 * 1 replaces the result list, and higher pages append to it. Typing shows the history panel and
 * hides the results; pressing Enter, picking a hot term or picking a history entry hides the panel
 * and loads results, and the first two also record the term.
 */
package dalmeVia;

import Keys.NetRequestUrl;

import adapter.HotRecommendedAdapter;
import adapter.OrdingListAdapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import beanUtils.ShopListsBean;
import beanUtils.homeBean.HotSraechBean;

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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import garneTix.CustomerFooter;

import okhttp3.FormBody;

import utils.AppToast;
import utils.Okhttputils;

import utils.MyListView;
import view.RecordSQLiteOpenHelper;

public class AllSearchActivity extends BaseCommActivity {

    /**
     * Holds the most recent instance; it is assigned in inItView and not cleared in this class.
     */
    public static AllSearchActivity intance=null;
    @InjectView(R.id.search_cancle)
    TextView searchCancle;
    /**
     * SQLiteOpenHelper opens the history database on the first getReadableDatabase or
     * getWritableDatabase call, which the helper methods below make.
     */
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);
    @InjectView(R.id.et_string)
    EditText etString;
    @InjectView(R.id.serach_gv)
    RecyclerView serachGv;
    @InjectView(R.id.hos_gv)
    MyListView hosGv;
    @InjectView(R.id.clear_his)
    TextView clearHis;
    @InjectView(R.id.search_ll)
    LinearLayout searchLl;
    @InjectView(R.id.GridView)
    GridView GridView;
    @InjectView(R.id.his_ll)
    LinearLayout hisLl;
    private String name;

    /**
     * The history list's cursor adapter; each queryData call replaces it.
     */
    private  BaseAdapter adapter;
    private SQLiteDatabase db;

    DisplayMetrics dm;

    @InjectView(R.id.search_iv)
    ImageView searchIv;
    @InjectView(R.id.custom_view)
    XRefreshView customView;
    //解析好后集合
    private List<ShopListsBean.DataBean> listSearch;
    /**
     * Total number of pages from the latest search response (message 0); onLoadMore compares
     * pageindex against it.
     */
    private int pagecount;
    /**
     * The 1-based page to request. Pull refresh sets it to 1, load more raises it, and a failed
     * later page lowers it again.
     */
    private int pageindex = 1;
    OrdingListAdapter adapterS;
    /**
     * Created on the activity's thread, so results from the worker requests update views here. In
     * msg.what, 0 stores arg1 as pagecount, 1 builds the hot-term grid from obj, and 2 shows a
     * page of results from obj.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    pagecount = msg.arg1;
                    break;
                case 1:
                    final List<HotSraechBean.HotBean> list = (List<HotSraechBean.HotBean>) msg.obj;
                    HotRecommendedAdapter adapter = new HotRecommendedAdapter(AllSearchActivity.this, list);
                    // Two rows that scroll sideways. The adapter and its click listener are
                    // rebuilt each time a hot list arrives.
                    serachGv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
                    serachGv.setAdapter(adapter);
                    adapter.setOnItemClickLitener(new HotRecommendedAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            name = list.get(position).getName();
                            // setText fires the TextWatcher at once, which reopens the history
                            // panel and hides the grid. The visibility lines below undo that for
                            // the search.
                            etString.setText(name);
                            //隐藏键盘,用户选择推荐的搜索
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            inputMethodManager
                                    .hideSoftInputFromWindow(
                                            AllSearchActivity.this.getCurrentFocus().getWindowToken(),
                                            InputMethodManager.HIDE_NOT_ALWAYS);
                            // Records the term only if it is non-empty and not already stored as
                            // an exact match, then refreshes the full history list. Picking the
                            // same hot term twice leaves a single row.
                            boolean hasData = hasData(etString.getText().toString().trim());
                            if (!hasData&&name.length()!=0) {
                                insertData(name);
                                queryData("");
                            }
                            searchIv.setVisibility(View.GONE);
                            searchLl.setVisibility(View.GONE);
                            GridView.setVisibility(View.VISIBLE);
                            customView.setVisibility(View.VISIBLE);
                            // loadSearchPage reads the search term from etString, so setText must
                            // come before this call.
                            loadSearchPage();
                        }

                        @Override
                        public void onItemLongClick(View view, int position) {

                        }
                    });
                    break;
                //解析搜索出来的数据
                case 2:
                    // Page 1 comes from a first search, Enter, a hot or history pick, or a pull
                    // refresh; it replaces listSearch and builds a new adapter. Any other page
                    // appends, which needs a page-1 result to have set listSearch first.
                    if (pageindex == 1) {
                        GridView.setVisibility(View.VISIBLE);
                        listSearch = (List<ShopListsBean.DataBean>) msg.obj;
                        // The keyboard is hidden only when results came back. An empty page clears
                        // the grid and shows a not-found toast, and the empty list still gets an
                        // adapter below.
                        if (listSearch.size()>0){
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            boolean isOpen = imm.isActive();
                            if (isOpen) {
                                imm.hideSoftInputFromWindow(etString.getWindowToken(), 0);
                                etString.clearFocus();
                            }
                        }else {
                            GridView.setAdapter(null);
                            AppToast.makeShortToast(AllSearchActivity.this,"没有找到该商品");
                        }
                        // Ends the pull-refresh animation started by onRefresh; onLoadMore ends
                        // the load-more animation itself.
                        customView.stopRefresh();
                        searchLl.setVisibility(View.GONE);
                        adapterS = new OrdingListAdapter(listSearch, AllSearchActivity.this);
                        GridView.setAdapter(adapterS);
                    } else {
                        GridView.setVisibility(View.VISIBLE);
                        listSearch.addAll((Collection<? extends ShopListsBean.DataBean>) msg.obj);
                        // Appended rows are shown by notifying the existing adapter, which is null
                        // only if no page-1 result has arrived.
                        if (adapterS != null) {
                            adapterS.notifyDataSetChanged();
                        }
                    }
                    // Reattached on every result message. It reads listSearch at click time, so
                    // positions index across all loaded pages. Only items with a non-empty id open
                    // the detail screen, which receives good_id, pic and flag 2.
                    GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String goodid = listSearch.get(position).getId();
                            if (StringIsEmpty.isNotEmpty(goodid)) {
                                Intent go = new Intent(AllSearchActivity.this, ThirdProduDetailActivity.class);
                                go.putExtra("good_id", goodid);
                                go.putExtra("pic", listSearch.get(position).getCover_img());
                                go.putExtra("flag", 2);
                                startActivity(go);
                            }
                        }
                    });
                    break;
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.search_history_activity;
    }

    @Override
    public void inItView() {
        // Must run first, because every @InjectView field used below stays null until inject binds
        // it.
        ButterKnife.inject(this);
        intance=this;
        getScreenDen();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        if (!isOpen) {
            etString.clearFocus();
        }
        etString.requestFocus();
        //稍作延时后弹出软键盘
        Timer timer = new Timer();
        // Runs once, 300 ms later, on the Timer's own background thread, and asks the input method
        // to show the keyboard for etString.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etString, InputMethodManager.SHOW_FORCED);
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }, 300);
        etString.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-down half of Enter, so one press searches once rather than
                // once for down and again for up.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    boolean hasData = hasData(etString.getText().toString().trim());
                    if (!hasData && etString.getText().toString().trim().length() != 0) {
                        insertData(etString.getText().toString().trim());
                        queryData("");
                    }
                    etString.clearFocus();
                    name = etString.getText().toString().trim();
                    searchIv.setVisibility(View.GONE);
                    searchLl.setVisibility(View.GONE);
                    GridView.setVisibility(View.VISIBLE);
                    customView.setVisibility(View.VISIBLE);
                    loadSearchPage();
                }
                // Returning false lets the EditText still handle the key itself.
                return false;
            }
        });
        etString.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end of the text after each change.
                etString.setSelection(etString.getText().length());
                // Single quotes are stripped before the text is used as a LIKE filter on the
                // history.
                String tempName = etString.getText().toString().replace("'", "");
                queryData(tempName);
                queryData("");
                // Any edit switches back to the history view: the results grid and refresh view
                // are hidden, and the history panel and search icon are shown.
                GridView.setVisibility(View.GONE);
                searchLl.setVisibility(View.VISIBLE);
                searchIv.setVisibility(View.VISIBLE);
                customView.setVisibility(View.GONE);
            }
        });
        /*搜索历史点击事件*/
        hosGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //隐藏键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager
                        .hideSoftInputFromWindow(
                                AllSearchActivity.this.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                // The term comes from the tapped row's search_tv, which SimpleCursorAdapter filled
                // from the name column. Because it came from the history, it is not inserted
                // again.
                TextView tv_search = (TextView) view
                        .findViewById(R.id.search_tv);
                name = tv_search.getText().toString();
                etString.setText(name);
                searchIv.setVisibility(View.GONE);
                searchLl.setVisibility(View.GONE);
                GridView.setVisibility(View.VISIBLE);
                customView.setVisibility(View.VISIBLE);
                loadSearchPage();
            }
        });

        //获取所有历史数据和查询数据为空的数据
        queryData("");
        //热搜的数据在网络请求获取
        initData();

        // Load-more is enabled but not triggered automatically, and a custom footer replaces the
        // default one.
        customView.setPullLoadEnable(true);
        customView.setPinnedTime(1000);
        customView.setAutoLoadMore(false);
        customView.setMoveForHorizontal(true);
        customView.setCustomFooterView(new CustomerFooter(this));
        customView.setScrollBackDuration(300);
        customView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // After a 2 s delay, a pull-down restarts from page 1; the handler's page-1 branch
                // then replaces the results and stops the refresh animation.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageindex = 1;
                        loadSearchPage();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().postDelayed(new Runnable() {
                    @SuppressLint("NewApi")
                    @Override
                    public void run() {
                        // Runs 3 s after the pull in all (2 s, then 1 s). With pagecount 3, the
                        // first two pulls take pageindex from 1 to 2 and then 3 and call
                        // stopLoadMore; the third pull makes it 4, which is greater than 3, so the
                        // footer is marked complete.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pageindex += 1;
                                loadSearchPage();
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

    /**
     * Posts one search page to the server on a ThreadPool worker. It sends the stored user id
     * (empty if none), the trimmed text of etString and a page size of 10. The worker sends the
     * page count to mHandler as message 0, and the data array is parsed on the UI thread and sent
     * as message 2.
     */
    private void loadSearchPage() {
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        final String useid = sp.getString("useid", "");
        ThreadPool threads = new ThreadPool();
        // Snapshot of the page being requested, used to roll pageindex back if the request fails.
        final int page = pageindex;
        threads.submit(new Runnable() {
            @Override
            public void run() {
                FormBody form = new FormBody.Builder().add("user_id", useid).
                        add("act", "search")
                        .add("page", pageindex + "")
                        .add("searchstr", etString.getText().toString().trim())
                        .add("pagesize", "10")
                        .build();
                try {
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.Userslanding, form);
                    int pagecount = JSONObject.parseObject(jsonString).getInteger("pagecount");
                    Message message = new Message();
                    message.what = 0;
                    message.arg1 = pagecount;
                    mHandler.sendMessage(message);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String data = JSONObject.parseObject(jsonString).getString("data");
                            List<ShopListsBean.DataBean> datas = new ArrayList<>();
                            datas = JSONArray.parseArray(data, ShopListsBean.DataBean.class);
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = datas;
                            mHandler.sendMessage(message);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // When page 2 or later fails, pageindex falls back to the page before
                            // it unless a refresh has already lowered it. Page 3 failing leaves 2,
                            // while a reset to 1 stays 1; a failed page 1 changes nothing.
                            if (page > 1) {
                                pageindex = Math.min(pageindex, page - 1);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Fills dm with the default display's metrics.
     */
    private void getScreenDen() {
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    /**
     * Requests the hot-search terms once on a ThreadPool worker and passes the parsed hot array to
     * mHandler as message 1. On an IOException the trace is printed and no hot grid is built.
     */
    private void initData() {
        FormBody formBody = new FormBody.Builder()
                .add("act", "hotsearch")
                .build();
        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.Userslanding, formBody);
                    String hot = JSONObject.parseObject(jsonString).getString("hot");
                    List<HotSraechBean.HotBean> list = new ArrayList<>();
                    list = JSONArray.parseArray(hot, HotSraechBean.HotBean.class);
                    Message message = new Message();
                    message.what = 1;
                    message.obj = list;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hides the keyboard and drops focus whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(etString.getWindowToken(), 0);
            etString.clearFocus();
        }
    }

    //将数据添加到数据库里面
    private void insertData(String tempName) {
        // The bound parameter stores the term as given, and the database is closed right after the
        // insert.
        db = helper.getWritableDatabase();
        db.execSQL("insert into records(name) values(?)", new Object[]{tempName});
        db.close();
    }

    /**
     * Reached through the injector's debounced listeners. Cancel finishes the screen;
     * clear-history deletes every record and then requeries, so the list shows empty.
     */
    @OnClick({R.id.search_cancle, R.id.clear_his})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_cancle:
                finish();
                break;
            case R.id.clear_his:
                deleteData();
                queryData("");
                break;
        }
    }

    /**
     * Rebuilds the history adapter from records whose name contains tempName, newest first by
     * highest id; an empty tempName becomes '%%' and matches every row. The id is aliased to _id
     * because CursorAdapter requires a column of that name.
     */
    private void queryData(String tempName) {
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id as _id,name from records where name like ? order by id desc ", new String[]{"%" + tempName + "%"});
        adapter = new SimpleCursorAdapter(this, R.layout.search_gv_item, cursor, new String[]{"name"}, new int[]{R.id.search_tv}, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        hosGv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 查询历史记录中是否已有该内容
     */
    private boolean hasData(String tempName) {
        // True when at least one record equals tempName exactly; callers pass trimmed text, so
        // surrounding spaces do not make a new entry.
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id as _id,name from records where name =?", new String[]{tempName});
        //判断是否有下一个
        return cursor.moveToNext();
    }

    /**
     * 删除所有历史记录
     */
    private void deleteData() {
        // Removes every row from records. Callers must requery to refresh the list.
        db = helper.getWritableDatabase();
        db.execSQL("delete from records");
        db.close();
    }
}
