/*
 * Binds MyVipCardActivity's views by id and clears them again. inject looks up each required view
 * in the source, casts it into the matching target field, and routes clicks on the back view to
 * target.onViewClicked through a debouncing listener; reset nulls the same three fields.
 */
package garneTix.myvipCard;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class MyVipCardActivity$$ViewInjector<T extends garneTix.myvipCard.MyVipCardActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description when the id is absent, so the layout must
        // contain back, card_lv and no_myvip.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.card_lv, "field 'cardLv'");
        target.cardLv = (ListView) finder.castView(view, R.id.card_lv, "field 'cardLv'");
        view = finder.findRequiredView(source, R.id.no_myvip, "field 'nomyvipIv'");
        target.nomyvipIv = (ImageView) finder.castView(view, R.id.no_myvip, "field 'nomyvipIv'");
    }

    @Override public void reset(T target) {
        target.back = null;
        target.cardLv = null;
        target.nomyvipIv = null;
    }
}
