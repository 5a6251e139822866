/*
 * Binds views from TheMembercenterActivity's layout to its fields and routes their clicks. inject
 * looks up each view by id in source through finder, casts it to the field's type and stores it.
 * For back, applyMembership, VipInstructions and OrdinaryInstructions it also attaches a listener
 * that forwards the clicked view to onViewClicked, which switches on its id. reset clears every
 * field that inject filled.
 */
package shopHome.memberCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.nuantong.nuantongapp.R;

public class TheMembercenterActivity$$ViewInjector<T extends TheMembercenterActivity> implements ButterKnife.Injector<T> {
    /**
     * Every lookup is required: a view missing from source, or of another type, makes inject fail
     * with an error built from the quoted field and method text, rather than leaving the field
     * null.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
        // The debouncing listener ignores clicks that arrive in quick succession after one it has
        // passed on, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
        target.imageView = (ImageView) finder.castView(view, R.id.imageView, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.imageViewPass, "field 'imageViewPass'");
        target.imageViewPass = (ImageView) finder.castView(view, R.id.imageViewPass, "field 'imageViewPass'");
        view = finder.findRequiredView(source, R.id.apply_membership, "field 'applyMembership' and method 'onViewClicked'");
        target.applyMembership = (TextView) finder.castView(view, R.id.apply_membership, "field 'applyMembership'");
        // Debouncing matters most here: two fast taps on applyMembership could otherwise each
        // start an application request before the first reply sets the activity's flag.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.Vip_instructions, "field 'VipInstructions' and method 'onViewClicked'");
        target.VipInstructions = (TextView) finder.castView(view, R.id.Vip_instructions, "field 'VipInstructions'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
        // The count, name, number and description views and both image views are only stored; they
        // get no listener.
        view = finder.findRequiredView(source, R.id.Vip_instructionsnum, "field 'VipInstructionsnum'");
        target.VipInstructionsnum = (TextView) finder.castView(view, R.id.Vip_instructionsnum, "field 'VipInstructionsnum'");
        view = finder.findRequiredView(source, R.id.Ordinary_instructions, "field 'OrdinaryInstructions' and method 'onViewClicked'");
        target.OrdinaryInstructions = (TextView) finder.castView(view, R.id.Ordinary_instructions, "field 'OrdinaryInstructions'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.Ordinary_goodsnum, "field 'OrdinaryGoodsnum'");
        target.OrdinaryGoodsnum = (TextView) finder.castView(view, R.id.Ordinary_goodsnum, "field 'OrdinaryGoodsnum'");
        view = finder.findRequiredView(source, R.id.desc_tv, "field 'descTv'");
        target.descTv = (TextView) finder.castView(view, R.id.desc_tv, "field 'descTv'");
        view = finder.findRequiredView(source, R.id.vip_name, "field 'vipName'");
        target.vipName = (TextView) finder.castView(view, R.id.vip_name, "field 'vipName'");
        view = finder.findRequiredView(source, R.id.vip_num, "field 'vipNum'");
        target.vipNum = (TextView) finder.castView(view, R.id.vip_num, "field 'vipNum'");
    }

    /**
     * Nulls the same eleven fields that inject set, so the activity no longer holds its views;
     * listeners already on the views stay attached.
     */
    @Override public void reset(T target) {
        target.back = null;
        target.imageView = null;
        target.imageViewPass = null;
        target.applyMembership = null;
        target.VipInstructions = null;
        target.VipInstructionsnum = null;
        target.OrdinaryInstructions = null;
        target.OrdinaryGoodsnum = null;
        target.descTv = null;
        target.vipName = null;
        target.vipNum = null;
    }
}
