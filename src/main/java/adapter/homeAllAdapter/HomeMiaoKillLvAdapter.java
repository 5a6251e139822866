/*
 * Adapts flash-sale items for a ListView. getView recycles rows through a ViewHolder kept in the
 * view tag and fills in the image, name and prices. It then compares each item's server time with
 * its start and end times to choose the label, the countdown and which buy-state image shows. A
 * Handler created with the adapter answers message 47 with a dialog that opens the
 * shipping-address screen and message 3 with a sold-out toast. getStrTime formats a timestamp
 * given in seconds.
 */
package adapter.homeAllAdapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import beanUtils.homeBean.HomeAllBean;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import noneAddress.ThirdPShippingAddressActivity;

import okhttp3.FormBody;

import utils.Okhttputils;

public class HomeMiaoKillLvAdapter extends BaseAdapter {
    private List<HomeAllBean.MiaoshaBean> list;
    private Context context;
    /**
     * Overwritten on each getView call, so it holds the good id of the row bound most recently;
     * the address dialog passes this value on.
     */
    private String goodid;

    public HomeMiaoKillLvAdapter(List<HomeAllBean.MiaoshaBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    private void TimeTrue() {
        ThreadPool pool = new ThreadPool();
        final FormBody formBody = new FormBody.Builder()
                .add("act", "systime")
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String httpPost = Okhttputils.getInstance().Post("http://app.example/api/app.php", formBody);
                    JSONObject jsonObject = JSONObject.parseObject(httpPost);
                    String systime = jsonObject.getString("systime");
                    Message message = Message.obtain();
                    message.what = 9;
                    message.obj = systime;
                    handler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so it does not follow an item when the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A recycled row already carries its holder in the tag, so only new rows are inflated and
        // have their views looked up.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.miaokill_list_item,
                    viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Flash price, struck-through price and the countdown from the server time of the reply.
        HomeAllBean.MiaoshaBean bean = list.get(i);
        goodid = bean.getGood_id();
        Glide.with(context).load(bean.getCover_img()).into(viewHolder.miaoKillIv);
        viewHolder.miaoKillName.setText(bean.getName());
        viewHolder.miaoKillPrice.setText(bean.getPrice());
        viewHolder.miaoKillYuprice.setText("¥" + bean.getMarket_price());
        viewHolder.miaoKillYuprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        long systime = bean.getSystime();
        // Times are compared in one unit and differences are multiplied by 1000, so they are
        // seconds. For example, with systime 100, start 150 and end 300, the sale has not started:
        // the label is 距开始 and the countdown is 50000 ms. At systime 200 it is running: the label
        // is 距结束 and the countdown is 100000 ms.
        boolean started = systime >= bean.getActivity_starttime();
        boolean running = started && systime < bean.getActivity_endtime();
        // Once the end time is reached, started is true and running false, so the 活动未开启 label
        // shows and the countdown is hidden.
        viewHolder.textTime.setText(running ? "距结束: " : started ? "活动未开启 " : "距开始: ");
        viewHolder.cvCountdownViewTest.setVisibility(started && !running ? View.GONE : View.VISIBLE);
        viewHolder.cvCountdownViewTest.start(((running ? bean.getActivity_endtime() : bean.getActivity_starttime()) - systime) * 1000L);
        // Each visibility is set both ways on every call, because a recycled row keeps the
        // previous item's state. While the sale runs, a stock above zero shows nowQg and a stock
        // of exactly zero shows nowQgNo; a negative stock shows neither.
        viewHolder.nowQg.setVisibility(running && bean.getStock() > 0 ? View.VISIBLE : View.GONE);
        viewHolder.nowQgNo.setVisibility(running && bean.getStock() == 0 ? View.VISIBLE : View.GONE);
        // Outside the running window only nowQgTimeNoStart is visible among the three state
        // images.
        viewHolder.nowQgTimeNoStart.setVisibility(running ? View.GONE : View.VISIBLE);
        return view;
    }

    /**
     * The annotated fields are filled by the injector when the constructor calls
     * ButterKnife.inject, so the ids must exist in miaokill_list_item.
     */
    static class ViewHolder {
        @InjectView(R.id.miaoKill_iv)
        ImageView miaoKillIv;
        @InjectView(R.id.miaoKill_name)
        TextView miaoKillName;
        @InjectView(R.id.price)
        TextView price;
        @InjectView(R.id.miaoKill_price)
        TextView miaoKillPrice;
        @InjectView(R.id.miaoKill_Yuprice)
        TextView miaoKillYuprice;
        @InjectView(R.id.now_qg)
        ImageView nowQg;
        @InjectView(R.id.now_qgNo)
        ImageView nowQgNo;
        @InjectView(R.id.now_qgTimeNoStart)
        ImageView nowQgTimeNoStart;
        @InjectView(R.id.text_time)
        TextView textTime;
        @InjectView(R.id.cv_countdownViewTest)
        CountdownView cvCountdownViewTest;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

    /**
     * 传入时间戳返回时间
     */
    public static String getStrTime(String cc_time) {
        // The input counts seconds since the epoch and is scaled to milliseconds. A non-numeric
        // string makes Long.valueOf throw NumberFormatException. For example, "60" becomes 60000
        // ms, one minute after the epoch, printed in the default time zone with two spaces between
        // date and time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        long lcc_time = Long.valueOf(cc_time);
        return sdf.format(new Date(lcc_time * 1000L));
    }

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

    private synchronized void setProcessFlag() {
        processFlag = false;

    }

    private boolean processFlag = true;

    /**
     * Created without a Looper argument, so it binds to the thread that builds the adapter and
     * handleMessage runs there; any other what value has no effect.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case 47:
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setMessage("请先去填写收货地址");
                    dialog.setTitle("提示");
                    dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            // The address screen receives the stored good id through the good_id
                            // extra.
                            Intent intent = new Intent(context, ThirdPShippingAddressActivity.class);
                            intent.putExtra("good_id", goodid);
                            context.startActivity(intent);
                        }
                    });
                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();

                        }
                    });
                    dialog.create().show();
                    break;
                case 3:
                    Toast.makeText(context, "商品已被抢完,下次早点来哟", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
