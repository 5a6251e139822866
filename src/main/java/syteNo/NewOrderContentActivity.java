/*
 * Shows one order's detail screen and runs the actions on it, for a buyer or, when the "shop"
 * extra is 1, for the shop side. initData posts user_id, oid and shop to the order-status endpoint
 * on a ThreadPool, parses the answer and passes it to mHandler as numbered messages. Message 1
 * renders the order and uses order_status and shopid to show and wire the delete, cancel, pay,
 * remind, confirm-receipt, buy-again or ship rows; most of these post an act to the same endpoint
 * and report back with another message code. Paying goes through commit_or's method list (message
 * 28), an act=pay selection, and then WeChat, Alipay (29, 30) or balance with a password (33, 26,
 * 27). The listeners share goodBean, paystatu, shopid, userid and orderid, which only hold a
 * loaded order after message 1 has run; inItView and onResume both call initData.
 */
package syteNo;

import Keys.HttpUrls;
import Keys.NetRequestUrl;

import Service.Common;

import adapter.PriceContentAdapter;
import adapter.confirmOrderAdapter.NewContentOrderAdapter;
import adapter.confirmOrderAdapter.XuanzePeisongContentWaysAdapter;
import adapter.paymentAdapter.PayMentWaysAdapter;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import beanUtils.ConfirmAndorderCheckBean;
import beanUtils.paymentBean.PaymentBean;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.MainActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import fragments.StringIsEmpty;
import fragments.UpdateView;

import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import garneTix.CommconQueContentActivity;
import garneTix.pwd.ForGotPaymentPwdActivity;
import garneTix.pwd.SetPaymentPwdActivity;

import okhttp3.FormBody;

import dalvaVan.PayDialog;
import dalvaVan.newShopCarFragmentActivity.OrderPayGoneActivity;

import utils.AppToast;
import cn.iwgang.countdownview.CountdownView;
import utils.KeyBoardUtils;
import utils.MD5PwdUtils;
import utils.MyListView;
import utils.NestedExpandaleListView;
import utils.Okhttputils;
import utils.PayResult;

import view.widget.PayPwdEditText;

/**
 * 确认订单页面和待处理页面
 */

public class NewOrderContentActivity extends BaseCommActivity implements View.OnClickListener, UpdateView, CountdownView.OnCountdownEndListener {
    /**
     * Request code sent with each CALL_PHONE permission request made here: from onResume, from
     * tapping the logistics phone number and from the link_us button.
     */
    public static final int REQUEST_CODE_CALL_PHONE =123;
    /**
     * Request code used only by the storage permission request in onResume.
     */
    public static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE =125;
    /**
     * Set once onResume has asked for CALL_PHONE. Nothing here clears it, so each activity
     * instance asks from onResume at most once, even though onResume runs every time the screen
     * comes back.
     */
    private boolean callPermissionAsked;
    /**
     * The same once-per-instance guard for the WRITE_EXTERNAL_STORAGE request, which onResume only
     * makes when CALL_PHONE is already granted.
     */
    private boolean storagePermissionAsked;
    /**
     * Open state of the guarantee panel danbaoLl: 0 means hidden and 1 means shown. The
     * danbaoJiaoyi row toggles it. Every guarantee option click sets it back to 0 and hides the
     * panel, so the next tap on the row opens the panel again.
     */
    int flagF = 0;
    private boolean flagW = false;

    @InjectView(R.id.okBuy_Time)
    TextView okBuyTime;
    @InjectView(R.id.link_us)
    ImageView linkUs;
    @InjectView(R.id.keybord)
    LinearLayout keybord;
    @InjectView(R.id.Note_information)
    TextView NoteInformation;
    @InjectView(R.id.confirmOrder_expandableListView)
    NestedExpandaleListView confirmOrderExpandableListView;
    @InjectView(R.id.okBuy_Money)
    TextView okBuyMoney;
    @InjectView(R.id.downorder_back)
    LinearLayout downorderBack;
    /**
     * Balance row; message 10 hides it.
     */
    @InjectView(R.id.ke_yue)
    RelativeLayout keYue;
    private String json;
    @InjectView(R.id.okBuy_Rl)
    RelativeLayout okBuyRl;//优惠券布局
    /**
     * Static handle to the live instance. inItView sets it, and it is given to each
     * NewContentOrderAdapter as its change listener so that updateOrder receives total changes.
     * onDestroy clears it only when it still points at the instance being destroyed.
     */
    public static NewOrderContentActivity intance = null;
    /**
     * Read from the "shop" extra (default 0) and sent back as the "shop" form field. Message 1
     * treats 1 as the shop-side view, which only offers shipping. Any other value gets the buyer
     * actions, and the countdown starts only when this is 0.
     */
    int shopid = 0;
    /**
     * Shared dialog slot, reassigned by the remarks editor and by the set-password prompt. The
     * cancel and dismiss calls in their listeners act on whichever dialog was assigned last.
     */
    AlertDialog dialog;
    @InjectView(R.id.danbao_iv)
    ImageView danbaoIv;
    @InjectView(R.id.checkBoxno)
    CheckBox checkBoxno;
    @InjectView(R.id.checkYes_ll)
    LinearLayout checkYesLl;
    @InjectView(R.id.checkNo_ll)
    LinearLayout checkNoLl;
    @InjectView(R.id.checkBoxYes)
    CheckBox checkBoxYes;
    @InjectView(R.id.danbao_ll)
    LinearLayout danbaoLl;
    @InjectView(R.id.danbao_jiaoyi)
    LinearLayout danbaoJiaoyi;//交易担保布局
    /**
     * Read only by message 3, which copies it into pay_id as a string.
     */
    int Payid;
    @InjectView(R.id.order_contentaddress)
    TextView orderContentaddress;
    @InjectView(R.id.address_iphone)
    TextView addressIphone;
    /**
     * Static open state of the shipping-method list: 0 closed, 1 open. peisong_ways toggles it,
     * and choosing a method resets it to 0. Because it is static, a new instance of this screen
     * starts with the value the previous one left.
     */
    public static int flag = 0;
    /**
     * Rebuilt on every message 1 over the freshly parsed bean.
     */
    NewContentOrderAdapter adapter;
    @InjectView(R.id.peisong_ways)
    RelativeLayout peisongWays;
    @InjectView(R.id.list_peisong)
    ListView listPeisong;//物流配送
    @InjectView(R.id.order_sn)
    TextView orderSn;
    @InjectView(R.id.tv_shopName)
    TextView tvshopName;
    @InjectView(R.id.down_order_time)
    TextView downOrderTime;
    @InjectView(R.id.pay_order_time)
    TextView payOrderTime;
    @InjectView(R.id.fahuo_order_time)
    TextView fahuoOrderTime;
    @InjectView(R.id.again_rl)
    RelativeLayout againRl;
    @InjectView(R.id.remind_rl)
    RelativeLayout remindRl;
    @InjectView(R.id.confirm_rl)
    RelativeLayout confirmRl;
    @InjectView(R.id.commit_or)
    RelativeLayout commitOr;
    @InjectView(R.id.cancle_rl)
    RelativeLayout cancleRl;
    @InjectView(R.id.delete_rl)
    RelativeLayout deleteRl;
    @InjectView(R.id.delete_tv)
    TextView deleteTv;

    /**
     * Error messages from failed password payments (message 27). The dialog hint changes when the
     * third one is added. The list is never cleared here, so later failures leave that hint in
     * place without writing it again.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Order values copied out of handler messages: sn, pay_id and peisongid from message 1,
     * remarks from 17, has_paypsw from 6. The three address strings come from the bean's shipping
     * address.
     */
    String sn, remarks, AddressCoent, AddressPhone, AddressName, has_paypsw, pay_id, peisongid;
    private AlertDialog.Builder builder;
    /**
     * amout, yingfu and zongprice hold the raw strings of the amount, yingfu and zongprice fields
     * from messages 7, 12 and 9. signXi holds the WeChat sign that PaymentData reads.
     */
    String amout, yingfu, zongprice, signXi;
    private String yue;

    @InjectView(R.id.order_downMoney)
    TextView orderDownMoney;

    /**
     * Voucher discount. Message 1 parses it only when the voucher id is positive and otherwise
     * leaves its last value (0 at first). Message 33 subtracts it from the order total: a
     * zongprice of 120.5 with vprice "20" shows "100.50元".
     */
    double getVprice = 0;

