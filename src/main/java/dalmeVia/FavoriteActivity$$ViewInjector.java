/*
 * Binds FavoriteActivity's views for ButterKnife. inject finds each required view by id in source,
 * casts it to the field's type and stores it in the matching target field. Four of the views
 * (shoucang_shop, delete_shouc, home_favorite_back and collection_check) also get a debounced
 * click listener that calls target.favoriteClicks. reset undoes the field binding, and the two
 * methods are meant to be called as a pair over the target's lifetime.
 */
package dalmeVia;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andview.refreshview.XRefreshView;
import com.example.nuantong.nuantongapp.R;

import fragments.SmoothCheckBox;

public class FavoriteActivity$$ViewInjector<T extends FavoriteActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not found in source, so
    // all ten views must exist in the inflated layout. castView then checks the found view against
    // the field's declared type, so a layout element of another class also fails here.
    view = finder.findRequiredView(source, R.id.shoucang_shop, "field 'shoucangShop' and method 'favoriteClicks'");
    target.shoucangShop = finder.castView(view, R.id.shoucang_shop, "field 'shoucangShop'");
    // The listener only forwards to favoriteClicks, which branches on view id. The same wiring is
    // repeated below for delete_shouc, home_favorite_back and collection_check.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.favoriteClicks(view);
        }
      });
    view = finder.findRequiredView(source, R.id.collect_nullIv, "field 'collectNullIv'");
    target.collectNullIv = finder.castView(view, R.id.collect_nullIv, "field 'collectNullIv'");
    view = finder.findRequiredView(source, R.id.collect_nullLL, "field 'collectLL'");
    target.collectLL = finder.castView(view, R.id.collect_nullLL, "field 'collectLL'");
    view = finder.findRequiredView(source, R.id.delete_shouc, "field 'deleteShouc' and method 'favoriteClicks'");
    target.deleteShouc = finder.castView(view, R.id.delete_shouc, "field 'deleteShouc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.favoriteClicks(view);
        }
      });
    view = finder.findRequiredView(source, R.id.home_favorite_back, "field 'homeFavoriteBack' and method 'favoriteClicks'");
    target.homeFavoriteBack = finder.castView(view, R.id.home_favorite_back, "field 'homeFavoriteBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.favoriteClicks(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ListView, "field 'ListView'");
    target.ListView = finder.castView(view, R.id.ListView, "field 'ListView'");
    view = finder.findRequiredView(source, R.id.CheckAll_ll, "field 'CheckAllLl'");
    target.CheckAllLl = finder.castView(view, R.id.CheckAll_ll, "field 'CheckAllLl'");
    view = finder.findRequiredView(source, R.id.collection_check, "field 'collectionCheck' and method 'favoriteClicks'");
    target.collectionCheck = finder.castView(view, R.id.collection_check, "field 'collectionCheck'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.favoriteClicks(view);
        }
      });
    view = finder.findRequiredView(source, R.id.check_iv, "field 'collectionCheckIV'");
    target.collectionCheckIV = finder.castView(view, R.id.check_iv, "field 'collectionCheckIV'");
    view = finder.findRequiredView(source, R.id.custom_view, "field 'customView'");
    target.customView = finder.castView(view, R.id.custom_view, "field 'customView'");
  }

  /**
   * Nulls every field that inject set so the target stops holding its views. Click listeners
   * already set on those views stay attached to them.
   */
  @Override public void reset(T target) {
    target.shoucangShop = null;
    target.collectNullIv = null;
    target.collectLL = null;
    target.deleteShouc = null;
    target.homeFavoriteBack = null;
    target.ListView = null;
    target.CheckAllLl = null;
    target.collectionCheck = null;
    target.collectionCheckIV = null;
    target.customView = null;
  }
}
