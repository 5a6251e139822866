/*
 * Screen for repaying a credit bill. It loads the bill's outstanding amount, the available pay
 * options and the installment status from the server, lets the user pick an option and edit the
 * amount, then starts an Alipay or WeChat payment. inItView binds the views and calls inItData,
 * whose background request parses the reply and passes each value to mhandler as a numbered
 * message. A click on either pay button runs GOtoPay, which posts the chosen option and amount and
 * reports back through messages 2 to 5. mhandler runs on the main thread and writes the server
 * values into the fields jine, list, stage_status and bill_id, which the click handlers read
 * later.
 */
package garneTix.HisCreditDetilsActivity;

import Keys.NetRequestUrl;

import adapter.cReditsAdapter.PayWaysAdapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import beanUtils.cReditsBean.CreadPayBean;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.example.nuantong.nuantongapp.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import utils.AppToast;
import utils.Okhttputils;
import utils.PayResult;

public class CreditNowPayActivity extends BaseCommActivity {

    @InjectView(R.id.account_back)
    RelativeLayout accountBack;
    @InjectView(R.id.money)
    TextView money;
    @InjectView(R.id.list_pay)
    ListView  listPay;
    @InjectView(R.id.credits_nowPay)
    ImageView creditsNowPay;
    @InjectView(R.id.credits_tiqian)
    ImageView creditsTiqian;
    @InjectView(R.id.Bill_installment)
    TextView BillInstallment;
    @InjectView(R.id.edit_money)
    EditText editMoney;
    @InjectView(R.id.residue_money)
    TextView residueMoney;
    @InjectView(R.id.fcous)
    LinearLayout fcous;
    @InjectView(R.id.fenqi_ll)
    LinearLayout fenqiLl;

    /**
     * Pay options from the most recent message 1. The item click listener reads this list to map a
     * row position to its id and to move the checked flag.
     */
    List<CreadPayBean.PayBean> list;

    //按钮的状态
    int      stage_status;
    /**
     * User id read from the "user" preferences in inItData. It is "" when none is stored, and it
     * is sent as is in both requests.
     */
    String   useidT;
    /**
     * Amount last typed into editMoney. It is 0 when the text is empty or not a number, and only
     * the text watcher reads it.
     */
    double   etMoney;
    private IWXAPI   api;
    /**
     * Holds the most recently initialized instance. It is assigned in inItView, and nothing in
     * this class reads it or clears it.
     */
    public static CreditNowPayActivity intance=null;
    /**
     * Outstanding amount as the string the server sent in message 8. It stays null until then, and
     * while it is null the text watcher skips the remaining-amount update.
     */
    String jine;

    /**
     * Starts as the Intent's "bill_id" extra, which is 0 when absent and -1 to select the
     * early-repayment button. Message 7 replaces it with the server's bill_id, and later requests
     * and the installment screen use the current value.
     */
    int      bill_id;
    /**
     * Id of the chosen pay option. 0 means none has been chosen and makes GOtoPay stop early; 2
     * takes the Alipay path and 1 the WeChat path.
     */
    int      payId;

    @Override
    public int setLayout() {
        return R.layout.creditsnowpay;
    }

