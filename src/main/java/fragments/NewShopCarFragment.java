/*
 * Shows the signed-in user's shopping cart as an expandable list of goods with their spec rows,
 * plus select-all, delete, expand/collapse and checkout controls. Each network call runs on the
 * ThreadPool with the stored user id. Results come back as Message codes on mHandler, which does
 * the view changes; code 1 carries the parsed cart into goodBean and a fresh
 * ExpandableListAdapter. The adapter reports selection totals and spec choices back through the
 * UpdateView callbacks. Local broadcasts reach the fragment through the receiver, which turns them
 * into handler codes. initView has to run before initData, because it sets the user id and the
 * pool that initData uses.
 */
package fragments;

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
import android.content.SharedPreferences;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.HomeActivity;
import com.example.nuantong.nuantongapp.MainActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.google.gson.Gson;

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
 * Implements UpdateView so the adapter can push totals, spec choices and the tapped image back;
 * the listener handed to each adapter is the static intance.
 */
public class NewShopCarFragment extends Fragment implements View.OnClickListener, UpdateView {

    private static final String ARG_PARAM1 = "agrs1";
    /**
     * Expand-all state of the expand_tv button: 0 means the next tap expands every group, 1 means
     * it collapses them. Being static, it is shared by every instance of the fragment.
     */
    public static int flag = 0;
    /**
     * Set to the current fragment in onCreateView and given to each new adapter as its change
     * listener.
     */
    public static NewShopCarFragment intance = null;
    /*选购*/
    @InjectView(R.id.collect_nullLL)
    LinearLayout collectNullLL;
    @InjectView(R.id.btn_Settlement)
    LinearLayout btnSettlement;
    @InjectView(R.id.delete_tv)
    TextView deleteTv;
    @InjectView(R.id.expand_tv)
    TextView expandTv;
    @InjectView(R.id.go_shop)
    ImageView goShop;
    @InjectView(R.id.shopcars_null)
    LinearLayout shopcarsNull;
    @InjectView(R.id.shop_carLL)
    LinearLayout shopbot;
    /**
     * Rebuilt on each non-empty cart load in handler case 1. It stays null until then, so it is
     * null-checked before notifyDataSetChanged.
     */
    ExpandableListAdapter adapter;

    private View mView;
    public ExpandableListView mExpandableListView;
    private SmoothCheckBox mCbSelectAll;
    private TextView mTvAllMoney;
    private RelativeLayout mRlCurve;
    private ImageView mShoppingCartIv;
    private PathMeasure mPathMeasure;
    /**
     * Reused buffer that getPosTan fills with the x,y point on the fly-to-cart curve at each
     * animation frame.
     */
    private float[] mCurrentPosition = new float[2];
    /**
     * Last cart parsed by handler case 1. It is null until the first load, and onClick ignores
     * every button until then.
     */
    NewShopCarBean goodBean;
    /**
     * Maps a goods id to its chosen spec kind. selectAll stores "0" for general and "1" for
     * special goods, and updateSpec adds or removes entries. Checkout sums the values to decide
     * whether to ask for an order type.
     */
    private HashMap<String, PescBean> BrandMap = new HashMap<>();

    /**
     * Read from the "user" preferences under "useid" in initView, empty when missing, and sent as
     * user_id with every request.
     */
    String useidT;//用户ID
    ThreadPool pool;
    /**
     * 1 means expand and 2 means collapse; handler code 12 sets it and code 13 applies it.
     */
    int expanFlag;//记录展开的操作
    /**
     * Raw cart response, written on the pool thread and read by the UI runnable that parses it.
     */
    String jsonString;
    /**
     * True while the receiver is registered. A repeated initView unregisters first, and
     * onDestroyView resets the flag.
     */
    private boolean receiverRegistered;

