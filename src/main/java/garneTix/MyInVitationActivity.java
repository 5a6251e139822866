/*
 * Shows the signed-in user's invitation code, brand name and three images fetched from the server.
 * inItView binds the views, reads the stored user id and starts initData. initData posts a form on
 * a worker thread, then passes each field of the reply's data object to the main-thread handler as
 * a message numbered 1 to 5. The handler writes text or starts Glide loads into the bound views.
 * The back row and the hardware back key both close the screen.
 */
package garneTix;

import Keys.NetRequestUrl;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.ActivityUtilsKeyBord;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;

import okhttp3.FormBody;

import utils.Okhttputils;

//我的邀请码界面
public class MyInVitationActivity extends BaseCommActivity {

    @InjectView(R.id.invitation_back)
    RelativeLayout invitationBack;
    @InjectView(R.id.invitation_iv)
    ImageView invitationIv;
    @InjectView(R.id.invitation_code)
    TextView invitationCode;
    @InjectView(R.id.my_invitationName)
    TextView myInvitationName;
    @InjectView(R.id.my_codeTv)
    TextView myCodeTv;
    @InjectView(R.id.ios_iv)
    ImageView iosIv;
    @InjectView(R.id.android_iv)
    ImageView androidIv;
    /**
     * User id read from the "user" preferences; it is an empty string when none is stored, and
     * that empty value is still sent.
     */
    String useid;

    @Override
    public int setLayout() {
        return R.layout.my_invitation;
    }

    @Override
    public void inItView() {
        // Views must be bound before initData starts, so they are set by the time the handler
        // receives a message.
        ButterKnife.inject(this);
        ActivityUtilsKeyBord.getNavigationBarSize(this);
        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        useid = sharedPreferences.getString("useid", "");
        initData();
    }
    private void initData() {
       // The form sends user_id plus act "yaoqing"; it is final so the worker's Runnable can read
       // it.
       final FormBody build = new FormBody.Builder()
                .add("user_id",useid)
                .add("act","yaoqing")
                .build();
        ThreadPool threadPool = new ThreadPool();
        // The request runs off the main thread because Android does not allow network calls on it.
        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                   // Post blocks this worker thread until the reply arrives; an IOException is
                   // only printed, and no message is sent.
                   final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.Userslanding,build);
                    final JSONObject data = JSONObject.parseObject(jsonString).getJSONObject("data");
                    // A reply without a data object (an error reply) posts nothing, so the screen
                    // keeps what its layout shows.
                    if (data == null) {
                        return;
                    }
                    // Each field is read on the main thread and queued to the handler from there.
                    // The five messages are handled in the order they were queued, 1 to 5.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // getString returns null when the key is absent; the handler checks
                            // for null in cases 2 to 5.
                            String yao_num = data.getString("yao_num");
                            Message message = Message.obtain();
                            // Message numbers pick the view: 1 is invitationCode, 2
                            // myInvitationName, 3 invitationIv, 4 iosIv, 5 androidIv.
                            message.what = 1;
                            message.obj = yao_num;
                            handler.sendMessage(message);
                        }
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String bname = data.getString("bname");
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = bname;
                            handler.sendMessage(message);
                        }
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String erweima = data.getString("erweima");
                            Message message = Message.obtain();
                            message.what = 3;
                            message.obj = erweima;
                            handler.sendMessage(message);
                        }
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String ioserweima = data.getString("ioserweima");
                            Message message = Message.obtain();
                            message.what = 4;
                            message.obj = ioserweima;
                            handler.sendMessage(message);
                        }
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String androiderweima = data.getString("androiderweima");
                            Message message = Message.obtain();
                            message.what = 5;
                            message.obj = androiderweima;
                            handler.sendMessage(message);
                        }
                    });





                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Created as a field during construction on the main thread, so messages are handled there and
     * views can be touched directly. Messages that arrive after the user has left the screen are
     * dropped, since Glide refuses a load for a destroyed activity.
     */
    private Handler handler= new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isFinishing()) {
                return;
            }
            switch (msg.what){
                case 1:
                    String yao_num = (String) msg.obj;
                    // The code follows a fixed label; for example, yao_num "A1B2" is shown as
                    // "我的邀请码: A1B2".
                    invitationCode.setText("我的邀请码: "+yao_num);
                    break;
                case 2:
                    String bname = (String) msg.obj;
                    if (bname!=null) {
                        // A null bname leaves the layout's own text in place.
                        myInvitationName.setText("品牌   "+bname);
                    }
                    break;
                case 3:
                    String erweima = (String) msg.obj;
                    if (erweima!=null) {
                        // The moren placeholder is shown until Glide finishes loading the erweima
                        // value into invitationIv.
                        Glide.with(MyInVitationActivity.this)
                                .load(erweima)
                                .placeholder(R.mipmap.moren)
                                .into(invitationIv);
                    }
                    break;
                case 4:
                    String ioserweima = (String) msg.obj;
                    if (ioserweima!=null) {
                        // Same loading pattern as case 3, with ioserweima going into iosIv.
                        Glide.with(MyInVitationActivity.this)
                                .load(ioserweima)
                                .placeholder(R.mipmap.moren)
                                .into(iosIv);
                    }
                    break;
                case 5:
                    String androiderweima = (String) msg.obj;
                    if (androiderweima!=null) {
                        // Same loading pattern again, with androiderweima going into androidIv.
                        Glide.with(MyInVitationActivity.this)
                                .load(androiderweima)
                                .placeholder(R.mipmap.moren)
                                .into(androidIv);
                    }
                    break;
            }

        }
    };

    @OnClick(R.id.invitation_back)
    public void onViewClicked() {
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, with finish called and true returned, so the superclass never
        // sees it; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;}
        return super.onKeyDown(keyCode, event);
    }
}
