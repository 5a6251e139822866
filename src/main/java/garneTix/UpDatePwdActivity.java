/*
 * Lets a signed-in user change their password. On confirm, the two new-password entries are
 * compared and, if equal, a worker thread posts the user id, the old password and the new one to
 * the server as a form. The JSON reply becomes two Handler messages: what 1 carries the status and
 * what 2 carries the text shown as a toast. Status 1 clears the saved user data, opens
 * LoginActivity and exits the process, while a network error shows a retry toast.
 */
package garneTix;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.LoginActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;

import okhttp3.FormBody;

import utils.Okhttputils;

public class UpDatePwdActivity extends BaseCommActivity {
    @InjectView(R.id.updata_pwd_back)
    LinearLayout updataPwdBack;
    @InjectView(R.id.ll)
    RelativeLayout ll;
    @InjectView(R.id.original_password)
    EditText originalPassword;
    @InjectView(R.id.new_password)
    EditText newPassword;
    @InjectView(R.id.confirm_new_password)
    EditText confirmNewPassword;
    @InjectView(R.id.confirm_btn)
    RelativeLayout confirmBtn;
    private String useid;

    @Override
    public int setLayout() {
        return R.layout.updata_pwd;
    }

    @Override
    public void inItView() {
        ButterKnife.inject(this);
        // The user id is read from the private "user" preferences and is an empty string when none
        // is stored.
        SharedPreferences user = getSharedPreferences("user", MODE_PRIVATE);
        useid = user.getString("useid", "");
    }
    private void initData() {
        // compareTo returns 0 only for equal strings, so trimmed inputs such as " abc" and "abc "
        // count as matching.
        if(newPassword.getText().toString().trim().compareTo(
                confirmNewPassword.getText().toString().trim())==0) {
            // In the form, act editpsw selects the operation, psw is the old password and newpsw
            // is the confirmed one, which equals newPassword here.
            FormBody body = new FormBody.Builder()
                    .add("user_id", useid)
                    .add("act", "editpsw")
                    .add("psw", originalPassword.getText().toString().trim())
                    .add("newpsw", confirmNewPassword.getText().toString().trim())
                    .build();
            ThreadPool pool = new ThreadPool();
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Post returns the reply body directly, so the network wait happens on the
                        // pool thread rather than the UI thread.
                        final String jsonString=Okhttputils.getInstance().Post("https://app.heating-shop.example/api/app.php",body);
                        // Both messages go through the same handler in posting order, so the
                        // status is handled before the text is toasted.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int status = JSONObject.parseObject(jsonString).getInteger("status");
                                Message message=new Message();
                                message.what=1;
                                message.obj=status;
                                handler.sendMessage(message);
                            }
                        });

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String msg = JSONObject.parseObject(jsonString).getString("msg");
                                Message message=new Message();
                                message.what=2;
                                message.obj=msg;
                                handler.sendMessage(message);
                            }
                        });

                    } catch (IOException e) {
                        e.printStackTrace();
                        // The handler belongs to the main thread, so this error toast is shown
                        // there even though the message is sent from the worker.
                        handler.obtainMessage(2, "网络异常,请稍后重试").sendToTarget();
                    }
                }
            });
        }else{
            Toast.makeText(UpDatePwdActivity.this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * The handler is created with no Looper argument while the activity is constructed, so it is
     * bound to the main thread's looper.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case  1:
                    int status=(int)msg.obj;
                    if(status==1){
                        SharedPreferences dataBase= getSharedPreferences("user", Context.MODE_PRIVATE);
                        // commit writes synchronously, so the cleared data is on disk before
                        // System.exit below ends the process.
                        dataBase.edit().clear().commit();//clear清空文件信息，commit提交修改
                        Intent intent= new Intent(UpDatePwdActivity.this,LoginActivity.class);
                        startActivity(intent);
                        System.exit(0);//退出系统
                    }
                    break;
                case 2:
                    String msgConetnt=(String)msg.obj;
                    Toast.makeText(UpDatePwdActivity.this, msgConetnt, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    @OnClick({R.id.confirm_btn, R.id.updata_pwd_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.updata_pwd_back:
                // Back only closes this screen and sends no request.
                finish();
                break;
            case R.id.confirm_btn:
                initData();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key does the same and is consumed, while other keys go to the
            // superclass.
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
