/*
 * Shows the three step-1 values as one text block, opens the contract screen, and posts the
 * activation form on a ThreadPool thread once the agree box is checked. The worker turns the
 * outcome into one Handler message, and the Handler acts on it on the main thread. The submitting
 * flag is set before the post and cleared by that Handler, so taps on submit in between are
 * ignored.
 */
package garneTix.CreditActivate;

import Keys.NetRequestUrl;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;

import garneTix.CommconQueContentActivity;

import okhttp3.FormBody;

import utils.AppToast;
import utils.Okhttputils;

/**
 * Credit activation, step 2: shows what step 1 passed ("realname", "idcard", "mobile"), links to
 * the credit contract (article 36) and, once the user agrees, submits the application to
 * credit.php (act "jihuo"). Status 1 opens Credit4ActivateInformationActivity, which finishes both
 * steps through their {@code _instance} fields.
 */
public class Credit2ActivateInformationActivity extends BaseCommActivity implements View.OnClickListener {
    public static Credit2ActivateInformationActivity _instance = null;
    CheckBox agreeCb;
    String realname;
    String idcard;
    String mobile;
    /** Guards against a second submit while the first one runs. */
    boolean submitting;

    /**
     * what 1: accepted; 2: refused, obj is the server's message (may be null); 3: no answer.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Cleared before any branch, so after a refusal or network failure the user can submit
            // again.
            submitting = false;
            switch (msg.what) {
                case 1:
                    startActivity(new Intent(Credit2ActivateInformationActivity.this, Credit4ActivateInformationActivity.class));
                    break;
                case 2:
                    String info = (String) msg.obj;
                    // An empty or missing server message falls back to a generic failure text.
                    AppToast.makeShortToast(Credit2ActivateInformationActivity.this, info == null || "".equals(info) ? "提交失败" : info);
                    break;
                case 3:
                    AppToast.makeShortToast(Credit2ActivateInformationActivity.this, "网络异常,请稍后重试");
                    break;
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.credit2_activate_information;
    }

    @Override
    public void inItView() {
        _instance = this;
        Intent intent = getIntent();
        realname = intent.getStringExtra("realname");
        idcard = intent.getStringExtra("idcard");
        mobile = intent.getStringExtra("mobile");
        TextView info = (TextView) findViewById(R.id.credit2_info);
        info.setText("真实姓名: " + realname + "\n身份证号: " + idcard + "\n手机号: " + mobile);
        agreeCb = (CheckBox) findViewById(R.id.credit2_agree);
        findViewById(R.id.credit2_back).setOnClickListener(this);
        findViewById(R.id.credit2_contract).setOnClickListener(this);
        findViewById(R.id.credit2_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.credit2_back:
                finish();
                break;
            case R.id.credit2_contract:
                Intent intent = new Intent(this, CommconQueContentActivity.class);
                intent.putExtra("id", "36");
                startActivity(intent);
                break;
            case R.id.credit2_submit:
                // The agreement check comes first, so an unchecked box shows its hint even while a
                // submit is running.
                if (!agreeCb.isChecked()) {
                    AppToast.makeShortToast(this, "请先阅读并同意信用服务协议");
                } else if (!submitting) {
                    submit();
                }
                break;
        }
    }

    private void submit() {
        // Set on the main thread before the worker starts; only the Handler clears it.
        submitting = true;
        // The user id is an empty string when none is stored, and it is sent as such.
        String useid = getSharedPreferences("user", MODE_PRIVATE).getString("useid", "");
        final FormBody body = new FormBody.Builder()
                .add("act", "jihuo")
                .add("user_id", useid)
                .add("realname", realname == null ? "" : realname)
                .add("idcard", idcard == null ? "" : idcard)
                .add("mobile", mobile == null ? "" : mobile)
                .build();
        new ThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                Message message = Message.obtain();
                try {
                    // A blocking call, which is why it runs on the pool thread and not the main
                    // thread.
                    String json = Okhttputils.getInstance().Post(NetRequestUrl.Cread, body);
                    JSONObject object = JSONObject.parseObject(json);
                    // A missing reply object or any status other than "1" goes to what 2, carrying
                    // the reply's msg when there is one.
                    if (object != null && "1".equals(object.getString("status"))) {
                        message.what = 1;
                    } else {
                        message.what = 2;
                        message.obj = object == null ? null : object.getString("msg");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message.what = 3;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    message.what = 2;
                }
                // Every path that ends normally sends exactly one message, which is what resets
                // submitting.
                mHandler.sendMessage(message);
            }
        });
    }
}
