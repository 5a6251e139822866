/*
 * Loads the user's company registration details and shows them as text and images. inItView reads
 * the user id from the private "user" preferences and calls initData. initData posts one form on a
 * pool thread and parses the reply's "user" and "userprice" objects. Each field then goes to the
 * main thread through runOnUiThread, which sends a Message whose what code tells handler where the
 * value belongs: codes 0 to 5 are text, 8 to 12 are Glide image loads, and 20 to 22 are the three
 * location parts. handler also stores each value in a field.
 */
package garneTix;

import Keys.NetRequestUrl;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

import utils.Okhttputils;

public class MyComPanyInfoActivity extends BaseCommActivity implements View.OnClickListener {

    @InjectView(R.id.Mycompanyinfo_back)
    RelativeLayout MycompanyinfoBack;
    @InjectView(R.id.MyShopName)
    TextView MyShopName;
    @InjectView(R.id.MycompanyName)
    TextView MycompanyName;
    @InjectView(R.id.MycompanyLocate)
    TextView MycompanyLocate;
    @InjectView(R.id.MycompanyAddress)
    TextView MycompanyAddress;
    @InjectView(R.id.MycompanyTel)
    TextView MycompanyTel;
    @InjectView(R.id.MycompanyFax)
    TextView MycompanyFax;
    @InjectView(R.id.companyFace5)
    ImageView companyFace5;
    @InjectView(R.id.companyFace1)
    ImageView companyFace1;
    @InjectView(R.id.companyFace2)
    ImageView companyFace2;
    @InjectView(R.id.companyFace3)
    ImageView companyFace3;
    @InjectView(R.id.companyFace4)
    ImageView companyFace4;
    /**
     * Last values received by handler. province and city are only stored, then joined with area
     * when message 22 arrives.
     */
    private String companyName;
    private String phone;
    private String address;
    private String fax;
    private String zhizhao;
    private String mendian2;
    private String mendian1;
    private String idcardfront;
    private String idcardback;
    private String province;
    private String city;
    private String area;
    String tel;
    /**
     * User id read from preferences in inItView; it is empty when none is stored, and it is sent
     * as user_id.
     */
    String useidT;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String shopName = (String) msg.obj;
                    // An empty shop name leaves the text the layout already shows; any other value
                    // replaces it.
                    if ("".equals(shopName)) {
                    } else {
                        MyShopName.setText(shopName);
                    }
                    break;
                case 1:
                    companyName = (String) msg.obj;
                    MycompanyName.setText(companyName);
                    break;
                case 3:
                    phone = (String) msg.obj;
                    MycompanyTel.setText(phone);
                    break;
                case 4:
                    address = (String) msg.obj;
                    MycompanyAddress.setText(address);
                    break;
                case 5:
                    fax = (String) msg.obj;
                    // The number is shown after a fixed label.
                    MycompanyFax.setText("传真" + fax);
                    break;

