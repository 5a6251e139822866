/*
 * Lets a registering shop pick brands and send its registration. onCreate reads user_id, registers
 * with EventBus and fetches the brand list on a worker thread, and handler case 0 fills the grid.
 * Brands arrive as UpBrand events into BrandMap, which a confirmed commit serializes into the
 * "data" field of a register request. The server's answer comes back through the handler. Case 1
 * stores the new user id, starts the five image uploads, closes the earlier registration screens
 * and finishes. Case 2 shows the server's info text and finishes.
 */
package registerUi;

import Keys.HttpUrls;
import Keys.NetRequestUrl;

import adapter.ChooseBeanAdapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import beanUtils.ChooseBrandBean;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.NotPassActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.MyToast;
import utils.Okhttputils;

public class ChooseBrandActivity extends BaseCommActivity {
    /**
     * Up to five images read from the intent on each commit click. After a successful register,
     * each non-null image is uploaded by its matching DoUpLoadInfoImg method.
     */
    File file1;
    File file2;
    File file3;
    File file4;
    File file5;
    /**
     * The user id returned by a successful register. The upload runnables read this field when
     * they run, so handler case 1 sets it before starting them.
     */
    String uid;
    /**
     * The user_id extra read in onCreate and sent with the brand-list request.
     */
    String useid;
    @InjectView(R.id.brand_back)
    RelativeLayout brandBack;
    @InjectView(R.id.gv)
    GridView gv;
    @InjectView(R.id.Brand_commit_audit)
    LinearLayout BrandCommitAudit;
    /**
     * Brands received through UpBrand events, keyed by brand id. Its values become the JSON array
     * sent as "data".
     */
    private HashMap<String, BrandBean> BrandMap = new HashMap<>();
    private ChooseBeanAdapter adapter;

    /**
     * The brands shown in the grid. It is replaced when case 0 arrives, and the item click
     * listener indexes into whatever list this field holds.
     */
    List<ChooseBrandBean.BrandsBean> list = new ArrayList<>();

    /**
     * Built with no Looper argument during construction, so it uses the main thread's looper. All
     * three cases therefore run on the main thread, where views may be touched, even though the
     * workers send the messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The worker sends the parsed BrandsBean list, which replaces the empty
                    // initial list before the adapter is built on it.
                    list = (List<ChooseBrandBean.BrandsBean>) msg.obj;

                    adapter = new ChooseBeanAdapter(ChooseBrandActivity.this, list);
                    gv.setAdapter(adapter);
                    gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Every grid tap empties BrandMap, so brands delivered by earlier
                            // UpBrand events are no longer sent unless new events arrive.
                            if (BrandMap != null) {
                                BrandMap.clear();
                            }

                            // Toggles the tapped brand's select flag. A 1 becomes 0, and any other
                            // value becomes 1, so a first tap on an unselected brand gives 1 and a
                            // second tap gives 0 again. The adapter then redraws the grid.
                            int select = list.get(position).getSelect();
                            if (select == 1) {
                                list.get(position).setSelect(0);
                                adapter.notifyDataSetChanged();
                            } else {
                                list.get(position).setSelect(1);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                    break;
                case 1:
                    // Case 1 carries the user_id from data.user_id of a success answer. It is
                    // stored first because the upload runnables read uid.
                    uid = (String) msg.obj;
                    // Each upload is submitted to its own new ThreadPool, and its answer is only
                    // logged; a network failure shows the network message. The activity finishes
                    // below without waiting for the uploads.
                    DoUpLoadInfoImg();
                    DoUpLoadInfoImg2();
                    DoUpLoadInfoImg3();
                    DoUpLoadInfoImg4();
                    DoUpLoadInfoImg5();
                    MyToast.myTosat3(ChooseBrandActivity.this, R.mipmap.waiting_for_audit, "", 500);
                    // Each earlier registration screen is closed through its static instance if
                    // one is still set, so the registration flow does not return to those screens
                    // after this one finishes.
                    if (CompanyInfoActivity._instance != null) {
                        CompanyInfoActivity._instance.finish();
                    }
                    if (NotPassComInfoActivity.intance != null) {
                        NotPassComInfoActivity.intance.finish();
                    }
                    if (NotPassActivity._instance != null) {
                        NotPassActivity._instance.finish();
                    }
                    finish();
                    break;
                // Case 2 carries the server's info text for a "fail" answer. The text is shown and
                // this screen still finishes.
                case 2:
                    String msgInfo = (String) msg.obj;
                    Toast.makeText(ChooseBrandActivity.this, msgInfo, Toast.LENGTH_SHORT).show();
                    finish();
                    break;
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.choose_brand;
    }

    /**
     * Left empty; the views are bound in onCreate after super.onCreate returns.
     */
    @Override
    public void inItView() {

    }

