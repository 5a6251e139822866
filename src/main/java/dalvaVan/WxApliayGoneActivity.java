/*
 * Shows the screen reached after a WeChat payment and lets the user order the same items again.
 * inItView binds views, reads the stored user id, parses the JSON passed in the launching intent
 * for order id, price and order number, and shows them with the current local time. The back area,
 * the hardware back key and a successful pay-again request all return to MainActivity and close
 * both this screen and the MainActivity held in _instance. Pay-again posts a form on a pool
 * thread, and any failure message is sent as what 1 to a main-thread handler that toasts it.
 */
package dalvaVan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.MainActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;

import okhttp3.FormBody;

import utils.AppToast;
import utils.Okhttputils;

/**
 * 微信支付成功之后跳转的界面,再次支付功能
 *
 */
public class WxApliayGoneActivity extends BaseCommActivity {
    @InjectView(R.id.zhifu_gone_back)
    RelativeLayout zhifuGoneBack;
    @InjectView(R.id.ll_wxTest)
    LinearLayout ll_wxTest;
    @InjectView(R.id.tv_sn2)
    TextView Tvsn;
    @InjectView(R.id.again_payment)
    RelativeLayout confirmpayment;
    @InjectView(R.id.textview_money2)
    TextView tvMoney;
    String useid;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_name)
    TextView tvName;
    String orderid;
    String money;
    String ordersn;

    @Override
    public int setLayout() {
        return R.layout.order_paygonewx;
    }

    @Override
    public void inItView() {
        ButterKnife.inject(this);
        // useid is an empty string when nothing is stored, and is then sent as-is in the pay-again
        // form.
        SharedPreferences sp = this.getSharedPreferences("user",MODE_PRIVATE);
        useid = sp.getString("useid", "");
        //接收微信支付结果
        String WxJson = getIntent().getStringExtra("json");
        // The launching intent must carry a "json" extra with order_id, price and sn keys; each
        // missing key leaves its field null.
        JSONObject objCan = JSONObject.parseObject(WxJson);
        orderid = objCan.getString("order_id");
        money = objCan.getString("price");
        ordersn = objCan.getString("sn");
        //获取当前的年月日
        Time t = new Time();
        t.setToNow();
        int year = t.year;
        // Time.month is zero-based, so one is added; March gives 2 + 1 = 3.
        int month = t.month + 1;
        int date = t.monthDay;
        int hour = t.hour;
        int minute = t.minute;
        int second = t.second;
        // Parts are not zero-padded, so 9:05:03 is shown as 9:5:3.
        tvTime.setText(year + "年" + month + "月" + date + "日   " + hour + ":" + minute + ":" + second);
        // The payment line is only filled when price was present, while the order number is set
        // either way.
        if (money != null) {
            //支付方式
            tvMoney.setText("微信支付:" + money);
        }
        //订单号
        Tvsn.setText(ordersn);
    }

    @OnClick({R.id.zhifu_gone_back, R.id.again_payment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zhifu_gone_back:
                Intent intent = new Intent(WxApliayGoneActivity.this, MainActivity.class);

                // The flag extra is 1 when going back here and on the back key, and 3 after a
                // successful re-order.
                intent.putExtra("flag", 1);
                startActivity(intent);
                finish();
                // A fresh MainActivity has just been requested, so the instance held in _instance
                // is finished as well.
                if (MainActivity._instance != null) {
                    MainActivity._instance.finish();
                }
                break;
            case R.id.again_payment:
                // The request runs off the main thread; a new pool object is made on each click.
                ThreadPool pool = new ThreadPool();
                pool.submit(new Runnable() {
                    @Override
                    public void run() {
                        FormBody body = new FormBody.Builder()
                                .add("user_id", useid)
                                .add("act", "zaimai")
                                .add("oid", orderid)
                                .build();
                        String urlCart = "https://app.shop.example/api/order.php";
                        try {
                            String jsonCart = Okhttputils.getInstance().Post(urlCart, body);
                            // The response must be a JSON object with an integer status; 1 means
                            // success, any other value shows msg to the user.
                            Integer status = JSONObject.parseObject(jsonCart).getInteger("status");
                            String msg = JSONObject.parseObject(jsonCart).getString("msg");
                            if (1 == status) {
                                //操作成功后返回主页
                                Intent intent1 = new Intent(WxApliayGoneActivity.this, MainActivity.class);
                                intent1.putExtra("flag", 3);
                                startActivity(intent1);
                                finish();
                                if (MainActivity._instance != null) {
                                    MainActivity._instance.finish();
                                }
                            } else {
                                // This code runs on a pool thread, so the toast is handed to the
                                // main-thread handler instead of being shown here.
                                Message message = new Message();
                                message.what = 1;
                                message.obj = msg;
                                handler.sendMessage(message);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A network failure reuses message 1 with a fixed text so the handler
                            // shows it the same way.
                            Message message = new Message();
                            message.what = 1;
                            message.obj = "网络异常,请稍后重试";
                            handler.sendMessage(message);
                        }
                    }
                });
                break;
        }

    }

    /**
     * Created while the activity is built on the main thread, so it runs there; only what 1 is
     * handled, by toasting the string in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String msgG = (String) msg.obj;
                    AppToast.makeShortToast(WxApliayGoneActivity.this.getApplicationContext(), msgG);
                    break;
            }
        }
    };

    //按回退键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = true;
        // The back key behaves like the back area, flag 1 included, and consumes the event; every
        // other key gets the default handling.
        if (keyCode == event.KEYCODE_BACK) {
            Intent intent1 = new Intent(WxApliayGoneActivity.this, MainActivity.class);

            intent1.putExtra("flag", 1);
            startActivity(intent1);
            finish();
            if (MainActivity._instance != null) {
                MainActivity._instance.finish();
            }
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
}
