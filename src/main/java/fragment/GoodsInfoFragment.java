/*
 * Drives a product detail page inside ThirdProduDetailActivity. onResume calls init, which posts
 * the product request to the thread pool; the reply comes back as message 1, and the handler fills
 * the shop card, banner, prices, spec rows and stock and limit fields, then starts the single- or
 * multi-attribute requests chosen by is_attr. Worker threads never set views themselves: they send
 * numbered messages, or post runnables, to the one handler, which swaps list data, rebuilds
 * adapters and shows toasts. Quantities move from shopCount into choiceMap and choiceColorMap
 * through updateShop; every confirm button calls it first and then sends choiceMap as JSON to the
 * cart endpoint, sometimes followed by order confirmation. A one-second timer from onResume drives
 * the flash-sale countdown through messages 63 and 64 for products whose gtid is "153".
 */
package fragment;

import Keys.NetRequestUrl;

import Service.Common;

import adapter.Interface.OnItemClickListener;
import adapter.Interface.OnItemClickListenerMore;
import adapter.thirdConbannerAdapter.ConnBanerRecyAdApter;
import adapter.thirdConbannerAdapter.GuigeProductAdapter;
import adapter.xianzhiAdapter.ShopAdapter;
import adapter.xianzhiAdapter.ShopMoreAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import beanUtils.MoreGuigeBean;
import beanUtils.OneAttrBuiteBean;
import beanUtils.OneAttrId;
import beanUtils.ProductMessage;
import beanUtils.ShopCar;
import beanUtils.ShopCarList1;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.example.nuantong.nuantongapp.chatOnline.ChatActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.VisitorInfo;

import dalmeVia.ThirdProduDetailActivity;
import dalmeVia.moreGuigeApater.TestBaseAdapter;
import dalmeVia.moreGuigeApater.TestBaseThreeAdapter;
import dalmeVia.moreGuigeApater.TestBaseTwoAdapter;
import dalmeVia.moreGuigeApater.TestBasefourAdapter;

import elleVik.makeSureOrderActivity.MakeOrderActivity;

import fragments.StringIsEmpty;

import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import noneAddress.ThirdPShippingAddressActivity;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shopHome.ShopHomePageActivity;

import thirdBean.ThirdProduct;

import thirdadapter.NetworkImageHolderView;

import utils.AppToast;
import utils.Arith;
import utils.MyToast;
import utils.Okhttputils;

import view.SlideDetailsLayout;
import view.SoftKeyBoardListener;

/**
 * Receives slide events from SlideDetailsLayout and item clicks from two lists: the
 * single-attribute list (OneAttrBuiteBean A0Bean items) and the multi-spec list (MoreGuigeBean
 * A4Bean items).
 *
 * Product detail screen. One Handler applies every network result to the views by message code,
 * and item clicks from the single-attribute and multi-attribute lists come back through the two
 * listener interfaces.
 *
 * Product detail page. It keeps the quantity field within the purchase and stock limits, and keeps
 * shopCount, the per-attribute cart map, in sync with ProductMessage events. Results from worker
 * threads come back through handler as numbered messages.
 *
 * Goods detail page. It takes slide events from SlideDetailsLayout and item picks for single
 * attributes (A0Bean) and multi-spec entries (A4Bean).
 *
 * Goods detail fragment. It hosts the multi-spec popup with four horizontal attribute tiers and a
 * list of concrete variants, then sends the chosen variants for direct purchase.
 *
 * 商品内容详情
 *
 * 商品详情的介绍
 *
 * A simple {@link Fragment} subclass.
 *
 * This fragment shows goods details. It holds the quantities chosen either for one attribute list
 * (OneAttrList) or for several attribute lists (listmorecolor to listmorefive). It reloads the
 * several-attribute lists from the server when a colour is picked.
 */
public class GoodsInfoFragment extends Fragment implements SlideDetailsLayout.OnSlideDetailsListener, OnItemClickListener<OneAttrBuiteBean.DataBean.A0Bean>, OnItemClickListenerMore<MoreGuigeBean.DataBean.A4Bean> {

    /**
     * This is one static slot shared by every instance, and the last assignment wins.
     * Cases 28, 33, 38 and 43 pass this static to ShopMoreAdapter as both the fragment and the
     * item-click listener. It must be set before those messages arrive, or the adapter receives
     * null.
     * Set in onCreateView, so it is null until a view has been created.
     */
    public static GoodsInfoFragment intance;

    static {
        // The static initializer runs once when the class is loaded, not once per instance, so it
        // does not clear a value left behind by an earlier fragment.
        intance = null;
    }

    /**
     * initView appends both web fragments on every call, and init calls initView from onResume and
     * from message 45, so this list gains two entries each time. Only currFragment is ever placed
     * in the container.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Set from "order_count" in message 1 and copied into ordercountOne. The quantity watcher only
     * shows a toast when this is above 0 for goods whose gtid is not "153". Message 16 checks the
     * activity cap for those goods only when the copy is 0.
     */
    public int order_count;
    /**
     * ButterKnife fills every injected field in onCreateView and clears them in onDestroyView.
     * Handler cases and listeners that touch these views are only usable between those two calls.
     */
    @InjectView(R.id.slideDetailsLayout)
    SlideDetailsLayout slideDetailsLayout;
    @InjectView(R.id.banner)
    ConvenientBanner banner;
    @InjectView(R.id.special_iv)
    ImageView specialIv;
    @InjectView(R.id.sale_price)
    TextView salePrice;
    @InjectView(R.id.product_collect_star)
    CheckBox productCollectStar;
    @InjectView(R.id.third_proName)
    TextView thirdProName;
    @InjectView(R.id.third_Guige)
    LinearLayout thirdGuige;
    @InjectView(R.id.third_proWays)
    TextView thirdProWays;
    @InjectView(R.id.third_proMoney)
    TextView thirdProMoney;
    @InjectView(R.id.third_proXiao)
    TextView thirdProXiao;
    @InjectView(R.id.third_proAddress)
    TextView thirdProAddress;
    @InjectView(R.id.conner_recylerView)
    RecyclerView connerRecylerView;
    @InjectView(R.id.frameLayout_content)
    FrameLayout frameLayoutContent;
    @InjectView(R.id.pull_up_view)
    TextView pullUpView;
    @InjectView(R.id.fab_up)
    FloatingActionButton fabUp;
    /**
     * Overwritten on every message 1 with the "details" text of the goods object.
     */
    public String details;
    /**
     * Product id read from the host activity's "good_id" intent extra in onCreateView. Nearly
     * every request sends it, and the favourite checkbox refuses to send anything while
     * StringIsEmpty reports it empty.
     */
    private String gooidG;
    /**
     * Price-range text from the attribute request (message 14). Both single-attribute popups show
     * it in their price field when they are built.
     */
    private String jiafanwei;
    /**
     * User id read from the "user" preferences under "useid", defaulting to an empty string. It
     * goes into every request body that carries "user_id".
     */
    private String useidT;
    /**
     * Stays null until message 1 sets it. "2" selects the single-attribute popups, "1" the
     * multi-attribute popups and "0" the inline quantity stepper. now_order and add_shop show a
     * loading toast while StringIsEmpty reports it empty.
     */
    private String isAttr;//是否有属性
    /**
     * Cover image URL that Glide loads into the image of each attribute popup, with a placeholder
     * while loading.
     */
    private String full_cover_img;
    //最低批发的数量
    public int full_least_num; //单个商品最小起订量（多规格中使用）
    //最少起购数
    /**
     * Minimum count for adding to the purchase list; 1 or less means no minimum.
     * least_num is the minimum for the cart flow and full_least_num the minimum for direct
     * purchase.
     * The confirm button refuses totals below this count.
     */
    public int least_num;//最低购买的数量
    /**
     * -1 skips the purchase limit check, 0 blocks buying (the field is reset to 0), and any other
     * value caps the quantity at that number.
     * 0 keeps the count at 0 whenever it is increased.
     */
    public int activitynum;//是否购买数量为0
    @InjectView(R.id.online_zixun)
    ImageView onlineZixun;
    @InjectView(R.id.add_shop)
    ImageView addShop;//加入进货单
    @InjectView(R.id.shop_index)
    ImageView shop_index;
    @InjectView(R.id.good_infoNew)
    LinearLayout goodInfoNew;
    @InjectView(R.id.good_infoAll)
    LinearLayout goodInfoAll;
    @InjectView(R.id.good_info_newtvNum)
    TextView goodInfoNewtvNum;
    @InjectView(R.id.good_info_alltvNum)
    TextView goodInfoAlltvNum;
    @InjectView(R.id.good_info_creatIv)
    ImageView goodInfoCreatIv;
    @InjectView(R.id.good_info_shopIv)
    ImageView goodInfoShopIv;
    @InjectView(R.id.good_info_shopNametv)
    TextView goodInfoShopNametv;
    @InjectView(R.id.shop_good_jindianIv)
    LinearLayout shopGoodJindianIv;
    @InjectView(R.id.rele_starback)
    LinearLayout releStarback;
    @InjectView(R.id.rele_starbackView)
    View releStarbackView;
    @InjectView(R.id.now_order)
    ImageView nowOrder;
    /**
     * Caption next to the countdown. TimePanduan switches it between the "until start", "until
     * end" and "not open" texts.
     */
    @InjectView(R.id.text_timeTT)
    TextView textTime;
    /**
     * Receives millisecond durations from TimePanduan. Each start call replaces the running
     * countdown.
     */
    @InjectView(R.id.cv_countdownViewTest)
    CountdownView cvCountdownViewTest;
    /**
     * Exactly one of nowDownOrder, nowDownOrderNo and nowDownOrderNoTime is left visible after
     * each NoTimeStart helper runs. Message 62 also switches to nowDownOrderNo.
     */
    @InjectView(R.id.now_downOrder)
    ImageView nowDownOrder;
    @InjectView(R.id.now_downOrderNo)
    ImageView nowDownOrderNo;
    @InjectView(R.id.no_downOrder)
    ImageView no_downOrder;
    @InjectView(R.id.now_qgTimeNoStart)
    ImageView nowDownOrderNoTime;
    /**
     * Spec summary row. Message 1 hides it and removes its click handler when the tianxie list is
     * empty.
     */
    @InjectView(R.id.popuwindow_guige)
    LinearLayout popuwindowGuige;
    @InjectView(com.zhy.autolayout.R.id.scrollView)
    ScrollView scrollView;
    /**
     * Price-range text for the multi-attribute popups, stored by message 17 and shown when a popup
     * is built.
     */
    private String morejiafanwei;
    @InjectView(R.id.text_fanyueContent)
    TextView textFanyueContent;
    @InjectView(R.id.ll_fanyue)
    LinearLayout llFanyue;
    /**
     * The three key/value text pairs below show the first three tianxie entries from message 1.
     * Entries beyond the third are shown only in the iNitPopu list.
     */
    @InjectView(R.id.pro_GuigeKey1)
    TextView proGuigeKey1;
    @InjectView(R.id.pro_GuigeName1)
    TextView proGuigeName1;
    @InjectView(R.id.pro_GuigeKey2)
    TextView proGuigeKey2;
    @InjectView(R.id.pro_GuigeName2)
    TextView proGuigeName2;
    @InjectView(R.id.pro_GuigeKey3)
    TextView proGuigeKey3;
    @InjectView(R.id.pro_GuigeName3)
    TextView proGuigeName3;
    /**
     * Shown by message 1 only when both stock and virstock are 0.
     */
    @InjectView(R.id.goods_out)
    ImageView goodsOut;

    /**
     * Inline quantity stepper, made visible when is_attr is "0".
     */
    @InjectView(R.id.none_attribute)
    LinearLayout noneAttribute;
    @InjectView(R.id.tv_Reduce)
    TextView tvReduce;
    @InjectView(R.id.et_Count)
    EditText etCount;
    @InjectView(R.id.tv_Add)
    TextView tvAdd;
    /**
     * Stock hint: red "needs production" text when stock is 0 but virstock is not, or a "only N
     * left" text when stock is between 1 and 9.
     */
    @InjectView(R.id.only_num)
    TextView onlyNum;

    /**
     * List of concrete variants (A4Bean rows) inside a multi-attribute popup. It is looked up
     * again each time such a popup is built, and messages 28, 33, 38 and 43 replace its adapter.
     */
    ListView listview;
    /**
     * These footer fields are reassigned by every popup builder. Message 16 and the tier click
     * handlers therefore write into whichever popup was built last.
     */
    private TextView Alltvprice;   //多规格商品总价格
    private TextView Alltvcount; //多规格商品总数量。加。减
    private TextView popuPriceTv;  //多规格弹窗价格
    //弹窗
    PopupWindow window;
    /**
     * rl_more1, popu_back and popoone are assigned only by the popup builders. The soft-keyboard
     * listeners from message 1 hide and show them, so those callbacks need the matching popup to
     * have been built first.
     */
    RelativeLayout rl_more1;
    RelativeLayout popoone;
    RelativeLayout popu_back;
    View popupView;


    /**
     * The four managers are recreated for every multi-attribute popup. The MoveTo helpers scroll
     * the first, second and fourth of them, and tier 3 is never scrolled.
     */
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager linearLayoutManager2;
    private LinearLayoutManager linearLayoutManager3;
    private LinearLayoutManager linearLayoutManager4;

