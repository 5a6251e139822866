/*
 * Shows a list of orders as expandable groups: each order is a group whose header shows its
 * number, a status label and totals, and each of its goods is a child row. A single flag, shared
 * by all groups, limits every group to its first three goods. The last row's toggle flips that
 * flag and calls notifyDataSetChanged, so the list asks getChildrenCount again. For orders in
 * status 2, the last row opens a dialog that collects shipping details and posts them off the UI
 * thread. The result is reported as a local broadcast with a success or failure action rather than
 * by updating the list.
 */
package garneTix.allorder.orderAdapter;

import Keys.HttpUrls;
import Keys.NetRequestUrl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;

import utils.AppToast;
import utils.Okhttputils;

public class NewOrderShopListAdapter extends BaseExpandableListAdapter {

    /**
     * 0 means collapsed, with at most three children per group, and 1 means every good is shown.
     * getChildrenCount and the last child's text both read it, and only the toggle listener
     * changes it.
     */
    int flag = 0;

    private Context context;
    /**
     * Held by reference, not copied; group positions index this list and child positions index
     * each order's goods list.
     */
    private List<NewOrderBean.OrderBean> bean;

    public NewOrderShopListAdapter(Context context, List<NewOrderBean.OrderBean> bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public int getGroupCount() {
        return bean.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // With flag 0, an order of 5 goods reports 3 children and one of 2 goods reports 2; with
        // flag 1, both report their full size. Because flag is not per group, toggling changes the
        // count of every group at once.
        int childCount = 0;
        if (flag == 0) {
            if (bean.get(groupPosition).getGoods().size() >= 3) {
                childCount = 3;
            } else {
                childCount = bean.get(groupPosition).getGoods().size();
            }
        } else {
            childCount = bean.get(groupPosition).getGoods().size();
        }
        return childCount;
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
        // Positions double as IDs; hasStableIds accordingly reports false.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycled rows reuse the holder stored in the tag, so only a new row pays for inflating
        // and for the ButterKnife lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_list_header_shop, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        int orderStatus = bean.get(groupPosition).getOrd_status();
        viewHolder.tvOrde.setText(bean.get(groupPosition).getSn());
        // Status codes 0 through 4 each map to a label; no other value sets the text.
        if (orderStatus == 0) {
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

        // A collapsed group shows its totals in the header. Once expanded, these are hidden,
        // because the last child row shows the totals, with freight, instead.
        if (isExpanded == false) {
            viewHolder.goneRl.setVisibility(View.VISIBLE);
            viewHolder.priceRl.setVisibility(View.VISIBLE);
        } else {
            viewHolder.goneRl.setVisibility(View.GONE);
            viewHolder.priceRl.setVisibility(View.GONE);
        }
        viewHolder.zhongjiMoney.setText(" ¥" + bean.get(groupPosition).getPrice());
        viewHolder.zongjiNum.setText("共" + bean.get(groupPosition).getZhong_num() + "种" + bean.get(groupPosition).getAll_num() + "件");
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewHolder2 holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_list_body_maijia, null);
            holder = new ViewHolder2(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        int orderStatus = bean.get(groupPosition).getOrd_status();

        // Only the last child acts as the order's footer. Every other child hides the toggle,
        // totals and action rows in the else branch, which is needed because a recycled row may
        // have been a last child before.
        if (isLastChild) {
            holder.goneRl.setVisibility(View.VISIBLE);
            // Set again on each bind of a last row. Tapping flips flag between 0 and 1 and calls
            // notifyDataSetChanged, so all groups are redrawn with the new child counts and toggle
            // text.
            holder.AccordingLl.setOnClickListener(new View.OnClickListener() {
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
                // The label counts goods beyond the first three: an order of 5 goods reads 2.
                holder.textShengyu.setText("显示剩余" + (bean.get(groupPosition).getGoods().size() - 3) + "件数");
            } else {
                holder.textShengyu.setText("折叠起来");
            }
            // The toggle appears only when an order has more than three goods, since three or
            // fewer all fit within the collapsed limit.
            if (bean.get(groupPosition).getGoods().size() > 3) {
                holder.AccordingLl.setVisibility(View.VISIBLE);
            } else {
                holder.AccordingLl.setVisibility(View.GONE);
            }
            holder.zhongjiMoney.setText(" ¥" + bean.get(groupPosition).getPrice() + "(含运费¥" + bean.get(groupPosition).getYunfei() + ")");
            holder.zongjiNum.setText("共" + bean.get(groupPosition).getZhong_num() + "种" + bean.get(groupPosition).getAll_num() + "件");
            holder.priceRl.setVisibility(View.VISIBLE);

            bean.get(groupPosition).getId();

            // Only status 2 gives the row an action; every other handled status hides both status
            // icons.
            if (orderStatus == 0) {
                holder.ivOneStatus.setVisibility(View.GONE);
                holder.ivTwoStatus.setVisibility(View.GONE);
            } else if (orderStatus == 1) {
                holder.ivOneStatus.setVisibility(View.GONE);
                holder.ivTwoStatus.setVisibility(View.GONE);
            } else if (orderStatus == 2) {
                // Both icons are hidden first, then the first is shown with the confirm-delivery
                // image, leaving the second hidden.
                holder.ivOneStatus.setVisibility(View.GONE);
                holder.ivTwoStatus.setVisibility(View.GONE);

                holder.ivOneStatus.setBackgroundResource(R.mipmap.confirm_delivery);
                holder.ivOneStatus.setVisibility(View.VISIBLE);
                holder.ivOneStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new dialog view is inflated on each tap, so text typed in an earlier
                        // dialog does not carry over.
                        LinearLayout deliveryView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.confirm_delivery_shop_alert, null);
                        //找到布局中的控件，进行控制
                        ImageView closeIv = (ImageView) deliveryView.findViewById(R.id.close_iv);
                        TextView confirmTv = (TextView) deliveryView.findViewById(R.id.confirm_tv);
                        final EditText companyEt = (EditText) deliveryView.findViewById(R.id.Logistics_companyEt);
                        final EditText singlenumberEt = (EditText) deliveryView.findViewById(R.id.Logistics_singlenumberEt);
                        final EditText callEt = (EditText) deliveryView.findViewById(R.id.Logistics_callEt);

                        // The dialog's controls live in the inflated view; the close image
                        // dismisses it without sending anything.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setView(deliveryView);
                        final AlertDialog dialog = builder.create();
                        dialog.show();

                        closeIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        confirmTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The fields are checked in order, and only the first empty one is
                                // reported, with the dialog left open. The check runs on the
                                // trimmed text, so a field of only spaces counts as empty.
                                if (companyEt.getText().toString().trim().isEmpty()) {
                                    AppToast.makeShortToast(context, "请填写物流公司");
                                } else if (singlenumberEt.getText().toString().trim().isEmpty()) {
                                    AppToast.makeShortToast(context, "请填写物流单号");
                                } else if (callEt.getText().toString().trim().isEmpty()) {
                                    AppToast.makeShortToast(context, "请填写物流电话");
                                } else {
                                    dialog.dismiss();
                                    // The request runs on a pool thread rather than the UI thread,
                                    // because Okhttputils.Post returns the reply body directly.
                                    ThreadPool pool = new ThreadPool();
                                    pool.submit(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The form carries the stored user id (an empty string
                                            // when none was saved), this order's id, the fixed act
                                            // and shop values, and the three trimmed fields.
                                            // groupPosition is final so the anonymous classes can
                                            // read it.
                                            FormBody body = new FormBody.Builder()
                                                    .add("user_id", holder.useid)
                                                    .add("oid", bean.get(groupPosition).getId())
                                                    .add("act", "fahuo")
                                                    .add("shop", "1")
                                                    .add("gongsi", companyEt.getText().toString().trim())
                                                    .add("dianhua", callEt.getText().toString().trim())
                                                    .add("danhao", singlenumberEt.getText().toString().trim())
                                                    .build();
                                            try {
                                                // On a network error or an unreadable reply the
                                                // trace is printed and the failure broadcast is sent.
                                                String json = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                                                // A status of 1 counts as success; any other value
                                                // sends the server's msg text with the failure
                                                // broadcast.
                                                int status = JSONObject.parseObject(json).getInteger("status");
                                                if (status == 1) {
                                                    Success();
                                                } else {
                                                    Falie(JSONObject.parseObject(json).getString("msg"));
                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Falie("网络异常,请稍后重试");
                                            }
                                        }
                                    });

                                }

                            }

                        });


                    }
                });
            } else if (orderStatus == 3) {
                holder.ivOneStatus.setVisibility(View.GONE);
                holder.ivTwoStatus.setVisibility(View.GONE);
            } else if (orderStatus == 4) {
                holder.ivOneStatus.setVisibility(View.GONE);
                holder.ivTwoStatus.setVisibility(View.GONE);
            }
        } else {
            holder.AccordingLl.setVisibility(View.GONE);
            holder.goneRl.setVisibility(View.GONE);
            holder.priceRl.setVisibility(View.GONE);

        }


        // These rows are filled for every child, last or not, from the good at childPosition in
        // this order's goods list.
        holder.orderShopName.setText(bean.get(groupPosition).getGoods().get(childPosition).getName());
        holder.orderNum.setText("小计 : " + bean.get(groupPosition).getGoods().get(childPosition).getZhong_num() + "种" + bean.get(groupPosition).getGoods().get(childPosition).getAll_num() + "件");
        holder.orderMoney.setText(" ¥" + bean.get(groupPosition).getGoods().get(childPosition).getSum_price());
        Glide.with(context).load(bean.get(groupPosition).getGoods().get(childPosition).getCover_img()).into(holder.orderShopiv);
        return convertView;
    }

    /**
     * Reports a failed ship request through LocalBroadcastManager to whatever registered for
     * HttpUrls.fahuofaile, passing the message under the extra key msg. It is called from the pool
     * thread.
     */
    private void Falie(String msg) {
        Intent failure = new Intent(HttpUrls.fahuofaile);
        failure.putExtra("msg", msg);
        LocalBroadcastManager.getInstance(context).sendBroadcast(failure);
    }

    /**
     * Sends the HttpUrls.fahuosuccess action with no extras; how to react is left to the receiver.
     */
    private void Success() {
        Intent success = new Intent(HttpUrls.fahuosuccess);
        LocalBroadcastManager.getInstance(context).sendBroadcast(success);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Header holder; it is static as it reads no adapter state. ButterKnife.inject fills its eight
     * fields from the group row.
     */
    static class ViewHolder {
        @InjectView(R.id.order_num)
        TextView tvOrde;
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
     * Child holder; it is not static because its field initialisers read the adapter's context to
     * open the user preferences.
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
         * Field initialisers run before the constructor body, so the user id is read once when
         * each holder is created. A missing useid key yields an empty string, which is then sent
         * as user_id.
         */
        SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String useid = preferences.getString("useid", "");

        ViewHolder2(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
