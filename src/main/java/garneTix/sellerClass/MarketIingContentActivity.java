/*
 * Shows one purchasable service, lets the user pick a plan, and carries the purchase through order
 * creation, payment-method choice and payment. inItView binds the views and reads id and useid
 * from the intent, then InitData posts an advert request on a ThreadPool thread. Every network
 * reply comes back as a Message to mhandler, whose what code picks the next step on the UI thread.
 * A buy tap creates or reuses an order (what 2), loads the pay list (3), and a chosen method leads
 * to the WeChat SDK, Alipay's PayTask (12, 14) or a password dialog (7, 0, 13). Fields such as
 * aid, oid, zongprice, zfJson and DataTime carry state between these steps, so later cases rely on
 * earlier replies having set them.
 */
package garneTix.sellerClass;

import Keys.NetRequestUrl;

import Service.Common;

import adapter.paymentAdapter.PayMentWaysAdapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import beanUtils.adverListItemBean.AdverListContentBean;
import beanUtils.adverListItemBean.AdvercommitPayBean;
import beanUtils.paymentBean.PaymentBean;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.example.nuantong.nuantongapp.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import fragments.StringIsEmpty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneTix.CommconQueContentActivity;
import garneTix.ShopDecorationActivity;
import garneTix.ShopDueToRemindActivity;
import garneTix.openShop.OpenPaySuccessActivity;
import garneTix.pwd.ForGotPaymentPwdActivity;
import garneTix.pwd.SetPaymentPwdActivity;

import okhttp3.FormBody;

import registerUi.NotPassComInfoActivity;

import dalvaVan.PayDialog;

import utils.AppToast;
import utils.MD5PwdUtils;
import utils.Okhttputils;
import utils.PayResult;

import view.widget.PayPwdEditText;

public class MarketIingContentActivity extends BaseCommActivity {

    /**
     * Each InjectView field stays null until ButterKnife.inject runs in inItView.
     */
    @InjectView(R.id.adver_back)
    RelativeLayout adverBack;
    @InjectView(R.id.imageView)
    ImageView imageView;
    @InjectView(com.zhy.autolayout.R.id.title)
    TextView title;
    @InjectView(R.id.sale_numTv)
    TextView saleNumTv;
    @InjectView(R.id.original_priceTv)
    TextView originalPriceTv;
    @InjectView(R.id.original_price_dataTv)
    TextView originalPriceDataTv;
    @InjectView(R.id.promotion_priceTv)
    TextView promotionPriceTv;
    @InjectView(R.id.promotion_price_dataTv)
    TextView promotionPriceDataTv;
    @InjectView(R.id.data_timell)
    LinearLayout dataTimell;
    @InjectView(R.id.data_timeTv)
    TextView dataTimeTv;
    @InjectView(R.id.check_argee)
    CheckBox checkArgee;
    @InjectView(R.id.service_agreement)
    TextView serviceAgreement;
    @InjectView(R.id.now_GotoIv)
    ImageView nowGotoIv;
    @InjectView(R.id.open_shopTv)
    TextView openShopTv;
    @InjectView(R.id.open_ll)
    LinearLayout openLl;
    @InjectView(R.id.recylerview)
    RecyclerView recylerview;


