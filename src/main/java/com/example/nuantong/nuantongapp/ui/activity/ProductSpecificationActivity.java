/*
 * Shows one page of product specification rows for a shop and attribute type, and lets the user
 * add rows, fill them, select rows for deletion and submit them. inItView builds a "getattar" form
 * from intent extras. initData posts that form on a thread pool, and mHandler then parses the
 * reply on the main thread into attribute columns (list, with stock and price columns appended)
 * and existing rows (beanList), and installs both adapters. Row values and deletion selections
 * arrive as YiChuLieBean events and collect in map and delList. Paging clears map and refetches;
 * commit checks map against the column count and posts it as "postattr".
 */
package com.example.nuantong.nuantongapp.ui.activity;

import Keys.NetRequestUrl;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.example.nuantong.nuantongapp.tools.ParameterTools;
import com.example.nuantong.nuantongapp.ui.adapter.ProDuctAttrAdapter;
import com.example.nuantong.nuantongapp.ui.adapter.ProDuctSpeBean;
import com.example.nuantong.nuantongapp.ui.adapter.ProductSpecifiAdapter;
import com.example.nuantong.nuantongapp.ui.utils.PostAttrBean;
import com.example.nuantong.nuantongapp.ui.utils.ProDuctAttrBean;
import com.example.nuantong.nuantongapp.ui.utils.YiChuLieBean;
import utils.MyListView;
import com.example.nuantong.nuantongapp.ui.view.SyncHorizontalScrollView;

import fragments.StringIsEmpty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.AppToast;
import utils.Okhttputils;

/**
 * 产品规格
 */

public class ProductSpecificationActivity extends BaseCommActivity {


    /**
     * Every network call runs on this pool. Results return to the main thread either through
     * mHandler or through runOnUiThread.
     */
    ThreadPool pool;
    String typeID;
    String gid ;
    /**
     * The current page, counted from 1 and sent as the "page" parameter. The previous and next
     * buttons keep it within 1..allpage.
     */
    int page = 1;
    /**
     * Holds 8 only until the first reply overwrites it with "pagecount", which then caps the
     * next_page button.
     */
    int allpage = 8;
    Intent intent;


    @InjectView(R.id.product_back)
    RelativeLayout productBack;
    @InjectView(R.id.add_tv)
    TextView addTv;
    @InjectView(R.id.delete_tv)
    TextView deleteTv;
    @InjectView(R.id.cancle_delTv)
    TextView cancledelTv;
    @InjectView(R.id.listview)
    MyListView listview;
    @InjectView(R.id.recyleView)
    RecyclerView recyleView;
    @InjectView(R.id.commit_ll)
    LinearLayout commitLl;
    @InjectView(R.id.title_horsv)
    SyncHorizontalScrollView titleHorsv;
    @InjectView(R.id.content_horsv)
    SyncHorizontalScrollView contentHorsv;
    @InjectView(R.id.previous_page)
    TextView previousPage;
    @InjectView(R.id.page_num)
    TextView pageNum;
    @InjectView(R.id.next_page)
    TextView nextPage;
    @InjectView(R.id.allpage_tv)
    TextView allpageTv;
    @InjectView(R.id.Switch_pagesll)
    LinearLayout SwitchPagesll;

    /**
     * Builds the header columns shown in recyleView. It is rebuilt on every reply, and its columns
     * include the stock and price entries.
     */
    ProductSpecifiAdapter specifiAdapter;
    /**
     * Builds the editable rows shown in listview. It stays null until the first reply is handled,
     * which is why delete_tv checks it.
     */
    ProDuctAttrAdapter speBaseAdapter;
    String shopid;
    FormBody body;


