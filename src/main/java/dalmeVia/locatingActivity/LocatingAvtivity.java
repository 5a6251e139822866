/*
 * Lets the user pick a city and hands the choice to other screens as a CityBean posted on
 * EventBus, after which the screen closes. It shows the city from the intent, then fetches the
 * address list on a pool thread; the parsed groups reach the main thread as handler message 1,
 * which builds the letter-sorted indexed list, and the hot addresses arrive as message 2, which
 * fills a three-column grid. Tapping the relocate icon starts a location client whose listener
 * sends message 3 with the located name. The label's current text is also posted whenever the
 * screen stops.
 */
package dalmeVia.locatingActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import beanUtils.loactioBena.CityBean;
import beanUtils.loactioBena.DividerItemDecoration;
import beanUtils.loactioBena.LocationBean;
import beanUtils.loactioBena.MeiTuanBean;
import beanUtils.loactioBena.MeituanHeaderBean;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.CheckPermissionsListener;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import fragments.StringIsEmpty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lorralio.OnItemClickListener;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

import utils.AppToast;
import utils.Okhttputils;

public class LocatingAvtivity extends BaseCommActivity  implements CheckPermissionsListener {
    @InjectView(R.id.Address_back)
    RelativeLayout AddressBack;
    @InjectView(R.id.Locating_cityTv)
    TextView LocatingCityTv;
    @InjectView(R.id.To_repositionIv)
    ImageView ToRepositionIv;
    @InjectView(R.id.rv)
    RecyclerView rv;
    /**
     * Flat, sorted city rows behind the main list; null until initData's delayed task builds them,
     * and item clicks index into them by adapter position.
     */
    private List<MeiTuanBean> mBodyDatas;
    private MeituanAdapter mAdapter;
    private LinearLayoutManager mManager;
    @InjectView(R.id.indexBar)
    IndexBar indexBar;
    @InjectView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    /**
     * Created empty before the suspension decoration is built around it, then filled in initData
     * and handed again to the index bar and the decoration.
     */
    private List<BaseIndexPinyinBean> mSourceDatas;
    private List<MeituanHeaderBean> mHeaderDatas;
    private SuspensionDecoration mDecoration;
    @InjectView(R.id.hot_rv)
    RecyclerView hotRv;
    private List<LocationBean.DataBean> listad = new ArrayList<>();
    /**
     * Replaced by the handler on message 2; the hot grid's click handler reads names from it by
     * position.
     */
    private List<LocationBean.HotaddBean> lisHot = new ArrayList<>();
    String city;
    @InjectView(R.id.location_rl)
    RelativeLayout locationRl;
    private  LocatingAdapter hotAdapter;
    @InjectView(R.id.temp_top)
    LinearLayout tempTop;
    /**
     * Null until the relocate icon is first tapped; each initLocation call creates a new client.
     */
    public LocationClient mLocationClient = null;
    /**
     * One listener instance is reused across clients so stopLocation can unregister it from
     * whichever client is current.
     */
    private MyLocationListener myListener = new MyLocationListener();
    @Override
    public int setLayout() {
        return R.layout.address_selection;
    }

