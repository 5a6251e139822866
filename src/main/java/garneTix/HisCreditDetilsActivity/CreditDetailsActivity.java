/*
 * Shows a user's credit bill summary and routes taps to payment, installment and bill-history
 * screens. After the views are bound, the saved user id is posted on a thread pool. The JSON reply
 * is handed back to the main thread as nine posted runnables. Seven of them send Handler messages
 * that store a field and usually update a label. The other two directly show or hide the
 * installment and query views. The click handler then reads the stored fields (bill_id,
 * stage_status and the money strings) to pick a screen or a toast. onRestart repeats the fetch, so
 * the fields are replaced each time the screen comes back.
 */
package garneTix.HisCreditDetilsActivity;

import Keys.NetRequestUrl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import fragments.StringIsEmpty;

import java.io.IOException;

import garneTix.CommconQueContentActivity;

import okhttp3.FormBody;

import utils.AppToast;
import utils.Okhttputils;

/**
 * Layout inflation is driven by setLayout and view setup by inItView. The base activity is
 * expected to call both.
 */
public class CreditDetailsActivity extends BaseCommActivity {


    @InjectView(R.id.account_back)
    RelativeLayout accountBack;
    @InjectView(R.id.creditsRule)
    TextView creditsRule;
    @InjectView(R.id.Monthly_bill)
    TextView MonthlyBill;
    @InjectView(R.id.due_date)
    TextView dueDate;
    @InjectView(R.id.due_money)
    TextView dueMoney;
    @InjectView(R.id.now_pay)
    ImageView nowPay;
    @InjectView(R.id.aging_pay)
    ImageView agingPay;
    @InjectView(R.id.Bill_query)
    RelativeLayout BillQuery;
    @InjectView(R.id.My_lines)
    ImageView MyLines;
    @InjectView(R.id.The_bill)
    TextView TheBill;
    @InjectView(R.id.The_bill_Money)
    TextView TheBillMoney;
    @InjectView(R.id.No_bill_enquiries)
    RelativeLayout NoBillEnquiries;
    @InjectView(R.id.his_cread)
    ImageView hisCread;
    @InjectView(R.id.Installment_record)
    ImageView InstallmentRecord;
    @InjectView(R.id.prepayment)
    ImageView prepayment;
    @InjectView(R.id.no_bill_enquiries)
    LinearLayout noBillEnquiries;
    @InjectView(R.id.query_Gone)
    ImageView queryGone;
    // 账单时间
    String appare_bill_time;
    // 账单金额
    String appare_bill_money;
    // 分期状态
    int stage_status;
    // 当期账单ID
    int bill_id;
    // 应出账单月份
    String appare_bill_m;
    // 应出账单还款时间
    String return_time;
    // 下期出账日
    String next_bill_time;
    // 本期账单金额
    String current_bill_money;

    /**
     * Resource used by the base activity as this screen's content view. The ids injected above
     * must exist in it.
     */
    @Override
    public int setLayout() {
        return R.layout.detailsofcredit;
    }

    /**
     * Views are bound before InItData, because the network callbacks write into these fields.
     */
    @Override
    public void inItView() {
        ButterKnife.inject(this);
        InItData();
    }

