/*
 * Shows a splash advertisement and then routes the user. inItView starts a background fetch of the
 * ad image address, which a main-thread handler loads into the image view, and checks the stored
 * credentials: with both name and password empty it goes straight to login, otherwise a
 * three-second countdown runs, then stores the user id in the application and opens MainActivity.
 * Tapping skip ends the countdown at once, and _instance exposes the live screen statically until
 * it is destroyed.
 */
package registerUi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseApplication;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.LoginActivity;
import com.example.nuantong.nuantongapp.MainActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import utils.Okhttputils;

/**
 * 广告引导页
 */
public class YindaoYeActivity extends BaseCommActivity {
    @InjectView(R.id.start_page)
    ImageView startPage;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.skip_ll)
    LinearLayout skipLl;
    public static YindaoYeActivity _instance = null;
    MyCountTimer countTimer;
    String useid;

    @Override
    public int setLayout() {

        return R.layout.yindaoye;
    }

    @Override
    public void inItView() {
        ButterKnife.inject(this);
        // onDestroy clears _instance only if it still points at this screen, so a newer instance
        // is not wiped.
        _instance = this;
        initData();
        Map<String, String> params = new HashMap<>();
        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
        params.put("name", preferences.getString("name", ""));
        params.put("password", preferences.getString("password", ""));
        params.put("useid", preferences.getString("useid", ""));
        //赋值给全局useid
        useid = preferences.getString("useid", "");
        //如果用户名密码为空，跳转到登陆页面
        if (preferences.getString("name", "").equals("") && preferences.getString("password", "").equals("")) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            //如果用户已经登陆，跳转到主页
            countTimer = new MyCountTimer(3000, 1000);
            countTimer.start();
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String img = (String) msg.obj;
                    // A null img leaves the image view as it is.
                    if (img != null) {
                        Picasso.with(YindaoYeActivity.this.getApplicationContext()).load(img).into(startPage);
                        startPage.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                    break;
            }
        }
    };

    /**
     * 获取到推广的图片地址
     */
    private void initData() {
        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final String url = "http://app.shop.example/api/app.php?act=tuiguang";
                    String json = Okhttputils.getInstance().run(url);
                    // The response must hold a data object; its img value is passed to the handler
                    // even when null.
                    String img = JSONObject.parseObject(json).getJSONObject("data").getString("img");
                    Message message = Message.obtain();
                    message.obj = img;
                    message.what = 1;
                    handler.sendMessage(message);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @OnClick(R.id.skip_ll)
    public void onViewClicked() {
        //点击跳过
        countTimer.onFinish();
        countTimer.cancel();
    }

    class MyCountTimer extends CountDownTimer {
        public MyCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //显示剩余秒数
            tvTime.setEnabled(false);
            // Alpha 0 makes the countdown text's background fully transparent.
            tvTime.setBackgroundColor(Color.argb(0, 0, 0, 0));
            tvTime.setText("" + millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            //把用户id赋值给全局使用
            BaseApplication app = (BaseApplication) getApplicationContext();
            app.setUseidt(useid);
            Intent intent = new Intent(YindaoYeActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps a running countdown from opening MainActivity after this screen is
        // gone.
        if (countTimer != null) {
            countTimer.cancel();
        }
        if (_instance == this) {
            _instance = null;
        }
        super.onDestroy();
    }
}
