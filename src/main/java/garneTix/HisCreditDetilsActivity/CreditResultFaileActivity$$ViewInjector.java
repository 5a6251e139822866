/*
 * Binds the back button and the finish button of CreditResultFaileActivity's layout to its fields
 * and sends clicks on both to its onViewClicked. Each id is looked up as required and cast to its
 * field's type, and a debouncing listener forwards the clicked view. reset nulls both fields.
 */
package garneTix.HisCreditDetilsActivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class CreditResultFaileActivity$$ViewInjector<T extends CreditResultFaileActivity> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.account_back, "field 'accountBack' and method 'onViewClicked'");
        target.accountBack = finder.castView(view, R.id.account_back, "field 'accountBack'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        // accomplish is cast to the TextView type of its field. The description string appears
        // only in the error raised when the id is missing.
        view = finder.findRequiredView(source, R.id.accomplish, "field 'accomplish' and method 'onViewClicked'");
        target.accomplish = finder.castView(view, R.id.accomplish, "field 'accomplish'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
    }

    @Override
    public void reset(T target) {
        target.accountBack = null;
        target.accomplish = null;
    }
}
