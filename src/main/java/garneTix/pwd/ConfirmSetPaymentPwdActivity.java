/*
 * Confirmation step for a payment password: the user re-types the password passed in the "pwd"
 * extra, and once both entries match, tapping the next image posts the hashed password to the
 * server on a pool thread. The "has_paypsw" extra picks the request: "0" and "2" send only the new
 * password, and "1" also sends the hashed "original_password". The worker reports back through
 * mhandler, whose message code picks a success or failure dialog on the handler's thread. Those
 * dialogs then close this screen and other screens of the password flow through their static
 * intance fields.
 */
package garneTix.pwd;

import Keys.NetRequestUrl;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import fragments.StringIsEmpty;

import java.io.IOException;

import garneTix.MySettingsActivity;

import okhttp3.FormBody;

import utils.AppToast;
import utils.MD5PwdUtils;
import utils.Okhttputils;

import view.widget.PayPwdEditText;

public class ConfirmSetPaymentPwdActivity extends BaseCommActivity {
    /**
     * The three injected views are null until ButterKnife.inject runs in inItView.
     */
    @InjectView(R.id.setpaymentpwd_back)
    LinearLayout setpaymentpwdBack;
    @InjectView(R.id.ppe_pwd)
    PayPwdEditText ppePwd;
    @InjectView(R.id.next_on)
    ImageView next_on;
    /**
     * Holds the most recently inflated result-dialog layout; each handler case reassigns it.
     */
    private LinearLayout loginDialog;
    /**
     * Created in the next_on click before any request is submitted, so it already exists when
     * mhandler builds a result dialog from it.
     */
    private AlertDialog.Builder builder;
    AlertDialog dialog;
    /**
     * Read from the "user" preferences key "useid", defaulting to an empty string, and sent as the
     * user_id form field.
     */
    String useId;

    @Override
    public int setLayout() {
        return R.layout.confirm_set_paymentpwd;
    }

