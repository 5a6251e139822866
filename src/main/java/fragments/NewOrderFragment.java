/*
 * Shows orders under five tabs, each backed by its own child fragment in a ViewPager. onCreateView
 * inflates the layout, binds the views, adds one tab per title and links tabs and pager both ways;
 * initData then builds the five pages and sets the adapter. Tab position i selects page i, so the
 * titles and the fragment list must keep the same order and count. onDestroyView releases the
 * bound views.
 */
package fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.nuantong.nuantongapp.R;

import java.util.ArrayList;
import java.util.List;

import garneTix.TablayoutFragmentAdapterO;
import garneTix.allorder.TabFiveAllFrgament;
import garneTix.allorder.TabFoursAllFrgament;
import garneTix.allorder.TabOneAllFrgament;
import garneTix.allorder.TabThreeAllFrgament;
import garneTix.allorder.TabTwoAllFrgament;

public class NewOrderFragment extends Fragment {

    @InjectView(R.id.orderDmy_back)
    RelativeLayout orderDmyBack;
    @InjectView(R.id.ll)
    RelativeLayout ll;
    @InjectView(R.id.order_tabs)
    TabLayout orderTabs;
    @InjectView(R.id.order_pager)
    ViewPager orderPager;

    private View mview;


    /**
     * Labels in display order, where index i labels page i of fragments.
     */
    private String[] title = {"全部","待付款","待发货","待收货","已完成"};
    private List<Fragment> fragments;
    private TablayoutFragmentAdapterO fragmentAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mview = inflater.inflate(R.layout.allorders_layout, container, false);
        // Must come before any use of orderTabs or orderPager, which stay null until injection
        // fills them.
        ButterKnife.inject(this, mview);
        for (int i = 0; i < title.length; i++) {

            // Only index 0 is added as selected, so the strip starts on the same page the pager
            // shows first.
            if (i == 0) {
                //第一次进入自动选中第一个
                orderTabs.addTab(orderTabs.newTab().setText(title[i]), true);

            } else {
                orderTabs.addTab(orderTabs.newTab().setText(title[i]), false);
            }
            // Scrollable mode lets the five labels run past the screen width instead of being
            // squeezed to fit.
            orderTabs.setTabMode(TabLayout.MODE_SCROLLABLE);


        }
        //Tab切换的监听
        orderPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(orderTabs));
        // Together with the page listener above, this keeps tabs and pager in step: swiping moves
        // the tab indicator, and tapping a tab moves the pager, so tapping tab 2 shows
        // fragments.get(2).
        orderTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                orderPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        initData();
        return mview;
    }

    /**
     * Each page gets a "kind" argument one above its tab index, from kind 1 for tab 0 to kind 5
     * for tab 4.
     */
    private void initData() {
        fragments = new ArrayList<>();

        TabOneAllFrgament fragment1 = new TabOneAllFrgament();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("kind",1);
        fragment1.setArguments(bundle1);

        TabTwoAllFrgament fragment2 = new TabTwoAllFrgament();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("kind",2);
        fragment2.setArguments(bundle2);

        TabThreeAllFrgament fragment3 = new TabThreeAllFrgament();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("kind",3);
        fragment3.setArguments(bundle3);

        TabFoursAllFrgament fragment4 = new TabFoursAllFrgament();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("kind",4);
        fragment4.setArguments(bundle4);

        TabFiveAllFrgament fragment5 = new TabFiveAllFrgament();
        Bundle bundle5 = new Bundle();
        bundle5.putInt("kind",5);
        fragment5.setArguments(bundle5);

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
        fragments.add(fragment5);

        // The child fragment manager makes the page fragments belong to this fragment and not to
        // the activity.
        fragmentAdapter = new TablayoutFragmentAdapterO(getChildFragmentManager(), fragments);
        orderPager.setAdapter(fragmentAdapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The injected fields are null after this, until the next onCreateView injects them again.
        ButterKnife.reset(this);
    }
}
