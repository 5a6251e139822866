/*
 * Shows the user's favorite goods as a paged list with per-item checkboxes, a select-all box and a
 * delete action. InitData posts a form for the current pageindex on a worker pool. The worker
 * sends message 0 with the page count and message 1 with the parsed goods and the requested page
 * to mHandler, which fills or extends the list on the handler's thread. Load-more raises pageindex
 * and stops once it passes pagecount. The adapter reports item ticks as StatuBean events over
 * EventBus, which collect ids in delList; delete posts them as a sorted comma list, and a status
 * of 1 sends message 2, which reloads from page 1.
 */
package garneTix.myCollection;

import Keys.NetRequestUrl;

import adapter.mycollectionAdapter.MyCollectionBaobeiAdapter;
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

import beanUtils.mycollectionBean.MyCollectionBaoBeiBean;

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

import dalmeVia.ThirdProduDetailActivity;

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

import utils.AppToast;
import utils.Okhttputils;

/*
 * 宝贝
 */
public class BaobeiFragment extends Fragment {
    @InjectView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @InjectView(R.id.baobei_listview)
    ListView baobeiListview;
    @InjectView(R.id.all_check)
    CheckBox allCheck;
    @InjectView(R.id.check_tv)
    TextView checkTv;
    @InjectView(R.id.CheckAll_ll)
    LinearLayout CheckAllLl;
    @InjectView(R.id.delete_colletion)
    LinearLayout deleteColletion;
    @InjectView(R.id.go_see)
    ImageView goSee;
    @InjectView(R.id.no_collectll)
    LinearLayout noCollectll;
    /**
     * Set in onCreateView to the latest instance; nothing in this class clears it.
     */
    public static  BaobeiFragment intance=null;
    MyCollectionBaobeiAdapter   baobeiAdapter;
    /**
     * One-based page that InitData sends; it must be set before each InitData call because the
     * form reads it at build time.
     */
    int  pageindex=1;
    String  userid;
    /**
     * Zero until the first reply arrives, so a load-more before then stops at once (pageindex 2 >
     * 0).
     */
    int pagecount;
    /**
     * The list the adapter shows: page 1 replaces this reference, later pages append to it in
     * place.
     */
    private List<MyCollectionBaoBeiBean.GoodsBean> baobeiList=new ArrayList<>();
    /**
     * Ids of the ticked goods as strings, deduplicated after each event.
     */
    private  List<String> delList=new ArrayList<>();
    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment, and
     * messages sent from worker threads are handled there.
     */
    private Handler  mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes: 0 carries the page count in arg1, 1 carries a page of goods in obj and its
            // page number in arg1, 2 signals a successful delete.
            switch (msg.what){
                case  0:
                    pagecount =msg.arg1;
                    break;
                case  1:
                    // Nothing is shown once the view is gone.
                    if (baobeiListview==null){
                        break;
                    }
                    // arg1 is the page the request asked for. Page 1 replaces the list and wraps
                    // it in a new adapter. Later pages append to that same list, so they depend on
                    // the adapter built for page 1.
                    if (msg.arg1==1){
                        baobeiList = (List<MyCollectionBaoBeiBean.GoodsBean>)msg.obj;
                        // Clears any earlier finishLoadMoreWithNoMoreData so load-more works again
                        // after a reload.
                        smartRefreshLayout.setNoMoreData(false);
                        // An empty first page hides the list and the select-all bar and shows the
                        // empty-state block with the go_see button.
                        if (baobeiList.size()==0){
                            smartRefreshLayout.setVisibility(View.GONE);
                            CheckAllLl.setVisibility(View.GONE);
                            noCollectll.setVisibility(View.VISIBLE);
                        }else {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            CheckAllLl.setVisibility(View.VISIBLE);
                            noCollectll.setVisibility(View.GONE);
                            baobeiAdapter = new MyCollectionBaobeiAdapter(baobeiList, getContext());
                            baobeiListview.setAdapter(baobeiAdapter);

                        }
                    }
                    else {
                        baobeiList.addAll((Collection<? extends MyCollectionBaoBeiBean.GoodsBean>) msg.obj);
                        baobeiAdapter.notifyDataSetChanged();

                    }
                    // Reset on every page; it reads baobeiList at click time, so a position
                    // indexes the current combined list.
                    baobeiListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String goodid=baobeiList.get(position).getId();
                            Intent  go=new Intent(getContext(),ThirdProduDetailActivity.class);
                            go.putExtra("good_id",goodid);
                            startActivity(go);
                        }
                    });
                    break;
                case  2:
                    // After a delete, the list reloads from page 1, and the ticked ids and
                    // select-all are cleared.
                    pageindex=1;
                    delList.clear();
                    InitData();
                    if (allCheck==null){
                        break;
                    }
                    allCheck.setChecked(false);
                    // The adapter stays null when no page 1 with items has arrived yet.
                    if (baobeiAdapter!=null){
                        baobeiAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.my_favorite_baobeifragment,null);
        // Must run before InitData and the refresh setup below, which use the bound fields.
        ButterKnife.inject(this, view);
        //注册EventBUs
        EventBus.getDefault().register(this);
        intance=this;
        Intent  it=getActivity().getIntent();
        // Taken from the hosting activity's intent and sent as user_id in every request.
        userid=it.getStringExtra("userid");
        InitData();

        // Only pull-up loading is enabled.
        smartRefreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));//设置上拉加载的样式
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // After a 1000 ms delay the page is advanced. Example: pagecount 3 and pageindex 3
                // give 4 > 3, so the footer shows no more data and pageindex stays 4 until a
                // reset.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageindex++;
                        if (pageindex>pagecount){
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            InitData();
                            // The footer is finished right after the request is submitted; the new
                            // rows appear only when message 1 is handled.
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 1000);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment clears select-all and reloads from page 1.
        allCheck.setChecked(false);
        pageindex=1;
        InitData();
    }

    //请求标拜访历史的接口
    private void  InitData(){
        ThreadPool pool=new ThreadPool();
        // Pages hold 10 goods each.
        final FormBody body = new FormBody.Builder()
                .add("user_id", userid)
                .add("act", "favorite")
                .add("pagesize", "10")
                .add("page",String.valueOf(pageindex))
                .build();
        // Captures the requested page so the reply is tagged with it even if pageindex changes
        // meanwhile; the handler uses it to choose replace or append, and the failure path uses it
        // to roll back.
        final int page = pageindex;
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.BroHisList, body);
                    // If the fragment has lost its activity, the reply is neither parsed nor sent.
                    if (getActivity()!=null){
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int  pagecount = JSONObject.parseObject(jsonString).getInteger("pagecount");
                                Message  message=new Message();
                                message.what=0;
                                message.arg1=pagecount;
                                mHandler.sendMessage(message);
                            }
                        });
                        String goods = JSONObject.parseObject(jsonString).getString("goods");
                        List<MyCollectionBaoBeiBean.GoodsBean> baobeiList=new ArrayList<>();
                        // The list parsed from the goods array replaces the empty list created
                        // just above.
                        baobeiList = JSONArray.parseArray(goods, MyCollectionBaoBeiBean.GoodsBean.class);
                        //返回数据
                        Message msg=new Message();
                        msg.what=1;
                        msg.obj=baobeiList;
                        msg.arg1=page;
                        mHandler.sendMessage(msg);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // On a failed later page, pageindex is rolled back so the next
                            // load-more asks for that page again. Example: page 3 fails with
                            // pageindex 3, giving 2; if a reset set pageindex to 1 meanwhile,
                            // min(1, 2) keeps 1.
                            if (page > 1) {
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
        // Nulls the bound views; the handler's null checks rely on this when a reply arrives late.
        ButterKnife.reset(this);
        //注销EventBus
        EventBus.getDefault().unregister(this);
    }

    //接收子Adapter发送过来的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StatuBean event){
        // Each event carries the item id, the select-all state and this item's own check state.
        String goodid=event.id;
        boolean ischeck=event.ischeck;
        allCheck.setChecked(ischeck);
        boolean item=event.itemcheck;
        if (ischeck){
            // The label turns blue while select-all is on and dark grey otherwise.
            checkTv.setTextColor(Color.parseColor("#34A2FC"));
        }else {
            checkTv.setTextColor(Color.parseColor("#3B3B3B"));
        }
        // A tick adds the id and an untick removes one copy of it.
        if (!item){
            delList.remove(goodid);
        }else {
            delList.add(goodid);
        }
        // Passing the ids through a HashSet drops duplicates but loses their order; delete sorts
        // them anyway.
        Set<String> set=new HashSet<>(delList);
        delList.clear();
        delList.addAll(set);
    }



    @OnClick({R.id.go_see, R.id.all_check, R.id.delete_colletion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_see:
                Intent  intent=new Intent(getActivity(), HomeActivity.class);
                startActivity(intent);
                break;
            case R.id.all_check:
                allCheck.setChecked(allCheck.isChecked());
                // The adapter's map is keyed by list position: unticking removes keys 0 to size-1,
                // ticking puts true for each. Example: three items give keys 0, 1 and 2.
                if (!allCheck.isChecked()){
                    for (int i=0;i<baobeiList.size();i++){
                        baobeiAdapter.map.remove(Integer.valueOf(i));
                    }
                    baobeiAdapter.notifyDataSetChanged();
                }else {
                    for (int i=0;i<baobeiList.size();i++){
                        baobeiAdapter.map.put(i,true);
                    }
                    baobeiAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.delete_colletion:
                if (delList.size()>0&&delList!=null){
                    final StringBuffer  goodids= new StringBuffer("");
                    List<Integer> temp=new ArrayList<>();
                    for ( String  gooid:delList){
                        // Ids are parsed as integers for sorting, so a non-numeric id throws
                        // NumberFormatException here.
                        temp.add(Integer.valueOf(gooid));
                    }
                    // Ids are joined in ascending order. Example: ["12", "5"] becomes "5,"+"12,"
                    // and then "5,12" after the trailing comma is cut.
                    Collections.sort(temp);
                    for (int goodid:temp){
                        goodids.append(goodid+",");
                    }
                    // Removes the trailing comma; the list is known to be non-empty in this
                    // branch.
                    goodids.delete(goodids.length()-1,goodids.length());
                    ThreadPool pool=new ThreadPool();
                    final FormBody  form=new FormBody.Builder().
                            add("user_id",userid).
                            add("fav_id",goodids.toString()).
                            add("act","favorite").
                            add("shop","0").
                            add("type","0").
                            build();

                    pool.submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.allClasstion, form);
                                int status=JSONObject.parseObject(jsonString).getInteger("status");
                                // Only status 1 triggers the reload; any other status leaves the
                                // screen unchanged.
                                if (status==1){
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
                }else {
                    // Shown when no goods are ticked.
                    AppToast.makeShortToast(getContext(),"没有选中任何商品");
                }
                break;
        }
    }
}
