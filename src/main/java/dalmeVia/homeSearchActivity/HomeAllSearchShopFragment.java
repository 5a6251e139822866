/*
 * Shows the shop side of the home search: hot search words and saved history as tags, and shop
 * results in a paged list. Requests run on a ThreadPool, and their results go as messages to
 * mHandler, where msg.what picks the step: 0 stores the page count, 1 fills the hot tags, and 2
 * shows or appends shops. Each query reads the search text and user id from the static
 * HomeAllSearchActivity.intance, so that activity must exist before this fragment's view is built.
 * pageindex is shared by the load-more listener, the history tags and InitData, which requests
 * whatever page pageindex holds when its thread runs.
 */
package dalmeVia.homeSearchActivity;

import Keys.NetRequestUrl;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.FormBody;

import shopHome.ShopHomePageActivity;

import utils.AppToast;
import utils.Okhttputils;

public class HomeAllSearchShopFragment extends Fragment {

    @InjectView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @InjectView(R.id.delete_ll)
    LinearLayout deleteLl;
    @InjectView(R.id.id_flowlayoutHis)
    TagFlowLayout idFlowlayoutHis;

    /**
     * Set to the instance whose onCreateView ran last. It is not cleared in onDestroyView.
     */
    public static HomeAllSearchShopFragment intance;
    @InjectView(R.id.listView)
    ListView listView;

    /**
     * A first page replaces this list and later pages are added to it. The adapter is built on
     * this same list object, so rows added later show up after notifyDataSetChanged.
     */
    private List<HomeSearchShopBean.DataBean> listSearch;
    /**
     * Page to request next. It starts at 1, load-more raises it, a history tag resets it to 1, and
     * a failed later page steps it back.
     */
    int pageindex=1;
    /**
     * Set from message 0. Its starting value is 0, so a load-more before any response gives
     * pageindex 2 > 0 and ends with no more data.
     */
    private int pagecount;
    @InjectView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    HomeSearchShopListAdapter adapter;
    @InjectView(R.id.view)
    LinearLayout view;
    TagAdapter<String> adapterHis;


