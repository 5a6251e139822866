/*
 * Connects the two controls of Credit4ActivateInformationActivity to its fields and its click
 * handling. inject finds each required view by id, stores it in the matching target field and
 * gives it a debouncing listener that forwards to onViewClicked. reset sets both fields back to
 * null.
 */
package garneTix.CreditActivate;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class Credit4ActivateInformationActivity$$ViewInjector<T extends garneTix.CreditActivate.Credit4ActivateInformationActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and the text names the
        // field and method for that error.
        view = finder.findRequiredView(source, R.id.Back, "field 'Back' and method 'onViewClicked'");
        target.Back = finder.castView(view, R.id.Back, "field 'Back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.next_on, "field 'nextOn' and method 'onViewClicked'");
        target.nextOn = finder.castView(view, R.id.next_on, "field 'nextOn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override public void reset(T target) {
        target.Back = null;
        target.nextOn = null;
    }
}