    private LinearLayoutManager mLinearLayoutManager;
    /**
     * id and useid come from the launching intent and are sent with every request that needs the
     * service or the user.
     */
    String id;
    String useid;
    /**
     * aid holds the id of the chosen plan: set to the first attr entry when the advert loads and
     * replaced on each plan tap.
     */
    String aid;
    String Wxjson;
    /**
     * oid is the order id from buyservice; the paylist, pay and PayWays requests all send it, and
     * a repeat purchase of the same plan reuses it.
     */
    String oid;
    /**
     * zongprice arrives through what 4 and is shown in the password dialog.
     */
    String zongprice;
    /**
     * zfJson keeps the raw PayWays reply of the Alipay path so case 14 can pass it to
     * OpenPaySuccessActivity.
     */
    String zfJson;
    /**
     * type holds the time unit label derived from timeunit, shared by the load case and the plan
     * tap.
     */
    String type;
    String xieyiid;
    private IWXAPI api;
    Intent intent;
    PayDialog payDialog;
    /**
     * DataTime is the advert's endtime; only the value "0" lets the buy button proceed, and null
     * before the first reply counts as not buyable.
     */
    String DataTime;
    List<AdverListContentBean.DataBean.AttrBean> list = new ArrayList<AdverListContentBean.DataBean.AttrBean>();
    MarkListDataAdapter dataAdapter;
    private HashMap<String, AdvercommitPayBean> BrandMap = new HashMap<String, AdvercommitPayBean>();
    /**
     * listJson gains one entry per accepted buy tap; its last two aids decide whether a new order
     * is created, and a failed buyservice call removes that entry again.
     */
    private List<AdvercommitPayBean> listJson = new ArrayList<AdvercommitPayBean>();
    /**
     * windowD is rebuilt on each buy tap; case 9 and the buyservice failure path dismiss the
     * latest one.
     */
    PopupWindow windowD;
    ListView paymentLv;
    /**
     * builder is created on each payment-method tap and used by case 7 to build the set-password
     * dialog.
     */
    private AlertDialog.Builder builder;
    AlertDialog dialog;
    TextView password_hint;
    /**
     * Each wrong-password message from the server is added here; from the third one on the hint in
     * the pay dialog changes.
     */
    private List<String> listError = new ArrayList<>();
    private LinearLayout loginDialog;
    /**
     * paymentid mirrors the id of the last tapped payment method and is sent as actid.
     */
    int paymentid;
    /**
     * paylistBeen is the method list delivered by what 3; its select flags are rewritten on each
     * tap.
     */
    private List<PaymentBean.PaylistBean> paylistBeen = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.advertising_listcontentactivity;
    }

    @Override
    public void inItView() {
        // Must come first: the injected views are null until this call, and recylerview is used on
        // the next lines.
        ButterKnife.inject(this);
        mLinearLayoutManager = new LinearLayoutManager(this);
        // Plans scroll horizontally in a single row.
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recylerview.setLayoutManager(mLinearLayoutManager);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        useid = intent.getStringExtra("useid");
        // Runs after id and useid are read because the request body is built from them.
        InitData();

    }

    /**
     * Fetches the advert on a pool thread and hands the raw reply to mhandler as what 1; views are
     * only touched there, on the UI thread.
     */
    private void InitData() {
        ThreadPool pool = new ThreadPool();
        final FormBody body = new FormBody.Builder()
                .add("user_id", useid)
                .add("act", "advert")
                .add("id", id)
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Post blocks this pool thread until the server answers or throws IOException.
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.allClasstion, body);
                    Message message = new Message();
                    message.what = 1;
                    message.obj = jsonString;
                    mhandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    // On IOException no what 1 is sent, so the views keep their layout defaults
                    // and DataTime stays null; the toast is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppToast.makeShortToast(MarketIingContentActivity.this, "网络异常,请稍后重试");
                        }
                    });
                }

            }
        });
    }

    /**
     * The four bound clicks all land here and are told apart by view id.
     */
    @OnClick({R.id.service_agreement, R.id.adver_back, R.id.now_GotoIv, R.id.open_shopTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.service_agreement:
                intent = new Intent(MarketIingContentActivity.this, CommconQueContentActivity.class);
                // xieyiid is only set once the advert reply has been handled in case 1; before
                // that the extra is null.
                intent.putExtra("id", xieyiid);
                startActivity(intent);
                break;
            case R.id.adver_back:
                finish();
                break;
            case R.id.now_GotoIv://立即购买
                // "0".equals is null-safe, so a tap before the advert reply falls to the else
                // toast instead of throwing.
                if ("0".equals(DataTime)) {
                    // The service agreement box must be ticked; otherwise only a toast is shown
                    // and nothing is added to listJson.
                    if (checkArgee.isChecked()) {
                        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                        // pos stays 0 on the first tap, becomes 1 when the last two taps chose the
                        // same aid and 2 when they differ; for example aids 5, 5 give 1 and reuse
                        // oid, while 5, 5, 6 give 2 and create a new order.
                        int pos = 0;
                        listJson.add(new AdvercommitPayBean(aid));
                        if (listJson.size() >= 2) {
                            String xufei = listJson.get(listJson.size() - 1).getAid();
                            String xufeiT = listJson.get(listJson.size() - 2).getAid();
                            if (xufei.equals(xufeiT)) {
                                pos = 1;
                            } else {
                                pos = 2;
                            }
                        }
                        // Same plan as the previous tap: skip buyservice and go straight to the
                        // pay list with the stored oid; zongprice keeps its earlier value.
                        if (pos == 1) {
                            Message message = new Message();
                            message.what = 2;
                            message.obj = oid;
                            mhandler.sendMessage(message);
                        } else {
                            ThreadPool pool = new ThreadPool();
                            FormBody body = new FormBody.Builder()
                                    .add("user_id", useid)
                                    .add("act", "buyservice")
                                    .add("id", id)
                                    .add("aid", aid)
                                    .build();
                            // buyservice creates the order; oid goes to case 2 and zongprice to
                            // case 4.
                            pool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        String json = Okhttputils.getInstance().Post(NetRequestUrl.allClasstion, body);
                                        String oid = JSONObject.parseObject(json).getString("oid");
                                        final String price = JSONObject.parseObject(json).getString("zongprice");
                                        Message message = new Message();
                                        message.obj = oid;
                                        message.what = 2;
                                        mhandler.sendMessage(message);
                                        // The price message is sent from a runnable posted to the
                                        // UI thread, so it is queued after the oid message already
                                        // sent.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Message message = new Message();
                                                message.obj = price;
                                                message.what = 4;
                                                mhandler.sendMessage(message);
                                            }
                                        });
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Removes the entry added for this tap so the next
                                                // tap compares against the last successful one, and
                                                // closes the popup opened below.
                                                if (!listJson.isEmpty()) {
                                                    listJson.remove(listJson.size() - 1);
                                                }
                                                if (windowD != null) {
                                                    windowD.dismiss();
                                                }
                                                AppToast.makeShortToast(MarketIingContentActivity.this, "网络异常,请稍后重试");
                                            }
                                        });
                                    }
                                }
                            });
                        }
                        //点击选择支付
                        View viewpopu = getLayoutInflater().inflate(R.layout.payment_popu, null);
                        // The popup is built right after the request is started, before any reply
                        // arrives; paymentLv must exist before case 3 fills it.
                        paymentLv = (ListView) viewpopu.findViewById(R.id.payment_lv);
                        windowD = new PopupWindow(viewpopu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Focusable with a background drawable so the popup takes input and can be
                        // closed with the back key; touches outside do not close it.
                        windowD.setFocusable(true);
                        windowD.setOutsideTouchable(false);
                        windowD.setBackgroundDrawable(new BitmapDrawable());
                        LinearLayout llGv = (LinearLayout) viewpopu.findViewById(R.id.bg_ll);
                        // The inner panel gets an opaque white background, and the outer layout's
                        // background, first given alpha 1, is then replaced by its own
                        // ColorDrawable.
                        llGv.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255, 255, 255)));
                        RelativeLayout ll = (RelativeLayout) viewpopu.findViewById(R.id.ll_payment);
                        ll.getBackground().setAlpha(1);
                        ColorDrawable dw = new ColorDrawable(0x80000000);
                        ll.setBackgroundDrawable(dw);
                        ImageView imageViewBack = (ImageView) viewpopu.findViewById(R.id.payment_Ivback);
                        imageViewBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                windowD.dismiss();
                            }
                        });
                        // The question icon opens CommconQueContentActivity with a fixed id
                        // instead of xieyiid.
                        ImageView questionIv = (ImageView) viewpopu.findViewById(R.id.question_Iv);
                        questionIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                intent = new Intent(MarketIingContentActivity.this, CommconQueContentActivity.class);
                                intent.putExtra("id", "72");
                                startActivity(intent);
                            }
                        });
                        // Shown at the bottom centre, anchored to the window of the tapped buy
                        // button.
                        windowD.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        AppToast.makeShortToast(this, "请勾选服务协议,方可购买");
                    }
                } else {
                    // Any DataTime other than "0", null included, ends here.
                    AppToast.makeShortToast(this, "时间还有,无须购买");
                }
                break;

            case R.id.open_shopTv:
                // Starts NotPassComInfoActivity with flag 10 and the user id under the key userid,
                // not useid.
                intent = new Intent(MarketIingContentActivity.this, NotPassComInfoActivity.class);
                intent.putExtra("flag", 10);
                intent.putExtra("userid", useid);
                startActivity(intent);
                break;

        }
    }

    /**
     * Built in a field initializer, so it is bound to the UI thread's looper; every case runs
     * there while requests run on ThreadPool threads and report back by what code.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    // Server message for a rejected password, sent from the pay dialog's request.
                    String errorMsg = (String) msg.obj;
                    listError.add(errorMsg);
                    //限制三次输入
                    AppToast.makeShortToast(MarketIingContentActivity.this, errorMsg);
                    // password_hint was assigned when the pay dialog was built in case 7; from the
                    // third rejection on the hint asks the user to reset the password.
                    if (listError.size() >= 3) {
                        password_hint.setText("您已输错多次,建议您重置密码");
                    }
                    break;
                case 1:
                    // Advert reply from InitData; it must carry xieyiid, shop_status and data.
                    String jsonString = (String) msg.obj;
                    xieyiid = JSONObject.parseObject(jsonString).getString("xieyiid");
                    // getInteger returns Integer, so a missing shop_status throws when unboxed to
                    // int; the same holds for timeunit below.
                    int shop_status = JSONObject.parseObject(jsonString).getInteger("shop_status");
                    JSONObject data = JSONObject.parseObject(jsonString).getJSONObject("data");
                    // Only shop_status 1 hides the open-shop row; any other value shows it.
                    if (shop_status == 1) {
                        openLl.setVisibility(View.GONE);
                    } else {
                        openLl.setVisibility(View.VISIBLE);
                    }
                    String name = data.getString("name");
                    // name and image are applied only when non-empty; the sales and price texts
                    // are set even when null.
                    if (StringIsEmpty.isNotEmpty(name)) {
                        title.setText(name);
                    }
                    String image = data.getString("image");
                    if (StringIsEmpty.isNotEmpty(image)) {
                        Glide.with(MarketIingContentActivity.this).load(image).into(imageView);
                    }
                    String xiaoliang = data.getString("xiaoliang");
                    saleNumTv.setText(xiaoliang);
                    String original_cost = data.getString("original_cost");
                    originalPriceTv.setText(original_cost);
                    String pricepro = data.getString("price");
                    promotionPriceTv.setText(pricepro);
                    String num = data.getString("num");
                    int timeunit = data.getInteger("timeunit");
                    // timeunit 1 gives 年, 2 gives 个月 and anything else 日; with num "3" and
                    // timeunit 2 both price suffixes read /3个月.
                    if (timeunit == 1) {
                        type = "年";
                    } else if (timeunit == 2) {
                        type = "个月";
                    } else {
                        type = "日";
                    }
                    originalPriceDataTv.setText("/" + num + type + "");
                    promotionPriceDataTv.setText("/" + num + type + "");
                    //判断是否用户已购买
                    DataTime = data.getString("endtime");
                    // "0" hides the expiry row and keeps the buy button active; any other endtime
                    // removes the button's click listener, so taps do nothing, and shows the
                    // endtime.
                    if ("0".equals(DataTime)) {
                        dataTimell.setVisibility(View.GONE);
                        nowGotoIv.setBackgroundResource(R.mipmap.adver_lijigoumai);
                    } else {
                        nowGotoIv.setOnClickListener(null);
                        nowGotoIv.setBackgroundResource(R.mipmap.b_lijigoumai);
                        dataTimell.setVisibility(View.VISIBLE);
                        dataTimeTv.setText(DataTime);
                    }
                    String array = data.getString("attr");
                    // Replaces list with the parsed plans; attr must hold at least one entry
                    // because index 0 becomes the default aid.
                    list = JSONArray.parseArray(array, AdverListContentBean.DataBean.AttrBean.class);
                    dataAdapter = new MarkListDataAdapter(list, MarketIingContentActivity.this);
                    recylerview.setAdapter(dataAdapter);
                    aid = list.get(0).getId();
                    dataAdapter.setOnItemClickLitener(new MarkListDataAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // A plan tap updates the checked position, aid and both price rows
                            // with the same unit mapping as above; the title and image stay.
                            dataAdapter.setCheckedPosition(position);
                            aid = list.get(position).getId();
                            int timeunit = list.get(position).getTimeunit();
                            if (timeunit == 1) {
                                type = "年";
                            } else if (timeunit == 2) {
                                type = "个月";
                            } else {
                                type = "日";
                            }
                            String price = list.get(position).getPrice();
                            String original_cost = list.get(position).getOriginal_cost();
                            originalPriceTv.setText(original_cost);
                            promotionPriceTv.setText(price);
                            originalPriceDataTv.setText("/" + list.get(position).getNum() + type);
                            promotionPriceDataTv.setText("/" + list.get(position).getNum() + type);
                            // Redraws every item so the previously checked plan is cleared.
                            dataAdapter.notifyDataSetChanged();
                        }
                    });
                    break;
                case 2:
                    // Stores oid and fetches the payment methods for it; the parsed list reaches
                    // case 3.
                    oid = (String) msg.obj;
                    final FormBody body = new FormBody.Builder()
                            .add("user_id", useid)
                            .add("oid", oid)
                            .add("act", "paylist")
                            .add("type", "service")
                            .build();
                    ThreadPool pool = new ThreadPool();
                    pool.submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                                String paylist = JSONObject.parseObject(jsonString).getString("paylist");
                                List<PaymentBean.PaylistBean> list = new ArrayList<>();
                                list = JSONArray.parseArray(paylist, PaymentBean.PaylistBean.class);
                                Message message = new Message();
                                message.what = 3;
                                message.obj = list;
                                mhandler.sendMessage(message);
                            } catch (IOException e) {
                                // On IOException only the stack trace is printed, so case 3 never
                                // runs and the popup list stays empty.
                                e.printStackTrace();
                            }
                        }
                    });
                    break;

                case 3:
                    // Fills the popup list opened by the buy tap; only methods with available 1
                    // react to taps.
                    paylistBeen = (List<PaymentBean.PaylistBean>) msg.obj;
                    final PayMentWaysAdapter paymentadapter = new PayMentWaysAdapter(MarketIingContentActivity.this, paylistBeen);
                    paymentLv.setAdapter(paymentadapter);
                    paymentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                            int available = paylistBeen.get(position).getAvailable();
                            if (available == 1) {
                                builder = new AlertDialog.Builder(MarketIingContentActivity.this);
                                // payId is captured for PaymentData, which picks the payment path
                                // from it.
                                final int payId = paylistBeen.get(position).getId();
                                paymentid = payId;
                                final ThreadPool pool = new ThreadPool();
                                // Read before the select flags are reset, because a status 0 reply
                                // still continues to payment when the tapped method was already
                                // the selected one.
                                final boolean wasSelected = paylistBeen.get(position).getSelect() == 1;
                                for (PaymentBean.PaylistBean bean : paylistBeen) {
                                    // After this loop and the next line exactly the tapped method
                                    // has select 1.
                                    bean.setSelect(0);
                                }
                                paylistBeen.get(position).setSelect(1);
                                // pay sends the chosen method as actid for the current oid.
                                final FormBody body = new FormBody.Builder()
                                        .add("user_id", useid)
                                        .add("oid", oid)
                                        .add("act", "pay")
                                        .add("actid", String.valueOf(paymentid))
                                        .add("type", "service")
                                        .build();
                                pool.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            String json = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                                            int status = JSONObject.parseObject(json).getInteger("status");
                                            // Status 1, or status 0 on an already selected method,
                                            // closes the popup via case 9 and runs PaymentData on
                                            // this pool thread; status 0 on a new method shows
                                            // case 10; other status values do nothing.
                                            if (status == 1) {
                                                mhandler.sendEmptyMessage(9);
                                                PaymentData();
                                            } else if (status == 0) {
                                                if (wasSelected) {
                                                    mhandler.sendEmptyMessage(9);
                                                    PaymentData();
                                                } else {
                                                    mhandler.sendEmptyMessage(10);
                                                }
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            // A network failure is reported like a rejected
                                            // choice.
                                            mhandler.sendEmptyMessage(10);
                                        }
                                    }

                                    // payId 1 fetches a WeChat sign from PayWays, 2 an Alipay
                                    // order string, and 3, 4 or 5 the has_pay_psw flag from
                                    // orderList; any other id does nothing.
                                    private void PaymentData() {
                                        if (payId == 1) {
                                            final FormBody formBody = new FormBody.Builder()
                                                    .add("user_id", useid)
                                                    .add("oid", oid)
                                                    .add("type", "service")
                                                    .add("banben", Common.getVerName(MarketIingContentActivity.this))
                                                    .build();
                                            pool.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        final String Wxjson = Okhttputils.getInstance().Post(NetRequestUrl.PayWays, formBody);
                                                        // The sign object's fields are copied into final
                                                        // locals so the UI runnable can build the PayReq
                                                        // from them.
                                                        JSONObject sign = JSONObject.parseObject(Wxjson).getJSONObject("sign");
                                                        final String appId = sign.getString("appid");
                                                        final String nonceStr = sign.getString("noncestr");
                                                        final String partnerId = sign.getString("partnerid");
                                                        final String prepayId = sign.getString("prepayid");
                                                        final String timeStamp = sign.getString("timestamp");
                                                        final String signXi = sign.getString("sign");
                                                        MarketIingContentActivity.this.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // api was created by the buy tap; if the installed
                                                                // WeChat is below the pay-capable level, case 11
                                                                // shows a dialog instead.
                                                                boolean isPaySupported = api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
                                                                if (isPaySupported) {
                                                                    // WXPayEntryActivity is started with flag 4 and the
                                                                    // raw reply before the request is sent to WeChat.
                                                                    Intent intent = new Intent(MarketIingContentActivity.this, WXPayEntryActivity.class);
                                                                    intent.putExtra("flag", 4);
                                                                    intent.putExtra("json", Wxjson);
                                                                    startActivity(intent);
                                                                    PayReq request = new PayReq();
                                                                    request.appId = appId;
                                                                    request.partnerId = partnerId;
                                                                    request.prepayId = prepayId;
                                                                    // packageValue is the fixed Sign=WXPay value that
                                                                    // WeChat's app payment request uses.
                                                                    request.packageValue = "Sign=WXPay";
                                                                    request.nonceStr = nonceStr;
                                                                    request.timeStamp = timeStamp;
                                                                    request.sign = signXi;
                                                                    api.sendReq(request);
                                                                } else {
                                                                    mhandler.sendEmptyMessage(11);
                                                                }

                                                            }
                                                        });
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        } else if (payId == 2) {
                                            final FormBody formBody = new FormBody.Builder()
                                                    .add("user_id", useid)
                                                    .add("oid", oid)
                                                    .add("type", "service")
                                                    .add("banben", Common.getVerName(MarketIingContentActivity.this))
                                                    .build();
                                            pool.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        // Kept in the field so case 14 can forward it after
                                                        // Alipay succeeds.
                                                        zfJson = Okhttputils.getInstance().Post(NetRequestUrl.PayWays, formBody);
                                                        // On this path the sign field is read as a plain
                                                        // string, not as an object as in the WeChat branch.
                                                        final String orderinfo = JSONObject.parseObject(zfJson).getString("sign");
                                                        Message message = new Message();
                                                        message.obj = orderinfo;
                                                        message.what = 12;
                                                        mhandler.sendMessage(message);
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        } else if (payId == 3 || payId == 4 || payId == 5) {
                                            // A separate pool runs the orderList call, whose reply
                                            // says whether a payment password exists.
                                            ThreadPool pools = new ThreadPool();
                                            pools.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    FormBody body = new FormBody.Builder()
                                                            .add("user_id", useid)
                                                            .add("status", "1")
                                                            .build();
                                                    try {
                                                        String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.orderList, body);
                                                        String has_pay_psw = JSONObject.parseObject(jsonString).getString("has_pay_psw");
                                                        Message message = new Message();
                                                        message.what = 7;
                                                        message.obj = has_pay_psw;
                                                        mhandler.sendMessage(message);
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                                // Runs right after the tap, so the new selection shows before the
                                // server answers.
                                paymentadapter.notifyDataSetChanged();
                            }
                        }
                    });
                    break;
                case 4:
                    // Total price from buyservice, read when the pay dialog is built.
                    zongprice = (String) msg.obj;
                    break;
                case 7:
                    // Needs a non-empty oid; "1" opens the password dialog, "0" the set-password
                    // prompt, and any other value nothing.
                    final String has_paypsw = (String) msg.obj;
                    if (StringIsEmpty.isNotEmpty(oid)) {
                        if ("1".equals(has_paypsw)) {
                            payDialog = new PayDialog(MarketIingContentActivity.this);
                            payDialog.show();
                            TextView textViewPrice = (TextView) payDialog.findViewById(R.id.price_Tv);
                            textViewPrice.setText(zongprice + "元");
                            ImageView imageViewColse = (ImageView) payDialog.findViewById(R.id.close_pwd);
                            final PayPwdEditText ppepwd = (PayPwdEditText) payDialog.findViewById(R.id.ppe_pwd_order);
                            password_hint = (TextView) payDialog.findViewById(R.id.password_hint);
                            final ImageView imageViewPayment = (ImageView) payDialog.findViewById(R.id.payment);
                            final TextView textViewForgot = (TextView) payDialog.findViewById(R.id.Forget_the_payment_password);
                            // Not cancelable, so only the close icon dismisses it.
                            payDialog.setCancelable(false);

                            imageViewColse.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    payDialog.cancel();
                                }
                            });
                            textViewForgot.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//忘记密码
                                    Intent intent = new Intent(MarketIingContentActivity.this, ForGotPaymentPwdActivity.class);
                                    intent.putExtra("flag", 1);
                                    startActivity(intent);
                                }
                            });
                            // The pay icon gets its listener only once a full password has been
                            // typed; each completed entry replaces the previous listener.
                            ppepwd.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                                @Override
                                public void onFinish(String str) {
                                    imageViewPayment.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The typed password is passed through
                                            // MD5PwdUtils.string2MD5 before it is sent with the
                                            // order.
                                            FormBody formBody = new FormBody.Builder()
                                                    .add("user_id", useid)
                                                    .add("oid", oid)
                                                    .add("type", "service")
                                                    .add("psw", MD5PwdUtils.string2MD5(ppepwd.getPwdText().toString()))
                                                    .add("banben", Common.getVerName(MarketIingContentActivity.this))
                                                    .build();
                                            ThreadPool pool = new ThreadPool();
                                            pool.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        String jsonStr = Okhttputils.getInstance().Post(NetRequestUrl.PayWays, formBody);
                                                        Log.d(">>jsonStr", jsonStr);
                                                        int status = JSONObject.parseObject(jsonStr).getInteger("status");
                                                        // Status 1 goes to case 13 with the raw reply; any
                                                        // other status sends the server msg to case 0.
                                                        if (status == 1) {
                                                            Message message = new Message();
                                                            message.obj = jsonStr;
                                                            message.what = 13;
                                                            mhandler.sendMessage(message);
                                                        } else {
                                                            String errorMsg = JSONObject.parseObject(jsonStr).getString("msg");
                                                            Message message = new Message();
                                                            message.what = 0;
                                                            message.obj = errorMsg;
                                                            mhandler.sendMessage(message);
                                                        }
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });

                                        }
                                    });
                                }
                            });
                        } else if ("0".equals(has_paypsw)) {
                            // No password yet: inflate first_pwd into a dialog made from the
                            // builder created by the payment-method tap, which always precedes
                            // this case.
                            loginDialog = (LinearLayout) getLayoutInflater().inflate(R.layout.first_pwd, null);
                            ImageView ImmediatelySet = (ImageView) loginDialog.findViewById(R.id.Immediately_set);

                            ImmediatelySet.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//立即设置
                                    // dialog is assigned below before the button can be clicked.
                                    dialog.cancel();
                                    Intent intent = new Intent(MarketIingContentActivity.this, SetPaymentPwdActivity.class);
                                    intent.putExtra("has_paypsw", has_paypsw);
                                    intent.putExtra("flag", 2);
                                    startActivity(intent);
                                }
                            });
                            builder.setView(loginDialog);
                            dialog = builder.create();
                            dialog.show();
                            // Only the set-now button closes this dialog.
                            dialog.setCancelable(false);
                        }
                    }
                    break;

                case 9:
                    // Closes the payment-method popup once the server accepted the choice.
                    windowD.dismiss();//关闭选择支付方式
                    break;

                case 10:
                    AppToast.makeShortToast(MarketIingContentActivity.this, "选择支付方式失败,请重新选择");
                    break;

                case 11:
                    // Reached when the WeChat pay check failed; startWeiXinPay repeats the check
                    // and shows the dialog.
                    startWeiXinPay();
                    break;
                case 12:
                    //支付宝
                    final String orderinfo = (String) msg.obj;
                    // An empty order string only shows a wait toast.
                    if (StringIsEmpty.isNotEmpty(orderinfo)) {
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                // payV2 blocks until Alipay finishes, so it runs on its own Thread
                                // and reports its result map as case 14.
                                PayTask alipay = new PayTask(MarketIingContentActivity.this);
                                Map<String, String> result = alipay.payV2(orderinfo, true);
                                Message msg = new Message();
                                msg.what = 14;
                                msg.obj = result;
                                mhandler.sendMessage(msg);
                            }
                        };
                        new Thread(payRunnable).start();
                    } else {
                        Toast.makeText(MarketIingContentActivity.this, "请等待", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 13:
                    // Password payment accepted: close the dialog, open OpenPaySuccessActivity
                    // with the reply and finish this screen.
                    payDialog.cancel();
                    String jsonStr = (String) msg.obj;
                    intent = new Intent(MarketIingContentActivity.this, OpenPaySuccessActivity.class);
                    intent.putExtra("json", jsonStr);
                    startActivity(intent);
                    finish();
                    // Also finishes the related activities still held in their static intance
                    // fields, skipping those that are null.
                    if (NotPassComInfoActivity.intance != null) {
                        NotPassComInfoActivity.intance.finish();
                    }
                    if (ShopDecorationActivity.intance != null) {
                        ShopDecorationActivity.intance.finish();
                    }
                    if (ShopDueToRemindActivity.intance != null) {
                        ShopDueToRemindActivity.intance.finish();
                    }
                    break;
                case 14:
                    // PayResult wraps the Alipay result map; only resultStatus decides the
                    // outcome.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.e("返回的状态", resultStatus);
                    // On 9000 it ends the same way as case 13 but hands on zfJson; any other
                    // status shows a failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(MarketIingContentActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        intent = new Intent(MarketIingContentActivity.this, OpenPaySuccessActivity.class);
                        intent.putExtra("json", zfJson);
                        startActivity(intent);
                        finish();
                        if (NotPassComInfoActivity.intance != null) {
                            NotPassComInfoActivity.intance.finish();
                        }
                        if (ShopDecorationActivity.intance != null) {
                            ShopDecorationActivity.intance.finish();
                        }
                        if (ShopDueToRemindActivity.intance != null) {
                            ShopDueToRemindActivity.intance.finish();
                        }
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(MarketIingContentActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * Uses the api created by the buy tap; when WeChat pay is supported nothing happens, otherwise
     * a dialog asks for another method.
     */
    private void startWeiXinPay() {
        int wxSdkVersion = api.getWXAppSupportAPI();
        boolean isPaySupported = wxSdkVersion >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
        if (!isPaySupported) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(MarketIingContentActivity.this, 3);
            dialog.setMessage("你未安装微信！请选择其他支付方式");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}
