/*
 * Shows an order's amount and number and lets the user pay it through Alipay or WeChat. onCreate
 * stores the order id, amount and order number from the launching intent in the "user"
 * preferences, reads the user id and order id back, and starts fetching the Alipay order string.
 * Choosing a method, by its row or its checkbox, can swap the confirm button's listener for one
 * that pays with that method. Network work runs on pool threads, and results reach the main thread
 * through mHandler, whose message codes each fill one field. onResp turns a WeChat payment
 * response into a toast.
 */
package garneTix.allorder;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.example.nuantong.nuantongapp.ActivityUtilsKeyBord;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

import utils.Okhttputils;
import utils.PayResult;
import utils.StatusBarCompat;

/**
 * Acts as its own click listener only for the back row, and as the WeChat event handler through
 * onReq and onResp.
 */
public class MyOrderPayActivity extends AutoLayoutActivity implements IWXAPIEventHandler ,View.OnClickListener{
    public static int temp =-1;
    /**
     * Flipped after every onResume, so successive resumes pass false, true, false and so on to
     * StatusBarCompat.
     */
    private boolean isHide = false;
    /**
     * Created once in onCreate and used both for the WeChat support check and to send the built
     * PayReq.
     */
    private IWXAPI api;

    @InjectView(R.id.order_pay_back)
    RelativeLayout orderPayBack;
    @InjectView(R.id.confirm_payment)
    RelativeLayout confirmPayment;
    @InjectView(R.id.zhifubao_appliy)
    CheckBox zhifubaoAppliy;
    @InjectView(R.id.checkbox_WxApply)
    CheckBox checkboxWxApply;
    @InjectView(R.id.Zfb_rl)
    RelativeLayout Zfb;
    @InjectView(R.id.Wx_rl)
    RelativeLayout Wxrl;
    @InjectView(R.id.tv_money)
    TextView tvMoney;
    @InjectView(R.id.tv_orSN)
    TextView tvSN;

