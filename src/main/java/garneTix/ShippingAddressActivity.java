/*
 * Loads the address list on a ThreadPool thread and hands it to a main-thread Handler, which swaps
 * both list and adapter. Row broadcasts for default and delete post to the server and then reload.
 * The list also reloads on onRestart. A picked row goes back to the order screen it came from,
 * which is decided only by the "flag" extra. The order data in "json", "directbuy" and "flag" is
 * kept from the launching intent so it can be passed back unchanged.
 */
package garneTix;

import Keys.HttpUrls;

import adapter.ShouHuoAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import beanUtils.ShouHuoAddressBean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import dalvaVan.newShopCarFragmentActivity.ConfirmAndorderActivity;
import dalvaVan.xuanquAddressActivity.XuanzeAddShouHuoActivity;

import elleVik.makeSureOrderActivity.MakeOrderActivity;

import utils.AppToast;
import utils.Okhttputils;

/**
 * The user's shipping addresses (addressclass.php list), with edit, delete and "set as default" in
 * each row (ShouHuoAdapter broadcasts the last two), and an add button. Tapping a row picks it for
 * the order being confirmed:
 * - from MakeOrderActivity (extras "json", "directbuy"; it closed itself) the order screen is
 *   reopened with the same extras plus the address as "addressid", "name", "province", "city",
 *   "area", "address" and "mobile";
 * - from ConfirmAndorderActivity (extras "json", "flag" 100 = direct buy or 99 = cart) the order is
 *   recomputed with checkorder.php for that address and ConfirmAndorderActivity is reopened with
 *   the new "json" and the same "flag".
 */
