package fragment;

import Keys.NetRequestUrl;

import Service.Common;

import adapter.Interface.OnItemClickListener;
import adapter.Interface.OnItemClickListenerMore;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import beanUtils.MoreGuigeBean;
import beanUtils.OneAttrBuiteBean;
import beanUtils.OneAttrId;
import beanUtils.ProductMessage;
import beanUtils.ShopCar;
import beanUtils.ShopCarList1;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.AppToast;
import utils.Okhttputils;

import view.SlideDetailsLayout;

/**
 * Product detail page. It keeps the quantity field within the purchase and stock limits, and keeps
 * shopCount, the per-attribute cart map, in sync with ProductMessage events. Results from worker
 * threads come back through handler as numbered messages.
 */
public class GoodsInfoFragment extends Fragment implements SlideDetailsLayout.OnSlideDetailsListener,
        OnItemClickListener<OneAttrBuiteBean.DataBean.A0Bean>, OnItemClickListenerMore<MoreGuigeBean.DataBean.A4Bean> {
    @InjectView(com.zhy.autolayout.R.id.scrollView)
    ScrollView scrollView;
    @InjectView(R.id.slideDetailsLayout)
    SlideDetailsLayout slideDetailsLayout;
    @InjectView(R.id.fab_up)
    FloatingActionButton fabUp;
    @InjectView(R.id.et_Count)
    EditText etCount;
    private List<Fragment> fragmentList = new ArrayList<>();
    private Fragment currFragment;
    private GoodsDetailWebFragment goodsConfigFragment;
    private GoodsInfoWebFragment goodsInfoWebFragment;
    ThreadPool pool;


    private FormBody form;

    private String useidT;
    /**
     * Keyed by attribute id. Worker-pool tasks write to it and ShopCarSumCount methods replace it,
     * so any reader sees whichever instance is current.
     */
    private HashMap<String, ShopCar> shopCount = new HashMap<>();
    /**
     * -1 skips the purchase limit check, 0 blocks buying (the field is reset to 0), and any other
     * value caps the quantity at that number.
     */
    public int activitynum;
    public int order_count;
    private String gooidG;
    private String jiafanwei;
    private List<OneAttrId> carSumList = new ArrayList<>();
    public Handler handler;
    private String isAttr;
    String idOne;

    private List<MoreGuigeBean.DataBean.A0Bean> listmorecolor = new ArrayList<>();

    private List<MoreGuigeBean.DataBean.A4Bean> listmorefive = new ArrayList<>();
    private List<ShopCarList1> carSumListM = new ArrayList<>();
    private boolean flag = false;
    /**
     * When stock is 0, the quantity check falls back to virstock. A virstock of 0 means no cap at
     * all.
     */
    int virstock, stock;
    String gtid;


    /**
     * Message 75 carries the "user" string from the home response. It uses its own ThreadPool, not
     * the pool field.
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, ProductMessage events no longer reach onMessageEvent.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The quantity watcher and the child fragment are set up before the detail request is sent.
     */
    private void init() {
        OnEditCount();
        initView();
        initSlide();
        InitData();
    }

    /**
     * Sends the form field, so form must be built before this runs.
     */
    private void InitData() {
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.productDetails, form);
                    // If the fragment is detached when the response arrives, the result is dropped
                    // and message 1 is never sent.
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProductMessage event) {
        String EventNum = event.number;
        String EventPrice = event.price;
        String EventGattrid = event.id;
        String EventAttrid = event.attrid;
        Log.d(">>>EventNum", EventNum);
        // "2" updates the single-attribute list (carSumList) and "1" updates the multi-attribute
        // list (carSumListM). Any other value changes nothing.
        if ("2".equals(isAttr))
            changeShopCarData(EventAttrid, EventNum, EventPrice, EventGattrid);
        if ("1".equals(isAttr))
            changeShopCarDat5(EventAttrid, EventNum, EventPrice, EventGattrid);
    }

    /**
     * Runs on the pool thread. A matching attribute id updates the existing count or adds a new
     * ShopCar, and message 16 is sent either way.
     */
    private void changeShopCarDat5(final String eventAttrid, final String eventNum, final String eventPrice, final String EventGattrid) {
        pool.submit(new Runnable() {
            @Override
            public void run() {
                if (carSumList != null) {
                    for (ShopCarList1 p : carSumListM) {
                        if (p != null && p.getDataBeanA4() != null && p.getDataBeanA4().getAttrid().compareTo(eventAttrid) == 0) {
                            if (shopCount.keySet().contains(eventAttrid)) {
                                shopCount.get(eventAttrid).setCount(Integer.valueOf(eventNum));
                            } else {
                                // idOne is filled lazily from the first colour entry, so
                                // listmorecolor must already hold at least one item here.
                                if (idOne == null) {
                                    idOne = listmorecolor.get(0).getAttrid();
                                }
                                shopCount.put(eventAttrid, new ShopCar(Integer.valueOf(eventNum), Double.valueOf(eventPrice),
                                        eventAttrid, EventGattrid, idOne));
                            }
                        }
                    }
                }
                handler.sendEmptyMessage(16);
            }
        });
    }

    /**
     * Matches on good_attid. Message 16 is sent even when nothing matched.
     */
    private void changeShopCarData(final String eventAttrid, final String eventNum, final String eventPrice, final String eventGattrid) {
        pool.submit(new Runnable() {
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
        // Both collections are rebuilt, so earlier counts are discarded. The good_attid is passed
        // as both id arguments of ShopCar.
        carSumList = new ArrayList<>();
        shopCount = new HashMap<>();
        for (OneAttrBuiteBean.DataBean.A0Bean new_name : listmore) {
            carSumList.add(new OneAttrId(new_name));//全局
            shopCount.put(new_name.getGood_attid(), new ShopCar(new_name.getNum()
                    , Double.valueOf(new_name.getPrice()), new_name.getGood_attid(), new_name.getGood_attid()));
        }
    }

    /**
     * 配置全局变量
     */
    private void ShopCarSumCount4(List<MoreGuigeBean.DataBean.A4Bean> listmorefive) {
        // Only shopCount is reset here; each call appends to carSumListM. Entries with a null
        // price are listed but get no cart entry.
        shopCount = new HashMap<>();
        for (MoreGuigeBean.DataBean.A4Bean data : listmorefive) {
            carSumListM.add(new ShopCarList1(data));//全局
            if (data.getPrice() != null) {
                if (idOne == null) {
                    idOne = listmorecolor.get(0).getAttrid();
                }
                // The number goes through its string form before parsing. For example, a num of 3
                // becomes "3", which parses to 3.
                shopCount.put(data.getAttrid(), new ShopCar(Integer.parseInt(data.getNum() + ""),
                        Double.valueOf(data.getPrice()), data.getAttrid(), data.getGood_attid(), idOne));
            }
        }
    }

    /**
     * One request, split into separate UI-thread tasks. Each task re-parses the JSON and sends one
     * message: 17 for jiafanwei, 18 for attrtype, and 19 to 23 for a0 to a4. A missing or empty
     * list sends nothing.
     */
    private void MoreAttribute() {
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final String jsonString = Okhttputils.getInstance().
                            Post("http://app.store.example/api/goodattrclass.php", form);
                    final JSONObject obj = JSONObject.parseObject(jsonString);
                    // Posting from the worker thread queues these tasks in order, so the messages
                    // go out in the order 17 through 23.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String jiafanwei = obj.getString("jiafanwei");
                            Message messge = Message.obtain();
                            messge.obj = jiafanwei;
                            messge.what = 17;
                            handler.sendMessage(messge);
                        }
                    });
                    getActivity().runOnUiThread(new Runnable() {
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
                    getActivity().runOnUiThread(new Runnable() {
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
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String a0 = JSONObject.parseObject(jsonString).getJSONObject("data").getString("a1");
                            List<MoreGuigeBean.DataBean.A1Bean> datas = new ArrayList<MoreGuigeBean.DataBean.A1Bean>();
                            datas = JSONArray.parseArray(a0, MoreGuigeBean.DataBean.A1Bean.class);
                            if (datas != null && datas.size() != 0) {
                                Message message = new Message();
                                message.what = 20;
                                message.obj = datas;
                                handler.sendMessage(message);
                            }
                        }
                    });
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String a0 = JSONObject.parseObject(jsonString).getJSONObject("data").getString("a2");
                            List<MoreGuigeBean.DataBean.A2Bean> datas = new ArrayList<MoreGuigeBean.DataBean.A2Bean>();
                            datas = JSONArray.parseArray(a0, MoreGuigeBean.DataBean.A2Bean.class);
                            if (datas != null && datas.size() != 0) {
                                Message message = new Message();
                                message.what = 21;
                                message.obj = datas;
                                handler.sendMessage(message);
                            }
                        }
                    });
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String a0 = JSONObject.parseObject(jsonString).getJSONObject("data").getString("a3");
                            List<MoreGuigeBean.DataBean.A3Bean> datas = new ArrayList<MoreGuigeBean.DataBean.A3Bean>();
                            datas = JSONArray.parseArray(a0, MoreGuigeBean.DataBean.A3Bean.class);
                            if (datas != null && datas.size() != 0) {
                                Message message = new Message();
                                message.what = 22;
                                message.obj = datas;
                                handler.sendMessage(message);
                            }
                        }
                    });
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String a0 = JSONObject.parseObject(jsonString).getJSONObject("data").getString("a4");
                            List<MoreGuigeBean.DataBean.A4Bean> datas = new ArrayList<MoreGuigeBean.DataBean.A4Bean>();
                            datas = JSONArray.parseArray(a0, MoreGuigeBean.DataBean.A4Bean.class);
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
     * Messages 14 (jiafanwei) and 15 (the a0 list) are sent from two separate threads, so their
     * arrival order is not fixed.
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
                            // An empty or absent a0 means no message 15 is sent.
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

    private void OnEditCount() {//产品的个数操作
        etCount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the EditText still handle the touch, so it takes focus as
                // usual.
                changeScrollView();
                return false;
            }
        });
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText below fires this watcher again. The flag makes those nested calls return
                // at once, so limits are applied only once per edit.
                if (flag) return;
                flag = true;
                String count = etCount.getText().toString().trim();
                // An empty field is left as it is, with no correction.
                if (count.length() == 0) {
                    flag = false;
                    return;
                }
                // For gtid "153", an earlier order does not block purchase. Every other gtid shows
                // the first-order-only toast when order_count > 0, and then skips the activitynum
                // cap.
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
                    // The text is read again because the block above may already have replaced it.
                    int tempCount = Integer.parseInt(etCount.getText().toString().trim());
                    Log.d(">>tempCount", String.valueOf(tempCount));
                    if (stock == 0) {
                        if (virstock != 0) {
                            // Example: with stock 0 and virstock 5, typing 8 becomes 5, and typing
                            // exactly 5 shows the production-count toast.
                            if (tempCount > virstock) {
                                etCount.setText("" + virstock);
                            } else if (tempCount == virstock) {
                                AppToast.makeShortToast(getContext(), "此生产量为" + virstock + "件");
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(String.valueOf(tempCount))) {
                            // Reaching the stock also rewrites the field and shows the toast.
                            // Example: with stock 10, typing 10 or 12 leaves 10.
                            if (tempCount >= stock) {
                                etCount.setText("" + stock);
                                AppToast.makeShortToast(getActivity(), "已达到此商品的库存数量");
                            }
                        }
                    }
                }
                flag = false;
            }
        });
    }

    private void changeScrollView() {
        // The 100 ms delay lets the touch and layout settle before scrolling to the bottom, so the
        // field stays in view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, scrollView.getHeight());
            }
        }, 100);
    }

    private void initSlide() {
        slideDetailsLayout.setOnSlideDetailsListener(this);
    }

    private void initView() {
        fabUp.hide();
        goodsConfigFragment = new GoodsDetailWebFragment();
        goodsInfoWebFragment = new GoodsInfoWebFragment();
        fragmentList.add(goodsConfigFragment);
        fragmentList.add(goodsInfoWebFragment);
        currFragment = goodsInfoWebFragment;
        // commitAllowingStateLoss does not throw if state has already been saved, but the change
        // may be lost on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.frameLayout_content, currFragment).commitAllowingStateLoss();

    }


    @OnClick(R.id.fab_up)
    public void topUpClick() {
        // Scrolls back to the top and closes the details panel in one step.
        scrollView.smoothScrollTo(0, 0);
        slideDetailsLayout.smoothClose(true);
    }

    @OnClick(R.id.tv_pull)
    public void pullClick() {
        slideDetailsLayout.smoothOpen(true);
    }

}
