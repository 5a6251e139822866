/*
 * Shows a centered success popup that is three fifths of the screen wide. showPopupWindow takes a
 * goods id and stores it as a string. The OK button opens ThirdProduDetailActivity with that id
 * under the extra "good_id". Both OK and the close image go through dismissPopupWindow, which also
 * finishes the host activity.
 */
package com.example.nuantong.nuantongapp.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.tools.ParameterTools;

import dalmeVia.ThirdProduDetailActivity;

public class CustomPopupWindowSuccess {

    private PopupWindow popupWindow;
    private View parent;
    private boolean isShow = false;
    private Context mContext;
    /**
     * Stays null until showPopupWindow is called, and is then sent as the "good_id" extra.
     */
    private String GoodsID;

    public PopupWindow createPopupWindow(final Context mContext, View parent) {
        View view = View.inflate(mContext, R.layout.waibao_popup_success_view, null);
        this.parent = parent;
        this.mContext = mContext;
        popupWindow = new PopupWindow();
        // Width is W - W / 5 * 2 in integer math. For W = 1080 this gives 1080 / 5 = 216, then 216
        // * 2 = 432, then 1080 - 432 = 648.
        popupWindow.setWidth(ParameterTools.getSecreenW(mContext) - ParameterTools.getSecreenW(mContext) / 5 * 2);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setContentView(view);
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
                // The detail screen is started before the dismiss, and the dismiss finishes the
                // current activity, so the user lands on the detail screen.
                Intent intent = new Intent(mContext, ThirdProduDetailActivity.class);
                intent.putExtra("good_id", GoodsID);
                mContext.startActivity(intent);
                dismissPopupWindow();

            }
        });

        ImageView success_delete_img = (ImageView) view.findViewById(R.id.success_delete_img);
        success_delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopupWindow();
            }
        });
        return popupWindow;
    }

    public void showPopupWindow(int id) {
        // Stores the id as a string, so 42 becomes "42".
        GoodsID = String.valueOf(id);
        isShow = true;
        backgroundAlpha((Activity) mContext, 0.2f);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void dismissPopupWindow() {
        // Each call finishes the host activity, so both the OK button and the close image leave
        // the current screen.
        isShow = false;
        ((Activity) mContext).finish();
        backgroundAlpha((Activity) mContext, 1f);
        popupWindow.dismiss();
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Changes only the alpha of the given activity's window, and adds FLAG_DIM_BEHIND on each
     * call.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

}
