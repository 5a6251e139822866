/*
 * Presents a company's detail page as two tabs, basic and certification information, plus buttons
 * to chat with customer service or phone the shop. inItView binds views and reads the chat
 * account, agent and shop name from the launching intent; initData then builds the tab pager.
 * Chatting needs an existing Hyphenate session, and if there is none, login signs in and opens the
 * chat on success. Calling goes through PermissionsDispatcher, which runs need only once
 * CALL_PHONE is granted and otherwise shows a rationale or a toast; need dials the number that
 * BasicinFragment stored after its request.
 */
package shopHome.companyIntrodu;

import Keys.NetRequestUrl;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;

import fragments.StringIsEmpty;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import garneTix.allorder.FragmentViewPagerAdapter;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import utils.AppToast;
import utils.MyToast;

/**
 * 企业详情页面
 */
@RuntimePermissions
public class ShopIndexComPanyInfoActivity extends BaseCommActivity {


    @InjectView(R.id.back)
    RelativeLayout back;
    @InjectView(R.id.tab)
    TabLayout tab;
    @InjectView(R.id.ViewPager)
    ViewPager viewPager;
    @InjectView(R.id.Contact_service)
    TextView ContactService;
    @InjectView(R.id.Contact_tel)
    TextView ContactTel;

    /**
     * mTitle and mFragment are parallel lists: index 0 is the basic tab and index 1 the
     * certification tab.
     */
    private List<String> mTitle = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();
    String hxusername;
    String hxpassword;
    String agentUsername;
    Intent intent;
    String shop;
    @Override
    public int setLayout() {
        return R.layout.shopindex_company_introduction;
    }

    @Override
    public void inItView() {
        // Injection comes first because initData below uses viewPager and tab.
        ButterKnife.inject(this);
        intent = getIntent();
        //客服usrname
        hxusername = intent.getStringExtra("hxusername");
        //客服password
        hxpassword = intent.getStringExtra("hxpassword");
        //代理id
        agentUsername = intent.getStringExtra("agentUsername");
        //企业名称
        shop=intent.getStringExtra("shop");
        initData();
    }

    private void initData() {
        mTitle.add("基本信息");
        mTitle.add("认证信息");
        mFragment.add(new BasicinFragment());
        mFragment.add(new AutheninfFragment());
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), viewPager,
                mFragment, mTitle);
        viewPager.setAdapter(adapter);
        tab.setupWithViewPager(viewPager);
        tab.setTabsFromPagerAdapter(adapter);
        // The call is posted to the tab view's queue, so the margins are applied after the setup
        // calls above have finished and the view is attached.
        tab.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tab,50,50);
            }
        });
    }

    @OnClick({R.id.back, R.id.Contact_service, R.id.Contact_tel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.Contact_service:
                //拿到环信的注册密码，进行一次登录
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    // An empty agentUsername means no agent can be scheduled, so MyToast shows a
                    // centred no-service image instead of opening the chat.
                    if (StringIsEmpty.isNotEmpty(agentUsername)) {
                        Intent intent = new IntentBuilder(this)
                                .setTitleName(shop + "客服中心")
                                .setServiceIMNumber(NetRequestUrl.IMServcer)
                                .setShowUserNick(true)
                                .setScheduleAgent(ContentFactory.createAgentIdentityInfo(agentUsername))
                                .build();
                        startActivity(intent);
                    }else {
                        MyToast.myTosatCenter(this,R.mipmap.no_customer_service,500);
                    }
                } else {
                    login(hxusername, hxpassword);
                }
                break;
            case R.id.Contact_tel:
                // needWithCheck runs need at once if CALL_PHONE is already granted, and otherwise
                // requests it; the answer arrives in onRequestPermissionsResult.
                ShopIndexComPanyInfoActivityPermissionsDispatcher.needWithCheck(this);
                break;
        }
    }


    /**
     * Reaches into TabLayout's private mTabStrip by reflection and gives every tab an equal width
     * share (width 0, weight 1). leftDip and rightDip are converted to pixels and used as side
     * margins, so the indicator, drawn to each tab's bounds, narrows with the tab. For 50 dip on a
     * density-2 screen, each margin is 100 px.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @NeedsPermission(Manifest.permission.CALL_PHONE)
    void need() {
        // Dials only when the fragment has stored a number; with none yet, tapping call does
        // nothing.
        if (StringIsEmpty.isNotEmpty(BasicinFragment.mobile)) {
            Uri data = Uri.parse("tel:" + new BasicinFragment().mobile);
            // ACTION_CALL dials without showing the dialer, which is why CALL_PHONE must be
            // granted before this runs.
            intent = new Intent(Intent.ACTION_CALL, data);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can run need, permiss or never according to the
        // user's answer.
        ShopIndexComPanyInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale(Manifest.permission.CALL_PHONE)
    void show(final PermissionRequest request) {
        showRationaleDialog("使用此功能需要权限", request);
    }

    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    void permiss() {
        AppToast.makeShortToast(this, "你拒绝了权限，该功能不可用");
    }

    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    void never() {
        AppToast.makeShortToast(this, "不再允许询问该权限，该功能不可用");
    }

    /**
     * The dialog is not cancelable, so it closes only through a button and the request always gets
     * exactly one of proceed or cancel.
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
    /**
     * 环信的登陆的方法 呼叫客服
     */
    private void login(String hxusername, String hxpassword) {
        // The toast and finish calls below go through runOnUiThread so they run on the main
        // thread, whatever thread calls back.
        ChatClient.getInstance().login(hxusername, hxpassword, new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                //环信登录成功回调操作
                if (StringIsEmpty.isNotEmpty(agentUsername)) {
                    Intent intent = new IntentBuilder(ShopIndexComPanyInfoActivity.this)
                            .setTitleName(shop + "客服中心")
                            .setServiceIMNumber(NetRequestUrl.IMServcer)
                            .setShowUserNick(true)
                            .setScheduleAgent(ContentFactory.createAgentIdentityInfo(agentUsername))
                            .build();
                    startActivity(intent);
                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.myTosatCenter(ShopIndexComPanyInfoActivity.this,R.mipmap.no_customer_service,500);
                        }
                    });
                }
            }
            @Override
            public void onError(int code, String error) {
                //环信登录错误回调操作
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed sign-in shows the failure text and closes the whole company
                        // page, not just the chat attempt.
                        Toast.makeText(ShopIndexComPanyInfoActivity.this, getResources().getString(R.string.is_contact_customer_failure_seconed), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

}
