/*
 * Shows a list of timed-sale products for the category and issue number passed in the launch
 * intent, fetching eight items per page over HTTP on a thread pool and handing results to the
 * main-thread handler as messages. A daemon Timer fires every second, and each tick asks the
 * server for its current time. When exactly one product is listed, the handler compares that time
 * with the product's start and end times to pick a countdown and which of the three state images
 * (nowQg, nowQgNo, nowQgTimeNoStart) to show. Later pages arrive through the load-more footer and
 * are appended to the same list, and the timer is cancelled in onDestroy.
 */
package dalmeVia;

import Keys.NetRequestUrl;

import adapter.miaoKillAdapter.MiaoKillAdapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import beanUtils.MiaoKillBean;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.BaseApplication;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import noneAddress.ThirdPShippingAddressActivity;

import okhttp3.FormBody;

import utils.Okhttputils;

public class MiaoKillZoneActivity extends BaseCommActivity {
    /**
     * 秒杀专区
     */
    @InjectView(R.id.back)
    LinearLayout back;
    @InjectView(R.id.image)
    ImageView image;
    @InjectView(R.id.text_fanyueContent)
    TextView textFanyueContent;
    @InjectView(R.id.ll_fanyue)
    LinearLayout llFanyue;
    @InjectView(R.id.third_proName)
    TextView thirdProName;
    @InjectView(R.id.dic_price)
    TextView dicPrice;
    @InjectView(R.id.sale_price)
    TextView salePrice;
    @InjectView(R.id.text_time)
    TextView textTime;
    @InjectView(R.id.now_qg)
    ImageView nowQg;
    @InjectView(R.id.cv_countdownViewTest)
    CountdownView cvCountdownViewTest;
    @InjectView(R.id.type_single)
    LinearLayout typeSingle;
    @InjectView(R.id.go_product)
    LinearLayout goProduct;
    @InjectView(R.id.recyclerView)
    GridView recyclerViewMiaoKill;
    @InjectView(R.id.now_qgNo)
    ImageView nowQgNo;
    @InjectView(R.id.now_qgTimeNoStart)
    ImageView nowQgTimeNoStart;
    @InjectView(R.id.downtime_over)
    ImageView downtimeOver;
    @InjectView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Created only when the first page holds more than one product; it stays null for a single
     * product, so appends from later pages then skip notifyDataSetChanged.
     */
    MiaoKillAdapter adapter;
    /**
     * Runs TimeTrue's server-time requests; initData builds its own ThreadPool for each call
     * instead.
     */
    final ThreadPool pool = new ThreadPool();
    /**
     * User id read from the "user" preferences in inItView and sent with every product-list
     * request; an empty string when no id is stored.
     */
    private String useidT;
    Intent intent;
    /**
     * False from a nowQg tap until a TimeThread sets it back one second later, so taps in between
     * are ignored.
     */
    private boolean processFlag = true;
    /**
     * Page to request next; it starts at 1, is raised by each load-more pull and is put back to 1
     * in onRestart. pagecount is the total reported by the server in message 0.
     */
    int page = 1;
    int pagecount;

    /**
     * Set to the current instance in inItView, so it holds the most recently created screen.
     */
    public static MiaoKillZoneActivity intance = null;


