/*
 * Binds the views of one ProductSpeBaseAdapter row into its ViewHolder. inject looks up each
 * required child of source by resource id and stores it in the matching holder field, casting it
 * to TextView, LinearLayout, EditText or CheckBox where the field has that type. reset sets the
 * same fields back to null. ButterKnife.inject in the ViewHolder constructor leads here, so every
 * field is filled before getView reads it. The ids bound here must match both the holder's
 * @InjectView fields and the row layout.
 */
package com.example.nuantong.nuantongapp.ui.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

/**
 * T is bounded by the holder type, so the assignments below compile against its package-private
 * fields. That access only works because this class is in the same package as the holder.
 */
public class ProductSpeBaseAdapter$ViewHolder$$ViewInjector<T extends ProductSpeBaseAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {

    /**
     * Each binding is a pair of calls. findRequiredView fetches the child of source with the given
     * id, and ButterKnife throws an exception carrying the quoted field description if that child
     * is absent. castView then checks the view's type and fails with the same description on a
     * mismatch. The first missing or wrongly typed view stops binding, so every field after it
     * stays unset.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. It only carries the found view from
        // findRequiredView to castView or straight into the field.
        View view;
        view =
                finder.findRequiredView(source, R.id.tv_table_content_right_item0,
                        "field 'tvTableContentRightItem0'");
        target.tvTableContentRightItem0 =
                (TextView) finder.castView(view, R.id.tv_table_content_right_item0, "field 'tvTableContentRightItem0'");
        // Each numbered text column comes with a LinearLayout container (the ll field) that
        // getView hides or shows as a unit. Text item and container are bound in pairs for indexes
        // 0 to 5.
        view =
                finder.findRequiredView(source, R.id.tv_table_content_right_itemll0,
                        "field 'tvTableContentRightItemll0'");
        target.tvTableContentRightItemll0 =
                (LinearLayout) finder.castView(view, R.id.tv_table_content_right_itemll0, "field 'tvTableContentRightItemll0'");
        view =
                finder.findRequiredView(source, R.id.tv_table_content_right_item1,
                        "field 'tvTableContentRightItem1'");
        target.tvTableContentRightItem1 =
                (TextView) finder.castView(view, R.id.tv_table_content_right_item1, "field 'tvTableContentRightItem1'");
        view =
                finder.findRequiredView(source, R.id.tv_table_content_right_itemll1,
                        "field 'tvTableContentRightItemll1'");
        target.tvTableContentRightItemll1 =
                (LinearLayout) finder.castView(view, R.id.tv_table_content_right_itemll1, "field 'tvTableContentRightItemll1'");
        view =
                finder.findRequiredView(source, R.id.tv_table_content_right_item2,
                        "field 'tvTableContentRightItem2'");
        target.tvTableContentRightItem2 =
                (TextView) finder.castView(view, R.id.tv_table_content_right_item2, "field 'tvTableContentRightItem2'");
        view =
                finder.findRequiredView(source, R.id.tv_table_content_right_itemll2,
                        "field 'tvTableContentRightItemll2'");
        target.tvTableContentRightItemll2 =
                (LinearLayout) finder.castView(view, R.id.tv_table_content_right_itemll2, "field 'tvTableContentRightItemll2'");
        view =
                finder.findRequiredView(source, R.id.tv_table_content_right_item3,
                        "field 'tvTableContentRightItem3'");
        target.tvTableContentRightItem3 =
                (TextView) finder.castView(view, R.id.tv_table_content_right_item3, "field 'tvTableContentRightItem3'");
        view =
                finder.findRequiredView(source, R.id.tv_table_content_right_itemll3,
                        "field 'tvTableContentRightItemll3'");
        target.tvTableContentRightItemll3 =
                (LinearLayout) finder.castView(view, R.id.tv_table_content_right_itemll3, "field 'tvTableContentRightItemll3'");
        view =
                finder.findRequiredView(source, R.id.tv_table_content_right_item4,
                        "field 'tvTableContentRightItem4'");
        target.tvTableContentRightItem4 =
                (TextView) finder.castView(view, R.id.tv_table_content_right_item4, "field 'tvTableContentRightItem4'");
        view =
                finder.findRequiredView(source, R.id.tv_table_content_right_itemll4,
                        "field 'tvTableContentRightItemll4'");
        target.tvTableContentRightItemll4 =
                (LinearLayout) finder.castView(view, R.id.tv_table_content_right_itemll4, "field 'tvTableContentRightItemll4'");
        view =
                finder.findRequiredView(source, R.id.tv_table_content_right_item5,
                        "field 'tvTableContentRightItem5'");
        target.tvTableContentRightItem5 =
                (TextView) finder.castView(view, R.id.tv_table_content_right_item5, "field 'tvTableContentRightItem5'");
        view =
                finder.findRequiredView(source, R.id.tv_table_content_right_itemll5,
                        "field 'tvTableContentRightItemll5'");
        target.tvTableContentRightItemll5 =
                (LinearLayout) finder.castView(view, R.id.tv_table_content_right_itemll5, "field 'tvTableContentRightItemll5'");
        // The ids item13 and item14 are bound as EditText. The cast fails at bind time if the
        // layout declares a different type under either id.
        view =
                finder.findRequiredView(source, R.id.tv_table_content_right_item13,
                        "field 'tvTableContentRightItem13'");
        target.tvTableContentRightItem13 =
                (EditText) finder.castView(view, R.id.tv_table_content_right_item13, "field 'tvTableContentRightItem13'");
        view =
                finder.findRequiredView(source, R.id.tv_table_content_right_item14,
                        "field 'tvTableContentRightItem14'");
        target.tvTableContentRightItem14 =
                (EditText) finder.castView(view, R.id.tv_table_content_right_item14, "field 'tvTableContentRightItem14'");
        // view1 to view6 are stored as plain View with no cast, so any widget type in the layout
        // is accepted. getView toggles them together with the column containers.
        view =
                finder.findRequiredView(source, R.id.view1,
                        "field 'view1'");
        target.view1 = view;
        view =
                finder.findRequiredView(source, R.id.view2,
                        "field 'view2'");
        target.view2 = view;
        view =
                finder.findRequiredView(source, R.id.view3,
                        "field 'view3'");
        target.view3 = view;
        view =
                finder.findRequiredView(source, R.id.view4,
                        "field 'view4'");
        target.view4 = view;
        view =
                finder.findRequiredView(source, R.id.view5,
                        "field 'view5'");
        target.view5 = view;
        view =
                finder.findRequiredView(source, R.id.view6,
                        "field 'view6'");
        target.view6 = view;
        // hos_ll, check_ll and content_ll are the containers that getView re-parents, shows or
        // hides, and recolours.
        view =
                finder.findRequiredView(source, R.id.hos_ll,
                        "field 'hos_ll'");
        target.hos_ll = (LinearLayout) finder.castView(view, R.id.hos_ll, "field 'hos_ll'");
        view =
                finder.findRequiredView(source, R.id.check_ll,
                        "field 'check_ll'");
        target.check_ll = (LinearLayout) finder.castView(view, R.id.check_ll, "field 'check_ll'");
        view =
                finder.findRequiredView(source, R.id.content_ll,
                        "field 'content_ll'");
        target.content_ll = (LinearLayout) finder.castView(view, R.id.content_ll, "field 'content_ll'");
        // check_proSpe must be a CheckBox or a subclass in the layout, because getView attaches an
        // OnCheckedChangeListener to it.
        view =
                finder.findRequiredView(source, R.id.check_proSpe,
                        "field 'check_proSpe'");
        target.check_proSpe = (CheckBox) finder.castView(view, R.id.check_proSpe, "field 'check_proSpe'");

    }

    /**
     * reset nulls every field that inject sets, in the same groups, so the holder stops
     * referencing the row's views. It does no lookups, so it cannot fail on a missing view. Any
     * field added to inject needs a matching line here.
     */
    @Override
    public void reset(T target) {
        target.tvTableContentRightItem0 = null;
        target.tvTableContentRightItemll0 = null;
        target.tvTableContentRightItem1 = null;
        target.tvTableContentRightItemll1 = null;
        target.tvTableContentRightItem2 = null;
        target.tvTableContentRightItemll2 = null;
        target.tvTableContentRightItem3 = null;
        target.tvTableContentRightItemll3 = null;
        target.tvTableContentRightItem4 = null;
        target.tvTableContentRightItemll4 = null;
        target.tvTableContentRightItem5 = null;
        target.tvTableContentRightItemll5 = null;
        target.tvTableContentRightItem13 = null;
        target.tvTableContentRightItem14 = null;

        target.view1 = null;
        target.view2 = null;
        target.view3 = null;
        target.view4 = null;
        target.view5 = null;
        target.view6 = null;

        target.hos_ll = null;
        target.check_ll = null;
        target.content_ll = null;
        target.check_proSpe = null;
    }
}
