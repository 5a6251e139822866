/*
 * Shows the details of one instalment record chosen on the list screen. The record's bill_id
 * arrives as an intent extra. InItData posts it with the stored user id to the server on a pool
 * thread, and the raw JSON reply is handed through runOnUiThread to mHandler, which parses the
 * fields and fills the text views. A network failure only shows a toast and leaves the views as
 * they were. Loading runs from inItView and again from every onResume.
 */
package garneTix.HisCreditDetilsActivity;

import Keys.NetRequestUrl;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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

import okhttp3.FormBody;

import utils.Okhttputils;

public class AgainRecordedContentActivity extends BaseCommActivity {


    @InjectView(R.id.back)
    RelativeLayout back;
    @InjectView(R.id.status)
    TextView status;
    @InjectView(R.id.number)
    TextView number;
    @InjectView(R.id.data_time)
    TextView dataTime;
    @InjectView(R.id.instalments_amounts)
    TextView instalmentsAmounts;
    @InjectView(R.id.acount)
    TextView acount;
    @InjectView(R.id.each_apply)
    TextView eachApply;
    @InjectView(R.id.each_applyMoney)
    TextView eachApplyMoney;
    @InjectView(R.id.each_applyRate)
    TextView eachApplyRate;
    /**
     * Copied from the intent in inItView; InItData reads the extra again directly rather than this
     * field.
     */
    String bill_id;
    @Override
    public int setLayout() {
        return R.layout.again_recorded_content;
    }

    @Override
    public void inItView() {
        ButterKnife.inject(this);
        bill_id = getIntent().getStringExtra("bill_id");
        Log.e(">>>bill_id", bill_id);
        InItData();
    }

    private void InItData() {
        SharedPreferences spf=getSharedPreferences("user",MODE_PRIVATE);
        // An absent user id is sent as an empty string.
        String useidT = spf.getString("useid", "");

        final FormBody body=new FormBody.Builder()
                .add("user_id",useidT)
                .add("bill_id", getIntent().getStringExtra("bill_id"))
                .add("act","stage_detial")
                .build();
        ThreadPool pool=new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final  String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.Cread, body);
                    // The handler message is posted from the main thread; parsing still happens
                    // later in handleMessage.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = jsonString;
                            mHandler.sendMessage(message);
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Toast text: network error, please try again later.
                            Toast.makeText(AgainRecordedContentActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });


    }

    private Handler mHandler=new Handler(){

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String jsonString = (String)msg.obj;
                    // Each line parses the whole reply again and reads one top-level field as a
                    // string; an absent field yields null.
                    String return_status = JSONObject.parseObject(jsonString).getString("return_status");
                    String yustage = JSONObject.parseObject(jsonString).getString("yustage");
                    String stage_createtime = JSONObject.parseObject(jsonString).getString("stage_createtime");
                    String jine = JSONObject.parseObject(jsonString).getString("jine");
                    String stage_num = JSONObject.parseObject(jsonString).getString("stage_num");
                    String qiyinghuan = JSONObject.parseObject(jsonString).getString("qiyinghuan");
                    String qibenjin = JSONObject.parseObject(jsonString).getString("qibenjin");
                    String qilixi = JSONObject.parseObject(jsonString).getString("qilixi");
                    // Status 1 shows settled and 0 shows unsettled; any other value leaves the
                    // status text as the layout or a previous load set it.
                    if ("1".equals(return_status)) {
                        status.setText("已结清");
                    } else if ("0".equals(return_status)) {
                        status.setText("未结清");
                    }

                    // String concatenation turns a null field into the text null, e.g. a missing
                    // jine shows as ¥ null.
                    number.setText(yustage+"期");
                    dataTime.setText(stage_createtime);
                    instalmentsAmounts.setText("¥ "+jine);
                    // The 期 suffix marks a count of instalment periods, as in 12期.
                    acount.setText(stage_num+"期");
                    eachApply.setText("¥ "+qiyinghuan);
                    eachApplyMoney.setText("¥ "+qibenjin);
                    eachApplyRate.setText("¥ "+qilixi);


                    break;
            }
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        InItData();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        // When opened from the record list, closing returns there, and that screen reloads in its
        // own onResume.
        finish();
    }
}
