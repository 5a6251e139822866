/*
 * Shows one membership card's details and links to its vouchers, benefits and top-up screens.
 * onCreate injects the views and reads user_id and the card id from the intent. initData then
 * posts a getcard request on a background pool and forwards either the raw response or, on an
 * IOException, what 2 to mhandler. On the UI thread, the handler parses the data object, fills the
 * image and text views, and stores shop_id, which the voucher and top-up clicks pass on. onRestart
 * repeats the fetch each time the activity returns from being stopped.
 */
package garneTix.myvipCard;

import Keys.NetRequestUrl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import fragments.StringIsEmpty;

import java.io.IOException;

import garneTix.CommconQueContentActivity;
import garneTix.OkBuyActivity;
import garneTix.TopupBalanceActivity;

import okhttp3.FormBody;

import utils.Okhttputils;

/**
 * 我的会员卡  卡详情页面
 */

public class MyVipContentActivity extends BaseCommActivity {


    @InjectView(com.zhy.autolayout.R.id.title)
    TextView title;
    @InjectView(R.id.back)
    RelativeLayout back;
    @InjectView(R.id.imageViewPass)
    ImageView imageViewPass;
    @InjectView(R.id.vip_name)
    TextView vipName;
    @InjectView(R.id.vip_num)
    TextView vipNum;
    @InjectView(R.id.amount)
    TextView amounTV;
    @InjectView(R.id.pageIndex)
    TextView pageIndex;
    @InjectView(R.id.vip_interestsrl)
    RelativeLayout vipInterestsrl;
    @InjectView(R.id.vip_topuprl)
    RelativeLayout vipTopuprl;
    @InjectView(R.id.vocher_ll)
    LinearLayout vocherLl;
    /**
     * This field first holds the launching intent for reading extras and is then reused as the
     * outgoing intent in onViewClicked. After any click it no longer refers to the launching
     * intent.
     */
    Intent intent;
    /**
     * shop_id stays null until the first successful response is handled, so a voucher or top-up
     * click before then forwards null.
     */
    String useid, id, shop_id;

    @Override
    public int setLayout() {
        return R.layout.my_vip_cardcontent_activity;
    }

    @Override
    public void inItView() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        intent = getIntent();
        useid = intent.getStringExtra("user_id");
        id = intent.getStringExtra("id");
        initData();

    }

    private void initData() {
        ThreadPool pool = new ThreadPool();

        // This request uses the same okBuyCard URL as the card list. act getcard and the card id
        // distinguish it from the list's getmycard call.
        FormBody body = new FormBody.Builder().add("user_id", useid).add("id", id).add("act", "getcard").build();

        pool.submit(new Runnable() {
            @Override
            public void run() {
                String jsonString = null;
                try {
                    jsonString = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, body);

                    // The raw string is sent unparsed, so all JSON handling happens in the handler
                    // on the UI thread.
                    Message message = new Message();
                    message.obj = jsonString;
                    message.what = 1;
                    mhandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    mhandler.sendEmptyMessage(2);
                }

            }
        });

    }

    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String jsonString = (String) msg.obj;
                    // The response must be a JSON object with a data object. getString returns
                    // each field as text, so numeric amount or vouchercount values are displayed
                    // in their string form.
                    JSONObject data = JSONObject.parseObject(jsonString).getJSONObject("data");
                    shop_id  = data.getString("shop_id");
                    String vip_card = data.getString("vip_card");
                    String shopname = data.getString("shopname");
                    String card_num = data.getString("card_num");
                    String amount = data.getString("amount");
                    String vouchercount = data.getString("vouchercount");

                     if(MyVipContentActivity.this!=null){
                         // Glide loads vip_card into imageViewPass asynchronously, tied to this
                         // activity's lifecycle.
                         Glide.with(MyVipContentActivity.this).load(vip_card).into(imageViewPass);
                         title.setText(shopname);
                         vipName.setText(shopname);
                         // "NO." plus the number is set only when StringIsEmpty.isNotEmpty(card_num)
                         // returns true. Otherwise vipNum keeps its previous text.
                         if(StringIsEmpty.isNotEmpty(card_num)){
                            vipNum.setText("NO." + card_num);
                         }
                         amounTV.setText(amount);
                         pageIndex.setText(vouchercount);


                     }


                    break;
                case 2:
                    Toast.makeText(MyVipContentActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @OnClick({R.id.back, R.id.vocher_ll, R.id.vip_interestsrl, R.id.vip_topuprl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.vocher_ll:
                intent = new Intent(MyVipContentActivity.this, OkBuyActivity.class);
                intent.putExtra("user_id", useid);
                intent.putExtra("shopid", shop_id);
                // flag is an int extra, while the other extras are strings, so the receiver has to
                // read it with getIntExtra.
                intent.putExtra("flag",4);
                startActivity(intent);

                break;
            case R.id.vip_interestsrl:
                intent  = new Intent(MyVipContentActivity.this, CommconQueContentActivity.class);
                // A fixed id string is sent, whichever card is being shown.
                intent.putExtra("id","88");
                startActivity(intent);


                break;
            case R.id.vip_topuprl:
                intent = new Intent(MyVipContentActivity.this, TopupBalanceActivity.class);
                // Here the shop id goes under the key shop_id with type "2", while the voucher
                // branch uses the key shopid.
                intent.putExtra("type","2");
                intent.putExtra("shop_id",shop_id);
                startActivity(intent);

                break;
        }
    }
    @Override
    protected void onRestart()
    {
        super.onRestart();
        Log.d(">>On","start");
        // Fetching again here reloads the amount and voucher count after a screen started from
        // onViewClicked is closed. onCreate still needs its own call, because the first launch
        // does not pass through onRestart.
        initData();
    }
}
