/*
 * Shows the user's saved shipping addresses so one can be picked for an order. Setup reads the
 * incoming extras, loads the user id and a thread pool, and fetches the address list in the
 * background. The parsed list goes to the main-thread handler, which shows either the list or the
 * empty-state image. Picking a row posts the choice to the order-check endpoint; when the reply's
 * status is 1, it opens the order confirmation screen with that reply and closes this one. The
 * back and add buttons pass the stored json, order id and flag on to the next screen.
 */
package dalvaVan.xuanquAddressActivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import beanUtils.ShouHuoAddressBean;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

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

import utils.Okhttputils;

public class XuanquShippingAddressActivity extends BaseCommActivity {
    /**
     * Static handle to the live instance, set in inItView and cleared in onDestroy; the adapter's
     * edit action uses it to finish this screen.
     */
    public static XuanquShippingAddressActivity intance = null;
    /**
     * Starts empty and is replaced by the handler with the parsed list. The same list object is
     * given to the adapter, so rows removed there are also gone from the list the item-click
     * handlers index into.
     */
    private List<ShouHuoAddressBean.DataBean> list = new ArrayList<>();
    private XuanquShouHuoAdapter adapter;
    String useidT;
    ThreadPool mypool;
    String id;
    /**
     * Holds the json extra at start. An item click overwrites it with the order-check reply even
     * when the status is not 1, and onViewClicked forwards whatever value it holds at that moment.
     */
    String json;
    /**
     * Created with the activity on the main thread, so its messages are handled there and may
     * update views.
     */
    private Handler mHandler = new Handler(){
        @Override

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
           switch (msg.what){
               case 1:
                   List<ShouHuoAddressBean.DataBean> temp= (List<ShouHuoAddressBean.DataBean>) msg.obj;

                   // A null list leaves the screen as it was. An empty list hides the list view,
                   // shows the empty image and detaches any earlier adapter.
                   if (temp != null){
                       if (temp.size()==0){
                           shouhuoList.setVisibility(View.GONE);
                           addressNull.setVisibility(View.VISIBLE);
                           shouhuoList.setAdapter(null);
                       }else {
                           list = temp;
                           addressNull.setVisibility(View.GONE);
                           shouhuoList.setVisibility(View.VISIBLE);
                           // A new adapter is built on each load instead of refilling the old one,
                           // so it always wraps the newest list object.
                           adapter = new XuanquShouHuoAdapter(list, XuanquShippingAddressActivity.this);
                           shouhuoList.setAdapter(adapter);
                           adapter.notifyDataSetChanged();
                       }
                   }
                   break;
           }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.shipping_add;
    }

    @InjectView(R.id.location_back)
    RelativeLayout locationBack;
    @InjectView(R.id.shouhuo_list)
    ListView shouhuoList;
    @InjectView(R.id.add_location)
    LinearLayout addLocation;
    @InjectView(R.id.ll)
    RelativeLayout ll;
    @InjectView(R.id.address_null)
    ImageView addressNull;

