/*
 * Builds a shop's home screen from a single server reply: a banner, a voucher grid, a hot-goods
 * grid and a new-goods grid. onCreateView configures the banner and the click listeners, reads the
 * user and shop ids from the activity intent, creates the pool and calls InitData. InitData's
 * worker passes the raw JSON to mhandler as what 1, and the handler parses the solid, voucher,
 * hotls and newls arrays into the fields the click listeners read. A voucher click sends a claim
 * request on the same pool, and its outcome returns as what 2 for success or what 3 with a text to
 * show.
 */
package shopHome;

import Keys.NetRequestUrl;

import adapter.shopIndexAdapter.ShopIndexHotSingleAdaper;
import adapter.shopIndexAdapter.ShopIndexNewAdapter;
import adapter.shopIndexAdapter.ShopIndexVocherAdaper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import beanUtils.shopIndex.ShopIndexBean;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import fragments.GlideImageLoader;
import fragments.StringIsEmpty;

import dalmeVia.BannerContentActivity;
import dalmeVia.MiaoKillZoneActivity;
import dalmeVia.OrderingListingActivity;
import dalmeVia.ThirdProduDetailActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import garneTix.CommconQueContentActivity;

import okhttp3.FormBody;

import utils.AppToast;
import utils.MyGridView;
import utils.MyToast;
import utils.Okhttputils;

public class HomeFragment extends Fragment {
    @InjectView(R.id.banner)
    Banner banner;
    @InjectView(R.id.voch_gv)
    MyGridView vochGv;
    @InjectView(R.id.hot_gv)
    MyGridView hotGv;
    @InjectView(R.id.new_gv)
    MyGridView newGv;
    ShopIndexVocherAdaper shopIndexVocherAdaper;
    ShopIndexHotSingleAdaper shopIndexHotSingleAdaper;
    ShopIndexNewAdapter shopIndexNewAdapter;
    private List<String> bannerList = new ArrayList<>();
    /**
     * Banner entries, in the same order as the banner's images. The field is reassigned on each
     * reply, and the banner click listener indexes into whichever list is current.
     */
    List<ShopIndexBean.SolidBean> listSolid = new ArrayList<>();
    /**
     * The grid listeners set in onCreateView read this list and newlsBeen at click time, so they
     * use the lists the handler stored last.
     */
    List<ShopIndexBean.HotlsBean> listHot = new ArrayList<>();
    List<ShopIndexBean.NewlsBean> newlsBeen = new ArrayList<>();

    /**
     * Created in onCreateView before InitData runs, and shared by the shop-home request and every
     * voucher claim.
     */
    ThreadPool pool;
    /**
     * Sent with the shop-home request and with each voucher claim, and passed on by the banner's
     * type "4" route.
     */
    String useid;