    public static NewShopCarFragment newInstance(String param1) {
        NewShopCarFragment fragment = new NewShopCarFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.shopcars_fragment, container, false);
        // Published before the views are bound, so every adapter built later gets this instance as
        // its listener.
        intance = this;
        // Fills the @InjectView fields through the generated injector. This must come before
        // initEvent, which sets listeners on btnSettlement, deleteTv and expandTv.
        ButterKnife.inject(this, mView);
        // initView loads the user id and creates the pool that initData submits to, so the order
        // of these two calls matters.
        initView();
        initData();
        initEvent();
        return mView;
    }


    /**
     * Routes the select-all box and the three bottom-bar buttons to onClick.
     */
    private void initEvent() {
        mCbSelectAll.setOnClickListener(this);
        btnSettlement.setOnClickListener(this);
        deleteTv.setOnClickListener(this);
        expandTv.setOnClickListener(this);
    }

    /**
     * Loads the user id, creates the pool, looks up the views ButterKnife does not bind, and wires
     * list scrolling, group taps and the broadcast receiver. It runs again after a confirmed
     * delete and from ChangFragment, and each call replaces the pool.
     */
    private void initView() {
        SharedPreferences sp = getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        useidT = sp.getString("useid", "");
        pool = new ThreadPool();
        // These views are outside the ButterKnife bindings, so they are found by hand in mView.
        mExpandableListView = (ExpandableListView) mView.findViewById(R.id.expandableListView);
        mCbSelectAll = (SmoothCheckBox) mView.findViewById(R.id.cb_SelectAll);
        mTvAllMoney = (TextView) mView.findViewById(R.id.tv_AllMoney);
        mRlCurve = (RelativeLayout) mView.findViewById(R.id.rl_curve);
        mShoppingCartIv = (ImageView) mView.findViewById(R.id.iv_bezier_curve_shopping_cart);

        /**
         * 取消ExpandableListView自身的group指示器,否则会有两个箭头
         */
        mExpandableListView.setGroupIndicator(null);

        //滚动的时候取消掉软键盘和光标
        mExpandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                // Only a finger-driven scroll hides the keyboard; fling and idle states are
                // ignored.
                if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    View focusView = getActivity().getCurrentFocus();
                    if (focusView != null) {
                        // Hides the keyboard of whichever view has focus, then clears that focus
                        // so no cursor stays in it.
                        inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        focusView.clearFocus();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long id) {
                // Opens the detail screen for the tapped group's gid with flag 1. Returning true
                // consumes the tap, so tapping a group never expands or collapses it; only the
                // expand controls do that.
                String goodid = goodBean.getCart_goods().get(i).getGid();
                Intent intent = new Intent(getActivity(), ThirdProduDetailActivity.class);
                intent.putExtra("good_id", goodid);
                intent.putExtra("flag", 1);
                startActivity(intent);
                return true;
            }
        });
