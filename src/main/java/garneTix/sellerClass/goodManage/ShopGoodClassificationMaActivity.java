/*
 * Shows a two-level category editor for a shop: a vertical list of top-level categories fetched
 * with typeid "0", and a three-column grid of the chosen category's subcategories fetched with
 * that category's id. Each network call runs on a ThreadPool worker and passes its result to
 * mhandler, whose message codes 1 to 4 rebuild the list, rebuild the grid, confirm a save, or show
 * an error on the main thread. Selected grid items are gathered into map through UpshopBean events
 * that ShopGoodMannerAdapter posts while binding rows, and the save button posts map's entries for
 * the current typeid. Leaving with a non-empty map asks for confirmation first.
 */
package garneTix.sellerClass.goodManage;

import Keys.NetRequestUrl;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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

import beanUtils.loactioBena.DividerItemDecoration;
import dalmeVia.allclassification.SortAdapter;
import dalmeVia.allclassification.allclassbean.TypeLyBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.AppToast;
import utils.MyToast;
import utils.Okhttputils;

/**
 *      分类管理的门类Activity
 */
public class ShopGoodClassificationMaActivity extends BaseCommActivity {

    /**
     * ButterKnife fills these four views during ButterKnife.inject in onCreate, so they are null
     * before that call.
     */
    @InjectView(R.id.all_back)
    RelativeLayout allBack;
    @InjectView(R.id.save)
    TextView save;
    @InjectView(R.id.recyleView)
    RecyclerView recyleView;
    @InjectView(R.id.recyleViewPopu)
    RecyclerView recyleViewPopu;
    /**
     * Kept as a field because moveToCenter asks it for the first visible row.
     */
    LinearLayoutManager mLinearLayoutManager;
    private SortAdapter adapter;
    private ShopGoodMannerAdapter manneradapter;
    /**
     * Id of the top-level category whose subcategories fill the grid. It stays null until a list
     * arrives with at least one row or a row is tapped, and save does nothing while it is null.
     */
    String typeid;
    /**
     * User id read from the launching intent's "useid" extra and sent as user_id with every
     * request, so onCreate reads it before initData.
     */
    String useid;
    /**
     * Replaced, not appended, by each code-1 message; row taps look up category ids in it by
     * position.
     */
    private List<TypeLyBean.TypelsBean> list = new ArrayList<TypeLyBean.TypelsBean>();
    /**
     * Replaced by each code-2 message. The grid adapter is built on this same list, so toggling
     * select on an element here changes what the grid draws.
     */
    private List<ShopClassMannerBean.TypelsBean> listManner = new ArrayList<ShopClassMannerBean.TypelsBean>();
    /**
     * Only read and reset in setChecked's non-left branch; when true, the next such call skips
     * moving the highlight once.
     */
    private boolean isMoved;
    private Dialog dialog;

    @Override
    public int setLayout() {
        return R.layout.shop_index_fenleiguanli;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        useid = getIntent().getStringExtra("useid");
        mLinearLayoutManager = new LinearLayoutManager(this);
        recyleView.setLayoutManager(mLinearLayoutManager);
        final DividerItemDecoration decoration = new DividerItemDecoration(this, 1, 2, R.color.c13);
        recyleView.addItemDecoration(decoration);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyleViewPopu.setLayoutManager(layoutManager);
        initData();
    }

    /**
     * Pending subcategory selections keyed by tid, so a second event for the same subcategory
     * replaces the first instead of adding a duplicate. Its size decides whether leaving the
     * screen asks for confirmation.
     */
    private HashMap<String, PostMerMannerBean> map = new HashMap<>();

