/*
 * Shows a just-submitted order and takes the user through paying it. Startup reads the order from
 * the "json" intent extra (or from separate extras), stores its ids in the "user" preferences and
 * fills the labels. Tapping the pay button fetches the payment methods while a popup list opens.
 * Every HTTP post runs on a ThreadPool worker and reports back through mHandler by message code,
 * so the UI work on each result runs on the main thread. Picking a method first confirms it with
 * the server and then branches to WeChat, Alipay or a password-checked payment; a confirmed
 * success opens OrderPayGoneActivity and finishes this screen.
 */
package dalvaVan.newShopCarFragmentActivity;

import Keys.NetRequestUrl;

import Service.Common;

import adapter.paymentAdapter.PayMentWaysAdapter;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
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
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import fragments.StringIsEmpty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import garneTix.CommconQueContentActivity;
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
 * 提交订单成功
 */
public class CommfitOrderWxSuccessActivity extends BaseCommActivity {
    @InjectView(R.id.order_sn)
    TextView orderSn;
    @InjectView(R.id.order_money)
    TextView orderMoney;
    @InjectView(R.id.now_pay)
    ImageView nowPay;

    /**
     * Created in inItView; used both to check whether the installed WeChat supports payment and to
     * send the PayReq.
     */
    private IWXAPI api;

    @InjectView(R.id.bohao_tel)
    TextView bohaoTel;
    @InjectView(R.id.bohao_rl)
    LinearLayout bohaoRl;
    /**
     * Inflated only when the server reports that no payment password is set, and shown inside the
     * dialog built from builder.
     */
    private LinearLayout loginDialog;
    /**
     * Only assigned by a payment-list item click. The "no password" branch of message 3 uses it,
     * and it can reach that branch only after such a click.
     */
    private AlertDialog.Builder builder;
    /**
     * Holds the "set a password" dialog so that the button inside it can close it.
     */
    AlertDialog dialog;
    SharedPreferences mySharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * 第三方调用的数据
     */
    String signXi, prepayId, payid;
    String appId, partnerId, timeStamp, nonceStr;
    /**
     * Filled by initView from the intent JSON. useId is read from preferences, and orderinfo here
     * is shadowed by the local variable of the same name in message 6.
     */
    String sn, price, order_id, payname, kefu, uvid, useId, orderinfo;
    @InjectView(R.id.order_uvid)
    TextView orderUvid;
    private List<PaymentBean.PaylistBean> paylistBeen = new ArrayList<>();