//接受广播
        if (receiverRegistered) {
            // The same receiver is registered once per action below. Unregistering it first drops
            // all earlier registrations, so a second initView does not deliver each broadcast
            // twice.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        }
        receiverRegistered = true;
        // Five filters with one action each all deliver to the one receiver, and onReceive tells
        // the actions apart.
        IntentFilter filter = new IntentFilter();
        filter.addAction(HttpUrls.B_DelProduct);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);

        IntentFilter filterItemD = new IntentFilter();
        filterItemD.addAction(HttpUrls.B_DelProductItemDel);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filterItemD);

        IntentFilter filterItemT = new IntentFilter();
        filterItemT.addAction(HttpUrls.B_DelProduTest);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filterItemT);

        IntentFilter filterexpan = new IntentFilter();
        filterexpan.addAction(HttpUrls.Expanlist);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filterexpan);

        IntentFilter filterexpanPos = new IntentFilter();
        filterexpanPos.addAction(HttpUrls.ExpanlistPos);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filterexpanPos);
    }

    private void initData() {

        // Fetches the cart on the pool by posting user_id to Shoppingcartdata. The response is
        // then parsed on the UI thread with Gson, and the bean goes to the handler as code 1. An
        // IOException is only printed, so the current list stays on screen.
        pool.submit(new Runnable() {
            @Override
            public void run() {
                FormBody body = new FormBody.Builder()
                        .add("user_id", useidT)
                        .build();
                try {
                    jsonString = Okhttputils.getInstance().Post(NetRequestUrl.Shoppingcartdata, body);
                    // getActivity() is null once the fragment is detached, and the response is
                    // then dropped.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The bean still passes through mHandler after parsing, so case 1
                                // does every view update for a load. A null parse result sends
                                // nothing.
                                Gson gson = new Gson();
                                NewShopCarBean goodBean = gson.fromJson(jsonString, NewShopCarBean.class);
                                if (goodBean != null) {
                                    Message message = Message.obtain();
                                    message.what = 1;
                                    message.obj = goodBean;
                                    mHandler.sendMessage(message);
                                }
                            }
                        });

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 列表中的CheckBox回调的方法,主要更新CheckBox的状态和商品总和金额
     *
     * @param isAllSelected checkBox的状态
     * @param count         计算的商品总数
     * @param price         计算的商品总金额
     */
    @Override
    public void update(boolean isAllSelected, int count, double price) {
        // Shows the total with two decimals; for example, 21.5 shows as ￥21.50.
        DecimalFormat df = new DecimalFormat("#0.00");
        mTvAllMoney.setText("￥" + df.format(price));
        if (price < 0) {
            // A negative total is shown as zero instead. Casting 0.00 to long gives 0, which the
            // pattern prints as 0.00.
            mTvAllMoney.setText("￥" + df.format((long) 0.00));
        }
        mCbSelectAll.setChecked(isAllSelected);
    }

    @Override
    public void callBackImg(ImageView imageView) {
        // Starts the fly-to-cart animation from the image the adapter reports.
        addGoodsToCart(imageView);
    }

    @Override
    public void updateOrder(int count, double price) {

    }

    @Override
    public void updateSpec(String Spec, String goodid) {

        // Spec "2" removes the goods from BrandMap. Any other value is stored and later parsed as
        // an int at checkout, so it has to be numeric.
        if ("2".equals(Spec)) {
            BrandMap.remove(goodid);
        } else {
            BrandMap.put(goodid, new PescBean(Spec, goodid));
        }
    }

    /**
     * 向购物车中添加点击的商品
     *
     * @param imageView
     */
    private void addGoodsToCart(ImageView imageView) {

        // A 100 by 100 copy of the tapped image goes into mRlCurve with no layout rules, so it
        // sits at the parent's top-left. Its translation therefore equals its position inside
        // mRlCurve.
        final ImageView goods = new ImageView(getActivity());
        goods.setImageDrawable(imageView.getDrawable());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);
        mRlCurve.addView(goods, params);

        //起点坐标
        int[] parentLocation = new int[2];
        // Window positions become mRlCurve-relative by subtracting the parent's own window
        // position.
        mRlCurve.getLocationInWindow(parentLocation);

        int startLoc[] = new int[2];
        imageView.getLocationInWindow(startLoc);

        int endLoc[] = new int[2];
        mShoppingCartIv.getLocationInWindow(endLoc);

        // Start is the centre of the source image; the end is one fifth into the cart icon, at its
        // top edge. Example: an 80 px image at window (200, 800) with the parent at (0, 100) gives
        // startX = 240 and startY = 740. A 100 px wide cart at (50, 1200) gives toX = 70 and toY =
        // 1100. The halves and fifths use integer division.
        float startX = startLoc[0] - parentLocation[0] + imageView.getWidth() / 2;
        float startY = startLoc[1] - parentLocation[1] + imageView.getHeight() / 2;
        float toX = endLoc[0] - parentLocation[0] + mShoppingCartIv.getWidth() / 5;
        float toY = endLoc[1] - parentLocation[1];

        //开始绘制贝塞尔曲线
        Path path = new Path();
        //移动到起始点（贝塞尔曲线的起点）
        path.moveTo(startX, startY);

        //使用二次萨贝尔曲线：注意第一个起始坐标越大，贝塞尔曲线的横向距离就会越大，一般按照下面的式子取即可
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        //mPathMeasure用来计算贝塞尔曲线的曲线长度和贝塞尔曲线中间插值的坐标，
        mPathMeasure = new PathMeasure(path, false);
        //★★★属性动画实现（从0到贝塞尔曲线的长度之间进行插值计算，获取中间过程的距离值）
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        // The control point keeps startY and sits halfway in x, (155, 740) in the example above,
        // so the copy first moves sideways and then drops to the cart. Over 500 ms the animator
        // runs the distance along the curve from 0 to its full length.
        valueAnimator.setDuration(500);
        // 匀速线性插值器
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Each frame turns the current distance into a point with getPosTan and moves the copy
            // there.
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // 当插值计算进行时，获取中间的每个值，
                // 这里这个值是中间过程中的曲线长度（下面根据这个值来得到中间点的坐标值）
                float value = (Float) animation.getAnimatedValue();
                // ★★★★★获取当前点坐标封装到mCurrentPosition
                // boolean getPosTan(float distance, float[] pos, float[] tan) ：
                // 传入一个距离distance(0<=distance<=getLength())，然后会计算当前距离的坐标点和切线，pos会自动填充上坐标，这个方法很重要。
                // mCurrentPosition此时就是中间距离点的坐标值
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                // 移动的商品图片（动画图片）的坐标设置为该中间点的坐标
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        // 开始执行动画
        valueAnimator.start();

        // 动画结束后的处理
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // The listener is added after start(), but the end callback still arrives because the
            // animation finishes on later frames. Removing the copy stops mRlCurve from filling up
            // with finished images.
            @Override
            public void onAnimationEnd(Animator animation) {
                // 将动画图片移除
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

    @Override
    public void onClick(View v) {
        // Every button waits for the first cart load; while goodBean is null a tap does nothing.
        if (goodBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.cb_SelectAll://全选
                // Select all acts only on a non-empty cart.
                if (goodBean.getCart_goods().size() > 0) {
                    selectAll();
                }
                break;
            case R.id.btn_Settlement://结算
                // A total of zero or less means nothing is selected, so checkout is refused.
                if (goodBean.getZongprice() <= 0) {
                    AppToast.makeShortToast(getActivity(), "请选中购买的商品");
                } else {
                    //判断规格是否选择
                    Log.d(">>BrandMap", String.valueOf(BrandMap.size()));
                    // With the "0"/"1" values that selectAll stores, count is the number of
                    // special goods. Example: specs "0", "1", "1" give a count of 2 with a size of
                    // 3.
                    int count = 0;
                    for (String key : BrandMap.keySet()) {
                        count += Integer.parseInt(BrandMap.get(key).getPesc());
                    }
                    Log.d(">>BrandMapcount", String.valueOf(count));
                    //如果全部选中规格，直接跳转
                    if (BrandMap.size() == count) {
                        if (getActivity() != null) {
                            pool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    FormBody formBody = new FormBody.Builder()
                                            .add("user_id", useidT)
                                            .add("directbuy", "0")
                                            .build();
                                    try {
                                        String json = Okhttputils.getInstance().Post(NetRequestUrl.confirmAndorder, formBody);
                                        // Status "0" raises handler code 3 (no delivery address).
                                        // Status "1" opens order confirmation with the raw
                                        // response, tagged flag 11 when MainActivity's flag is 11
                                        // and 99 otherwise. Any other status does nothing.
                                        String status = JSONObject.parseObject(json).getString("status");
                                        if ("0".compareTo(status) == 0) {
                                            mHandler.sendEmptyMessage(3);
                                        } else {
                                            if ("1".compareTo(status) == 0 && MainActivity._instance.flag != 11) {
                                                Intent intent = new Intent(getActivity(), ConfirmAndorderActivity.class);
                                                intent.putExtra("flag", 99);
                                                intent.putExtra("json", json);
                                                startActivity(intent);
                                            }
                                            if ("1".compareTo(status) == 0 && MainActivity._instance.flag == 11) {
                                                Intent intent = new Intent(getActivity(), ConfirmAndorderActivity.class);
                                                intent.putExtra("flag", 11);
                                                intent.putExtra("json", json);
                                                startActivity(intent);
                                            }

                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }


                    } else {
                        //选择的规格==0
                        if (count == 0) {
                            if (getActivity() != null) {
                                pool.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        FormBody formBody = new FormBody.Builder()
                                                .add("user_id", useidT)
                                                .add("directbuy", "0")
                                                .build();
                                        try {
                                            String json = Okhttputils.getInstance().Post(NetRequestUrl.confirmAndorder, formBody);
                                            String status = JSONObject.parseObject(json).getString("status");
                                            if ("0".compareTo(status) == 0) {
                                                mHandler.sendEmptyMessage(3);
                                            } else {
                                                if ("1".compareTo(status) == 0 && MainActivity._instance.flag != 11) {
                                                    Intent intent = new Intent(getActivity(), ConfirmAndorderActivity.class);
                                                    intent.putExtra("flag", 99);
                                                    intent.putExtra("json", json);
                                                    startActivity(intent);
                                                }
                                                if ("1".compareTo(status) == 0 && MainActivity._instance.flag == 11) {
                                                    Intent intent = new Intent(getActivity(), ConfirmAndorderActivity.class);
                                                    intent.putExtra("flag", 11);
                                                    intent.putExtra("json", json);
                                                    startActivity(intent);
                                                }

                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            }
                        } else {
                            //如果选中选中多个规格
                            if (BrandMap.size() > count) {
                                LinearLayout loginDialog = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.shopcar_dialog, null);
                                ImageView commonIv = (ImageView) loginDialog.findViewById(R.id.common_iv);
                                ImageView specialIv = (ImageView) loginDialog.findViewById(R.id.special_iv);

                                // 对话框
                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                                builder.setView(loginDialog);
                                final AlertDialog dialog = builder.create();
                                dialog.show();

                                commonIv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Dismissing first closes the dialog before the request is
                                        // queued, so it can't be tapped again.
                                        dialog.dismiss();
                                        if (getActivity() != null) {
                                            pool.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    FormBody formBody = new FormBody.Builder()
                                                            .add("user_id", useidT)
                                                            .add("directbuy", "0")
                                                            .add("type", "1")
                                                            .build();
                                                    try {
                                                        String json = Okhttputils.getInstance().Post(NetRequestUrl.confirmAndorder, formBody);
                                                        String status = JSONObject.parseObject(json).getString("status");
                                                        if ("0".compareTo(status) == 0) {
                                                            mHandler.sendEmptyMessage(3);
                                                        } else {
                                                            if ("1".compareTo(status) == 0 && MainActivity._instance.flag != 11) {
                                                                Intent intent = new Intent(getActivity(), ConfirmAndorderActivity.class);
                                                                intent.putExtra("flag", 99);
                                                                intent.putExtra("json", json);
                                                                startActivity(intent);
                                                            }
                                                            if ("1".compareTo(status) == 0 && MainActivity._instance.flag == 11) {
                                                                Intent intent = new Intent(getActivity(), ConfirmAndorderActivity.class);
                                                                intent.putExtra("flag", 11);
                                                                intent.putExtra("json", json);
                                                                startActivity(intent);
                                                            }
                                                        }
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });

                                        }

                                    }
                                });

                                specialIv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        if (getActivity() != null) {
                                            pool.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    FormBody formBody = new FormBody.Builder()
                                                            .add("user_id", useidT)
                                                            .add("directbuy", "0")
                                                            .add("type", "2")
                                                            .build();
                                                    try {
                                                        String json = Okhttputils.getInstance().Post(NetRequestUrl.confirmAndorder, formBody);
                                                        String status = JSONObject.parseObject(json).getString("status");
                                                        if ("0".compareTo(status) == 0) {
                                                            mHandler.sendEmptyMessage(3);
                                                        } else {
                                                            if ("1".compareTo(status) == 0 && MainActivity._instance.flag != 11) {
                                                                Intent intent = new Intent(getActivity(), ConfirmAndorderActivity.class);
                                                                intent.putExtra("flag", 99);
                                                                intent.putExtra("json", json);
                                                                startActivity(intent);
                                                            }
                                                            if ("1".compareTo(status) == 0 && MainActivity._instance.flag == 11) {
                                                                Intent intent = new Intent(getActivity(), ConfirmAndorderActivity.class);
                                                                intent.putExtra("flag", 11);
                                                                intent.putExtra("json", json);
                                                                startActivity(intent);
                                                            }
                                                        }
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });

                                        }
                                    }
                                });
                            }

                        }


                    }


                }
                break;

            case R.id.delete_tv://删除
                //选中的商品金额为0，说明没有选中商品
                if (goodBean.getZongprice() == 0 && !"".equals(goodBean.getZongprice())) {
                    AppToast.makeShortToast(getActivity(), "请选中删除的商品");
                } else {
                    if (getActivity() != null) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                        dialog.setMessage("确定删除此商品?");
                        dialog.setTitle("提示");
                        // After confirmation, the request sends act=delete with only the user id.
                        // On status 1, the handler thread re-runs initView and initData to reload
                        // the list.
                        dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                pool.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        FormBody body = new FormBody.Builder()
                                                .add("act", "delete")
                                                .add("user_id", useidT)
                                                .build();
                                        try {
                                            String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.Shoppingcartdata, body);
                                            int status = JSONObject.parseObject(jsonString).getInteger("status");
                                            if (1 == status) {
                                                mHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        initView();
                                                        initData();
                                                    }
                                                });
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

                }
                break;
            case R.id.expand_tv://展开
                // Nothing happens for an empty cart, and flag keeps its value.
                if (goodBean.getCart_goods().size() > 0) {
                    // Uses the static flag: 0 expands every group and sets it to 1. Otherwise
                    // every group collapses and the flag goes back to 0, with the button label
                    // switched to match.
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
        }

    }

    /**
     * 全选和反全选
     */
    private void selectAll() {
        // allCount counts each selectable group and each selectable spec row, and allMoney adds
        // num times price for each of them.
        int allCount = 0;// 商品总数量
        double allMoney = 0; // 商品总价格

        // An unchecked box means this tap selects everything. The server gets select=1 through the
        // pool, while the local bean changes at once without waiting for the reply.
        if (!mCbSelectAll.isChecked()) { //  checkbox转为全选状态
            goodBean.setIs_allselect(true);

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
                        int status = JSONObject.parseObject(jsonString).getInteger("status");
                        if (status == 1) {
                            mHandler.sendEmptyMessage(11);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

            for (int i = 0; i < goodBean.getCart_goods().size(); i++) {  // 循环列表里面的每一项
                goodBean.getCart_goods().get(i).setGood_sele(true);  // 商品全部勾选
                // Every group is ticked, but only groups with can_select add to the totals and to
                // BrandMap.
                if (goodBean.getCart_goods().get(i).isCan_select()) {
                    allCount++;
                    // Example: a group with num 2 and price 10.5 adds 21.0, and one selectable
                    // spec row with num 1 and attrprice 3 adds 3.0, giving count 2 and total 24.0.
                    // Integer.valueOf and parseDouble throw on non-numeric strings.
                    allMoney += Arith.mul(Integer.valueOf(goodBean.getCart_goods().get(i).getNum()),
                            Double.parseDouble(goodBean.getCart_goods().get(i).getPrice()));// 所有的列表的价格进行叠加
                    // is_special 0 records the goods as general ("0") in BrandMap and anything
                    // else as special ("1"); checkout reads these values.
                    if (goodBean.getCart_goods().get(i).getIs_special() == 0) {
                        //通用
                        BrandMap.put(goodBean.getCart_goods().get(i).getGid(), new PescBean("0", goodBean.getCart_goods().get(i).getGid()));
                    } else {//专用
                        BrandMap.put(goodBean.getCart_goods().get(i).getGid(), new PescBean("1", goodBean.getCart_goods().get(i).getGid()));
                    }

                }

                //   解决二级商品全选问题
                for (int n = 0; n < goodBean.getCart_goods().get(i).getGood_attr().size(); n++) {
                    // A spec row is counted and ticked only when it is selectable itself, whatever
                    // its group's can_select is.
                    if (goodBean.getCart_goods().get(i).getGood_attr().get(n).isCan_select()) {
                        allCount++;
                        allMoney += Arith.mul(Integer.valueOf(goodBean.getCart_goods().get(i).getGood_attr().get(n).getNum()),
                                Double.parseDouble(goodBean.getCart_goods().get(i).getGood_attr().get(n).getAttrprice()));

                        goodBean.getCart_goods().get(i).getGood_attr().get(n).setAttr_select(true);
                    }
                }

            }


        } else {
            // Deselecting sends select=0 and clears every group and spec row, so both totals end
            // at zero.
            goodBean.setIs_allselect(false);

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
                        int status = JSONObject.parseObject(jsonString).getInteger("status");

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

            for (int i = 0; i < goodBean.getCart_goods().size(); i++) {
                goodBean.getCart_goods().get(i).setGood_sele(false);
                //   解决二级商品全选问题
                for (int n = 0; n < goodBean.getCart_goods().get(i).getGood_attr().size(); n++) {
                    goodBean.getCart_goods().get(i).getGood_attr().get(n).setAttr_select(false);
                }
                allCount = 0;
                allMoney = 0;
            }
        }
        // The bean keeps the new totals, which the settlement and delete checks read. update then
        // refreshes the label and the box.
        goodBean.setZongprice(allMoney);
        goodBean.setZongnum(allCount);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        update(goodBean.isIs_allselect(), allCount, allMoney);
    }


    /*******************************广播封装*************************/
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // Turns each local broadcast into a handler message, so the work runs on mHandler's looper
        // in arrival order.
        @Override
        public void onReceive(Context context, Intent intent) {
            //删除整个列表的消息
            if (HttpUrls.B_DelProduct.equals(intent.getAction())) {
                // A whole goods entry is deleted through code 6, keyed by its ShopGoodid extra.
                String cat_id = intent.getStringExtra(HttpUrls.ShopGoodid);
                Message msg = new Message();
                msg.what = 6;
                msg.obj = new ShopDel(cat_id);
                mHandler.sendMessage(msg);
            } else if (HttpUrls.B_DelProductItemDel.equals(intent.getAction())) {
                //删除第二层的规格
                String catAttrid_id = intent.getStringExtra("cat_attrid");
                //当前的购买数量
                int addnum = Integer.parseInt(intent.getStringExtra("SS"));
                //总的购买数量
                int allu = Integer.parseInt(intent.getStringExtra("allu"));
                //最低购买的数量
                int leastnum = Integer.parseInt(intent.getStringExtra("leastnum"));

                //第一个判断，最总购买数量和当前购买数量的差数大于最低才可以走下面
                if (allu - addnum >= leastnum) {
                    // Example: allu 10, SS 3 and leastnum 5 leave 7, so the spec row is removed
                    // through code 7. With allu 6 only 3 would remain, and the minimum-quantity
                    // toast shows instead. Each extra goes through parseInt, which throws if the
                    // extra is missing or not a number.
                    Message msg = new Message();
                    msg.what = 7;
                    msg.obj = new ShopDelItem(catAttrid_id);
                    mHandler.sendMessage(msg);
                } else {
                    AppToast.makeShortToast(getActivity(), "此商品最低购买" + leastnum + "件");
                }
            } else if (HttpUrls.B_DelProductItemDelAdd.equals(intent.getAction())) {
                String allCount = intent.getStringExtra("allCount");
                Message msg = new Message();
                msg.what = 8;
                msg.obj = new ShopDelItem(allCount);
                mHandler.sendMessage(msg);
            } else if (HttpUrls.B_DelProduTest.equals(intent.getAction())) {
                // delProduct4 compares this "test" extra with "1" when code 10 arrives.
                String allCount = intent.getStringExtra("test");
                Message msg = new Message();
                msg.what = 10;
                msg.obj = new ShopDelItem(allCount);
                mHandler.sendMessage(msg);
            } else if (HttpUrls.Expanlist.equals(intent.getAction())) {
                // Code 12 stores the expand mode and code 13 applies it to one position, so the
                // mode broadcast must arrive before the position broadcast.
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
     * Handler() binds to the looper of the thread that constructs the fragment, and every message
     * below runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2://删除成功
                    // Shows the delete toast, refreshes the current adapter and reloads the cart.
                    AppToast.makeShortToast(getActivity(), "删除成功");
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    initData();
                    break;
                case 1://数据初始化
                    // A non-empty cart shows the list, the bottom bar and collectNullLL, and hides
                    // the empty view. Each load builds a new adapter with intance as its listener,
                    // and the total label and the select-all box take their values from the bean.
                    goodBean = (NewShopCarBean) msg.obj;
                    if (goodBean != null && goodBean.getCart_goods().size() > 0) {
                        mExpandableListView.setVisibility(View.VISIBLE);
                        shopbot.setVisibility(View.VISIBLE);
                        collectNullLL.setVisibility(View.VISIBLE);
                        shopcarsNull.setVisibility(View.GONE);
                        adapter = new ExpandableListAdapter(getContext(), goodBean);
                        adapter.setChangedListener(intance);
                        mExpandableListView.setAdapter(adapter);
                        DecimalFormat df = new DecimalFormat("#0.00");
                        mTvAllMoney.setText("￥" + df.format(goodBean.getZongprice()));
                        adapter.notifyDataSetChanged();
                        mCbSelectAll.setChecked(goodBean.isIs_allselect());
                    } else {
                        // The sender posts only non-null beans, so this branch is the empty cart:
                        // everything but shopcarsNull is hidden, and goShop opens HomeActivity.
                        if (goodBean.getCart_goods().size() == 0) {
                            shopbot.setVisibility(View.GONE);
                            mExpandableListView.setVisibility(View.GONE);
                            collectNullLL.setVisibility(View.GONE);

                            shopcarsNull.setVisibility(View.VISIBLE);
                            goShop.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //跳转首页
                                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }


                    }
                    break;
                case 3://未填写收获地址
                    // Checkout reported no delivery address; confirming opens the address screen.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                    dialog.setMessage("请先去填写收货地址");
                    dialog.setTitle("提示");
                    dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            Intent intent = new Intent(getActivity(), NoneAddShouHuoActivity.class);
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
                case 5://提示选择商品
                    AppToast.makeShortToast(getActivity(), "请选择你要购买的商品");
                    break;
                case 6://第一层删除一个列表
                    // The delete runs on the pool while initData queues a reload at once;
                    // delProduct reloads again when the server answers status 1.
                    ShopDel del = (ShopDel) msg.obj;
                    delProduct(del);
                    initData();
                    break;
                case 7://第二层删除
                    ShopDelItem del2 = (ShopDelItem) msg.obj;
                    delProduct2(del2);
                    initData();
                    break;
                case 8://第二层删除完成
                    ShopDelItem del3 = (ShopDelItem) msg.obj;
                    delProduct3(del3);
                    initData();
                    break;
                case 9://删除
                    // Empties the local goods list before reloading from the server.
                    goodBean.getCart_goods().clear();
                    initData();
                    break;
                case 10://删除增加或者减少
                    ShopDelItem del4 = (ShopDelItem) msg.obj;
                    delProduct4(del4);
                    initData();
                    break;
                case 12://接受展开的类型
                    expanFlag = msg.arg1;
                    break;
                case 13://根据不同类型的展开位置
                    int expanFlagPos = msg.arg1;
                    //展开
                    if (expanFlag == 1) {
                        mExpandableListView.expandGroup(expanFlagPos);
                        //折叠
                    } else if (expanFlag == 2) {
                        mExpandableListView.collapseGroup(expanFlagPos);
                    }
                    break;
            }
        }
    };

    private void delProduct4(ShopDelItem del4) {
        // Only a value of exactly "1" clears the local list and reloads through code 9.
        if (del4.getCatAttrid().compareTo("1") == 0) {
            mHandler.sendEmptyMessage(9);
        }
    }

    private void delProduct3(ShopDelItem del3) {

        // Reached from code 8; only "0" clears the list and reloads through code 9.
        if (del3.getCatAttrid().compareTo("0") == 0) {
            mHandler.sendEmptyMessage(9);

        }


    }

    private void delProduct2(final ShopDelItem del2) {
        // Deletes one spec row by cat_attrid and reloads on status 1. Calling initData from the
        // pool thread works because it only submits a task and then posts back to the UI thread.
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
                    Log.e("msg", "" + res);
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

    private void delProduct(final ShopDel del) {
        // Deletes a whole goods entry by its good id under the ShopGoodid key and reloads on
        // status 1.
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
                    Log.e("msg>>>>", "" + res);
                    if (1 == status) {
                        initData();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //控制是否第一加载的时候是否执行fragmnt的onResume刷新
    @Override
    public void onResume() {
        super.onResume();
        // isVisible is false for a hidden fragment, so only the fragment on screen reloads.
        if (isVisible()) {
            ChangFragment();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires on hide and on show; only a fragment that is showing and resumed reloads the cart.
        if (isVisible() && isResumed()) {//加入二重判断保证布局初始化的时候不走fragment刷新
            ChangFragment();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A recreated fragment with saved state reloads right away.
        if (savedInstanceState != null) {
            ChangFragment();
        }
    }

    /**
     * initData runs first, with the pool and user id from the previous initView. initView then
     * refreshes them and re-registers the receiver.
     */
    void ChangFragment() {
        initData();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // One unregister call removes all five action registrations of the receiver. Clearing the
        // flag lets the next initView register fresh, and ButterKnife.reset nulls the injected
        // views.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        receiverRegistered = false;
        ButterKnife.reset(this);
    }


}
