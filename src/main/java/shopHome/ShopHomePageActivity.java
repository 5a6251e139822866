/*
 * Shows one shop's home screen: a header with logo, name, credit badge and favourite star, four
 * tabbed fragment pages, and buttons that open related shop screens or a customer-service chat.
 * onCreate reads the mobanid, userid and shop_id extras, builds the tab titles and fragments,
 * submits a background request for the shop info, and wires the tabs to the pager. Worker threads
 * never touch views directly; they post to mHandler, whose cases fill the header (1), show
 * favourite toasts (2, 3) or redirect to the reminder screen (4). Selecting or reselecting the
 * all-goods or new-goods tab resets that fragment's filters through its static intance field and
 * reloads it.
 */
package shopHome;

import Keys.NetRequestUrl;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.ActivityUtilsKeyBord;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.zhy.autolayout.AutoLayoutActivity;

import fragments.StringIsEmpty;

import dalmeVia.homeSearchActivity.GlideCircleTransform;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import garneTix.ShopDueToRemindActivity;
import garneTix.allorder.FragmentViewPagerAdapter;

import okhttp3.FormBody;

import shopHome.businessHeZuo.BusinessHeZuoActivity;
import shopHome.classificationGoods.ALLClassifiGoodsActivity;
import shopHome.companyIntrodu.ShopIndexComPanyInfoActivity;
import shopHome.memberCenter.TheMembercenterActivity;

import utils.MyToast;
import utils.Okhttputils;

import view.SystemBarTintManager;

public class ShopHomePageActivity extends AutoLayoutActivity {

    @InjectView(R.id.imageView)
    ImageView imageView;
    @InjectView(R.id.the_letteriv)
    ImageView theLetteriv;
    @InjectView(R.id.shop_name)
    TextView shopName;
    @InjectView(R.id.collect_star)
    CheckBox collectStar;
    @InjectView(R.id.account_back)
    RelativeLayout accountBack;
    @InjectView(R.id.ViewPager)
    ViewPager viewPager;
    @InjectView(R.id.Classification_goods)
    TextView ClassificationGoods;
    @InjectView(R.id.Company_introduction)
    TextView CompanyIntroduction;
    @InjectView(R.id.Business_cooperation)
    TextView BusinessCooperation;
    @InjectView(R.id.member_center)
    TextView memberCenter;
    @InjectView(R.id.search_box)
    ImageView searchBox;
    @InjectView(R.id.customer_serviceiv)
    ImageView customerServiceiv;
    @InjectView(R.id.tab)
    TabLayout tab;
    //传过来的参数
    String mobanId,useid,shopid;

