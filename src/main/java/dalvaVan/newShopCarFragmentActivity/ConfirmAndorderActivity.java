/*
 * Shows the confirm-order screen for a purchase, lets the user pick a shipping method, enter store
 * balance and see coupon state, then submits the order to the server. inItView reads the order
 * json and an entry flag from the Intent, starts a coupon query on the thread pool and parses the
 * json. Parsed values and network results are passed as Messages to mHandler, which updates the
 * views on the main thread. The entry flag selects the direct-buy or cart coupon query and which
 * of three submit methods runs. Shared fields such as goodBean, peisongId, uvid, Okid, zongprice
 * and amout are written by handler cases and read by the listeners and the submit threads.
 */
package dalvaVan.newShopCarFragmentActivity;

import Keys.NetRequestUrl;

import Service.Common;

import adapter.XuanzePayWaysAdapter;
import adapter.XuanzePeisongWaysAdapter;
import adapter.confirmOrderAdapter.ComFirmOrderAdapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import beanUtils.ConfirmAndorderBean;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.DecimalFormat;

import garneTix.OkBuyActivity;
import garneTix.ShippingAddressActivity;

import okhttp3.FormBody;

import utils.AppToast;
import utils.KeyBoardUtils;
import utils.MyToast;
import utils.NestedExpandaleListView;
import utils.Okhttputils;

/**
 * 确认订单
 */

public class ConfirmAndorderActivity extends BaseCommActivity implements View.OnClickListener {

    /**
     * The view fields below are null until ButterKnife.inject runs in inItView, and each id must
     * exist in shopcars_confirmorder.
     */
    @InjectView(R.id.downorder_back)
    LinearLayout downorderBack;   // 返回键
    @InjectView(R.id.consignee_name)
    TextView consigneeName;       // 收货人名字
    @InjectView(R.id.address_iphone)
    TextView addressIphone;       // 电话号码
    @InjectView(R.id.order_contentaddress)
    TextView orderContentaddress; // 地址
    @InjectView(R.id.address_confirm)
    LinearLayout addressConfirm;  // 地址布局
    /**
     * 订单商品
     */
    @InjectView(R.id.confirmOrder_expandableListView)
    NestedExpandaleListView confirmOrderExpandableListView; // 订单商品
    @InjectView(R.id.Note_information)
    TextView NoteInformation;       // 备注说明

    @InjectView(R.id.remarks_et)
    EditText RemarkEtcontent;   // 备注内容
    @InjectView(R.id.tv)
    TextView tv;    //优惠金额提示语
    @InjectView(R.id.order_downMoney)
    TextView orderDownMoney;      // 优惠金额
    @InjectView(R.id.commit_or)
    RelativeLayout commitOr;      // 提交按钮
    @InjectView(R.id.peisong_ways)
    RelativeLayout peisongWays;   // 配送方式 RelativeLayout
    @InjectView(R.id.list_peisong)
    ListView listPeisong;       // 配送方式列表
    @InjectView(R.id.peisong_name)
    TextView peisongName;       // 配送方式 名字
    @InjectView(R.id.keybord)
    LinearLayout keybord;       // 布局点击事件
    @InjectView(R.id.allcount_money)
    TextView allcountMoney; // 合计
    @InjectView(R.id.yun_money)
    TextView yunMoney;          // 运费
    @InjectView(R.id.poundage_money)
    TextView poundageMoney;     // 手续费
    @InjectView(R.id.use_balance)
    TextView useBalance;        // 使用余额
    @InjectView(R.id.use_banlce)
    RelativeLayout useBanlce;       // 使用余额布局
    @InjectView(R.id.need_topay)
    TextView needTopay;         // 还需支付
    @InjectView(R.id.yue_money)
    TextView yueMoney;          // 余额
    @InjectView(R.id.yue_input)
    EditText yueInput;          // 输入余额
    @InjectView(R.id.ke_yue)    // 可用余额
    RelativeLayout keYue;
    @InjectView(R.id.get_yue_money)
    TextView getYueMoney;       // 付款成功后,你将得到xx元余额
    @InjectView(R.id.okBuy_status)
    TextView okBuyStatus;       // 优惠券使用
    @InjectView(R.id.okBuy_Rl)  // 优惠券金额是否可用控件;
            RelativeLayout okBuyRl;
    @InjectView(R.id.okBuy_Money)
    TextView okBuyMoney;        // 优惠券使用金额
    /**
     * Holds the fanyue string from message 4, shown as the balance earned after payment.
     */
    private String yue;         // 余额
    /**
     * Set by message 3 from the json's amount. Case 5 and the balance watcher compare it as text
     * with "0.00" and parse it as a double.
     */
    private String amout;       // 可用余额
    /**
     * Set by message 1 from goodBean.getId().
     */
    String Orderid;             // 订单号
    String AddressCoent;        // 收货人地址
    String AddressPhone;        // 收货人电话
    String AddressName;         // 收货人
    /**
     * Set only by handler message 9 from the coupon query. All three submit methods send it as
     * "uv_id", or Okid while it is unset.
     */
    String uvid;                // 使用的优惠券编号
    /**
     * Starts as the "Okid" extra, or "0" when that extra is absent, and is sent as uv_id in the
     * coupon query; message 9 then replaces it with the server's uvid.
     */
    String Okid;               // 提交给服务器的优惠券编号
    private String json;
    /**
     * User id read from the "user" SharedPreferences in inItView, "" when absent, and sent as
     * user_id in every request.
     */
    String useidT;
    /**
     * Runs the coupon query and the submit requests off the main thread; created in inItView
     * before any of them is submitted.
     */
    ThreadPool pool;

