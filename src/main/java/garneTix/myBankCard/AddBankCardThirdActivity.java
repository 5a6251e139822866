/*
 * Verifies the phone with an SMS code and then submits the bank card. onCreate reads the step's
 * extras and the stored user id, starts a 60-second resend countdown and requests a code at once.
 * Code requests, code checks and the card post each run on the pool and report back through
 * handler messages. A check returning status 1 makes the handler post the card, and a post
 * returning status 1 opens AddBankCardFourActivity and closes this screen. The static instance
 * lets the final step close this activity.
 */
package garneTix.myBankCard;

import Keys.NetRequestUrl;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;

import garneTix.CommconQueContentActivity;

import okhttp3.FormBody;

import utils.AppToast;
import utils.Okhttputils;

//短信验证
public class AddBankCardThirdActivity extends BaseCommActivity {
    @InjectView(R.id.back)
    RelativeLayout back;
    @InjectView(R.id.index)
    TextView index;
    @InjectView(R.id.phone)
    TextView phoneTv;
    @InjectView(R.id.edittext_yzm)
    EditText edittextYzm;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.next_to)
    LinearLayout nextTo;
    @InjectView(R.id.no_code)
    TextView noCode;
    Intent intent;
    String phone;
    String card_typeid,younameString,youcardString;
    String useid;
    /**
     * Assigned in onCreate so that AddBankCardFourActivity can finish this screen.
     */
    public static AddBankCardThirdActivity instance = null;
    ThreadPool pool;
    /**
     * Reassigned on each resend; the IOException path of InitCode stops whichever timer is current
     * at that moment.
     */
    MyCountTimer countTimer;

    @Override
    public int setLayout() {
        return R.layout.bank_card_third_activity;
    }

    @Override
    public void inItView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        instance = this;
        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
        // The stored user id falls back to an empty string when absent, and it is later sent as
        // user_id with the card.
        useid = preferences.getString("useid", "");
        intent = getIntent();
        // These four extras arrive from AddBankCardSecondActivity under the keys it writes; they
        // are reused in the code requests and in the card post.
        card_typeid = intent.getStringExtra("card_typeid");
        phone = intent.getStringExtra("phone");
        younameString = intent.getStringExtra("youNameString");
        youcardString = intent.getStringExtra("youcardString");
        // Masks the six characters at positions 3 to 8, e.g. 13812345678 becomes 138******78.
        // The phone needs at least 9 characters.
        phoneTv.setText(phone.substring(0, 3) + "******" + phone.substring(9));
        // Sixty seconds with one-second ticks; onTick keeps the resend label disabled until
        // onFinish runs.
        countTimer = new MyCountTimer(60000, 1000);
        countTimer.start();
        // The pool has to exist before InitCode runs, since InitCode submits its request to it.
        pool = new ThreadPool();
        edittextYzm.setSelection(edittextYzm.getText().toString().trim().length());
        edittextYzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next only looks enabled at 6 trimmed characters; the click check uses the
                // same trimmed length.
                if (s.toString().trim().length() == 6) {
                    nextTo.setBackgroundResource(R.mipmap.bank_card_input);
                } else {
                    nextTo.setBackgroundResource(R.mipmap.bank_card_noinput);
                }

            }
        });
        // The first code is requested right away, matching the countdown started above.
        InitCode();

    }

    /**
     * Requests an SMS code for the phone on the pool thread. Status 0 posts message 0 and status 1
     * posts message 2, both toasting the server msg. Any other status shows nothing; an
     * IOException stops the countdown and shows a network message.
     */
    private void InitCode() {
        //发送验证码
        FormBody formbody = new FormBody.Builder()
                .add("phone", phone)
                .add("act", "getcode")
                .add("type", "5")
                .build();

        // The network call runs off the main thread; results reach the UI only through handler or
        // runOnUiThread.
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.TestGetCode, formbody);
                    JSONObject object = JSONObject.parseObject(jsonString);
                    int status = object.getInteger("status");
                    String msg = object.getString("msg");
                    if (status == 0) {
                        Message message = new Message();
                        message.what = 0;
                        message.obj = msg;
                        handler.sendMessage(message);
                    } else if (status == 1) {
                        Message message = new Message();
                        message.what = 2;
                        message.obj = msg;
                        handler.sendMessage(message);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Toasts and the timer touch views, so the failure path switches to the main
                    // thread. Calling onFinish after cancel restores the resend label at once,
                    // because cancel alone does not run onFinish.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            countTimer.cancel();
                            countTimer.onFinish();
                            Toast.makeText(AddBankCardThirdActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });
    }

    /**
     * Drives the resend label: disabled with a remaining-seconds caption during the countdown,
     * then enabled with a resend caption at the end.
     */
    class MyCountTimer extends CountDownTimer {

        /**
         * millisInFuture    The number of millis in the future from the call
         * to {@link #start()} until the countdown is done and {@link #onFinish()}
         * is called.
         * countDownInterval The interval along the way to receive
         * {@link #onTick(long)} callbacks.
         */


        public MyCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enabling the label lets a tap request another code.
            time.setText("重新发送");
            time.setEnabled(true);
            time.setBackgroundColor(Color.argb(0xff, 255, 255, 255));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled on each tick so the label cannot start a second request while the countdown
            // runs.
            time.setEnabled(false);
            time.setBackgroundColor(Color.argb(0xff, 255, 255, 255));
            // Shows whole seconds by integer division: 45200 ms left gives 45 before the suffix.
            time.setText(millisUntilFinished / 1000 + "s后重发");
        }
    }

    @OnClick({R.id.back, R.id.time, R.id.next_to, R.id.no_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next_to:
                // The trimmed code is checked and sent.
                if (edittextYzm.getText().toString().trim().length() == 6) {
                    final FormBody body = new FormBody.Builder()
                            .add("phone", phone)
                            .add("code", edittextYzm.getText().toString().trim())
                            .add("act", "checkcode")
                            .add("type", "5")
                            .build();
                    pool.submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Status 0 toasts the server msg, status 1 moves on to the card
                                // post through message 3, and other statuses show nothing.
                                String res = Okhttputils.getInstance().Post(NetRequestUrl.SmsCodeNextGo, body);
                                JSONObject object = JSONObject.parseObject(res);
                                int status = object.getInteger("status");
                                String msg = object.getString("msg");
                                if (status == 0) {
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = msg;
                                    handler.sendMessage(message);
                                } else if (status == 1) {
                                    // Message 3 carries no text; it starts the card post on the
                                    // main thread, which submits the work back to the pool.
                                    handler.sendEmptyMessage(3);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                // Reuses message 1, so a network failure shows the same kind of
                                // toast as a server error.
                                Message message = new Message();
                                message.what = 1;
                                message.obj = "网络异常,请稍后重试";
                                handler.sendMessage(message);
                            }
                        }
                    });
                }
                break;
            case R.id.time:
                // A fresh 60-second timer restarts the countdown before the new code request.
                countTimer = new MyCountTimer(60000, 1000);
                countTimer.start();
                InitCode();
                break;
            case R.id.no_code:
                intent = new Intent(this, CommconQueContentActivity.class);
                // Opens the shared content screen, passing the id 91 as a string.
                intent.putExtra("id", "91");
                startActivity(intent);
                break;
        }
    }

    //handler来处理发送添加是请求
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The handler is created with the activity on the main thread, so each case may touch
            // views. Codes 0, 1, 2 and 5 toast the string in obj, 3 starts the card post, and 6
            // moves to the final step.
            switch (msg.what) {
                case 0:
                    String errormsg = (String) msg.obj;
                    Toast.makeText(AddBankCardThirdActivity.this, errormsg, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    String errorinfo = (String) msg.obj;
                    Toast.makeText(AddBankCardThirdActivity.this, errorinfo, Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    String successinfo = (String) msg.obj;
                    Toast.makeText(AddBankCardThirdActivity.this, successinfo, Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    // Sends the values gathered across the steps: the stored user id,
                    // youNameString as name, youcardString as number, card_typeid as ctid and the
                    // verified phone as mobile. This case runs only after the code check returned
                    // status 1.
                    final FormBody body = new FormBody.Builder()
                            .add("user_id", useid)
                            .add("act", "post_card")
                            .add("name", younameString)
                            .add("number", youcardString)
                            .add("ctid", card_typeid)
                            .add("mobile", phone)
                            .build();
                    pool.submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Status 0 toasts the server msg through message 5, status 1 opens
                                // the final step through message 6, and other statuses show
                                // nothing.
                                String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, body);
                                JSONObject object = JSONObject.parseObject(jsonString);
                                int status = object.getInteger("status");
                                String msg = object.getString("msg");
                                if (status == 0) {
                                    Message message = new Message();
                                    message.what = 5;
                                    message.obj=msg;
                                    handler.sendMessage(message);

                                } else if (status == 1) {
                                    handler.sendEmptyMessage(6);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                // A network failure reuses message 5, so it shows like a server
                                // error toast.
                                Message message = new Message();
                                message.what = 5;
                                message.obj = "网络异常,请稍后重试";
                                handler.sendMessage(message);
                            }
                        }
                    });
                    break;
                case 5:
                    String msgBankError = (String) msg.obj;
                    AppToast.makeShortToast(AddBankCardThirdActivity.this,msgBankError);
                    break;
                case 6:
                    //进入添加银行卡完成页
                    intent = new Intent(AddBankCardThirdActivity.this, AddBankCardFourActivity.class);
                    startActivity(intent);
                    finish();
                    break;
            }
        }

    };
}
