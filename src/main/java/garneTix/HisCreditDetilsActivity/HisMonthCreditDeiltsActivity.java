/*
 * Shows one month's bill, with its header, due date, total and line items, plus buttons to pay
 * now, request installments or prepay. inItView reads the flag and bill_id extras and the saved
 * user id and sets the first button visibility. InitData then sends one request on a worker thread
 * and passes the reply to mHandler twice, as the parsed item list (what 1) and as the raw JSON
 * (what 2). Case 2 stores bill_id, zong_price and stage_status, which onViewClicked later reads,
 * so the buttons act on the last reply's values.
 */
package garneTix.HisCreditDetilsActivity;

import Keys.NetRequestUrl;

import adapter.cReditsAdapter.HisMonThCreadDeiltsAdapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import beanUtils.cReditsBean.HisMonthCreadBean;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import fragments.StringIsEmpty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import garneTix.balance.BalanceSubContentActivity;

import okhttp3.FormBody;

import utils.AppToast;
import utils.Okhttputils;

/**
 * 历史账单子项 Activity
 */
public class HisMonthCreditDeiltsActivity extends BaseCommActivity {


    @InjectView(R.id.monthAcc)
    TextView monthAcc;
    @InjectView(R.id.account_back)
    RelativeLayout accountBack;
    @InjectView(R.id.credit_deilts)
    TextView creditDeilts;
    @InjectView(R.id.account_list)
    ListView accountList;
    @InjectView(R.id.dueDate)
    TextView dueDate;
    @InjectView(R.id.account_money)
    TextView accountMoney;
    @InjectView(R.id.now_pay)
    ImageView nowPay;
    @InjectView(R.id.aging_pay)
    ImageView agingPay;
    @InjectView(R.id.payBill_ll)
    LinearLayout payBillLl;
    @InjectView(R.id.aging_prep)
    ImageView agingPrep;
    HisMonThCreadDeiltsAdapter adapter;
    String useid;
    /**
     * Shared with the item-click listener; the handler replaces it with each parsed list.
     */
    List<HisMonthCreadBean.MingxiBean> list = new ArrayList<>();
    /**
     * Starts as the intent extra and is overwritten by the bill_id in the server reply.
     */
    String bill_id;
    String zong_price;
    String bill_status;
    /**
     * Installment state from the reply. It stays 0 until case 2 runs, and onViewClicked handles 0
     * by opening the installment screen.
     */
    int stage_status;
    /**
     * Holds the flag extra, read in inItView and again when the reply's bill_status is "0".
     */
    int id ;

    @Override
    public int setLayout() {
        return R.layout.monthlybilldetailed;
    }

