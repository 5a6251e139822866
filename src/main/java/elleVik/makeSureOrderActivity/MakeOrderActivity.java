/*
 * Shows an order-confirmation screen built from an order JSON in the intent, submits the order,
 * then runs payment through a bottom popup of payment methods. inItView fills the address, and
 * InitData turns the JSON into a shop/goods/attribute tree and computes totals. Commit posts the
 * per-shop options gathered from EventBus events, and background replies mostly come back as
 * numbered messages to mhandler, which updates views and shared fields. Fields such as order_id,
 * price, sn and payid are written by earlier steps and read by later ones, so those steps depend
 * on message order.
 */
package elleVik.makeSureOrderActivity;

import Keys.NetRequestUrl;

import Service.Common;

import adapter.paymentAdapter.PayMentWaysAdapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import beanUtils.paymentBean.PaymentBean;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.example.nuantong.nuantongapp.BaseApplication;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.example.nuantong.nuantongapp.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.multilevel.treelist.Node;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import fragments.StringIsEmpty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneTix.CommconQueContentActivity;
import garneTix.ShippingAddressActivity;
import garneTix.allorder.AllorderActivity;
import garneTix.pwd.ForGotPaymentPwdActivity;
import garneTix.pwd.SetPaymentPwdActivity;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dalvaVan.PayDialog;
import dalvaVan.newShopCarFragmentActivity.OrderPayGoneActivity;

import utils.AppToast;
import utils.MD5PwdUtils;
import utils.Okhttputils;
import utils.PayResult;

import utils.MyListView;
import view.widget.PayPwdEditText;

public class MakeOrderActivity extends BaseCommActivity {


    /**
     * Bound by the generated injector; downorderBack, addressConfirm and commitOrder also route
     * their clicks to onViewClicked.
     */
    @InjectView(R.id.downorder_back)
    LinearLayout downorderBack;
    @InjectView(R.id.consignee_name)
    TextView consigneeName;
    @InjectView(R.id.address_iphone)
    TextView addressIphone;
    @InjectView(R.id.order_contentaddress)
    TextView orderContentaddress;
    @InjectView(R.id.address_confirm)
    LinearLayout addressConfirm;
    @InjectView(R.id.listTreeView)
    MyListView listTreeView;
    @InjectView(R.id.zongjia_tv)
    TextView zongjiaTv;
    @InjectView(R.id.Return_moneyTv)
    TextView ReturnMoneyTv;
    @InjectView(R.id.Return_balanceRL)
    LinearLayout ReturnBalanceRL;
    @InjectView(R.id.Real_paymentTv)
    TextView RealPaymentTv;
    @InjectView(R.id.commit_order)
    TextView commitOrder;
    private LinearLayout loginDialog;
    /**
     * Looked up when the password dialog opens in message 10 and changed by message 12 after
     * repeated failures.
     */
    TextView password_hint;

    Intent intent;
    /**
     * Static handle to the live instance, set in inItView. onDestroy clears it only while it still
     * points at this instance, so an older instance's teardown cannot wipe a newer one.
     */
    public static MakeOrderActivity intance = null;
    /**
     * The address fields are filled from the order JSON at the end of InitData and serve inItView
     * as fallbacks. order_id, price, sn and payid are filled later from server replies through
     * mhandler.
     */
    String consignee, province, city, area, address, mobile, price, shippingid, order_id, shippingidintent, user_id, sn, payid;
    /**
     * Passed through unchanged from the intent to both the order request and the address screen.
     */
    String directbuy;

    /**
     * Worker pool for the order-submission request; later steps create their own pools.
     */
    ThreadPool pool;

    /**
     * Payment-method popup, created in message 1 and closed by message 7, the back arrow, the back
     * key or any item click.
     */
    PopupWindow windowD;
    /**
     * Commit button captured on click; message 1 anchors the popup to it, so commit must have run
     * first.
     */
    View viewPay;

    /**
     * Per-voucher-id order options from EventComItOrderBean events; a later event with the same
     * vid replaces the earlier one, and each value becomes one entry of the shopls array.
     */
    private HashMap<String, CommitOrderBean> BrandMap = new HashMap<>();
    /**
     * Voucher amounts keyed by shop position string, so two vouchers for the same shop keep only
     * the later amount.
     */
    private HashMap<String, String> vorcherMap = new HashMap<>();

