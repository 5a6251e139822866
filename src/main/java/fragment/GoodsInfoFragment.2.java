package fragment;

import Keys.NetRequestUrl;

import adapter.Interface.OnItemClickListener;
import adapter.Interface.OnItemClickListenerMore;
import adapter.thirdConbannerAdapter.ConnBanerRecyAdApter;
import adapter.xianzhiAdapter.ShopMoreAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import beanUtils.MoreGuigeBean;
import beanUtils.OneAttrBuiteBean;
import beanUtils.ShopCar;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import fragments.StringIsEmpty;

import dalmeVia.ThirdProduDetailActivity;
import dalmeVia.moreGuigeApater.TestBaseAdapter;
import dalmeVia.moreGuigeApater.TestBaseThreeAdapter;
import dalmeVia.moreGuigeApater.TestBaseTwoAdapter;
import dalmeVia.moreGuigeApater.TestBasefourAdapter;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimerTask;

import noneAddress.ThirdPShippingAddressActivity;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

import shopHome.ShopHomePageActivity;

import thirdBean.ThirdProduct;

import thirdadapter.NetworkImageHolderView;

import utils.AppToast;
import utils.MyToast;
import utils.Okhttputils;

import view.SlideDetailsLayout;
import view.SoftKeyBoardListener;

/**
 * Product detail screen. One Handler applies every network result to the views by message code,
 * and item clicks from the single-attribute and multi-attribute lists come back through the two
 * listener interfaces.
 */
public class GoodsInfoFragment extends Fragment implements SlideDetailsLayout.OnSlideDetailsListener, OnItemClickListener<OneAttrBuiteBean.DataBean.A0Bean>, OnItemClickListenerMore<MoreGuigeBean.DataBean.A4Bean> {

    /**
     * Cases 28, 33, 38 and 43 pass this static to ShopMoreAdapter as both the fragment and the
     * item-click listener. It must be set before those messages arrive, or the adapter receives
     * null.
     */
    public static GoodsInfoFragment intance=null;
    private TextView Alltvcount;
    private TextView Alltvprice;
    public int activitynum;
    public int activitynumOne;
    @InjectView(R.id.add_shop)
    ImageView addShop;
    String address;
    @InjectView(R.id.banner)
    ConvenientBanner banner;
    TestBaseTwoAdapter baseAdapte2;
    TestBaseThreeAdapter baseAdapte3;
    TestBasefourAdapter baseAdapte4;
    ShopMoreAdapter baseAdapte5;
    int can_buy;
    public int cart_count;
    @InjectView(R.id.conner_recylerView)
    RecyclerView connerRecylerView;
    public   String details;
    Long endtime;
    @InjectView(R.id.et_Count)
    EditText etCount;
    private String full_cover_img;
    public int full_least_num;
    @InjectView(R.id.good_info_alltvNum)
    TextView goodInfoAlltvNum;
    @InjectView(R.id.good_info_creatIv)
    ImageView goodInfoCreatIv;
    @InjectView(R.id.good_info_newtvNum)
    TextView goodInfoNewtvNum;
    @InjectView(R.id.good_info_shopIv)
    ImageView goodInfoShopIv;
    @InjectView(R.id.good_info_shopNametv)
    TextView goodInfoShopNametv;
    @InjectView(R.id.goods_out)
    ImageView goodsOut;
    private String gooidG;
    String gtid;
    String hxpassword;
    String hxusername;
    private String isAttr;
    private String jiafanwei;
    public int least_num;
    private LinearLayoutManager linearLayoutManager2;
    ListView listview;
    @InjectView(R.id.ll_fanyue)
    LinearLayout llFanyue;
    private String morejiafanwei;
    String nickname;
    @InjectView(R.id.no_downOrder)
    ImageView no_downOrder;
    @InjectView(R.id.none_attribute)
    LinearLayout noneAttribute;
    @InjectView(R.id.now_downOrder)
    ImageView nowDownOrder;
    @InjectView(R.id.now_downOrderNo)
    ImageView nowDownOrderNo;
    @InjectView(R.id.now_order)
    ImageView nowOrder;
    @InjectView(R.id.only_num)
    TextView onlyNum;
    public int order_count;
    public int ordercountOne;
    ThreadPool pool;
    RelativeLayout popoone;
    RelativeLayout popu_back;
    @InjectView(R.id.popuwindow_guige)
    LinearLayout popuwindowGuige;
    @InjectView(R.id.pro_GuigeKey1)
    TextView proGuigeKey1;
    @InjectView(R.id.pro_GuigeKey2)
    TextView proGuigeKey2;
    @InjectView(R.id.pro_GuigeKey3)
    TextView proGuigeKey3;
    @InjectView(R.id.pro_GuigeName1)
    TextView proGuigeName1;
    @InjectView(R.id.pro_GuigeName2)
    TextView proGuigeName2;
    @InjectView(R.id.pro_GuigeName3)
    TextView proGuigeName3;
    @InjectView(R.id.product_collect_star)
    CheckBox productCollectStar;
    String realname;
    private RecyclerView recyleView;
    private RecyclerView recyleView2;
    private RecyclerView recyleView3;
    private RecyclerView recyleView4;
    @InjectView(R.id.rele_starback)
    LinearLayout releStarback;
    @InjectView(R.id.rele_starbackView)
    View releStarbackView;
    RelativeLayout rl_more1;
    @InjectView(R.id.sale_price)
    TextView salePrice;
    @InjectView(R.id.shop_good_jindianIv)
    LinearLayout shopGoodJindianIv;
    @InjectView(R.id.shop_index)
    ImageView shop_index;
    String shopname;
    @InjectView(R.id.special_iv)
    ImageView specialIv;
    Long starttime;
    int stock;
    Long systime;
    TestBaseAdapter testBaseAdapter;
    @InjectView(R.id.text_fanyueContent)
    TextView textFanyueContent;
    @InjectView(R.id.third_Guige)
    LinearLayout thirdGuige;
    @InjectView(R.id.third_proAddress)
    TextView thirdProAddress;
    @InjectView(R.id.third_proMoney)
    TextView thirdProMoney;
    @InjectView(R.id.third_proName)
    TextView thirdProName;
    String thirdProNameX;
    @InjectView(R.id.third_proWays)
    TextView thirdProWays;
    @InjectView(R.id.third_proXiao)
    TextView thirdProXiao;
    private String useidT;
    String user_id;
    int virstock;
    PopupWindow window;
    private List<ThirdProduct.GoodsBean.XiangceBean> bannerList = new ArrayList<>();
    List<ThirdProduct.RecgoodsBean> recList = new ArrayList<>();
    private List<ThirdProduct.GoodsBean.TianxieBean> tianList = new ArrayList<>();
    private List<OneAttrBuiteBean.DataBean.A0Bean> OneAttrList = new ArrayList<>();
    private HashMap<String, ShopCar> choiceMap = new HashMap<>();

