/*
 * Binds CommconQueContentReActivity's view fields from a layout source. inject looks up each
 * required view by id, casts it into the matching field and wires the back area's click to the
 * activity's onClick; reset nulls the same four fields.
 */
package com.example.nuantong.nuantongapp;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CommconQueContentReActivity$$ViewInjector<T extends com.example.nuantong.nuantongapp.CommconQueContentReActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is not in the source; the description text names the
        // field and method in ButterKnife's error message.
        view = finder.findRequiredView(source, R.id.question_back, "field 'questionBack' and method 'onClick'");
        target.questionBack = finder.castView(view, R.id.question_back, "field 'questionBack'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so one tap runs onClick only
        // once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.pro_Wv, "");
        target.proWv = finder.castView(view, R.id.pro_Wv, "");
        view = finder.findRequiredView(source, R.id.tv_tltle, "field 'tvTltle'");
        target.tvTltle = finder.castView(view, R.id.tv_tltle, "field 'tvTltle'");
        view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
        target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    }

    @Override
    public void reset(T target) {
        // Clearing the references keeps the activity's views from being held after unbinding.
        target.questionBack = null;
        target.proWv = null;
        target.tvTltle = null;
        target.textName = null;
    }
}
