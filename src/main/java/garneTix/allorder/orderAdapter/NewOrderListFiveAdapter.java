/*
 * Feeds an expandable list in which each group is one order and each child is one of its goods. A
 * group row shows the shop name, a status label and, while collapsed, the order totals; when the
 * group is expanded those totals move to the last child row, which also carries the show-more
 * toggle and the action buttons for the order's status. The flag field applies to every group at
 * once: 0 limits each group to three children, and 1 shows all of them. Delete actions only send a
 * local broadcast with the order id, while the buy-again action posts to the server on a
 * ThreadPool and, when it succeeds, reopens MainActivity.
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

/**
 * Keeps the caller's list itself rather than a copy, so changes to that list appear after
 * notifyDataSetChanged.
 */
public class NewOrderListFiveAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<NewOrderBean.OrderBean> bean;
    /**
     * 0 caps every group at three visible goods, 1 shows them all; the toggle in the last child
     * row switches it for every group at once.
     */
    int flag = 0;

    /**
     * The list passed to the constructor must not be null, since each count and lookup goes
     * straight to it.
     */
    @Override
    public int getGroupCount() {
        return bean.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // With flag 0 a group with 5 goods reports 3 children and one with 2 goods reports 2; with
        // flag 1 both report their full size.
        return flag == 0 ? (bean.get(groupPosition).getGoods().size() >= 3 ? 3 : bean.get(groupPosition).getGoods().size()) :
                bean.get(groupPosition).getGoods().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return bean.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition indexes the goods list directly, which holds because getChildrenCount
        // never reports more children than there are goods.
        return bean.get(groupPosition).getGoods().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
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

    /**
     * Recycles convertView through its tag, so a ViewHolder and its ButterKnife lookups are
     * created only when a new header row is inflated.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_list_header_maijia, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Maps status 0 to 4 onto the cancelled, awaiting payment, awaiting shipment, awaiting
        // receipt and completed labels.
        int orderStatus = bean.get(groupPosition).getOrd_status();
        viewHolder.tvOrde.setText(bean.get(groupPosition).getShopname());
        if (orderStatus == 0) {      //判定当前状态 笨方法
            viewHolder.orderStu.setText("已取消");
        } else if (orderStatus == 1) {
            viewHolder.orderStu.setText("待付款");
        } else if (orderStatus == 2) {
            viewHolder.orderStu.setText("待发货");
        } else if (orderStatus == 3) {
            viewHolder.orderStu.setText("待收货");
        } else if (orderStatus == 4) {
            viewHolder.orderStu.setText("已完成");
        }
        // A collapsed header shows the totals itself; once expanded it hides them, because the
        // last child row then shows them together with the freight.
        if (!isExpanded) {
            viewHolder.goneRl.setVisibility(View.VISIBLE);
            viewHolder.priceRl.setVisibility(View.VISIBLE);
        } else {
            viewHolder.goneRl.setVisibility(View.GONE);
            viewHolder.priceRl.setVisibility(View.GONE);
        }
        // For a price of 120 this reads " ¥120"; with zhong_num 2 and all_num 5 the next line
        // reads "共2种5件".
        viewHolder.zhongjiMoney.setText(" ¥" + bean.get(groupPosition).getPrice());
        viewHolder.zongjiNum.setText("共" + bean.get(groupPosition).getZhong_num() + "种" + bean.get(groupPosition).getAll_num() + "件");

        return convertView;
    }

    /**
     * Every child row shows one good, and only the last child of a group acts as the order footer.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder2 holder2;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_list_body_maijia, null);
            holder2 = new ViewHolder2(convertView);
            convertView.setTag(holder2);
        } else {
            holder2 = (ViewHolder2) convertView.getTag();
        }
        final int orderStatus = bean.get(groupPosition).getOrd_status();
        // Since getChildrenCount caps the list, with flag 0 the last child is the third good of a
        // longer order, so the footer sits under the visible goods.
        if (isLastChild) {
            holder2.goneRl.setVisibility(View.VISIBLE);
            // Flipping flag and calling notifyDataSetChanged makes the list ask getChildrenCount
            // again, so every group grows to its full size or shrinks back to three.
            holder2.AccordingLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flag == 0) {
                        flag = 1;
                    } else {
                        flag = 0;
                    }
                    notifyDataSetChanged();
                }
            });
            if (flag == 0) {
                // An order with 5 goods reads "显示剩余2件数"; for 3 or fewer goods the text is still
                // set but the toggle is hidden just below.
                holder2.textShengyu.setText("显示剩余" + (bean.get(groupPosition).getGoods().size() - 3) + "件数");
            } else {
                holder2.textShengyu.setText("折叠起来");
            }
            if (bean.get(groupPosition).getGoods().size() > 3) {
                holder2.AccordingLl.setVisibility(View.VISIBLE);
            } else {
                holder2.AccordingLl.setVisibility(View.GONE);
            }
            // Unlike the header, the footer adds the freight to the price, for example "
            // ¥120(含运费¥10)".
            holder2.zhongjiMoney.setText(" ¥" + bean.get(groupPosition).getPrice() + "(含运费¥" + bean.get(groupPosition).getYunfei() + ")");
            holder2.zongjiNum.setText("共" + bean.get(groupPosition).getZhong_num() + "种" + bean.get(groupPosition).getAll_num() + "件");
            holder2.priceRl.setVisibility(View.VISIBLE);
            // Captured as final so the delete dialog can pass it to broadcastDeleteOrder after
            // this method has returned.
            final String orderid = bean.get(groupPosition).getId();

            // Rows are recycled, so each branch hides both buttons, sets their images and shows
            // only the ones its status needs; only statuses 0 and 4 show a delete button, which
            // asks for confirmation first.
            if (orderStatus == 0) {
                holder2.ivOneStatus.setVisibility(View.GONE);
                holder2.ivTwoStatus.setVisibility(View.GONE);
                holder2.ivOneStatus.setBackgroundResource(R.mipmap.delete_order);
                holder2.ivOneStatus.setVisibility(View.VISIBLE);
                holder2.ivOneStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setMessage("是否删该该订单？");
                        dialog.setTitle("提示");
                        dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The adapter removes nothing itself; it only sends the order id
                                // out through broadcastDeleteOrder.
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
            } else if (orderStatus == 1) {
                holder2.ivOneStatus.setVisibility(View.GONE);
                holder2.ivTwoStatus.setVisibility(View.GONE);
                holder2.ivOneStatus.setBackgroundResource(R.mipmap.cancel_order);
                holder2.ivTwoStatus.setBackgroundResource(R.mipmap.to_pay);
                holder2.ivOneStatus.setOnClickListener(null);
                holder2.ivTwoStatus.setOnClickListener(null);
                holder2.ivOneStatus.setVisibility(View.VISIBLE);
                holder2.ivTwoStatus.setVisibility(View.VISIBLE);
            } else if (orderStatus == 2) {
                holder2.ivOneStatus.setVisibility(View.GONE);
                holder2.ivOneStatus.setBackgroundResource(R.mipmap.remind);
                holder2.ivOneStatus.setVisibility(View.VISIBLE);
                holder2.ivTwoStatus.setVisibility(View.GONE);
                holder2.ivOneStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppToast.makeShortToast(context, "提醒发货成功,请勿多次提醒");
                    }
                });
            } else if (orderStatus == 3) {
                holder2.ivOneStatus.setVisibility(View.GONE);
                holder2.ivTwoStatus.setVisibility(View.GONE);
                holder2.ivOneStatus.setBackgroundResource(R.mipmap.buy_again);
                holder2.ivTwoStatus.setBackgroundResource(R.mipmap.confirm);
                holder2.ivTwoStatus.setOnClickListener(null);
                holder2.ivOneStatus.setVisibility(View.VISIBLE);
                holder2.ivTwoStatus.setVisibility(View.VISIBLE);
                // A final copy of the holder lets the background task read useid.
                final ViewHolder2 holder = holder2;
                holder2.ivOneStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The request is handed to a ThreadPool instead of running inside onClick,
                        // so the blocking Post call is not made in the click handler.
                        ThreadPool pool = new ThreadPool();
                        pool.submit(new Runnable() {
                            @Override
                            public void run() {

                                // The order id is read from bean again when the task runs, not
                                // from the orderid captured above, and user_id comes from the id
                                // stored in the "user" preferences.
                                FormBody body = new FormBody.Builder()
                                        .add("user_id", holder.useid)
                                        .add("act", "zaimai")
                                        .add("oid", bean.get(groupPosition).getId())
                                        .build();
                                try {
                                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                                    final int status = JSONObject.parseObject(jsonString).getInteger("status");
                                    // Only status 1 leads on; any other status ends the task
                                    // without a message.
                                    if (1 == status) {
                                        // Opens MainActivity with flag 3, then finishes the
                                        // existing AllorderActivity and MainActivity through their
                                        // static fields, if they are set, so the new MainActivity
                                        // is what remains.
                                        Intent intent = new Intent(context, MainActivity.class);
                                        intent.putExtra("flag",3);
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
                                    // The toast has to appear on the UI thread, so it is posted
                                    // through the tapped view instead of being shown from the pool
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
            } else if (orderStatus == 4) {
                holder2.ivOneStatus.setVisibility(View.GONE);
                holder2.ivTwoStatus.setVisibility(View.GONE);
                holder2.ivOneStatus.setBackgroundResource(R.mipmap.delete_order);
                holder2.ivTwoStatus.setBackgroundResource(R.mipmap.buy_again);
                holder2.ivOneStatus.setVisibility(View.VISIBLE);
                holder2.ivTwoStatus.setVisibility(View.VISIBLE);
                holder2.ivOneStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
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
                final ViewHolder2 holder = holder2;
                holder2.ivTwoStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ThreadPool pool = new ThreadPool();
                        pool.submit(new Runnable() {
                            @Override
                            public void run() {

                                FormBody body = new FormBody.Builder()
                                        .add("user_id", holder.useid)
                                        .add("act", "zaimai")
                                        .add("oid", bean.get(groupPosition).getId())
                                        .build();
                                try {
                                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                                    final int status = JSONObject.parseObject(jsonString).getInteger("status");
                                    if (1 == status) {
                                        Intent intent = new Intent(context, MainActivity.class);
                                        intent.putExtra("flag",3);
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
            holder2.AccordingLl.setVisibility(View.GONE);
            holder2.goneRl.setVisibility(View.GONE);
            holder2.priceRl.setVisibility(View.GONE);
        }

        // The name, subtotal, price and image below are set for every child row, footer or not;
        // for one good with zhong_num 1 and all_num 2 the subtotal reads "小计 : 1种2件".
        holder2.orderShopName.setText(bean.get(groupPosition).getGoods().get(childPosition).getName());
        holder2.orderNum.setText("小计 : " + bean.get(groupPosition).getGoods().get(childPosition).getZhong_num() + "种" + bean.get(groupPosition).getGoods().get(childPosition).getAll_num() + "件");
        holder2.orderMoney.setText(" ¥" + bean.get(groupPosition).getGoods().get(childPosition).getSum_price());
        // Glide loads the cover image into the row's image view using the adapter's context.
        Glide.with(context).load(bean.get(groupPosition).getGoods().get(childPosition).getCover_img()).into(holder2.orderShopiv);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Both arguments are used later without checks: context for inflating rows, dialogs,
     * preferences and starting activities, and bean for every count and lookup.
     */
    public NewOrderListFiveAdapter(Context context, List<NewOrderBean.OrderBean> bean) {
        this.context = context;
        this.bean = bean;
    }

    /**
     * 订单删除
     */
    private void broadcastDeleteOrder(String id) {

        // The action string is HttpUrls.order_del5 and the order id goes in the "oid" extra;
        // LocalBroadcastManager delivers it only to receivers registered in this app's process.
        Intent intent = new Intent(HttpUrls.order_del5);
        intent.putExtra("oid", id);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Static because it only holds views; ButterKnife.inject in the constructor fills its fields
     * by their ids.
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
     * Not static, because its field initializers use the adapter's context to read preferences.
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
         * Field initializers run before the constructor body, so the preferences are read once per
         * new holder, before inject runs; a holder keeps the useid it read when it was created.
         */
        SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String useid = preferences.getString("useid", "");

        ViewHolder2(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