    @Override
    public void inItView() {
        //获取组件
        ButterKnife.inject(this);

        // Flag 1 shows only the prepay button; any other value, 0 when the extra is absent, shows
        // pay-now and installment. Case 2 of the handler may change this.
        id = getIntent().getIntExtra("flag",0);
        if (id == 1){
            agingPay.setVisibility(View.GONE);
            nowPay.setVisibility(View.GONE);
            agingPrep.setVisibility(View.VISIBLE);

        }else {
            agingPay.setVisibility(View.VISIBLE);
            nowPay.setVisibility(View.VISIBLE);
            agingPrep.setVisibility(View.GONE);

        }
        bill_id = getIntent().getStringExtra("bill_id");


        //获取用户id
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        useid = sp.getString("useid", "");

        //获取账单详情
        InitData();


        //listiem点击事件
        accountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes list, the same list given to the adapter, so it matches the
                // tapped row.
                String Id = list.get(position).getId();

                // The detail screen is opened only when StringIsEmpty.isNotEmpty(Id) returns true.
                // Otherwise the click does nothing.
                if (StringIsEmpty.isNotEmpty(Id)){
                    Intent intent = new Intent(HisMonthCreditDeiltsActivity.this,BalanceSubContentActivity.class);
                    intent.putExtra("id",Id);
                    intent.putExtra("shopFlag","0");
                    startActivity(intent);

                }
           }
        });

    }

    private void InitData() {
        ThreadPool pool = new ThreadPool();
        // The body is built on the calling thread before submitting, so it captures useid and the
        // extra's bill_id as they are now, not the bill_id from a reply.
        final FormBody body = new FormBody.Builder()
                .add("user_id", useid)
                .add("bill_id", bill_id)
                .add("act", "bill_detial")
                .add("xin", "1")
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                final String jsonString;
                try {
                    jsonString = Okhttputils.getInstance().Post(NetRequestUrl.Cread, body);

                    // Only the mingxi array is taken here; case 2 parses the header fields again
                    // from the same JSON.
                    String mingxi = JSONObject.parseObject(jsonString).getString("mingxi");
                    List<HisMonthCreadBean.MingxiBean> list = new ArrayList<>();
                    list = JSONArray.parseArray(mingxi, HisMonthCreadBean.MingxiBean.class);
                    // Sent straight from the worker thread. The handler was created with the
                    // activity on the main thread, so handleMessage still runs there. This message
                    // is queued before the runnable below is posted, so case 1 is handled before
                    // case 2.
                    Message message = new Message();
                    message.obj = list;
                    message.what = 1;
                    mHandler.sendMessage(message);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The raw reply also goes through the handler, for the header text and
                            // button rules in case 2.
                            Message message = Message.obtain();
                            message.obj = jsonString;
                            message.what = 2;
                            mHandler.sendMessage(message);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppToast.makeShortToast(getApplicationContext(), "网络异常,请稍后重试");
                        }
                    });
                }

            }
        });

    }


    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    list = (List<HisMonthCreadBean.MingxiBean>) msg.obj;

                    // A null or empty item list leaves any adapter already set in place.
                    if (list != null && list.size() != 0){
                        adapter = new HisMonThCreadDeiltsAdapter(list, HisMonthCreditDeiltsActivity.this);
                        accountList.setAdapter(adapter);

                    }

                    break;

                case 2:
                    String jsonString = (String) msg.obj;

                    if (jsonString != null && !"".equals(jsonString)) {

                        String year = JSONObject.parseObject(jsonString).getString("year");
                        String month = JSONObject.parseObject(jsonString).getString("month");
                        String qujian = JSONObject.parseObject(jsonString).getString("qujian");
                        String huankuanri = JSONObject.parseObject(jsonString).getString("huankuanri");
                        zong_price = JSONObject.parseObject(jsonString).getString("zong_price");
                        bill_id = JSONObject.parseObject(jsonString).getString("bill_id");
                        bill_status = JSONObject.parseObject(jsonString).getString("bill_status");
                        stage_status = JSONObject.parseObject(jsonString).getInteger("stage_status");

                        monthAcc.setText(year + "年" + month + "月份账单");
                        creditDeilts.setText("账单明细 " + qujian);
                        dueDate.setText("还款日 " + huankuanri);
                        accountMoney.setText("¥ " + zong_price);

                        // bill_status "1" hides the whole pay bar, and "0" shows it and then picks
                        // the buttons. Any other value leaves visibility unchanged.
                        if ("1".equals(bill_status)) {
                            //已还款
                            payBillLl.setVisibility(View.GONE);
                        } else if ("0".equals(bill_status)) {
                            payBillLl.setVisibility(View.VISIBLE);

                            // Flag 1 shows prepay, any other value pay-now. Neither branch hides
                            // the other button, so the visibility set in inItView stays.
                            if (id ==1){
                                agingPrep.setVisibility(View.VISIBLE);
                            }else{
                                nowPay.setVisibility(View.VISIBLE);
                            }

                            // stage_status 4 hides installment, 0 or 3 shows it, and 1 or 2 keep
                            // the current state. Example: flag 1, bill_status "0" and stage_status
                            // 0 leave prepay and installment visible, with pay-now still gone.
                            if (stage_status == 4) {
                                //不可分期
                                agingPay.setVisibility(View.GONE);

                            } else if (stage_status == 0 || stage_status == 3) {
                                //未分期或审核未通过时显示分期
                                agingPay.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    break;


            }
        }
    };


    @OnClick({R.id.account_back, R.id.now_pay, R.id.aging_pay, R.id.aging_prep})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_back:
                finish();
                break;
            case R.id.now_pay:

                Intent intent = new Intent(HisMonthCreditDeiltsActivity.this, CreditNowPayActivity.class);
                // CreditNowPayActivity receives bill_id as an Integer extra converted from the
                // string, together with the total as a string.
                intent.putExtra("bill_id", Integer.valueOf(bill_id));
                intent.putExtra("money", zong_price);
                startActivity(intent);

                break;
            case R.id.aging_pay:
                // Only status 0 opens the installment screen. Status 3 shows the button but only
                // toasts, and values outside 0 to 4 do nothing.
                if (stage_status == 0) {
                    Intent intentAgaing = new Intent(HisMonthCreditDeiltsActivity.this, BillInInStallmentActivity.class);
                    intentAgaing.putExtra("bill_id", bill_id);
                    startActivity(intentAgaing);
                } else if (stage_status == 1) {
                    //审核中
                    AppToast.makeShortToast(getApplicationContext(), "审核中");
                } else if (stage_status == 2) {
                    //审核通过后隐藏分期按钮
                    AppToast.makeShortToast(getApplicationContext(), "审核通过");
                    // Case 2 of the handler never hides agingPay for status 2, so it is hidden
                    // here, on the click.
                    agingPay.setVisibility(View.GONE);
                } else if (stage_status == 3) {
                    //审核未通过
                    AppToast.makeShortToast(getApplicationContext(), "审核未通过");
                } else if (stage_status == 4) {
                    //不可分期
                    AppToast.makeShortToast(getApplicationContext(), "账单不可分期");
                }

                break;
            case R.id.aging_prep:
                Intent intentP = new Intent(this, CreditNowPayActivity.class);
                // Prepay passes -1 in place of a bill id, as an int extra.
                intentP.putExtra("bill_id", -1);
                startActivity(intentP);

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects views again after the base onCreate; repeating it reassigns the same fields and
        // replaces the four click listeners.
        ButterKnife.inject(this);
    }
}