    Intent intent;
    /**
     * Points at the live instance; it is set in inItView and cleared in onDestroy only while it
     * still refers to this activity.
     */
    public static CommfitOrderWxSuccessActivity intance = null;
    /**
     * Gathers each wrong-password error message and is never cleared, so its size counts failures
     * across every password dialog this activity opens.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Created as a field of the activity, so it handles messages on the main thread. The codes are
     * 0 for a password error, 1 for a password payment success, 3 for the password-flag reply, 4
     * for the method list, 5 for the Alipay result, 6 for the Alipay order string, 7 for a
     * confirmed method, 8 for a failed selection and 9 for the WeChat check.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    String has_paypsw = (String) msg.obj;
                    if ("1".equals(has_paypsw)) {//已设置支付密码,弹出输入框
                        // Builds a fresh PayDialog for each message 3 and keeps it in a field,
                        // because message 1 later cancels it and message 0 writes into its hint
                        // view.
                        payDialog = new PayDialog(CommfitOrderWxSuccessActivity.this);
                        payDialog.show();
                        TextView textView = (TextView) payDialog.findViewById(R.id.price_Tv);
                        textView.setText(price + "元");
                        ImageView imageView = (ImageView) payDialog.findViewById(R.id.close_pwd);
                        final PayPwdEditText ppepwd = (PayPwdEditText) payDialog.findViewById(R.id.ppe_pwd_order);
                        password_hint = (TextView) payDialog.findViewById(R.id.password_hint);
                        final ImageView imageViewPayment = (ImageView) payDialog.findViewById(R.id.payment);
                        TextView forgot = (TextView) payDialog.findViewById(R.id.Forget_the_payment_password);
                        // The dialog can't be cancelled by back or an outside tap; only the close
                        // icon ends it.
                        payDialog.setCancelable(false);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                payDialog.cancel();
                            }
                        });

                        forgot.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(CommfitOrderWxSuccessActivity.this, ForGotPaymentPwdActivity.class);
                                intent.putExtra("flag", 1);
                                startActivity(intent);
                            }
                        });
                        // The payment button gets its listener only once the password field
                        // reports that it is full. Each completion replaces the earlier listener,
                        // and the text is read when the button is clicked.
                        ppepwd.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                            @Override
                            public void onFinish(String str) {
                                imageViewPayment.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The password is sent as the MD5 of the typed text,
                                        // together with the app's version name under "banben".
                                        FormBody formBody = new FormBody.Builder()
                                                .add("user_id", useId)
                                                .add("oid", order_id)
                                                .add("psw", MD5PwdUtils.string2MD5(ppepwd.getPwdText().toString()))
                                                .add("banben", Common.getVerName(CommfitOrderWxSuccessActivity.this))
                                                .build();
                                        ThreadPool pool = new ThreadPool();
                                        pool.submit(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    String jsonStr = Okhttputils.getInstance().Post(NetRequestUrl.PayWays, formBody);
                                                    int status = JSONObject.parseObject(jsonStr).getInteger("status");
                                                    // A status of 1 means the payment went through
                                                    // (message 1). Any other status sends the server's
                                                    // "msg" as message 0 for a toast.
                                                    if (status == 1) {
                                                        mHandler.sendEmptyMessage(1);
                                                    } else {
                                                        String errorMsg = JSONObject.parseObject(jsonStr).getString("msg");
                                                        Message message = new Message();
                                                        message.what = 0;
                                                        message.obj = errorMsg;
                                                        mHandler.sendMessage(message);
                                                    }
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                    // Only IOException is caught, so a reply that is not
                                                    // JSON or has no status is not handled here.
                                                    showNetError();
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    } else if ("0".equals(has_paypsw)) {
                        //未设置支付密码,提示去设置
                        loginDialog = (LinearLayout) getLayoutInflater().inflate(
                                R.layout.first_pwd, null);
                        ImageView ImmediatelySet = (ImageView) loginDialog.findViewById(R.id.Immediately_set);
                        ImmediatelySet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // dialog is the field assigned below when this dialog is shown, so
                                // by the time of the click it refers to this dialog.
                                dialog.cancel();
                                Intent intent = new Intent(CommfitOrderWxSuccessActivity.this, SetPaymentPwdActivity.class);
                                // Opens the password setup screen with the "0" flag and mode 2.
                                intent.putExtra("has_paypsw", has_paypsw);
                                intent.putExtra("flag", 2);
                                startActivity(intent);
                            }
                        });
                        // builder was created by the payment item click that started this flow.
                        builder.setView(loginDialog);
                        dialog = builder.create();
                        dialog.show();
                        dialog.setCancelable(false);
                    }
                    break;
                case 0:
                    String errorMsg = (String) msg.obj;
                    // Example: the third wrong attempt makes the list size 3, so the hint suggests
                    // resetting the password; every later failure shows it again.
                    list.add(errorMsg);
                    AppToast.makeShortToast(CommfitOrderWxSuccessActivity.this, errorMsg);
                    if (list.size() >= 3) {
                        // password_hint belongs to the most recent PayDialog that message 3 built.
                        password_hint.setText("您已输错多次,建议您重置密码");
                    }
                    break;

                case 1:
                    // Message 1 is sent only from the password payment path, after payDialog has
                    // been created.
                    payDialog.cancel();
                    // Passes the order id, amount, order number and the stored payid to the result
                    // screen in mode 2.
                    intent = new Intent(CommfitOrderWxSuccessActivity.this, OrderPayGoneActivity.class);
                    intent.putExtra("orderid", order_id);
                    intent.putExtra("money", price);
                    intent.putExtra("order_sn", sn);
                    intent.putExtra("payid", payid);
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                    // Finishes so that back from the result screen doesn't return to this unpaid
                    // order page.
                    finish();
                    break;
                case 4:
                    // The adapter shares this list, so the setSelect changes made by a click show
                    // up after notifyDataSetChanged.
                    paylistBeen = (List<PaymentBean.PaylistBean>) msg.obj;
                    PayMentWaysAdapter paymentadapter = new PayMentWaysAdapter(CommfitOrderWxSuccessActivity.this, paylistBeen);
                    // This message is handled after the pay-button click handler returns, so
                    // paymentLv already points at the list in the popup that handler built.
                    paymentLv.setAdapter(paymentadapter);

                    paymentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                            // Only entries with available equal to 1 react; a tap on any other
                            // entry does nothing.
                            int available = paylistBeen.get(position).getAvailable();
                            if (available == 1) {
                                builder = new AlertDialog.Builder(CommfitOrderWxSuccessActivity.this);
                                final int payId = paylistBeen.get(position).getId();
                                // Kept in a field because it is sent as "actid" when the choice is
                                // confirmed.
                                paymentid = payId;
                                final ThreadPool pool = new ThreadPool();
                                // Read before the loop below clears every flag; otherwise the
                                // earlier selection could not be detected.
                                final boolean wasSelected = paylistBeen.get(position).getSelect() == 1;
                                // Clears every flag and then sets the tapped one, so exactly one
                                // entry is marked in the list.
                                for (PaymentBean.PaylistBean bean : paylistBeen) {
                                    bean.setSelect(0);
                                }
                                paylistBeen.get(position).setSelect(1);
                                // Asks the server to switch the order to this method ("act" is
                                // "pay") before any payment starts.
                                FormBody body = new FormBody.Builder()
                                        .add("user_id", useId)
                                        .add("oid", order_id)
                                        .add("act", "pay")
                                        .add("actid", String.valueOf(paymentid))
                                        .build();
                                pool.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            String json = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                                            int status = JSONObject.parseObject(json).getInteger("status");
                                            // Example: tapping WeChat when it is already selected
                                            // may return status 0, yet the payment still goes
                                            // ahead because wasSelected is true. A new choice with
                                            // status 0 sends message 8 instead.
                                            if (status == 1) {
                                                // Message 7 closes the popup before PaymentData
                                                // starts the chosen payment.
                                                mHandler.sendEmptyMessage(7);
                                                PaymentData();
                                            } else if (status == 0) {
                                                if (wasSelected) {
                                                    mHandler.sendEmptyMessage(7);
                                                    PaymentData();
                                                } else {
                                                    mHandler.sendEmptyMessage(8);
                                                }
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            mHandler.sendEmptyMessage(8);
                                        }
                                    }

                                    // Runs on the pool's worker thread and branches on the method
                                    // id: 1 is WeChat, 2 is Alipay, and 3, 4 and 5 go through the
                                    // payment password.
                                    private void PaymentData() {
                                        if (payId == 1) {
                                            FormBody formBody = new FormBody.Builder()
                                                    .add("user_id", useId)
                                                    .add("oid", order_id)
                                                    .add("banben", Common.getVerName(CommfitOrderWxSuccessActivity.this))
                                                    .build();
                                            // Reuses the same pool to fetch the signed WeChat
                                            // parameters.
                                            pool.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        String json = Okhttputils.getInstance().Post(NetRequestUrl.PayWays, formBody);
                                                        // The fields of the "sign" object fill the PayReq
                                                        // one for one; uvid from the reply replaces the
                                                        // value read at startup.
                                                        JSONObject sign = JSONObject.parseObject(json).getJSONObject("sign");
                                                        appId = sign.getString("appid");
                                                        nonceStr = sign.getString("noncestr");
                                                        partnerId = sign.getString("partnerid");
                                                        prepayId = sign.getString("prepayid");
                                                        timeStamp = sign.getString("timestamp");
                                                        signXi = sign.getString("sign");
                                                        uvid = JSONObject.parseObject(json).getString("uvid");

                                                        // 拿到签名数据后再发起微信支付; PAY_SUPPORTED_SDK_INT 为支持支付的最低微信版本
                                                        boolean result = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
                                                        // The request is sent only when the installed WeChat
                                                        // supports payment; otherwise the dialog from
                                                        // message 9 tells the user.
                                                        if (result == true) {
                                                            PayReq request = new PayReq();
                                                            request.appId = appId;
                                                            request.partnerId = partnerId;
                                                            request.prepayId = prepayId;
                                                            // This is the fixed package value that the WeChat
                                                            // app-pay request uses.
                                                            request.packageValue = "Sign=WXPay";
                                                            request.nonceStr = nonceStr;
                                                            request.timeStamp = timeStamp;
                                                            request.sign = signXi;
                                                            api.sendReq(request);
                                                        }
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                        showNetError();
                                                    }
                                                }
                                            });
                                            // Sent right after the request is queued and not after
                                            // its reply, so the WeChat check runs while the
                                            // request is still pending.
                                            mHandler.sendEmptyMessage(9);
                                        } else if (payId == 2) {//支付宝
                                            FormBody formBody = new FormBody.Builder()
                                                    .add("user_id", useId)
                                                    .add("oid", order_id)
                                                    .add("banben", Common.getVerName(CommfitOrderWxSuccessActivity.this))
                                                    .build();
                                            pool.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        final String json = Okhttputils.getInstance().Post(NetRequestUrl.PayWays, formBody);
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                Message message = new Message();
                                                                message.obj = json;
                                                                message.what = 13;
                                                                mHandler.sendMessage(message);
                                                            }
                                                        });

                                                        // The reply's "sign" string is the full Alipay order
                                                        // info; message 6 starts the SDK payment with it.
                                                        String orderinfo = JSONObject.parseObject(json).getString("sign");
                                                        Message message = new Message();
                                                        message.obj = orderinfo;
                                                        message.what = 6;
                                                        mHandler.sendMessage(message);
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                        showNetError();
                                                    }
                                                }
                                            });
                                        }//余额
                                        else if (payId == 3 || payId == 4 || payId == 5) {
                                            // Ids 3, 4 and 5 all check first whether a payment
                                            // password exists.
                                            ThreadPool pools = new ThreadPool();
                                            pools.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Only the "has_pay_psw" flag of the order list
                                                    // reply is used; message 3 decides which dialog to
                                                    // show from it.
                                                    FormBody body = new FormBody.Builder()
                                                            .add("user_id", useId)
                                                            .add("status", "1")
                                                            .build();
                                                    try {
                                                        String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.orderList, body);
                                                        String has_pay_psw = JSONObject.parseObject(jsonString).getString("has_pay_psw");
                                                        Message message = new Message();
                                                        message.what = 3;
                                                        message.obj = has_pay_psw;
                                                        mHandler.sendMessage(message);

                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                        showNetError();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                                paymentadapter.notifyDataSetChanged();
                            }
                        }
                    });
                    break;
                case 5:

                    // PayResult wraps the map that payV2 returned.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签

                    String resultStatus = payResult.getResultStatus();
                    Log.e("返回的状态", resultStatus);
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(CommfitOrderWxSuccessActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        intent = new Intent(CommfitOrderWxSuccessActivity.this, OrderPayGoneActivity.class);
                        intent.putExtra("orderid", order_id);
                        intent.putExtra("money", price);
                        intent.putExtra("order_sn", sn);
                        // The id "2" is written directly here because this path is always Alipay,
                        // whereas message 1 forwards the payid field.
                        intent.putExtra("payid", "2");
                        startActivity(intent);
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        Toast.makeText(CommfitOrderWxSuccessActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 6:
                    // This local shadows the field of the same name.
                    String orderinfo = (String) msg.obj;
                    if (StringIsEmpty.isNotEmpty(orderinfo)) {
                        // payV2 waits until the payment ends, so it runs on its own thread and
                        // sends its result map back as message 5.
                        final Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(CommfitOrderWxSuccessActivity.this);

                                // The true argument asks the SDK to show its loading indicator.
                                Map<String, String> result = alipay.payV2(orderinfo, true);

                                Message msg = new Message();
                                msg.what = 5;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        // 在子线程中调用支付
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        // An empty order string starts no payment and only shows a wait toast.
                        Toast.makeText(CommfitOrderWxSuccessActivity.this, "请等待", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 9:
                    // Only warns when WeChat can't pay; the request itself is sent from
                    // PaymentData.
                    startWeiXinPay();
                    break;
                case 7:
                    // windowD is the popup from the latest pay-button click.
                    windowD.dismiss();
                    AppToast.makeToast(CommfitOrderWxSuccessActivity.this, "请等待,正在请求数据");
                    break;
                case 8:
                    // Shown for a rejected new selection or a network failure during selection;
                    // the popup stays open so the user can pick again.
                    AppToast.makeShortToast(CommfitOrderWxSuccessActivity.this, "选择支付方式失败,请重新选择");
                    break;
            }
        }
    };
    PayDialog payDialog;
    /**
     * Set on each pay-button click to the popup's list.
     */
    ListView paymentLv;
    int paymentid;
    /**
     * Points at the hint view of the latest PayDialog; it stays null until message 3 shows one.
     */
    TextView password_hint;
    /**
     * Replaced on each pay-button click; messages 7 and the network-failure path dismiss it.
     */
    PopupWindow windowD;

