package utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.example.nuantong.nuantongapp.R;

/**
 * Bottom sheet offering "take photo" (R.id.takePhotoBtn) and "choose from album"
 * (R.id.pickPhotoBtn). Both buttons call the listener given by the caller, which dismisses the
 * window and acts on the button id; "cancel" just closes the window.
 */
public class SelectPicPopupWindow extends PopupWindow {

    public SelectPicPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        View menuView = LayoutInflater.from(context).inflate(R.layout.select_pic_popup_window, null);
        Button takePhotoBtn = (Button) menuView.findViewById(R.id.takePhotoBtn);
        Button pickPhotoBtn = (Button) menuView.findViewById(R.id.pickPhotoBtn);
        Button cancelBtn = (Button) menuView.findViewById(R.id.cancelBtn);
        takePhotoBtn.setOnClickListener(itemsOnClick);
        pickPhotoBtn.setOnClickListener(itemsOnClick);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is needed for touches outside the window to close it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
