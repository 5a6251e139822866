/*
 * Fills list rows for timed sale items, each showing an image, name, price, struck-through market
 * price and a countdown whose meaning depends on where the server time falls between the item's
 * start and end times. getView inflates or recycles a row and keeps its widgets in a ViewHolder
 * stored as the view tag. It then picks one of three states (not started, running, ended) by
 * comparing the item's times with BaseApplication.systimeMiao. Countdown lengths come from
 * getStrTime, which turns second-based timestamps into date strings that are parsed back to get
 * millisecond differences. Listeners on the countdown move a row from the start countdown to the
 * end countdown, and from running to ended.
 */
package adapter.miaoKillAdapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import beanUtils.MiaoKillBean;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.BaseApplication;
import com.example.nuantong.nuantongapp.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MiaoKillAdapter extends BaseAdapter {
    /**
     * Stored by reference and read on every call. It must be non-null, and position indexes it
     * directly.
     */
    private List<MiaoKillBean.DataBean> list;
    private Context context;

    public MiaoKillAdapter(List<MiaoKillBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }


    /**
     * Row count is the list size, so an empty list shows no rows.
     */
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Ids are just positions, so they change when items shift and do not identify an item.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means there is no row to recycle: the layout is inflated with
        // attachToRoot false, since the ListView attaches it, and the holder is kept in the tag. A
        // recycled row returns its earlier holder, whose widgets still show the previous item's
        // state, so every branch below sets all the visibilities again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.miaokill_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both times and the server time are seconds since the epoch, since getStrTime multiplies
        // by 1000 before building a Date.
        long starttime = list.get(position).getActivity_starttime();
        long endtime = list.get(position).getActivity_endtime();
        //服务器
        long systime = BaseApplication.systimeMiao;

        // A server time of 0 means none is known yet, and the check further down then hides the
        // countdown with GONE and skips all timing logic. Otherwise the value is copied onto the
        // item.
        if (systime == 0) {
            holder.cvCountdownViewTest.setVisibility(View.INVISIBLE);
        } else {

            list.get(position).setSystime(systime);
            holder.cvCountdownViewTest.setVisibility(View.VISIBLE);

        }


        // stock decides which button image shows once a sale is running. ordercount selects
        // between two branches that run the same three-state logic.
        int stock = list.get(position).getStock();
        int ordercount = list.get(position).getOrder_count();
        // One formatter serves the whole bind and is captured by the end listeners below. Its
        // pattern has one space between date and time while getStrTime writes two; parsing still
        // succeeds because SimpleDateFormat skips leading whitespace before numeric fields.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if ("".equals(starttime) || "".equals(endtime) || systime == 0) {
            holder.cvCountdownViewTest.setVisibility(View.GONE);

        } else {

            if (ordercount <= 0) {

                // startDiff and endDiff are in seconds, and the String round trip gives back the
                // same values. With systime 1000, starttime 1060 and endtime 1600, startDiff is 60
                // and endDiff is 600, so the not-started branch runs.
                Long startDiff = Long.parseLong(String.valueOf(starttime)) - Long.parseLong(String.valueOf(systime));
                Long endDiff = Long.parseLong(String.valueOf(endtime)) - Long.parseLong(String.valueOf(systime));

                // There are three states: startDiff > 0 is not started, start <= now < end is
                // running, and now >= end is over. Every startDiff matches one of them.
                if (startDiff > 0) {
                    //活动未开始
                    holder.cvCountdownViewTest.setVisibility(View.VISIBLE);
                    // Formatting both second values and parsing them back in the same default zone
                    // gives a millisecond gap: for the numbers above, d2 minus d1 is 60,000, a
                    // one-minute countdown. A parse failure leaves the label and countdown as they
                    // were.
                    try {
                        Date d1 = df.parse(getStrTime(String.valueOf(systime)));// 现在日期
                        Date d2 = df.parse(getStrTime(String.valueOf(starttime)));// 开始日期
                        long diff = d2.getTime() - d1.getTime();//这样得到的差值是毫秒级别


                        holder.textTime.setText("距开始:");// 距开始
                        holder.cvCountdownViewTest.start(diff); // 毫秒
                        holder.nowQianggou.setVisibility(View.GONE);
                        holder.nowQianggouNo.setVisibility(View.GONE);
                        holder.nowQgTimeNoStart.setVisibility(View.VISIBLE);
                        // nowQianggou is hidden at this point, so this toast can only appear once
                        // the image is shown again while this listener is still attached.
                        holder.nowQianggou.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(context, "活动未开始", Toast.LENGTH_SHORT).show();
                            }
                        });

                        // The end countdown started later is measured from the start time, the
                        // moment the first countdown finishes.
                        //活动未开始，则开始计时到活动开始
                        holder.cvCountdownViewTest.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                            // Runs when the start countdown reaches zero. endtime is read again
                            // from the list at this position, while stock is the value captured at
                            // bind time. For starttime 1060 and endtime 1600 the new countdown is
                            // 540,000 ms.
                            @Override
                            public void onEnd(CountdownView cv) {
                                //处理倒计时结束的动作
                                long endtime = list.get(position).getActivity_endtime();
                                Date d2 = null;
                                try {
                                    Date d1 = df.parse(getStrTime(String.valueOf(starttime)));// 现在日期
                                    d2 = df.parse(getStrTime(String.valueOf(endtime)));// 结束日期
                                    long diff = d2.getTime() - d1.getTime();//这样得到的差值是毫秒级别
                                    holder.textTime.setText("距结束:");// 距结束
                                    holder.cvCountdownViewTest.start(diff);
                                    // Once the sale is open, a stock of 0 shows nowQianggouNo and
                                    // any other stock shows nowQianggou. nowQgTimeNoStart is
                                    // hidden in both cases.
                                    if (stock == 0) {
                                        //已打完
                                        holder.nowQianggou.setVisibility(View.GONE);
                                        holder.nowQianggouNo.setVisibility(View.VISIBLE);
                                        holder.nowQgTimeNoStart.setVisibility(View.GONE);
                                    } else {
                                        //未打完
                                        holder.nowQianggou.setVisibility(View.VISIBLE);
                                        holder.nowQianggouNo.setVisibility(View.GONE);
                                        holder.nowQgTimeNoStart.setVisibility(View.GONE);

                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }


                            }
                        });


                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                } else if (startDiff <= 0 && endDiff > 0) {
                    //活动已开始
                    holder.cvCountdownViewTest.setVisibility(View.VISIBLE);
                    // Running state: the countdown is endtime minus systime in milliseconds. For
                    // example, systime 1100 and endtime 1600 give 500,000. The images follow the
                    // same stock rule as the end listener above.
                    try {
                        Date d1 = df.parse(getStrTime(String.valueOf(systime)));// 现在日期
                        Date d2 = df.parse(getStrTime(String.valueOf(endtime)));// 结束日期
                        long diff = d2.getTime() - d1.getTime();//这样得到的差值是毫秒级别
                        holder.textTime.setText("距结束:");// 距结束
                        holder.cvCountdownViewTest.start(diff);
                        if (stock == 0) {
                            holder.nowQianggou.setVisibility(View.GONE);
                            holder.nowQianggouNo.setVisibility(View.VISIBLE);
                            holder.nowQgTimeNoStart.setVisibility(View.GONE);
                        } else {
                            holder.nowQianggou.setVisibility(View.VISIBLE);
                            holder.nowQianggouNo.setVisibility(View.GONE);
                            holder.nowQgTimeNoStart.setVisibility(View.GONE);

                        }

                        // When the end countdown finishes, the row switches to the same look as
                        // the ended branch without a new bind.
                        holder.cvCountdownViewTest.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                            @Override
                            public void onEnd(CountdownView cv) {
                                //处理倒计时结束的动作
                                holder.textTime.setText("活动未开启");
                                holder.cvCountdownViewTest.setVisibility(View.GONE);
                                holder.nowQianggou.setVisibility(View.GONE);
                                holder.nowQianggouNo.setVisibility(View.GONE);
                                holder.nowQgTimeNoStart.setVisibility(View.VISIBLE);
                            }
                        });


                    } catch (Exception e) {
                        //date转换异常
                    }
                } else if (systime - endtime >= 0) {
                    //活动结束未开启
                    holder.cvCountdownViewTest.stop();
                    // The countdown is stopped first so that one left running from the holder's
                    // previous item cannot fire its end listener on this row. The label and images
                    // then switch to the ended look.
                    holder.textTime.setText("活动未开启");
                    holder.cvCountdownViewTest.setVisibility(View.GONE);
                    holder.nowQianggou.setVisibility(View.GONE);
                    holder.nowQianggouNo.setVisibility(View.GONE);
                    holder.nowQgTimeNoStart.setVisibility(View.VISIBLE);

                }

            } else if (ordercount > 0) {

                // Same three-state logic as the branch above for items with orders. The only
                // difference is that the not-started state sets no click listener on nowQianggou.
                Long startDiff = Long.parseLong(String.valueOf(starttime)) - Long.parseLong(String.valueOf(systime));
                Long endDiff = Long.parseLong(String.valueOf(endtime)) - Long.parseLong(String.valueOf(systime));
                if (startDiff > 0) {
                    //活动未开始
                    holder.cvCountdownViewTest.setVisibility(View.VISIBLE);
                    try {
                        Date d1 = df.parse(getStrTime(String.valueOf(systime)));// 现在日期
                        Date d2 = df.parse(getStrTime(String.valueOf(starttime)));// 开始日期
                        long diff = d2.getTime() - d1.getTime();//这样得到的差值是毫秒级别
                        holder.textTime.setText("距开始:");// 距开始
                        holder.cvCountdownViewTest.start(diff); // 毫秒
                        holder.nowQianggou.setVisibility(View.GONE);
                        holder.nowQianggouNo.setVisibility(View.GONE);
                        holder.nowQgTimeNoStart.setVisibility(View.VISIBLE);
                        //活动未开始，则开始计时到活动开始
                        holder.cvCountdownViewTest.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                            @Override
                            public void onEnd(CountdownView cv) {
                                //处理倒计时结束的动作
                                long endtime = list.get(position).getActivity_endtime();
                                Date d2 = null;
                                try {
                                    // d1 comes from starttime despite its label, so the end
                                    // countdown lasts endtime minus starttime.
                                    Date d1 = df.parse(getStrTime(String.valueOf(starttime)));// 现在日期
                                    d2 = df.parse(getStrTime(String.valueOf(endtime)));// 结束日期
                                    long diff = d2.getTime() - d1.getTime();//这样得到的差值是毫秒级别
                                    holder.textTime.setText("距结束:");// 距结束
                                    holder.cvCountdownViewTest.start(diff);
                                    if (stock == 0) {
                                        //已打完
                                        holder.nowQianggou.setVisibility(View.GONE);
                                        holder.nowQianggouNo.setVisibility(View.VISIBLE);
                                        holder.nowQgTimeNoStart.setVisibility(View.GONE);
                                    } else {
                                        //未打完
                                        holder.nowQianggou.setVisibility(View.VISIBLE);
                                        holder.nowQianggouNo.setVisibility(View.GONE);
                                        holder.nowQgTimeNoStart.setVisibility(View.GONE);
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if (startDiff <= 0 && endDiff > 0) {
                    //活动已开始
                    holder.cvCountdownViewTest.setVisibility(View.VISIBLE);
                    try {
                        // d1 here is the current server time, so the countdown covers only what
                        // remains until endtime.
                        Date d1 = df.parse(getStrTime(String.valueOf(systime)));// 现在日期
                        Date d2 = df.parse(getStrTime(String.valueOf(endtime)));// 结束日期
                        long diff = d2.getTime() - d1.getTime();//这样得到的差值是毫秒级别
                        holder.textTime.setText("距结束:");// 距结束
                        holder.cvCountdownViewTest.start(diff);
                        if (stock == 0) {
                            holder.nowQianggou.setVisibility(View.GONE);
                            holder.nowQianggouNo.setVisibility(View.VISIBLE);
                            holder.nowQgTimeNoStart.setVisibility(View.GONE);
                        } else {
                            holder.nowQianggou.setVisibility(View.VISIBLE);
                            holder.nowQianggouNo.setVisibility(View.GONE);
                            holder.nowQgTimeNoStart.setVisibility(View.GONE);
                        }


                        // Ending the running countdown hides it and shows nowQgTimeNoStart,
                        // matching the ended branch below.
                        holder.cvCountdownViewTest.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                            @Override
                            public void onEnd(CountdownView cv) {
                                //处理倒计时结束的动作
                                holder.textTime.setText("活动未开启");
                                holder.cvCountdownViewTest.setVisibility(View.GONE);
                                holder.nowQianggou.setVisibility(View.GONE);
                                holder.nowQianggouNo.setVisibility(View.GONE);
                                holder.nowQgTimeNoStart.setVisibility(View.VISIBLE);
                            }
                        });


                    } catch (Exception e) {
                        //date转换异常
                    }
                } else if ((systime - endtime) >= 0) {
                    //活动结束未开启
                    holder.cvCountdownViewTest.stop();
                    // stop() runs before hiding, for the same reason as in the first ended branch.
                    holder.textTime.setText("活动未开启");
                    holder.cvCountdownViewTest.setVisibility(View.GONE);
                    holder.nowQianggou.setVisibility(View.GONE);
                    holder.nowQianggouNo.setVisibility(View.GONE);
                    holder.nowQgTimeNoStart.setVisibility(View.VISIBLE);

                }

            }
        }

        // Image, name and prices are bound on every call regardless of the timing state, including
        // when the server time is unknown.
        Glide.with(context).load(list.get(position).getCover_img()).into(holder.productIv);
        holder.thirdProName.setText(list.get(position).getName());
        // dicPrice shows price and salePrice shows market_price, each prefixed by the yuan sign
        // and a colon.
        holder.dicPrice.setText("¥:" + list.get(position).getPrice());
        holder.salePrice.setText("¥:" + list.get(position).getMarket_price());
        // The strike-through flag is set on every bind, so each recycled row draws the market
        // price crossed out.
        holder.salePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        return convertView;
    }


    /**
     * Holds a row's widgets so a recycled row needs no view lookups. The constructor fills every
     * field through ButterKnife from the annotated ids.
     */
    static class ViewHolder {
        @InjectView(R.id.product_iv)
        ImageView productIv;
        @InjectView(R.id.third_proName)
        TextView thirdProName;
        @InjectView(R.id.dic_price)
        TextView dicPrice;
        @InjectView(R.id.sale_price)
        TextView salePrice;
        @InjectView(R.id.text_time)
        TextView textTime;
        @InjectView(R.id.cv_countdownViewTest)
        CountdownView cvCountdownViewTest;
        @InjectView(R.id.now_qianggou)
        ImageView nowQianggou;
        @InjectView(R.id.now_qianggouNo)
        ImageView nowQianggouNo;
        @InjectView(R.id.now_qgTimeNoStart)
        ImageView nowQgTimeNoStart;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);

        }
    }

    /**
     * Treats cc_time as whole seconds since the epoch, multiplies it by 1000 for Date, and formats
     * it in the default time zone with two spaces between date and time. Two inputs 60 apart give
     * strings one minute apart. A non-numeric string makes Long.valueOf throw
     * NumberFormatException.
     */
    public static String getStrTime(String cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");

        // 例如：cc_time=1291778220


        long lcc_time = Long.valueOf(cc_time);


        return sdf.format(new Date(lcc_time * 1000L));

    }
}
