/*
 * Backs an expandable list of orders. Each group row is one NewOrderBean.OrderBean showing its
 * shop name, a status label and the totals, and each child row is one of its goods. The
 * adapter-wide flag decides whether groups list at most three goods or all of them. The last
 * visible child of a group carries the expand toggle, the totals with freight, and up to two
 * action images chosen by order status. Delete, cancel, pay and confirm are handed off as local
 * broadcasts, while "buy again" posts to the server on a ThreadPool and, on success, opens
 * MainActivity and finishes the order screens. Rows are recycled through ViewHolder and
 * ViewHolder2 tags, so a reused row keeps any state that a branch does not overwrite.
 */
package garneTix.allorder.orderAdapter;

import Keys.HttpUrls;
import Keys.NetRequestUrl;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.MainActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;
import java.util.List;

import garneTix.allorder.AllorderActivity;

import okhttp3.FormBody;

import utils.AppToast;
import utils.Okhttputils;

public class NewOrderListThreeAdapter extends BaseExpandableListAdapter {
    /**
     * Used to inflate rows, build dialogs, drive Glide, read preferences, send local broadcasts
     * and start activities.
     */
    private Context context;
    /**
     * Stored as the caller's list reference. Group positions index straight into it, so any change
     * the caller makes must be followed by notifyDataSetChanged.
     */
    private List<NewOrderBean.OrderBean> bean;

    public NewOrderListThreeAdapter(Context context, List<NewOrderBean.OrderBean> bean) {
        this.context = context;
        this.bean = bean;

    }

    @Override
    public int getGroupCount() {
        return bean.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // 折叠时最多显示3件商品
        if (flag==0) {
            // Example: an order with 5 goods and flag 0 reports 3 children, and one with 2 goods
            // reports 2. Because flag is a single field, tapping the toggle in any group switches
            // every group between these counts.
            return bean.get(groupPosition).getGoods().size() >=3?3:bean.get(groupPosition).getGoods().size();
        }
        else {
            return bean.get(groupPosition).getGoods().size();
        }

    }

    @Override
    public Object getGroup(int groupPosition) {
        return bean.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is always below getChildrenCount, so with flag 0 only the first three
        // goods are ever fetched.
        return bean.get(groupPosition).getGoods().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, and child ids repeat across groups. hasStableIds returns false,
        // so the list does not depend on these ids staying fixed.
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
        final ViewHolder viewHolder;
        // The row is inflated without a parent, and its holder is stored as the tag so that a
        // recycled convertView skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_list_header_maijia,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder  = (ViewHolder) convertView.getTag();
        }

        final int orderStatus = bean.get(groupPosition).getOrd_status();
        viewHolder.tvOrde.setText(bean.get(groupPosition).getShopname());
        // Status codes map as follows: 0 cancelled, 1 awaiting payment, 2 awaiting shipment, 3
        // awaiting receipt, 4 completed. Any other value leaves orderStu untouched, so a recycled
        // row keeps its earlier label.
        if (orderStatus==0){
            viewHolder.orderStu.setText("已取消");
        }
        else if(orderStatus==1){
            viewHolder.orderStu.setText("待付款");
        }
        else if(orderStatus==2){
            viewHolder.orderStu.setText("待发货");
        }
        else if(orderStatus==3){
            viewHolder.orderStu.setText("待收货");
        }
        else if(orderStatus==4){
            viewHolder.orderStu.setText("已完成");
        }
        // A collapsed group shows its own totals row and button strip. When expanded, it hides
        // them, because the last child row then shows the totals and buttons instead.
        if (!isExpanded){
            viewHolder.goneRl.setVisibility(View.VISIBLE);
            viewHolder.priceRl.setVisibility(View.VISIBLE);
        }else {
            viewHolder.goneRl.setVisibility(View.GONE);
            viewHolder.priceRl.setVisibility(View.GONE);
        }
        viewHolder.zhongjiMoney.setText(" ¥"+bean.get(groupPosition).getPrice());
        // Shows the number of kinds (zhong_num) and the number of pieces (all_num), for example
        // "共2种5件" for 2 kinds and 5 pieces.
        viewHolder.zongjiNum.setText("共" + bean.get(groupPosition).getZhong_num() + "种" + bean.get(groupPosition).getAll_num() + "件");

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewHolder2 holder;
        if (convertView == null) {
            // Building ViewHolder2 also runs its field initializers, which read the "useid"
            // preference once for each inflated row.
            convertView = LayoutInflater.from(context).inflate(R.layout.order_list_body_maijia,null);
            holder = new ViewHolder2(convertView);
            convertView. setTag(holder);
        } else {
            holder  = (ViewHolder2) convertView.getTag();
        }

