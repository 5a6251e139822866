/*
 * Binds the three views of BrowsingHistoryActivirty by their layout ids into its fields, and
 * connects the back view to its onViewClicked handler. inject is the setup step, and reset clears
 * the same fields.
 */
package garneTix;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@SuppressWarnings("unchecked")
public class BrowsingHistoryActivirty$$ViewInjector<T extends garneTix.BrowsingHistoryActivirty>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.browsing_history_back, "field 'browsingHistoryBack' and method 'onViewClicked'");
        target.browsingHistoryBack = finder.castView(view, R.id.browsing_history_back, "field 'browsingHistoryBack'");
        // DebouncingOnClickListener calls doClick, which forwards the tap to the target's
        // onViewClicked.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onViewClicked();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.browsing_gvHis, "field 'browsingGvHis'");
        target.browsingGvHis = finder.castView(view, R.id.browsing_gvHis, "field 'browsingGvHis'");
        view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
        target.smartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    }

    @Override
    public void reset(T target) {
        target.browsingHistoryBack = null;
        target.browsingGvHis = null;
        target.smartRefreshLayout = null;
    }
}
