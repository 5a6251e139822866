/*
 * Shows the details of an installment plan and submits it. inItView reads the bill, stage and user
 * ids from the launching Intent and creates the shared timer. InitData then posts the
 * "stages_queren" query on a pool thread and writes the returned amounts into the labels on the UI
 * thread. A confirm tap with the agreement box checked schedules the timer and calls GoPost, which
 * posts "post_stages". Results come back as mHandler messages: 1 and 2 toast the server's text,
 * and 3 closes this screen and the installment list screen.
 */
package garneTix.HisCreditDetilsActivity;

import Keys.NetRequestUrl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import garneTix.CommconQueContentActivity;

import okhttp3.FormBody;

import utils.AppToast;
import utils.Okhttputils;

public class ConfirmAtionOfInforActivity extends BaseCommActivity {

    @InjectView(R.id.back)
    RelativeLayout back;
    @InjectView(R.id.installment_in_full)
    TextView installmentInFull;
    @InjectView(R.id.Installment_periods)
    TextView InstallmentPeriods;
    @InjectView(R.id.Staging_rate)
    TextView StagingRate;
    @InjectView(R.id.should_be_also)
    TextView shouldBeAlso;
    @InjectView(R.id.Each_of_the_principal)
    TextView EachOfThePrincipal;
    @InjectView(R.id.check_argee)
    CheckBox checkArgee;
    @InjectView(R.id.rule)
    TextView rule;
    @InjectView(R.id.confirm)
    ImageView confirm;
    @InjectView(R.id.shouxufei)
    TextView shouxufeiTv;

    /**
     * getStringExtra returns null for an absent extra, and these values go straight into both form
     * posts.
     */
    String bill_id;
    String stage_id;
    String useid;
    /**
     * The click branch, GoPost's error path, message 3 and onDestroy all share this timer. A
     * cancelled java.util.Timer rejects new tasks, so it can hold only one round of scheduling.
     */
    Timer timer;

    /**
     * The no-argument Handler attaches to the looper of the thread that builds the activity, so
     * messages 1 to 3 run on the main thread.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    String mSf= (String) msg.obj;
                    AppToast.makeShortToast(getApplicationContext(),mSf);
                    break;
                case 2:
                    String mSferror= (String) msg.obj;
                    AppToast.makeShortToast(getApplicationContext(),mSferror);
                    break;
                case 3:
                    // The static reference may be unset, so the list screen is finished only if
                    // one is recorded.
                    if (BillInInStallmentActivity.activity != null) {
                        BillInInStallmentActivity.activity.finish();
                    }
                    //跳转取消定时器
                    timer.cancel();
                    // Cancelling first stops the 300 ms repeat from sending message 3 again while
                    // this activity is finishing.
                    finish();
                    break;
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.confirmation_of_information;
    }

    @Override
    public void inItView() {
        // The extras must be read before InitData, because the request body is built from them.
        ButterKnife.inject(this);
        bill_id = getIntent().getStringExtra("bill_id");
        stage_id = getIntent().getStringExtra("stage_id");
        useid = getIntent().getStringExtra("useid");
        timer = new Timer();
        InitData();
    }

    private void InitData() {
        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                FormBody formBody = new FormBody.Builder()
                        .add("user_id",useid)
                        .add("act", "stages_queren")
                        .add("bill_id",bill_id)
                        .add("stage_id",stage_id)
                        .build();
                try {
                    // Post blocks on the pool thread, and the views are only updated inside
                    // runOnUiThread.
                    final String jsonSting = Okhttputils.getInstance().Post(NetRequestUrl.Cread, formBody);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A key missing from the JSON gives null, which shows as text, for
                            // example "¥ null". A feilv of "0.5" becomes "0.5%/期".
                            String jine = JSONObject.parseObject(jsonSting).getString("jine");
                            String qinum = JSONObject.parseObject(jsonSting).getString("qinum");
                            String feilv = JSONObject.parseObject(jsonSting).getString("feilv");
                            String yinghuan = JSONObject.parseObject(jsonSting).getString("yinghuan");
                            String benjin = JSONObject.parseObject(jsonSting).getString("benjin");
                            String shouxufei =JSONObject.parseObject(jsonSting).getString("shouxufei");
                            installmentInFull.setText("¥ "+jine);
                            InstallmentPeriods.setText(qinum);
                            StagingRate.setText(feilv+"%/期");
                            shouldBeAlso.setText("¥ "+yinghuan);
                            EachOfThePrincipal.setText("¥ "+benjin);
                            shouxufeiTv.setText("¥ "+shouxufei);
                        }
                    });
                } catch (IOException e) {
                    // A failed query is only logged, so the labels keep whatever the layout shows.
                    e.printStackTrace();
                }
            }
        });
    }
    @OnClick({R.id.back, R.id.rule, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rule:
                Intent intent = new Intent(ConfirmAtionOfInforActivity.this, CommconQueContentActivity.class);
                // The rules screen gets the extras "id" = "37" and "flag" = 2 exactly as written
                // here.
                intent.putExtra("id", "37");
                intent.putExtra("flag", 2);
                startActivity(intent);
                break;
            case R.id.confirm:
                // An unchecked box only shows a toast, so the button stays enabled and the timer
                // stays unscheduled.
                if (checkArgee.isChecked()){
                    // Disabling confirm blocks a second tap, which would otherwise schedule on a
                    // timer that may already be cancelled and post twice.
                    confirm.setEnabled(false);
                    // Closes both screens 3 s after the tap, whether or not the post below has
                    // answered, unless it fails with a network error first. The 300 ms repeat
                    // matters only until the first tick cancels it.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            mHandler.sendEmptyMessage(3);
                        }
                    },3000,300);
                     // The request is sent after the close timer has been armed, so the 3 s count
                     // starts before the network call.
                     GoPost();
                }else {
                    AppToast.makeShortToast(this,"请选择同意1暖通分期业务条款及规则");
                }
                break;

        }
    }

    /**
     * Submits the installment. Only status "1" maps to message 1; any other or missing status maps
     * to 2. Both paths only toast msg. A network error shows the network message and stops the
     * timer, so the screens stay open.
     */
    private void GoPost() {
        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                FormBody formBody = new FormBody.Builder()
                        .add("user_id",useid)
                        .add("act", "post_stages")
                        .add("bill_id",bill_id)
                        .add("stage_id",stage_id)
                        .build();
                        try {
                            // On success the UI-thread runnable hands the text to mHandler instead
                            // of toasting directly, so both outcomes share the handler's cases 1
                            // and 2.
                            final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.Cread, formBody);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Comparing with "1".equals(status) sends a null status to the
                                    // else branch without throwing.
                                    String status = JSONObject.parseObject(jsonString).getString("status");
                                    String msg = JSONObject.parseObject(jsonString).getString("msg");
                                    if ("1".equals(status)){
                                        Message message=new Message();
                                        message.obj=msg;
                                        message.what=1;
                                        mHandler.sendMessage(message);
                                    }else {
                                        Message message=new Message();
                                        message.obj=msg;
                                        message.what=2;
                                        mHandler.sendMessage(message);
                                    }
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Both the timer cancel and the toast are posted to the main thread,
                            // the same thread that runs message 3.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The request failed, so the screens stay open.
                                    timer.cancel();
                                    AppToast.makeShortToast(getApplicationContext(), "网络异常,请稍后重试");
                                }
                            });
                        }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields are bound again right after super.onCreate, since inject and inItView also
        // bind them.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer here stops a pending tick from sending message 3 after the activity
        // is gone. A second cancel after message 3 has no effect.
        timer.cancel();
        super.onDestroy();
    }
}