    String json;
    private IWXAPI api;
    int paymentid;
    PayDialog payDialog;
    /**
     * Dialog for the set-password prompt in message 10; that prompt's button cancels it.
     */
    AlertDialog dialog;
    /**
     * Shared builder: InitData creates one only when there is a notice, and each available
     * payment-row click creates a fresh one that message 10 later reuses.
     */
    private AlertDialog.Builder builder;

    @Override
    public int setLayout() {
        return R.layout.new_sure_order_activity;
    }

    @Override
    public void inItView() {
        // Views must be bound before InitData, which writes into them.
        ButterKnife.inject(this);
        intance = this;
        pool = new ThreadPool();
        // Matched by unregister in onDestroy; without registration onMessageEvent never runs,
        // BrandMap stays empty and surse stays unset.
        EventBus.getDefault().register(this);
        // This one API object both sends PayReq and answers the pay-support check.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        intent = getIntent();
        SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        // A missing entry yields an empty id, which is still sent in every request.
        user_id = preferences.getString("useid", "");

        json = intent.getStringExtra("json");
        directbuy = intent.getStringExtra("directbuy");
        String jsonString = getIntent().getStringExtra("json");
        if (json == null) {
            json = jsonString;
        }
        // Must run before the address block below, because it sets consignee, province and the
        // other fallback fields.
        InitData();
        shippingidintent = getIntent().getStringExtra("addressid");
        String consigneeintent = getIntent().getStringExtra("name");
        String provinceintent = getIntent().getStringExtra("province");
        String cityintent = getIntent().getStringExtra("city");
        String areaintent = getIntent().getStringExtra("area");
        String addressintent = getIntent().getStringExtra("address");
        String mobileintent = getIntent().getStringExtra("mobile");
        // A picked address arrives as extras. Without a mobile extra, the whole address, including
        // the shipping id used at commit, falls back to the shippads values from the order JSON.
        if (mobileintent == null) {
            consigneeintent = consignee;
            provinceintent = province;
            cityintent = city;
            areaintent = area;
            addressintent = address;
            mobileintent = mobile;
            shippingidintent = shippingid;
        }
        consigneeName.setText(consigneeintent);
        // Parts are joined with no separator; by Java string concatenation a null part would
        // appear as the text null.
        orderContentaddress.setText(provinceintent + cityintent + areaintent + addressintent);
        addressIphone.setText(mobileintent);
    }

    protected List<Node> mDatas = new ArrayList<>();
    MakeSureOrderAdapter adapter;
    private List<String> list = new ArrayList<>();

