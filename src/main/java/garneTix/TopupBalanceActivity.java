/*
 * Lets a user pick a top-up amount and a payment method, then starts the payment. On init it reads
 * the saved user id and the "type" extra, and RequestData posts them to the server on a pool
 * thread. The reply reaches mHandler as message 4 (password flag and point balance), message 1
 * (amount list) and message 0 (payment methods), which fill the grid and the list. The top-up
 * button needs a selected amount id and a payment id. Ids "1" and "2" post an order and pass the
 * returned signature to the WeChat or Alipay SDK, and id "4" pays from the point balance through a
 * password dialog. Worker threads report back through numbered messages that mHandler handles on
 * the main thread.
 */
package garneTix;

import Keys.NetRequestUrl;

import adapter.topUpAdapter.TopUpBaseAdapter;
import adapter.topUpAdapter.TopUpBean;
import adapter.topUpAdapter.TopUpPayWaysAdapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import garneTix.pwd.ForGotPaymentPwdActivity;
import garneTix.pwd.SetPaymentPwdActivity;
import garneTix.pwd.TopUpSuccessActivity;

import okhttp3.FormBody;

import dalvaVan.PayDialog;

import utils.AppToast;
import utils.MD5PwdUtils;
import utils.Okhttputils;
import utils.PayResult;

import view.widget.PayPwdEditText;

public class TopupBalanceActivity extends BaseCommActivity {
    @Override
    public int setLayout() {
        return R.layout.top_up_balance;
    }

    @InjectView(R.id.topUp_back)
    RelativeLayout topUpBack;
    @InjectView(R.id.topUp_gv)
    GridView topUpGv;
    @InjectView(R.id.list_pay)
    ListView listPay;
    @InjectView(R.id.now_topUp)
    ImageView nowTopUp;
    /**
     * Adapter over topUplist. It is rebuilt in message 1 and refreshed after a grid tap changes
     * the check flags.
     */
    TopUpBaseAdapter adapter;
    TopUpPayWaysAdapter adapterPay;
    Intent intent;
    ThreadPool pool;
    String useid;
    private LinearLayout loginDialog;
    private AlertDialog.Builder builder;
    /**
     * Static reference to the most recently initialized instance, assigned in inItView.
     */
    public static TopupBalanceActivity intance = null;
    /**
     * Replaced wholesale by the list from message 1. Grid tap positions index into it, so it must
     * be the same list the adapter shows.
     */
    private List<TopUpBean.DataBean> topUplist = new ArrayList<>();
    private List<TopUpBean.PayBean> payList = new ArrayList<>();
    @InjectView(R.id.topUp_protocol)
    TextView topUpProtocol;
    /**
     * Id of the chosen amount. It stays null until a grid tap, and the top-up button refuses to
     * proceed while it is empty.
     */
    String priceid;
    /**
     * Id of the chosen payment method. It selects the branch on top-up: "1" is WeChat, "2" is
     * Alipay and "4" is point balance.
     */
    String payId;
    /**
     * Taken from the launching intent. "2" makes RequestData send shop_id with type "1"; any other
     * value is sent as the type unchanged.
     */
    String type;
    AlertDialog dialog;
    /**
     * Point balance from message 4. Message 5 compares it with price before offering the password
     * dialog.
     */
    double point;
    /**
     * Holds one entry per failed password reply from message 7. Its size decides when the reset
     * hint appears.
     */
    private List<String> listError = new ArrayList<>();
    private IWXAPI api;
    TextView password_hint;
    /**
     * 0 means no payment password is set yet, so message 5 shows a setup prompt instead of the
     * password dialog.
     */
    int has_psw;
    PayDialog payDialog;
    /**
     * Price of the selected amount. It is shown in the password dialog and checked against point.
     */
    double price;

