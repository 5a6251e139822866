/*
 * Shows flash-sale items as rows with an image, a name, two prices and a countdown. For each row
 * it works out the sale phase by comparing the item's start and end times, in seconds, with the
 * device clock. Each phase sets its own countdown and its own tap handler on the buy button, and
 * when a countdown ends its listener moves the row on to the next phase. For a user whose order
 * count is zero, a tap sends an add-to-cart request and then an order check on a thread pool, and
 * the results come back through the adapter's Handler. The shared processFlag is cleared on a tap
 * and set again one second later by TimeThread, so the buy buttons of every row ignore taps during
 * that second.
 */
package adapter.miaoKillAdapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import beanUtils.MiaoKillBean;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import dalmeVia.MiaoKillZoneActivity;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import noneAddress.ThirdPShippingAddressActivity;

import okhttp3.FormBody;

import dalvaVan.newShopCarFragmentActivity.ConfirmAndorderActivity;

import cn.iwgang.countdownview.CountdownView;
import utils.Okhttputils;

/**
 * Keeps the caller's list and activity by reference. The row count and each row's data are read
 * from that list when needed, so changes to it appear only after the RecyclerView is notified.
 */
public class MiaoKillRecyleviewAdapter extends RecyclerView.Adapter<MiaoKillRecyleviewAdapter.MyViewHolder> {
    /**
     * 数据
     */
    private List<MiaoKillBean.DataBean> list;
    /**
     * Serves as the Context for inflation, toasts, dialogs, SharedPreferences, Glide and
     * startActivity, and is the window the address dialog is attached to.
     */
    private MiaoKillZoneActivity activity;

    /**
     * 构造数据
     *
     * @param list
     * @param activity
     */
    public MiaoKillRecyleviewAdapter(List<MiaoKillBean.DataBean> list, MiaoKillZoneActivity activity) {
        // The reference is stored without copying, so the adapter sees later changes the caller
        // makes to the same list.
        this.list = list;
        this.activity = activity;
    }

    /**
     * 自定义的item处理接口
     */
    public interface OnItemClickLitener {
        /**
         * Receives the row view and the row's layout position at the time of the tap.
         */
        void onItemClick(View view, int position);

        /**
         * Called on a long press, from the same listener setup as onItemClick.
         */
        void onItemLongClick(View view, int position);
    }

    /**
     * 定义一个变量接受使用this赋值
     */
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Must be set before rows are bound to reach them. onBindViewHolder attaches the row click
     * listeners only when this field is non-null at bind time, so rows bound earlier pick it up on
     * their next rebind.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * 调用适配器，填写布局
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params and leaves
        // attaching the view to the RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.miaokill_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    /**
     * 内部类 定义实例化
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView productIv;
        TextView thirdProName, dicPrice, salePrice, textTime;
        CountdownView cvCountdownViewTest;
        ImageView nowQianggou;