    /**
     * The attribute columns from the last reply. Each reply replaces this list and then appends a
     * stock entry and a price entry, so afterwards list.size() - 2 is the attribute count that
     * add_tv and commit branch on.
     */
    List<ProDuctSpeBean.AttrBean> list = new ArrayList<>();
    List<ProDuctSpeBean.GoodsattrBean> beanList = new ArrayList<>();
    /**
     * A static reference to the live instance. onDestroy clears it only while it still points at
     * that instance.
     */
    public static ProductSpecificationActivity intence;
    public int add = 1;
    /**
     * 1 means delete mode is off and 0 means it is on. delete_tv toggles it and hands it to the
     * row adapter; paging resets it to 1.
     */
    int delCancle = 1;
    /**
     * The row positions selected for deletion, kept free of duplicates. Only its size is read
     * here, to decide whether the delete dialog may open.
     */
    private List<String> delList = new ArrayList<>();


    /**
     * Maps a row key to that row's entered values. Because the key is event.key as a String, a
     * later event for the same row replaces the earlier one. It is cleared on paging and when rows
     * are deleted.
     */
    private HashMap<String, PostAttrBean> map = new HashMap<>();
    @Override
    public int setLayout() {
        return R.layout.product_specification_activity;
    }

    @Override
    public void inItView() {
        ButterKnife.inject(this);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        // HORIZONTAL orientation lays the header columns out side by side, in a row above the
        // table.
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyleView.setLayoutManager(linearLayoutManager2);

        // The link is set in both directions, so each scroll view holds a reference to the other.
        titleHorsv.setScrollView(contentHorsv);
        contentHorsv.setScrollView(titleHorsv);
        intence = this;
        intent = getIntent();
        typeID = intent.getStringExtra("typeID");
        shopid = intent.getStringExtra("shopid");
        gid = intent.getStringExtra("gid");

        pool = new ThreadPool();

        // The fetch sends gid as the literal "0". The gid extra is used only by the commit post.
        body = new FormBody.Builder()
                .add("sid", shopid)
                .add("gid", "0")
                .add("aid", typeID)
                .add("page", String.valueOf(page))
                .add("act", "getattar")
                .build();

        // The reply arrives asynchronously through mHandler, so registering with EventBus right
        // after this call still comes before any row exists to send events.
        initData();

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, the same thread as the click handlers,
     * so map and delList are only touched from that one thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(YiChuLieBean event) {
        int flag = event.flag;
        // flag 1 carries a row's selection change; flag 2 carries a row's entered values.
        if (flag == 1) {//配置删除数据data删除
            String postion = event.postion;  //获取的position
            boolean isItem = event.item;     //获取的状态
            //选中删除的id
            if (isItem) {
               delList.add(postion);

            } else {
                // List.remove(Object) removes only the first equal string; the de-duplication
                // below keeps that first match the only one.
                delList.remove(postion);
            }

            // Passing the list through a HashSet removes duplicates but does not keep their order.
            // For example, ["2","2","5"] becomes {"2","5"}, so a later deselect of "2" removes it
            // completely.
            Set<String> set = new HashSet<String>(delList);
            delList.clear();
            delList.addAll(set);

        } else if (flag == 2) {//发送的数据Data处理item处理

            String id = event.id;
            String aid = event.aid;

            int count = event.count;
            int key = event.key;
            String value0 = event.value0;
            String value1 = event.value1;
            String value2 = event.value2;
            String value3 = event.value3;
            String value4 = event.value4;
            String pricre = event.pricre;
            String stock = event.stock;

            // A missing price or stock becomes "0". Commit treats "0" as an unfilled field, so an
            // empty stock blocks submission with the fill-all-fields toast.
            if (!StringIsEmpty.isNotEmpty(pricre)) {
                pricre = "0";
            }
            if (!StringIsEmpty.isNotEmpty(stock)) {
                stock = "0";
            }
        // Keyed by the row's key, so sending the same row again overwrites its entry instead of
        // adding a second one.
        map.put(String.valueOf(key), new PostAttrBean(id, aid, value0,  value1,  value2,
                value3,  value4, stock,  pricre));
        }
    }

    /**
     * Posts whatever form the body field holds when the task runs. On an IOException the error is
     * only printed and no message is sent, so the screen keeps its previous content.
     */
    private void initData() {
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String string = Okhttputils.getInstance().Post(NetRequestUrl.shop, body);
                    Message message = new Message();
                    message.obj = string;
                    message.what = 1;
                    // what = 1 sends the reply to the branch in mHandler that parses it.
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Handler() with no Looper argument binds to the looper of the thread that creates the
     * activity, normally the main thread, so handleMessage can touch views. what 1 is a page
     * reply, 2 a successful commit and 3 a message to toast.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case 1:
                    String string = (String) msg.obj;
                    // pagecount becomes the upper bound for next_page and is shown after a slash
                    // next to the page number.
                    allpage = JSONObject.parseObject(string).getInteger("pagecount");

                    allpageTv.setText("/" + allpage);

                    String attr = JSONObject.parseObject(string).getString("attr");
                    // Reassigning list drops the stock and price entries appended after the
                    // previous reply; they are appended again below.
                    list = JSONArray.parseArray(attr, ProDuctSpeBean.AttrBean.class);

                    String goodsattr = JSONObject.parseObject(string).getString("goodsattr");
                    beanList = JSONArray.parseArray(goodsattr, ProDuctSpeBean.GoodsattrBean.class);

                    // The pager row is shown only when the page has existing rows.
                    if (beanList.size() > 0) {
                        SwitchPagesll.setVisibility(View.VISIBLE);
                    } else {
                        SwitchPagesll.setVisibility(View.GONE);
                    }

                    // Taken before stock and price are appended, so the row adapter receives the
                    // real attribute count.
                    int count = list.size();

                    // Each branch builds one placeholder row per existing row, or a single row
                    // when there are none. A row holds a "请选择"+name prompt for each attribute,
                    // followed by empty strings. For example, 2 attributes and 3 existing rows
                    // give 3 rows of (prompt0, prompt1, "", ""). With more than 6 attributes no
                    // branch matches, and listview keeps its previous adapter.
                    if (list.size() == 0) {
                        List<ProDuctAttrBean>  proAtrrlist = new ArrayList<>();
                        if (beanList.size() > 0) {
                            for (int i = 0; i < beanList.size(); i++) {
                                proAtrrlist.add(new ProDuctAttrBean("", ""));
                            }
                        } else {
                            proAtrrlist.add(new ProDuctAttrBean("", ""));
                        }
                        speBaseAdapter = new ProDuctAttrAdapter(proAtrrlist, list, beanList, ProductSpecificationActivity.this, count);
                        listview.setAdapter(speBaseAdapter);
                    } else if (list.size() == 1) {
                        List<ProDuctAttrBean>  proAtrrlist = new ArrayList<>();
                        if (beanList.size() > 0) {
                            for (int i = 0; i < beanList.size(); i++) {
                                proAtrrlist.add(new ProDuctAttrBean("请选择" + list.get(0).getName(), "", ""));
                            }
                        } else {
                            proAtrrlist.add(new ProDuctAttrBean("请选择" + list.get(0).getName(), "", ""));
                        }
                        speBaseAdapter = new ProDuctAttrAdapter(proAtrrlist, list, beanList, ProductSpecificationActivity.this, count);
                        listview.setAdapter(speBaseAdapter);
                    } else if (list.size() == 2) {
                        List<ProDuctAttrBean>  proAtrrlist = new ArrayList<>();
                        if (beanList.size() > 0) {
                            for (int i = 0; i < beanList.size(); i++) {
                                proAtrrlist.add(new ProDuctAttrBean("请选择" + list.get(0).getName(), "请选择" + list.get(1).getName(), "", ""));
                            }
                        } else {
                            proAtrrlist.add(new ProDuctAttrBean("请选择" + list.get(0).getName(), "请选择" + list.get(1).getName(), "", ""));
                        }
                        speBaseAdapter = new ProDuctAttrAdapter(proAtrrlist, list, beanList, ProductSpecificationActivity.this, count);
                        listview.setAdapter(speBaseAdapter);
                    } else if (list.size() == 3) {
                        List<ProDuctAttrBean>  proAtrrlist = new ArrayList<>();
                        if (beanList.size() > 0) {
                            for (int i = 0; i < beanList.size(); i++) {
                                proAtrrlist.add(new ProDuctAttrBean("请选择" + list.get(0).getName(), "请选择" + list.get(1).getName(), "请选择" + list.get(2).getName(), "",  ""));
                            }
                        } else {
                            proAtrrlist.add(new ProDuctAttrBean("请选择" + list.get(0).getName(), "请选择" + list.get(1).getName(), "请选择" + list.get(2).getName(), "",  ""));
                        }
                        speBaseAdapter = new ProDuctAttrAdapter(proAtrrlist, list, beanList, ProductSpecificationActivity.this, count);
                        listview.setAdapter(speBaseAdapter);
                    } else if (list.size() == 4) {
                        List<ProDuctAttrBean>  proAtrrlist = new ArrayList<>();
                        if (beanList.size() > 0) {
                            for (int i = 0; i < beanList.size(); i++) {
                                proAtrrlist.add(new ProDuctAttrBean("请选择" + list.get(0).getName(), "请选择" + list.get(1).getName(), "请选择" + list.get(2).getName(), "请选择" + list.get(3).getName(), "",  ""));
                            }
                        } else {
                            proAtrrlist.add(new ProDuctAttrBean("请选择" + list.get(0).getName(), "请选择" + list.get(1).getName(), "请选择" + list.get(2).getName(), "请选择" + list.get(3).getName(), "", ""));
                        }
                        speBaseAdapter = new ProDuctAttrAdapter(proAtrrlist, list, beanList, ProductSpecificationActivity.this, count);
                        listview.setAdapter(speBaseAdapter);
                    } else if (list.size() == 5) {
                        List<ProDuctAttrBean>  proAtrrlist = new ArrayList<>();
                        if (beanList.size() > 0) {
                            for (int i = 0; i < beanList.size(); i++) {
                                proAtrrlist.add(new ProDuctAttrBean("请选择" + list.get(0).getName(), "请选择" + list.get(1).getName(), "请选择" + list.get(2).getName(), "请选择" + list.get(3).getName(), "请选择" + list.get(4).getName(), "", ""));
                            }
                        } else {
                            proAtrrlist.add(new ProDuctAttrBean("请选择" + list.get(0).getName(), "请选择" + list.get(1).getName(), "请选择" + list.get(2).getName(), "请选择" + list.get(3).getName(), "请选择" + list.get(4).getName(), "", ""));
                        }
                        speBaseAdapter = new ProDuctAttrAdapter(proAtrrlist, list, beanList, ProductSpecificationActivity.this, count);
                        listview.setAdapter(speBaseAdapter);
                    } else if (list.size() == 6) {
                        List<ProDuctAttrBean>  proAtrrlist = new ArrayList<>();
                        if (beanList.size() > 0) {
                            for (int i = 0; i < beanList.size(); i++) {
                                proAtrrlist.add(new ProDuctAttrBean("请选择" + list.get(0).getName(), "请选择" + list.get(1).getName(), "请选择" + list.get(2).getName(), "请选择" + list.get(3).getName(), "请选择" + list.get(4).getName(), "请选择" + list.get(5).getName(), "", ""));
                            }
                        } else {
                            proAtrrlist.add(new ProDuctAttrBean("请选择" + list.get(0).getName(), "请选择" + list.get(1).getName(), "请选择" + list.get(2).getName(), "请选择" + list.get(3).getName(), "请选择" + list.get(4).getName(), "请选择" + list.get(5).getName(), "", ""));
                        }
                        speBaseAdapter = new ProDuctAttrAdapter(proAtrrlist, list, beanList, ProductSpecificationActivity.this, count);
                        listview.setAdapter(speBaseAdapter);
                    }



                    // Appended after count was taken. From here on, list.size() - 2 equals the
                    // attribute count.
                    ProDuctSpeBean.AttrBean stockColumn = new ProDuctSpeBean.AttrBean();
                    stockColumn.setName("库存");
                    list.add(stockColumn);

                    ProDuctSpeBean.AttrBean priceColumn = new ProDuctSpeBean.AttrBean();
                    priceColumn.setName("价格");
                    list.add(priceColumn);


                    // The header adapter receives every column, including stock and price.
                    specifiAdapter = new ProductSpecifiAdapter(list, ProductSpecificationActivity.this);

                    recyleView.setAdapter(specifiAdapter);

                    break;
                case 2:
                    // On success the activity returns result code ParameterTools.IntFour with the
                    // extra attr = 1, then closes.
                    Intent intent = new Intent();
                    intent.putExtra("attr",1);
                    setResult(ParameterTools.IntFour,intent);
                    finish();
                    break;
                case 3:
                    // Shows the server's msg text from a failed commit.
                    String strings = (String) msg.obj;
                    AppToast.makeShortToast(ProductSpecificationActivity.this, strings);
                    break;
            }
        }
    };


    /**
     * Holds the rows that commit parses back from the JSON it built, so their fields can be read
     * and checked.
     */
    List<TestBean> listTest;
    @OnClick({R.id.previous_page, R.id.next_page, R.id.commit_ll,  R.id.cancle_delTv, R.id.product_back, R.id.add_tv, R.id.delete_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.previous_page:
                //上页
                if (page > 1) {
                    page--;
                    pageNum.setText("" + page);
                    delCancle = 1;
                    map.clear();
                    body = new FormBody.Builder()
                            .add("sid", shopid)
                            .add("gid", "0")
                            .add("aid", typeID)
                            .add("page", String.valueOf(page))
                            .add("act", "getattar")
                            .build();

                    initData();
                }
                break;
            case R.id.next_page:

                //下一页
                if (page < allpage) {
                    page++;
                    pageNum.setText("" + page);
                    delCancle = 1;
                    map.clear();
                    body = new FormBody.Builder()
                            .add("sid", shopid)
                            .add("gid", "0")
                            .add("aid", typeID)
                            .add("page", String.valueOf(page))
                            .add("act", "getattar")
                            .build();

                    initData();
                }

                break;
            case R.id.commit_ll:
                //提交
                org.json.JSONArray mJSONArray = new org.json.JSONArray();
                // A HashMap iterates in no fixed order, so the posted array does not follow the
                // row order on screen.
                for (String key : map.keySet()) {
                    mJSONArray.put(map.get(key).toJsonObject());
                }
                String mJsonString = mJSONArray.toString();
                Log.d(">>mj", mJsonString);
                final List<TestBean> list2 = new ArrayList<>();
                // Round-trips the JSON into TestBean so each row's values can be read by getter.
                listTest = JSONArray.parseArray(mJsonString, TestBean.class);
              final List<String> listNo = new ArrayList<>();
                List<String> listYes = new ArrayList<>();


                for (int i = 0; i <listTest.size(); i++) {

                    String value0 = listTest.get(i).getValue0();
                    String value1 = listTest.get(i).getValue1();
                    String value2 = listTest.get(i).getValue2();
                    String value3 = listTest.get(i).getValue3();
                    String value4 = listTest.get(i).getValue4();
                    String price = listTest.get(i).getPrice();
                    String   stock = listTest.get(i).getStock();

                    // A row counts as incomplete when price, stock or any of its first n values
                    // equals "0", where n = list.size() - 2. For example, with 2 attributes a row
                    // with value0 "a" and value1 "0" adds to listNo. When n is above 5, no branch
                    // checks the row.
                    if ((list.size() -2 )==0){
                        if ("0".equals(price) || "0".equals(stock)) {
                            listNo.add("no");
                        } else {
                            listYes.add("Yes");
                        }
                    }else  if ((list.size() -2 )== 1) {
                        if ("0".equals(value0) || "0".equals(price) || "0".equals(stock)) {
                            listNo.add("no");
                        } else {
                            listYes.add("Yes");
                        }
                    }  else  if ((list.size()-2) == 2) {
                        if ("0".equals(value0) || "0".equals(value1) || "0".equals(price) || "0".equals(stock)) {
                            listNo.add("no");
                        } else {
                            listYes.add("Yes");
                        }
                    } else  if ((list.size()-2) == 3) {
                        if ("0".equals(value0) || "0".equals(value1) || "0".equals(value2) || "0".equals(price) || "0".equals(stock)) {
                            listNo.add("no");
                        } else {
                            listYes.add("Yes");
                        }
                    } else  if ((list.size()-2) == 4) {
                        if ("0".equals(value0) || "0".equals(value1) || "0".equals(value2) || "0".equals(value3) || "0".equals(price) || "0".equals(stock)) {
                            listNo.add("no");
                        } else {
                            listYes.add("Yes");
                        }
                    }else  if ((list.size()-2) == 5) {

                        if ("0".equals(value0) || "0".equals(value1) || "0".equals(value2) || "0".equals(value3) || "0".equals(value4) || "0".equals(price) || "0".equals(stock)) {
                            listNo.add("no");
                        } else {
                            listYes.add("Yes");
                        }
                    }
                }

                // One incomplete row blocks the whole submit. An empty map yields no rows, so "[]"
                // is posted.
                if (listNo.size() >= 1) {
                    AppToast.makeShortToast(this, "请填写所有属性值");

                } else {
                    // Unlike the fetch, the commit sends the real gid from the intent together
                    // with the current page.
                    final FormBody formBody = new FormBody.Builder()
                            .add("sid", shopid)
                            .add("page", String.valueOf(page))
                            .add("gid", gid)
                            .add("aid", typeID)
                            .add("act", "postattr")
                            .add("data", mJsonString)
                            .build();

                    pool.submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String string = Okhttputils.getInstance().Post(NetRequestUrl.shop, formBody);

                                // The reply is parsed on the pool thread. An IOException is only
                                // printed, and nothing is shown to the user.
                                int status = JSONObject.parseObject(string).getInteger("status");
                                String msg = JSONObject.parseObject(string).getString("msg");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (status == 1) {
                                            // Success goes through the handler's queue. Failure
                                            // calls handleMessage directly, since this code
                                            // already runs on the UI thread.
                                            mHandler.sendEmptyMessage(2);
                                        } else {

                                            Message message = new Message();
                                            message.what = 3;
                                            message.obj = msg;
                                            mHandler.handleMessage(message);

                                        }
                                    }
                                });

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });


                }


                break;
            case R.id.product_back:
                // Closes without setting a result.
                finish();
                break;
            case R.id.add_tv:

                // list is non-empty only after a reply has been handled, because it then holds at
                // least the stock and price entries. Each new row uses the same shape the handler
                // built for that attribute count.
                if (list.size() > 0) {
                    if ((list.size() - 2) == 0) {
                        speBaseAdapter.addData(new ProDuctAttrBean("", "" ));
                    } else if ((list.size() - 2) == 1) {
                        speBaseAdapter.addData(new ProDuctAttrBean("请选择" + list.get(0).getName(), "",   ""));
                    } else if ((list.size() - 2) == 2) {
                        speBaseAdapter.addData(new ProDuctAttrBean("请选择" + list.get(0).getName(), "请选择" + list.get(1).getName(), "",  ""));
                    } else if ((list.size() - 2) == 3) {
                        speBaseAdapter.addData(new ProDuctAttrBean("请选择" + list.get(0).getName(), "请选择" + list.get(1).getName(), "请选择" + list.get(2).getName(),  "", ""));
                    } else if ((list.size() - 2) == 4) {
                        speBaseAdapter.addData(new ProDuctAttrBean("请选择" + list.get(0).getName(), "请选择" + list.get(1).getName(), "请选择" + list.get(2).getName(), "请选择" + list.get(3).getName(), "", ""));
                    } else if ((list.size() - 2) == 5) {
                        speBaseAdapter.addData(new ProDuctAttrBean("请选择" + list.get(0).getName(), "请选择" + list.get(1).getName(), "请选择" + list.get(2).getName(), "请选择" + list.get(3).getName(), "请选择" + list.get(4).getName(), "", ""));
                    } else if ((list.size() - 2) == 6) {
                        speBaseAdapter.addData(new ProDuctAttrBean("请选择" + list.get(0).getName(), "请选择" + list.get(1).getName(), "请选择" + list.get(2).getName(), "请选择" + list.get(3).getName(), "请选择" + list.get(4).getName(), "请选择" + list.get(5).getName(), "", ""));
                    }
                    // Refreshes listview so the appended row is displayed.
                    speBaseAdapter.notifyDataSetChanged();
                }

                break;
            case R.id.delete_tv:
                // Ignored until the first reply has created the row adapter.
                if (speBaseAdapter == null) {
                    break;
                }
                // Switches delete mode on or off, changing the button text and the visibility of
                // the confirm button, and passes the new mode to the adapter.
                if (delCancle == 1) {
                    deleteTv.setText("取消");
                    cancledelTv.setVisibility(View.VISIBLE);
                    delCancle = 0;
                } else {
                    deleteTv.setText("删除");
                    cancledelTv.setVisibility(View.GONE);
                    delCancle = 1;
                }
                speBaseAdapter.delCancle(delCancle);
                break;

            case R.id.cancle_delTv:
                // Returning here has the same effect as break: without a selection, no dialog
                // opens.
                if (delList.size() == 0) {
                    AppToast.makeToast(this, "请选择你要删除的Item");
                    return;
                }
                LinearLayout dialogView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.waibao_product_popup_prompt_view, null);

                Button quedingiv = (Button) dialogView.findViewById(R.id.ok_but);
                Button quxiaoiv = (Button) dialogView.findViewById(R.id.cancel_but);
                // The dialog is shown first, and then its window content is replaced with the
                // custom layout. The transparent background leaves only that layout visible.
                final Dialog dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setContentView(dialogView);
                quedingiv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // getMap holds the checked state of each row, keyed by position at the
                        // time this pass begins.
                        Map<Integer, Boolean> isCheck_delete = speBaseAdapter.getMap();

                        int count = speBaseAdapter.getCount();

                        for (int i = 0; i < count; i++) {
                            // shift the index by the number of rows already removed in this pass
                            int delposition = i - (count - speBaseAdapter.getCount());

                            // remove(i) autoboxes i, so it removes the Integer key i. map and
                            // delList are cleared because the remaining rows change position. For
                            // example, with count 4 and rows 1 and 3 checked, row 1 is removed at
                            // 1, and if getCount then reports 3, row 3 is removed at 3 - (4 - 3) =
                            // 2.
                            if (isCheck_delete.get(i) != null && isCheck_delete.get(i) == true) {
                                isCheck_delete.remove(i);
                                map.clear();
                                delList.clear();
                                speBaseAdapter.removeData(delposition);
                            }
                        }

                        speBaseAdapter.notifyDataSetChanged();
                        dialog.dismiss();


                    }
                });
                quxiaoiv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Unregistering stops EventBus from delivering to this activity. The static reference is
     * cleared only if it still points here, so a newer instance keeps its own.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (intence == this) {
            intence = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }
}