    /**
     * Posts user_id, act=data and type=regist to okBuyCard on a new ThreadPool, and parses the
     * "brands" array of the answer into BrandsBean objects. The list reaches the main thread as
     * handler case 0. An IOException is only printed, so the grid then stays empty.
     */
    private void RequestData() {
        FormBody body = new FormBody.Builder()
                .add("user_id", useid)
                .add("act", "data")
                .add("type", "regist")
                .build();
        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // The blocking network call runs on the worker thread, not the main thread.
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, body);
                    String brands = JSONObject.parseObject(jsonString).getString("brands");
                    List<ChooseBrandBean.BrandsBean> getdata = new ArrayList<>();
                    getdata = JSONArray.parseArray(brands, ChooseBrandBean.BrandsBean.class);
                    Message message = new Message();
                    message.what = 0;
                    message.obj = getdata;
                    handler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        useid = getIntent().getStringExtra("user_id");
        // The subscriber is registered before any brand choice can be made, so UpBrand events
        // reach onMessageEvent. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // RequestData reads useid, so the extra is read on the line above first.
        RequestData();
    }

    /**
     * ThreadMode.MAIN delivers each event on the main thread. Grid taps and the commit click also
     * use BrandMap on that thread, so the map is never touched by two threads at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpBrand upBrand) {
        String id = upBrand.id;
        String ubid = upBrand.ubid;
        // Keyed by id, so two events with the same id keep only the later ubid.
        BrandMap.put(id, new BrandBean(id, ubid));
    }

 /**
  * A field rather than a local, set on each commit click and read later inside the worker's
  * runnable.
  */
 String phone ;
    @OnClick({R.id.brand_back, R.id.Brand_commit_audit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.brand_back:
                finish();
                break;
            case R.id.Brand_commit_audit:
                // Every registration value comes from the intent that started this screen and is
                // read again on each commit click.
                Intent intent = getIntent();
                file1 = (File) intent.getSerializableExtra("file1");
                file2 = (File) intent.getSerializableExtra("file2");
                file3 = (File) intent.getSerializableExtra("file3");
                file4 = (File) intent.getSerializableExtra("file4");
                file5 = (File) intent.getSerializableExtra("file5");
                final String user_id = intent.getStringExtra("user_id");
                 phone = intent.getStringExtra(HttpUrls.info_phone);
                final String password = intent.getStringExtra(HttpUrls.info_password);
                final String realname = intent.getStringExtra(HttpUrls.info_realname);
                final String shopname = intent.getStringExtra("shopname");
                final String province = intent.getStringExtra("province");
                final String city = intent.getStringExtra("city");
                final String area = intent.getStringExtra("area");
                final String address = intent.getStringExtra(HttpUrls.info_address);
                final String tel = intent.getStringExtra(HttpUrls.info_tel);
                final String info_remark = intent.getStringExtra(HttpUrls.info_remark);
                final String pid = intent.getStringExtra("pid");

                // Builds one {ubid, bid} object per entry in BrandMap. An empty map gives "[]".
                // The string is fixed here, before the dialog opens, so brands added after the
                // click are not sent.
                org.json.JSONArray mJSONArray = new org.json.JSONArray();
                for (String key : BrandMap.keySet()) {
                    mJSONArray.put(BrandMap.get(key).toShopJson());
                }
                final String mJsonString = mJSONArray.toString();
                // The pool is created now, but the request is submitted only when the user presses
                // the positive button.
                final ThreadPool pool = new ThreadPool();
                AlertDialog.Builder dialog =
                        new AlertDialog.Builder(this);
                dialog.setMessage("您确认提交?");
                dialog.setTitle("提示");
                // Confirming dismisses the dialog and sends the request on the pool. Cancelling
                // only dismisses it, and nothing is sent.
                dialog.setPositiveButton("是的",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                                pool.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        FormBody body;
                                        // A user_id of "0" sends phone, password and pid along
                                        // with the shop fields. Any other id, for example "15",
                                        // sends only user_id and the shop fields.
                                        if (user_id.equals("0")) {
                                            body = new FormBody.Builder()
                                                    .add("act", "register")
                                                    .add("phone", phone)
                                                    .add("password", password)
                                                    .add("user_id", user_id)
                                                    .add("realname", realname)
                                                    .add("shopname", shopname)
                                                    .add("province", province)
                                                    .add("city", city)
                                                    .add("area", area)
                                                    .add("address", address)
                                                    .add("tel", tel)
                                                    .add("remark", info_remark)
                                                    .add("pid", pid)
                                                    .add("data", mJsonString + "")
                                                    .build();
                                        } else {
                                            body = new FormBody.Builder()
                                                    .add("act", "register")
                                                    .add("user_id", user_id)
                                                    .add("realname", realname)
                                                    .add("shopname", shopname)
                                                    .add("province", province)
                                                    .add("city", city)
                                                    .add("area", area)
                                                    .add("address", address)
                                                    .add("tel", tel)
                                                    .add("remark", info_remark)
                                                    .add("data", mJsonString + "")
                                                    .build();
                                        }
                                        try {
                                            // The answer is parsed on the worker thread and
                                            // reaches the UI only through handler messages.
                                            String json = Okhttputils.getInstance().Post(NetRequestUrl.Userslanding, body);
                                            Log.e("TC", json);
                                            // The msg field decides the outcome: "fail" posts case
                                            // 2 with info, and "success" posts case 1 with
                                            // data.user_id. Any other value posts nothing, so the
                                            // screen stays open.
                                            String msg = JSONObject.parseObject(json).getString(HttpUrls.Act_msg);
                                            String info = JSONObject.parseObject(json).getString("info");

                                            if (msg.equals("fail")) {
                                                Message message = Message.obtain();
                                                message.obj = info;
                                                message.what = 2;
                                                handler.sendMessage(message);
                                            } else if (msg.equals("success")) {
                                                // This inner user_id hides the intent value; it is
                                                // the server-issued id that the image uploads send.
                                                String user_id = JSONObject.parseObject(json).getJSONObject("data").getString("user_id");

                                                Message message = Message.obtain();
                                                message.what = 1;
                                                message.obj = user_id;
                                                handler.sendMessage(message);
                                            }
                                        } catch (IOException e) {
                                            // On IOException nothing is posted, so the screen
                                            // stays open and shows the network message.
                                            e.printStackTrace();
                                            showNetError();
                                        }
                                    }
                                });
                            }
                        });
                // Cancelling leaves BrandMap and the screen as they were, so the user can commit
                // again.
                dialog.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }
                );
                dialog.create().show();
                break;
        }
    }

    /**
     * Uploads file1 to InforUploadPicture on its own ThreadPool as the multipart field "upfile",
     * with act=zhizhao and uid. If file1 is null, no request is made.
     */
    private void DoUpLoadInfoImg() {
        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("act", "zhizhao");
                // uid is read when the runnable runs, after case 1 has set it.
                params.put("user_id", uid);

                if (file1 != null) {
                    Map<String, File> files = new HashMap<String, File>();
                    files.put("upfile", file1);
                    String response = null;
                    try {
                        response = Okhttputils.postiv(NetRequestUrl.InforUploadPicture, params, files);
                        // The response is only logged, so only a network failure reaches the user.
                        Log.i("ttttt", "sssR" + response);
                    } catch (IOException e) {
                        e.printStackTrace();
                        showNetError();
                    }

                }

            }
        });
    }

    /**
     * Works like DoUpLoadInfoImg, but sends file2 with act=mendian1.
     */
    private void DoUpLoadInfoImg2() {
        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("act", "mendian1");
                params.put("user_id", uid);

                if (file2 != null) {
                    Map<String, File> files = new HashMap<String, File>();
                    files.put("upfile", file2);
                    String response = null;
                    try {
                        response = Okhttputils.postiv(NetRequestUrl.InforUploadPicture, params, files);
                        Log.i("ttttt", "sssR" + response);
                    } catch (IOException e) {
                        e.printStackTrace();
                        showNetError();
                    }

                }

            }
        });
    }

    /**
     * Works like DoUpLoadInfoImg, but sends file3 with act=mendian2.
     */
    private void DoUpLoadInfoImg3() {
        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("act", "mendian2");
                params.put("user_id", uid);

                if (file3 != null) {
                    Map<String, File> files = new HashMap<String, File>();
                    files.put("upfile", file3);
                    String response = null;
                    try {
                        response = Okhttputils.postiv(NetRequestUrl.InforUploadPicture, params, files);
                        Log.i("ttttt", "sssR" + response);
                    } catch (IOException e) {
                        e.printStackTrace();
                        showNetError();
                    }

                }

            }
        });
    }

    /**
     * Works like DoUpLoadInfoImg, but sends file4 with act=idcardback.
     */
    private void DoUpLoadInfoImg4() {
        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("act", "idcardback");
                params.put("user_id", uid);

                if (file4 != null) {
                    Map<String, File> files = new HashMap<String, File>();
                    files.put("upfile", file4);
                    String response = null;
                    try {
                        response = Okhttputils.postiv(NetRequestUrl.InforUploadPicture, params, files);
                        Log.i("ttttt", "sssR" + response);
                    } catch (IOException e) {
                        e.printStackTrace();
                        showNetError();
                    }

                }

            }
        });
    }

    /**
     * Works like DoUpLoadInfoImg, but sends file5 with act=idcardfront.
     */
    private void DoUpLoadInfoImg5() {
        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("act", "idcardfront");
                params.put("user_id", uid);

                if (file5 != null) {
                    Map<String, File> files = new HashMap<String, File>();
                    files.put("upfile", file5);
                    String response = null;
                    try {
                        response = Okhttputils.postiv(NetRequestUrl.InforUploadPicture, params, files);
                        Log.i("ttttt", "sssR" + response);
                    } catch (IOException e) {
                        e.printStackTrace();
                        showNetError();
                    }

                }

            }
        });
    }

    /**
     * Unregisters to match the registration in onCreate, so no UpBrand event is delivered to a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
