/*
 * Builds a statistics screen with a back button, a title and a tab strip tied to a pager that
 * cannot be swiped. One tab title and one TabFragment are created for each entry of titleStr, and
 * each fragment is given its position as a string. The title list and the fragment list go into a
 * TabFragmentAdapter on the pager, and TabLayout is then linked to that pager. The back button
 * finishes the activity.
 */
package com.example.nuantong.nuantongapp.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ui.adapter.TabFragmentAdapter;
import com.example.nuantong.nuantongapp.ui.fragment.TabFragment;
import com.example.nuantong.nuantongapp.ui.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：消息数据
 */

public class MessageActivity extends BaseCommActivity implements View.OnClickListener{

    private ImageView back_img;//返回按钮
    private TextView title_tv;//标题
    private TabLayout message_tabs;//tab
    private NoScrollViewPager message_vg;//无滑动ViewPager

    /**
     * Each entry produces one tab and one page, so adding a title here adds a page, and its
     * position becomes that fragment's argument.
     */
    private String[] titleStr = {"首页","访客数据","商品详情","订单数据","成交数据","财务统计"};//Tab的下标
    private List<String> titles = new ArrayList<>();//Tab的下标集合
    private List<Fragment> fragments = new ArrayList<>();//Fragment的集合

    @Override
    public int setLayout() {
        return R.layout.waibao_message_activity;
    }

    @Override
    public void inItView() {
        // initView must run first because intEvent dereferences the views it looks up.
        initView();
        intEvent();
    }

    private void initView() {
        back_img = (ImageView) findViewById(R.id.back_img);
        title_tv = (TextView) findViewById(R.id.title_tv);
        message_tabs = (TabLayout) findViewById(R.id.message_tabs);
        message_vg = (NoScrollViewPager) findViewById(R.id.message_vg);
        //不可滑动
        message_vg.setNoScroll(true);
    }

    private void intEvent() {
        back_img.setOnClickListener(this);
        title_tv.setText(getResources().getText(R.string.data_statistical));

        for (int i = 0; i < titleStr.length; i++) {
            message_tabs.addTab(message_tabs.newTab().setText(titleStr[i]));// 添加tab选项卡
            titles.add(titleStr[i]);
            // The fragment receives its index as text; the fourth title, 订单数据, gives "3".
            Fragment fragment = new TabFragment(String.valueOf(i));
            fragments.add(fragment);
        }
        TabFragmentAdapter mAdapter = new TabFragmentAdapter(getSupportFragmentManager(), titles, fragments);

        message_vg.setAdapter(mAdapter);
        // setupWithViewPager refills the tab strip from the adapter, so the tabs added in the loop
        // are replaced by the adapter's pages.
        message_tabs.setupWithViewPager(message_vg);//将TabLayout和ViewPager关联起来。
        message_tabs.setTabsFromPagerAdapter(mAdapter);//给Tabs设置适配器

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }

}
