/*
 * Shows orders as an expandable list, with one group row per order and one child row per good, all
 * read from the list given to the constructor. A single adapter-wide flag caps every order at its
 * first three goods until a toggle in a footer flips it. notifyDataSetChanged then redraws all
 * rows with the new count. The footer is carried by whichever child row is last within the shown
 * count, and holds the totals plus up to two action buttons picked by the order status. Delete,
 * cancel and confirm-receipt ask in a dialog first; those three and pay only send a local
 * broadcast carrying the order id, while buy-again posts a form request itself on a pool thread.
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

public class NewOrderListTwoAdapter extends BaseExpandableListAdapter {
    /**
     * Orders backing the groups. The caller's list reference is stored as given, so changes the
     * caller makes to it are shown after the next notifyDataSetChanged.
     */
    private List<NewOrderBean.OrderBean>bean;
    /**
     * Used to inflate rows, build dialogs, load images, read the "user" preferences in each child
     * holder, start the main activity and reach the local broadcast manager.
     */
    private Context context;

    public NewOrderListTwoAdapter(Context context, List<NewOrderBean.OrderBean> bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public int getGroupCount() {
        return bean.size();
    }

    /**
     * Shared by all groups rather than kept per order: 0 means capped at three goods, and any
     * other value shows them all. Flipping it from one order's footer changes every order at once.
     */
    int flag=0;
    @Override
    public int getChildrenCount(int groupPosition) {
        // Worked example: an order with 5 goods gives 3 while flag is 0 and 5 once it is 1, and an
        // order with 2 goods gives 2 either way. Because the list decides isLastChild from this
        // count, the footer moves between the third and the fifth row as the flag flips.
        return flag==0?(bean.get(groupPosition).getGoods().size()>=3?3:bean.get(groupPosition).getGoods().size()):bean.get(groupPosition).getGoods().size();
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
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are reported as not stable and the list does not use
        // them to track rows across data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A view is inflated only when none is handed in for reuse. Storing the holder as the tag
        // spares the id lookups each time the view is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_list_header_maijia, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final int orderStatus = bean.get(groupPosition).getOrd_status();
        viewHolder.tvOrde.setText(bean.get(groupPosition).getShopname());
        // Status codes 0 to 4 map to cancelled, awaiting payment, awaiting shipment, awaiting
        // receipt and completed. Any other value leaves the label a reused view already had.
        if (orderStatus==0){
            viewHolder.orderStu.setText("已取消");
        }else if (orderStatus==1){
            viewHolder.orderStu.setText("待付款");
        }else  if (orderStatus==2){
            viewHolder.orderStu.setText("待发货");
        }else if (orderStatus==3){
            viewHolder.orderStu.setText("待收货");
        }else if (orderStatus==4){
            viewHolder.orderStu.setText("已完成");
        }
        // While collapsed, the header shows its own totals. Once expanded it hides them, because
        // the last child row then shows the footer with the totals instead.
        if (!isExpanded) {
            viewHolder.goneRl.setVisibility(View.VISIBLE);
            viewHolder.priceRl.setVisibility(View.VISIBLE);
        } else {
            viewHolder.goneRl.setVisibility(View.GONE);
            viewHolder.priceRl.setVisibility(View.GONE);
        }
        viewHolder.zhongjiMoney.setText(" ¥"+bean.get(groupPosition).getPrice());
        // Example: zhong_num 2 and all_num 5 give "共2种5件", that is 2 kinds and 5 items in all.
        viewHolder.zongjiNum.setText("共"+bean.get(groupPosition).getZhong_num()+"种"+bean.get(groupPosition).getAll_num()+"件");
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder2 viewHolder2;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_list_body_maijia, null);
            viewHolder2 = new ViewHolder2(convertView);
            convertView.setTag(viewHolder2);
        } else {
            viewHolder2 = (ViewHolder2) convertView.getTag();
        }
        final int orderStatus = bean.get(groupPosition).getOrd_status();
        // isLastChild is judged against the capped count, so while collapsed this is the third
        // good even when the order holds more.
        if (isLastChild) {
            viewHolder2.goneRl.setVisibility(View.VISIBLE);
            /***************点击显示剩余根据订单数量来判别*****************/
            viewHolder2.AccordingLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flipping the shared flag and calling notifyDataSetChanged makes
                    // getChildrenCount return the full or the capped size for every order, which
                    // moves isLastChild and with it the footer.
                    if (flag==0){
                    flag=1;
                    }else {
                    flag=0;
                    }
                    notifyDataSetChanged();
                }
            });
            // The label follows the current flag. Collapsed, it shows how many goods are hidden: 5
            // goods give "显示剩余2件数". Expanded, it shows the fold-up text.
            if (flag==0){
                viewHolder2.textShengyu.setText("显示剩余"+(bean.get(groupPosition).getGoods().size()-3)+"件数");

            }else {
                viewHolder2.textShengyu.setText("折叠起来");
            }
            /***************点击显示剩余根据订单数量来显示*****************/
            if (bean.get(groupPosition).getGoods().size()>3){
                // The toggle is visible only when an order has more than three goods, so the
                // hidden count shown above is at least 1 whenever it can be seen.
                viewHolder2.AccordingLl.setVisibility(View.VISIBLE);

            }else {
                viewHolder2.AccordingLl.setVisibility(View.GONE);
            }

            // The footer total names the shipping it includes: price 99.00 and yunfei 10 give "
            // ¥99.00(含运费¥10)".
            viewHolder2.zhongjiMoney.setText(" ¥"+bean.get(groupPosition).getPrice()+"(含运费¥" + bean.get(groupPosition).getYunfei() + ")");
            viewHolder2.zongjiNum.setText("共"+bean.get(groupPosition).getZhong_num()+"种"+bean.get(groupPosition).getAll_num()+"件");
            viewHolder2.priceRl.setVisibility(View.VISIBLE);
            // Read once per bind, so the dialog callbacks below send the id of the order this row
            // showed when it was bound.
            final String orderid = bean.get(groupPosition).getId();
            // Each status branch first hides both buttons, then sets the icons and shows the ones
            // it uses. It also installs fresh listeners on the buttons it shows, so a reused row
            // does not keep another order's handler on them. Cancelled orders offer only delete,
            // which asks first and then broadcasts the order id.
            if (orderStatus==0){//已取消
                viewHolder2.ivOneStatus.setVisibility(View.GONE);
                viewHolder2.ivTwoStatus.setVisibility(View.GONE);
                viewHolder2.ivOneStatus.setBackgroundResource(R.mipmap.delete_order);
                viewHolder2.ivOneStatus.setVisibility(View.VISIBLE);
                viewHolder2.ivOneStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder= new AlertDialog.Builder(context);
                        builder.setMessage("是否删该该订单？");
                        builder.setTitle("提示");
                        builder.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                broadcastDeleteOrder(orderid);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                });
            }else if (orderStatus==1){//待付款
                viewHolder2.ivOneStatus.setVisibility(View.GONE);
                viewHolder2.ivTwoStatus.setVisibility(View.GONE);
                viewHolder2.ivOneStatus.setBackgroundResource(R.mipmap.cancel_order);
                viewHolder2.ivTwoStatus.setBackgroundResource(R.mipmap.to_pay);
                viewHolder2.ivOneStatus.setVisibility(View.VISIBLE);
                viewHolder2.ivTwoStatus.setVisibility(View.VISIBLE);
                // Awaiting payment: the left button cancels after a confirmation dialog, and the
                // right button pays straight away with no dialog.
                viewHolder2.ivOneStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder= new AlertDialog.Builder(context);
                        builder.setMessage("是否取消该订单？");
                        builder.setTitle("提示");
                        builder.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                broadcastCancelOrder(orderid);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                });
                viewHolder2.ivTwoStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Id, pay id, price and vprice are read from the list when the click
                        // happens, not when the row was bound as orderid was.
                        broadcastPayOrder(bean.get(groupPosition).getId(),bean.get(groupPosition).getPay_id(),bean.get(groupPosition).getPrice(),bean.get(groupPosition).getVprice());
                    }
                });
            }else if (orderStatus==2){//待发货
                viewHolder2.ivOneStatus.setVisibility(View.GONE);
                viewHolder2.ivOneStatus.setBackgroundResource(R.mipmap.remind);
                viewHolder2.ivOneStatus.setVisibility(View.VISIBLE);
                viewHolder2.ivTwoStatus.setVisibility(View.GONE);
                // The remind action only shows a toast; no request or broadcast is made.
                viewHolder2.ivOneStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppToast.makeShortToast(context,"提醒发货成功,请勿多次提醒");
                    }
                });
            }else if (orderStatus==3){//待收货
                viewHolder2.ivOneStatus.setVisibility(View.GONE);
                viewHolder2.ivTwoStatus.setVisibility(View.GONE);
                viewHolder2.ivOneStatus.setBackgroundResource(R.mipmap.buy_again);
                viewHolder2.ivTwoStatus.setBackgroundResource(R.mipmap.confirm);
                viewHolder2.ivOneStatus.setVisibility(View.VISIBLE);
                viewHolder2.ivTwoStatus.setVisibility(View.VISIBLE);
                // Confirm receipt asks first, then broadcasts the order id.
                viewHolder2.ivTwoStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder= new AlertDialog.Builder(context);
                        builder.setMessage("是否确认收货？");
                        builder.setTitle("提示");
                        builder.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                broadcastConfirmReceipt(orderid);
                                dialogInterface.dismiss();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                });


                // A final copy, so the background task can read the holder's cached user id.
                final ViewHolder2 holder=viewHolder2;
                /*再买一次*/
                viewHolder2.ivOneStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each click builds a new pool and submits one task, so repeated taps send
                        // repeated requests.
                        ThreadPool threadPool=new ThreadPool();
                        threadPool.submit(new Runnable() {
                            @Override
                            public void run() {
                                // The form carries the stored user id (empty if none was saved),
                                // the action "zaimai", and the order id read when the task runs.
                                FormBody body=new FormBody.Builder()
                                        .add("user_id",holder.useid)
                                        .add("act","zaimai")
                                        .add("oid",bean.get(groupPosition).getId())
                                        .build();
                                try {
                                    // The post returns the response body as a string, so it is
                                    // made here on the pool thread rather than on the UI thread.
                                    String jsonString= Okhttputils.getInstance().Post(NetRequestUrl.orderStatus,body);
                                    int status= JSONObject.parseObject(jsonString).getInteger("status");
                                    // Only a status of 1 leads anywhere; any other value ends the
                                    // task without visible effect.
                                    if (1==status){
                                        // Opens the main activity with flag 3. It then finishes
                                        // the order screen and the main-activity instance held in
                                        // their static fields, each only if that field is not
                                        // null.
                                        Intent intent = new Intent(context, MainActivity.class);
                                        intent.putExtra("flag", 3);
                                        context.startActivity(intent);
                                        if (null != AllorderActivity.intance) {
                                            AllorderActivity.intance.finish();
                                        }
                                        if (null != MainActivity._instance) {
                                            MainActivity._instance.finish();
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // The error toast is posted through the clicked view so it
                                    // runs on the UI thread, since this task runs on a pool
                                    // thread.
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
            }else if (orderStatus==4){//已完成
                // Completed orders offer delete on the left and buy-again on the right. This
                // buy-again task works the same as the one for awaiting receipt, only on the other
                // button.
                viewHolder2.ivOneStatus.setVisibility(View.GONE);
                viewHolder2.ivTwoStatus.setVisibility(View.GONE);
                viewHolder2.ivOneStatus.setBackgroundResource(R.mipmap.delete_order);
                viewHolder2.ivTwoStatus.setBackgroundResource(R.mipmap.buy_again);
                viewHolder2.ivOneStatus.setVisibility(View.VISIBLE);
                viewHolder2.ivTwoStatus.setVisibility(View.VISIBLE);
                viewHolder2.ivOneStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder= new AlertDialog.Builder(context);
                        builder.setMessage("是否删该该订单？");
                        builder.setTitle("提示");
                        builder.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                broadcastDeleteOrder(orderid);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                });

/*
* 再次购买
* */
                final ViewHolder2 holder=viewHolder2;
                viewHolder2.ivTwoStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ThreadPool threadPool=new ThreadPool();
                        threadPool.submit(new Runnable() {
                            @Override
                            public void run() {
                                FormBody body=new FormBody.Builder()
                                        .add("user_id",holder.useid)
                                        .add("act","zaimai")
                                        .add("oid",bean.get(groupPosition).getId())
                                        .build();
                                try {
                                    String jsonString= Okhttputils.getInstance().Post(NetRequestUrl.orderStatus,body);
                                    int status= JSONObject.parseObject(jsonString).getInteger("status");
                                    if (1==status){
                                        Intent intent = new Intent(context, MainActivity.class);
                                        intent.putExtra("flag", 3);
                                        context.startActivity(intent);
                                        if (null != AllorderActivity.intance) {
                                            AllorderActivity.intance.finish();
                                        }
                                        if (null != MainActivity._instance) {
                                            MainActivity._instance.finish();
                                        }
                                    }
                                } catch (IOException e) {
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
        } else {
            // Rows that are not last hide the footer parts, so a reused former footer row shows
            // only its own good.
            viewHolder2.AccordingLl.setVisibility(View.GONE);
            viewHolder2.goneRl.setVisibility(View.GONE);
            viewHolder2.priceRl.setVisibility(View.GONE);
        }
        // Every row, footer or not, shows its own good's name, count line, subtotal and image.
        viewHolder2.orderShopName.setText(bean.get(groupPosition).getGoods().get(childPosition).getName());
        viewHolder2.orderNum.setText("小计 : " + bean.get(groupPosition).getGoods().get(childPosition).getZhong_num() + "种" + bean.get(groupPosition).getGoods().get(childPosition).getAll_num() + "件");
        viewHolder2.orderMoney.setText(" ¥" + bean.get(groupPosition).getGoods().get(childPosition).getSum_price());
        /*加载图片*/
        Glide.with(context).load(bean.get(groupPosition).getGoods().get(childPosition).getCover_img()).into(viewHolder2.orderShopiv);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are selectable, so the list delivers child clicks.
        return true;
    }

    /**
     * Static holder for the group header. Its fields are filled by ButterKnife.inject from the ids
     * in the annotations when the holder is built.
     */
    static class ViewHolder {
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

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

 /**
  * Inner rather than static because its field initializers read the adapter's context.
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
     /**
      * Field initializers run before the constructor body, so the user id is read from the "user"
      * preferences once per holder, defaulting to empty. A holder built before the id was stored
      * keeps the empty value for as long as its row is reused.
      */
     SharedPreferences preferences=context.getSharedPreferences("user",Context.MODE_PRIVATE);
     String useid=preferences.getString("useid","");
     ViewHolder2(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Delete, cancel and confirm only send a local broadcast with the order id under "oid". Only
     * receivers registered with this app's LocalBroadcastManager for the matching action get it,
     * and nothing here waits for a result.
     */
    private void broadcastDeleteOrder(String id) {
        Intent intent = new Intent(HttpUrls.order_del);
        intent.putExtra("oid",id);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    private void broadcastCancelOrder(String id) {
        Intent intent = new Intent(HttpUrls.order_cancle2);
        intent.putExtra("oid",id);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    /**
     * Pay carries the order id, pay id, price and vprice under the keys "oid", "payid", "price"
     * and "vprice", and a receiver must read them by those exact names.
     */
    private void broadcastPayOrder(String id,String pay_id, String price, String vprice) {
        Intent intent = new Intent(HttpUrls.order_topay2);
        intent.putExtra("oid",id);
        intent.putExtra("payid",pay_id);
        intent.putExtra("price",price);
        intent.putExtra("vprice",vprice);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    private void broadcastConfirmReceipt( String oid) {
        Intent intent = new Intent(HttpUrls.order_confirm);
        intent.putExtra("oid",oid);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}
