/*
 * Shows a shop's card image, counts and explanations for one user and lets that user apply.
 * onCreate binds views, reads the user and shop ids from the Intent and submits a getshopvip
 * request. Its reply reaches mhandler as message 1, which fills the views and stores vip_status. A
 * tap on the apply text picks a toast or a postvip request from vip_status and flag. That
 * request's reply comes back as message 2 (dialog, flag 1) or message 3 (server message toasted).
 */
package shopHome.memberCenter;

import Keys.NetRequestUrl;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import okhttp3.FormBody;

import utils.AppToast;
import utils.Okhttputils;

public class TheMembercenterActivity extends BaseCommActivity {

    @InjectView(R.id.back)
    RelativeLayout back;
    @InjectView(R.id.imageView)
    ImageView imageView;
    @InjectView(R.id.imageViewPass)
    ImageView imageViewPass;
    @InjectView(R.id.apply_membership)
    TextView applyMembership;
    @InjectView(R.id.Vip_instructions)
    TextView VipInstructions;
    @InjectView(R.id.Vip_instructionsnum)
    TextView VipInstructionsnum;
    @InjectView(R.id.Ordinary_instructions)
    TextView OrdinaryInstructions;
    @InjectView(R.id.Ordinary_goodsnum)
    TextView OrdinaryGoodsnum;


    /**
     * Sent as user_id in both requests, read once from the Intent extra userid.
     */
    String useid;
    @InjectView(R.id.desc_tv)
    TextView descTv;
    @InjectView(R.id.vip_name)
    TextView vipName;
    @InjectView(R.id.vip_num)
    TextView vipNum;
    String shopid;
    /**
     * Set from each getshopvip reply: 1 already applied, 2 under review, 3 rejected, 0 may apply.
     * Any other value makes an apply tap do nothing.
     */
    int vip_status;
    private Dialog dialog;
    /**
     * Starts at 0, becomes 2 after the rejection toast and 1 after an accepted application;
     * nothing resets it while the screen lives.
     */
    int flag=0;
    @Override
    public int setLayout() {
        return R.layout.shopindex_member_center;
    }

    @Override
    public void inItView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData starts, because the reply handler writes to them.
        ButterKnife.inject(this);

