package fragment;

import Keys.NetRequestUrl;

import adapter.Interface.OnItemClickListener;
import adapter.Interface.OnItemClickListenerMore;
import adapter.thirdConbannerAdapter.GuigeProductAdapter;
import adapter.xianzhiAdapter.ShopAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import beanUtils.MoreGuigeBean;
import beanUtils.OneAttrBuiteBean;
import beanUtils.ShopCar;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import elleVik.makeSureOrderActivity.MakeOrderActivity;

import okhttp3.FormBody;

import thirdBean.ThirdProduct;

import utils.AppToast;
import utils.Arith;
import utils.Okhttputils;

import view.SlideDetailsLayout;

/**
 * 商品内容详情
 */

public class GoodsInfoFragment extends Fragment implements SlideDetailsLayout.OnSlideDetailsListener, OnItemClickListener<OneAttrBuiteBean.DataBean.A0Bean>, OnItemClickListenerMore<MoreGuigeBean.DataBean.A4Bean> {



    private String jiafanwei;
    private String full_cover_img;
    private List<ThirdProduct.GoodsBean.TianxieBean> tianList = new ArrayList<>();


    PopupWindow window;
    View popupView;

    private List<OneAttrBuiteBean.DataBean.A0Bean> OneAttrList = new ArrayList<>();
    /**
     * Holds the current selection keyed by string, one ShopCar per entry. Both confirm handlers
     * read count and price from it and send every entry.
     */
    private HashMap<String, ShopCar> choiceMap = new HashMap<>();
    private TextView popuPriceTv;
    private TextView Alltvprice;
    private TextView Alltvcount;
    RelativeLayout popoone;

    /**
     * least_num is the minimum for the cart flow and full_least_num the minimum for direct
     * purchase.
     */
    public int least_num;
    public int full_least_num;
    /**
     * -1 means no cap on how many of this product can be bought.
     */
    public int activitynumOne;


    ShopAdapter adapter;
    ThreadPool pool;

    private String useidT;

    private String gooidG;
    /**
     * Receives message 44 for an empty selection, 45 after a cart add succeeds, and 47 when order
     * confirmation returns "0".
     */
    public Handler handler;
    String thirdProNameX;//对应的名字


