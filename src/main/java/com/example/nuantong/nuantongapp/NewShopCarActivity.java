/*
 * Shows the signed-in user's shopping cart, lets the user select, delete, expand or collapse
 * items, and starts checkout. Each cart load posts the stored user id to the cart endpoint on the
 * ThreadPool, parses the reply with Gson on the UI thread and hands it to mHandler as message 1,
 * which rebuilds the ExpandableListAdapter, the total price and the select-all box. Local
 * broadcasts and the UpdateView callbacks feed into the same mHandler, so all list changes are
 * applied on the main thread; most of them end by calling initData again to reload from the
 * server. goodBean, BrandMap and expanFlag are shared between the receiver, the handler and the
 * click handlers, and BrandMap decides at checkout whether the selection is special goods,
 * ordinary goods or a mix.
 */
package com.example.nuantong.nuantongapp;

import Keys.HttpUrls;
import Keys.NetRequestUrl;

import adapter.confirmOrderAdapter.ExpandableListAdapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import beanUtils.NewShopCarBean;
import beanUtils.PescBean;
import beanUtils.ShopDel;
import beanUtils.ShopDelItem;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.google.gson.Gson;

import fragments.SmoothCheckBox;
import fragments.UpdateView;

import dalmeVia.ThirdProduDetailActivity;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;

import okhttp3.FormBody;

import dalvaVan.NoneAddShouHuoActivity;
import dalvaVan.newShopCarFragmentActivity.ConfirmAndorderActivity;

import utils.AppToast;
import utils.Arith;
import utils.Okhttputils;

/**
 * Class: 新购物车控制类 <br>
 */

public class NewShopCarActivity extends BaseCommActivity implements View.OnClickListener, UpdateView {
    // 购物车数据实体类
    NewShopCarBean goodBean;
    /**
     * Static, so the expand/collapse toggle state is shared by every instance of this screen and
     * survives it being recreated: 0 means groups are collapsed and the next tap expands them, 1
     * means the next tap collapses them.
     */
    public static int flag = 0;
    /**
     * Rebuilt for each fly-to-cart animation from that animation's curve, and read on every
     * animation frame to turn a distance along the curve into a point.
     */
    private PathMeasure mPathMeasure;
    private SmoothCheckBox mCbSelectAll;
    private TextView mTvAllMoney;
    private RelativeLayout mRlCurve;
    private ImageView mShoppingCartIv;
    /**
     * Reused buffer that getPosTan fills with the current x and y on each animation frame, so no
     * array is allocated per frame.
     */
    private float[] mCurrentPosition = new float[2];

    ImageView goShop;

    public ExpandableListView mExpandableListView;
    ExpandableListAdapter adapter;

    LinearLayout btnSettlement;
    TextView deleteTv;
    TextView expandTv;
    LinearLayout shopbot;
    LinearLayout shopcarsNull;
    LinearLayout collectNullLL;
    /**
     * Worker pool for every network call; the requests run on it, and results come back to the UI
     * through mHandler or runOnUiThread.
     */
    ThreadPool pool;
    /**
     * Read from the "user" preferences in initView and again in onRestart; it is an empty string
     * when no "useid" is stored, and that value is then sent as user_id.
     */
    String useidT;
    //获取页面json字符串
    String jsonString;
    /**
     * Set by message 12 and read by message 13: 1 makes the next position message expand that
     * group, 2 makes it collapse it, and any other value does nothing.
     */
    int expanFlag;
    /**
     * Maps goods id to a PescBean whose pesc string is "0" for ordinary goods and "1" for special
     * goods; selectAll and updateSpec fill it, and checkout sums the pesc values to choose an
     * order path.
     */
    private HashMap<String, PescBean> BrandMap = new HashMap<>();

