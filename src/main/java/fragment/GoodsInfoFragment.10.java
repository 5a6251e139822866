package fragment;

import Keys.NetRequestUrl;

import adapter.Interface.OnItemClickListener;
import adapter.Interface.OnItemClickListenerMore;
import adapter.xianzhiAdapter.ShopAdapter;
import adapter.xianzhiAdapter.ShopMoreAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import beanUtils.MoreGuigeBean;
import beanUtils.OneAttrBuiteBean;
import beanUtils.ShopCar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.example.nuantong.nuantongapp.chatOnline.ChatActivity;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.VisitorInfo;

import dalmeVia.ThirdProduDetailActivity;
import dalmeVia.moreGuigeApater.TestBaseAdapter;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;
import utils.Arith;
import utils.Okhttputils;

import view.SlideDetailsLayout;

/**
 * This fragment shows goods details. It holds the quantities chosen either for one attribute list
 * (OneAttrList) or for several attribute lists (listmorecolor to listmorefive). It reloads the
 * several-attribute lists from the server when a colour is picked.
 */
public class GoodsInfoFragment extends Fragment implements SlideDetailsLayout.OnSlideDetailsListener, OnItemClickListener<OneAttrBuiteBean.DataBean.A0Bean>, OnItemClickListenerMore<MoreGuigeBean.DataBean.A4Bean> {

    private String gooidG;

    private boolean processFlag = true;

    @InjectView(R.id.fab_up)
    FloatingActionButton fabUp;

    private TextView popuPriceTv;
    TestBaseAdapter testBaseAdapter;
    ThreadPool pool;

    String idOne;
    String idTwo;
    String idThree;
    String idfour;
    String nickname;
    String realname;
    String user_id;
    String shopname;
    String address;

    ShopAdapter adapter;   //第一种Adapter
    private List<OneAttrBuiteBean.DataBean.A0Bean> OneAttrList=new ArrayList<OneAttrBuiteBean.DataBean.A0Bean>();   //第一种属性的列表数据

    /*
      多种属性
     */
    ShopMoreAdapter baseAdapte5;

    private List<MoreGuigeBean.DataBean.A0Bean> listmorecolor=new ArrayList<MoreGuigeBean.DataBean.A0Bean>();   //颜色属性

    private List<MoreGuigeBean.DataBean.A1Bean> listmoretwo=new ArrayList<MoreGuigeBean.DataBean.A1Bean>();   //尺寸属性

    private List<MoreGuigeBean.DataBean.A2Bean> listmorethree=new ArrayList<MoreGuigeBean.DataBean.A2Bean>();   //包装属性

    private List<MoreGuigeBean.DataBean.A3Bean> listmorefour=new ArrayList<MoreGuigeBean.DataBean.A3Bean>();  //型号属性

    private List<MoreGuigeBean.DataBean.A4Bean> listmorefive=new ArrayList<MoreGuigeBean.DataBean.A4Bean>();  //颜色分类属性

    /**
     * key-->StringBuilder, value-->ShopCar
     */
    public HashMap<String, ShopCar> choiceColorMap = new HashMap<String, ShopCar>();    //颜色分类选择 不同预订单  <StringBuilder,ShopCar> <foodId,ShopCar>

    private HashMap<String, ShopCar> shopCount = new HashMap<String, ShopCar>();        //其它属性  同种产品不同规格  <StringBuilder,ShopCar> <foodId,ShopCar>

    private HashMap<String, ShopCar> choiceMap = new HashMap<String, ShopCar>();

    private TextView Alltvcount, Alltvprice;
    public int Allcount;

    private String jiafanwei;
    /*
      多种属性
     */
    int lastposition;   //上一次点击的产品
    int lastposition4;   //上一次点击的产品
    public ThirdProduDetailActivity activity;
    public int activitynumOne;

    int lastpositionMid;

    public Handler handler;

    public boolean aBoolean;
    public boolean isaBoolean;

