/*
 * Shows the user's favorited shops as a paged list, lets them select shops and delete them from
 * favorites, and opens a shop's page on tap. InitData posts a form for the current pageindex on a
 * pool thread and hands the page count and the parsed page to mHandler, which replaces the list on
 * page 1 and appends on later pages. Check events from the adapter arrive over EventBus, drive the
 * select-all box, and keep delList, the ids to delete. A successful delete sends message 2, which
 * resets to page 1 and reloads. pageindex, pagecount, storelist and delList are shared between the
 * UI listeners, the handler and the background requests.
 */
package garneTix.myCollection;

import Keys.NetRequestUrl;

import adapter.mycollectionAdapter.MyCollectionStoreAdapter;
import adapter.mycollectionAdapter.StatuBean;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import beanUtils.mycollectionBean.MyCollectionStoreBean;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.HomeActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shopHome.ShopHomePageActivity;

import utils.AppToast;
import utils.Okhttputils;

public class TheStorFragment extends Fragment {

    /**
     * Assigned this instance in onCreateView and not cleared anywhere in this class.
     */
    public static TheStorFragment intance=null;
    @InjectView(R.id.store_listview)
    ListView storeListview;
    @InjectView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @InjectView(R.id.collection_check)
    CheckBox collectionCheck;
    @InjectView(R.id.check_tv)
    TextView checkTv;
    @InjectView(R.id.CheckAll_ll)
    LinearLayout CheckAllLl;
    @InjectView(R.id.delete_shouc)
    LinearLayout deleteShouc;
    @InjectView(R.id.go_see)
    ImageView goSee;
    @InjectView(R.id.no_collectll)
    LinearLayout noCollectll;


    /**
     * Built only when page 1 comes back non-empty; later pages and the select-all box reuse it.
     */
    MyCollectionStoreAdapter storeAdapter;
    /**
     * One-based page to request next. Load-more increments it, while onResume and a successful
     * delete set it back to 1.
     */
    int pageindex = 1;
    String userid;
    /**
     * Total pages reported by the server via message 0; it stays 0 until the first reply, so a
     * load-more before then sees page 2 greater than 0 and reports no more data.
     */
    int pagecount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_favorite_thestorefragment, null);
        ButterKnife.inject(this, view);

        // Paired with the unregister in onDestroyView; adapter check events reach onMessageEvent
        // only between the two.
        EventBus.getDefault().register(this);
        // The hosting activity must carry a userid extra; it is sent with every list and delete
        // request.
        userid = getActivity().getIntent().getStringExtra("userid");
