/*
 * Shows a list of phone entries fetched from a server for the stored user id, and dials the entry
 * the user taps. Setup reads the user id from shared preferences, then a pooled background task
 * posts it and gets back JSON. The JSON is parsed on the UI thread and passed as a message to a
 * handler, which replaces the list and builds the adapter. Call permission is requested on resume
 * and again on a tap if it is still missing.
 */
package garneTix;

import adapter.TelAdapter;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import beanUtils.TelBean;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.ActivityUtilsKeyBord;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import utils.Okhttputils;

public class TelePhoneMyActivity extends BaseCommActivity implements View.OnClickListener {
    /**
     * Filled by the generated injector during ButterKnife.inject, so it is null before that call.
     */
    @InjectView(R.id.telephone_listview)
    ListView telephoneListview;
    private RelativeLayout tel_back;
    /**
     * Sent as the user_id form field; it is an empty string when no id has been stored.
     */
    private String useidT;

    /**
     * The handler replaces this list with the one it gives the adapter, so click positions index
     * the same data that is on screen.
     */
    private List<TelBean.DataBean> list = new ArrayList<>();
    private TelAdapter adapter;
    public static final int REQUEST_CODE_CALL_PHONE = 123;
    public static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 125;
    /**
     * Returning from a permission dialog runs onResume again, so these flags limit each request to
     * once per activity instance and stop repeated prompts.
     */
    private boolean callPermissionAsked;
    private boolean storagePermissionAsked;

    @Override
    public int setLayout() {
        return R.layout.telephone_ui;
    }

    @Override
    public void inItView() {
        // 注入（初始化）　Ｂｕｔｔｅｒｋｎｉｆｅ
        ButterKnife.inject(this);
        ActivityUtilsKeyBord.getNavigationBarSize(this);
        initView();
        initData();
        tel_back.setOnClickListener(this);//tel返回的点击事件
        telephoneListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String telphone = list.get(i).getTelphone();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + telphone));
                // Without the permission, the tap only requests it and returns, so no call is
                // placed for this tap.
                if (ContextCompat.checkSelfPermission(TelePhoneMyActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(TelePhoneMyActivity.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_CALL_PHONE);
                    return;
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runtime permissions exist only from API 23; older versions get them at install, so
        // nothing is requested there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                if (!callPermissionAsked) {
                    callPermissionAsked = true;
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_CALL_PHONE);
                }
            } else {
                // Storage is checked only once call permission is granted, so each resume shows at
                // most one dialog.
                int checkWriteExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (!storagePermissionAsked && checkWriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                    storagePermissionAsked = true;
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
                }
            }
        }
    }

    private void initData() {
        ThreadPool threadPool = new ThreadPool();
        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                RequestBody body = new FormBody.Builder()
                        .add("user_id", useidT)
                        .build();
                try {
                    // A blocking POST kept off the main thread; on IOException nothing is posted
                    // to the UI, and the list stays empty.
                    final String jsonString = Okhttputils.getInstance().Post("http://api.example/api/hotphonelist.php", body);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject telobject = JSONObject.parseObject(jsonString);
                            String data = telobject.getString("data");
                            List<TelBean.DataBean> databean = new ArrayList<>();
                            // Turns the "data" JSON array into DataBean objects, replacing the
                            // empty list made above.
                            databean = JSONArray.parseArray(data, TelBean.DataBean.class);
                            Message message = Message.obtain();
                            message.obj = databean;
                            // 1 is the only code handleMessage acts on; any other value is
                            // ignored.
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    // Fills the list view with the loaded phone entries
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler is built with the activity on the main thread, so this runs there and
            // may touch views.
            switch (msg.what) {
                case 1: {
                    list = (List<TelBean.DataBean>) msg.obj;
                    adapter = new TelAdapter(list, TelePhoneMyActivity.this);
                    telephoneListview.setAdapter(adapter);
                }
                break;
            }

        }
    };

    private void initView() {
        Map<String, String> map = new HashMap<String, String>();
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        String useid = sp.getString("useid", "");
        map.put("useid", useid);
        // Defaults to an empty string, so with no stored id the request still goes out with an
        // empty user_id.
        useidT = sp.getString("useid", "");
        tel_back = (RelativeLayout) findViewById(R.id.tel_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tel_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity at once and returns true, so the event is consumed
        // and not passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