    /**
     * userid and orderid come from the "userid" and "oid" intent extras in inItView and go into
     * nearly every form body; a missing extra leaves them null.
     */
    private String userid;
    private String orderid;
    /**
     * User balance string from message 10.
     */
    private String user_amout;

    @InjectView(R.id.peisong_name)
    TextView peisongName;

    @InjectView(R.id.remarks_et)
    EditText remarksEt;

    @InjectView(R.id.chengjiao_order_time)
    TextView chengjiaoOrderTime;

    /**
     * Made non-editable with TYPE_NULL for every order status except 1, and in the shop-side view.
     */
    @InjectView(R.id.yue_input)
    EditText yueInput;
    @InjectView(R.id.tv)
    TextView tv;
    /**
     * Payment methods from the paylist response, replaced by message 28. The item click rewrites
     * their select flags so that only the tapped entry has select 1.
     */
    private List<PaymentBean.PaylistBean> paylistBeen = new ArrayList<>();
    @InjectView(R.id.view)
    View view;
    @InjectView(R.id.tv1)
    TextView tv1;
    /**
     * Order status from the bean. Message 1 assigns it after the countdown block, so that block
     * sees the status of the preceding load (0 before any load). The button logic and the keybord
     * dialog see the current status.
     */
    int paystatu;
    /**
     * Shared pool, created in inItView before its first initData call. initData, the shipping
     * choice, buy-again and the guarantee options submit to it; other actions create their own
     * ThreadPool.
     */
    ThreadPool pool;
    private PriceContentAdapter priceContentAdapter;

    @InjectView(R.id.consignee_name)
    TextView consigneeName;

    @InjectView(R.id.address_confirm)
    LinearLayout addressConfirm;