    @Override
    public void onStatusChanged(SlideDetailsLayout.Status status) {
        // When the detail layout is open, the up button shows and the title bar switches. Any
        // other status reverses both.
        if(status== SlideDetailsLayout.Status.OPEN){
            fabUp.show();
            activity.operaTitleBar(true,true,false);
        }else {
            fabUp.hide();
            activity.operaTitleBar(false,false,true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This releases the injected views, so fabUp is not held after the view is gone.
        ButterKnife.reset(this);
    }

    @Override
    public void onItemClick(View view, int position, OneAttrBuiteBean.DataBean.A0Bean model) {
        switch (view.getId()){
            case R.id.tv_Reduce:
                // A click is ignored unless position is inside the list and the item is not null.
                if ((OneAttrList != null) && OneAttrList.size() > position && OneAttrList.get(position) != null
                        ) {
                    // Null content counts as "0". Any other non-numeric text makes parseInt throw.
                    if (model.getContent() == null) {
                        model.setContent("0");
                    }
                    int Co=Integer.parseInt(model.getContent())-1;
                    OneAttrList.get(position).setContent(String.valueOf(Co));
                    adapter.notifyDataSetChanged();
                    // This records that the single-attribute quantities were changed by the user.
                    aBoolean=true;
                }
                break;

            case  R.id.tv_Add:
                if ((OneAttrList != null) && OneAttrList.size() > position && OneAttrList.get(position) != null) {
                    if (model.getContent() == null) {
                        model.setContent("0");
                    }
                    int Co = Integer.parseInt(model.getContent()) +1;
                    OneAttrList.get(position).setContent(String.valueOf(Co));
                    adapter.notifyDataSetChanged();
                    aBoolean=true;
                }
                break;

        }
    }

    @Override
    public void onItemLongClick(View view, int position, OneAttrBuiteBean.DataBean.A0Bean model) {

    }

    @Override
    public void onItemClickMore(View view, int position, MoreGuigeBean.DataBean.A4Bean model) {
        switch (view.getId()){
            case R.id.tv_Reduce:
                if ((listmorefive != null) && listmorefive.size() > position && listmorefive.get(position) != null) {
                    if ("".equals(model.getNum())) {
                        model.setNum(0);
                    }
                    int Co  =  model.getNum() - 1;
                    listmorefive.get(position).setNum(Co);
                    // The sum over choiceMap follows updateShop, so it reads the map as updateShop
                    // leaves it. Moving this call below the loop would total the old state.
                    updateShop();
                    // The running total starts at -1 on reduce and at +1 on add before the counts
                    // in choiceMap are summed. With entries of 2 and 3, reduce yields 4 and add
                    // yields 6. That sum becomes Allcount and the model's content.
                    int count = -1;
                    double money = 0.00;
                    for (String key : choiceMap.keySet()) {
                        count += choiceMap.get(key).getCount();
                        money += Arith.mul(choiceMap.get(key).getCount(), choiceMap.get(key).getProductPrice());
                    }
                    Allcount=count;
                    if(!"".equals(count)) {
                        model.setContent(""+count);
                    }
                    baseAdapte5.notifyDataSetChanged();
                    // This records that the colour-category quantities were changed by the user.
                    isaBoolean=true;
                }
                break;

            case R.id.tv_Add:
                if ((listmorefive != null) && listmorefive.size() > position && listmorefive.get(position) != null) {
                    if ("".equals(model.getNum())) {
                        model.setNum(0);
                    }
                    int Co  =  model.getNum() + 1;
                    listmorefive.get(position).setNum(Co);
                    updateShop();
                    int count = 1;
                    double money = 0.00;
                    for (String key : choiceMap.keySet()) {
                        count += choiceMap.get(key).getCount();
                        money += Arith.mul(choiceMap.get(key).getCount(), choiceMap.get(key).getProductPrice());
                    }
                    Allcount=count;

                    if(!"".equals(count)){
                        model.setContent(""+count);
                    }
                    baseAdapte5.notifyDataSetChanged();
                    isaBoolean=true;
                }
                break;
        }
    }

    @Override
    public void onItemLongClickMore(View view, int position, MoreGuigeBean.DataBean.A4Bean model) {

    }

    private void initEvent(){
        testBaseAdapter.setOnItemClickLitener(new TestBaseAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, final int position) {
                // peekDecorView returns null until the window has a decor view. The keyboard is
                // hidden only when one exists, using the clicked view's token.
                View view1=getActivity().getWindow().peekDecorView();
                if(view1!=null){
                    InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(),0);
                }
                // All last positions are cleared, then lastpositionMid is set to the clicked
                // colour, so MoveToPositionMid sees only the new choice.
                lastposition=0;
                lastposition4=0;
                lastpositionMid=0;
                lastpositionMid=position;
                MoveToPositionMid();
                updateShop();
                // If both maps are empty after updateShop, the totals are reset to zero by hand.
                if(choiceMap.size()==0&&shopCount.size()==0){
                    Alltvcount.setText("共0件");
                    Alltvprice.setText("共¥0元");
                }
                // The selection is moved to the clicked colour before the redraw, so the highlight
                // follows the click.
                testBaseAdapter.clearSelection(position);
                testBaseAdapter.notifyDataSetChanged();

                // idOne comes from the clicked colour. The other ids take the last entry marked
                // select == 1 in their lists. If none is marked, the earlier value stays. Only
                // idOne is put into the "xuanze" field; if it is null, the builder holds the text
                // "null".
                idOne=listmorecolor.get(position).getAttrid();
                if(idOne!=null){
                    for(int i=0;i<listmorethree.size();i++){
                        if(1==listmorethree.get(i).getSelect()){
                            idThree=listmorethree.get(i).getAttrid();
                        }
                    }
                    for (int j=0;j<listmoretwo.size();j++){
                        if(1==listmoretwo.get(j).getSelect()){
                            idTwo=listmoretwo.get(j).getAttrid();
                        }
                    }
                    for (int k=0;k<listmorefour.size();k++){
                        if(1==listmorefour.get(k).getSelect()){
                            idfour=listmorefour.get(k).getAttrid();
                        }
                    }
                }

                final StringBuilder stringBuilder=new StringBuilder();
                stringBuilder.append(idOne);

                // The blocking POST runs on the pool thread, because network calls on the main
                // thread are refused. Every view and handler update is posted back with
                // runOnUiThread.
                pool.submit(new Runnable() {
                    @Override
                    public void run() {
                        FormBody body = new FormBody.Builder()
                                .add("good_id", gooidG)
                                .add("xuanze", String.valueOf(stringBuilder))
                                .build();
                        try {
                            final String jsonStrig = Okhttputils.getInstance().Post(NetRequestUrl.MultiattriBute, body);
                            //保持住当前价格的价格
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String jiafanwei = JSONObject.parseObject(jsonStrig).getString("jiafanwei");
                                    popuPriceTv.setText(jiafanwei);
                                }
                            });

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Each list a0 to a4 is parsed on its own and handed to the
                                    // handler with what 24 to 28 in that order. If a list is
                                    // missing or empty, no message is sent for it.
                                    String a0=JSONObject.parseObject(jsonStrig).getJSONObject("data").getString("a0");
                                    List<MoreGuigeBean.DataBean.A0Bean> datas=new ArrayList<MoreGuigeBean.DataBean.A0Bean>();
                                    datas= JSONArray.parseArray(a0,MoreGuigeBean.DataBean.A0Bean.class);
                                    if((datas!=null)&&datas.size()!=0){
                                        Message message=new Message();
                                        message.what=24;
                                        message.obj=datas;
                                        handler.sendMessage(message);
                                    }
                                }
                            });

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String a1=JSONObject.parseObject(jsonStrig).getJSONObject("data").getString("a1");
                                    List<MoreGuigeBean.DataBean.A1Bean> datas=new ArrayList<MoreGuigeBean.DataBean.A1Bean>();
                                    datas= JSONArray.parseArray(a1,MoreGuigeBean.DataBean.A1Bean.class);
                                    if((datas!=null)&&datas.size()!=0){
                                        Message message=new Message();
                                        message.what=25;
                                        message.obj=datas;
                                        handler.sendMessage(message);
                                    }
                                }
                            });

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String a2=JSONObject.parseObject(jsonStrig).getJSONObject("data").getString("a2");
                                    List<MoreGuigeBean.DataBean.A2Bean> datas=new ArrayList<MoreGuigeBean.DataBean.A2Bean>();
                                    datas=JSONArray.parseArray(a2,MoreGuigeBean.DataBean.A2Bean.class);
                                    if((datas!=null)&&datas.size()!=0){
                                        Message message=new Message();
                                        message.what=26;
                                        message.obj=datas;
                                        handler.sendMessage(message);

                                    }
                                }
                            });

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String a3=JSONObject.parseObject(jsonStrig).getJSONObject("data").getString("a3");
                                    List<MoreGuigeBean.DataBean.A3Bean> datas=new ArrayList<MoreGuigeBean.DataBean.A3Bean>();
                                    datas=JSONArray.parseArray(a3,MoreGuigeBean.DataBean.A3Bean.class);
                                    Log.i("TAG","datas------>"+(datas==null?0:datas.size()));
                                    if((datas!=null)&&datas.size()!=0){
                                        Message message=new Message();
                                        message.what=27;
                                        message.obj=datas;
                                        handler.sendMessage(message);
                                    }
                                }
                            });

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String a4=JSONObject.parseObject(jsonStrig).getJSONObject("data").getString("a4");
                                    List<MoreGuigeBean.DataBean.A4Bean> datas=new ArrayList<MoreGuigeBean.DataBean.A4Bean>();
                                    datas=JSONArray.parseArray(a4,MoreGuigeBean.DataBean.A4Bean.class);
                                    Log.i("TAG","datas------>"+(datas==null?0:datas.size()));
                                    if((datas!=null)&&datas.size()!=0){
                                        Message message=new Message();
                                        message.what=28;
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

    StringBuilder stringBuilder;

    //清理一个List的属性数据

    private void clearDate(){
        // All three selection maps are emptied and every shown quantity goes back to "0". This
        // drops every pending choice for both adapter kinds.
        choiceMap.clear();
        shopCount.clear();
        choiceColorMap.clear();
        for(int i=0;i<OneAttrList.size();i++){
            OneAttrList.get(i).setContent("0");
        }
        for(int k=0;k<listmorefive.size();k++){
            listmorefive.get(k).setContent("0");
        }
        // Allcount is kept when activitynumOne is -1. Otherwise it goes back to zero with the maps
        // and contents.
        if(activitynumOne!=-1){
            Allcount=0;
        }
    }

    public static String getStrTime(String cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        // The input is taken as seconds since the epoch and scaled to milliseconds, formatted in
        // the device's time zone with two spaces between date and time. For example, "60" gives
        // 60000 ms, which is "1970-01-01  00:01:00" in UTC. Text that is not a number throws
        // NumberFormatException.
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }

    /**
     * This blocks repeated actions. TimeThread sets the flag back to true after 1000 ms.
     */
    private synchronized void setProcessFlag() {
        this.processFlag = false;
    }

    private class TimeThread extends Thread {
        @Override
        public void run() {
            try {
                // If the sleep is interrupted, the reset is skipped and processFlag stays false.
                Thread.sleep(1000);
                processFlag = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void login(String uname, String upwd) {
        // On success the visitor card is filled from the stored profile fields and the chat screen
        // is opened with flag 2. The chat screen starts only while the fragment still has an
        // activity.
        ChatClient.getInstance().login(uname, upwd, new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                Log.d("LoginActivity", "demo login success!");
                VisitorInfo info = ContentFactory.createVisitorInfo(null);
                info.nickName(nickname).name(realname).phone(user_id).companyName(shopname).description(address);
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 2);
                if(getActivity()!=null){
                    Intent intent = new IntentBuilder(getActivity())
                            .setTargetClass(ChatActivity.class)
                            .setVisitorInfo(info)
                            .setServiceIMNumber(NetRequestUrl.IMServcer)
                            .setTitleName("1暖通商用APP客服中心")
                            .setShowUserNick(true)
                            .setBundle(bundle)
                            .build();
                    startActivity(intent);
                }
            }

            @Override
            public void onError(int code, String error) {
                Log.e("LoginActivity", "login fail,code:" + code + ",error:" + error);
                // The toast and finish run on the UI thread. A failed login closes the host
                // activity.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), getResources().getString(R.string.is_contact_customer_failure_seconed), Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                });
            }
            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }
}
