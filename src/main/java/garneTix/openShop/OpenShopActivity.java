/*
 * Confirms the purchase of shop services and carries the resulting order through payment. On start
 * it posts the user id to the buy-card endpoint and passes amount, total, password flag and goods
 * list to mhandler, the main-thread Handler that every asynchronous step reports to by message
 * code. A tap on open, with the agreement box ticked, either reuses the last order id or submits
 * the services with the renewal and reminder flags, uploads the photos passed in, and opens a
 * popup of payment methods for that order. Choosing a method records it on the server and then
 * pays through WeChat, Alipay or the payment password. A confirmed payment opens
 * OpenPaySuccessActivity and closes this screen.
 */
package garneTix.openShop;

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
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import beanUtils.openShop.CommitPayBean;
import beanUtils.openShop.OpenShopBean;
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
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import fragments.StringIsEmpty;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneTix.CommconQueContentActivity;
import garneTix.pwd.ForGotPaymentPwdActivity;
import garneTix.pwd.SetPaymentPwdActivity;

import okhttp3.FormBody;

import registerUi.NotPassComInfoActivity;

import dalvaVan.PayDialog;

import utils.AppToast;
import utils.MD5PwdUtils;
import utils.Okhttputils;
import utils.PayResult;

import view.widget.PayPwdEditText;

/**
 * 确认申请开通
 */

public class OpenShopActivity extends BaseCommActivity {
    /**
     * The nine annotated views stay null until ButterKnife.inject in onCreate fills them through
     * the generated injector.
     */
    @InjectView(R.id.open_back)
    RelativeLayout openBack;
    @InjectView(R.id.money_content)
    TextView moneyContent;
    @InjectView(R.id.open_lv)
    ListView openLv;
    @InjectView(R.id.Automatic_renewal_Checkbox)
    CheckBox AutomaticRenewalCheckbox;
    @InjectView(R.id.Remind_before_service_Checkbox)
    CheckBox RemindBeforeServiceCheckbox;
    @InjectView(R.id.service_agreement)
    TextView serviceAgreement;
    @InjectView(R.id.check_argee)
    CheckBox checkArgee;
    @InjectView(R.id.total_price)
    TextView totalPrice;
    @InjectView(R.id.Immediately_opened)
    TextView ImmediatelyOpened;
    /**
     * WeChat API handle created in inItView. The WeChat branch of the payment flow and
     * startWeiXinPay both read its supported API level from it.
     */
    private IWXAPI api;
    /**
     * Goods from the load response, replaced by message 4. Each open tap builds BrandMap from it,
     * so while it is still empty the buyservice request carries an empty data array.
     */
    List<OpenShopBean.GoodsBean> list = new ArrayList<>();
    /**
     * Layout of the set-password prompt, inflated again each time message 7 reports flag 0.
     */
    private LinearLayout loginDialog;
    /**
     * Assigned only when a payment item is tapped. Message 7's no-password branch shows its dialog
     * through it, so that branch depends on a prior item tap.
     */
    private AlertDialog.Builder builder;
    AlertDialog dialog;
    /**
     * Reused by messages 13 and 14 to open the success screen.
     */
    Intent intent;
    String user_id;
    /**
     * Created in inItView and used by the load request and the buyservice request. The other steps
     * create their own ThreadPool.
     */
    ThreadPool pool;
    /**
     * Hint line inside the password dialog. It is assigned only when message 7 builds that dialog,
     * and message 0 rewrites it after repeated failures.
     */
    TextView password_hint;
    PayDialog payDialog;
    /**
     * Payment popup, rebuilt on each open tap. Message 9 dismisses it once a payment method has
     * been accepted.
     */
    PopupWindow windowD;
    /**
     * auto and remind are 1 while their boxes are checked and 0 otherwise, set by the listeners
     * from onCreate. Each open tap copies their current values into the beans it creates.
     */
    int auto;
    int remind;
    /**
     * Total from the load response, set by message 5. The password dialog shows it as the amount
     * due.
     */
    String zongprice;
    /**
     * Services for the next buyservice request, keyed by goods id. Two goods with the same id
     * leave only the later one.
     */
    private HashMap<String, CommitPayBean> BrandMap = new HashMap<>();
    /**
     * One (auto, remind) pair per open tap, never cleared here. Only the last two entries matter:
     * they decide whether the existing order can be reused.
     */
    private List<CommitPayBean> listJson = new ArrayList<>();
    /**
     * Every failed password reply adds one entry. From the third entry on, message 0 also changes
     * the dialog hint to suggest a reset.
     */
    private List<String> listError = new ArrayList<>();
    /**
     * Payment methods for the current order, replaced by message 8. The item click flips their
     * select flags locally before the server answers.
     */
    private List<PaymentBean.PaylistBean> paylistBeen = new ArrayList<>();
    /**
     * ListView inside the payment popup. It is set on each open tap before any message 6 or 8
     * caused by that tap is handled.
     */
    ListView paymentLv;
    /**
     * Set when a payment item is tapped. Per PaymentData, 1 is WeChat, 2 is Alipay and 3 to 5 use
     * the payment password. The worker thread uses the id captured at that tap, not this field.
     */
    int paymentid;
    String Wxjson;
    File file1, file2, file3, file4, file5;
    /**续费选项是否改变的判断值*/
    int i = 0;
    /**提醒更改判断值*/
    int j = 0;
    /**服务订单ID*/
    String order_id;
    /**当前实例*/
    public static OpenShopActivity intance = null;
    /**   支付宝支付信息*/
    String zfJson;

