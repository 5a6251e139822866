/*
 * Shows the vouchers a user can apply to an order and hands the chosen one on to an order screen.
 * inItView reads the user id, shop id, flag and price from preferences and the intent, then shows
 * a progress dialog. initData posts those values to the server on a ThreadPool worker, and the
 * parsed voucher list comes back through mHandler, which fills the list view or shows an empty
 * image. The flag fixed at start decides what a tap does: flag 0 records the voucher in
 * BaseApplication.list and reopens MakeOrderActivity, while flags 100 and 99 first post a check
 * request and open ConfirmAndorderActivity with the reply.
 */
package garneTix;

import adapter.okBuyAdapter.OkBuyAdapter;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import beanUtils.okBuyBean.OkBuyBean;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseApplication;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import fragments.StringIsEmpty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import elleVik.makeSureOrderActivity.MakeOrderActivity;
import elleVik.makeSureOrderActivity.VocherMoney;

import okhttp3.FormBody;

import dalvaVan.newShopCarFragmentActivity.ConfirmAndorderActivity;

import utils.MyListView;
import utils.Okhttputils;

public class OkBuyActivity extends BaseCommActivity {

    @InjectView(R.id.okbuy_back)
    RelativeLayout okbuyBack;
    @InjectView(R.id.okbuy_content)
    TextView okbuyContent;
    @InjectView(R.id.okBuy_lv)
    MyListView okBuyLv;
    @InjectView(R.id.no_vouchersIv)
    ImageView noVouchersIv;
    /**
     * Voucher rows from the last successful load. mHandler writes it on the main thread and the
     * item-click handler reads it by position, so indexes match the adapter built from the same
     * list.
     */
    List<OkBuyBean.VoucherBean> list;
    String useidT;
    /**
     * Order amount sent with the voucher request; stays 0 when flag is 4.
     */
    float price = 0;
    private ProgressDialog progressDialog = null;
    List<String> listVid = new ArrayList<>();
    /**
     * Reply from the check request, written on a worker thread just before it is put into the
     * ConfirmAndorderActivity intent.
     */
    String jsonStrong;
    /**
     * Shop id from the launching intent, sent as sid in both the voucher request and the check
     * request.
     */
    String shopid;

    @Override
    public int setLayout() {
        return R.layout.my_okbuy;
    }

