/*
 * Supplies an expandable list with orders: each order is a group whose header shows the shop name,
 * a status label and totals, and each of its goods is a child row. While the adapter-wide flag is
 * 0, each group shows at most three children. The last visible child carries a footer with a
 * show-more toggle, the totals and two status-dependent action buttons. Tapping the toggle flips
 * flag and calls notifyDataSetChanged, so the list asks getChildrenCount again. The buttons show a
 * toast, confirm receipt through a local broadcast, or post a repurchase request on a background
 * pool and reopen MainActivity.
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

public class NewOrderListfourAdapter extends BaseExpandableListAdapter {
    /**
     * Holds a reference to the caller's list, not a copy; group positions index it directly, so a
     * change to that list shows up only after notifyDataSetChanged.
     */
    private List<NewOrderBean.OrderBean> bean;
    private Context context;
    /**
     * 0 collapses every group to at most three children, and 1 shows all of them. It is a single
     * field for the whole adapter, so the toggle in any one group switches all groups at once.
     */
    int flag=0;

    public NewOrderListfourAdapter(Context context, List<NewOrderBean.OrderBean> olist)
    {
        this.context = context;
        this.bean = olist;


    }

    @Override
    public int getGroupCount() {
        return bean.size();
    }

    /**
     * Example: an order with 5 goods gives 3 while flag is 0 and 5 while flag is 1, and an order
     * with 2 goods gives 2 either way. The count decides which row the list passes as isLastChild,
     * and so where the footer appears.
     */
    @Override
    public int getChildrenCount(int groupPosition) {

        int count;
        if(flag==0){
            if(bean.get(groupPosition).getGoods().size()>=3)
            {
                count=3;
            }
            else
            {
                count=bean.get(groupPosition).getGoods().size();
            }
        }else
        {
            count=bean.get(groupPosition).getGoods().size();
        }


        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {

        return bean.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is always below getChildrenCount, which never exceeds the goods list size,
        // so this index stays in range.
        return bean.get(groupPosition).getGoods().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and are unique only within one group; hasStableIds returning
        // false tells the list not to rely on them across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }



    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // The holder is stored as the view's tag on first inflation and read back on reuse, so
        // anything that sets this tag must store a ViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_list_header_maijia, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Status codes 0 to 4 each map to a label. Any other value leaves whatever label the
        // recycled header showed before.
        int orderStatus = bean.get(groupPosition).getOrd_status();

        viewHolder.tvOrde.setText(bean.get(groupPosition).getShopname());
        if (orderStatus==0) {
            viewHolder.orderStu.setText("已取消");
        } else if(orderStatus==1){
            viewHolder.orderStu.setText("待付款");
        } else if (orderStatus==2) {
            viewHolder.orderStu.setText("待发货");
        } else if (orderStatus==3){
            viewHolder.orderStu.setText("待收货");
        } else if (orderStatus==4){
            viewHolder.orderStu.setText("已完成");
        }
        // When the group is collapsed, the header shows the totals itself. When it is expanded,
        // these rows hide because the last child row shows the same totals in its footer.
        if(!isExpanded){
            viewHolder.goneRl.setVisibility(View.VISIBLE);
            viewHolder.priceRl.setVisibility(View.VISIBLE);
        }else{
            viewHolder.goneRl.setVisibility(View.GONE);
            viewHolder.priceRl.setVisibility(View.GONE);
        }
        // The header price is shown without shipping, while the child footer adds the getYunfei
        // amount in brackets.
        viewHolder.zhongjiMoney.setText(" ¥"+bean.get(groupPosition).getPrice());
        viewHolder.zongjiNum.setText("共"+bean.get(groupPosition).getZhong_num()+"种"+bean.get(groupPosition).getAll_num()+"件");
        return convertView;
    }


    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder2 holder2;
            // Same tag-based reuse as the header, but with ViewHolder2; a new holder also reads
            // useid from preferences at construction.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.order_list_body_maijia, null);
                holder2 = new ViewHolder2(convertView);
                convertView.setTag(holder2);
            } else {
                holder2 = (ViewHolder2) convertView.getTag();
            }

            int orderStatus = bean.get(groupPosition).getOrd_status();
            // isLastChild follows getChildrenCount. For example, with flag 0 and five goods, the
            // third row is last and gets the footer, while rows four and five are not built at
            // all.
            if (isLastChild) {
                holder2.goneRl.setVisibility(View.VISIBLE);
                // The listener is reattached on every bind and uses no data from this row. It only
                // flips the shared flag and refreshes, so the tap affects all groups.
                holder2.AccordingLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (flag == 0) {
                            flag = 1;
                        }

                            else

                            {
                            flag = 0;
                        }
                        notifyDataSetChanged();
                    }
                });
                // Example: with 5 goods and flag 0, the label reads 显示剩余2件数. With 3 or fewer goods
                // the label is still set, but AccordingLl is hidden just below, so it never shows.
                if (flag == 0) {
                    holder2.textShengyu.setText("显示剩余" + (bean.get(groupPosition).getGoods().size() - 3) + "件数");
                } else {
                    holder2.textShengyu.setText("折叠起来");
                }
                if (bean.get(groupPosition).getGoods().size() > 3) {
                    holder2.AccordingLl.setVisibility(View.VISIBLE);
                } else {
                    holder2.AccordingLl.setVisibility(View.GONE);
                }
                holder2.zhongjiMoney.setText(" ¥" + bean.get(groupPosition).getPrice()+"(含运费¥"+bean.get(groupPosition).getYunfei()+")");
                holder2.zongjiNum.setText("共" + bean.get(groupPosition).getZhong_num() + "种" + bean.get(groupPosition).getAll_num() + "件");
                holder2.priceRl.setVisibility(View.VISIBLE);
                // Held as a final local so the confirm-receipt dialog, which runs after this bind
                // returns, can still pass the id on.
                final String orderid = bean.get(groupPosition).getId();
                //最后一个条目
                holder2.ivOneStatus.setOnClickListener(null);
                holder2.ivTwoStatus.setOnClickListener(null);
                if (orderStatus == 0) {
                    //已取消(显示删除订单)
                    holder2.ivOneStatus.setVisibility(View.GONE);
                    // Hiding both buttons first and then showing only the needed ones resets any
                    // visibility left over from a recycled row; every branch follows this pattern.
                    holder2.ivTwoStatus.setVisibility(View.GONE);
                    holder2.ivOneStatus.setBackgroundResource(R.mipmap.delete_order);
                    holder2.ivOneStatus.setVisibility(View.VISIBLE);

                } else if (orderStatus == 1) {
                    //待付款
                    holder2.ivOneStatus.setVisibility(View.GONE);
                    holder2.ivTwoStatus.setVisibility(View.GONE);
                    holder2.ivOneStatus.setBackgroundResource(R.mipmap.cancel_order);
                    holder2.ivTwoStatus.setBackgroundResource(R.mipmap.to_pay);
                    holder2.ivOneStatus.setVisibility(View.VISIBLE);
                    holder2.ivTwoStatus.setVisibility(View.VISIBLE);

                } else if (orderStatus == 2) {
                    //待发货
                    holder2.ivOneStatus.setVisibility(View.GONE);
                    holder2.ivOneStatus.setBackgroundResource(R.mipmap.remind);
                    holder2.ivOneStatus.setVisibility(View.VISIBLE);
                    holder2.ivTwoStatus.setVisibility(View.GONE);
                    // Only shows a toast; no request is sent for this status.
                    holder2.ivOneStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppToast.makeShortToast(context, "提醒发货成功,请勿多次提醒");
                        }
                    });

                } else if (orderStatus == 3) {
                    //待收货
                    holder2.ivOneStatus.setVisibility(View.GONE);
                    holder2.ivTwoStatus.setVisibility(View.GONE);
                    holder2.ivOneStatus.setBackgroundResource(R.mipmap.buy_again);
                    holder2.ivTwoStatus.setBackgroundResource(R.mipmap.confirm);
                    holder2.ivOneStatus.setVisibility(View.VISIBLE);
                    holder2.ivTwoStatus.setVisibility(View.VISIBLE);
                    holder2.ivTwoStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Choosing the positive answer hands the order id to
                            // broadcastConfirmReceipt; the dialog itself does no network work, and
                            // the negative button only closes it.
                            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                            dialog.setMessage("是否确认收货？");
                            dialog.setTitle("提示");
                            dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    broadcastConfirmReceipt(orderid);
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
                    // Final copy so the background task can read useid, which this holder read
                    // from the user preferences when it was created.
                    final ViewHolder2 holder = holder2;
                    holder2.ivOneStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A new ThreadPool is made on every tap. Post returns the response
                            // body directly, so the call runs on the pool rather than on the UI
                            // thread.
                            ThreadPool threadPool = new ThreadPool();
                            threadPool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    // bean.get(groupPosition) is read when the task runs, not when
                                    // the row was bound, so the order id is that of whatever order
                                    // sits at that position at that moment.
                                    FormBody body = new FormBody.Builder()
                                            .add("user_id", holder.useid)
                                            .add("act", "zaimai")
                                            .add("oid", bean.get(groupPosition).getId()).build();
                                    try {
                                        // An IOException shows the network message, and the user
                                        // stays on this screen.
                                        String jsonData = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                                        JSONObject object = JSONObject.parseObject(jsonData);
                                        // A status of 1 opens MainActivity with extra flag 3 and
                                        // then finishes both static activity instances if they are
                                        // set. Any other status does nothing, with no message
                                        // shown.
                                        int status = object.getInteger("status");
                                        if (1 == status) {
                                            Intent intent = new Intent(context, MainActivity.class);
                                            intent.putExtra("flag", 3);
                                            context.startActivity(intent);
                                            if (AllorderActivity.intance != null) {
                                                AllorderActivity.intance.finish();
                                            }
                                            if (MainActivity._instance != null) {
                                                MainActivity._instance.finish();
                                            }

                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        // The toast has to run on the UI thread, so it is posted
                                        // through the tapped view rather than shown from the pool
                                        // thread.
                                        v.post(new Runnable() {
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
                } else if (orderStatus == 4) {
                    //已完成
                    holder2.ivOneStatus.setVisibility(View.GONE);
                    holder2.ivTwoStatus.setVisibility(View.GONE);
                    holder2.ivOneStatus.setBackgroundResource(R.mipmap.delete_order);
                    holder2.ivTwoStatus.setBackgroundResource(R.mipmap.buy_again);
                    holder2.ivOneStatus.setVisibility(View.VISIBLE);
                    holder2.ivTwoStatus.setVisibility(View.VISIBLE);

                    final ViewHolder2 holder = holder2;
                    // Sends the same repurchase request as the first button does for status 3,
                    // with the same success and failure handling, but here it is attached to the
                    // second button.
                    holder2.ivTwoStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ThreadPool threadPool = new ThreadPool();
                            threadPool.submit(new Runnable() {
                                @Override
                                public void run() {
                                    FormBody body = new FormBody.Builder()
                                            .add("user_id", holder.useid)
                                            .add("act", "zaimai")
                                            .add("oid", bean.get(groupPosition).getId()).build();
                                    try {
                                        String jsonData = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                                        JSONObject object = JSONObject.parseObject(jsonData);
                                        int status = object.getInteger("status");
                                        if (1 == status) {
                                            Intent intent = new Intent(context, MainActivity.class);
                                            intent.putExtra("flag", 3);
                                            context.startActivity(intent);
                                            if (AllorderActivity.intance != null) {
                                                AllorderActivity.intance.finish();
                                            }
                                            if (MainActivity._instance != null) {
                                                MainActivity._instance.finish();
                                            }

                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        v.post(new Runnable() {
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
                // A recycled row may have been a last row before, so all three footer parts are
                // hidden explicitly for every other row.
                holder2.AccordingLl.setVisibility(View.GONE);
                holder2.goneRl.setVisibility(View.GONE);
                holder2.priceRl.setVisibility(View.GONE);
            }
            // Every row shows its own product's name, counts, subtotal and cover image, whether or
            // not it also carries the footer; Glide loads the cover into orderShopiv.
            holder2.orderShopName.setText(bean.get(groupPosition).getGoods().get(childPosition).getName());
            holder2.orderNum.setText("小计 : " + bean.get(groupPosition).getGoods().get(childPosition).getZhong_num() + "种" + bean.get(groupPosition).getGoods().get(childPosition).getAll_num() + "件");
            holder2.orderMoney.setText(" ¥" + bean.get(groupPosition).getGoods().get(childPosition).getSum_price());
            Glide.with(context).load(bean.get(groupPosition).getGoods().get(childPosition).getCover_img()).into(holder2.orderShopiv);

        return convertView;
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on product rows reach the list's child click listener.
        return true;
    }
    //确认收货
    private void broadcastConfirmReceipt(String oid) {
        // Puts the order id under the extra oid and sends it as a local broadcast with action
        // HttpUrls.order_confirm4. Only receivers registered in this app's LocalBroadcastManager
        // for that action get it; with none registered, nothing happens.
        Intent intent = new Intent(HttpUrls.order_confirm4);
        intent.putExtra("oid", oid);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    /**
     * Static because it uses nothing from the adapter; ButterKnife.inject in the constructor fills
     * each field from the view with the id in its annotation.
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

        ViewHolder(View view) { ButterKnife.inject(this, view); }
    }
    /**
     * Not static, because its field initializer reads the adapter's context. Field initializers
     * run before the constructor body, so useid is read from the user preferences before the views
     * are injected, and is an empty string when the key is absent.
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

        SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String useid = preferences.getString("useid", "");
        ViewHolder2(View view) { ButterKnife.inject(this, view); }
    }
}
