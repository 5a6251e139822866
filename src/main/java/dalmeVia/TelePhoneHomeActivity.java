/*
 * Shows a list of phone numbers fetched for the stored user and calls the one tapped. inItView
 * wires the views, starts the request and sets the row listener. The response goes from a pool
 * thread to the UI thread, where its "data" array is parsed and handed to the handler, which
 * replaces list and installs a new TelAdapter. A tap stores the number in phone and goes through
 * the generated permission dispatcher, which ends in showPermission once CALL_PHONE is granted.
 * Back, by button or key, closes the screen only when the launching intent carries flag 1.
 */
package dalmeVia;

import Keys.NetRequestUrl;

import adapter.TelAdapter;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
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
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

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

@RuntimePermissions
public class TelePhoneHomeActivity extends BaseCommActivity implements View.OnClickListener{



    /**
     * Replaced with a new instance on each successful load rather than updated.
     */
    private TelAdapter adapter;

    /**
     * Starts empty and is swapped for the parsed list by the handler; the row listener reads
     * whichever list is current, so positions match the adapter built from it.
     */
    private List<TelBean.DataBean> list=new ArrayList<>();
    @InjectView(R.id.telephone_listview)
    ListView telephoneListview;
    private RelativeLayout tel_back;
    /**
     * Set in initView; it must be set before initData's request body is built.
     */
    private String useidT;
    private static final int CALL_PHONE_REQUEST_CODE=1;

    /**
     * Carries the tapped number across the asynchronous permission request, since showPermission
     * may run only after the user answers the system dialog.
     */
    String phone;



    @Override
    public int setLayout() {
        return R.layout.telephone_ui;
    }

    @Override
    public void inItView() {
        // Injection has to come first, because the item listener below uses telephoneListview.
        ButterKnife.inject(this);
        // initView runs before initData because the request reads useidT, and before the click
        // wiring because it finds tel_back.
        initView();
        initData();
        tel_back.setOnClickListener(this);

        //listview的item的监听事件
        telephoneListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                phone=list.get(i).getTelphone();
                // If the permission is already granted the call starts at once; otherwise a
                // rationale dialog or the system request comes first and the call waits for the
                // answer.
                TelePhoneHomeActivityPermissionsDispatcher.showPermissionWithCheck(TelePhoneHomeActivity.this);
            }
        });
    }

    private void initData() {
        ThreadPool pool=new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                // When no "useid" is stored, useidT is an empty string and is sent as is.
                FormBody body=new FormBody.Builder().add("user_id",useidT).build();
                try {
                    // A blocking network call, which is why it runs on a pool thread rather than
                    // the UI thread.
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.Telephone, body);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing runs on the UI thread; the message then passes through the
                            // handler, which runs on the main thread because it was created there
                            // without an explicit Looper.
                            String data = JSONObject.parseObject(jsonString).getString("data");
                            List<TelBean.DataBean> datas = new ArrayList<>();
                            datas = JSONArray.parseArray(data, TelBean.DataBean.class);
                            Message message = Message.obtain();
                            message.obj = datas;
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    });

                } catch (IOException e) {
                    // On failure the list stays as it was and only a toast is shown.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppToast.makeShortToast(TelePhoneHomeActivity.this,"网络请求失败");
                        }
                    });
                }
            }
        });

    }

    /**
     * Handles only what 1; any other message code is ignored.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // The field is replaced before the adapter is built, so the row listener
                    // indexes the same list the adapter shows.
                    list= (List<TelBean.DataBean>) msg.obj;
                    adapter=new TelAdapter(list,TelePhoneHomeActivity.this);
                    telephoneListview.setAdapter(adapter);
                    break;
            }

        }
    };

    private void initView() {
        Map<String,String> map=new HashMap<>();
        // Reads the user id from the private "user" preferences; a missing key gives an empty
        // string.
        SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        map.put("useid",preferences.getString("useid",""));//用户：信息中获取
        useidT=preferences.getString("useid","");
        tel_back= (RelativeLayout) findViewById(R.id.tel_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tel_back:
                // Without a flag extra the default 0 applies and the button does nothing.
                int flag = getIntent().getIntExtra("flag", 0);
                if(flag==1){
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the back key consumes it even when flag isn't 1, so the default back
        // handling never runs and the screen stays open.
        boolean result = true;
        if(keyCode==KeyEvent.KEYCODE_BACK){
            int flag = getIntent().getIntExtra("flag", 0);
            if(flag==1){
               finish();
            }
        }else{
            result = super.onKeyDown(keyCode,event);
        }

        return result;
    }

    @NeedsPermission(Manifest.permission.CALL_PHONE)
    void showPermission() {
        Intent intent=new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:"+phone));//直接拨打电话。用ACTION_DIAL为跳到拨打电话页面
        startActivityForResult(intent,CALL_PHONE_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        TelePhoneHomeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale(Manifest.permission.CALL_PHONE)
    void open(PermissionRequest request) {
        //解释权限使用原因
        showRationaleDialog("使用此功能需要拨打电话权限",request);
    }

    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    void permissionDenied() {
        //拒绝授予权限时调用
        AppToast.makeShortToast(this,"拒绝拨号权限");
    }

    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    void nevnerPermission() {
        //用户选择不再询问时调用
        AppToast.makeShortToast(this,"已拒绝拨号权限,该功能不可再用");

    }

    /**
     * The dialog can't be cancelled, so it closes only through a button and the request always
     * gets proceed or cancel: proceed asks the system again, while cancel reports denial through
     * permissionDenied.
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
                })
                .setCancelable(false)
                .setMessage(message)
                .show();
    }



}
