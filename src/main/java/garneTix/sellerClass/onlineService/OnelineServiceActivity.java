/*
 * Runs a seller's purchase of a paid online service: it loads the service's name, yearly price and
 * expiry, creates an order, lets the user pick a payment method from a popup list, and completes
 * payment through WeChat Pay, Alipay or a password-checked route. Every network call runs on a
 * ThreadPool worker and reports back through mHandler, whose message codes chain the steps: 1 and
 * 2 fill the screen, 0 fetches the payment list for an order ID, 3 binds that list, 7 opens the
 * password or set-password dialog, 12 and 14 drive Alipay, 13 shows success and 20 counts wrong
 * passwords. Shared fields such as oid, api, builder, zfJson and windowD are written in one step
 * and read in a later one, so the steps must happen in that order.
 */
package garneTix.sellerClass.onlineService;

import Keys.NetRequestUrl;

import Service.Common;

import adapter.paymentAdapter.PayMentWaysAdapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import beanUtils.adverListItemBean.AdvercommitPayBean;
import beanUtils.paymentBean.PaymentBean;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.example.nuantong.nuantongapp.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import fragments.StringIsEmpty;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import garneTix.CommconQueContentActivity;
import garneTix.openShop.OpenPaySuccessActivity;
import garneTix.pwd.ForGotPaymentPwdActivity;
import garneTix.pwd.SetPaymentPwdActivity;

import okhttp3.FormBody;

import dalvaVan.PayDialog;

import utils.AppToast;
import utils.MD5PwdUtils;
import utils.Okhttputils;
import utils.PayResult;

import view.widget.PayPwdEditText;

/**
 * Fields annotated with InjectView are filled by the generated injector during ButterKnife.inject
 * in onCreate, so they are null before that call.
 */
public class OnelineServiceActivity extends BaseCommActivity {
    @InjectView(R.id.text_name)
    TextView textName;
    @InjectView(R.id.back)
    RelativeLayout back;
    @InjectView(com.zhy.autolayout.R.id.image)
    ImageView image;
    @InjectView(R.id.name)
    TextView nameTv;
    @InjectView(R.id.money)
    TextView money;
    @InjectView(R.id.due_time)
    TextView dueTime;
    @InjectView(R.id.timeRl)
    RelativeLayout timeRl;
    @InjectView(R.id.xufei_check)
    CheckBox xufeiCheck;
    @InjectView(R.id.service_check)
    CheckBox serviceCheck;
    @InjectView(R.id.daoqi_check)
    CheckBox daoqiCheck;
    @InjectView(R.id.service_agreement)
    TextView serviceAgreement;
    @InjectView(R.id.all_price)
    TextView allPrice;
    @InjectView(R.id.open)
    TextView open;
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy only while it
     * still points to this instance.
     */
    public static OnelineServiceActivity intance;
    //创建支付
    PayDialog payDialog;
    //弹框
    private LinearLayout loginDialog;
    PopupWindow windowD;
    private AlertDialog.Builder builder;
    //微信
    private IWXAPI api;
    //输错次数
    private List<String> listError = new ArrayList<>();

    /**
     * Holds one entry per press of the open button, with the renewal and reminder flags at that
     * moment; only the last two entries are compared, to decide whether the previous order can be
     * reused.
     */
    private List<AdvercommitPayBean> listJson = new ArrayList<>();

    private List<PaymentBean.PaylistBean> paylistBeen = new ArrayList<>();
    /**
     * id, aid and price come from the advert data in case 2 and stay null until it arrives;
     * xieyiid is the agreement ID from case 1; zfJson keeps the Alipay order response so the
     * success screen can receive it in case 14.
     */
    String id, aid, price, xieyiid, zongprice, Wxjson, zfJson;
    AlertDialog dialog;
    /**
     * Order ID, written only in handler case 0, so it holds the latest order created or reused.
     */
    String oid;
    /**
     * ID of the payment method last tapped in the popup list.
     */
    int paymentid;
    Intent intent;
    String userid;
    /**
     * tixing and xufei are 0 or 1, mirroring the reminder and renewal checkboxes as of their last
     * click, and are sent when an order is created.
     */
    int tixing;
    int xufei;
    /**
     * Assigned each time the payment popup is built; case 3 binds the method list to whichever
     * ListView this field holds when the reply arrives.
     */
    ListView paymentLv;
    @Override
    public int setLayout() {
        return R.layout.seller_online_service;
    }

    @Override
    public void inItView() {
    }