    private View mView;
    Intent intent;
    /**
     * Built without a looper argument, so messages are handled on the thread that constructs the
     * fragment; the pool workers send what 1, 2 and 3 here.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // onDestroyView nulls the views, so a reply that arrives after that is dropped
                    // here.
                    if (banner == null) {
                        break;
                    }
                    String jsonString = (String) msg.obj;
                    String solid = JSONObject.parseObject(jsonString).getString("solid");
                    listSolid = JSONArray.parseArray(solid, ShopIndexBean.SolidBean.class);

                    //首页轮播广告条启动
                    bannerList.clear();
                    // bannerList is cleared first so a second reply does not add to the old
                    // images. The banner gets the images and starts only once the list has caught
                    // up with listSolid, which happens on the last pass; an empty solid array
                    // leaves the banner unstarted.
                    for (int i = 0; i < listSolid.size(); i++) {
                        bannerList.add(listSolid.get(i).getImage());
                        if (bannerList.size() == listSolid.size() && bannerList != null) {
                            banner.setImages(bannerList);
                            banner.start();
                        }
                    }
                    String voucher = JSONObject.parseObject(jsonString).getString("voucher");
                    List<ShopIndexBean.VoucherBean> listVocher = new ArrayList<>();
                    listVocher = JSONArray.parseArray(voucher, ShopIndexBean.VoucherBean.class);
                    shopIndexVocherAdaper = new ShopIndexVocherAdaper(listVocher, getContext());
                    vochGv.setAdapter(shopIndexVocherAdaper);
                    //优惠券点击之后 进行领取
                    List<ShopIndexBean.VoucherBean> finalListVocher = listVocher;
                    vochGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String vid = finalListVocher.get(position).getId();
                            FormBody body = new FormBody.Builder()
                                    .add("act", "grant_voucher")
                                    .add("user_id", useid)
                                    .add("vid", vid)
                                    .build();
                            // Status 1 sends what 2. Any other status sends the server's msg as
                            // what 3, and an IOException sends a fixed error text as what 3.
                            pool.submit(new Runnable() {
                                @Override
                                public void run() {

                                    try {
                                        String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, body);
                                        int status = JSONObject.parseObject(jsonString).getInteger("status");
                                        String msg = JSONObject.parseObject(jsonString).getString("msg");
                                        if (status == 1) {
                                            mhandler.sendEmptyMessage(2);
                                        } else {
                                            Message message = new Message();
                                            message.obj = msg;
                                            message.what = 3;
                                            mhandler.sendMessage(message);
                                        }


                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        Message message = new Message();
                                        message.obj = "网络异常，领取失败";
                                        message.what = 3;
                                        mhandler.sendMessage(message);
                                    }


                                }
                            });
                        }
                    });
                    //热门商品启动
                    String hotls = JSONObject.parseObject(jsonString).getString("hotls");
                    listHot = JSONArray.parseArray(hotls, ShopIndexBean.HotlsBean.class);
                    // A new adapter is set on each reply, so the goods from an earlier reply are
                    // replaced rather than extended.
                    shopIndexHotSingleAdaper = new ShopIndexHotSingleAdaper(listHot, getContext());
                    hotGv.setAdapter(shopIndexHotSingleAdaper);

                    //新商品启动
                    String newls = JSONObject.parseObject(jsonString).getString("newls");
                    newlsBeen = JSONArray.parseArray(newls, ShopIndexBean.NewlsBean.class);
                    shopIndexNewAdapter = new ShopIndexNewAdapter(newlsBeen, getContext());
                    newGv.setAdapter(shopIndexNewAdapter);
                    break;
                case 2:
                    // what 2 carries no data; it is sent only for a claim reply with status 1.
                    MyToast.myTosatCenter(getContext(), R.mipmap.vocher_receive, 1500);
                    break;
                case 3:
                    AppToast.makeShortToast(getContext(), (String) msg.obj);
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.shopindex_home_fragment,
                container, false);
        // The banner setup below needs the injected fields, which stay null until this call.
        ButterKnife.inject(this, mView);
        //首页轮播广告
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置轮播时间
        banner.setDelayTime(2000);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The entry's ishtml chooses the screen and its appid is passed on. Branches are
                // tried in order, so "0" with appid 153 skips the listing branch and reaches
                // MiaoKillZoneActivity. An entry that matches no branch does nothing, for example
                // "1" with an empty url, or "0", "2" or "3" with appid 0.
                String link = listSolid.get(position).getUrl();
                String ishtml = listSolid.get(position).getIshtml();
                int cat_id = listSolid.get(position).getAppid();
                String title = listSolid.get(position).getTitle();
                if (StringIsEmpty.isNotEmpty(link) && ishtml.equals("1")) {
                    intent = new Intent(getContext(), BannerContentActivity.class);
                    intent.putExtra("link", link);
                    intent.putExtra("text", title);
                    startActivity(intent);
                } else if (ishtml.equals("0") && cat_id != 0 && cat_id != 153) {
                    intent = new Intent(getContext(), OrderingListingActivity.class);
                    intent.putExtra("catid", "" + cat_id);
                    // The listing always gets the fixed city id and name given here, not values
                    // taken from the entry.
                    intent.putExtra("cityid", "1504");
                    intent.putExtra("cityname", "河南省");
                    startActivity(intent);
                } else if (ishtml.equals("3") && cat_id != 0) {
                    intent = new Intent(getContext(), ThirdProduDetailActivity.class);
                    intent.putExtra("good_id", "" + cat_id);
                    intent.putExtra("catid", "" + cat_id);
                    startActivity(intent);
                } else if (ishtml.equals("2") && cat_id != 0) {
                    intent = new Intent(getContext(), CommconQueContentActivity.class);
                    intent.putExtra("id", "" + cat_id);
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                } else if (ishtml.equals("0") && cat_id == 153 && cat_id != 0) {
                    intent = new Intent(getActivity(), MiaoKillZoneActivity.class);
                    intent.putExtra("catid", "" + cat_id);
                    startActivity(intent);
                }else if("4".equals(ishtml)){
                    // Only this route has no appid check: appid is sent as the shop id even when
                    // it is 0.
                    intent =new Intent(getActivity(),ShopHomePageActivity.class);
                    intent.putExtra("mobanid","0");
                    intent.putExtra("userid", useid);
                    intent.putExtra("shop_id", "" + cat_id);
                    startActivity(intent);
                }
            }
        });
        //读取用户与店铺id并加载店铺首页数据
        intent = getActivity().getIntent();
        useid = intent.getStringExtra("userid");
        String shopid = intent.getStringExtra("shop_id");
        // Must come before InitData and before any voucher click, since both submit work to this
        // pool.
        pool = new ThreadPool();
        InitData(useid, shopid);
        //商品列表的点击事件
        hotGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(getContext(), ThirdProduDetailActivity.class);
                // The tapped row's id is passed to the detail screen as "good_id"; newGv below
                // does the same with newlsBeen.
                intent.putExtra("good_id", listHot.get(position).getId());
                startActivity(intent);
            }
        });

        newGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(getContext(), ThirdProduDetailActivity.class);
                intent.putExtra("good_id", newlsBeen.get(position).getId());
                startActivity(intent);
            }
        });

        return mView;
    }

    private void InitData(String useid, String shopid) {
        FormBody body = new FormBody.Builder()
                .add("user_id", useid)
                .add("shop_id", shopid)
                .add("act", "shopindex")
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.AppHome, body);
                    int status = JSONObject.parseObject(jsonString).getInteger("status");
                    // Only a reply with a non-zero status is passed on, as the raw JSON string. A
                    // status of 0 or an IOException leaves the screen unfilled and shows no
                    // message.
                    if (status != 0) {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = jsonString;
                        mhandler.sendMessage(message);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views so that the handler's banner check drops replies that arrive
        // later.
        ButterKnife.reset(this);
    }
}
