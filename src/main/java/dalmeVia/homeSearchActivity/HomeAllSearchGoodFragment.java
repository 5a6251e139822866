/*
 * Search screen body that shows hot-search tags, the saved history tags and a paged grid of
 * matching goods. Requests run on ThreadPool workers and hand their results back through mHandler
 * messages: what 0 carries the page count, 1 the hot list and 2 one page of goods. The search
 * text, user id, history list and history clearing all live on HomeAllSearchActivity.intance, so
 * that activity must exist before this view is created. pageindex is the shared page counter: page
 * 1 replaces the grid, later pages append to it, and load-more stops once pageindex passes
 * pagecount.
 */
package dalmeVia.homeSearchActivity;

import Keys.NetRequestUrl;

import adapter.OrdingListAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import beanUtils.ShopListsBean;
import beanUtils.homeBean.HotSraechBean;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import fragments.StringIsEmpty;

import dalmeVia.ThirdProduDetailActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import utils.AppToast;
import utils.Okhttputils;

public class HomeAllSearchGoodFragment extends Fragment {

    /**
     * Set in onCreateView, giving other code a static handle to the current fragment.
     */
    public static HomeAllSearchGoodFragment intance;
    @InjectView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @InjectView(R.id.delete_ll)
    LinearLayout deleteLl;
    @InjectView(R.id.id_flowlayoutHis)
    TagFlowLayout idFlowlayoutHis;
    @InjectView(R.id.GridView)
    GridView gridView;
    @InjectView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @InjectView(R.id.view)
    LinearLayout view;
    /**
     * One-based; reset to 1 for a new search and raised by load-more.
     */
    int pageindex = 1;
    /**
     * Stays 0 until the first search reply arrives, so a load-more before any search goes from
     * page 2 > 0 straight to no more data.
     */
    private int pagecount;
    /**
     * Created without a Looper, so it runs on the thread that builds the fragment; all view
     * changes from worker results happen here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After onDestroyView, ButterKnife.reset has nulled the views, so late replies are
            // dropped here instead of touching them.
            if (gridView == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    pagecount = msg.arg1;
                    break;
                case 1:
                    //热门初始化
                    final List<HotSraechBean.HotBean> list = (List<HotSraechBean.HotBean>) msg.obj;
                    // Only the names are kept; the tag adapter and click listener both index into
                    // this list by position.
                    final List<String> hotString = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        hotString.add(list.get(i).getName());
                    }

                    final LayoutInflater mInflater = LayoutInflater.from(getContext());
                    idFlowlayout.setAdapter(new TagAdapter<String>(hotString) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView tv = (TextView) mInflater.inflate(R.layout.home_search_hotandhis_item,
                                    idFlowlayout, false);
                            tv.setText(s);
                            return tv;
                        }
                    });
                    idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            // Tapping a hot tag copies its text into the activity's search field,
                            // moves the cursor to the end and runs the search as Enter does, which
                            // also keeps the word in the history.
                            HomeAllSearchActivity.intance.etString.setText(hotString.get(position).toString());
                            HomeAllSearchActivity.intance.etString.setSelection(HomeAllSearchActivity.intance.etString.getText().length());
                            HomeAllSearchActivity.intance.etString.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

                            return true;
                        }
                    });
                    break;
                case 2:
                    // pageindex is read when the message is handled, not when the request was
                    // sent, so it decides whether this page replaces the list or is appended.
                    if (pageindex == 1) {
                        listSearch = (List<ShopListsBean.DataBean>) msg.obj;
                        if (listSearch.size() > 0) {
                            view.setVisibility(View.GONE);
                            gridView.setVisibility(View.VISIBLE);
                            // When results come back, the soft keyboard is hidden and the field
                            // loses focus so the grid is not covered.
                            InputMethodManager imm = (InputMethodManager)
                                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            boolean isOpen = imm.isActive();//isOpen若返回true，则表示输入法打开
                            if (isOpen) {
                                //输入法打开则隐藏
                                imm.hideSoftInputFromWindow(HomeAllSearchActivity.intance.etString.getWindowToken(), 0);
                                HomeAllSearchActivity.intance.etString.clearFocus();
                            }

                        } else {
                            // With no results a toast is shown; the grid then gets an adapter over
                            // the empty list.
                            gridView.setAdapter(null);
                            AppToast.makeShortToast(getActivity(), "没有找到该商品");
                        }
                        adapter = new OrdingListAdapter(listSearch, getActivity());
                        gridView.setAdapter(adapter);

                    } else {
                        // Appends to the same list the adapter holds, so notifyDataSetChanged
                        // shows the new rows without a new adapter.
                        gridView.setVisibility(View.VISIBLE);
                        listSearch.addAll((List<ShopListsBean.DataBean>) msg.obj);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Set again on every page; it reads listSearch at click time, so appended rows
                    // can be opened too.
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            //跳转到商品
                            String goodid = listSearch.get(i).getId();
                            // The detail page opens only when StringIsEmpty.isNotEmpty returns true
                            // for the id. flag 2 is passed to it as is.
                            if (StringIsEmpty.isNotEmpty(goodid)) {
                                Intent go = new Intent(getActivity(), ThirdProduDetailActivity.class);
                                go.putExtra("good_id",goodid);
                                go.putExtra("pic",listSearch.get(i).getCover_img());
                                go.putExtra("flag",2);
                                startActivity(go);
                            }
                        }
                    });
                    break;
            }
        }
    };
    /**
     * Null until the first page arrives; owned by the main thread and shared with the grid
     * adapter.
     */
    private List<ShopListsBean.DataBean> listSearch;
    OrdingListAdapter adapter;
    TagAdapter<String> adapterHis;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, and the root is returned as the fragment's view.
        View view = inflater.inflate(R.layout.home_all_search_good_fragment, null);
        intance = this;
        ButterKnife.inject(this, view);
        //热门的查询
        HotRemenData();
        //历史的查询
        if (HomeAllSearchActivity.intance.listHis.size() == 0) { //历史数据里面无数据
            idFlowlayoutHis.setVisibility(View.INVISIBLE);
        } else {
            idFlowlayoutHis.setVisibility(View.VISIBLE);
            final LayoutInflater mInflater = LayoutInflater.from(getContext());
            // A copy: later queries refill the activity's list, while these tags stay as built.
            final List<String> his = new ArrayList<>(HomeAllSearchActivity.intance.listHis);
            adapterHis = new TagAdapter<String>(his) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.home_search_hotandhis_item,
                            idFlowlayoutHis, false);
                    tv.setText(s);
                    return tv;
                }
            };
            idFlowlayoutHis.setAdapter(adapterHis);
            adapterHis.notifyDataChanged();
            idFlowlayoutHis.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Unlike a hot tag, a history tag searches directly from page 1 without
                    // sending the Enter key to the field.
                    HomeAllSearchActivity.intance.etString.setText(his.get(position).toString());
                    HomeAllSearchActivity.intance.etString.setSelection(HomeAllSearchActivity.intance.etString.getText().length());
                    pageindex = 1;
                    InitData();

                    return true;
                }
            });
        }
        // Pull-to-refresh is off; only the footer's load-more is active.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Waits one second before asking for the next page, then ends the footer
                // animation.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageindex++;
                        // Example: with pagecount 3 and pageindex 3, the next load-more makes it
                        // 4, which is more than 3, so the footer shows no more data and pageindex
                        // stays 4 until a new search resets it.
                        if (pageindex > pagecount) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            InitData();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 1000);
            }
        });


        return view;
    }

    /**
     * Posts the trimmed search text and the current pageindex, 10 items per page, on a worker
     * thread. It only changes pageindex to step back when a later page fails to load.
     */
    public void InitData() {
        // Captured before the worker starts so the failure path can tell whether pageindex has
        // moved since this request.
        final int page = pageindex;
        if (page == 1) {
            // A new search clears the footer's no-more-data state left by an earlier search.
            smartRefreshLayout.setNoMoreData(false);
        }
        ThreadPool threads = new ThreadPool();
        threads.submit(new Runnable() {
            @Override
            public void run() {
                //上传数据
                FormBody form = new FormBody.Builder().add("user_id", HomeAllSearchActivity.intance.useid)
                        .add("act", "search")
                        .add("page", pageindex + "")
                        .add("searchstr", HomeAllSearchActivity.intance.etString.getText().toString().trim())
                        .add("pagesize", "10")
                        .build();
                try {
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.Userslanding, form);
                    //解析数据
                    int pagecount = JSONObject.parseObject(jsonString).getInteger("pagecount");
                    Message message = new Message();
                    message.what = 0;
                    message.arg1 = pagecount;
                    mHandler.sendMessage(message);
                    // The what-0 message is queued before this runnable, so pagecount is updated
                    // on the main thread before the page it belongs to is shown.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            //解析数据
                            String data = JSONObject.parseObject(jsonString).getString("data");
                            // The data array is parsed on the main thread into one page of goods
                            // and handed on as a what-2 message.
                            final List<ShopListsBean.DataBean> datas = JSONArray.parseArray(data, ShopListsBean.DataBean.class);
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = datas;
                            mHandler.sendMessage(message);
                        }
                    });

                } catch (IOException e) {
                    // Only IOException is caught. After a failed post a later page can be asked for
                    // again and a toast is shown; the list and pagecount stay as they were.
                    e.printStackTrace();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Example: page 3 fails while pageindex is still 3, so it goes back to
                            // 2 and the next load-more asks for page 3 again; if pageindex has
                            // changed since, it is left as is.
                            if (page > 1 && pageindex == page) {
                                pageindex--;
                            }
                            // The fragment may already be detached when the failure arrives, and
                            // then no toast is shown.
                            if (getActivity() != null) {
                                AppToast.makeShortToast(getActivity(), "网络请求失败");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches the hot-search words once per view creation and sends the parsed HotBean list as a
     * what-1 message; a failed post only prints the stack trace and the hot tags stay empty.
     */
    private void HotRemenData() {
        FormBody formBody = new FormBody.Builder().add("act", "hotsearch").build();
        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.Userslanding, formBody);
                    //解析数据
                    final String hot = JSONObject.parseObject(jsonString).getString("hot");
                    final List<HotSraechBean.HotBean> list = JSONArray.parseArray(hot, HotSraechBean.HotBean.class);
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every injected view, which is why handleMessage checks gridView first.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.delete_ll)
    public void onViewClicked() {
        //清空历史
        HomeAllSearchActivity.intance.deleteData();
        HomeAllSearchActivity.intance.queryData("");
        idFlowlayoutHis.setVisibility(View.INVISIBLE);
    }
}
