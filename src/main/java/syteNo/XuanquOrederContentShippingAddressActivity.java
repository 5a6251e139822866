/*
 * Lets the user pick the shipping address for an existing order. It loads the user's saved
 * addresses from the address endpoint and shows them in a list, or shows an empty-state image when
 * there are none. On a tap it posts the chosen address id with the order id to the order endpoint,
 * then returns to the order screen. Network work runs on a ThreadPool, and results reach the views
 * through mHandler. A local broadcast to set a default address also goes through mHandler, which
 * posts the change and reloads the list. The user id comes from the "user" preferences and the
 * order id from the launch intent.
 */
package syteNo;

import Keys.HttpUrls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import beanUtils.ShopDel;
import beanUtils.ShouHuoAddressBean;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.ActivityUtilsKeyBord;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import dalvaVan.xuanquAddressActivity.XuanzeAddShouHuoActivity;

import utils.Okhttputils;

public class XuanquOrederContentShippingAddressActivity extends BaseCommActivity {


    /**
     * Static handle to the live instance, set in inItView and cleared in onDestroy only if it
     * still points here, so an older instance's teardown cannot wipe a newer one.
     */
    public static XuanquOrederContentShippingAddressActivity intance=null;
    @InjectView(R.id.location_back)
    RelativeLayout locationBack;
    @InjectView(R.id.shouhuo_list)
    ListView shouhuoList;
    @InjectView(R.id.add_location)
    LinearLayout addLocation;
    private List<ShouHuoAddressBean.DataBean> list = new ArrayList<>();
    private OrderContentShouHuoAdapter adapter;
    String useidT;
    @InjectView(R.id.ll)
    RelativeLayout ll;
    @InjectView(R.id.address_null)
    ImageView addressNull;
    String addressid;
    String json;
    String oid;
    /**
     * Registered at the end of inItView and unregistered in onDestroy; any action other than
     * HttpUrls.Address_moren is ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            //设为默认地址哈
            if (HttpUrls.Address_moren.equals(intent.getAction())) {
                String addressid = intent.getStringExtra("addressid");
                // The broadcast's address id is wrapped in a ShopDel and sent as message 6, which
                // the handler passes to setDefaultAddress.
                Message msg=new Message();
                msg.what=6;
                msg.obj=new ShopDel(addressid);
                mHandler.sendMessage(msg);
            }
        }
    };

    /**
     * Posts act=default with the user id and address id on a fresh ThreadPool, without reading the
     * response body. It then calls inData whether or not the post threw, so the list reloads to
     * show the new default.
     */
    private void setDefaultAddress(final ShopDel del) {
        ThreadPool pool=new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                FormBody body = new FormBody.Builder().add("user_id", useidT)
                        .add("act","default")
                        .add("address_id",del.getGood_id()).build();
                try {
                    Okhttputils.getInstance().Post("http://app.shop-sample.example/api/addressclass.php", body);

                } catch (IOException e) {
                    e.printStackTrace();
                    showNetError();
                }
                inData();

            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.shipping_add;
    }

    @Override
    public void inItView() {

        // Binding comes first because everything below, including the item listener, uses the
        // injected views.
        ButterKnife.inject(this);
        ActivityUtilsKeyBord.getNavigationBarSize(this);
        intance=this;
        Intent intent = getIntent();
        json = intent.getStringExtra("json");
        oid = intent.getStringExtra("oid");
        // initView must run before inData: it creates mypool and reads useidT, and inData submits
        // to mypool and sends useidT.
        initView();

        inData();
        shouhuoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                list.get(position).getId();

                mypool.submit(new Runnable() {
                    /**选择地址的条目添加订单编号请求订单信息*/
                    @Override
                    public void run() {
                        // position indexes the list field, which case 1 of mHandler replaced
                        // together with the adapter, so taps map to the rows being shown.
                        FormBody body = new FormBody.Builder().add("user_id", useidT)
                                .add("act", "address")
                                .add("address_id", list.get(position).getId())
                                .add("oid", oid).build();
                        try {
                            jsonString = Okhttputils.getInstance().Post("http://app.shop-sample.example/api/order.php", body);
                            // Only status 1 leaves this screen; any other status keeps the user
                            // here with no message.
                            int status = JSONObject.parseObject(jsonString).getInteger("status");
                            if (1 == status) {
                                Intent intent = new Intent(XuanquOrederContentShippingAddressActivity.this, NewOrderContentActivity.class);
                                intent.putExtra("oid", oid);
                                intent.putExtra("userid", useidT);
                                startActivity(intent);
                                finish();
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            showNetError();
                        }

                    }
                });


            }
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction(HttpUrls.Address_moren);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }


