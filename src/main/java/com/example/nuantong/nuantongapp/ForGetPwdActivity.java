/*
 * Runs the forgot-password screen: the user enters a phone number, requests an SMS code, then
 * types the code and a new password twice. On every keystroke in the four inputs, a text watcher
 * decides which click listeners the send and next buttons carry, so a tap either toasts a hint or
 * reaches onClick. Network requests run on a ThreadPool and report back through the handler. A
 * code check whose status is not 0 leads to the password reset request, and a reset reply with
 * code 1 opens PwdSuccessFActivity and closes this screen.
 */
package com.example.nuantong.nuantongapp;

import Keys.NetRequestUrl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;

import okhttp3.FormBody;

import utils.AppToast;
import utils.Okhttputils;

public class ForGetPwdActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    @InjectView(R.id.next_btnF)
    ImageView nextBtn;
    @InjectView(R.id.shenq_openF)
    RelativeLayout forgetPwdBack;

    @InjectView(R.id.btn_sendF)
    Button mSend;
    @InjectView(R.id.yan_codedF)
    ImageView yanzCode;
    public boolean IS_GET_CODE = false;
    @InjectView(R.id.et_userphoneF)
    EditText userPhoneEditText;
    @InjectView(R.id.et_codeF)
    EditText codeEt;
    @InjectView(R.id.et_passwordF)
    EditText passwordEditText;
    @InjectView(R.id.et_confirmpasswordF)
    EditText confirmPwdEditText;
    @InjectView(R.id.next_onF)
    LinearLayout nextPage;
    public String confirm_phone, confirm_password;
    /**
     * Created in initView; every network request below is submitted here, so none of them blocks
     * the UI thread.
     */
    private ThreadPool threads;

    @Override
    public int setLayout() {
        return R.layout.forget_pwd;
    }

    @Override
    public void initView() {
        // Fills the @InjectView fields through the generated injector; initListener and the text
        // watcher dereference these fields, so they must already be bound.
        ButterKnife.inject(this);
        threads = new ThreadPool();
        ActivityUtilsKeyBord.getNavigationBarSize(ForGetPwdActivity.this);

        // The translucent status and navigation flags exist from API 19 (KitKat), so older devices
        // skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public void initListener() {
        nextBtn.setOnClickListener(this);
        nextPage.setOnClickListener(this);
        forgetPwdBack.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        userPhoneEditText.addTextChangedListener(this);
        codeEt.addTextChangedListener(this);
        passwordEditText.addTextChangedListener(this);
        confirmPwdEditText.addTextChangedListener(this);
    }

    @Override
    public void doPre() {
        finish();
    }

    @Override
    public void doNext() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The same watcher is attached to all four inputs, so this re-checks the whole form whenever
     * any one of them changes.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String phone = userPhoneEditText.getText().toString(),
                code = codeEt.getText().toString();
        // The send button reaches onClick only when the phone field holds exactly 11 characters,
        // e.g. "13800000000"; otherwise its listener only toasts a request for the registered
        // phone number.
        if (phone != "" & phone.length() == 11) {
            mSend.setOnClickListener(this);
        } else {
            mSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppToast.makeShortToast(ForGetPwdActivity.this, "请输入你的注册手机号");
                }
            });
        }
        String pwd = passwordEditText.getText().toString().trim(),
                cPwd = confirmPwdEditText.getText().toString().trim();
        // compareTo is non-zero when the trimmed passwords differ, e.g. "abc123" and "abc124", and
        // then next only toasts a mismatch warning.
        if (pwd.compareTo(cPwd) != 0) {
            nextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppToast.makeShortToast(ForGetPwdActivity.this, "两次密码输入不一致");
                }
            });
        } else {
            boolean isSamePwd = pwd.compareTo(cPwd) == 0 ? true : false;
            // Example: an 11-character phone, code "123456" and both passwords "abcdef" pass every
            // check, so next switches to its active image and routes to onClick.
            if (phone != "" & TextUtils.isEmpty(pwd) == false & isSamePwd & code.length() == 6 & phone.length() == 11) {
                nextBtn.setBackgroundResource(R.mipmap.next_on);
                confirm_password = cPwd;
                nextBtn.setOnClickListener(this);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Called from worker-thread catch blocks, so the toast is posted to the UI thread.
     */
    private void showNetError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppToast.makeShortToast(ForGetPwdActivity.this, "网络异常,请稍后重试");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The send and next buttons get here only after onTextChanged has set this activity as
        // their listener.
        switch (v.getId()) {
            case R.id.shenq_openF:
                pre(v);
                break;
            case R.id.next_btnF:
                String pwd = passwordEditText.getText().toString().trim(),
                        cPwd = confirmPwdEditText.getText().toString().trim();
                if (cPwd.length() < 6 && pwd.length() < 6) {
                    AppToast.makeShortToast(ForGetPwdActivity.this, "密码必须大于等于6位");
                } else {
                    // First step of the reset: checks the SMS code with act "checkcode". Status 0
                    // sends message 10, which toasts the server msg; any other status sends
                    // message 2, which starts the reset request.
                    threads.submit(new Runnable() {
                        @Override
                        public void run() {
                            String phone = userPhoneEditText.getText().toString().trim(),
                                    phonecode = codeEt.getText().toString().trim();
                            FormBody formbody = new FormBody.Builder()
                                    .add("phone", phone)
                                    .add("code", phonecode)
                                    .add("act", "checkcode")
                                    .add("type", "2")
                                    .build();
                            try {
                                // Post blocks this worker thread until the reply arrives; an
                                // IOException ends up in a network-error toast instead.
                                final String res = getMyOKHttpUtils().Post(NetRequestUrl.Userslanding, formbody);
                                Log.d(">>>res",res);
                                JSONObject object = JSONObject.parseObject(res);
                                int status = object.getInteger("status");
                                String msg = object.getString("msg");
                                if (status == 0) {
                                    Message message = new Message();
                                    message.what = 10;
                                    message.obj = msg;
                                    handler.sendMessage(message);
                                } else {
                                    handler.sendEmptyMessage(2);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                showNetError();
                            }
                        }
                    });
                }
                break;
            case R.id.btn_sendF://获取验证码
                // Counts 60000 ms in 1000 ms steps; onTick shows whole seconds left, e.g. 59999 ms
                // left gives 59.
                final MyCountTimer countTimer = new MyCountTimer(60000, 1000);
                countTimer.start();
                yanzCode.setVisibility(View.VISIBLE);
                // onClick runs on the UI thread, so this Handler posts to the main looper, and the
                // hint image hides again after 3.5 s.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        yanzCode.setVisibility(View.GONE);
                    }
                }, 3500);
                threads.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String num = userPhoneEditText.getText().toString();
                            confirm_phone = num;
                            FormBody form = new FormBody.Builder()
                                    .add("phone", num)
                                    .add("act", "getcode")
                                    .add("type", "2")
                                    .build();
                            // Requests the SMS code with act "getcode", the same type "2" that the
                            // code check uses.
                            String json = Okhttputils.getInstance().Post(NetRequestUrl.TestGetCode, form);
                            int status = JSONObject.parseObject(json).getInteger("status");
                            String msg = JSONObject.parseObject(json).getString("msg");
                            // Statuses 0 and 1 both post the server msg for a toast (what 0 or 1);
                            // any other status shows nothing.
                            if (status == 0) {
                                Message mesage = Message.obtain();
                                mesage.obj = msg;
                                mesage.what = 0;
                                handler.sendMessage(mesage);
                            } else if (status == 1) {
                                Message message = new Message();
                                message.what = 1;
                                message.obj = msg;
                                handler.sendMessage(message);
                            }
                            // Set after any reply that parses, whatever its status; a network
                            // failure jumps to the catch block and leaves it unchanged.
                            IS_GET_CODE = true;
                        } catch (IOException e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // CountDownTimer.cancel does not call onFinish, so onFinish is
                                    // called by hand to re-enable the send button at once.
                                    countTimer.cancel();
                                    countTimer.onFinish();
                                }
                            });
                            showNetError();
                        }
                    }
                });
                break;

        }
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * UI thread; case 2 therefore submits its network call back to the pool.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String errmsg = (String) msg.obj;
                    Toast.makeText(ForGetPwdActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    String successinfo = (String) msg.obj;
                    Toast.makeText(ForGetPwdActivity.this, successinfo, Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    threads.submit(new Runnable() {
                        @Override
                        public void run() {
                            final String phone = userPhoneEditText.getText().toString().trim(),
                                    phonecode = codeEt.getText().toString().trim();
                            // Sends the reset with act "getbackPwd", taking the new password from
                            // the confirmation field.
                            FormBody formbody = new FormBody.Builder()
                                    .add("act", "getbackPwd")
                                    .add("phone", phone)
                                    .add("code", phonecode)
                                    .add("password", confirmPwdEditText.getText().toString().trim())
                                    .build();
                            try {
                                final String res = getMyOKHttpUtils().Post(NetRequestUrl.Userslanding, formbody);
                                // Parsing and navigation happen on the UI thread. This reply is
                                // judged by its "code" key, not "status", and only code 1 leaves
                                // the screen.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        int code = JSONObject.parseObject(res).getInteger("code");
                                        if (code == 1) {
                                            Intent intent = new Intent(ForGetPwdActivity.this, PwdSuccessFActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                                showNetError();
                            }
                        }
                    });
                    break;
                case 10:
                    String errormsgCheck = (String) msg.obj;
                    Toast.makeText(ForGetPwdActivity.this, errormsgCheck, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Inner class, so it can change mSend directly; the send-code branch of onClick creates a new
     * one on each tap.
     */
    class MyCountTimer extends CountDownTimer {

        public MyCountTimer(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);
        }

        /**
         * Restores the send button: re-enabled, blue, and labelled for resending.
         */
        @Override
        public void onFinish() {
            mSend.setText("重新发送");
            mSend.setEnabled(true);
            mSend.setBackgroundColor(Color.argb(255, 0, 120, 206));

        }

        /**
         * Keeps the button disabled and grey while counting down, with the seconds-left label.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            mSend.setEnabled(false);
            mSend.setBackgroundColor(Color.argb(255, 204, 204, 204));
            mSend.setText(millisUntilFinished / 1000 + "s" + "后重新获取");
        }
    }
}
