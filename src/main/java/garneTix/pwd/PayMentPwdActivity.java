/*
 * Shows the payment-password menu and keeps has_paypsw in step with the server. RequestData posts
 * the stored user id and the app version with act=info from a pool thread. The raw reply goes to
 * mHandler, which reads data.has_paypsw on the UI thread. The change-password tap forwards that
 * value, so it is null until a reply arrives. RequestData runs from inItView and again on each
 * onResume, and onDestroy clears the static intance only if it still points at this instance.
 */
package garneTix.pwd;

import Keys.NetRequestUrl;

import Service.Common;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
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

import okhttp3.FormBody;

import utils.Okhttputils;

public class PayMentPwdActivity extends BaseCommActivity {

    @InjectView(R.id.login_back)
    LinearLayout loginBack;
    @InjectView(R.id.update_Password)
    ImageView updatePassword;
    @InjectView(R.id.forget_login_password)
    ImageView forgetLoginPassword;
    Intent intent;

    /**
     * Holds the latest instance: it is set in inItView and reset to null in onDestroy unless a
     * newer instance has replaced it.
     */
    public static PayMentPwdActivity intance;

    @Override
    public int setLayout() {
        return R.layout.payment_password;
    }

    /**
     * Stays null if every request fails or no reply carries a data object; otherwise it holds the
     * last value received.
     */
    String has_paypsw;

    @Override
    public void inItView() {
        ButterKnife.inject(this);
        intance = this;
        RequestData();

    }


    /**
     * The handler is created with the activity on the UI thread, so has_paypsw is written only
     * there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String jsonString = (String) msg.obj;
                    JSONObject object = JSONObject.parseObject(jsonString);
                    JSONObject data = object.getJSONObject("data");
                    // A reply without data leaves the previous has_paypsw in place rather than
                    // clearing it.
                    if (data != null) {
                        has_paypsw = data.getString("has_paypsw");
                    }
                    break;
            }
        }
    };
    private void RequestData() {
        // A missing useid is sent as an empty string instead of the request being skipped.
        SharedPreferences shared = getSharedPreferences("user", Activity.MODE_PRIVATE);
        String useidT = shared.getString("useid", "");
        FormBody body = new FormBody.Builder().add("user_id", useidT).add("banben", "" + Common.getVerName(PayMentPwdActivity.this))
                .add("act", "info").build();

        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                String jsonString = null;
                try {
                    // An IOException is only logged and no message is sent, so has_paypsw keeps
                    // its old value.
                    jsonString = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, body);
                    Message message = new Message();
                    message.obj=jsonString;
                    message.what=0;
                    mHandler.sendMessage(message);

                } catch (IOException e) {
                    e.printStackTrace();


                }
            }
        });
    }
    @OnClick({R.id.login_back, R.id.update_Password, R.id.forget_login_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_back:
                finish();
                break;
            case R.id.update_Password:
                intent = new Intent(this, ChangePaymentPasswordActivity.class);
                intent.putExtra("has_paypsw", has_paypsw);
                startActivity(intent);
                break;
            case R.id.forget_login_password:
                intent = new Intent(this, ForGotPaymentPwdActivity.class);
                startActivity(intent);
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Repeating the request here means a value changed on another screen is picked up when the
        // user returns to this one.
        RequestData();
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance's reference if one was created before this one
        // is destroyed.
        if (intance == this) {
            intance = null;
        }
        super.onDestroy();
    }

}