    /**
     * Replaced in message 1 by the parsed "xiangce" array, whose normal_img URLs feed the banner.
     */
    private List<ThirdProduct.GoodsBean.XiangceBean> bannerList = new ArrayList<>();
    /**
     * The recommendation click listener reads this list by adapter position, so it must stay the
     * list the adapter was built with.
     */
    List<ThirdProduct.RecgoodsBean> recList = new ArrayList<>();
    /**
     * Spec entries from "tianxie". Message 1 shows up to three of them inline, and iNitPopu lists
     * all of them.
     */
    private List<ThirdProduct.GoodsBean.TianxieBean> tianList = new ArrayList<>();
    /**
     * Replaced by message 15 only when isAttr is "2". The single-attribute popups bind ShopAdapter
     * to whatever list is current when they are built.
     */
    private List<OneAttrBuiteBean.DataBean.A0Bean> OneAttrList=new ArrayList<OneAttrBuiteBean.DataBean.A0Bean>();   //第一种属性的列表数据
    /**
     * Tier names from "attrtype" (message 18). The multi-attribute popups read indexes 0 to 3 for
     * their four labels.
     */
    private List<MoreGuigeBean.AttrtypeBean> typeBean = new ArrayList<>();
    /**
     * The five lists below hold the tiers a0 to a4 of the attribute reply. Tier clicks re-request
     * all five and the handler swaps each list and rebuilds its adapter.
     */
    private List<MoreGuigeBean.DataBean.A0Bean> listmorecolor=new ArrayList<MoreGuigeBean.DataBean.A0Bean>();   //颜色属性
    private List<MoreGuigeBean.DataBean.A1Bean> listmoretwo=new ArrayList<MoreGuigeBean.DataBean.A1Bean>();   //尺寸属性
    private List<MoreGuigeBean.DataBean.A2Bean> listmorethree=new ArrayList<MoreGuigeBean.DataBean.A2Bean>();   //包装属性
    private List<MoreGuigeBean.DataBean.A3Bean> listmorefour=new ArrayList<MoreGuigeBean.DataBean.A3Bean>();  //型号属性
    private List<MoreGuigeBean.DataBean.A4Bean> listmorefive=new ArrayList<MoreGuigeBean.DataBean.A4Bean>();  //颜色分类属性
    /**
     * One ShopCarList1 wrapper per A4Bean row, rebuilt by ShopCarSumCount4. changeShopCarDat5
     * scans it to accept only events whose attribute id belongs to the current variant list.
     */
    private List<ShopCarList1> carSumListM = new ArrayList<>();

    /**
     * The four horizontal tier lists of a multi-attribute popup, looked up again for each popup
     * built.
     */
    private RecyclerView recyleView;
    private RecyclerView recyleView2;
    private RecyclerView recyleView3;
    private RecyclerView recyleView4;

    //商品属性一列表
    /**
     * This one is public and, like the other two maps, keys ShopCar entries by String. A second
     * put with the same key replaces the earlier entry.
     * key-->StringBuilder, value-->ShopCar
     */
    public HashMap<String, ShopCar> choiceColorMap = new HashMap<String, ShopCar>();    //颜色分类选择 不同预订单  <StringBuilder,ShopCar> <foodId,ShopCar>
    //购物车中的数据
    /**
     * Keyed by attribute id. Handler tasks write to it and ShopCarSumCount methods replace it,
     * so any reader sees whichever instance is current.
     * The footer totals are reset only when this map and choiceMap are both empty.
     */
    private HashMap<String, ShopCar> shopCount = new HashMap<String, ShopCar>();        //其它属性  同种产品不同规格  <StringBuilder,ShopCar> <foodId,ShopCar>
    /**
     * OneAttrId wrappers rebuilt by ShopCarSumCount for the single-attribute list.
     * changeShopCarData scans them to match an event's attribute id.
     */
    private List<OneAttrId> carSumList = new ArrayList<OneAttrId>();
    //商品选择数量记录
    /**
     * Holds one ShopCar per key. Confirming sums over these entries and sends all of them.
     * Holds the current selection keyed by string, one ShopCar per entry. Both confirm handlers
     * read count and price from it and send every entry.
     */
    private HashMap<String, ShopCar> choiceMap = new HashMap<>(); //多规格商品购物车

    /**
     * The two web fragments are created in initView, and currFragment names the one committed into
     * frameLayout_content.
     */
    private GoodsDetailWebFragment goodsConfigFragment;
    private GoodsInfoWebFragment goodsInfoWebFragment;
    private Fragment currFragment;
    /**
     * Re-entry guard for the quantity watcher. setText inside afterTextChanged calls the watcher
     * again synchronously, and this flag makes that nested call return at once.
     */
    private boolean flag = false;
    /**
     * Kept so OnEditCount can detach the previous watcher before adding a new one. init runs on
     * every resume, and without the removal each resume would stack another watcher.
     */
    private TextWatcher countWatcher;
    /** 移动点击之后判断 */
    private boolean processFlag = true;
    //记住一属性的position
    /*
      多种属性
     */
    int lastposition;   //上一次点击的产品
    /**
     * lastposition anchors tier 2, lastposition4 tier 4 and lastpositionMid tier 1 for the MoveTo
     * helpers. A colour click resets all three before storing its own position.
     */
    int lastposition4;   //上一次点击的产品
    int lastpositionMid;
    String shopname;
    /**
     * nickname, user_id, realname and address come from message 75 and are passed to the chat
     * visitor info.
     */
    String nickname;
    String user_id;
    /**
     * From "can_buy". 1 shows the price and lets the spec row open the attribute popups; any other
     * value shows the members-only price text and hides the order buttons.
     */
    int can_buy;//能不能购买
    /**
     * When stock is 0, the quantity check falls back to virstock. A virstock of 0 means no cap at
     * all.
     * Upper bound for the count, used only when stock is 0.
     */
    int virstock;
    int stock;//库存
    /**
     * Product type string from "gtid". "153" switches to the flash-sale layout and countdown, and
     * "154" only hides the add-to-cart button.
     */
    String gtid;
    /**
     * When this is 1, now_order shows a toast instead of opening a popup or placing an order.
     */
    public int cart_count;//是否加入过进货单
    /**
     * Product name kept so each attribute popup can show it in its title.
     */
    String thirdProNameX;//对应的名字

    /**
     * Fixed tag string assigned in the constructor.
     */
    final String TAG;
    //设置可以刷新界面的Handler
    /**
     * Receives results posted from pool threads: 44 with a message, 46 and 47 empty.
     * Receives message 44 for an empty selection, 45 after a cart add succeeds, and 47 when order
     * confirmation returns "0".
     * Receives the parsed attribute rows as Message objects. The codes 29 to 33 and 34 to 38 are
     * sent by the second-row and third-row click listeners.
     */
    public Handler handler; //更新UI线程
    /**
     * Rebuilt in every onResume, together with a new Timer, because onPause cancels the old one.
     */
    private TimerTask task;

    /**
     * Allcount is written by the multi-spec stepper handler and reset to 0 by clearDate only when
     * a purchase cap applies.
     */
    String address;
    public int Allcount;
    //活动秒杀数
    /**
     * -1 means the item has no purchase cap.
     * -1 means no cap on how many of this product can be bought.
     * Maximum total count per order; -1 disables the cap.
     */
    public int activitynumOne; //单个活动商品最多能购买数量

    /**
     * Copy of order_count taken in message 1. Message 16 reads it to decide whether to apply the
     * activity cap for goods whose gtid is not "153".
     */
    public int ordercountOne;
    /**
     * Built in the confirm handler of iNitpopuMoreAttrPopuNow and read by MoreBuitNow on a pool
     * thread, so the form must be assigned before MoreBuitNow is called.
     */
    FormBody bodyMinuteAttr; //多属性商品FormBody

    /**
     * Shared by the tier 2 and tier 3 click handlers, which build it on the main thread. The pool
     * runnable reads the field only when it runs, so it sees whatever the field holds at that
     * moment.
     */
    StringBuilder stringBuilder;

    /**
     * Set in onAttach by casting the context. onStatusChanged calls operaTitleBar on it.
     */
    public ThirdProduDetailActivity activity;
    /**
     * Form with good_id and user_id built once in onCreateView. InitData and MoreAttribute both
     * reuse it, while OneAttribute sends only the good id.
     */
    private FormBody form;
    /**
     * The three times are second counts: getStrTime multiplies them by 1000 before formatting.
     * systime comes from message 64, and starttime and endtime from message 1.
     */
    Long systime;
    Long starttime;
    Long endtime;
    //一层
    TestBaseAdapter testBaseAdapter;//多规格
    /**
     * Each tier adapter is replaced whenever its list is refreshed, so the click listener must be
     * attached again with the matching initEvent method after each replacement.
     */
    TestBaseTwoAdapter baseAdapte2; //二层
    TestBaseThreeAdapter baseAdapte3; //三层
    TestBasefourAdapter baseAdapte4; //四层
    /*
      多种属性
     */
    ShopMoreAdapter baseAdapte5;     //五层
    /**
     * ShopAdapter for the single-attribute list, receiving this fragment as context holder and as
     * item-click listener.
     */
    ShopAdapter adapter;   //第一种Adapter

    /**
     * Created in onCreateView. HxInfo builds its own separate pool instead of using this one.
     */
    ThreadPool pool;

    /**
     * Started in onResume and cancelled in onPause. A cancelled java.util.Timer cannot be
     * scheduled again, which is why onResume creates a new one.
     */
    Timer timer;
    /**
     * Chat login credentials from message 75. They stay null until that reply arrives.
     */
    String hxpassword;
    String hxusername;

    String realname;
    /**
     * Attribute ids of the selected value in each tier. The tier handlers join them with commas
     * into the "xuanze" form value, and idOne also serves as the colour key of new ShopCar
     * entries.
     */
    String idOne;
    String idTwo;
    String idThree;
    String idfour;

    /**
     * Both flags are set to true by the single-attribute and multi-spec stepper handlers.
     */
    public boolean oneAttrCountChanged;
    public boolean colorCountChanged;