intance=this;
        InitData();
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // After a one-second delay the page is advanced and checked against pagecount.
                // With pagecount 3 and pageindex 3, the next load-more makes it 4, which is above
                // 3, so the footer shows no more data and nothing is fetched. The footer finishes
                // as soon as the request is submitted, not when its data arrives.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageindex++;
                        if (pageindex > pagecount) {
                            refreshlayout.finishLoadMoreWithNoMoreData();
                        } else {
                            InitData();
                            refreshlayout.finishLoadMore();
                        }
                    }
                }, 1000);
            }
        });
        //单击跳入商城
        storeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ShopHomePageActivity.class);
                intent.putExtra("mobanid", "0");
                intent.putExtra("userid",userid);
                // position indexes storelist directly, which is the same list the adapter shows,
                // including appended pages.
                intent.putExtra("shop_id", storelist.get(position).getId());
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to this screen clears the select-all box and requests page 1 again.
        collectionCheck.setChecked(false);
        pageindex = 1;
       InitData();
    }

    /**
     * Builds the request from pageindex at call time and runs the POST on a pool thread. The reply
     * produces two handler messages: what 0 with the page count, sent from the UI thread, and what
     * 1 with the parsed shops and the page number.
     */
    private void InitData() {
        //获取店铺列表
        ThreadPool pool = new ThreadPool();
        final FormBody body = new FormBody.Builder()
                .add("user_id", userid)
                .add("act", "getfavshop")
                .add("page",String.valueOf(pageindex))
                .build();
        // Captured so the reply is tagged with the page it asked for, even if pageindex changes
        // while the request is in flight.
        final int page = pageindex;
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    //获取网络数据
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.allClasstion, body);
                    // If the fragment is no longer attached, the reply is dropped without parsing.
                    if(getActivity()!=null){
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int pagecount1 = JSONObject.parseObject(jsonString).getInteger("pagecount");
                                Message message = new Message();
                                message.what = 0;
                                message.arg1 = pagecount1;
                                mHandler.sendMessage(message);
                            }
                        });

                    //把网络返回的字符串转换成一个bean对象的集合
                    String data = JSONObject.parseObject(jsonString).getString("data");
                    List<MyCollectionStoreBean.DataBean> stores = new ArrayList<MyCollectionStoreBean.DataBean>();
                    stores = JSONArray.parseArray(data, MyCollectionStoreBean.DataBean.class);
                    //把数据发送到主线程
                    Message message = new Message();
                    message.what = 1;
                    message.obj = stores;
                    message.arg1 = page;
                    mHandler.sendMessage(message);}
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (page > 1) {
                                // Steps back so the failed page is asked for again on the next
                                // load-more. If page 3 fails with pageindex at 3, it becomes 2 and
                                // the next load-more asks for 3 again. If onResume had already
                                // reset it to 1, min keeps 1.
                                pageindex = Math.min(pageindex, page - 1);
                            }
                            if (getActivity() != null) {
                                AppToast.makeShortToast(getActivity(), "网络异常,请稍后重试");
                            }
                        }
                    });
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is why the handler checks storeListview and collectionCheck
        // before using them.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Replaced, not cleared, when page 1 arrives, and a new adapter is built on the new list so
     * later appends reach it.
     */
    private List<MyCollectionStoreBean.DataBean> storelist = new ArrayList<>();
    /**
     * A Handler with no Looper argument uses the Looper of the thread that constructs the
     * fragment, and every message runs there.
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
                    // Nothing is shown once the view is gone.
                    if (storeListview == null) {
                        break;
                    }
                    // arg1 is the page the request asked for. Page 1 replaces the list and builds
                    // a new adapter. Later pages are appended to the existing list.
                    if (msg.arg1 == 1) {
                        storelist = (List<MyCollectionStoreBean.DataBean>) msg.obj;
                        smartRefreshLayout.setNoMoreData(false);
                        // An empty first page hides the list and select-all bar and shows the
                        // empty view; the previous adapter is left attached.
                        if(storelist.size()==0){
                            smartRefreshLayout.setVisibility(View.GONE);
                            CheckAllLl.setVisibility(View.GONE);
                            noCollectll.setVisibility(View.VISIBLE);

                        }else{
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            CheckAllLl.setVisibility(View.VISIBLE);
                            noCollectll.setVisibility(View.GONE);
                            storeAdapter = new MyCollectionStoreAdapter(storelist, getContext());
                            storeListview.setAdapter(storeAdapter);
                        }

                    } else {
                        // Appends into the list object the adapter holds, so notifyDataSetChanged
                        // is enough to show the new rows.
                        storelist.addAll((Collection<? extends MyCollectionStoreBean.DataBean>) msg.obj);
                        storeAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    //删除成功后刷新数据
                    pageindex = 1;
                    // The deleted ids are cleared before the reload so they are not sent again
                    // with the next delete.
                    delList.clear();
                    InitData();
                    if (collectionCheck == null) {
                        break;
                    }
                    collectionCheck.setChecked(false);
                    if(storeAdapter!=null){
                        storeAdapter.notifyDataSetChanged();
                    }

                    break;
            }
        }
    };

    //接收adapter
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StatuBean event) {
        //同步全选状态
        //为删除提供数据
        String goodid = event.id;
        // The event's ischeck value drives the select-all box and its label color, one color when
        // checked and another when not.
        boolean ischeck = event.ischeck;
        collectionCheck.setChecked(ischeck);
        boolean item = event.itemcheck;

        if (ischeck) {
            checkTv.setTextColor(Color.parseColor("#34A2FC"));
        } else {
            checkTv.setTextColor(Color.parseColor("#3B3B3B"));
        }

        // itemcheck decides whether this id joins or leaves delList; remove takes the String, so
        // it removes by value.
        if (item == false) {
            delList.remove(event.id);
        } else {
            delList.add(goodid);
        }
        // Round-trips through a HashSet to drop duplicates, so ["5","5","2"] becomes the two ids 5
        // and 2. Order is lost, which the delete path makes up for by sorting.
        Set<String> set = new HashSet(delList);
        delList.clear();
        delList.addAll(set);
    }


    /**
     * String ids of the selected shops, filled only by adapter events and cleared after a
     * successful delete.
     */
    private List<String> delList = new ArrayList<>();

    @OnClick({R.id.collection_check,  R.id.delete_shouc, R.id.go_see})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.collection_check:
                // The box has already toggled itself on this click, so the branch below reads its
                // new state.
                collectionCheck.setChecked(collectionCheck.isChecked());

                if (collectionCheck.isChecked() == false) {
                    // The adapter's map is keyed by row position 0 to size-1. Unchecking removes
                    // every key, and checking stores true for each one.
                    for (int i = 0; i < storelist.size(); i++) {
                        //全选去除所有已选中
                        storeAdapter.map.remove(i);
                    }
                    storeAdapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < storelist.size(); i++) {
                        //全选选中所有
                        storeAdapter.map.put(i, true);

                    }
                    storeAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.delete_shouc:
                // Every id must be a numeric string, because Integer.valueOf throws on anything
                // else.
                if (delList.size() > 0 && delList != null) {
                    StringBuffer goodids = new StringBuffer("");
                    List<Integer> temp = new ArrayList<>();
                    //给id排序
                    for (String gooid : delList) {
                        temp.add(Integer.valueOf(gooid));
                    }
                    // The ids are sorted numerically, joined with commas, and the trailing comma
                    // is removed, so {"12","3"} becomes 3,12 and is sent as "3,12".
                    Collections.sort(temp);
                    for (int goodid : temp) {
                        goodids.append(goodid + ",");
                    }
                    goodids.delete(goodids.length() - 1, goodids.length());
                    ThreadPool pool = new ThreadPool();
                    final FormBody form = new FormBody.Builder()
                            .add("user_id", userid)
                            .add("fav_id", goodids.toString())
                            .add("act", "favorite")
                            .add("shop", "1")
                            .add("type", "0")
                            .build();
                    pool.submit(new Runnable() {
                        @Override
                        public void run() {
                            String jsonString = null;
                            try {
                                jsonString = Okhttputils.getInstance().Post(NetRequestUrl.allClasstion, form);
                                // Only status 1 triggers the reload through message 2; any other
                                // status leaves the list and selection unchanged.
                                int status = JSONObject.parseObject(jsonString).getInteger("status");
                                if (status == 1) {
                                    mHandler.sendEmptyMessage(2);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getActivity() != null) {
                                            AppToast.makeShortToast(getActivity(), "网络异常,请稍后重试");
                                        }
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // An empty selection sends no request and only shows a toast.
                    AppToast.makeShortToast(getContext(), "没有选中任何店铺");
                }
                break;
            case R.id.go_see:
                // The empty-state button opens HomeActivity without passing any extras.
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                startActivity(intent);
                break;
        }
    }
}
