/*
 * Attaches the address screen's views to the activity's fields by id and routes clicks on the back
 * area and the relocate icon to onViewClicked. inject must run, through ButterKnife.inject, before
 * the activity touches any of these fields, and reset clears them again. Every lookup is a
 * required one, so a layout missing any of the nine ids fails during inject with a message naming
 * the field.
 */
package dalmeVia.locatingActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class LocatingAvtivity$$ViewInjector<T extends dalmeVia.locatingActivity.LocatingAvtivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what the error shows if this id is absent; castView checks that
    // the view fits RelativeLayout and reports the same field if it does not.
    view = finder.findRequiredView(source, R.id.Address_back, "field 'AddressBack' and method 'onViewClicked'");
    target.AddressBack = (RelativeLayout) finder.castView(view, R.id.Address_back, "field 'AddressBack'");
    // The debouncing listener drops a click that arrives while another is still being dispatched,
    // so a double tap calls onViewClicked once; the tapped view is passed on so the activity can
    // switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.Locating_cityTv, "field 'LocatingCityTv'");
    target.LocatingCityTv = (TextView) finder.castView(view, R.id.Locating_cityTv, "field 'LocatingCityTv'");
    view = finder.findRequiredView(source, R.id.To_repositionIv, "field 'ToRepositionIv' and method 'onViewClicked'");
    target.ToRepositionIv = (ImageView) finder.castView(view, R.id.To_repositionIv, "field 'ToRepositionIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.indexBar, "field 'indexBar'");
    target.indexBar = (IndexBar) finder.castView(view, R.id.indexBar, "field 'indexBar'");
    view = finder.findRequiredView(source, R.id.tvSideBarHint, "field 'tvSideBarHint'");
    target.tvSideBarHint = (TextView) finder.castView(view, R.id.tvSideBarHint, "field 'tvSideBarHint'");
    view = finder.findRequiredView(source, R.id.hot_rv, "field 'hotRv'");
    target.hotRv = (RecyclerView) finder.castView(view, R.id.hot_rv, "field 'hotRv'");
    view = finder.findRequiredView(source, R.id.location_rl, "field 'locationRl'");
    target.locationRl = (RelativeLayout) finder.castView(view, R.id.location_rl, "field 'locationRl'");
    view = finder.findRequiredView(source, R.id.temp_top, "field 'tempTop'");
    target.tempTop = (LinearLayout) finder.castView(view, R.id.temp_top, "field 'tempTop'");
  }

  /**
   * Drops every bound view reference; any of these fields read after this is null.
   */
  @Override public void reset(T target) {
    target.AddressBack = null;
    target.LocatingCityTv = null;
    target.ToRepositionIv = null;
    target.rv = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
    target.hotRv = null;
    target.locationRl = null;
    target.tempTop = null;
  }
}
