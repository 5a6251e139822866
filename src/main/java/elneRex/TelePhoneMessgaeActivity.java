/*
 * Lists the customer phone numbers returned for the logged-in user and dials one when it is
 * tapped. The user id is read from the "user" SharedPreferences and posted on a ThreadPool worker.
 * The parsed rows come back through handler, which replaces the list and the adapter. A tap stores
 * the number in phone and goes through TelePhoneMessgaeActivityPermissionsDispatcher. The
 * dispatcher calls callPhone once CALL_PHONE is granted, or it leads to the rationale dialog or to
 * the denial and never-ask toasts.
 */
package elneRex;

import Keys.NetRequestUrl;

import adapter.TelAdapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import beanUtils.TelBean;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import fragments.StringIsEmpty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import utils.AppToast;
import utils.Okhttputils;

/**
 * 客户电话，获取客户号码
 */
@RuntimePermissions
public class TelePhoneMessgaeActivity extends BaseCommActivity implements View.OnClickListener {

    private RelativeLayout tel_back;
    /**
     * Package-private so the generated ViewInjector can set it; it stays null until
     * ButterKnife.inject runs.
     */
    @InjectView(R.id.telephone_listview)
    ListView telephoneListview;
    private String useidT;
    private List<TelBean.DataBean> list = new ArrayList<>();
    private TelAdapter adapter;
    /**
     * Created on the main thread together with the activity. For what 1 it replaces list with the
     * parsed rows and sets a new adapter; other what values are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    list = (List<TelBean.DataBean>) msg.obj;
                    adapter = new TelAdapter(list, TelePhoneMessgaeActivity.this);
                    telephoneListview.setAdapter(adapter);
                    break;
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.telephone_ui;
    }

    @Override
    public void inItView() {
        // Injection comes first because telephoneListview is used below. initView must come before
        // initData because it sets useidT, which the request sends.
        ButterKnife.inject(this);
        initView();
        initData();
        tel_back.setOnClickListener(this);
        telephoneListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The number is kept in a field because callPhone takes no argument and may run
                // later, after the permission result. A second tap before then overwrites it.
                phone = list.get(i).getTelphone();
                TelePhoneMessgaeActivityPermissionsDispatcher.callPhoneWithCheck(TelePhoneMessgaeActivity.this);
            }
        });
    }

    private void initData() {
        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {

                // Only user_id is posted. useidT is the saved useid, or an empty string when none
                // is stored.
                FormBody body = new FormBody.Builder()
                        .add("user_id", useidT)
                        .build();
                try {
                    // On an IOException the user sees a toast and the list keeps its previous
                    // contents; on success the parsing and the handler message happen on the UI
                    // thread.
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.Telephone, body);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String data = JSONObject.parseObject(jsonString).getString("data");
                            List<TelBean.DataBean> datas = new ArrayList<TelBean.DataBean>();
                            datas = JSONArray.parseArray(data, TelBean.DataBean.class);
                            // Message.obtain takes a message from the pool instead of allocating a
                            // new one.
                            Message message = Message.obtain();
                            message.obj = datas;
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppToast.makeShortToast(TelePhoneMessgaeActivity.this, "获取电话列表失败，请检查网络后重试");
                        }
                    });
                }
            }
        });

    }

    private void initView() {
        Map<String, String> params = new HashMap<>();
        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
        params.put("useid", preferences.getString("useid", ""));
        Log.i("TAG", "useid=" + preferences.getString("useid", ""));
        useidT = preferences.getString("useid", "");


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


    String phone;

    /**
     * Called by the dispatcher only after CALL_PHONE is granted. An empty phone places no call.
     * ACTION_CALL dials directly, without stopping in the dialer.
     */
    @NeedsPermission("android.permission.CALL_PHONE")
    void callPhone() {
        if (StringIsEmpty.isNotEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can match request code 2 and call callPhone,
        // peermissPhone or neverPhone.
        TelePhoneMessgaeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
    /**
     * Runs when the system says a rationale is due; the dialog's buttons decide whether request
     * proceeds or is cancelled.
     */
    @OnShowRationale("android.permission.CALL_PHONE")
    void onshowPhone(PermissionRequest request) {
        showRationaleDialog("使用此功能需要权限", request);
    }

    /**
     * Reached when the user refuses while a rationale would still be shown, when the rationale
     * dialog is cancelled, or on target SDK below 23 without the permission.
     */
    @OnPermissionDenied("android.permission.CALL_PHONE")
    void peermissPhone() {
        AppToast.makeShortToast(this, "你拒绝了权限，该功能不可用");
    }
    /**
     * Reached when a refusal comes with no rationale left to show, which the dispatcher reads as
     * never ask again.
     */
    @OnNeverAskAgain("android.permission.CALL_PHONE")
    void neverPhone() {
        AppToast.makeShortToast(this, "不再允许询问该权限，该功能不可用");
    }

    /**
     * The dialog cannot be dismissed with back or an outside tap, so the user has to pick a
     * button, and that button calls request.proceed or request.cancel.
     */
    private void showRationaleDialog(String message, final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.cancel();
                    }
                }).setCancelable(false)
                .setMessage(message)
                .show();
    }
}