public class ShippingAddressActivity extends BaseCommActivity {
    ListView shouhuoList;
    ImageView addressNull;
    /**
     * Replaced as a whole on each load, together with the adapter, so the row position in the item
     * click always indexes the list the rows were built from.
     */
    private List<ShouHuoAddressBean.DataBean> list = new ArrayList<>();
    private ShouHuoAdapter adapter;
    String useidT;
    ThreadPool mypool;
    String json;
    String directbuy;
    /**
     * 0 when the extra is absent, which selects the MakeOrderActivity path.
     */
    int flag;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The default broadcast carries the id as "addressid" and the delete one as "addid". A
            // missing extra arrives as null and is dropped by addressAct.
            if (HttpUrls.Address_moren.equals(intent.getAction())) {
                addressAct("default", intent.getStringExtra("addressid"));
            } else if (HttpUrls.Address_del.equals(intent.getAction())) {
                addressAct(HttpUrls.ActDel, intent.getStringExtra("addid"));
            }
        }
    };

    /**
     * what 1: address list loaded; 2: reload after default/delete; 3: checkorder.php answer for
     * the picked address (obj is the json); 4: that answer was refused; 5: a request failed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    List<ShouHuoAddressBean.DataBean> temp = (List<ShouHuoAddressBean.DataBean>) msg.obj;
                    // A null parse result is treated as an empty list.
                    list = temp == null ? new ArrayList<ShouHuoAddressBean.DataBean>() : temp;
                    if (list.size() == 0) {
                        // Removes the old rows, so deleting the last address does not leave stale
                        // rows clickable.
                        shouhuoList.setAdapter(null);
                        addressNull.setVisibility(View.VISIBLE);
                    } else {
                        addressNull.setVisibility(View.GONE);
                        adapter = new ShouHuoAdapter(list, ShippingAddressActivity.this);
                        shouhuoList.setAdapter(adapter);
                    }
                    break;
                case 2:
                    // A new list request goes out whether or not the change was accepted, because
                    // addressAct sends this message in either case.
                    inData();
                    break;
                case 3:
                    if (ConfirmAndorderActivity.intance != null) {
                        // The old order screen is closed first, so only the newly computed one
                        // stays on the back stack.
                        ConfirmAndorderActivity.intance.finish();
                    }
                    Intent intent = new Intent(ShippingAddressActivity.this, ConfirmAndorderActivity.class);
                    intent.putExtra("json", (String) msg.obj);
                    intent.putExtra("flag", flag);
                    startActivity(intent);
                    // The picker closes after handing over the new order data.
                    finish();
                    break;
                case 4:
                    AppToast.makeShortToast(ShippingAddressActivity.this, "该地址暂不可用,请重新选择");
                    break;
                case 5:
                    AppToast.makeShortToast(ShippingAddressActivity.this, "网络异常,请稍后重试");
                    break;
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.shipping_add;
    }

    @Override
    public void inItView() {
        Intent intent = getIntent();
        json = intent.getStringExtra("json");
        directbuy = intent.getStringExtra("directbuy");
        flag = intent.getIntExtra("flag", 0);
        useidT = getSharedPreferences("user", MODE_PRIVATE).getString("useid", "");
        mypool = new ThreadPool();
        shouhuoList = (ListView) findViewById(R.id.shouhuo_list);
        addressNull = (ImageView) findViewById(R.id.address_null);
        findViewById(R.id.location_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        findViewById(R.id.add_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ShippingAddressActivity.this, XuanzeAddShouHuoActivity.class));
            }
        });
        shouhuoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(list.get(position));
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction(HttpUrls.Address_moren);
        filter.addAction(HttpUrls.Address_del);
        // Registered with the app-local LocalBroadcastManager and removed in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        inData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the edit or add form: show the saved changes.
        inData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * MakeOrderActivity closed itself when it opened this screen, so going back reopens it with
     * its order data and the address it had.
     */
    private void goBack() {
        // When opened from ConfirmAndorderActivity, that screen is still below this one, so
        // finishing is enough.
        if (!fromConfirmAndorder()) {
            Intent intent = new Intent(this, MakeOrderActivity.class);
            intent.putExtra("json", json);
            intent.putExtra("directbuy", directbuy);
            startActivity(intent);
        }
        finish();
    }

    private void pick(final ShouHuoAddressBean.DataBean bean) {
        if (!fromConfirmAndorder()) {
            Intent intent = new Intent(this, MakeOrderActivity.class);
            intent.putExtra("json", json);
            intent.putExtra("directbuy", directbuy);
            // Each field goes through text(), so the extras are never null; a missing id arrives
            // as "".
            intent.putExtra("addressid", text(bean.getId()));
            intent.putExtra("name", text(bean.getConsignee()));
            intent.putExtra("province", text(bean.getProvince()));
            intent.putExtra("city", text(bean.getCity()));
            intent.putExtra("area", text(bean.getArea()));
            intent.putExtra("address", text(bean.getAddress()));
            intent.putExtra("mobile", text(bean.getMobile()));
            startActivity(intent);
            // The picker finishes right after reopening the order screen with the chosen address.
            finish();
            return;
        }
        final FormBody body = new FormBody.Builder()
                .add("user_id", useidT)
                .add("directbuy", flag == 100 ? "1" : "0")
                .add("shipping_id", text(bean.getId()))
                .build();
        mypool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String res = Okhttputils.getInstance().Post("http://app.shop.example/api/checkorder.php", body);
                    Message message = Message.obtain();
                    // A missing status reads as null and, like any value other than 1, leads to
                    // what 4 with this screen left open.
                    Integer status = JSONObject.parseObject(res).getInteger("status");
                    if (status != null && status == 1) {
                        message.what = 3;
                        message.obj = res;
                    } else {
                        message.what = 4;
                    }
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A network failure only shows a toast and keeps the picker open for another
                    // try.
                    mHandler.sendEmptyMessage(5);
                }
            }
        });
    }

    /**
     * ConfirmAndorderActivity passes "flag" 100 or 99; MakeOrderActivity passes "directbuy" and no
     * flag.
     */
    private boolean fromConfirmAndorder() {
        // Any other value, including the default 0, means the screen was launched from
        // MakeOrderActivity.
        return flag == 100 || flag == 99;
    }

    private void inData() {
        final FormBody body = new FormBody.Builder()
                .add(HttpUrls.ShopCarUserId, useidT)
                .add(HttpUrls.Act, "list")
                .build();
        mypool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String res = Okhttputils.getInstance().Post(HttpUrls.UEditAddress, body);
                    String data = JSONObject.parseObject(res).getString("data");
                    // The "data" array of the reply is mapped into DataBean objects; the Handler's
                    // case 1 covers a null result.
                    List<ShouHuoAddressBean.DataBean> temp = JSONArray.parseArray(data, ShouHuoAddressBean.DataBean.class);
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = temp;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(5);
                }
            }
        });
    }

    /**
     * act "default" makes the address the default one, act "del" deletes it; the list is reloaded
     * afterwards either way.
     */
    private void addressAct(final String act, final String addressId) {
        // Without an id nothing is posted and no reload happens.
        if (addressId == null) {
            return;
        }
        final FormBody body = new FormBody.Builder()
                .add(HttpUrls.Act, act)
                .add(HttpUrls.ShopCarUserId, useidT)
                .add(HttpUrls.Address_address_id, addressId)
                .build();
        mypool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // The reply is not read, so a refused change looks the same as an accepted one
                    // until the list reloads.
                    Okhttputils.getInstance().Post(HttpUrls.UEditAddress, body);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Sent after success and after an IOException alike.
                mHandler.sendEmptyMessage(2);
            }
        });
    }

    private static String text(Object value) {
        // An Integer 12 becomes "12" and null becomes "", so form fields and extras get a string.
        return value == null ? "" : value.toString();
    }
}
