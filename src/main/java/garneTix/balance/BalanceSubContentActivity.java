/*
 * Shows the details of one balance transaction. inItView calls RequestData, which reads the "id"
 * and "shopFlag" extras and the stored user id. It then posts a "deal_details" request on a worker
 * thread and forwards the raw response, or a failure code, to mhandler. On the main thread, code 1
 * parses the top-level JSON fields into the TextViews, and code 2 shows a network-error toast.
 */
package garneTix.balance;

import Keys.NetRequestUrl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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

import fragments.StringIsEmpty;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.FormBody;

import utils.Okhttputils;

public class BalanceSubContentActivity extends BaseCommActivity {


    @InjectView(R.id.account_back)
    RelativeLayout accountBack;

    @InjectView(R.id.price)
    TextView Aprice;
    @InjectView(R.id.status)
    TextView Astatus;
    @InjectView(R.id.name_content)
    TextView nameContent;
    @InjectView(R.id.pay_ways)
    TextView payWays;
    @InjectView(R.id.pay_acount)
    TextView payAcount;
    @InjectView(R.id.creat_time)
    TextView creatTime;
    @InjectView(R.id.order_id)
    TextView orderId;
    @InjectView(R.id.remarks)
    TextView remarks;
    @InjectView(R.id.remarksrl)
    LinearLayout remarksrl;

    @Override
    public int setLayout() {
        return R.layout.balancesubsidiary_content;
    }

    @Override
    public void inItView() {

        RequestData();
    }

    //当前的时间戳转换为指定格式的日期
    public static String times(String time) {
        // Formats in the device's default time zone, with two spaces between date and time; e.g.
        // "86400" gives 1970-01-02  00:00:00 when that zone is UTC.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        Long.valueOf(time);
        // time must be whole epoch seconds written as a decimal string that fits an int; otherwise
        // parsing throws NumberFormatException.
        int seconds = Integer.parseInt(time);
        // Multiplying by 1000L is done in long arithmetic, so 1700000000 seconds becomes
        // 1700000000000 ms without int overflow.
        return sdr.format(new Date(seconds * 1000L));
    }

    /**
     * Each call reads the extras again and creates its own ThreadPool for the single request.
     */
    private void RequestData() {
        String shopFlag = getIntent().getStringExtra("shopFlag");
        String useid = getSharedPreferences("user", Context.MODE_PRIVATE).getString("useid", "");
        String id = getIntent().getStringExtra("id");
        FormBody body = new FormBody.Builder()
                .add("act", "deal_details")
                .add("user_id", useid)
                .add("shop", shopFlag)
                .add("id", id)
                .build();
        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // The POST blocks on the pool thread; the response string is parsed later on
                    // the main thread.
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, body);
                    Message message = new Message();
                    message.obj = jsonString;
                    message.what = 1;
                    mhandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    // An IOException becomes code 2, which the handler turns into a toast.
                    mhandler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * Created at construction, before inItView calls RequestData, and bound to the main thread, so
     * handleMessage may update views.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String jsonString = (String) msg.obj;
                    // Unlike the account screen, the fields are read from the top-level object,
                    // not from a "data" object.
                    JSONObject obj = JSONObject.parseObject(jsonString);
                    String price = obj.getString("price");
                    // A positive price gets a "+" prefix on the original text: "12.50" shows
                    // "+12.50", while "-12.50" and "0" are shown unchanged.
                    if (Double.parseDouble(price) > 0) {
                        Aprice.setText("+" + price);
                    } else {
                        Aprice.setText(price);
                    }
                    int status = obj.getInteger("status");
                    // Only status 0 and 1 set a text; any other value leaves the status view as it
                    // was.
                    if (status == 0) {
                        Astatus.setText("交易失败");
                    } else if (status == 1) {
                        Astatus.setText("交易成功");
                    }
                    String namer = obj.getString("name");
                    nameContent.setText(namer);
                    String cause = obj.getString("cause");
                    payWays.setText(cause);
                    String payprice = obj.getString("payprice");
                    payAcount.setText(payprice);
                    String createtime = obj.getString("createtime");
                    // createtime is in epoch seconds; times turns it into date text.
                    creatTime.setText(times(createtime));
                    String sn = obj.getString("sn");
                    orderId.setText(sn);
                    String remark = obj.getString("remark");
                    // The remark row is shown with its text only when StringIsEmpty.isNotEmpty
                    // accepts the remark; otherwise the row is hidden.
                    if (StringIsEmpty.isNotEmpty(remark)) {
                        remarksrl.setVisibility(View.VISIBLE);
                        remarks.setText(remark);
                    } else {
                        remarksrl.setVisibility(View.GONE);
                    }

                    break;
                case 2:
                    Toast.makeText(BalanceSubContentActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views after super.onCreate; handler code 1 relies on them being bound.
        ButterKnife.inject(this);

    }


    @OnClick(R.id.account_back)
    public void onViewClicked() {
        finish();
    }
}
