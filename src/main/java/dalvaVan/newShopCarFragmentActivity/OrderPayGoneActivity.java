/*
 * Shows the confirmation after an order is paid, with the current device time, amount,
 * payment-method label and order number taken from intent extras. The back row and the back key
 * close the screen. The buy-again row posts the order id with act "zaimai" on a pool thread. It
 * then either opens the shopping-cart screen or shows the server's message, or a network-error
 * text, through handler on the main thread.
 */
package dalvaVan.newShopCarFragmentActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.NewShopCarActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;

import okhttp3.FormBody;

import utils.AppToast;
import utils.Okhttputils;

/***
 * 订单支付完成后的界面
 *
 */
public class OrderPayGoneActivity extends BaseCommActivity {

    @InjectView(R.id.tv_sn)
    TextView Tvsn;
    @InjectView(R.id.zhifu_gone_back)
    RelativeLayout zhifuGoneBack;

    @InjectView(R.id.again_payment)
    RelativeLayout confirmpayment;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.textview_money)
    TextView tvMoney;
    @InjectView(R.id.text_payways)
    TextView tvPayWays;

    /**
     * useid comes from the "user" preferences and is sent with the buy-again post; orderid is set
     * from the intent extra in inItView.
     */
    private String useid;
    private String money;
    private String orderid;


    @Override
    public int setLayout() {
        return R.layout.order_paygone;
    }

    @Override
    public void inItView() {
        // Injection must happen before any TextView is touched below.
        ButterKnife.inject(this);
        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
        useid = preferences.getString("useid", "");
        // This stored value is replaced by the "money" intent extra further down, so it is never
        // displayed.
        money = preferences.getString("money","");
        // Time.month is zero-based, hence the +1. Fields are not zero-padded, so 9:05:03 shows as
        // "9:5:3".
        Time t = new Time();
        t.setToNow();
        int year = t.year;
        int month = t.month+1;
        int date = t.monthDay;
        int hour = t.hour;
        int minute = t.minute;
        int second = t.second;
        tvTime.setText(year+"年"+month+"月"+date+"日   "+hour+":"+minute+":"+second);
        Intent intent = getIntent();
        money = intent.getStringExtra("money");
        String payid = intent.getStringExtra("payid");
        // Each branch sets two views, and the null check guards only the amount line, so the
        // method label is set even without a money extra. A payid other than "2", "3" or "4", or a
        // missing one, leaves both views unchanged.
        if("2".equals(payid)){
            if(money != null)
                tvMoney.setText("支付宝支付:"+"¥"+money);
                tvPayWays.setText("支付宝");
        }else if("3".equals(payid)){
            if(money != null)
                tvMoney.setText("余额支付:"+"¥"+money);
                tvPayWays.setText("余额");
        }else if("4".equals(payid)){
            if(money != null)
                tvMoney.setText("信用币支付:"+"¥"+money);
                tvPayWays.setText("信用币");
        }
        orderid = intent.getStringExtra("orderid");
        Tvsn.setText(intent.getStringExtra("order_sn"));

    }

    @OnClick({R.id.zhifu_gone_back, R.id.again_payment})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.zhifu_gone_back:
                finish();
                break;

            case R.id.again_payment:
                // The post runs on a pool thread because network calls cannot run on the main
                // thread.
                ThreadPool pool = new ThreadPool();
                pool.submit(new Runnable() {
                    @Override
                    public void run() {
                        FormBody body = new FormBody.Builder().add("user_id", useid)
                                .add("act", "zaimai")
                                .add("oid", orderid)
                                .build();
                        try {
                            String jsonString =
                                    Okhttputils.getInstance().Post("http://app.heating-shop.example/api/order.php", body);
                            JSONObject jsonObject = JSONObject.parseObject(jsonString);
                            int status = jsonObject.getInteger("status");
                            String msg = jsonObject.getString("msg");
                            // Status 1 opens NewShopCarActivity straight from the worker thread.
                            // Any other status sends the server's msg to handler with what 1, so
                            // it appears as a toast.
                            if (1==status){
                                Intent intent = new Intent(OrderPayGoneActivity.this,NewShopCarActivity.class);
                                startActivity(intent);
                            }else {
                                Message message = new Message();
                                message.what=1;
                                message.obj = msg;
                                handler.sendMessage(message);

                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            // Network failure reuses the same what value, so both error kinds go
                            // through the single toast branch.
                            handler.obtainMessage(1, "网络连接失败，请稍后重试").sendToTarget();
                        }

                    }
                });


                break;
        }

    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Created on the main thread during construction, so the toast is shown there. Only
            // what 1 is handled.
            switch (msg.what){
                case 1:
                    String msgG = (String) msg.obj;
                    AppToast.makeShortToast(OrderPayGoneActivity.this,msgG);
                    break;
            }
        }
    };

    //点击物理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always just finishes this screen, whatever the flag extra holds.
            getIntent().getIntExtra("flag", 0);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