    @Override
    public void inItView() {
        // Must run before the listeners below, because they dereference the injected views.
        ButterKnife.inject(this);
        intance = this;
        pool = new ThreadPool();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // An empty string is used when no id is saved, and it is still sent as user_id.
        SharedPreferences useids = getSharedPreferences("user", MODE_PRIVATE);
        useid = useids.getString("useid", "");
        intent = getIntent();
        type = intent.getStringExtra("type");
        // Runs asynchronously. Until the user taps an amount and a method, priceid and payId stay
        // null, so the button only shows a reminder.
        RequestData();
        // Keeps a single selection: every flag is cleared, then the tapped one is set. For
        // example, tapping position 2 leaves only item 2 checked and takes priceid and price from
        // it.
        topUpGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (TopUpBean.DataBean bean : topUplist) {
                    bean.setIscheck(false);
                }
                topUplist.get(position).setIscheck(true);
                priceid = topUplist.get(position).getId();
                price = topUplist.get(position).getPrice();
                adapter.notifyDataSetChanged();

            }
        });
        // Same single-choice rule for payment methods: payId comes from the tapped row and only
        // that row stays checked.
        listPay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                payId = payList.get(position).getId();
                for (TopUpBean.PayBean bean : payList) {
                    bean.setIschecked(false);
                }
                payList.get(position).setIschecked(true);
                adapterPay.notifyDataSetChanged();
            }
        });
        nowTopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is checked before the method, so with neither chosen only the amount
                // reminder appears.
                if (!StringIsEmpty.isNotEmpty(priceid)) {
                    AppToast.makeShortToast(TopupBalanceActivity.this, "请选择充值面额");
                    return;
                } else if (!StringIsEmpty.isNotEmpty(payId)) {
                    AppToast.makeShortToast(TopupBalanceActivity.this, "请选择支付方式");
                    return;
                } else {
                    // Both SDK payments share the same order request; only the parsing of the
                    // reply differs.
                    if ("1".equals(payId) || "2".equals(payId)) {
                        FormBody body1 = new FormBody.Builder()
                                .add("user_id", useid)
                                .add("act", "refillyue")
                                .add("yueid", priceid)
                                .add("pay_id", payId)
                                .build();
                        pool.submit(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Post blocks until the server replies, which is why this runs
                                    // on the pool thread.
                                    String json = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, body1);
                                    if ("1".equals(payId)) {
                                        //微信支付
                                        JSONObject jsonsing = JSONObject.parseObject(json);
                                        // For WeChat the reply carries the prepay fields inside
                                        // the "sign" object, and each one is copied into the
                                        // PayReq below.
                                        JSONObject sign = jsonsing.getJSONObject("sign");
                                        String appId = sign.getString("appid");
                                        String string = sign.getString("noncestr");
                                        String partnerId = sign.getString("partnerid");
                                        String prepayId = sign.getString("prepayid");
                                        String timestamp = sign.getString("timestamp");
                                        String signXi = sign.getString("sign");
                                        // Message 3 runs startWeiXinPay on the main thread, which
                                        // only warns when the installed WeChat cannot pay. The
                                        // same support check here decides whether a request is
                                        // actually sent.
                                        mHandler.sendEmptyMessage(3);
                                        // getWXAppSupportAPI reports the API level of the
                                        // installed WeChat app. A level below
                                        // PAY_SUPPORTED_SDK_INT means pay requests are not
                                        // supported.
                                        boolean isPaySupported = api.getWXAppSupportAPI()>= Build.PAY_SUPPORTED_SDK_INT;
                                        if (isPaySupported == true) {

                                            // WXPayEntryActivity is opened with flag 2 before the
                                            // pay request is sent.
                                            Intent intentToFenQi = new Intent(TopupBalanceActivity.this, WXPayEntryActivity.class);
                                            intentToFenQi.putExtra("flag", 2);
                                            startActivity(intentToFenQi);
                                            PayReq payReq = new PayReq();
                                            payReq.appId = appId;
                                            payReq.partnerId = partnerId;
                                            payReq.prepayId = prepayId;
                                            payReq.packageValue = "Sign=WXPay";
                                            payReq.nonceStr = string;
                                            payReq.timeStamp = timestamp;
                                            payReq.sign = signXi;
                                            api.sendReq(payReq);

                                        }

                                    } else if ("2".equals(payId)) {
                                        //支付宝支付
                                        JSONObject jsonSale2 = JSONObject.parseObject(json);
                                        // For Alipay, "sign" holds the whole order string that is
                                        // handed to payV2.
                                        final String orderinfo = jsonSale2.getString("sign");
                                        // payV2 blocks until the Alipay flow ends, so it runs on
                                        // its own thread, and its result map is posted as message
                                        // 2.
                                        Runnable payRunnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                PayTask alipay = new PayTask(TopupBalanceActivity.this);
                                                Map<String, String> result = alipay.payV2(orderinfo, true);
                                                Message msg = new Message();
                                                msg.what = 2;
                                                msg.obj = result;
                                                mHandler.sendMessage(msg);
                                            }
                                        };

                                        Thread payThread = new Thread(payRunnable);
                                        payThread.start();
                                    }

                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // A network failure while posting the order is reported
                                    // through showNetError.
                                    showNetError();
                                }
                            }
                        });
                    } else if ("4".equals(payId)) {
                    // Point payment sends no request yet. Message 5 checks the balance and
                    // password state on the main thread first.
                    mHandler.sendEmptyMessage(5);
                    }

                }
            }
        });
        topUpProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The protocol text opens a content page with a fixed id "45" and flag 2.
                Intent intentNo = new Intent(TopupBalanceActivity.this, CommconQueContentActivity.class);
                intentNo.putExtra("id", "45");
                intentNo.putExtra("flag", 2);
                startActivity(intentNo);
            }
        });
    }

    private void RequestData() {
        FormBody body;
        ThreadPool pool = new ThreadPool();
        // Shop top-ups add shop_id from the intent and always send type "1".
        if ("2".equals(type)) {
            String shopid = intent.getStringExtra("shop_id");
            body = new FormBody.Builder()
                    .add("user_id", useid)
                    .add("act", "chongyue")
                    .add("type", "1")
                    .add("shop_id", shopid)
                    .build();

        } else {
            body = new FormBody.Builder()
                    .add("user_id", useid)
                    .add("act", "chongyue")
                    .add("type", type)
                    .build();
        }

        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {

                    // One reply carries has_psw, point, the "data" amount list and the "pay"
                    // method list, and each is parsed separately below.
                    final String json = Okhttputils.getInstance().Post(NetRequestUrl.Userslanding, body);
                    // The raw reply goes to message 4, which reads the password flag and the point
                    // balance.
                    TopupBalanceActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.obj = json;
                            message.what = 4;
                            mHandler.sendMessage(message);
                        }
                    });
                    final String goods = JSONObject.parseObject(json).getString("data");
                    List<TopUpBean.DataBean> listData = new ArrayList<>();
                    listData = JSONArray.parseArray(goods, TopUpBean.DataBean.class);
                    // An empty amount list posts nothing, which leaves the grid without an
                    // adapter.
                    if(listData.size()!=0){
                    Message message = new Message();
                    message.what = 1;
                    message.obj = listData;
                    mHandler.sendMessage(message);}
                    TopupBalanceActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The payment methods are parsed on the main thread and then delivered
                            // as message 0.
                            String pay = JSONObject.parseObject(json).getString("pay");
                            List<TopUpBean.PayBean> listPay = new ArrayList<>();
                            listPay = JSONArray.parseArray(pay, TopUpBean.PayBean.class);
                            Message message = new Message();
                            message.obj = listPay;
                            message.what = 0;
                            mHandler.sendMessage(message);
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                    showNetError();
                }
            }
        });
    }

    /**
     * Created in a field initializer while the activity is constructed on the main thread, so it
     * uses that thread's looper. Every case below may therefore touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //支付方式数据获取
                    payList = (List<TopUpBean.PayBean>) msg.obj;
                    adapterPay = new TopUpPayWaysAdapter(TopupBalanceActivity.this, payList);
                    listPay.setAdapter(adapterPay);
                    break;
                case 1:
                    //充值面额数据获取
                    topUplist = (List<TopUpBean.DataBean>) msg.obj;
                    adapter = new TopUpBaseAdapter(topUplist, TopupBalanceActivity.this);
                    topUpGv.setAdapter(adapter);
                    break;
                case 2:
                    // PayResult wraps the map returned by payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.e("返回的状态", resultStatus);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the success screen opens and this activity finishes, so going
                        // back skips the top-up page.
                        Intent intent = new Intent(TopupBalanceActivity.this, TopUpSuccessActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        Toast.makeText(TopupBalanceActivity.this, "充值失败", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 3:
                    // This only shows a warning when WeChat cannot pay. The request itself is sent
                    // from the worker thread.
                    startWeiXinPay();
                    break;

                case 4:
                    String json = (String) msg.obj;
                    JSONObject jsonObject = JSONObject.parseObject(json);
                    // Both values come from the top level of the same reply that RequestData
                    // parsed for the lists.
                    has_psw = jsonObject.getInteger("has_psw");
                    point = jsonObject.getDouble("point");
                    break;
                case 5:
                    // Only a strictly larger price is rejected. With price 50.0 and point 30.0 the
                    // toast shows; with price 30.0 and point 30.0 the payment goes ahead.
                    if(price>point){
                        AppToast.makeShortToast(TopupBalanceActivity.this,"您的信用币余额不足,请选择其他支付方式");
                    }else{
                        builder = new AlertDialog.Builder(TopupBalanceActivity.this);
                        if (has_psw == 0) {
                            // No password is set, so a prompt is inflated whose button cancels
                            // this dialog and opens SetPaymentPwdActivity with has_paypsw "0".
                            loginDialog = (LinearLayout) getLayoutInflater().inflate(R.layout.first_pwd, null);
                            ImageView ImmediatelySet = (ImageView) loginDialog.findViewById(R.id.Immediately_set);
                            ImmediatelySet.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.cancel();
                                    Intent intent = new Intent(TopupBalanceActivity.this, SetPaymentPwdActivity.class);
                                    intent.putExtra("has_paypsw", "0");
                                    intent.putExtra("flag", 2);
                                    startActivity(intent);
                                }
                            });
                            builder.setView(loginDialog);
                            dialog = builder.create();
                            dialog.show();
                            // Because the dialog is not cancelable, the set-password button is its
                            // only exit.
                            dialog.setCancelable(false);
                        } else {
                            // The password dialog shows the price as a double plus the currency
                            // text, for example 30.0 is shown as "30.0元".
                            payDialog = new PayDialog(TopupBalanceActivity.this);
                            payDialog.show();
                            TextView Price_Tv = (TextView) payDialog.findViewById(R.id.price_Tv);
                            Price_Tv.setText(price + "元");
                            ImageView Close = (ImageView) payDialog.findViewById(R.id.close_pwd);
                            final PayPwdEditText ppepwd = (PayPwdEditText) payDialog.findViewById(R.id.ppe_pwd_order);
                            password_hint = (TextView) payDialog.findViewById(R.id.password_hint);
                            final ImageView payment = (ImageView) payDialog.findViewById(R.id.payment);
                            TextView Forget_the_payment_password = (TextView) payDialog.findViewById(R.id.Forget_the_payment_password);
                            // Close and the forgot-password link are the ways out besides paying,
                            // since back and outside taps are ignored.
                            payDialog.setCancelable(false);

                            Close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    payDialog.cancel();
                                }
                            });
                            Forget_the_payment_password.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intentFor = new Intent(TopupBalanceActivity.this, ForGotPaymentPwdActivity.class);
                                    intentFor.putExtra("flag", 1);
                                    startActivity(intentFor);
                                }
                            });
                            // The payment button only gets its listener once password entry has
                            // finished. Each later finish replaces that listener, and the password
                            // is read when the button is clicked.
                            ppepwd.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                                @Override
                                public void onFinish(String str) {
                                    payment.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // This is the same order request as the SDK payments,
                                            // plus the MD5 of the entered password as psw.
                                            FormBody body_n = new FormBody.Builder()
                                                    .add("user_id", useid)
                                                    .add("act", "refillyue")
                                                    .add("yueid", priceid)
                                                    .add("pay_id", payId)
                                                    .add("psw", MD5PwdUtils.string2MD5(ppepwd.getPwdText().toString()))
                                                    .build();
                                            pool.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        String buyjson = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, body_n);
                                                        // Status 1 means the payment was accepted and goes
                                                        // to message 6. Any other status sends the server's
                                                        // msg text to message 7.
                                                        int state = JSONObject.parseObject(buyjson).getInteger("status");
                                                        if (state == 1) {
                                                            Message message = new Message();
                                                            message.obj = buyjson;
                                                            message.what = 6;
                                                            mHandler.sendMessage(message);
                                                        } else {
                                                            String msg = JSONObject.parseObject(buyjson).getString("msg");
                                                            Message message = new Message();
                                                            message.what=7;
                                                            message.obj = msg;
                                                            mHandler.sendMessage(message);
                                                        }

                                                    } catch (IOException e) {
                                                        // On a network failure the stack trace is printed
                                                        // and no message is sent, so the dialog stays open.
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }
                                    });

                                }
                            });

                        }
                    }

                    break;
                case 6:
                    // A successful point payment closes the dialog and the activity.
                    payDialog.cancel();
                    finish();
                    break;
                case 7:
                    String  msgError=(String)msg.obj;
                    // Each failed attempt is recorded. For example, on the third wrong password
                    // the size reaches 3 and the hint changes to suggest a reset; it keeps that
                    // text on later failures.
                    listError.add(msgError);
                    AppToast.makeShortToast(TopupBalanceActivity.this,msgError);
                    if (listError.size() >= 3) {
                        password_hint.setText("您已输错多次,建议您重置密码");
                    }
                    break;

            }

        }
    };
    /**
     * Only warns the user when the installed WeChat cannot handle pay requests, and does nothing
     * otherwise.
     */
    private void startWeiXinPay() {
        boolean isPaySupported = api.getWXAppSupportAPI()>= Build.PAY_SUPPORTED_SDK_INT;
        if (isPaySupported == false) {
            final android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(this, 3);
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
     * The injector also binds this method to the back view through its debouncing listener. It
     * leaves without starting any payment.
     */
    @OnClick(R.id.topUp_back)
    public void onViewClicked() {
        finish();
    }
}
