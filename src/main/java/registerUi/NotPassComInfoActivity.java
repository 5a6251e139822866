package registerUi;

import Keys.NetRequestUrl;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;

import garneTix.openShop.OpenShopActivity;

import okhttp3.FormBody;

import utils.Okhttputils;

/**
 * The company form of CompanyInfoActivity for an existing account whose data must be handed in
 * again (extras "userid" and "flag"). It is filled in from user.php act=data, with the photos on
 * file shown; photos taken again replace them. "Next" passes the account id as "user_id" with the
 * form and the new photos: flag 10 and 11 (opening a shop) go on to OpenShopActivity, every other
 * flag to ChooseBrandActivity, which resubmits the registration. Those screens and the payment
 * callback finish this one through {@link #intance}.
 */
public class NotPassComInfoActivity extends CompanyInfoActivity {
    public static NotPassComInfoActivity intance = null;
    String userid;
    int flag;

    /**
     * what 1: obj is the reply of user.php act=data.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                fill((String) msg.obj);
            }
        }
    };

    @Override
    public void inItView() {
        super.inItView();
        userid = getIntent().getStringExtra("userid");
        if (userid == null) {
            userid = "";
        }
        flag = getIntent().getIntExtra("flag", 0);
        title.setText("重新提交公司信息");
        initData();
    }

    @Override
    protected void keepInstance() {
        intance = this;
    }

    private void initData() {
        final FormBody body = new FormBody.Builder()
                .add("user_id", userid)
                .add("act", "data")
                .add("type", "regist")
                .build();
        new ThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, body);
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = json;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Puts the stored "user" fields into the form and loads the "userprice" image urls into the
     * photo views (file1..file5 order: zhizhao, mendian1, mendian2, idcardback, idcardfront).
     */
    private void fill(String json) {
        JSONObject object;
        try {
            object = JSONObject.parseObject(json);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        if (object == null) {
            return;
        }
        JSONObject user = object.getJSONObject("user");
        if (user != null) {
            realnameEt.setText(user.getString("realname"));
            shopnameEt.setText(user.getString("shopname"));
            provinceEt.setText(user.getString("province"));
            cityEt.setText(user.getString("city"));
            areaEt.setText(user.getString("area"));
            addressEt.setText(user.getString("address"));
            telEt.setText(user.getString("tel"));
        }
        JSONObject userprice = object.getJSONObject("userprice");
        if (userprice != null) {
            String[] keys = {"zhizhao", "mendian1", "mendian2", "idcardback", "idcardfront"};
            for (int i = 0; i < keys.length; i++) {
                String url = userprice.getString(keys[i]);
                if (url != null && !"".equals(url) && files[i] == null) {
                    Glide.with(this).load(url).into(photoViews[i]);
                }
            }
        }
    }

    @Override
    protected Intent nextIntent() {
        Intent intent;
        if (flag == 10 || flag == 11) {
            intent = new Intent(this, OpenShopActivity.class);
        } else {
            intent = new Intent(this, ChooseBrandActivity.class);
        }
        intent.putExtra("user_id", userid);
        return intent;
    }
}
