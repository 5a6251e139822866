/*
 * Shows one shop's contact details. onCreate injects the views, makes back finish the screen and
 * calls initData. initData reads userid and shop_id from the intent and posts a form with act
 * getshoptextinfo on a ThreadPool thread. The raw reply goes to mhandler as what 1, and the
 * handler parses the nested shop object and fills the text views on the main thread. A network
 * failure is only printed, so the views keep their layout text.
 */
package shopHome.businessHeZuo;

import Keys.NetRequestUrl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;

import okhttp3.FormBody;

import utils.Okhttputils;

//商家合作
public class BusinessHeZuoActivity extends BaseCommActivity{


    @InjectView(R.id.back)
    RelativeLayout back;
    @InjectView(R.id.company_name)
    TextView companyName;
    @InjectView(R.id.The_contact)
    TextView TheContact;
    @InjectView(R.id.position)
    TextView position;
    @InjectView(R.id.The_phone)
    TextView ThePhone;
    @InjectView(R.id.fax)
    TextView faxTv;
    @InjectView(R.id.address)
    TextView addressTv;
    @InjectView(R.id.company_homepage)
    TextView companyHomepage;


    String useid ;
    String shopid;

    @Override
    public int setLayout() {
        return R.layout.businese_hezuo;
    }

    @Override
    public void inItView() {

    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so the text views are set on the thread that owns them.
     */
    private Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    String jsonString = (String) msg.obj;
                    // Every shown value is read from the nested shop object of the reply.
                    JSONObject shop = JSONObject.parseObject(jsonString).getJSONObject("shop");
                    String shopname = shop.getString("shopname");
                    companyName.setText(shopname);
                    String province = shop.getString("province");
                    String city = shop.getString("city");
                    String dist = shop.getString("dist");
                    String address = shop.getString("address");
                    // Province, city, district and street are joined with no separator between
                    // them.
                    addressTv.setText(province+city+dist+address);
                     String contacts = shop.getString("contacts");
                     TheContact.setText(contacts);
                     String resign = shop.getString("resign");
                     position.setText(resign);
                    String mobile = shop.getString("mobile");
                    ThePhone.setText(mobile);
                    String fax = shop.getString("fax");
                    faxTv.setText(fax);
                    String webindex = shop.getString("webindex");
                    companyHomepage.setText(webindex);
                    break;



            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before back is used below, since back is null until then.
        ButterKnife.inject(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initData();

    }



    private void initData() {
        final Intent intent = getIntent();
         useid = intent.getStringExtra("userid");
        shopid = intent.getStringExtra("shop_id");
        ThreadPool pool = new ThreadPool();

        // The body is built on the calling thread before the task is submitted, so the ids are
        // read from the intent once, up front.
        final FormBody body = new FormBody.Builder()
                .add("user_id", useid)
                .add("shop_id",shopid)
                .add("act", "getshoptextinfo")
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Post blocks this pool thread. The reply is passed on unparsed, so all JSON
                    // parsing happens in the handler.
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, body);
                    Message message = new Message();
                    message.what = 1;
                    message.obj = jsonString;
                    mhandler.sendMessage(message);
                } catch (IOException e) {
                    // On a network error no message is sent, so the handler never runs and nothing
                    // is shown to the user.
                    e.printStackTrace();
                }
            }
        });
    }



}
