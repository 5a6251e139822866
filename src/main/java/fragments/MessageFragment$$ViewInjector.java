/*
 * Fills the fragment's messageLv field with the required ListView found by its id in the given
 * source, and fails if that view is missing; reset sets the field back to null.
 */
package fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

public class MessageFragment$$ViewInjector<T extends MessageFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.message_lv, "field 'messageLv'");
        target.messageLv = finder.castView(view, R.id.message_lv, "field 'messageLv'");
    }

    @Override public void reset(T target) {
        target.messageLv = null;
    }
}
