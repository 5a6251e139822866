/*
 * Binds and clears the image field of a grid row holder: inject finds the required view by its id
 * in the source, casts it and stores it in homeGridItemPic, and reset sets that field back to
 * null.
 */
package fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class HomeGoodClassRecyAdapter$myViewhodler$$ViewInjector<T extends HomeGoodClassRecyAdapter.myViewhodler> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.home_grid_item_pic, "field 'homeGridItemPic'");
        target.homeGridItemPic = finder.castView(view, R.id.home_grid_item_pic, "field 'homeGridItemPic'");
    }

    @Override public void reset(T target) {
        target.homeGridItemPic = null;
    }
}
