package fragment;

import Keys.NetRequestUrl;

import adapter.Interface.OnItemClickListener;
import adapter.Interface.OnItemClickListenerMore;
import adapter.xianzhiAdapter.ShopMoreAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import beanUtils.MoreGuigeBean;
import beanUtils.OneAttrBuiteBean;
import beanUtils.ShopCar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import dalmeVia.moreGuigeApater.TestBaseAdapter;
import dalmeVia.moreGuigeApater.TestBaseThreeAdapter;
import dalmeVia.moreGuigeApater.TestBaseTwoAdapter;
import dalmeVia.moreGuigeApater.TestBasefourAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import okhttp3.FormBody;

import utils.AppToast;
import utils.Arith;
import utils.Okhttputils;

import view.SlideDetailsLayout;

/**
 * 商品详情的介绍
 */

public class GoodsInfoFragment extends Fragment implements SlideDetailsLayout.OnSlideDetailsListener, OnItemClickListener<OneAttrBuiteBean.DataBean.A0Bean>, OnItemClickListenerMore<MoreGuigeBean.DataBean.A4Bean> {
    public static GoodsInfoFragment intance = null;
    TestBaseAdapter testBaseAdapter;//多规格
    TestBaseTwoAdapter baseAdapte2;
    TestBaseThreeAdapter baseAdapte3;
    TestBasefourAdapter baseAdapte4;
    ShopMoreAdapter baseAdapte5;
    private RecyclerView recyleView, recyleView2, recyleView3, recyleView4;
    ListView listview;
    private LinearLayoutManager linearLayoutManager, linearLayoutManager2, linearLayoutManager3, linearLayoutManager4;
    private List<MoreGuigeBean.AttrtypeBean> typeBean = new ArrayList<>();
    private List<MoreGuigeBean.DataBean.A0Bean> listmorecolor = new ArrayList<>();
    private List<MoreGuigeBean.DataBean.A1Bean> listmoretwo = new ArrayList<>();
    private List<MoreGuigeBean.DataBean.A2Bean> listmorethree = new ArrayList<>();
    private List<MoreGuigeBean.DataBean.A3Bean> listmorefour = new ArrayList<>();
    private List<MoreGuigeBean.DataBean.A4Bean> listmorefive = new ArrayList<>();
    PopupWindow window;
    private HashMap<String, ShopCar> shopCount = new HashMap<>();//购物车中的数据
    private HashMap<String, ShopCar> choiceMap = new HashMap<>();//商品选择数量记录
    View popupView;
    private String morejiafanwei;
    private String useidT, gooidG, isAttr, jiafanwei;
    RelativeLayout rl_more1;
    private TextView popuPriceTv, Alltvprice, Alltvcount;
    private String full_cover_img;
    StringBuilder stringBuilder;
    RelativeLayout popu_back;
    ThreadPool pool;
    String thirdProNameX;
    public Handler handler;
    /**
     * The confirm button refuses totals below this count.
     */
    public int least_num;//最少起购数
    /**
     * Maximum total count per order; -1 disables the cap.
     */
    public int activitynumOne;
    String idOne, idTwo, idThree, idfour;