    @Override
    public int setLayout() {
        return R.layout.confirm_opening;
    }

    /**
     * Reads the extras, then fetches the shop-opening quote on pool. The worker posts four
     * runnables to the main thread, and each sends one message. Because both queues are first in,
     * first out, mhandler handles 3, 5, 7 and then 4. On IOException only the stack trace is
     * printed and the screen stays unfilled.
     */
    @Override
    public void inItView() {
        //初始化微信支付
        api = WXAPIFactory.createWXAPI(OpenShopActivity.this, "WECHAT_APP_ID");
        Intent intent = getIntent();
        // Points the static intance at this activity so other screens can reach it.
        intance = this;

        user_id = intent.getStringExtra("user_id");
        // The company photos handed on by NotPassComInfoActivity (flag 10/11); none from the "my" tab.
        file1 = (File) intent.getSerializableExtra("file1");
        file2 = (File) intent.getSerializableExtra("file2");
        file3 = (File) intent.getSerializableExtra("file3");
        file4 = (File) intent.getSerializableExtra("file4");
        file5 = (File) intent.getSerializableExtra("file5");
        pool = new ThreadPool();
        //获取开通店铺的信息
        final FormBody formBody = new FormBody.Builder()
                .add("act", "buykaidian")
                .add("user_id", user_id)
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, formBody);
                    // amount, zongprice and has_pay_psw are read on the worker thread, and this
                    // local zongprice shadows the field, which only message 5 sets. The goods
                    // array is parsed later, on the main thread, in the fourth runnable.
                    String amount = JSONObject.parseObject(json).getString("amount");
                    final String zongprice = JSONObject.parseObject(json).getString("zongprice");
                    final String has_pay_psw = JSONObject.parseObject(json).getString("has_pay_psw");
                    /** 此处进行返回数据的获取*/
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Message message = Message.obtain();
                            message.what = 3;
                            message.obj = amount;
                            mhandler.sendMessage(message);
                        }
                    });
                    /**合计价格*/
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Message message = Message.obtain();
                            message.what = 5;
                            message.obj = zongprice;
                            mhandler.sendMessage(message);
                        }
                    });
                    /**判断是否有支付密码*/
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Message message = Message.obtain();
                            message.what = 7;
                            message.obj = has_pay_psw;
                            mhandler.sendMessage(message);
                        }
                    });
                    /** 服务列表,用于给适配器提供数据*/
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This parse runs inside the last posted runnable, so message 4 is
                            // queued behind messages 3, 5 and 7 and the list arrives last.
                            String goods = JSONObject.parseObject(json).getString("goods");
                            List<OpenShopBean.GoodsBean> jLList = new ArrayList<OpenShopBean.GoodsBean>();
                            jLList = JSONArray.parseArray(goods, OpenShopBean.GoodsBean.class);
                            Message message = Message.obtain();
                            message.what = 4;
                            message.obj = jLList;
                            mhandler.sendMessage(message);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Main-thread dispatcher for every asynchronous result. Codes: 0 password error, 2 plain
     * notice, 3 amount, 4 goods, 5 total, 6 order id, 7 password flag, 8 payment methods, 9
     * payment starting, 10 selection failed, 11 WeChat unsupported, 12 Alipay order string, 13
     * password payment done, 14 Alipay result. Created without a Looper argument while the
     * activity is built, it binds to the main thread's Looper.
     */
    private Handler mhandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // listError only grows, so the count covers every failed password reply on
                    // this screen. For example, after the third wrong password its size is 3 and
                    // the hint switches. Every later failure keeps that text.
                    String errorMsg = (String) msg.obj;
                    listError.add(errorMsg);
                    AppToast.makeShortToast(OpenShopActivity.this, errorMsg);
                    if (listError.size() >= 3) {
                        password_hint.setText("您已输错多次,建议您重置密码");
                    }
                    break;
                case 2:
                    String info = (String) msg.obj;
                    AppToast.makeShortToast(OpenShopActivity.this, info);
                    break;
                case 3:
                    String amout = (String) msg.obj;

                    moneyContent.setText(amout);
                    break;
                case 4:
                    // Replaces the list that open taps read from, and builds a new adapter over
                    // it.
                    list=(List<OpenShopBean.GoodsBean>)msg.obj;
                    OpenListAdapter adapter = new OpenListAdapter(list, OpenShopActivity.this);
                    openLv.setAdapter(adapter);
                    break;
                case 5:
                    zongprice = (String) msg.obj;
                    totalPrice.setText("合计:  ¥" + zongprice);
                    break;
                case 6:
                    // An order now exists. Every later step sends order_id as oid, so this
                    // assignment must happen before the payment-list request.
                    order_id = (String) msg.obj;

                    FormBody body = new FormBody.Builder()
                            .add("user_id", user_id)
                            .add("oid", order_id)
                            .add("act", "paylist")
                            .add("type","service")
                            .build();
                    // This local pool shadows the field pool, so each payment-list request runs on
                    // a new ThreadPool.
                    ThreadPool pool=new ThreadPool();
                    pool.submit(new Runnable() {
                        @Override
                        public void run() {
                            String jsonString = null;
                            try {
                                // The methods for this order come back under paylist and are sent
                                // on as message 8. An IOException leaves the popup list empty.
                                jsonString = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                                String paylist = JSONObject.parseObject(jsonString).getString("paylist");
                                List<PaymentBean.PaylistBean> list=new ArrayList<PaymentBean.PaylistBean>();
                                list = JSONArray.parseArray(paylist, PaymentBean.PaylistBean.class);
                                Message message=new Message();
                                message.what=8;
                                message.obj=list;
                                mhandler.sendMessage(message);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                case 7:
                    /**  has_paypsw 为1时显示支付密码输入框,为0时提示设置支付密码
                     */
                    final String has_paypsw = (String) msg.obj;
                    // While order_id is empty, for example when the flag comes from the load
                    // request before any order has been made, this case shows nothing. The flag
                    // only takes effect once an order exists.
                    if (StringIsEmpty.isNotEmpty(order_id)) {
                        if ("1".equals(has_paypsw)){
                            // A new dialog is built each time flag 1 arrives. It cannot be
                            // dismissed with back or an outside tap, only with the close icon or
                            // by message 13 after a successful payment.
                            payDialog = new PayDialog(OpenShopActivity.this);
                            payDialog.show();
                            TextView textViewPrice = (TextView) payDialog.findViewById(R.id.price_Tv);
                            textViewPrice.setText(zongprice+"元");
                            ImageView imageViewColse = (ImageView) payDialog.findViewById(R.id.close_pwd);
                            final PayPwdEditText ppepwd = (PayPwdEditText) payDialog.findViewById(R.id.ppe_pwd_order);
                            password_hint = (TextView) payDialog.findViewById(R.id.password_hint);
                            ImageView imageViewPayment = (ImageView) payDialog.findViewById(R.id.payment);
                            TextView textViewForgot =(TextView) payDialog.findViewById(R.id.Forget_the_payment_password);
                            payDialog.setCancelable(false);
                            //关闭密码对话框
                            imageViewColse.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    payDialog.cancel();
                                }
                            });
                            /**忘记支付密码*/
                            textViewForgot.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(OpenShopActivity.this, ForGotPaymentPwdActivity.class);
                                    intent.putExtra("flag",1);
                                    startActivity(intent);
                                }
                            });
                            //密码输入框
                            ppepwd.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                                @Override
                                public void onFinish(String str) {
                                    imageViewPayment.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            /**上送参数：user_id oid （订单ID） type psw banben */
                                                FormBody formBody = new FormBody.Builder()
                                                        .add("user_id", user_id)
                                                        .add("oid", order_id)
                                                        .add("type","service")
                                                        .add("psw", MD5PwdUtils.string2MD5(ppepwd.getPwdText().toString()))
                                                        .add("banben", Common.getVerName(OpenShopActivity.this))
                                                        .build();
                                                // The password leaves the device only as its MD5
                                                // digest, sent with the app version. Status 1 goes
                                                // to message 13 with the raw reply. Any other status
                                                // sends the server's msg to message 0, which counts
                                                // it as a failure.
                                                ThreadPool pool = new ThreadPool();
                                                pool.submit(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            String jsonStr = Okhttputils.getInstance().Post(NetRequestUrl.
                                                                    PayWays, formBody);
                                                            int status = JSONObject.parseObject(jsonStr).getInteger("status");
                                                            if (status == 1) {
                                                                Message message = new Message();
                                                                message.obj = jsonStr;
                                                                message.what = 13;
                                                                mhandler.sendMessage(message);
                                                            } else {
                                                                String errorMsg = JSONObject.parseObject(jsonStr).getString("msg");
                                                                Message message = new Message();
                                                                message.what = 0;
                                                                message.obj = errorMsg;
                                                                mhandler.sendMessage(message);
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
                            /**设置支付密码*/
                        }else if ("0".equals(has_paypsw)){
                            //没有支付密码
                            loginDialog = (LinearLayout) getLayoutInflater().inflate(R.layout.first_pwd, null);
                            // Flag 0 opens a non-cancelable prompt. Its only action closes the
                            // prompt and opens SetPaymentPwdActivity with flag 2 and the flag
                            // value. builder must already exist, and only a payment-item tap
                            // creates it.
                            ImageView ImmediatelySet= (ImageView) loginDialog.findViewById(R.id.Immediately_set);
                            ImmediatelySet.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.cancel();
                                    Intent intent= new Intent(OpenShopActivity.this, SetPaymentPwdActivity.class);
                                    intent.putExtra("has_paypsw",has_paypsw);
                                    intent.putExtra("flag",2);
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
                case 8:
                    // Each response replaces the method list. A tap acts only on items whose
                    // available is 1; any other value is ignored.
                    paylistBeen=(List<PaymentBean.PaylistBean>)msg.obj;
                    final PayMentWaysAdapter paymentadapter =new PayMentWaysAdapter(OpenShopActivity.this,paylistBeen);
                    paymentLv.setAdapter(paymentadapter);
                    paymentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                            int available = paylistBeen.get(position).getAvailable();
                            if (available==1){
                                // A fresh builder per accepted tap, kept in the field for message
                                // 7's no-password prompt.
                                builder = new AlertDialog.Builder(OpenShopActivity.this);
                                final int payId = paylistBeen.get(position).getId();
                                paymentid = payId;
                                final ThreadPool pool=new ThreadPool();
                                // This must be read before the loop below clears every select
                                // flag, because afterwards nothing records whether the tapped item
                                // was already selected before this tap.
                                final boolean wasSelected = paylistBeen.get(position).getSelect() == 1;

                                /**修改订单的支付方式
                                 上送： user_id  --> ：string
                                 oid --> ：string  订单ID
                                 act --> ：string  pay
                                 actid  --> ：string  支付方式ID
                                 type        订单类型 (service  ->服务订单)*/
                                            /**修改之前先清空重新去设置*/
                                for (PaymentBean.PaylistBean bean : paylistBeen)
                                {
                                    bean.setSelect(0);
                                }
                                // Exactly one item ends up selected locally before the server
                                // replies, and notifyDataSetChanged at the end of this handler
                                // redraws the marks right away.
                                paylistBeen.get(position).setSelect(1);
                                FormBody body = new FormBody.Builder()
                                        .add("user_id", user_id)
                                        .add("oid", order_id)
                                        .add("act", "pay")
                                        .add("actid",String.valueOf(paymentid))
                                        .add("type","service")
                                        .build();
                                // Status 1 closes the popup and starts payment. With status 0,
                                // payment still goes ahead if the tapped item was already the
                                // selected one before this tap, and falls to message 10
                                // otherwise. Any other status does nothing.
                                pool.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        String json = null;
                                        try {
                                            json = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus,body);
                                            int status = JSONObject.parseObject(json).getInteger("status");
                                            if (status == 1) {
                                                /** 修改成功后紧接着请求支付接口*/
                                                mhandler.sendEmptyMessage(9);
                                                // PaymentData runs on this worker thread and only
                                                // queues further requests, so message 9 closing the
                                                // popup and the payment requests proceed
                                                // independently.
                                                PaymentData();
                                            }else if (status==0){
                                                if (wasSelected){
                                                    mhandler.sendEmptyMessage(9);
                                                    PaymentData();
                                                }else {
                                                    mhandler.sendEmptyMessage(10);
                                                }

                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            // A network failure reports the same "choose again"
                                            // notice as a rejected change.
                                            mhandler.sendEmptyMessage(10);
                                        }
                                    }
                                    // Dispatches on the tapped item's id. Any id outside 1 to 5 does nothing.
                                    private void PaymentData(){
                                        /**** 此时支付方式Id : 微信(1) 支付宝(2) 其余(3,4,5)需输入支付密码*/
                                        if (payId == 1) {
                                            /**  1.微信支付此时上送参数:
                                             * user_id: string
                                             oid : string  订单ID
                                             type : string  支付类型  service
                                             banben: string  APP版本号 */
                                            final FormBody formBody = new FormBody.Builder()
                                                    .add("user_id", user_id)
                                                    .add("oid", order_id)
                                                    .add("type","service")
                                                    .add("banben", Common.getVerName(OpenShopActivity.this))
                                                    .build();

                                            // Reuses this tap's pool. The reply's sign object
                                            // carries every field the PayReq below needs.
                                            pool.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        String Wxjson = Okhttputils.getInstance().Post(NetRequestUrl.PayWays, formBody);
                                                        JSONObject sign = JSONObject.parseObject(Wxjson).getJSONObject("sign");
                                                        final String appId = sign.getString("appid");
                                                        final String nonceStr = sign.getString("noncestr");
                                                        final String partnerId = sign.getString("partnerid");
                                                        final String prepayId = sign.getString("prepayid");
                                                        final String timeStamp = sign.getString("timestamp");
                                                        final String signXi = sign.getString("sign");
                                                        // The support check, the activity start and sendReq
                                                        // must run on the main thread, so they are posted
                                                        // there.
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // 微信支付所需的最低SDK版本
                                                                boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
                                                                if (isPaySupported) {
                                                                    // The entry screen is started with flag 5 (its opening
                                                                    // branch) and the raw response before the request is
                                                                    // sent to WeChat.
                                                                    Intent intent =new Intent(OpenShopActivity.this, WXPayEntryActivity.class);
                                                                    intent.putExtra("flag",5);
                                                                    intent.putExtra("json",Wxjson);
                                                                    startActivity(intent);
                                                                    // packageValue is the fixed string the WeChat SDK
                                                                    // expects for app payments. The other fields are
                                                                    // taken from the server's sign object.
                                                                    PayReq request = new PayReq();
                                                                    //微信分配的公众账号ID
                                                                    request.appId = appId;
                                                                    request.partnerId = partnerId;
                                                                    request.prepayId = prepayId;
                                                                    request.packageValue = "Sign=WXPay";
                                                                    request.nonceStr = nonceStr;
                                                                    request.timeStamp = timeStamp;
                                                                    request.sign = signXi;
                                                                    api.sendReq(request);
                                                                } else {
                                                                    // When WeChat is unsupported the flow moves to
                                                                    // message 11, whose dialog asks for another method.
                                                                    mhandler.sendEmptyMessage(11);
                                                                }

                                                            }
                                                        });
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        } else if (payId == 2) {
                                            /* 2.支付宝支付此时上送参数 ----
                                              user_id: string
                                             oid : string  订单ID
                                             type : string  支付类型 service
                                             banben: string  APP版本号
                                             */
                                            final FormBody formBody = new FormBody.Builder()
                                                    .add("user_id", user_id)
                                                    .add("oid", order_id)
                                                    .add("type","service")
                                                    .add("banben", Common.getVerName(OpenShopActivity.this))
                                                    .build();
                                            pool.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        // The full reply is kept in zfJson because message
                                                        // 14 forwards it to the success screen. Only its
                                                        // sign string goes to message 12 as the Alipay order
                                                        // string.
                                                        zfJson = Okhttputils.getInstance().Post(NetRequestUrl.PayWays, formBody);
                                                        final String orderinfo = JSONObject.parseObject(zfJson).getString("sign");
                                                        Message message=new Message();
                                                        message.obj=orderinfo;
                                                        message.what=12;
                                                        mhandler.sendMessage(message);
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });

                                        } else if (payId == 3|| payId == 4 || payId == 5) {
                                            // Password methods first ask the order-list endpoint
                                            // whether a payment password exists, then reuse
                                            // message 7. Flag 1 opens the password dialog and flag
                                            // 0 the set-password prompt.
                                            final ThreadPool pools = new ThreadPool();
                                            pools.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    final FormBody body=new FormBody.Builder()
                                                            .add("user_id",user_id)
                                                            .add("status","1")
                                                            .build();
                                                    String jsonString = null;
                                                    try {
                                                        jsonString = Okhttputils.getInstance().Post(NetRequestUrl.orderList, body);
                                                        String has_paypsw=JSONObject.parseObject(jsonString).getString("has_pay_psw");
                                                        Message msg=new Message();
                                                        msg.what=7;
                                                        msg.obj=has_paypsw;
                                                        mhandler.sendMessage(msg);
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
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
                case 9:
                    // windowD is the popup from the latest open tap, which is the one holding the
                    // method list just used.
                    windowD.dismiss();
                    AppToast.makeToast(OpenShopActivity.this,"请等待,正在请求数据");
                    break;
                case 10:
                    AppToast.makeShortToast(OpenShopActivity.this,"选择支付方式失败,请重新选择");
                    break;
                case 11:
                    // startWeiXinPay repeats the support check and shows its dialog only if the
                    // check still fails.
                    startWeiXinPay();
                    break;
                case 12:
                    // orderinfo is the Alipay order string from the PayWays reply. When it is
                    // empty, only a wait notice is shown and no payment starts.
                    String orderinfo = (String) msg.obj;
                    if (StringIsEmpty.isNotEmpty(orderinfo)) {
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // 构造PayTask对象
                                PayTask alipay = new PayTask(OpenShopActivity.this);
                                // 调用支付接口，获取支付结果
                                Map<String, String> result = alipay.payV2(orderinfo, true);
                                // The result map is sent back to the main thread as message 14.
                                Message msg = new Message();
                                msg.what = 14;
                                msg.obj = result;
                                mhandler.sendMessage(msg);
                            }
                        };
                        // 支付须在子线程中调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }else {
                        Toast.makeText(OpenShopActivity.this,"请等待",Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 13:
                    // Closes the password dialog from message 7 and hands the raw reply to the
                    // success screen. Then this screen finishes, and NotPassComInfoActivity
                    // finishes too if its intance is set.
                    payDialog.cancel();
                    final String jsonStr = (String) msg.obj;
                    intent = new Intent(OpenShopActivity.this, OpenPaySuccessActivity.class);
                    intent.putExtra("json",jsonStr);
                    startActivity(intent);
                    finish();
                    if (NotPassComInfoActivity.intance!=null){
                        NotPassComInfoActivity.intance.finish();
                    }
                    break;
                case 14:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.e("返回的状态", resultStatus);
                    // 判断 resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OpenShopActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        intent = new Intent(OpenShopActivity.this, OpenPaySuccessActivity.class);
                        // zfJson, the PayWays reply saved in the Alipay branch, is what the
                        // success screen receives. Any other status only shows a failure toast and
                        // leaves this screen open for another try.
                        intent.putExtra("json",zfJson);
                        startActivity(intent);
                        finish();
                        if (NotPassComInfoActivity.intance!=null){
                            NotPassComInfoActivity.intance.finish();
                        }
                    } else {
                        // resultStatus 非9000时提示支付失败
                        Toast.makeText(OpenShopActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
    /**
     * The checkbox listeners need the fields that inject fills, so they are attached after it. The
     * boxes' starting state is never read, so auto and remind stay 0 until a box actually changes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        /**
         * 自动续费
         */
        AutomaticRenewalCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    auto = 1;
                } else {
                    auto = 0;
                }
            }
        });
        /**
         * 提醒续费
         */
        RemindBeforeServiceCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    remind = 1;
                } else {
                    remind = 0;
                }
            }
        });
    }

    /**
     * 微信版本不支持支付时提示选择其他支付方式
     */
    private void startWeiXinPay() {
        // Called from message 11. It shows a dialog with a single OK button when WeChat's
        // supported API level is below the threshold, and does nothing otherwise.
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        if (!isPaySupported) {
            final android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(this,3).setMessage("你未安装微信！请选择其他支付方式").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Back finishes the screen. The agreement link opens CommconQueContentActivity with id 82.
     * Open runs the order flow, and only when the agreement box is checked; otherwise it just
     * shows a toast.
     */
    @OnClick({R.id.open_back, R.id.service_agreement, R.id.Immediately_opened})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.open_back:
                finish();
                break;
            case R.id.service_agreement:
                Intent intent = new Intent(OpenShopActivity.this, CommconQueContentActivity.class);
                intent.putExtra("id", "82");
                startActivity(intent);
                break;
            case R.id.Immediately_opened:
                if (checkArgee.isChecked()) {
                // BrandMap is rebuilt from list on every tap, so each entry carries the auto and
                // remind values current at this tap.
                if (BrandMap!= null){BrandMap.clear();}
                        /** 投入到集合当中*/
                        for (int i = 0; i < list.size(); i++) {
                            String id = list.get(i).getId();
                            String aid = list.get(i).getSgaid();
                            BrandMap.put(String.valueOf(id), new CommitPayBean(id,
                                    aid, auto, remind));
                        }
                        /** 投入到list当中,用于判断*/
                        listJson.add(new CommitPayBean(auto, remind));
                        // listJson gains one entry per tap. On the first tap its size is 1, so i
                        // and j keep their starting value 0 and a new order is always requested.
                        // From the second tap on the last two entries are compared: with both
                        // boxes as they were on the previous tap, i and j become 2.
                        if (listJson.size() >= 2) {
                            int xufei = listJson.get(listJson.size() - 1).getXufei();
                            int xufeiT = listJson.get(listJson.size() - 2).getXufei();
                            int tixing = listJson.get(listJson.size() - 1).getTixing();
                            int tixingT = listJson.get(listJson.size() - 2).getTixing();
                            //续费的判断
                            if (xufeiT != xufei) {
                                i = 1;
                            } else if (xufeiT == xufei) {
                                i = 2;
                            }
                            //提醒的判断
                            if (tixingT != tixing) {
                                j = 1;
                            } else if (xufeiT == xufei) {
                                j = 2;
                            }
                        }

                        /*** 如果两选项都没改变就不用重新获取订单号
                         * 直接进入支付方式的获取
                         * 否则提交服务集合获取订单号:
                         * user_id 用户ID --> string
                         * act  操作  -->  string （buyservice）
                         * data --> 操作的服务集合（JSON串）*/
                        if (i == 2 && j == 2 && !TextUtils.isEmpty(order_id)) {
                            Message message = new Message();
                            message.what = 6;
                            message.obj = order_id;
                            mhandler.sendMessage(message);
                        } else {
                            // Each BrandMap value becomes one JSON object through toShopJson.
                            // HashMap iteration leaves the order of the objects in the array
                            // unspecified.
                            org.json.JSONArray mJSONArray = new org.json.JSONArray();
                            for (String key : BrandMap.keySet()) {
                                mJSONArray.put(BrandMap.get(key).toShopJson());
                            }
                            String mJsonString = mJSONArray.toString();
                            final FormBody formBody2 = new FormBody.Builder()
                                    .add("user_id", user_id)
                                    .add("act", "buyservice")
                                    .add("data", mJsonString + "")
                                    .build();
                            /**
                             * 获取订单号
                             */
                            pool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Runs on the pool from inItView. The reply's oid is the
                                        // new order. The five photo uploads start on their own
                                        // pools, and message 6 is sent without waiting for them.
                                        final String json = Okhttputils.getInstance().Post(NetRequestUrl.allClasstion, formBody2);
                                        Log.d(">>mJson", json);
                                        String oid = JSONObject.parseObject(json).getString("oid");
                                        // The application is in: its company photos go up with it.
                                        DoUpLoadInfoImg();
                                        DoUpLoadInfoImg2();
                                        DoUpLoadInfoImg3();
                                        DoUpLoadInfoImg4();
                                        DoUpLoadInfoImg5();
                                        Message message = new Message();
                                        message.what = 6;
                                        message.obj = oid;
                                        mhandler.sendMessage(message);
                                    } catch (IOException e) {
                                        // A network failure only shows a notice. The popup opened
                                        // below stays without payment methods.
                                        e.printStackTrace();
                                        Message message = new Message();
                                        message.what = 2;
                                        message.obj = "网络异常,请稍后重试";
                                        mhandler.sendMessage(message);
                                    }
                                }
                            });
                        }
                        // The popup is built and shown at once, before any reply. mhandler only
                        // runs after this method returns, so paymentLv is set by the time message
                        // 6 or 8 is handled.
                        final View viewpopu = getLayoutInflater().inflate(R.layout.payment_popu, null);
                        paymentLv = (ListView) viewpopu.findViewById(R.id.payment_lv);
                        /**
                         * 支付方式弹窗: 获取焦点  设置背景
                         */
                        windowD = new PopupWindow(viewpopu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        windowD.setFocusable(true);
                        windowD.setOutsideTouchable(false);
                        windowD.setBackgroundDrawable(new BitmapDrawable());
                        LinearLayout llGv = (LinearLayout) viewpopu.findViewById(R.id.bg_ll);
                        llGv.setBackgroundDrawable(new ColorDrawable(Color.argb(0xff, 0xff, 0xff, 0xff)));
                        RelativeLayout ll = (RelativeLayout) viewpopu.findViewById(R.id.ll_payment);
                        ll.getBackground().setAlpha(1);
                        ColorDrawable dw = new ColorDrawable(-0x80000000);
                        ll.setBackgroundDrawable(dw);
                        ImageView imageViewBack=(ImageView)viewpopu.findViewById(R.id.payment_Ivback);
                        imageViewBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                windowD.dismiss();
                            }
                        });
                        ImageView questionIv=(ImageView) viewpopu.findViewById(R.id.question_Iv);
                        questionIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(OpenShopActivity.this,CommconQueContentActivity.class);
                                intent.putExtra("id","72");
                                startActivity(intent);
                            }
                        });
                        // Shown at the bottom of the tapped view's window, centred horizontally
                        // and at full width.
                        windowD.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                    else {
                    AppToast.makeShortToast(OpenShopActivity.this,"请勾选服务协议,方可开通店铺");
                }
        }
    }

    /**
     * Uploads file1 as the multipart part upfile with act zhizhao, on its own ThreadPool. A null
     * file sends nothing, and the reply is only logged. The four methods below follow the same
     * pattern for file2 to file5, each with its own act value.
     */
    private void DoUpLoadInfoImg() {

        ThreadPool pool = new ThreadPool();


        pool.submit(new Runnable() {
            @Override
            public void run() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("act", "zhizhao");
                params.put("user_id", user_id);
                Map<String, File> files = new HashMap<String, File>();

                if (file1 != null) {

                    files.put("upfile", file1);
                    try {
                        String request = Okhttputils.postiv(NetRequestUrl.InforUploadPicture, params, files);
                        Log.i("ttttt", "sssR" + request);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                }

            }
        });
    }

    /**
     * Same upload for file2 under act mendian1, skipped when file2 is null.
     */
    private void DoUpLoadInfoImg2() {
        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("act", "mendian1");
                params.put("user_id", user_id);
                Map<String, File> files = new HashMap<String, File>();
                if (file2 != null) {
                    files.put("upfile", file2);
                    try {
                        String request = Okhttputils.postiv(NetRequestUrl.InforUploadPicture, params, files);
                        Log.i("ttttt", "sssR" + request);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

        });
    }

    /**
     * Same upload for file3 under act mendian2, skipped when file3 is null.
     */
    private void DoUpLoadInfoImg3() {
        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("act", "mendian2");
                params.put("user_id", user_id);
                Map<String, File> files = new HashMap<String, File>();
                if (file3 != null) {

                    files.put("upfile", file3);

                    try {
                        String request = Okhttputils.postiv(NetRequestUrl.InforUploadPicture, params, files);
                        Log.i("ttttt", "sssR" + request);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Same upload for file4 under act idcardback, skipped when file4 is null.
     */
    private void DoUpLoadInfoImg4() {

        ThreadPool pool = new ThreadPool();


        pool.submit(new Runnable() {
            @Override
            public void run() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("act", "idcardback");
                params.put("user_id", user_id);
                Map<String, File> files = new HashMap<String, File>();

                if (file4 != null) {


                    files.put("upfile", file4);

                    try {
                        String request = Okhttputils.postiv(NetRequestUrl.InforUploadPicture, params, files);
                        Log.i("ttttt", "sssR" + request);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                }

            }
        });
    }

    /**
     * Same upload for file5 under act idcardfront, skipped when file5 is null.
     */
    private void DoUpLoadInfoImg5() {
        ThreadPool pool = new ThreadPool();

        pool.submit(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("act", "idcardfront");
                params.put("user_id", user_id);
                Map<String, File> files = new HashMap<String, File>();
                if (file5 != null) {

                    files.put("upfile", file5);
                    try {
                        String request = Okhttputils.postiv(NetRequestUrl.InforUploadPicture, params, files);
                        Log.i("ttttt", "sssR" + request);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

        });
    }
}
