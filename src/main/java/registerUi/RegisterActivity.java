/*
 * Runs the registration screen. It checks the phone, SMS code, password and agreement input, asks
 * the server to send and then verify a code, and on success opens CompanyInfoActivity with the
 * phone, password and invite code. Requests run on a ThreadPool and report back by Message to a
 * main-thread handler. What values 0 and 2 carry the send-code reply, 10 a failed check or network
 * error, and 11 the move to the next screen. initListener and onClick depend on the views and the
 * pool that initView sets up. The send button only gets a click listener while afterTextChanged
 * sees an 11-character phone, and MyCountTimer locks it for a minute after each send.
 */
package registerUi;

import Keys.HttpUrls;
import Keys.NetRequestUrl;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.nuantong.nuantongapp.ActivityUtilsKeyBord;
import com.example.nuantong.nuantongapp.BaseActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;

import okhttp3.FormBody;

import utils.AppToast;
import utils.Okhttputils;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    /**
     * Set in initView to the most recently created instance of this screen.
     */
    public static RegisterActivity intance = null;
    @InjectView(R.id.next_btn)
    ImageView nextBtn;//接下一步按钮
    @InjectView(R.id.shenq_open)
    ImageView backIv;//返回按钮
    @InjectView(R.id.btn_send)
    Button mSend;
    @InjectView(R.id.yan_coded)
    ImageView yanzCode;//验证码成功后的图片
    @InjectView(R.id.et_userphone)//手机号
            EditText userPhoneEditText;
    @InjectView(R.id.et_code)//验证码
            EditText codeEt;
    @InjectView(R.id.et_password)//密码
            EditText passwordEditText;
    @InjectView(R.id.et_confirmpassword)//确认密码
            EditText confirmPwdEditText;
    @InjectView(R.id.next_on)
    LinearLayout nextPage;
    @InjectView(R.id.et_yaoqing)//填写邀请码
            EditText etYaoqing;
    @InjectView(R.id.check_argee)
    CheckBox checkArgee;//是否同意协议的checkBox

    @InjectView(R.id.iv_argeen)
    ImageView ivArgeen;//注册协议里的左右箭头
    /**
     * Set to true once any send-code reply has been parsed, whatever its status. An IOException
     * leaves it unchanged.
     */
    public boolean IS_GET_CODE = false;

    public String confirm_password;  //将注册界面输入的editText的值进行传递给公司认证的界面
    /**
     * confirm_phone gets the raw phone text at the moment a code is requested. confirm_password is
     * only written in afterTextChanged, and only when the whole form passes its checks.
     */
    public String confirm_phone;
    /**
     * Refreshed from the trimmed invite field on every next-button click and sent on as the "pid"
     * extra.
     */
    public String pid; //邀请码
    /**
     * Created in initView. Both the send-code and the check-code requests are submitted to it.
     */
    private ThreadPool threads;//线程池
    /**
     * Built as a field while the activity is constructed on the main thread, so handleMessage runs
     * there and can touch views. The pool tasks post here instead of updating the UI themselves.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Cases 0, 2 and 10 all just toast the String in msg.obj. Only case 11 changes
            // screens.
            switch (msg.what) {
                case 0://验证码获取失败
                    String errormsg = (String) msg.obj;
                    Toast.makeText(RegisterActivity.this, errormsg, Toast.LENGTH_SHORT).show();
                    break;
                case 2://验证码获取成功
                    String successinfo = (String) msg.obj;
                    Toast.makeText(RegisterActivity.this, successinfo, Toast.LENGTH_SHORT).show();
                    break;
                case 10:
                    String errorinfo = (String) msg.obj;
                    Toast.makeText(RegisterActivity.this, errorinfo, Toast.LENGTH_SHORT).show();
                    break;

                case 11:
                    // Reads and trims the phone and password from the fields when the message is
                    // handled, not when the check was sent. finish() removes this screen, so going
                    // back from CompanyInfoActivity does not return here.
                    Intent intent = new Intent(RegisterActivity.this, CompanyInfoActivity.class);
                    intent.putExtra(HttpUrls.info_phone, userPhoneEditText.getText().toString().trim());
                    intent.putExtra(HttpUrls.info_password, confirmPwdEditText.getText().toString().trim());
                    intent.putExtra("pid", pid);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.register_user;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
        intance = this;
        ActivityUtilsKeyBord.getNavigationBarSize(this);
        threads= new ThreadPool();

    }

    //监听事件的宗站
    @Override
    public void initListener() {
        nextPage.setOnClickListener(this);
        backIv.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        userPhoneEditText.addTextChangedListener(this);
        codeEt.addTextChangedListener(this);
        passwordEditText.addTextChangedListener(this);
        confirmPwdEditText.addTextChangedListener(this);
        etYaoqing.addTextChangedListener(this);
        ivArgeen.setOnClickListener(this);
    }

    @Override
    public void doPre() {
        finish();
    }

    @Override
    public void doNext() {

    }


    @Override
    public void onClick(View v) {
        // btn_send only reaches this switch while afterTextChanged has set this activity as its
        // listener.
        switch (v.getId()) {
            case R.id.shenq_open://返回上一页
                pre(v);
                break;
            //获取验证码的操作
            case R.id.btn_send://获取验证码
                // 60000 ms in total with 1000 ms ticks. Each tick shows millisUntilFinished / 1000
                // whole seconds, so 42500 ms left shows "42s".
                final MyCountTimer countTimer = new MyCountTimer(60000, 1000);
                countTimer.start();//计时器倒计时一分钟
                // The yan_coded image is shown for 3.5 s on a main-thread Handler, whatever the
                // request result.
                yanzCode.setVisibility(View.VISIBLE);
                //3.5s的时间看到验证码
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        yanzCode.setVisibility(View.GONE);
                    }
                }, 3500);

//线程池
                threads.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String num = userPhoneEditText.getText().toString();
                            confirm_phone = num;
                            FormBody form = new FormBody.Builder()
                                    .add("phone", num)
                                    .add("act", "getcode")
                                    .add("type", "1")
                                    .build();
                            String json = Okhttputils.getInstance().Post(NetRequestUrl.TestGetCode, form);
                            com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(json);
                            // Status 0 maps to message 0 and status 1 to message 2, each carrying
                            // the server's msg. Any other status posts nothing.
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
                            IS_GET_CODE = true;
                        } catch (IOException e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    countTimer.cancel();
                                    countTimer.onFinish();
                                    AppToast.makeShortToast(RegisterActivity.this, "网络异常,请稍后重试");
                                }
                            });
                        }
                    }


                });
                break;
            case R.id.iv_argeen://点击跳转到注册协议详情界面
                Intent intent = new Intent(this, RegisteragreementActivivty.class);
                startActivity(intent);
                break;

            case R.id.next_btn://跳转到公司的认证界面,判断数据的正确性
                // Checks run in order and stop at the first failure, each with its own toast:
                // phone exactly 11 characters, code exactly 6, password length, match, then
                // agreement. Phone and code lengths are taken on the raw text, while password
                // lengths and comparisons use trimmed values.
                pid = etYaoqing.getText().toString().trim();
                // pid has already been updated at this point, even when one of the checks below
                // fails.
                String pwd1 = passwordEditText.getText().toString().trim();
                String pwd2 = confirmPwdEditText.getText().toString().trim();
                if (userPhoneEditText.getText().length()!=11){
                    Toast.makeText(this, "请输入11位的手机号", Toast.LENGTH_SHORT).show();
                } else if (codeEt.getText().length()!=6){
                    Toast.makeText(RegisterActivity.this,"请输入正确验证码",Toast.LENGTH_SHORT).show();
                } else if (pwd1.length()<6 || pwd2.length()<6){
                    Toast.makeText(this, "为了保证用户安全,请将密码设置不能低于6位", Toast.LENGTH_SHORT).show();
                } else if (passwordEditText.getText().toString().trim().compareTo(confirmPwdEditText.getText().toString().trim()) != 0){
                    Toast.makeText(this, "密码不一致", Toast.LENGTH_SHORT).show();
                } else if (!((!TextUtils.isEmpty(pwd1))& (pwd1.compareTo(pwd2) == 0)
                        & (pwd1).length() > 5& checkArgee.isChecked())){
                    // The branches before this one already ensure pwd1 is at least 6 characters
                    // and equal to pwd2. So the compound test above fails only when the box is
                    // unchecked, and this toast is what the user sees.
                    if (checkArgee.isChecked()==false){
                        AppToast.makeShortToast(this,"请勾选示例用户注册协议");
                    }

                }else {
                    // The server re-checks the code for this phone with act "checkcode". Status 1
                    // moves on via message 11 and status 0 toasts the server message. Any other
                    // status does nothing visible; an IOException toasts a network error.
                    threads.submit(new Runnable() {
                        @Override
                        public void run() {
                            // The phone and code are trimmed here, although the length checks
                            // above counted the raw text. The request goes through
                            // getMyOKHttpUtils(), which this class does not define, rather than
                            // the Okhttputils singleton used for sending.
                            final String mobile = userPhoneEditText.getText().toString().trim();
                            String mobile_code = codeEt.getText().toString().trim();
                            FormBody body = new FormBody.Builder()
                                    .add("phone", mobile)
                                    .add("code", mobile_code)
                                    .add("act", "checkcode")
                                    .add("type", "1")
                                    .build();
                            try {
                                String res = getMyOKHttpUtils().Post(NetRequestUrl.SmsCodeNextGo, body);
                                com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(res);
                                int status = object.getInteger("status");
                                String msg = object.getString("msg");
                                if (status == 0) {
                                    Message message = new Message();
                                    message.what = 10;
                                    message.obj = msg;
                                    handler.sendMessage(message);
                                } else if (status == 1) {
                                    //获取公司地位其他信息
                                    handler.sendEmptyMessage(11);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                // A network error reuses message 10, so the fixed text goes down
                                // the same toast path as a server rejection.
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

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit in any of the five watched fields. s is ignored and all fields are
        // read again each time.
        String phone = userPhoneEditText.getText().toString();
        String mobile_code = codeEt.getText().toString();
        // Attaching or removing the listener is what makes btn_send respond. For example, 10
        // digits leave it with no listener, and typing the 11th attaches this activity.
        Boolean isPhoneValid = (!phone.equals("")) & (phone.length() == 11);
        if (isPhoneValid) {
            mSend.setOnClickListener(this);
        }else {
            mSend.setOnClickListener(null);
        }
//密码验证
        String pwd1 = passwordEditText.getText().toString().trim();
        String pwd2 = confirmPwdEditText.getText().toString().trim();
        // Needs the box checked, a code longer than 5 characters, an 11-character phone, and
        // equal, non-empty passwords longer than 5. confirm_password is never cleared here, so a
        // later edit that breaks the form keeps the last passing value.
        if (checkArgee.isChecked()) {
            if (((phone != "") & (mobile_code.length()>5) & (phone.length() == 11)) & (pwd1.compareTo(pwd2) == 0) & !TextUtils.isEmpty(pwd1) & pwd1.length() > 5) {
                confirm_password = pwd2;
            }
        }
    }
    /**
     * Locks the send button during the countdown. onTick disables it, greys it and shows the
     * seconds left. onFinish sets "重新发送", enables it and restores the blue background.
     */
    class MyCountTimer extends CountDownTimer {
        /*
         * @param millisInFuture 要倒计时的总的毫秒数量
         * @param countDownInterval 回调用的间隔时间,该处是1s
         */
        public MyCountTimer(long millisInFuture,
                            long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            //是否可点击
            //点击后更改背景颜色
            mSend.setEnabled(false);
            // Setting this on every tick keeps the button grey and disabled for the whole
            // countdown.
            mSend.setBackgroundColor(Color.argb(255, 204, 204, 204));
            //显示 剩余秒数
            mSend.setText((millisUntilFinished / 1000) + "s后重新获取");
        }
        @Override
        public void onFinish() {
            //是否可点击
            // 重新发送
            mSend.setText("重新发送");
            // Also called directly from the network-error path, not only when the minute runs out.
            mSend.setEnabled(true);
            mSend.setBackgroundColor(Color.argb(255, 0, 120, 206));
        }
    }

}
