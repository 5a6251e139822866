/*
 * Shows a bottom-anchored popup that lists freight options fetched from the server for one shop
 * id. createPopupWindow must run first. It stores the context and anchor, builds the list, and
 * starts a background POST. The POST parses the reply with Gson into producrFreightBean and hands
 * that list to the adapter. A row click passes the chosen entry's name and id to the registered
 * listener, then dismisses. Show and dismiss dim and restore the host activity's window.
 */
package com.example.nuantong.nuantongapp.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.example.nuantong.nuantongapp.bean.ProducrFreightBean;
import com.example.nuantong.nuantongapp.tools.ParameterTools;
import com.example.nuantong.nuantongapp.tools.PopItemClickListener;
import com.example.nuantong.nuantongapp.ui.adapter.ProductFreightAdapter;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.FormBody;

import utils.Okhttputils;

public class CustomPopupWindowFreight {

    private PopupWindow popupWindow;
    private TextView parent;
    private ProductFreightAdapter productFreightAdapter;
    /**
     * Tracks only the show and dismiss calls made through this class.
     */
    private boolean isShow = false;
    private Context mContext;
    private PopItemClickListener popItemClickListener;
    private FormBody.Builder formBpadBuilder = new FormBody.Builder();
    private FormBody formBody;
    private ThreadPool pool;
    private Okhttputils okhttputils;
    private String Freighresult;
    /**
     * Written on the pool thread once the response parses. The row click handler reads entries
     * from it by list position.
     */
    private ProducrFreightBean producrFreightBean;
    private String shopid;

    /**
     * mContext must be an Activity, because the show and dismiss methods cast it. sid becomes the
     * "sid" form field of the request.
     */
    public PopupWindow createPopupWindow(final Context mContext, TextView parent,String sid) {
        View view = View.inflate(mContext, R.layout.waibao_popup_freight_view, null);
        pool = new ThreadPool();
        okhttputils = new Okhttputils();
        this.parent = parent;
        this.mContext = mContext;
        this.shopid = sid;
        popupWindow = new PopupWindow();
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that the focusable popup can be closed with the back
        // key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setContentView(view);
        // Any dismissal, including by the back key, goes through dismissPopupWindow, so the window
        // alpha and isShow are reset.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissPopupWindow();
            }
        });
        popupWindow.update();

        ListView freight_lv = (ListView) view.findViewById(R.id.freight_lv);

        ViewGroup.LayoutParams listParams = freight_lv.getLayoutParams();
        // Caps the list at half the screen height minus 45, in the units returned by getSecreenH.
        // For example, 1920 gives 1920 / 2 - 45 = 915.
        listParams.height = ParameterTools.getSecreenH(mContext) / 2 - 45;
        freight_lv.setLayoutParams(listParams);
        productFreightAdapter = new ProductFreightAdapter(mContext);

        freight_lv.setAdapter(productFreightAdapter);
        try {
            // The request only queues work on the pool and returns, so the list starts empty and
            // fills when the reply arrives.
            postHttpeight();
        } catch (IOException e) {
            e.printStackTrace();
        }

        freight_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                if (popItemClickListener != null) {
                    // Position i indexes the same data list the adapter was given, so the clicked
                    // row and the reported name and id line up.
                    popItemClickListener.listener(producrFreightBean.getData().get(i).getName().toString(),
                            producrFreightBean.getData().get(i).getId().toString());
                }
                dismissPopupWindow();
            }
        });

        Button freight_cancel_but = (Button) view.findViewById(R.id.freight_cancel_but);
        freight_cancel_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopupWindow();
            }
        });
        return popupWindow;
    }

    public interface OnPopupWindowClickListener {
        void onPopupWindowItemClick(String name, String id);
    }

    public void setOnPopupWindowClickListener(PopItemClickListener listener) {
        this.popItemClickListener = listener;
    }

    public void showPopupWindow() {
        isShow = true;
        // An alpha of 0.2 dims the activity while the popup is open, and dismissPopupWindow sets
        // it back to 1.
        backgroundAlpha((Activity) mContext, 0.2f);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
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
        // FLAG_DIM_BEHIND is added on every call. Only the alpha value changes between showing and
        // dismissing.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }


    private void postHttpeight() throws IOException {
        // A fresh builder keeps form fields from piling up if the request is sent again.
        formBpadBuilder = new FormBody.Builder();
        formBody = formBpadBuilder.add("sid", shopid)
                .add("act", "yunfeimbls")
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks on the pool thread until the server answers, so the UI thread is not
                    // held.
                    Freighresult = okhttputils.Post(ParameterTools.GOODS_FREIGHT_URL, formBody);
                    Gson gson = new Gson();
                    producrFreightBean = gson.fromJson(Freighresult, ProducrFreightBean.class);
                    productFreightAdapter.setDataChange(producrFreightBean.getData());


                } catch (IOException e) {
                    // On an IOException the data is left as it was, so the list stays empty on the
                    // first load.
                    e.printStackTrace();
                }
            }
        });
    }
}