    /**
     * Until the reply is handled, the fields keep their defaults: null strings, with bill_id and
     * stage_status at 0.
     */
    private void InItData() {
        final SharedPreferences userinfo = getSharedPreferences("user",
                Context.MODE_PRIVATE);
        // If no user has been saved, useidT is "" and the request is still sent with an empty
        // user_id.
        String useidT = userinfo.getString("useid", "");
        // The body is built once and is final, so the background runnable can capture it.
        final FormBody bodyCommitCread = new FormBody.Builder()
                .add("user_id", useidT)
                .add("act", "credit")
                .build();
        // A new pool is created on every call, including each onRestart, so the request leaves the
        // main thread.
        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                String jsonString = null;
                try {
                    // Post is a synchronous call that can throw IOException, so it runs on the
                    // pool thread. Every later step parses the string it returns.
                    jsonString = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, bodyCommitCread);
                    final String finalJsonString1 = jsonString;
                    // runOnUiThread called from a worker thread queues the runnable on the main
                    // looper. The nine runnables therefore run in the order written, and each one
                    // parses the full JSON again.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Message 1 only stores the month. Its runnable runs before the next
                            // one and sendMessage appends to the queue, so message 1 is handled
                            // before message 2, which prints the stored month.
                            String appare_bill_m = JSONObject.parseObject(finalJsonString1).getString("appare_bill_m");
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = appare_bill_m;
                            mHandler.sendMessage(message);
                        }
                    });
                    final String finalJsonString2 = jsonString;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String appare_bill_time = JSONObject.parseObject(finalJsonString2).getString("appare_bill_time");
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = appare_bill_time;
                            mHandler.sendMessage(message);
                        }
                    });
                    final String finalJsonString3 = jsonString;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // getIntValue gives 0 when bill_id is absent. That value travels in
                            // arg1 rather than obj, so no boxing is needed.
                            int bill_id = JSONObject.parseObject(finalJsonString3).getIntValue("bill_id");
                            Message message = Message.obtain();
                            message.what = 7;
                            message.arg1 = bill_id;
                            mHandler.sendMessage(message);
                        }
                    });
                    final String finalJsonString4 = jsonString;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String return_time = JSONObject.parseObject(finalJsonString4).getString("return_time");
                            Message message = Message.obtain();
                            message.what = 3;
                            message.obj = return_time;
                            mHandler.sendMessage(message);
                        }
                    });
                    final String finalJsonString5 = jsonString;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String appare_bill_money = JSONObject.parseObject(finalJsonString5).getString("appare_bill_money");
                            Message message = Message.obtain();
                            message.what = 4;
                            message.obj = appare_bill_money;
                            mHandler.sendMessage(message);
                        }
                    });
                    final String finalJsonString6 = jsonString;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String next_bill_time = JSONObject.parseObject(finalJsonString6).getString("next_bill_time");
                            Message message = Message.obtain();
                            message.what = 5;
                            message.obj = next_bill_time;
                            mHandler.sendMessage(message);
                        }
                    });
                    final String finalJsonString7 = jsonString;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String current_bill_money = JSONObject.parseObject(finalJsonString7).getString("current_bill_money");
                            Message message = Message.obtain();
                            message.what = 6;
                            message.obj = current_bill_money;
                            mHandler.sendMessage(message);
                        }
                    });
                    final String finalJsonString8 = jsonString;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Status 4 hides the installment button at once, while other statuses
                            // leave it as it is. The same stored value later selects the click
                            // branch.
                            stage_status = JSONObject.parseObject(finalJsonString8).getInteger("stage_status");
                            if (stage_status == 4){
                                agingPay.setVisibility(View.GONE);
                            }
                        }
                    });
                    final String finalJsonString9 = jsonString;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // bill_status "1" shows queryGone and "0" hides it. Any other value,
                            // or a missing field, leaves its visibility unchanged.
                            String bill_status = JSONObject.parseObject(finalJsonString9).getString("bill_status");
                            if ("1".equals(bill_status)){
                                queryGone.setVisibility(View.VISIBLE);
                            }else if ("0".equals(bill_status)){
                                queryGone.setVisibility(View.GONE);
                            }
                        }
                    });
                } catch (IOException e) {
                    // On a network failure no runnable is posted, so the labels and fields keep
                    // whatever values were loaded before.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Reloads the bill after returning from another activity, for example the payment screen, so
     * the amounts and statuses reflect any change made there.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        InItData();
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and can touch
     * views. It is also where the message ids 1 to 7 are matched to fields.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    appare_bill_m = (String) msg.obj;
                    break;
                case 2:
                    appare_bill_time = (String) msg.obj;
                    // Example: a month of "5" and a time of "2020-05-01" print as "5月份账单
                    // 2020-05-01". The month stays null if message 1 was never handled.
                    MonthlyBill.setText(appare_bill_m + "月份账单  " + appare_bill_time);
                    break;
                case 3:
                    return_time = (String) msg.obj;
                    dueDate.setText("最后还款日  " + return_time);
                    break;
                case 4:
                    appare_bill_money = (String) msg.obj;
                    dueMoney.setText("¥ " + appare_bill_money);
                    break;
                case 5:
                    next_bill_time = (String) msg.obj;
                    TheBill.setText("下期出账日" + next_bill_time);
                    break;
                case 6:
                    current_bill_money = (String) msg.obj;
                    TheBillMoney.setText("¥ " + current_bill_money); //本期锁定金额
                    break;
                case 7:
                    // bill_id is only stored, not shown. It is read later by the pay, installment
                    // and bill-query clicks.
                    bill_id = msg.arg1;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Every id listed here has its own debounced listener that calls this method. A view id with
     * no case below does nothing.
     */
    @OnClick({R.id.account_back, R.id.now_pay, R.id.creditsRule, R.id.aging_pay, R.id.Bill_query,
            R.id.No_bill_enquiries, R.id.My_lines,R.id.prepayment, R.id.no_bill_enquiries, R.id.his_cread, R.id.Installment_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_back:
                finish();
                break;
            case R.id.now_pay:
                // 点击现在还款按钮
                if ("0".equals(appare_bill_money)) {
                    // An amount of exactly "0" means the bill is settled, so a toast is shown. Any
                    // other value, including null before the load finishes, opens the payment
                    // screen with the amount and the int bill_id.
                    AppToast.makeShortToast(CreditDetailsActivity.this, "本月账单已还清,无须还款");
                } else {
                    Intent intentNowPay = new Intent(this, CreditNowPayActivity.class);
                    intentNowPay.putExtra("money", appare_bill_money);
                    intentNowPay.putExtra("bill_id", bill_id);
                    startActivity(intentNowPay);
                }
                break;
            case R.id.creditsRule:
                // 说明手册
                Intent inten = new Intent(this,CommconQueContentActivity.class);
                inten.putExtra("id","43");
                inten.putExtra("flag",2);
                startActivity(inten);
                break;
            case R.id.aging_pay:
                // 点击申请分期按钮
                if (stage_status == 0) { // stage_status 0.点击申请分期    1.审核中    2.审核通过    4.不能分期
                    // Statuses 0 and 3 both open the installment request with bill_id as a String,
                    // unlike the int sent for payment. Statuses 1, 2 and 4 only show a toast, and
                    // 2 also hides the button. Any other status does nothing.
                    Intent intentAgaing = new Intent(this, BillInInStallmentActivity.class);
                    intentAgaing.putExtra("bill_id",bill_id +"");
                    startActivity(intentAgaing);
                } else if (stage_status == 1) {
                    AppToast.makeShortToast(getApplicationContext(),"审核中");
                } else if (stage_status == 2) {
                    AppToast.makeShortToast(getApplicationContext(),"审核通过");
                    agingPay.setVisibility(View.GONE);
                }else if (stage_status == 3) {
                    Intent intentAgaing = new Intent(this, BillInInStallmentActivity.class);
                    intentAgaing.putExtra("bill_id",bill_id +"");
                    startActivity(intentAgaing);
                }else if (stage_status == 4) {
                    AppToast.makeShortToast(getApplicationContext(),"本月账单不可分期");
                }
                break;
            case R.id.Bill_query:
                // 点击账单查询按钮
                Intent intentBillquery = new Intent(this, HisMonthCreditDeiltsActivity.class);
                intentBillquery.putExtra("bill_id", bill_id + "");
                startActivity(intentBillquery);
                break;
            case R.id.My_lines:
                // 点击我的额度
                Intent intentMyLines = new Intent(this, MyCreditActivity.class);
                startActivity(intentMyLines);
                break;
            case R.id.prepayment:
                // 点击本月提前还款按钮
                if ("0".equals(current_bill_money)){
                    AppToast.makeShortToast(getApplicationContext(), "本月账单已还清,无须还款");
                }else if (StringIsEmpty.isNotEmpty(current_bill_money)){
                    Intent intentPrep = new Intent(this, CreditNowPayActivity.class);
                    // The bill_id of -1 separates early repayment from the now_pay path, which
                    // sends the real id. An empty or null amount skips both branches, so nothing
                    // happens.
                    intentPrep.putExtra("bill_id", -1);
                    intentPrep.putExtra("money", current_bill_money);
                    startActivity(intentPrep);
                }
                break;
            case R.id.no_bill_enquiries:
                // 点击上期账单查询按钮
                Intent intentNoBill = new Intent(this, HisMonthCreditDeiltsActivity.class);
                // Last-period query sends a fixed "0" and flag 1 instead of the loaded bill_id.
                intentNoBill.putExtra("bill_id", "0");
                intentNoBill.putExtra("flag", 1);
                startActivity(intentNoBill);
                break;
            case R.id.his_cread:
                // 点击历史账单按钮
                Intent intentHis = new Intent(this, HisCreditActivity.class);
                startActivity(intentHis);
                break;
            case R.id.Installment_record:
                // 点击分期记录按钮
                Intent intentIns = new Intent(this, AgAinRecordedActivity.class);
                startActivity(intentIns);
                break;
        }
    }

    private void show() {
        AppToast.makeShortToast(CreditDetailsActivity.this, "该功能正在开发,敬请期待");
    }

    /**
     * ButterKnife finds views by id in the current content, so this binding only succeeds once the
     * layout has been set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }
}