    @Override
    public void inItView() {

        ButterKnife.inject(this);
         intance=this;

        //微信支付
        api = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID");
        bill_id = getIntent().getIntExtra("bill_id", 0);

        //区分按钮是默认还是本月已还的状态
        if (bill_id==-1){
            // Only one of the two pay buttons becomes visible. Both lead to GOtoPay, so this
            // choice changes which button is shown, not the request that is sent.
            creditsTiqian.setVisibility(View.VISIBLE);
        }else{
            creditsNowPay.setVisibility(View.VISIBLE);
        }

        //点击区域时让输入框获取焦点并弹出软键盘
        fcous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Making the field focusable in touch mode lets requestFocus take effect. Moving
                // the cursor to the end places new digits after the prefilled amount.
                editMoney.setFocusable(true);
                editMoney.setFocusableInTouchMode(true);
                editMoney.requestFocus();//获取焦点
                editMoney.setSelection(editMoney.getText().toString().length());
                InputMethodManager inputManager =(InputMethodManager) editMoney.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editMoney,0);
            }
        });

        //让EditText光标到达最后
        editMoney.setSelection(editMoney.getText().toString().length());

        //请求网络获取账单信息
        inItData();


        //给EditText添加监听
        editMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                double residue; //定义剩余应还

                // Empty text and text that is not a number both leave etMoney at 0, so clearing
                // the field shows the full amount as still owed.
                if (editable.toString()!=null && !"".equals(editable.toString())) {
                    try {
                        etMoney = Double.parseDouble(editable.toString());
                    } catch (NumberFormatException e) {
                        etMoney = 0.00;
                    }
                }else{
                    Log.e(">>etMoney","为空");
                    etMoney=0.00;
                }

                //如果剩余为0就说明应还的值为0
                if (jine == null) {
                    return;
                }
                // Example: with jine "100" and input "30", residue 100 is greater than 30, so the
                // line shows 70.00. Input "100" or "150" reaches the last branch and shows 0. An
                // owed amount of 0 shows 0 whatever is typed.
                residue = Double.parseDouble(jine);

                //条件控制
                if (residue==0){
                    residueMoney.setText("剩余应还: ¥ "+0);
                }else if (residue >etMoney){
                    //剩余应还=可还余额-交易金额
                    double v = residue-etMoney;
                    // The pattern #0.00 keeps at least one integer digit and exactly two decimals,
                    // so 0.5 prints as 0.50 and 70 prints as 70.00.
                    DecimalFormat df = new DecimalFormat("#0.00");
                    residueMoney.setText("剩余应还: ¥ "+ df.format(v));
                }else if (etMoney>= residue){
                    residueMoney.setText("剩余应还: ¥ "+0);
                }

            }
        });
    }


    private void inItData() {
        // Mode 0 is Context.MODE_PRIVATE. A missing "useid" entry sends an empty user_id.
        SharedPreferences sharedPreferences=getSharedPreferences("user", 0 );
        useidT = sharedPreferences.getString("useid", "");
        // The body captures bill_id at the time of the call, which is the Intent extra, not the
        // value message 7 stores later.
        FormBody body = new FormBody.Builder()
                .add("user_id", useidT)
                .add("act", "return")
                .add("bill_id", String.valueOf(bill_id))
                .build();
        // Post returns the response text directly, so the call runs on the pool instead of the
        // main thread. An IOException is only printed, and the screen is then left with no data.
        ThreadPool threadPool = new ThreadPool();
        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = Okhttputils.getInstance().Post(NetRequestUrl.Cread, body);

                    //解析余额
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This local jine shadows the field. The field is set only when
                            // mhandler handles message 8.
                            final String jine = JSONObject.parseObject(json).getString("jine");

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Message message = new Message();
                                    message.what = 8;
                                    message.obj=jine;
                                    mhandler.sendMessage(message);
                                }
                            });

                            //解析数据并发送给主线程
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // pay holds a JSON array string, and fastjson maps each of its
                                    // elements to a PayBean.
                                    String pay = JSONObject.parseObject(json).getString("pay");
                                    List<CreadPayBean.PayBean> list = new ArrayList<CreadPayBean.PayBean>();
                                    list =JSONArray.parseArray(pay, CreadPayBean.PayBean.class);
                                    Message message = new Message();
                                    message.obj = list;
                                    message.what=1;
                                    mhandler.sendMessage(message);
                                }
                            });
                        }
                    });

                    //解析状态判断是否可分期
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The status is carried in arg1 as a plain int. mhandler's case 6
                            // stores it and shows or hides the installment row.
                            int stage_status = JSONObject.parseObject(json).getInteger("stage_status");
                            Message message1 = Message.obtain();
                            message1.what = 6;
                            message1.arg1 = stage_status;
                            mhandler.sendMessage(message1);
                        }
                    });

                    //解析bill_id
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The server's bill_id replaces the Intent value in case 7, so GOtoPay
                            // and the installment screen use the id the server returned.
                            int bill_id = JSONObject.parseObject(json).getInteger("bill_id");
                            Message message1 = Message.obtain();
                            message1.what=7;
                            message1.arg1=bill_id;

                            mhandler.sendMessage(message1);
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * This Handler is created on the main thread during construction, so handleMessage runs there.
     * The what codes are: 1 pay list, 2 Alipay result, 3 WeChat order, 4 WeChat unsupported, 5
     * server error text, 6 installment status, 7 bill id, 8 amount owed.
     */
    private Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    // Keeping the list in the field lets the click listener below change the same
                    // objects the adapter shows. Changing their checked flags and notifying the
                    // adapter then redraws the selection.
                    list = (List<CreadPayBean.PayBean>) msg.obj;
                    final PayWaysAdapter adapter = new PayWaysAdapter(CreditNowPayActivity.this, list);
                    listPay.setAdapter(adapter);

                   listPay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                       @Override
                       public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                           // Example: tapping row 1, whose bean has id 2, sets payId to 2 (the
                           // Alipay path). It then clears every checked flag and checks only that
                           // row, so at most one option appears selected.
                           payId = list.get(i).getId();

                           for (CreadPayBean.PayBean payBean:list){
                               payBean.setChecked(false);
                           }
                           list.get(i).setChecked(true);

                           adapter.notifyDataSetChanged();

                       }
                   });
                    break;

                case 2:
                    // obj is the map returned by payV2 in GOtoPay, and PayResult reads its result
                    // status from that map.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    /**
                             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */

                    String resultStatus = payResult.getResultStatus();
                    Log.e("返回的状态",resultStatus);

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(CreditNowPayActivity.this,"支付成功",Toast.LENGTH_SHORT).show();

                        // On the success status the entered amount is passed on as "money" and
                        // this screen finishes, so back does not return to the payment form.
                        Intent intent = new Intent(CreditNowPayActivity.this, CreditResultSuccessActivity.class);
                        intent.putExtra("money", editMoney.getText().toString().trim());
                        startActivity(intent);
                        finish();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败

                        Intent intent = new Intent(CreditNowPayActivity.this, CreditResultFaileActivity.class);

                        // Every other status, including a result that is still processing, opens
                        // the failure screen and closes this one.
                        startActivity(intent);
                        finish();

                        // “正在处理中”，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
                        Toast.makeText(CreditNowPayActivity.this,"支付失败",Toast.LENGTH_SHORT).show();
                    }
                    break;

                case  3:
                    //“现在支付”,跳到微信支付

                    String json = (String) msg.obj;
                    // An empty or null order string sends no request and opens no screen.
                    if (json!=null && !"".equals(json)) {
                        // WXPayEntryActivity is opened first, with flag 1 and the amount, and the
                        // pay request is sent to WeChat afterwards.
                        Intent intent = new Intent(CreditNowPayActivity.this, WXPayEntryActivity.class);
                        intent.putExtra("flag",1);
                        intent.putExtra("money", editMoney.getText().toString());
                        startActivity(intent);

                        // obj is the server's sign field, which is itself a JSON object holding
                        // every field of the WeChat pay request. It is parsed again for each key.
                        String appId = JSONObject.parseObject(json).getString("appid");
                        String nonceStr=JSONObject.parseObject(json).getString("noncestr");
                        String partnerId = JSONObject.parseObject(json).getString("partnerid");
                        String prepayId = JSONObject.parseObject(json).getString("prepayid");
                        String timeStamp = JSONObject.parseObject(json).getString("timestamp");
                        String xi = JSONObject.parseObject(json).getString("sign");

                        PayReq request = new PayReq();
                        request.appId = appId;
                        request.partnerId = partnerId;
                        request.prepayId= prepayId;
                        // "Sign=WXPay" is the fixed package value the WeChat open SDK expects for
                        // app payments.
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr= nonceStr;
                        request.timeStamp= timeStamp;
                        request.sign= xi;
                        api.sendReq(request);

                    }

                    break;

                case 4:

                    // Sent when the WeChat version check in GOtoPay fails. startWeiXinPay repeats
                    // the check and shows the dialog.
                    startWeiXinPay();
                    break;

                case 5:
                    AppToast.makeShortToast(CreditNowPayActivity.this,String.valueOf(msg.obj));

                    break;

                case 6:
                    // 0, 1 and 3 show the installment row, while 2 and 4 hide it. Any other value
                    // leaves its visibility unchanged.
                    stage_status = msg.arg1;
                    if (stage_status == 0) { //可分期
                        fenqiLl.setVisibility(View.VISIBLE);

                    }else if(stage_status == 1){  //审核中
                        fenqiLl.setVisibility(View.VISIBLE);
                    }else if(stage_status == 2){
                        fenqiLl.setVisibility(View.GONE);
                    }else if(stage_status == 3){
                        fenqiLl.setVisibility(View.VISIBLE);
                    }else if(stage_status == 4){  //本月已还不可分期
                        fenqiLl.setVisibility(View.GONE);
                    }
                    break;

                case 7:
                    bill_id = msg.arg1;
                    break;

                case 8:
                    // Setting the text fires the text watcher after jine has been assigned, so
                    // with equal amounts the watcher computes 0. The next line then sets the same
                    // 0 text directly.
                    jine = (String) msg.obj;

                    //给剩余应还设置默认值
                    editMoney.setText(jine);
                    residueMoney.setText("剩余应还: ¥ "+0);

                    break;
            }
        }
    };
    @OnClick({R.id.account_back, R.id.credits_nowPay, R.id.credits_tiqian, R.id.Bill_installment})
    public void onViewClicked(View view) {
        Intent intentAgaing;

        switch (view.getId()) {

            case R.id.account_back:   //返回按钮的处理事件

                finish();
                break;

            case R.id.credits_nowPay: //”现在还款“的处理事件
                GOtoPay();
                break;

            case R.id.credits_tiqian: //”提前还款“的处理事件
                GOtoPay();
                break;
            case R.id.Bill_installment:
                // Branches on the last stage_status from message 6. Before that message arrives
                // the field is 0, so the installment screen opens. Values 0 and 3 open
                // BillInInStallmentActivity with bill_id as a string, 1 and 4 show a toast, and 2
                // hides the row.
                if (stage_status == 0) { //可分期
                    fenqiLl.setVisibility(View.VISIBLE);
                    intentAgaing = new Intent(this, BillInInStallmentActivity.class);
                    intentAgaing.putExtra("bill_id",""+bill_id);
                    startActivity(intentAgaing);
                }else if(stage_status == 1){  //审核中
                    AppToast.makeShortToast(getApplicationContext(),"审核中");
                }else if(stage_status == 2){
                    fenqiLl.setVisibility(View.GONE);
                }else if(stage_status == 3){
                    fenqiLl.setVisibility(View.VISIBLE);
                    intentAgaing = new Intent(this, BillInInStallmentActivity.class);
                    intentAgaing.putExtra("bill_id",""+bill_id);
                    startActivity(intentAgaing);
                }else if(stage_status == 4){  //本月已还不可分期
                    fenqiLl.setVisibility(View.VISIBLE);
                    AppToast.makeShortToast(getApplicationContext(),"本月账单不可分期");

                }
                break;
        }
    }

    /**
     * 还款的方法
     */
    private void GOtoPay() {
        // payId stays 0 until a pay option is tapped, so the request is never sent without a
        // method.
        if (payId==0) {
            AppToast.makeShortToast(getApplicationContext(),"请选择支付方式");
        }else{
            //“提前还款”的请求
            FormBody body = new FormBody.Builder()
                    .add("user_id", useidT)
                    .add("act", "post_return")
                    .add("bill_id", String.valueOf(bill_id))
                    .add("jine", editMoney.getText().toString().trim())  //点击支付或者提前还款对应账户应还多少额度
                    .add("pay_id", String.valueOf(payId))
                    .build();
            // The amount sent is the trimmed text of editMoney, not etMoney, so whatever the user
            // typed is sent without being parsed.
            ThreadPool threadPool1 = new ThreadPool();
            threadPool1.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.Cread, body);
                        final String status = JSONObject.parseObject(jsonString).getString("status");

                        final String msg = JSONObject.parseObject(jsonString).getString("msg");

                        if ("0".equals(status)){
                            //如果是状态码等于0  就说明出错了, 接下来就不走了
                            Message  message = new Message();
                            message.obj = msg;
                            message.what = 5;
                            mhandler.sendMessage(message);

                        }else if (payId==2){

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // For Alipay, the sign field is the ready-made order string
                                    // passed to payV2.
                                    String orderinfo = JSONObject.parseObject(jsonString).getString("sign");

                                    // payV2 waits until the Alipay flow ends, so it runs on a
                                    // thread of its own. Its result map returns to the main thread
                                    // as what 2. The second argument, true, lets the SDK show its
                                    // loading indicator.
                                    Runnable payRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            PayTask alipay = new PayTask(CreditNowPayActivity.this);
                                            Map<String, String> result = alipay.payV2(orderinfo, true);

                                            Message msg = new Message();
                                            msg.what = 2;
                                            msg.obj = result;
                                            mhandler.sendMessage(msg);
                                        }
                                    };

                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                }
                            });

                        }else if (payId==1){
                            // A WeChat API level below the given constant counts as unsupported
                            // and goes to what 4; otherwise the sign field is passed on as what 3.
                            // A non-zero status with a payId other than 1 or 2 does nothing.
                            boolean isPaySupported = api.getWXAppSupportAPI()>=0x22000001;
                            if (isPaySupported==false){
                                mhandler.sendEmptyMessage(4);
                            }

                            if (isPaySupported==true) {
                                //"现在支付", 跳到微信支付
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String orderinfo = JSONObject.parseObject(jsonString).getString("sign");

                                        Message message = new Message();
                                        message.what = 3;
                                        message.obj = orderinfo;

                                        mhandler.sendMessage(message);
                                    }
                                });
                            }
                        }

                    } catch (IOException e) {
                        // Network failures are only printed. The user gets no message and can tap
                        // pay again.
                        e.printStackTrace();
                    }
                }
            });


        }
    }


    private void startWeiXinPay() {
        //判断是否支持微信支付
        boolean isPaySupported = api.getWXAppSupportAPI() >= 0x22000001;
        // The dialog appears only when the check fails. When it passes nothing happens here,
        // because case 3 sends the order itself.
        if (isPaySupported==false){
            AlertDialog.Builder  dialog = new AlertDialog.Builder(this, 3);
            dialog.setMessage("你未安装微信！请选择其他支付方式");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields again after the base class's onCreate. ButterKnife.inject
        // finds views in the activity's current content view, so this binding only succeeds once a
        // layout has been set.
        ButterKnife.inject(this);
    }
}