    /**
     * Injection must come before initData, since its handler messages write into the bound views;
     * userid from the launching intent is sent with every request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        intance = this;
        userid = getIntent().getStringExtra("userid");
        initData();
    }

    @Override
    protected void onDestroy() {
        // The check keeps a newer instance, already stored in the static field, from being cleared
        // when an older one is destroyed.
        if (intance == this) {
            intance = null;
        }
        super.onDestroy();
    }

    /**
     * Fetches the advert record for this user. The worker sends message 1 with the agreement ID,
     * then posts a runnable to the main thread that sends message 2 with the data object. Both
     * pass through the main looper in that order, so xieyiid is stored before the screen is
     * filled. On IOException nothing is sent and id stays null, which the open button detects so
     * it can retry.
     */
    private void initData() {
        ThreadPool pool = new ThreadPool();
        final FormBody body = new FormBody.Builder()
                .add("user_id", userid)
                .add("act", "advert")
                .add("id", "2")
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.allClasstion, body);
                    String xieyiid = JSONObject.parseObject(jsonString).getString("xieyiid");
                    Message message = new Message();
                    message.what = 1;
                    message.obj = xieyiid;
                    mHandler.sendMessage(message);
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            String data = JSONObject.parseObject(jsonString).getString("data");
                            Message message = new Message();
                            message.obj = data;
                            message.what = 2;
                            mHandler.sendMessage(message);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Bound to the main looper because it is created while the activity is constructed, so each
     * case below may touch views; worker threads reach it only through these message codes.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Case 0 receives an order ID, stores it, then requests the payment methods
                    // available for that order; the parsed list arrives as case 3, and nothing is
                    // sent on IOException, leaving the popup list empty.
                    oid = (String) msg.obj;
                    FormBody body = new FormBody.Builder()
                            .add("user_id", userid)
                            .add("oid", oid)
                            .add("act", "paylist")
                            .add("type", "service")
                            .build();
                    ThreadPool pool = new ThreadPool();
                    pool.submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                                String paylist = JSONObject.parseObject(jsonString).getString("paylist");
                                List<PaymentBean.PaylistBean> list = JSONArray.parseArray(paylist, PaymentBean.PaylistBean.class);
                                Message message = new Message();
                                message.what = 3;
                                message.obj = list;
                                mHandler.sendMessage(message);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                case 1:
                    xieyiid = (String) msg.obj;
                    break;
                // Case 2 parses the data object; price feeds the total, the per-year label and
                // later the password dialog.
                case 2:
                    String json = (String) msg.obj;
                    String name = JSONObject.parseObject(json).getString("name");
                    nameTv.setText(name);
                    id = JSONObject.parseObject(json).getString("id");
                    price = JSONObject.parseObject(json).getString("price");
                    allPrice.setText("合计：" + '\u00A5' + price);
                    money.setText(price + "元/年");
                    aid = JSONObject.parseObject(json).getString("aid");
                    String endtime = JSONObject.parseObject(json).getString("endtime");
                    // An endtime of "0" hides the expiry row; any other value is taken as seconds
                    // since the epoch and formatted by times.
                    if ("0".equals(endtime)) {
                        timeRl.setVisibility(View.GONE);
                    } else {
                        timeRl.setVisibility(View.VISIBLE);
                        dueTime.setText(times(endtime));
                    }
                    break;
                case 3:
                    // Case 3 binds the method list to the current popup's ListView; the item
                    // listener captures the adapter so selection changes can be redrawn.
                    paylistBeen = (List<PaymentBean.PaylistBean>) msg.obj;
                    final PayMentWaysAdapter paymentadapter = new PayMentWaysAdapter(OnelineServiceActivity.this, paylistBeen);
                    paymentLv.setAdapter(paymentadapter);
                    paymentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                            int available = paylistBeen.get(position).getAvailable();
                            // Items whose available flag is not 1 ignore taps entirely.
                            if (available == 1) {
                                // builder is created here because case 7 reuses it for the
                                // set-password prompt, so a method must be tapped before that
                                // prompt can appear.
                                builder = new AlertDialog.Builder(OnelineServiceActivity.this);
                                final int payId = paylistBeen.get(position).getId();
                                paymentid = payId;
                                final ThreadPool pool = new ThreadPool();
                                // Read before the loop below resets every item to 0 and marks the
                                // tapped one 1, otherwise the earlier state would be lost. For
                                // example, tapping the item that is already selected gives
                                // wasSelected true, and the flow continues even when the server
                                // answers status 0.
                                final boolean wasSelected = paylistBeen.get(position).getSelect() == 1;
                                for (PaymentBean.PaylistBean bean : paylistBeen) {
                                    bean.setSelect(0);
                                }
                                paylistBeen.get(position).setSelect(1);
                                final FormBody body = new FormBody.Builder()
                                        .add("user_id", userid)
                                        .add("oid", oid)
                                        .add("act", "pay")
                                        .add("actid", String.valueOf(paymentid))
                                        .add("type", "service")
                                        .build();
                                pool.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            String json = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                                            // status 1 accepts the method; status 0 counts as
                                            // acceptance only when the item was already selected;
                                            // any other status sends nothing. In each accepted
                                            // case message 9 closes the popup and PaymentData
                                            // starts the chosen route from this same worker
                                            // thread.
                                            int status = JSONObject.parseObject(json).getInteger("status");
                                            if (status == 1) {
                                                mHandler.sendEmptyMessage(9);
                                                PaymentData();
                                            } else if (status == 0) {
                                                if (wasSelected) {
                                                    mHandler.sendEmptyMessage(9);
                                                    PaymentData();
                                                } else {
                                                    mHandler.sendEmptyMessage(10);
                                                }
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            // A network failure is reported the same way as a
                                            // rejected choice.
                                            mHandler.sendEmptyMessage(10);
                                        }
                                    }

