/*
 * Runs the forgot-payment-password step, which verifies a phone number by SMS code before opening
 * SetPaymentPwdActivity. Tapping send checks the number's length, starts a 60 s countdown on the
 * button and posts a getcode request from a pool thread. Tapping next checks both lengths and
 * posts a checkcode request. Worker threads report back through handler, or through runOnUiThread
 * on a send failure, instead of changing views themselves. The handler toasts the server's msg or,
 * when the code passes, starts the next screen with the incoming flag extra.
 */
package garneTix.pwd;

import Keys.NetRequestUrl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;

import okhttp3.FormBody;

import utils.AppToast;
import utils.Okhttputils;

public class ForGotPaymentPwdActivity extends BaseCommActivity {

    @InjectView(R.id.back)
    RelativeLayout back;
    @InjectView(R.id.yan_codedF)
    ImageView yanCodedF;
    @InjectView(R.id.et_userphoneF)
    EditText etUserphoneF;
    @InjectView(R.id.et_codeF)
    EditText etCodeF;
    @InjectView(R.id.btn_sendF)
    Button btnSendF;

    @InjectView(R.id.next_iv)
    ImageView nextIv;
    /**
     * Holds the most recently created instance and is assigned in onCreate right after injection.
     */
    public static ForGotPaymentPwdActivity intance;
    @Override
    public int setLayout() {
        // This layout must contain all six ids that the injector looks up, or injection fails.
        return R.layout.forget_paymentpwd;
    }

