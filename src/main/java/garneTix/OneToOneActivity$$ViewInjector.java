/*
 * Binds OneToOneActivity's back bar, its name and phone text views and its call icon by resource
 * id. The back bar and the call icon pass debounced clicks to onViewClicked, and reset nulls the
 * four fields again.
 */
package garneTix;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class OneToOneActivity$$ViewInjector<T extends OneToOneActivity>
        implements ButterKnife.Injector<T> {
    /**
     * Lookups run in a fixed order, and findRequiredView throws when an id is absent, so the
     * activity's layout must contain all four ids.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.one_to_back, "field 'oneToBack' and method 'onViewClicked'");
        target.oneToBack = finder.castView(view, R.id.one_to_back, "field 'oneToBack'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.Name, "field 'Name'");
        target.Name = finder.castView(view, R.id.Name, "field 'Name'");
        // The layout id phone fills the field phoneTv, which leaves the activity's own phone field
        // free to hold the number string.
        view = finder.findRequiredView(source, R.id.phone, "field 'phoneTv'");
        target.phoneTv = finder.castView(view, R.id.phone, "field 'phoneTv'");
        view = finder.findRequiredView(source, R.id.call_phone, "field 'callPhone' and method 'onViewClicked'");
        target.callPhone = finder.castView(view, R.id.call_phone, "field 'callPhone'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Clears the four view fields so nothing stays referenced after unbinding.
     */
    @Override public void reset(T target) {
        target.oneToBack = null;
        target.Name = null;
        target.phoneTv = null;
        target.callPhone = null;
    }
}