    @Override
    public int setLayout() {
        return R.layout.commfitorder_success;
    }

    @Override
    public void inItView() {
        // Must come before any use of the injected views below.
        ButterKnife.inject(this);
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        intance = this;
        // initView has to run first, because it fills the order fields and opens
        // mySharedPreferences, which initData, the useId read and TextViewInput depend on.
        initView();
        initData();
        useId = mySharedPreferences.getString("useid", "");

        TextViewInput();
        // Each tap requests the method list and builds a new popup, so the list and its handlers
        // are rebuilt every time.
        nowPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // "act" set to "paylist" asks for the payment methods that are available for this
                // order.
                FormBody formBody = new FormBody.Builder()
                        .add("user_id", useId)
                        .add("oid", order_id)
                        .add("act", "paylist")
                        .build();
                final ThreadPool pool = new ThreadPool();
                pool.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, formBody);
                            String paylist = JSONObject.parseObject(jsonString).getString("paylist");
                            List<PaymentBean.PaylistBean> list = new ArrayList<>();
                            // The parsed list is handed to message 4, which runs on the main
                            // thread and attaches it to the popup list.
                            list = JSONArray.parseArray(paylist, PaymentBean.PaylistBean.class);
                            Message message = new Message();
                            message.what = 4;
                            message.obj = list;
                            mHandler.sendMessage(message);
                        } catch (IOException e) {
                            e.printStackTrace();
                            showNetError();
                            // On a network failure the popup is closed on the main thread; the
                            // null check covers a failure that happens before windowD is assigned.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (windowD != null) {
                                        windowD.dismiss();
                                    }
                                }
                            });
                        }
                    }
                });
                // The popup is built on the main thread while the request runs, so it is open
                // before message 4 fills it.
                View viewpopu = getLayoutInflater().inflate(R.layout.payment_popu, null);
                paymentLv = (ListView) viewpopu.findViewById(R.id.payment_lv);


                windowD = new PopupWindow(viewpopu, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                windowD.setFocusable(true);
                windowD.setOutsideTouchable(false);
                // A background drawable is set so the focusable popup can be dismissed by the back
                // key.
                windowD.setBackgroundDrawable(new BitmapDrawable());
                LinearLayout llGv = (LinearLayout) viewpopu.findViewById(R.id.bg_ll);
                // The content area is opaque white, while the outer layout gets a semi-transparent
                // dark fill that dims the screen behind it.
                llGv.setBackgroundDrawable(new ColorDrawable(Color.argb(0xff, 0xff, 0xff, 0xff)));
                RelativeLayout ll = (RelativeLayout) viewpopu.findViewById(R.id.ll_payment);
                ll.getBackground().setAlpha(1);
                ColorDrawable dw = new ColorDrawable(0x80000000);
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
                        Intent intent = new Intent(CommfitOrderWxSuccessActivity.this, CommconQueContentActivity.class);
                        intent.putExtra("id", "72");
                        startActivity(intent);
                    }
                });

                // Anchored to the clicked view's window at the bottom and centred horizontally,
                // with no offset.
                windowD.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


            }
        });
    }

    private void TextViewInput() {
        // Example: when the screen is opened without "json", sn, price and kefu are all null, so
        // these labels first read "null" and are then replaced below from the "zongprice", "sn"
        // and "tel" extras.
        orderSn.setText("订单编号 : " + sn);
        orderMoney.setText(price + "元");
        bohaoTel.setText("客服电话 : " + kefu);
        // The fallback applies only when all three are null; if just one is null, it stays as
        // "null" in its label.
        if (sn == null && price == null && kefu == null) {
            Intent intent = getIntent();
            orderMoney.setText(intent.getStringExtra("zongprice") + "元");
            orderSn.setText("订单编号: " + intent.getStringExtra("sn"));
            // Unlike the line above, the phone number is shown without the label prefix in the
            // fallback.
            bohaoTel.setText(intent.getStringExtra("tel"));
        }

    }

    private void initView() {
        // With no "json" extra, every order field stays null and nothing is written to
        // preferences.
        String json = getIntent().getStringExtra("json");
        mySharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        if (StringIsEmpty.isNotEmpty(json)) {

            sn = JSONObject.parseObject(json).getString("sn");
            price = JSONObject.parseObject(json).getString("price");
            order_id = JSONObject.parseObject(json).getString("order_id");
            payname = JSONObject.parseObject(json).getString("payname");
            kefu = JSONObject.parseObject(json).getString("kefu");
            uvid = JSONObject.parseObject(json).getString("uvid");
            payid = JSONObject.parseObject(json).getString("pay_id");

            // Stores the order number, amount and id under "ordersn", "money" and "orderid" in the
            // "user" preferences; commit writes them synchronously.
            editor = mySharedPreferences.edit();
            editor.putString("ordersn", sn);
            editor.putString("money", price);
            editor.putString("orderid", order_id);
            editor.commit();
        }
    }

    private void initData() {
        // A uvid of "-1" in the order JSON marks the coupon as expired.
        if ("-1".equals(uvid)) {
            orderUvid.setText("(优惠券已失效)");
        }
    }

    /**
     * Shows only an alert when WeChat can't pay; it does nothing when payment is supported.
     */
    private void startWeiXinPay() {

        // PAY_SUPPORTED_SDK_INT 为支持支付的最低微信版本
        boolean result = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        if (result == false) {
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

    @OnClick(R.id.bohao_rl)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // Dials the customer-service number read from the order JSON.
        intent.setData(Uri.parse("tel:" + kefu));
        // Without the CALL_PHONE permission it only asks for it and returns, so the call starts
        // from here only once the permission is already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 123);
            return;
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if no newer instance has replaced it.
        if (intance == this) {
            intance = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes this screen and consumes the key; every other key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
