/*
 * Shows one row per YunFeiMoBean.DataBean, with its name, edit time, a pricing label and a
 * shipping label, and offers three row actions. cha_kan and xiu_gai open YunFeiMobanMannerActivity
 * with the row id and the shop id. delete sends a request on a ThreadPool worker. When it
 * succeeds, the worker hands the row item to mhandler, which removes it from list and refreshes
 * the view.
 */
package garneTix.yunfeiMoban;

import Keys.NetRequestUrl;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;

import utils.AppToast;
import utils.Okhttputils;

public class YunFeiMoBanAdapter extends BaseAdapter {

    private Context context;
    /**
     * Same object the activity stores and passes in, so removals made here also change the
     * activity's list.
     */
    private List<YunFeiMoBean.DataBean> list;


    public YunFeiMoBanAdapter(List<YunFeiMoBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final YunFeiMoBanAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.yunfei_moban_lv_item, null);
            holder = new YunFeiMoBanAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (YunFeiMoBanAdapter.ViewHolder) convertView.getTag();

        }

        /**
         * 数据
         */
        String name = list.get(position).getName();//模板名称
        holder.title.setText(name);
        final String pricing_method = list.get(position).getPricing_method();//计价方式
        final String free_shipping = list.get(position).getFree_shipping();//是否包邮

        final String edittime = list.get(position).getEdittime();//更新时间
        holder.yunfeiTime.setText(edittime);

        // Any pricing_method other than "0", null included, gets the second label; calling equals
        // on the literal avoids a NullPointerException when the value is null.
        if ("0".equals(pricing_method)) {
            holder.nummber.setText("计件");

        } else {
            holder.nummber.setText("称重");

        }

        // Same null-tolerant comparison: only "0" shows linearLayout, and any other value hides it
        // with GONE so it takes no space in the row.
        if ("0".equals(free_shipping)) {//0为平邮
            holder.yunfeiWays.setText("平邮");
            holder.linearLayout.setVisibility(View.VISIBLE);
        } else {
            holder.yunfeiWays.setText("包邮免运费");
            holder.linearLayout.setVisibility(View.GONE);

        }
        // shopid is a static field read through YunFeiMobanActivity.intance, so that activity must
        // still exist when a row action is clicked.
        holder.cha_kan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same intent as xiu_gai, except that only this one adds flag 1.
                Intent intent = new Intent(context, YunFeiMobanMannerActivity.class);
                intent.putExtra("mobanid", list.get(position).getId());
                intent.putExtra("flag", 1);
                intent.putExtra("shopid", YunFeiMobanActivity.intance.shopid);
                context.startActivity(intent);
            }
        });
        holder.xiu_gai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, YunFeiMobanMannerActivity.class);
                intent.putExtra("mobanid", list.get(position).getId());
                intent.putExtra("shopid", YunFeiMobanActivity.intance.shopid);
                context.startActivity(intent);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form body is built on the main thread and only the network call runs on the
                // worker; each click creates its own ThreadPool.
                ThreadPool pool = new ThreadPool();
                // The row item is captured now and removed after the request returns.
                final YunFeiMoBean.DataBean item = list.get(position);
                final FormBody body = new FormBody.Builder().add("id", item.getId())
                        .add("sid", YunFeiMobanActivity.intance.shopid)
                        .add("act", "delshipping")
                        .build();
                pool.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // An IOException is only printed, so a failed request leaves the row
                            // in place and shows nothing.
                            String jsonStr = Okhttputils.getInstance().Post(NetRequestUrl.shop, body);
                            JSONObject jsonObject = JSONObject.parseObject(jsonStr);
                            int status = jsonObject.getInteger("status");
                            // Any other status sends no message, so the row stays and no toast
                            // appears.
                            if (status == 1) {
                                Message message = new Message();
                                message.what = 1;
                                message.obj = item;
                                mhandler.sendMessage(message);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        return convertView;
    }

    /**
     * The no-argument Handler uses the Looper of the thread that builds the adapter. The activity
     * builds it inside its own handler, so list changes on the same thread that the list view
     * reads it from.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Removed by item rather than index, so earlier removals cannot shift it.
                    // Example: deleting row 2 of 5 leaves 4 rows, and former rows
                    // 3 and 4 become rows 2 and 3.
                    list.remove(msg.obj);
                    // Makes the list view ask getCount and getView again, so the removed row
                    // disappears from the screen.
                    notifyDataSetChanged();
                    AppToast.makeShortToast(context, "删除成功");

                    break;
            }
        }
    };

    /**
     * Each annotation gives the view id its field is bound to; the injector assigns fields by
     * these names.
     */
    static class ViewHolder {

        @InjectView(R.id.title)
        TextView title;//标题
        @InjectView(R.id.nummber)
        TextView nummber;//计件
        @InjectView(R.id.yunfei_ways)
        TextView yunfeiWays;//运费方式
        @InjectView(R.id.yunfei_time)
        TextView yunfeiTime;//运费时间
        @InjectView(R.id.ll)
        LinearLayout linearLayout;
        @InjectView(R.id.cha_kan)
        TextView cha_kan;//查看
        @InjectView(R.id.xiu_gai)
        TextView xiu_gai;//修改
        @InjectView(R.id.delete)
        TextView delete;//删除

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
