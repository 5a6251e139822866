package fragment;

import Keys.NetRequestUrl;

import adapter.Interface.OnItemClickListener;
import adapter.Interface.OnItemClickListenerMore;
import adapter.xianzhiAdapter.ShopMoreAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import java.util.Iterator;
import java.util.List;

import elleVik.makeSureOrderActivity.MakeOrderActivity;

import okhttp3.FormBody;

import utils.AppToast;
import utils.Arith;
import utils.Okhttputils;

import view.SlideDetailsLayout;

/**
 * Goods detail fragment. It hosts the multi-spec popup with four horizontal attribute tiers and a
 * list of concrete variants, then sends the chosen variants for direct purchase.
 */
public class GoodsInfoFragment extends Fragment implements SlideDetailsLayout.OnSlideDetailsListener, OnItemClickListener<OneAttrBuiteBean.DataBean.A0Bean>, OnItemClickListenerMore<MoreGuigeBean.DataBean.A4Bean> {
    public static GoodsInfoFragment intance = null;
    View popupView;
    private String full_cover_img;
    //弹窗
    PopupWindow  window;
    RelativeLayout rl_more1;
    RelativeLayout popu_back;
    private RecyclerView recyleView,recyleView2,recyleView3,recyleView4;
    TestBaseAdapter testBaseAdapter; //一层
    TestBaseTwoAdapter baseAdapte2; //二层
    TestBaseThreeAdapter baseAdapte3; //三层
    TestBasefourAdapter baseAdapte4; //四层
    ShopMoreAdapter baseAdapte5;     //五层
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager linearLayoutManager2;
    private LinearLayoutManager linearLayoutManager3;
    private LinearLayoutManager linearLayoutManager4;
    private List<MoreGuigeBean.AttrtypeBean> typeBean = new ArrayList<>();
    private List<MoreGuigeBean.DataBean.A0Bean> listmorecolor=new ArrayList<>();
    private List<MoreGuigeBean.DataBean.A1Bean> listmoretwo=new ArrayList<>();
    private List<MoreGuigeBean.DataBean.A2Bean> listmorethree=new ArrayList<>();
    private List<MoreGuigeBean.DataBean.A3Bean> listmorefour=new ArrayList<>();
    private List<MoreGuigeBean.DataBean.A4Bean> listmorefive=new ArrayList<>();
    ListView listview;
    private String morejiafanwei;
    String thirdProNameX;
    private TextView Alltvcount; //多规格商品总数量。加。减
    private TextView Alltvprice;   //多规格商品总价格
    private TextView popuPriceTv;  //多规格弹窗价格
    /**
     * Holds one ShopCar per key. Confirming sums over these entries and sends all of them.
     */
    private HashMap<String, ShopCar> choiceMap = new HashMap<>(); //多规格商品购物车
    public Handler handler; //更新UI线程
    private String isAttr;
    /**
     * -1 means the item has no purchase cap.
     */
    public int activitynumOne; //单个活动商品最多能购买数量
    public int full_least_num; //单个商品最小起订量（多规格中使用）
    private String gooidG;
    private String useidT;
    FormBody bodyMinuteAttr; //多属性商品FormBody
    ThreadPool pool;
    /**
     * Builds the multi-spec purchase popup from fields already filled in. typeBean must hold at
     * least four entries, because the four tier labels read indexes 0 to 3, and fewer entries
     * throw IndexOutOfBoundsException here.
     */
    private void iNitpopuMoreAttrPopuNow() {
        popupView = View.inflate(getActivity(), R.layout.more_guigepopu, null);
        window = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setFocusable(true);// 这个很重要
        window.setOutsideTouchable(true);
        // PopupWindow needs a non-null background before an outside touch can dismiss it on older
        // platform versions. Setting it together with setOutsideTouchable makes outside taps close
        // the popup.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setAnimationStyle(R.style.PopupAnimation2);
        RelativeLayout popu_rl= (RelativeLayout) popupView.findViewById(R.id.re_popu);
        // Fully opaque white keeps the content panel from showing the dimmed layer behind it.
        popu_rl.setBackgroundColor(Color.argb(255, 255, 255, 255));
        rl_more1 = (RelativeLayout) popupView.findViewById(R.id.rl_more1);
        popu_back = (RelativeLayout) popupView.findViewById(R.id.ll_popu);
        //设置背景颜色变暗
        ColorDrawable dw = new ColorDrawable(0x80000000);
        popu_back.setBackgroundDrawable(dw);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        popuPriceTv= (TextView) popupView.findViewById(R.id.price_more);
        Alltvprice = (TextView) popupView.findViewById(R.id.Allprice_tv);
        Alltvcount= (TextView) popupView.findViewById(R.id.Allcount_tv);
        TextView tvOne = (TextView) popupView.findViewById(R.id.tv_one);
        TextView tvTwo = (TextView) popupView.findViewById(R.id.tv_two);
        TextView tvThree = (TextView) popupView.findViewById(R.id.tv_three);
        TextView tvFour = (TextView) popupView.findViewById(R.id.tv_four);
        tvOne.setText(typeBean.get(0).getName()+":");
        tvTwo.setText(typeBean.get(1).getName()+":");
        tvThree.setText(typeBean.get(2).getName()+":");
        tvFour.setText(typeBean.get(3).getName()+":");
        recyleView= (RecyclerView) popupView.findViewById(R.id.recyle_view);
        recyleView2= (RecyclerView) popupView.findViewById(R.id.recyle_view2);
        recyleView3= (RecyclerView) popupView.findViewById(R.id.recyle_view3);
        recyleView4= (RecyclerView) popupView.findViewById(R.id.recyle_view4);
        listview= (ListView) popupView.findViewById(R.id.listview_more);

        linearLayoutManager =new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyleView.setLayoutManager(linearLayoutManager);

        linearLayoutManager2 =new LinearLayoutManager(getActivity());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyleView2.setLayoutManager(linearLayoutManager2);

        linearLayoutManager3 =new LinearLayoutManager(getActivity());
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyleView3.setLayoutManager(linearLayoutManager3);

        linearLayoutManager4 =new LinearLayoutManager(getActivity());
        linearLayoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyleView4.setLayoutManager(linearLayoutManager4);

        testBaseAdapter= new TestBaseAdapter(getActivity(),listmorecolor);
        recyleView.setAdapter(testBaseAdapter);

        baseAdapte2= new TestBaseTwoAdapter(getActivity(),listmoretwo);
        recyleView2.setAdapter(baseAdapte2);

        baseAdapte3= new TestBaseThreeAdapter(getActivity(),listmorethree);
        recyleView3.setAdapter(baseAdapte3);

        baseAdapte4= new TestBasefourAdapter(getActivity(),listmorefour);
        recyleView4.setAdapter(baseAdapte4);

        baseAdapte5= new ShopMoreAdapter(getActivity(),listmorefive,intance);
        baseAdapte5.setOnItemClickListenerMore(this);
        listview.setAdapter(baseAdapte5);

        //商品价格
        TextView TvPrice= (TextView) popupView.findViewById(R.id.price_more);
        TvPrice.setText(morejiafanwei);
        //商品名称
        TextView TvName = (TextView) popupView.findViewById(R.id.more_TvName);
        TvName.setText(thirdProNameX);
        //商品图片
        ImageView imMoreAttriv = (ImageView) popupView.findViewById(R.id.moreGuige_iv);
        Glide.with(getActivity()).load(full_cover_img).placeholder(R.mipmap.moren).into(imMoreAttriv);

        // Tapping the dimmed area outside the panel closes the popup, the same as the close icon
        // below.
        popu_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(window != null && window.isShowing() ){
                    window.dismiss();
                }
            }
        });
        if(window != null && !window.isShowing() ){
            Log.e("关闭","1");
            window.dismiss();
        }

        ImageView imageView = (ImageView) popupView.findViewById(R.id.popu_close);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(window != null && window.isShowing() ){
                    window.dismiss();
                }
            }
        });
        // The four tier click handlers are attached only when isAttr is "1". Putting the literal
        // first means a null isAttr is simply treated as not "1".
        if("1".equals(isAttr)){
            initEvent();
            initEvent2();
            initEvent3();
            initEvent4();
        }

        RelativeLayout confirmPoTv= (RelativeLayout) popupView.findViewById(R.id.ab_comfir);
        confirmPoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击确认遍历购物车（数量）总价格
                updateShop();
                // Totals cover every entry in choiceMap. For example, entries of 3 at 2.5 and 1 at
                // 10 give count 4 and money 17.5.
                int count = 0;
                double money = 0;
                Iterator<String> iter = choiceMap.keySet().iterator();
                while (iter.hasNext()) {
                    String key = iter.next();
                    count += choiceMap.get(key).getCount();
                    money += Arith.mul(choiceMap.get(key).getCount(),choiceMap.get(key).getProductPrice());
                }
                // activitynumOne of -1 means there is no per-item cap. Otherwise the cap is
                // checked first, then an empty choice, then the minimum order quantity, and each
                // check only shows a toast.
                if(activitynumOne !=-1){
                    if(count>activitynumOne){
                        AppToast.makeShortToast(getActivity(), "此商品最多可购买"+activitynumOne+"件");
                    }else if(count == 0 && money == 0){
                        AppToast.makeShortToast(getActivity(), "请添加商品数量");
                    }else if(count < full_least_num){
                        AppToast.makeShortToast(getActivity(), "此商品最低购买"+full_least_num+"件");
                    }else {
                        // One JSON object goes in per choiceMap entry. The order follows HashMap
                        // iteration, not the order in which items were picked.
                        final org.json.JSONArray mJSONArray = new org.json.JSONArray();
                        Iterator it = choiceMap.keySet().iterator();
                        while (it.hasNext()) {
                            String key = (String) it.next();
                            mJSONArray.put(choiceMap.get(key).toShopJson());
                        }
                        String mJsonString = mJSONArray.toString();
                        Log.e("TC", "JC \uff1a "+mJsonString );
                        // The form is kept in a field because MoreBuitNow reads it later from a
                        // pool thread. is_attr is sent as "2", and data carries the item array as
                        // a JSON string.
                        bodyMinuteAttr= new FormBody.Builder().add("good_id",gooidG).add("user_id",useidT).add("is_attr","2").add("directbuy","1").add("data",""+mJsonString).build();
                        MoreBuitNow();
                    }
                }else if(activitynumOne == -1){
                    if(count == 0 && money == 0){
                        handler.sendEmptyMessage(44);
                    }else if(count < full_least_num){
                        AppToast.makeShortToast(getActivity(), "此商品最低购买"+full_least_num+"件");
                    }else {
                        final org.json.JSONArray mJSONArray = new org.json.JSONArray();
                        Iterator it = choiceMap.keySet().iterator();
                        while (it.hasNext()) {
                            String key = (String) it.next();
                            mJSONArray.put(choiceMap.get(key).toShopJson());
                        }
                        String mJsonString = mJSONArray.toString();
                        bodyMinuteAttr= new FormBody.Builder().add("good_id",gooidG).add("user_id",useidT).add("is_attr","2").add("directbuy","1").add("data",""+mJsonString).build();

                        MoreBuitNow();
                    }
                }
            }
            //点击立即购买
            private void MoreBuitNow() {
                // Two network calls run in sequence on the pool, off the UI thread. The
                // confirm-order call is submitted only after the add-to-cart call returns status
                // 1. An IOException in either call only prints a stack trace, so the user sees
                // nothing.
                pool.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String reString=  Okhttputils.getInstance().Post(NetRequestUrl.AddShopCars,bodyMinuteAttr);
                            int status = JSONObject.parseObject(reString).getInteger("status");
                            if(status ==1){
                                // The chosen items already went out with the add-to-cart call, so
                                // this request carries only the user, the goods id and the
                                // direct-buy flag.
                                final FormBody formBody=new FormBody.Builder().add("user_id",useidT).add("good_id",gooidG).add("directbuy","1").build();
                                pool.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            String json= Okhttputils.getInstance().Post(NetRequestUrl.confirmAndorder,formBody);
                                            String msg = JSONObject.parseObject(json).getString("status");
                                            // The status is compared as a string. "0" posts
                                            // message 47 to the handler, which the log marks as no
                                            // shipping address. "1" opens the order screen. Any
                                            // other value does nothing.
                                            if("0".compareTo(msg)==0){
                                                handler.sendEmptyMessage(47);
                                                Log.e("收获地址","没有");
                                            }else if("1".compareTo(msg)==0){
                                                // The whole confirm-order response is handed on as
                                                // the "json" extra, together with directbuy "1".
                                                Intent intent= new Intent(getActivity(),MakeOrderActivity.class);
                                                intent.putExtra("json",json);
                                                intent.putExtra("directbuy","1");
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
        });
    }


}
