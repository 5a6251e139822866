/*
 * Shows orders awaiting payment in an expandable list, with each order as a group and its goods as
 * child rows. Both views take their data by position from the order list, and each row's controls
 * send local broadcasts. Confirming a cancel sends the order id, and the pay button sends the
 * order's payment fields. The field flag is shared by every group and decides whether each group
 * lists all its goods or only the first three. The last child row toggles that flag and redraws
 * the list. The order totals and action buttons sit on the group header when the group is
 * collapsed and on its last child row when it is expanded.
 */
package adapter.orderAdapter;

import Keys.HttpUrls;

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

import beanUtils.NewOrderBean;

import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.util.List;

/**
 * Binds every group row to the awaiting-payment state, so the header never shows the other status
 * panels from its layout.
 */
public class OrderExPanListviewTwoAdpater extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Orders indexed directly by group position, and their goods lists by child position. The list
     * is kept by reference, so changes to it appear after notifyDataSetChanged.
     */
    private List<NewOrderBean.OrderBean> bean;


    public OrderExPanListviewTwoAdpater(Context context, List<NewOrderBean.OrderBean> bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public int getGroupCount() {
        return bean.size();
    }

    //根据标志条件判断 小孩的数量
    int flag = 0;

    /**
     * Reads the field flag declared above, which is one value for the whole adapter. When it is 0,
     * at most three goods per order are listed; when it is anything else, all of them are.
     */
    @Override
    public int getChildrenCount(int i) {
        if (flag == 0) {
            // Caps the count at three. For example, an order with 5 goods yields 3 rows and one
            // with 2 goods yields 2.
            return bean.get(i).getGoods().size() >= 3 ? 3 : bean.get(i).getGoods().size();
        } else {

            return bean.get(i).getGoods().size();
        }
    }

    @Override
    public Object getGroup(int i) {
        return bean.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return bean.get(i).getGoods().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    /**
     * Ids are plain positions, so they are not stable across data changes; hasStableIds returning
     * false matches that.
     */
    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int i, boolean b, View view, ViewGroup viewGroup) {
        // Reuses the recycled header's holder when one exists, so findViewById runs only once per
        // inflated view.
        GroupViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.order_grouphead, null, false);
            holder = new GroupViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }

        // Captured as a final local so the dialog callback cancels the order this row was bound
        // to, even if the view is later rebound.
        final String id = bean.get(i).getId();
        // Recycled views keep their old visibility, so every status panel is hidden again on each
        // bind before this state's panel is shown.
        holder.goneRl.setVisibility(View.GONE);
        holder.confirmRl.setVisibility(View.GONE);
        holder.fahuoRl.setVisibility(View.GONE);
        holder.delRl.setVisibility(View.GONE);
        holder.remindIv.setVisibility(View.GONE);
        //待支付
        holder.waitRl.setVisibility(View.VISIBLE);
        //取消
        holder.cancleIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setMessage("是否取消该订单？");
                dialog.setTitle("提示");
                // The cancel broadcast is sent only on the positive button. The negative button
                // just dismisses the dialog and changes nothing.
                dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        broadcastCancelOrder(id);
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
        //代付款去支付
        holder.toPayIv.setOnClickListener(new View.OnClickListener() {
            // Reads the order from the list when the button is clicked, not when the row is bound,
            // so the values sent are the ones current at click time.
            @Override
            public void onClick(View view) {
                //跳去支付
                broadcastPayOrder(bean.get(i).getId(), bean.get(i).getPay_id(), bean.get(i).getPrice(), bean.get(i).getVprice());
            }
        });
        // The parameter b is the expanded flag. A collapsed group shows its totals and pay/cancel
        // panel in the header, and an expanded group hides them because its last child row draws
        // them instead.
        if (!b) {
            holder.price_rl.setVisibility(View.VISIBLE);
            holder.waitRl.setVisibility(View.VISIBLE);
        } else {
            holder.price_rl.setVisibility(View.GONE);
            holder.waitRl.setVisibility(View.GONE);
        }
        holder.textViewoStatu.setText("待付款");
        holder.textViewSN.setText(bean.get(i).getSn());
        holder.textViewTime.setText("下单时间 : " + bean.get(i).getDone_time());
        holder.ZongjiMoney.setText(" ¥" + bean.get(i).getPrice());
        // Shows the order-level counts as kinds and pieces, read from the order rather than summed
        // from its goods.
        holder.ZongjiNum.setText("共" + bean.get(i).getZhong_num() + "种" + bean.get(i).getAll_num() + "件");

        return view;
    }

    /**
     * The parameter b is the isLastChild flag, so only the final visible row of a group gets the
     * toggle, the totals and the actions.
     */
    @Override
    public View getChildView(final int i, final int i1, boolean b, View view, ViewGroup viewGroup) {
        ChildViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.order_childrenbom, viewGroup, false);
            holder = new ChildViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }
        String ordstatu = String.valueOf(bean.get(i).getOrd_status());
        final String id = bean.get(i).getId();
        if (b) {

            //显示更多 监听 // 代付款
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the one shared flag, so expanding or folding one order changes the
                    // child count of every order in the list.
                    if (flag == 0) {
                        flag = 1;
                    } else {
                        flag = 0;
                    }
                    // Makes the list call getChildrenCount again, which adds or removes rows
                    // beyond the third according to the new flag.
                    notifyDataSetChanged();

                }
            });
            if (flag == 0) {
                // Shows how many goods are still hidden. For example, 5 goods gives 5 - 3 = 2 in
                // the label.
                holder.textShengyu.setText("显示剩余" + (bean.get(i).getGoods().size() - 3) + "件数");
            } else {
                holder.textShengyu.setText("折叠起来");
            }
            //控制显示更多数据 结合孩子的数量
            if (bean.get(i).getGoods().size() > 3) {
                holder.linearLayout.setVisibility(View.VISIBLE);
            } else {
                holder.linearLayout.setVisibility(View.GONE);
            }
            //待支付
            holder.waitRl.setVisibility(View.VISIBLE);
            holder.price_rl.setVisibility(View.VISIBLE);
            holder.ZongjiMoney.setText(" ¥" + bean.get(i).getPrice());
            holder.ZongjiNum.setText("共" + bean.get(i).getZhong_num() + "种" + bean.get(i).getAll_num() + "件");
            //取消
            holder.cancleIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setMessage("是否取消该订单？");
                    dialog.setTitle("提示");
                    dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The callback's own parameter i hides the group position, but the
                            // captured id still names the intended order.
                            broadcastCancelOrder(id);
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
            //代付款去支付
            holder.toPayIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳去支付
                    broadcastPayOrder(bean.get(i).getId(), bean.get(i).getPay_id(), bean.get(i).getPrice(), bean.get(i).getVprice());
                }
            });

        } else {
            // Rows that are not last hide every panel and the toggle, since a recycled view may
            // have been a last row before.
            holder.goneRl.setVisibility(View.GONE);
            holder.waitRl.setVisibility(View.GONE);
            holder.fahuoRl.setVisibility(View.GONE);
            holder.confirmRl.setVisibility(View.GONE);
            holder.delRl.setVisibility(View.GONE);
            holder.price_rl.setVisibility(View.GONE);
            holder.linearLayout.setVisibility(View.GONE);
        }
        // The name, subtotal and price come from this child's own good and are set for every row,
        // last or not.
        holder.textViewName.setText(bean.get(i).getGoods().get(i1).getName());
        holder.textViewNum.setText("小计 : " + bean.get(i).getGoods().get(i1).getZhong_num() + "种" + bean.get(i).getGoods().get(i1).getAll_num() + "件");
        holder.textViewMoney.setText(" ¥" + bean.get(i).getGoods().get(i1).getSum_price());
        // Glide loads the good's cover image into the row's image view, so a reused row gets the
        // new picture.
        Glide.with(context).load(bean.get(i).getGoods().get(i1).getCover_img()).into(holder.imageView);
        return view;
    }

    /**
     * Caches the child layout's views, including the show-more toggle and label that the header
     * holder does not have.
     */
    class ChildViewHolder {
        /**
         * Field initializers run before the constructor body, so preferences is set before the
         * constructor reads the user id from it.
         */
        SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        TextView textShengyu;
        LinearLayout linearLayout;
        ImageView imageView;
        TextView textViewName;
        TextView textViewNum;
        TextView textViewMoney;
        TextView textViewoStatu;
        TextView ZongjiNum;
        TextView ZongjiMoney;
        ImageView toPayIv;
        ImageView deleteIv;
        ImageView cancleIv;
        ImageView againIv;
        ImageView confirmIv;
        ImageView remindIv;
        ImageView Againbuy;
        ImageView cancleDel;
        RelativeLayout price_rl;
        RelativeLayout goneRl;
        RelativeLayout waitRl;
        RelativeLayout fahuoRl;
        RelativeLayout confirmRl;
        RelativeLayout delRl;

        ChildViewHolder(View view) {
            this.textShengyu = (TextView) view.findViewById(R.id.text_shengyu);
            this.linearLayout = (LinearLayout) view.findViewById(R.id.According_ll);
            this.imageView = (ImageView) view.findViewById(R.id.order_shopiv);
            this.textViewName = (TextView) view.findViewById(R.id.order_shopName);
            this.textViewNum = (TextView) view.findViewById(R.id.order_num);
            this.textViewMoney = (TextView) view.findViewById(R.id.order_money);
            this.textViewoStatu = (TextView) view.findViewById(R.id.order_stu);
            this.ZongjiNum = (TextView) view.findViewById(R.id.zongji_num);
            this.ZongjiMoney = (TextView) view.findViewById(R.id.zhongji_money);
            this.toPayIv = (ImageView) view.findViewById(R.id.toPay_iv);
            this.deleteIv = (ImageView) view.findViewById(R.id.delete_iv);
            this.cancleIv = (ImageView) view.findViewById(R.id.cancle_iv);
            this.againIv = (ImageView) view.findViewById(R.id.buy_iv);
            this.confirmIv = (ImageView) view.findViewById(R.id.confirm_iv);
            this.remindIv = (ImageView) view.findViewById(R.id.remind_iv);
            this.Againbuy = (ImageView) view.findViewById(R.id.daiBuyAgain);
            this.cancleDel = (ImageView) view.findViewById(R.id.goneDel);
            this.price_rl = (RelativeLayout) view.findViewById(R.id.price_rl);
            this.goneRl = (RelativeLayout) view.findViewById(R.id.goneRl);
            this.waitRl = (RelativeLayout) view.findViewById(R.id.waitRl);
            this.fahuoRl = (RelativeLayout) view.findViewById(R.id.fahuoRl);
            this.confirmRl = (RelativeLayout) view.findViewById(R.id.confirmRl);
            this.delRl = (RelativeLayout) view.findViewById(R.id.delRl);
            this.pool = new ThreadPool();
            // Falls back to an empty string when the "user" preferences hold no "useid" entry.
            this.useidT = preferences.getString("useid", "");
        }

        ThreadPool pool;
        String useidT;

    }

    /**
     * Caches the header layout's views. Several ids match those in the child layout, so both rows
     * can show the same totals and action panels.
     */
    class GroupViewHolder {
        SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        TextView textViewSN;
        TextView textViewTime;
        TextView textViewoStatu;
        TextView ZongjiNum;
        TextView ZongjiMoney;
        RelativeLayout price_rl;
        RelativeLayout goneRl;
        RelativeLayout waitRl;
        RelativeLayout fahuoRl;
        RelativeLayout confirmRl;
        RelativeLayout delRl;
        ImageView toPayIv;
        ImageView deleteIv;
        ImageView cancleIv;
        ImageView againIv;
        ImageView confirmIv;
        ImageView remindIv;
        ImageView Againbuy;
        ImageView cancleDel;


        GroupViewHolder(View view) {

            this.price_rl = (RelativeLayout) view.findViewById(R.id.price_rl);
            this.goneRl = (RelativeLayout) view.findViewById(R.id.goneRl);
            this.waitRl = (RelativeLayout) view.findViewById(R.id.waitRl);
            this.fahuoRl = (RelativeLayout) view.findViewById(R.id.fahuoRl);
            this.confirmRl = (RelativeLayout) view.findViewById(R.id.confirmRl);
            this.delRl = (RelativeLayout) view.findViewById(R.id.delRl);
            // In the header this id holds the order serial number, while in the child row the same
            // id holds the per-good subtotal text.
            this.textViewSN = (TextView) view.findViewById(R.id.order_num);
            this.textViewTime = (TextView) view.findViewById(R.id.order_time);
            this.textViewoStatu = (TextView) view.findViewById(R.id.order_stu);
            this.ZongjiNum = (TextView) view.findViewById(R.id.zongji_num);
            this.ZongjiMoney = (TextView) view.findViewById(R.id.zhongji_money);
            this.toPayIv = (ImageView) view.findViewById(R.id.toPay_iv);
            this.deleteIv = (ImageView) view.findViewById(R.id.delete_iv);
            this.cancleIv = (ImageView) view.findViewById(R.id.cancle_iv);
            this.againIv = (ImageView) view.findViewById(R.id.buy_iv);
            this.confirmIv = (ImageView) view.findViewById(R.id.confirm_iv);
            this.remindIv = (ImageView) view.findViewById(R.id.remind_iv);
            this.Againbuy = (ImageView) view.findViewById(R.id.daiBuyAgain);
            this.cancleDel = (ImageView) view.findViewById(R.id.goneDel);
            this.pool = new ThreadPool();
            this.useidT = preferences.getString("useid", "");
        }

        ThreadPool pool;
        final String useidT;

    }

    /**
     * Child rows accept clicks, so the row-level toggle and buttons can receive touches.
     */
    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    //点击代付款的进行去支付 使用广播来进行操作
    private void broadcastPayOrder(String id, String pay_id, String price, String vprice) {

        /*
         * 创建广播 ，传递 数据
         */
        Intent intent = new Intent(HttpUrls.order_topay2);
        //携带数据
        intent.putExtra("oid", id);
        // The receiver reads the payment id, the total price and vprice under these keys together
        // with "oid". All are passed as the strings the order bean returns.
        intent.putExtra("payid", pay_id);
        intent.putExtra("price", price);
        intent.putExtra("vprice", vprice);

        // A local broadcast reaches only receivers registered with LocalBroadcastManager in this
        // app process for the order_topay2 action, so the adapter needs no reference to the screen
        // that handles payment.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    //取消订单处理

    private void broadcastCancelOrder(String id) {

        /*
         * 创建广播 ，传递 数据
         */
        Intent intent = new Intent(HttpUrls.order_cancle2);
        //携带取消的订单id
        intent.putExtra("oid", id);

        // Sent the same way as the pay broadcast, but under the order_cancle2 action and carrying
        // only the order id under "oid".
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }
}
