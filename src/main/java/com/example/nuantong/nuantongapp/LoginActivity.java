/*
 * Runs the login screen: it checks the entered name and password, posts them as a form on a worker
 * thread, and then routes the user based on the server's reply. The network thread passes the raw
 * reply to the UI thread, which splits it into up to three handler messages (full reply, the msg1
 * text and the code). The handler saves the user's details, then opens the next screen for that
 * code. A timer raises a timeout five seconds after submitting. The isoncl flag blocks new
 * submissions until a reply or timeout re-enables it. When started with flag 1 and a JSON extra, a
 * successful login jumps straight to the content that extra points at.
 */
package com.example.nuantong.nuantongapp;

import Keys.HttpUrls;
import Keys.NetRequestUrl;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import beanUtils.PeoPleCominfo;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import dalmeVia.MiaoKillZoneActivity;
import dalmeVia.OrderingListingActivity;
import dalmeVia.ThirdProduDetailActivity;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import garneTix.CommconQueContentActivity;

import okhttp3.FormBody;

import org.json.JSONException;

import registerUi.AduitIng;
import registerUi.RegisterActivity;
import registerUi.YindaoYeActivity;

import utils.AppToast;

public class LoginActivity extends BaseActivity implements TextWatcher {
    @InjectView(R.id.tVregister)
    TextView tVregister;
    @InjectView(R.id.login_nameOn)
    RelativeLayout loginName;
    @InjectView(R.id.login_pwdOn)
    RelativeLayout loginPwd;
    @InjectView(R.id.login_name)
    EditText login_name;
    @InjectView(R.id.login_pwd)
    EditText login_pwd;
    @InjectView(R.id.Login_btn)
    ImageView login_btn;
    String groupid;
    @InjectView(R.id.delete_phoneIv)
    ImageView deletePhoneIv;
    @InjectView(R.id.delete_pwdIv)
    ImageView deletePwdIv;
    @InjectView(R.id.ForgetPwd_tv)
    TextView ForgetPwdTv;
    /**
     * Gate for the login button: true allows one submission, after which it stays false until the
     * handler sees a non-success code or a timeout.
     */
    private boolean isoncl = true;
    String useid;
    List<PeoPleCominfo.InfoBean>list;
    String code;
    String info;
    Timer timer;
    /**
     * 定义进度条
     */

    private  ProgressDialog progressDialog = null;

    int flag;
    String js;
    String type;
    String id;
    /**
     * Holds the parsed "json" extra; its entry count decides which keys are read into type, id and
     * title.
     */
    static  private org.json.JSONObject jsonT;
    String title;
    @Override
    public int setLayout() {
        return R.layout.login_user;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
        // A flag of 1 marks a launch that carries a "json" target to open after login; any other
        // value, including the default 0, leads to the normal post-login screen.
        flag= getIntent().getIntExtra("flag",0);
//获取全面屏navigationBar高度
        ActivityUtilsKeyBord.getNavigationBarSize(this);
        // 设置context
        _instance=this;
        // Writes "key" = "2" into the shared "user" preferences each time the view is set up;
        // commit writes synchronously.
        SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("key", "2");
        edit.commit();
    }