    SharedPreferences.Editor editor;
    SharedPreferences mySharedPreferences;
    /**
     * User id read from the "useid" preference, or "" when none is stored; both fetch methods send
     * no request while it is empty.
     */
    String useidT;
    String ordersn;
    String money;
    /**
     * Starts as the "orderid" extra but is then replaced by the stored preference value, which
     * equals the extra when one was given and otherwise is whatever order id was stored last.
     */
    private String orderid;
    String orderinfo;
    /**
     * appId through timeStamp are the six WeChat order values; each is filled by its own handler
     * code from 5 to 10, and isWxPayReady needs all six non-empty before a PayReq is sent.
     */
    String appId;
    String partnerId;
    String prepayId;
    String nonceStr;
    String sign;
    String timeStamp;
    /**
     * Last errCode of a payment response that onResp handled.
     */
    int errcode;
    /**
     * Built during construction on the main thread, so handleMessage runs there too; background
     * threads hand results over by sending messages, and each code writes exactly one field or,
     * for code 1, shows the Alipay outcome.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case 1:
                    // msg.obj is the map that payV2 returned on the pay thread; PayResult reads
                    // the status and result out of it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.i("Tsg", "ssatus》》》"+resultStatus+"info"+"》》"+resultInfo);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(MyOrderPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MyOrderPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;

                case 12:
                    // Holds the Alipay order string from initAlipayOrderInfo. It stays null until
                    // that request returns, and confirm asks for it again while it is empty.
                    orderinfo = (String) msg.obj;
                    break;
               //微信支付
                case 5:
                    // Codes 5 to 10 arrive one at a time from initWxApply, so for a short while
                    // only some of the six fields are set and isWxPayReady still reports false.
                    prepayId = (String) msg.obj;
                    break;
                case 6:
                    partnerId = (String) msg.obj;
                    break;
                case 7:
                    appId = (String) msg.obj;
                    break;
                case 8:
                    sign = (String) msg.obj;
                    break;
                case 9:
                    timeStamp = (String) msg.obj;
                    break;
                case 10:
                    nonceStr = (String) msg.obj;
                    break;



                default:
                    break;
            }
        }
    };



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_pay);
        ButterKnife.inject(this);
        ActivityUtilsKeyBord.getNavigationBarSize(this);

        Intent intent = getIntent();
        orderid = intent.getStringExtra("orderid");
        // Each extra that is present is written to the "user" preferences with commit, which
        // writes synchronously, so the value is stored before it is read back a few lines below.
        if (orderid!=null){
            mySharedPreferences = getSharedPreferences("user",MODE_PRIVATE);
            editor = mySharedPreferences.edit();
            editor.putString("orderid",orderid);
            editor.commit();
            Log.i("tsg","orderid  editor>>>" + orderid);
        }
        money = intent.getStringExtra("money");
        if (money!=null){
            mySharedPreferences = getSharedPreferences("user",MODE_PRIVATE);
            editor = mySharedPreferences.edit();
            editor.putString("money",money);
            editor.commit();
        }
        ordersn = intent.getStringExtra("order_sn");
        if (ordersn!=null){
            mySharedPreferences = getSharedPreferences("user",MODE_PRIVATE);
            editor = mySharedPreferences.edit();
            editor.putString("ordersn",ordersn);
            editor.commit();
        }


        tvMoney.setText("¥"+money);
        tvSN.setText(intent.getStringExtra("order_sn"));
        Map<String,String > map = new HashMap<>();

        //从SharedPreferences中获取用户id和订单id
        SharedPreferences sp = getSharedPreferences("user",MODE_PRIVATE);
        //用户id
        useidT = sp.getString("useid","");
        // Reading orderid back from preferences lets a launch without the "orderid" extra reuse
        // the id stored by an earlier launch.
        orderid = sp.getString("orderid","");

        //微信支付
        api = WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID");
        // Computed once here and captured by the row and checkbox listeners; when it is false,
        // choosing WeChat only ticks the box and leaves the confirm button's listener unchanged.
        boolean isPaySupported =  api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        orderPayBack.setOnClickListener(this);

        // Fetching the Alipay order string now means orderinfo is usually filled before the user
        // confirms; if either id is empty this call does nothing.
        initAlipayOrderInfo();

        Log.i("Tsg","orderid》》"+orderid+"money"+money+"ordersn"+ordersn);

        // Both boxes start unticked, so until a method is chosen the confirm button only shows the
        // "choose a payment method" toast set further down.
        zhifubaoAppliy.setChecked(false);
        checkboxWxApply.setChecked(false);
        //支付宝支付
        Zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhifubaoAppliy.setChecked(true);
                checkboxWxApply.setChecked(false);
                confirmPayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without an order string the tap only starts another fetch and returns;
                        // the user has to tap confirm again once code 12 has filled orderinfo.
                        if (TextUtils.isEmpty(orderinfo)){
                            Toast.makeText(MyOrderPayActivity.this,"获取订单中...",Toast.LENGTH_SHORT).show();
                            initAlipayOrderInfo();
                            return;
                        }
                        // payV2 blocks until the Alipay flow ends, so it runs on a fresh thread
                        // and the resulting map goes to mHandler as code 1 for the toast on the
                        // main thread.
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask aliPay = new PayTask(MyOrderPayActivity.this);
                                Map<String,String> map = aliPay.payV2(orderinfo,true);
                                Log.i("msp",map.toString());

                                Message message = new Message();
                                message.what = 1;
                                message.obj= map;
                                mHandler.sendMessage(message);
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                        Log.i("tagss","支付宝支付");
                        zhifubaoAppliy.setChecked(true);

                    }
                });

            }
        });
        //微信支付
        Wxrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When WeChat pay is supported, tapping the row also starts the WeChat order fetch
                // at once, so the six fields may be ready by the first confirm.
                checkboxWxApply.setChecked(true);
                zhifubaoAppliy.setChecked(false);
                if (isPaySupported){
                    initWxApply();
                    confirmPayment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // startWeiXinPay only shows a dialog when WeChat is unsupported and
                            // does not stop this handler. If some field is still empty the tap
                            // refetches and returns; otherwise the PayReq is built from the
                            // current fields while a fresh fetch runs in the background and later
                            // overwrites them.
                            Toast.makeText(MyOrderPayActivity.this,"获取订单中...",Toast.LENGTH_SHORT).show();
                            startWeiXinPay();
                            if (!isWxPayReady()){
                                initWxApply();
                                return;
                            }
                            initWxApply();
                            PayReq request = new PayReq();
                            request.appId = appId;
                            request.partnerId = partnerId;
                            request.prepayId = prepayId;
                            // "Sign=WXPay" is the fixed package value that the WeChat app payment
                            // request carries.
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = nonceStr;
                            request.timeStamp = timeStamp;
                            request.sign = sign;
                            api.sendReq(request);
                        }
                    });
                }



            }
        });









        //选择支付方式
        confirmPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zhifubaoAppliy.isChecked()||checkboxWxApply.isChecked()){

                }else{
                    Toast.makeText(MyOrderPayActivity.this,"请选择支付方式",Toast.LENGTH_SHORT).show();
                }
            }
        });
        //选择支付宝支付方式
        zhifubaoAppliy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled when onClick runs, so isChecked gives the new
                // state; unticking it leaves the confirm listener as it was.
                if (zhifubaoAppliy.isChecked()){
                    checkboxWxApply.setChecked(false);
                    confirmPayment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same flow as the Alipay row: an empty order string triggers a
                            // refetch and a retry by the user, otherwise payV2 runs on its own
                            // thread and reports back through code 1.
                            if (TextUtils.isEmpty(orderinfo)){
                                Toast.makeText(MyOrderPayActivity.this,"获取订单中...",Toast.LENGTH_SHORT).show();
                                initAlipayOrderInfo();
                                return;
                            }
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask aliPay = new PayTask(MyOrderPayActivity.this);
                                    Map<String,String> map = aliPay.payV2(orderinfo,true);
                                    Log.i("msp",map.toString());

                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj= map;
                                    mHandler.sendMessage(message);
                                }
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                            Log.i("tagss","支付宝支付");
                            zhifubaoAppliy.setChecked(true);

                        }
                    });

                }

            }
        });
        //选择微信支付方式
        checkboxWxApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkboxWxApply.isChecked()){
                    zhifubaoAppliy.setChecked(false);

                    // Like the WeChat row, a ticked box with WeChat supported starts the fetch and
                    // installs the paying confirm listener; without support the listener stays
                    // unchanged.
                    if (isPaySupported){
                        initWxApply();
                        confirmPayment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(MyOrderPayActivity.this,"获取订单中...",Toast.LENGTH_SHORT).show();
                                startWeiXinPay();
                                if (!isWxPayReady()){
                                    initWxApply();
                                    return;
                                }
                                initWxApply();
                                PayReq request = new PayReq();
                                request.appId = appId;
                                request.partnerId = partnerId;
                                request.prepayId = prepayId;
                                request.packageValue = "Sign=WXPay";
                                request.nonceStr = nonceStr;
                                request.timeStamp = timeStamp;
                                request.sign = sign;
                                api.sendReq(request);
                            }
                        });
                    }



                    checkboxWxApply.setChecked(true);
                }
            }
        });
    }

    //微信支付请求下单
    private void initWxApply() {
        // Requests the WeChat order values for the current user and order on a pool thread, then
        // hands each value to the main thread.
        ThreadPool pool = new ThreadPool();
        // The request is sent only when both ids are non-null and non-empty; otherwise nothing
        // happens and no message is shown, so confirm keeps finding the fields empty.
        if (!"".equals(useidT)&&!"".equals(orderid)&&useidT!=null&&orderid!=null&&
                !TextUtils.isEmpty(orderid)&&!TextUtils.isEmpty(useidT)){
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    FormBody body = new FormBody.Builder()
                            .add("user_id",useidT)
                            .add("order_id",orderid).build();
                    try {
                        String json = Okhttputils.getInstance().Post("https://app.shop.example/api/wxpay/index.php",body);
                        Log.i("Tagsss","json"+json);
                        // Declared final so the main-thread runnables below can read the parsed
                        // object.
                        final JSONObject object = JSONObject.parseObject(json);


                        // Each value is read on the main thread and sent to mHandler, so its field
                        // is set on a later turn of the message loop, in the order of codes 10, 9,
                        // 8, 7, 6, 5.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String nonceStr = object.getString("noncestr");
                                Log.i("Tagsss","nonceStr"+nonceStr);
                                Message message = new Message();
                                message.what = 10;
                                message.obj = nonceStr;
                                mHandler.sendMessage(message);

                            }
                        });
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String timeStampT = object.getString("timestamp");
                                Log.i("Tagsss","timeStamp"+timeStampT);
                                Message message = new Message();
                                message.what = 9;
                                message.obj = timeStampT;
                                mHandler.sendMessage(message);
                            }
                        });
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String signT = object.getString("sign");
                                Log.i("Tagsss","sign"+signT);
                                Message message = new Message();
                                message.what = 8;
                                message.obj = signT;
                                mHandler.sendMessage(message);
                            }
                        });
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String appIdT = object.getString("appid");
                                Log.i("Tagsss","appId"+appIdT);
                                Message message = new Message();
                                message.what = 7;
                                message.obj = appIdT;
                                mHandler.sendMessage(message);
                            }
                        });
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String partnerIdT = object.getString("partnerid");
                                Log.i("Tagsss","partnerId"+partnerIdT);
                                Message message = new Message();
                                message.what = 6;
                                message.obj = partnerIdT;
                                mHandler.sendMessage(message);
                            }
                        });
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String prepayIdT = object.getString("prepayid");
                                Log.i("Tagsss","prepayId"+prepayIdT);

                                Message message = new Message();
                                message.what = 5;
                                message.obj = prepayIdT;
                                mHandler.sendMessage(message);
                            }
                        });



                    } catch (IOException e) {
                        // When the network call fails, the WeChat fields are cleared and the user
                        // is told, so the next confirm requests them again.
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                appId = partnerId = prepayId = nonceStr = sign = timeStamp = null;
                                Toast.makeText(MyOrderPayActivity.this,"网络异常,请稍后重试",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                }
            });
        }
    }






    /**
     *
     * 支付宝支付：获取订单信息
     * */
    private void initAlipayOrderInfo() {
        // Fetches the Alipay order string for the current user and order on a pool thread and
        // delivers it to orderinfo as handler code 12; it sends nothing when either id is empty.
        ThreadPool pool = new ThreadPool();
        if (!"".equals(useidT)&&!"".equals(orderid)&&useidT!=null&&orderid!=null&&
                !TextUtils.isEmpty(orderid)&&!TextUtils.isEmpty(useidT)){
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    FormBody body = new FormBody.Builder()
                            .add("user_id",useidT)
                            .add("order_id",orderid).build();
                    try {
                        String json = Okhttputils.getInstance().Post("https://app.shop.example/api/alipay2/amount.php",body);
                        Log.i("Tsg",">>>>>>>"+json);
                        JSONObject object = JSONObject.parseObject(json);
                        // The whole order string later handed to payV2 comes from the response's
                        // "sign" key.
                        String orderInfo = object.getString("sign");

                        Log.i("Tagsss","Json"+orderInfo);
                        // Sending from the pool thread works because mHandler is bound to the main
                        // looper, where the field is then assigned.
                        Message message = new Message();
                        message.what = 12;
                        message.obj = orderInfo;
                        mHandler.sendMessage(message);

                    } catch (IOException e) {
                        // On failure orderinfo stays unset and the user is told; confirm asks again.
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MyOrderPayActivity.this,"网络异常,请稍后重试",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back row uses this listener; it opens AllorderActivity and finishes this
        // screen, the same as the hardware back key.
        switch (v.getId()){
            case R.id.order_pay_back:
                Intent intent = new Intent(this,AllorderActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

//微信支付
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of any type other than 5 are ignored. For type 5 the errCode is stored, and 0,
        // -1 and -2 each show a toast; any other code shows nothing.
        if (baseResp.getType()==5){
            errcode = baseResp.errCode;
            switch (baseResp.errCode){

                case 0:
                    Toast.makeText(this,"支付成功",Toast.LENGTH_SHORT).show();
                    break;

                case -1:
                    Toast.makeText(this,"id错误",Toast.LENGTH_SHORT).show();
                    break;

                case  -2:
                    Toast.makeText(this,"用户取消",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    private boolean isWxPayReady() {
        // True only when all six WeChat values are non-empty; after a failed fetch clears them, or
        // while codes 5 to 10 are still arriving, it returns false.
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(partnerId) && !TextUtils.isEmpty(prepayId)
                && !TextUtils.isEmpty(nonceStr) && !TextUtils.isEmpty(timeStamp) && !TextUtils.isEmpty(sign);
    }

    private void startWeiXinPay() {
        // Repeats the support check at confirm time and, when WeChat cannot pay, shows a dialog
        // telling the user to pick another method; the dialog's button only dismisses it.
        boolean isPaySupported =  api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        if(!isPaySupported){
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
    //物理返回键

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key like the back row and returns true, so the key is consumed and the
        // default back handling does not run; other keys fall through to the superclass.
        if (keyCode== KeyEvent.KEYCODE_BACK){
            Intent intent = new Intent(this,AllorderActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the current isHide and then flips it, so the first resume passes false and the
        // next passes true.
        StatusBarCompat.translucentStatusBar(this,isHide);
        isHide = !isHide;
    }


}