    @Override
    public void inItView() {
        // Fields such as locationRl and tempTop are null until this binding runs, so it must come
        // first.
        ButterKnife.inject(this);
        Intent intent = getIntent();
        city = intent.getStringExtra("city");
        locationRl.setVisibility(View.VISIBLE);
        tempTop.setVisibility(View.VISIBLE);
        // Without a non-empty city extra the label keeps its layout text.
        if(StringIsEmpty.isNotEmpty(city)){
            LocatingCityTv.setText(city);
        }

        //初始化RecyclerView
        mManager = new LinearLayoutManager(this);
        //设置RecyclerView管理器
        rv.setLayoutManager(mManager);
        //城市布局
        hotRv.setLayoutManager(new GridLayoutManager(this, 3));

        mSourceDatas = new ArrayList<>();
        mHeaderDatas = new ArrayList<>();

        //绑定数据
        mAdapter = new MeituanAdapter(this, R.layout.meituan_item_select_city, mBodyDatas);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                // Positions line up with mBodyDatas because the adapter was given that same sorted
                // list.
                LocatingCityTv.setText(mBodyDatas.get(position).getCity());
                // Posts the label text just set, so subscribers get the chosen city name before
                // the screen closes.
                EventBus.getDefault().post(new CityBean(LocatingCityTv.getText().toString()));
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });
        // Header height and font size are converted to pixels from display metrics; at a density
        // of 2.0, 35 dp becomes 70 px.
        rv.addItemDecoration(mDecoration = new SuspensionDecoration(this, mSourceDatas)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xffefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .setColorTitleFont(Color.parseColor("#A0A0A0")));
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The pressed letter is shown in tvSideBarHint, and the layout manager lets a letter touch
        // scroll the main list.
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager

        ThreadPool pool = new ThreadPool();
        // The form sends act=addressls; the reply carries a data array of address groups and a
        // hotadd array of hot entries.
        FormBody body = new FormBody.Builder()
                .add("act", "addressls")
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {


                try {
                    // This runs on a pool thread. On IOException the failure is logged and shown
                    // to the user, and both lists stay empty.
                    final String jsonString = Okhttputils.getInstance().Post("http://app.example/api/index.php", body);
                    String data = JSONObject.parseObject(jsonString).getString("data");
                    List<LocationBean.DataBean> listad = new ArrayList<>();
                    listad = JSONArray.parseArray(data, LocationBean.DataBean.class);
                    // Message 1 is queued from the pool thread; the handler processes it on the
                    // main thread before the hot-list runnable posted next.
                    Message message = new Message();
                    message.what = 1;
                    message.obj = listad;
                    mhandler.sendMessage(message);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The captured response is parsed again here on the main thread, and
                            // message 2 follows the same handler path.
                            String hotadd = JSONObject.parseObject(jsonString).getString("hotadd");
                            List<LocationBean.HotaddBean>listhot = new ArrayList<>();
                            listhot = JSONArray.parseArray(hotadd, LocationBean.HotaddBean.class);
                            Message message = new Message();
                            message.what = 2;
                            message.obj = listhot;
                            mhandler.sendMessage(message);

                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppToast.makeShortToast(LocatingAvtivity.this, "网络连接失败");
                        }
                    });
                }

            }
        });

    }




    /**
     * Created in a field initializer, so it is bound to the main looper that constructs the
     * activity; every case touches views. Case 1 carries address groups, case 2 hot entries and
     * case 3 the located name.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    listad = (List<LocationBean.DataBean>) msg.obj;
                    initData(listad);
                    break;
                case 2:
                    lisHot = (List<LocationBean.HotaddBean>) msg.obj;
                    // A new adapter is built for each message 2, replacing the grid's previous
                    // one.
                    hotAdapter = new LocatingAdapter(LocatingAvtivity.this,R.layout.meituan_item_header_item,lisHot);
                    hotRv.setAdapter(hotAdapter);
                    hotAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                            LocatingCityTv.setText(lisHot.get(position).getName());
                            String city = lisHot.get(position).getName();
                            EventBus.getDefault().post(new CityBean(city));
                            finish();
                        }

                        @Override
                        public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                            return false;
                        }
                    });
                    break;
                case 3:
                    //停止定位
                    mLocationClient.stop();
                    final String cityBd = (String) msg.obj;
                    LocatingCityTv.setText(cityBd);
                    // Replaces any earlier label click listener, and the name captured now is what
                    // gets posted.
                    LocatingCityTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new CityBean(cityBd));
                            finish();
                        }
                    });
                    break;
            }
        }
    };


    /**
     * Runs its work one second after message 1, posted on the decor view so it executes on the
     * main thread. Each group contributes one row per entry in its addls list; for example, groups
     * with 3 and 2 entries give 5 rows, which are then sorted and bound.
     */
    private void initData(List<LocationBean.DataBean> listad) {
        getWindow().getDecorView().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {

                        mBodyDatas = new ArrayList<>();
                        for (int i = 0; i < listad.size(); i++) {
                            List<LocationBean.DataBean.AddlsBean> listAdd = listad.get(i).getAddls();
                            for (int j = 0; j < listAdd.size(); j++) {
                                MeiTuanBean cityBean = new MeiTuanBean();
                                cityBean.setCity(listad.get(i).getAddls().get(j).getName());
                                cityBean.setCityid(listad.get(i).getAddls().get(j).getId());
                                mBodyDatas.add(cityBean);
                            }

                        }

                        //先排序
                        indexBar.getDataHelper().sortSourceDatas(mBodyDatas);
                        //绑定数据
                        mAdapter.setDatas(mBodyDatas);
                        // The rows are added only after sorting, so the index bar and headers use
                        // the same order as the adapter positions.
                        mSourceDatas.addAll(mBodyDatas);
                        //刷新数据
                        indexBar.setmSourceDatas(mSourceDatas)//设置数据
                                .invalidate();
                        // The decoration draws its suspended letter headers from this data.
                        mDecoration.setmDatas(mSourceDatas);
                    }
                },1000
        );


    }

    @OnClick({R.id.Address_back, R.id.To_repositionIv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Address_back:
                finish();
                break;
            case R.id.To_repositionIv:
                // The located city is shown on the label, and tapping the label posts it.
                initLocation();
                break;
        }
    }



    private void initLocation() {
        // Unregisters and stops any earlier client first, so repeated taps leave no previous
        // client delivering to the shared listener.
        stopLocation();
        mLocationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        // Requests address fields such as the province, which the listener reads.
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    private void stopLocation() {
        // Null until initLocation first runs, so stopping before any relocate tap does nothing.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
    }

    /**
     * 实现定位的回调函数
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // The label receives the province text from the result; an empty value leads to the
            // failure toast instead.
            final String city = bdLocation.getProvince();
            //如果定位获取到的城市不为空，则不再进行定位；
            if (StringIsEmpty.isNotEmpty(city)) {
                // Message 3 routes the stop and the label update through mhandler.
                Message message = new Message();
                message.obj = city;
                message.what = 3;
                mhandler.sendMessage(message);

            }else {
                AppToast.makeShortToast(LocatingAvtivity.this,"定位失败");
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    @Override
    public void onGranted() {
        //“已获取权限”
        mLocationClient.start();
    }

    @Override
    public void onDenied(List<String> deniedPermission) {
        // On denial only a toast is shown, and no location is started.
        Toast.makeText(this, "权限被禁用，请到设置里打开", Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the listener and stops the client before the activity is torn down.
        stopLocation();
        super.onDestroy();
        ButterKnife.inject(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, including after finish from a selection, so subscribers also receive
        // the label's city when the user leaves with back.
        EventBus.getDefault().post(new CityBean(LocatingCityTv.getText().toString()));
    }

    @Override
    protected void onRestart() {
        super.onRestart();


    }
}