        /**
         * Looks up each child view once per holder, so a rebind of a recycled holder only sets
         * data and listeners.
         */
        public MyViewHolder(View view) {
            super(view);
            productIv = (ImageView) view.findViewById(R.id.product_iv);
            thirdProName = (TextView) view.findViewById(R.id.third_proName);
            dicPrice = (TextView) view.findViewById(R.id.dic_price);
            salePrice = (TextView) view.findViewById(R.id.sale_price);
            textTime = (TextView) view.findViewById(R.id.text_time);
            // Counts down a given number of milliseconds. Its end listener is replaced on every
            // bind, so only the phase from the latest bind reacts when it finishes.
            cvCountdownViewTest = (CountdownView) view.findViewById(R.id.cv_countdownViewTest);
            // The buy button. Every phase branch in onBindViewHolder replaces its click listener,
            // so a recycled holder never keeps the previous row's purchase handler after a bind
            // that reaches a branch.
            nowQianggou = (ImageView) view.findViewById(R.id.now_qianggou);
        }
    }

    /**
     * A single flag for the whole adapter, not per row. A tap on any row's buy button clears it,
     * which blocks taps on all rows until TimeThread sets it back.
     */
    private boolean processFlag = true;
    /**
     * Created with no Looper argument, so it handles messages on the Looper of the thread that
     * built the adapter. Background purchase tasks post here to reach the UI.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Sent when addcart.php answers with status 0. Shows a short failure toast.
                case 44:
                    Toast.makeText(activity, "\u52a0\u5165\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    break;
                // Sent when checkorder.php answers with status "0". msg.obj carries the good id of
                // the tapped row, so the dialog can hand it on.
                case 47:
                    final String goodId = (String) msg.obj;
                    AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                    dialog.setMessage("\u8bf7\u5148\u53bb\u586b\u5199\u6536\u8d27\u5730\u5740");
                    dialog.setTitle("\u63d0\u793a");
                    dialog.setPositiveButton("\u662f\u7684", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // The positive button opens the shipping address screen and passes the
                            // good id as the "good_id" extra.
                            Intent intent = new Intent(activity, ThirdPShippingAddressActivity.class);
                            // 商品id随消息传入
                            intent.putExtra("good_id", goodId);
                            activity.startActivity(intent);
                        }
                    });
                    // The negative button only dismisses the dialog. No request is retried.
                    dialog.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    // Building and showing the dialog happens here, on the Handler's thread, and
                    // not in the pool task that sent message 47.
                    dialog.create().show();

                    break;
            }
        }
    };

    //加载渲染的数据
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int i) {

        // The user id is read again on each bind. When no "useid" is stored, the empty string from
        // the default goes into the request bodies unchanged.
        SharedPreferences sp = activity.getSharedPreferences("user", activity.MODE_PRIVATE);
        final String useidT = sp.getString("useid", "");

        // Both locals hold the same order count. Zero or less selects the purchase branch, and a
        // count above zero selects the branch that only allows a toast.
        final int ordercount = list.get(i).getOrder_count();
        final int order_count = list.get(i).getOrder_count();
        long starttime = list.get(i).getActivity_starttime();
        long endtime = list.get(i).getActivity_endtime();
        // Whole seconds since the epoch, the same unit as the item's start and end times. The
        // value is captured once per bind and reused by the listeners created in this call.
        final long systime = System.currentTimeMillis() / 1000;
        Log.e(">>>systime", String.valueOf(systime));
        // Parses strings produced by getStrTime back into Dates, to get millisecond differences
        // for the countdown. It is captured as final so the countdown end listeners can reuse it.
        final DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (!"".equals(starttime) && !"".equals(endtime)) {


            //首次
            if (ordercount <= 0) {
                // cahaT is the number of seconds until the start and cahaE the number until the
                // end. For example, start 1000, end 4600 and now 1100 give cahaT = -100 and cahaE
                // = 3500, which selects the running branch. Now 900 gives cahaT = 100, the
                // not-started branch, and now 5000 selects the ended branch.
                Long cahaT = Long.parseLong(String.valueOf(starttime)) - Long.parseLong(String.valueOf(systime));
                Long cahaE = Long.parseLong(String.valueOf(endtime)) - Long.parseLong(String.valueOf(systime));
                //倒计时开始
                if (cahaT > 0) {
                    // Set to visible again because a recycled holder may have been hidden by the
                    // ended branch of an earlier bind.
                    holder.cvCountdownViewTest.setVisibility(View.VISIBLE);
                    Log.e("\u8ddd\u79bb\u5f00\u59cb", String.valueOf(starttime - systime));
                    try {
                        // Both times pass through getStrTime and are parsed back, so each one is
                        // whole seconds. For example, a start 90 seconds after now gives diff =
                        // 90000 ms.
                        Date d1 = df.parse(getStrTime(String.valueOf(systime)));
                        Date d2 = df.parse(getStrTime(String.valueOf(starttime)));
                        long diff = d2.getTime() - d1.getTime();
                        holder.textTime.setText("\u8ddd\u5f00\u59cb:");
                        // Starts counting toward the start time. The onEnd listener set below
                        // switches the row to the running phase.
                        holder.cvCountdownViewTest.start(diff);

                        //倒计时未开始
                        (holder).nowQianggou.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Before the start, a tap shows only a toast. No request is sent
                                // and processFlag is not touched.
                                Toast.makeText(activity, "\u6d3b\u52a8\u672a\u5f00\u59cb", Toast.LENGTH_SHORT).show();
                            }
                        });
                        //倒计时开始
                        holder.cvCountdownViewTest.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                            @Override

                            public void onEnd(CountdownView cv) {
                                // Runs when the countdown to the start finishes. It restarts the
                                // same view toward endtime, changes the label, and replaces the
                                // tap handler with the purchase handler.
                                Log.e("JIES", "\u5f00\u542f");
                                try {
                                    Date d1 = df.parse(getStrTime(String.valueOf(systime)));
                                    Date d2 = df.parse(getStrTime(String.valueOf(endtime)));
                                    long diff = d2.getTime() - d1.getTime();
                                    Log.e("diff", String.valueOf(diff));
                                    holder.textTime.setText("\u8ddd\u7ed3\u675f:");
                                    holder.cvCountdownViewTest.start(diff);
                                    // A new pool is made for each start of the running phase. The
                                    // two requests of one purchase are both submitted to it.
                                    final ThreadPool pool = new ThreadPool();
                                    //第一次进行中
                                    (holder).nowQianggou.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Taps are accepted only while processFlag is true.
                                            // The flag is cleared before any network work, so a
                                            // second tap within about a second is ignored.
                                            if (processFlag) {
                                                setProcessFlag();

                                                // This check reads the order count captured at bind
                                                // time, not a fresh server value.
                                                if (order_count > 0) {
                                                    Toast.makeText(activity, "\u6b64\u5546\u54c1\u4e0d\u80fd\u518d\u6b21\u62a2\u8d2d", Toast.LENGTH_SHORT).show();
                                                } else if (order_count == 0) {
                                                    // The requests run off the UI thread. Results return
                                                    // through handler messages, or directly through
                                                    // startActivity.
                                                    pool.submit(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            try {
                                                                // The cart request sends the row's good id, the user
                                                                // id, is_attr "0", directbuy "1" and num "1".
                                                                FormBody addCartBody = new FormBody.Builder()
                                                                        .add("good_id", list.get(i).getGood_id())
                                                                        .add("user_id", useidT)
                                                                        .add("is_attr", "0")
                                                                        .add("directbuy", "1")
                                                                        .add("num", "1")
                                                                        .build();
                                                                // Blocking POST. An IOException ends this task in
                                                                // the catch below, and no message is sent to the
                                                                // handler.
                                                                String addShop = Okhttputils.getInstance().Post("http://app.shop.example/api/addcart.php", addCartBody);
                                                                Log.e("\u52a0\u5165\u8fdb\u8d27\u5355>>>>", addShop);
                                                                JSONObject js = JSONObject.parseObject(addShop);
                                                                // The status is read as an integer. 0 means failure,
                                                                // reported as message 44. 1 moves on to the order
                                                                // check. Any other value does nothing more.
                                                                int status = js.getInteger("status");

                                                                if (status == 0) {
                                                                    handler.sendEmptyMessage(44);

                                                                } else if (status == 1) {
                                                                    // The order check sends only the user id, the good
                                                                    // id and directbuy "1".
                                                                    final FormBody formBody = new FormBody.Builder()
                                                                            .add("user_id", useidT)
                                                                            .add("good_id", list.get(i).getGood_id())
                                                                            .add("directbuy", "1")
                                                                            .build();
                                                                    // The check is a second task queued on the same
                                                                    // pool, so it starts only after the cart request has
                                                                    // answered with status 1.
                                                                    pool.submit(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            try {
                                                                                // The whole response string is kept, because on
                                                                                // success it is passed on unchanged as the "json"
                                                                                // extra.
                                                                                String addShop = Okhttputils.getInstance().Post("http://app.shop.example/api/checkorder.php", formBody);
                                                                                String msg = JSONObject.parseObject(addShop).getString("status");
                                                                                // The status is compared here as a string. "0" asks
                                                                                // for a shipping address, "1" goes to order
                                                                                // confirmation, and other values only reach the log
                                                                                // line.
                                                                                if ("0".compareTo(msg) == 0) {
                                                                                    // Carries the good id as msg.obj to the handler,
                                                                                    // which shows the address dialog on its thread.
                                                                                    handler.obtainMessage(47, list.get(i).getGood_id()).sendToTarget();
                                                                                    Log.e("\u6536\u83b7\u5730\u5740", "\u6ca1\u6709");

                                                                                } else if ("1".compareTo(msg) == 0) {
                                                                                    // Opens order confirmation with flag 100 and the raw
                                                                                    // checkorder response. This call runs in the pool
                                                                                    // task.
                                                                                    Intent intent = new Intent(activity, ConfirmAndorderActivity.class);
                                                                                    intent.putExtra("flag", 100);
                                                                                    intent.putExtra("json", addShop);
                                                                                    activity.startActivity(intent);
                                                                                }

                                                                                Log.e("\u7acb\u5373\u8d2d\u4e70\u65e0\u5c5e\u6027>>>>", addShop);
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
                                                // Every accepted tap starts a TimeThread, whichever
                                                // branch ran, and it sets processFlag back to true
                                                // after one second.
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
                } else if (cahaT < 0 && cahaE > 0) {  //活动进行时
                    // Chosen when the start has passed and the end has not, that is cahaT < 0 and
                    // cahaE > 0. It is shown again for the same reason as in the not-started
                    // branch.
                    holder.cvCountdownViewTest.setVisibility(View.VISIBLE);
                    Log.e(">>\u6d3b\u52a8", "\u5f00\u59cb\u5e76\u8fdb\u884c\u65f6");
                    try {
                        Date d1 = df.parse(getStrTime(String.valueOf(systime)));
                        Date d2 = df.parse(getStrTime(String.valueOf(endtime)));
                        // Milliseconds until the end. For example, an end 3500 seconds away gives
                        // diff = 3500000.
                        long diff = d2.getTime() - d1.getTime();
                        Log.e(">>diff", String.valueOf(diff));
                        holder.textTime.setText("\u8ddd\u7ed3\u675f:");
                        holder.cvCountdownViewTest.start(diff);
                        // A new pool for this bind. Purchases made from this row use the same
                        // chain of requests as the one set up when the start countdown ends.
                        final ThreadPool pool = new ThreadPool();
                        (holder).nowQianggou.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Checks the same shared processFlag as every other buy button.
                                if (processFlag) {
                                    setProcessFlag();

                                    if (order_count > 0) {
                                        Toast.makeText(activity, "\u6b64\u5546\u54c1\u4e0d\u80fd\u518d\u6b21\u4e0b\u5355", Toast.LENGTH_SHORT).show();
                                    } else if (order_count == 0) {
                                        // Same two-step chain: addcart.php, then checkorder.php
                                        // only on status 1.
                                        pool.submit(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    FormBody addCartBody = new FormBody.Builder()
                                                            .add("good_id", list.get(i).getGood_id())
                                                            .add("user_id", useidT)
                                                            .add("is_attr", "0")
                                                            .add("directbuy", "1")
                                                            .add("num", "1")
                                                            .build();
                                                    // A failure here is caught below and logged, and no
                                                    // toast is shown.
                                                    String addShop = Okhttputils.getInstance().Post("http://app.shop.example/api/addcart.php", addCartBody);
                                                    Log.e("\u52a0\u5165\u8fdb\u8d27\u5355>>>>", addShop);
                                                    JSONObject js = JSONObject.parseObject(addShop);
                                                    // Status 0 posts message 44, and status 1 queues the
                                                    // order check.
                                                    int status = js.getInteger("status");

                                                    if (status == 0) {
                                                        handler.sendEmptyMessage(44);

                                                    } else if (status == 1) {
                                                        final FormBody formBody = new FormBody.Builder()
                                                                .add("user_id", useidT)
                                                                .add("good_id", list.get(i).getGood_id())
                                                                .add("directbuy", "1")
                                                                .build();
                                                        pool.submit(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                try {
                                                                    // The order check response decides between the
                                                                    // address prompt and the confirmation screen.
                                                                    String addShop = Okhttputils.getInstance().Post("http://app.shop.example/api/checkorder.php", formBody);
                                                                    String msg = JSONObject.parseObject(addShop).getString("status");
                                                                    if ("0".compareTo(msg) == 0) {
                                                                        // The good id travels with message 47 so the address
                                                                        // screen receives it.
                                                                        handler.obtainMessage(47, list.get(i).getGood_id()).sendToTarget();
                                                                        Log.e("\u6536\u83b7\u5730\u5740", "\u6ca1\u6709");

                                                                    } else if ("1".compareTo(msg) == 0) {
                                                                        // Flag 100 and the raw response go to the
                                                                        // confirmation screen as extras.
                                                                        Intent intent = new Intent(activity, ConfirmAndorderActivity.class);
                                                                        intent.putExtra("flag", 100);
                                                                        intent.putExtra("json", addShop);
                                                                        activity.startActivity(intent);
                                                                    }

                                                                    Log.e("\u7acb\u5373\u8d2d\u4e70\u65e0\u5c5e\u6027>>>>", addShop);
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
                                    // Sets processFlag back to true one second after this tap.
                                    new TimeThread().start();
                                }
                            }
                        });


                        // When the countdown to the end finishes, the row switches to its ended
                        // state without a rebind: the label changes, the countdown is hidden, and
                        // taps only show a toast.
                        holder.cvCountdownViewTest.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                            @Override
                            public void onEnd(CountdownView cv) {
                                Log.e("JIES", "\u7ed3\u675f");
                                holder.textTime.setText("\u6d3b\u52a8\u5df2\u7ed3\u675f");
                                holder.cvCountdownViewTest.setVisibility(View.GONE);
                                (holder).nowQianggou.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Toast.makeText(activity, "\u6d3b\u52a8\u5df2\u7ed3\u675f", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {

                    }
                } else if (systime - endtime >= 0) {

                    // Chosen when now is at or past the end, for example now 5000 and end 4600. No
                    // countdown runs, and the button only shows a toast.
                    holder.textTime.setText("\u6d3b\u52a8\u5df2\u7ed3\u675f");
                    holder.cvCountdownViewTest.setVisibility(View.GONE);
                    (holder).nowQianggou.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(activity, "\u6d3b\u52a8\u5df2\u7ed3\u675f", Toast.LENGTH_SHORT).show();
                        }
                    });
                    Log.e(">>\u6d3b\u52a8", "\u5173\u95ed");
                }
            } else if (ordercount > 0) {


                // A user whose order count is above zero. The three phases and countdowns match
                // the branch above, but taps in every phase only show a toast.
                Long cahaT = Long.parseLong(String.valueOf(starttime)) - Long.parseLong(String.valueOf(systime));
                Long cahaE = Long.parseLong(String.valueOf(endtime)) - Long.parseLong(String.valueOf(systime));
                //倒计时开始
                if (cahaT > 0) {
                    holder.cvCountdownViewTest.setVisibility(View.VISIBLE);
                    Log.e("\u8ddd\u79bb\u5f00\u59cb", String.valueOf(starttime - systime));
                    try {
                        Date d1 = df.parse(getStrTime(String.valueOf(systime)));
                        Date d2 = df.parse(getStrTime(String.valueOf(starttime)));
                        long diff = d2.getTime() - d1.getTime();
                        holder.textTime.setText("\u8ddd\u5f00\u59cb:");
                        // Counts down to the start. Before that, the button gives a toast and
                        // sends nothing.
                        holder.cvCountdownViewTest.start(diff);
                        (holder).nowQianggou.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Toast.makeText(activity, "\u6d3b\u52a8\u672a\u5f00\u59cb", Toast.LENGTH_SHORT).show();
                            }
                        });
                        //倒计时开始
                        holder.cvCountdownViewTest.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                            @Override

                            public void onEnd(CountdownView cv) {
                                // When the start is reached, the row switches to counting down to
                                // the end and installs a handler that only shows a toast.
                                Log.e("JIES", "\u5f00\u542f");
                                try {
                                    Date d1 = df.parse(getStrTime(String.valueOf(systime)));
                                    Date d2 = df.parse(getStrTime(String.valueOf(endtime)));
                                    long diff = d2.getTime() - d1.getTime();
                                    holder.textTime.setText("\u8ddd\u7ed3\u675f:");
                                    holder.cvCountdownViewTest.start(diff);
                                    // This pool is created but no task is submitted to it, because
                                    // taps for this user only show a toast.
                                    final ThreadPool pool = new ThreadPool();
                                    (holder).nowQianggou.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (processFlag) {
                                                setProcessFlag();
                                                // The refusal toast is throttled by processFlag like
                                                // a purchase, so repeated taps within a second show
                                                // nothing.
                                                Toast.makeText(activity, "\u53ea\u6709\u9996\u6b21\u4e0b\u5355\u624d\u80fd\u8d2d\u4e70\u8be5\u4ea7\u54c1", Toast.LENGTH_SHORT).show();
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
                } else if (cahaT < 0 && cahaE > 0) {  //活动进行时
                    // Running phase for a user who has already ordered. The countdown toward the
                    // end is still shown.
                    holder.cvCountdownViewTest.setVisibility(View.VISIBLE);
                    Log.e(">>\u6d3b\u52a8", "\u5f00\u59cb\u5e76\u8fdb\u884c\u65f6");
                    try {
                        Date d1 = df.parse(getStrTime(String.valueOf(systime)));
                        Date d2 = df.parse(getStrTime(String.valueOf(endtime)));
                        long diff = d2.getTime() - d1.getTime();
                        Log.e(">>diff", String.valueOf(diff));
                        holder.textTime.setText("\u8ddd\u7ed3\u675f:");
                        holder.cvCountdownViewTest.start(diff);
                        (holder).nowQianggou.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (processFlag) {
                                    setProcessFlag();
                                    // Only a toast, then TimeThread sets the shared flag back to
                                    // true after one second.
                                    Toast.makeText(activity, "\u53ea\u6709\u9996\u6b21\u4e0b\u5355\u624d\u80fd\u8d2d\u4e70\u8be5\u4ea7\u54c1", Toast.LENGTH_SHORT).show();
                                    new TimeThread().start();
                                }
                            }
                        });
                        holder.cvCountdownViewTest.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                            @Override
                            public void onEnd(CountdownView cv) {
                                Log.e("JIES", "\u7ed3\u675f");
                                // Asks the RecyclerView to rebind every row. Each rebind works out
                                // the phase again from the current clock, and the lines that
                                // follow also set this holder to the ended state directly.
                                notifyDataSetChanged();
                                holder.textTime.setText("\u6d3b\u52a8\u5df2\u7ed3\u675f");
                                holder.cvCountdownViewTest.setVisibility(View.GONE);
                                (holder).nowQianggou.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Toast.makeText(activity, "\u6d3b\u52a8\u5df2\u7ed3\u675f", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {

                    }
                } else if (systime - endtime >= 0) {
                    // The same ended state as the first branch, for a user who has already
                    // ordered.
                    holder.textTime.setText("\u6d3b\u52a8\u5df2\u7ed3\u675f");
                    holder.cvCountdownViewTest.setVisibility(View.GONE);
                    (holder).nowQianggou.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(activity, "\u6d3b\u52a8\u5df2\u7ed3\u675f", Toast.LENGTH_SHORT).show();
                        }
                    });
                    Log.e(">>\u6d3b\u52a8", "\u5173\u95ed");
                }

            }

        }

        // Loads the cover image on every bind, whatever branch ran, including when the clock
        // checks matched no branch.
        Glide.with(activity).load(list.get(i).getCover_img()).into(holder.productIv);

        holder.thirdProName.setText(list.get(i).getName());
        // Both prices are shown with the same currency prefix in front of the raw value from the
        // item.
        holder.dicPrice.setText("\u00a5:" + list.get(i).getPrice());
        holder.salePrice.setText("\u00a5:" + list.get(i).getMarket_price());

        //如果set方法设置了Item点击事件，此处就进行点击监听
        if (mOnItemClickLitener != null) {
            // Row listeners are attached only while an item listener is set. A holder bound while
            // it was null keeps whatever row listeners it had from before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //此方法是 获取Item的位置 例如 0-n
                    int pos = holder.getLayoutPosition();
                    // The position is read at click time with getLayoutPosition, so it follows
                    // moves after binding, unlike the i captured for the purchase handlers.
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);

                    // Returning false leaves the long press unconsumed, so the view may still
                    // deliver a normal click when the finger lifts.
                    return false;

                }
            });

        }
    }


    /**
     * 返回数据的总数
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // The count comes straight from the shared list. A null list would make this throw.
        return list.size();
    }

    /**
     * Turns a seconds-since-epoch string into a date string in the device's default time zone. A
     * non-numeric input throws NumberFormatException from Long.valueOf.
     */
    public static String getStrTime(String cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        long lcc_time = Long.valueOf(cc_time);
        // The seconds are multiplied by 1000 to get the milliseconds Date expects. For example,
        // "1500000000" becomes a Date of 1500000000000 ms.
        return sdf.format(new Date(lcc_time * 1000L));
    }

    /**
     * Only clears the flag. Setting it back to true is left to TimeThread, which writes the field
     * directly.
     */
    private synchronized void setProcessFlag() {
        processFlag = false;
    }

    /**
     * A new thread is created for each accepted tap. Several of them can sleep at once, and each
     * sets the flag to true when it wakes.
     */
    private class TimeThread extends Thread {
        @Override
        public void run() {
            try {
                // 休眠1秒
                sleep(1000);
                // After one second of sleep, buy-button taps on any row are accepted again.
                processFlag = true;
            } catch (Exception e) {
                // If the sleep is interrupted, the flag is not set back by this thread.
                e.printStackTrace();
            }
        }
    }


}
