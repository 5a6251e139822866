/*
 * Binds the banner and the three grids of HomeFragment's layout into its fields and clears them
 * again; the fragment fills all four from one shop-home reply.
 */
package shopHome;

import android.view.View;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;
import com.youth.banner.Banner;

import utils.MyGridView;

public class HomeFragment$$ViewInjector<T extends HomeFragment> implements ButterKnife.Injector<T> {
  /**
   * Each view is found by id in source and cast to its field's type; ButterKnife fails, naming the
   * quoted field, when a view is absent or of another type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (Banner) finder.castView(view, R.id.banner, "field 'banner'");
    view = (View) finder.findRequiredView(source, R.id.voch_gv, "field 'vochGv'");
    target.vochGv = (MyGridView) finder.castView(view, R.id.voch_gv, "field 'vochGv'");
    view = (View) finder.findRequiredView(source, R.id.hot_gv, "field 'hotGv'");
    target.hotGv = (MyGridView) finder.castView(view, R.id.hot_gv, "field 'hotGv'");
    view = (View) finder.findRequiredView(source, R.id.new_gv, "field 'newGv'");
    target.newGv = (MyGridView) finder.castView(view, R.id.new_gv, "field 'newGv'");
  }

  /**
   * Reached through ButterKnife.reset in HomeFragment.onDestroyView; the handler's banner null
   * check depends on these fields being cleared.
   */
  @Override public void reset(T target) {
    target.banner = null;
    target.vochGv = null;
    target.hotGv = null;
    target.newGv = null;
  }
}
