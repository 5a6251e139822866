/*
 * Shows the user's orders as an expandable list of orders with their goods, loaded ten per page
 * with pull-to-refresh and load-more, and lets the user delete, cancel, confirm or pay an order.
 * Each network call runs on a ThreadPool task and reports back by sending a numbered message to
 * mHandler, which updates the views and starts the next step. Order actions arrive as local
 * broadcasts carrying an order id, and the receiver turns each one into a handler message. Paying
 * runs as a chain: a popup lists the payment methods, the server records the chosen one, and then
 * WeChat, Alipay or a password-confirmed payment follows. The fields order_id, payid, priceyue,
 * vMoney, price and sn carry values from one step of that chain to the next.
 */
package garneTix.allorder;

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
import garneTix.allorder.orderAdapter.NewOrderListAdapter;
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

public class TabOneAllFrgament extends Fragment {


    /**
     * Set by ButterKnife.inject in onCreateView, so these are null before then. orderLl is the
     * empty-state view, shown in place of the list when page 1 comes back empty.
     */
    @InjectView(R.id.order_expandableListView)
    ExpandableListView orderExpandableListView;
    @InjectView(R.id.myorder_null)
    ImageView myorderNull;
    @InjectView(R.id.order_ll)
    LinearLayout orderLl;
    @InjectView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Root of the fragment layout; the payment popup is also anchored to it.
     */
    private View mView;
    /**
     * WeChat API handle created in initView; used to check whether payment is supported and to
     * send the pay request.
     */
    private IWXAPI api;
    /**
     * Read once from the "user" preferences in initView (empty string if nothing is stored) and
     * sent as user_id in every request.
     */
    private String useid;
    private LinearLayout loginDialog;
    private AlertDialog.Builder builder;
    /**
     * Holds one entry per rejected payment password; when it reaches three entries the password
     * dialog's hint text changes.
     */
    private List<String> list = new ArrayList<>();
    PayDialog payDialog;
    TextView password_hint;
    AlertDialog dialog;

    String amount;
    /**
     * Taken from the hosting activity's intent extra "shop" (0 if absent) and sent with every
     * order-list request.
     */
    int shop;


    Intent intent;
    String partnerId, sn;
    /**
     * Next page to request, starting at 1. Set back to 1 on resume, on pull-to-refresh and after a
     * successful order action.
     */
    private int pageindex = 1;



    /**
     * Orders currently shown and the adapter's data. Page 1 replaces it; later pages are appended
     * to it. Child clicks index into it.
     */
    private List<NewOrderBean.OrderBean> bean;

    /**
     * Id of the order being paid, set in showPayWays and sent with every later payment request.
     */
    String order_id;
    PopupWindow windowD;
    int paymentid;
    ListView paymentLv;
    /**
     * Payment methods from the last paylist response. The item click reads each entry's available,
     * id and select values.
     */
    private List<PaymentBean.PaylistBean> paylistBeen = new ArrayList<>();
    private NewOrderListAdapter adapter;
    /**
     * payid, vMoney and priceyue come from the order_topay broadcast; price comes from the Alipay
     * signing response and is shown on the success screen.
     */
    String payid, vMoney, priceyue, price;
    /**
     * Filled from the server's "sign" object and copied into the WeChat PayReq.
     */
    String appId, prepayId, nonceStr, timeStamp, signXi;
    /**
     * Stored by message 3 from HasPayWays; the payment step in case 33 reads its own freshly
     * fetched value instead.
     */
    String has_paypsw;
    /**
     * Total page count from the last list response (message 4). Load-more stops once pageindex
     * goes past it.
     */
    private int pagecount;

