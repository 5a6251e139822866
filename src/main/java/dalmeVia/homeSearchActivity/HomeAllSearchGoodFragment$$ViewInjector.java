/*
 * Looks up each of the fragment's six view fields by id in the inflated layout, casts it to the
 * field's type and stores it on the target, and routes clicks on the delete row to onViewClicked.
 * reset sets the same fields back to null, which the fragment does when its view is destroyed.
 */
package dalmeVia.homeSearchActivity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class   HomeAllSearchGoodFragment$$ViewInjector<T extends HomeAllSearchGoodFragment>
                   implements ButterKnife.Injector<T> {

    /**
     * findRequiredView fails when an id is absent from source, and the quoted text names the field
     * in that failure, so every one of these views must exist in the layout passed in.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.id_flowlayout, "field 'idFlowlayout'");
        target.idFlowlayout = (TagFlowLayout) finder.castView(view, R.id.id_flowlayout, "field 'idFlowlayout'");
        view = (View) finder.findRequiredView(source, R.id.delete_ll, "field 'deleteLl' and method 'onViewClicked'");
        target.deleteLl = (LinearLayout) finder.castView(view, R.id.delete_ll, "field 'deleteLl'");
        // ButterKnife's debouncing listener drops further clicks that arrive before the first one
        // has been handled, so a quick double tap clears the history once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onViewClicked();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_flowlayoutHis, "field 'idFlowlayoutHis'");
        target.idFlowlayoutHis = (TagFlowLayout) finder.castView(view, R.id.id_flowlayoutHis, "field 'idFlowlayoutHis'");
        view = (View) finder.findRequiredView(source, R.id.GridView, "field 'gridView'");
        target.gridView = (GridView) finder.castView(view, R.id.GridView, "field 'gridView'");
        view = (View) finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
        target.smartRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = (LinearLayout) finder.castView(view, R.id.view, "field 'view'");
    }

    /**
     * Called from onDestroyView; after it, any code touching these fields must first check them
     * for null.
     */
    @Override public void reset(T target) {
        target.idFlowlayout = null;
        target.deleteLl = null;
        target.idFlowlayoutHis = null;
        target.gridView = null;
        target.smartRefreshLayout = null;
        target.view = null;
    }
}