    @Override
    public void inItView() {
        // Views must be bound before any code below touches shouhuoList.
        ButterKnife.inject(this);
        intance = this;
        Intent intent = getIntent();
         json = intent.getStringExtra("json");
        // Must run before inData, which needs the user id and the pool this call creates.
        initView();
        inData();
        id = intent.getStringExtra("oid");
        // flag defaults to 0 when the extra is absent. Only 1 selects the direct-buy branch: flag
        // 1 sends directbuy=1 and passes flag 1 on, while 0 or any other value sends directbuy=0
        // and adds no flag.
        int idF = intent.getIntExtra("flag", 0);
        Log.e("1",String.valueOf(idF));
        if (idF==1){
            shouhuoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The id is read on the main thread when the row is tapped, before the request
                    // is queued; this local id hides the order-id field of the same name.
                    final String id = list.get(i).getId();
                    mypool.submit(new Runnable() {
                        @Override
                        public void run() {
                            FormBody body = new FormBody.Builder()
                                    .add("user_id",useidT)
                                    .add("directbuy","1")
                                    .add("shipping_id",id)
                                    .build();
                            try {
                               json = Okhttputils.getInstance().Post("http://app.shop.example/api/checkorder.php", body);
                                // Only status 1 moves on; any other status leaves the user on this
                                // screen with no message.
                                int status = JSONObject.parseObject(json).getInteger("status");
                                if (1 == status){
                                    Log.e("修改收货地址>>>>",""+json);
                                    Intent intent = new Intent(XuanquShippingAddressActivity.this, ConfirmAndorderActivity.class);
                                    intent.putExtra("json",json);
                                    intent.putExtra("flag",1);
                                    startActivity(intent);
                                    finish();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                showNetworkError();
                            }

                        }
                    });
                }
            });
        }else {
            shouhuoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    final String id = list.get(i).getId();
                    mypool.submit(new Runnable() {
                        @Override
                        public void run() {
                            FormBody body = new FormBody.Builder()
                                    .add("user_id",useidT)
                                    .add("directbuy","0")
                                    .add("shipping_id",id)
                                    .build();
                            try {
                                json = Okhttputils.getInstance().Post("http://app.shop.example/api/checkorder.php", body);
                                int status = JSONObject.parseObject(json).getInteger("status");
                                if (1 == status){
                                    Log.e("修改收货地址>>>>",""+json);
                                    Intent intent = new Intent(XuanquShippingAddressActivity.this, ConfirmAndorderActivity.class);
                                    intent.putExtra("json",json);
                                    // Unlike the direct-buy branch, no flag extra is added here.
                                    startActivity(intent);
                                    finish();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                showNetworkError();
                            }

                        }
                    });
                }
            });
        }
    }
    private void inData(){
        mypool.submit(new Runnable() {
            @Override
            public void run() {
                FormBody body = new FormBody.Builder()
                        .add("user_id", useidT)
                        .add("act","list")
                        .build();
                try {
                    // The network call runs on the pool thread; parsing and posting the message
                    // are moved to the main thread.
                    final String json = Okhttputils.getInstance().Post("http://app.shop.example/api/addressclass.php", body);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The address array sits under the reply's data key and is parsed
                            // directly into address beans.
                            String data = JSONObject.parseObject(json).getString("data");
                          List<ShouHuoAddressBean.DataBean> list = new ArrayList<>();
                          list =  JSONArray.parseArray(data,ShouHuoAddressBean.DataBean.class);
                            Message messgae = new Message();
                            messgae.what = 1;
                            messgae.obj = list;
                            // The message is handled on a later turn of the main loop, not inside
                            // this runnable.
                            mHandler.sendMessage(messgae);
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                    showNetworkError();
                }
            }
        });
    }

    /**
     * Worker threads call this from their catch blocks, so the toast is posted to the main thread.
     */
    private void showNetworkError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(XuanquShippingAddressActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the static handle only if it still points here, so a newer instance that has
        // already replaced it keeps its reference.
        if (intance == this) {
            intance = null;
        }
        super.onDestroy();
    }

    private void initView() {
        // A missing user id becomes an empty string, which is then sent as user_id in every
        // request.
        useidT = getSharedPreferences("user", MODE_PRIVATE).getString("useid", "");
        mypool = new ThreadPool();
    }
    @OnClick({R.id.location_back, R.id.add_location})
    public void onViewClicked(View view) {
        // Both buttons start the next screen and then close this one. They pass the oid, json and
        // flag 1 extras along so the next screen can rebuild its state.
        switch (view.getId()) {
            case R.id.location_back:
                Intent intent = new Intent(this, ConfirmAndorderActivity.class);
                intent.putExtra("json",json);
                intent.putExtra("oid",id);
                intent.putExtra("flag",1);
                startActivity(intent);
                finish();
                break;
            case R.id.add_location:
                Intent intentAdd = new Intent(this, XuanzeAddShouHuoActivity.class);
                intentAdd.putExtra("oid",id);
                intentAdd.putExtra("json",json);
                intentAdd.putExtra("flag",1);
                startActivity(intentAdd);
                finish();
                break;
        }
    }
}
