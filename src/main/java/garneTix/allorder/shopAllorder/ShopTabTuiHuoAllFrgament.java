/*
 * Lists a user's orders as a grouped list that is always expanded, with pull-to-refresh and
 * paging, and runs order actions (delete, cancel, confirm receipt, pay) that arrive as local
 * broadcasts. Every network call runs on a ThreadPool worker and reports back to mHandler with a
 * numeric message code, so list updates, dialogs and toasts happen in handleMessage. initData
 * requests page pageindex; code 4 stores pagecount, code 1 fills or appends the list, and code 15
 * shows the empty view. Payment goes from showPayWays (a popup whose list arrives as code 28) to a
 * method click that posts to the server, then to the WeChat SDK, Alipay (codes 29 and 30) or a
 * payment-password dialog (code 33, then 26 or 27). The shared fields order_id, priceyue, vMoney,
 * paymentLv, windowD and builder carry state between these steps, so the order_topay broadcast and
 * showPayWays must come before any payment-method click.
 */
package garneTix.allorder.shopAllorder;

import Keys.HttpUrls;
import Keys.NetRequestUrl;

import Service.Common;

import adapter.paymentAdapter.PayMentWaysAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import beanUtils.paymentBean.PaymentBean;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.example.nuantong.nuantongapp.HomeActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.constants.Build;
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
import garneTix.allorder.orderAdapter.NewOrderBean;
import garneTix.allorder.orderAdapter.NewOrderShopListAdapter;
import garneTix.pwd.ForGotPaymentPwdActivity;
import garneTix.pwd.SetPaymentPwdActivity;

import okhttp3.FormBody;

import syteNo.NewOrderContentActivity;

import dalvaVan.PayDialog;
import dalvaVan.newShopCarFragmentActivity.OrderPayGoneActivity;

import utils.AppToast;
import utils.MD5PwdUtils;
import utils.Okhttputils;
import utils.PayResult;

import view.widget.PayPwdEditText;

public class ShopTabTuiHuoAllFrgament extends Fragment {
    @InjectView(R.id.myorder_null)
    ImageView myorderNull;
    @InjectView(R.id.order_ll)
    LinearLayout orderLl;
    @InjectView(R.id.order_expandableListView)
    ExpandableListView orderExpandableListView;
    @InjectView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Created when page 1 loads and kept for appends on later pages, so code 1 with a page above 1
     * relies on an earlier page-1 load having set it.
     */
    private NewOrderShopListAdapter adapter;
    private View mView;
    /**
     * One-based page that initData will request next. It is reset to 1 on refresh, on resume and
     * after a successful order action (code 20), raised by load-more, and rolled back when a later
     * page fails to load.
     */
    private int pageindex = 1;
    private IWXAPI api;
    /**
     * Total page count from the most recent list response, delivered by code 4. It stays 0 until
     * the first response arrives.
     */
    private int pagecount;
    private String useid;
    String payname;
    String appId;
    String partnerId;
    String prepayId;
    String nonceStr;
    String timeStamp;
    String signXi;
    String order_id;
    String sn;
    String amount;
    /**
     * The rows behind the adapter, indexed by group position in the child-click listener. A page-1
     * load replaces the list and any other page appends to it.
     */
    private List<NewOrderBean.OrderBean> bean;
    /**
     * Collects the error text of each failed password payment. The hint in the password dialog
     * changes when it holds exactly three entries, and the shown code only ever adds to it.
     */
    private List<String> list = new ArrayList<>();
    int paymentid;
    TextView password_hint;
    /**
     * Payment methods for the order currently in the popup. Its select flags are rewritten on each
     * click so that one entry is marked 1.
     */
    private List<PaymentBean.PaylistBean> paylistBeen = new ArrayList<>();
    ListView paymentLv;
    private AlertDialog.Builder builder;
    private LinearLayout loginDialog;
    AlertDialog dialog;
    /**
     * payid, priceyue and vMoney are copied from the order_topay broadcast. Code 33 later parses
     * priceyue and vMoney as doubles, so both must be numeric strings by then.
     */
    String payid;
    String priceyue;
    String vMoney;
    /**
     * The payment-method popup built by showPayWays. Code 31 dismisses it once the server accepts
     * the chosen method.
     */
    PopupWindow windowD;
    PayDialog payDialog;
    String price;
    /**
     * Filled by code 3 from HasPayWays on each resume. Case 33 declares its own local of the same
     * name and reads the flag from its message, not from this field.
     */
    String has_paypsw;
    Intent intent;
    String orderinfo;
    String kefu;
    /**
     * Read from the hosting activity's intent, defaulting to 0, and sent as the "shop" parameter
     * with every page request.
     */
    int shop;