                case 8:
                    zhizhao = (String) msg.obj;
                    // The what code alone decides which ImageView shows which picture, as initData
                    // sends them: 8 zhizhao to companyFace5, 9 idcardfront to companyFace1, 10
                    // idcardback to companyFace2, 11 mendian1 to companyFace3 and 12 mendian2 to
                    // companyFace4.
                    Glide.with(MyComPanyInfoActivity.this).load(zhizhao).into(companyFace5);
                    break;
                case 9:
                    mendian2 = (String) msg.obj;
                    Glide.with(MyComPanyInfoActivity.this).load(mendian2).into(companyFace1);
                    break;
                case 10:
                    mendian1 = (String) msg.obj;
                    Glide.with(MyComPanyInfoActivity.this).load(mendian1).into(companyFace2);
                    break;
                case 11:
                    idcardfront = (String) msg.obj;
                    Glide.with(MyComPanyInfoActivity.this).load(idcardfront).into(companyFace3);
                    break;
                case 12:
                    idcardback = (String) msg.obj;
                    Log.i("Tsg", ">>>back>>>>" + province);
                    Glide.with(MyComPanyInfoActivity.this).load(idcardback).into(companyFace4);
                    break;
                case 20:
                    province = (String) msg.obj;
                    Log.i("Tsg", ">>>" + province);
                    break;
                case 21:
                    city = (String) msg.obj;
                    break;
                case 22:
                    area = (String) msg.obj;
                    // Joins the three parts with no separator, so province A, city B and area C
                    // show as ABC. This relies on 20 and 21 being handled first. That holds
                    // because initData queues 20, 21 and 22 in that order on the same main looper.
                    MycompanyLocate.setText(province + city + area);
                    Log.i("Tsg", ">>>" + area);

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.mycompany_info;
    }

    @Override
    public void inItView() {
        // Must run before the back listener is set and before initData, since both use the bound
        // views.
        ButterKnife.inject(this);
        final Map<String, String> params = new HashMap<>();
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        params.put("useid", sp.getString("useid", ""));
        Log.i("TAG", "useid=" + sp.getString("useid", ""));
        // Reads the same key again; an absent id gives an empty string.
        useidT = sp.getString("useid", "");
        MycompanyinfoBack.setOnClickListener(this);
        initData();

    }

    private void initData() {
        // A new pool for each call. The network post and JSON parsing run off the main thread, and
        // only handler touches the views.
        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                FormBody body = new FormBody.Builder().add("user_id", useidT).add("act", "data").add("type", "regist").build();
                try {
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, body);
                    Log.e("公司信息>>>", jsonString);
                    // Declared final so the main-thread runnables below can read it after this
                    // thread has moved on.
                    final JSONObject obj = JSONObject.parseObject(jsonString).getJSONObject("user");
                    // Each runnable runs on the main thread and only queues a further message to
                    // handler. Runnables run in the order they were posted, which fixes the order
                    // in which the messages are handled.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String shopname = obj.getString("shopname");
                            // Message.obtain takes a message from the shared pool rather than
                            // allocating a new one each time.
                            Message message = Message.obtain();
                            message.obj = shopname;
                            message.what = 0;
                            handler.sendMessage(message);
                        }
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String realname = obj.getString("realname");
                            Message message = Message.obtain();
                            message.obj = realname;
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // province and city are sent before area, so handler already has both
                            // stored when message 22 builds the location line.
                            String province = obj.getString("province");
                            Message message = Message.obtain();
                            message.obj = province;
                            message.what = 20;
                            handler.sendMessage(message);
                        }
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String city = obj.getString("city");
                            Message message = Message.obtain();
                            message.obj = city;
                            message.what = 21;
                            handler.sendMessage(message);
                        }
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String area = obj.getString("area");
                            Message message = Message.obtain();
                            message.obj = area;
                            message.what = 22;
                            handler.sendMessage(message);
                        }
                    });

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String phone = obj.getString("tel");
                            Message message = Message.obtain();
                            message.obj = phone;
                            message.what = 3;
                            handler.sendMessage(message);
                        }
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String address = obj.getString("address");
                            Message message = Message.obtain();
                            message.obj = address;
                            message.what = 4;
                            handler.sendMessage(message);
                        }
                    });

                    // The reply is parsed a second time to read the userprice object that holds
                    // the five image URLs.
                    final JSONObject userprice = JSONObject.parseObject(jsonString).getJSONObject("userprice");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String url = userprice.getString("zhizhao");
                            Message message = Message.obtain();
                            message.what = 8;
                            message.obj = url;
                            handler.sendMessage(message);
                        }
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String url = userprice.getString("idcardfront");
                            Message message = Message.obtain();
                            message.what = 9;
                            message.obj = url;
                            handler.sendMessage(message);
                        }
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String url = userprice.getString("idcardback");
                            Message message = Message.obtain();
                            message.what = 10;
                            message.obj = url;
                            handler.sendMessage(message);
                        }
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String url = userprice.getString("mendian1");
                            Message message = Message.obtain();
                            message.what = 11;
                            message.obj = url;
                            handler.sendMessage(message);
                        }
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String url = userprice.getString("mendian2");
                            Message message = Message.obtain();
                            message.what = 12;
                            message.obj = url;
                            handler.sendMessage(message);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the back bar is registered with this listener, so any other id has no effect.
        switch (v.getId()) {
            case R.id.Mycompanyinfo_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen and returns true, consuming the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
