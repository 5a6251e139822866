/*
 * Shows a user's account balances and links to the top-up, balance-details and withdrawal screens.
 * The shop extra picks the mode: 0 shows the retail block and RequestData fetches amount and
 * special_amount. Any other value shows the merchant block, and RequestDataSeller fetches the
 * merchant totals. Both requests run on a ThreadPool worker and hand their results to mHanler on
 * the main thread, where message codes 1 to 4 decide which TextViews are filled. initView runs
 * during setup and again in onRestart, so the figures are fetched again whenever the activity
 * returns after being stopped.
 */
package garneTix.balance;

import Keys.NetRequestUrl;

import Service.Common;

import android.content.Context;
import android.content.Intent;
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

import java.io.IOException;
import java.text.DecimalFormat;

import garneTix.TopupBalanceActivity;

import okhttp3.FormBody;

import utils.AppToast;
import utils.Okhttputils;

public class AllAccountactivity extends BaseCommActivity {


    @InjectView(R.id.account_back)
    RelativeLayout accountBack;

    @InjectView(R.id.balance_mingxi)
    TextView balanceMingxi;
    @InjectView(R.id.all_balanceTv)
    TextView allBalanceTv;
    @InjectView(R.id.top_up)
    ImageView topUp;
    @InjectView(R.id.balanceTv)
    TextView balanceTv;
    @InjectView(R.id.top_upFund)
    ImageView topUpFund;
    @InjectView(R.id.Fund_balanceTv)
    TextView FundBalanceTv;
    @InjectView(R.id.user_Accountrl)
    RelativeLayout user_Accountrl;
    @InjectView(R.id.user_Accountrl2)
    RelativeLayout user_Accountrl2;
    @InjectView(R.id.accout_shopLL)
    LinearLayout accout_shopLL;
    @InjectView(R.id.Freeze_the_balanceTv)
    TextView FreezeTheBalanceTv;
    @InjectView(R.id.Credit_balanceTv)
    TextView CreditBalanceTv;

    @InjectView(R.id.textView_tixian)
    TextView textViewTixian;
    @InjectView(R.id.cash_balanceTv)
    TextView cashbalanceTv;


    /**
     * useidT comes from the "user" preferences and is "" when no id is stored. type is set only by
     * the balance-details click.
     */
    String useidT, type;
    /**
     * Reused for every navigation; each click overwrites it before startActivity.
     */
    Intent intent;
    /**
     * Mode flag from the launching intent, 0 when the extra is missing. It selects the request,
     * the visible block and the details type.
     */
    int shop;
    /**
     * Both request methods submit to it, so it must exist before initView first runs, which
     * inItView's order of steps ensures.
     */
    ThreadPool pool;
    /**
     * Created during construction with no Looper argument, so it binds to the main thread that
     * constructs the activity and may update views. Codes 1 to 3 come from RequestData and code 4
     * from RequestDataSeller.
     */
    private Handler mHanler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    double amount = (Double) msg.obj;


                    // Plain concatenation keeps Java's default double text, e.g. 12.5 gives "12.5"
                    // and zero gives "0.0". The withdrawal check in initView compares against this
                    // text.
                    balanceTv.setText("" + amount);


                    break;

                case 2:

                    double special_amount = (Double) msg.obj;


                    FundBalanceTv.setText("" + special_amount);

                    break;
                case 3:
                    double allamount = (Double) msg.obj;

                    // Only the total is forced to two decimals: amount 12.5 plus special_amount 3
                    // gives 15.5, shown as "15.50".
                    DecimalFormat df = new DecimalFormat("#0.00");
                    allBalanceTv.setText("" + df.format(allamount));


                    break;
                case 4:
                    // The raw response body is parsed here, on the main thread, rather than on the
                    // worker.
                    String jsonStringSeller = String.valueOf(msg.obj);

                    // The merchant figures sit under a top-level "data" object. A missing key
                    // is shown as 0.
                    JSONObject objectSeller = JSONObject.parseObject(jsonStringSeller).getJSONObject("data");
                    if (objectSeller == null) {
                        break;
                    }
                    double sun_amount = objectSeller.getDoubleValue("sum_amount");
                    double shop_amount = objectSeller.getDoubleValue("shop_amount");
                    double delayed_amount = objectSeller.getDoubleValue("delayed_amount");
                    double frozen_amount = objectSeller.getDoubleValue("frozen_amount");

