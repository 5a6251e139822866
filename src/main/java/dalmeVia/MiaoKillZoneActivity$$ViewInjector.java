/*
 * Connects MiaoKillZoneActivity to its layout: inject looks up each view by resource id in the
 * given source, casts it to the type of the matching field and stores it on the target, then
 * attaches the back button's click handler. ButterKnife.inject(this) in the activity's inItView
 * reaches this class, so the layout must already be set, and every listed id must be present or
 * the lookup fails. reset sets each field that inject filled back to null, so the target stops
 * holding its views.
 */
package dalmeVia;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.countdownview.CountdownView;

import com.example.nuantong.nuantongapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type bound T lets inject write the activity's package-private view fields directly, which
 * works because this class shares the dalmeVia package.
 */
public class MiaoKillZoneActivity$$ViewInjector<T extends MiaoKillZoneActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description in its message when the id is missing
        // from the source, instead of returning null; the same view object is reused for the click
        // listener below.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // The debouncing listener lets one click through and ignores further clicks until
        // ButterKnife re-enables it on the main thread, so a quick double tap on back calls
        // onViewClicked, and so finish, only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.text_fanyueContent, "field 'textFanyueContent'");
        target.textFanyueContent = finder.castView(view, R.id.text_fanyueContent, "field 'textFanyueContent'");
        view = finder.findRequiredView(source, R.id.ll_fanyue, "field 'llFanyue'");
        target.llFanyue = finder.castView(view, R.id.ll_fanyue, "field 'llFanyue'");
        view = finder.findRequiredView(source, R.id.third_proName, "field 'thirdProName'");
        target.thirdProName = finder.castView(view, R.id.third_proName, "field 'thirdProName'");
        view = finder.findRequiredView(source, R.id.dic_price, "field 'dicPrice'");
        target.dicPrice = finder.castView(view, R.id.dic_price, "field 'dicPrice'");
        view = finder.findRequiredView(source, R.id.sale_price, "field 'salePrice'");
        target.salePrice = finder.castView(view, R.id.sale_price, "field 'salePrice'");
        view = finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
        target.textTime = finder.castView(view, R.id.text_time, "field 'textTime'");
        view = finder.findRequiredView(source, R.id.now_qg, "field 'nowQg'");
        target.nowQg = finder.castView(view, R.id.now_qg, "field 'nowQg'");
        view = finder.findRequiredView(source, R.id.cv_countdownViewTest, "field 'cvCountdownViewTest'");
        target.cvCountdownViewTest = finder.castView(view, R.id.cv_countdownViewTest, "field 'cvCountdownViewTest'");
        view = finder.findRequiredView(source, R.id.type_single, "field 'typeSingle'");
        target.typeSingle = finder.castView(view, R.id.type_single, "field 'typeSingle'");
        view = finder.findRequiredView(source, R.id.go_product, "field 'goProduct'");
        target.goProduct = finder.castView(view, R.id.go_product, "field 'goProduct'");
        // The field named recyclerViewMiaoKill is bound to the id recyclerView, and castView gives
        // it the activity's declared type, a GridView.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerViewMiaoKill'");
        target.recyclerViewMiaoKill = finder.castView(view, R.id.recyclerView, "field 'recyclerViewMiaoKill'");
        view = finder.findRequiredView(source, R.id.now_qgNo, "field 'nowQgNo'");
        target.nowQgNo = finder.castView(view, R.id.now_qgNo, "field 'nowQgNo'");
        view = finder.findRequiredView(source, R.id.now_qgTimeNoStart, "field 'nowQgTimeNoStart'");
        target.nowQgTimeNoStart = finder.castView(view, R.id.now_qgTimeNoStart, "field 'nowQgTimeNoStart'");
        view = finder.findRequiredView(source, R.id.downtime_over, "field 'downtimeOver'");
        target.downtimeOver = finder.castView(view, R.id.downtime_over, "field 'downtimeOver'");
        view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
        target.smartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    }

    /**
     * Must name the same fields as inject; a field left out here would keep its view after reset.
     */
    @Override public void reset(T target) {
        target.back = null;
        target.image = null;
        target.textFanyueContent = null;
        target.llFanyue = null;
        target.thirdProName = null;
        target.dicPrice = null;
        target.salePrice = null;
        target.textTime = null;
        target.nowQg = null;
        target.cvCountdownViewTest = null;
        target.typeSingle = null;
        target.goProduct = null;
        target.recyclerViewMiaoKill = null;
        target.nowQgNo = null;
        target.nowQgTimeNoStart = null;
        target.downtimeOver = null;
        target.smartRefreshLayout = null;
    }
}