    /**
     * Runs on the main thread. Entries are recorded only after flag becomes 1, so rows that arrive
     * already selected from the server and are bound before any grid tap do not count as changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpshopBean event) {
        String did = event.did;
        String tid = event.tid;
        if (flag == 1) {
            map.put(tid, new PostMerMannerBean(did, tid));
        }
    }

    @Override
    public void inItView() {

    }

    /**
     * Starts at 0 and is set to 1 by the first grid tap. Nothing sets it back, so later binds,
     * including those after another category loads, also add entries to map.
     */
    int flag = 0;
    /**
     * Created on the main thread with the default constructor, so its messages run on that
     * thread's looper. Workers send it 1 for the top-level list, 2 for subcategories, 3 for a
     * successful save and 4 with a text to toast.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //一级分类
                    String jsonStr = (String) msg.obj;
                    // The response body is read as a JSON object whose "typels" field holds the
                    // array of categories.
                    String typels = JSONObject.parseObject(jsonStr).getString("typels");
                    list = JSONArray.parseArray(typels, TypeLyBean.TypelsBean.class);
                    adapter = new SortAdapter(list, ShopGoodClassificationMaActivity.this);
                    recyleView.setAdapter(adapter);
                    // An empty "typels" array leaves typeid unset until a row is tapped.
                    if (!list.isEmpty()) {
                        typeid = list.get(0).getId();
                        insingle(typeid);
                    }
                    // Tapping a row highlights and centers it, drops pending selections for the
                    // old category, and requests the new category's subcategories.
                    adapter.setOnItemClickLitener(new SortAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            setChecked(position, true);
                            map.clear();
                            typeid = list.get(position).getId();
                            insingle(typeid);
                        }
                    });
                    break;
                case 2:
                    String jsonString = (String) msg.obj;
                    String typel = JSONObject.parseObject(jsonString).getString("typels");
                    listManner = JSONArray.parseArray(typel, ShopClassMannerBean.TypelsBean.class);
                    // A new adapter each time means the grid starts again from the server's select
                    // flags for this category.
                    manneradapter = new ShopGoodMannerAdapter(listManner, ShopGoodClassificationMaActivity.this);
                    recyleViewPopu.setAdapter(manneradapter);
                    // The grid reuses SortAdapter's listener type. A tap clears map, turns on
                    // event recording and flips the item's select between 1 and 0;
                    // notifyDataSetChanged then rebinds the rows, and each bound row that is still
                    // selected posts an UpshopBean that refills map. For example, with A and B
                    // selected and B tapped, map is emptied, B becomes 0, and the rebind leaves
                    // only A's entry.
                    manneradapter.setOnItemClickLitener(new SortAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (map != null) {
                                map.clear();
                            }
                            flag = 1;
                            if (listManner.get(position).getSelect() == 1) {
                                listManner.get(position).setSelect(0);
                                manneradapter.notifyDataSetChanged();
                            } else {
                                listManner.get(position).setSelect(1);
                                manneradapter.notifyDataSetChanged();
                            }
                        }
                    });
                    break;
                // Clearing map after a save means leaving no longer asks for confirmation.
                case 3:
                    if (map != null) {
                        map.clear();
                    }
                    MyToast.myTosatCenter(ShopGoodClassificationMaActivity.this, R.mipmap.save_success, 500);
                    break;
                // Shows either the fixed network-error text or the msg the server returned for a
                // failed save.
                case 4:
                    String json = (String) msg.obj;
                    AppToast.makeShortToast(ShopGoodClassificationMaActivity.this, json);
                    break;
            }

        }
    };

    /**
     * Requests the subcategories of id on a worker thread; the result comes back as message 2, or
     * as 4 if the call throws IOException.
     */
    private void insingle(String id) {
        final FormBody body = new FormBody.Builder()
                .add("user_id", useid)
                .add("act", "gettype")
                .add("typeid", id)
                .add("shop", "1")
                .build();
        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                String jsonString = null;
                try {
                    jsonString = Okhttputils.getInstance().Post(NetRequestUrl.allClasstion, body);
                    Message message = new Message();
                    message.what = 2;
                    message.obj = jsonString;
                    mhandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = 4;
                    message.obj = "网络异常,请稍后重试";
                    mhandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Requests the top-level categories using typeid "0"; the result comes back as message 1,
     * whose first row then triggers insingle.
     */
    private void initData() {
        final FormBody body = new FormBody.Builder()
                .add("user_id", useid)
                .add("act", "gettype")
                .add("typeid", "0")
                .add("shop", "1")
                .build();
        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                String jsonString = null;
                try {
                    jsonString = Okhttputils.getInstance().Post(NetRequestUrl.allClasstion, body);
                    Message message = new Message();
                    message.what = 1;
                    message.obj = jsonString;
                    mhandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = 4;
                    message.obj = "网络异常,请稍后重试";
                    mhandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * 设置获取数据的位置
     */
    private void setChecked(int position, boolean isLeft) {
        // Called here only with isLeft true, so the highlight moves to the tapped row before that
        // row is centered.
        if (isLeft) {
            adapter.setCheckedPosition(position);
            int toRightPosition = 0;
            for (int i = 0; i < position; i++) {
                toRightPosition += list.size();
            }
            toRightPosition += position;
        } else {
            // With isLeft false, a set isMoved suppresses one highlight change and is then
            // cleared.
            if (isMoved) {
                isMoved = false;
            } else {
                adapter.setCheckedPosition(position);
            }
        }
        moveToCenter(position);
    }

    /**
     * 将获取的数据在中间显示
     *  @param position
     *
     */
    private void moveToCenter(int position) {
        // getChildAt counts attached children, so the adapter position is shifted by the first
        // visible position; a row that is off screen gives null and no scroll happens. Scrolling
        // by the child's top minus half the list height puts that top edge at the middle: with top
        // 600 and height 1000, y is 100 and the row moves up to 500.
        View childAt = recyleView.getChildAt(position - mLinearLayoutManager.findFirstVisibleItemPosition());
        if (childAt != null) {
            int y = (childAt.getTop() - recyleView.getHeight() / 2);
            recyleView.smoothScrollBy(0, y);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus stops delivering UpshopBean events to a finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shared by the back control and the save text; the injector wraps both in debouncing
     * listeners that call this method.
     */
    @OnClick({R.id.all_back, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_back:
                // A non-empty map means grid changes have not been saved, so a confirm dialog is
                // shown instead of finishing.
                if (map.size()>0){
                    RelativeLayout loginDialog= (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.shop_index_shopallinfoback,null);
                    ImageView quedingiv=loginDialog.findViewById(R.id.queding);
                    ImageView quxiaoiv=loginDialog.findViewById(R.id.quxiao);
                    dialog = new AlertDialog.Builder(this).create();
                    dialog.show();
                    // A transparent window background lets the inflated layout give the dialog its
                    // look.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.getWindow().setContentView(loginDialog);
                    // Confirm closes the screen and discards the pending selections; cancel only
                    // dismisses the dialog and keeps them.
                    quedingiv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                            map.clear();
                        }
                    });
                    quxiaoiv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }else {
                    finish();
                }
                break;
            case R.id.save:
                //提交数据
                if (typeid == null) {
                    break;
                }

                // Serializes each pending entry into one JSON array string; with no grid change
                // since the last clear, map is empty and the string is "[]".
                org.json.JSONArray mJSONArray = new org.json.JSONArray();
                for (String key : map.keySet()) {
                    mJSONArray.put(map.get(key).toJsonObject());
                }
                String mJsonString = mJSONArray.toString();
                ThreadPool pool = new ThreadPool();
                // Sent with act "posttype" and the current typeid as pid, to the same endpoint
                // used for loading.
                final FormBody body = new FormBody.Builder()
                        .add("user_id", useid)
                        .add("act", "posttype")
                        .add("pid",typeid)
                        .add("data", mJsonString)
                        .build();
                pool.submit(new Runnable() {
                    @Override
                    public void run() {
                        String jsonString = null;
                        try {
                            jsonString = Okhttputils.getInstance().Post(NetRequestUrl.allClasstion, body);
                            // The reply's status decides the outcome: 1 posts message 3, and any
                            // other value posts message 4 with the server's msg text.
                            int status = JSONObject.parseObject(jsonString).getInteger("status");
                            String msg= JSONObject.parseObject(jsonString).getString("msg");
                            if (status==1){
                                mhandler.sendEmptyMessage(3);
                            }else {
                                Message message = new Message();
                                message.what = 4;
                                message.obj = msg;
                                mhandler.sendMessage(message);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            Message message = new Message();
                            message.what = 4;
                            message.obj = "网络异常,请稍后重试";
                            mhandler.sendMessage(message);
                        }
                    }
                });

                break;
        }
    }

    /**
     * The hardware back key follows the same rule as the back control: confirm when map has
     * entries, otherwise finish.
     */
    @Override
    //按手机返回键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (map.size()>0){
                RelativeLayout loginDialog= (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.shop_index_shopallinfoback,null);
                ImageView quedingiv=loginDialog.findViewById(R.id.queding);
                ImageView quxiaoiv=loginDialog.findViewById(R.id.quxiao);
                dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.getWindow().setContentView(loginDialog);
                quedingiv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        map.clear();
                    }
                });
                quxiaoiv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }else {
                finish();
            }
            return false;
        }
        return false;
    }
}
