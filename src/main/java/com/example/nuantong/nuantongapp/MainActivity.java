package com.example.nuantong.nuantongapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;

import Keys.NetRequestUrl;
import fragments.MessageFragment;
import fragments.New1MyFragment;
import fragments.NewElleVik;
import fragments.NewOrderFragment;
import garneTix.allorder.FragmentViewPagerAdapter;
import garneTix.myCollection.BaobeiFragment;
import garneTix.myCollection.TheStorFragment;

import java.util.Arrays;

/**
 * The tab host after sign-in: purchase list, orders, messages and "my"; the home tab opens the
 * mall home. Extra "flag" tells where the caller comes from and picks the tab.
 */
public class MainActivity extends BaseCommActivity implements View.OnClickListener {
    public static MainActivity _instance = null;
    /** The flag this screen was opened with (11: opened from the old checkout's shop flow, or with "userid" from the favourites). */
    public static int flag;
    private final int[] tabIds = {R.id.main_cart, R.id.main_order, R.id.main_message, R.id.main_my};
    /** The tabs' pages, then the favourites' page of flag 11. */
    private final Fragment[] fragments = new Fragment[tabIds.length + 1];
    private int current = -1;
    private TextView msgNum;

    @Override
    public int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void inItView() {
        _instance = this;
        flag = getIntent().getIntExtra("flag", 0);
        msgNum = (TextView) findViewById(R.id.main_msg_num);
        findViewById(R.id.main_home).setOnClickListener(this);
        for (int tabId : tabIds) {
            findViewById(tabId).setOnClickListener(this);
        }
        showTab(tabFor(flag));
    }

    /** 1, 2: after an order was submitted or paid; 5: after credit activation; 11: favourites; 24, 25: from a message or article. */
    private int tabFor(int flag) {
        switch (flag) {
            case 1:
            case 2:
                return 1;
            case 5:
                return 3;
            case 24:
            case 25:
                return 2;
            case 11:
                // the favourites' shop button sends the "userid" its pages read; the old checkout does not
                return getIntent().hasExtra("userid") ? tabIds.length : 0;
            default:
                return 0;
        }
    }

    private Fragment create(int index) {
        switch (index) {
            case 0:
                return new NewElleVik();
            case 1:
                return new NewOrderFragment();
            case 2:
                return new MessageFragment();
            case 3:
                return new New1MyFragment();
            default:
                return new FavouritesPage();
        }
    }

    void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            ft.hide(fragments[current]);
            if (current < tabIds.length) {
                findViewById(tabIds[current]).setSelected(false);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = create(index);
            ft.add(R.id.main_frame, fragments[index], "tab" + index);
        } else {
            ft.show(fragments[index]);
        }
        ft.commit();
        if (index < tabIds.length) {
            findViewById(tabIds[index]).setSelected(true);
        }
        current = index;
    }

    /** Shows the unread count of the customer-service conversation on the messages tab. */
    public void NewsMsg() {
        int unread = ChatClient.getInstance().chatManager().getConversation(NetRequestUrl.IMServcer).unreadMessagesCount();
        msgNum.setText(String.valueOf(unread));
        msgNum.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.main_home) {
            startActivity(new Intent(this, HomeActivity.class));
            return;
        }
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == view.getId()) {
                showTab(i);
            }
        }
    }

    /** Flag 11 (the favourites' shop button): the favourite goods and shops, on the shops' tab; both read the extra "userid". */
    public static class FavouritesPage extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View page = inflater.inflate(R.layout.main_favorites, container, false);
            ViewPager pager = (ViewPager) page.findViewById(R.id.main_fav_pager);
            pager.setAdapter(new FragmentViewPagerAdapter(getChildFragmentManager(), pager,
                    Arrays.<Fragment>asList(new BaobeiFragment(), new TheStorFragment()), Arrays.asList("宝贝", "店铺")));
            ((TabLayout) page.findViewById(R.id.main_fav_tab)).setupWithViewPager(pager);
            pager.setCurrentItem(1);
            return page;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (_instance == this) {
            _instance = null;
        }
    }
}
