package garneTix;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages built from a fixed fragment list, page i being fragments[i] (no titles).
 */
public class TablayoutFragmentAdapterO extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public TablayoutFragmentAdapterO(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