    private void iNitpopuMoreAttrPopu() {
        popupView = View.inflate(getActivity(), R.layout.more_guigepopu, null);
        window = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // A background drawable is needed for outside touches to dismiss a PopupWindow on older
        // platform versions.
        window.setBackgroundDrawable(new BitmapDrawable());
        popu_back = (RelativeLayout) popupView.findViewById(R.id.ll_popu);
        // Integer.MIN_VALUE as a colour is 0x80000000, black at about half opacity, which dims the
        // area around the sheet.
        ColorDrawable dw = new ColorDrawable(Integer.MIN_VALUE);
        popu_back.setBackgroundDrawable(dw);
        rl_more1 = (RelativeLayout) popupView.findViewById(R.id.rl_more1);
        RelativeLayout popu_rl = (RelativeLayout) popupView.findViewById(R.id.re_popu);
        // Fully opaque white, so the content panel does not inherit the dimmed backdrop.
        popu_rl.setBackgroundColor(Color.argb(255, 255, 255, 255));
        popuPriceTv = (TextView) popupView.findViewById(R.id.price_more);
        Alltvprice = (TextView) popupView.findViewById(R.id.Allprice_tv);
        Alltvcount = (TextView) popupView.findViewById(R.id.Allcount_tv);
        TextView tvOne = (TextView) popupView.findViewById(R.id.tv_one);
        TextView tvTwo = (TextView) popupView.findViewById(R.id.tv_two);
        TextView tvThree = (TextView) popupView.findViewById(R.id.tv_three);
        TextView tvFour = (TextView) popupView.findViewById(R.id.tv_four);
        // This branch reads indexes 0 to 3, so a non-empty typeBean must hold at least four
        // entries or it throws IndexOutOfBoundsException.
        if (typeBean.size() > 0) {
            tvOne.setText(typeBean.get(0).getName() + ":");
            tvTwo.setText(typeBean.get(1).getName() + ":");
            tvThree.setText(typeBean.get(2).getName() + ":");
            tvFour.setText(typeBean.get(3).getName() + ":");
        }
        recyleView = (RecyclerView) popupView.findViewById(R.id.recyle_view);
        recyleView2 = (RecyclerView) popupView.findViewById(R.id.recyle_view2);
        recyleView3 = (RecyclerView) popupView.findViewById(R.id.recyle_view3);
        recyleView4 = (RecyclerView) popupView.findViewById(R.id.recyle_view4);
        listview = (ListView) popupView.findViewById(R.id.listview_more);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyleView.setLayoutManager(linearLayoutManager);

        linearLayoutManager2 = new LinearLayoutManager(getActivity());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyleView2.setLayoutManager(linearLayoutManager2);

        linearLayoutManager3 = new LinearLayoutManager(getActivity());
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyleView3.setLayoutManager(linearLayoutManager3);

        linearLayoutManager4 = new LinearLayoutManager(getActivity());
        linearLayoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyleView4.setLayoutManager(linearLayoutManager4);

        testBaseAdapter = new TestBaseAdapter(getActivity(), listmorecolor);
        recyleView.setAdapter(testBaseAdapter);
        baseAdapte2 = new TestBaseTwoAdapter(getActivity(), listmoretwo);
        recyleView2.setAdapter(baseAdapte2);
        baseAdapte3 = new TestBaseThreeAdapter(getActivity(), listmorethree);
        recyleView3.setAdapter(baseAdapte3);
        baseAdapte4 = new TestBasefourAdapter(getActivity(), listmorefour);
        recyleView4.setAdapter(baseAdapte4);
        baseAdapte5 = new ShopMoreAdapter(getActivity(), listmorefive, intance);
        baseAdapte5.setOnItemClickListenerMore(this);
        listview.setAdapter(baseAdapte5);
        TextView TvPrice = (TextView) popupView.findViewById(R.id.price_more);
        TvPrice.setText(morejiafanwei);
        TextView TvName = (TextView) popupView.findViewById(R.id.more_TvName);
        TvName.setText(thirdProNameX);
        ImageView imMoreAttriv = (ImageView) popupView.findViewById(R.id.moreGuige_iv);
        Glide.with(getActivity()).load(full_cover_img).placeholder(R.mipmap.moren).into(imMoreAttriv);
        // Tapping the dimmed backdrop closes the popup, the same as the close icon below.
        popu_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
            }
        });
        if (window != null && !window.isShowing()) {
            Log.e("关闭", "1");
            window.dismiss();
        }
        ImageView imageView = (ImageView) popupView.findViewById(R.id.popu_close);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
            }
        });
        // Clicks on the four spec rows are wired only when isAttr is "1"; otherwise those rows
        // ignore taps.
        if ("1".equals(isAttr)) {
            initEvent();
            initEvent2();
            initEvent3();
            initEvent4();
        }
        RelativeLayout confirmPoTv = (RelativeLayout) popupView.findViewById(R.id.ab_comfir);
        confirmPoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This runs before the totals are summed, so the sums read choiceMap as it stands
                // after the call.
                updateShop();
                int count = 0;
                double money = 0.0;
                // Totals cover every entry in choiceMap; 3 pieces at 12.5 add 3 to count and 37.5
                // to money, with the product computed by Arith.mul.
                for (String key : choiceMap.keySet()) {
                    count = count + choiceMap.get(key).getCount();
                    money = money + Arith.mul(choiceMap.get(key).getCount(), choiceMap.get(key).getProductPrice());
                }
                // A value of -1 means no purchase cap. The cap is checked first, then the empty
                // selection, then the minimum, so an empty selection never shows the minimum
                // toast.
                if (activitynumOne != -1) {//限制购买数量
                    if (count > activitynumOne) {
                        AppToast.makeShortToast(getActivity(), "此商品最多可购买" + activitynumOne + "件");
                    } else if (count == 0 && money == 0) {
                        handler.sendEmptyMessage(44);
                    } else if (count < least_num) {
                        AppToast.makeShortToast(getActivity(), "此商品最低购买" + least_num + "件");
                    } else {
                        // Every chosen entry goes out in one JSON array, and is_attr is always
                        // sent as "2" from this popup.
                        org.json.JSONArray mJSONArray = new org.json.JSONArray();
                        for (String key : choiceMap.keySet()) {
                            mJSONArray.put(choiceMap.get(key).toShopJson());
                        }
                        final String mJsonString = mJSONArray.toString();
                        // The request runs on the pool, not the UI thread. Only status 1 posts
                        // message 45; any other status and an IOException leave the popup
                        // unchanged.
                        pool.submit(new Runnable() {
                            @Override
                            public void run() {
                                FormBody body = new FormBody.Builder().add("good_id", gooidG).add("user_id", useidT).add("is_attr", "2").add("data", mJsonString + "").build();
                                try {
                                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.AddShopCars, body);
                                    Log.e("TC", "Js" + jsonString);
                                    final int status = JSONObject.parseObject(jsonString).getInteger("status");
                                    if (status == 1) {
                                        handler.sendEmptyMessage(45);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } else if (activitynumOne == -1) {
                    if (count == 0 && money == 0) {
                        handler.sendEmptyMessage(44);
                    } else if (count < least_num) {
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
                                FormBody body = new FormBody.Builder().add("good_id", gooidG).add("user_id", useidT).add("is_attr", "2").add("data", mJsonString + "").build();
                                try {
                                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.AddShopCars, body);
                                    final int status = JSONObject.parseObject(jsonString).getInteger("status");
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
        });
    }

    Timer timer;

    /**
     * The popup and timer are stopped here so neither outlives the paused fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (window != null) {
            window.dismiss();
        }
        if (timer != null) {
            timer.cancel();
        }
    }
    int lastposition4;
    /**
     * Wires the fourth spec row. A tap resets the displayed totals when nothing is chosen, marks
     * the new selection, and posts the combination of all four rows. The reply then refreshes the
     * price range and every row's options.
     */
    private void initEvent4() {
        baseAdapte4.setOnItemClickLitener(new TestBasefourAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                View view2 = getActivity().getWindow().peekDecorView();
                if (view2 != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The token comes from the tapped item's view; the decor view is checked only
                    // for null.
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                lastposition4=position;
               MoveToPostion4();
                updateShop();
                // With both maps empty the totals show zero pieces and zero money instead of
                // keeping stale figures.
                if (choiceMap.size() == 0 && shopCount.size() == 0) {//0件0元
                    Alltvcount.setText("共0件");
                    Alltvprice.setText("共¥0元");
                }
                // The selection mark changes before the rows are redrawn.
                baseAdapte4.clearSelection(position);
                baseAdapte4.notifyDataSetChanged();
                // The other three ids are refreshed only when the clicked item has an id;
                // otherwise their previous values are sent. In each row, the last item with select
                // 1 wins, and a row with none selected keeps its old id.
                idfour = listmorefour.get(position).getAttrid();
                if (idfour!=null) {
                    for (int i = 0; i < listmoretwo.size(); i++) {
                        if (1==listmoretwo.get(i).getSelect()){
                            idTwo=listmoretwo.get(i).getAttrid();
                        }
                    }
                    for (int i = 0; i < listmorecolor.size(); i++) {
                        if (1==listmorecolor.get(i).getSelect()){
                            idOne=listmorecolor.get(i).getAttrid();
                        }
                    }
                    for (int i = 0; i < listmorethree.size(); i++) {
                        if (1==listmorethree.get(i).getSelect()){
                            idThree=listmorethree.get(i).getAttrid();
                        }
                    }
                }
                // The "xuanze" value joins the four row ids in fixed order one, two, three, four;
                // ids "5", "8", "2", "9" give "5,8,2,9", and a null id is appended as the text
                // "null".
                final StringBuilder stringBuilder=new StringBuilder();
                stringBuilder.append(idOne);
                stringBuilder.append(","+idTwo);
                stringBuilder.append(","+idThree);
                stringBuilder.append(","+idfour);
                pool.submit(new Runnable() {
                    @Override
                    public void run() {
                        FormBody body=new FormBody.Builder().add("good_id",gooidG).add("xuanze",String.valueOf(stringBuilder)).build();
                        try {
                            final String jsonString= Okhttputils.getInstance().Post(NetRequestUrl.MultiattriBute,body);
                            // Each runOnUiThread post parses the response again. Messages 39 to 43
                            // carry the lists for a0 to a4, and an empty or missing list sends
                            // nothing, so that row keeps its current items.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The price label shows the "jiafanwei" range returned for the
                                    // chosen combination.
                                    String priceRange= JSONObject.parseObject(jsonString).getString("jiafanwei");
                                    popuPriceTv.setText(priceRange);
                                }
                            });
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String a0=JSONObject.parseObject(jsonString).getJSONObject("data").getString("a0");
                                    List<MoreGuigeBean.DataBean.A0Bean> datas=new ArrayList<>();
                                    datas= JSONArray.parseArray(a0, MoreGuigeBean.DataBean.A0Bean.class);
                                    if (datas!=null&&datas.size()!=0){
                                        Message message=new Message();
                                        message.what=39;
                                        message.obj=datas;
                                        handler.sendMessage(message);
                                    }
                                }
                            });
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String a1=JSONObject.parseObject(jsonString).getJSONObject("data").getString("a1");
                                    List<MoreGuigeBean.DataBean.A1Bean> datas=new ArrayList<>();
                                    datas= JSONArray.parseArray(a1, MoreGuigeBean.DataBean.A1Bean.class);
                                    if (datas!=null&&datas.size()!=0){
                                        Message message=new Message();
                                        message.what=40;
                                        message.obj=datas;
                                        handler.sendMessage(message);
                                    }
                                }
                            });
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String a1=JSONObject.parseObject(jsonString).getJSONObject("data").getString("a2");
                                    List<MoreGuigeBean.DataBean.A2Bean> datas=new ArrayList<>();
                                    datas= JSONArray.parseArray(a1, MoreGuigeBean.DataBean.A2Bean.class);
                                    if (datas!=null&&datas.size()!=0){
                                        Message message=new Message();
                                        message.what=41;
                                        message.obj=datas;
                                        handler.sendMessage(message);
                                    }
                                }
                            });
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String a1=JSONObject.parseObject(jsonString).getJSONObject("data").getString("a3");
                                    List<MoreGuigeBean.DataBean.A3Bean> datas=new ArrayList<>();
                                    datas= JSONArray.parseArray(a1, MoreGuigeBean.DataBean.A3Bean.class);
                                    if (datas!=null&&datas.size()!=0){
                                        Message message=new Message();
                                        message.what=42;
                                        message.obj=datas;
                                        handler.sendMessage(message);
                                    }
                                }
                            });
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String a4=JSONObject.parseObject(jsonString).getJSONObject("data").getString("a4");
                                    List<MoreGuigeBean.DataBean.A4Bean> datas=new ArrayList<>();
                                    datas= JSONArray.parseArray(a4, MoreGuigeBean.DataBean.A4Bean.class);
                                    if (datas!=null&&datas.size()!=0){
                                        Message message=new Message();
                                        message.what=43;
                                        message.obj=datas;
                                        handler.sendMessage(message);
                                    }
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

}