    /**
     * The constructor only builds the handler and resets the scroll positions and flags; onResume
     * builds the timer task. The injected views are touched only later, when messages are handled.
     */
    public GoodsInfoFragment() {
        // The tag is fixed here rather than at the declaration because the field is final and
        // assigned once in the constructor.
        TAG = "LoginActivity";
        // The no-argument Handler binds to the Looper of the thread that constructs the fragment.
        // All view updates below rely on that thread being the main thread, and worker threads
        // reach the views only through messages and posts to this handler.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Sent after a flash-sale order with no attributes has opened the order
                    // screen, so the stepper returns to 0.
                    case 70:
                        etCount.setText("0");
                        break;
                    // Product reply from InitData. It fills the shop card, banner,
                    // recommendations, prices, specs and stock fields, reads the purchase limits
                    // and starts the attribute request chosen by gtid and is_attr. Every listener
                    // attached here is attached again on each reload.
                    case 1: {
                        //1.1 获取网络商品店铺的Json信息
                        String jsontwo = (String) msg.obj;
                        //1.2 确定拼接对象把Json字符串转换成Json对象
                        JSONObject body = JSONObject.parseObject(jsontwo);
                        //1.3 取出shop对象
                        JSONObject shopjson = body.getJSONObject("shop");
                        // shopidA is captured by the enter-shop listener below, so each reload
                        // installs a listener with that reload's shop id.
                        String shopidA = shopjson.getString("id");
                        String shopname = shopjson.getString("name");
                        String img = shopjson.getString("logo");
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
                        bannerList = JSONArray.parseArray(xiangce, ThirdProduct.GoodsBean.XiangceBean.class);
                        // The banner is configured only when at least one image came back. With an
                        // empty album it keeps whatever pages it had before.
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
                        // This local manager shadows the field of the same name, so the popup tier
                        // managers are not touched here.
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
                        // Stored for the popups, which show the product name in their titles.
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
                            if (StringIsEmpty.isNotEmpty(price)) {
                                thirdProMoney.setText("¥ " + price);
                            }
                        }else{
                            thirdProMoney.setText("¥? (会员可见)");
                            //控件大调整
                            no_downOrder.setVisibility(View.VISIBLE);
                            nowOrder.setVisibility(View.GONE);
                            addShop.setVisibility(View.GONE);
                        }
                        //2.4 市场的金额
                        String market_price = goodsjson.getString("market_price");
                        // The market price is shown struck through so it reads as the original
                        // price next to the sale price.
                        salePrice.setText("¥:" + market_price);   //设置原价的样式
                        salePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        //2.5 销量
                        String sale_num = goodsjson.getString("sale_num");
                        if (StringIsEmpty.isNotEmpty(sale_num)) {
                            thirdProXiao.setText("已成交" + sale_num + "件");
                        }
                        //  3.1 配送方式
                        String spname = goodsjson.getString("spname");
                        if (StringIsEmpty.isNotEmpty(spname)) {
                            thirdProWays.setText("配送方式" + spname);
                        }
                        //3.2 发货地址
                        String shippadd = goodsjson.getString("shippadd");
                        if (StringIsEmpty.isNotEmpty(shippadd)) {
                            thirdProAddress.setText("发货地" + shippadd);
                        }
                        //3.3 商品规格信息。
                        String tianxie = goodsjson.getString("tianxie");
                        // With three or more entries the first three rows are filled; with one or
                        // two, that many rows are filled; with none, the spec row is hidden and
                        // loses its click handler. For example, two entries fill rows 1 and 2 and
                        // leave row 3 as laid out.
                        tianList = JSONArray.parseArray(tianxie, ThirdProduct.GoodsBean.TianxieBean.class);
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
                        // For gtid "153" the add-to-cart button and favourite row are hidden and
                        // the sales line shows remaining stock instead, e.g. "剩余12件". Attribute
                        // loading starts with the spec row hidden.
                        if ("153".equals(gtid)) {
                            addShop.setVisibility(View.GONE);
                            releStarback.setVisibility(View.GONE);//加入收藏
                            releStarbackView.setVisibility(View.GONE);//加入收藏
                            thirdProXiao.setText("剩余"+stock+"件");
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
                        // Only an empty string hides the return policy row; any other value shows
                        // it.
                        if (!"".equals(fanyue)) {
                            llFanyue.setVisibility(View.VISIBLE);
                            textFanyueContent.setText(fanyue);
                        } else {
                            llFanyue.setVisibility(View.GONE);
                        }
                        //详情界面的数据
                        details = goodsjson.getString("details");
                        if (StringIsEmpty.isNotEmpty(details)) {
                            // The details text is kept in a public field and also posted on the
                            // default EventBus. The post happens only when
                            // StringIsEmpty.isNotEmpty(details) returns true.
                            EventBus.getDefault().post(new GoodInfoJson(details));
                        }
                        // A shop id of "0" hides the shop-home icon. Any other id installs a click
                        // listener that opens that shop.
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
                                // StringIsEmpty.isNotEmpty(gooidG) returns true; otherwise a toast is
                                // shown. After a failure or a status other than 1, the checkbox
                                // keeps its new state and no message is sent.
                                if (StringIsEmpty.isNotEmpty(gooidG)) {
                                    //选中
                                    if (isChecked) {
                                        // Adding sends type "1" and removing sends type "0" to the
                                        // favourite action. Only status 1 leads to message 9 or
                                        // 10, which shows the matching toast image.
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
                        if (is_special == 0) {
                            specialIv.setVisibility(View.GONE);
                        } else if (is_special == 1) {
                            specialIv.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    // Messages 9 and 10 show the add and cancel favourite toast images for one
                    // second.
                    case 9:
                        MyToast.myTosat(getActivity(),R.mipmap.add_collection,"",1000);
                        break;
                    case 10:
                        MyToast.myTosat(getActivity(),R.mipmap.cancel_collection,"",1000);
                        break;
                    // Sent when order confirmation reports status "0" with a total price of "0".
                    // The greyed sold-out button replaces the active flash-sale button.
                    case 62:
                        Toast.makeText(getActivity(), "商品已被抢完,下次早点来哟", Toast.LENGTH_SHORT).show();
                        //把抢购变灰色
                        nowDownOrderNo.setVisibility(View.VISIBLE);  //禁止抢购
                        nowDownOrder.setVisibility(View.GONE);
                        break;
                    // The timer sends this every second, and each tick sends a new server-time
                    // request through TimeTrue.
                    case 63:
                        TimeTrue();
                        break;
                    // Stores the server time in seconds from TimeTrue. Only gtid "153" products go
                    // on to the countdown logic.
                    case 64:
                        systime = (Long) msg.obj;
                        if ("153".equals(gtid)) {
                            if (!"".equals(starttime) && !"".equals(endtime)) {
                                //进行超级抢购的时间的判断
                                TimePanduan();
                            }

                        }
                        break;
                    // User profile from HxInfo. It supplies the chat visitor info and the chat
                    // login credentials.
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
                    // Price-range text for the single-attribute popups, read when the next popup
                    // is built.
                    case 14:
                        jiafanwei = (String) msg.obj;
                        break;
                    // Single-attribute rows from OneAttribute. ShopCarSumCount rebuilds shopCount
                    // from the rows' server counts first; addNum then copies colour totals from
                    // choiceColorMap into the rows, so shopCount holds the counts from before that
                    // copy.
                    case 15:  //单属性
                        if ("2".equals(isAttr)) {
                            OneAttrList = (List<OneAttrBuiteBean.DataBean.A0Bean>) msg.obj;
                            //1 添加数量的数组的操作
                            ShopCarSumCount(OneAttrList);
                            //2  设置数量
                            addNum(OneAttrList);
                        }
                        break;
                    // Sent after each ProductMessage change. updateShop moves pending counts into
                    // choiceMap, the loop sums count and count × price, and the footer shows the
                    // result; e.g. 3 at 12.5 and 2 at 4.0 give "共5件". The cap checks only show
                    // toasts and change no counts.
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
                            if (activitynum != -1) {
                                //如果购买的数量大于活动的数量，吐司出来
                                if (allnum >= activitynumOne) {
                                    AppToast.makeShortToast(getActivity(), "此商品最多可以购买" + activitynumOne+"件");
                                } else if (activitynumOne == 0) {
                                    AppToast.makeShortToast(getActivity(), "此商品已不可以购买");
                                }
                            }
                        } else if (!"153".equals(gtid)) {   //限购的时候实现限购的时候
                            // For other gtids the activity cap is checked only when ordercountOne
                            // is 0.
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
                            Alltvcount.setText("共" + allnum+"件");        //更新数量
                            Alltvprice.setText("共¥" + df.format(allpricetwo) + "元");   //更新总价
                        }
                        break;
                    }
                    // Multi-attribute price range, shown in the price field of the next
                    // multi-attribute popup.
                    case 17: //满减的方案
                        morejiafanwei = (String) msg.obj;
                        break;
                    // Messages 18 to 22 only store their lists; nothing is redrawn until a popup
                    // is built from them.
                    case 18:  //多属性的颜色或尺寸
                        typeBean = (List) msg.obj;
                        break;
                    case 19:  //type 1 订货量颜色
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
                    // The variant list also rebuilds shopCount and carSumListM. MoreAttribute's
                    // reply sends message 19 before this one, so the colour list is already filled
                    // when ShopCarSumCount4 needs its first entry.
                    case 23:
                        listmorefive = (List<MoreGuigeBean.DataBean.A4Bean>) msg.obj;
                        ShopCarSumCount4(listmorefive);
                        break;
                    // Messages 24 to 28 answer a colour click (initEvent). Each restores saved
                    // counts with addNum, builds a new adapter because the list object changed,
                    // scrolls, and attaches the click listener again since the new adapter has
                    // none.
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
                    // Tier 2 refresh. Scrolling uses lastposition, which a colour click has just
                    // reset to 0.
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
                    // Tier 3 refresh. Unlike the other tiers, it has no scroll step.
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
                    // Tier 4 refresh. Scrolling uses lastposition4.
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
                    // Variant list refresh. The adapter gets the static intance as its fragment
                    // and listener, and ShopCarSumCount4 runs after addNum, so the rebuilt
                    // shopCount carries the restored counts.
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
                    // Messages 29 to 33 answer a tier 2 click (initEvent2) and repeat the refresh
                    // steps of 24 to 28.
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
                    // Messages 34 to 38 answer a tier 3 click (initEvent3) with the same refresh
                    // steps.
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
                    // Messages 39 to 43 answer a tier 4 click (initEvent4) with the same refresh
                    // steps.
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
                    // A non-empty obj is the server's message from a refused cart add. A bare
                    // message 44 from an empty selection falls back to "please add a quantity".
                    case 44:  //添加购物车的内容问题
                        if (msg.obj != null && !"".equals(msg.obj)) {
                            String str = String.valueOf(msg.obj);
                            AppToast.makeShortToast(getActivity(), str);
                        } else {
                            AppToast.makeShortToast(getActivity(), "请添加商品数量");
                        }
                        break;
                    // A cart add from an attribute popup succeeded. The popup closes, clearDate
                    // empties all selections, and init reloads the product, re-adds the watcher
                    // and swaps the web fragment in again.
                    case 45:

                        MyToast.myTosat(getActivity(),R.mipmap.shopping_cartnew,"",1000);
                        window.dismiss();
                        //清除点击的东西
                        clearDate();
                        //重新加载界面的addshop的问题
                        init();
                        break;
                    // A cart add with no attributes succeeded, so the stepper returns to 0 after
                    // the toast.
                    case 46:
                        MyToast.myTosat(getActivity(),R.mipmap.shopping_cartnew,"",1000);
                        etCount.setText("0");
                        break;
                    // Order confirmation reported status "0" (or "0" with a non-zero total on the
                    // flash-sale path). Confirming opens the shipping address screen with this
                    // product's id; cancelling only closes the dialog.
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

        // The scroll anchors start at the first item, so the first tier refresh scrolls to the
        // start.
        lastposition = 0;
        lastposition4 = 0;
        lastpositionMid = 0;
        oneAttrCountChanged = false;
        colorCountChanged = false;
    }

    /**
     * Re-enables the flash-sale button about one second after an accepted tap. setProcessFlag
     * clears the flag on the tap, so taps within that second are ignored.
     */
    private class TimeThread extends Thread {
        @Override
        public void run() {
            try {
                Thread.sleep(1000);
                processFlag = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Asks the server for its current time on a pool thread. A successful reply is sent as message
     * 64 with the time as a Long of seconds; a network failure only prints the stack trace.
     */
    private void TimeTrue() {
        //获取系统时间
        FormBody formBody = new FormBody.Builder()
                .add("act", "systime")
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = Okhttputils.getInstance().Post(NetRequestUrl.Userslanding, formBody);
                    long systime = JSONObject.parseObject(json).getLong("systime");
                    Message message = Message.obtain();
                    message.what = 64;
                    message.obj = systime;
                    handler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Chooses one of three states from server time against the activity window. For example, with
     * start 1000, end 4600 and now 400, the start is 600 s away, so a 600000 ms countdown runs and
     * at its end a 3600 s countdown to the end starts. With now 2000 a 2600 s countdown runs, and
     * with now 5000 the "not open" state shows.
     */
    private void TimePanduan() {
        if (starttime != null && systime != null && endtime != null) {
            // l is seconds until the start and ll seconds until the end. When now equals the start
            // exactly, none of the three branches runs on that tick.
            Long l = Long.parseLong(String.valueOf(starttime)) - Long.parseLong(String.valueOf(systime));
            Long ll = Long.parseLong(String.valueOf(endtime)) - Long.parseLong(String.valueOf(systime));
            // Each second count goes through getStrTime and back through this format, so each
            // difference is in milliseconds, the unit the countdown start call takes.
            DateFormat dfTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if (l > 0) {
                //如果活动未开始

                try {
                    Date d1 = dfTime.parse(getStrTime(String.valueOf(systime)));
                    Date d2 = dfTime.parse(getStrTime(String.valueOf(starttime)));
                    long diff = d2.getTime() - d1.getTime();
                    textTime.setText("距开始:");
                    if (!"".equals(diff)) {
                        cvCountdownViewTest.setVisibility(View.VISIBLE);
                        cvCountdownViewTest.start(diff);
                    }
                    // While waiting for the start only the "not started" button is shown.
                    NoTimeStart();
                    // When the start countdown ends, the countdown restarts with the full length
                    // of the activity and the buy button is set up the same way as in the running
                    // branch.
                    cvCountdownViewTest.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            try {
                                Date d1 = dfTime.parse(getStrTime(String.valueOf(starttime)));
                                Date d2 = dfTime.parse(getStrTime(String.valueOf(endtime)));
                                long diff = d2.getTime() - d1.getTime();
                                textTime.setText("距结束:");
                                cvCountdownViewTest.setVisibility(View.VISIBLE);
                                cvCountdownViewTest.start(diff);
                                // With stock 0 the greyed button shows; otherwise the active
                                // flash-sale button does.
                                if (stock == 0) {
                                    NoTimeStartNoStock();
                                } else {
                                    NoTimeStartStock();
                                }
                                // Single- and multi-attribute products open the direct-buy popups.
                                // Products without attributes check the activity cap and least_num
                                // before toNext. processFlag blocks repeat taps until TimeThread
                                // resets it.
                                nowDownOrder.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (processFlag) {

                                            setProcessFlag();
                                            if ("2".equals(isAttr) && "153".equals(gtid)) {
                                                iNitpopuAttrPopuNow();
                                                window.showAtLocation(view, Gravity.BOTTOM, 100, 0);
                                            }

                                            if ("1".equals(isAttr) && "153".equals(gtid)) {
                                                iNitpopuMoreAttrPopuNow();
                                                window.showAtLocation(view, Gravity.BOTTOM, 100, 0);
                                            }
                                            if ("0".equals(isAttr) && "153".equals(gtid)) {
                                                // An activity cap of 0 resets the field to 0 and
                                                // refuses the purchase.
                                                if (activitynumOne == 0) {
                                                    etCount.setText("0");
                                                    AppToast.makeShortToast(getActivity(), "此商品已不能购买");
                                                } else {
                                                    //如果该商品购买数有限制 就不只能买的是多少件
                                                    if (least_num > 1) {
                                                        if (Integer.parseInt(etCount.getText().toString().trim()) >= least_num) {
                                                            toNext();
                                                        } else if (Integer.parseInt(etCount.getText().toString().trim()) < least_num) {
                                                            AppToast.makeShortToast(getActivity(), "此商品最低购买" + least_num + "件");
                                                        }
                                                    } else {
                                                        toNext();

                                                    }
                                                }
                                            }
                                            new TimeThread().start();
                                        }
                                    }
                                });
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (l < 0 && ll > 0) {
                //活动已经开始
                cvCountdownViewTest.setVisibility(View.VISIBLE);
                try {
                    Date d1 = dfTime.parse(getStrTime(String.valueOf(systime)));
                    Date d2 = dfTime.parse(getStrTime(String.valueOf(endtime)));
                    long diff = d2.getTime() - d1.getTime();
                    textTime.setText("距结束:");
                    cvCountdownViewTest.setVisibility(View.VISIBLE);
                    cvCountdownViewTest.start(diff);
                    if (stock == 0) {
                        NoTimeStartNoStock();
                    } else {
                        NoTimeStartStock();
                    }
                    nowDownOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (processFlag) {

                                setProcessFlag();
                                if ("2".equals(isAttr) && "153".equals(gtid)) {
                                    iNitpopuAttrPopuNow();
                                    window.showAtLocation(view, Gravity.BOTTOM, 100, 0);
                                }
                                if ("1".equals(isAttr) && "153".equals(gtid)) {
                                    iNitpopuMoreAttrPopuNow();
                                    window.showAtLocation(view, Gravity.BOTTOM, 100, 0);
                                }
                                if ("0".equals(isAttr) && "153".equals(gtid)) {
                                    if (activitynumOne == 0) {
                                        etCount.setText("0");
                                        AppToast.makeShortToast(getActivity(), "此商品已不能购买");
                                    } else {
                                        //如果该商品购买数有限制 就不只能买的是多少件
                                        if (least_num > 1) {
                                            if (Integer.parseInt(etCount.getText().toString().trim()) >= least_num) {
                                                toNext();
                                            } else if (Integer.parseInt(etCount.getText().toString().trim()) < least_num) {
                                                AppToast.makeShortToast(getActivity(), "此商品最低购买" + least_num + "件");
                                            }
                                        } else {
                                            toNext();

                                        }
                                    }
                                }
                                new TimeThread().start();
                            }
                        }
                    });

                    // When the running countdown reaches 0 the page switches to the "not open"
                    // state.
                    cvCountdownViewTest.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            textTime.setText("活动未开启");
                            cvCountdownViewTest.setVisibility(View.GONE);
                            NoTimeStart();
                        }
                    });
                } catch (Exception e) {
                }
            } else if (systime - endtime >= 0) {
                textTime.setText("活动未开启");
                cvCountdownViewTest.setVisibility(View.GONE);
                NoTimeStart();
            }
        }
    }