        int orderStatus = bean.get(groupPosition).getOrd_status();
        // isLastChild is judged against getChildrenCount. With flag 0 and 5 goods, the row at
        // index 2 is last, so the toggle and the order buttons appear there, not under the fifth
        // good.
        if (isLastChild){
            holder.goneRl.setVisibility(View.VISIBLE);

            // The listener is attached again on every bind. It flips the shared flag between 0 and
            // 1, and notifyDataSetChanged makes the list re-ask getChildrenCount for every group.
            holder.AccordingLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flag==0){
                        flag=1;
                    }else {
                        flag=0;
                    }
                    notifyDataSetChanged();
                }
            });

            if (flag==0){
                // Example: 5 goods with flag 0 gives "显示剩余2件数". When expanded, the label switches
                // to "折叠起来".
                holder.textShengyu.setText("显示剩余"+(bean.get(groupPosition).getGoods().size() -3)+"件数");
            }else {
                holder.textShengyu.setText("折叠起来");
            }
            // The toggle row appears only when there are more than three goods. With 2 goods the
            // label text would be "-1" remaining, but the row is hidden, so it is never seen.
            if (bean.get(groupPosition).getGoods().size() >3 ){
                holder.AccordingLl.setVisibility(View.VISIBLE);
            }else {
                holder.AccordingLl.setVisibility(View.GONE);
            }
            // Unlike the group row, this line also appends the freight (yunfei) after the price.
            holder.zhongjiMoney.setText(" ¥"+bean.get(groupPosition).getPrice() + "(含运费¥" +bean.get(groupPosition).getYunfei() + ")" );
            holder.zongjiNum.setText("共" + bean.get(groupPosition).getZhong_num() + "种" + bean.get(groupPosition).getAll_num() + "件");
            holder.priceRl.setVisibility(View.VISIBLE);
            // Captured as final so the dialog callbacks below can send it after this bind has
            // returned.
            final String orderid = bean.get(groupPosition).getId();
            if (orderStatus==0){
                // Each status branch first hides both buttons, then sets their images, then shows
                // only the ones it uses. This keeps a recycled row from showing a button left over
                // from another status.
                holder.ivOneStatus.setVisibility(View.GONE);
                holder.ivTwoStatus.setVisibility(View.GONE);
                holder.ivOneStatus.setBackgroundResource(R.mipmap.delete_order);
                holder.ivOneStatus.setVisibility(View.VISIBLE);
                // Deleting takes two steps: the image opens a dialog, and only the positive button
                // sends the delete broadcast. The negative button just dismisses the dialog.
                holder.ivOneStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setMessage("是否删该该订单？");
                        dialog.setTitle("提示");
                        dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                broadcastDeleteOrder(orderid);
                            }
                        });
                        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                dialogInterface.dismiss();
                            }
                        });
                        dialog.create().show();
                    }
                });

            }else if (orderStatus==1){
                //待付款
                holder.ivOneStatus.setVisibility(View.GONE);
                holder.ivTwoStatus.setVisibility(View.GONE);

                // Awaiting payment shows a cancel image and a pay image. Both go through a
                // broadcast; the adapter makes no request itself.
                holder.ivOneStatus.setBackgroundResource(R.mipmap.cancel_order);
                holder.ivTwoStatus.setBackgroundResource(R.mipmap.to_pay);

                holder.ivOneStatus.setVisibility(View.VISIBLE);
                holder.ivTwoStatus.setVisibility(View.VISIBLE);
                //取消订单
                holder.ivOneStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setMessage("是否取消该订单？");
                        dialog.setTitle("提示");
                        dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                broadcastCancelOrder(orderid);
                            }
                        });
                        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                dialogInterface.dismiss();
                            }
                        });
                        dialog.create().show();
                    }
                });
                //去支付
                holder.ivTwoStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads order id, pay id, price and vprice from the list at click time, so
                        // it uses whatever order sits at groupPosition when tapped.
                        broadcastPayOrder(bean.get(groupPosition).getId(),bean.get(groupPosition).getPay_id(),bean.get(groupPosition).getPrice(),bean.get(groupPosition).getVprice());
                    }
                });

            }else if (orderStatus==2){
                holder.ivOneStatus.setVisibility(View.GONE);
                // Awaiting shipment uses only the first button. The reminder just shows a toast
                // and sends no request or broadcast.
                holder.ivOneStatus.setBackgroundResource(R.mipmap.remind);
                holder.ivOneStatus.setVisibility(View.VISIBLE);
                holder.ivTwoStatus.setVisibility(View.GONE);
                //提醒发货
                holder.ivOneStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppToast.makeShortToast(context,"提醒发货成功,请勿多次提醒");
                    }
                });

            }else if(orderStatus==3){
                holder.ivOneStatus.setVisibility(View.GONE);
                holder.ivTwoStatus.setVisibility(View.GONE);
                // Awaiting receipt shows "buy again" on the first button and "confirm" on the
                // second. The first button's listener is replaced below, so any listener left from
                // another status is dropped.
                holder.ivOneStatus.setBackgroundResource(R.mipmap.buy_again);
                holder.ivTwoStatus.setBackgroundResource(R.mipmap.confirm);

                holder.ivOneStatus.setVisibility(View.VISIBLE);
                holder.ivTwoStatus.setVisibility(View.VISIBLE);

                //确认收货
                holder.ivTwoStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setMessage("是否确认收货？");
                        dialog.setTitle("提示");
                        dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                broadcastConfirmReceipt(orderid);
                                // The broadcast is sent before the dialog is dismissed. The list
                                // is not refreshed here.
                                dialogInterface.dismiss();

                            }
                        });
                        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        dialog.create().show();
                    }
                });

                //再次购买
                holder.ivOneStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The request blocks, so it runs on a ThreadPool task. user_id comes from
                        // the holder's preference value, and oid is read from the list when the
                        // task runs.
                        new ThreadPool().submit(new Runnable() {
                            @Override
                            public void run() {
                                FormBody requestBody =new FormBody.Builder()
                                        .add("user_id", holder.useid)
                                        .add("act","zaimai")
                                        .add("oid", bean.get(groupPosition).getId())
                                        .build();
                                try{
                                    String data = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus,requestBody);
                                    int status = JSONObject.parseObject(data).getInteger("status");
                                    // Only status 1 counts as success. Any other value does
                                    // nothing, and an IOException shows the network message.
                                    if (1==status){
                                        Intent intent = new Intent(context, MainActivity.class);
                                        // The "flag" extra of 3 is handed to MainActivity. The
                                        // static AllorderActivity and MainActivity instances are
                                        // finished only if set, which avoids a null dereference.
                                        intent.putExtra("flag",3);
                                        context.startActivity(intent);
                                        if (AllorderActivity.intance!=null){
                                            AllorderActivity.intance.finish();
                                        }
                                        if (MainActivity._instance!=null){
                                            MainActivity._instance.finish();
                                        }

                                    }
                                }catch (IOException e){
                                    e.printStackTrace();
                                    // The catch block runs on the pool thread, so the toast is
                                    // posted to the clicked view's UI thread.
                                    view.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            AppToast.makeShortToast(context, "网络异常,请稍后重试");
                                        }
                                    });
                                }
                            }
                        });

                    }
                });
            }else if (orderStatus==4){
                holder.ivOneStatus.setVisibility(View.GONE);
                holder.ivTwoStatus.setVisibility(View.GONE);
                // A completed order shows delete on the first button and "buy again" on the
                // second. These are the reverse of the positions used for status 3.
                holder.ivOneStatus.setBackgroundResource(R.mipmap.delete_order);
                holder.ivTwoStatus.setBackgroundResource(R.mipmap.buy_again);

                holder.ivOneStatus.setVisibility(View.VISIBLE);

                holder.ivTwoStatus.setVisibility(View.VISIBLE);

                holder.ivOneStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setMessage("是否删该该订单？");
                        dialog.setTitle("提示");
                        dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                broadcastDeleteOrder(orderid);
                            }
                        });
                        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                dialogInterface.dismiss();
                            }
                        });
                        dialog.create().show();
                    }
                });

                //再次购买
                holder.ivTwoStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same request and outcome as the status-3 "buy again": only status 1
                        // opens MainActivity and finishes the order screens, and an IOException
                        // shows the network toast.
                        new ThreadPool().submit(new Runnable() {
                            @Override
                            public void run() {
                                FormBody requestBody =new FormBody.Builder()
                                        .add("user_id", holder.useid)
                                        .add("act","zaimai")
                                        .add("oid", bean.get(groupPosition).getId())
                                        .build();
                                try{
                                    String data = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus,requestBody);
                                    int status = JSONObject.parseObject(data).getInteger("status");
                                    if (1==status){
                                        Intent intent = new Intent(context, MainActivity.class);
                                        intent.putExtra("flag",3);
                                        context.startActivity(intent);
                                        if (AllorderActivity.intance!=null){
                                            AllorderActivity.intance.finish();
                                        }
                                        if (MainActivity._instance!=null){
                                            MainActivity._instance.finish();
                                        }

                                    }
                                }catch (IOException e){
                                    e.printStackTrace();
                                    view.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            AppToast.makeShortToast(context, "网络异常,请稍后重试");
                                        }
                                    });
                                }
                            }
                        });

                    }
                });

            }
        }
        else{
            // Rows that are not last hide the toggle, the totals and the buttons. Their listeners
            // stay attached, but the hidden views cannot be tapped.
            holder.AccordingLl.setVisibility(View.GONE);
            holder.goneRl.setVisibility(View.GONE);
            holder.priceRl.setVisibility(View.GONE);
        }
        // Every child row, last or not, shows its own good's name, its subtotal in kinds and
        // pieces, its sum price and its cover image. Glide loads the cover into orderShopiv.
        holder.orderShopName.setText(bean.get(groupPosition).getGoods().get(childPosition).getName());
        holder.orderNum.setText("小计 : " + bean.get(groupPosition).getGoods().get(childPosition).getZhong_num() + "种" + bean.get(groupPosition).getGoods().get(childPosition).getAll_num() + "件");
        holder.orderMoney.setText(" ¥"+ bean.get(groupPosition).getGoods().get(childPosition).getSum_price());
        Glide.with(context).load(bean.get(groupPosition).getGoods().get(childPosition).getCover_img()).into(holder.orderShopiv);


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    /**
     * Static, because its fields are filled only through ButterKnife.inject in the constructor and
     * it needs nothing from the adapter.
     */
    static class ViewHolder{
        @InjectView(R.id.tv_orde)
        TextView tvOrde;
        @InjectView(R.id.shop_ll)
        LinearLayout shopLL;
        @InjectView(R.id.order_stu)
        TextView orderStu;
        @InjectView(R.id.zongji_num)
        TextView zongjiNum;
        @InjectView(R.id.zhongji_money)
        TextView zhongjiMoney;
        @InjectView(R.id.price_rl)
        RelativeLayout priceRl;
        @InjectView(R.id.iv_oneStatus)
        ImageView ivOneStatus;
        @InjectView(R.id.iv_twoStatus)
        ImageView ivTwoStatus;
        @InjectView(R.id.goneRl)
        RelativeLayout goneRl;

        ViewHolder(View view){
            ButterKnife.inject(this,view);
        }
    }


    /**
     * An inner class, because its field initializers read the adapter's context. They run before
     * the constructor body, so useid is set before the views are injected.
     */
    class ViewHolder2 {
        @InjectView(R.id.order_shopiv)
        ImageView orderShopiv;
        @InjectView(R.id.order_shopName)
        TextView orderShopName;
        @InjectView(R.id.order_num)
        TextView orderNum;
        @InjectView(R.id.order_money)
        TextView orderMoney;
        @InjectView(R.id.text_shengyu)
        TextView textShengyu;
        @InjectView(R.id.According_ll)
        LinearLayout AccordingLl;
        @InjectView(R.id.zongji_num)
        TextView zongjiNum;
        @InjectView(R.id.zhongji_money)
        TextView zhongjiMoney;
        @InjectView(R.id.price_rl)
        RelativeLayout priceRl;
        @InjectView(R.id.iv_oneStatus)
        ImageView ivOneStatus;
        @InjectView(R.id.iv_twoStatus)
        ImageView ivTwoStatus;
        @InjectView(R.id.goneRl)
        RelativeLayout goneRl;
        SharedPreferences preferences = context.getSharedPreferences("user",Context.MODE_PRIVATE);
        /**
         * Read from the "user" preferences. It is sent as user_id by both "buy again" requests.
         */
        String useid = preferences.getString("useid","");
        ViewHolder2(View view) {
            ButterKnife.inject(this, view);
        }
    }
    /**
     * 0 means collapsed (at most three goods per group) and 1 means expanded. It is changed only
     * by the AccordingLl listener and is shared by every group.
     */
    int flag=0;

    /**
     * Sends a local broadcast within the app process, with the action HttpUrls.order_del and the
     * order id under "oid". The adapter itself makes no request for this action.
     */
    private void broadcastDeleteOrder(String id){
        Intent intent = new Intent(HttpUrls.order_del);
        intent.putExtra("oid",id);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    private void broadcastCancelOrder(String id){
        // Same pattern as the delete broadcast, using the cancel action HttpUrls.order_cancle.
        Intent intent = new Intent(HttpUrls.order_cancle);
        intent.putExtra("oid",id);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    private void broadcastPayOrder(String oid,String payid,String price,String vprice){
        // Carries four string extras (oid, payid, price, vprice) so the handler of
        // HttpUrls.order_topay has the ids and amounts of the order.
        Intent intent = new Intent(HttpUrls.order_topay);
        intent.putExtra("oid",oid);
        intent.putExtra("payid",payid);
        intent.putExtra("price",price);
        intent.putExtra("vprice",vprice);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    private void broadcastConfirmReceipt(String oid){
        // Carries only "oid" under the action HttpUrls.order_confirm, which the confirm dialog
        // sends when its positive button is pressed.
        Intent intent = new Intent(HttpUrls.order_confirm);
        intent.putExtra("oid",oid);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
