/*
 * Settings screen that routes taps to password and contract screens. Each time inItView runs, it
 * binds the views and posts an "info" request on a worker thread. The reply goes to mHandler on
 * the main thread, which stores has_paypsw. onViewClicked reads that value to choose between
 * setting a new payment password and changing the existing one. onResume calls inItView again, so
 * the value is fetched afresh each time the screen comes back into view.
 */
package garneTix;

import Keys.NetRequestUrl;

import Service.Common;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;

import garneTix.pwd.LoginPwdActivity;
import garneTix.pwd.PayMentPwdActivity;
import garneTix.pwd.SetPaymentPwdActivity;

import okhttp3.FormBody;

import utils.Okhttputils;

//我的设置界面
public class MySettingsActivity extends BaseCommActivity {

    @InjectView(R.id.setting_back)
    LinearLayout settingBack;
    @InjectView(R.id.login_password)
    ImageView loginPassword;
    @InjectView(R.id.payment_pwd)
    ImageView paymentPwd;
    @InjectView(R.id.service_contrac)
    ImageView serviceContrac;
    Intent intent;
    /**
     * Null until the first reply sets it; a reply without a data object leaves the previous value
     * in place.
     */
    String has_paypsw;

    @Override
    public int setLayout() {
        return R.layout.my_settings;
    }

    @Override
    public void inItView() {
        ButterKnife.inject(this);
        RequestData();
    }

    private void RequestData() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("user", MODE_PRIVATE);
        String useidT = sharedPreferences.getString("useid", "");
        // Sends the stored user id, or an empty string when none is saved, plus the app version
        // name as banben and act "info".
        final FormBody body = new FormBody.Builder()
                .add("user_id", useidT)
                .add("banben", Common.getVerName(this) + "")
                .add("act", "info")
                .build();
        ThreadPool threadPool = new ThreadPool();
        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                String jsonString;
                try {
                    // The reply is passed through mHandler, so has_paypsw is read and written only
                    // on the main thread, the same thread that runs the click handler.
                    jsonString = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, body);
                    Message message = new Message();
                    message.obj = jsonString;
                    message.what = 0;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String jsonString = (String) msg.obj;
                    // The JSON is parsed on the main thread, inside handleMessage.
                    JSONObject object = JSONObject.parseObject(jsonString).getJSONObject("data");
                    if (object != null) {
                        has_paypsw = object.getString("has_paypsw");
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.setting_back, R.id.login_password, R.id.payment_pwd, R.id.service_contrac})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_back:
                finish();
                break;
            case R.id.login_password:
                intent = new Intent(MySettingsActivity.this, LoginPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.payment_pwd:
                // Any value other than "0" or "1", including null before the first reply, makes
                // this tap do nothing.
                if ("0".equals(has_paypsw)) {
                    // "0": no payment password set yet
                    intent = new Intent(MySettingsActivity.this, SetPaymentPwdActivity.class);
                    intent.putExtra("has_paypsw",has_paypsw);
                    startActivity(intent);
                }else if("1".equals(has_paypsw)){
                    // "1": a payment password already exists
                    intent = new Intent(MySettingsActivity.this, PayMentPwdActivity.class);
                    intent.putExtra("has_paypsw",has_paypsw);
                    startActivity(intent);
                }
                break;
            case R.id.service_contrac:
                intent = new Intent(MySettingsActivity.this, CommconQueContentActivity.class);
                // Fixed extras: id "36" as a String and flag 4 as an int, read by
                // CommconQueContentActivity.
                intent.putExtra("id",  "36");
                intent.putExtra("flag",  4);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls inItView again, which rebinds the views and sends a new request. For example,
        // has_paypsw can change from "0" to "1" after the user returns from setting a payment
        // password.
        inItView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        {
            // Back finishes the screen and returns true, so the superclass never sees the key;
            // other keys go to super.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
