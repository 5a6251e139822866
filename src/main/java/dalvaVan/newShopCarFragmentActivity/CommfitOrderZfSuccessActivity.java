/*
 * Shows a just-submitted order ready for payment and, for Alipay orders, carries out the payment.
 * The order arrives as one JSON string extra, which initView parses, displays and caches in the
 * "user" preferences. Tapping pay posts the order to the pay-ways endpoint on a pool thread. When
 * pay_id is "2", the response's sign is handed to PayTask on a second thread, and the result comes
 * back to the main thread through mHandler, which opens OrderPayGoneActivity on success. The
 * call-service row dials the service number, and the back key's behaviour depends on the "flag"
 * extra.
 */
package dalvaVan.newShopCarFragmentActivity;

import Keys.NetRequestUrl;

import Service.Common;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.MainActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;

import utils.Okhttputils;
import utils.PayResult;

/***
 * 提交订单成功后支付的界面
 */

public class CommfitOrderZfSuccessActivity extends BaseCommActivity {
    @InjectView(R.id.order_sn)
    TextView orderSn;
    @InjectView(R.id.order_money)
    TextView orderMoney;
    @InjectView(R.id.pay_ways)
    TextView payWays;
    @InjectView(R.id.now_pay)
    ImageView nowPay;
    @InjectView(R.id.bohao_tel)
    TextView bohaoTel;

    /**
     * Like the other order strings below, this is filled from the "json" extra in initView and is
     * null until initView has run.
     */
    String sn;
    String price;
    String order_id;
    String payname;
    String useId;
    SharedPreferences mySharedPreferences;
    SharedPreferences.Editor editor;
    String has_paypsw;
    /**
     * Holds the raw response text of the pay-ways post; it is written from the pool thread.
     */
    String json;
    @InjectView(R.id.bohao_rl)
    LinearLayout bohaoRl;
    public static final int REQUEST_CODE_CALL_PHONE = 123;
    public static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 125;
    /**
     * These two flags make onResume request each permission at most once per activity instance,
     * because coming back from the permission dialog resumes the activity again.
     */
    private boolean callPermissionAsked;
    private boolean storagePermissionAsked;
    String kefu;
    @InjectView(R.id.order_uvid)
    TextView orderUvid;
    String uvid;
    //支付宝返回结果的标志
    private static final int SDK_PAY_FLAG = 1;
    //支付宝返回的字符串信息
    String orderinfo;
    //支付方式的id
    String payid;
    /**
     * Holds the most recently initialised instance; it is assigned in initView.
     */
    public static CommfitOrderZfSuccessActivity intance = null;


    @Override
    public int setLayout() {
        return R.layout.commfitorder_success;
    }