    /**
     * Both times are in seconds, like the server time in message 64: getStrTime multiplies by 1000
     * before building a Date, and they are subtracted from the server time directly.
     */
    long starttime; //活动开始时间
    long endtime; //活动结束时间
    /**
     * Read from the single product; zero or less, or above zero, chooses between the two nearly
     * identical branches of message 64, which differ mainly in what a nowQg tap does before the
     * start.
     */
    int order_count;
    /**
     * Zero selects TimeStartNoStock instead of TimeStartStock once the sale is running.
     */
    int stock;  //库存
    /**
     * Good id of the single product, passed to the detail screen and to the shipping-address
     * screen.
     */
    String gooidG;
    /**
     * Replaced by the first page's list and extended by later pages; item clicks in the grid read
     * from it by position.
     */
    List<MiaoKillBean.DataBean> listMiaoKill = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.miaokill_layout;
    }

    @Override
    public void inItView() {
        // Binding first lets the lines below and the handler use the view fields.
        ButterKnife.inject(this);
        intance=this;
        SharedPreferences preferencesT = getSharedPreferences("user", Context.MODE_PRIVATE);
        useidT = preferencesT.getString("useid", "");
        intent = getIntent();
        // true makes the Timer's thread a daemon, which does not keep the process alive on its
        // own.
        mTimer = new Timer(true);
        // Polling starts with a zero delay, before the first product request is submitted.
        StartLockWindowTimer();
        initData();
        smartRefreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));

        // Each pull waits one second, then raises page before comparing: with pagecount 3 and page
        // 3, page becomes 4, 4 > 3, so the footer shows no more data and no request is sent; page
        // stays raised in that case.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = page + 1;
                        if (page > pagecount) {
                            refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件

                        } else {
                            initData();
                            // Called as soon as the request is submitted; the new items are
                            // appended later, when message 1 arrives.
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 1000);
            }

        });
    }
    /**
     * 每秒请求一次服务器时间
     */
    private Timer mTimer;
    private MyTimerTask mTimerTask;

    /**
     * Cancels any previous task before scheduling a new one, so repeated calls do not leave two
     * tasks sending ticks; it does nothing when mTimer is null.
     */
    private void StartLockWindowTimer() {
        if (null != mTimer) {
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }
            mTimerTask = new MyTimerTask();
            mTimer.schedule(mTimerTask, 0, 1000);
        }
    }

    /**
     * Android calls this when the stopped screen returns to the foreground, for example after the
     * detail screen opened from here is closed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Requests the list again from page 1, which replaces the product list, and lets pulls
        // load the later pages again.
        page = 1;
        smartRefreshLayout.setNoMoreData(false);
        initData();
    }

    /**
     * Turns a count of seconds since the epoch, given as a decimal string, into a date-time string
     * in the device's default time zone; a string that is not a number makes Long.valueOf throw
     * NumberFormatException.
     */
    public static String getStrTime(String cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        // 例如：cc_time=1291778220
        long lcc_time = Long.valueOf(cc_time);
        // Date takes milliseconds, so 1291778220 seconds becomes 1291778220000 milliseconds here.
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }

    /**
     * Posts the form for the current page to the product-list URL on a new ThreadPool. The
     * response yields two messages, 0 carrying pagecount and then 1 carrying the parsed items, and
     * the handler decides from page whether to replace the list or append to it. qishu defaults to
     * 0 when the intent has no such extra.
     */
    private void initData() {
        String catid = intent.getStringExtra("catid"); //分类id
        int qishu = intent.getIntExtra("qishu", 0); //期数
        // Captured so the failure path can tell whether page has moved on since this request was
        // made.
        final int requestedPage = page;
        // tpagesize fixes the page size at eight items; page is sent as text.
        FormBody body = new FormBody.Builder()
                .add("cat_id", catid)
                .add("user_id", useidT)
                .add("tpagesize", "8")
                .add("page", page + "")
                .add("qishu", String.valueOf(qishu))
                .build();
        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocking call on the pool thread. On IOException the error is logged and no
                    // message is sent, so the screen keeps what it had; a failed later page is
                    // stepped back so the next pull asks for it again.
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.Productlist, body);
                    //得到总页数
                    JSONObject objectjsp = JSONObject.parseObject(jsonString);
                    // Message 0 is queued from the pool thread before runOnUiThread posts the
                    // parsing step, and the main looper handles them in order, so pagecount is
                    // already stored when message 1 is handled.
                    int pagecount = objectjsp.getInteger("pagecount");
                    Message message = new Message();
                    message.what = 0;
                    message.arg1 = pagecount;
                    handler.sendMessage(message);

                    // The JSON is parsed again on the main thread to pull out the data array as
                    // MiaoKillBean.DataBean items.
                    MiaoKillZoneActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject obj = JSONObject.parseObject(jsonString);
                            String data = obj.getString("data");
                            List<MiaoKillBean.DataBean> list = new ArrayList<>();
                            list = JSONArray.parseArray(data, MiaoKillBean.DataBean.class);
                            // Although this already runs on the main thread, the list goes through
                            // the handler as message 1, so it is handled after anything already
                            // queued, including message 0.
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = list;
                            handler.sendMessage(message);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    MiaoKillZoneActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // page > 1 keeps the first page from dropping to 0; page ==
                            // requestedPage skips the step back when another pull or onRestart has
                            // already changed page.
                            if (page == requestedPage && page > 1) {
                                page = page - 1;
                            }
                        }
                    });
                }
            }
        });
    }
    /**
     * Created on the main thread as a field of the activity, so every message runs there. It
     * dispatches on what: 0 stores pagecount, 1 shows a page of products, 3 and 47 give sold-out
     * and missing-address feedback, 63 is the timer tick and 64 carries the server time.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                        // Only the first page decides the layout: no items shows downtimeOver,
                        // more than one fills the grid, exactly one fills the single-product
                        // panel; later pages are only appended.
                        if (page == 1) {
                            listMiaoKill = (List<MiaoKillBean.DataBean>) msg.obj;
                            // For an empty first page only downtimeOver is made visible; the grid
                            // and the single panel keep whatever visibility they had.
                            if (listMiaoKill.size()==0){
                                downtimeOver.setVisibility(View.VISIBLE);
                            }else if (listMiaoKill.size()>1){
                                downtimeOver.setVisibility(View.GONE);
                                recyclerViewMiaoKill.setVisibility(View.VISIBLE);
                                typeSingle.setVisibility(View.GONE);
                                //秒杀多个商品的时候
                                adapter = new MiaoKillAdapter(listMiaoKill,MiaoKillZoneActivity.this);
                                recyclerViewMiaoKill.setAdapter(adapter);
                                recyclerViewMiaoKill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        // The detail screen gets the tapped item's good id and the
                                        // fixed category "153".
                                        Intent inten = new Intent(MiaoKillZoneActivity.this,ThirdProduDetailActivity.class);
                                        inten.putExtra("good_id",listMiaoKill.get(i).getGood_id());
                                        inten.putExtra("catid","153");
                                        startActivity(inten);
                                    }
                                });
                            }else if (listMiaoKill.size()==1){
                                downtimeOver.setVisibility(View.GONE);
                                typeSingle.setVisibility(View.VISIBLE);
                                // The loop runs once, since this branch needs exactly one item.
                                for (int i=0;i<listMiaoKill.size();i++){
                                    Glide.with(MiaoKillZoneActivity.this).load(listMiaoKill.get(i).getCover_img()).centerCrop().into(image);
                                    thirdProName.setText(listMiaoKill.get(i).getName());
                                    dicPrice.setText("¥:"+listMiaoKill.get(i).getPrice());
                                    salePrice.setText("¥:"+listMiaoKill.get(i).getMarket_price());
                                    salePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线
                                    // gooidG and stock are kept in fields because the click
                                    // listeners and the message-64 countdown code read them later.
                                    gooidG = listMiaoKill.get(i).getGood_id();
                                    stock   = listMiaoKill.get(i).getStock();
                                    goProduct.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            //点击进入商品详情
                                            Intent inten = new Intent(MiaoKillZoneActivity.this,ThirdProduDetailActivity.class);
                                            inten.putExtra("good_id",gooidG);
                                            inten.putExtra("catid","153");
                                            startActivity(inten);
                                        }
                                    });
                                    image.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            //点击进入商品详情
                                            Intent inten = new Intent(MiaoKillZoneActivity.this,ThirdProduDetailActivity.class);
                                            inten.putExtra("good_id",gooidG);
                                            inten.putExtra("catid","153");
                                            startActivity(inten);
                                        }
                                    });
                                    // These times and order_count are what message 64 compares
                                    // with the server time on every tick.
                                    starttime = listMiaoKill.get(i).getActivity_starttime();//活动开始时间
                                    endtime = listMiaoKill.get(i).getActivity_endtime(); //活动结束时间
                                    order_count = listMiaoKill.get(i).getOrder_count(); //购买人数
                                    int fanyue = listMiaoKill.get(i).getFanyue(); //返约金
                                    // A fanyue of 0 hides its whole row; any other value is shown
                                    // as plain text.
                                    if (fanyue == 0) {
                                        llFanyue.setVisibility(View.GONE);
                                    } else {
                                        textFanyueContent.setText(fanyue + "");
                                    }
                                }
                            }
                        } else {
                            // Pages after the first are appended without touching visibility;
                            // adapter is null when the first page had one item or none, so nothing
                            // is redrawn then.
                            listMiaoKill.addAll((List<MiaoKillBean.DataBean>) msg.obj);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    break;
                case 0:
                    pagecount = msg.arg1;
                    break;
                // Switches from the nowQg image to nowQgNo and shows a sold-out toast.
                case 3:
                    Toast.makeText(MiaoKillZoneActivity.this, "商品已被抢完,下次早点来哟", Toast.LENGTH_SHORT).show();
                    nowQgNo.setVisibility(View.VISIBLE);
                    nowQg.setVisibility(View.GONE);
                    break;

                // Asks the user to fill in a shipping address first; the positive button opens
                // ThirdPShippingAddressActivity with the current good id, the negative one only
                // closes the dialog.
                case 47:
                    AlertDialog.Builder dialog = new AlertDialog.Builder(MiaoKillZoneActivity.this);
                    dialog.setMessage("请先去填写收货地址");
                    dialog.setTitle("提示");
                    dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(MiaoKillZoneActivity.this, ThirdPShippingAddressActivity.class);
                            intent.putExtra("good_id",gooidG);
                            startActivity(intent);
                        }
                    });
                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.create().show();
                    break;
                // Sent by MyTimerTask each second; the tick only starts a server-time request,
                // whose answer returns as message 64.
                case 63:
                    TimeTrue();
                    break;
                case 64:
                    // The server time is stored in the static BaseApplication.systimeMiao and
                    // drives the countdown below; the panel is left alone unless the list holds
                    // exactly one product.
                    long systime = (long) msg.obj;
                    BaseApplication.systimeMiao = systime;
                    if (listMiaoKill!=null&&listMiaoKill.size()==1){
                        gooidG = listMiaoKill.get(0).getGood_id();
                        typeSingle.setVisibility(View.VISIBLE);
                        recyclerViewMiaoKill.setVisibility(View.GONE);

                        if (!"".equals(starttime) && !"".equals(endtime)) {
                            if (order_count <= 0) {
                                // l and ll are the seconds left until the start and until the end.
                                // Worked case: systime 1000, starttime 1060 and endtime 1660 give
                                // l 60 and ll 660, so the countdown-to-start branch runs.
                                Long l = Long.parseLong(String.valueOf(starttime)) - Long.parseLong(String.valueOf(systime));
                                Long ll = Long.parseLong(String.valueOf(endtime)) - Long.parseLong(String.valueOf(systime));

                                final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                // Before the start, the countdown runs to the start time and
                                // nowQgTimeNoStart is shown. Because a new message 64 comes every
                                // second, this whole block, including start(diff) and the
                                // listener, runs again on each tick with fresh server time while
                                // the conditions hold.
                                if (l > 0) {
                                    cvCountdownViewTest.setVisibility(View.VISIBLE);
                                    Date d1 = null;
                                    try {
                                        d1 = df.parse(getStrTime(String.valueOf(systime)));
                                        // Each timestamp goes through getStrTime and back through
                                        // df.parse, giving milliseconds whole to the second; with
                                        // the numbers above, diff is 60 * 1000 = 60000.
                                        long diff = df.parse(getStrTime(String.valueOf(starttime))).getTime() - d1.getTime();//这样得到的差值是毫秒级别
                                        textTime.setText("距开始: ");
                                        cvCountdownViewTest.start(diff);
                                        NoTimeStart();
                                        // When the countdown to the start reaches zero, it
                                        // restarts with the full sale length, endtime minus
                                        // starttime (600 * 1000 = 600000 ms in the example), picks
                                        // the state image by stock and lets nowQg open the detail
                                        // screen.
                                        cvCountdownViewTest.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                            @Override
                                            public void onEnd(CountdownView countdownView) {

                                                Date d1 = null;
                                                try {
                                                    d1 = df.parse(getStrTime(String.valueOf(starttime)));
                                                    Date d2 = df.parse(getStrTime(String.valueOf(endtime)));
                                                    long diff = d2.getTime() - d1.getTime();//这样得到的差值是毫秒级别
                                                    textTime.setText("距结束: ");
                                                    cvCountdownViewTest.start(diff);
                                                    if (stock == 0) {
                                                        TimeStartNoStock();
                                                    } else {
                                                        TimeStartStock();
                                                    }
                                                    nowQg.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            // processFlag lets one tap through; setProcessFlag
                                                            // clears it before toNext, and TimeThread sets it
                                                            // again one second later.
                                                            if (processFlag) {
                                                                setProcessFlag();
                                                                toNext();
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
                                    // During the sale, the countdown runs to the end time and the
                                    // state image follows stock. If systime equals starttime
                                    // exactly, l is 0, neither of the first two branches runs, and
                                    // the else below changes nothing unless the end has passed;
                                    // the next tick moves on.
                                    cvCountdownViewTest.setVisibility(View.VISIBLE);

                                    Date d1 = null;
                                    try {
                                        d1 = df.parse(getStrTime(String.valueOf(systime)));
                                        long diff = df.parse(getStrTime(String.valueOf(endtime))).getTime() - d1.getTime();//这样得到的差值是毫秒级别
                                        textTime.setText("距结束: ");
                                        cvCountdownViewTest.start(diff);
                                        if (stock == 0) {
                                            TimeStartNoStock();
                                        } else {
                                            TimeStartStock();
                                        }
                                        nowQg.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (processFlag) {
                                                    setProcessFlag();
                                                    toNext();
                                                    new TimeThread().start();
                                                }
                                            }
                                        });
                                        // When the countdown to the end reaches zero, the text
                                        // changes, the countdown hides and nowQgTimeNoStart is
                                        // shown.
                                        cvCountdownViewTest.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                            @Override
                                            public void onEnd(CountdownView countdownView) {
                                                textTime.setText("活动未开启 ");
                                                cvCountdownViewTest.setVisibility(View.GONE);
                                                NoTimeStart();
                                            }
                                        });

                                    } catch (Exception e) {
                                    }
                                } else {
                                    // After the end, this sets the same text and images as when
                                    // the in-sale countdown finishes; the check keeps it from
                                    // running while l is 0 before the end.
                                    if (systime - endtime >= 0) {
                                        textTime.setText("活动未开启 ");
                                        cvCountdownViewTest.setVisibility(View.GONE);
                                        NoTimeStart();
                                    }
                                }

                            } else if (order_count > 0) {
                                // This branch runs when order_count is above zero and repeats the
                                // steps of the branch above, except that before the start a tap on
                                // nowQg only shows a not-started toast, and the ended text has no
                                // trailing space.
                                Long l = Long.parseLong(String.valueOf(starttime)) - Long.parseLong(String.valueOf(systime));
                                Long ll = Long.parseLong(String.valueOf(endtime)) - Long.parseLong(String.valueOf(systime));

                                final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                if (l > 0) {//活动开始时间与当前时间比较
                                    cvCountdownViewTest.setVisibility(View.VISIBLE);
                                    Date d1 = null;
                                    try {
                                        d1 = df.parse(getStrTime(String.valueOf(systime)));
                                        long diff = df.parse(getStrTime(String.valueOf(starttime))).getTime() - d1.getTime();//这样得到的差值是毫秒级别
                                        textTime.setText("距开始: ");
                                        cvCountdownViewTest.start(diff);
                                        NoTimeStart();
                                        nowQg.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Toast.makeText(MiaoKillZoneActivity.this, "活动未开始", Toast.LENGTH_SHORT).show();

                                            }
                                        });
                                        // Once the start is reached, the toast listener is
                                        // replaced by the same tap handling as in the branch
                                        // above.
                                        cvCountdownViewTest.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                            @Override
                                            public void onEnd(CountdownView countdownView) {
                                                Date d1 = null;
                                                try {
                                                    d1 = df.parse(getStrTime(String.valueOf(starttime)));
                                                    Date d2 = df.parse(getStrTime(String.valueOf(endtime)));
                                                    long diff = d2.getTime() - d1.getTime();//这样得到的差值是毫秒级别
                                                    textTime.setText("距结束: ");
                                                    cvCountdownViewTest.start(diff);
                                                    if (stock == 0) {
                                                        TimeStartNoStock();
                                                    } else {
                                                        TimeStartStock();
                                                    }
                                                    nowQg.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            if (processFlag) {
                                                                setProcessFlag();
                                                                toNext();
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
                                    cvCountdownViewTest.setVisibility(View.VISIBLE);

                                    Date d1 = null;
                                    try {
                                        d1 = df.parse(getStrTime(String.valueOf(systime)));
                                        long diff = df.parse(getStrTime(String.valueOf(endtime))).getTime() - d1.getTime();//这样得到的差值是毫秒级别
                                        textTime.setText("距结束: ");
                                        cvCountdownViewTest.start(diff);
                                        if (stock == 0) {
                                            TimeStartNoStock();
                                        } else {
                                            TimeStartStock();
                                        }
                                        nowQg.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (processFlag) {
                                                    setProcessFlag();
                                                    toNext();
                                                    new TimeThread().start();
                                                }
                                            }
                                        });
                                        cvCountdownViewTest.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                            @Override
                                            public void onEnd(CountdownView countdownView) {
                                                textTime.setText("活动未开启");
                                                cvCountdownViewTest.setVisibility(View.GONE);
                                                NoTimeStart();
                                            }
                                        });

                                    } catch (Exception e) {
                                    }
                                } else {
                                    if (systime - endtime >= 0) {
                                        textTime.setText("活动未开启");
                                        cvCountdownViewTest.setVisibility(View.GONE);
                                        NoTimeStart();
                                    }
                                }

                            }
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 活动有效 有库存
     */
    private void TimeStartStock() {
        // Shows only nowQg, the one state image whose tap leads to the detail screen.
        nowQg.setVisibility(View.VISIBLE);
        nowQgTimeNoStart.setVisibility(View.GONE);
        nowQgNo.setVisibility(View.GONE);
    }

    /**
     * 活动有效 没有库存
     */
    private void TimeStartNoStock() {
        // Shows only nowQgNo; nowQg is hidden, so its tap handler cannot fire.
        nowQgNo.setVisibility(View.VISIBLE);
        nowQg.setVisibility(View.GONE);
        nowQgTimeNoStart.setVisibility(View.GONE);
    }

    /**
     * 没有时间开始
     */
    private void NoTimeStart() {
        // Shows only nowQgTimeNoStart; used before the start and after the end.
        nowQgNo.setVisibility(View.GONE);
        nowQg.setVisibility(View.GONE);
        nowQgTimeNoStart.setVisibility(View.VISIBLE);
    }


    /**
     * Posts act=systime to the Userslanding URL on the shared pool and sends the systime value as
     * message 64; on IOException nothing is sent, so the screen keeps its last state until the
     * next tick.
     */
    public void TimeTrue() {
        FormBody formBody = new FormBody.Builder()
                .add("act", "systime")
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = Okhttputils.getInstance().Post(NetRequestUrl.Userslanding,formBody);
                    JSONObject jsonObject = JSONObject.parseObject(json);
                    long systime = jsonObject.getLong("systime");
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
     * 跳转商品详情
     */
    private void toNext() {
        // Opens the detail screen for the single product, using the gooidG taken from the list and
        // the fixed category "153".
        Intent inten = new Intent(MiaoKillZoneActivity.this,ThirdProduDetailActivity.class);
        inten.putExtra("good_id",gooidG);
        inten.putExtra("catid","153");
        startActivity(inten);
    }

    /**
     * Called from the click handlers on the main thread; TimeThread sets the flag back to true.
     */
    private synchronized void setProcessFlag() {
        processFlag = false;
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        // back is the only id handled; it closes the screen.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // The cancel below runs only when both the timer and its task exist; if either is null it
        // is skipped.
        super.onDestroy();
        // The task and the Timer's daemon thread are both cancelled.
        if (null != mTimer && mTimerTask != null) {
            mTimerTask.cancel();// 退出计时器
            mTimer.cancel();
        }
    }

    /**
     * Started once per accepted tap and re-allows taps after a 1000 ms sleep; if the sleep is
     * interrupted, the flag stays false.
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
     * Scheduled every 1000 ms by StartLockWindowTimer; a fresh Message is built for each tick.
     */
    class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            // 需要做的事:发送消息
            // 因为不能直接在子线程中刷新界面所以发消息通知 handler去执行操作
            Message msg = new Message();
            msg.what = 63;
            handler.sendMessage(msg);
        }

    }
}