    ThreadPool mypool;
    String jsonString;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        if (intance == this) {
            intance = null;
        }
    }

    /**
     * Runs on the main thread: message 1 carries a parsed address list to display, and message 6
     * carries a ShopDel to set as default; other codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case 1:
                    List<ShouHuoAddressBean.DataBean> temp = (List<ShouHuoAddressBean.DataBean>) msg.obj;
                    // A null list leaves the screen as it is; an empty one clears the adapter and
                    // shows addressNull, so a user with no addresses sees only the image.
                    if (temp != null) {

                        if (temp.size() == 0) {
                            shouhuoList.setAdapter(null);
                            addressNull.setVisibility(View.VISIBLE);
                        } else {
                            // A new adapter is built over each newly loaded list, so item-click
                            // positions index the same data the adapter shows.
                            list = temp;
                            addressNull.setVisibility(View.GONE);
                            adapter = new OrderContentShouHuoAdapter(list, XuanquOrederContentShippingAddressActivity.this);
                            shouhuoList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                        }
                    }
                    break;
                case 6:
                    ShopDel del = (ShopDel) msg.obj;
                    setDefaultAddress(del);
                    break;

            }
        }
    };

    /**
     * Posts act=list for useidT in the background, then on the UI thread parses the reply's data
     * field into DataBean objects and passes them to mHandler as message 1.
     */
    private void inData() {
        mypool.submit(new Runnable() {
            @Override
            public void run() {
                FormBody body = new FormBody.Builder().add("user_id", useidT).add("act", "list").build();
                try {
                    final String json = Okhttputils.getInstance().Post("http://app.shop-sample.example/api/addressclass.php", body);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String data = JSONObject.parseObject(json).getString("data");
                            List<ShouHuoAddressBean.DataBean> list = new ArrayList<>();
                            list = JSONArray.parseArray(data, ShouHuoAddressBean.DataBean.class);
                            Message messgae = new Message();
                            messgae.what = 1;
                            messgae.obj = list;
                            mHandler.sendMessage(messgae);

                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    showNetError();
                }


            }
        });

    }

    private void initView() {
        SharedPreferences user = getSharedPreferences("user", Context.MODE_PRIVATE);
        // Falls back to an empty string when no useid has been saved.
        useidT = user.getString("useid", "");
        mypool = new ThreadPool();
    }

    /**
     * Both exits finish this screen. Back returns to NewOrderContentActivity with the order and
     * user ids, and add opens the address-adding screen with the same two extras.
     */
    @OnClick({R.id.location_back, R.id.add_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.location_back:
                Intent intent = new Intent(XuanquOrederContentShippingAddressActivity.this, NewOrderContentActivity.class);
                intent.putExtra("oid", oid);
                intent.putExtra("userid", useidT);
                startActivity(intent);
                finish();
                break;
            case R.id.add_location:
                Intent intentAdd = new Intent(this, XuanzeAddShouHuoActivity.class);
                intentAdd.putExtra("oid", oid);
                intentAdd.putExtra("userid", useidT);
                startActivity(intentAdd);
                finish();
                break;
        }
    }
    /**
     * The hardware back key repeats the location_back path and returns true, so the default back
     * handling does not also run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            Intent intent = new Intent(XuanquOrederContentShippingAddressActivity.this, NewOrderContentActivity.class);
            intent.putExtra("oid", oid);
            intent.putExtra("userid", useidT);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