    /**
     * Created with the no-argument constructor while the activity is being constructed, so it is
     * bound to the main looper and handleMessage runs on the UI thread. Every background request
     * in this class reports its result through it by message code.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Among the codes: 1 renders a load, 20 to 22 follow cancel, confirm-receipt and
            // delete, 23 and 24 report on remarks, 26 to 33 drive the payment flow, 34 reloads
            // after shipping, and 2, 25 and 35 show toasts.
            switch (msg.what) {
                case 1:
                    // Re-reads the bean from the message. It is the same object initData stored in
                    // the field just before posting.
                    goodBean = (ConfirmAndorderCheckBean) msg.obj;
                    if (goodBean != null) {
                        // A new adapter for each load. intance is registered as its listener so
                        // that total changes come back through updateOrder.
                        adapter = new NewContentOrderAdapter(NewOrderContentActivity.this, goodBean);
                        adapter.setChangedListener(intance);
                        confirmOrderExpandableListView.setAdapter(adapter);
                        // Shows the server total. updateOrder later overwrites this text with the
                        // total the adapter recalculates.
                        orderDownMoney.setText("\uffe5" + goodBean.getZongprice());
                        // Voucher id 0 hides the coupon row and -1 marks it expired. A positive id
                        // shows the voucher's end time and the discount. Other negative ids leave
                        // the row as it was.
                        if (goodBean.getVoucher() != null) {
                            if (goodBean.getVoucher().getId() == 0) {
                                okBuyRl.setVisibility(View.GONE);
                            }
                            if (goodBean.getVoucher().getId() == -1) {
                                okBuyMoney.setText("已失效");
                            } else if (goodBean.getVoucher().getId() > 0) {
                                //有效优惠券
                                if (goodBean.getVoucher().getEndtime() != null) {
                                    okBuyTime.setText(goodBean.getVoucher().getEndtime());
                                }

                                okBuyMoney.setText("-" + goodBean.getVoucher().getVprice());
                                // Double.parseDouble throws NumberFormatException on a non-numeric
                                // vprice, and nothing in handleMessage catches it.
                                getVprice = Double.parseDouble(goodBean.getVoucher().getVprice());
                            }
                        }

                        // The parts are joined without separators, so province, city and street
                        // address run together as one string.
                        AddressCoent = goodBean.getShippads().getProvince()
                                + goodBean.getShippads().getCity() +
                                goodBean.getShippads().getAddress();
                        AddressPhone = goodBean.getShippads().getMobile();
                        AddressName = goodBean.getShippads().getConsignee();
                        consigneeName.setText("收货人:" + AddressName);
                        addressIphone.setText(AddressPhone);
                        orderContentaddress.setText(AddressCoent);
                        //设置订单编号
                        orderSn.setText("订单编号:  " + goodBean.getSn());
                        //付款时间
                        String payTime = goodBean.getPay_time();
                        //发货时间
                        String shippingTime = goodBean.getShipping_time();
                        //成交时间
                        String finishTime = goodBean.getFinish_time();
                        //下单时间
                        downOrderTime.setText("下单时间:  " + getStrTime(goodBean.getDone_time()));

                        // The server sends "0" for a step that has not happened yet, and the
                        // matching row is hidden. The shipping and finish rows below follow the
                        // same rule, so getStrTime is never asked to format "0".
                        if ("0".equals(payTime)) {
                            payOrderTime.setVisibility(View.GONE);
                        } else {
                            payOrderTime.setVisibility(View.VISIBLE);
                            payOrderTime.setText("付款时间:  " + getStrTime(goodBean.getPay_time()));
                        }
                        if ("0".equals(shippingTime)) {
                            fahuoOrderTime.setVisibility(View.GONE);
                        } else {
                            fahuoOrderTime.setVisibility(View.VISIBLE);
                            fahuoOrderTime.setText("发货时间:  " + getStrTime(goodBean.getShipping_time()));
                        }
                        if ("0".equals(finishTime)) {
                            chengjiaoOrderTime.setVisibility(View.GONE);
                        } else {
                            chengjiaoOrderTime.setVisibility(View.VISIBLE);
                            chengjiaoOrderTime.setText("成交时间:  " + getStrTime(goodBean.getFinish_time()));
                        }

                        //设置支付方式
                        pay_id = goodBean.getPay_id();

                        //获取订单编号
                        sn = goodBean.getSn();
                        //获取配送id
                        peisongid = goodBean.getShipping_id();

                        peisongName.setTextColor(Color.parseColor("#333333"));
                        tvshopName.setText(goodBean.getShopname());
                        // Only "1" checks the guarantee-yes box; every other value, including "0",
                        // checks the no box.
                        if (goodBean.getSurety().equals("1")) {
                            checkBoxYes.setChecked(true);
                            checkBoxno.setChecked(false);
                        } else {
                            checkBoxno.setChecked(true);
                            checkBoxYes.setChecked(false);
                        }

                        // Countdown block. It is skipped when the shipping time is empty or
                        // "864000", and otherwise starts only for status 3 in the buyer view. The
                        // shipping time and the current time both go through getStrTime and are
                        // parsed back with df, so both are cut to whole seconds before the
                        // difference is taken in milliseconds.
                        final String time = goodBean.getShipping_time();
                        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.time_back);
                        if ("".equals(time) || "864000".equals(time)) {
                        } else {
                            if (paystatu == 3 && shopid == 0) {
                                linearLayout.setVisibility(View.VISIBLE);
                                long l1 = Long.parseLong(time);
                                Date date = new Date();
                                long timeMillis = date.getTime();
                                String time1 = timeMillis + "";
                                long l = Long.parseLong(time1);
                                long l2 = l / 1000;
                                long l3 = l1 - l2;
                                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                // A parse failure is swallowed by the empty catch, so the
                                // countdown row stays visible but never starts.
                                try {
                                    Date d1 = df.parse(getStrTime(time));
                                    String time2 = getStrTime((new Date().getTime() / 1000) + "");
                                    Date d2 = df.parse(time2);
                                    // Example: a shipping time 7200 seconds after now gives a diff
                                    // of 7,200,000 ms, a two-hour countdown. A time already past
                                    // gives a negative diff.
                                    long diff = d1.getTime() - d2.getTime();

                                    CountdownView mCvCountdownViewTest4 = (CountdownView) findViewById(R.id.cv_countdownViewTest4);
                                    mCvCountdownViewTest4.start(diff);

                                } catch (Exception e) {
                                }
                            }
                        }


                        // Shipping id "1" selects the first option. Any other value, including
                        // null, labels the order as pickup and checks the second option, so the
                        // bean's shipping list must hold at least two entries.
                        if ("1".equals(peisongid)) {
                            peisongName.setText("物流配送");
                            goodBean.getShipping().get(0).setChecked(true);

                        } else {
                            peisongName.setText("门店自取");

                            goodBean.getShipping().get(1).setChecked(true);

                        }
                    }
                    // Runs outside the null check above. This works only because initData posts
                    // message 1 with a non-null bean. Every branch below reads the status from
                    // this load.
                    paystatu = goodBean.getOrder_status();
                    //判断物流是否显示
                    String shipping_status = goodBean.getShipping_status();
                    // compareTo returning 0 means the string equals "1". Only then are the
                    // logistics lines filled and the phone line made dialable; otherwise the whole
                    // logistics block is hidden. A null shipping_status throws here.
                    if (0 == shipping_status.compareTo("1")) {
                        wuliuName.setText("物流公司 : " + goodBean.getLogistics_name());
                        wuliuOrdersn.setText("物流单号 : " + goodBean.getLogistics_sn());
                        wuliuTel.setText("物流电话 : " + goodBean.getLogistics_mobile());
                        wuliuTel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                //指定动作
                                intent.setAction("android.intent.action.CALL");
                                //指定扩展
                                intent.setData(Uri.parse("tel:" + goodBean.getLogistics_mobile()));
                                // Without CALL_PHONE the tap only requests the permission and
                                // returns, so the user must tap again once it is granted.
                                if (ContextCompat.checkSelfPermission(NewOrderContentActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(NewOrderContentActivity.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_CALL_PHONE);
                                    return;
                                }
                                //执行意图
                                startActivity(intent);
                            }
                        });
                    } else {
                        wuliuXinxi.setVisibility(View.GONE);
                    }

                    // Balance entry stays editable only while the order is in status 1.
                    if (paystatu != 1) {
                        Log.e(">No", "不可输入");
                        yueInput.setInputType(InputType.TYPE_NULL);
                    }

                    // Shop-side view: only status 2 gets an action, the ship button. Every other
                    // status hides all action rows and locks the editable parts.
                    if (1 == shopid) {//门店待处理

                        if (paystatu == 2) {
                            deleteRl.setVisibility(View.VISIBLE);
                            cancleRl.setVisibility(View.GONE);
                            commitOr.setVisibility(View.GONE);
                            againRl.setVisibility(View.GONE);
                            remindRl.setVisibility(View.GONE);

                            // The delete row is reused as the ship button by changing its label.
                            deleteTv.setText("确认发货");
                            yueInput.setInputType(InputType.TYPE_NULL);
                            // Removing these listeners stops the address picker and the
                            // shipping-method list from opening for this status.
                            addressConfirm.setOnClickListener(null);
                            peisongWays.setOnClickListener(null);
                            // Opens a dialog for carrier, tracking number and carrier phone.
                            // Confirm checks the three fields in that order, shows a toast about
                            // the first empty one and keeps the dialog open.
                            deleteRl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LinearLayout deliveryView = (LinearLayout) LayoutInflater.
                                            from(NewOrderContentActivity.this).
                                            inflate(R.layout.confirm_delivery_shop_alert,
                                                    null);
                                    ImageView closeIv = (ImageView) deliveryView.findViewById(R.id.close_iv);
                                    TextView confirmTv = (TextView) deliveryView.findViewById(R.id.confirm_tv);
                                    final EditText companyEt = (EditText) deliveryView.findViewById(R.id.Logistics_companyEt);
                                    final EditText singlenumberEt = (EditText) deliveryView.findViewById(R.id.Logistics_singlenumberEt);
                                    final EditText callEt = (EditText) deliveryView.findViewById(R.id.Logistics_callEt);

                                    AlertDialog.Builder builder = new AlertDialog.Builder(NewOrderContentActivity.this);
                                    builder.setView(deliveryView);
                                    final AlertDialog dialog = builder.create();
                                    dialog.show();

                                    closeIv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });

                                    confirmTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (companyEt.getText().toString().isEmpty()) {
                                                AppToast.makeShortToast(NewOrderContentActivity.this, "请填写物流公司");
                                            } else if (singlenumberEt.getText().toString().isEmpty()) {
                                                AppToast.makeShortToast(NewOrderContentActivity.this, "请填写物流单号");
                                            } else if (callEt.getText().toString().isEmpty()) {
                                                AppToast.makeShortToast(NewOrderContentActivity.this, "请填写物流电话");
                                            } else {
                                                // All three fields are filled, so the dialog closes
                                                // and act=fahuo is posted with shop=1 and the
                                                // trimmed values.
                                                dialog.dismiss();
                                                ThreadPool pool = new ThreadPool();
                                                pool.submit(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        FormBody body = new FormBody.Builder()
                                                                .add("user_id", userid)
                                                                .add("oid", goodBean.getId())
                                                                .add("act", "fahuo")
                                                                .add("shop", "1")
                                                                .add("gongsi", companyEt.getText().toString().trim())
                                                                .add("dianhua", callEt.getText().toString().trim())
                                                                .add("danhao", singlenumberEt.getText().toString().trim())
                                                                .build();
                                                        try {
                                                            String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                                                            // Status 1 sends 34, which reloads the order so the
                                                            // rows match the new status. Any other status sends
                                                            // the server's msg as 35 for a toast. An IOException
                                                            // is only logged, so the user sees nothing.
                                                            int status = JSONObject.parseObject(jsonString).getInteger("status");
                                                            if (1 == status) {
                                                                mHandler.sendEmptyMessage(34);
                                                            } else {
                                                                Message message = new Message();
                                                                message.what = 35;
                                                                message.obj = JSONObject.parseObject(jsonString).getString("msg");
                                                                mHandler.sendMessage(message);
                                                            }
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            });
                        } else {
                            // Any other shop-side status: every action row is hidden, and the
                            // balance input, address and shipping picker are locked.
                            deleteRl.setVisibility(View.GONE);
                            cancleRl.setVisibility(View.GONE);
                            commitOr.setVisibility(View.GONE);
                            againRl.setVisibility(View.GONE);
                            remindRl.setVisibility(View.GONE);

                            yueInput.setInputType(InputType.TYPE_NULL);
                            addressConfirm.setOnClickListener(null);
                            peisongWays.setOnClickListener(null);
                        }
                    } else {

                        //根据状态判断显示那个按钮
                        if (paystatu == 0) {
                            // Status 0 only wires the delete row. Its visibility is whatever the
                            // layout or an earlier pass left.
                            deleteRl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Delete asks for confirmation, then posts act=del. Status 1
                                    // sends 22 to hide all action rows; any other status gives no
                                    // feedback.
                                    AlertDialog.Builder dialog = new AlertDialog.Builder(NewOrderContentActivity.this);
                                    dialog.setMessage("是否删除该订单？");
                                    dialog.setTitle("提示");
                                    dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            final ThreadPool pools = new ThreadPool();
                                            pools.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    FormBody body = new FormBody.Builder()
                                                            .add(HttpUrls.Act, "del")
                                                            .add("user_id", userid)
                                                            .add("oid", goodBean.getId())
                                                            .build();
                                                    try {
                                                        String res = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                                                        int status = JSONObject.parseObject(res).getInteger("status");
                                                        if (1 == status) {
                                                            mHandler.sendEmptyMessage(22);
                                                        }
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                        }
                                    });
                                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    dialog.create().show();
                                }
                            });
                        }
                        // Status 1 is the only state that shows the pay row (commit_or, wired in
                        // inItView) and the cancel row.
                        if (paystatu == 1) {
                            commitOr.setVisibility(View.VISIBLE);
                            cancleRl.setVisibility(View.VISIBLE);
                            cancleRl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancel asks for confirmation, then posts act=quxiao. On
                                    // status 1, message 20 replaces the pay and cancel rows with
                                    // delete.
                                    AlertDialog.Builder dialog = new AlertDialog.Builder(NewOrderContentActivity.this);
                                    dialog.setMessage("是否取消该订单？");
                                    dialog.setTitle("提示");
                                    dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            final ThreadPool pools = new ThreadPool();
                                            pools.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    FormBody body = new FormBody.Builder()
                                                            .add(HttpUrls.Act, "quxiao")
                                                            .add("user_id", userid)
                                                            .add("oid", goodBean.getId())
                                                            .build();
                                                    try {
                                                        String res = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                                                        int status = JSONObject.parseObject(res).getInteger("status");
                                                        if (1 == status) {
                                                            mHandler.sendEmptyMessage(20);
                                                        }
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });

                                        }
                                    });
                                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    dialog.create().show();


                                }
                            });
                        } else if (paystatu == 2) {
                            // Reminding the seller is local only: it shows a toast and sends no
                            // request.
                            remindRl.setVisibility(View.VISIBLE);
                            addressConfirm.setOnClickListener(null);
                            peisongWays.setOnClickListener(null);
                            remindRl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Toast.makeText(NewOrderContentActivity.this, "提醒发货成功", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else if (paystatu == 3) {
                            // Status 3 offers buy-again and confirm-receipt, and locks the balance
                            // input, address and shipping picker.
                            yueInput.setInputType(InputType.TYPE_NULL);
                            addressConfirm.setOnClickListener(null);
                            peisongWays.setOnClickListener(null);

                            againRl.setVisibility(View.VISIBLE);
                            againRl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Buy-again posts act=zaimai on the shared pool. On status 1
                                    // it opens MainActivity with flag 15 directly from the pool
                                    // thread. The network-error toast goes through runOnUiThread
                                    // because views may only be touched on the UI thread.
                                    pool.submit(new Runnable() {
                                        @Override
                                        public void run() {
                                            FormBody body = new FormBody.Builder()
                                                    .add("user_id", userid)
                                                    .add("act", "zaimai")
                                                    .add("oid", goodBean.getId())
                                                    .build();
                                            try {
                                                String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                                                int status = JSONObject.parseObject(jsonString).getInteger("status");
                                                if (1 == status) {
                                                    Intent intent = new Intent(NewOrderContentActivity.this, MainActivity.class);
                                                    intent.putExtra("flag", 15);
                                                    startActivity(intent);
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        AppToast.makeShortToast(NewOrderContentActivity.this, "网络异常,请稍后重试");
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            });

                            confirmRl.setVisibility(View.VISIBLE);
                            confirmRl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Confirm receipt asks first, then posts act=queren. On status
                                    // 1, message 21 replaces the confirm row with buy-again and
                                    // delete.
                                    AlertDialog.Builder dialog = new AlertDialog.Builder(NewOrderContentActivity.this);
                                    dialog.setMessage("是否确认收货？");
                                    dialog.setTitle("提示");
                                    dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();

                                            final ThreadPool pools = new ThreadPool();
                                            pools.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    FormBody body = new FormBody.Builder()
                                                            .add(HttpUrls.Act, "queren")
                                                            .add("user_id", userid)
                                                            .add("oid", goodBean.getId())
                                                            .build();
                                                    try {
                                                        String res = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                                                        int status = JSONObject.parseObject(res).getInteger("status");
                                                        if (1 == status) {
                                                            mHandler.sendEmptyMessage(21);
                                                        }
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });

                                        }
                                    });
                                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    dialog.create().show();

                                }
                            });
                        } else if (paystatu == 4) {
                            // Status 4 offers the same buy-again and delete actions as above, with
                            // the same requests and messages.
                            againRl.setVisibility(View.VISIBLE);
                            addressConfirm.setOnClickListener(null);
                            peisongWays.setOnClickListener(null);
                            againRl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pool.submit(new Runnable() {
                                        @Override
                                        public void run() {
                                            FormBody body = new FormBody.Builder()
                                                    .add("user_id", userid)
                                                    .add("act", "zaimai")
                                                    .add("oid", goodBean.getId())
                                                    .build();
                                            try {
                                                String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                                                int status = JSONObject.parseObject(jsonString).getInteger("status");
                                                if (1 == status) {
                                                    Intent intent = new Intent(NewOrderContentActivity.this, MainActivity.class);
                                                    intent.putExtra("flag", 15);
                                                    startActivity(intent);
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        AppToast.makeShortToast(NewOrderContentActivity.this, "网络异常,请稍后重试");
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            });

                            deleteRl.setVisibility(View.VISIBLE);
                            deleteRl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AlertDialog.Builder dialog = new AlertDialog.Builder(NewOrderContentActivity.this);
                                    dialog.setMessage("是否删除该订单？");
                                    dialog.setTitle("提示");
                                    dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            final ThreadPool pools = new ThreadPool();
                                            pools.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    FormBody body = new FormBody.Builder()
                                                            .add(HttpUrls.Act, "del")
                                                            .add("user_id", userid)
                                                            .add("oid", goodBean.getId())
                                                            .build();
                                                    try {
                                                        String res = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                                                        int status = JSONObject.parseObject(res).getInteger("status");
                                                        if (1 == status) {

                                                            mHandler.sendEmptyMessage(22);
                                                        }
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                        }
                                    });
                                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    dialog.create().show();
                                }
                            });
                        } else {
                            // Any other buyer-side status only locks the address and shipping
                            // picker.
                            addressConfirm.setOnClickListener(null);
                            peisongWays.setOnClickListener(null);
                        }
                    }

                    //清单
                    priceLv.setDivider(null);
                    // Price breakdown list built from the bean's qingdan, rebuilt on every load.
                    priceContentAdapter = new PriceContentAdapter(NewOrderContentActivity.this, goodBean.getQingdan());
                    priceLv.setAdapter(priceContentAdapter);

                    // Guarantee options: only status 1 in the buyer view sends act=surety, with
                    // actid 1 or 0. The checkboxes are updated locally right after submitting,
                    // without waiting for or reading the response. In every other case the options
                    // only close the panel.
                    if (paystatu == 1) {
                        if (shopid == 1) {
                            checkYesLl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    flagF = 0;
                                    danbaoLl.setVisibility(View.GONE);
                                }
                            });
                            checkNoLl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    flagF = 0;
                                    danbaoLl.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            checkYesLl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Built on the UI thread before submitting, so the request
                                    // carries the ids as they were at the moment of the tap.
                                    final FormBody formBody = new FormBody.Builder()
                                            .add("user_id", userid)
                                            .add("oid", orderid)
                                            .add("act", "surety")
                                            .add("actid", "1")
                                            .build();
                                    pool.submit(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Okhttputils.getInstance().Post("http://shop.example/api/order.php", formBody);
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    flagF = 0;
                                    checkBoxno.setChecked(false);
                                    checkBoxYes.setChecked(true);
                                    danbaoLl.setVisibility(View.GONE);
                                }
                            });
                            checkNoLl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final FormBody formBody = new FormBody.Builder()
                                            .add("user_id", userid)
                                            .add("oid", orderid)
                                            .add("act", "surety")
                                            .add("actid", "0")
                                            .build();
                                    pool.submit(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Okhttputils.getInstance().Post("http://shop.example/api/order.php", formBody);
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    flagF = 0;
                                    checkBoxno.setChecked(true);
                                    checkBoxYes.setChecked(false);
                                    danbaoLl.setVisibility(View.GONE);
                                }
                            });
                        }
                    } else {
                        checkYesLl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                flagF = 0;
                                danbaoLl.setVisibility(View.GONE);
                            }
                        });
                        checkNoLl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                flagF = 0;
                                danbaoLl.setVisibility(View.GONE);
                            }
                        });
                    }

                    break;
                case 2:
                    // Message 2 shows its text as a toast. String.valueOf turns a null obj into
                    // "null".
                    AppToast.makeShortToast(NewOrderContentActivity.this, String.valueOf(msg.obj));
                    break;
                case 3:
                    // Message 3 copies Payid into pay_id.
                    pay_id = String.valueOf(Payid);
                    break;
                // Message 4 arrives after a shipping choice is saved and copies the picked id into
                // peisongid.
                case 4:
                    //配送
                    peisongid = String.valueOf(peisongId);
                    break;
                case 5:
                    // PaymentData's WeChat branch sends message 5 so that the support check and
                    // its dialog run on the UI thread.
                    startWeiXinPay();
                    break;
                case 6:
                    // Message 6 stores the has_pay_psw flag from initData or HasPayWays and logs
                    // it.
                    has_paypsw = (String) msg.obj;
                    Log.d(">>has_paypsw", has_paypsw);
                    break;
                case 7:
                    // Messages 7, 8, 9 and 12 only store the amount, fanyue, zongprice and yingfu
                    // strings.
                    amout = (String) msg.obj;
                    if ("".equals(amout) || "0".equals(amout)) {
                    }

                    break;
                case 8:
                    yue = (String) msg.obj;
                    if ("0.00".equals(yue)) {

                    }
                    break;
                case 9:
                    zongprice = (String) msg.obj;
                    break;
                case 10:
                    user_amout = (String) msg.obj;
                    if ("0.00".equals(user_amout)) {
                        // Message 10 hides the balance row; a non-zero balance is also written
                        // into yueMoney.
                        keYue.setVisibility(View.GONE);
                    } else {
                        keYue.setVisibility(View.GONE);
                        yueMoney.setText("¥:" + user_amout);
                    }
                    break;
                case 12:
                    yingfu = (String) msg.obj;
                    if ("".equals(yingfu) || "0".equals(yingfu)) {
                    }

                    break;
                case 16:
                    // Message 16 takes the status from arg1 rather than from obj.
                    status = msg.arg1;

                    break;
                case 17:
                    // Message 17 shows the saved remarks inline and keeps them for the remarks
                    // dialog.
                    remarks = (String) msg.obj;
                    remarksEt.setText(remarks);
                    break;
                case 20:
                    // After a cancel, only the delete row remains, and the address and shipping
                    // picker are locked.
                    deleteRl.setVisibility(View.VISIBLE);
                    commitOr.setVisibility(View.GONE);
                    cancleRl.setVisibility(View.GONE);
                    addressConfirm.setOnClickListener(null);
                    peisongWays.setOnClickListener(null);
                    break;
                case 21:
                    // After receipt is confirmed, buy-again and delete replace the confirm row.
                    confirmRl.setVisibility(View.GONE);
                    againRl.setVisibility(View.VISIBLE);
                    deleteRl.setVisibility(View.VISIBLE);
                    addressConfirm.setOnClickListener(null);
                    peisongWays.setOnClickListener(null);
                    break;
                case 22:
                    // After a delete, every action row is hidden but the screen stays open.
                    remindRl.setVisibility(View.GONE);
                    confirmRl.setVisibility(View.GONE);
                    againRl.setVisibility(View.GONE);
                    deleteRl.setVisibility(View.GONE);
                    break;
                case 23:
                    // Remarks saved: the order is reloaded so the inline remarks match the server.
                    Toast.makeText(NewOrderContentActivity.this, "备注信息修改成功", Toast.LENGTH_SHORT).show();
                    initData();
                    break;
                case 24:
                    AppToast.makeShortToast(NewOrderContentActivity.this, "备注信息修改失败,如有需要,请重新提交");
                    break;
                case 25:
                    AppToast.makeShortToast(NewOrderContentActivity.this, String.valueOf(msg.obj));
                    break;
                case 26:
                    // Message 26 is a successful balance payment. Remind replaces the pay and
                    // cancel rows and the password dialog closes. order_id, price, sn and pay_id
                    // from the payment response are then passed to OrderPayGoneActivity with flag
                    // 2.
                    cancleRl.setVisibility(View.GONE);
                    commitOr.setVisibility(View.GONE);
                    remindRl.setVisibility(View.VISIBLE);

                    //支付成功

                    payDialog.cancel();
                    String jsonStr = (String) msg.obj;
                    String orderidT = JSONObject.parseObject(jsonStr).getString("order_id");
                    String pri = JSONObject.parseObject(jsonStr).getString("price");
                    String ordersn = JSONObject.parseObject(jsonStr).getString("sn");
                    String payid = JSONObject.parseObject(jsonStr).getString("pay_id");
                    intent = new Intent(NewOrderContentActivity.this, OrderPayGoneActivity.class);
                    intent.putExtra("orderid", orderidT);
                    intent.putExtra("money", pri);
                    intent.putExtra("order_sn", ordersn);
                    intent.putExtra("payid", payid);
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                    break;
                case 27:
                    AppToast.makeShortToast(NewOrderContentActivity.this, (String) msg.obj);
                    // password_hint here is the one bound by the most recent message 33.
                    list.add((String) msg.obj);
                    if (list.size() == 3) {
                        password_hint.setText("您已输错多次,建议您重置密码");
                    }
                    break;
                case 28:

                    //支付方式选择显示
                    paylistBeen = (List<PaymentBean.PaylistBean>) msg.obj;
                    // Message 28 fills the popup's list with the methods from the paylist
                    // response. Only entries with available 1 react to a tap.
                    PayMentWaysAdapter paymentadapter = new PayMentWaysAdapter(NewOrderContentActivity.this, paylistBeen);

                    paymentLv.setAdapter(paymentadapter);
                    paymentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            final int available = paylistBeen.get(position).getAvailable();
                            if (1 == available) {
                                // builder is prepared here because message 33's set-password
                                // prompt later builds its dialog from it.
                                builder = new AlertDialog.Builder(NewOrderContentActivity.this);
                                final int payId = paylistBeen.get(position).getId();
                                paymentid = payId;
                                final ThreadPool pool = new ThreadPool();
                                // Captured before the loop below clears every select flag, so the
                                // server's answer can be compared against the earlier selection.
                                final boolean wasSelected = paylistBeen.get(position).getSelect() == 1;
                                for (PaymentBean.PaylistBean bean : paylistBeen) {
                                    bean.setSelect(0);
                                }
                                // Only the tapped entry is marked selected; notifyDataSetChanged
                                // at the end of this click repaints the list.
                                paylistBeen.get(position).setSelect(1);
                                // act=pay, with actid set to the tapped method's id.
                                final FormBody body = new FormBody.Builder()
                                        .add("user_id", userid)
                                        .add("oid", orderid)
                                        .add("act", "pay")
                                        .add("actid", String.valueOf(paymentid))
                                        .build();
                                pool.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            String json = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                                            int status = JSONObject.parseObject(json).getInteger("status");
                                            // Status 1 closes the popup (31) and starts the chosen
                                            // payment. Status 0 still goes ahead when the tapped
                                            // method was already selected, so tapping the current
                                            // method again works; otherwise 32 asks the user to
                                            // choose again. Other statuses do nothing.
                                            if (status == 1) {
                                                mHandler.sendEmptyMessage(31);
                                                PaymentData();
                                            } else if (status == 0) {
                                                if (wasSelected) {
                                                    mHandler.sendEmptyMessage(31);
                                                    PaymentData();
                                                } else {
                                                    mHandler.sendEmptyMessage(32);

                                                }
                                            }

                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // Runs on the pool thread and branches on the captured payId:
                                    // 1 WeChat, 2 Alipay, 3 to 5 balance. Any other id stops after
                                    // the popup has closed.
                                    private void PaymentData() {
                                        if (payId == 1) {//微信
                                            // WeChat branch: posts merge 0 and the app version to
                                            // the payment endpoint. It copies appid, noncestr,
                                            // partnerid, prepayid, timestamp and sign from the
                                            // response's sign object into fields.
                                            FormBody formBody = new FormBody.Builder()
                                                    .add("user_id", userid)
                                                    .add("oid", orderid)
                                                    .add("merge", "0")
                                                    .add("banben", Common.getVerName(NewOrderContentActivity.this))
                                                    .build();
                                            pool.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        String json = Okhttputils.getInstance().Post(NetRequestUrl.PayWays, formBody);
                                                        Log.d(">>微信json", json);
                                                        // getJSONObject returns null when the response has
                                                        // no sign object, and the next line then throws.
                                                        JSONObject sign = JSONObject.parseObject(json).getJSONObject("sign");
                                                        appId = sign.getString("appid");
                                                        nonceStr = sign.getString("noncestr");
                                                        partnerId = sign.getString("partnerid");
                                                        prepayId = sign.getString("prepayid");
                                                        timeStamp = sign.getString("timestamp");
                                                        signXi = sign.getString("sign");
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                            // Message 5 lets the UI thread tell the user when
                                            // WeChat cannot pay. The request below is built only
                                            // when the installed app's API level reaches
                                            // PAY_SUPPORTED_SDK_INT, and it uses the fixed package
                                            // value "Sign=WXPay".
                                            mHandler.sendEmptyMessage(5);
                                            // 微信客户端支持支付的最低 SDK 版本
                                            boolean isPaySupported = (api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) == true;
                                            if (isPaySupported) {
                                                PayReq request = new PayReq();
                                                request.appId = appId;
                                                request.partnerId = partnerId;
                                                request.prepayId = prepayId;
                                                request.packageValue = "Sign=WXPay";
                                                request.nonceStr = nonceStr;
                                                request.timeStamp = timeStamp;
                                                request.sign = signXi;
                                                api.sendReq(request);
                                            }

                                        } else if (payId == 2) {//支付宝
                                            // Alipay branch: the response's sign string is the
                                            // order info handed to message 29.
                                            FormBody formBody = new FormBody.Builder()
                                                    .add("user_id", userid)
                                                    .add("oid", orderid)
                                                    .add("banben", Common.getVerName(NewOrderContentActivity.this))
                                                    .build();
                                            pool.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        String json = Okhttputils.getInstance().Post(NetRequestUrl.PayWays, formBody);
                                                        String orderinfo = JSONObject.parseObject(json).getString("sign");
                                                        Message message = new Message();
                                                        message.obj = orderinfo;
                                                        message.what = 29;
                                                        mHandler.sendMessage(message);
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        } else if (payId == 3 || payId == 4 || payId == 5) {//余额支付
                                            // Balance branches look up has_pay_psw from the order
                                            // list and send it as 33. That message either asks for
                                            // the password or prompts the user to set one.
                                            final ThreadPool pools = new ThreadPool();
                                            pools.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    FormBody body = new FormBody.Builder()
                                                            .add("user_id", userid)
                                                            .add("status", "1")
                                                            .build();

                                                    try {
                                                        String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.orderList, body);
                                                        String has_pay_psw = JSONObject.parseObject(jsonString).getString("has_pay_psw");

                                                        Message message = new Message();
                                                        message.what = 33;
                                                        message.obj = has_pay_psw;
                                                        mHandler.sendMessage(message);
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });


                                // Runs on the UI thread right away, before any response, so the
                                // tapped entry shows as selected at once.
                                paymentadapter.notifyDataSetChanged();

                            }
                        }


                    });
                    break;
                case 29:
                    final String orderinfo = (String) msg.obj;
                    // Empty order info only asks the user to wait. Otherwise payV2 runs on its own
                    // thread, because it blocks until the payment screen finishes, and its result
                    // map comes back as message 30.
                    if (StringIsEmpty.isNotEmpty(orderinfo)) {
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(NewOrderContentActivity.this);
                                Map<String, String> result = alipay.payV2(orderinfo, true);
                                Message msg = new Message();
                                msg.what = 30;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        // A separate plain Thread is started for each payment attempt, not the
                        // pool.
                        payThread.start();
                    } else {
                        Toast.makeText(NewOrderContentActivity.this, "请等待", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 30:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     *  对于支付结果,请商户依赖服务端的异步通知结果.同步通知支付宝可能暂时不稳定
                     */
                    String aliPayResultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.e("返回的状态", resultStatus);
                    // As the note above says, "9000" is the success status. The buyer then goes to
                    // OrderPayGoneActivity with the order id, total and sn, and this screen
                    // finishes. Any other status only shows a failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(NewOrderContentActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        intent = new Intent(NewOrderContentActivity.this, OrderPayGoneActivity.class);
                        intent.putExtra("orderid", goodBean.getId());
                        intent.putExtra("money", goodBean.getZongprice());
                        intent.putExtra("order_sn", goodBean.getSn());
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(NewOrderContentActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 31:
                    // Message 31 closes the payment popup opened by commit_or. windowD is assigned
                    // before message 28 can arrive, so it is set by the time a method is tapped.
                    windowD.dismiss();
                    AppToast.makeShortToast(NewOrderContentActivity.this, "请等待,正在请求数据");
                    break;
                case 32:
                    AppToast.makeShortToast(NewOrderContentActivity.this, "选择支付方式失败,请重新选择");
                    break;
                case 33:
                    String has_paypsw = (String) msg.obj;
                    // A has_paypsw of "1" opens the password dialog and "0" prompts the user to
                    // set a password; any other value does nothing.
                    if ("1".equals(has_paypsw)) {
                        payDialog = new PayDialog(NewOrderContentActivity.this);
                        payDialog.show();
                        TextView textViewPrice = (TextView) payDialog.findViewById(R.id.price_Tv);
                        double price = goodBean.getZongprice();
                        double vprice = getVprice;
                        // Shows the total minus the voucher discount with two decimals; for
                        // example, 58 minus 8.5 gives "49.50元".
                        textViewPrice.setText(new DecimalFormat("#0.00").format(price - vprice) + "元");
                        ImageView imageViewColse = (ImageView) payDialog.findViewById(R.id.close_pwd);
                        final PayPwdEditText ppepwd = (PayPwdEditText) payDialog.findViewById(R.id.ppe_pwd_order);
                        password_hint = (TextView) payDialog.findViewById(R.id.password_hint);
                        ImageView imageViewPayment = (ImageView) payDialog.findViewById(R.id.payment);
                        TextView textViewForgot = (TextView) payDialog.findViewById(R.id.Forget_the_payment_password);

                        // Not cancelable by back or by touching outside; only the close icon or a
                        // successful payment (message 26) dismisses it.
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
                                Intent intent = new Intent(NewOrderContentActivity.this, ForGotPaymentPwdActivity.class);
                                intent.putExtra("flag", 1);
                                startActivity(intent);
                            }
                        });
                        // The pay icon is wired only once the password view reports a finished
                        // entry. Each later finish wires it again with the same handler.
                        ppepwd.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                            @Override
                            public void onFinish(String str) {
                                imageViewPayment.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The password is sent as its MD5 through MD5PwdUtils,
                                        // together with the app version.
                                        final FormBody formBody = new FormBody.Builder()
                                                .add("user_id", userid)
                                                .add("oid", orderid)
                                                .add("psw", MD5PwdUtils.string2MD5(ppepwd.getPwdText().toString()))
                                                .add("banben", Common.getVerName(NewOrderContentActivity.this))
                                                .build();
                                        final ThreadPool pool = new ThreadPool();
                                        pool.submit(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    String jsonStr = Okhttputils.getInstance().Post(NetRequestUrl.PayWays, formBody);
                                                    // Status 1 leads to 26 and any other status sends
                                                    // the server's msg to 27. A network failure sends a
                                                    // fixed text to 35.
                                                    if (1 == JSONObject.parseObject(jsonStr).getInteger("status")) {
                                                        Message message = new Message();
                                                        message.what = 26;
                                                        message.obj = jsonStr;
                                                        mHandler.sendMessage(message);
                                                    } else {
                                                        String errorMsg = JSONObject.parseObject(jsonStr).getString("msg");
                                                        Message message = new Message();
                                                        message.what = 27;
                                                        message.obj = errorMsg;
                                                        mHandler.sendMessage(message);
                                                    }
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                    Message message = new Message();
                                                    message.what = 35;
                                                    message.obj = "网络异常,请稍后重试";
                                                    mHandler.sendMessage(message);
                                                }
                                            }
                                        });

                                    }

                                });

                            }
                        });
                        break;
                    } else if ("0".equals(has_paypsw)) {//未设置密码
                        // No payment password yet: a non-cancelable prompt, built from the builder
                        // prepared at the method tap, offers to open SetPaymentPwdActivity.
                        loginDialog = (LinearLayout) getLayoutInflater().inflate(R.layout.first_pwd, null);
                        ImageView ImmediatelySet = (ImageView) loginDialog.findViewById(R.id.Immediately_set);
                        ImmediatelySet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                                Intent intent = new Intent(NewOrderContentActivity.this, SetPaymentPwdActivity.class);
                                // This has_paypsw is the local read from the message, and on this
                                // branch it is always "0".
                                intent.putExtra("has_paypsw", has_paypsw);
                                intent.putExtra("flag", 2);
                                startActivity(intent);

                            }
                        });
                        builder.setView(loginDialog);
                        dialog = builder.create();
                        dialog.show();
                        dialog.setCancelable(false);

                    }
                    break;
                case 34:
                    // Message 34 follows a successful shipment and reloads the order.
                    initData();
                    break;
                case 35:
                    AppToast.makeShortToast(NewOrderContentActivity.this, (String) msg.obj);
                    break;
            }
        }
    };

    /**
     * Inflated view shared by the remarks dialog and the set-password prompt; each use replaces
     * it.
     */
    private LinearLayout loginDialog;
    /**
     * Written only by message 16.
     */
    int status;
    /**
     * Id of the shipping option picked last; message 4 copies it into peisongid.
     */
    int peisongId;

    @InjectView(R.id.wuliu_name)
    TextView wuliuName;

    @InjectView(R.id.wuliu_ordersn)
    TextView wuliuOrdersn;

    @InjectView(R.id.wuliu_tel)
    TextView wuliuTel;
    @InjectView(R.id.wuliu_xinxi)
    LinearLayout wuliuXinxi;
    /**
     * Password dialog created by message 33 and cancelled by message 26 or by its close icon.
     */
    PayDialog payDialog;
    /**
     * Latest order parsed by initData. It is null until the first load, and many listeners read
     * it, so those taps assume a load has finished.
     */
    ConfirmAndorderCheckBean goodBean;


    /**
     * Hint view of the most recent password dialog, written by message 27.
     */
    TextView password_hint;
    /**
     * WeChat payment parameters, copied from the sign object in PaymentData and placed into the
     * PayReq.
     */
    String timeStamp, prepayId, partnerId, nonceStr, appId;
    /**
     * WeChat API handle created in inItView and used for the support check and for sendReq.
     */
    private IWXAPI api;
    /**
     * List inside the payment popup. It is inflated again on each commit_or click and filled by
     * message 28.
     */
    ListView paymentLv;
    @InjectView(R.id.price_lv)
    MyListView priceLv;
    /**
     * Payment popup from commit_or, dismissed by its back icon or by message 31.
     */
    PopupWindow windowD;
    /**
     * Created when the shipping list is opened; the item click repaints it after changing the
     * checked flags.
     */
    XuanzePeisongContentWaysAdapter peisongWaysAdapter;
    @InjectView(R.id.yue_money)
    TextView yueMoney;
    /**
     * Id of the method tapped last, sent as actid with act=pay.
     */
    int paymentid;
    /**
     * Shared intent for messages 26 and 30, which open OrderPayGoneActivity.
     */
    Intent intent;


    @Override
    public int setLayout() {

        return R.layout.neworder_content;
    }

    /**
     * Binds views, reads the extras and wires the listeners that do not depend on order status.
     * Message 1 later sets the status-dependent listeners and removes the address and shipping
     * ones where needed.
     */
    @Override

    public void inItView() {
        // Views must be bound first, because everything below uses injected fields.
        ButterKnife.inject(this);
        // The handle must exist before any payment message can call getWXAppSupportAPI or sendReq
        // on it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        intance = this;
        Intent intent = getIntent();
        userid = intent.getStringExtra("userid");
        orderid = intent.getStringExtra("oid");
        // shop defaults to 0, the buyer view.
        shopid = intent.getIntExtra("shop", 0);
        // The pool must exist before the initData call below, which submits to it.
        pool = new ThreadPool();
        confirmOrderExpandableListView.setGroupIndicator(null);//去掉group指示符
        confirmOrderExpandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Dragging the list hides the soft keyboard and clears focus, so editors inside
                // the list rows lose focus as they scroll away.
                if (SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                    InputMethodManager inputMethodManager = (InputMethodManager) NewOrderContentActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                    View focusView = NewOrderContentActivity.this.getCurrentFocus();
                    if (focusView != null) {
                        inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                        focusView.clearFocus();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        // Loads the order. The address and shipping listeners set below may be removed again by
        // message 1, depending on the status.
        initData();
        commitOr.setOnClickListener(this);
        peisongWays.setOnClickListener(this);
        keybord.setOnClickListener(this);
        // Opens the address picker with the raw order JSON from the last load (null before one)
        // and the order id, then finishes this screen.
        addressConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewOrderContentActivity.this, XuanquOrederContentShippingAddressActivity.class);
                intent.putExtra("json", json);
                intent.putExtra("oid", orderid);
                startActivity(intent);
                finish();
            }
        });
        // Back just finishes the screen; nothing is posted.
        downorderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        linkUs.setOnClickListener(this);


        danbaoJiaoyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the guarantee panel and keeps flagF in step with its visibility.
                if (flagF == 0) {


                    danbaoLl.setVisibility(View.VISIBLE);

                    flagF = 1;
                } else {

                    danbaoLl.setVisibility(View.GONE);

                    flagF = 0;
                }
            }
        });
        danbaoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewOrderContentActivity.this, CommconQueContentActivity.class);
                // Opens the help content page with id "118".
                intent.putExtra("id", "118");
                startActivity(intent);
            }
        });
        /**
         * 配送
         * */
        listPeisong.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads goodBean's shipping list, the same list the open adapter shows, so
                // position i maps to the tapped option.
                peisongId = goodBean.getShipping().get(i).getId();
                peisongName.setText(goodBean.getShipping().get(i).getName());
                listPeisong.setVisibility(View.GONE);
                // Closes the list and resets the toggle so the next peisong_ways tap opens it
                // again.
                flag = 0;
                // Single selection: every option is unchecked, then only the tapped one is
                // checked.
                for (ConfirmAndorderCheckBean.ShippingBean bean : goodBean.getShipping()) {
                    bean.setChecked(false);
                }
                goodBean.getShipping().get(i).setChecked(true);
                peisongWaysAdapter.notifyDataSetChanged();

                pool.submit(new Runnable() {
                    @Override
                    public void run() {
                        // act=shipping, with actid set to the chosen option's id. The response is
                        // logged, and only status 1 sends message 4.
                        FormBody body = new FormBody.Builder()
                                .add("user_id", userid)
                                .add("act", "shipping")
                                .add("oid", orderid)
                                .add("actid", String.valueOf(goodBean.getShipping().get(i).getId()))
                                .build();
                        try {
                            String jsonString = new Okhttputils().Post(NetRequestUrl.orderStatus, body);
                            Log.e("配送方式", "" + jsonString);
                            int statu = JSONObject.parseObject(jsonString).getInteger("status");
                            if (1 == statu) {
                                mHandler.sendEmptyMessage(4);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Turns a Unix time in seconds, given as text, into "yyyy-MM-dd  HH:mm:ss" (with two spaces)
     * in the device's default time zone, after multiplying by 1000 to get milliseconds. Example:
     * "86400" becomes 1970-01-02 00:00:00 in UTC. A null or non-numeric string makes Long.valueOf
     * throw NumberFormatException.
     */
    public static String getStrTime(String cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only when it still points at this instance, so a newer
        // instance that has already set it keeps it.
        if (intance == this) {
            intance = null;
        }
    }

    /**
     * Fetches the order and sends it on. The raw body is kept in json for the address picker,
     * parsed with Gson into goodBean, and parsed with fastjson for the side fields.
     */
    private void initData() {

        pool.submit(new Runnable() {
            @Override
            public void run() {
                // shop tells the server which view the order is loaded for.
                FormBody body = new FormBody.Builder()
                        .add("user_id", userid)
                        .add("oid", orderid)
                        .add("shop", String.valueOf(shopid))
                        .build();
                try {
                    // Blocking call on the pool thread. An IOException is only logged, and the
                    // screen keeps showing the previous load. Other failures, such as a body that
                    // is not JSON, are not caught here.
                    json = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                    final JSONObject obj = JSONObject.parseObject(json);
                    // goodBean is assigned on the UI thread, and message 1 is posted only for a
                    // non-null bean. The runnables below run in the order posted, so their
                    // messages are handled in the order 1, 6, 17, 7, 8, 12, 9, 10.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            goodBean = gson.fromJson(json, ConfirmAndorderCheckBean.class);
                            if (goodBean != null) {
                                Message message = Message.obtain();
                                message.what = 1;
                                message.obj = goodBean;
                                mHandler.sendMessage(message);
                            }
                        }
                    });

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // has_pay_psw is forwarded only when StringIsEmpty.isNotEmpty accepts
                            // it.
                            String has_pay_psw = obj.getString("has_pay_psw");
                            if (StringIsEmpty.isNotEmpty(has_pay_psw)) {
                                Message message = new Message();
                                message.what = 6;
                                message.obj = has_pay_psw;
                                mHandler.sendMessage(message);
                            }
                        }
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String remarks = obj.getString("done_remarks");
                            // For this field and the amounts below, a missing key gives null,
                            // which passes the empty-string check and is sent on as null.
                            if (!"".equals(remarks)) {
                                Message message = new Message();
                                message.what = 17;
                                message.obj = remarks;
                                mHandler.sendMessage(message);
                            }
                        }
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String amount = obj.getString("amount");
                            if (!"".equals(amount)) {
                                Message message = new Message();
                                message.what = 7;
                                message.obj = amount;
                                mHandler.sendMessage(message);
                            }
                        }
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String amount = obj.getString("fanyue");
                            if (!"".equals(amount)) {
                                Message message = new Message();
                                message.what = 8;
                                message.obj = amount;
                                mHandler.sendMessage(message);
                            }
                        }
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String amount = obj.getString("yingfu");
                            if (!"".equals(amount)) {
                                Message message = new Message();
                                message.what = 12;
                                message.obj = amount;
                                mHandler.sendMessage(message);
                            }
                        }
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String amount = obj.getString("zongprice");
                            if (!"".equals(amount)) {
                                Message message = new Message();
                                message.what = 9;
                                message.obj = amount;
                                mHandler.sendMessage(message);
                            }
                        }
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String amount = obj.getString("user_amount");
                            if (!"".equals(amount)) {
                                Message message = new Message();
                                message.what = 10;
                                message.obj = amount;
                                mHandler.sendMessage(message);
                            }
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reloads the order each time the screen returns to the foreground, then handles runtime
     * permissions.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
        // Runtime permissions apply from Android 6.0 (M). CALL_PHONE is requested once. The
        // storage request is considered only when CALL_PHONE is already granted, so it waits for a
        // later resume after the call permission has been given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int callPhonePermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE);
            if (callPhonePermission != PackageManager.PERMISSION_GRANTED) {
                if (!callPermissionAsked) {
                    callPermissionAsked = true;
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CALL_PHONE},
                            REQUEST_CODE_CALL_PHONE);
                }
            } else {
                int chectpersion = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (!storagePermissionAsked && chectpersion != PackageManager.PERMISSION_GRANTED) {
                    storagePermissionAsked = true;
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
                }
            }
        }

    }

    /**
     * Looks up has_pay_psw from the order list endpoint with status 1 and hands it to message 6,
     * which only stores it.
     */
    private void HasPayWays() {
        final ThreadPool pools = new ThreadPool();
        pools.submit(new Runnable() {
            @Override
            public void run() {
                FormBody body = new FormBody.Builder()
                        .add("user_id", userid)
                        .add("status", "1")
                        .build();
                try {
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.orderList, body);
                    String has_pay_psw = JSONObject.parseObject(jsonString).getString("has_pay_psw");
                    Message message = new Message();
                    message.what = 6;
                    message.obj = has_pay_psw;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 检查微信是否支持支付,不支持时提示选择其他支付方式
     */
    private void startWeiXinPay() {
        // When the installed WeChat app reports an API level below PAY_SUPPORTED_SDK_INT, a dialog
        // asks the user to pick another method.
        boolean isPaySupported = (api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) == true;
        if (!isPaySupported) {
            android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(this, 3);
            dialog.setMessage("你未安装微信！请选择其他支付方式");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            return;
        }
    }

    /**
     * Handles the four views registered with this activity as their listener: keybord, link_us,
     * peisong_ways and commit_or.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.keybord:
                builder = new AlertDialog.Builder(this);
                loginDialog = (LinearLayout) getLayoutInflater().inflate(R.layout.remarks_layout, null);
                LinearLayout keybord = (LinearLayout) loginDialog.findViewById(R.id.keybord);
                final EditText editText = (EditText) loginDialog.findViewById(R.id.remarks_et);
                ImageView imageViewCom = (ImageView) loginDialog.findViewById(R.id.confirm_image);
                ImageView imageViewCancle = (ImageView) loginDialog.findViewById(R.id.cancle_image);
                builder.setView(loginDialog);
                // Remarks can be edited only for status 1; for other statuses the dialog view is
                // inflated but never shown.
                if (paystatu == 1) {
                    editText.setSelection(editText.getText().length());
                    // remarks is null until message 17 runs, and !"".equals(null) is true, so
                    // setText can receive null here.
                    if (!"".equals(remarks)) {
                        editText.setText(remarks);
                    }
                    dialog = builder.create();
                    dialog.show();
                    imageViewCancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    keybord.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            KeyBoardUtils.openKeybord(editText, NewOrderContentActivity.this);
                            editText.requestFocus();
                        }
                    });
                    imageViewCom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Posts act=remarks with the trimmed text. Status 1 sends 23, which
                            // reloads the order; anything else sends 24.
                            FormBody formBody = new FormBody.Builder()
                                    .add("user_id", userid)
                                    .add("oid", orderid)
                                    .add("act", "remarks")
                                    .add("remarks", editText.getText().toString().trim())
                                    .build();
                            ThreadPool pool = new ThreadPool();
                            pool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        String json = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, formBody);
                                        if (JSONObject.parseObject(json).getInteger("status") == 1) {
                                            mHandler.sendEmptyMessage(23);
                                        } else {
                                            mHandler.sendEmptyMessage(24);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            // Closed right after submitting, before the server answers.
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.link_us:
                // Dials the service number from the loaded order. Without CALL_PHONE, only the
                // permission request is made and the tap must be repeated.
                Intent intent = new Intent();
                //指定动作
                intent.setAction("android.intent.action.CALL");
                //指定扩展
                intent.setData(Uri.parse("tel:" + goodBean.getKefu()));
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_CALL_PHONE);
                    break;
                }
                //执行意图
                startActivity(intent);
                break;
            case R.id.peisong_ways:
                // Toggles the shipping list; each opening builds a new adapter over the current
                // shipping options.
                if (0 == flag) {

                    listPeisong.setVisibility(View.VISIBLE);
                    peisongWaysAdapter = new XuanzePeisongContentWaysAdapter(NewOrderContentActivity.this, goodBean.getShipping());
                    listPeisong.setAdapter(peisongWaysAdapter);

                    flag = 1;
                } else {

                    listPeisong.setVisibility(View.GONE);

                    flag = 0;
                }

                break;
            case R.id.commit_or:
                Log.d(">>>点击", "点击");
                // Requests act=paylist, parses its paylist array into PaylistBean objects and
                // hands them to message 28. The popup is built and shown right away, and its list
                // fills in when that message arrives.
                ThreadPool pool = new ThreadPool();
                final FormBody formBody = new FormBody.Builder()
                        .add("user_id", userid)
                        .add("oid", orderid)
                        .add("act", "paylist")
                        .build();
                pool.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, formBody);
                            // When paylist is missing, parseArray gets null and yields null, which
                            // message 28 then passes to the adapter.
                            String paylist = JSONObject.parseObject(jsonString).getString("paylist");
                            List<PaymentBean.PaylistBean> list = new ArrayList<>();
                            list = JSONArray.parseArray(paylist, PaymentBean.PaylistBean.class);
                            Message message = new Message();
                            message.what = 28;
                            message.obj = list;
                            mHandler.sendMessage(message);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

                View viewpopu = getLayoutInflater().inflate(R.layout.payment_popu, null);
                paymentLv = (ListView) viewpopu.findViewById(R.id.payment_lv);
                windowD = new PopupWindow(viewpopu, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                windowD.setFocusable(true); // 设置PopupWindow可获得焦点
                windowD.setOutsideTouchable(false);
                windowD.setBackgroundDrawable(new BitmapDrawable());

                LinearLayout llGv = (LinearLayout) viewpopu.findViewById(R.id.bg_ll);
                llGv.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255, 255, 255)));
                RelativeLayout ll = (RelativeLayout) viewpopu.findViewById(R.id.ll_payment);
                // The background's alpha is set to 1 of 255, then the background is replaced by
                // black at alpha 0x80 (128 of 255).
                ll.getBackground().setAlpha(1);//透明度
                ColorDrawable dw = new ColorDrawable(0X80000000);
                ll.setBackgroundDrawable(dw);
                ImageView imageViewBack = (ImageView) viewpopu.findViewById(R.id.payment_Ivback);
                imageViewBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        windowD.dismiss();
                    }
                });
                ImageView questionIv = (ImageView) viewpopu.findViewById(R.id.question_Iv);
                questionIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(NewOrderContentActivity.this, CommconQueContentActivity.class);
                        // Opens the help page with id "72".
                        intent.putExtra("id", "72");
                        startActivity(intent);
                    }
                });
                // Shown full width at the bottom of the tapped view's window.
                windowD.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
        }
    }


    /**
     * Adapter callback with nothing to do on this screen, like callBackImg and updateSpec.
     */
    @Override
    public void update(boolean isAllSelected, int count, double price) {

    }

    @Override
    public void callBackImg(ImageView goodsImg) {

    }

    /**
     * Called by the order adapter with a new total. It formats the total with two decimals (99.5
     * becomes "99.50") and ignores count.
     */
    @Override
    public void updateOrder(int count, double price) {
        DecimalFormat df = new DecimalFormat("#0.00");
        orderDownMoney.setText("\uffe5" + df.format(price));
    }

    @Override
    public void updateSpec(String spe, String goodid) {

    }

    /**
     * Reads the tag of the finished countdown and discards it; nothing else happens when the
     * countdown ends.
     */
    @Override
    public void onEnd(CountdownView cv) {
        cv.getTag();
    }

    /**
     * Binds the injected views after the superclass onCreate; inItView also calls
     * ButterKnife.inject.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

    }

}