    @Override
    public void inItView() {
        // Injection must come first because initView writes to the injected TextViews.
        ButterKnife.inject(CommfitOrderZfSuccessActivity.this);
        initView();
        TextViewInput();
        // The cache is written after initView so that sn, price and order_id already hold their
        // parsed values; commit writes synchronously. useId is read back from the same file under
        // "useid", with an empty string if it was never stored.
        mySharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        editor = mySharedPreferences.edit();
        editor.putString("ordersn", sn);
        editor.putString("money", price);
        editor.putString("orderid", order_id);
        editor.commit();
        useId = mySharedPreferences.getString("useid", "");
        //支付点击事件
        nowPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The body is built at click time from the current useId and order_id plus the
                // app's version name.
                FormBody formBody = new FormBody.Builder()
                        .add("user_id", useId)
                        .add("oid", order_id)
                        .add("banben", Common.getVerName(CommfitOrderZfSuccessActivity.this))
                        .build();
                // payV2 blocks until the Alipay flow ends, so this runnable must run off the main
                // thread. Its result map reaches the UI only through mHandler.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        //构造PayTask 对象  new 一个支付对象
                        PayTask alipay = new PayTask(CommfitOrderZfSuccessActivity.this);
                        //调用支付接口，获取支付结果
                        Map<String, String> result = alipay.payV2(orderinfo, true);
                        //构造new Message 对象 携带数据what=1,obj=result
                        Message msg = new Message();
                        // SDK_PAY_FLAG (1) is the only what value that mHandler acts on.
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        //传递结果,调用handleMessage方法
                        mHandler.sendMessage(msg);
                    }
                };
                // The thread is created here but only started inside the pool task, after
                // orderinfo has been set.
                Thread payThread = new Thread(payRunnable);
                ThreadPool pool = new ThreadPool();
                pool.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Post declares IOException, which is caught below to show a
                            // network-error toast.
                            json = Okhttputils.getInstance().Post(NetRequestUrl.PayWays, formBody);
                            // Only pay_id "2" takes the Alipay path. For any other id, the
                            // response is just kept in json and the tap does nothing more.
                            if ("2".equals(payid)) {
                                JSONObject jsonobject = JSONObject.parseObject(json);
                                // Because orderinfo is assigned before payThread.start, the pay
                                // thread is guaranteed to see this value.
                                orderinfo = jsonobject.getString("sign");
                                // 拿到订单信息后线程开始执行
                                payThread.start();
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            // The toast is posted to the UI thread because this code runs on a
                            // pool thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(CommfitOrderZfSuccessActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });


            }
        });

    }

    private void TextViewInput() {
    }

    /**
     * Each field is parsed out of the same "json" extra. For example, price "12.50" displays as
     * "12.50元" and kefu becomes the dial target.
     */
    private void initView() {
        intance = this;
        Intent intent = getIntent();
        String json = intent.getStringExtra("json");
        sn = JSONObject.parseObject(json).getString("sn");
        price = JSONObject.parseObject(json).getString("price");
        order_id = JSONObject.parseObject(json).getString("order_id");
        payname = JSONObject.parseObject(json).getString("payname");
        kefu = JSONObject.parseObject(json).getString("kefu");
        uvid = JSONObject.parseObject(json).getString("uvid");
        payid = JSONObject.parseObject(json).getString("pay_id");
        has_paypsw = JSONObject.parseObject(json).getString("has_pay_psw");
        orderSn.setText("订单编号 : " + sn);
        orderMoney.setText(price + "元");
        payWays.setText("支付方式 : " + payname);
        bohaoTel.setText("客服电话 : " + kefu);

        // Only the value "-1" adds the expired-coupon note; any other uvid leaves orderUvid with
        // its layout text.
        if ("-1".equals(uvid)) {
            orderUvid.setText(" (优惠券已失效)");
        }


    }

    /**
     * If CALL_PHONE is not granted, this requests it and returns without dialing. Nothing in this
     * class dials after a later grant, so the user must tap again.
     */
    @OnClick(R.id.bohao_rl)
    public void onViewClicked() {
        Intent TelIntent = new Intent();
        TelIntent.setAction("android.intent.action.CALL");
        TelIntent.setData(Uri.parse("tel:" + kefu));
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_CALL_PHONE);
            return;
        }
        startActivity(TelIntent);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runtime requests run only on API 23 and up. The storage permission is requested only
        // once the call permission is already granted, and each request happens at most once per
        // instance.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            int callPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (callPhonePermission != PackageManager.PERMISSION_GRANTED) {
                if (!callPermissionAsked) {
                    callPermissionAsked = true;
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CALL_PHONE},
                            REQUEST_CODE_CALL_PHONE);
                }

            } else {
                int writePermission = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (!storagePermissionAsked && writePermission != PackageManager.PERMISSION_GRANTED) {
                    storagePermissionAsked = true;
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
            }
            }
        }

    }

//点击物理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The "flag" extra defaults to 0. Flag 100 only finishes this screen, while 99 and 11
        // start MainActivity with flag 2 or 11 and finish both this screen and the MainActivity
        // held in _instance, if any. Any other flag, including a missing one, still consumes the
        // back press and does nothing, because true is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int flag = getIntent().getIntExtra("flag", 0);
            if (flag == 100) {
                finish();
            } else if (flag == 99) {
                Intent intent = new Intent(CommfitOrderZfSuccessActivity.this, MainActivity.class);
                intent.putExtra("flag", 2);
                startActivity(intent);
                finish();
                if (MainActivity._instance != null) {
                    MainActivity._instance.finish();
                }
            }else if(flag == 11){
                Intent intent = new Intent(CommfitOrderZfSuccessActivity.this, MainActivity.class);
                intent.putExtra("flag", 11);
                startActivity(intent);
                finish();
                if (MainActivity._instance != null) {
                    MainActivity._instance.finish();
                }
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * handler 处理返回的数据
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The Handler is created while the activity is constructed on the main thread, so
            // handleMessage runs there and may show toasts and start activities.
            switch (msg.what){
                case SDK_PAY_FLAG:
                    PayResult payresult =new PayResult((Map<String, String>) msg.obj);
                    payresult.getResult();
                    //resultStatus 支付宝官方文档返回的状态码
                    String resultstatus = payresult.getResultStatus();
                    Log.e("返回的状态",resultstatus);
                    if(TextUtils.equals(resultstatus, "9000")){
                        Toast.makeText(CommfitOrderZfSuccessActivity.this,"支付成功",Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(CommfitOrderZfSuccessActivity.this,OrderPayGoneActivity.class);
                        intent.putExtra("orderid", order_id);
                        intent.putExtra("money",price);
                        intent.putExtra("order_sn",sn);
                        startActivity(intent);
                        finish();
                    }else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        Toast.makeText(CommfitOrderZfSuccessActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

}