    /**
     * Handles every network result on the thread whose Looper created the handler. onDestroyView
     * removes any messages still queued.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Bound fields are null before inject and after ButterKnife.reset, so a result that
            // arrives then changes no views.
            if (idFlowlayout == null) {
                return;
            }
            switch (msg.what) {

                // For one response InitData sends this message before it posts the rows, so
                // pagecount is already set when message 2 is handled.
                case 0:
                  pagecount=msg.arg1;
                    break;
                case 1:

                 // Only the names are shown. A position in hotString matches the tag's position,
                 // which the click listener relies on.
                 final List<HotSraechBean.HotBean> list= (List<HotSraechBean.HotBean>) msg.obj;
                 List<String> hotString=new ArrayList<String>();
                 for(int i=0;i<list.size();i++){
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
                            // The search box text must be set before the search, because InitData
                            // reads the query from it. The cursor is then moved to the end of the
                            // text, and the search runs as Enter does, which also keeps the word in
                            // the history.
                            HomeAllSearchActivity.intance.etString.setText(hotString.get(position).toString());
                            HomeAllSearchActivity.intance.etString.setSelection(HomeAllSearchActivity.intance.etString.getText().length());
                            HomeAllSearchActivity.intance.etString.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                            return true;
                        }
                    });
                    break;
                case 2:

                        // A first page replaces the list and the adapter, and any other page
                        // appends to the current list.
                        if (pageindex == 1) {
                            // The received list itself becomes listSearch, so the adapter and the
                            // item listener read this same object.
                            listSearch = (List<HomeSearchShopBean.DataBean>) msg.obj;


                            if (listSearch.size() > 0) {
                                // 显示listView。隐藏要显示的布局View
                                view.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                // 搜索到了。收起键盘
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                // isActive() with no argument tells whether the input method is in
                                // use at all. Only then is the keyboard hidden and the search box
                                // unfocused.
                                boolean isOpen = imm.isActive();


                                if (isOpen) {
                                    //关闭输入法

                                    imm.hideSoftInputFromWindow(HomeAllSearchActivity.intance.etString.getWindowToken(), 0);
                                    HomeAllSearchActivity.intance.etString.clearFocus();

                                }
                            } else {
                                // With no results the placeholder view keeps its visibility and
                                // only a toast is shown.
                                listView.setAdapter(null);
                                // 搜索不到内容，显示提示框
                                AppToast.makeShortToast(getActivity(), "没有找到该店铺");
                            }

                            // A new adapter is set on every first page, even an empty one, in
                            // which case getCount returns 0.
                            adapter = new HomeSearchShopListAdapter(getContext(),listSearch);
                            listView.setAdapter(adapter);


                        } else {
                            listView.setVisibility(View.VISIBLE);
                            // Appending to the list the adapter holds is what lets
                            // notifyDataSetChanged show the new rows.
                            listSearch.addAll((Collection<? extends HomeSearchShopBean.DataBean>) msg.obj);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();

                            }

                        }
                    // The listener is set again on each page. It reads listSearch when a row is
                    // clicked, so row i opens the shop at index i of the current list, with
                    // mobanid "0" and the activity's user id.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            String shopid=listSearch.get(i).getId();
                            Intent intent=new Intent(getContext(), ShopHomePageActivity.class);
                            intent.putExtra("mobanid","0");
                            intent.putExtra("userid",HomeAllSearchActivity.intance.useid);
                            intent.putExtra("shop_id",shopid);
                            startActivity(intent);

                        }
                    });

                    break;

            }
        }
    };
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_all_search_shop_fragment,null);
        intance=this;
        // Binds the @InjectView fields. The code below uses those fields, so this must run first.
        ButterKnife.inject(this, view);
        // The hot tags show up later, when message 1 arrives.
        HotRemenData();
        // An empty history hides the tag row with INVISIBLE, so the row keeps its space. Otherwise
        // the tags are built from a copy of the activity's list.
        if(HomeAllSearchActivity.intance.listHisShop.size()==0){
            idFlowlayoutHis.setVisibility(View.INVISIBLE);
        }else {
            idFlowlayoutHis.setVisibility(View.VISIBLE);
            final LayoutInflater mInflater = LayoutInflater.from(getContext());
            // A copy: later queries refill the activity's list, while these tags stay as built.
            final List<String> his = new ArrayList<>(HomeAllSearchActivity.intance.listHisShop);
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
                    HomeAllSearchActivity.intance.etString.setText(his.get(position).toString());
                    // A history tag always starts a fresh search at page 1. It calls InitData
                    // directly instead of sending Enter, as the hot tags do.
                    pageindex = 1;
                    HomeAllSearchActivity.intance.etString.setSelection(HomeAllSearchActivity.intance.etString.getText().length());
                    InitData();
                    return true;
                }
            });

        }
        // Pull-down refresh is off. Only pull-up load-more is used, with a classic footer.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // After one second pageindex is raised and compared with pagecount. With pagecount
                // 3, pageindex 3 becomes 4 and the footer shows no more data, while pageindex 2
                // becomes 3 and page 3 is requested.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageindex++;
                        if (pageindex > pagecount) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            InitData();
                            // The footer closes as soon as the request is submitted, not when its
                            // rows arrive.
                            refreshLayout.finishLoadMore();//结束加载
                        }
                    }
                }, 1000);
            }
        });


        return view;
    }

    /**
     * Searches shops for the trimmed search text, 10 per page. It sends the page count as message
     * 0 and then the parsed rows as message 2.
     */
    public void InitData() {
        // Keeps the page number from call time, so the failure path can tell whether pageindex has
        // moved since.
        final int page = pageindex;
        if (page == 1) {
            // A new first page clears the footer's no-more-data state, so load-more works again
            // for the new query.
            smartRefreshLayout.setNoMoreData(false);
        }
        ThreadPool threads = new ThreadPool();
        threads.submit(new Runnable() {
            @Override
            public void run() {
                FormBody form = new FormBody.Builder()
                        .add("user_id", HomeAllSearchActivity.intance.useid)
                        .add("act", "searchshop")
                        .add("page", pageindex + "")
                        .add("searchstr", HomeAllSearchActivity.intance.etString.getText().toString().trim())
                        .add("pagesize", "10")
                        .build();
                try {
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.Userslanding, form);
                    // Only the page count is read on the worker thread. The data array is parsed
                    // in the posted Runnable.
                    int pagecount = JSONObject.parseObject(jsonString).getInteger("pagecount");
                    Message message = new Message();
                    message.what = 0;
                    message.arg1 = pagecount;
                    mHandler.sendMessage(message);
                    // The post is queued after message 0, so the rows are handled after pagecount
                    // is stored.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            String data = JSONObject.parseObject(jsonString).getString("data");
                            List<HomeSearchShopBean.DataBean> datas = new ArrayList<>();
                            datas = JSONArray.parseArray(data, HomeSearchShopBean.DataBean.class);
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = datas;
                            mHandler.sendMessage(message);
                        }
                    });

                } catch (IOException e) {
                    // On IOException a later page can be asked for again and a toast is shown. No
                    // message is sent, so the list stays as it was.
                    e.printStackTrace();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only a failed later page that is still the current one is undone.
                            // With page 3 and pageindex 3, pageindex drops to 2, so the next
                            // load-more asks for page 3 again. A failed first page leaves
                            // pageindex at 1.
                            if (page > 1 && pageindex == page) {
                                pageindex--;
                            }
                            // getActivity() returns null once the fragment is detached, and then
                            // no toast is shown.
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
     * Fetches hot words with act hotsearch and type 1 and sends the "hot" array as message 1. On
     * IOException only the stack trace is printed, and the hot tags stay empty.
     */
    private void HotRemenData() {
        final FormBody formBody = new FormBody.Builder()
                .add("act", "hotsearch")
                .add("type","1")
                .build();
        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                String jsonString = null;
                try {
                    jsonString = Okhttputils.getInstance().Post(NetRequestUrl.Userslanding, formBody);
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
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every queued message and Runnable, so no pending result runs after
        // ButterKnife.reset has nulled the views.
        mHandler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
    }

    /**
     * Calls the activity's deleteDataShop, then queryDataShop with an empty string, then hides the
     * history tags.
     */
    @OnClick(R.id.delete_ll)
    public void onViewClicked() {
        HomeAllSearchActivity.intance.deleteDataShop();
        HomeAllSearchActivity.intance.queryDataShop("");

        idFlowlayoutHis.setVisibility(View.INVISIBLE);

    }
}
