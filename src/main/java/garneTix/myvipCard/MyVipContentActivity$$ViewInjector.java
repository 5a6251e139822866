/*
 * Binds MyVipContentActivity's ten view fields by id and wires four of them to one click method.
 * inject looks up each required view and casts it into the matching target field. For back,
 * vip_interestsrl, vip_topuprl and vocher_ll it attaches a debouncing listener that passes the
 * clicked view to target.onViewClicked, which branches on the view's id. reset nulls every field
 * that inject set, so the activity keeps no view references after unbinding.
 */
package garneTix.myvipCard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.R;

public class MyVipContentActivity$$ViewInjector<T extends garneTix.myvipCard.MyVipContentActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // title is resolved through the autolayout library's R class, while every other id comes
        // from the app's own R class; each id must match a view in the source, or findRequiredView
        // fails with the quoted description.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, com.example.nuantong.nuantongapp.R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = (RelativeLayout) finder.castView(view, com.example.nuantong.nuantongapp.R.id.back, "field 'back'");
        // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on
        // the next main-thread pass, so a quick double tap on back finishes the activity only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                // Passing p0 on lets the shared onViewClicked tell the four clickable views apart
                // by their ids.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, com.example.nuantong.nuantongapp.R.id.imageViewPass, "field 'imageViewPass'");
        target.imageViewPass = (ImageView) finder.castView(view, com.example.nuantong.nuantongapp.R.id.imageViewPass, "field 'imageViewPass'");
        view = finder.findRequiredView(source, com.example.nuantong.nuantongapp.R.id.vip_name, "field 'vipName'");
        target.vipName = (TextView) finder.castView(view, com.example.nuantong.nuantongapp.R.id.vip_name, "field 'vipName'");
        view = finder.findRequiredView(source, com.example.nuantong.nuantongapp.R.id.vip_num, "field 'vipNum'");
        target.vipNum = (TextView) finder.castView(view, com.example.nuantong.nuantongapp.R.id.vip_num, "field 'vipNum'");
        view = finder.findRequiredView(source, com.example.nuantong.nuantongapp.R.id.amount, "field 'amounTV'");
        target.amounTV = (TextView) finder.castView(view, com.example.nuantong.nuantongapp.R.id.amount, "field 'amounTV'");
        view = finder.findRequiredView(source, com.example.nuantong.nuantongapp.R.id.pageIndex, "field 'pageIndex'");
        target.pageIndex = (TextView) finder.castView(view, com.example.nuantong.nuantongapp.R.id.pageIndex, "field 'pageIndex'");
        // The description names both the field and the method, so a missing view reports which
        // binding needed it.
        view = finder.findRequiredView(source, com.example.nuantong.nuantongapp.R.id.vip_interestsrl, "field 'vipInterestsrl' and method 'onViewClicked'");
        target.vipInterestsrl = (RelativeLayout) finder.castView(view, com.example.nuantong.nuantongapp.R.id.vip_interestsrl, "field 'vipInterestsrl'");
        // This listener has the same form as the one on back; only the view it is attached to
        // differs, so the click reaches onViewClicked with vip_interestsrl's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, com.example.nuantong.nuantongapp.R.id.vip_topuprl, "field 'vipTopuprl' and method 'onViewClicked'");
        target.vipTopuprl = (RelativeLayout) finder.castView(view, com.example.nuantong.nuantongapp.R.id.vip_topuprl, "field 'vipTopuprl'");
        // Clicks here reach onViewClicked with the vip_topuprl id, which opens the top-up screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, com.example.nuantong.nuantongapp.R.id.vocher_ll, "field 'vocherLl' and method 'onViewClicked'");
        target.vocherLl = (LinearLayout) finder.castView(view, com.example.nuantong.nuantongapp.R.id.vocher_ll, "field 'vocherLl'");
        // Clicks here reach onViewClicked with the vocher_ll id, which opens the voucher screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Each field is nulled on its own, so the order here does not matter. Clearing all ten mirrors
     * the ten assignments in inject.
     */
    @Override public void reset(T target) {
        target.title = null;
        target.back = null;
        target.imageViewPass = null;
        target.vipName = null;
        target.vipNum = null;
        target.amounTV = null;
        target.pageIndex = null;
        target.vipInterestsrl = null;
        target.vipTopuprl = null;
        target.vocherLl = null;
    }
}