    @Override
    public void inItView() {
        // Must run first, because every following line dereferences ppePwd or next_on.
        ButterKnife.inject(this);
        useId = getSharedPreferences("user", Context.MODE_PRIVATE).getString("useid", "");
        // First entry from the previous screen; final so the finish listener below can compare
        // against it.
        final String pwdFirst = getIntent().getStringExtra("pwd");

        ppePwd.initStyle(R.drawable.edit_num_bg, 6, 0.43f, R.color
                        .c13, R.color.c13,
                30);
        // Focus is requested 100 ms after inItView returns, through a Handler on the calling
        // thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ppePwd.setFocus();
            }
        }, 100);
        // Called once the entry is complete. For example, a first entry of 123456 and a second of
        // 123465 gives a toast and an early return; on a first mismatch next_on has no listener
        // yet, so tapping it does nothing.
        ppePwd.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                if (!pwdFirst.equals(ppePwd.getPwdText().toString())) {
                    Toast.makeText(ConfirmSetPaymentPwdActivity.this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Attached only after the two entries match; a later matching entry replaces this
                // listener with a new one.
                next_on.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap builds a new ThreadPool and submits at most one request to it.
                        ThreadPool pool = new ThreadPool();
                        builder = new AlertDialog.Builder(ConfirmSetPaymentPwdActivity.this);
                        // The extras are read again on every tap and captured as finals for the
                        // worker runnables.
                        final String has_paypsw = getIntent().getStringExtra("has_paypsw");
                        final String original_password = getIntent().getStringExtra("original_password");
                        Log.d(">>>has_paypsw", has_paypsw);
                        // "2" and "0" send identical fields but report differently: "2" posts
                        // codes 2/3 (change dialogs, with the server's msg shown), while "0" posts
                        // codes 1/0 (set dialogs, no message text).
                        if (("2").equals(has_paypsw)) {
                            pool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    // The password text is read from ppePwd and hashed on the
                                    // worker thread, then sent with user_id and act=editpay_psw.
                                    FormBody body = new FormBody.Builder()
                                            .add("user_id", useId)
                                            .add("act", "editpay_psw")
                                            .add("psw", MD5PwdUtils.string2MD5(ppePwd.getPwdText().toString()))
                                            .build();
                                    try {
                                        // Post blocks until the response arrives, which is why
                                        // this runs on the pool; status 1 means success, and any
                                        // other status forwards the server's msg in message.obj.
                                        String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, body);
                                        int statut = JSONObject.parseObject(jsonString).getInteger("status");
                                        String msg = JSONObject.parseObject(jsonString).getString("msg");
                                        if (statut == 1) {
                                            mhandler.sendEmptyMessage(2);
                                        } else {
                                            Message message = Message.obtain();
                                            message.what = 3;
                                            message.obj = msg;
                                            mhandler.sendMessage(message);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        // A network failure also reaches case 3, carrying a fixed
                                        // network-error text instead of a server message.
                                        Message message = Message.obtain();
                                        message.what = 3;
                                        message.obj = "网络异常,请稍后重试";
                                        mhandler.sendMessage(message);
                                    }
                                }
                            });
                        } else if (("1").equals(has_paypsw)) {
                            // When original_password is null or empty, nothing is submitted and no
                            // feedback is shown.
                            if (StringIsEmpty.isNotEmpty(original_password)) {
                                pool.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Same request as the other branches, plus oldpsw holding
                                        // the hash of the current password.
                                        FormBody body = new FormBody.Builder()
                                                .add("user_id", useId)
                                                .add("act", "editpay_psw")
                                                .add("oldpsw", MD5PwdUtils.string2MD5(original_password))
                                                .add("psw", MD5PwdUtils.string2MD5(ppePwd.getPwdText().toString()))
                                                .build();
                                        try {
                                            String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, body);
                                            Log.d(">>json支付",jsonString);
                                            int statut = JSONObject.parseObject(jsonString).getInteger("status");
                                            String msg = JSONObject.parseObject(jsonString).getString("msg");
                                            if (statut == 1) {
                                                mhandler.sendEmptyMessage(2);
                                            } else {
                                                Message message = Message.obtain();
                                                message.what = 3;
                                                message.obj = msg;
                                                mhandler.sendMessage(message);
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            Message message = Message.obtain();
                                            message.what = 3;
                                            message.obj = "网络异常,请稍后重试";
                                            mhandler.sendMessage(message);
                                        }
                                    }
                                });
                            }
                        } else if (("0").equals(has_paypsw)) {
                            pool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    FormBody body = new FormBody.Builder()
                                            .add("user_id", useId)
                                            .add("act", "editpay_psw")
                                            .add("psw", MD5PwdUtils.string2MD5(ppePwd.getPwdText().toString()))
                                            .build();
                                    try {
                                        String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, body);
                                        int statut = JSONObject.parseObject(jsonString).getInteger("status");
                                        String msg = JSONObject.parseObject(jsonString).getString("msg");
                                        if (statut == 1) {
                                            // Success of a first-time set maps to code 1, the
                                            // set-success dialog.
                                            mhandler.sendEmptyMessage(1);
                                        } else {
                                            // Any status other than 1 maps to code 0; the server's
                                            // msg is not passed on in this branch.
                                            mhandler.sendEmptyMessage(0);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        // A network failure here shows the same failure dialog as
                                        // a rejected request.
                                        mhandler.sendEmptyMessage(0);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    // 0/1: result of setting a new password, 2/3: result of changing it
    private Handler mhandler = new Handler() {
        // Runs on the looper of the thread that constructed the activity, so the dialogs are built
        // off the worker threads that send these messages.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each case inflates its own layout, wires its image, shows a non-cancelable dialog
            // and clears ppePwd focus 100 ms later.
            switch (msg.what) {
                case 0:
                    loginDialog = (LinearLayout) getLayoutInflater().inflate(R.layout.payment_pwdfaile, null);
                    ImageView faileIv = (ImageView) loginDialog.findViewById(R.id.faile_iv);
                    faileIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Returns to the first entry screen with has_paypsw "0", so the retry
                            // takes the set path again.
                            Intent intent = new Intent(ConfirmSetPaymentPwdActivity.this, SetPaymentPwdActivity.class);
                            intent.putExtra("has_paypsw","0");
                            startActivity(intent);
                            finish();

                        }
                    });
                    builder.setView(loginDialog);
                    dialog = builder.create();
                    dialog.show();
                    // With cancel disabled, the image inside the dialog is the only way out of it.
                    dialog.setCancelable(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ppePwd.clearFocus();
                        }
                    }, 100);
                    break;
                case 1:
                    loginDialog = (LinearLayout) getLayoutInflater().inflate(R.layout.payment_pwdsuccess, null);
                    ImageView successIv = (ImageView) loginDialog.findViewById(R.id.success_nextOn);
                    successIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flag 2 just finishes, returning to whatever launched the flow; any
                            // other flag, including the default 0, opens MySettingsActivity with
                            // has_paypsw "1" to record that a password now exists.
                            int intExtra = getIntent().getIntExtra("flag", 0);
                            if (intExtra == 2) {
                                finish();
                            } else {
                                Intent intent = new Intent(ConfirmSetPaymentPwdActivity.this, MySettingsActivity.class);
                                intent.putExtra("has_paypsw","1");
                                startActivity(intent);
                                finish();

                            }
                            // Also closes the first entry screen that led here.
                            SetPaymentPwdActivity.intance.finish();
                        }
                    });
                    builder.setView(loginDialog);
                    dialog = builder.create();
                    dialog.show();
                    dialog.setCancelable(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ppePwd.clearFocus();
                        }
                    }, 100);

                    break;
                case 2: {
                    loginDialog = (LinearLayout) getLayoutInflater().inflate(R.layout.update_payment_pwdsuccess, null);
                    ImageView success = (ImageView) loginDialog.findViewById(R.id.success_nextOn);
                    success.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flag 1 just finishes; any other flag opens PayMentPwdActivity, whose
                            // own older instance is finished below if registered.
                            int intExtra = getIntent().getIntExtra("flag", 0);
                            if (intExtra == 1) {
                                finish();
                            }else {
                                Intent intent = new Intent(ConfirmSetPaymentPwdActivity.this, PayMentPwdActivity.class);
                                startActivity(intent);
                                finish();

                            }
                            SetPaymentPwdActivity.intance.finish();
                            // Screens of the flow that were never opened leave intance null and
                            // are skipped.
                            if (ChangePaymentPasswordActivity.intance!=null){
                                ChangePaymentPasswordActivity.intance.finish();
                            }
                            if (ForGotPaymentPwdActivity.intance!=null){
                                ForGotPaymentPwdActivity.intance.finish();
                            }
                            if (PayMentPwdActivity.intance!=null){
                                PayMentPwdActivity.intance.finish();
                            }

                        }
                    });
                    builder.setView(loginDialog);
                    // Declared locally, so in this case the dialog field keeps whatever value it
                    // held before.
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.setCancelable(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ppePwd.clearFocus();
                        }
                    }, 100);
                    break;
                }
                case 3: {
                    // obj is either the server's msg or the fixed network-error text; it is
                    // toasted before the failure dialog appears.
                    String errorInfo = (String) msg.obj;
                    AppToast.makeShortToast(ConfirmSetPaymentPwdActivity.this, errorInfo);
                    loginDialog = (LinearLayout) getLayoutInflater().inflate(R.layout.update_payment_pwdfaile, null);
                    ImageView faile = (ImageView) loginDialog.findViewById(R.id.faile_On);
                    faile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ConfirmSetPaymentPwdActivity.this, ChangePaymentPasswordActivity.class);
                            // Forwards the incoming has_paypsw so the change screen keeps the same
                            // mode on retry.
                            intent.putExtra("has_paypsw",getIntent().getStringExtra("has_paypsw"));
                            startActivity(intent);
                            finish();
                            // Closes the earlier flow screens so the change screen starts a fresh
                            // attempt.
                            SetPaymentPwdActivity.intance.finish();
                            if (ChangePaymentPasswordActivity.intance!=null){
                                ChangePaymentPasswordActivity.intance.finish();
                            }
                            if (ForGotPaymentPwdActivity.intance!=null){
                                ForGotPaymentPwdActivity.intance.finish();
                            }
                        }
                    });
                    builder.setView(loginDialog);
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.setCancelable(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ppePwd.clearFocus();
                        }
                    }, 100);
                    break;
                }
            }

        }
    };

    /**
     * Reached through the debounced listener set in the view injector, and simply closes this
     * screen.
     */
    @OnClick(R.id.setpaymentpwd_back)
    public void onViewClicked() {
        finish();
    }
}
