package fragment;

import adapter.Interface.OnItemClickListener;
import adapter.Interface.OnItemClickListenerMore;
import adapter.xianzhiAdapter.ShopAdapter;
import adapter.xianzhiAdapter.ShopMoreAdapter;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import beanUtils.MoreGuigeBean;
import beanUtils.OneAttrBuiteBean;
import beanUtils.OneAttrId;
import beanUtils.ShopCar;
import beanUtils.ShopCarList1;
import butterknife.InjectView;

import cn.iwgang.countdownview.CountdownView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import dalmeVia.ThirdProduDetailActivity;
import dalmeVia.moreGuigeApater.TestBaseAdapter;
import dalmeVia.moreGuigeApater.TestBaseThreeAdapter;
import dalmeVia.moreGuigeApater.TestBaseTwoAdapter;
import dalmeVia.moreGuigeApater.TestBasefourAdapter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.FormBody;

import thirdBean.ThirdProduct;

import view.SlideDetailsLayout;

/**
 * Receives slide events from SlideDetailsLayout and item clicks from two lists: the
 * single-attribute list (OneAttrBuiteBean A0Bean items) and the multi-spec list (MoreGuigeBean
 * A4Bean items).
 */
public class GoodsInfoFragment extends Fragment implements SlideDetailsLayout.OnSlideDetailsListener, OnItemClickListener<OneAttrBuiteBean.DataBean.A0Bean>, OnItemClickListenerMore<MoreGuigeBean.DataBean.A4Bean> {

    /**
     * This is one static slot shared by every instance, and the last assignment wins.
     */
    public static GoodsInfoFragment intance;

    static {
        // The field is set to null explicitly here and stays null until some instance assigns it.
        intance = null;
    }

    private List<Fragment> fragmentList = new ArrayList<>();
    public int order_count;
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
    public String details;
    private String gooidG;
    private String jiafanwei;
    private String useidT;
    private String isAttr;
    private String full_cover_img;
    public int full_least_num;
    public int least_num;
    public int activitynum;
    @InjectView(R.id.online_zixun)
    ImageView onlineZixun;
    @InjectView(R.id.add_shop)
    ImageView addShop;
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
    @InjectView(R.id.text_timeTT)
    TextView textTime;
    @InjectView(R.id.cv_countdownViewTest)
    CountdownView cvCountdownViewTest;
    @InjectView(R.id.now_downOrder)
    ImageView nowDownOrder;
    @InjectView(R.id.now_downOrderNo)
    ImageView nowDownOrderNo;
    @InjectView(R.id.no_downOrder)
    ImageView no_downOrder;
    @InjectView(R.id.now_qgTimeNoStart)
    ImageView nowDownOrderNoTime;
    @InjectView(R.id.popuwindow_guige)
    LinearLayout popuwindowGuige;
    /**
     * This id comes from the autolayout library's R class, not the app's own R. The inflated
     * layout must contain a view with that id, or injection cannot find it.
     */
    @InjectView(com.zhy.autolayout.R.id.scrollView)
    ScrollView scrollView;
    private String morejiafanwei;
    @InjectView(R.id.text_fanyueContent)
    TextView textFanyueContent;
    @InjectView(R.id.ll_fanyue)
    LinearLayout llFanyue;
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
    @InjectView(R.id.goods_out)
    ImageView goodsOut;

    @InjectView(R.id.none_attribute)
    LinearLayout noneAttribute;
    @InjectView(R.id.tv_Reduce)
    TextView tvReduce;
    @InjectView(R.id.et_Count)
    EditText etCount;
    @InjectView(R.id.tv_Add)
    TextView tvAdd;
    @InjectView(R.id.only_num)
    TextView onlyNum;