    /**
     * 接受广播实现删除商品
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // Turns each action into a handler message instead of acting directly, so list changes and
        // refreshes happen in the handler's order on the main thread. The matching actions are
        // registered in initView.
        @Override
        public void onReceive(Context context, Intent intent) {
            // A whole-goods delete; the goods id from the broadcast goes to message 6, which posts
            // the delete and reloads.
            if (HttpUrls.B_DelProduct.equals(intent.getAction())) {
                String cat_id = intent.getStringExtra(HttpUrls.ShopGoodid);
                Message msg = new Message();
                msg.what = 6;
                msg.obj = new ShopDel(cat_id);
                mHandler.sendMessage(msg);
            } else if (HttpUrls.B_DelProductItemDel.equals(intent.getAction())) {
                //单个属性减存
                String catAttrid_id = intent.getStringExtra("cat_attrid");
                // Integer.parseInt throws NumberFormatException if any of these extras is missing
                // or not a number, so the sender must put all three as numeric strings.
                int addnum = Integer.parseInt(intent.getStringExtra("SS"));
                int allu = Integer.parseInt(intent.getStringExtra("allu"));
                int leastnum = Integer.parseInt(intent.getStringExtra("leastnum"));
                // Refuses a decrement that would drop the total below the minimum order: with allu
                // 5, addnum 1 and leastnum 5, 5 - 1 = 4 < 5, so the toast shows and nothing is
                // sent; with allu 6 the result is 5, so message 7 goes out.
                if (allu - addnum < leastnum) {
                    AppToast.makeShortToast(NewShopCarActivity.this, "此商品最低购买" + leastnum + "件");
                } else {
                    Message msg = new Message();
                    msg.what = 7;
                    msg.obj = new ShopDelItem(catAttrid_id);
                    mHandler.sendMessage(msg);
                }

            } else if (HttpUrls.B_DelProductItemDelAdd.equals(intent.getAction())) {
                //单个属性加存逻辑
                String allCount = intent.getStringExtra("allCount");
                Message msg = new Message();
                msg.what = 8;
                msg.obj = new ShopDelItem(allCount);
                mHandler.sendMessage(msg);
            } else if (HttpUrls.B_DelProduTest.equals(intent.getAction())) {
                String allCount = intent.getStringExtra("test");
                Message msg = new Message();
                msg.what = 10;
                msg.obj = new ShopDelItem(allCount);
                mHandler.sendMessage(msg);
            }
            // 广播列表展开与缩放
            else if (HttpUrls.Expanlist.equals(intent.getAction())) {
                // Defaults to 0 when the extra is absent, which message 13 treats as neither
                // expand nor collapse.
                int expanFlag = intent.getIntExtra(HttpUrls.expanFlag, 0);
                Message msg = new Message();
                msg.what = 12;
                msg.arg1 = expanFlag;
                mHandler.sendMessage(msg);
            } else if (HttpUrls.ExpanlistPos.equals(intent.getAction())) {
                int expanFlagPos = intent.getIntExtra(HttpUrls.expanFlagPos, 0);
                Message msg = new Message();
                msg.what = 13;
                msg.arg1 = expanFlagPos;
                mHandler.sendMessage(msg);
            }
        }
    };

    /**
     * 创建handler
     */
    private Handler mHandler = new Handler() {
        // The Handler is built while the activity is constructed on the main thread, so it uses
        // the main looper and every case here may touch views.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Success path of initData: a cart with at least one goods shows the list, bottom
                // bar and total, and replaces the adapter with one built on the new bean; an empty
                // list shows the empty-cart panel whose button opens HomeActivity.
                case 1://走网络
                    goodBean = (NewShopCarBean) msg.obj;
                    // initData only sends non-null beans, so the else branch is reached when the
                    // cart_goods list is empty.
                    if (null != goodBean && goodBean.getCart_goods().size() > 0) {
                        mExpandableListView.setVisibility(View.VISIBLE);
                        shopbot.setVisibility(View.VISIBLE);
                        collectNullLL.setVisibility(View.VISIBLE);
                        shopcarsNull.setVisibility(View.GONE);
                        adapter = new ExpandableListAdapter(NewShopCarActivity.this, goodBean);
                        adapter.setChangedListener(NewShopCarActivity.this);
                        mExpandableListView.setAdapter(adapter);
                        DecimalFormat df = new DecimalFormat("#0.00");
                        // 赋总价格
                        mTvAllMoney.setText("￥" + df.format(goodBean.getZongprice()));
                        adapter.notifyDataSetChanged();
                        // 全选赋值
                        mCbSelectAll.setChecked(goodBean.isIs_allselect());
                    } else {
                        if (goodBean.getCart_goods().size() == 0) {
                            shopbot.setVisibility(View.GONE);
                            mExpandableListView.setVisibility(View.GONE);
                            collectNullLL.setVisibility(View.GONE);
                            shopcarsNull.setVisibility(View.VISIBLE);
                            goShop.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(NewShopCarActivity.this, HomeActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                    break;
                // Sent after the bulk delete succeeds; initData then reloads the cart, and an
                // empty reply switches the screen to the empty panel through message 1.
                case 2:
                    AppToast.makeShortToast(NewShopCarActivity.this,"删除成功");
                  if (adapter != null) adapter.notifyDataSetChanged();
                    initData();
                    break;
                case 5:
                    AppToast.makeShortToast(NewShopCarActivity.this,"请选择你要购买的商品");
                    break;
                // delProduct posts the delete on the pool and returns at once, so the initData
                // right after it runs while the delete is still in flight; delProduct calls
                // initData again once the server answers with status 1.
                case 6://删除一个
                    ShopDel del = (ShopDel) msg.obj;
                    delProduct(del);
                    initData();
                    break;
                case 7://删除属性
                    ShopDelItem del2 = (ShopDelItem) msg.obj;
                    delProduct2(del2);
                    initData();
                    break;
                case 8://删除属性
                    ShopDelItem del3 = (ShopDelItem) msg.obj;
                    delProduct3(del3);
                    initData();
                    break;
                // Empties the local cart list before reloading; initData then replaces goodBean
                // with whatever the server returns.
                case 9:
                    goodBean.getCart_goods().clear();
                    initData();
                    break;
                case 10:
                    ShopDelItem del4 = (ShopDelItem) msg.obj;
                    delProduct4(del4);
                    initData();
                    break;
                // 区别列表展开与缩放
                case 12:
                    // Only stores the mode; nothing moves until a message 13 with a group position
                    // arrives, so the sender must broadcast the mode first.
                    expanFlag = msg.arg1;
                    break;
                case 13:
                    int expanFlagPos = msg.arg1;
                    // The position is passed straight to expandGroup or collapseGroup, so it must
                    // be a valid group index for the current adapter.
                    if (expanFlag == 1)
                        mExpandableListView.expandGroup(expanFlagPos);
                    else if (expanFlag == 2)
                        mExpandableListView.collapseGroup(expanFlagPos);
                    break;

                // Sent from the checkout request when the server answers status "0"; the dialog
                // offers to open NoneAddShouHuoActivity so an address can be entered before
                // ordering.
                case 3:
                    AlertDialog.Builder dialog = new AlertDialog.Builder(NewShopCarActivity.this);
                    dialog.setMessage("请先去填写收货地址");
                    dialog.setTitle("提示");
                    dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            Intent intent = new Intent(NewShopCarActivity.this, NoneAddShouHuoActivity.class);
                            startActivity(intent);
                        }
                    });
                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });

                    dialog.create().show();
                    break;
            }
        }
    };

    /**
     * 值为"1"时清空购物车列表
     *
     * @param del4
     */
    private void delProduct4(ShopDelItem del4) {
        // Any other value leaves the list alone; in both cases the caller in message 10 still
        // reloads the cart afterwards.
        if (del4.getCatAttrid().compareTo("1") == 0) {
            mHandler.sendEmptyMessage(9);
        }
    }

    /**
     * 总数为"0"时清空购物车列表
     *
     * @param del3
     */
    private void delProduct3(ShopDelItem del3) {
        // Used by message 8, which carries the allCount extra in the ShopDelItem; only an exact
        // "0" clears the list, and message 8 reloads the cart either way.
        if (del3.getCatAttrid().compareTo("0") == 0) {
            mHandler.sendEmptyMessage(9);
        }
    }

    /**
     * 按属性删除
     *
     * @param del2
     */
    private void delProduct2(final ShopDelItem del2) {
        // Deletes one attribute entry of a goods by its cat_attrid on the worker thread; a status
        // of 1 triggers a reload, and initData only submits another task, so calling it from the
        // worker is fine.
        pool.submit(new Runnable() {
            @Override
            public void run() {
                FormBody body = new FormBody.Builder()
                        .add(HttpUrls.Act, "delete")
                        .add("user_id", useidT)
                        .add("cat_attrid", del2.getCatAttrid())
                        .build();

                try {
                    String res = Okhttputils.getInstance().Post(NetRequestUrl.Shoppingcartdata, body);
                    // getInteger returns an Integer that is unboxed here, so a reply without a
                    // "status" field throws NullPointerException on the worker thread.
                    int status = JSONObject.parseObject(res).getInteger("status");
                    if (1 == status) {
                        initData();
                    }
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 按商品删除
     *
     * @param del
     */
    private void delProduct(final ShopDel del) {

        // Same request as delProduct2 but keyed by goods id, so every entry of that goods is sent
        // for deletion in one call.
        pool.submit(new Runnable() {
            @Override
            public void run() {
                FormBody body = new FormBody.Builder()
                        .add(HttpUrls.Act, "delete")
                        .add("user_id", useidT)
                        .add(HttpUrls.ShopGoodid, del.getGood_id())
                        .build();

                try {
                    String res = Okhttputils.getInstance().Post(NetRequestUrl.Shoppingcartdata, body);
                    int status = JSONObject.parseObject(res).getInteger("status");
                    if (1 == status) {
                        initData();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Layout resource the base activity inflates for this screen.
     */
    @Override
    public int setLayout() {
        return R.layout.shopcars_activity;
    }

    /**
     * Called by the base activity once the layout is in place; views and listeners must be set up
     * before initData, because its result is applied to those views through message 1.
     */
    @Override
    public void inItView() {
        initView();
        initData();
    }

    /**
     * 初始化views
     */
    private void initView() {
        // Views, pool and user id are set here before any request is made; every request task
        // reads pool and useidT.
        useidT = getSharedPreferences("user", Context.MODE_PRIVATE).getString("useid", "");
        pool = new ThreadPool();
        mExpandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        mCbSelectAll = (SmoothCheckBox) findViewById(R.id.cb_SelectAll);
        mTvAllMoney = (TextView) findViewById(R.id.tv_AllMoney);
        mRlCurve = (RelativeLayout) findViewById(R.id.rl_curve);
        mShoppingCartIv = (ImageView) findViewById(R.id.iv_bezier_curve_shopping_cart);

        btnSettlement = (LinearLayout) findViewById(R.id.btn_Settlement);
        deleteTv = (TextView) findViewById(R.id.delete_tv);
        expandTv = (TextView) findViewById(R.id.expand_tv);

        shopbot = (LinearLayout) findViewById(R.id.shop_carLL);
        shopcarsNull = (LinearLayout) findViewById(R.id.shopcars_null);
        collectNullLL = (LinearLayout) findViewById(R.id.collect_nullLL);
        goShop = (ImageView) findViewById(R.id.go_shop);
        //-------------------------
        mCbSelectAll.setOnClickListener(this);
        btnSettlement.setOnClickListener(this);
        deleteTv.setOnClickListener(this);
        expandTv.setOnClickListener(this);

        // Removes the default group arrow.
        mExpandableListView.setGroupIndicator(null);
        // A touch-driven scroll hides the soft keyboard and clears focus from the focused view, so
        // a quantity field being edited in a row loses focus when the user starts scrolling.
        mExpandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                    //关闭软键盘。
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // 得到InputMethodManager的实例
                    View focusView = getCurrentFocus();
                    if (null != focusView) {
                        inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);   //设置EditText失去焦点
                        focusView.clearFocus();
                    }
                }

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        // 点击商品项，跳转到相应商品页面并赋值
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Uses the group position as an index into the current goodBean's cart_goods, so
                // the adapter must be built from that same bean, which message 1 ensures.
                String goodid = goodBean.getCart_goods().get(i).getGid();

                Intent intent = new Intent(NewShopCarActivity.this, ThirdProduDetailActivity.class);

                // 商品的id
                intent.putExtra("good_id", goodid);
                // 标志
                intent.putExtra("flag", 1);
                startActivity(intent);
                // Returning true consumes the click, so tapping a group opens the product page
                // instead of toggling its expansion; expansion is driven by the expand button and
                // by messages 12 and 13.
                return true;
            }
        });
        //注册删除广播
        IntentFilter filter = new IntentFilter();
        // Each action gets its own filter, and the same receiver is registered once per filter;
        // onDestroy unregisters the receiver, which removes all of those registrations together.
        filter.addAction(HttpUrls.B_DelProduct);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        IntentFilter filterItemD = new IntentFilter();
        filterItemD.addAction(HttpUrls.B_DelProductItemDel);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filterItemD);
        IntentFilter filterItemT = new IntentFilter();
        filterItemT.addAction(HttpUrls.B_DelProduTest);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filterItemT);
        IntentFilter filterexpan = new IntentFilter();
        filterexpan.addAction(HttpUrls.Expanlist);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filterexpan);
        IntentFilter filterexpanPos = new IntentFilter();
        filterexpanPos.addAction(HttpUrls.ExpanlistPos);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filterexpanPos);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Loads the whole cart: the POST carries only user_id, the body is parsed on the UI thread
        // and the bean reaches the handler as message 1. An IOException is only printed, so on a
        // network failure the screen keeps its previous contents.
        pool.submit(new Runnable() {
            @Override
            public void run() {

                FormBody body = new FormBody.Builder()
                        .add("user_id", useidT)
                        .build();

                try {
                    // The reply is stored in the shared field first and read back inside the UI
                    // Runnable.
                    jsonString = Okhttputils.getInstance().Post(NetRequestUrl.Shoppingcartdata, body);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            NewShopCarBean goodBean = gson.fromJson(jsonString, NewShopCarBean.class);
                            // The local goodBean shadows the field; the field is replaced only
                            // when the handler processes message 1.
                            if (null != goodBean) {
                                Message message = Message.obtain();
                                message.what = 1;
                                message.obj = goodBean;
                                mHandler.sendMessage(message);
                            }
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    // 改变底部全选里的cb
    @Override
    public void update(boolean isAllSelected, int count, double price) {
        // 显示总价
        DecimalFormat df = new DecimalFormat("#0.00");
        // "#0.00" always prints two decimals and at least one integer digit: 12.5 shows as
        // "￥12.50" and 0.5 as "￥0.50".
        mTvAllMoney.setText("￥" + df.format(price));
        // Clamps a negative total to zero for display only: a price of -3.5 is overwritten with
        // "￥0.00", while the count argument is not used here.
        if (price < 0)
            mTvAllMoney.setText("￥" + df.format(0));
        mCbSelectAll.setChecked(isAllSelected);
    }

    /**
     * Adapter callback that passes the tapped goods image to the fly-to-cart animation.
     */
    @Override
    public void callBackImg(ImageView goodsImg) {
        addGoodsToCart(goodsImg);
    }

    /**
     * Callback from UpdateView that this screen does not use.
     */
    @Override
    public void updateOrder(int count, double price) {
    }

    /**
     * Adapter callback that keeps BrandMap in step with the per-goods selection, either dropping
     * the goods id or storing a PescBean with the given spec string; it holds at most one entry
     * per goods id.
     */
    @Override
    public void updateSpec(String spe, String goodid) {
        if (spe == "2") {
            BrandMap.remove(goodid);
        } else {
            BrandMap.put(goodid, new PescBean(spe, goodid));
        }
    }


    /***
     *
     * 动画效果更改位置
     *
     * @param goodsImg
     */
    private void addGoodsToCart(ImageView goodsImg) {
        // A temporary 100x100 copy of the tapped image is added to mRlCurve and moved along the
        // curve, so the row's own image never moves.
        final ImageView goods = new ImageView(this);
        //设置商品图片
        goods.setImageDrawable(goodsImg.getDrawable());
        //设置商品图片大小
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(100, 100);
        // All positions below are taken in window coordinates and then made relative to mRlCurve,
        // because the copy's translation is measured from the top-left corner of that container.
        mRlCurve.addView(goods, params);

        //获取父容器位置
        int[] parentLocation = new int[2];
        // Requires the views to be laid out; before layout both the locations and the sizes read
        // back as zero.
        mRlCurve.getLocationInWindow(parentLocation);

        //获取要移动的View位置
        int[] startLoc = new int[2];
        goodsImg.getLocationInWindow(startLoc);

        //获取购物车位置
        int[] endLoc = new int[2];
        mShoppingCartIv.getLocationInWindow(endLoc);

        //计算位置
        float startX = startLoc[0] - parentLocation[0] + goodsImg.getWidth() / 2;
        // Width and height are ints, so the halves are integer division: a 75-pixel image starts
        // 37 pixels in, not 37.5.
        float startY = startLoc[1] - parentLocation[1] + goodsImg.getHeight() / 2;
        // Aims one fifth of the way across the cart icon, at its top edge.
        float toX = endLoc[0] - parentLocation[0] + mShoppingCartIv.getWidth() / 5;
        float toY = endLoc[1] - parentLocation[1];

        //开始绘制贝塞尔曲线
        Path path = new Path();
        //移动到起始位置（贝塞尔曲线的起点）
        path.moveTo(startX, startY);
        //使用二次萨贝尔曲线：注意第一个起始坐标越大，贝塞尔曲线的横向距离就会越大，一般按照下面的式子取即可
        path.quadTo(((startX + toX) / 2), startY, toX, toY);
        //mPathMeasure用来计算loc路径的坐标，注意第二个参数是是否让路径闭合
        mPathMeasure = new PathMeasure(path, false);

        //★★★属性动画实现（从0到贝塞尔曲线的长度之间进行插值计算，获取中间过程的距离值）★★★
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        // Animates the distance along the curve from 0 to its full length in 500 ms with a linear
        // interpolator, so the copy moves at constant speed along the arc.
        valueAnimator.setDuration(500);
        // 匀速线性插值器
        valueAnimator.setInterpolator(new LinearInterpolator());
        // The quad control point sits at the horizontal midpoint and the start's y, which bends
        // the path into an arc: from (100, 400) to (300, 50) the control point is (200, 400), so
        // the image first travels sideways and then rises toward the cart.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 当插值计算进行时，获取中间的每个值，
                // 这里这些值包括平移的坐标、旋转的角度、缩放的比例
                float value = (Float) animation.getAnimatedValue();
                // ★★★★★获取当前点坐标封装到mCurrentPosition
                // boolean getPosTan(float distance, float[] pos, float[] tan) ：
                // 传入一个距离distance(0<=distance<=getLength())，然后会计算当前距离的坐标点和切线，pos会自动填充上坐标，这个方法很重要。
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                //将商品图片平移到指定位置
                goods.setTranslationX(mCurrentPosition[0]);
                // Translation equals the curve point because the copy was added at the container's
                // origin with no margins.
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        // 开始执行动画
        valueAnimator.start();

        // 动画结束后的处理
        valueAnimator.addListener(new Animator.AnimatorListener() {
            // The end listener is attached after start() but still fires, since the animation
            // finishes on a later frame of the same main thread.
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // Removing the copy here keeps temporary views from piling up in mRlCurve after
            // repeated taps.
            @Override
            public void onAnimationEnd(Animator animation) {
                // 将执行完动画的商品图片从容器内移除
                mRlCurve.removeView(goods);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }


        });
    }

    /**
     * Every button depends on goodBean, so all clicks are ignored until the first cart load has
     * reached message 1.
     */
    @Override
    public void onClick(View view) {
        if (goodBean == null) return;
        switch (view.getId()) {
            case R.id.expand_tv:
                if (goodBean.getCart_goods().size() > 0) {
                    // Expands or collapses every group in turn, flips the button label, and stores
                    // the new state in the static flag.
                    if (flag == 0) {
                        expandTv.setText("折叠");
                        if (goodBean.getCart_goods().size() > 0) {
                            for (int i = 0; i < goodBean.getCart_goods().size(); i++) {
                                mExpandableListView.expandGroup(i);
                            }
                        }
                        flag = 1;
                    } else {
                        expandTv.setText("打开");
                        if (goodBean.getCart_goods().size() > 0) {
                            for (int i = 0; i < goodBean.getCart_goods().size(); i++) {
                                mExpandableListView.collapseGroup(i);
                            }
                        }
                        flag = 0;
                    }
                }

                break;
            case R.id.delete_tv:
                // Prompts for a selection when the cart total is zero; otherwise a confirmation
                // dialog sends the delete.
                if (goodBean.getZongprice() == 0 && !"".equals(goodBean.getZongprice())) {
                    AppToast.makeShortToast(NewShopCarActivity.this,"请选中删除的商品");
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(NewShopCarActivity.this);
                    dialog.setMessage("确定删除此商品?");
                    dialog.setTitle("提示");
                    dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            pool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    // The delete carries only the act and user_id, with no goods
                                    // id, so which entries are removed is decided on the server
                                    // side.
                                    FormBody body = new FormBody.Builder()
                                            .add("act", "delete")
                                            .add("user_id", useidT)
                                            .build();

                                    try {
                                        String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.Shoppingcartdata, body);
                                        int status = JSONObject.parseObject(jsonString).getInteger("status");
                                        if (1 == status) {
                                            // Status 1 goes to message 2, which shows the success
                                            // toast and reloads; any other status does nothing.
                                            mHandler.sendEmptyMessage(2);
                                        }

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                        }
                    });
                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });

                    dialog.create().show();
                }
                break;
            case R.id.cb_SelectAll:
                // With no goods loaded the select-all box click is ignored.
                if (goodBean.getCart_goods().size() > 0)
                    selectAll();
                break;
            case R.id.btn_Settlement:
                // Checkout needs a positive total; goodBean's total is set by message 1 from the
                // server and by selectAll locally.
                if (goodBean.getZongprice() <= 0) {
                    AppToast.makeShortToast(NewShopCarActivity.this,"请选中购买的商品");
                } else {
                    Log.d(">>BrandMap", String.valueOf(BrandMap.size()));
                    // Sums pesc over BrandMap: with three entries "1", "0", "1" count is 2, less
                    // than size 3, so the mixed dialog opens; with "1", "1" count equals size and
                    // the order is posted as all special; with "0", "0" count is 0 and it is
                    // posted as ordinary. Integer.parseInt throws on a non-numeric pesc.
                    int count = 0;
                    for (String key : BrandMap.keySet()) {
                        count += Integer.parseInt(BrandMap.get(key).getPesc());
                    }
                    Log.d(">>BrandMapcount", String.valueOf(count));
                    // 全特产
                    if (BrandMap.size() == count) {
                        // Also runs when BrandMap is empty, since 0 equals 0 and this branch is
                        // tested first. If count ever exceeded the size, none of the branches
                        // would run and nothing would happen.
                        pool.submit(new Runnable() {
                            @Override
                            public void run() {
                                FormBody formBody = new FormBody.Builder()
                                        .add("user_id", useidT)
                                        .add("directbuy", "0")
                                        .build();
                                try {
                                    final String json = Okhttputils.getInstance().Post(NetRequestUrl.confirmAndorder, formBody);
                                    String status = JSONObject.parseObject(json).getString("status");
                                    // Status "0" asks for a shipping address through message 3.
                                    // Status "1" opens ConfirmAndorderActivity with the raw JSON,
                                    // passing flag 11 when MainActivity.flag is 11 and 99
                                    // otherwise. A missing status makes compareTo throw
                                    // NullPointerException.
                                    if ("0".compareTo(status) == 0) {
                                        mHandler.sendEmptyMessage(3);
                                    } else if ("1".compareTo(status) == 0 && MainActivity.flag != 11) {
                                        Intent intent = new Intent(NewShopCarActivity.this, ConfirmAndorderActivity.class);
                                        intent.putExtra("flag", 99);
                                        intent.putExtra("json", json);
                                        startActivity(intent);
                                    } else if ("1".compareTo(status) == 0 && MainActivity.flag == 11) {
                                        Intent intent = new Intent(NewShopCarActivity.this, ConfirmAndorderActivity.class);
                                        intent.putExtra("flag", 11);
                                        intent.putExtra("json", json);
                                        startActivity(intent);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else if (count == 0) {//全普通
                        pool.submit(new Runnable() {
                            @Override
                            public void run() {
                                FormBody formBody = new FormBody.Builder()
                                        .add("user_id", useidT)
                                        .add("directbuy", "0")
                                        .build();
                                try {
                                    final String json = Okhttputils.getInstance().Post(NetRequestUrl.confirmAndorder, formBody);
                                    String status = JSONObject.parseObject(json).getString("status");
                                    if ("0".compareTo(status) == 0) {
                                        mHandler.sendEmptyMessage(3);
                                    } else if ("1".compareTo(status) == 0 && MainActivity.flag != 11) {
                                        Intent intent = new Intent(NewShopCarActivity.this, ConfirmAndorderActivity.class);
                                        intent.putExtra("flag", 99);
                                        intent.putExtra("json", json);
                                        startActivity(intent);
                                    } else if ("1".compareTo(status) == 0 && MainActivity.flag == 11) {
                                        Intent intent = new Intent(NewShopCarActivity.this, ConfirmAndorderActivity.class);
                                        intent.putExtra("flag", 11);
                                        intent.putExtra("json", json);
                                        startActivity(intent);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else if (BrandMap.size() > count) {//混合
                        // Mixed selection: the dialog lets the user check out one kind at a time,
                        // and the chosen image decides the type sent with the order request.
                        LinearLayout dialogView = (LinearLayout) LayoutInflater.from(NewShopCarActivity.this).inflate(R.layout.shopcar_dialog, null);
                        ImageView commonIv = (ImageView) dialogView.findViewById(R.id.common_iv);
                        ImageView specialIv = (ImageView) dialogView.findViewById(R.id.special_iv);
                        AlertDialog.Builder builder = new AlertDialog.Builder(NewShopCarActivity.this);
                        builder.setView(dialogView);
                        final AlertDialog dialog = builder.create();
                        dialog.show();
                        commonIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                //普通商品提交订单
                                pool.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The type "1" field asks the server to confirm the order
                                        // for ordinary goods only; the status handling is the same
                                        // as in the unmixed paths.
                                        FormBody formBody = new FormBody.Builder()
                                                .add("user_id", useidT)
                                                .add("directbuy", "0")
                                                .add("type", "1")
                                                .build();
                                        try {
                                            final String json = Okhttputils.getInstance().Post(NetRequestUrl.confirmAndorder, formBody);
                                            String status = JSONObject.parseObject(json).getString("status");
                                            if ("0".compareTo(status) == 0) {
                                                mHandler.sendEmptyMessage(3);
                                            } else if ("1".compareTo(status) == 0 && MainActivity.flag != 11) {
                                                Intent intent = new Intent(NewShopCarActivity.this, ConfirmAndorderActivity.class);
                                                intent.putExtra("flag", 99);
                                                intent.putExtra("json", json);
                                                startActivity(intent);
                                            } else if ("1".compareTo(status) == 0 && MainActivity.flag == 11) {
                                                Intent intent = new Intent(NewShopCarActivity.this, ConfirmAndorderActivity.class);
                                                intent.putExtra("flag", 11);
                                                intent.putExtra("json", json);
                                                startActivity(intent);
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        });
                        specialIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                //特殊商品提交订单
                                pool.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The type "2" field asks the server to confirm the order
                                        // for special goods only.
                                        FormBody formBody = new FormBody.Builder()
                                                .add("user_id", useidT)
                                                .add("directbuy", "0")
                                                .add("type", "2")
                                                .build();
                                        try {
                                            final String json = Okhttputils.getInstance().Post(NetRequestUrl.confirmAndorder, formBody);
                                            String status = JSONObject.parseObject(json).getString("status");
                                            if ("0".compareTo(status) == 0) {
                                                mHandler.sendEmptyMessage(3);
                                            } else if ("1".compareTo(status) == 0 && MainActivity.flag != 11) {
                                                Intent intent = new Intent(NewShopCarActivity.this, ConfirmAndorderActivity.class);
                                                intent.putExtra("flag", 99);
                                                intent.putExtra("json", json);
                                                startActivity(intent);
                                            } else if ("1".compareTo(status) == 0 && MainActivity.flag == 11) {
                                                Intent intent = new Intent(NewShopCarActivity.this, ConfirmAndorderActivity.class);
                                                intent.putExtra("flag", 11);
                                                intent.putExtra("json", json);
                                                startActivity(intent);
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
                break;
        }
    }

    /***
     * 点击全选执行的逻辑
     */
    private void selectAll() {
        // Selects or clears every item locally at once and tells the server in the background,
        // without waiting for its answer, then recomputes the total and count and pushes them to
        // the bottom bar through update.
        int allCount = 0;
        double allMoney = 0;
        // Reads the box state as it stands when the click arrives: an unchecked box means select
        // everything, a checked box means clear everything.
        if (!mCbSelectAll.isChecked()) {
            // goodBean的全选状态修改
            goodBean.setIs_allselect(true);
            // Status 1 sends message 11, which the handler has no case for, so the local state set
            // below is what the screen shows.
            pool.submit(new Runnable() {
                @Override
                public void run() {

                    FormBody body = new FormBody.Builder()
                            .add("act", "select")
                            .add("user_id", useidT)
                            .add("select", "1")
                            .build();
                    try {
                        String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.Shoppingcartdata, body);
                        int status1 = JSONObject.parseObject(jsonString).getInteger("status");
                        if (status1 == 1) {
                            mHandler.sendEmptyMessage(11);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            // goodBean中的所有的全选状态修改
            for (int i = 0; i < goodBean.getCart_goods().size(); i++) {
                // Every goods is flagged as selected, but only entries whose can_select is true
                // add to the totals and to BrandMap.
                goodBean.getCart_goods().get(i).setGood_sele(true);
                // 该商品的价格(是否开启选择)
                if (goodBean.getCart_goods().get(i).isCan_select()) {
                    // A goods without attribute entries counts once at its own num and price; a
                    // goods with attribute entries counts through those entries in the inner loop,
                    // so the same goods is never counted twice.
                    if (goodBean.getCart_goods().get(i).getGood_attr().size() == 0) {
                        allCount++;
                        allMoney += Arith.mul(Integer.valueOf(goodBean.getCart_goods().get(i).getNum()), Double.parseDouble(goodBean.getCart_goods().get(i).getPrice()));
                    }
                    // Records the goods for checkout: is_special 0 stores pesc "0", any other
                    // value stores "1", and an existing entry for the gid is overwritten.
                    if (goodBean.getCart_goods().get(i).getIs_special() == 0) {
                        BrandMap.put(goodBean.getCart_goods().get(i).getGid(), new PescBean("0", goodBean.getCart_goods().get(i).getGid()));
                    } else {
                        BrandMap.put(goodBean.getCart_goods().get(i).getGid(), new PescBean("1", goodBean.getCart_goods().get(i).getGid()));
                    }
                }
                // 里面所有的属性的属性价格，属性的全选状态
                for (int n = 0; n < goodBean.getCart_goods().get(i).getGood_attr().size(); n++) {
                    // Each selectable attribute entry adds 1 to allCount and Arith.mul of its num
                    // and attrprice to allMoney; for example a goods with two such entries and a
                    // plain goods together give allCount 3.
                    if (goodBean.getCart_goods().get(i).getGood_attr().get(n).isCan_select()) {
                        allCount++;
                        allMoney += Arith.mul(Integer.valueOf(goodBean.getCart_goods().get(i).getGood_attr().get(n).getNum()), Double.parseDouble(goodBean.getCart_goods().get(i).getGood_attr().get(n).getAttrprice()));
                        goodBean.getCart_goods().get(i).getGood_attr().get(n).setAttr_select(true);
                    }
                }
            }
        } else {
            // goodBean的全选状态修改
            goodBean.setIs_allselect(false);

            // Clears the selection on the server; the reply's status is read but not acted on.
            pool.submit(new Runnable() {
                @Override
                public void run() {

                    FormBody body = new FormBody.Builder()
                            .add("act", "select")
                            .add("user_id", useidT)
                            .add("select", "0")
                            .build();
                    try {
                        String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.Shoppingcartdata, body);
                        JSONObject.parseObject(jsonString).getInteger("status").intValue();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            // goodBean中的所有的全选状态修改
            for (int i = 0; i < goodBean.getCart_goods().size(); i++) {
                // Clears every goods and attribute flag, whether or not it is selectable; BrandMap
                // is not emptied here.
                goodBean.getCart_goods().get(i).setGood_sele(false);
                // 里面所有的属性的属性价格，属性的全选状态
                for (int n = 0; n < goodBean.getCart_goods().get(i).getGood_attr().size(); n++) {
                    goodBean.getCart_goods().get(i).getGood_attr().get(n).setAttr_select(false);
                }
                // Clearing leaves the totals at zero, so checkout and delete both see a zero total
                // afterwards.
                allCount = 0;
                allMoney = 0;
            }
        }
        // 给全选赋数值
        goodBean.setZongprice(allMoney);
        // The bean's totals are updated before notifying the adapter, so rows redrawn by
        // notifyDataSetChanged and the later checkout check read the same values.
        goodBean.setZongnum(allCount);
        if (adapter != null)
            adapter.notifyDataSetChanged();
        // Routes the display through update so the negative-price clamp and the two-decimal format
        // also apply here.
        update(goodBean.isIs_allselect(), allCount, allMoney);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops broadcasts from reaching a handler whose activity is gone.
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        ButterKnife.reset(NewShopCarActivity.this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reads the stored user id again before reloading, so a change to "useid" made while this
        // screen was stopped is used for the next requests.
        useidT = getSharedPreferences("user", Context.MODE_PRIVATE).getString("useid", "");
        initData();
    }
}