    /**
     * Toggle for the shipping list: 0 hidden, 1 shown. Being static it outlives the activity, so
     * inItView resets it.
     */
    public static int flag = 0;     // 配送记录是否点击
    /**
     * Set to the current activity in inItView; being static, it refers to the most recent
     * instance.
     */
    public static ConfirmAndorderActivity intance = null;
    ComFirmOrderAdapter adapter;    // 订单列表适配器
    XuanzePeisongWaysAdapter peisongWaysAdapter;       // 派送方式适配器
    XuanzePayWaysAdapter adapterPay;    // 支付方式适配器

    @Override
    public int setLayout() {
        return R.layout.shopcars_confirmorder;
    }

    /**
     * Order matters here: views are bound first, the user id and the pool are ready before the
     * coupon query is submitted, and Okid is read before that query puts it in the form body.
     */
    @Override
    public void inItView() {
        ButterKnife.inject(this);
        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
        useidT = preferences.getString("useid", "");
        pool = new ThreadPool();
        Intent intent = getIntent();
        // entryFlag chooses the query variant, the submit method and where the address row leads;
        // it defaults to 0, for which no submit runs.
        entryFlag = intent.getIntExtra("flag", 0);
        json = intent.getStringExtra("json");
        Log.d(">>确认json", json);
        String jsonString = intent.getStringExtra("json");
        if (json == null) {
            json = jsonString;
        }
        intance = this;
        flag = 0;
        // Removes the default expand arrow from the goods list.
        confirmOrderExpandableListView.setGroupIndicator(null);
        // When a drag starts, the keyboard is hidden with HIDE_NOT_ALWAYS and the focused field
        // loses focus.
        confirmOrderExpandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                if (SCROLL_STATE_TOUCH_SCROLL == i) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);//隐藏软件盘
                    View v = ConfirmAndorderActivity.this.getCurrentFocus();
                    if (null != v) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        v.clearFocus();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
        // These three share the activity's onClick, which switches on the view id.
        peisongWays.setOnClickListener(this);
        downorderBack.setOnClickListener(this);
        keybord.setOnClickListener(this);
        if (!"".equals(entryFlag)) {
            // Reads the coupon chosen earlier in the picker. When a denomination came back, the
            // status text is hidden and the amount is shown negative in red, e.g. "5" shows as
            // "-5".
            denomination = getIntent().getStringExtra("denomination"); // 优惠券金额
            Okid = getIntent().getStringExtra("Okid");
            if (Okid == null) {
                // A missing coupon id falls back to "0", which goes out as uv_id.
                Okid = "0";
            }
            if (denomination != null) {
                okBuyStatus.setVisibility(View.GONE);      // 不显示 让不用
                okBuyMoney.setText("-" + denomination);    // 优惠券金额
                okBuyMoney.setTextColor(Color.parseColor("#FF2F2E"));
            }
        }
        // Flag 100 is the direct-buy entry and queries coupons with directbuy=1; every other flag
        // uses the cart query with directbuy=0.
        if (entryFlag == 100) {
            OkBuyPanDuanDirectly();
        } else {
            OkBuyPanDuan();
        }
        commitOr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // peisongId stays 0 until message 1 picks the first shipping option or the user
                // picks one; until then a tap only shows the toast.
                if (peisongId == 0) {
                    MyToast.myTosat(ConfirmAndorderActivity.this, R.mipmap.select_shipping_address, "", 500);
                } else {
                    // isoncl is cleared when a submit starts and is set again by handler
                    // message 2 on failure. A flag other than 100, 99 or 11 submits
                    // nothing.
                    if (isoncl) {
                        isoncl = false;
                        if (entryFlag == 100) {
                            ccommitOrder();
                        } else if (entryFlag == 99) {
                            ccommitOrder2();
                        } else if (entryFlag == 11) {
                            ccommitOrder3();
                        }
                    }
                }
            }
        });
        // initData fills goodBean, which the submit threads and the shipping list click read.
        initData();
        initData2();
        listPeisong.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes goodBean.getShipping(), the same list the adapter shows, so
                // the id and name come from the tapped row.
                peisongId = goodBean.getShipping().get(i).getId();
                peisongName.setText(goodBean.getShipping().get(i).getName());
                peisongName.setTextColor(Color.parseColor("#333333"));
                listPeisong.setVisibility(View.GONE);
                // Hiding the list and setting flag to 0 lets the next tap on peisong_ways open it
                // again.
                flag = 0;
                // Clears every checked mark and then sets the tapped one, so exactly one option is
                // checked; notifyDataSetChanged redraws the marks.
                for (ConfirmAndorderBean.ShippingBean bean : goodBean.getShipping()) {
                    bean.setChecked(false);
                }
                goodBean.getShipping().get(i).setChecked(true);
                peisongWaysAdapter.notifyDataSetChanged();
            }
        });
        addressConfirm.setOnClickListener(new View.OnClickListener() {   // 收货人地址设置
            @Override
            public void onClick(View view) {
                // idF is read from the same Intent extra as entryFlag. Flag 11 matches neither
                // branch, so the address row does nothing for that entry.
                int idF = intent.getIntExtra("flag", 0);
                if (idF == 100) {
                    Intent intent1 = new Intent(ConfirmAndorderActivity.this, ShippingAddressActivity.class);
                    // The address screen receives the order json and the entry flag unchanged.
                    intent1.putExtra("json", json);
                    intent1.putExtra("flag", 100);
                    startActivity(intent1);
                } else if (entryFlag == 99) {
                    Intent intent1 = new Intent(ConfirmAndorderActivity.this, ShippingAddressActivity.class);
                    intent1.putExtra("json", json);
                    intent1.putExtra("flag", 99);
                    startActivity(intent1);
                }
            }
        });


    }

    /**
     * 直接购买状态下 优惠券使用判断
     */
    private void OkBuyPanDuanDirectly() {
        // Posts user_id, directbuy=1 and the current Okid to confirmAndorder. It then passes four
        // response fields to mHandler: uvid as 9, vprice as 10, jiangname as 11, and has_voucher
        // as 8 when it is not "". Each field is posted to the UI thread separately and the
        // response is parsed again each time. The first block runs before the second, so message 9
        // is queued ahead of 10, which case 10 needs because it parses uvid. An IOException is
        // only printed, and then no coupon messages arrive.
        pool.submit(new Runnable() {
            @Override
            public void run() {

                FormBody body = new FormBody.Builder()
                        .add("user_id", useidT)
                        .add("directbuy", "1")
                        .add("uv_id", Okid)
                        .build();

                try {
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.confirmAndorder, body);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String uvid = JSONObject.parseObject(jsonString).getString("uvid");
                            Message message = new Message();
                            message.what = 9;
                            message.obj = uvid;
                            mHandler.sendMessage(message);
                        }
                    });

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int vprice = JSONObject.parseObject(jsonString).getInteger("vprice");
                            Message message = new Message();
                            message.what = 10;
                            message.obj = vprice;
                            mHandler.sendMessage(message);

                        }
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String jiangname = JSONObject.parseObject(jsonString).getString("jiangname");
                            Message message = new Message();
                            message.what = 11;
                            message.obj = jiangname;
                            mHandler.sendMessage(message);

                        }
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String jiangname = JSONObject.parseObject(jsonString).getString("has_voucher");
                            // has_voucher is passed on as message 8 only when it is not the empty
                            // string; a null still passes this test and reaches case 8.
                            if (!"".equals(jiangname)) {
                                Message message = new Message();
                                message.what = 8;
                                message.obj = jiangname;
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
     * 购物车数据 优惠券使用判断
     */
    private void OkBuyPanDuan() {
        // Same coupon query as the direct-buy one, but with directbuy=0, used for every entry flag
        // other than 100.
        pool.submit(new Runnable() {
            @Override
            public void run() {

                FormBody body = new FormBody.Builder()
                        .add("user_id", useidT)
                        .add("directbuy", "0")
                        .add("uv_id", Okid)
                        .build();

                try {
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.confirmAndorder, body);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String uvid = JSONObject.parseObject(jsonString).getString("uvid");
                            Message message = new Message();
                            message.what = 9;
                            message.obj = uvid;
                            mHandler.sendMessage(message);
                        }
                    });

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int vprice = JSONObject.parseObject(jsonString).getInteger("vprice");
                            Message message = new Message();
                            message.what = 10;
                            message.obj = vprice;
                            mHandler.sendMessage(message);
                        }
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String jiangname = JSONObject.parseObject(jsonString).getString("jiangname");
                            Message message = new Message();
                            message.what = 11;
                            message.obj = jiangname;
                            mHandler.sendMessage(message);

                        }
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String jiangname = JSONObject.parseObject(jsonString).getString("has_voucher");
                            if (!"".equals(jiangname)) {
                                Message message = new Message();
                                message.what = 8;
                                message.obj = jiangname;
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
     * Holds the builder of the latest notice dialog built in case 11.
     */
    private AlertDialog.Builder builder;
    int entryFlag;
    /**
     * The order parsed from json. Set in initData and again in case 1, it supplies the address id
     * to the submit threads and the options to the shipping list.
     */
    ConfirmAndorderBean goodBean;
    /**
     * Re-entry guard for the balance watcher: afterTextChanged sets yueInput's text itself, which
     * calls the watcher again at once, and the guard turns that inner call into a no-op.
     */
    private boolean flagW = false;
    /**
     * Amount still to pay after balance, last computed by the balance watcher.
     */
    double need = 0.0;
    /**
     * Guard against double submission: only while true does the submit button start a request.
     */
    private boolean isoncl = true;
    /**
     * Selected shipping method id; 0 means none is chosen, and submission is blocked.
     */
    int peisongId;

    /**
     * 提交功能
     */
    private void ccommitOrder() {
        // Submits a direct-buy order (directbuy=1) on the pool with the user, app version,
        // goodBean's address id, shipping id, coupon and trimmed remarks. Status "1" opens the
        // success screen with the server json and flag 100 and closes this screen. Any other
        // status, or an IOException, sends message 2, which re-enables the button and shows a
        // failure toast. The coupon sent is uvid once message 9 has set it, else Okid.
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    FormBody body = new FormBody.Builder()
                            .add("user_id", useidT)                      // 用户ID
                            .add("directbuy", "1")                      // 购买方式
                            .add("banben", Common.getVerName(ConfirmAndorderActivity.this)) // 版本号
                            .add("address_id", goodBean.getShippads().getId())       // 收货地址
                            .add("shipping_id", peisongId + "")                // 配送方式ID
                            .add("uv_id", uvid != null ? uvid : Okid)                          // 使用优惠卷 0 为不用
                            .add("remarks", RemarkEtcontent.getText().toString().trim())                   // 备注
                            .build();
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.conFirmAndOrderTo, body);
                    String status = JSONObject.parseObject(jsonString).getString("status"); // 状态码
                    // compareTo gives 0 only for exactly "1"; "0" or "2", for example, take the
                    // failure path.
                    if ("1".compareTo(status) == 0) {
                        // isoncl stays false on success, so the closing screen cannot submit a
                        // second time.
                        isoncl = false;
                        Intent intent = new Intent(ConfirmAndorderActivity.this, CommfitOrderWxSuccessActivity.class);
                        intent.putExtra("json", jsonString);
                        intent.putExtra("flag", 100);
                        startActivity(intent);
                        finish();
                    } else {
                        // The server msg is attached to message 2, but case 2 shows a fixed text.
                        String errorMsg = JSONObject.parseObject(jsonString).getString("msg");
                        Message message = new Message();
                        message.obj = errorMsg;
                        message.what = 2;
                        mHandler.sendMessage(message);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * Cart version of the submit: directbuy=0, and flag 99 handed to the success screen; otherwise
     * it follows ccommitOrder step for step.
     */
    private void ccommitOrder2() {
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    FormBody body = new FormBody.Builder()
                            .add("user_id", useidT)                         // 用户ID
                            .add("directbuy", "0")                          // 购买方式
                            .add("banben", Common.getVerName(ConfirmAndorderActivity.this))    // 版本号
                            .add("address_id", goodBean.getShippads().getId())          // 收货地址
                            .add("uv_id", uvid != null ? uvid : Okid)                          // 使用优惠卷 0 为不用
                            .add("shipping_id", peisongId + "")
                            .add("remarks", RemarkEtcontent.getText().toString().trim())                   // 备注
                            .build();
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.conFirmAndOrderTo, body);
                    Log.d(">>jsonString", jsonString);
                    String status = JSONObject.parseObject(jsonString).getString("status"); // 状态码
                    if ("1".compareTo(status) == 0) {
                        isoncl = false;
                        Intent intent = new Intent(ConfirmAndorderActivity.this, CommfitOrderWxSuccessActivity.class);
                        intent.putExtra("json", jsonString);
                        intent.putExtra("flag", 99);
                        startActivity(intent);
                        finish();
                    } else {
                        String errorMsg = JSONObject.parseObject(jsonString).getString("msg");
                        Message message = new Message();
                        message.obj = errorMsg;
                        message.what = 2;
                        mHandler.sendMessage(message);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * Same as the cart submit, but hands flag 11 to the success screen.
     */
    private void ccommitOrder3() {
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    FormBody body = new FormBody.Builder()
                            .add("user_id",useidT)
                            .add("directbuy","0")
                            .add("banben", Common.getVerName(ConfirmAndorderActivity.this))
                            .add("address_id",goodBean.getShippads().getId())
                            .add("uv_id",uvid != null ? uvid : Okid)
                            .add("shipping_id",peisongId + "")
                            .add("remarks",RemarkEtcontent.getText().toString().trim())
                            .build();

                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.conFirmAndOrderTo,body);
                    String status = JSONObject.parseObject(jsonString).getString("status");
                    if ("1".compareTo(status) == 0){
                        isoncl = false;
                        Intent intent = new Intent(ConfirmAndorderActivity.this,CommfitOrderWxSuccessActivity.class);
                        intent.putExtra("json",jsonString);
                        intent.putExtra("flag", 11);
                        startActivity(intent);
                        finish();
                    }else{
                        String errorMsg = JSONObject.parseObject(jsonString).getString("msg");
                        Message message = new Message();
                        message.what = 2;
                        message.obj = errorMsg;
                        mHandler.sendMessage(message);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * Parses json with Gson into goodBean and, when that yields an object, queues message 1 to
     * fill the goods list, the shipping options and the address. When called on the main thread,
     * runOnUiThread runs the block at once; the view updates still wait for message 1.
     */
    private void initData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                goodBean = gson.fromJson(json, ConfirmAndorderBean.class);
                if (goodBean != null) {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = goodBean;
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Reads five fields of the same json with fastjson and passes each to mHandler in this order:
     * amount as 3, fanyue as 4, zongprice as 5, jiangname as 6 and voucher as 7. When amount is
     * sent, it is queued before 5, so case 5 sees amout already set.
     */
    private void initData2() {
        if (!json.isEmpty()) {

            final JSONObject obj = JSONObject.parseObject(json);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String amount = obj.getString("amount");
                    if (!"".equals(amount)) {
                        Message message = new Message();
                        message.what = 3;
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
                        message.what = 4;
                        message.obj = amount;
                        mHandler.sendMessage(message);
                    }
                }
            });

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    double amount = obj.getDouble("zongprice");
                    if (!"".equals(amount)) {
                        Message message = new Message();
                        message.what = 5;
                        message.obj = amount;
                        mHandler.sendMessage(message);
                    }
                }
            });
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String jiangname = obj.getString("jiangname");
                    if (!"".equals(jiangname)) {
                        Message message = new Message();
                        message.what = 6;
                        message.obj = jiangname;
                        mHandler.sendMessage(message);
                    }
                }
            });
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String jiangname = obj.getString("voucher");
                    if (!"".equals(jiangname)) {
                        Message message = new Message();
                        message.what = 7;
                        message.obj = jiangname;
                        mHandler.sendMessage(message);
                    }
                }
            });

        }
    }

    double zongprice;
    String denomination;
    /**
     * Created with the activity on the main thread, so each case runs there and may touch views.
     * Codes: 1 parsed order, 2 submit failure, 3 available balance, 4 balance earned, 5 total, 7
     * coupon row, 8 coupon availability, 9 coupon id, 10 coupon value, 11 notice dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    goodBean = (ConfirmAndorderBean) msg.obj;
                    if (goodBean != null) {
                        // The shipping adapter is built here, but listPeisong gets it only when
                        // the user opens the list.
                        peisongWaysAdapter = new XuanzePeisongWaysAdapter(ConfirmAndorderActivity.this, goodBean.getShipping());
                        for (int i = 0; i < goodBean.getShipping().size(); i++) {
                            peisongId = goodBean.getShipping().get(0).getId();
                            peisongName.setText(goodBean.getShipping().get(0).getName());
                            peisongName.setTextColor(Color.parseColor("#333333"));
                        }
                        for (ConfirmAndorderBean.ShippingBean bean : goodBean.getShipping()) {
                            bean.setChecked(false);
                        }
                        // The first shipping option starts out checked, matching the peisongId and
                        // name taken from index 0 above.
                        goodBean.getShipping().get(0).setChecked(true);
                        peisongWaysAdapter.notifyDataSetChanged();
                        adapter = new ComFirmOrderAdapter(ConfirmAndorderActivity.this, goodBean);
                        confirmOrderExpandableListView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // Joins province, city and street with no separator, e.g. "A", "B" and "C"
                        // give "ABC".
                        AddressCoent = goodBean.getShippads().getProvince() + goodBean.getShippads().getCity() + goodBean.getShippads().getAddress();
                        AddressPhone = goodBean.getShippads().getMobile();
                        AddressName = goodBean.getShippads().getConsignee();
                        consigneeName.setText("收货人:" + AddressName);
                        addressIphone.setText(AddressPhone);
                        orderContentaddress.setText(AddressCoent);
                        Orderid = goodBean.getId();
                    }
                    break;
                case 2:
                    // Re-enables the submit button so the user can retry.
                    isoncl = true;
                    AppToast.makeShortToast(ConfirmAndorderActivity.this, "提交订单失败");
                    break;
                case 3:
                    amout = (String) msg.obj;
                    if ("0.00".equals(amout)) {
                        keYue.setVisibility(View.GONE);
                    } else {
                        keYue.setVisibility(View.GONE);
                        yueMoney.setText("¥:" + amout);  // 可用余额
                    }
                    break;
                case 4:
                    yue = (String) msg.obj;
                    // An earned balance of "0.00" leaves the earned-balance line as laid out.
                    if (!"0.00".equals(yue)) {
                        getYueMoney.setText("付款成功后,你将得到" + yue + "元余额");    // 付款成功后你将得到***元余额
                    }
                    break;
                case 5:
                    // msg.obj holds the Double boxed by initData2, so this cast unboxes it.
                    zongprice = (double) msg.obj;
                    allcountMoney.setText("¥ " + zongprice);
                    if ("0.00".equals(amout)) {
                        needTopay.setText("¥ " + zongprice);
                    }
                    // With an empty balance input the whole total is due, shown for example as "¥
                    // 120.0".
                    if (yueInput.getText().length() == 0) {
                        needTopay.setText("¥ " + zongprice);
                    }
                    // Attached each time message 5 arrives; initData2 sends that message once per
                    // screen.
                    yueInput.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                            if (s.toString().contains(".")) {
                                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                                    s = s.toString().subSequence(0,
                                            s.toString().indexOf(".") + 3);
                                    yueInput.setText(s);
                                    yueInput.setSelection(s.length());
                                }
                            }
                            if (s.toString().trim().substring(0).equals(".")) {
                                s = "0" + s;
                                yueInput.setText(s);
                                yueInput.setSelection(2);
                            }
                            if (s.toString().startsWith("0")
                                    && s.toString().trim().length() > 1) {
                                if (!s.toString().substring(1, 2).equals(".")) {
                                    yueInput.setText(s.subSequence(0, 1));
                                    yueInput.setSelection(1);
                                    return;
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (!flagW) {
                                flagW = true;
                                if (yueInput.getText().length() > 0) {
                                    double useIn = Double.parseDouble(yueInput.getText().toString());
                                    useBanlce.setVisibility(View.VISIBLE);
                                    double tempCount = Double.valueOf(yueInput.getText().toString());
                                    // A zero input hides the used-balance row and shows the whole
                                    // total; the comparisons below then run with 0.
                                    if (tempCount == 0) {
                                        yueInput.getText().toString();
                                        useBanlce.setVisibility(View.GONE);
                                        needTopay.setText("¥" + zongprice);
                                    }
                                    double num = zongprice;
                                    // When the balance exceeds the total, input is capped at the
                                    // total. With zongprice 100 and amout "150", typing 120 sets
                                    // the text to "100.0" and shows "-¥100.0" used and "¥0" due;
                                    // typing 30 shows "-¥30.0" and "¥70.00".
                                    if (Double.valueOf(amout) > num) {
                                        if (tempCount > num) {
                                            yueInput.setText(num + "");
                                            useBalance.setText("-¥" + num);
                                            needTopay.setText("¥0");
                                        } else if (useIn <= zongprice) {
                                            useBalance.setText("-¥" + useIn);
                                            need = zongprice - useIn;
                                            DecimalFormat df = new DecimalFormat("#0.00");
                                            needTopay.setText("¥" + df.format(need));
                                        }
                                    } else if (Double.valueOf(amout) < num) {
                                        if (useIn >= Double.valueOf(amout)) {
                                            useBalance.setText("-¥" + amout);
                                            double need = zongprice - Double.valueOf(amout);
                                            // Setting the text re-enters the watcher; flagW is
                                            // still true, so that pass does nothing.
                                            yueInput.setText(amout + "");
                                            DecimalFormat df = new DecimalFormat("#0.00");
                                            if (need > 0) {
                                                needTopay.setText("¥" + df.format(need));
                                            } else {
                                                needTopay.setText("¥" + df.format(0));
                                            }
                                        } else {
                                            useBalance.setText("-¥" + useIn);
                                            need = zongprice - useIn;
                                            DecimalFormat df = new DecimalFormat("#0.00");
                                            needTopay.setText("¥" + df.format(need));
                                        }
                                    }
                                } else if (yueInput.getText().length() == 0) {
                                    yueInput.getText().toString();
                                    useBanlce.setVisibility(View.GONE);
                                    needTopay.setText("¥" + zongprice);
                                }
                                // The guard is released only after every setText above has
                                // finished.
                                flagW = false;
                            }
                        }
                    });
                    break;
                case 7:
                    // 优惠卷使用
                    String voucher = (String) msg.obj;
                    // Only the exact strings "true" and "false" change the coupon row; any other
                    // value leaves it as laid out.
                    if ("false".equals(voucher)) {
                        okBuyRl.setVisibility(View.GONE);
                    } else if ("true".equals(voucher)) {
                        okBuyRl.setVisibility(View.VISIBLE);
                    }
                    break;
                case 8:
                    String has_voucher = (String) msg.obj;
                    if (!"".equals(entryFlag)) {
                        // Any value other than "false", null included, counts as available and is
                        // shown in red.
                        if ("false".equals(has_voucher)) {
                            okBuyStatus.setText("无可用");
                        } else {
                            okBuyStatus.setText("有可用");
                            okBuyStatus.setTextColor(Color.parseColor("#FF2F2E"));
                        }
                        // Opens the coupon picker with the entry flag, the total as "priceF", the
                        // order json and its shop as "shopid". The picked coupon is expected back
                        // as "denomination" and "Okid".
                        okBuyRl.setOnClickListener(new View.OnClickListener() {         // 优惠券判断
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(ConfirmAndorderActivity.this, OkBuyActivity.class);
                                intent.putExtra("flag", entryFlag);
                                intent.putExtra("id", 1);
                                intent.putExtra("priceF", zongprice + "");
                                intent.putExtra("json", json);
                                // shopid comes from the first entry of the json's shopls array;
                                // json is parsed again on each tap.
                                intent.putExtra("shopid", JSONObject.parseObject(json).getJSONArray("shopls").getJSONObject(0).getString("id"));
                                startActivity(intent);
                            }
                        });
                    }
                    break;
                case 9:
                    // From here on, uvid and Okid both hold the server's coupon id, and the
                    // submits send it as uv_id.
                    uvid = (String) msg.obj;
                    Okid = uvid;
                    break;
                case 10:
                    vprice = (int) msg.obj;
                    // uvid was set by message 9, which is handled before this one. A negative id
                    // shows the coupon status text and hides the amount.
                    if (Integer.parseInt(uvid) < 0) {
                        okBuyStatus.setVisibility(View.VISIBLE);
                        okBuyMoney.setVisibility(View.GONE);
                    }
                    // The reduced price is the order total minus the coupon value, floored at 0: a
                    // total of 80 with vprice 20 shows "￥60.0", and with vprice 100 shows "￥0.0".
                    double priceZ = goodBean.getZongprice() - vprice;
                    if (priceZ < 0) {
                        priceZ = 0.0;
                    }
                    orderDownMoney.setText("￥" + priceZ);  // 下单减免
                    break;
                case 11:
                    String jiangnameP = (String) msg.obj;
                    if (!("".equals(jiangnameP) && jiangnameP.length() == 0)) {
                        ImageView button;
                        TextView title, content;
                        // Builds a non-cancelable notice from the alertdialog_nofi layout showing
                        // jiangnameP; only its close image dismisses it.
                        builder = new AlertDialog.Builder(ConfirmAndorderActivity.this);
                        LinearLayout noticeView = (LinearLayout) getLayoutInflater().inflate(R.layout.alertdialog_nofi, null);
                        title = (TextView) noticeView.findViewById(R.id.notification_title);
                        content = (TextView) noticeView.findViewById(R.id.notification_content);
                        button = (ImageView) noticeView.findViewById(R.id.notification_btn);
                        content.setText(jiangnameP);
                        builder.setView(noticeView);
                        final AlertDialog dialog = builder.create();
                        dialog.show();
                        dialog.setCancelable(false);
                        button.setOnClickListener(new View.OnClickListener() {     // 关闭提示框
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                    break;
            }
        }
    };
    /**
     * Coupon value from message 10, subtracted from the order total.
     */
    int vprice = 0;     // 优惠券价格

    /**
     * Handles the back row, the shipping row and the remark row registered in inItView.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.downorder_back:
                finish();
                break;
            case R.id.peisong_ways:
                // Opening attaches the adapter each time; flag records the list's state so the
                // next tap does the reverse.
                if (flag == 0) {
                    listPeisong.setVisibility(View.VISIBLE);
                    listPeisong.setAdapter(peisongWaysAdapter);
                    flag = 1;
                } else {
                    listPeisong.setVisibility(View.GONE);
                    flag = 0;
                }
                break;
            case R.id.keybord:
                // Tapping the remark area opens the keyboard for the remark field and gives it
                // focus.
                KeyBoardUtils.openKeybord(RemarkEtcontent, ConfirmAndorderActivity.this);
                RemarkEtcontent.requestFocus();
                break;

        }
    }

    /**
     * Back closes the screen and reports the key as handled; every other key gets the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean break_flag = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break_flag = true;
                break;
            default:
                break_flag = super.onKeyDown(keyCode, event);
                break;
        }
        return break_flag;
    }

}
