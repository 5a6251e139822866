/*
 * Shows orders as six swipeable tabs, choosing between shop-side and regular fragment sets from
 * the intent's shop extra. inItView injects the views first, because building the adapter and
 * binding the tabs use orderPager and orderTabs. It then fills the title and fragment lists
 * through initData before creating the adapter, and finally preselects a tab from the flag extra.
 * Tapping the back view closes the screen.
 */
package garneTix.allorder;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;

import java.util.ArrayList;
import java.util.List;

import garneTix.allorder.shopAllorder.ShopTabFiveAllFrgament;
import garneTix.allorder.shopAllorder.ShopTabFoursAllFrgament;
import garneTix.allorder.shopAllorder.ShopTabOneAllFrgament;
import garneTix.allorder.shopAllorder.ShopTabThreeAllFrgament;
import garneTix.allorder.shopAllorder.ShopTabTuiHuoAllFrgament;
import garneTix.allorder.shopAllorder.ShopTabTwoAllFrgament;

public class AllorderActivity extends BaseCommActivity {
    /**
     * Static handle to the most recent instance, set in inItView so other code can reach this
     * screen; nothing here clears it.
     */
    public static AllorderActivity intance = null;
    @InjectView(R.id.order_tabs)
    TabLayout orderTabs;
    @InjectView(R.id.order_pager)
    ViewPager orderPager;

    private List<String> mTitle = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();
    @InjectView(R.id.orderDmy_back)
    RelativeLayout orderDmyBack;
    int shop;

    @Override
    public int setLayout() {
        return R.layout.allorders_layout;
    }

    @Override
    public void inItView() {
        ButterKnife.inject(this);
        intance = this;
        // A missing shop extra defaults to 0, which takes the non-shop branch in initData.
        shop = getIntent().getIntExtra("shop", 0);
        initData();
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), orderPager, mFragment, mTitle);

        orderPager.setAdapter(adapter);
        orderTabs.setupWithViewPager(orderPager); //将ViewPager和TabLayout绑定
        orderTabs.setTabsFromPagerAdapter(adapter);
        // Only flags 1 to 3 move the selection; 0, a missing extra or any other value leaves the
        // pager's starting tab selected. For example, flag 2 selects index 2, the third title.
        int flag = getIntent().getIntExtra("flag", 0);
        if (flag == 1) {
            orderTabs.getTabAt(1).select();
        } else if (flag == 2) {
            orderTabs.getTabAt(2).select();
        } else if (flag == 3) {
            orderTabs.getTabAt(3).select();
        }
    }

    //fragment
    private void initData() {
        // Both branches add the same six titles in the same order, keeping title i beside fragment
        // i in the two lists handed to the adapter; any value of shop other than 1 uses the second
        // set.
        if(shop==1){
            mTitle.add("全部");
            mTitle.add("待付款");
            mTitle.add("待发货");
            mTitle.add("待收货");
            mTitle.add("退货中");
            mTitle.add("已完成");
            mFragment.add(new ShopTabOneAllFrgament());
            mFragment.add(new ShopTabTwoAllFrgament());
            mFragment.add(new ShopTabThreeAllFrgament());
            mFragment.add(new ShopTabFoursAllFrgament());
            mFragment.add(new ShopTabTuiHuoAllFrgament());
            mFragment.add(new ShopTabFiveAllFrgament());
        }else {
            mTitle.add("全部");
            mTitle.add("待付款");
            mTitle.add("待发货");
            mTitle.add("待收货");
            mTitle.add("退货中");
            mTitle.add("已完成");
            mFragment.add(new TabOneAllFrgament());
            mFragment.add(new TabTwoAllFrgament());
            mFragment.add(new TabThreeAllFrgament());
            mFragment.add(new TabFoursAllFrgament());
            mFragment.add(new TabTuiHuoFrgament());
            mFragment.add(new TabFiveAllFrgament());
        }
    }

    @OnClick(R.id.orderDmy_back)
    public void onClick() {
        // Closes this activity.
        finish();
    }


}