    /**
     * None of these popup fields are annotated, so ButterKnife leaves them null. They must be
     * assigned before use.
     */
    ListView listview;
    private TextView Alltvprice;
    private TextView Alltvcount;
    private TextView popuPriceTv;
    PopupWindow window;
    RelativeLayout rl_more1;
    RelativeLayout popoone;
    RelativeLayout popu_back;
    View popupView;


    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager linearLayoutManager2;
    private LinearLayoutManager linearLayoutManager3;
    private LinearLayoutManager linearLayoutManager4;

    /**
     * All list fields start empty rather than null, so adding to them or getting their size is
     * valid before any data arrives.
     */
    private List<ThirdProduct.GoodsBean.XiangceBean> bannerList = new ArrayList<>();
    List<ThirdProduct.RecgoodsBean> recList = new ArrayList<>();
    private List<ThirdProduct.GoodsBean.TianxieBean> tianList = new ArrayList<>();
    private List<OneAttrBuiteBean.DataBean.A0Bean> OneAttrList = new ArrayList<>();
    private List<MoreGuigeBean.AttrtypeBean> typeBean = new ArrayList<>();
    private List<MoreGuigeBean.DataBean.A0Bean> listmorecolor = new ArrayList<>();
    private List<MoreGuigeBean.DataBean.A1Bean> listmoretwo = new ArrayList<>();
    private List<MoreGuigeBean.DataBean.A2Bean> listmorethree = new ArrayList<>();
    private List<MoreGuigeBean.DataBean.A3Bean> listmorefour = new ArrayList<>();
    private List<MoreGuigeBean.DataBean.A4Bean> listmorefive = new ArrayList<>();
    private List<ShopCarList1> carSumListM = new ArrayList<>();

    private RecyclerView recyleView;
    private RecyclerView recyleView2;
    private RecyclerView recyleView3;
    private RecyclerView recyleView4;

    /**
     * This one is public and, like the other two maps, keys ShopCar entries by String. A second
     * put with the same key replaces the earlier entry.
     */
    public HashMap<String, ShopCar> choiceColorMap = new HashMap();
    private HashMap<String,ShopCar> shopCount = new HashMap<>();
    private List<OneAttrId> carSumList = new ArrayList<OneAttrId>();
    private HashMap<String, ShopCar> choiceMap = new HashMap<>();

    private GoodsDetailWebFragment goodsConfigFragment;
    private GoodsInfoWebFragment goodsInfoWebFragment;
    private Fragment currFragment;
    private boolean flag = false;
    private boolean processFlag = true;
    //记住一属性的position
    int lastposition;
    int lastposition4;
    int lastpositionMid;
    String shopname;
    String nickname;
    String user_id;
    int can_buy;
    int virstock;
    int stock;
    String gtid;
    public int cart_count;
    String thirdProNameX;

    /**
     * Final with no initializer, so every constructor must assign it exactly once or the class
     * will not compile.
     */
    final String TAG;
    //设置可以刷新界面的Handler
    public Handler handler;
    private TimerTask task;

    String address;
    public int Allcount;
    public int activitynumOne;

    public int ordercountOne;
    FormBody bodyMinuteAttr;

    StringBuilder stringBuilder;

    public ThirdProduDetailActivity activity;
    private FormBody form;
    /**
     * These are boxed Longs, so they start as null. Reading one into arithmetic before it is
     * assigned throws NullPointerException.
     */
    Long systime;
    Long starttime;
    Long endtime;
    TestBaseAdapter testBaseAdapter;
    TestBaseTwoAdapter baseAdapte2;
    TestBaseThreeAdapter baseAdapte3;
    TestBasefourAdapter baseAdapte4;
    ShopMoreAdapter baseAdapte5;
    ShopAdapter adapter;

    ThreadPool pool;

    /**
     * A cancelled java.util.Timer cannot schedule again, and a TimerTask can only be scheduled
     * once. Restarting a countdown needs a new Timer and a new task.
     */
    Timer timer;
    String hxpassword;
    String hxusername;

    String realname;
    String idOne;
    String idTwo;
    String idThree;
    String idfour;

    public boolean aBoolean;
    public boolean isaBoolean;


}
