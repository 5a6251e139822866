package fragment;

import Keys.NetRequestUrl;

import adapter.Interface.OnItemClickListener;
import adapter.Interface.OnItemClickListenerMore;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import beanUtils.MoreGuigeBean;
import beanUtils.OneAttrBuiteBean;
import butterknife.InjectView;
import butterknife.OnClick;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.example.nuantong.nuantongapp.chatOnline.ChatActivity;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.VisitorInfo;

import fragments.StringIsEmpty;

import java.io.IOException;

import elleVik.makeSureOrderActivity.MakeOrderActivity;

import okhttp3.FormBody;

import utils.AppToast;
import utils.MyToast;
import utils.Okhttputils;

import view.SlideDetailsLayout;

/**
 * Goods detail page. It takes slide events from SlideDetailsLayout and item picks for single
 * attributes (A0Bean) and multi-spec entries (A4Bean).
 */
public class GoodsInfoFragment extends Fragment implements SlideDetailsLayout.OnSlideDetailsListener,
        OnItemClickListener<OneAttrBuiteBean.DataBean.A0Bean>,OnItemClickListenerMore<MoreGuigeBean.DataBean.A4Bean> {

    @InjectView(R.id.add_shop)
    ImageView addShop;//加入进货单
    @InjectView(R.id.et_Count)
    EditText etCount;

    private String gooidG;
    String hxusername;
    String hxpassword;
    String nickname;
    String realname;
    String address;
    String user_id;
    String shopname;
    String gtid;
    /**
     * Only 1 lets the attribute popup open.
     */
    int can_buy;//能不能购买
    private String isAttr;//是否有属性
    /**
     * 1 means the goods is already in the purchase list, which blocks direct purchase.
     */
    public int cart_count;//是否加入过进货单
    /**
     * Minimum count for adding to the purchase list; 1 or less means no minimum.
     */
    public int least_num;//最低购买的数量
    /**
     * Minimum count for direct purchase; 1 or less means no minimum.
     */
    public int full_least_num;//最低批发的数量
    /**
     * 0 keeps the count at 0 whenever it is increased.
     */
    public int activitynum;//是否购买数量为0
    /**
     * Upper bound for the count, used only when stock is 0.
     */
    int virstock;
    /**
     * Upper bound for the count when it is not 0.
     */
    int stock;
    private String useidT;
    PopupWindow window;
    ThreadPool pool;
    /**
     * Receives results posted from pool threads: 44 with a message, 46 and 47 empty.
     */
    public Handler handler;
    /**
     * A view id listed here with no matching case below leaves the switch with no effect.
     */
    @OnClick({2131690188, 2131689936, 2131690200, 2131690203, 2131690204, 2131689935, 2131690018, 2131690020,
            2131690179})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_Reduce:
                String str = etCount.getText().toString();
                // An empty field resets to 0; otherwise the count drops by one and stops at 0, so
                // 3 becomes 2 and 0 stays 0.
                if (str == null || "".equals(str)) {
                    etCount.setText("0");
                } else {
                    // Integer.valueOf throws if the field holds anything but digits.
                    int countRe = Integer.valueOf(str);
                    if (countRe != 0 && !"".equals(countRe)) {
                        etCount.setText((countRe - 1) + "");
                    }
                }
                break;
            case R.id.tv_Add:
                // An activitynum of 0 pins the count at 0, so no quantity can be chosen.
                if (activitynum==0){
                    etCount.setText("0");
                }else {
                    // Real stock caps the count; virstock is the cap only when stock is 0. With
                    // stock 5, a count of 4 becomes 5 and a count of 5 stays 5. When both are 0,
                    // the count is left as it is.
                    if (stock==0){
                        if (virstock!=0){
                            String str1 = etCount.getText().toString().trim();
                            Log.d(">>buyNum",str1);
                            // An empty field starts at 1 rather than stepping from 0.
                            if (str1==null||"".equals(str1)){
                                etCount.setText("1");
                            }else {
                                int countRe = Integer.parseInt(str1);
                                if ((virstock - 1) + "" != null && countRe <= virstock - 1) {
                                    etCount.setText((countRe + 1) + "");
                                }
                            }
                        }
                    }else {
                        String str1 = etCount.getText().toString().trim();
                        if (str1==null||"".equals(str1)){
                            etCount.setText("1");
                        }else {
                            int countRe = Integer.parseInt(str1);
                            if ((stock - 1) + "" != null && countRe <= stock - 1) {
                                etCount.setText((countRe + 1) + "");
                            }
                        }
                    }
                }
                break;
            case R.id.third_Guige://规格属性
                // Attribute choice opens only when can_buy is 1; with isAttr "0" nothing opens.
                if (can_buy==1){
                    if ("2".equals(isAttr)) {
                        // The iNit call just before must leave window set, because it is shown at
                        // once.
                        iNitpopuAttrPopu();
                        window.showAtLocation(view, Gravity.BOTTOM, 100, 0);////参数依次是:父View，显示的位置，X轴偏移量，Y轴偏移量
                    }
                    if ("1".equals(isAttr)) {
                        iNitpopuMoreAttrPopu();
                        window.showAtLocation(view, Gravity.BOTTOM, 100, 0);////参数依次是:父View，显示的位置，X轴偏移量，Y轴偏移量
                    }
                }else {
                    MyToast.myTosat(getActivity(), R.mipmap.goods_details_do_not_buy_attention,"",1000);
                }
                break;
            case R.id.popuwindow_guige://弹出的购物车页面
                iNitPopu();
                window.showAtLocation(view, Gravity.BOTTOM, 100, 0);
                break;
            case R.id.online_zixun:
                ChatClient client = ChatClient.getInstance();
                // Chat opens only for a client that has logged in before; otherwise this tap only
                // logs in with the stored account, and the chat needs another tap.
                if (client.isLoggedInBefore()) {
                    VisitorInfo visitorInfo = ContentFactory.createVisitorInfo(null);
                    // user_id is sent as the visitor's phone field.
                    visitorInfo.nickName(nickname)
                            .name(realname)
                            .phone(user_id)
                            .companyName(shopname)
                            .description(address);
                    Bundle bundle = new Bundle();
                    bundle.putInt("flag", 2);
                    // getActivity is null once the fragment is detached, and the intent cannot be
                    // built then.
                    if (getActivity() != null) {
                        Intent intent = new IntentBuilder(getActivity())
                                .setTargetClass(ChatActivity.class)
                                .setVisitorInfo(visitorInfo)
                                .setServiceIMNumber(NetRequestUrl.IMServcer)
                                .setTitleName("示例商用APP客服中心")
                                .setShowUserNick(true)
                                .setBundle(bundle)
                                .build();
                        startActivity(intent);
                    }
                } else {
                    /*环信客服的登录*/
                    login(hxusername, hxpassword);

                }
                break;
            case R.id.now_order:
              if (!StringIsEmpty.isEmpty(isAttr)) {
                    AppToast.makeShortToast(getContext(), "数据正在飞速加载");
                } else {
                    // A goods already in the purchase list cannot be bought directly from here.
                    if (cart_count==1){
                        AppToast.makeShortToast(getActivity(), "此商品已添加进货单,点击加入进货单进行购买");
                    }else {
                        if ("2".equals(isAttr)) {//有简单属性
                            iNitpopuAttrPopuNow();
                            window.showAtLocation(view, Gravity.BOTTOM, 100, 0);////参数依次是:父View，显示的位置，X轴偏移量，Y轴偏移量
                        }
                        if ("1".equals(isAttr)) {//有复杂属性
                            iNitpopuMoreAttrPopuNow();
                            window.showAtLocation(view, Gravity.BOTTOM, 100, 0);////参数依次是:父View，显示的位置，X轴偏移量，Y轴偏移量
                        }
                        if ("0".equals(isAttr)) {//无属性
                            // When gtid is "153", a tap here sends nothing.
                            if (!"153".equals(gtid)){
                                /*无属性但是有可能超出可购买范围*/
                                final FormBody body = new FormBody.Builder()
                                        .add("good_id", gooidG)
                                        .add("user_id", useidT)
                                        .add("is_attr", "0")
                                        .add("directbuy","1")
                                        .add("num", etCount.getText().toString().trim())
                                        .build();
                                // Full wholesale minimum applies to direct purchase only. With
                                // full_least_num 10, a count of 12 is posted while a count of 5
                                // falls to the toast below; this check needs the count field to
                                // hold digits, as parseInt throws otherwise.
                                if (full_least_num>1&&Integer.parseInt(etCount.getText().toString().trim())>=full_least_num){//购买数量要大于等于最低批发数量
                                    pool.submit(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // Runs on the pool thread, so the result goes back
                                                // through the handler instead of touching views
                                                // here.
                                                String addShop=Okhttputils.getInstance().Post(NetRequestUrl.AddShopCars,body);
                                                String msg=JSONObject.parseObject(addShop).getString("msg");
                                                int status=JSONObject.parseObject(addShop).getInteger("status");
                                                if (status==0){
                                                    Message message=new Message();
                                                    message.obj=msg;
                                                    // Status 0 passes the server's msg to the handler as
                                                    // message 44.
                                                    message.what=44;
                                                    handler.sendMessage(message);
                                                }else if (status==1){
                                                    // Direct purchase takes two requests: this cart post
                                                    // must answer status 1 before NoneDownOrder asks for
                                                    // order confirmation.
                                                    NoneDownOrder();//直接购买
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }else if (full_least_num<=1){//没有设置最低批发数量
                                    pool.submit(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                String addShop=Okhttputils.getInstance().Post(NetRequestUrl.AddShopCars,body);
                                                String msg=JSONObject.parseObject(addShop).getString("msg");
                                                int status=JSONObject.parseObject(addShop).getInteger("status");
                                                if (status==0){
                                                    Message message=new Message();
                                                    message.obj=msg;
                                                    message.what=44;
                                                    handler.sendMessage(message);
                                                }else if (status==1){
                                                    NoneDownOrder();//直接购买
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }else if (full_least_num>1){
                                    AppToast.makeShortToast(getActivity(), "此商品最低购买"+full_least_num+"件");
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.add_shop://加入进货单
                if (!StringIsEmpty.isEmpty(isAttr)) {
                    AppToast.makeShortToast(getContext(), "数据正在飞速加载");
                } else {
                    if ("1".equals(isAttr)) {//复杂属性
                        iNitpopuMoreAttrPopu();
                        window.showAtLocation(view, Gravity.BOTTOM, 100, 0);////参数依次是:父View，显示的位置，X轴偏移量，Y轴偏移量
                    }
                    if ("2".equals(isAttr)) {//简单属性
                        iNitpopuAttrPopu();
                        window.showAtLocation(view, Gravity.BOTTOM, 100, 0);////参数依次是:父View，显示的位置，X轴偏移量，Y轴偏移量
                    }
                    if ("0".equals(isAttr)) {//没有属性
                        final FormBody body = new FormBody.Builder()
                                .add("good_id", gooidG)
                                .add("user_id", useidT)
                                .add("is_attr", "0")
                                .add("num", etCount.getText().toString().trim())
                                .build();
                        // Adding to the purchase list checks least_num, not full_least_num. With
                        // least_num 3, a count of 3 is posted and a count of 2 only shows the
                        // minimum toast.
                        if (least_num>1&&Integer.parseInt(etCount.getText().toString().trim())>=least_num){//购买数量要大于等于最低加入进货单数量
                            pool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        String addShop=Okhttputils.getInstance().Post(NetRequestUrl.AddShopCars,body);
                                        int status=JSONObject.parseObject(addShop).getInteger("status");
                                        String msg=JSONObject.parseObject(addShop).getString("msg");
                                        if (status==0){
                                            Message message=new Message();
                                            message.obj=msg;
                                            message.what=44;
                                            handler.sendMessage(message);
                                        }else if (status==1){
                                            // A successful add is reported only as empty message
                                            // 46; the server msg is not forwarded.
                                            handler.sendEmptyMessage(46);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }else if (least_num<=1){//没有设置最低购买数量
                            pool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        String addShop=Okhttputils.getInstance().Post(NetRequestUrl.AddShopCars,body);
                                        int status=JSONObject.parseObject(addShop).getInteger("status");
                                        String msg=JSONObject.parseObject(addShop).getString("msg");
                                        if (status==0){
                                            Message message=new Message();
                                            message.obj=msg;
                                            message.what=44;
                                            handler.sendMessage(message);
                                        }else if (status==1){
                                            handler.sendEmptyMessage(46);
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }else if (least_num>1){
                            AppToast.makeShortToast(getActivity(), "此商品最低购买"+least_num+"件");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Second step of direct purchase. Status "0" sends message 47 to the handler; status "1" opens
     * MakeOrderActivity with the raw response JSON and directbuy "1". Any other status does
     * nothing.
     */
    private void NoneDownOrder() {
        final FormBody formBody = new FormBody.Builder()
                .add("user_id", useidT)
                .add("good_id", gooidG)
                .add("directbuy","1")
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String json1 = Okhttputils.getInstance().Post(NetRequestUrl.confirmAndorder, formBody);
                    Log.d(">>json", json1);
                    String msg = JSONObject.parseObject(json1).getString("status");
                    if ("0".compareTo(msg) == 0) {
                        handler.sendEmptyMessage(47);
                    } else if ("1".compareTo(msg) == 0) {
                        Intent intent = new Intent(getActivity(), MakeOrderActivity.class);
                        intent.putExtra("json", json1);
                        intent.putExtra("directbuy","1");
                        startActivity(intent);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