    /**
     * Parses the order JSON into a tree for the list and applies any vouchers from
     * BaseApplication.list to the payable amount. It then shows the total and rebate, shows a
     * notice if jiangname is set, and finally records the default shipping address.
     */
    private void InitData() {
        Gson gson = new Gson();
        ConfirmorderBean confirmorderBean = gson.fromJson(json, ConfirmorderBean.class);
        if (confirmorderBean != null) {
            // Node ids encode the path. For example, shop 0, good 1, attribute 2 give ids 0, "0g1"
            // and "0g1a2" with parents -1, 0 and "0g1", so the adapter can nest goods under shops
            // and attributes under goods.
            for (int i = 0; i < confirmorderBean.getShopls().size(); i++) {
                mDatas.add(new Node(i, -1, confirmorderBean.getShopls().get(i).getShopname(), confirmorderBean));
                for (int j = 0; j < confirmorderBean.getShopls().get(i).getGoods().size(); j++) {
                    mDatas.add(new Node(i + "g" + j, i, confirmorderBean.getShopls().get(i).getGoods().get(j).getName(), confirmorderBean.getShopls().get(i).getGoods()));
                    if (confirmorderBean.getShopls().get(i).getGoods().get(j).getAttr().size() > 0) {
                        for (int k = 0; k < confirmorderBean.getShopls().get(i).getGoods().get(j).getAttr().size(); k++) {
                            mDatas.add(new Node(i + "g" + j + "a" + k, i + "g" + j, confirmorderBean.getShopls().get(i).getGoods().get(j).getAttr().get(k).getNamestr(), confirmorderBean.getShopls().get(i).getGoods().get(j).getAttr()));
                        }
                    }
                }
            }
        }
        adapter = new MakeSureOrderAdapter(listTreeView, this, mDatas, 2);
        listTreeView.setAdapter(adapter);

        String vid = intent.getStringExtra("vid");
        String price = intent.getStringExtra("price");
        // Both come from the bean; vouchers lower only the displayed payable, never zongprice
        // itself.
        double fanyue = confirmorderBean.getFanyue();
        double zongprice = confirmorderBean.getZongprice();
        // Vouchers apply only when both the vid and price extras are non-empty; otherwise the
        // payable line equals zongprice.
        if (StringIsEmpty.isNotEmpty(vid) && StringIsEmpty.isNotEmpty(price)) {

            // Each BaseApplication.list entry names a shop by its position string. The voucher id
            // and amount are written onto that shop and the amount recorded in vorcherMap; the
            // payable text is recomputed from the whole map on each pass, so the last pass covers
            // all vouchers.
            for (int i = 0; i < BaseApplication.list.size(); i++) {
                confirmorderBean.getShopls().get(Integer.parseInt(BaseApplication.list.get(i).getPostion())).setVid(BaseApplication.list.get(i).getVid());
                confirmorderBean.getShopls().get(Integer.parseInt(BaseApplication.list.get(i).getPostion())).setvMoney(BaseApplication.list.get(i).getMoney());

                vorcherMap.put(BaseApplication.list.get(i).getPostion(), confirmorderBean.getShopls().get(Integer.parseInt(BaseApplication.list.get(i).getPostion())).getvMoney());


                // voucher amounts are summed with truncation to whole units at each step
                int result = 0;
                // For example, amounts 5.5 and 3.8 give result 5 after the first entry and (int)(5
                // + 3.8) = 8 after the second. With zongprice 100 the label then reads 实付款92.0.
                if (vorcherMap.size() > 0) {
                    for (Map.Entry<String, String> entry : vorcherMap.entrySet()) {
                        double money = Double.parseDouble(entry.getValue());
                        result = (int) (result + money);
                    }
                    RealPaymentTv.setText("实付款" + (zongprice - result));
                } else {
                    RealPaymentTv.setText("实付款" + zongprice);
                }
            }

            // The shop entries of the bean changed after the adapter was set, so the list is
            // redrawn.
            adapter.notifyDataSetChanged();
        } else {
            RealPaymentTv.setText("实付款" + zongprice);

        }
        // The total always shows the unreduced zongprice; only the payable line subtracts
        // vouchers.
        zongjiaTv.setText("¥" + zongprice);
        // The rebate row is hidden only when fanyue is exactly zero; otherwise its amount is
        // shown.
        if (fanyue == 0.00) {
            ReturnBalanceRL.setVisibility(View.GONE);
        } else {
            ReturnBalanceRL.setVisibility(View.VISIBLE);
            ReturnMoneyTv.setText("" + fanyue);

        }
        String jiangname = confirmorderBean.getJiangname();
        // A non-empty jiangname is shown in a non-cancelable notice whose close image is the only
        // way out.
        if (StringIsEmpty.isNotEmpty(jiangname)) {
            builder = new AlertDialog.Builder(this);
            LinearLayout noticeView = (LinearLayout) getLayoutInflater()
                    .inflate(R.layout.alertdialog_nofi, null);
            TextView title = (TextView) noticeView.findViewById(R.id.notification_title);
            TextView content = (TextView) noticeView.findViewById(R.id.notification_content2);
            ImageView button = (ImageView) noticeView.findViewById(R.id.notification_btn2);
            content.setText(jiangname);
            builder.setView(noticeView);
            // This local dialog, not the field of the same name, is the one the close image
            // dismisses.
            final AlertDialog dialog = builder.create();
            dialog.show();
            dialog.setCancelable(false);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        // The default address that inItView uses unless the intent carries a picked one.
        ConfirmorderBean.ShippadsBean shippadsBean = confirmorderBean.getShippads();
        shippingid = shippadsBean.getId();
        consignee = shippadsBean.getConsignee();
        province = shippadsBean.getProvince();
        city = shippadsBean.getCity();
        area = shippadsBean.getArea();
        address = shippadsBean.getAddress();
        mobile = shippadsBean.getMobile();
    }

    /**
     * Latest ischeck value from any event; commit is refused while it is empty.
     */
    String surse;

    /**
     * Runs on the main thread, so BrandMap is only touched there, the same thread where commit
     * reads it. The last event's ischeck becomes surse whatever its vid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventComItOrderBean event) {
        String vid = event.vid;
        String shopid = event.shopid;
        String remakts = event.remakets;
        surse = event.ischeck;
        BrandMap.put(vid, new CommitOrderBean(vid, shopid, remakts, surse));
    }

    @OnClick({R.id.downorder_back, R.id.address_confirm, R.id.commit_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.downorder_back:
                finish();
                break;
            case R.id.address_confirm:
                // The current order JSON and directbuy go to the address screen, and this screen
                // finishes.
                Intent intent = new Intent(this, ShippingAddressActivity.class);
                intent.putExtra("json", json);
                intent.putExtra("directbuy", directbuy);
                startActivity(intent);
                finish();
                break;
            case R.id.commit_order:
                // surse is set only by onMessageEvent, so at least one event must arrive before an
                // order can be submitted.
                if (!StringIsEmpty.isNotEmpty(surse)) {
                    AppToast.makeShortToast(this, "请选择是否进行担保交易");
                } else {

                    viewPay = view;
                    // One JSON object per BrandMap value via toShopJson; keys come in HashMap
                    // order, so shops follow no fixed order.
                    org.json.JSONArray mJSONArray = new org.json.JSONArray();
                    for (String key : BrandMap.keySet()) {
                        mJSONArray.put(BrandMap.get(key).toShopJson());
                    }
                    String mJsonString = mJSONArray.toString();
                    // address_id is the picked or default shipping id resolved in inItView.
                    FormBody formBody = new FormBody.Builder()
                            .add("user_id", user_id)
                            .add("directbuy", directbuy)
                            .add("address_id", shippingidintent)
                            .add("shopls", mJsonString)
                            .build();
                    // Network work runs off the main thread; results reach the UI only through
                    // mhandler.
                    pool.submit(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.downOrder, formBody);
                                int status = JSONObject.parseObject(jsonString).getInteger("status");
                                String order_id = JSONObject.parseObject(jsonString).getString("order_id");
                                String price = JSONObject.parseObject(jsonString).getString("price");
                                // Because this goes through runOnUiThread, message 3 is queued
                                // only when the runnable runs, which can be after message 1.
                                // Message 1 does not read price; messages 5 and 10 are the first
                                // readers.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Message message = new Message();
                                        message.what = 3;
                                        message.obj = price;
                                        mhandler.sendMessage(message);
                                    }
                                });

                                // Status 1 carries the new order id into message 1; any other
                                // status shows the server's msg through message 2.
                                if (status == 1) {

                                    Message message = new Message();
                                    message.obj = order_id;
                                    message.what = 1;
                                    mhandler.sendMessage(message);
                                } else {
                                    String msg = JSONObject.parseObject(jsonString).getString("msg");
                                    Message message = new Message();
                                    message.what = 2;
                                    message.obj = msg;
                                    mhandler.sendMessage(message);
                                }
                            } catch (
                                    IOException e
                                    ) {
                                e.printStackTrace();
                                // Message 2 just toasts the text, so a network failure leaves the
                                // user on this screen.
                                mhandler.obtainMessage(2, "网络异常,请重试").sendToTarget();
                            }
                        }
                    });

                }
                break;
        }
    }

    /**
     * Created as a field on the main thread, so its messages are handled there, one at a time.
     * Codes: 1 order created, 2 toast, 3 price, 4 payment list, 5 Alipay result, 6 Alipay order
     * string, 7 close popup, 8 selection failed, 9 WeChat unsupported, 10 password check, 11
     * password payment done, 12 wrong password, 13 payment details.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Clears the chosen vouchers, stores the order id, requests the payment list and
                // shows the popup at once. The list arrives as message 4, which cannot run before
                // this handler call ends, so paymentLv is assigned before it is used.
                case 1:
                    //下订单的id
                    BaseApplication.list.clear();//清除
                    order_id = (String) msg.obj;
                    FormBody formBody = new FormBody.Builder()
                            .add("user_id", user_id)
                            .add("oid", order_id)
                            .add("act", "paylist")
                            .add("merge", String.valueOf(1))
                            .build();
                    // A new pool per request; this local hides the field pool.
                    ThreadPool pool = new ThreadPool();
                    pool.submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, formBody);
                                String paylist = JSONObject.parseObject(jsonString).getString("paylist");
                                List<PaymentBean.PaylistBean> list = new ArrayList<>();
                                // paylist is JSON array text nested in the reply and is parsed
                                // into beans here.
                                list = JSONArray.parseArray(paylist, PaymentBean.PaylistBean.class);
                                Message message = new Message();
                                message.what = 4;
                                message.obj = list;
                                mhandler.sendMessage(message);
                            } catch (IOException e) {
                                e.printStackTrace();
                                mhandler.obtainMessage(2, "网络异常,请重试").sendToTarget();
                            }
                        }
                    });
                    View viewpopu = LayoutInflater.from(MakeOrderActivity.this).inflate(R.layout.payment_popu, null);
                    paymentLv = (ListView) viewpopu.findViewById(R.id.payment_lv);
                    windowD = new PopupWindow(viewpopu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    viewpopu.setFocusable(true);
                    viewpopu.setFocusableInTouchMode(true);
                    windowD.setFocusable(true);
                    windowD.setOutsideTouchable(false);
                    LinearLayout llGv = (LinearLayout) viewpopu.findViewById(R.id.bg_ll);
                    // The inner panel is opaque white, while the outer layout gets a
                    // half-transparent black backdrop (alpha 0x80 of 0xFF). Replacing the drawable
                    // overrides the setAlpha call just before it.
                    llGv.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255, 255, 255)));
                    RelativeLayout ll = (RelativeLayout) viewpopu.findViewById(R.id.ll_payment);
                    ll.getBackground().setAlpha(1);
                    ColorDrawable dw = new ColorDrawable(0x80000000);
                    ll.setBackgroundDrawable(dw);

                    ImageView imageViewBack = (ImageView) viewpopu.findViewById(R.id.payment_Ivback);
                    // Closing the popup abandons payment: this screen finishes and the order list
                    // opens with flag 1.
                    imageViewBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            windowD.dismiss();

                            finish();
                            intent = new Intent(MakeOrderActivity.this, AllorderActivity.class);
                            intent.putExtra("flag", 1);
                            startActivity(intent);

                        }
                    });

                    ImageView questionIv = (ImageView) viewpopu.findViewById(R.id.question_Iv);
                    questionIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MakeOrderActivity.this, CommconQueContentActivity.class);
                            intent.putExtra("id", "72");
                            startActivity(intent);
                        }
                    });

                    // Only receives the back key because both the popup view and the window are
                    // focusable; back then behaves like the close arrow.
                    viewpopu.setOnKeyListener(new View.OnKeyListener() {

                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                windowD.dismiss();

                                finish();
                                intent = new Intent(MakeOrderActivity.this, AllorderActivity.class);
                                intent.putExtra("flag", 1);
                                startActivity(intent);

                                return true;
                            }
                            return false;
                        }
                    });

                   // Anchored to the commit button stored in viewPay.
                   windowD.showAtLocation(viewPay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                    break;
                case 2:
                    AppToast.makeShortToast(MakeOrderActivity.this, (String) msg.obj);
                    break;
                case 3:
                    // Stored for messages 5 and 10, which forward or show it.
                    price = (String) msg.obj;
                    break;
                //支付
                case 4:
                    // paylistBeen stays the adapter's backing list, so the setSelect changes below
                    // show after notifyDataSetChanged.
                    paylistBeen = (List<PaymentBean.PaylistBean>) msg.obj;
                    PayMentWaysAdapter paymentadapter = new PayMentWaysAdapter(MakeOrderActivity.this, paylistBeen);
                    paymentLv.setAdapter(paymentadapter);
                    paymentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {

                            windowD.dismiss();
                            // The popup closes on any click, but only rows with available 1 go on
                            // to choose a method.
                            int available = paylistBeen.get(position).getAvailable();
                            if (available == 1) {
                                builder = new AlertDialog.Builder(MakeOrderActivity.this);

                                final int payId = paylistBeen.get(position).getId();
                                paymentid = payId;
                                ThreadPool pool = new ThreadPool();

                                // Read before the reset below clears every row. A status 0 reply
                                // still counts as success when this row was already selected.
                                final boolean wasSelected = paylistBeen.get(position).getSelect() == 1;
                                for (PaymentBean.PaylistBean b : paylistBeen) {
                                    b.setSelect(0);
                                }
                                paylistBeen.get(position).setSelect(1);
                                // actid gives the server the chosen method id for order_id.
                                FormBody body = new FormBody.Builder()
                                        .add("user_id", user_id)
                                        .add("oid", order_id)
                                        .add("act", "pay")
                                        .add("merge", String.valueOf(1))
                                        .add("actid", String.valueOf(paymentid))
                                        .build();
                                pool.submit(new Runnable() {
                                    @Override
                                    public void run() {

                                        try {
                                            String json = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                                            int status = JSONObject.parseObject(json).getInteger("status");
                                            // Success closes the popup through message 7 and
                                            // starts the method-specific flow in PaymentData on
                                            // this same worker thread.
                                            if (status == 1) {
                                                mhandler.sendEmptyMessage(7);
                                                PaymentData();
                                            } else if (status == 0) {
                                                if (wasSelected) {
                                                    mhandler.sendEmptyMessage(7);
                                                    PaymentData();
                                                } else {
                                                    mhandler.sendEmptyMessage(8);
                                                }

                                            }

                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            mhandler.sendEmptyMessage(8);
                                        }
                                    }

                                    // Branches on the method id: 1 builds a WeChat pay request, 2
                                    // fetches an Alipay order string, and 3, 4 and 5 check whether
                                    // a payment password exists. Any other id does nothing.
                                    private void PaymentData() {
                                        if (payId == 1) {
                                            //微信支付
                                            FormBody formBody = new FormBody.Builder()
                                                    .add("user_id", user_id)
                                                    .add("oid", order_id)
                                                    .add("merge", String.valueOf(1))
                                                    .add("banben", Common.getVerName(MakeOrderActivity.this))
                                                    .build();
                                            // Reuses the pool from the item click, captured by
                                            // this Runnable.
                                            pool.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        String WxPayjson = Okhttputils.getInstance().Post(NetRequestUrl.PayWays, formBody);
                                                        // Every signing field comes from the server's sign
                                                        // object; the client only copies them into PayReq.
                                                        JSONObject sign = JSONObject.parseObject(WxPayjson).getJSONObject("sign");
                                                        String appId = sign.getString("appid");
                                                        String nonceStr = sign.getString("noncestr");
                                                        String partnerId = sign.getString("partnerid");
                                                        String prepayId = sign.getString("prepayid");
                                                        String timeStamp = sign.getString("timestamp");
                                                        String signXi = sign.getString("sign");
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // minimum WeChat API level that supports payment
                                                                boolean isPaySupported = api.
                                                                        getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
                                                                if (isPaySupported) {
                                                                    // WXPayEntryActivity is started with the raw reply
                                                                    // and flag 3 before the request is sent, and then
                                                                    // this screen finishes.
                                                                    Intent intent = new Intent(MakeOrderActivity.this, WXPayEntryActivity.class);
                                                                    intent.putExtra("json", WxPayjson);
                                                                    intent.putExtra("flag", 3);
                                                                    startActivity(intent);
                                                                    PayReq request = new PayReq();
                                                                    request.appId = appId;
                                                                    request.partnerId = partnerId;
                                                                    request.prepayId = prepayId;
                                                                    // Fixed package value that the WeChat pay API
                                                                    // expects for app payments.
                                                                    request.packageValue = "Sign=WXPay";
                                                                    request.nonceStr = nonceStr;
                                                                    request.timeStamp = timeStamp;
                                                                    request.sign = signXi;
                                                                    api.sendReq(request);
                                                                    finish();
                                                                } else {
                                                                    // Message 9 shows the unsupported-WeChat prompt
                                                                    // through startWeiXinPay.
                                                                    mhandler.sendEmptyMessage(9);
                                                                }
                                                            }
                                                        });


                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                        mhandler.obtainMessage(2, "网络异常,请重试").sendToTarget();
                                                    }
                                                }
                                            });

                                        } else if (payId == 2) {
                                            FormBody formBody = new FormBody.Builder()
                                                    .add("user_id", user_id)
                                                    .add("oid", order_id)
                                                    .add("merge", String.valueOf(1))
                                                    .add("banben", Common.getVerName(MakeOrderActivity.this))
                                                    .build();
                                            pool.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        // The raw reply feeds message 13, which keeps sn and
                                                        // payid, and the sign string feeds message 6. The
                                                        // runnable is queued before message 6, so 13 is
                                                        // queued before 6 is handled and so before message 5
                                                        // can exist; that order lets 5 read sn and payid.
                                                        final String json = Okhttputils.getInstance().Post(NetRequestUrl.PayWays, formBody);
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                Message message = new Message();
                                                                message.obj = json;
                                                                message.what = 13;
                                                                mhandler.sendMessage(message);
                                                            }
                                                        });

                                                        String orderinfo = JSONObject.parseObject(json).getString("sign");
                                                        Message message = new Message();
                                                        message.obj = orderinfo;
                                                        message.what = 6;
                                                        mhandler.sendMessage(message);
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                        mhandler.obtainMessage(2, "网络异常,请重试").sendToTarget();
                                                    }
                                                }
                                            });
                                        } else if (payId == 3 || payId == 4 || payId == 5) {
                                            // Asks the order-list endpoint (status 1) for
                                            // has_pay_psw; the answer goes to message 10.
                                            ThreadPool pools = new ThreadPool();
                                            pools.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    FormBody body = new FormBody.Builder()
                                                            .add("user_id", user_id)
                                                            .add("status", "1")
                                                            .build();
                                                    try {
                                                        String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.orderList, body);
                                                        String has_pay_psw = JSONObject.parseObject(jsonString).getString("has_pay_psw");
                                                        Message message = new Message();
                                                        message.what = 10;
                                                        message.obj = has_pay_psw;
                                                        mhandler.sendMessage(message);

                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                        mhandler.obtainMessage(2, "网络异常,请重试").sendToTarget();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                                // Redraws the rows so the new selection shows while the request
                                // runs.
                                paymentadapter.notifyDataSetChanged();
                            }
                        }
                    });
                    break;

                // 支付宝内的支付
                case 5:
                    // Result of payV2 from the Alipay thread. Only resultStatus 9000 opens the
                    // success screen with order_id, price, sn and payid, then finishes and
                    // returns. Other statuses toast failure and open the order list while this
                    // screen stays.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    Log.e("返回的状态", resultStatus);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(MakeOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        intent = new Intent(MakeOrderActivity.this, OrderPayGoneActivity.class);
                        intent.putExtra("orderid", order_id);
                        intent.putExtra("money", price);
                        intent.putExtra("order_sn", sn);
                        intent.putExtra("payid", payid);
                        startActivity(intent);
                        finish();
                        return;
                    } else {
                        Toast.makeText(MakeOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    intent = new Intent(MakeOrderActivity.this, AllorderActivity.class);
                    intent.putExtra("flag", 1);
                    startActivity(intent);

                    break;
                case 6:
                    // An empty order string only shows a wait toast. payV2 blocks until the Alipay
                    // flow returns, so it runs on its own thread and hands its result map back as
                    // message 5; true asks PayTask to show its loading view.
                    final String orderinfo = (String) msg.obj;
                    if (StringIsEmpty.isNotEmpty(orderinfo)) {
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(MakeOrderActivity.this);
                                Map<String, String> result = alipay.payV2(orderinfo, true);
                                Message msg = new Message();
                                msg.what = 5;
                                msg.obj = result;
                                mhandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        Toast.makeText(MakeOrderActivity.this, "请等待", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 7:
                    // Closes the popup after the server accepted the chosen method.
                    windowD.dismiss();
                    break;
                case 8:
                    AppToast.makeShortToast(MakeOrderActivity.this, "选择支付方式失败,请重新选择");
                    break;
                case 9:
                    startWeiXinPay();
                    break;
                case 10:
                    // has_pay_psw 1 opens the password dialog and 0 the set-password prompt; any
                    // other value does nothing.
                    final String has_paypsw = (String) msg.obj;
                    if ("1".equals(has_paypsw)) {
                        payDialog = new PayDialog(MakeOrderActivity.this);
                        payDialog.show();
                        TextView textViewPrice = (TextView) payDialog.findViewById(R.id.price_Tv);
                        // Shows the price stored by message 3.
                        textViewPrice.setText(price + "元");
                        ImageView imageViewColse = (ImageView) payDialog.findViewById(R.id.close_pwd);

                        final PayPwdEditText ppepwd = (PayPwdEditText) payDialog.findViewById(R.id.ppe_pwd_order);
                        password_hint = (TextView) payDialog.findViewById(R.id.password_hint);

                        final ImageView imageViewPayment = (ImageView) payDialog.findViewById(R.id.payment);

                        TextView textViewForgot = (TextView) payDialog.findViewById(R.id.Forget_the_payment_password);
                        payDialog.setCancelable(false);
                        imageViewColse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                payDialog.cancel();
                                finish();
                                intent = new Intent(MakeOrderActivity.this, AllorderActivity.class);
                                intent.putExtra("flag", 1);
                                startActivity(intent);
                            }
                        });
                        textViewForgot.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MakeOrderActivity.this, ForGotPaymentPwdActivity.class);
                                intent.putExtra("flag", 1);
                                startActivity(intent);
                            }
                        });
                        // The pay button gets its listener from this code only once all digits are
                        // entered. Each later finish replaces that listener, and the current text
                        // is read at click time.
                        ppepwd.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                            @Override
                            public void onFinish(String str) {
                                imageViewPayment.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Only the MD5 of the entered password is sent.
                                        final FormBody formBody = new FormBody.Builder()
                                                .add("user_id", user_id)
                                                .add("oid", order_id)
                                                .add("merge", String.valueOf(1))
                                                .add("psw", MD5PwdUtils.string2MD5(ppepwd.getPwdText().toString()))
                                                .add("banben", Common.getVerName(MakeOrderActivity.this))
                                                .build();
                                        ThreadPool pool = new ThreadPool();
                                        pool.submit(new Runnable() {
                                            @Override
                                            public void run() {

                                                try {
                                                    String jsonStr = Okhttputils.getInstance().Post(NetRequestUrl.PayWays, formBody);

                                                    int status = JSONObject.parseObject(jsonStr).getInteger("status");
                                                    // Status 1 yields message 11 with the full reply;
                                                    // anything else yields message 12 with the server's
                                                    // msg.
                                                    if (status == 1) {
                                                        Message message = new Message();
                                                        message.obj = jsonStr;
                                                        message.what = 11;
                                                        mhandler.sendMessage(message);
                                                    } else {
                                                        String msg = JSONObject.parseObject(jsonStr).getString("msg");
                                                        Message message = new Message();
                                                        message.what = 12;
                                                        message.obj = msg;
                                                        mhandler.sendMessage(message);
                                                    }

                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                    mhandler.obtainMessage(2, "网络异常,请重试").sendToTarget();
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        });


                    } else if ("0".equals(has_paypsw)) {
                        // Uses the builder created by the row click. The button cancels the dialog
                        // field, which is assigned just below before any click can occur.
                        loginDialog = (LinearLayout) getLayoutInflater().inflate(R.layout.first_pwd, null);
                        ImageView ImmediatelySet = (ImageView) loginDialog.findViewById(R.id.Immediately_set);
                        ImmediatelySet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                                Intent intent = new Intent(MakeOrderActivity.this, SetPaymentPwdActivity.class);
                                intent.putExtra("has_paypsw", has_paypsw);
                                intent.putExtra("flag", 2);
                                startActivity(intent);
                            }
                        });
                        builder.setView(loginDialog);
                        dialog = builder.create();
                        dialog.show();
                        dialog.setCancelable(false);
                    }
                    break;

                case 11:
                    // Ids and amounts come from this payment reply rather than the fields, and
                    // flag 2 goes to the success screen; these locals hide the fields of the same
                    // names.
                    payDialog.cancel();
                    JSONObject obj = JSONObject.parseObject((String) msg.obj);
                    String order_id = obj.getString("order_id");
                    String price = obj.getString("price");
                    String sn = obj.getString("sn");
                    String payid = obj.getString("pay_id");
                    intent = new Intent(MakeOrderActivity.this, OrderPayGoneActivity.class);
                    intent.putExtra("orderid", order_id);
                    intent.putExtra("money", price);
                    intent.putExtra("order_sn", sn);
                    intent.putExtra("payid", payid);
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                    finish();
                    break;
                case 12:
                    // Each failure text is kept in list, which is never cleared in this class. For
                    // example, after two wrong entries the size is 2 and the hint is unchanged;
                    // the third makes it 3 and the hint changes.
                    String msgjs = (String) msg.obj;
                    list.add(msgjs);
                    AppToast.makeShortToast(MakeOrderActivity.this, msgjs);
                    if (list.size() >= 3) {
                        password_hint.setText("您已输错多次,建议您重置密码");
                    }
                    break;
                case 13:
                    // The locals sn and payid declared under case 11 are still in scope in this
                    // switch, so the fields must be named through MakeOrderActivity.this. Only
                    // those two values are kept.
                    JSONObject objCan = JSONObject.parseObject((String) msg.obj);
                    objCan.getString("order_id");
                    objCan.getString("price");
                    MakeOrderActivity.this.sn = objCan.getString("sn");
                    MakeOrderActivity.this.payid = objCan.getString("pay_id");
                    break;
            }
        }
    };
    /**
     * Assigned in message 1 and filled in message 4.
     */
    ListView paymentLv;
    /**
     * Backing list of the payment adapter, replaced by each message 4.
     */
    private List<PaymentBean.PaylistBean> paylistBeen = new ArrayList<PaymentBean.PaylistBean>();

    /**
     * Acts only when WeChat lacks pay support, showing a dialog that asks for another method;
     * otherwise it does nothing.
     */
    private void startWeiXinPay() {
        // minimum WeChat API level that supports payment
        boolean isPaySupported = api.
                getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        if (!isPaySupported) {
            // theme 3 is the holo light dialog theme
            AlertDialog.Builder dialog = new AlertDialog.Builder(this, 3);
            dialog.setMessage("你未安装微信！请选择其他支付方式");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Unregisters from EventBus to match the registration in inItView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (intance == this) intance = null;
    }
}
