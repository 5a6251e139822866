/*
 * Shows a name and phone number fetched from the server and lets the user call that number.
 * onCreate injects the views and starts a worker request with the saved user id; mhandler parses
 * the reply on the main thread and stores the number in phone. A tap on the call icon goes through
 * the generated permission dispatcher. The dispatcher calls need once CALL_PHONE is granted,
 * onshow to explain first, or onpermission or onnerve when the user refuses.
 */
package garneTix;

import Keys.NetRequestUrl;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;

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
public class OneToOneActivity extends BaseCommActivity {

    @InjectView(R.id.one_to_back)
    RelativeLayout oneToBack;
    @InjectView(R.id.Name)
    TextView Name;
    @InjectView(R.id.phone)
    TextView phoneTv;
    @InjectView(R.id.call_phone)
    ImageView callPhone;
    /**
     * Number from the last successful reply. It stays null until then, and need checks it before
     * dialing.
     */
    String phone;
    @Override
    public int setLayout() {
        return R.layout.one_to_one;
    }

    /**
     * Empty, because view injection and the request happen in onCreate instead.
     */
    @Override
    public void inItView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are injected before the request starts, so they are bound by the time mhandler
        // writes to them.
        ButterKnife.inject(this);
        ReauestData();
    }
    private void ReauestData() {
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        final String useidT = sp.getString("useid", "");
        // Sends the stored user id, or an empty string when none is saved, together with act
        // getyewu.
        final FormBody formbody = new FormBody.Builder().add("user_id", useidT).add("act","getyewu")
                .build();
        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String jsonStr = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, formbody);
                    Message message = new Message();
                    message.what = 1;
                    message.obj = jsonStr;
                    mhandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    mhandler.sendEmptyMessage(2);
                }
            }
        });
    }
    private Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    String jsonStr = (String) msg.obj;
                    JSONObject root = JSON.parseObject(jsonStr);
                    // When the parse result is null or has no data object, a failure toast is
                    // shown and the texts stay unchanged.
                    JSONObject object = root == null ? null : root.getJSONObject("data");
                    if (object == null) {
                        AppToast.makeShortToast(OneToOneActivity.this, "获取数据失败");
                        break;
                    }
                    String name = object.getString("name");
                    // Kept for need, which blocks dialing with a toast when the number is null or
                    // empty.
                    phone = object.getString("phone");
                    Name.setText(name);
                    phoneTv.setText(phone);
                    break;
                case 2:
                    AppToast.makeShortToast(OneToOneActivity.this, "网络异常,请稍后重试");
                    break;
            }
        }
    };

    @OnClick({R.id.one_to_back, R.id.call_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.one_to_back:
                finish();
                break;
            case R.id.call_phone:
                // Calls the dispatcher instead of need, so the CALL_PHONE check and request happen
                // first.
                OneToOneActivityPermissionsDispatcher.needWithCheck(OneToOneActivity.this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode== KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Runs only once CALL_PHONE is granted. ACTION_CALL starts the call at once; for example,
     * phone "4001234567" becomes the URI tel:4001234567.
     */
    @NeedsPermission(Manifest.permission.CALL_PHONE)
    void need() {
        if (phone == null || phone.isEmpty()) {
            AppToast.makeShortToast(this, "暂无客户经理电话");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can match its request code and call need,
        // onpermission or onnerve.
        OneToOneActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale(Manifest.permission.CALL_PHONE)
    void onshow(PermissionRequest request) {
        showRationaleDialog("使用此功能需要权限", request);
    }

    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    void onpermission() {
        AppToast.makeShortToast(this, "你拒绝了权限，该功能不可用");
    }

    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    void onnerve() {
        AppToast.makeShortToast(this, "不再允许询问该权限，该功能不可用");
    }

    /**
     * The dialog is non-cancelable, so the user must choose. The positive button asks the system
     * again through request.proceed; the negative one ends in onpermission through request.cancel.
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
