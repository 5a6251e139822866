/*
 * Backs an expandable list of orders awaiting receipt: each group is one order from the bean list
 * and its children are that order's goods. The group header shows the serial number, order time
 * and totals, and the child rows show each item's name, subtotal and cover image. Both the header
 * and the last child carry a confirm-receipt button and a buy-again button. Confirming asks in a
 * dialog, then sends a local broadcast carrying the order id, so whichever receiver listens for
 * that action does the actual confirmation. Buy-again posts the order id to the server on a
 * background pool and opens MainActivity when the reply status is 1.
 */
package adapter.orderAdapter;

import Keys.HttpUrls;
import Keys.NetRequestUrl;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import beanUtils.NewOrderBean;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.MainActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;

import utils.Okhttputils;

/*
 * 待收货的Adpater
 * */
public class OrderExPanListviewFourAdpater extends BaseExpandableListAdapter {

    /**
     * Used for inflating rows, building dialogs, reading the "user" preferences, sending local
     * broadcasts, loading images with Glide and starting MainActivity.
     */
    private Context context;
    /**
     * Orders kept by reference. The group index is the list index, and each order's goods list
     * gives its children, so that goods list must not be null.
     */
    private List<NewOrderBean.OrderBean> bean;


    public OrderExPanListviewFourAdpater(Context context, List<NewOrderBean.OrderBean> bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public int getGroupCount() {
        // One group per order, so an empty list shows no groups.
        return bean.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An order with 3 goods yields 3 child rows.
        return bean.get(groupPosition).getGoods().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return bean.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return bean.get(groupPosition).getGoods().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (null == convertView) {
            // Inflated without a parent, so parent layout parameters are not applied to the header
            // root.
            convertView = LayoutInflater.from(context).inflate(R.layout.order_grouphead, null, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            // A recycled header may have shown another order, so every visibility, text and
            // listener below is set again on each bind.
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The status is read only for the log line; the label shown is always the fixed
        // awaiting-receipt text.
        int statu = bean.get(groupPosition).getOrd_status();
        // Captured as final so the dialog callback confirms the order bound at this moment, not
        // whatever the recycled view shows later.
        final String oid = bean.get(groupPosition).getId();
        Log.e("statu", ">>状态字体>>>" + statu);
        holder.textViewoStatu.setText("待收货");
        // Of the action rows, only the confirm row stays visible, and the remind button is hidden.
        holder.goneRl.setVisibility(View.GONE);
        holder.confirmRl.setVisibility(View.VISIBLE);
        holder.fahuoRl.setVisibility(View.GONE);
        holder.delRl.setVisibility(View.GONE);
        holder.waitRl.setVisibility(View.GONE);
        holder.remindIv.setVisibility(View.GONE);
        // Replacing the listener on every bind keeps a recycled view from confirming the order it
        // showed before.
        holder.confirmIv.setOnClickListener(new View.OnClickListener() {  //确认收货
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setMessage("是否确认收货？");
                dialog.setTitle("提示");
                // The positive button does no network work itself; it only broadcasts the order
                // id.
                dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() { // 在发送一个广播 接收广播 执行确认收货方法
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //确认收货
                        broadcastConfirmReceipt(oid);
                        dialog.dismiss();
                    }
                });
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.create().show();
            }
        });
        // A final copy so the anonymous listener and task can reach the holder's pool, user id and
        // button.
        final GroupViewHolder holder1 = holder;
        holder.Againbuy.setOnClickListener(new View.OnClickListener() {  //再次购买商品
            @Override
            public void onClick(View v) {
                // The request runs on the holder's own ThreadPool to keep the blocking POST off
                // the UI thread.
                holder1.pool.submit(new Runnable() {
                    @Override
                    public void run() {
                        // Sends the stored user id (an empty string if none was saved), the action
                        // "zaimai" and the order id, which is read from the list when the task
                        // runs rather than when the button was clicked.
                        FormBody body = new FormBody.Builder()
                                .add("user_id", holder1.useidT)
                                .add("act", "zaimai")
                                .add("oid", bean.get(groupPosition).getId())
                                .build();
                        try {
                            String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                            Log.e("再次购买的JS>>>", "JS" + jsonString);
                            JSONObject object = JSONObject.parseObject(jsonString);
                            // Only status 1 starts MainActivity with flag 15; any other status
                            // leaves the screen unchanged with no message.
                            int status = object.getInteger("status");  //获得报错 成功与失败的状态码
                            if (1 == status) {
                                //如果状态码是1 跳转到MainActivity
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.putExtra("flag", 15);
                                context.startActivity(intent);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // The toast is posted through the button's view so that it is shown on
                            // the UI thread, not on the pool thread that caught the error.
                            holder1.Againbuy.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
            }
        });

        // The totals and confirm row appear on the header only while the group is collapsed. When
        // it is expanded, the last child shows them instead, so they appear exactly once. For
        // example, an expanded order with 3 goods hides them on the header and on children 0 and
        // 1, and shows them on child 2.
        if (!isExpanded) {
            holder.confirmRl.setVisibility(View.VISIBLE);
            holder.price_rl.setVisibility(View.VISIBLE);
        } else {
            holder.confirmRl.setVisibility(View.GONE);
            holder.price_rl.setVisibility(View.GONE);
        }

        // The header always fills the serial, time and totals, even when that row is hidden, so it
        // is correct as soon as the group collapses.
        holder.textViewSN.setText(bean.get(groupPosition).getSn());
        holder.textViewTime.setText("下单时间 : " + bean.get(groupPosition).getDone_time());
        holder.ZongjiMoney.setText(" ¥" + bean.get(groupPosition).getPrice());
        // Reads as "共N种M件", where N is the count of distinct goods kinds and M is the total item
        // count.
        holder.ZongjiNum.setText("共" + bean.get(groupPosition).getZhong_num() + "种" + bean.get(groupPosition).getAll_num() + "件");
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder holder;
        if (null == convertView) {
            // Inflated against the parent without attaching it, so the parent's layout parameters
            // apply to the child root.
            convertView = LayoutInflater.from(context).inflate(R.layout.order_childrenbom, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        final String oid = bean.get(groupPosition).getId();
        //处理Chilren
        if (isLastChild) {
            holder.confirmRl.setVisibility(View.VISIBLE);
            holder.price_rl.setVisibility(View.VISIBLE);
            // Uses the same order-level price and counts as the header, not the per-item values
            // shown below.
            holder.ZongjiMoney.setText(" ¥" + bean.get(groupPosition).getPrice());
            holder.ZongjiNum.setText("共" + bean.get(groupPosition).getZhong_num() + "种" + bean.get(groupPosition).getAll_num() + "件");

            // The confirm flow here is identical to the header's: a dialog, then a local broadcast
            // carrying the same captured order id.
            holder.confirmIv.setOnClickListener(new View.OnClickListener() {  //确认收货
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setMessage("是否确认收货？");
                    dialog.setTitle("提示");
                    dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() { // 在发送一个广播 接收广播 执行确认收货方法
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //确认收货
                            broadcastConfirmReceipt(oid);
                            dialog.dismiss();
                        }
                    });
                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.create().show();
                }
            });
            final ChildViewHolder holder1 = holder;
            holder.Againbuy.setOnClickListener(new View.OnClickListener() {  //再次购买商品
                @Override
                public void onClick(View v) {
                    // Uses the child holder's own pool and its stored user id; the request and its
                    // handling match the header's buy-again action.
                    holder1.pool.submit(new Runnable() {
                        @Override
                        public void run() {
                            FormBody body = new FormBody.Builder()
                                    .add("user_id", holder1.useidT)
                                    .add("act", "zaimai")
                                    .add("oid", bean.get(groupPosition).getId())
                                    .build();
                            try {
                                String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                                Log.e("再次购买的JS>>>", "JS" + jsonString);
                                JSONObject object = JSONObject.parseObject(jsonString);
                                int status = object.getInteger("status");  //获得报错 成功与失败的状态码
                                if (1 == status) {
                                    //如果状态码是1 跳转到MainActivity
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("flag", 15);
                                    context.startActivity(intent);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                // Posts the error toast through the clicked view to return to the
                                // UI thread.
                                v.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    });
                }
            });
        } else {
            // Non-last children hide every action row and the price row, because a recycled view
            // may earlier have been the last child that showed them.
            holder.goneRl.setVisibility(View.GONE);
            holder.waitRl.setVisibility(View.GONE);
            holder.fahuoRl.setVisibility(View.GONE);
            holder.confirmRl.setVisibility(View.GONE);
            holder.delRl.setVisibility(View.GONE);
            holder.price_rl.setVisibility(View.GONE);
        }
        // Each child reads its own goods entry by childPosition for the name, per-item counts and
        // subtotal.
        holder.textViewName.setText(bean.get(groupPosition).getGoods().get(childPosition).getName());
        holder.textViewNum.setText("小计 : " + bean.get(groupPosition).getGoods().get(childPosition).getZhong_num() + "种" + bean.get(groupPosition).getGoods().get(childPosition).getAll_num() + "件");
        holder.textViewMoney.setText(" ¥" + bean.get(groupPosition).getGoods().get(childPosition).getSum_price());
        // Glide loads the cover image into the recycled ImageView on every bind, so a reused row
        // shows the current item's picture.
        Glide.with(context).load(bean.get(groupPosition).getGoods().get(childPosition).getCover_img())
                .into(holder.imageView);
        return convertView;
    }

    /**
     * Sends a broadcast inside the app process through LocalBroadcastManager, using the action
     * HttpUrls.DelProductOrder4 and the extra "oid". It only reaches receivers registered with the
     * same manager for that action.
     */
    private void broadcastConfirmReceipt(String id) {
        Intent intent = new Intent(HttpUrls.DelProductOrder4);
        intent.putExtra("oid", id);
        Log.e("OID", "id>>" + id);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver clicks on goods rows to any child click listener.
        return true;
    }

    /**
     * Looks up the header's views once per inflated view, so recycling skips findViewById. Each
     * holder also builds its own ThreadPool and reads the user id once, when it is created.
     */
    class GroupViewHolder {
        RelativeLayout price_rl, goneRl, waitRl, fahuoRl, confirmRl, delRl;
        TextView textViewSN, textViewTime, textViewoStatu, ZongjiNum, ZongjiMoney;
        ImageView toPayIv, deleteIv, cancleIv, againIv, confirmIv, remindIv, Againbuy, cancleDel;
        ThreadPool pool;
        final String useidT;

        /**
         * A field initializer, so it runs before the constructor body that reads "useid"; it uses
         * the outer adapter's context.
         */
        SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);

        GroupViewHolder(View v) {
            price_rl = (RelativeLayout) v.findViewById(R.id.price_rl);
            goneRl = (RelativeLayout) v.findViewById(R.id.goneRl);
            waitRl = (RelativeLayout) v.findViewById(R.id.waitRl);
            fahuoRl = (RelativeLayout) v.findViewById(R.id.fahuoRl);
            confirmRl = (RelativeLayout) v.findViewById(R.id.confirmRl);
            delRl = (RelativeLayout) v.findViewById(R.id.delRl);

            textViewSN = (TextView) v.findViewById(R.id.order_num);
            textViewTime = (TextView) v.findViewById(R.id.order_time);
            textViewoStatu = (TextView) v.findViewById(R.id.order_stu);
            ZongjiNum = (TextView) v.findViewById(R.id.zongji_num);
            ZongjiMoney = (TextView) v.findViewById(R.id.zhongji_money);

            toPayIv = (ImageView) v.findViewById(R.id.toPay_iv);
            deleteIv = (ImageView) v.findViewById(R.id.delete_iv);
            cancleIv = (ImageView) v.findViewById(R.id.cancle_iv);  //取消
            againIv = (ImageView) v.findViewById(R.id.buy_iv);
            confirmIv = (ImageView) v.findViewById(R.id.confirm_iv);
            remindIv = (ImageView) v.findViewById(R.id.remind_iv);
            Againbuy = (ImageView) v.findViewById(R.id.daiBuyAgain);
            cancleDel = (ImageView) v.findViewById(R.id.goneDel);


            pool = new ThreadPool();
            // Read once per holder. If the stored id changes later, holders already built keep
            // sending the old value.
            useidT = preferences.getString("useid", "");
        }
    }

    /**
     * Mirrors the header's fields because the last child row contains the same price, confirm and
     * buy-again views as the header.
     */
    class ChildViewHolder {
        ImageView imageView;
        TextView textViewName, textViewNum, textViewMoney, textViewoStatu, ZongjiNum, ZongjiMoney;
        ImageView toPayIv, deleteIv, cancleIv, againIv, confirmIv, remindIv, Againbuy, cancleDel;
        RelativeLayout price_rl, goneRl, waitRl, fahuoRl, confirmRl, delRl;

        ThreadPool pool;
        String useidT;

        SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);


        ChildViewHolder(View v) {
            imageView = (ImageView) v.findViewById(R.id.order_shopiv);
            textViewName = (TextView) v.findViewById(R.id.order_shopName);
            // In the child layout this id holds the per-item subtotal text, not an order number.
            textViewNum = (TextView) v.findViewById(R.id.order_num);
            textViewMoney = (TextView) v.findViewById(R.id.order_money);
            textViewoStatu = (TextView) v.findViewById(R.id.order_stu);

            ZongjiNum = (TextView) v.findViewById(R.id.zongji_num);
            ZongjiMoney = (TextView) v.findViewById(R.id.zhongji_money);

            toPayIv = (ImageView) v.findViewById(R.id.toPay_iv);
            deleteIv = (ImageView) v.findViewById(R.id.delete_iv);
            cancleIv = (ImageView) v.findViewById(R.id.cancle_iv);  //取消
            againIv = (ImageView) v.findViewById(R.id.buy_iv);
            confirmIv = (ImageView) v.findViewById(R.id.confirm_iv);
            remindIv = (ImageView) v.findViewById(R.id.remind_iv);
            Againbuy = (ImageView) v.findViewById(R.id.daiBuyAgain);
            cancleDel = (ImageView) v.findViewById(R.id.goneDel);

            price_rl = (RelativeLayout) v.findViewById(R.id.price_rl);
            goneRl = (RelativeLayout) v.findViewById(R.id.goneRl);
            waitRl = (RelativeLayout) v.findViewById(R.id.waitRl);
            fahuoRl = (RelativeLayout) v.findViewById(R.id.fahuoRl);
            confirmRl = (RelativeLayout) v.findViewById(R.id.confirmRl);

            delRl = (RelativeLayout) v.findViewById(R.id.delRl);

            // Like the header holder, each child holder owns a separate pool and its own copy of
            // the user id.
            pool = new ThreadPool();
            useidT = preferences.getString("useid", "");
        }

    }
}
