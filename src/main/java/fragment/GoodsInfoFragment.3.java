package fragment;

import Keys.NetRequestUrl;

import adapter.Interface.OnItemClickListener;
import adapter.Interface.OnItemClickListenerMore;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import beanUtils.MoreGuigeBean;
import beanUtils.OneAttrBuiteBean;
import beanUtils.ShopCar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.iwgang.countdownview.CountdownView;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.facebook.drawee.backends.pipeline.Fresco;

import dalmeVia.ThirdProduDetailActivity;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import elleVik.makeSureOrderActivity.MakeOrderActivity;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

import utils.AppToast;
import utils.Okhttputils;

import view.SlideDetailsLayout;

public class GoodsInfoFragment extends Fragment implements SlideDetailsLayout.OnSlideDetailsListener, OnItemClickListener<OneAttrBuiteBean.DataBean.A0Bean>, OnItemClickListenerMore<MoreGuigeBean.DataBean.A4Bean> {
    /**
     * Set in onCreateView, so it is null until a view has been created.
     */
    public static GoodsInfoFragment intance = null;
    /** 移动点击之后判断 */
    private boolean processFlag = true;
    /**
     * Runs on its own thread: it waits one second, then lets the buy button through again, so
     * repeated taps within that second are dropped.
     */
    private class TimeThread extends Thread {
        @Override
        public void run() {

            try {
                sleep(1000);
                processFlag = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Fetches server time off the main thread and hands it to the handler as a Long with what 64.
     */
    private void TimeTrue() {
        //获取系统时间
        FormBody formBody = new FormBody.Builder()
                .add("act", "systime")
                .build();
        // The network call runs on the pool, because Android rejects network access on the main
        // thread.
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
     * This picks one of three states from the server times and does nothing until all three are
     * set. State one: before start (l > 0). State two: running (l < 0 and ll > 0). State three:
     * ended (systime at or past endtime). When starttime equals systime exactly, neither of the
     * first two branches matches.
     */
    private void TimePanduan() {
        if (starttime != null && systime != null && endtime != null) {
            Long l = Long.parseLong(String.valueOf(starttime)) - Long.parseLong(String.valueOf(systime));
            Long ll = Long.parseLong(String.valueOf(endtime)) - Long.parseLong(String.valueOf(systime));
            // A new format is made per call, and the end listener below reuses this same instance.
            DateFormat dfTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if (l > 0) {
                //如果活动未开始

                try {
                    Date d1 = dfTime.parse(getStrTime(String.valueOf(systime)));
                    Date d2 = dfTime.parse(getStrTime(String.valueOf(starttime)));
                    // The gap is taken between the two times formatted and re-parsed at seconds
                    // precision, in milliseconds. For example, 09:58:30 to 10:00:00 gives 90000.
                    long diff = d2.getTime() - d1.getTime();
                    textTime.setText("距开始:");
                    if (!"".equals(diff)) {
                        cvCountdownViewTest.setVisibility(View.VISIBLE);
                        cvCountdownViewTest.start(diff);
                    }
                    NoTimeStart();
                    // When the start countdown ends, the view switches to counting down to the
                    // end. The length is end minus start, not end minus now, so it counts on this
                    // listener firing at the start time.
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
                                // Zero stock shows the sold-out image instead of the buy image.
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
                                            // All three purchase paths need gtid equal to "153";
                                            // any other gtid makes a tap do nothing but reset the
                                            // flag. isAttr "2" opens the single-attribute popup,
                                            // "1" opens the multi-spec popup, and "0" buys
                                            // directly.
                                            if ("2".equals(isAttr) && "153".equals(gtid)) {
                                                iNitpopuAttrPopuNow();
                                                window.showAtLocation(view, Gravity.BOTTOM, 100, 0);
                                            }

                                            if ("1".equals(isAttr) && "153".equals(gtid)) {
                                                iNitpopuMoreAttrPopuNow();
                                                window.showAtLocation(view, Gravity.BOTTOM, 100, 0);
                                            }
                                            if ("0".equals(isAttr) && "153".equals(gtid)) {
                                                // When activitynumOne is zero, the count is forced
                                                // to 0 and the purchase is refused.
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
                                            // The gate reopens one second later whichever branch
                                            // ran.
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
                    // This is the same tap handler as the one attached when a not-yet-started
                    // countdown reaches the start.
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

                    // When the end countdown finishes, the view falls back to the not-started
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
     * Each of these three methods leaves exactly one of the buy, sold-out and not-started images
     * visible.
     */
    private void NoTimeStartStock() {
        nowDownOrder.setVisibility(View.VISIBLE);
        nowDownOrderNoTime.setVisibility(View.GONE);
        nowDownOrderNo.setVisibility(View.GONE);
    }

    private void NoTimeStartNoStock() {
        nowDownOrderNo.setVisibility(View.VISIBLE);
        nowDownOrder.setVisibility(View.GONE);
        nowDownOrderNoTime.setVisibility(View.GONE);
    }

    private void NoTimeStart() {
        nowDownOrderNo.setVisibility(View.GONE);
        nowDownOrder.setVisibility(View.GONE);
        nowDownOrderNoTime.setVisibility(View.VISIBLE);
    }

    /**
     * 立即购买：先加入购物车，成功后确认订单
     */
    private void toNext() {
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
                        // This queues a second pool task, so cart add and confirmation are two
                        // separate requests.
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
                    // Status "0" with a non-zero total sends 47, and status "1" with a non-zero
                    // total opens order confirmation and sends 70. Status "0" with total "0" sends
                    // 62, and status "1" with total "0" sends nothing.
                    if ("0".compareTo(msg) == 0 && !"0".equals(zongpriceStr)) {
                        handler.sendEmptyMessage(47);
                    } else if ("1".compareTo(msg) == 0 && !"0".equals(zongpriceStr)) {
                        //提交订单去吧
                        Intent intent = new Intent(getActivity(), MakeOrderActivity.class);
                        // The whole confirmation response is passed on untouched for the order
                        // screen to read.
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


    @InjectView(R.id.now_downOrder)
    ImageView nowDownOrder;
    @InjectView(R.id.now_downOrderNo)
    ImageView nowDownOrderNo;
    @InjectView(R.id.cv_countdownViewTest)
    CountdownView cvCountdownViewTest;
    @InjectView(R.id.text_timeTT)
    TextView textTime;
    @InjectView(R.id.now_qgTimeNoStart)
    ImageView nowDownOrderNoTime;
    @InjectView(R.id.rele_starback)
    LinearLayout releStarback;
    @InjectView(R.id.et_Count)
    EditText etCount;
    int stock;//库存
    private String gooidG;
    private String useidT;
    ThreadPool pool;
    public ThirdProduDetailActivity activity;
    Long starttime;
    Long systime;
    Long endtime;
    Timer timer;
    private String isAttr;


    private FormBody form;
    String gtid;
    public int activitynumOne;//活动秒杀数
    public int least_num;

    @InjectView(R.id.add_shop)
    ImageView addShop;
    //商品属性一列表
    public HashMap<String, ShopCar> choiceColorMap = new HashMap<>();
    private HashMap<String, ShopCar> shopCount = new HashMap<>();
    private HashMap<String, ShopCar> choiceMap = new HashMap<>();
    private List<MoreGuigeBean.DataBean.A3Bean> listmorefour = new ArrayList<>();
    PopupWindow window;
    public Handler handler;
    private TimerTask task;

    /**
     * Only the first element is inspected, so every element must be the type of the first; an
     * empty list does nothing. Method suffixes run one above the bean names, so A4Bean goes to
     * addNumA5.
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
     * Items whose good_attid has no entry in choiceColorMap keep their current num.
     */
    private void addNumA0(List<OneAttrBuiteBean.DataBean.A0Bean> list) {
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            OneAttrBuiteBean.DataBean.A0Bean localA0Bean = (OneAttrBuiteBean.DataBean.A0Bean) iterator.next();
            // 判断一下商品id是就否存在
            if (choiceColorMap.containsKey(localA0Bean.getGood_attid())) {
                localA0Bean.setNum(choiceColorMap.get(localA0Bean.getGood_attid()).getColorNum());
            }
        }
    }
    //多规格----------辅助方法
    private void addNumA5(List<MoreGuigeBean.DataBean.A4Bean> listmorefour) {
        for (MoreGuigeBean.DataBean.A4Bean mBean : listmorefour) {
            if (choiceMap.containsKey(mBean.getGood_attid())) {
                mBean.setNum(choiceMap.get(mBean.getGood_attid()).getCount());
            }
        }
    }

    private void addNumA4(List<MoreGuigeBean.DataBean.A3Bean> listmorefour) {
        for (MoreGuigeBean.DataBean.A3Bean mBean : listmorefour) {
            if (choiceMap.containsKey(mBean.getGood_attid())) {
                mBean.setNum(choiceMap.get(mBean.getGood_attid()).getCount());
            }
        }
    }

    private void addNumA3(List<MoreGuigeBean.DataBean.A2Bean> listmorefour) {
        for (MoreGuigeBean.DataBean.A2Bean mBean : listmorefour) {
            if (choiceMap.containsKey(mBean.getGood_attid())) {
                mBean.setNum(choiceMap.get(mBean.getGood_attid()).getCount());
            }
        }
    }
    private void addNumA2(List<MoreGuigeBean.DataBean.A1Bean> listmorefour) {
        for (MoreGuigeBean.DataBean.A1Bean mBean : listmorefour) {
            if (choiceMap.containsKey(mBean.getGood_attid())) {
                mBean.setNum(choiceMap.get(mBean.getGood_attid()).getCount());
            }
        }
    }
    /**
     * Unlike the others, this one is keyed by getAttrid and reads the colour total, not a spec
     * count.
     */
    private void addNumA1(List<MoreGuigeBean.DataBean.A0Bean> list)
    {
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
        MoreGuigeBean.DataBean.A0Bean localA0Bean = (MoreGuigeBean.DataBean.A0Bean) iterator.next();
        // 判断一下商品id是就否存在
        if (choiceColorMap.containsKey(localA0Bean.getAttrid())) {
            localA0Bean.setNum(choiceColorMap.get(localA0Bean.getAttrid()).getColorNum());
        }
    }}
    /**
     * Each pending ShopCar in shopCount replaces any choiceMap entry with the same goodAttrid.
     * Counts are not added together, so the last pick for a spec wins.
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
        // Every colour total is reset to zero, then rebuilt below from the spec counts in
        // choiceMap.
        for (String colorkey : choiceColorMap.keySet()) {
            ShopCar colorCar = choiceColorMap.get(colorkey);
            colorCar.setColorNum(0);
        }
        // The colour total is summed per colorAttid, and the map entry ends up pointing at the
        // last car seen for that colour. If the colour already had an entry, two specs of it with
        // counts 2 and 3 leave colorNum 5 on the last one. HashMap order decides which car that
        // is.
        for (String newqkey : choiceMap.keySet()) {
            ShopCar newkey = choiceMap.get(newqkey);
            if (choiceColorMap.containsKey(newkey.getColorAttid())) {
                int i = newkey.getCount();
                newkey.setColorNum(choiceColorMap.get(newkey.getColorAttid()).getColorNum() + i);
                choiceColorMap.remove(newkey.getColorAttid());
            }
            choiceColorMap.put(newkey.getColorAttid(), newkey);
        }
        // shopCount is emptied so the next merge only sees picks made after this one.
        shopCount.clear();
        // Only the multi-spec mode ("1") rebuilds the four attribute lists from the merged maps.
        if ("1".equals(isAttr)) {
            initEvent();
            initEvent2();
            initEvent3();
            initEvent4();
        }

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a ThirdProduDetailActivity, or this cast throws ClassCastException.
        activity = (ThirdProduDetailActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_info, null);
        ButterKnife.inject(this, view);
        // The static reference always points at the fragment whose view was created last.
        intance = this;
        pool = new ThreadPool();
        if (getActivity() != null) {
            gooidG = getActivity().getIntent().getStringExtra("good_id");
        }
        // useidT is the empty string when no user id was saved.
        useidT = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("useid", "");
        form = new FormBody.Builder()
                .add("good_id", gooidG).add("user_id", useidT).build();
        EventBus.getDefault().register(this);
        Fresco.initialize(getActivity());
        timer = new Timer();
        timer.schedule(task, 0, 1000);
        HxInfo();
        releStarback.setBackgroundColor(Color.WHITE);
        return view;
    }

}