    /**
     * Holds the launching intent at first. onViewClicked and mHandler case 4 then overwrite it for
     * every screen they start.
     */
    Intent intent;
    /**
     * Index-aligned with mFragment. The tab listener relies on position 1 being the all-goods page
     * and position 2 the new-goods page.
     */
    private List<String> mTitle = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();
    /**
     * Created in onCreate after initShopData has been submitted. mHandler case 1 can still use it
     * because that message is handled on the main thread, which only happens after onCreate
     * returns.
     */
    SystemBarTintManager tintManager;
    /**
     * Chat login name and password, set by mHandler case 1 from the shop info reply. They stay
     * null until that reply arrives.
     */
    String hxusername;
    String hxpassword;
    /**
     * Agent the chat session is scheduled to. When it is empty, the service button shows a
     * no-service toast instead of opening the chat.
     */
    String agentUsername;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_index);
        // Must follow setContentView so that the injector finds every id in the inflated layout.
        ButterKnife.inject(this);
        intent= getIntent();
        //获取底部虚拟按键的高度
        ActivityUtilsKeyBord.getNavigationBarSize(this);
        //设置状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        // These three extras feed both the shop-info request and every screen opened from this
        // page.
        mobanId=intent.getStringExtra("mobanid");
        useid= intent.getStringExtra("userid");
        shopid= intent.getStringExtra("shop_id");
        // This must run before the adapter is built below, since the adapter receives these
        // lists.
        initData();
        //进来的时候 请求一下店铺信息
        initShopData();
        /**
         * 设置状态栏的颜色
         */
        tintManager = new SystemBarTintManager(ShopHomePageActivity.this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);

        // The adapter receives the fragments and titles that initData has just filled.
        FragmentViewPagerAdapter adapter=new FragmentViewPagerAdapter(getSupportFragmentManager(),viewPager,mFragment,mTitle);
        viewPager.setAdapter(adapter);
        tab.setupWithViewPager(viewPager);
        tab.setTabsFromPagerAdapter(adapter);
        // The flag extra defaults to 0 when it is absent. Only 1 changes the starting tab.
        int flag=getIntent().getIntExtra("flag", 0);
        // This selection happens before the tab listener below is attached, so opening on the
        // all-goods tab skips the filter reset and reload below.
        if(flag==1){
            tab.getTabAt(1).select();
        }
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabT) {
                // Tabs are matched by identity against getTabAt(1) and getTabAt(2). Tabs 0 and 3
                // trigger nothing.
                if(tabT==tab.getTabAt(1)){

                    // If intance is null, no fields are reset and no request is made.
                    if(AllGoodFragment.intance!=null){
                        AllGoodFragment.intance.screening.setSelected(false);
                        AllGoodFragment.intance.brandTv.setSelected(false);
                        AllGoodFragment.intance.categoryTv.setSelected(false);
                        AllGoodFragment.intance.priceTv.setSelected(false);
                        // The fields go back to 0, price to "0" and pageindex to 1. Both lists are
                        // emptied before RequsetData, so the reload starts from the first page
                        // with nothing left from the previous query.
                        AllGoodFragment.intance.brandid=0;
                        AllGoodFragment.intance.soncatid=0;
                        AllGoodFragment.intance.salesOrderBy=0;
                        AllGoodFragment.intance.price="0";
                        AllGoodFragment.intance.pageindex=1;
                        AllGoodFragment.intance.list.clear();
                        AllGoodFragment.intance.listSon.clear();
                        AllGoodFragment.intance.RequsetData();
                    }
                }else if (tabT==tab.getTabAt(2)){

                    if(NewFragment.intance!=null){
                        NewFragment.intance.screening.setSelected(false);
                        NewFragment.intance.brandTv.setSelected(false);
                        NewFragment.intance.categoryTv.setSelected(false);
                        NewFragment.intance.priceTv.setSelected(false);
                        NewFragment.intance.brandid=0;
                        NewFragment.intance.soncatid=0;
                        NewFragment.intance.salesOrderBy=0;
                        NewFragment.intance.price="0";
                        NewFragment.intance.pageindex=1;
                        // Setting is_new to 1 is the only step that differs from the all-goods
                        // reset.
                        NewFragment.intance.is_new=1;
                        NewFragment.intance.list.clear();
                        NewFragment.intance.listSon.clear();
                        NewFragment.intance.RequsetData();
                    }

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselection repeats the selection reset. It also hides priceLlon and shows priceLl,
            // which onTabSelected leaves alone.
            @Override
            public void onTabReselected(TabLayout.Tab tabT) {

                if(tabT==tab.getTabAt(1)){
                    if(AllGoodFragment.intance!=null){
                        AllGoodFragment.intance.screening.setSelected(false);
                        AllGoodFragment.intance.brandTv.setSelected(false);
                        AllGoodFragment.intance.categoryTv.setSelected(false);
                        AllGoodFragment.intance.priceTv.setSelected(false);
                        AllGoodFragment.intance.priceLlon.setVisibility(View.GONE);
                        AllGoodFragment.intance.priceLl.setVisibility(View.VISIBLE);

                        AllGoodFragment.intance.brandid=0;
                        AllGoodFragment.intance.soncatid=0;
                        AllGoodFragment.intance.salesOrderBy=0;
                        AllGoodFragment.intance.price="0";
                        AllGoodFragment.intance.pageindex=1;
                        AllGoodFragment.intance.list.clear();
                        AllGoodFragment.intance.listSon.clear();
                        AllGoodFragment.intance.RequsetData();
                    }
                }else if (tabT==tab.getTabAt(2)){
                    if(NewFragment.intance!=null){
                        NewFragment.intance.screening.setSelected(false);
                        NewFragment.intance.brandTv.setSelected(false);
                        NewFragment.intance.categoryTv.setSelected(false);
                        NewFragment.intance.priceTv.setSelected(false);
                        NewFragment.intance.priceLlon.setVisibility(View.GONE);
                        NewFragment.intance.priceLl.setVisibility(View.VISIBLE);
                        NewFragment.intance.brandid=0;
                        NewFragment.intance.soncatid=0;
                        NewFragment.intance.salesOrderBy=0;
                        NewFragment.intance.price="0";
                        NewFragment.intance.pageindex=1;
                        NewFragment.intance.is_new=1;
                        NewFragment.intance.list.clear();
                        NewFragment.intance.listSon.clear();
                        NewFragment.intance.RequsetData();
                    }

                }
            }
        });

    }

    /**
     * Posts user_id, shop_id, sgid and act=getshopinfo to NetRequestUrl.okBuyCard on a pool
     * thread. The reply goes to mHandler as what 1 with the whole JSON when status is 1, and
     * otherwise as what 4 with endtime.
     */
    private void initShopData() {
        ThreadPool threadPool=new ThreadPool();
        // The form is built on the calling thread from the fields onCreate has just read, before
        // the worker starts.
        FormBody body=new FormBody.Builder()
                .add("user_id",useid)
                .add("shop_id",shopid)
                .add("sgid",mobanId)
                .add("act","getshopinfo")
                .build();
        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // The post runs on the worker thread. On an IOException the trace is only
                    // printed and no message is sent, so the header keeps its layout defaults.
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, body);
                    String endtime = JSONObject.parseObject(jsonString).getString("endtime");
                    int status = JSONObject.parseObject(jsonString).getInteger("status");
                    Message message=new Message();
                    // Any status other than 1, for example 0, takes the endtime branch and ends in
                    // the redirect of case 4.
                    if(status==1){
                        message.what=1;
                        message.obj=jsonString;
                        mHandler.sendMessage(message);
                    }else{
                       message.what=4;
                       message.obj=endtime;
                       mHandler.sendMessage(message);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Adds four titles and four fragments in the same order, because the adapter pairs them by
     * index.
     */
    private void initData() {
        mTitle.add("首页");
        mTitle.add("全部商品");
        mTitle.add("新品");
        mTitle.add("动态");
        mFragment.add(new HomeFragment());
        mFragment.add(new AllGoodFragment());
        mFragment.add(new NewFragment());
        mFragment.add(new DyFragment());
    }

    /**
     * Created in a field initializer on the main thread, so handleMessage runs there and may
     * change views. Worker threads reach the UI only by sending messages to it.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String jsonString= (String) msg.obj;
                    //环信需要的账号密码
                     hxusername = JSONObject.parseObject(jsonString).getString("hxusername");
                     hxpassword = JSONObject.parseObject(jsonString).getString("hxpassword");
                    // The sgid from the reply goes into a local that shadows the mobanId field.
                    // "0" and "5" turn the status bar dark grey, while "6" and every other value
                    // keep the current tint.
                    String mobanId = JSONObject.parseObject(jsonString).getString("sgid");
                    if ("0".equals(mobanId)) {
                        //系统更改状态栏的颜色
                        tintManager.setStatusBarTintColor(Color.parseColor("#404040"));
                    } else if ("5".equals(mobanId)) {
                        tintManager.setStatusBarTintColor(Color.parseColor("#404040"));
                    } else if ("6".equals(mobanId)) {

                    }
                     agentUsername = JSONObject.parseObject(jsonString).getString("agentUsername");
                    String shopname = JSONObject.parseObject(jsonString).getString("shopname");
                    String logo = JSONObject.parseObject(jsonString).getString("logo");
                    String do_credit = JSONObject.parseObject(jsonString).getString("do_credit");
                    int is_favor = JSONObject.parseObject(jsonString).getInteger("is_favor");
                    shopName.setText(shopname);
                    Glide.with(ShopHomePageActivity.this).load(logo).centerCrop().transform(new GlideCircleTransform(ShopHomePageActivity.this)).into(imageView);
                    // The credit badge is hidden only when do_credit equals "0". Any other value,
                    // null included, shows it.
                    if ("0".equals(do_credit)) {
                        theLetteriv.setVisibility(View.GONE);
                    } else {
                        theLetteriv.setVisibility(View.VISIBLE);
                    }
                    if (is_favor == 1) {
                        collectStar.setChecked(true);
                    } else {
                        collectStar.setChecked(false);
                    }
                    // The listener is attached after setChecked, so setting the initial state from
                    // is_favor sends no favourite request.
                    collectStar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // A checked box sends type 1 and an unchecked box sends type 0. Type
                            // is final so the worker can read it.
                            final int type;
                            if (isChecked) {
                                type = 1;
                            } else {
                                type = 0;
                            }
                            final FormBody form = new FormBody.Builder().add("user_id", useid).add("fav_id", shopid).add("act", "favorite").add("shop", "1").add("type", type + "").build();
                            // self keeps this listener so the error path can detach it, revert the
                            // box and reattach it without the revert sending a new request.
                            final CompoundButton.OnCheckedChangeListener self = this;
                            //开始请求
                            ThreadPool pool = new ThreadPool();
                            pool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // On status 1 the worker sends message 2 or 3 for the
                                        // matching toast. Any other status shows nothing and
                                        // leaves the box as the user set it.
                                        String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.allClasstion, form);
                                        int status = JSONObject.parseObject(jsonString).getInteger("status");
                                        if (status == 1) {
                                            if (type == 1) {
                                                mHandler.sendEmptyMessage(2);
                                            } else if (type == 0) {
                                                mHandler.sendEmptyMessage(3);
                                            }
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        // The revert runs through runOnUiThread because the box is
                                        // a view. With type 1 the box goes back to unchecked, and
                                        // with type 0 back to checked.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                collectStar.setOnCheckedChangeListener(null);
                                                collectStar.setChecked(type != 1);
                                                collectStar.setOnCheckedChangeListener(self);
                                            }
                                        });
                                    }
                                }
                            });

                        }
                    });
                    break;
                // Cases 2 and 3 only show the favourite-added or favourite-removed image toast
                // requested by the favourite worker.
                case 2:
                    MyToast.myTosatCenter(ShopHomePageActivity.this, R.mipmap.shop_indexsuccess_collection, 1500);
                    break;
                case 3:
                    MyToast.myTosatCenter(ShopHomePageActivity.this, R.mipmap.shop_indexcancle_collection, 1500);
                    break;
                // When the shop id equals the user id, the reminder opens with flag "1", otherwise
                // with "0". Both carry endtime and useid. finish() removes this page so that Back
                // does not return to it.
                case 4:
                    String endTime = (String) msg.obj;
                    if(shopid.equals(useid)){
                        intent=new Intent(ShopHomePageActivity.this,ShopDueToRemindActivity.class);
                        intent.putExtra("endtime",endTime);
                        intent.putExtra("useid", useid);
                        intent.putExtra("flag", "1");
                        startActivity(intent);
                        finish();
                    }else {
                        intent=new Intent(ShopHomePageActivity.this,ShopDueToRemindActivity.class);
                        intent.putExtra("flag","0");
                        intent.putExtra("endtime",endTime);
                        intent.putExtra("useid", useid);
                        startActivity(intent);
                        finish();
                    }
                    break;
            }
        }
    };


    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS in the window attributes and reapplies them. onCreate
     * calls it only on API 19 and up.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    /**
     * Handles the seven clickable ids bound by the injector. Every case except back and customer
     * service starts a screen with the user id and the shop id, reusing the intent field.
     */
    @OnClick({R.id.account_back, R.id.search_box,R.id.customer_serviceiv, R.id.Classification_goods, R.id.Company_introduction, R.id.Business_cooperation, R.id.member_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_back:
                finish();
                break;
            case R.id.search_box:
                intent=new Intent(this,ShopindexSearchActivity.class);
                intent.putExtra("userid",useid);
                intent.putExtra("shop_id",shopid);
                startActivity(intent);
                break;
            case R.id.customer_serviceiv:
                // With a previous chat login, the chat opens at once if agentUsername is set.
                // Otherwise login() signs in with the shop-info credentials and opens the chat on
                // success.
                if(ChatClient.getInstance().isLoggedInBefore()){
                    if(StringIsEmpty.isNotEmpty(agentUsername)){
                        // 进入客服会话
                        Intent intent = new IntentBuilder(ShopHomePageActivity.this)
                                .setTitleName(shopName.getText().toString()+"客服中心")
                                .setServiceIMNumber(NetRequestUrl.IMServcer)
                                .setShowUserNick(true)
                                .setScheduleAgent(ContentFactory.createAgentIdentityInfo(agentUsername))
                                .build();
                        startActivity(intent);
                    }else {
                        MyToast.myTosatCenter(ShopHomePageActivity.this, R.mipmap.no_customer_service, 500);
                    }
                }else {
                    login(hxusername, hxpassword);
                }
                break;
            case R.id.Classification_goods:
                intent=new Intent(this,ALLClassifiGoodsActivity.class);
                intent.putExtra("userid", useid);
                intent.putExtra("shop_id",shopid);
                startActivity(intent);
                break;
            case R.id.Company_introduction:
                intent=new Intent(this,ShopIndexComPanyInfoActivity.class);
                intent.putExtra("userid", useid);
                intent.putExtra("shop_id",shopid);
                // Company info is the only target that also receives the chat credentials, the
                // agent and the shop name, so it can start a chat itself.
                intent.putExtra("hxusername",hxusername);
                intent.putExtra("hxpassword",hxpassword);
                intent.putExtra("agentUsername", agentUsername);
                intent.putExtra("shop",shopName.getText().toString());
                startActivity(intent);
                break;
            case R.id.Business_cooperation:
                intent=new Intent(this,BusinessHeZuoActivity.class);
                intent.putExtra("userid",useid);
                intent.putExtra("shop_id", shopid);
                startActivity(intent);
                break;
            case R.id.member_center:
                // The member centre receives the shop id under "shopid" rather than the "shop_id"
                // key the other screens use.
                intent=new Intent(this,TheMembercenterActivity.class);
                intent.putExtra("userid", useid);
                intent.putExtra("shopid",shopid);
                startActivity(intent);
                break;
        }
    }

    /**
     * Runs the same chat launch as onViewClicked, but only after ChatClient.login. If login
     * succeeds without an agent, the no-service toast is shown. If login fails, a failure message
     * is shown and this activity finishes.
     */
    private void login(String hxusername, String hxpassword) {
        ChatClient.getInstance().login(hxusername, hxpassword, new Callback() {
            @Override
            public void onSuccess() {
                if (StringIsEmpty.isNotEmpty(agentUsername)) {
                    Intent intent = new IntentBuilder(ShopHomePageActivity.this)
                            .setTitleName(shopName.getText().toString() + "客服中心")
                            .setServiceIMNumber(NetRequestUrl.IMServcer)
                            .setShowUserNick(true)
                            .setScheduleAgent(ContentFactory.createAgentIdentityInfo(agentUsername))
                            .build();
                    startActivity(intent);
                } else {

                    // The toast is posted with runOnUiThread so it runs on the main thread
                    // whatever thread the callback uses.
                    ShopHomePageActivity.this.runOnUiThread(new Runnable() {

                        public void run() {
                            MyToast.myTosatCenter(ShopHomePageActivity.this, R.mipmap.no_customer_service, 500);
                        }

                    });

                }
            }

            @Override
            public void onError(int code, String error) {
                // The failure toast and finish() also go through runOnUiThread. Closing the page
                // means a failed chat login leaves the shop screen.
                ShopHomePageActivity.this.runOnUiThread(new Runnable() {

                    public void run() {
                        Toast.makeText(ShopHomePageActivity.this,
                                getResources().getString(R.string.is_contact_customer_failure_seconed), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                });
            }

            // Login progress is ignored.
            @Override
            public void onProgress(int progress, String status) {

            }

        });
    }
}
