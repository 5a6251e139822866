/*
 * Binds the back control, the save text and both RecyclerViews of ShopGoodClassificationMaActivity
 * to its fields, and routes clicks on the first two through debouncing listeners to onViewClicked.
 * findRequiredView fails if an id is missing from the layout, and reset sets every bound field
 * back to null.
 */
package garneTix.sellerClass.goodManage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class ShopGoodClassificationMaActivity$$ViewInjector<T extends ShopGoodClassificationMaActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.all_back, "field 'allBack' and method 'onViewClicked'");
        target.allBack = finder.castView(view, R.id.all_back, "field 'allBack'");
        // The debouncing wrapper drops clicks that come in quick succession after the first one,
        // so a rapid double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
        target.save = finder.castView(view, R.id.save, "field 'save'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recyleView, "field 'recyleView'");
        target.recyleView = finder.castView(view, R.id.recyleView, "field 'recyleView'");
        view = finder.findRequiredView(source, R.id.recyleViewPopu, "field 'recyleViewPopu'");
        target.recyleViewPopu = finder.castView(view, R.id.recyleViewPopu, "field 'recyleViewPopu'");
    }

    @Override public void reset(T target) {
        target.allBack = null;
        target.save = null;
        target.recyleView = null;
        target.recyleViewPopu = null;
    }
}
