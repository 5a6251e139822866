/*
 * Binds the views of one ProDuctAttrAdapter row to its ViewHolder fields by resource id, and can
 * clear those fields again. inject looks up each id in source through the ButterKnife Finder,
 * casts the view to the field's declared type and stores it on the holder. reset sets every one of
 * those fields back to null. ViewHolder's constructor reaches inject through ButterKnife.inject,
 * so inject runs once per inflated row, before getView reads any holder field. The ids and fields
 * here must stay in step with the @InjectView annotations on ViewHolder and with the row layout.
 */
package com.example.nuantong.nuantongapp.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

/**
 * Typed on the holder so inject and reset can write its package-private fields directly; T may be
 * ViewHolder or a subclass of it.
 */
public class ProDuctAttrAdapter$ViewHolder$$ViewInjector<T extends ProDuctAttrAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Each lookup uses findRequiredView, which throws with the quoted field description if source
     * has no view with that id. A row layout missing any of these ids therefore fails here, at
     * bind time, and not later through a null field. castView then checks the view against the
     * field's type, so a layout whose check_proSpe is not a CheckBox also fails at this point.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.check_proSpe, "field 'checkProSpe'");
        target.checkProSpe = finder.castView(view, R.id.check_proSpe, "field 'checkProSpe'");
        view = finder.findRequiredView(source, R.id.check_ll, "field 'checkLl'");
        target.checkLl = finder.castView(view, R.id.check_ll, "field 'checkLl'");
        view = finder.findRequiredView(source, R.id.tv_table_content_right_item0, "field 'tvTableContentRightItem0'");
        target.tvTableContentRightItem0 = finder.castView(view, R.id.tv_table_content_right_item0, "field 'tvTableContentRightItem0'");
        view = finder.findRequiredView(source, R.id.tv_table_content_right_itemll0, "field 'tvTableContentRightItemll0'");
        target.tvTableContentRightItemll0 = finder.castView(view, R.id.tv_table_content_right_itemll0, "field 'tvTableContentRightItemll0'");
        // view1 to view6 are declared as plain View, so the found view is stored without castView.
        view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view1 = view;
        view = finder.findRequiredView(source, R.id.tv_table_content_right_item1, "field 'tvTableContentRightItem1'");
        target.tvTableContentRightItem1 = finder.castView(view, R.id.tv_table_content_right_item1, "field 'tvTableContentRightItem1'");
        view = finder.findRequiredView(source, R.id.tv_table_content_right_itemll1, "field 'tvTableContentRightItemll1'");
        target.tvTableContentRightItemll1 = finder.castView(view, R.id.tv_table_content_right_itemll1, "field 'tvTableContentRightItemll1'");
        view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
        target.view2 = view;
        view = finder.findRequiredView(source, R.id.tv_table_content_right_item2, "field 'tvTableContentRightItem2'");
        target.tvTableContentRightItem2 = finder.castView(view, R.id.tv_table_content_right_item2, "field 'tvTableContentRightItem2'");
        view = finder.findRequiredView(source, R.id.tv_table_content_right_itemll2, "field 'tvTableContentRightItemll2'");
        target.tvTableContentRightItemll2 = finder.castView(view, R.id.tv_table_content_right_itemll2, "field 'tvTableContentRightItemll2'");
        view = finder.findRequiredView(source, R.id.view3, "field 'view3'");
        target.view3 = view;
        view = finder.findRequiredView(source, R.id.tv_table_content_right_item3, "field 'tvTableContentRightItem3'");
        target.tvTableContentRightItem3 = finder.castView(view, R.id.tv_table_content_right_item3, "field 'tvTableContentRightItem3'");
        view = finder.findRequiredView(source, R.id.tv_table_content_right_itemll3, "field 'tvTableContentRightItemll3'");
        target.tvTableContentRightItemll3 = finder.castView(view, R.id.tv_table_content_right_itemll3, "field 'tvTableContentRightItemll3'");
        view = finder.findRequiredView(source, R.id.view4, "field 'view4'");
        target.view4 = view;
        view = finder.findRequiredView(source, R.id.tv_table_content_right_item4, "field 'tvTableContentRightItem4'");
        target.tvTableContentRightItem4 = finder.castView(view, R.id.tv_table_content_right_item4, "field 'tvTableContentRightItem4'");
        view = finder.findRequiredView(source, R.id.tv_table_content_right_itemll4, "field 'tvTableContentRightItemll4'");
        target.tvTableContentRightItemll4 = finder.castView(view, R.id.tv_table_content_right_itemll4, "field 'tvTableContentRightItemll4'");
        view = finder.findRequiredView(source, R.id.view5, "field 'view5'");
        target.view5 = view;
        view = finder.findRequiredView(source, R.id.tv_table_content_right_item5, "field 'tvTableContentRightItem5'");
        target.tvTableContentRightItem5 = finder.castView(view, R.id.tv_table_content_right_item5, "field 'tvTableContentRightItem5'");
        view = finder.findRequiredView(source, R.id.tv_table_content_right_itemll5, "field 'tvTableContentRightItemll5'");
        target.tvTableContentRightItemll5 = finder.castView(view, R.id.tv_table_content_right_itemll5, "field 'tvTableContentRightItemll5'");
        view = finder.findRequiredView(source, R.id.view6, "field 'view6'");
        target.view6 = view;
        // Items 13 and 14 go into EditText fields, which getView watches and fills with each row's
        // stock and price.
        view = finder.findRequiredView(source, R.id.tv_table_content_right_item13, "field 'tvTableContentRightItem13'");
        target.tvTableContentRightItem13 = finder.castView(view, R.id.tv_table_content_right_item13, "field 'tvTableContentRightItem13'");
        view = finder.findRequiredView(source, R.id.tv_table_content_right_item14, "field 'tvTableContentRightItem14'");
        target.tvTableContentRightItem14 = finder.castView(view, R.id.tv_table_content_right_item14, "field 'tvTableContentRightItem14'");
        // contentLl is the row container whose background getView tints when the row's checkbox is
        // checked.
        view = finder.findRequiredView(source, R.id.content_ll, "field 'contentLl'");
        target.contentLl = finder.castView(view, R.id.content_ll, "field 'contentLl'");
        view = finder.findRequiredView(source, R.id.hos_ll, "field 'hosLl'");
        target.hosLl = finder.castView(view, R.id.hos_ll, "field 'hosLl'");
        // value1 to value5 are TextViews that getView fills with the chosen option ids and reads
        // back for every event it posts.
        view = finder.findRequiredView(source, R.id.value1, "field 'value1'");
        target.value1 = finder.castView(view, R.id.value1, "field 'value1'");
        view = finder.findRequiredView(source, R.id.value2, "field 'value2'");
        target.value2 = finder.castView(view, R.id.value2, "field 'value2'");
        view = finder.findRequiredView(source, R.id.value3, "field 'value3'");
        target.value3 = finder.castView(view, R.id.value3, "field 'value3'");
        view = finder.findRequiredView(source, R.id.value4, "field 'value4'");
        target.value4 = finder.castView(view, R.id.value4, "field 'value4'");
        view = finder.findRequiredView(source, R.id.value5, "field 'value5'");
        target.value5 = finder.castView(view, R.id.value5, "field 'value5'");
    }

    /**
     * Nulls each field that inject set, one for one, so the holder keeps no references into the
     * row's view tree.
     */
    @Override
    public void reset(T target) {
        target.checkProSpe = null;
        target.checkLl = null;
        target.tvTableContentRightItem0 = null;
        target.tvTableContentRightItemll0 = null;
        target.view1 = null;
        target.tvTableContentRightItem1 = null;
        target.tvTableContentRightItemll1 = null;
        target.view2 = null;
        target.tvTableContentRightItem2 = null;
        target.tvTableContentRightItemll2 = null;
        target.view3 = null;
        target.tvTableContentRightItem3 = null;
        target.tvTableContentRightItemll3 = null;
        target.view4 = null;
        target.tvTableContentRightItem4 = null;
        target.tvTableContentRightItemll4 = null;
        target.view5 = null;
        target.tvTableContentRightItem5 = null;
        target.tvTableContentRightItemll5 = null;
        target.view6 = null;
        target.tvTableContentRightItem13 = null;
        target.tvTableContentRightItem14 = null;
        target.contentLl = null;
        target.hosLl = null;
        target.value1 = null;
        target.value2 = null;
        target.value3 = null;
        target.value4 = null;
        target.value5 = null;
    }
}