                                    // Branches on the method ID: 1 requests WeChat signing data, 2
                                    // requests an Alipay order string, and 3, 4 or 5 first ask
                                    // whether the user has a payment password. Other IDs do
                                    // nothing.
                                    private void PaymentData() {
                                        //连接服务器下单
                                        if (payId == 1) {
                                            FormBody formBody = new FormBody.Builder()
                                                    .add("user_id", userid)
                                                    .add("oid", oid)
                                                    .add("type", "service")
                                                    .add("banben", Common.getVerName(OnelineServiceActivity.this))
                                                    .build();
                                            pool.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        String Wxjson = Okhttputils.getInstance().Post(NetRequestUrl.PayWays, formBody);
                                                        // The signing fields are copied into final locals
                                                        // because the pay request is built later on the main
                                                        // thread.
                                                        JSONObject sign = JSONObject.parseObject(Wxjson).getJSONObject("sign");
                                                        final String appId = sign.getString("appid");
                                                        final String nonceStr = sign.getString("noncestr");
                                                        final String partnerId = sign.getString("partnerid");
                                                        final String prepayId = sign.getString("prepayid");
                                                        final String timeStamp = sign.getString("timestamp");
                                                        final String signXi = sign.getString("sign");
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // api must already exist; it is created when the
                                                                // open button is pressed, which is the only path
                                                                // that shows this popup.
                                                                boolean isPaySupported = api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
                                                                if (isPaySupported) {
                                                                    // The entry activity is started with flag 6 and the
                                                                    // raw response before the request is sent to the
                                                                    // WeChat app.
                                                                    Intent intent = new Intent(OnelineServiceActivity.this, WXPayEntryActivity.class);
                                                                    intent.putExtra("flag", 6);
                                                                    intent.putExtra("json", Wxjson);
                                                                    startActivity(intent);
                                                                    PayReq request = new PayReq();
                                                                    request.appId = appId;
                                                                    request.partnerId = partnerId;
                                                                    request.prepayId = prepayId;
                                                                    request.packageValue = "Sign=WXPay";
                                                                    request.nonceStr = nonceStr;
                                                                    request.timeStamp = timeStamp;
                                                                    request.sign = signXi;
                                                                    api.sendReq(request);
                                                                } else {
                                                                    // Without a supporting WeChat app, case 11 rechecks
                                                                    // support and shows the not-installed dialog.
                                                                    mHandler.sendEmptyMessage(11);
                                                                }

                                                            }
                                                        });
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        } else if (payId == 2) {//支付宝
                                            FormBody formBody = new FormBody.Builder()
                                                    .add("user_id", userid)
                                                    .add("oid", oid)
                                                    .add("type", "service")
                                                    .add("banben", Common.getVerName(OnelineServiceActivity.this))
                                                    .build();
                                            pool.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        // Stored in the field rather than a local so case 14
                                                        // can pass this response to the success screen once
                                                        // Alipay reports a result.
                                                        zfJson = Okhttputils.getInstance().Post(NetRequestUrl.PayWays, formBody);
                                                        final String orderinfo = JSONObject.parseObject(zfJson).getString("sign");
                                                        Message message = new Message();
                                                        message.obj = orderinfo;
                                                        message.what = 12;
                                                        mHandler.sendMessage(message);
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        } else if (payId == 3 || payId == 4 || payId == 5) {
                                            ThreadPool pools = new ThreadPool();
                                            pools.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Queries the order list with status 1 only to read
                                                    // has_pay_psw, which case 7 uses to choose between
                                                    // the password dialog and the set-password prompt.
                                                    FormBody body = new FormBody.Builder()
                                                            .add("user_id", userid)
                                                            .add("status", "1")
                                                            .build();
                                                    try {
                                                        String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.orderList, body);
                                                        String has_pay_psw = JSONObject.parseObject(jsonString).getString("has_pay_psw");
                                                        Message message = new Message();
                                                        message.what = 7;
                                                        message.obj = has_pay_psw;
                                                        mHandler.sendMessage(message);
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });

                                        }
                                    }
                                });
                                // Runs right after the request is submitted, so the new selection
                                // mark shows without waiting for the server.
                                paymentadapter.notifyDataSetChanged();
                            }
                        }
                    });
                    break;
                case 7:
                    final String has_paypsw = (String) msg.obj;
                    // Nothing happens without an order ID; has_paypsw values other than "1" or "0"
                    // also show nothing.
                    if (StringIsEmpty.isNotEmpty(oid)) {
                        if ("1".equals(has_paypsw)) {
                            payDialog = new PayDialog(OnelineServiceActivity.this);
                            payDialog.show();

                            TextView textViewPrice = (TextView) payDialog.findViewById(R.id.price_Tv);
                            textViewPrice.setText(price + "元");
                            ImageView imageViewColse = (ImageView) payDialog.findViewById(R.id.close_pwd);
                            final PayPwdEditText ppepwd = (PayPwdEditText) payDialog.findViewById(R.id.ppe_pwd_order);
                            // Kept in a field so case 20 can change the hint after repeated
                            // failures.
                            password_hint = (TextView) payDialog.findViewById(R.id.password_hint);
                            final ImageView imageViewPayment = (ImageView) payDialog.findViewById(R.id.payment);
                            TextView textViewForgot = (TextView) payDialog.findViewById(R.id.Forget_the_payment_password);
                            // The dialog cannot be dismissed with back or an outside tap; only the
                            // close icon cancels it, or case 13 after success.
                            payDialog.setCancelable(false);
                            imageViewColse.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    payDialog.cancel();
                                }
                            });
                            //忘记密码
                            textViewForgot.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(OnelineServiceActivity.this, ForGotPaymentPwdActivity.class);
                                    intent.putExtra("flag", 1);
                                    startActivity(intent);
                                }
                            });
                            ppepwd.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                                public void onFinish(String str) {
                                    // The pay button gets its listener only after the password
                                    // field reports completion, so tapping it earlier does
                                    // nothing; each later completion replaces the listener.
                                    imageViewPayment.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            // The password is sent as an MD5 digest of the entered
                                            // text, together with the app version name.
                                            FormBody formBody = new FormBody.Builder()
                                                    .add("user_id", userid)
                                                    .add("oid", oid)
                                                    .add("type", "service")
                                                    .add("psw", MD5PwdUtils.string2MD5(ppepwd.getPwdText().toString()))
                                                    .add("banben", Common.getVerName(OnelineServiceActivity.this))
                                                    .build();
                                            final ThreadPool pool = new ThreadPool();
                                            pool.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        final String jsonStr = Okhttputils.getInstance().Post(NetRequestUrl.PayWays, formBody);
                                                        int status = JSONObject.parseObject(jsonStr).getInteger("status");
                                                        // status 1 carries the success payload to case 13;
                                                        // any other status sends the server's msg to case
                                                        // 20, which counts it.
                                                        if (status == 1) {
                                                            Message message = new Message();
                                                            message.obj = jsonStr;
                                                            message.what = 13;
                                                            mHandler.sendMessage(message);
                                                        } else {
                                                            String errorMsg = JSONObject.parseObject(jsonStr).getString("msg");
                                                            Message message = new Message();
                                                            message.what = 20;
                                                            message.obj = errorMsg;
                                                            mHandler.sendMessage(message);
                                                        }
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }
                                    });


                                }
                            });
                        } else if ("0".equals(has_paypsw)) {
                            // Case "0": the user has no payment password yet, so a prompt built
                            // from the shared builder offers to set one. Its button cancels the
                            // prompt through the dialog field before opening the set-password
                            // screen with flag 2.
                            loginDialog = (LinearLayout) getLayoutInflater().inflate(R.layout.first_pwd, null);
                            final ImageView ImmediatelySet = (ImageView) loginDialog.findViewById(R.id.Immediately_set);
                            ImmediatelySet.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.cancel();
                                    Intent intent = new Intent(OnelineServiceActivity.this, SetPaymentPwdActivity.class);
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
                    }
                    break;
                case 9:
                    // Closes the payment popup once the method is accepted.
                    windowD.dismiss();
                    break;
                case 10:
                    AppToast.makeShortToast(OnelineServiceActivity.this, "选择支付方式失败,请重新选择");
                    break;
                case 11:
                    startWeiXinPay();
                    break;
                case 12:
                    // An empty order string shows a wait toast instead of starting payment.
                    final String orderinfo = (String) msg.obj;
                    if (StringIsEmpty.isNotEmpty(orderinfo)) {
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(OnelineServiceActivity.this);
                                // payV2 blocks until the payment ends, so it runs on a fresh
                                // thread and its result map comes back as case 14; the second
                                // argument asks the SDK to show its loading UI.
                                Map<String, String> result = alipay.payV2(orderinfo, true);
                                Message msg = new Message();
                                msg.what = 14;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        Toast.makeText(OnelineServiceActivity.this, "请等待", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 13:
                    // A successful password payment closes the dialog, passes the server response
                    // to the success screen and finishes this screen.
                    payDialog.cancel();
                    String jsonStr = (String) msg.obj;
                    intent = new Intent(OnelineServiceActivity.this, OpenPaySuccessActivity.class);
                    intent.putExtra("json", jsonStr);
                    startActivity(intent);
                    finish();
                    break;
                case 14:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Log.e("返回的状态", resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OnelineServiceActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        intent = new Intent(OnelineServiceActivity.this, OpenPaySuccessActivity.class);
                        // zfJson is the order response saved when the Alipay request was made, not
                        // the payment result.
                        intent.putExtra("json", zfJson);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(OnelineServiceActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                //输错3次
                case 20:
                    String errorMsg = (String) msg.obj;
                    // listError is only ever appended to, so the count spans every password dialog
                    // shown by this instance; from the third failure on, the dialog hint suggests
                    // resetting the password.
                    listError.add(errorMsg);
                    AppToast.makeShortToast(OnelineServiceActivity.this, errorMsg);
                    if (listError.size() >= 3) {
                        password_hint.setText("您已输错多次,建议您重置密码");
                    }
                    break;
                default:
                    break;
            }
        }
    };
    TextView password_hint;

    /**
     * Shared click handler for the five views wired by the injector, dispatched on view ID.
     */
    @OnClick({R.id.service_agreement, R.id.back, R.id.xufei_check, R.id.daoqi_check, R.id.open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.service_agreement:
                intent = new Intent(this, CommconQueContentActivity.class);
                // xieyiid is null until message 1 has been handled, and the extra is passed as it
                // is.
                intent.putExtra("id", xieyiid);
                startActivity(intent);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.xufei_check:
                // Only the 0 or 1 flags change here; they are sent when the open button creates an
                // order.
                if (xufeiCheck.isChecked()) {
                    xufei = 1;
                } else {
                    xufei = 0;
                }
                break;
            case R.id.daoqi_check:
                if (daoqiCheck.isChecked()) {
                    tixing = 1;
                } else {
                    tixing = 0;
                }
                break;
            case R.id.open:
                if (serviceCheck.isChecked()) {
                    // If the advert data has not arrived, it is requested again and this press
                    // ends without creating an order or popup.
                    if (id == null || aid == null) {
                        initData();
                        AppToast.makeShortToast(this, "网络异常,请稍后重试");
                        break;
                    }
                    api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                    int xufei1 = 0;
                    int xufei2 = 0;
                    // Each press appends one entry. xufei1 and xufei2 stay 0 on the first press,
                    // so a new order is always requested then. On a later press each becomes 1
                    // when its flag matches the previous press and 2 when it changed. Pressing
                    // twice with renewal 1 and reminder 0 gives 1 and 1, so the stored oid is
                    // reused; toggling renewal in between gives 2 and a new order.
                    listJson.add(new AdvercommitPayBean(id, aid, xufei, tixing));
                    if (listJson.size() >= 2) {
                        int xufeiT = listJson.get(listJson.size() - 1).getXufei();
                        int xufeiTs = listJson.get(listJson.size() - 2).getXufei();
                        if (xufeiT == xufeiTs) {
                            xufei1 = 1;
                        } else {
                            xufei1 = 2;
                        }

                        int tixingT = listJson.get(listJson.size() - 1).getTixing();
                        int tixingTs = listJson.get(listJson.size() - 2).getTixing();
                        if (tixingT == tixingTs) {
                            xufei2 = 1;
                        } else {
                            xufei2 = 2;
                        }

                    }
                    // Reusing the order skips the network and goes straight to case 0 to reload
                    // its payment methods.
                    if (xufei1 == 1 && xufei2 == 1 && oid != null) {
                        Message message = new Message();
                        message.what = 0;
                        message.obj = oid;
                        mHandler.sendMessage(message);

                    } else {
                        ThreadPool pool = new ThreadPool();
                        // Creates a new order with the current flags; the returned oid reaches
                        // case 0, which stores it and loads the payment methods.
                        final FormBody body = new FormBody.Builder()
                                .add("user_id", userid)
                                .add("act", "buyservice")
                                .add("id", id)
                                .add("aid", aid)
                                .add("tixing", String.valueOf(tixing))
                                .add("xufei", String.valueOf(xufei))
                                .build();
                        pool.submit(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    final String json = Okhttputils.getInstance().Post(NetRequestUrl.allClasstion, body);
                                    String oid = JSONObject.parseObject(json).getString("oid");
                                    Message message = new Message();
                                    message.obj = oid;
                                    message.what = 0;
                                    mHandler.sendMessage(message);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            AppToast.makeShortToast(OnelineServiceActivity.this, "网络异常,请稍后重试");
                                        }
                                    });
                                }
                            }
                        });

                    }
                    //付款选择弹框
                    View viewpopu = getLayoutInflater().inflate(R.layout.payment_popu, null);

                    // The popup is built right away, before any reply, so paymentLv already points
                    // to this popup's list when case 3 binds the methods; the list stays empty
                    // until then.
                    paymentLv = (ListView) viewpopu.findViewById(R.id.payment_lv);

                    windowD = new PopupWindow(viewpopu,
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    windowD.setFocusable(true);
                    windowD.setOutsideTouchable(false);
                    windowD.setBackgroundDrawable(new BitmapDrawable());

                    LinearLayout llGv = (LinearLayout) viewpopu.findViewById(R.id.bg_ll);
                    llGv.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255, 255, 255)));

                    RelativeLayout ll = (RelativeLayout) viewpopu.findViewById(R.id.ll_payment);  //找到布局控件
                    ll.getBackground().setAlpha(1);//0~255透明度值
                    // The alpha change affects only the layout's original background, which is
                    // replaced right after by a translucent black fill.
                    ColorDrawable dw = new ColorDrawable(0x80000000);      //背景颜色
                    ll.setBackgroundDrawable(dw);

                    ImageView imageViewBack = (ImageView) viewpopu.findViewById(R.id.payment_Ivback);
                    imageViewBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            windowD.dismiss();
                        }
                    });
                    ImageView questionIv = (ImageView) viewpopu.findViewById(R.id.question_Iv);
                    questionIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intent = new Intent(OnelineServiceActivity.this, CommconQueContentActivity.class);
                            // The question icon opens the content screen with a fixed ID.
                            intent.putExtra("id", "72");
                            startActivity(intent);
                        }
                    });
                    windowD.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
                } else {
                    AppToast.makeShortToast(this, "请勾选服务协议,方可开通店铺");
                }
                break;

        }
    }

    /**
     * Formats a string of whole seconds since the epoch as year/month/day in the default time
     * zone. The seconds are parsed as an int and multiplied by 1000L, so the product is computed
     * as a long. For example, 3000000 seconds becomes 3000000000 ms, which would overflow in int
     * arithmetic. Text that is not an int throws NumberFormatException.
     */
    public static String times(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy/MM/dd");
        Long.valueOf(time);
        int i = Integer.parseInt(time);
        String times = sdr.format(new Date(i * 1000L));
        return times;
    }

    //跳转微信支付
    private void startWeiXinPay() {
        // Reached from case 11, after the worker has already found payment unsupported. Shows a
        // not-installed dialog when the WeChat app's supported API level is below the SDK's pay
        // level; when payment is supported it does nothing.
        boolean isPaySupported = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        if (!isPaySupported) {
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
}