    /**
     * init() runs on every resume, not only the first, so its work is repeated each time the
     * fragment returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    /**
     * Builds the spec popup listing tianList. It shares the window and popupView fields with the
     * other builders, so each build replaces the previous popup reference.
     */
    private void iNitPopu() {
        popupView = View.inflate(getActivity(), R.layout.third_popuguige, null);
        // Passing true makes the popup focusable. Together with the background drawable below,
        // this lets a tap outside or the back key dismiss it.
        window = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // A background drawable must be set, or outside touches do not dismiss the popup.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setAnimationStyle(R.style.PopupAnimation2);
        LinearLayout popu_rl = (LinearLayout) popupView.findViewById(R.id.guige);
        popu_rl.setBackgroundColor(Color.argb(255, 255, 255, 255));
        LinearLayout popu_back = (LinearLayout) popupView.findViewById(R.id.content);
        // Half-transparent black (alpha 0x80 of 0xFF) dims the screen behind the sheet. Tapping
        // the dimmed area closes the popup.
        ColorDrawable dw = new ColorDrawable(0x80000000);
        popu_back.setBackgroundDrawable(dw);
        popu_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the field window when clicked, not a local copy. If another
                // popup is built later, this click dismisses whichever window the field then
                // holds.
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
            }
        });
        //商品规格
        ListView popuLv = (ListView) popupView.findViewById(R.id.popu_lv);
        GuigeProductAdapter adapter1 = new GuigeProductAdapter(tianList, getActivity());
        popuLv.setAdapter(adapter1);
        TextView textview = (TextView) popupView.findViewById(R.id.close_popu);
        textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
            }
        });
    }

    /**
     * Builds the single-attribute popup for direct purchase. Confirm adds the chosen items to the
     * cart with directbuy set and then asks the server to confirm the order.
     */
    private void iNitpopuAttrPopuNow() {
        popupView = View.inflate(getActivity(), R.layout.third_popuoneattr, null);
        window = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setAnimationStyle(R.style.PopupAnimation2);
        RelativeLayout popu_rl = (RelativeLayout) popupView.findViewById(R.id.re_popu);
        popu_rl.setBackgroundColor(Color.argb(255, 255, 255, 255));
        popoone = (RelativeLayout) popupView.findViewById(R.id.content);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        popoone.setBackgroundDrawable(dw);
        popoone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
            }
        });
        ImageView imclose = (ImageView) popupView.findViewById(R.id.popu_close);
        imclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
            }
        });

        if (window != null && window.isShowing()) {
            window.dismiss();
        }

        TextView more_TvName = (TextView) popupView.findViewById(R.id.more_TvName);
        more_TvName.setText(thirdProNameX);

        popuPriceTv = (TextView) popupView.findViewById(R.id.price_more);
        // The price label starts with jiafanwei. popuPriceTv is kept as a field so later code can
        // change it while the popup is open.
        popuPriceTv.setText(jiafanwei);

        ImageView imOneAttriv = (ImageView) popupView.findViewById(R.id.moreGuige_iv);
        // The placeholder shows until full_cover_img loads, or stays if the image fails to load.
        Glide.with(getActivity()).load(full_cover_img).placeholder(R.mipmap.moren).into(imOneAttriv);
        ListView oneList = (ListView) popupView.findViewById(R.id.one_AttrLv);
        // Each build replaces the adapter field. The fragment is passed in and also set as the row
        // click listener, so row events come back to this class.
        adapter = new ShopAdapter(getActivity(), OneAttrList, this);
        oneList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        oneList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Hides the soft keyboard as soon as the user starts dragging the list, so it does
                // not cover the rows. Only the touch-scroll state is handled; fling and idle are
                // ignored.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        View viewpo = getActivity().getWindow().peekDecorView();
                        // Hiding the keyboard needs a window; without a decor view there is
                        // nothing to hide from.
                        if (viewpo != null) {
                            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Kept as fields so the total count and price can be updated outside this method while the
        // popup is open.
        Alltvprice = (TextView) popupView.findViewById(R.id.Allprice_tv);
        Alltvcount = (TextView) popupView.findViewById(R.id.Allcount_tv);

        TextView confirmPoTv = (TextView) popupView.findViewById(R.id.confirm_popu);

        confirmPoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先更新当前操作的对象，choiceMap 就是最新数据，再统计数量和总价
                updateShop();
                double ALv = 0.00;
                int COnt = 0;
                // The total is summed after updateShop() so choiceMap holds the latest edits. Each
                // line adds count × price from Arith.mul, e.g. 3 at 12.5 and 2 at 4.0 give COnt 5
                // and ALv 45.5.
                for (String key : choiceMap.keySet()) {
                    COnt += choiceMap.get(key).getCount();
                    double aLv = Arith.mul(choiceMap.get(key).getCount(), choiceMap.get(key).getProductPrice());
                    ALv += aLv;
                }

                // activitynumOne is -1 when there is no per-product cap. Any other value is an
                // upper bound, checked before the empty and minimum checks, so an over-cap choice
                // always gets the cap toast first.
                if (activitynumOne != -1) {//单品限购
                    if (COnt > activitynumOne) {
                        AppToast.makeShortToast(getActivity(), "此商品最多可购买" + activitynumOne + "件");
                    } else {
                        // Both zero means nothing was chosen; message 44 is sent instead of a
                        // request. A count above zero with a zero price still passes this check.
                        if (COnt == 0 && ALv == 0) {
                            handler.sendEmptyMessage(44);
                        } else {
                            // The direct-buy popup enforces full_least_num. The cart popup below
                            // uses least_num, so the two flows can have different minimums.
                            if (COnt < full_least_num) {
                                AppToast.makeShortToast(getActivity(), "此商品最低购买" + full_least_num + "件");
                            } else {
                                org.json.JSONArray mJSONArray = new org.json.JSONArray();
                                for (String key : choiceMap.keySet()) {
                                    mJSONArray.put(choiceMap.get(key).toShopJson());
                                }
                                // The JSON is built on the UI thread and only the string reaches
                                // the worker. Edits to choiceMap after this point do not change
                                // the request. HashMap order is undefined, so entry order in the
                                // array can vary.
                                final String mJsonString = mJSONArray.toString();
                                pool.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        // is_attr "2" and directbuy "1" mark this as a direct
                                        // purchase. The cart flow sends the same form without
                                        // directbuy.
                                        FormBody body = new FormBody.Builder().add("good_id", gooidG).add("user_id", useidT).add("is_attr", "2")
                                                .add("directbuy", "1").add("data", mJsonString + "").build();
                                        try {
                                            String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.AddShopCars, body);
                                            int status = JSONObject.parseObject(jsonString).getInteger("status");
                                            // Only status 1 goes on to the order step. Any other
                                            // status ends here with no message to the user.
                                            if (status == 1) {
                                                //加入成功后直接确认下单
                                                final FormBody formBody = new FormBody.Builder().add("user_id", useidT)
                                                        .add("good_id", gooidG).add("directbuy", "1").build();
                                                // The confirm request is queued only from inside the
                                                // successful add, so the order is never confirmed
                                                // before the items reach the cart.
                                                pool.submit(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            String json = Okhttputils.getInstance().Post(NetRequestUrl.confirmAndorder, formBody);
                                                            Log.d(">>测试去json>>", json);
                                                            String msg = JSONObject.parseObject(json).getString("status");
                                                            // The status is compared as a string. "0" sends
                                                            // message 47, "1" opens MakeOrderActivity, and any
                                                            // other value does nothing.
                                                            if ("0".compareTo(msg) == 0) {
                                                                handler.sendEmptyMessage(47);
                                                            } else if ("1".compareTo(msg) == 0) {
                                                                Intent intent = new Intent(getActivity(), MakeOrderActivity.class);
                                                                // The raw confirm response is passed whole as the
                                                                // "json" extra, and directbuy "1" goes with it.
                                                                intent.putExtra("json", json);
                                                                intent.putExtra("directbuy", "1");
                                                                startActivity(intent);
                                                            }
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                            }
                        }
                    }
                } else if (activitynumOne == -1) {
                    //无限购
                    if (COnt == 0 && ALv == 0) {
                        handler.sendEmptyMessage(44);
                    } else {
                        if (COnt < full_least_num) {
                            AppToast.makeShortToast(getActivity(), "此商品最低购买" + full_least_num + "件");
                        } else {
                            org.json.JSONArray mJSONArray = new org.json.JSONArray();
                            for (String key : choiceMap.keySet()) {
                                mJSONArray.put(choiceMap.get(key).toShopJson());
                            }
                            final String mJsonString = mJSONArray.toString();
                            pool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    FormBody body = new FormBody.Builder().add("good_id", gooidG).add("user_id", useidT).add("is_attr", "2")
                                            .add("directbuy", "1").add("data", mJsonString + "").build();
                                    try {
                                        String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.AddShopCars, body);
                                        int status = JSONObject.parseObject(jsonString).getInteger("status");
                                        // Same as the capped branch: the order is confirmed only
                                        // after the cart add returns status 1.
                                        if (status == 1) {
                                            //加入成功后直接确认下单
                                            final FormBody formBody = new FormBody.Builder().add("user_id", useidT)
                                                    .add("good_id", gooidG).add("directbuy", "1").build();
                                            pool.submit(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        String json = Okhttputils.getInstance().Post(NetRequestUrl.confirmAndorder, formBody);
                                                        String msg = JSONObject.parseObject(json).getString("status");
                                                        if ("0".compareTo(msg) == 0) {
                                                            handler.sendEmptyMessage(47);
                                                        } else if ("1".compareTo(msg) == 0) {
                                                            Intent intent = new Intent(getActivity(), MakeOrderActivity.class);
                                                            intent.putExtra("json", json);
                                                            intent.putExtra("directbuy", "1");
                                                            startActivity(intent);
                                                        }
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                }

            }
        });
    }

    /**
     * Builds the same popup for adding to the cart only. Confirm checks the cap and least_num and
     * sends message 45 after a successful add.
     */
    private void iNitpopuAttrPopu() {
        popupView = View.inflate(getActivity(), R.layout.third_popuoneattr, null);
        window = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setAnimationStyle(R.style.PopupAnimation2);
        RelativeLayout popu_rl = (RelativeLayout) popupView.findViewById(R.id.re_popu);
        popu_rl.setBackgroundColor(Color.argb(255, 255, 255, 255));
        popoone = (RelativeLayout) popupView.findViewById(R.id.content);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        popoone.setBackgroundDrawable(dw);
        popoone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
            }
        });
        ImageView imclose = (ImageView) popupView.findViewById(R.id.popu_close);
        imclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
            }
        });

        if (window != null && window.isShowing()) {
            window.dismiss();
        }

        TextView more_TvName = (TextView) popupView.findViewById(R.id.more_TvName);
        more_TvName.setText(thirdProNameX);

        popuPriceTv = (TextView) popupView.findViewById(R.id.price_more);
        popuPriceTv.setText(jiafanwei);

        ImageView imOneAttriv = (ImageView) popupView.findViewById(R.id.moreGuige_iv);
        Glide.with(getActivity()).load(full_cover_img).placeholder(R.mipmap.moren).into(imOneAttriv);
        ListView oneList = (ListView) popupView.findViewById(R.id.one_AttrLv);
        adapter = new ShopAdapter(getActivity(), OneAttrList, this);
        adapter.setOnItemClickListener(this);
        oneList.setAdapter(adapter);
        oneList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        View viewpo = getActivity().getWindow().peekDecorView();
                        if (viewpo != null) {
                            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        Alltvprice = (TextView) popupView.findViewById(R.id.Allprice_tv);
        Alltvcount = (TextView) popupView.findViewById(R.id.Allcount_tv);

        TextView confirmPoTv = (TextView) popupView.findViewById(R.id.confirm_popu);

        confirmPoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先更新当前操作的对象，choiceMap 就是最新数据，再统计数量和总价
                updateShop();
                double ALv = 0.00;
                int COnt = 0;
                for (String key : choiceMap.keySet()) {
                    COnt += choiceMap.get(key).getCount();
                    double aLv = Arith.mul(choiceMap.get(key).getCount(), choiceMap.get(key).getProductPrice());
                    ALv += aLv;
                }

                if (activitynumOne!=-1) {//单品限购
                    if (COnt > activitynumOne) {
                        AppToast.makeShortToast(getActivity(),"此商品最多可购买" + activitynumOne + "件");
                    }else{
                        if (COnt == 0 && ALv == 0) {
                            handler.sendEmptyMessage(44);
                        } else {
                            // The cart flow enforces least_num, not full_least_num.
                            if (COnt < least_num) {
                                AppToast.makeShortToast(getActivity(), "此商品最低购买" + least_num + "件");
                            } else {
                                org.json.JSONArray mJSONArray = new org.json.JSONArray();
                                for (String key : choiceMap.keySet()) {
                                    mJSONArray.put(choiceMap.get(key).toShopJson());
                                }
                                final String mJsonString = mJSONArray.toString();
                                pool.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        // No directbuy field here, so the items go to the normal
                                        // cart.
                                        FormBody body = new FormBody.Builder().add("good_id", gooidG).add("user_id", useidT).add("is_attr", "2")
                                                .add("data", mJsonString + "").build();
                                        try {
                                            String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.AddShopCars, body);
                                            int status = JSONObject.parseObject(jsonString).getInteger("status");
                                            if (status == 1) {
                                                // Message 45 is sent only for status 1. Other
                                                // statuses and I/O failures send nothing.
                                                handler.sendEmptyMessage(45);
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                            }
                        }
                    }
                } else if (activitynumOne==-1) {
                    //无限购
                    if (COnt == 0 && ALv == 0) {
                        handler.sendEmptyMessage(44);
                    } else {
                        if (COnt < least_num) {
                            AppToast.makeShortToast(getActivity(), "此商品最低购买" + least_num + "件");
                        } else {
                            org.json.JSONArray mJSONArray = new org.json.JSONArray();
                            for (String key : choiceMap.keySet()) {
                                mJSONArray.put(choiceMap.get(key).toShopJson());
                            }
                            final String mJsonString = mJSONArray.toString();
                            Log.e("TC", "JC ： " + mJsonString);
                            pool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    FormBody body = new FormBody.Builder().add("good_id", gooidG).add("user_id", useidT).add("is_attr","2")
                                            .add("data", mJsonString + "").build();
                                    try {
                                        String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.AddShopCars, body);
                                        int status = JSONObject.parseObject(jsonString).getInteger("status");
                                        if (status == 1) {
                                            handler.sendEmptyMessage(45);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                }

            }
        });
    }

}
