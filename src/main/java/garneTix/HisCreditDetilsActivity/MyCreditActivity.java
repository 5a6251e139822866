/*
 * Shows the user's credit quota and points. inItView reads the stored user id and posts a form
 * request on a thread pool. The reply's "quota" and "point" fields reach the two text views as
 * messages to mHandler on the main thread. The back button closes the screen, and the detail label
 * opens a balance-detail screen.
 */
package garneTix.HisCreditDetilsActivity;

import Keys.NetRequestUrl;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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

import garneTix.balance.BalanceSubsidiaryActivity;

import okhttp3.FormBody;

import utils.Okhttputils;

public class MyCreditActivity extends BaseCommActivity {

    @InjectView(R.id.Total_Amount)
    TextView TotalAmount;
    @InjectView(R.id.Available_Credit)
    TextView AvailableCredit;
    @InjectView(R.id.back)
    RelativeLayout back;
    @InjectView(R.id.cred_deli)
    TextView credDeli;
    /**
     * A Handler built without a Looper attaches to the thread that creates the activity, which is
     * the main thread, so handleMessage may touch views. Message what 1 carries the quota string
     * for the total amount, and what 2 carries the point string for the available credit.
     */
    private Handler mhandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // obj holds exactly the parsed field value, which can be null when the reply
                    // lacks that key.
                    String quota= (String) msg.obj;
                    TotalAmount.setText(quota);
                    break;
                case 2:
                    String point= (String) msg.obj;
                    AvailableCredit.setText(point);
                    break;
            }
        }
    };
    @Override
    public int setLayout() {
        return R.layout.my_credit;
    }

    @Override
    public void inItView() {
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        // Falls back to an empty id when nothing is stored, and the request is still sent with it.
        final String useid = sp.getString("useid", "");
        ThreadPool pool =new ThreadPool();
        final FormBody build = new FormBody.Builder()
                .add("user_id", useid)
                .add("act", "quota")
                .build();


        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // This blocking network call runs on the pool thread. An IOException is only
                    // logged and leaves both labels unchanged.
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, build);


                    // Each posted runnable parses the whole reply again and forwards one field.
                    // They reach the handler in posting order, quota first.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String quota = JSONObject.parseObject(jsonString).getString("quota");
                            Message message =new Message();
                            message.what=1;
                            message.obj=quota;
                            mhandler.sendMessage(message);
                        }
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String point = JSONObject.parseObject(jsonString).getString("point");
                            Message message =new Message();
                            message.what=2;
                            message.obj=point;
                            mhandler.sendMessage(message);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replies are handled through runnables posted to the main thread, which run only after
        // this method returns, so the bound fields are set before any update or click uses them.
        ButterKnife.inject(this);

    }

    @OnClick({R.id.back, R.id.cred_deli})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cred_deli:
                Intent intent =new Intent(MyCreditActivity.this,BalanceSubsidiaryActivity.class);
                // The type extra is passed as the String "4", not as an int.
                intent.putExtra("type","4");
                startActivity(intent);
                break;
        }
    }
}