    /**
     * Maps four actions to handler codes, each carrying the order id: order_del to 6, order_topay
     * to 7, order_cancle to 8, order_confirm to 9. Any other action, booleanO included, is
     * ignored.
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
                // Copies the pay id, price and voucher price into fields before posting, because
                // the password dialog later shows price minus vprice.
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
     * Posts act "queren" with the user and order id to orderStatus on a pool thread. Status 1
     * sends message 20, which reloads page 1; any other status gives no feedback; an IOException
     * shows a toast through message 2.
     */
    private void confirmReceipt(String oid) {
        ThreadPool pools = new ThreadPool();
        pools.submit(new Runnable() {
            @Override
            public void run() {
                FormBody body = new FormBody.Builder().add(HttpUrls.Act, "queren").add("user_id", useid).add("oid", oid).build();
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

    /**
     * Only checks whether the installed WeChat supports payment. If it does not, it shows a
     * dialog; if it does, nothing happens here, because the request itself is sent in PaymentData.
     */
    private void startWeiXinPay() {

        boolean isPaySupported = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        if (!isPaySupported) {
            android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(getActivity(), android.app.AlertDialog.THEME_HOLO_LIGHT);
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

    /**
     * Same flow as confirmReceipt but with act "del": status 1 reloads page 1 through message 20,
     * and an IOException shows a toast.
     */
    private void deleteOrder(String oid) {
        ThreadPool pools = new ThreadPool();
        pools.submit(new Runnable() {
            @Override
            public void run() {
                FormBody body = new FormBody.Builder().add(HttpUrls.Act, "del").add("user_id", useid).add("oid", oid).build();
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

    /**
     * Same flow as confirmReceipt but with act "quxiao": status 1 reloads page 1 through message
     * 20, and an IOException shows a toast.
     */
    private void cancelOrder(String oid) {
        ThreadPool pools = new ThreadPool();
        pools.submit(new Runnable() {
            @Override
            public void run() {
                FormBody body = new FormBody.Builder().add(HttpUrls.Act, "quxiao").add("user_id", useid).add("oid", oid).build();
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

    /**
     * Stores oid as order_id for the rest of the payment chain, then fetches the payment methods
     * (act paylist) in the background. The popup is built and shown at once, so its list stays
     * empty until message 28 fills it.
     */
    private void showPayWays(String oid) {
        order_id = oid;
        ThreadPool pool = new ThreadPool();
        FormBody formBody = new FormBody.Builder().add("user_id", useid).add("oid", oid).add("act", "paylist").build();

        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, formBody);


                    // The "paylist" array is parsed into PaylistBean objects and passed as message
                    // 28; an IOException sends message 32 instead.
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

        View viewpopu = getActivity().getLayoutInflater().inflate(R.layout.payment_popu, null);
        paymentLv = viewpopu.findViewById(R.id.payment_lv);
        windowD = new PopupWindow(viewpopu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        windowD.setFocusable(true);
        windowD.setOutsideTouchable(false);
        windowD.setBackgroundDrawable(new BitmapDrawable());
        LinearLayout llGv = (LinearLayout) viewpopu.findViewById(R.id.bg_ll);
        llGv.setBackgroundDrawable(new ColorDrawable(Color.argb(255, 255, 255, 255)));


        RelativeLayout ll = (RelativeLayout) viewpopu.findViewById(R.id.ll_payment);
        ll.getBackground().setAlpha(1);
        // A half-transparent black fill replaces this layout's background, dimming the area around
        // the white bg_ll panel.
        ColorDrawable dw = new ColorDrawable(0x80000000);
        ll.setBackgroundDrawable(dw);


        ImageView imageViewBack = viewpopu.findViewById(R.id.payment_Ivback);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowD.dismiss();
            }
        });


        ImageView questionIv = viewpopu.findViewById(R.id.question_Iv);
        questionIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CommconQueContentActivity.class);
                intent.putExtra("id", 72 + "");
                startActivity(intent);
            }
        });

        // Shown right away at the bottom of mView, before the payment list has arrived.
        windowD.showAtLocation(mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be injected before initView, because initView configures the bound refresh
        // layout and list.
        mView = inflater.inflate(R.layout.neworder_lvt, container, false);
        ButterKnife.inject(this, mView);
        initView();
        return mView;
    }

    /**
     * Reads the user id and shop, starts the first page load, then sets up refresh, the list
     * listeners, the WeChat handle and the broadcast registrations.
     */
    private void initView() {
        Map<String, String> params = new HashMap<>();
        SharedPreferences preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        params.put("useid", preferences.getString("useid", ""));

        useid = preferences.getString("useid", "");
        shop = getActivity().getIntent().getIntExtra("shop", 0);
        initData();

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // After a 1000 ms delay, resets to page 1 and requests it. finishRefresh is called
                // as soon as the request is submitted, not when the data arrives.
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
                        // Example: with pagecount 3 and pageindex 3, pageindex becomes 4, which is
                        // greater than 3, so the footer switches to no-more-data and nothing is
                        // requested. A page-1 load clears that state again.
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

//取消listview 左边的箭头
        orderExpandableListView.setGroupIndicator(null);

        orderExpandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                // Hides the soft keyboard and clears focus as soon as the user starts dragging the
                // list.
                if (SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    View view = getActivity().getCurrentFocus();
                    if (view != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        view.clearFocus();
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
        // Consuming every group click keeps the groups, all expanded in case 1, from collapsing
        // when tapped.
        orderExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        orderExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                // A goods status of 1 opens the order details for that order id, and 0 shows a
                // toast. Any other value is consumed without action.
                int status = bean.get(groupPosition).getGoods().get(childPosition).getStatus();

                if (status == 1) {
                    Intent intent = new Intent(getContext(), NewOrderContentActivity.class);
                    intent.putExtra("userid", useid);
                    intent.putExtra("oid", bean.get(groupPosition).getGoods().get(childPosition).getOid());
                    startActivity(intent);
                } else if (status == 0) {

                    AppToast.makeShortToast(getContext(), "商品不存在");

                }
                return true;
            }
        });


        api = WXAPIFactory.createWXAPI(getActivity(), "WX_APP_ID");


        // The same receiver is registered five times, once per action. The single
        // unregisterReceiver in onDestroyView removes all five registrations.
        IntentFilter filterItemD = new IntentFilter();
        filterItemD.addAction(HttpUrls.order_cancle);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filterItemD);

        IntentFilter filterItem = new IntentFilter();
        filterItem.addAction(HttpUrls.order_confirm);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filterItem);

        IntentFilter filterItemDel = new IntentFilter();
        filterItemDel.addAction(HttpUrls.order_del);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filterItemDel);

        IntentFilter filterItemtopay = new IntentFilter();
        filterItemtopay.addAction(HttpUrls.order_topay);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filterItemtopay);

        IntentFilter filterBoolean = new IntentFilter();
        filterBoolean.addAction(HttpUrls.booleanO);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filterBoolean);

    }

    /**
     * Requests page pageindex of the order list. The page number is copied into page so the
     * results are labelled with the page that was asked for, even if pageindex changes in the
     * meantime.
     */
    private void initData() {

        ThreadPool pools = new ThreadPool();
        final int page = pageindex;
        // Starting over at page 1 clears the footer's no-more-data state so load-more works again.
        // The null check covers calls made when the view binding is absent.
        if (page == 1 && smartRefreshLayout != null) {
            smartRefreshLayout.setNoMoreData(false);
        }
        pools.submit(new Runnable() {
            @Override
            public void run() {
                // Fetches orders with status "0" at ten per page for this user and shop.
                FormBody body = new FormBody.Builder().add("user_id", useid).add("page", page + "").add("shop", String.valueOf(shop)).add("status", "0").add("pagesize", "10").build();
                try {
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.orderList, body);
                    Message message = new Message();
                    // pagecount is sent as message 4 before the two UI-thread tasks post their
                    // messages, so it is stored before the list for the same response is handled.
                    int pagecount = JSONObject.parseObject(jsonString).getInteger("pagecount");
                    message.what = 4;
                    message.arg1 = pagecount;
                    mHandler.sendMessage(message);
                    // With no activity (fragment detached) the amount and order list are dropped;
                    // only the page count has already been delivered.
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
                                // A missing or empty "order" array sends message 15 with the page
                                // number; otherwise message 1 carries the parsed list and its
                                // page.
                                if (list == null || list.size() == 0) {
                                    mHandler.obtainMessage(15, page, 0).sendToTarget();
                                } else {

                                    Message message = Message.obtain();
                                    message.what = 1;
                                    message.arg1 = page;
                                    message.obj = list;
                                    mHandler.sendMessage(message);
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A failed load-more lowers pageindex so the same page is asked for
                            // next time. Example: page 3 fails while pageindex is 3, so min(3, 2)
                            // leaves pageindex at 2, and the next load-more increments it back to
                            // 3.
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
     * Dispatches worker results by code on its looper's thread. Codes 1, 15 and 4 handle list
     * loading; 6 to 9 handle the broadcast actions; 20 reloads; 28 to 34 and 26 to 27 drive
     * payment; 2 shows a toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // arg1 is the page number. Page 1 shows the list, replaces bean and creates a
                    // new adapter. Later pages append to the existing bean, so page 1 must have
                    // been handled first.
                    if (msg.arg1 == 1) {
                        orderLl.setVisibility(View.GONE);
                        orderExpandableListView.setVisibility(View.VISIBLE);

                        bean = (List<NewOrderBean.OrderBean>) msg.obj;
                        if (bean.size() > 0 & bean != null) {

                            adapter = new NewOrderListAdapter(getContext(), bean);
                            orderExpandableListView.setAdapter(adapter);
                        }
                    } else {
                        bean.addAll((List<NewOrderBean.OrderBean>) msg.obj);
                        adapter.notifyDataSetChanged();
                    }
                    // Expands every group so each order's goods are always visible.
                    for (int i = 0; i < bean.size(); i++) {
                        orderExpandableListView.expandGroup(i);
                    }
                    break;
                case 2:
                    if (getActivity() != null) {
                        AppToast.makeShortToast(getActivity(), (String) msg.obj);
                    }
                    break;
                case 3:
                    has_paypsw = (String) msg.obj;


                    break;
                case 4:
                    pagecount = msg.arg1;
                    break;
                case 5:
                    startWeiXinPay();
                    break;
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
                case 15:


                    // Only an empty page 1 switches to the empty-state view; an empty later page
                    // leaves the loaded list as it is.
                    if (msg.arg1 == 1) {

                        orderLl.setVisibility(View.VISIBLE);
                        orderExpandableListView.setVisibility(View.GONE);
                    }


                    break;
                // Sent after a successful confirm, delete or cancel, so the list reloads from page
                // 1 with the server's new state.
                case 20:
                    pageindex = 1;
                    initData();
                    break;
                case 25:
                    amount = (String) msg.obj;

                    break;
                // Password payment accepted: closes the password dialog and opens
                // OrderPayGoneActivity with the order id, price, sn and pay_id from the response,
                // and flag 2.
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
                // Password payment rejected: shows the server's message and records it, and the
                // third rejection changes the dialog hint. password_hint was set when case 33
                // built the dialog.
                case 27:

                    AppToast.makeShortToast(getActivity(), (String) msg.obj);
                    list.add((String) msg.obj);
                    if (list.size() == 3) {
                        password_hint.setText("您已输错多次,建议您重置密码");
                    }


                    break;
                case 28:


                    // Fills the open popup's list with the payment methods. Tapping a method
                    // always closes the popup first; only entries with available == 1 go on to the
                    // server.
                    paylistBeen = (List<PaymentBean.PaylistBean>) msg.obj;
                    PayMentWaysAdapter paymentadapter = new PayMentWaysAdapter(getActivity(), paylistBeen);
                    paymentLv.setAdapter(paymentadapter);
                    paymentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            windowD.dismiss();
                            int available = paylistBeen.get(position).getAvailable();
                            if (available == 1) {
                                //可用

                                builder = new AlertDialog.Builder(getActivity());
                                final int payId = paylistBeen.get(position).getId();
                                paymentid = payId;

                                ThreadPool pool = new ThreadPool();

                                // Whether the tapped method was already selected is captured
                                // before all select flags are reset. The server's status 0 is then
                                // still treated as success for that method; for example,
                                // re-tapping the selected method with status 0 proceeds to
                                // PaymentData.
                                final boolean wasSelected = paylistBeen.get(position).getSelect() == 1;
                                for (PaymentBean.PaylistBean bean : paylistBeen) {
                                    //将每条数据的select置为0
                                    bean.setSelect(0);
                                }
                                //被选中的条目select置为1
                                paylistBeen.get(position).setSelect(1);

                                // Tells the server which payment method (actid = chosen id) to use
                                // for order_id; status 1 means it was accepted.
                                final FormBody body = new FormBody.Builder().add("user_id", useid).add("oid", order_id).add("act", "pay").add("actid", String.valueOf(paymentid)).build();
                                pool.submit(new Runnable() {
                                    @Override
                                    public void run() {

                                        try {
                                            String json = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);

                                            int status = JSONObject.parseObject(json).getInteger("status");
                                            if (status == 1) {
                                                mHandler.sendEmptyMessage(31);
                                                // PaymentData runs on this pool thread after message
                                                // 31 is queued, so the wait toast is shown while the
                                                // next request is in flight.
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
                                            mHandler.sendEmptyMessage(32);
                                        }
                                    }

                                    // Branches on the chosen method id: 1 signs and sends a WeChat
                                    // request, 2 fetches Alipay order info, and 3, 4 or 5 check
                                    // for a payment password. Any other id does nothing.
                                    private void PaymentData() {
                                        if (payId == 1) {

                                            final FormBody formBody = new FormBody.Builder().add("user_id", useid).add("oid", order_id).add("merge", "0").add("banben", Common.getVerName(getActivity())).build();
                                            pool.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        String json = Okhttputils.getInstance().Post(NetRequestUrl.PayWays, formBody);
                                                        Log.d(">>微信json", json + order_id);
                                                        // Copies the server-built signature fields into a
                                                        // PayReq; "Sign=WXPay" is the fixed package value
                                                        // the WeChat SDK expects for app payments. The
                                                        // request is sent only if the installed WeChat
                                                        // supports payment.
                                                        JSONObject sign = JSONObject.parseObject(json).getJSONObject("sign");
                                                        appId = sign.getString("appid");
                                                        nonceStr = sign.getString("noncestr");
                                                        partnerId = sign.getString("partnerid");
                                                        prepayId = sign.getString("prepayid");
                                                        timeStamp = sign.getString("timestamp");
                                                        signXi = sign.getString("sign");
                                                        boolean isPaySupported = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
                                                        if (isPaySupported == true) {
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

                                            // Sent right after the signing task is submitted,
                                            // without waiting for it; its handler case only shows
                                            // the not-installed dialog when payment is
                                            // unsupported.
                                            mHandler.sendEmptyMessage(34);

                                        } else if (payId == 2) {


                                            final FormBody formBody = new FormBody.Builder().add("user_id", useid).add("oid", order_id).add("banben", Common.getVerName(getActivity())).build();
                                            pool.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        String json = Okhttputils.getInstance().Post(NetRequestUrl.PayWays, formBody);
                                                        // The "sign" string is the Alipay order info passed
                                                        // as message 29; price and sn are kept in fields for
                                                        // the success screen.
                                                        final String orderinfo = JSONObject.parseObject(json).getString("sign");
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
                                                    // Asks the order-list endpoint with status "1"
                                                    // whether the user has a payment password; the
                                                    // answer goes out as message 33.
                                                    FormBody body = new FormBody.Builder().add("user_id", useid).add("status", "1").build();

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

                                // Redraws the payment rows so the new select flags are reflected.
                                paymentadapter.notifyDataSetChanged();

                            }
                        }
                    });
                    break;
                case 29:
                    final String orderinfo1 = (String) msg.obj;

                    // payV2 blocks until the user finishes in the Alipay flow, so it runs on its
                    // own thread and posts the result map as message 30. Empty order info only
                    // shows a wait toast.
                    if (StringIsEmpty.isNotEmpty(orderinfo1)) {


                        //开启一个线程调用支付接口，调用第三方支付宝支付
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {

                                PayTask alipay = new PayTask(getActivity());
                                Map<String, String> result = alipay.payV2(orderinfo1, true);
                                Message msg = new Message();
                                msg.what = 30;
                                msg.obj = result;
                                mHandler.sendMessage(msg);//向handler发送消息，将支付结果返回
                            }
                        };
                        //必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        Toast.makeText(getActivity(), "请等待", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 30:


                    // Only resultStatus "9000" opens the success screen, with payid "2", and
                    // finishes the hosting activity; every other status shows a failure toast.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.e("返回的状态", resultStatus);
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //该笔订单是否真实支付成功，需要依赖服务端的异步通知
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        intent = new Intent(getActivity(), OrderPayGoneActivity.class);
                        intent.putExtra("orderid", order_id);
                        intent.putExtra("money", price);
                        intent.putExtra("order_sn", sn);
                        intent.putExtra("payid", "2");
                        startActivity(intent);
                        getActivity().finish();

                    } else {
                        //判断resultStatus 为非“9000”则代表可能支付失败
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 31:
                    // Closes the payment popup (already dismissed when an item is tapped) and
                    // shows a wait toast while the payment step runs.
                    windowD.dismiss();
                    AppToast.makeShortToast(getActivity(), "请等待,正在请求数据");

                    break;
                case 32:
                    AppToast.makeShortToast(getActivity(), "选择支付方式失败,请重新选择");
                    break;
                case 33:

                    // "1" opens the password dialog, "0" opens the set-password prompt, and any
                    // other value does nothing.
                    String has_paypsw = (String) msg.obj;
                    if ("1".equals(has_paypsw)) {
                        // 先输入支付密码
                        payDialog = new PayDialog(getActivity());
                        payDialog.show();

                        TextView textViewPrice = payDialog.findViewById(R.id.price_Tv);

                        // The amount due is the order price minus the voucher price from the
                        // order_topay broadcast. Example: priceyue "100.00" and vMoney "20.00"
                        // display as "80.0元".
                        double price = Double.parseDouble(priceyue);
                        double vprice = Double.parseDouble(vMoney);
                        textViewPrice.setText(price - vprice + "元");
                        ImageView imageViewColse = payDialog.findViewById(R.id.close_pwd);
                        final PayPwdEditText ppepwd = payDialog.findViewById(R.id.ppe_pwd_order);
                        password_hint = payDialog.findViewById(R.id.password_hint);
                        final ImageView imageViewPayment = payDialog.findViewById(R.id.payment);
                        TextView textViewForgot = payDialog.findViewById(R.id.Forget_the_payment_password);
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
                                Intent intent = new Intent(getActivity(), ForGotPaymentPwdActivity.class);
                                intent.putExtra("flag", 1);
                                startActivity(intent);
                            }
                        });
                        // The pay button gets its listener only once the password field reports
                        // that input is complete, so tapping it earlier does nothing. Each
                        // completion replaces the previous listener.
                        ppepwd.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                            @Override
                            public void onFinish(String str) {
                                imageViewPayment.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        FormBody formBody = new FormBody.Builder()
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
                                                    String jsonStr = Okhttputils.getInstance().Post(NetRequestUrl.PayWays, formBody);
                                                    int status = JSONObject.parseObject(jsonStr).getInteger("status");
                                                    // Status 1 passes the whole response to message 26;
                                                    // anything else passes the server's "msg" text to
                                                    // message 27.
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
                        // 设置支付密码
                        loginDialog = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.first_pwd, null);
                        ImageView ImmediatelySet = loginDialog.findViewById(R.id.Immediately_set);


                        ImmediatelySet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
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

    /**
     * Fetches has_pay_psw from the order-list endpoint with status "1" and stores it through
     * message 3; an IOException is only logged.
     */
    private void HasPayWays() {
        ThreadPool pools = new ThreadPool();
        pools.submit(new Runnable() {
            @Override
            public void run() {
                FormBody body = new FormBody.Builder().add("user_id", useid).add("status", "1").build();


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
     * The receiver field is always non-null here; one unregister call removes all five
     * registrations made in initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (receiver != null)

            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    /**
     * Each time the fragment resumes, for example after returning from a payment screen, it
     * reloads page 1 and refreshes the payment-password flag.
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
