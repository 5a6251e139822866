/*
 * Shop balance withdrawal screen. onCreate binds the views and loads the balance, payment-password
 * flag and bound cards from NetRequestUrl.shop on a pool thread. The handler then stores these
 * values in fields that the amount watcher and click handler read. As the user types an amount,
 * the watcher hides or shows the over-limit, fee and service-fee texts. Tapping the withdraw image
 * opens either a password-setup prompt or a card-picker popup. Picking a card opens a PayDialog,
 * and after the password is entered the withdrawal is posted; the handler reacts to the reply by
 * opening BankCardTiXianActivity or showing the error.
 */
package garneTix.balance;

import Keys.NetRequestUrl;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import garneTix.CommconQueContentActivity;
import garneTix.myBankCard.AddMyBankCardActivity;
import garneTix.pwd.ForGotPaymentPwdActivity;
import garneTix.pwd.SetPaymentPwdActivity;

import okhttp3.FormBody;

import dalvaVan.PayDialog;

import utils.AppToast;
import utils.MD5PwdUtils;
import utils.Okhttputils;

import view.widget.PayPwdEditText;

public class ShopAccountActivity extends BaseCommActivity {


    @InjectView(R.id.back)
    RelativeLayout back;
    @InjectView(R.id.bank_card_que)
    RelativeLayout bank_card_que;
    @InjectView(R.id.card_type)
    TextView cardType;
    @InjectView(R.id.tixian_edittext)
    EditText tixianEdittext;
    @InjectView(R.id.all_yue)
    TextView all_yue;
    @InjectView(R.id.tixian_ll)
    LinearLayout tixianLl;
    @InjectView(R.id.chaoguo_tv)
    TextView chaoguoTv;
    @InjectView(R.id.shouxufei_tv)
    TextView shouxufeiTv;
    @InjectView(R.id.xyshouxufei_tv)
    TextView xyshouxufeiTv;
    @InjectView(R.id.tixian_imageview)
    ImageView tixianImageview;
    private Dialog dialog;
    Intent intent;
    String json;
    /**
     * shop_amount also serves as a loaded marker: the amount watcher skips all fee logic while it
     * is still null or empty. has_psw is compared with "1" to choose between the payment popup and
     * the set-password prompt. useid comes from the launching intent and is sent as sid in every
     * request.
     */
    String shop_amount,has_psw,useid,delayed_amount;
    /**
     * shopAmount and shopxyamount are parsed from shop_amount and delayed_amount; their sum is the
     * withdrawable total. An amount above shopAmount dips into shopxyamount and draws the extra
     * service fee.
     */
    double interest_rate,shopAmount,delayed_interest_rate,shopxyamount;
    BankCardPopuAdapter adapter;
    PopupWindow window;
    PayDialog payDialog;
    ThreadPool pool;
    TextView password_hint;
    /**
     * Number of days the service fee is charged for; when it is 0 or less, no service fee is
     * shown.
     */
    int day;
    /**
     * Replaced wholesale on each balance load. The popup adapter and its item clicks index into
     * the list that is current when the popup is built, so positions match only that snapshot.
     */
    List<ShopTixianBean.DataBean> list=new ArrayList<>();
    /**
     * Collects each failed-submission message and is never cleared, so the reset-password hint
     * depends on the running total for this activity.
     */
    private List<String> listError=new ArrayList<>();
    /**
     * Runs on the main thread and dispatches on what: 1 is a balance-load reply, 2 a successful
     * withdrawal reply, 3 a failure message. Worker threads only post here and never touch views
     * themselves.
     */
    private Handler mhandler=new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    json= (String) msg.obj;
                    // The same reply string is parsed again for each key. A missing or non-numeric
                    // amount key makes the Double.parseDouble calls below throw.
                    shop_amount=JSONObject.parseObject(json).getString("shop_amount");
                    has_psw=JSONObject.parseObject(json).getString("has_psw");
                    interest_rate=JSONObject.parseObject(json).getDouble("interest_rate");
                    delayed_amount=JSONObject.parseObject(json).getString("delayed_amount");
                    shopAmount= Double.parseDouble(shop_amount);
                    shopxyamount= Double.parseDouble(delayed_amount);
                    delayed_interest_rate=JSONObject.parseObject(json).getDouble("delayed_interest_rate");
                    day=JSONObject.parseObject(json).getInteger("day");
                    // The shown balance is the sum of both amounts, for example 100.0 and 50.0
                    // display as 150.0.
                    all_yue.setText("账户余额¥"+(shopAmount+shopxyamount)+"，");
                    String data=JSONObject.parseObject(json).getString("data");
                    list= JSONArray.parseArray(data,ShopTixianBean.DataBean.class);
                    // The first card becomes the default label; with no cards the label keeps its
                    // layout text.
                    if(list.size()!=0){
                        cardType.setText(list.get(0).getBankname()+"("+list.get(0).getNumber()+")");
                    }
                    break;
                // Success closes this screen, the card popup and the password dialog. It then
                // passes the raw reply JSON to BankCardTiXianActivity under the key "json".
                case 2:
                    finish();
                    window.dismiss();
                    payDialog.dismiss();
                    intent=new Intent(ShopAccountActivity.this,BankCardTiXianActivity.class);
                    intent.putExtra("json", (String) msg.obj);
                    startActivity(intent);
                    break;
                case 3:
                    AppToast.makeShortToast(ShopAccountActivity.this, (String) msg.obj);
                    listError.add((String) msg.obj);
                    // The hint appears exactly when the third failure message is added; later
                    // failures leave it as already set.
                    if(listError.size()==3){
                        password_hint.setText("您已输错多次,建议您重置密码");
                    }
                    break;
            }

        }
    };

    @Override
    public void inItView() {
    }

    /**
     * ButterKnife.inject must run before any field view is touched, and pool must exist before
     * initData submits to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        pool=new ThreadPool();
        intent=getIntent();
        useid=intent.getStringExtra("useid");
        tixianEdittext.setSelection(tixianEdittext.length());
        // Keeps the amount to at most two decimals and turns a leading dot into "0.". Returning
        // null accepts the typed text, and returning "" drops it.
        tixianEdittext.setFilters(new InputFilter[] {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(".")&& dest.toString().length() == 0) {
                    return "0.";
                }
                // The substring from the dot counts the dot plus its decimals. For "12.34" it is
                // ".34", length 3, so typing after the dot is refused. Typing before the dot is
                // still allowed, for example making "112.34".
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int length = dest.toString().substring(index).length();
                    if (length == 3 && dstart > index) {
                        return "";
                    }
                }
                return null;
            }

        }
        });
        initData();
        tixianEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field restores the hint row, hides every fee text and switches the
                // withdraw image to its off state.
                if(s.length()==0){
                    tixianLl.setVisibility(View.VISIBLE);
                    chaoguoTv.setVisibility(View.GONE);
                    shouxufeiTv.setVisibility(View.GONE);
                    xyshouxufeiTv.setVisibility(View.GONE);
                    tixianImageview.setBackgroundResource(R.mipmap.shop_tixian_off);
                }else {
                    // price is parsed before the leading-zero cleanup below. Editing s inside
                    // afterTextChanged re-enters this watcher with the shortened text, which then
                    // runs the fee logic again.
                    double price=Double.parseDouble(s.toString().trim());
                    // "00" becomes "0", and "01" to "09" lose their leading zero, so the field
                    // never holds a redundant leading zero before a digit.
                    if("00".equals(s.toString().trim())){
                        s.replace(0,1,"");
                    }
                    if("01".equals(s.toString().trim())||"02".equals(s.toString().trim())||"03".equals(s.toString().trim())||"04".equals(s.toString().trim())||"05".equals(s.toString().trim())||"06".equals(s.toString().trim())||"07".equals(s.toString().trim())||"08".equals(s.toString().trim())||"09".equals(s.toString().trim())){
                        s.delete(0,1);
                    }
                    // Nothing below runs until the balance reply has set shop_amount, so typing
                    // before the load only follows the leading-zero rules.
                    if(StringIsEmpty.isNotEmpty(shop_amount)){
                        double amout=shopAmount+shopxyamount;
                        tixianLl.setVisibility(View.GONE);
                        // Three cases: over the total shows only the over-limit text with the off
                        // image. Within shopAmount shows the plain fee. Between shopAmount and the
                        // total adds the service fee on the part above shopAmount.
                        if(price>amout){
                            chaoguoTv.setVisibility(View.VISIBLE);
                            shouxufeiTv.setVisibility(View.GONE);
                            xyshouxufeiTv.setVisibility(View.GONE);
                            tixianImageview.setBackgroundResource(R.mipmap.shop_tixian_off);
                        }else if(price<=shopAmount){
                            xyshouxufeiTv.setVisibility(View.GONE);
                            chaoguoTv.setVisibility(View.GONE);
                            // interest_rate is a percent, and rounding happens in hundredths
                            // before dividing by 100. For example, a rate of 0.6 and price 500
                            // give round(300) = 300, shown as a fee of 3.0 at 0.6%.
                            double ff=Math.round(interest_rate*price);
                            shouxufeiTv.setVisibility(View.VISIBLE);
                            shouxufeiTv.setText("提现手续费"+ff/100+"元("+interest_rate+"%)");
                            tixianImageview.setBackgroundResource(R.mipmap.shop_tixian_on);
                        } else if(price>shopAmount){
                            xyshouxufeiTv.setVisibility(View.GONE);
                            chaoguoTv.setVisibility(View.GONE);
                            double ff=Math.round(interest_rate*price);
                            // Unlike the branch above, a fee that rounds to 0 is hidden here
                            // rather than shown as 0.0.
                            if(ff/100>0){
                                shouxufeiTv.setVisibility(View.VISIBLE);
                                shouxufeiTv.setText("提现手续费"+ff/100+"元("+interest_rate+"%)");
                            }else{
                                shouxufeiTv.setVisibility(View.GONE);
                            }
                            if(day>0){
                                // Only the part above shopAmount is charged, per day. Price 150,
                                // shopAmount 100, rate 0.05 and day 3 give 50*0.05*3 = 7.5, which
                                // rounds to 8 and is shown as 0.08. A result that rounds to 0
                                // leaves the service text's visibility as it was.
                                double moneyXy=price-shopAmount;
                                double moneyDeRa=moneyXy* delayed_interest_rate*day;
                                double moneyTx=Math.round(moneyDeRa);
                                if(moneyTx>0){
                                    xyshouxufeiTv.setVisibility(View.VISIBLE);
                                    xyshouxufeiTv.setText("服务费"+moneyTx/100+"元("+delayed_interest_rate+"%)");
                                }
                            }else{
                                xyshouxufeiTv.setVisibility(View.GONE);
                            }
                            tixianImageview.setBackgroundResource(R.mipmap.shop_tixian_on);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int setLayout() {
        return (R.layout.shop_accoout_tixing_item);
    }

    /**
     * Posts sid and act=take to NetRequestUrl.shop on the pool thread. The reply goes to the
     * handler as what 1, and an IOException shows a network-error toast on the main thread.
     */
    private void initData() {
        FormBody body=new FormBody.Builder()
                .add("sid",useid)
                .add("act","take")
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String json= Okhttputils.getInstance().Post(NetRequestUrl.shop,body);
                    Message message=new Message();
                    message.what=1;
                    message.obj=json;
                    mhandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    // The toast is posted through the handler because this catch block runs on the
                    // pool thread.
                    mhandler.post(new Runnable() {
                        @Override
                        public void run() {
                            AppToast.makeShortToast(ShopAccountActivity.this, "网络异常,请稍后重试");
                        }
                    });
                }
            }
        });
    }

    /**
     * Shared click entry for the back button, the help row, the fill-all button and the withdraw
     * image, all wired by the view injector.
     */
    @OnClick({R.id.back, R.id.bank_card_que, R.id.all_tixian,R.id.tixian_imageview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bank_card_que:
                intent=new Intent(this,CommconQueContentActivity.class);
                // Opens CommconQueContentActivity with the fixed id "90".
                intent.putExtra("id","90");
                startActivity(intent);
                break;
            case R.id.all_tixian:
                // Fills in the full total. The input filter does not apply to setText, so the
                // field can hold more than two decimals, and the watcher then recomputes the fees
                // for that total.
                tixianEdittext.setText((shopAmount+shopxyamount)+"");
                tixianEdittext.setSelection(tixianEdittext.length());
                break;
            case R.id.tixian_imageview:
                // A zero or over-total amount stops with a toast before any dialog opens. An empty
                // field only shows a bind-a-card toast when no cards were loaded, and otherwise
                // does nothing.
                if(tixianEdittext.getText().toString().trim().length()>0){
                    double input = Double.parseDouble(tixianEdittext.getText().toString().trim());
                    double amout = shopAmount + shopxyamount;
                    if (input == 0) {
                        AppToast.makeShortToast(this, "提现金额不能为0");
                        return;
                    } else if (input > amout) {
                        AppToast.makeShortToast(this, "提现金额不能大于账户余额");
                        return;
                    } else if (!"".equals(tixianEdittext.getText().toString().trim())) {
                        // With a payment password set, the card popup is rebuilt on each tap from
                        // the current list and shown at the bottom of the screen.
                        if ("1".equals(has_psw)) {
                            initPopuWindow();
                            window.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        } else {
                            // Without a payment password, a dialog offers to set one. Its button
                            // closes the dialog and opens SetPaymentPwdActivity, passing has_psw
                            // as has_paypsw.
                            LinearLayout loginDialog = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.first_pwd, null);
                            ImageView ImmediatelySet = (ImageView) loginDialog.findViewById(R.id.Immediately_set);
                            dialog = new AlertDialog.Builder(this).create();
                            ImmediatelySet.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.cancel();
                                    Intent intent = new Intent(ShopAccountActivity.this, SetPaymentPwdActivity.class);
                                    intent.putExtra("has_paypsw", has_psw);
                                    startActivity(intent);
                                }
                            });
                            dialog.show();
                            // The transparent background and custom content are applied after
                            // show(), once the dialog's window has been created.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            dialog.getWindow().setContentView(loginDialog);
                        }
                    }
                }else{
                    if(list.size()==0){
                        AppToast.makeToast(this,"请先去绑定银行卡");
                    }
                }

                break;
        }
    }

    /**
     * 提现方式选择框
     */
    private void initPopuWindow() {
        // Each call builds a new popup and adapter and assigns them to window and adapter,
        // replacing the previous ones.
        View viewpopu = getLayoutInflater().inflate(
                R.layout.bank_tixian_payment_popu, null);
        window = new PopupWindow(viewpopu,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key and touch focus. Outside touches are not set to
        // dismiss it; only the back row, the new-card row or a successful withdrawal close it.
        window.setFocusable(true);
        window.setOutsideTouchable(false);
        window.setBackgroundDrawable(new BitmapDrawable());
        LinearLayout llGv = (LinearLayout) viewpopu.findViewById(R.id.bg_ll);
        llGv.setBackgroundDrawable(new ColorDrawable(Color.argb(0xFF,0xFF,0xFF,0xFF)));
        RelativeLayout ll = (RelativeLayout) viewpopu
                .findViewById(R.id.ll_payment);
        ll.getBackground().setAlpha(1);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        ll.setBackgroundDrawable(dw);
        ListView listView = (ListView) viewpopu
                .findViewById(R.id.bankCard_lv);
        LinearLayout liback = (LinearLayout) viewpopu
                .findViewById(R.id.payment_Ivback);
        // The adapter shares the list field, so it shows the cards from the most recent balance
        // load.
        adapter = new BankCardPopuAdapter(ShopAccountActivity.this,list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view1, int position, long id) {
                // Picking a card makes it the shown card and captures its id and the current
                // amount for the password dialog.
                cardType.setText(list.get(position).getBankname()+"("+list.get(position).getNumber()+")");
                String cid=list.get(position).getId();
                String price=tixianEdittext.getText().toString().trim();
                payDialog= new PayDialog(ShopAccountActivity.this);
                payDialog.show();
                TextView textViewPrice=(TextView)payDialog.findViewById(R.id.price_Tv);
                textViewPrice.setText(price+"元");
                ImageView imageViewColse=(ImageView)payDialog.findViewById(R.id.close_pwd);
                final PayPwdEditText ppepwd = (PayPwdEditText)payDialog. findViewById(R.id.ppe_pwd_order);
                password_hint=(TextView)payDialog.findViewById(R.id.password_hint);
                ImageView imageViewPayment=(ImageView)payDialog.findViewById(R.id.payment);
                TextView textViewForgot=(TextView)payDialog.findViewById(R.id.Forget_the_payment_password);
                // Not cancelable, so only the close icon dismisses the password dialog.
                payDialog.setCancelable(false);
                imageViewColse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payDialog.cancel();
                    }
                });
                textViewForgot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(ShopAccountActivity.this,ForGotPaymentPwdActivity.class);
                        intent.putExtra("flag",1);
                        startActivity(intent);
                    }
                });
                // The payment image gets its click handler only once the password field reports
                // completion, so tapping it earlier does nothing. Each completion replaces the
                // handler, which reads the password field again when tapped.
                ppepwd.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                    @Override
                    public void onFinish(String str) {
                        imageViewPayment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The button stays disabled while the request runs, so a second
                                // tap cannot send a duplicate withdrawal. It is re-enabled on any
                                // non-1 status or network error.
                                v.setEnabled(false);
                                // The amount is re-read from the field at tap time, and the
                                // password goes through MD5PwdUtils.string2MD5 before sending.
                                FormBody formBody=new FormBody.Builder()
                                        .add("sid",useid)
                                        .add("act","post_take")
                                        .add("cid",cid)
                                        .add("price",tixianEdittext.getText().toString().trim())
                                        .add("password",MD5PwdUtils.string2MD5(ppepwd.getPwdText().toString()))
                                        .build();
                                // A separate ThreadPool is created for each submission instead of
                                // using the activity's pool.
                                ThreadPool pool=new ThreadPool();
                                pool.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            String json=Okhttputils.getInstance().Post(NetRequestUrl.shop,formBody);
                                            // Status 1 goes to the handler as a success and status
                                            // 0 as a failure with the reply's msg. A status other
                                            // than 0 or 1 only re-enables the button.
                                            int status=JSONObject.parseObject(json).getInteger("status");
                                            if(status==1){
                                                Message message=new Message();
                                                message.what=2;
                                                message.obj=json;
                                                mhandler.sendMessage(message);
                                            }else if(status==0){
                                                String msg=JSONObject.parseObject(json).getString("msg");
                                                Message message=new Message();
                                                message.what=3;
                                                message.obj=msg;
                                                mhandler.sendMessage(message);
                                            }
                                            if(status!=1){
                                                mhandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        imageViewPayment.setEnabled(true);
                                                    }
                                                });
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            mhandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imageViewPayment.setEnabled(true);
                                                    AppToast.makeShortToast(ShopAccountActivity.this, "网络异常,请稍后重试");
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
              }
        });
        // The back row only closes the popup and leaves the amount and card label as they are.
        liback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        LinearLayout liner_new = (LinearLayout) viewpopu.findViewById(R.id.liner_new);

        // Adding a new card closes the popup and opens AddMyBankCardActivity; the new card shows
        // up after onRestart reloads the list.
        liner_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                intent=new Intent(ShopAccountActivity.this, AddMyBankCardActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Reloads balances, password flag and cards whenever the activity returns from being stopped.
     * This lets a card or payment password added in a launched screen take effect.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }
}