    @Override
    public void initListener() {
        // Both fields share this activity as their TextWatcher, so typing in either one refreshes
        // both clear icons in onTextChanged.
        login_name.addTextChangedListener(this);
        login_pwd.addTextChangedListener(this);
        //用户名输入框的清除事件
        deletePhoneIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login_name.setText("");
            }
        });
        deletePwdIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login_pwd.setText("");
            }
        });
    }
    @Override
    public void doPre() {

    }

    @Override
    public void doNext() {
       Intent intent=new Intent(this,RegisterActivity.class);
        startActivity(intent);
    }

    /**
     * All three bound views arrive here, so the view id picks the action; the two delete icons get
     * their own listeners in initListener instead.
     */
    @OnClick({R.id.Login_btn,R.id.ForgetPwd_tv,R.id.tVregister})
    public void LoginControll(View view) {
        switch (view.getId()) {
            case R.id.Login_btn:
                if (login_name.getText().toString().trim().isEmpty()) {
                    AppToast.makeShortToast(LoginActivity.this,"请输入登录名");
                } else if (login_pwd.getText().toString().trim().isEmpty()) {
                    AppToast.makeShortToast(LoginActivity.this,"请输入密码");
                } else {
                    //点击一次按钮后禁止再次点击
                   if(isoncl){
                       // Clearing code before each attempt lets the timeout step tell whether a
                       // code arrived for this attempt.
                       code=null;
                       progressDialog = ProgressDialog.show(LoginActivity.this, "请稍等...","获取数据中...", true);
                      //5秒后仍未收到登录结果，则提示登录超时
                       timer=new Timer();
                       // The first run comes after 5000 ms and then repeats every 1000 ms; the
                       // handler cancels the timer on the first tick, so normally only one timeout
                       // message is handled.
                       timer.schedule(new TimerTask() {
                           @Override
                           public void run() {
                               handler.sendEmptyMessage(10);
                           }
                       },5*1000,1000);
                       if (login_name.getText().toString().trim() != null && login_pwd.getText().toString().trim() != null) {
                           // The form is built and posted on the pool thread so the blocking
                           // network call stays off the UI thread; the field text is read there
                           // too.
                           getMyPool().submit(new Runnable() {
                               @Override
                               public void run() {
                                   FormBody formBody = new FormBody.Builder()
                                           .add(HttpUrls.info_phone, login_name.getText().toString().trim())
                                           .add(HttpUrls.info_password, login_pwd.getText().toString().trim())
                                           .add(HttpUrls.Act, HttpUrls.Act_Login)
                                           .build();
                                   try {
                                       // On an IOException nothing is sent to the handler, so only
                                       // the timer tick ends the wait and re-enables the button.
                                       final String respone = getMyOKHttpUtils().Post(NetRequestUrl.Userslanding, formBody);
                                       // The three runOnUiThread posts run in order, so the
                                       // handler receives what 0, then 2 (if msg1 is non-empty),
                                       // then 1; this order makes info set before the code 3
                                       // branch reads it.
                                       runOnUiThread(new Runnable() {
                                           @Override
                                           public void run() {
                                               Message msg=new Message();
                                               msg.what=0;
                                               msg.obj=respone;
                                               handler.sendMessage(msg);
                                           }
                                       });
                                       runOnUiThread(new Runnable() {
                                           @Override
                                           public void run() {
                                               String msg1 = JSONObject.parseObject(respone).getString("msg1");
                                               if(msg1!=null&&!("".equals(msg1))){
                                                   Message message=new Message();
                                                   message.what=2;
                                                   message.obj=msg1;
                                                   handler.sendMessage(message);
                                               }
                                           }
                                       });
                                       runOnUiThread(new Runnable() {
                                           @Override
                                           public void run() {
                                               // This local code shadows the field; the field is
                                               // only updated when the handler processes message 1.
                                               String code = JSONObject.parseObject(respone).getString("code");
                                               Message message=new Message();
                                               message.what=1;
                                               message.obj=code;
                                               handler.sendMessage(message);
                                           }
                                       });

                                   } catch (IOException e) {
                                       e.printStackTrace();
                                   }

                               }
                           });
                       }
                   }
                    // Set after the submit block, so every tap that gets past validation leaves
                    // the button blocked, whether or not it started a request.
                    isoncl=false;
                }
                break;
            case R.id.ForgetPwd_tv:
                Intent intent1 = new Intent(this, ForGetPwdActivity.class);
                startActivity(intent1);
                break;
            case R.id.tVregister:
                next(view);
                break;
        }
    }
    /**
     * Created on the main thread, so its messages are processed there and can touch views and
     * start activities.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage( Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String respone = (String) msg.obj;
                    // Only a reply whose action-message field equals "success" dismisses the
                    // dialog and stores user data here; other replies leave both to message 1 or
                    // the timeout.
                    if (JSONObject.parseObject(respone).get(HttpUrls.Act_msg).toString().compareTo("success") == 0) {
                        progressDialog.dismiss();
                        //把用户id保存
                        JSONObject obj = JSONObject.parseObject(respone).getJSONObject("info");
                        if (obj != null) {
                            useid = obj.getString("user_id");
                            //登陆成功后保存数据
                            groupid = obj.getString("groupid");
                            // For example, a reply with code 1 and an info object saves the typed
                            // name, user_id and groupid, and removes any stored password.
                            int code = JSONObject.parseObject(respone).getInteger("code");
                            if (code == 1) {
                                SharedPreferences mySharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = mySharedPreferences.edit();
                                editor.putString("name", login_name.getText().toString());
                                editor.remove("password");
                                editor.putString("useid", useid);
                                editor.putString("groupid", groupid);
                                editor.commit();
                            }
                        }
                    }
                    break;
                case 1:
                    code=(String) msg.obj;
                    if(code!=null&&!"".equals(code)){
                        boolean isForeground=isRunningForeground(LoginActivity.this);
                        // With code "1" and flag 1 the dialog is not dismissed here; only the
                        // success path of message 0 or the timeout dismisses it.
                        if("1".equals(code)&&flag==1){
                            js=getIntent().getStringExtra("json");
                            if(js!=null&&!"".equals(js)){
                                try {
                                    jsonT=new org.json.JSONObject(js);
                                    // Two entries are read as type and id; three are read as type,
                                    // url (stored in id) and title. For example
                                    // {"type":"1","url":…,"title":…} takes the three-entry path.
                                    if(jsonT.length()==2){
                                        type=jsonT.getString("type");
                                        id=jsonT.getString("id");
                                    }else if(jsonT.length()==3){
                                        type=jsonT.getString("type");
                                        id=jsonT.getString("url");
                                        title=jsonT.getString("title");
                                    }

                                    // Branches are tested in order, so type "0" with id "153" goes
                                    // to MiaoKillZoneActivity before the general type "0" case;
                                    // unlike the others, this branch does not finish the login
                                    // screen.
                                    if(type.equals("0")&& ("153").equals(id)){
                                        Intent i = new Intent(LoginActivity.this, MiaoKillZoneActivity.class);
                                        i.putExtra("BB",isForeground);
                                        i.putExtra("catid",id);
                                        i.putExtra("flag", 2);
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(i);
                                    }else if(type.equals("0")&&!("".equals(id))){
                                        // The city id and name passed here are fixed values, not
                                        // taken from the reply or the extra.
                                        Intent i = new Intent(LoginActivity.this, OrderingListingActivity.class);
                                        i.putExtra("catid", id);
                                        i.putExtra("BB",isForeground);
                                        i.putExtra("cityid", "1504");
                                        i.putExtra("cityname", "河南省");
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(i);
                                        LoginActivity.this.finish();
                                    }else if(type.equals("1")&&!("".equals(id))){
                                        Intent i = new Intent(LoginActivity.this, CommconQueContentReActivity.class);
                                        i.putExtra("url", id);
                                        i.putExtra("title", title);
                                        i.putExtra("BB",isForeground);
                                        i.putExtra("flag", 2);
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(i);
                                        LoginActivity.this.finish();
                                    }else if(type.equals("2")&&!("".equals(id))){
                                        Intent i = new Intent(LoginActivity.this, CommconQueContentActivity.class);
                                        i.putExtra("id",id);
                                        i.putExtra("BB",isForeground);
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(i);
                                        LoginActivity.this.finish();
                                    }else if(type.equals("3")&&!("".equals(id))){
                                        Intent i=new Intent(LoginActivity.this,ThirdProduDetailActivity.class);
                                        // The type "3" branch writes useid again before opening
                                        // the product detail screen.
                                        SharedPreferences mySharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
                                        //实例化SharedPreferences.Editor对象
                                        SharedPreferences.Editor editor = mySharedPreferences.edit();
                                        //用putString的方法保存数据
                                        editor.putString("useid", useid);
                                        //提交当前数据
                                        editor.commit();
                                        i.putExtra("good_id",id);
                                        i.putExtra("BB",isForeground);
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(i);
                                        LoginActivity.this.finish();
                                    }else{
                                        // Fallback for any other type or an empty id: opens
                                        // MainActivity without finishing this screen.
                                        Intent i = new Intent(LoginActivity.this, MainActivity.class);
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(i);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }else if("1".equals(code)){
                            // Normal login success when no jump target was requested: opens
                            // YindaoYeActivity and finishes, so isoncl is not reset.
                            progressDialog.dismiss();
                            Intent intent = new Intent(LoginActivity.this, YindaoYeActivity.class);
                            startActivity(intent);
                            Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                            LoginActivity.this.finish();
                        }else if("2".equals(code)){
                            // Code "2" opens AduitIng and re-enables the button, keeping this
                            // screen in the back stack.
                            progressDialog.dismiss();
                            Intent intent = new Intent(LoginActivity.this, AduitIng.class);
                            startActivity(intent);
                            isoncl=true;
                        }else if("3".equals(code)){
                            progressDialog.dismiss();
                            Intent intent = new Intent(LoginActivity.this, NotPassActivity.class);
                            // NotPassActivity opens only if message 2 already supplied a non-empty
                            // msg1; otherwise the dialog just closes and the button re-enables.
                            if(info!=null&&(!("".equals(info)))){
                                intent.putExtra("info",info);
                                intent.putExtra("flag",1);
                                if(!"".equals(useid)){
                                    intent.putExtra("userid",useid);
                                }
                                startActivity(intent);
                            }
                            isoncl=true;
                        }else{
                            // Any other non-empty code is shown as a wrong name or password.
                            progressDialog.dismiss();
                            Toast.makeText(LoginActivity.this, "登录名或密码错误", Toast.LENGTH_SHORT).show();
                            isoncl=true;
                        }
                    }
                    break;
                case 2:
                    // Stores msg1 for the code "3" branch; message 2 is posted before message 1,
                    // so it is available by then.
                    info=(String)msg.obj;
                    break;
                case 10:
                    // Cancelling on the first tick stops the one-second repeats; a timeout is
                    // reported only if no code has arrived, so a late tick after a reply changes
                    // nothing.
                    timer.cancel();
                    if(code==null){
                        progressDialog.dismiss();
                        AppToast.makeShortToast(LoginActivity.this,"登录超时,请切换网络并重试");
                        isoncl=true;
                    }
                default:
                    break;
            }
        }
    };

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    /**
     * Each change re-evaluates both fields, showing a clear icon only while its field has text;
     * for example, an empty password hides its icon even while the name is being edited.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        //根据EditText输入框内容的的变化，设置清空按钮的显示与隐藏
        if (!TextUtils.isEmpty(login_name.getText().toString())&&!("".equals(login_name.getText().toString()))&&login_name.getText().toString()!=null) {
            deletePhoneIv.setVisibility(View.VISIBLE);
        } else {
            deletePhoneIv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(login_pwd.getText().toString())&&!("".equals(login_pwd.getText().toString()))&&login_pwd.getText().toString()!=null) {
            deletePwdIv.setVisibility(View.VISIBLE);
        } else {
            deletePwdIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * 判断程序是否在前台运行
     */

    private boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Reads the top activity of the most recent task only; the result is true when that
        // activity belongs to this app's package, and is passed on as the "BB" extra.
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        String currentPackageName = cn.getPackageName();
        if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals("com.example.nuantong.nuantongapp")) {
            return true;
        }
        return false;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only when it still points at this instance, so a newer LoginActivity that has
        // already replaced it keeps its reference.
        if (_instance == this) {
            _instance = null;
        }
    }

    /**
     * 获取上下文
     */
    public static  LoginActivity _instance = null;
}
