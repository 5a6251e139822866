/*
 * Shows a list of orders as an expandable list in which each order is a group header and its goods
 * are the child rows, with a row of actions that depends on the order's status. Delete, cancel,
 * pay and confirm-receipt go out as in-process broadcasts that carry the order id, and some
 * registered receiver acts on them. "Buy again" posts a form to the order-status URL on a worker
 * pool and, when the server returns status 1, reopens MainActivity and finishes open screens. Two
 * fields are shared by every row: flag, which switches between showing at most three goods per
 * order and all of them, and holder, the most recently bound group holder, whose user id the child
 * buy-again requests read. Calling update swaps the order list and redraws it.
 */
package adapter.orderAdapter;

import Keys.HttpUrls;
import Keys.NetRequestUrl;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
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
import android.widget.Toast;

import beanUtils.NewOrderBean;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.MainActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;
import java.util.List;

import garneTix.allorder.AllorderActivity;

import okhttp3.FormBody;

import utils.Okhttputils;

/**
 * Groups and children are looked up by position in the current list each time the list asks for
 * them, so the list must not be null and must not change size between notifyDataSetChanged calls.
 */
public class OrderExPanListviewOneAdpater extends BaseExpandableListAdapter {

    /**
     * Used to inflate layouts, build dialogs and toasts, load images, send local broadcasts and
     * start MainActivity; several buy-again paths add FLAG_ACTIVITY_NEW_TASK when it is not an
     * Activity.
     */
    private Context context;
    /**
     * Held by reference and replaced only through update; the goods list of each order is the
     * source of its child rows.
     */
    private List<NewOrderBean.OrderBean> bean;// 所有订单信息

