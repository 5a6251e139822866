/*
 * Shows a centered, non-focusable confirmation popup over a dimmed activity. The OK button
 * dismisses it and then finishes the host activity. Cancel only dismisses it. The dismiss listener
 * restores full window alpha, so any dismissal leaves the activity undimmed.
 */
package com.example.nuantong.nuantongapp.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.example.nuantong.nuantongapp.R;

public class CustomPopupWindowPrompt {

    /**
     * Set by createPopupWindow. The show and dismiss methods throw if they are called before it.
     */
    private PopupWindow popupWindow;
    private View parent;
    private boolean isShow = false;
    private Context mContext;

    public PopupWindow createPopupWindow(final Context mContext, View parent) {
        View view = View.inflate(mContext, R.layout.waibao_popup_prompt_view, null);
        this.parent = parent;
        this.mContext = mContext;
        popupWindow = new PopupWindow();
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup is not focusable, so key events such as back go to the activity rather than to
        // the popup.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setContentView(view);
        // Restoring alpha here covers dismissals that bypass dismissPopupWindow.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha((Activity) mContext, 1f);
            }
        });
        popupWindow.update();

        Button ok_but = (Button) view.findViewById(R.id.ok_but);
        ok_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first restores the window alpha, and only then is the host activity
                // finished.
                dismissPopupWindow();
                ((Activity) mContext).finish();
            }
        });

        Button cancel_but = (Button) view.findViewById(R.id.cancel_but);
        cancel_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopupWindow();
            }
        });
        return popupWindow;
    }

    /**
     * Requires a prior call to createPopupWindow, which creates popupWindow and stores
     * parent and mContext.
     */
    public void showPopupWindow() {
        isShow = true;
        backgroundAlpha((Activity) mContext, 0.2f);
        // Centers the popup in the window that holds parent. The window was dimmed to 0.2 alpha on
        // the line before.
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void dismissPopupWindow() {
        isShow = false;
        backgroundAlpha((Activity) mContext, 1f);
        popupWindow.dismiss();
    }

    public boolean isShow() {
        return isShow;
    }

    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

}