    @Override
    public void inItView() {
        ButterKnife.inject(this);
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        useidT = sp.getString("useid", "");
        shopid = getIntent().getStringExtra("shopid");
        // The dialog is shown non-cancelable, so this key listener is what lets the back key
        // dismiss it; returning false leaves the key event unconsumed.
        progressDialog = ProgressDialog.show(OkBuyActivity.this, "请稍等...", "获取数据中...", true);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    progressDialog.dismiss();
                }
                return false;
            }
        });
        listVid.add("1");
        // flag 4 skips reading priceF and sets no tap handler; 0, 99 and 100 have their own
        // branches below.
        final int flag = getIntent().getIntExtra("flag", 0);
        if (flag == 4) {
            price = 0;
        } else {
            String priceF = getIntent().getStringExtra("priceF");
            // For any flag other than 4, priceF must be present and numeric, because
            // Float.parseFloat throws on null or on text such as "abc".
            price = Float.parseFloat(priceF);
            okBuyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                    // A tap only acts when the status string is exactly "true". Because the
                    // literal comes first in the comparison, a null status is simply ignored.
                    String status = list.get(i).getStatus();
                    if ("true".equals(status) && flag == 0) {
                        // Appends the voucher id, its denomination and the intent's postion extra
                        // to the shared BaseApplication.list. It then starts a new
                        // MakeOrderActivity with the incoming json, directbuy and postion extras
                        // plus this voucher, and finishes both the existing MakeOrderActivity
                        // instance and this screen.
                        BaseApplication.list.add(new VocherMoney(list.get(i).getId(), list.get(i).getDenomination(), getIntent().getStringExtra("postion")));
                        Intent intent = new Intent(OkBuyActivity.this, MakeOrderActivity.class);
                        intent.putExtra("json", getIntent().getStringExtra("json"));
                        intent.putExtra("vid", list.get(i).getId());
                        intent.putExtra("directbuy", getIntent().getStringExtra("directbuy"));
                        intent.putExtra("price", list.get(i).getDenomination());
                        intent.putExtra("postion", getIntent().getStringExtra("postion"));
                        startActivity(intent);
                        MakeOrderActivity.intance.finish();
                        finish();
                    }
                    if ("true".equals(status) && flag != 0) {
                        // The intent carries the flag, the voucher id and the denomination now;
                        // the json extra is added only after the check request answers.
                        final Intent in = new Intent(OkBuyActivity.this, ConfirmAndorderActivity.class);
                        in.putExtra("flag", flag);
                        in.putExtra("Okid", list.get(i).getId());
                        in.putExtra("denomination", list.get(i).getDenomination());
                        ThreadPool pool = new ThreadPool();
                        // Flags 100 and 99 send the same check request and differ only in
                        // directbuy, 1 versus 0. For any other nonzero flag the intent is built
                        // but never started.
                        if (flag == 100) {
                            pool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    FormBody body = new FormBody.Builder().add("user_id", useidT).add("directbuy", "1").
                                            add("sid", shopid).add("uv_id", list.get(i).getId()).build();
                                    // 直接购买时候判断红包是否可用
                                    try {
                                        jsonStrong = Okhttputils.getInstance().Post("http://app.heating-store.example/api/checkorder.php", body);
                                        // A null or empty reply leaves this screen open, and an
                                        // IOException only prints its trace. Only a non-empty
                                        // reply starts ConfirmAndorderActivity and closes any
                                        // earlier instance of it along with this screen.
                                        if (StringIsEmpty.isNotEmpty(jsonStrong)) {
                                            Log.d(">>js1", jsonStrong);
                                            in.putExtra("json", jsonStrong);
                                            startActivity(in);
                                            if (ConfirmAndorderActivity.intance != null) {
                                                ConfirmAndorderActivity.intance.finish();
                                            }
                                            finish();
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else if (flag == 99) {
                            pool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    FormBody body = new FormBody.Builder().add("user_id", useidT).add("directbuy", "0").
                                            add("sid", shopid).add("uv_id", list.get(i).getId()).build();
                                    try {
                                        jsonStrong = Okhttputils.getInstance().Post("http://app.heating-store.example/api/checkorder.php", body);
                                        Log.d(">>js0", jsonStrong);
                                        if (StringIsEmpty.isNotEmpty(jsonStrong)) {
                                            Log.d(">>js1", jsonStrong);
                                            in.putExtra("json", jsonStrong);
                                            startActivity(in);
                                            if (ConfirmAndorderActivity.intance != null) {
                                                ConfirmAndorderActivity.intance.finish();
                                            }
                                            finish();
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }
        // Runs after price has been set above, so the voucher request sends the final value.
        initData();
    }

    /**
     * Posts the user id, shop id, act=voucher and the price on a worker thread, then parses the
     * array under the reply's voucher key. The list goes to mHandler as what 1; an IOException
     * sends what 2 instead, so the dialog still closes.
     */
    private void initData() {
        ThreadPool pool = new ThreadPool();
        // String.valueOf(price) gives "0.0" when flag is 4, or "128.5" when priceF is "128.5".
        final FormBody body = new FormBody.Builder().add("user_id", useidT).add("sid", shopid).add("act", "voucher").add("price", String.valueOf(price)).build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String jsonString = Okhttputils.getInstance().Post("http://app.heating-store.example/api/user.php", body);
                    String voucher = JSONObject.parseObject(jsonString).getString("voucher");
                    List<OkBuyBean.VoucherBean> list = new ArrayList<OkBuyBean.VoucherBean>();
                    list = JSONArray.parseArray(voucher, OkBuyBean.VoucherBean.class);
                    // The result goes through the main-thread handler because views may only be
                    // changed on the UI thread.
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = list;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on that
     * thread's looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    list = (List<OkBuyBean.VoucherBean>) msg.obj;
                    progressDialog.dismiss();
                    // An empty list hides the list view and shows the no-vouchers image. A
                    // non-empty list shows the list with a fresh OkBuyAdapter and no row divider.
                    if (list.size() == 0) {
                        noVouchersIv.setVisibility(View.VISIBLE);
                        okBuyLv.setVisibility(View.GONE);
                    } else if (list.size() > 0) {
                        noVouchersIv.setVisibility(View.GONE);
                        okBuyLv.setVisibility(View.VISIBLE);
                        okBuyLv.setDivider(null);
                        OkBuyAdapter adapter1 = new OkBuyAdapter(OkBuyActivity.this, list);
                        okBuyLv.setAdapter(adapter1);
                    }
                    break;
                // what 2 only closes the dialog and leaves both views as the layout set them.
                case 2:
                    progressDialog.dismiss();
                    break;
            }

        }
    };

    /**
     * Wired up by the view injector. Back closes the screen; the content text opens
     * CommconQueContentActivity with the fixed extras id "44" and flag 2.
     */
    @OnClick({R.id.okbuy_back, R.id.okbuy_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.okbuy_back:
                finish();
                break;
            case R.id.okbuy_content:
                Intent intent = new Intent(OkBuyActivity.this, CommconQueContentActivity.class);
                intent.putExtra("id", "44");
                intent.putExtra("flag", 2);
                startActivity(intent);
                break;
        }
    }

    /**
     * Back closes the screen directly and returns true, so the default key handling does not also
     * run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