    @Override
    public void inItView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ids are looked up in this activity's content view, so injection has to follow
        // whatever in super.onCreate sets that view.
        ButterKnife.inject(this);
        intance=this;
    }
    /**
     * Created as a field on the UI thread, so pool threads send results here to show toasts and
     * start screens. what: 0 send failed, 1 send succeeded, 2 code accepted, 10 code rejected or
     * not checked; obj is the message to show.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Any what value not listed here is ignored.
            switch (msg.what) {
                case 0:
                    //状态==0,错误提示
                    final String errmsg = (String) msg.obj;
                    Toast.makeText(ForGotPaymentPwdActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    String successinfo = (String) msg.obj;
                    Toast.makeText(ForGotPaymentPwdActivity.this, successinfo, Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    //验证码校验通过，进入设置支付密码
                    Intent intent=new Intent(ForGotPaymentPwdActivity.this, SetPaymentPwdActivity.class);
                    intent.putExtra("has_paypsw","2");
                    intent.putExtra("flag",getIntent().getIntExtra("flag",0));
                    startActivity(intent);
                    break;
                case 10:
                    String errormsgCheck = (String) msg.obj;
                    Toast.makeText(ForGotPaymentPwdActivity.this, errormsgCheck, Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    };
    @OnClick({R.id.back, R.id.btn_sendF, R.id.next_iv})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.btn_sendF:
                // Only the length is checked, so any 11-character entry starts a request, while a
                // 10-character entry shows the prompt and nothing is sent.
                if (etUserphoneF.getText().length() != 11) {
                    AppToast.makeShortToast(this, "请输入注册手机号");
                } else {
                    // The countdown is 60000 ms with 1000 ms ticks; onTick greys and disables the
                    // button with the whole seconds left, e.g. 59999 ms shows 59s, and onFinish
                    // restores it.
                    final MyCountTimer countTimer = new MyCountTimer(60000, 1000);
                    countTimer.start();
                    // The hint image is hidden 3.5 s later by a Handler on the main looper; the
                    // request below does not wait for this delay.
                    yanCodedF.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            yanCodedF.setVisibility(View.GONE);
                        }
                    }, 3500);

                    // Each tap creates a new ThreadPool. The countdown's onTick disabling the
                    // button is what blocks repeat sends while it runs.
                    ThreadPool pool = new ThreadPool();
                    pool.submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String num = etUserphoneF.getText().toString();

                                // The reply from NetRequestUrl.TestGetCode is parsed as JSON with
                                // an integer status and a msg string.
                                FormBody formBody = new FormBody.Builder().add("phone", num).add("act", "getcode").add("type", "3").build();
                                String json = Okhttputils.getInstance()
                                        .Post(NetRequestUrl.TestGetCode, formBody);


                                Log.d(">>>json", json);
                                // Status 0 shows msg as an error and 1 as a success; any other
                                // status posts nothing. An IOException stops the countdown and
                                // shows a network message.
                                int status = JSONObject.parseObject(json).getInteger("status");
                                String msg = JSONObject.parseObject(json).getString("msg");
                                if (status == 0) {
//                                    失败
                                    Message mesage = Message.obtain();
                                    mesage.obj = msg;
                                    mesage.what = 0;
                                    handler.sendMessage(mesage);
                                } else if (status == 1) {
//                                    成功
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = msg;
                                    handler.sendMessage(message);
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                                // The failure path hops to the UI thread because it touches the
                                // button. cancel stops further ticks, and the explicit onFinish
                                // restores the button at once instead of after 60 s.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        countTimer.cancel();
                                        countTimer.onFinish();
                                        AppToast.makeShortToast(ForGotPaymentPwdActivity.this, "网络异常,请稍后重试");
                                    }
                                });
                            }
                        }
                    });

                }
                break;
            case R.id.next_iv:
                // Both lengths are checked before any request: the phone must be 11 characters and
                // the code 6, so a 5-digit code shows the second prompt.
                if (etUserphoneF.getText().length() != 11) {
                    AppToast.makeShortToast(this, "请输入注册手机号");
                } else if (etCodeF.getText().length()!=6) {
                    AppToast.makeShortToast(this, "请输入6位有效验证码");
                }
                else {
                     new ThreadPool().submit(new Runnable() {
                        @Override
                        public void run() {
                            // These values are trimmed, unlike the send request, although the
                            // length checks above ran on the untrimmed text.
                            String phone = etUserphoneF.getText().toString().trim();
                            String phonecode = etCodeF.getText().toString().trim();
                             FormBody body = new FormBody.Builder().add("phone", phone)
                                    .add("code", phonecode)
                                    .add("act", "checkcode")
                                    .add("type","3").build();
                            try {
                                String res = Okhttputils.getInstance().Post(NetRequestUrl.SmsCodeNextGo, body);
                                Log.d(">>>res", res);
                                JSONObject object = JSONObject.parseObject(res);
                                int code = object.getInteger("status");
                                String msg = object.getString("msg");
                                // Only status 0 counts as a rejection; any other status, not just
                                // 1, is treated as passed and sends what 2.
                                if (code == 0) {
                                    Message message = new Message();
                                    message.what = 10;
                                    message.obj = msg;
                                    handler.sendMessage(message);
                                } else {
                                    handler.sendEmptyMessage(2);
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                                Message message = new Message();
                                message.what = 10;
                                message.obj = "网络异常,请稍后重试";
                                handler.sendMessage(message);
                            }
                        }
                    });
                }
                break;
        }
    }




    /**
     * It is created and started from onViewClicked on the UI thread, so its callbacks run there
     * and may change btnSendF.
     */
    class MyCountTimer extends CountDownTimer {

        public MyCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            btnSendF.setText("重新发送");
            btnSendF.setEnabled(true);
            // The blue colour marks the button as usable again; onTick uses grey while counting.
            btnSendF.setBackgroundColor(Color.argb(255, 0, 120, 206));
        }

        @Override
        public void onTick(long millisUntilFinished) {

            btnSendF.setEnabled(false);
            btnSendF.setBackgroundColor(Color.argb(255, 204, 204, 204));
            // Integer division floors the seconds, e.g. 4500 ms left shows 4s.
            btnSendF.setText(millisUntilFinished / 1000 + "s后重新获取");
        }
    }
}