        useid = getIntent().getStringExtra("userid");
        shopid = getIntent().getStringExtra("shopid");
        initData();
    }

    private void initData() {
        ThreadPool pool = new ThreadPool();
        final FormBody  body = new FormBody.Builder()
                .add("user_id", useid)
                .add("shop_id",shopid)
                .add("act","getshopvip")
                .build();
        // The POST runs off the main thread; its raw reply goes to mhandler as what 1, so parsing
        // and view updates happen on the main thread.
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, body);
                    Message message = new Message();
                    message.obj = jsonString;
                    message.what = 1;
                    mhandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


        });
    }

    @OnClick({R.id.back, R.id.apply_membership, R.id.Vip_instructions, R.id.Ordinary_instructions})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // The branches are tried in order. With vip_status 3 the first tap only shows the
            // toast and sets flag 2, so the next tap sends the re-application.
            case R.id.apply_membership://申请vip
                if(vip_status==1){
                    AppToast.makeShortToast(this,"该店铺会员你已申请");
                }else if(vip_status==2){
                    AppToast.makeShortToast(this,"审核中");
                }else if(vip_status==3&&flag==0){
                    AppToast.makeShortToast(this,"审核未通过，你需再次申请");
                    flag=2;
                } else if(vip_status==0&&flag==0){
                    ThreadPool pool = new ThreadPool();
                    final FormBody body = new FormBody.Builder()
                            .add("user_id",useid).add("shop_id",shopid).add("act","postvip").build();
                    pool.submit(new Runnable() {

                        @Override
                        public void run() {

                            try {
                                String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, body);
                                String  msg= JSONObject.parseObject(jsonString).getString("msg");
                                int status = JSONObject.parseObject(jsonString).getInteger("status");
                                // A status of 1 means accepted and becomes what 2 (dialog);
                                // anything else sends the server's msg as what 3 to be toasted.
                                if(status==1){
                                    mhandler.sendEmptyMessage(2);
                                }else {
                                    Message message=new Message();
                                    message.what=3;
                                    message.obj=msg;
                                    mhandler.sendMessage(message);

                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }else if(vip_status==0&&flag==1){
                    AppToast.makeShortToast(this,"您已申请,无需再次申请");
                }else if(vip_status==3&&flag==2){
                    ThreadPool pool = new ThreadPool();
                    final FormBody body = new FormBody.Builder()
                            .add("user_id",useid).add("shop_id",shopid).add("act","postvip").build();
                    pool.submit(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, body);
                                int status = JSONObject.parseObject(jsonString).getInteger("status");
                                String  msg= JSONObject.parseObject(jsonString).getString("msg");
                                if(status==1){
                                    mhandler.sendEmptyMessage(2);
                                }else {
                                    Message message=new Message();
                                    message.what=3;
                                    message.obj=msg;
                                    mhandler.sendMessage(message);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                break;
            case R.id.Vip_instructions:


                break;
            case R.id.Ordinary_instructions:
                break;
        }
    }

    /**
     * Built on the main thread with the default constructor, so it runs on the main looper and
     * handleMessage may touch views. Codes: 1 getshopvip reply, 2 application accepted, 3
     * application refused with a message.
     */
    private Handler mhandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                     String jsonString= (String) msg.obj;

                     // The reply is parsed again for each field read; vip_status is the only value
                     // kept for the apply logic.
                     vip_status = JSONObject.parseObject(jsonString).getInteger("vip_status");
                    String shop_name = JSONObject.parseObject(jsonString).getString("shop_name");


                    // Empty names or card numbers leave the layout's text in place; a card number
                    // such as 0012 shows as NO.0012.
                    if(StringIsEmpty.isNotEmpty(shop_name)){
                        vipName.setText(shop_name);
                    }
                    String    vip_card = JSONObject.parseObject(jsonString).getString("vip_card");
                    String   cardnum = JSONObject.parseObject(jsonString).getString("cardnum");
                    if(StringIsEmpty.isNotEmpty(cardnum)){
                        vipNum.setText("NO."+cardnum);
                    }

                    String special = JSONObject.parseObject(jsonString).getString("special");
                    String putong = JSONObject.parseObject(jsonString).getString("putong");
                    String vipsm = JSONObject.parseObject(jsonString).getString("vipexplain");
                    String  ptsm = JSONObject.parseObject(jsonString).getString("ordinaryexplain");
                    VipInstructions.setText(vipsm);
                    OrdinaryInstructions.setText(ptsm);
                    String desc = JSONObject.parseObject(jsonString).getString("desc");

                    // Status 1 puts the card in imageViewPass and hides the apply text, INVISIBLE
                    // so it keeps its space. Any other status loads the card into imageView and
                    // shows the apply text. Glide gets the application context, so the load is not
                    // tied to this activity.
                    if (1 == vip_status) {
                        Glide.with(getApplicationContext()).load(vip_card).into(imageViewPass);
                        applyMembership.setVisibility(View.INVISIBLE);
                    } else {
                        applyMembership.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext()).load(vip_card).into(imageView);
                    }
                    // With special 5 this reads VIP商品:5件; both counts are shown as received.
                    VipInstructionsnum.setText("VIP商品:" + special + "件");
                    OrdinaryGoodsnum.setText("普通商品:" + putong + "件");
                    descTv.setText(desc);
                    break;
                case 2:
                    // Set before the dialog, so a second tap cannot send another application while
                    // vip_status is still 0 or 3.
                    flag=1;
                    // A user who has left the screen gets no dialog: its window is gone.
                    if (isFinishing()) {
                        break;
                    }
                    // Inflated without a parent, so the root's layout_ attributes are not applied.
                    RelativeLayout applyDialogView = (RelativeLayout) LayoutInflater.from(TheMembercenterActivity.this).inflate(R.layout.shop_index_vipcent_apply, null);
                    RelativeLayout button = (RelativeLayout) applyDialogView.findViewById(R.id.close_rl);
                    dialog = new AlertDialog.Builder(TheMembercenterActivity.this).create();
                    // show() comes before setContentView: AlertDialog builds its own content when
                    // first shown, which would replace a view set earlier.
                    dialog.show();
                    //将布局设置给Dialog
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setContentView(applyDialogView);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    break;
                case 3:
                    // msg comes from the refused postvip reply and is toasted as the server sent
                    // it.
                    String msgError= (String) msg.obj;
                    AppToast.makeShortToast(TheMembercenterActivity.this,msgError);
                    break;
            }
        }
    };
}