                    allBalanceTv.setText("" + sun_amount);
                    cashbalanceTv.setText("" + shop_amount);
                    // In merchant mode balanceTv also receives shop_amount, so the withdrawal
                    // check in initView then tests the merchant's shop_amount.
                    balanceTv.setText("" + shop_amount);
                    FreezeTheBalanceTv.setText("" + frozen_amount);
                    CreditBalanceTv.setText("" + delayed_amount);

                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.all_balance;
    }

    @Override
    public void inItView() {
        // Binds the views before initView touches them; onCreate binds them as well.
        ButterKnife.inject(this);
        //获取到userid 以及用户的级别 是否是商家
        shop = getIntent().getIntExtra("shop", 0);
        useidT = getSharedPreferences("user", Context.MODE_PRIVATE).getString("useid", "");
        pool = new ThreadPool();
        initView();

    }

    private void initView() {
        if (shop == 0) {//零售客户
            accout_shopLL.setVisibility(View.GONE);
            user_Accountrl.setVisibility(View.VISIBLE);
            user_Accountrl.setVisibility(View.VISIBLE);
            // Each call sends only one request, chosen by shop, so only that mode's handler codes
            // run.
            RequestData();
        } else {
            accout_shopLL.setVisibility(View.VISIBLE);
            user_Accountrl.setVisibility(View.GONE);
            user_Accountrl.setVisibility(View.GONE);
            RequestDataSeller();
        }
        // Each run of initView, including the one from onRestart, sets a new listener that
        // replaces the previous one.
        textViewTixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String balanceText = balanceTv.getText().toString().trim();
                // Only the exact texts "0" and "0.0" block withdrawal. For example, "0.0" written
                // by handler code 1 shows a toast, while "12.5" opens ShopAccountActivity with the
                // user id.
                if ("0".equals(balanceText) || "0.0".equals(balanceText)) {
                    AppToast.makeShortToast(AllAccountactivity.this, "您的金额不支持提现");
                } else {
                    intent = new Intent(AllAccountactivity.this, ShopAccountActivity.class);
                    intent.putExtra("useid", useidT);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 零售客户请求零销的数据
     */
    private void RequestData() {
        // RequestDataSeller posts the same fields to the same URL, so the shop value is what tells
        // the two modes apart in the request.
        FormBody body = new FormBody.Builder()
                .add("user_id", useidT)
                .add("banben", "" + Common.getVerName(this))
                .add("shop", String.valueOf(shop))
                .add("act", "info")
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // The POST blocks, so it must stay off the main thread. If the response has no
                    // "data" object, the method returns without updating any view.
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, body);
                    JSONObject object = JSONObject.parseObject(jsonString).getJSONObject("data");
                    if (object == null) {
                        return;
                    }
                    // getDouble returns a boxed value that is unboxed here, so both keys are
                    // expected in "data".
                    final double amount = object.getDouble("amount");
                    final double special_amount = object.getDouble("special_amount");

                    // Three messages are posted in the order 1, 2, 3, each updating its own view,
                    // and code 3 carries the sum; e.g. 12.5 and 3.0 send 15.5.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = 1;
                            message.obj = amount;
                            mHanler.sendMessage(message);
                        }
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = 2;
                            message.obj = special_amount;
                            mHanler.sendMessage(message);
                        }
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = 3;
                            message.obj = amount + special_amount;
                            mHanler.sendMessage(message);
                        }
                    });

                } catch (IOException e) {
                    // Only an IOException from the POST is caught, and it is reported through
                    // showNetError.
                    e.printStackTrace();
                    showNetError();
                }
            }
        });
    }


    //商家账户请求数据
    private void RequestDataSeller() {
        FormBody body = new FormBody.Builder()
                .add("user_id", useidT)
                .add("banben", "" + Common.getVerName(this))
                .add("shop", String.valueOf(shop))
                .add("act", "info")
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // The body is passed on unparsed; handler code 4 extracts the merchant fields.
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, body);

                    Message message = new Message();
                    message.obj = jsonString;
                    message.what = 4;
                    // Sent directly from the worker thread; the handler still runs case 4 on the
                    // main thread it is bound to.
                    mHanler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    showNetError();
                }

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs the mode setup and request again each time the activity restarts after being
        // stopped, for example on return from a top-up or withdrawal screen, so the balances shown
        // are refreshed.
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views after super.onCreate, in addition to the binding in inItView.
        ButterKnife.inject(this);

    }


    /**
     * Target of the four click listeners set by the view injector; the clicked view's id picks the
     * action.
     */
    @OnClick({R.id.account_back, R.id.balance_mingxi, R.id.top_up, R.id.top_upFund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_back:
                finish();
                break;
            case R.id.balance_mingxi://余额明细
                //将当前 user的类型分类
                if (shop == 0) {
                    type = "3";
                } else if (shop == 1) {
                    type = "6";
                }
                intent = new Intent(this, BalanceSubsidiaryActivity.class);
                intent.putExtra("type", type);
                // shopid is the raw shop flag as a string, e.g. "0" or "1".
                intent.putExtra("shopid", "" + shop);
                startActivity(intent);
                break;
            case R.id.top_up://充值余额
                intent = new Intent(this, TopupBalanceActivity.class);
                intent.putExtra("type", "0");//余额
                startActivity(intent);
                break;
            case R.id.top_upFund://充值专项金额
                intent = new Intent(this, TopupBalanceActivity.class);
                intent.putExtra("type", "1");//专项
                startActivity(intent);
                break;
        }
    }
}