    /**
     * Both arguments are stored as given, and the list must be non-null because getGroupCount
     * calls size on it straight away.
     */
    public OrderExPanListviewOneAdpater(Context context, List<NewOrderBean.OrderBean> bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public int getGroupCount() {
        // One group per order, so an empty list shows nothing and a null list throws here.
        return bean.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
       // In collapsed mode (flag 0) the count is capped at three, and otherwise it is the full
       // goods count. For example, an order with 5 goods gives 3 when flag is 0 and 5 when flag is
       // 1, while an order with 2 goods gives 2 either way. Because flag is a single field,
       // toggling it changes every order at once.
       return flag==0?(bean.get(groupPosition).getGoods().size()>=3?3:bean.get(groupPosition).getGoods().size()):bean.get(groupPosition).getGoods().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return bean.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition stays below getChildrenCount, which never exceeds the goods size, so this
        // index is within range.
        return bean.get(groupPosition).getGoods().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which matches hasStableIds returning false below.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups because they are only the index within the order's goods.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Kept as a field rather than a local, so it points at whichever group view was bound last;
     * the child buy-again handlers read useidT through it.
     */
    GroupViewHolder holder;
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        //订单头


        if (convertView== null){
            // A new header is inflated only when there is no recycled view, and the holder is
            // stored in the tag so recycled views skip the findViewById lookups.
            convertView=LayoutInflater.from(context).inflate(R.layout.order_grouphead,null,false);
            holder=new GroupViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (GroupViewHolder) convertView.getTag();
        }
        // Status and id are copied into finals at bind time so the anonymous listeners below can
        // capture them; the listeners are rebuilt on every bind, so a recycled view never keeps an
        // old order's id.
        final int statu=bean.get(groupPosition).getOrd_status();
        final String id=bean.get(groupPosition).getId();
        // Any status other than 0 to 3, including 4 and unknown values, falls through to the
        // completed label.
        if (statu==0){
            //1.待付款，2.待发货，3.待收货，4.已完成，0：已取消
            holder.textViewoStatu.setText("已取消");

        }else if (1==statu){
            holder.textViewoStatu.setText("待付款");
        }else if (2==statu){
            holder.textViewoStatu.setText("待发货");
        }else if (3==statu){
            holder.textViewoStatu.setText("待收货");
        }else {
            holder.textViewoStatu.setText("已完成");
        }
        // The header shows the totals and action row only while the order is collapsed; once
        // expanded, the last child row shows them instead and the header hides them in the else
        // branch.
        if (!isExpanded){
            holder.price_rl.setVisibility(View.VISIBLE);
            // Each status branch sets the visibility of every action row explicitly, because a
            // recycled header may still show the row of a different order's status.
            if (statu==0){
                holder.remindIv.setVisibility(View.GONE);
                holder.goneRl.setVisibility(View.GONE);
                holder.confirmRl.setVisibility(View.GONE);
                holder.fahuoRl.setVisibility(View.GONE);
                holder.waitRl.setVisibility(View.GONE);
                holder.delRl.setVisibility(View.VISIBLE);
                // Deleting a cancelled order asks for confirmation first and then broadcasts the
                // id captured at bind time.
                holder.delRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is built on the adapter's context, so that context has to be
                        // one that can show an AppCompat dialog window.
                        AlertDialog.Builder dialog=new AlertDialog.Builder(context);
                        dialog.setMessage("是否删该该订单？");
                        dialog.setTitle("提示");
                        dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                broadcastDeleteOrder(id);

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
            }else if (1==statu){
                holder.goneRl.setVisibility(View.GONE);
                holder.confirmRl.setVisibility(View.GONE);
                holder.fahuoRl.setVisibility(View.GONE);
                holder.delRl.setVisibility(View.GONE);
                holder.remindIv.setVisibility(View.GONE);
                holder.waitRl.setVisibility(View.VISIBLE);
                // In the header the cancel listener sits on the whole waiting row, while the pay
                // icon inside it gets a listener of its own below.
                holder.waitRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder dialog=new AlertDialog.Builder(context);
                        dialog.setMessage("是否取消该订单？");
                        dialog.setTitle("提示");
                        dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                broadcastCancelOrder(id);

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
                holder.toPayIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pay data is read from the list at click time by groupPosition, not
                        // captured at bind, so after update it reflects whatever order now sits at
                        // that position.
                        broadcastPayOrder(bean.get(groupPosition).getId(),bean.get(groupPosition).getPay_id(),bean.get(groupPosition).getPrice(),bean.get(groupPosition).getVprice());

                    }
                });
            }else if (2==statu){
                holder.goneRl.setVisibility(View.GONE);
                holder.confirmRl.setVisibility(View.GONE);
                holder.fahuoRl.setVisibility(View.VISIBLE);
                holder.delRl.setVisibility(View.GONE);
                holder.waitRl.setVisibility(View.GONE);
                holder.remindIv.setVisibility(View.VISIBLE);
                holder.remindIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context,"提醒发货成功",Toast.LENGTH_SHORT).show();
                    }
                });
            }else if (3==statu){
                holder.goneRl.setVisibility(View.GONE);
                holder.confirmRl.setVisibility(View.VISIBLE);
                holder.fahuoRl.setVisibility(View.GONE);
                holder.delRl.setVisibility(View.GONE);
                holder.waitRl.setVisibility(View.GONE);
                holder.remindIv.setVisibility(View.GONE);
                holder.confirmIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder dialog=new AlertDialog.Builder(context);
                        dialog.setMessage("是否确认收货？");
                        dialog.setTitle("提示");
                        dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Broadcasts the confirmation and then dismisses the dialog; the
                                // other positive buttons rely on the dialog closing itself.
                                broadcastConfirmReceipt(id);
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
                holder.Againbuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request runs on the holder's thread pool because the OkHttp Post
                        // call blocks and cannot run on the main thread.
                        holder.pool.submit(new Runnable() {
                            @Override
                            public void run() {
                                // The form sends the user id read from preferences when the holder
                                // was created, the action "zaimai" and the order id looked up
                                // again at run time.
                                FormBody body = new FormBody.Builder()
                                        .add("user_id", holder.useidT)
                                        .add("act", "zaimai")
                                        .add("oid", bean.get(groupPosition).getId())
                                        .build();
                                try {
                                    String json = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                                    // fastjson parses the body; only status 1 leads anywhere, and
                                    // any other status ends the task without feedback.
                                    final int status = JSONObject.parseObject(json).getInteger("status");
                                    String msg = JSONObject.parseObject(json).getString("msg");
                                    if (1 == status) {
                                        // Extra "flag" = 3 is handed to MainActivity, which
                                        // decides what to show with it.
                                        Intent intent = new Intent(context, MainActivity.class);
                                        intent.putExtra("flag", 3);
                                        // Starting an activity from a non-Activity context
                                        // requires FLAG_ACTIVITY_NEW_TASK, otherwise Android
                                        // throws at startActivity.
                                        if (!(context instanceof Activity)) {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        }
                                        context.startActivity(intent);
                                        // The all-orders screen and the previous main screen are
                                        // closed through their static instance fields when those
                                        // are set; the null checks keep a missing screen from
                                        // throwing.
                                        if (AllorderActivity.intance != null) {
                                            AllorderActivity.intance.finish();
                                        }
                                        if (MainActivity._instance != null){
                                            MainActivity._instance.finish();
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // Toast has to run on a thread with a Looper, so the network
                                    // error message is posted to the main looper from the worker.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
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
            }else if (4==statu){
                holder.confirmRl.setVisibility(View.GONE);
                holder.fahuoRl.setVisibility(View.GONE);
                holder.delRl.setVisibility(View.GONE);
                holder.waitRl.setVisibility(View.GONE);
                holder.remindIv.setVisibility(View.GONE);
                holder.goneRl.setVisibility(View.VISIBLE);
                holder.deleteIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        broadcastDeleteOrder(id);
                    }
                });
                holder.againIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.pool.submit(new Runnable() {
                            @Override
                            public void run() {
                                // Same buy-again request as the status 3 branch, but on success
                                // only MainActivity is finished.
                                FormBody body = new FormBody.Builder()
                                        .add("user_id", holder.useidT)
                                        .add("act", "zaimai")
                                        .add("oid", bean.get(groupPosition).getId())
                                        .build();
                                try {
                                    String json = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                                    final int status = JSONObject.parseObject(json).getInteger("status");
                                    if (1 == status) {
                                        Intent intent = new Intent(context, MainActivity.class);
                                        intent.putExtra("flag", 3);
                                        if (!(context instanceof Activity)) {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        }
                                        context.startActivity(intent);
                                        if (MainActivity._instance != null){
                                            MainActivity._instance.finish();
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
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
            }
        }else {
            // When the order is expanded, every action row and the price row are hidden because
            // the last child row shows them.
            holder.goneRl.setVisibility(View.GONE);
            holder.waitRl.setVisibility(View.GONE);
            holder.fahuoRl.setVisibility(View.GONE);
            holder.confirmRl.setVisibility(View.GONE);
            holder.delRl.setVisibility(View.GONE);
            holder.price_rl.setVisibility(View.GONE);
        }
        // Order number, time and totals are filled in every bind, expanded or not.
        holder.textViewSN.setText(bean.get(groupPosition).getSn());
        holder.textViewTime.setText("下单时间 : "+bean.get(groupPosition).getDone_time());
        holder.ZongjiMoney.setText(" ¥"+bean.get(groupPosition).getPrice());

        // Builds text such as "共2种5件" from the order's kind count and total piece count.
        holder.ZongjiNum.setText("共"+bean.get(groupPosition).getZhong_num()+"种"+bean.get(groupPosition).getAll_num()+"件");
        return convertView;
    }
    /**
     * 0 means goods are folded to at most three per order and 1 means all are shown;
     * getChildrenCount reads it and the toggle row in the last child flips it.
     */
    int flag=0;
    /**
     * Builds one goods row; only the last child of an order also carries the fold toggle, the
     * price totals and the status actions, which repeat the header's behaviour for expanded
     * orders.
     */
    @Override
    public View getChildView(final int groupPosition,final int childPosition, boolean isLastChild,  View convertView, ViewGroup parent) {

        ChildViewHolder childHolder;
        if (convertView == null) {
            // Unlike the header, this inflates with the parent passed and attachToRoot false, so
            // the row gets the layout params of its root element.
            convertView= LayoutInflater.from(context).inflate(R.layout.order_childrenbom, parent, false);
            childHolder = new ChildViewHolder(convertView);
            convertView.setTag(childHolder);
        }else {
            childHolder= (ChildViewHolder) convertView.getTag();
        }
        // Captured as finals for the same reason as in the header: the listeners built below need
        // fixed values.
        final int  statu=bean.get(groupPosition).getOrd_status();
        final String id=bean.get(groupPosition).getId();

        // Only the last visible child gets the toggle and actions; every other row hides them in
        // the else branch.
        if (isLastChild){

            childHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the shared flag and refreshes, which makes getChildrenCount return a
                    // new count for every order.
                    if (flag==0){
                        flag=1;
                    }else {
                        flag=0;
                    }
                    notifyDataSetChanged();
                }
            });
            // With 5 goods and flag 0 this reads "显示剩余2件数"; with three or fewer goods the number
            // would be zero or negative, but the row is hidden just below.
            if (flag==0)
                childHolder.textShengyu.setText("显示剩余"+(bean.get(groupPosition).getGoods().size()-3)+"件数");
            else
                childHolder.textShengyu.setText("折叠起来");


            // The toggle appears only for more than three goods, so an order with exactly 3 never
            // shows it.
            if (bean.get(groupPosition).getGoods().size()>3){
                childHolder.linearLayout.setVisibility(View.VISIBLE);
            }else {
                childHolder.linearLayout.setVisibility(View.GONE);
            }

//            1.待付款，2.待发货，3.待收货，4.已完成，0：已取消
            childHolder.price_rl.setVisibility(View.VISIBLE);
            // The total here also carries the freight amount, which the header total leaves out.
            childHolder.ZongjiMoney.setText(" ¥"+bean.get(groupPosition).getPrice()+"(含运费¥"+bean.get(groupPosition).getYunfei()+")");
            childHolder.ZongjiNum.setText("共"+bean.get(groupPosition).getZhong_num()+"种"+bean.get(groupPosition).getAll_num()+"件");
            if (statu==0){
                childHolder.remindIv.setVisibility(View.GONE);
                childHolder.goneRl.setVisibility(View.GONE);
                childHolder.confirmRl.setVisibility(View.GONE);
                childHolder.fahuoRl.setVisibility(View.GONE);
                childHolder.waitRl.setVisibility(View.GONE);
                childHolder.delRl.setVisibility(View.VISIBLE);
                childHolder.delRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder dialog=new AlertDialog.Builder(context);
                        dialog.setMessage("是否删该该订单？");
                        dialog.setTitle("提示");
                        dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                broadcastDeleteOrder(id);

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
            }else if (1==statu){
                childHolder.goneRl.setVisibility(View.GONE);
                childHolder.confirmRl.setVisibility(View.GONE);
                childHolder.fahuoRl.setVisibility(View.GONE);
                childHolder.delRl.setVisibility(View.GONE);
                childHolder.remindIv.setVisibility(View.GONE);
                childHolder.waitRl.setVisibility(View.VISIBLE);
                // In the child row cancel is bound to the cancel icon itself instead of the whole
                // waiting row.
                childHolder.cancleIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder dialog=new AlertDialog.Builder(context);
                        dialog.setMessage("是否取消该订单？");
                        dialog.setTitle("提示");
                        dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                broadcastCancelOrder(id);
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
                childHolder.toPayIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        broadcastPayOrder(bean.get(groupPosition).getId(),bean.get(groupPosition).getPay_id(),bean.get(groupPosition).getPrice(),bean.get(groupPosition).getVprice());
                    }
                });

            }else if (2==statu){
                childHolder.goneRl.setVisibility(View.GONE);
                childHolder.confirmRl.setVisibility(View.GONE);
                childHolder.fahuoRl.setVisibility(View.VISIBLE);
                childHolder.delRl.setVisibility(View.GONE);
                childHolder.waitRl.setVisibility(View.GONE);
                childHolder.remindIv.setVisibility(View.VISIBLE);
                childHolder.remindIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context,"提醒发货成功",Toast.LENGTH_SHORT).show();
                    }
                });

            }else if (3==statu){
                childHolder.goneRl.setVisibility(View.GONE);
                childHolder.confirmRl.setVisibility(View.VISIBLE);
                childHolder.fahuoRl.setVisibility(View.GONE);
                childHolder.delRl.setVisibility(View.GONE);
                childHolder.waitRl.setVisibility(View.GONE);
                childHolder.remindIv.setVisibility(View.GONE);
                childHolder.confirmIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder dialog=new AlertDialog.Builder(context);
                        dialog.setMessage("是否确认收货？");
                        dialog.setTitle("提示");
                        dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                broadcastConfirmReceipt(id);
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
                // A final local copy lets the anonymous listener reach this row's pool, while the
                // user id comes from the adapter's group holder field, named explicitly because
                // this local shadows it.
                final ChildViewHolder holder=childHolder;
                childHolder.Againbuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.pool.submit(new Runnable() {
                            @Override
                            public void run() {
                                FormBody body= new FormBody.Builder()
                                        .add("user_id", OrderExPanListviewOneAdpater.this.holder.useidT)
                                        .add("act","zaimai")
                                        .add("oid",bean.get(groupPosition).getId())
                                        .build();
                                try {
                                    // Same request and status check as the header buy-again; on
                                    // success both the all-orders screen and the main screen are
                                    // finished.
                                    String json= Okhttputils.getInstance().Post(NetRequestUrl.orderStatus,body);
                                    final int status=JSONObject.parseObject(json).getInteger("status");
                                    if (1==status){
                                        Intent intent=new Intent(context,MainActivity.class);
                                        intent.putExtra("flag",3);
                                        context.startActivity(intent);
                                        if(AllorderActivity.intance != null){
                                            AllorderActivity.intance.finish();
                                        }
                                        if (MainActivity._instance != null){
                                            MainActivity._instance.finish();
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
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


            }else if (4==statu){
                childHolder.confirmRl.setVisibility(View.GONE);
                childHolder.fahuoRl.setVisibility(View.GONE);
                childHolder.delRl.setVisibility(View.GONE);
                childHolder.waitRl.setVisibility(View.GONE);
                childHolder.remindIv.setVisibility(View.GONE);
                childHolder.goneRl.setVisibility(View.VISIBLE);
                childHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        broadcastDeleteOrder(id);
                    }
                });

                // Same aliasing as in status 3: the pool comes from the child holder and the user
                // id from the last bound group holder.
                final ChildViewHolder holder=childHolder;
                childHolder.againIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.pool.submit(new Runnable() {
                            @Override
                            public void run() {
                                FormBody body= new FormBody.Builder()
                                        .add("user_id", OrderExPanListviewOneAdpater.this.holder.useidT)
                                        .add("act","zaimai")
                                        .add("oid",bean.get(groupPosition).getId())
                                        .build();
                                try {
                                    String json= Okhttputils.getInstance().Post(NetRequestUrl.orderStatus,body);
                                    final int status=JSONObject.parseObject(json).getInteger("status");
                                    if (1==status){
                                        Intent intent=new Intent(context,MainActivity.class);
                                        intent.putExtra("flag",3);
                                        if (!(context instanceof Activity)){
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        }
                                        context.startActivity(intent);
                                        if (MainActivity._instance != null){
                                            MainActivity._instance.finish();
                                        }
                                    }

                                } catch (IOException e) {
                                    e.printStackTrace();
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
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
            }
        }else {
            // Non-last rows hide the toggle, the price row and every action row, because a
            // recycled view may have been a last row before.
            childHolder.linearLayout.setVisibility(View.GONE);

            childHolder.goneRl.setVisibility(View.GONE);
            childHolder.waitRl.setVisibility(View.GONE);
            childHolder.fahuoRl.setVisibility(View.GONE);
            childHolder.confirmRl.setVisibility(View.GONE);
            childHolder.delRl.setVisibility(View.GONE);
            childHolder.price_rl.setVisibility(View.GONE);
        }



        // Per-goods fields come from the child's own item, and the subtotal reads kind and piece
        // counts at goods level.
        childHolder.textViewName.setText(bean.get(groupPosition).getGoods().get(childPosition).getName());
        childHolder.textViewNum.setText("小计 : "+bean.get(groupPosition).getGoods().get(childPosition).getZhong_num()+"种"+bean.get(groupPosition).getGoods().get(childPosition).getAll_num()+"件");
        childHolder.textViewMoney.setText(" ¥"+bean.get(groupPosition).getGoods().get(childPosition).getSum_price());
        // Glide loads the cover image asynchronously into the recycled ImageView and replaces any
        // earlier request for that view.
        Glide.with(context).load(bean.get(groupPosition).getGoods().get(childPosition).getCover_img()).into(childHolder.imageView);





        return convertView;
    }

    /**
     * Sends the order id under "oid" as a local broadcast, so only receivers registered with
     * LocalBroadcastManager in this process receive it.
     */
    private void broadcastDeleteOrder(String id){
        Intent intent = new Intent(HttpUrls.order_del);
        intent.putExtra("oid", id);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    /**
     * Same shape as the delete broadcast, but with the cancel action from HttpUrls.
     */
    private  void broadcastCancelOrder(String id){
        Intent intent = new Intent(HttpUrls.order_cancle);
        intent.putExtra("oid",  id);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Carries the order id, payment id, price and vprice as strings under "oid", "payid", "price"
     * and "vprice" for the receiver that starts payment.
     */
    private void broadcastPayOrder(String id,String pay_id,String price,String vprice){

            Intent intent = new Intent(HttpUrls.order_topay);
            intent.putExtra("oid", id);
            intent.putExtra("payid", pay_id);
            intent.putExtra("price", price);
            intent.putExtra("vprice", vprice);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Sends the confirm action with the id under "oid", the same key the other order broadcasts
     * use.
     */
    private void broadcastConfirmReceipt(String oid){

        Intent intent = new Intent(HttpUrls.order_confirm);
        intent.putExtra("oid", oid);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows take item clicks in the ExpandableListView.
        return true;
    }

    //更新ListView
    public void update(List<NewOrderBean.OrderBean> bean){
        // Replaces the reference and redraws; flag is left as it was, so the fold state carries
        // over to the new list.
        this.bean=bean;
        this.notifyDataSetChanged();
    }

    /**
     * Caches the views of one goods row; it is built once per inflated row, and each instance
     * creates its own ThreadPool and reads preferences in its field initialiser.
     */
    class ChildViewHolder{
        /**
         * Runs before the constructor body, so preferences is ready when useidT is read at the end
         * of it.
         */
        SharedPreferences preferences=context.getSharedPreferences("user",Context.MODE_PRIVATE);
        TextView textShengyu;
        LinearLayout linearLayout;
        ImageView imageView;
        TextView textViewName;
        TextView textViewNum;
        TextView textViewMoney;
        TextView textViewoStatu;
        TextView ZongjiNum;
        TextView ZongjiMoney;

        //支付按钮——待付款
        ImageView toPayIv;
        //删除按钮——已完成
        ImageView deleteIv;
        //取消按钮——待付款
        ImageView cancleIv;
        //在买一次按钮——已完成
        ImageView againIv;
        //确认收货按钮——待收货
        ImageView confirmIv;
        //已提醒——待发货
        ImageView remindIv;
        //待收货再次购买
        ImageView Againbuy;
        /**
         * Looked up in the constructor, but no listener in this adapter is set on it.
         */
        ImageView cancleDel;

        /**
         * Price row shown only on the last child, holding the order total with freight and the
         * counts.
         */
        RelativeLayout price_rl;
        //已完成
        RelativeLayout goneRl;
        //待付款
        RelativeLayout waitRl;
        //待发货
        RelativeLayout fahuoRl;
        //待收货
        RelativeLayout confirmRl;
        //已取消
        RelativeLayout delRl;
        //线程池
        ThreadPool pool;
        /**
         * Empty string when "useid" is missing from the "user" preferences; it is read only once,
         * when the holder is created.
         */
        String useidT;
        ChildViewHolder(View view){
            textShengyu = (TextView) view.findViewById(R.id.text_shengyu);
            linearLayout= (LinearLayout) view.findViewById(R.id.According_ll);
            imageView=(ImageView)view.findViewById(R.id.order_shopiv);
            textViewName=(TextView)view.findViewById(R.id.order_shopName);
            textViewNum=(TextView)view.findViewById(R.id.order_num);
            textViewMoney=(TextView)view.findViewById(R.id.order_money);
            textViewoStatu=(TextView)view.findViewById(R.id.order_stu);
            ZongjiNum=(TextView)view.findViewById(R.id.zongji_num);
            ZongjiMoney=(TextView)view.findViewById(R.id.zhongji_money);

            toPayIv=(ImageView) view.findViewById(R.id.toPay_iv);
            deleteIv=(ImageView) view.findViewById(R.id.delete_iv);
            cancleIv=(ImageView) view.findViewById(R.id.cancle_iv);
            againIv=(ImageView) view.findViewById(R.id.buy_iv);
            confirmIv=(ImageView)view.findViewById(R.id.confirm_iv);
            remindIv=(ImageView)view.findViewById(R.id.remind_iv);
            Againbuy=(ImageView)view.findViewById(R.id.daiBuyAgain);
            cancleDel=(ImageView)view.findViewById(R.id.goneDel);
            price_rl=(RelativeLayout)view.findViewById(R.id.price_rl);
            goneRl=(RelativeLayout)view.findViewById(R.id.goneRl);
            waitRl=(RelativeLayout)view.findViewById(R.id.waitRl);
            fahuoRl=(RelativeLayout)view.findViewById(R.id.fahuoRl);
            confirmRl=(RelativeLayout)view.findViewById(R.id.confirmRl);
            delRl=(RelativeLayout)view.findViewById(R.id.delRl);

            // A separate pool per inflated row, so each recycled view keeps the same pool across
            // binds.
            pool=new ThreadPool();
            useidT=preferences.getString("useid","");
        }
    }
    /**
     * Caches the views of one order header along with its own pool and the user id, which the
     * buy-again form sends as user_id.
     */
    class GroupViewHolder{
        SharedPreferences preferences=context.getSharedPreferences("user",Context.MODE_PRIVATE);
        //订单编号
        TextView textViewSN;
        //订单时间
        TextView textViewTime;
        //订单状态
        TextView textViewoStatu;
        TextView ZongjiNum;
        TextView ZongjiMoney;

        //支付按钮——待付款
        ImageView toPayIv;
        //删除按钮——已完成
        ImageView deleteIv;
        //取消按钮——待付款
        ImageView cancleIv;
        //在买一次按钮——已完成
        ImageView againIv;
        //确认收货按钮——待收货
        ImageView confirmIv;
        //已提醒——待发货
        ImageView remindIv;
        //待收货再次购买
        ImageView Againbuy;
        ImageView cancleDel;
        //线程池
        ThreadPool pool;
        /**
         * Final because it is set once in the constructor from preferences; the child rows also
         * read it through the adapter's holder field.
         */
        final String useidT;

        RelativeLayout price_rl;
        //已完成
        RelativeLayout goneRl;
        //待付款
        RelativeLayout waitRl;
        //待发货
        RelativeLayout fahuoRl;
        //待收货
        RelativeLayout confirmRl;
        //已取消
        RelativeLayout delRl;
        GroupViewHolder(View view){
            // The ids resolve within the header layout only, so the same id names (for example
            // order_num) can mean different views here and in the child layout.
            price_rl=(RelativeLayout)view.findViewById(R.id.price_rl);
            goneRl=(RelativeLayout)view.findViewById(R.id.goneRl);
            waitRl=(RelativeLayout)view.findViewById(R.id.waitRl);
            fahuoRl=(RelativeLayout)view.findViewById(R.id.fahuoRl);
            confirmRl=(RelativeLayout)view.findViewById(R.id.confirmRl);
            delRl=(RelativeLayout)view.findViewById(R.id.delRl);


            textViewSN=(TextView)view.findViewById(R.id.order_num);
            textViewTime=(TextView)view.findViewById(R.id.order_time);
            textViewoStatu=(TextView)view.findViewById(R.id.order_stu);
            ZongjiNum=(TextView)view.findViewById(R.id.zongji_num);
            ZongjiMoney=(TextView)view.findViewById(R.id.zhongji_money);
            toPayIv=(ImageView) view.findViewById(R.id.toPay_iv);
            deleteIv=(ImageView) view.findViewById(R.id.delete_iv);
            cancleIv=(ImageView) view.findViewById(R.id.cancle_iv);
            againIv=(ImageView) view.findViewById(R.id.buy_iv);
            confirmIv=(ImageView)view.findViewById(R.id.confirm_iv);
            remindIv=(ImageView)view.findViewById(R.id.remind_iv);
            Againbuy=(ImageView)view.findViewById(R.id.daiBuyAgain);
            cancleDel=(ImageView)view.findViewById(R.id.goneDel);
            // Each header holder also gets its own pool, used by the buy-again requests started
            // from this header.
            pool=new ThreadPool();
            useidT=preferences.getString("useid","");
        }
    }
}