    /**
     * The views must be injected before initView runs, because initView sets listeners on
     * smartRefreshLayout, the list and myorderNull right away.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.neworder_lvt, container, false);
        ButterKnife.inject(this, mView);
        initView();
        return mView;
    }

    private void initView() {
        Map<String, String> params = new HashMap<>();
        SharedPreferences preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        params.put("useid", preferences.getString("useid", ""));
        useid = preferences.getString("useid", "");
        shop = getActivity().getIntent().getIntExtra("shop", 0);
        // The first page request is made here, before the refresh and load-more listeners exist.
        // The fields it touches are already injected.
        initData();
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // After a one-second delay it resets to page 1 and reloads. finishRefresh runs as
                // soon as the request is submitted, so the spinner stops before the data arrives,
                // and the list updates later through mHandler.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageindex = 1;
                        initData();
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page number goes up before the check. For example, with pagecount 3
                        // and pageindex 3 it becomes 4, which is greater than 3, so the footer
                        // shows no more data and no request is made. pageindex stays at 4 until
                        // something resets it. If pagecount is still 0, every load-more ends this
                        // way.
                        pageindex++;
                        if (pageindex > pagecount) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            initData();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 1000);
            }
        });
        orderExpandableListView.setGroupIndicator(null);//不显示列表原始的指示器
        orderExpandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                //滚动时收键盘
                if (i == SCROLL_STATE_TOUCH_SCROLL) {
                    InputMethodManager imm1 = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    View view = getActivity().getCurrentFocus();
                    if (view != null) {  //如果聚焦了
                        //得到输入管理器，从而处理软件盘
                        imm1.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  //利用软件盘管理器将软键盘取消
                        view.clearFocus();//清除视图焦点
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        myorderNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                startActivity(intent);
            }
        });
        // Returning true consumes group clicks, so a tap never collapses a group that code 1
        // expanded.
        orderExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        orderExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                //点击进去对应的订单详情
                int status = bean.get(groupPosition).getGoods().get(childPosition).getStatus();
                if (status == 1) {
                    Intent intent = new Intent(getContext(), NewOrderContentActivity.class);
                    intent.putExtra("shop", 1);
                    intent.putExtra("userid", useid);
                    intent.putExtra("oid", bean.get(groupPosition).getGoods().get(childPosition).getOid());
                    startActivity(intent);
                } else {
                    AppToast.makeShortToast(getContext(), "商品不存在");
                }
                return true;
            }
        });
        // The one IWXAPI instance. It is used for both the pay-support check and sending the
        // PayReq.
        api = WXAPIFactory.createWXAPI(getActivity(), "WECHAT_APP_ID_PLACEHOLDER");
        //订单取消广播
        IntentFilter filterItemD = new IntentFilter();
        // One receiver is registered under five separate filters. onReceive has no branch for
        // booleanO, so that action has no effect. unregisterReceiver in onDestroyView removes all
        // five registrations together.
        filterItemD.addAction(HttpUrls.order_cancle);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filterItemD);
        //订单確定
        IntentFilter filterItem = new IntentFilter();
        filterItem.addAction(HttpUrls.order_confirm);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filterItem);
        //订单删除
        IntentFilter filterItemDel = new IntentFilter();
        filterItemDel.addAction(HttpUrls.order_del);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filterItemDel);
        //订单支付
        IntentFilter filterItemtopay = new IntentFilter();
        filterItemtopay.addAction(HttpUrls.order_topay);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filterItemtopay);
        IntentFilter filterBoolean = new IntentFilter();
        filterBoolean.addAction(HttpUrls.booleanO);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filterBoolean);
    }

    /**
     * Turns each broadcast into an mHandler message carrying the oid, so the action starts from
     * the handler: 6 delete, 7 pay, 8 cancel, 9 confirm. For pay, payid, price and vprice are
     * stored in fields before the message is sent, because case 33 reads them later.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (HttpUrls.order_del.equals(intent.getAction())) {
                String oid = intent.getStringExtra("oid");
                Message msg = new Message();
                msg.what = 6;
                msg.obj = oid;
                mHandler.sendMessage(msg);
            } else if (HttpUrls.order_topay.equals(intent.getAction())) {
                String oid = intent.getStringExtra("oid");
                payid = intent.getStringExtra("payid");
                priceyue = intent.getStringExtra("price");
                vMoney = intent.getStringExtra("vprice");
                Message msg = new Message();
                msg.what = 7;
                msg.obj = oid;
                mHandler.sendMessage(msg);
            } else if (HttpUrls.order_cancle.equals(intent.getAction())) {
                String oid = intent.getStringExtra("oid");
                Message msg = new Message();
                msg.what = 8;
                msg.obj = oid;
                mHandler.sendMessage(msg);
            } else if (HttpUrls.order_confirm.equals(intent.getAction())) {
                String oid = intent.getStringExtra("oid");
                Message msg = new Message();
                msg.what = 9;
                msg.obj = oid;
                mHandler.sendMessage(msg);
            }
        }
    };

    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
     * the fragment. Every worker thread in this class reaches the views only through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // arg1 carries the page number the request was made for. Page 1 replaces bean
                    // and creates a new adapter. Any other page appends to the existing bean and
                    // notifies the existing adapter.
                    if (msg.arg1 == 1) {
                        orderLl.setVisibility(View.GONE);
                        orderExpandableListView.setVisibility(View.VISIBLE);
                        bean = (List<NewOrderBean.OrderBean>) msg.obj;
                        // initData sends code 1 only for a non-null, non-empty list, so every
                        // message it sends passes this check.
                        if (bean.size() > 0 && bean != null) {
                            adapter = new NewOrderShopListAdapter(getContext(), bean);
                            orderExpandableListView.setAdapter(adapter);
                        }
                    } else {
                        bean.addAll((List) msg.obj);
                        adapter.notifyDataSetChanged();
                    }
                    // Expands every group after each load, including groups appended from later
                    // pages, so the list always shows all goods rows.
                    for (int i = 0; i < bean.size(); i++) {
                        orderExpandableListView.expandGroup(i);
                    }
                    break;
                case 2:
                    if (getActivity() != null) {
                        AppToast.makeShortToast(getActivity(), (String) msg.obj);
                    }
                    break;
                // This field is only the cached flag. Case 33, which opens the dialog, uses the
                // value carried in its own message.
                case 3://根据has_paypsw判断支付密码是否被设置
                    has_paypsw = (String) msg.obj;
                    break;
                case 4:
                    pagecount = msg.arg1;
                    break;
                case 5://微信支付
                    startWeiXinPay();
                    break;
                // Cases 6 to 9 pass the broadcast's oid on to the matching request method. Each of
                // the delete, cancel and confirm requests reports success as code 20.
                case 6:
                    String del = (String) msg.obj;
                    deleteOrder(del);
                    break;
                case 7:
                    String deltopay = (String) msg.obj;
                    showPayWays(deltopay);
                    break;
                case 8:
                    String delcancle = (String) msg.obj;
                    cancelOrder(delcancle);
                    break;
                case 9:
                    String delconfirm = (String) msg.obj;
                    confirmReceipt(delconfirm);
                    break;
                // The empty view is shown only when page 1 comes back empty. An empty later page
                // leaves the rows already shown in place.
                case 15:
                    if (msg.arg1 == 1) {
                        orderLl.setVisibility(View.VISIBLE);
                        orderExpandableListView.setVisibility(View.GONE);
                    }
                    break;
                // Sent after a successful delete, cancel or confirm, so the list is reloaded from
                // page 1 and reflects the new order state.
                case 20:
                    pageindex = 1;
                    initData();
                    break;
                case 25:
                    amount = (String) msg.obj;
                    break;
                // Sent only from the password dialog's confirm click, so payDialog exists here.
                // The success JSON supplies order_id, price, sn and pay_id, which are passed to
                // OrderPayGoneActivity with flag 2.
                case 26:
                    payDialog.cancel();
                    String jsonStr = (String) msg.obj;
                    String orderid = JSONObject.parseObject(jsonStr).getString("order_id");
                    String pri = JSONObject.parseObject(jsonStr).getString("price");
                    String ordersn = JSONObject.parseObject(jsonStr).getString("sn");
                    String payid = JSONObject.parseObject(jsonStr).getString("pay_id");
                    intent = new Intent(getActivity(), OrderPayGoneActivity.class);
                    intent.putExtra("orderid", orderid);
                    intent.putExtra("money", pri);
                    intent.putExtra("order_sn", ordersn);
                    intent.putExtra("payid", payid);
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                    break;
                // password_hint was set when case 33 built the dialog, and case 33 always runs
                // before any code 27. For example, the third failure message makes list size 3 and
                // swaps the hint text. A fourth failure leaves it unchanged.
                case 27:
                    AppToast.makeShortToast(getActivity(), (String) msg.obj);
                    list.add((String) msg.obj);
                    if (list.size() == 3) {
                        password_hint.setText("您已输错多次,建议您重置密码");
                    }
                    break;
                // paymentLv belongs to the popup that the latest showPayWays built. This handler
                // runs after that method returns, so the view is already assigned when the adapter
                // is attached.
                case 28:
                    paylistBeen = (List<PaymentBean.PaylistBean>) msg.obj;
                    final PayMentWaysAdapter paymentadapter = new PayMentWaysAdapter(getActivity(), paylistBeen);
                    paymentLv.setAdapter(paymentadapter);
                    paymentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                            // Entries whose available value is not 1 ignore the click completely:
                            // the selection stays the same and no request is sent.
                            int available1 = paylistBeen.get(position).getAvailable();
                            if (available1 == 1) {//可以使用
                                // builder is created on every click because the no-password branch
                                // of case 33 shows its dialog through it. Case 33 can only follow
                                // such a click.
                                builder = new AlertDialog.Builder(getActivity());
                                final int payId = paylistBeen.get(position).getId();
                                paymentid = payId;
                                final ThreadPool pool = new ThreadPool();
                                // Records whether this entry was already marked before the flags
                                // are reset. If the server then answers status 0, a method that
                                // was already selected still goes on to pay, while a newly chosen
                                // one gets code 32.
                                final boolean wasSelected = paylistBeen.get(position).getSelect() == 1;
                                // Clears every select flag and marks only the clicked entry.
                                // notifyDataSetChanged below redraws the list with the new single
                                // selection.
                                for (PaymentBean.PaylistBean bean : paylistBeen) {
                                    bean.setSelect(0);
                                }
                                paylistBeen.get(position).setSelect(1);
                                // The chosen method goes to the server as act "pay" with its id as
                                // actid. The payment request itself is made only after this call
                                // answers with status 0 or 1.
                                final FormBody body = new FormBody.Builder()
                                        .add("user_id", useid)
                                        .add("oid", order_id)
                                        .add("act", "pay")
                                        .add("actid", String.valueOf(paymentid))
                                        .build();
                                pool.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            String json = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                                            int status = JSONObject.parseObject(json).getInteger("status");
                                            // A status other than 1 or 0 produces no message, so
                                            // the popup stays open without feedback.
                                            if (status == 1) {
                                                mHandler.sendEmptyMessage(31);//请等待,正在请求订单
                                                PaymentData();   //请求支付,经过通信后端
                                            } else if (status == 0) {
                                                if (wasSelected) {
                                                    mHandler.sendEmptyMessage(31);//请等待,正在请求订单
                                                    PaymentData();   //请求支付,经过通信后端
                                                } else {
                                                    mHandler.sendEmptyMessage(32);//选择支付方式有误
                                                }
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            mHandler.sendEmptyMessage(32);//选择支付方式有误
                                        }
                                    }

                                    // Runs on the pool worker and branches on the clicked method's
                                    // id: 1 goes to WeChat, 2 to Alipay, and 3, 4 or 5 to the
                                    // payment-password check. Any other id does nothing.
                                    private void PaymentData() {//分别去请求 因为支付对象不同 所以请求的后端数据接口不同
                                        if (payId == 1) {//微信支付
                                            //微信支付  1
                                            final FormBody formBody = new FormBody.Builder()
                                                    .add("user_id", useid)
                                                    .add("oid", order_id)
                                                    .add("banben", Common.getVerName(getActivity()))
                                                    .build();
                                            // The nested task reads appid, noncestr, partnerid,
                                            // prepayid, timestamp and sign from the response's
                                            // "sign" object into fields, builds a PayReq with
                                            // package "Sign=WXPay", and sends it only if the
                                            // installed WeChat app supports payment.
                                            pool.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        final String json = Okhttputils.getInstance().Post(NetRequestUrl.PayWays, formBody);
                                                        Log.d(">>微信json", json);
                                                        JSONObject sign = JSONObject.parseObject(json).getJSONObject("sign");
                                                        appId = sign.getString("appid");
                                                        nonceStr = sign.getString("noncestr");
                                                        partnerId = sign.getString("partnerid");
                                                        prepayId = sign.getString("prepayid");
                                                        timeStamp = sign.getString("timestamp");
                                                        signXi = sign.getString("sign");
                                                        final boolean isPaySupported = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
                                                        if (isPaySupported) {  //微信支付有效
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
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                            // Sent right after the request task is submitted,
                                            // without waiting for the response. startWeiXinPay
                                            // then shows the not-installed dialog if WeChat cannot
                                            // pay.
                                            mHandler.sendEmptyMessage(34);//检测微信是否可用
                                        } else if (payId == 2) {
                                            //支付宝支付  2
                                            final FormBody formBody = new FormBody.Builder()
                                                    .add("user_id", useid)
                                                    .add("oid", order_id)
                                                    .add("banben", Common.getVerName(getActivity()))
                                                    .build();
                                            // Stores price and sn in fields because case 30 puts
                                            // them in the success intent. The sign string goes to
                                            // case 29 as the order info for Alipay.
                                            pool.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        final String json = Okhttputils.getInstance().Post(NetRequestUrl.PayWays, formBody);
                                                        String orderinfo = JSONObject.parseObject(json).getString("sign");
                                                        price = JSONObject.parseObject(json).getString("price");
                                                        sn = JSONObject.parseObject(json).getString("sn");
                                                        Message message = new Message();
                                                        message.obj = orderinfo;
                                                        message.what = 29;
                                                        mHandler.sendMessage(message);
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        } else if (payId == 3 || payId == 4 || payId == 5) {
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
                                paymentadapter.notifyDataSetChanged();
                            }
                        }
                    });
                    break;
                // An empty order string shows a "please wait" toast instead of paying. Otherwise
                // payV2 blocks until the Alipay flow ends, so it runs on its own thread and posts
                // its result map as code 30.
                case 29:
                    final String orderinfo = (String) msg.obj;
                    if (StringIsEmpty.isNotEmpty(orderinfo)) {
                        final Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(getActivity());
                                Map<String, String> result = alipay.payV2(orderinfo, true);
                                Message msg = new Message();
                                msg.what = 30;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        Toast.makeText(getActivity(), "请等待", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Only the result status "9000" counts as success. It opens OrderPayGoneActivity
                // with the order_id, price and sn saved by the Alipay branch, payid "2", and then
                // finishes the host activity. Any other status shows a failure toast.
                case 30:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.e("返回的状态", resultStatus);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        intent = new Intent(getActivity(), OrderPayGoneActivity.class);
                        intent.putExtra("orderid", order_id);
                        intent.putExtra("money", price);
                        intent.putExtra("order_sn", sn);
                        intent.putExtra("payid", "2");
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Dismisses the payment popup once the server accepts the chosen method, whether
                // through status 1 or through a re-click of an already selected method.
                case 31:
                    windowD.dismiss();
                    AppToast.makeShortToast(getActivity(), "请等待,正在请求数据");
                    break;
                case 32:
                    AppToast.makeShortToast(getActivity(), "选择支付方式失败,请重新选择");
                    break;
                // "1" opens the password dialog and "0" opens the set-password prompt. Any other
                // value, including null, shows nothing.
                case 33:
                    final String has_paypsw = (String) msg.obj;
                    if ("1".equals(has_paypsw)) {
                        // 必须输入支付密码 初始弹框默认有输入支付密码弹框输入密码
                        payDialog = new PayDialog(getActivity());
                        payDialog.show();
                        TextView textViewPrice = payDialog.findViewById(R.id.price_Tv);
                        // The amount shown is the order price minus the vprice from the pay
                        // broadcast. For example, "120.00" minus "20.00" shows "100.0元".
                        double price = Double.parseDouble(priceyue);
                        double vprice = Double.parseDouble(vMoney);
                        textViewPrice.setText((price - vprice) + "元");
                        //设置支付密码控件跟关闭对话框
                        ImageView imageViewColse = payDialog.findViewById(R.id.close_pwd);
                        final PayPwdEditText ppepwd = payDialog.findViewById(R.id.ppe_pwd_order);
                        password_hint = payDialog.findViewById(R.id.password_hint);
                        final ImageView imageViewPayment = payDialog.findViewById(R.id.payment);
                        TextView textViewForgot = payDialog.findViewById(R.id.Forget_the_payment_password);
                        payDialog.setCancelable(false);
                        imageViewColse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                payDialog.cancel();
                            }
                        });
                        textViewForgot.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //重置支付密码
                                Intent intent = new Intent(getActivity(), ForGotPaymentPwdActivity.class);
                                intent.putExtra("flag", 1);
                                startActivity(intent);
                            }
                        });
                        // The confirm button gets its click listener only after the password field
                        // reports that entry is finished, so tapping it earlier does nothing. The
                        // listener reads the field's current text when clicked and sends its MD5
                        // as psw.
                        ppepwd.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                            @Override
                            public void onFinish(String str) {
                                imageViewPayment.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //输入密码之后 点击确定调用接口  进行支付
                                        final FormBody formBody = new FormBody.Builder()
                                                .add("user_id", useid)
                                                .add("oid", order_id)
                                                .add("psw", MD5PwdUtils.string2MD5(ppepwd.getPwdText().toString()))
                                                .add("banben", Common.getVerName(getActivity()))
                                                .build();
                                        ThreadPool pool = new ThreadPool();
                                        pool.submit(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    // Status 1 passes the whole response to case 26. Any
                                                    // other status passes the server's msg text to case
                                                    // 27, where it is counted toward the three-failure
                                                    // hint.
                                                    final String jsonStr = Okhttputils.getInstance().Post(NetRequestUrl.PayWays, formBody);
                                                    final int status = JSONObject.parseObject(jsonStr).getInteger("status");
                                                    if (status == 1) {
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
                                                    mHandler.obtainMessage(2, "网络异常,请稍后重试").sendToTarget();
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    } else if ("0".equals(has_paypsw)) {
                        //立即设置跳转
                        loginDialog = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.first_pwd, null);
                        ImageView ImmediatelySet = loginDialog.findViewById(R.id.Immediately_set);
                        ImmediatelySet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.cancel();
                                //调转页面去设置
                                Intent intent = new Intent(getActivity(), SetPaymentPwdActivity.class);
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
                    startWeiXinPay();
                    break;
            }
        }
    };

    //确认
    private void confirmReceipt(final String oid) {
        ThreadPool pools = new ThreadPool();
        pools.submit(new Runnable() {
            @Override
            public void run() {
                FormBody body = new FormBody.Builder()
                        .add(HttpUrls.Act, "queren")
                        .add("user_id", useid)
                        .add("oid", oid)
                        .build();
                try {
                    String res = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                    int status = JSONObject.parseObject(res).getInteger("status");
                    if (1 == status) {
                        mHandler.sendEmptyMessage(20);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.obtainMessage(2, "网络异常,请稍后重试").sendToTarget();
                }
            }
        });
    }

    //检测微信支付
    private void startWeiXinPay() {
        //检测是否安装微信支付
        boolean isPaySupported = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        if (!isPaySupported) {  //微信支付无效 给个提示
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity(), 3);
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

    //订单删除
    private void deleteOrder(final String oid) {
        ThreadPool pools = new ThreadPool();
        pools.submit(new Runnable() {
            @Override
            public void run() {
                FormBody body = new FormBody.Builder()
                        .add(HttpUrls.Act, "del")
                        .add("user_id", useid)
                        .add("oid", oid)
                        .build();
                try {
                    String res = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                    int status = JSONObject.parseObject(res).getInteger("status");
                    if (1 == status) {
                        mHandler.sendEmptyMessage(20);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.obtainMessage(2, "网络异常,请稍后重试").sendToTarget();
                }
            }
        });
    }

    //订单取消
    private void cancelOrder(final String oid) {
        ThreadPool pools = new ThreadPool();
        pools.submit(new Runnable() {
            @Override
            public void run() {
                FormBody body = new FormBody.Builder()
                        .add(HttpUrls.Act, "quxiao")
                        .add("user_id", useid)
                        .add("oid", oid)
                        .build();
                try {
                    String res = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                    int status = JSONObject.parseObject(res).getInteger("status");
                    if (1 == status) {
                        mHandler.sendEmptyMessage(20);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.obtainMessage(2, "网络异常,请稍后重试").sendToTarget();
                }
            }
        });
    }

    //订单支付
    private void showPayWays(String oid) {
        order_id = oid;
        ThreadPool pool = new ThreadPool();
        final FormBody formBody = new FormBody.Builder()
                .add("user_id", useid)
                .add("oid", oid)
                .add("act", "paylist")
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, formBody);
                    String paylist = JSONObject.parseObject(jsonString).getString("paylist");
                    List<PaymentBean.PaylistBean> list = new ArrayList<>();
                    list = JSONArray.parseArray(paylist, PaymentBean.PaylistBean.class);
                    Message message = new Message();
                    message.what = 28;
                    message.obj = list;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(32);
                }
            }
        });
        //展示popucontent
        View viewpopu = getActivity().getLayoutInflater().inflate(R.layout.payment_popu, null);
        paymentLv = viewpopu.findViewById(R.id.payment_lv);
        windowD = new PopupWindow(viewpopu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        windowD.setFocusable(true);
        windowD.setOutsideTouchable(false);
        windowD.setBackgroundDrawable(new BitmapDrawable());
        LinearLayout llGv = viewpopu.findViewById(R.id.bg_ll);
        llGv.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255, 255, 255)));
        RelativeLayout ll = viewpopu.findViewById(R.id.ll_payment);
        ll.getBackground().setAlpha(1);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        ll.setBackgroundDrawable(dw);
        ImageView imageViewBack = viewpopu.findViewById(R.id.payment_Ivback);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                windowD.dismiss();
            }
        });
        ImageView questionIv = viewpopu.findViewById(R.id.question_Iv);
        questionIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CommconQueContentActivity.class);
                intent.putExtra("id", "72");
                startActivity(intent);
            }
        });
        // The popup is anchored to the bottom of the fragment's root view and spans its full
        // width.
        windowD.showAtLocation(mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Copies pageindex into page, so the request and its result messages keep the page that was
     * asked for even if pageindex changes meanwhile. A page-1 request also clears the footer's
     * no-more-data state, so load-more works again after a refresh.
     */
    private void initData() {
        ThreadPool pools = new ThreadPool();
        final int page = pageindex;
        if (page == 1 && smartRefreshLayout != null) {
            smartRefreshLayout.setNoMoreData(false);
        }
        pools.submit(new Runnable() {
            @Override
            public void run() {
                FormBody body = new FormBody.Builder()
                        .add("user_id", useid)
                        .add("page", "" + page)
                        .add("shop", String.valueOf(shop))
                        .add("status", "0")
                        .add("pagesize", "10")
                        .build();
                try {

                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.orderList, body);
                    Message message = new Message();
                    // pagecount is sent as code 4 before the list runnables are posted, so
                    // mHandler stores it before the matching code 1 or 15 is handled.
                    int pagecount = JSONObject.parseObject(jsonString).getInteger("pagecount");
                    message.what = 4;
                    message.arg1 = pagecount;
                    mHandler.sendMessage(message);
                    // If the fragment is no longer attached, the amount and order list from this
                    // response are dropped. Only pagecount is delivered.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                String amount = JSONObject.parseObject(jsonString).getString("amount");
                                Message message = Message.obtain();
                                message.what = 25;
                                message.obj = amount;
                                mHandler.sendMessage(message);
                            }
                        });
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String data = JSONObject.parseObject(jsonString).getString("order");
                                List<NewOrderBean.OrderBean> list = new ArrayList<>();
                                list = JSONArray.parseArray(data, NewOrderBean.OrderBean.class);
                                // A null or empty order array becomes code 15 for this page. That
                                // is why code 1 always carries at least one order.
                                if (list == null || list.size() == 0) {
                                    mHandler.obtainMessage(15, page, 0).sendToTarget();
                                    return;
                                }
                                Message message = Message.obtain();
                                message.what = 1;
                                message.arg1 = page;
                                message.obj = list;
                                mHandler.sendMessage(message);
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // When a later page fails, pageindex is rolled back so the next load-more asks
                    // for the same page again. For example, if page 3 fails, pageindex goes from 3
                    // to 2, and the next load-more raises it back to 3. A failed page 1 leaves
                    // pageindex unchanged.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (page > 1) {
                                pageindex = Math.min(pageindex, page - 1);
                            }
                            if (getActivity() != null) {
                                AppToast.makeShortToast(getActivity(), "网络异常,请稍后重试");
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * Fetches the has_pay_psw flag and sends it as code 3. Network errors are only logged, so the
     * cached flag keeps its previous value.
     */
    private void HasPayWays() {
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
                    Log.d(">>json", jsonString);
                    String has_pay_psw = JSONObject.parseObject(jsonString).getString("has_pay_psw");
                    Message message = new Message();
                    message.what = 3;
                    message.obj = has_pay_psw;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Removes every filter registration of the shared receiver. initView registers it again when
     * the view is created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        }
    }

    /**
     * Reloads page 1 and the payment-password flag every time the fragment resumes, such as after
     * returning from a detail or set-password screen. On first display, page 1 is therefore
     * requested both by initView and here.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageindex = 1;
        initData();
        HasPayWays();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