    /**
     * Shows only the active flash-sale button.
     */
    private void NoTimeStartStock() {
        nowDownOrder.setVisibility(View.VISIBLE);
        nowDownOrderNoTime.setVisibility(View.GONE);
        nowDownOrderNo.setVisibility(View.GONE);
    }

    /**
     * Shows only the greyed sold-out button.
     */
    private void NoTimeStartNoStock() {
        nowDownOrderNo.setVisibility(View.VISIBLE);
        nowDownOrder.setVisibility(View.GONE);
        nowDownOrderNoTime.setVisibility(View.GONE);
    }

    /**
     * Shows only the "not yet started" button.
     */
    private void NoTimeStart() {
        nowDownOrderNo.setVisibility(View.GONE);
        nowDownOrder.setVisibility(View.GONE);
        nowDownOrderNoTime.setVisibility(View.VISIBLE);
    }

    /**
     * 立即购买：先加入购物车，成功后确认订单
     */
    private void toNext() {
        // Adds the typed quantity to the cart as a direct buy, then confirms. The field is read on
        // the pool thread when the request is built. Status 0 sends the server message as message
        // 44, status 1 chains NowConFirmDownOrder, and any other status shows nothing.
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    FormBody body = new FormBody.Builder()
                            .add("good_id", gooidG)
                            .add("user_id", useidT)
                            .add("is_attr", "0")
                            .add("directbuy", "1")
                            .add("num", etCount.getText().toString())
                            .build();
                    String addShop = Okhttputils.getInstance().Post(NetRequestUrl.AddShopCars, body);
                    String msg = JSONObject.parseObject(addShop).getString("msg");
                    int status = JSONObject.parseObject(addShop).getInteger("status");
                    if (status == 0) {
                        Message message = Message.obtain();
                        message.what = 44;
                        message.obj = msg;
                        handler.sendMessage(message);

                    } else if (status == 1) {
                        // Called on the pool thread; it submits the confirmation as a separate
                        // task.
                        NowConFirmDownOrder();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //立即购买--无规格商品订单确认接口
    private void NowConFirmDownOrder() {
        // Status "0" with a non-zero total leads to the address dialog (47). Status "1" with a
        // non-zero total opens the order screen with the raw reply and then resets the stepper
        // (70). Status "0" with total "0" means sold out (62). Status "1" with total "0" does
        // nothing.
        FormBody formBody = new FormBody.Builder()
                .add("user_id", useidT)
                .add("good_id", gooidG)
                .add("directbuy", "1")
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = Okhttputils.getInstance().Post(NetRequestUrl.confirmAndorder, formBody);
                    Log.e(">>秒杀json", json);
                    String msg = JSONObject.parseObject(json).getString("status");
                    String zongpriceStr = JSONObject.parseObject(json).getString("zongprice");
                    if ("0".compareTo(msg) == 0 && !"0".equals(zongpriceStr)) {
                        handler.sendEmptyMessage(47);
                    } else if ("1".compareTo(msg) == 0 && !"0".equals(zongpriceStr)) {
                        //提交订单去吧
                        Intent intent = new Intent(getActivity(), MakeOrderActivity.class);
                        intent.putExtra("json", json);//订单结构json串
                        intent.putExtra("directbuy", "1");
                        startActivity(intent);
                        handler.sendEmptyMessage(70);

                    } else if ("0".compareTo(msg) == 0 && "0".equals(zongpriceStr)) {
                        handler.sendEmptyMessage(62);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Restores saved quantities into freshly parsed rows, choosing the helper by the class of the
     * first element. An empty list is left alone. For example, a list of MoreGuigeBean A3Bean rows
     * goes to addNumA4.
     */
    private void addNum(List list) {
        // 决定使用那种
        if (list.size() >= 1) {
            if (list.get(0) instanceof OneAttrBuiteBean.DataBean.A0Bean) {
                addNumA0(list);
            }
            if (list.get(0) instanceof MoreGuigeBean.DataBean.A4Bean) {
                addNumA5(list);
            } else if (list.get(0) instanceof MoreGuigeBean.DataBean.A3Bean) {
                addNumA4(list);
            } else if (list.get(0) instanceof MoreGuigeBean.DataBean.A2Bean) {
                addNumA3(list);
            } else if (list.get(0) instanceof MoreGuigeBean.DataBean.A1Bean) {
                addNumA2(list);
            } else if (list.get(0) instanceof MoreGuigeBean.DataBean.A0Bean) {
                addNumA1(list);
            }
        }
    }

    /**
     * Copies the stored colour total into each single-attribute row whose good_attid is a key of
     * choiceColorMap. Rows without a stored entry keep their server value.
     */
    private void addNumA0(List<OneAttrBuiteBean.DataBean.A0Bean> list) {
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            OneAttrBuiteBean.DataBean.A0Bean a0Bean = (OneAttrBuiteBean.DataBean.A0Bean) iterator.next();
            // 判断一下商品id是就否存在
            if (choiceColorMap.containsKey(a0Bean.getGood_attid())) {
                a0Bean.setNum(choiceColorMap.get(a0Bean.getGood_attid()).getColorNum());
            }
        }
    }
    //多规格----------辅助方法
    private void addNumA5(List<MoreGuigeBean.DataBean.A4Bean> list) {
        // Copies the merged count from choiceMap, keyed by good_attid, into each variant row, so a
        // refreshed list shows what the user already chose.
        for (MoreGuigeBean.DataBean.A4Bean mBean : list) {
            if (choiceMap.containsKey(mBean.getGood_attid())) {
                mBean.setNum(choiceMap.get(mBean.getGood_attid()).getCount());
            }
        }
    }

    /**
     * Same restore for tier 4 rows, keyed by good_attid in choiceMap.
     */
    private void addNumA4(List<MoreGuigeBean.DataBean.A3Bean> list) {
        for (MoreGuigeBean.DataBean.A3Bean mBean : list) {
            if (choiceMap.containsKey(mBean.getGood_attid())) {
                mBean.setNum(choiceMap.get(mBean.getGood_attid()).getCount());
            }
        }
    }

    /**
     * Same restore for tier 3 rows.
     */
    private void addNumA3(List<MoreGuigeBean.DataBean.A2Bean> list) {
        for (MoreGuigeBean.DataBean.A2Bean mBean : list) {
            if (choiceMap.containsKey(mBean.getGood_attid())) {
                mBean.setNum(choiceMap.get(mBean.getGood_attid()).getCount());
            }
        }
    }
    /**
     * Same restore for tier 2 rows.
     */
    private void addNumA2(List<MoreGuigeBean.DataBean.A1Bean> list) {
        for (MoreGuigeBean.DataBean.A1Bean mBean : list) {
            if (choiceMap.containsKey(mBean.getGood_attid())) {
                mBean.setNum(choiceMap.get(mBean.getGood_attid()).getCount());
            }
        }
    }
    /**
     * Colour rows are keyed by attrid in choiceColorMap and take that entry's colour total.
     */
    private void addNumA1(List<MoreGuigeBean.DataBean.A0Bean> list)
    {
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
        MoreGuigeBean.DataBean.A0Bean a0Bean = (MoreGuigeBean.DataBean.A0Bean) iterator.next();
        // 判断一下商品id是就否存在
        if (choiceColorMap.containsKey(a0Bean.getAttrid())) {
            a0Bean.setNum(choiceColorMap.get(a0Bean.getAttrid()).getColorNum());
        }
    }}
    /**
     * Moves every pending shopCount entry into choiceMap under its good attribute id, replacing
     * any older entry. It then resets colour totals and rebuilds choiceColorMap from choiceMap,
     * where each colour id ends with the last ShopCar seen for it. Finally shopCount is cleared,
     * so a second call adds nothing.
     */
    public void updateShop() {
        for (String strkey : shopCount.keySet()) {
            ShopCar car = shopCount.get(strkey);
            if (choiceMap.containsKey(car.getGoodAttrid())) {
                car.setCount(shopCount.get(strkey).getCount());
                choiceMap.remove(car.getGoodAttrid());
            }
            choiceMap.put(car.getGoodAttrid(), car);
        }
        // Every stored colour total is zeroed before the rebuild below, so totals are recomputed
        // from choiceMap rather than accumulated across calls.
        for (String colorkey : choiceColorMap.keySet()) {
            ShopCar colorCar = choiceColorMap.get(colorkey);
            colorCar.setColorNum(0);
        }
        for (String key : choiceMap.keySet()) {
            ShopCar car = choiceMap.get(key);
            // A ShopCar that replaces an existing entry for its colour takes that entry's colour
            // total plus its own count.
            if (choiceColorMap.containsKey(car.getColorAttid())) {
                int count = car.getCount();
                car.setColorNum(choiceColorMap.get(car.getColorAttid()).getColorNum() + count);
                choiceColorMap.remove(car.getColorAttid());
            }
            choiceColorMap.put(car.getColorAttid(), car);
        }
        shopCount.clear();
        // Re-attaching the tier listeners requires all four tier adapters to exist, so in
        // multi-attribute mode this needs a popup or tier message to have created them.
        if ("1".equals(isAttr)) {
            initEvent();
            initEvent2();
            initEvent3();
            initEvent4();
        }

    }


    /**
     * The host must be a ThirdProduDetailActivity; any other host makes this cast throw
     * ClassCastException while the fragment attaches.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (ThirdProduDetailActivity) context;
    }

    /**
     * Builds the view and the request setup. The good id is read before the shared form is built,
     * and the static intance is set here so the handler cases can hand it to ShopMoreAdapter.
     * EventBus registration is guarded because onCreateView can run again for the same instance,
     * while onDestroy unregisters it once.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_info, null);
        ButterKnife.inject(this, view);
        intance = this;
        pool = new ThreadPool();
        if (getActivity() != null) {
            gooidG = getActivity().getIntent().getStringExtra("good_id");
        }
        useidT = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("useid", "");
        form = new FormBody.Builder()
                .add("good_id", gooidG).add("user_id", useidT).build();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Fresco is initialised on every view creation, before any image from it is needed.
        Fresco.initialize(getActivity());
        // The profile request starts as soon as the view exists, so the chat button usually has
        // the user data when it is tapped.
        HxInfo();
        releStarback.setBackgroundColor(Color.WHITE);
        return view;
    }


    /**
     * Sends the user id and the app version code, then forwards the "user" object of the reply as
     * a JSON string in message 75. It uses a separate pool, not the field.
     */
    private void HxInfo() {
        ThreadPool pool = new ThreadPool();
        FormBody body = new FormBody.Builder()
                .add("user_id", useidT)
                .add("banben", String.valueOf(Common.getVerCode(getActivity())))
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.AppHome, body);
                    JSONObject jsonPerson = JSONObject.parseObject(jsonString);
                    String user = jsonPerson.getString("user");
                    Message message = new Message();
                    message.obj = user;
                    message.what = 75;
                    handler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Ends the EventBus registration made in onCreateView, so no ProductMessage reaches this
     * fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Installs the quantity watcher, shows the detail web fragment, registers for slide events and
     * requests the product. It runs from onResume and again from message 45.
     */
    private void init() {
        OnEditCount();
        initView();
        initSlide();
        InitData();
    }

    /**
     * Fetches the product on a pool thread and hands the reply to message 1. If the fragment has
     * no activity by then, the reply is dropped and nothing is shown.
     */
    private void InitData() {
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.productDetails, form);
                    if (getActivity() != null)
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Message message = new Message();
                                message.obj = jsonString;
                                message.what = 1;
                                handler.sendMessage(message);
                            }
                        });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * ProductMessage carries a count, price, good attribute id and attribute id for one row.
     * Single-attribute products go to changeShopCarData and multi-attribute ones to
     * changeShopCarDat5; is_attr "0" or a product not yet loaded ignores the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProductMessage event) {
        String EventNum = event.number;
        String EventPrice = event.price;
        String EventGattrid = event.id;
        String EventAttrid = event.attrid;
        Log.d(">>>EventNum", EventNum);
        if ("2".equals(isAttr))
            changeShopCarData(EventAttrid, EventNum, EventPrice, EventGattrid);
        if ("1".equals(isAttr))
            changeShopCarDat5(EventAttrid, EventNum, EventPrice, EventGattrid);
    }

    /**
     * Runs on the handler's thread. A matching attribute id updates the existing count or adds a new
     * ShopCar, and message 16 is sent either way.
     */
    private void changeShopCarDat5(final String eventAttrid, final String eventNum, final String eventPrice, final String EventGattrid) {
        // Runs on the handler's thread, after the current message. An event whose attribute id
        // matches a variant wrapper either updates that shopCount entry or adds ShopCar(count,
        // price, attrid, good attrid, idOne); e.g. count "3" and price "12.5" make a count of 3 at
        // 12.5. Text that is not a number makes Integer.valueOf or Double.valueOf throw.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (carSumList != null) {
                    for (ShopCarList1 p : carSumListM) {
                        if (p != null && p.getDataBeanA4() != null && p.getDataBeanA4().getAttrid().compareTo(eventAttrid) == 0) {
                            if (shopCount.keySet().contains(eventAttrid)) {
                                shopCount.get(eventAttrid).setCount(Integer.valueOf(eventNum));
                            } else {
                                if (idOne == null) {
                                    idOne = listmorecolor.get(0).getAttrid();
                                }
                                shopCount.put(eventAttrid, new ShopCar(Integer.valueOf(eventNum), Double.valueOf(eventPrice),
                                        eventAttrid, EventGattrid, idOne));
                            }
                        }
                    }
                }
                // Message 16 follows even when no wrapper matched, so the footer is recomputed on
                // every event.
                handler.sendEmptyMessage(16);
            }
        });
    }

    private void changeShopCarData(final String eventAttrid, final String eventNum, final String eventPrice, final String eventGattrid) {
        // Single-attribute version: matches OneAttrId wrappers by good_attid and creates ShopCar
        // entries without a colour id.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (carSumList == null) ;
                for (OneAttrId p : carSumList) {
                    if (p.getA0Bean().getGood_attid().compareTo(eventAttrid) == 0) {
                        if (shopCount.keySet().contains(eventAttrid)) {
                            shopCount.get(eventAttrid).setCount(Integer.valueOf(eventNum));
                        } else {
                            shopCount.put(eventAttrid, new ShopCar(Integer.valueOf(eventNum),
                                    Double.valueOf(eventPrice), eventAttrid, eventGattrid));
                        }
                    }
                }
                handler.sendEmptyMessage(16);
            }
        });
    }

    /**
     * 配置全局变量
     */
    private void ShopCarSumCount(List<OneAttrBuiteBean.DataBean.A0Bean> listmore) {
        // Replaces both collections with new instances rather than clearing them, so code that
        // kept the old map does not see the reset. Each row becomes a ShopCar with its server
        // count and price, keyed by good_attid, with good_attid passed for both id arguments.
        carSumList = new ArrayList<>();
        shopCount = new HashMap<>();
        for (OneAttrBuiteBean.DataBean.A0Bean a0Bean : listmore) {
            carSumList.add(new OneAttrId(a0Bean));//全局
            shopCount.put(a0Bean.getGood_attid(), new ShopCar(a0Bean.getNum()
                    , Double.valueOf(a0Bean.getPrice()), a0Bean.getGood_attid(), a0Bean.getGood_attid()));
        }
    }

    /**
     * 配置全局变量
     */
    private void ShopCarSumCount4(List<MoreGuigeBean.DataBean.A4Bean> listmorefive) {
        // Both shopCount and carSumListM are reset here. Entries with a null
        // price are listed but get no cart entry.
        shopCount = new HashMap<>();
        // Each variant with a price becomes a ShopCar keyed by its attrid, with idOne as its
        // colour key.
        carSumListM = new ArrayList<>();
        for (MoreGuigeBean.DataBean.A4Bean data : listmorefive) {
            carSumListM.add(new ShopCarList1(data));//全局
            if (data.getPrice() != null) {
                // When no colour has been picked yet, the first colour row is used, so this needs
                // at least one colour row.
                if (idOne == null) {
                    idOne = listmorecolor.get(0).getAttrid();
                }
                shopCount.put(data.getAttrid(), new ShopCar(Integer.parseInt(data.getNum() + ""),
                        Double.valueOf(data.getPrice()), data.getAttrid(), data.getGood_attid(), idOne));
            }
        }
    }

    /**
     * One request, and the reply is split into seven runnables posted to the handler. They all run
     * before any message they send, so messages 17 to 23 are then handled in that order. A tier
     * that is empty or missing sends nothing and leaves the old list in place.
     */
    private void MoreAttribute() {
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final String jsonString = Okhttputils.getInstance().
                            Post("http://app.store.example/api/goodattrclass.php", form);
                    // The price range uses the object parsed on the pool thread; every other
                    // runnable parses the raw reply again on the main thread.
                    final JSONObject obj = JSONObject.parseObject(jsonString);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            String jiafanwei = obj.getString("jiafanwei");
                            Message messge = Message.obtain();
                            messge.obj = jiafanwei;
                            messge.what = 17;
                            handler.sendMessage(messge);
                        }
                    });
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            String attrtype = JSONObject.parseObject(jsonString).getString("attrtype");
                            List<MoreGuigeBean.AttrtypeBean> list = new ArrayList<MoreGuigeBean.AttrtypeBean>();
                            list = JSONArray.parseArray(attrtype, MoreGuigeBean.AttrtypeBean.class);
                            if (list != null && list.size() != 0) {
                                Message message = new Message();
                                message.what = 18;
                                message.obj = list;
                                handler.sendMessage(message);
                            }
                        }
                    });
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            String a0 = JSONObject.parseObject(jsonString).getJSONObject("data").getString("a0");
                            List<MoreGuigeBean.DataBean.A0Bean> datas = new ArrayList<MoreGuigeBean.DataBean.A0Bean>();
                            datas = JSONArray.parseArray(a0, MoreGuigeBean.DataBean.A0Bean.class);
                            if (datas != null && datas.size() != 0) {
                                Message message = new Message();
                                message.what = 19;
                                message.obj = datas;
                                handler.sendMessage(message);
                            }
                        }
                    });
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            String a1 = JSONObject.parseObject(jsonString).getJSONObject("data").getString("a1");
                            List<MoreGuigeBean.DataBean.A1Bean> datas = new ArrayList<MoreGuigeBean.DataBean.A1Bean>();
                            datas = JSONArray.parseArray(a1, MoreGuigeBean.DataBean.A1Bean.class);
                            if (datas != null && datas.size() != 0) {
                                Message message = new Message();
                                message.what = 20;
                                message.obj = datas;
                                handler.sendMessage(message);
                            }
                        }
                    });
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            String a2 = JSONObject.parseObject(jsonString).getJSONObject("data").getString("a2");
                            List<MoreGuigeBean.DataBean.A2Bean> datas = new ArrayList<MoreGuigeBean.DataBean.A2Bean>();
                            datas = JSONArray.parseArray(a2, MoreGuigeBean.DataBean.A2Bean.class);
                            if (datas != null && datas.size() != 0) {
                                Message message = new Message();
                                message.what = 21;
                                message.obj = datas;
                                handler.sendMessage(message);
                            }
                        }
                    });
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            String a3 = JSONObject.parseObject(jsonString).getJSONObject("data").getString("a3");
                            List<MoreGuigeBean.DataBean.A3Bean> datas = new ArrayList<MoreGuigeBean.DataBean.A3Bean>();
                            datas = JSONArray.parseArray(a3, MoreGuigeBean.DataBean.A3Bean.class);
                            if (datas != null && datas.size() != 0) {
                                Message message = new Message();
                                message.what = 22;
                                message.obj = datas;
                                handler.sendMessage(message);
                            }
                        }
                    });
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            String a4 = JSONObject.parseObject(jsonString).getJSONObject("data").getString("a4");
                            List<MoreGuigeBean.DataBean.A4Bean> datas = new ArrayList<MoreGuigeBean.DataBean.A4Bean>();
                            datas = JSONArray.parseArray(a4, MoreGuigeBean.DataBean.A4Bean.class);
                            if (datas != null && datas.size() != 0) {
                                Message message = new Message();
                                message.what = 23;
                                message.obj = datas;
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

    /**
     * Sends only the good id, unlike MoreAttribute, which also sends the user id. Two plain
     * threads then send messages 14 and 15, so their order is not fixed. An empty or missing a0
     * sends no rows.
     */
    private void OneAttribute() {
        FormBody body = new FormBody.Builder()
                .add("good_id", gooidG)
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final String jsonString = Okhttputils.getInstance().
                            Post("http://app.store.example/api/goodattrclass.php", body);
                    final JSONObject obj = JSONObject.parseObject(jsonString);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String jiafanwei = obj.getString("jiafanwei");
                            Message mesage = Message.obtain();
                            mesage.what = 14;
                            mesage.obj = jiafanwei;
                            handler.sendMessage(mesage);
                        }
                    }).start();

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String a0 = JSONObject.parseObject(jsonString).getJSONObject("data").getString("a0");
                            if (a0 == null || "".equals(a0)) {
                                return;
                            }
                            List<OneAttrBuiteBean.DataBean.A0Bean> datas = new ArrayList<OneAttrBuiteBean.DataBean.A0Bean>();
                            datas = JSONArray.parseArray(a0, OneAttrBuiteBean.DataBean.A0Bean.class);
                            if (datas != null && datas.size() != 0) {
                                Message message = new Message();
                                message.what = 15;
                                message.obj = datas;
                                handler.sendMessage(message);
                            }
                        }
                    }).start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets up the quantity field: tapping it scrolls the page to the bottom, and the watcher
     * clamps typed values to the activity cap and the stock bounds.
     */
    private void OnEditCount() {//产品的个数操作
        // Returning false leaves the touch to the EditText, so it still takes focus and opens the
        // keyboard. The delayed scroll moves the page once the keyboard starts to show.
        etCount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                changeScrollView();
                return false;
            }
        });
        if (countWatcher != null) {
            etCount.removeTextChangedListener(countWatcher);
        }
        countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs again inside setText, so without this guard every
                // correction would re-run the checks recursively.
                if (flag) return;
                flag = true;
                String count = etCount.getText().toString().trim();
                // An empty field is accepted as it is, so the user can clear it and type a new
                // number.
                if (count.length() == 0) {
                    flag = false;
                    return;
                }
                // For goods whose gtid is not "153", an order_count above 0 only shows the
                // first-order toast. Otherwise a cap of 3 turns a typed 5 into "3", a cap of 0
                // forces "0", and -1 applies no cap.
                if (!"153".equals(gtid)) {
                    int countI = Integer.parseInt(count);
                    if (order_count > 0) {
                        AppToast.makeShortToast(getActivity(), "只有首次下单才能购买该产品");
                    } else if (activitynum != -1) {
                        if (activitynum == 0) {
                            AppToast.makeShortToast(getActivity(), "此商品已不能购买");
                            etCount.setText(0 + "");
                        } else if (countI > activitynum) {
                            AppToast.makeShortToast(getActivity(), "此商品最多可以购买" + activitynum + "件");
                            etCount.setText(activitynum + "");
                        }
                    }
                } else if ("153".equals(gtid)) {
                    // Flash-sale goods apply the same cap without the order_count check.
                    int countI = Integer.parseInt(count);
                    if (activitynum != -1) {
                        if (activitynum == 0) {
                            AppToast.makeShortToast(getActivity(), "此商品已不能购买");
                            etCount.setText(0 + "");
                        } else if (countI > activitynum) {
                            AppToast.makeShortToast(getActivity(), "此商品最多可以购买" + activitynum + "件");
                            etCount.setText(activitynum + "");
                        }
                    }
                }
                if (count == null) {
                    etCount.setText(0 + "");
                } else {
                    // Reads the field again so it sees any cap just written. Stock 0 with virstock
                    // 20 turns 25 into 20 and shows a toast at exactly 20. Stock 8 turns 9 into 8
                    // and also rewrites 8 with a toast, because the test is at or above the stock.
                    int tempCount = Integer.parseInt(etCount.getText().toString().trim());
                    Log.d(">>tempCount", String.valueOf(tempCount));
                    if (stock == 0) {
                        if (virstock != 0) {
                            if (tempCount > virstock) {
                                etCount.setText("" + virstock);
                            } else if (tempCount == virstock) {
                                AppToast.makeShortToast(getContext(), "此生产量为" + virstock + "件");
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(String.valueOf(tempCount))) {
                            if (tempCount >= stock) {
                                etCount.setText("" + stock);
                                AppToast.makeShortToast(getActivity(), "已达到此商品的库存数量");
                            }
                        }
                    }
                }
                // The guard is released only after every correction, so the nested watcher calls
                // above return early.
                flag = false;
            }
        };
        etCount.addTextChangedListener(countWatcher);
    }

    /**
     * The new Handler binds to the calling thread, the main thread for a touch. The 100 ms delay
     * lets the layout change before scrolling.
     */
    private void changeScrollView() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, scrollView.getHeight());
            }
        }, 100);
    }

    /**
     * Registers this fragment, so onStatusChanged runs whenever the details panel opens or closes.
     */
    private void initSlide() {
        slideDetailsLayout.setOnSlideDetailsListener(this);
    }

    /**
     * commitAllowingStateLoss lets the transaction go through even after the activity's state has
     * been saved, at the cost that it can be lost on restore.
     */
    private void initView() {
        fabUp.hide();
        goodsConfigFragment = new GoodsDetailWebFragment();
        goodsInfoWebFragment = new GoodsInfoWebFragment();
        fragmentList.add(goodsConfigFragment);
        fragmentList.add(goodsInfoWebFragment);
        currFragment = goodsInfoWebFragment;
        getChildFragmentManager().beginTransaction().replace(R.id.frameLayout_content, currFragment).commitAllowingStateLoss();

    }


    /**
     * Scrolls the upper page to the top and closes the details panel with an animation.
     */
    @OnClick(R.id.fab_up)
    public void topUpClick() {
        scrollView.smoothScrollTo(0, 0);
        slideDetailsLayout.smoothClose(true);
    }

    /**
     * Opens the details panel with an animation.
     */
    @OnClick(R.id.tv_pull)
    public void pullClick() {
        slideDetailsLayout.smoothOpen(true);
    }
    /**
     * The ButterKnife click handler for the stepper, the spec rows, chat, buy, add-to-cart and
     * favourite views. The favourite views have no case here; the checkbox works through its
     * change listener.
     */
    @OnClick({R.id.tv_Reduce, R.id.tv_Add, R.id.third_Guige, R.id.popuwindow_guige, R.id.online_zixun,
            R.id.now_order, R.id.add_shop, R.id.product_collect_star, R.id.rele_starback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // An empty field becomes "0". A non-zero value goes down by one, e.g. "3" becomes "2",
            // and "0" stays. The watcher then applies the caps to the new text.
            case R.id.tv_Reduce:
                String str = etCount.getText().toString();
                if (str == null || "".equals(str)) {
                    etCount.setText("0");
                } else {
                    int countRe = Integer.valueOf(str);
                    if (countRe != 0 && !"".equals(countRe)) {
                        etCount.setText((countRe - 1) + "");
                    }
                }
                break;
            // A cap of 0 keeps the field at "0". When stock is 0, virstock is the bound: with 5,
            // "4" becomes "5" and "5" stays, and virstock 0 leaves the field unchanged. Otherwise
            // stock is the bound: with 3, "2" becomes "3". An empty field becomes "1".
            case R.id.tv_Add:
                if (activitynum==0){
                    etCount.setText("0");
                }else {
                    if (stock==0){
                        if (virstock!=0){
                            String str1 = etCount.getText().toString().trim();
                            Log.d(">>buyNum",str1);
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
            // Buyers with can_buy 1 get the cart popup for their attribute mode shown at the
            // bottom; mode "0" opens nothing. Others see the buy-disabled toast. After message 1
            // clears this row's listener for a sold-out item, this case no longer runs.
            case R.id.third_Guige://规格属性
                if (can_buy==1){
                    if ("2".equals(isAttr)) {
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
            // Shows the full spec list built from tianList.
            case R.id.popuwindow_guige://弹出的购物车页面
                iNitPopu();
                window.showAtLocation(view, Gravity.BOTTOM, 100, 0);
                break;
            // A client that has logged in before goes straight to the chat screen with the visitor
            // info from message 75. Otherwise login runs with the stored credentials, which stay
            // null until message 75 has arrived.
            case R.id.online_zixun:
                ChatClient client = ChatClient.getInstance();
                if (client.isLoggedInBefore()) {
                    VisitorInfo visitorInfo = ContentFactory.createVisitorInfo(null);
                    visitorInfo.nickName(nickname)
                            .name(realname)
                            .phone(user_id)
                            .companyName(shopname)
                            .description(address);
                    Bundle bundle = new Bundle();
                    bundle.putInt("flag", 2);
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
            // Direct buy. Single- and multi-attribute products open the direct-buy popups.
            // Products without attributes and without gtid "153" add the typed quantity and then
            // confirm; for gtid "153" this case does nothing, and the flash-sale button set up in
            // TimePanduan handles it.
            case R.id.now_order:
              if (!StringIsEmpty.isNotEmpty(isAttr)) {
                    AppToast.makeShortToast(getContext(), "数据正在飞速加载");
                } else {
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
                            if (!"153".equals(gtid)){
                                /*无属性但是有可能超出可购买范围*/
                                final FormBody body = new FormBody.Builder()
                                        .add("good_id", gooidG)
                                        .add("user_id", useidT)
                                        .add("is_attr", "0")
                                        .add("directbuy","1")
                                        .add("num", etCount.getText().toString().trim())
                                        .build();
                                // With full_least_num 10, a field of "12" sends the request and
                                // "4" shows the minimum toast. full_least_num of 1 or less sends
                                // any quantity.
                                if (full_least_num>1&&Integer.parseInt(etCount.getText().toString().trim())>=full_least_num){//购买数量要大于等于最低批发数量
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
                                                    // Runs on the pool thread and submits the
                                                    // confirmation as a further task.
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
            // Adds to the cart. The attribute modes open the cart popups, not the direct-buy ones.
            // Without attributes the typed quantity must reach least_num, e.g. 6 with least_num 5
            // is sent, and status 1 resets the stepper through message 46.
            case R.id.add_shop://加入进货单
                if (!StringIsEmpty.isNotEmpty(isAttr)) {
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
                        // least_num of 1 or less sends any quantity, and a value of 2 or more
                        // requires the field to reach it.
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
     * Confirms a direct-buy order. Status "0" opens the address dialog and "1" opens the order
     * screen with the raw reply. Unlike NowConFirmDownOrder, the total price is not checked here.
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
    /**
     * Builds the direct-buy multi-attribute popup. It reads typeBean indexes 0 to 3 without a size
     * check, so message 18 must have delivered at least four tier names. The caller shows the
     * window after this returns.
     */
    private void iNitpopuMoreAttrPopuNow() {
        popupView = View.inflate(getActivity(), R.layout.more_guigepopu, null);
        // A focusable window lets the count fields inside take input. The background drawable
        // together with outside-touchable lets a tap outside close the window.
        window = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setFocusable(true);// 这个很重要
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setAnimationStyle(R.style.PopupAnimation2);
        RelativeLayout popu_rl= (RelativeLayout) popupView.findViewById(R.id.re_popu);
        popu_rl.setBackgroundColor(Color.argb(255, 255, 255, 255));
        rl_more1 = (RelativeLayout) popupView.findViewById(R.id.rl_more1);
        popu_back = (RelativeLayout) popupView.findViewById(R.id.ll_popu);
        //设置背景颜色变暗
        ColorDrawable dw = new ColorDrawable(0x80000000);
        popu_back.setBackgroundDrawable(dw);
        // The keyboard stays hidden when the popup first opens, until a count field is tapped.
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

        // The tier adapters are built from whatever lists the handler holds now, so a popup opened
        // before messages 19 to 23 arrive shows empty tiers.
        testBaseAdapter= new TestBaseAdapter(getActivity(),listmorecolor);
        recyleView.setAdapter(testBaseAdapter);

        baseAdapte2= new TestBaseTwoAdapter(getActivity(),listmoretwo);
        recyleView2.setAdapter(baseAdapte2);

        baseAdapte3= new TestBaseThreeAdapter(getActivity(),listmorethree);
        recyleView3.setAdapter(baseAdapte3);

        baseAdapte4= new TestBasefourAdapter(getActivity(),listmorefour);
        recyleView4.setAdapter(baseAdapte4);

        // The adapter's fragment argument is the static intance, while the item listener is this
        // instance.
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
        // Tier clicks are wired only in multi-attribute mode; the adapters were just created
        // without listeners.
        if("1".equals(isAttr)){
            initEvent();
            initEvent2();
            initEvent3();
            initEvent4();
        }

        // Merges pending counts, totals count and money, then checks the cap, the empty selection
        // and full_least_num. With a cap of 10, 12 items are refused; with full_least_num 5, 3
        // items are refused and 6 are sent. Each choiceMap entry is turned into JSON by toShopJson
        // and the array is sent as "data".
        RelativeLayout confirmPoTv= (RelativeLayout) popupView.findViewById(R.id.ab_comfir);
        confirmPoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击确认遍历购物车（数量）总价格
                updateShop();
                int count = 0;
                double money = 0;
                Iterator<String> iter = choiceMap.keySet().iterator();
                while (iter.hasNext()) {
                    String key = iter.next();
                    count += choiceMap.get(key).getCount();
                    money += Arith.mul(choiceMap.get(key).getCount(),choiceMap.get(key).getProductPrice());
                }
                if(activitynumOne !=-1){
                    if(count>activitynumOne){
                        AppToast.makeShortToast(getActivity(), "此商品最多可购买"+activitynumOne+"件");
                    }else if(count == 0 && money == 0){
                        AppToast.makeShortToast(getActivity(), "请添加商品数量");
                    }else if(count < full_least_num){
                        AppToast.makeShortToast(getActivity(), "此商品最低购买"+full_least_num+"件");
                    }else {
                        // This array is org.json, not fastjson; its toString gives the JSON text
                        // for the "data" field.
                        final org.json.JSONArray mJSONArray = new org.json.JSONArray();
                        Iterator it = choiceMap.keySet().iterator();
                        while (it.hasNext()) {
                            String key = (String) it.next();
                            mJSONArray.put(choiceMap.get(key).toShopJson());
                        }
                        String mJsonString = mJSONArray.toString();
                        Log.e("TC", "JC \uff1a "+mJsonString );
                        // The form is stored in the field because MoreBuitNow reads it on a pool
                        // thread after this handler returns.
                        bodyMinuteAttr= new FormBody.Builder().add("good_id",gooidG).add("user_id",useidT).add("is_attr","2").add("directbuy","1").add("data",""+mJsonString).build();
                        MoreBuitNow();
                    }
                }else if(activitynumOne == -1){
                    if(count == 0 && money == 0){
                        // With no cap, an empty selection goes through message 44 without text, so
                        // the default prompt shows.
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
                // Two chained requests: add to cart as is_attr "2" with directbuy, and on status 1
                // confirm the order. Confirmation status "0" opens the address dialog and "1"
                // opens the order screen; a cart status other than 1 shows nothing.
                pool.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String reString=  Okhttputils.getInstance().Post(NetRequestUrl.AddShopCars,bodyMinuteAttr);
                            int status = JSONObject.parseObject(reString).getInteger("status");
                            if(status ==1){
                                final FormBody formBody=new FormBody.Builder().add("user_id",useidT).add("good_id",gooidG).add("directbuy","1").build();
                                pool.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            String json= Okhttputils.getInstance().Post(NetRequestUrl.confirmAndorder,formBody);
                                            String msg = JSONObject.parseObject(json).getString("status");
                                            if("0".compareTo(msg)==0){
                                                handler.sendEmptyMessage(47);
                                                Log.e("收获地址","没有");
                                            }else if("1".compareTo(msg)==0){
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


    /**
     * The timer sends message 63 at once and then every second, and init reloads the product. Both
     * happen on every resume, not only the first.
     */
    @Override
    public void onResume() {
        super.onResume();
        //计时器
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 63;
                handler.sendMessage(message);
            }
        };
        timer.schedule(task, 0, 1000);
        init();
    }

    /**
     * Builds the read-only spec popup listing every tianxie entry. The backdrop and the close text
     * dismiss it.
     */
    private void iNitPopu() {
        popupView = View.inflate(getActivity(), R.layout.third_popuguige, null);
        window = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setAnimationStyle(R.style.PopupAnimation2);
        LinearLayout popu_rl = (LinearLayout) popupView.findViewById(R.id.guige);
        popu_rl.setBackgroundColor(Color.argb(255, 255, 255, 255));
        LinearLayout popu_back = (LinearLayout) popupView.findViewById(R.id.content);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        popu_back.setBackgroundDrawable(dw);
        popu_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Builds the direct-buy single-attribute popup. Its confirm handler uses full_least_num and
     * directbuy, then confirms the order, where the cart version uses least_num and ends with
     * message 45.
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
        popuPriceTv.setText(jiafanwei);

        ImageView imOneAttriv = (ImageView) popupView.findViewById(R.id.moreGuige_iv);
        Glide.with(getActivity()).load(full_cover_img).placeholder(R.mipmap.moren).into(imOneAttriv);
        ListView oneList = (ListView) popupView.findViewById(R.id.one_AttrLv);
        // The adapter receives this fragment both as a constructor argument and as its item-click
        // listener, so its steppers come back to onItemClick.
        adapter = new ShopAdapter(getActivity(), OneAttrList, this);
        oneList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Starting to drag the list hides the keyboard, so a count being edited does not stay
        // covered.
        oneList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        View decorView = getActivity().getWindow().peekDecorView();
                        if (decorView != null) {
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

        // The confirm handler runs the same cap, empty and minimum checks as the multi-attribute
        // direct-buy popup, then adds to the cart and confirms the order in two chained pool
        // tasks.
        TextView confirmPoTv = (TextView) popupView.findViewById(R.id.confirm_popu);

        confirmPoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先更新当前操作的对象，choiceMap 就是最新数据，再统计数量和总价
                updateShop();
                double money = 0.00;
                int count = 0;
                // The total is summed after updateShop() so choiceMap holds the latest edits. Each
                // line adds count × price from Arith.mul, e.g. 3 at 12.5 and 2 at 4.0 give count 5
                // and money 45.5.
                for (String key : choiceMap.keySet()) {
                    count += choiceMap.get(key).getCount();
                    money += Arith.mul(choiceMap.get(key).getCount(), choiceMap.get(key).getProductPrice());
                }

                // With a cap of 4, 5 items show the cap toast and nothing is sent. A cap of -1
                // skips straight to the empty and minimum checks below.
                if (activitynumOne != -1) {//单品限购
                    if (count > activitynumOne) {
                        AppToast.makeShortToast(getActivity(), "此商品最多可购买" + activitynumOne + "件");
                    } else {
                        if (count == 0 && money == 0) {
                            handler.sendEmptyMessage(44);
                        } else {
                            if (count < full_least_num) {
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
                                            if (status == 1) {
                                                //加入成功后直接确认下单
                                                final FormBody formBody = new FormBody.Builder().add("user_id", useidT)
                                                        .add("good_id", gooidG).add("directbuy", "1").build();
                                                pool.submit(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            String json = Okhttputils.getInstance().Post(NetRequestUrl.confirmAndorder, formBody);
                                                            Log.d(">>测试去json>>", json);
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
                } else if (activitynumOne == -1) {
                    //无限购
                    if (count == 0 && money == 0) {
                        // With no cap, an empty selection goes through message 44, which shows the
                        // default prompt.
                        handler.sendEmptyMessage(44);
                    } else {
                        if (count < full_least_num) {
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
     * Builds the cart version of the single-attribute popup. It differs from iNitpopuAttrPopuNow
     * in its minimum (least_num), in sending no directbuy field and in ending with message 45
     * instead of order confirmation.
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
                        View decorView = getActivity().getWindow().peekDecorView();
                        if (decorView != null) {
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

        // Runs updateShop first so choiceMap includes pending counts, then checks the cap, empty
        // selection and least_num. With least_num 3, a total of 2 shows the minimum toast and 3 is
        // sent.
        confirmPoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先更新当前操作的对象，choiceMap 就是最新数据，再统计数量和总价
                updateShop();
                double money = 0.00;
                int count = 0;
                for (String key : choiceMap.keySet()) {
                    count += choiceMap.get(key).getCount();
                    money += Arith.mul(choiceMap.get(key).getCount(), choiceMap.get(key).getProductPrice());
                }

                if (activitynumOne!=-1) {//单品限购
                    if (count > activitynumOne) {
                        AppToast.makeShortToast(getActivity(),"此商品最多可购买" + activitynumOne + "件");
                    }else{
                        if (count == 0 && money == 0) {
                            handler.sendEmptyMessage(44);
                        } else {
                            // The cart path checks least_num, while the direct-buy popups check
                            // full_least_num.
                            if (count < least_num) {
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
                                        FormBody body = new FormBody.Builder().add("good_id", gooidG).add("user_id", useidT).add("is_attr", "2")
                                                .add("data", mJsonString + "").build();
                                        try {
                                            String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.AddShopCars, body);
                                            int status = JSONObject.parseObject(jsonString).getInteger("status");
                                            if (status == 1) {
                                                // Message 45 closes the popup, clears every
                                                // selection and reloads the page.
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
                    if (count == 0 && money == 0) {
                        handler.sendEmptyMessage(44);
                    } else {
                        if (count < least_num) {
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

    /**
     * Builds the cart version of the multi-attribute popup. Integer.MIN_VALUE as a colour is
     * 0x80000000, the same dimmed backdrop as the other popups. Unlike the direct-buy version, it
     * sets no animation style.
     */
    private void iNitpopuMoreAttrPopu() {
        popupView = View.inflate(getActivity(), R.layout.more_guigepopu, null);
        window = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        popu_back = (RelativeLayout) popupView.findViewById(R.id.ll_popu);
        ColorDrawable dw = new ColorDrawable(Integer.MIN_VALUE);
        popu_back.setBackgroundDrawable(dw);
        rl_more1 = (RelativeLayout) popupView.findViewById(R.id.rl_more1);
        RelativeLayout popu_rl = (RelativeLayout) popupView.findViewById(R.id.re_popu);
        popu_rl.setBackgroundColor(Color.argb(255, 255, 255, 255));
        popuPriceTv = (TextView) popupView.findViewById(R.id.price_more);
        Alltvprice = (TextView) popupView.findViewById(R.id.Allprice_tv);
        Alltvcount = (TextView) popupView.findViewById(R.id.Allcount_tv);
        TextView tvOne = (TextView) popupView.findViewById(R.id.tv_one);
        TextView tvTwo = (TextView) popupView.findViewById(R.id.tv_two);
        TextView tvThree = (TextView) popupView.findViewById(R.id.tv_three);
        TextView tvFour = (TextView) popupView.findViewById(R.id.tv_four);
        // The labels are filled only when tier names have arrived; otherwise the layout's own text
        // stays.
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

        // Adapters are built from the lists the handler holds now. Tier listeners follow below
        // only in multi-attribute mode.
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
        if ("1".equals(isAttr)) {
            initEvent();
            initEvent2();
            initEvent3();
            initEvent4();
        }
        // Confirm: merge, total, then cap, empty and least_num checks; a passing selection is sent
        // as is_attr "2" with the JSON array, and status 1 leads to message 45.
        RelativeLayout confirmPoTv = (RelativeLayout) popupView.findViewById(R.id.ab_comfir);
        confirmPoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateShop();
                int count = 0;
                double money = 0.0;
                for (String key : choiceMap.keySet()) {
                    count = count + choiceMap.get(key).getCount();
                    money = money + Arith.mul(choiceMap.get(key).getCount(), choiceMap.get(key).getProductPrice());
                }
                // With a cap of 6, a total of 7 is refused with a toast. The else-if chain then
                // requires a non-empty selection and at least least_num items.
                if (activitynumOne != -1) {//限制购买数量
                    if (count > activitynumOne) {
                        AppToast.makeShortToast(getActivity(), "此商品最多可购买" + activitynumOne + "件");
                    } else if (count == 0 && money == 0) {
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

    /**
     * Dismisses any open popup and stops the timer, so no 63 ticks, and no server time requests,
     * arrive while paused.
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
    /**
     * Tier 4 click: hides the keyboard, scrolls, merges counts, marks the row, then collects the
     * selected id of every other tier (getSelect() == 1) and sends all four ids, e.g.
     * "11,22,33,44". The reply refreshes all tiers through messages 39 to 43. A tier with no
     * selected row keeps its previous id, and a null id is appended as the text "null".
     */
    private void initEvent4() {
        baseAdapte4.setOnItemClickLitener(new TestBasefourAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                View decorView = getActivity().getWindow().peekDecorView();
                if (decorView != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                lastposition4=position;
               MoveToPostion4();
                updateShop();
                // When nothing is selected or pending, the footer is reset to 0 items and 0 yuan
                // directly, because no message 16 follows.
                if (choiceMap.size() == 0 && shopCount.size() == 0) {//0件0元
                    Alltvcount.setText("共0件");
                    Alltvprice.setText("共¥0元");
                }
                baseAdapte4.setSelectedPosition(position);
                baseAdapte4.notifyDataSetChanged();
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
                // A local, final builder, so the runnable reads the ids as they were at the click.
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
                            // Each part of the reply is parsed in its own runnable on the UI
                            // thread and sent as its own message, so every tier that has rows is
                            // refreshed.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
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
                                    String a2=JSONObject.parseObject(jsonString).getJSONObject("data").getString("a2");
                                    List<MoreGuigeBean.DataBean.A2Bean> datas=new ArrayList<>();
                                    datas= JSONArray.parseArray(a2, MoreGuigeBean.DataBean.A2Bean.class);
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
                                    String a3=JSONObject.parseObject(jsonString).getJSONObject("data").getString("a3");
                                    List<MoreGuigeBean.DataBean.A3Bean> datas=new ArrayList<>();
                                    datas= JSONArray.parseArray(a3, MoreGuigeBean.DataBean.A3Bean.class);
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

    /**
     * Tier 3 click: sends the first three tier ids, e.g. "11,22,33", and the reply refreshes
     * through messages 34 to 38. Tier 3 has no scroll anchor, so the list is not scrolled here.
     */
    private void initEvent3() {
        baseAdapte3.setOnItemClickLitener(new TestBaseThreeAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                View decorView = getActivity().getWindow().peekDecorView();
                if (decorView != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                updateShop();//提交购物车

                if (choiceMap.size() == 0 && shopCount.size() == 0) {
                    Alltvcount.setText("共0件");
                    Alltvprice.setText("共¥0元");
                }
                baseAdapte3.setSelectedPosition(position);
                baseAdapte3.notifyDataSetChanged();
                idThree = listmorethree.get(position).getAttrid();
                if (idThree != null) {
                    //找出其他属性的选中框

                    for (int i = 0; i < listmoretwo.size(); i++) {
                        if (1 == listmoretwo.get(i).getSelect()) {
                            idTwo = listmoretwo.get(i).getAttrid();
                        }
                    }
                    for (int i = 0; i < listmorecolor.size(); i++) {
                        if (1 == listmorecolor.get(i).getSelect()) {
                            idOne = listmorecolor.get(i).getAttrid();
                        }
                    }
                    for (int i = 0; i < listmorefour.size(); i++) {
                        if (1 == listmorefour.get(i).getSelect()) {
                            idfour = listmorefour.get(i).getAttrid();
                        }
                    }
                }
                // The builder is stored in the shared field, and the runnable reads the field when
                // it runs on the pool thread.
                stringBuilder = new StringBuilder();
                stringBuilder.append(idOne);

                stringBuilder.append("," + idTwo);

                stringBuilder.append("," + idThree);

                pool.submit(new Runnable() {
                    @Override
                    public void run() {

                        FormBody body1 = new FormBody.Builder()
                                .add("good_id", gooidG)
                                .add("xuanze", String.valueOf(stringBuilder))
                                .build();

                        final String jsonString1;
                        try {
                            jsonString1 = Okhttputils.getInstance().Post(NetRequestUrl.MultiattriBute, body1);
                            Log.i("Tsg", "Tsg3>>>" + jsonString1);

                            // The price range for the chosen tiers replaces the popup's price
                            // text.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String jiafanwei = JSONObject.parseObject(jsonString1).getString("jiafanwei");
                                    popuPriceTv.setText(jiafanwei);
                                }
                            });

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String a0 = JSONObject.parseObject(jsonString1).getJSONObject("data").getString("a0");
                                    List<MoreGuigeBean.DataBean.A0Bean> datas = new ArrayList<MoreGuigeBean.DataBean.A0Bean>();
                                    datas = JSONArray.parseArray(a0, MoreGuigeBean.DataBean.A0Bean.class);
                                    if (datas != null && datas.size() != 0) {
                                        Message message = new Message();
                                        message.what = 34;
                                        message.obj = datas;
                                        handler.sendMessage(message);
                                    }
                                }
                            });

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String a1 = JSONObject.parseObject(jsonString1).getJSONObject("data").getString("a1");
                                    List<MoreGuigeBean.DataBean.A1Bean> datas = new ArrayList<>();
                                    datas = JSONArray.parseArray(a1, MoreGuigeBean.DataBean.A1Bean.class);
                                    if (datas != null && datas.size() != 0) {
                                        Message message = new Message();
                                        message.what = 35;
                                        message.obj = datas;
                                        handler.sendMessage(message);
                                    }
                                }
                            });
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String a2 = JSONObject.parseObject(jsonString1).getJSONObject("data").getString("a2");
                                    List<MoreGuigeBean.DataBean.A2Bean> datas = new ArrayList<>();
                                    datas = JSONArray.parseArray(a2, MoreGuigeBean.DataBean.A2Bean.class);
                                    if (datas != null && datas.size() != 0) {
                                        Message message = new Message();
                                        message.what = 36;
                                        message.obj = datas;
                                        handler.sendMessage(message);
                                    }
                                }
                            });
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String a3 = JSONObject.parseObject(jsonString1).getJSONObject("data").getString("a3");
                                    List<MoreGuigeBean.DataBean.A3Bean> datas = new ArrayList<>();
                                    datas = JSONArray.parseArray(a3, MoreGuigeBean.DataBean.A3Bean.class);
                                    if (datas != null && datas.size() != 0) {
                                        Message message = new Message();
                                        message.what = 37;
                                        message.obj = datas;
                                        handler.sendMessage(message);
                                    }
                                }
                            });
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    JSONObject data = JSONObject.parseObject(jsonString1).getJSONObject("data");
                                    String a4 = data.getString("a4");
                                    Log.i("Tsg", "data" + data);
                                    List<MoreGuigeBean.DataBean.A4Bean> datas = new ArrayList<>();
                                    datas = JSONArray.parseArray(a4, MoreGuigeBean.DataBean.A4Bean.class);
                                    Log.i("TAG", "datas------>" + (datas == null ? 0 : datas.size()));
                                    if (datas != null && datas.size() != 0) {
                                        Message message = new Message();
                                        message.what = 38;
                                        message.obj = datas;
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

    /**
     * Tier 2 click: stores the anchor, scrolls, merges counts and sends the first two tier ids,
     * e.g. "11,22". The reply refreshes through messages 29 to 33.
     */
    private void initEvent2() {
        baseAdapte2.setOnItemClickLitener(new TestBaseTwoAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                View decorView = getActivity().getWindow().peekDecorView();
                if (decorView != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                lastposition = position;
                MoveToPosition();
                updateShop();//提交购物车

                if (choiceMap.size() == 0 && shopCount.size() == 0) {
                    Alltvcount.setText("共0件");
                    Alltvprice.setText("共¥0元");
                }
                baseAdapte2.setSelectedPosition(position);
                baseAdapte2.notifyDataSetChanged();
                idTwo = listmoretwo.get(position).getAttrid();
                if (idTwo != null) {
                    //找出3的选中框

                    for (int i = 0; i < listmorethree.size(); i++) {
                        if (1 == listmorethree.get(i).getSelect()) {
                            idThree = listmorethree.get(i).getAttrid();
                        }

                    }
                    for (int i = 0; i < listmorecolor.size(); i++) {
                        if (1 == listmorecolor.get(i).getSelect()) {
                            idOne = listmorecolor.get(i).getAttrid();

                        }
                    }
                    for (int i = 0; i < listmorefour.size(); i++) {
                        if (1 == listmorefour.get(i).getSelect()) {
                            idfour = listmorefour.get(i).getAttrid();
                        }
                    }

                }
                stringBuilder = new StringBuilder();
                stringBuilder.append(idOne);

                stringBuilder.append("," + idTwo);

                pool.submit(new Runnable() {
                    @Override
                    public void run() {

                        FormBody body1 = new FormBody.Builder()
                                .add("good_id", gooidG)
                                .add("xuanze", String.valueOf(stringBuilder))
                                .build();

                        final String jsonString1;
                        try {
                            jsonString1 = Okhttputils.getInstance().Post(NetRequestUrl.MultiattriBute, body1);
                            // Each UI runnable parses the reply again and sends one tier as a
                            // message, so a tier with no rows sends nothing and keeps its list.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String jiafanwei = JSONObject.parseObject(jsonString1).getString("jiafanwei");
                                    popuPriceTv.setText(jiafanwei);
                                }
                            });

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String a0 = JSONObject.parseObject(jsonString1).getJSONObject("data").getString("a0");
                                    List<MoreGuigeBean.DataBean.A0Bean> datas = new ArrayList<MoreGuigeBean.DataBean.A0Bean>();
                                    datas = JSONArray.parseArray(a0, MoreGuigeBean.DataBean.A0Bean.class);
                                    if (datas != null && datas.size() != 0) {
                                        Message message = new Message();
                                        message.what = 29;
                                        message.obj = datas;
                                        handler.sendMessage(message);
                                    }
                                }
                            });

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String a1 = JSONObject.parseObject(jsonString1).getJSONObject("data").getString("a1");
                                    List<MoreGuigeBean.DataBean.A1Bean> datas = new ArrayList<>();
                                    datas = JSONArray.parseArray(a1, MoreGuigeBean.DataBean.A1Bean.class);
                                    if (datas != null && datas.size() != 0) {
                                        Message message = new Message();
                                        message.what = 30;
                                        message.obj = datas;
                                        handler.sendMessage(message);
                                    }
                                }
                            });
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String a2 = JSONObject.parseObject(jsonString1).getJSONObject("data").getString("a2");
                                    List<MoreGuigeBean.DataBean.A2Bean> datas = new ArrayList<>();
                                    datas = JSONArray.parseArray(a2, MoreGuigeBean.DataBean.A2Bean.class);
                                    if (datas != null && datas.size() != 0) {
                                        Message message = new Message();
                                        message.what = 31;
                                        message.obj = datas;
                                        handler.sendMessage(message);
                                    }
                                }
                            });
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String a3 = JSONObject.parseObject(jsonString1).getJSONObject("data").getString("a3");
                                    List<MoreGuigeBean.DataBean.A3Bean> datas = new ArrayList<>();
                                    datas = JSONArray.parseArray(a3, MoreGuigeBean.DataBean.A3Bean.class);
                                    if (datas != null && datas.size() != 0) {
                                        Message message = new Message();
                                        message.what = 32;
                                        message.obj = datas;
                                        handler.sendMessage(message);
                                    }
                                }
                            });
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String a4 = JSONObject.parseObject(jsonString1).getJSONObject("data").getString("a4");
                                    List<MoreGuigeBean.DataBean.A4Bean> datas = new ArrayList<>();
                                    datas = JSONArray.parseArray(a4, MoreGuigeBean.DataBean.A4Bean.class);
                                    if (datas != null && datas.size() != 0) {
                                        Message message = new Message();
                                        message.what = 33;
                                        message.obj = datas;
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

    /**
     * 将顶部的RecyclerView移动到底部
     */
    public void MoveToPositionMid() {

        // With fewer than 6 colours the list scrolls to the start with normal stacking. With 6 or
        // more, the clicked index is put at the left edge; e.g. 9 colours with lastpositionMid 7
        // puts item 7 first.
        if (listmorecolor.size() < 6) {

            linearLayoutManager.scrollToPositionWithOffset(0, 0);
            linearLayoutManager.setStackFromEnd(false);
        } else {

            linearLayoutManager.scrollToPositionWithOffset(lastpositionMid, 0);
            linearLayoutManager.setStackFromEnd(true);
        }

    }

    /**
     * 将顶部的RecyclerView移动到底部
     */
    public void MoveToPosition() {

        // Tier 2 uses the same threshold of 6 and anchors on lastposition.
        if (listmoretwo.size() < 6) {
            linearLayoutManager2.scrollToPositionWithOffset(0, 0);
            linearLayoutManager2.setStackFromEnd(false);
        } else {
            linearLayoutManager2.scrollToPositionWithOffset(lastposition, 0);
            linearLayoutManager2.setStackFromEnd(true);
        }


    }

    /**
     * 将顶部的RecyclerView移动到底部
     */
    void MoveToPostion4() {
        // Tier 4 switches at 8 items instead of 6 and anchors on lastposition4.
        if (listmorefour.size() < 8) {

            linearLayoutManager4.scrollToPositionWithOffset(0, 0);
            linearLayoutManager4.setStackFromEnd(false);
        } else {
            linearLayoutManager4.scrollToPositionWithOffset(lastposition4, 0);
            linearLayoutManager4.setStackFromEnd(true);
        }
    }

    /**
     * OPEN shows the back-to-top button and calls operaTitleBar(true, true, false); any other
     * status hides it and calls operaTitleBar(false, false, true).
     */
    @Override
    public void onStatusChanged(SlideDetailsLayout.Status status) {
        if(status== SlideDetailsLayout.Status.OPEN){
            fabUp.show();
            activity.operaTitleBar(true,true,false);
        }else {
            fabUp.hide();
            activity.operaTitleBar(false,false,true);
        }
    }

    /**
     * After reset the injected view fields are cleared, so handler messages that arrive later find
     * no views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Single-attribute stepper. The count lives in the row's content text: null is treated as "0",
     * Reduce subtracts one and Add adds one, so "2" becomes "1" or "3". The adapter is refreshed
     * so the row redraws.
     */
    @Override
    public void onItemClick(View view, int position, OneAttrBuiteBean.DataBean.A0Bean model) {
        switch (view.getId()){
            case R.id.tv_Reduce:
                if ((OneAttrList != null) && OneAttrList.size() > position && OneAttrList.get(position) != null
                        ) {
                    if (model.getContent() == null) {
                        model.setContent("0");
                    }
                    int newCount=Integer.parseInt(model.getContent())-1;
                    OneAttrList.get(position).setContent(String.valueOf(newCount));
                    adapter.notifyDataSetChanged();
                    oneAttrCountChanged=true;
                }
                break;

            case  R.id.tv_Add:
                if ((OneAttrList != null) && OneAttrList.size() > position && OneAttrList.get(position) != null) {
                    if (model.getContent() == null) {
                        model.setContent("0");
                    }
                    int newCount = Integer.parseInt(model.getContent()) +1;
                    OneAttrList.get(position).setContent(String.valueOf(newCount));
                    adapter.notifyDataSetChanged();
                    oneAttrCountChanged=true;
                }
                break;

        }
    }

    @Override
    public void onItemLongClick(View view, int position, OneAttrBuiteBean.DataBean.A0Bean model) {

    }

    /**
     * Multi-spec stepper. The row's num changes by one, updateShop merges the pending counts, and
     * the total is written into the row's content and Allcount. The sum starts at -1 or 1 so this
     * click's own change is added to the counts already in choiceMap; e.g. with 2 and 3 stored,
     * Add gives 6.
     */
    @Override
    public void onItemClickMore(View view, int position, MoreGuigeBean.DataBean.A4Bean model) {
        switch (view.getId()){
            case R.id.tv_Reduce:
                if ((listmorefive != null) && listmorefive.size() > position && listmorefive.get(position) != null) {
                    if ("".equals(model.getNum())) {
                        model.setNum(0);
                    }
                    int newCount  =  model.getNum() - 1;
                    listmorefive.get(position).setNum(newCount);
                    updateShop();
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
                    colorCountChanged=true;
                }
                break;

            case R.id.tv_Add:
                if ((listmorefive != null) && listmorefive.size() > position && listmorefive.get(position) != null) {
                    if ("".equals(model.getNum())) {
                        model.setNum(0);
                    }
                    int newCount  =  model.getNum() + 1;
                    listmorefive.get(position).setNum(newCount);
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
                    colorCountChanged=true;
                }
                break;
        }
    }

    @Override
    public void onItemLongClickMore(View view, int position, MoreGuigeBean.DataBean.A4Bean model) {

    }

    /**
     * Colour click: clears all scroll anchors, stores the clicked one, merges counts and marks the
     * colour. Only the colour id is sent as "xuanze", e.g. "11", so the other tiers come back for
     * that colour alone through messages 24 to 28.
     */
    private void initEvent(){
        testBaseAdapter.setOnItemClickLitener(new TestBaseAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, final int position) {
                View decorView=getActivity().getWindow().peekDecorView();
                if(decorView!=null){
                    InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(),0);
                }
                lastposition=0;
                lastposition4=0;
                lastpositionMid=0;
                lastpositionMid=position;
                MoveToPositionMid();
                updateShop();
                if(choiceMap.size()==0&&shopCount.size()==0){
                    Alltvcount.setText("共0件");
                    Alltvprice.setText("共¥0元");
                }
                testBaseAdapter.setSelectedPosition(position);
                testBaseAdapter.notifyDataSetChanged();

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

                // A local final builder, so the runnable sees the colour id as it was at the
                // click.
                final StringBuilder stringBuilder=new StringBuilder();
                stringBuilder.append(idOne);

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

    //清理一个List的属性数据

    private void clearDate(){
        // Empties all three selection maps and resets the content text of every single-attribute
        // and variant row to "0". Allcount is reset only when a purchase cap applies.
        choiceMap.clear();
        shopCount.clear();
        choiceColorMap.clear();
        for(int i=0;i<OneAttrList.size();i++){
            OneAttrList.get(i).setContent("0");
        }
        for(int k=0;k<listmorefive.size();k++){
            listmorefive.get(k).setContent("0");
        }
        if(activitynumOne!=-1){
            Allcount=0;
        }
    }

    /**
     * Turns a second count into "yyyy-MM-dd  HH:mm:ss" text, with two spaces, in the device's
     * default time zone. For example "86400" is "1970-01-02  00:00:00" in UTC. Text that is not a
     * number makes Long.valueOf throw NumberFormatException.
     */
    public static String getStrTime(String cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        long lcc_time = Long.valueOf(cc_time);
        return sdf.format(new Date(lcc_time * 1000L));
    }

    /**
     * Clears the flag so the flash-sale button ignores taps until TimeThread sets it back.
     */
    private synchronized void setProcessFlag() {
        this.processFlag = false;
    }

    /**
     * Logs into the chat client. On success it opens the chat screen with the same visitor info as
     * the logged-in path. On failure it shows a toast on the UI thread and finishes the host
     * activity.
     */
    private void login(String uname, String upwd) {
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