    /**
     * The constructor only builds the handler and the timer task and resets the scroll positions
     * and flags. The injected views are touched only later, when messages are handled.
     */
    public GoodsInfoFragment() {
        TAG = "LoginActivity";
        // Handler() with no Looper binds to the Looper of the thread that builds the fragment.
        // That thread must have one, and every case below runs on that same thread.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 70:
                        etCount.setText("0");
                        break;
                    // msg.obj must be the full product JSON as a String. It needs a "shop" object
                    // and a "goods" object, because both are read without a null check.
                    case 1: {
                        //1.1 获取网络商品店铺的Json信息
                        String jsontwo = (String) msg.obj;
                        //1.2 确定拼接对象把Json字符串转换成Json对象
                        JSONObject body = JSONObject.parseObject(jsontwo);
                        //1.3 取出shop对象
                        JSONObject shopjson = body.getJSONObject("shop");
                        // shopidA is captured by the listener below, so the "enter shop" click
                        // always uses the shop id from this parse. useidT is read at click time.
                        String shopidA = shopjson.getString("id");
                        String shopname = shopjson.getString("name");
                        String img = shopjson.getString("logo");
                        // do_credit must be present, since a null Integer unboxed into int throws.
                        // Only 1 shows the badge; any other value hides it but keeps its space
                        // (INVISIBLE).
                        int docredit = shopjson.getInteger("do_credit");
                        String allnum = shopjson.getString("allnum");
                        String newnum = shopjson.getString("newnum");
                        //1.4 设置给控件设置数据
                        goodInfoShopNametv.setText(shopname);
                        //1.5 动态控制商硕的显示
                        if (docredit==1){
                            goodInfoCreatIv.setVisibility(View.VISIBLE);
                        }else{
                            goodInfoCreatIv.setVisibility(View.INVISIBLE);
                        }
                        //1.6 设置给控件设置数据
                        Glide.with(getContext()).load(img).into(goodInfoShopIv);
                        //1.7 设置商品
                        goodInfoAlltvNum.setText(allnum);
                        //1.8 设置新品
                        goodInfoNewtvNum.setText(newnum);
                        //1.9 进店的点击事件
                        shopGoodJindianIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //跳转Activity
                                Intent change = new Intent(getContext(), ShopHomePageActivity.class);
                                change.putExtra("mobanid", "0");
                                change.putExtra("userid", useidT);
                                change.putExtra("shop_id",  shopidA);
                                startActivity(change);
                            }
                        });
                        //2.0取出goods对象
                        JSONObject goodsjson = body.getJSONObject("goods");
                        String xiangce = goodsjson.getString("xiangce");   //轮播图数据
                        // bannerList is replaced on every parse. Pages are set only for a
                        // non-empty list; with an empty list the banner keeps any pages it already
                        // had.
                        bannerList = JSONArray.parseArray(xiangce, ThirdProduct.GoodsBean.XiangceBean.class);
                        if (bannerList.size() != 0) {
                            //2.1 插入banner数据
                            List<String> imgUrls = new ArrayList<String>();
                            for (int i = 0; i < bannerList.size(); i++) {
                                ThirdProduct.GoodsBean.XiangceBean bean = bannerList.get(i);
                                imgUrls.add(bean.getNormal_img());
                            }
                            //2.2 自定义你的Holder，实现更多复杂的界面，不一定是图片翻页，其他任何控件翻页亦可。
                            banner.setPages(
                                    new CBViewHolderCreator() {
                                        @Override
                                        public Object createHolder() {
                                            return new NetworkImageHolderView();
                                        }
                                    }, imgUrls)
                                    //2.3 设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自定义小圆点和位置
                                    .setPageIndicator(new int[]{com.youth.banner.R.drawable.black_background, R.drawable.point_normal_bg})
                                    //2.4 设置指示器的方向
                                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
                        }
                        //2.6 推荐商品的数据
                        String recgoods = JSONObject.parseObject(jsontwo).getString("recgoods");
                        recList = JSONArray.parseArray(recgoods, ThirdProduct.RecgoodsBean.class);
                        // This local hides the field of the same name; the field is not set here.
                        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
                        linearLayoutManager2.setOrientation(linearLayoutManager2.HORIZONTAL);
                        connerRecylerView.setLayoutManager(linearLayoutManager2);
                        connerRecylerView.setBackgroundColor(Color.WHITE);
                        //2.7 创建连接商品的适配器
                        final ConnBanerRecyAdApter adApter = new ConnBanerRecyAdApter(getActivity(), recList);
                        //2.8 设置给适配器
                        connerRecylerView.setAdapter(adApter);
                        //2.9 设置点击事件
                        adApter.setOnItemClickLitener(new ConnBanerRecyAdApter.OnItemClickLitener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(getActivity(), ThirdProduDetailActivity.class);
                                //第三方的界面条转默认是一
                                intent.putExtra("flag", 1);
                                // recList is read at click time. It is the same list object given
                                // to this parse's adapter, so positions match what is shown.
                                ThirdProduct.RecgoodsBean bean = recList.get(position);
                                String good_id = bean.getId();
                                intent.putExtra("good_id", good_id);
                                //单属性
                                if ("2".equals(isAttr)) {
                                    iNitpopuAttrPopu();
                                }
                                //多属性
                                if ("1".equals(isAttr)) {
                                    iNitpopuMoreAttrPopu();
                                }
                                //进行界面跳转
                                startActivity(intent);
                            }

                            @Override
                            public void onItemLongClick(View view, int position) {

                            }
                        });
                        //2.8 给商品名称赋值
                        String name = goodsjson.getString("name");
                        thirdProNameX=name;
                        thirdProName.setText(name);
                        //2.9 是否多属性还是单属性还是默认
                        isAttr = goodsjson.getString("is_attr");
                        //2.10 是哪一种类型
                        gtid = goodsjson.getString("gtid");
                        //2.11真实的库存
                        stock = goodsjson.getInteger("stock");
                        //2.12虚拟库存
                        virstock = goodsjson.getInteger("virtual_stock");
                        //2.13价格
                        String price = goodsjson.getString("price");
                        //2.14 是否能够购买
                        can_buy = goodsjson.getInteger("can_buy");
                        //判断是否可以购买
                        if (can_buy==1){
                            //金钱
                            if (StringIsEmpty.isEmpty(price)) {
                                thirdProMoney.setText("¥ " + price);
                            }
                        }else{
                            // When can_buy is not 1, the ordering buttons are hidden whatever the
                            // stock says. The stock block below can hide nowOrder again but never
                            // shows it.
                            thirdProMoney.setText("¥? (会员可见)");
                            //控件大调整
                            no_downOrder.setVisibility(View.VISIBLE);
                            nowOrder.setVisibility(View.GONE);
                            addShop.setVisibility(View.GONE);
                        }
                        //2.4 市场的金额
                        String market_price = goodsjson.getString("market_price");
                        salePrice.setText("¥:" + market_price);   //设置原价的样式
                        // Paint.setFlags replaces the whole flag set rather than adding to it, so
                        // any other flags on this text's paint are cleared along with setting
                        // strike-through.
                        salePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        //2.5 销量
                        String sale_num = goodsjson.getString("sale_num");
                        if (StringIsEmpty.isEmpty(sale_num)) {
                            thirdProXiao.setText("已成交" + sale_num + "件");
                        }
                        //  3.1 配送方式
                        String spname = goodsjson.getString("spname");
                        if (StringIsEmpty.isEmpty(spname)) {
                            thirdProWays.setText("配送方式" + spname);
                        }
                        //3.2 发货地址
                        String shippadd = goodsjson.getString("shippadd");
                        if (StringIsEmpty.isEmpty(shippadd)) {
                            thirdProAddress.setText("发货地" + shippadd);
                        }
                        //3.3 商品规格信息。
                        String tianxie = goodsjson.getString("tianxie");
                        tianList = JSONArray.parseArray(tianxie, ThirdProduct.GoodsBean.TianxieBean.class);
                        // If tianxie is absent or null, all spec rows stay as laid out. With more
                        // than three entries only the first three show. With zero entries the spec
                        // section is hidden and its click listener removed.
                        if (tianList != null) {
                            if (tianList.size() >= 3) {
                                proGuigeKey1.setText(tianList.get(0).getAname());
                                proGuigeName1.setText(tianList.get(0).getAvalue());
                                proGuigeKey2.setText(tianList.get(1).getAname());
                                proGuigeName2.setText(tianList.get(1).getAvalue());
                                proGuigeKey3.setText(tianList.get(2).getAname());
                                proGuigeName3.setText(tianList.get(2).getAvalue());
                            } else if (tianList.size() == 1) {
                                proGuigeKey1.setText(tianList.get(0).getAname());
                                proGuigeName1.setText(tianList.get(0).getAvalue());
                            } else if (tianList.size() == 2) {
                                proGuigeKey1.setText(tianList.get(0).getAname());
                                proGuigeName1.setText(tianList.get(0).getAvalue());
                                proGuigeKey2.setText(tianList.get(1).getAname());
                                proGuigeName2.setText(tianList.get(1).getAvalue());
                            } else if (tianList.size() == 0) {
                                popuwindowGuige.setVisibility(View.GONE);
                                popuwindowGuige.setOnClickListener(null);

                            }
                        }
                        // For gtid "153" the cart and favourite entries are hidden. The sales line
                        // set above is overwritten with the remaining stock, e.g. stock 7 shows 7.
                        if ("153".equals(gtid)) {
                            addShop.setVisibility(View.GONE);
                            releStarback.setVisibility(View.GONE);//加入收藏
                            releStarbackView.setVisibility(View.GONE);//加入收藏
                            thirdProXiao.setText("剩余"+stock+"件");
                            // This gtid branch and the one below exclude each other. So for a
                            // given isAttr, OneAttribute() or MoreAttribute() runs exactly once
                            // per parse, and only thirdGuige visibility differs.
                            if ("0".equals(isAttr)) {
                                noneAttribute.setVisibility(View.VISIBLE);
                            }
                            //单属性，要进行网络请求
                            if ("2".equals(isAttr)) {
                                thirdGuige.setVisibility(View.GONE);
                                OneAttribute();
                            }
                            //进入popu编辑界面
                            if ("1".equals(isAttr)) {
                                thirdGuige.setVisibility(View.GONE);
                                MoreAttribute();
                            }
                        } else if ("154".equals(gtid)) {
                            addShop.setVisibility(View.GONE);
                        }
                        //设置了不同的show效果
                        if ("0".equals(isAttr)&&!"153".equals(gtid)) {
                            noneAttribute.setVisibility(View.VISIBLE);
                        }
                        //单属性，要进行网络请求
                        if ("2".equals(isAttr)&&!"153".equals(gtid)) {
                            thirdGuige.setVisibility(View.VISIBLE);
                            OneAttribute();
                        }
                        //进入popu编辑界面
                        if ("1".equals(isAttr)&&!"153".equals(gtid)) {
                            thirdGuige.setVisibility(View.VISIBLE);
                            MoreAttribute();
                        }
                        //进入popu编辑界面
                        if ("1".equals(isAttr)) {
                            //软键盘弹出时隐藏底部
                            SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                                @Override
                                public void keyBoardShow(int height) {
                                    //弹出窗口隐藏
                                    popu_back.setVisibility(View.GONE);
                                    rl_more1.setVisibility(View.GONE);
                                }

                                @Override
                                public void keyBoardHide(int height) {
                                    //弹出窗口显示
                                    popu_back.setVisibility(View.VISIBLE);
                                    rl_more1.setVisibility(View.VISIBLE);

                                }
                            });
                        } else if ("2".equals(isAttr)) {
                            //软键盘弹出时隐藏底部
                            SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                                @Override
                                public void keyBoardShow(int height) {
                                    //弹出窗口隐藏
                                    popoone.setVisibility(View.GONE);
                                }

                                @Override
                                public void keyBoardHide(int height) {
                                    //弹出窗口显示
                                    popoone.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                        //3.7  特殊的参数赋值
                        //活动商品独特的属性商品
                        full_cover_img = goodsjson.getString("full_cover_img");
                        // These reads unbox Integer into int. If a key is missing, getInteger
                        // returns null and the unboxing throws NullPointerException.
                        // activitynumOne and ordercountOne are copies taken here, and message 16
                        // checks against these copies.
                        full_least_num = goodsjson.getInteger("full_least_num");   //满减最小的数量
                        least_num = goodsjson.getInteger("least_num");             //起购量
                        order_count = goodsjson.getInteger("order_count");   //限购申明
                        activitynum = goodsjson.getInteger("activitynum");   //活动能买的数量
                        activitynumOne = activitynum;
                        ordercountOne = order_count;
                        cart_count = goodsjson.getInteger("cart_count");   //购物车的数量

                        //超级抢购时间的获取
                        starttime = goodsjson.getLong("activity_starttime");
                        endtime = goodsjson.getLong("activity_endtime");
                        //3.9 商品店铺的id
                        String shopid = goodsjson.getString("shop_id");
                        //3.10
                        String fanyue = goodsjson.getString("fanyue");
                        // Only the exact empty string hides this section. A missing key gives
                        // null, which is not "", so the section shows with empty text.
                        if (!"".equals(fanyue)) {
                            llFanyue.setVisibility(View.VISIBLE);
                            textFanyueContent.setText(fanyue);
                        } else {
                            llFanyue.setVisibility(View.GONE);
                        }
                        //详情界面的数据
                        details = goodsjson.getString("details");
                        if (StringIsEmpty.isEmpty(details)) {
                            // The details text is kept in a public field and also posted on the
                            // default EventBus. The post happens only when
                            // StringIsEmpty.isEmpty(details) returns true.
                            EventBus.getDefault().post(new GoodInfoJson(details));
                        }
                        // Shop id "0" hides the shop entry. The listener reads useidT at click
                        // time and uses the shop id captured from this parse.
                        if ("0".equals(shopid)) {
                            shop_index.setVisibility(View.INVISIBLE);
                        } else {
                            shop_index.setVisibility(View.VISIBLE);
                            shop_index.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent change = new Intent(getContext(), ShopHomePageActivity.class);
                                    change.putExtra("mobanid", "0");
                                    change.putExtra("userid", useidT);
                                    change.putExtra("shop_id", shopid);
                                    startActivity(change);
                                }
                            });
                        }
                        //根据虚拟库存和真实库存等情况处理数据
                        if (stock == 0) {
                            if (virstock == 0) {
                                goodsOut.setVisibility(View.VISIBLE);
                                nowOrder.setVisibility(View.GONE);
                                addShop.setVisibility(View.GONE);
                                thirdGuige.setOnClickListener(null);  //规格的事件没有设置事件
                            }else{
                                onlyNum.setVisibility(View.VISIBLE);
                                // ARGB value: alpha ff (opaque) and full red, i.e. solid red text.
                                onlyNum.setTextColor(0xffff0000);   //红颜色
                                onlyNum.setText("库存0需生产");
                            }
                        } else if (stock < 10) {
                            onlyNum.setText("仅剩" + stock + "件");
                            onlyNum.setVisibility(View.VISIBLE);
                        }
                        //3.11 设置收藏的点击事件
                        String isfavorite = goodsjson.getString("isfavorite");
                        //收藏的点击事件
                        productCollectStar.setChecked(Boolean.parseBoolean(isfavorite));
                        productCollectStar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // A favourite request is sent only when
                                // StringIsEmpty.isEmpty(gooidG) returns true; otherwise a toast is
                                // shown. After a failure or a status other than 1, the checkbox
                                // keeps its new state and no message is sent.
                                if (StringIsEmpty.isEmpty(gooidG)) {
                                    //选中
                                    if (isChecked) {
                                        pool.submit(new Runnable() {
                                            @Override
                                            public void run() {
                                                FormBody formBody = new FormBody.Builder()
                                                        .add("user_id", useidT)
                                                        .add("fav_id", gooidG)
                                                        .add("type", "1")
                                                        .add("shop", "0")
                                                        .add("act", "favorite")
                                                        .build();
                                                try {
                                                    // The blocking OkHttp call runs on the pool thread
                                                    // because Android rejects network access on the main
                                                    // thread. The result goes back through the handler
                                                    // as message 9 or 10.
                                                    String json = Okhttputils.getInstance().Post(NetRequestUrl.allClasstion, formBody);
                                                    JSONObject jsonObject = JSONObject.parseObject(json);
                                                    int status = jsonObject.getInteger("status");
                                                    if (status == 1) {
                                                        handler.sendEmptyMessage(9);
                                                    }
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    } else if (!isChecked) {
                                        pool.submit(new Runnable() {
                                            @Override
                                            public void run() {
                                                FormBody formBody = new FormBody.Builder()
                                                        .add("user_id", useidT)
                                                        .add("fav_id", gooidG)
                                                        .add("type", "0")
                                                        .add("shop", "0")
                                                        .add("act", "favorite")
                                                        .build();
                                                try {
                                                    String json = Okhttputils.getInstance().Post(NetRequestUrl.allClasstion, formBody);
                                                    JSONObject jsonObject = JSONObject.parseObject(json);
                                                    int status = jsonObject.getInteger("status");
                                                    if (status == 1) {
                                                        handler.sendEmptyMessage(10);
                                                    }

                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    AppToast.makeShortToast(getContext(), "数据飞速加载中");
                                }
                            }
                        });

                        //3.12 是否是特殊的商品
                        int is_special = goodsjson.getInteger("is_special");
                        // An is_special value other than 0 or 1 leaves the special image as it
                        // was.
                        if (is_special == 0) {
                            specialIv.setVisibility(View.GONE);
                        } else if (is_special == 1) {
                            specialIv.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    case 9:
                        MyToast.myTosat(getActivity(),R.mipmap.add_collection,"",1000);
                        break;
                    case 10:
                        MyToast.myTosat(getActivity(),R.mipmap.cancel_collection,"",1000);
                        break;
                    // The rush-buy button is swapped for its disabled form; nothing switches it
                    // back here.
                    case 62:
                        Toast.makeText(getActivity(), "商品已被抢完,下次早点来哟", Toast.LENGTH_SHORT).show();
                        //把抢购变灰色
                        nowDownOrderNo.setVisibility(View.VISIBLE);  //禁止抢购
                        nowDownOrder.setVisibility(View.GONE);
                        break;
                    case 63:
                        TimeTrue();
                        break;
                    case 64:
                        // msg.obj must be a Long. The time check runs only for gtid "153"; other
                        // goods just store systime.
                        systime = (Long) msg.obj;
                        if ("153".equals(gtid)) {
                            if (!"".equals(starttime) && !"".equals(endtime)) {
                                //进行超级抢购的时间的判断
                                TimePanduan();
                            }

                        }
                        break;
                    // Each field re-parses the whole JSON string, and the values replace the user
                    // fields every time this message arrives.
                    case 75: {   //显示用户的信息
                        String json = (String) msg.obj;
                        //1  user_id
                        user_id = JSONObject.parseObject(json).getString("user_id");
                        //2 hxusername
                        hxusername = JSONObject.parseObject(json).getString("hxusername");
                        //3. hxpassword
                        hxpassword = JSONObject.parseObject(json).getString("hxpassword");
                        //4  nickname
                        nickname = JSONObject.parseObject(json).getString("nickname");
                        //5 realname
                        realname = JSONObject.parseObject(json).getString("realname");
                        //6 shopname
                        JSONObject.parseObject(json).getString("shopname");
                        //7 address
                        address = JSONObject.parseObject(json).getString("address");
                        break;
                    }
                    case 14:
                        jiafanwei = (String) msg.obj;
                        break;
                    // Single-attribute data is applied only while isAttr is "2"; otherwise the
                    // message is ignored and OneAttrList keeps its old value. Totals are counted
                    // before the quantities are set.
                    case 15:  //单属性
                        if ("2".equals(isAttr)) {
                            OneAttrList = (List<OneAttrBuiteBean.DataBean.A0Bean>) msg.obj;
                            //1 添加数量的数组的操作
                            ShopCarSumCount(OneAttrList);
                            //2  设置数量
                            addNum(OneAttrList);
                        }
                        break;
                    // Totals are rebuilt from zero out of choiceMap on each message, after
                    // updateShop(). Example: entries with count 2 at 12.5 and count 1 at 30 give
                    // allnum 3 and allpricetwo 55.0.
                    case 16: {       //实时的计算数量的问题
                        //2.1 初始化当前的窗口属性
                        updateShop();
                        //3 总价钱和总量
                        double allpricetwo = 0;  //所有商品的总价钱
                        int allnum = 0;   //所有商品的总数量
                        //3.1 算出总的数量和总价钱
                        for (String key : choiceMap.keySet()) {
                            allnum = allnum + choiceMap.get(key).getCount();
                            allpricetwo = allpricetwo + choiceMap.get(key).getCount() * choiceMap.get(key).getProductPrice();
                        }
                        //活动的商品不能多买问题
                        if ("153".equals(gtid)) {
                            // An activitynum of -1 skips the limit check. Reaching the limit
                            // exactly also warns: with a limit of 5, a total of 5 shows the toast.
                            // This is a toast only; the counts in choiceMap are not changed.
                            if (activitynum != -1) {
                                //如果购买的数量大于活动的数量，吐司出来
                                if (allnum >= activitynumOne) {
                                    AppToast.makeShortToast(getActivity(), "此商品最多可以购买" + activitynumOne+"件");
                                } else if (activitynumOne == 0) {
                                    AppToast.makeShortToast(getActivity(), "此商品已不可以购买");
                                }
                            }
                        } else if (!"153".equals(gtid)) {   //限购的时候实现限购的时候
                            // Outside gtid "153", the limit check runs only while ordercountOne is
                            // 0.
                            if (ordercountOne == 0) { //0 表示限购
                                if (activitynum != -1) {
                                    if (allnum >= activitynumOne) {
                                        AppToast.makeShortToast(getActivity(), "此商品最多可以购买"+ activitynumOne + "件");
                                    } else if (activitynumOne == 0) {
                                        AppToast.makeShortToast(getActivity(), "此商品已不可以购买");
                                    }
                                }
                            }
                        }
                        //单属性的订货量
                        DecimalFormat df = new DecimalFormat("#0.00");
                        if (allnum + "" != null && allpricetwo + "" != null) {
                            // Alltvcount and Alltvprice are not injected views; they must be
                            // assigned before the first message 16 arrives.
                            Alltvcount.setText("共" + allnum+"件");        //更新数量
                            Alltvprice.setText("共¥" + df.format(allpricetwo) + "元");   //更新总价
                        }
                        break;
                    }
                    case 17: //满减的方案
                        morejiafanwei = (String) msg.obj;
                        break;
                    case 18:  //多属性的颜色或尺寸
                        // These casts use raw or unchecked List types. A wrong element type fails
                        // only later, with ClassCastException when an element is used, not here.
                        typeBean = (List) msg.obj;
                        break;
                    case 19:  //type 1 订货量颜色
                        // Cases 18 to 22 only store the lists. Case 23 also recounts the totals of
                        // the fifth list.
                        listmorecolor = (List<MoreGuigeBean.DataBean.A0Bean>) msg.obj;
                        break;
                    case 20:
                        listmoretwo = (List) msg.obj;
                        break;
                    case 21:
                        listmorethree = (List<MoreGuigeBean.DataBean.A2Bean>) msg.obj;
                        break;
                    case 22:
                        listmorefour = (List<MoreGuigeBean.DataBean.A3Bean>) msg.obj;
                        //没有添加数量
                        break;
                    case 23:
                        listmorefive = (List<MoreGuigeBean.DataBean.A4Bean>) msg.obj;
                        ShopCarSumCount4(listmorefive);
                        break;
                    // Cases 24, 29, 34 and 39 do the same work: set the quantities, build a new
                    // colour adapter, scroll, then register the type clicks after the new adapter
                    // is in place.
                    case 24:
                        listmorecolor = (List<MoreGuigeBean.DataBean.A0Bean>) msg.obj; //刷新底部的moreadapter
                        //1 设置数量
                        addNum(listmorecolor);
                        //重新的设置一下数据，适配器界面的改变
                        testBaseAdapter = new TestBaseAdapter(getActivity(), listmorecolor);
                        recyleView.setAdapter(testBaseAdapter);
                        testBaseAdapter.notifyDataSetChanged();
                        MoveToPositionMid();
                        //设置类型的点击事件
                        initEvent();
                        break;
                    // Cases 25, 30, 35 and 40 repeat the same steps for the second list.
                    case 25:
                        listmoretwo = (List) msg.obj; //刷新底部的moreadapter
                        //1 设置数量
                        addNum(listmoretwo);
                        //重新的设置一下数据，适配器界面的改变
                        baseAdapte2 = new TestBaseTwoAdapter(getActivity(), listmoretwo);
                        recyleView2.setAdapter(baseAdapte2);
                        baseAdapte2.notifyDataSetChanged();

                        MoveToPosition();
                        //设置尺寸的点击事件
                        initEvent2();
                        break;
                    // Cases 26, 31, 36 and 41 rebuild the third list; unlike the others, they do
                    // not scroll.
                    case 26:
                        listmorethree = (List<MoreGuigeBean.DataBean.A2Bean>) msg.obj; //刷新底部的moreadapter
                        //1 设置数量
                        addNum(listmorethree);
                        //重新的设置一下数据，适配器界面的改变
                        baseAdapte3 = new TestBaseThreeAdapter(getActivity(), listmorethree);
                        recyleView3.setAdapter(baseAdapte3);
                        baseAdapte3.notifyDataSetChanged();
                        //设置系列的点击事件
                        initEvent3();
                        break;
                    // Cases 27, 32, 37 and 42 rebuild the fourth list and then scroll with
                    // MoveToPostion4().
                    case 27:
                        listmorefour = (List<MoreGuigeBean.DataBean.A3Bean>) msg.obj; //刷新底部的moreadapter
                        //1 设置数量
                        addNum(listmorefour);
                        //重新的设置一下数据，适配器界面的改变
                        baseAdapte4 = new TestBasefourAdapter(getActivity(), listmorefour);
                        recyleView4.setAdapter(baseAdapte4);
                        baseAdapte4.notifyDataSetChanged();
                        MoveToPostion4();
                        //设置材质的点击事件
                        initEvent4();
                        break;
                    // Cases 28, 33, 38 and 43 rebuild the fifth list in the ListView and then
                    // recount the totals. Case 28 sets the click listener after setAdapter and the
                    // others before it; either way the shown adapter has the listener.
                    case 28:
                        listmorefive = (List<MoreGuigeBean.DataBean.A4Bean>) msg.obj; //刷新底部的moreadapter
                        //1 设置数量
                        addNum(listmorefive);
                        //重新的设置一下数据，适配器界面的改变
                        baseAdapte5 = new ShopMoreAdapter(getActivity(), listmorefive, intance);
                        listview.setAdapter(baseAdapte5);
                        baseAdapte5.setOnItemClickListenerMore(intance);
                        //刷视图
                        baseAdapte5.notifyDataSetChanged();
                        //总数显示
                        ShopCarSumCount4(listmorefive);
                        break;
                    case 29:
                        listmorecolor = (List<MoreGuigeBean.DataBean.A0Bean>) msg.obj; //刷新底部的moreadapter
                        //1 设置数量
                        addNum(listmorecolor);
                        //重新的设置一下数据，适配器界面的改变
                        testBaseAdapter = new TestBaseAdapter(getActivity(), listmorecolor);
                        recyleView.setAdapter(testBaseAdapter);
                        testBaseAdapter.notifyDataSetChanged();
                        MoveToPositionMid();
                        //设置类型的点击事件
                        initEvent();
                        break;
                    case 30:
                        listmoretwo = (List) msg.obj; //刷新底部的moreadapter
                        //1 设置数量
                        addNum(listmoretwo);

                        //重新的设置一下数据，适配器界面的改变
                        baseAdapte2 = new TestBaseTwoAdapter(getActivity(), listmoretwo);
                        recyleView2.setAdapter(baseAdapte2);
                        baseAdapte2.notifyDataSetChanged();

                        MoveToPosition();
                        //设置尺寸的点击事件
                        initEvent2();
                        break;
                    case 31:
                        listmorethree = (List<MoreGuigeBean.DataBean.A2Bean>) msg.obj; //刷新底部的moreadapter
                        //1 设置数量
                        addNum(listmorethree);
                        //重新的设置一下数据，适配器界面的改变
                        baseAdapte3 = new TestBaseThreeAdapter(getActivity(), listmorethree);
                        recyleView3.setAdapter(baseAdapte3);
                        baseAdapte3.notifyDataSetChanged();
                        //设置系列的点击事件
                        initEvent3();
                        break;
                    case 32:
                        listmorefour = (List<MoreGuigeBean.DataBean.A3Bean>) msg.obj; //刷新底部的moreadapter
                        //1 设置数量
                        addNum(listmorefour);
                        //重新的设置一下数据，适配器界面的改变
                        baseAdapte4 = new TestBasefourAdapter(getActivity(), listmorefour);
                        recyleView4.setAdapter(baseAdapte4);
                        baseAdapte4.notifyDataSetChanged();
                        MoveToPostion4();
                        //设置材质的点击事件
                        initEvent4();
                        break;
                    case 33:
                        listmorefive = (List<MoreGuigeBean.DataBean.A4Bean>) msg.obj; //刷新底部的moreadapter
                        //1 设置数量
                        addNum(listmorefive);
                        //重新的设置一下数据，适配器界面的改变
                        baseAdapte5 = new ShopMoreAdapter(getActivity(), listmorefive, intance);
                        baseAdapte5.setOnItemClickListenerMore(intance);
                        listview.setAdapter(baseAdapte5);
                        //刷视图
                        baseAdapte5.notifyDataSetChanged();
                        //总数显示
                        ShopCarSumCount4(listmorefive);
                        break;
                    case 34:
                        listmorecolor = (List<MoreGuigeBean.DataBean.A0Bean>) msg.obj; //刷新底部的moreadapter
                        //1 设置数量
                        addNum(listmorecolor);
                        //重新的设置一下数据，适配器界面的改变
                        testBaseAdapter = new TestBaseAdapter(getActivity(), listmorecolor);
                        recyleView.setAdapter(testBaseAdapter);
                        testBaseAdapter.notifyDataSetChanged();
                        MoveToPositionMid();
                        //设置类型的点击事件
                        initEvent();
                        break;
                    case 35:
                        listmoretwo = (List) msg.obj; //刷新底部的moreadapter
                        //1 设置数量
                        addNum(listmoretwo);
                        //重新的设置一下数据，适配器界面的改变
                        baseAdapte2 = new TestBaseTwoAdapter(getActivity(), listmoretwo);
                        recyleView2.setAdapter(baseAdapte2);
                        baseAdapte2.notifyDataSetChanged();

                        MoveToPosition();
                        //设置尺寸的点击事件
                        initEvent2();
                        break;
                    case 36:
                        listmorethree = (List<MoreGuigeBean.DataBean.A2Bean>) msg.obj; //刷新底部的moreadapter
                        //1 设置数量
                        addNum(listmorethree);
                        //重新的设置一下数据，适配器界面的改变
                        baseAdapte3 = new TestBaseThreeAdapter(getActivity(), listmorethree);
                        recyleView3.setAdapter(baseAdapte3);
                        baseAdapte3.notifyDataSetChanged();
                        //设置系列的点击事件
                        initEvent3();
                        break;
                    case 37:
                        listmorefour = (List<MoreGuigeBean.DataBean.A3Bean>) msg.obj; //刷新底部的moreadapter
                        //1 设置数量
                        addNum(listmorefour);
                        //重新的设置一下数据，适配器界面的改变
                        baseAdapte4 = new TestBasefourAdapter(getActivity(), listmorefour);
                        recyleView4.setAdapter(baseAdapte4);
                        baseAdapte4.notifyDataSetChanged();
                        MoveToPostion4();
                        //设置材质的点击事件
                        initEvent4();
                        break;
                    case 38:
                        listmorefive = (List<MoreGuigeBean.DataBean.A4Bean>) msg.obj; //刷新底部的moreadapter
                        //1 设置数量
                        addNum(listmorefive);
                        //重新的设置一下数据，适配器界面的改变
                        baseAdapte5 = new ShopMoreAdapter(getActivity(), listmorefive, intance);
                        baseAdapte5.setOnItemClickListenerMore(intance);
                        listview.setAdapter(baseAdapte5);
                        //刷视图
                        baseAdapte5.notifyDataSetChanged();
                        //总数显示
                        ShopCarSumCount4(listmorefive);
                        break;
                    case 39:
                        listmorecolor = (List<MoreGuigeBean.DataBean.A0Bean>) msg.obj; //刷新底部的moreadapter
                        //1 设置数量
                        addNum(listmorecolor);
                        //重新的设置一下数据，适配器界面的改变
                        testBaseAdapter = new TestBaseAdapter(getActivity(), listmorecolor);
                        recyleView.setAdapter(testBaseAdapter);
                        testBaseAdapter.notifyDataSetChanged();
                        MoveToPositionMid();
                        //设置类型的点击事件
                        initEvent();
                        break;
                    case 40:
                        listmoretwo = (List) msg.obj; //刷新底部的moreadapter
                        //1 设置数量
                        addNum(listmoretwo);
                        //重新的设置一下数据，适配器界面的改变
                        baseAdapte2 = new TestBaseTwoAdapter(getActivity(), listmoretwo);
                        recyleView2.setAdapter(baseAdapte2);
                        baseAdapte2.notifyDataSetChanged();
                        MoveToPosition();
                        //设置尺寸的点击事件
                        initEvent2();
                        break;
                    case 41:
                        listmorethree = (List<MoreGuigeBean.DataBean.A2Bean>) msg.obj; //刷新底部的moreadapter
                        //1 设置数量
                        addNum(listmorethree);
                        //重新的设置一下数据，适配器界面的改变
                        baseAdapte3 = new TestBaseThreeAdapter(getActivity(), listmorethree);
                        recyleView3.setAdapter(baseAdapte3);
                        baseAdapte3.notifyDataSetChanged();
                        //设置系列的点击事件
                        initEvent3();
                        break;
                    case 42:
                        listmorefour = (List<MoreGuigeBean.DataBean.A3Bean>) msg.obj; //刷新底部的moreadapter
                        //1 设置数量
                        addNum(listmorefour);
                        //重新的设置一下数据，适配器界面的改变
                        baseAdapte4 = new TestBasefourAdapter(getActivity(), listmorefour);
                        recyleView4.setAdapter(baseAdapte4);
                        baseAdapte4.notifyDataSetChanged();
                        MoveToPostion4();
                        //设置材质的点击事件
                        initEvent4();
                        break;
                    case 43:
                        listmorefive = (List<MoreGuigeBean.DataBean.A4Bean>) msg.obj; //刷新底部的moreadapter
                        //1 设置数量
                        addNum(listmorefive);
                        //重新的设置一下数据，适配器界面的改变
                        baseAdapte5 = new ShopMoreAdapter(getActivity(), listmorefive, intance);
                        baseAdapte5.setOnItemClickListenerMore(intance);
                        listview.setAdapter(baseAdapte5);
                        //刷视图
                        baseAdapte5.notifyDataSetChanged();
                        //总数显示
                        ShopCarSumCount4(listmorefive);
                        break;
                    // A non-empty msg.obj is shown as text; null or "" falls back to the default
                    // prompt for adding a quantity.
                    case 44:  //添加购物车的内容问题
                        if (msg.obj != null && !"".equals(msg.obj)) {
                            String str = String.valueOf(msg.obj);
                            AppToast.makeShortToast(getActivity(), str);
                        } else {
                            AppToast.makeShortToast(getActivity(), "请添加商品数量");
                        }
                        break;
                    // window must already exist. The popup is dismissed first, then the selections
                    // are cleared, then init() reloads the screen.
                    case 45:

                        MyToast.myTosat(getActivity(),R.mipmap.shopping_cartnew,"",1000);
                        window.dismiss();
                        //清除点击的东西
                        clearDate();
                        //重新加载界面的addshop的问题
                        init();
                        break;
                    // Same reset of the quantity field as message 70, but with the cart toast.
                    case 46:
                        MyToast.myTosat(getActivity(),R.mipmap.shopping_cartnew,"",1000);
                        etCount.setText("0");
                        break;
                    // gooidG is read when "yes" is tapped, so the address screen gets the id
                    // current at that moment.
                    case 47: {
                        final AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                        dialog.setMessage("请先去填写收货地址");
                        dialog.setTitle("提示");
                        dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                Intent intent = new Intent(getActivity(), ThirdPShippingAddressActivity.class);
                                intent.putExtra("good_id", gooidG);
                                startActivity(intent);

                            }
                        });
                        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        dialog.create().show();
                        break;
                    }
                }
            }
        };

        //计时器
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 63;
                handler.sendMessage(message);
            }
        };
        // Scroll positions start at 0 and both flags at false for every new fragment instance.
        lastposition = 0;
        lastposition4 = 0;
        lastpositionMid = 0;
        aBoolean = false;
        isaBoolean = false;
    }
}
