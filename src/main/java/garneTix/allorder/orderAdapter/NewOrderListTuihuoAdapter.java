/*
 * Shows a list of orders as an expandable list: each order is a group row (shop name, status,
 * totals) and each of its goods is a child row. A single flag field is shared by every group and
 * limits each group to its first three goods until the user toggles it on a last child row. That
 * toggle re-renders the whole list. Only the last child of a group shows the order footer: the
 * totals, the expand/collapse control and up to two status buttons, chosen by ord_status 0–4. The
 * status buttons open a delete dialog that sends a local broadcast, show a toast, or post a
 * "zaimai" request on a worker thread and reopen MainActivity if the response status is 1.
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

public class NewOrderListTuihuoAdapter extends BaseExpandableListAdapter {
    /**
     * Used for inflation, dialogs, toasts, Glide and preferences, so it must be a Context that can
     * show dialogs, such as an Activity.
     */
    private Context context;

    /**
     * The caller's list is stored by reference and not copied. Changes the caller makes then
     * appear after notifyDataSetChanged. A null list fails in getGroupCount.
     */
    private List<NewOrderBean.OrderBean> bean;
    //0为折叠1为显示所有
    int flag = 0;

    public NewOrderListTuihuoAdapter(Context context, List<NewOrderBean.OrderBean> bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public int getGroupCount() {
        return bean.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // With flag 0 a group shows at most three goods: 5 goods → 3, 2 goods → 2. With flag 1 it
        // shows all of them: 5 goods → 5. flag is one field for the whole adapter, so the toggle
        // in getChildView expands or collapses every order together.
        return flag == 0 ? bean.get(groupPosition).getGoods().size() >= 3 ? 3 : bean.get(groupPosition).getGoods().size()
                : bean.get(groupPosition).getGoods().size() ;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return bean.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition indexes the order's full goods list. Positions the list reports are below
        // getChildrenCount, so they stay within the list's size.
        return bean.get(groupPosition).getGoods().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions and hasStableIds returns false, so the list view cannot keep rows
        // matched to orders across data changes.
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
        ViewHolder viewHolder = null;
        // A recycled convertView already carries its ViewHolder as its tag. Only a new inflation
        // pays for the injection lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_list_header_maijia, null);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //0已取消1待付款2待发货 3待收货 4已完成
        int orderStatus = bean.get(groupPosition).getOrd_status();
        viewHolder.tvOrde.setText(bean.get(groupPosition).getShopname());
        // Only statuses 0 to 4 set a label. Any other value sets nothing, so a recycled header
        // keeps the label from the order it last showed.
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
        // A collapsed group shows its totals in the header. An expanded group hides them because
        // its last child row shows them instead, with the shipping fee added.
        if (!isExpanded) {
            //折叠时显示
            viewHolder.goneRl.setVisibility(View.VISIBLE);
            viewHolder.priceRl.setVisibility(View.VISIBLE);
        } else {
            //展开时隐藏
            viewHolder.goneRl.setVisibility(View.GONE);
            viewHolder.priceRl.setVisibility(View.GONE);
        }
        viewHolder.zhongjiMoney.setText(" ¥" + bean.get(groupPosition).getPrice());
        // The total reads "共" + kinds + "种" + pieces + "件"; for example, zhong_num 2 and all_num 5
        // give "共2种5件".
        viewHolder.zongjiNum.setText("共" + bean.get(groupPosition).getZhong_num() + "种" + bean.get(groupPosition).getAll_num() + "件");
        return convertView;
    }

    //展开伸缩
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewHolder2 holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_list_body_maijia, null);
            holder = new ViewHolder2(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        int orderStatus = bean.get(groupPosition).getOrd_status();
        // Only the last visible child gets the footer and buttons. Because of flag, that is the
        // third goods row when a collapsed order has more than three goods.
        if (isLastChild) {
            //显示确认下单状态
            holder.goneRl.setVisibility(View.VISIBLE);
            // The listener is attached on every bind so a recycled row always has it. Toggling
            // flag and calling notifyDataSetChanged makes getChildrenCount return 3 or the full
            // count again for every group.
            holder.AccordingLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flag == 0) {
                        flag = 1;
                    } else {
                        flag = 0;
                    }
                    NewOrderListTuihuoAdapter.this.notifyDataSetChanged();
                }
            });
            //折叠时显示剩余件数
            if (flag == 0) {
                // Shows how many goods are hidden: an order with 5 goods shows 5 − 3 = 2. When an
                // order has 3 or fewer goods the result is 0 or negative, but the control holding
                // this text is hidden just below.
                holder.textShengyu.setText("显示剩余" + (bean.get(groupPosition).getGoods().size() - 3) + "件数");
            } else {
                holder.textShengyu.setText("折叠起来");
            }
            //判断如果大于三个显示显示剩余件数
            if (bean.get(groupPosition).getGoods().size() > 3) {
                // The expand/collapse control appears only when the order has more goods than the
                // three shown while collapsed.
                holder.AccordingLl.setVisibility(View.VISIBLE);
            } else {
                holder.AccordingLl.setVisibility(View.GONE);
            }
            holder.zhongjiMoney.setText(" ¥" + bean.get(groupPosition).getPrice() + "(含运费¥" + bean.get(groupPosition).getYunfei() + ")");
            holder.zongjiNum.setText("共" + bean.get(groupPosition).getZhong_num() + "种" + bean.get(groupPosition).getAll_num() + "件");
            holder.priceRl.setVisibility(View.VISIBLE);
            // The order id is captured here, when the row is bound, for the delete dialogs. The
            // "zaimai" requests read the id from the list by position later, when they run.
            final String orderid = bean.get(groupPosition).getId();
            if (orderStatus == 0) {
                //已取消
                holder.ivOneStatus.setVisibility(View.GONE);
                // Each status branch first hides both buttons, then sets the images and shows only
                // the buttons that status uses. This way a recycled row does not keep buttons from
                // another order's status.
                holder.ivTwoStatus.setVisibility(View.GONE);
                holder.ivOneStatus.setBackgroundResource(R.mipmap.delete_order);
                holder.ivOneStatus.setVisibility(View.VISIBLE);
                //删除
                holder.ivOneStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //删除
                        android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(context);
                        dialog.setMessage("是否删该该订单？");
                        dialog.setTitle("提示");
                        // Confirming only broadcasts the order id. The adapter neither changes its
                        // list nor sends a request; the receiver of that action does the rest.
                        dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //删除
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
                //待付款
                holder.ivOneStatus.setVisibility(View.GONE);
                holder.ivTwoStatus.setVisibility(View.GONE);
                holder.ivOneStatus.setBackgroundResource(R.mipmap.cancel_order);
                holder.ivTwoStatus.setBackgroundResource(R.mipmap.to_pay);
                holder.ivOneStatus.setVisibility(View.VISIBLE);
                holder.ivTwoStatus.setVisibility(View.VISIBLE);
                // Status 1 clears both listeners so a recycled row cannot run a delete or
                // buy-again action from an earlier order.
                holder.ivOneStatus.setOnClickListener(null);
                holder.ivTwoStatus.setOnClickListener(null);
            } else if (orderStatus == 2) {
                //待发货提醒发货成功
                holder.ivOneStatus.setVisibility(View.GONE);
                holder.ivOneStatus.setBackgroundResource(R.mipmap.remind);
                holder.ivOneStatus.setVisibility(View.VISIBLE);
                holder.ivTwoStatus.setVisibility(View.GONE);
                // The remind button only shows a toast; no request is sent. ivTwoStatus is hidden
                // in this branch and its listener is left as it was.
                holder.ivOneStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppToast.makeShortToast(context, "提醒发货成功,请勿多次提醒");
                    }
                });
            } else if (orderStatus == 3) {
                //确认收货
                holder.ivOneStatus.setVisibility(View.GONE);
                holder.ivTwoStatus.setVisibility(View.GONE);
                holder.ivOneStatus.setBackgroundResource(R.mipmap.buy_again);
                holder.ivTwoStatus.setBackgroundResource(R.mipmap.confirm);
                // Only ivTwoStatus is cleared here. ivOneStatus gets the buy-again listener on the
                // next lines.
                holder.ivTwoStatus.setOnClickListener(null);
                holder.ivOneStatus.setVisibility(View.VISIBLE);
                holder.ivTwoStatus.setVisibility(View.VISIBLE);
                //再买
                holder.ivOneStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The request is run on a pool thread, away from the main thread, because
                        // Okhttputils.Post is a blocking call that can throw IOException.
                        ThreadPool threadPool = new ThreadPool();
                        threadPool.submit(new Runnable() {
                            @Override
                            public void run() {
                                // The form sends user_id, act "zaimai" and oid. holder.useid is
                                // the value read from preferences when this row's holder was
                                // created, or an empty string if nothing was stored under "useid".
                                FormBody formBody = new FormBody.Builder()
                                        .add("user_id", holder.useid)
                                        .add("act", "zaimai")
                                        .add("oid", bean.get(groupPosition).getId())
                                        .build();
                                try {
                                    String json = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, formBody);
                                    JSONObject jsonObject = JSONObject.parseObject(json);
                                    int status = jsonObject.getInteger("status");
                                    // Only status 1 acts. Any other status leaves the user on this
                                    // screen. An IOException shows the network message.
                                    if (1 == status) {
                                        // The extra "flag" = 3 is for MainActivity to read. After
                                        // starting it, the order screen and the existing main
                                        // screen are finished through their static references,
                                        // each only when that reference is non-null.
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
                                    // Posting to the clicked view runs the toast on the UI thread,
                                    // not on the pool thread where the exception was caught.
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
                //已完成
                holder.ivOneStatus.setVisibility(View.GONE);
                holder.ivTwoStatus.setVisibility(View.GONE);
                // A completed order gets delete on ivOneStatus and buy again on ivTwoStatus, the
                // reverse of status 3, where buy again is on ivOneStatus.
                holder.ivOneStatus.setBackgroundResource(R.mipmap.delete_order);
                holder.ivTwoStatus.setBackgroundResource(R.mipmap.buy_again);
                holder.ivOneStatus.setVisibility(View.VISIBLE);
                holder.ivTwoStatus.setVisibility(View.VISIBLE);
                //删除

                holder.ivOneStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //删除
                        android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(context);
                        dialog.setMessage("是否删该该订单？");
                        dialog.setTitle("提示");
                        dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //删除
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
                //再买
                holder.ivTwoStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ThreadPool threadPool = new ThreadPool();
                        threadPool.submit(new Runnable() {
                            @Override
                            public void run() {
                                // The same "zaimai" request as status 3, bound to ivTwoStatus. The
                                // status check and the network-error toast work the same way as
                                // there.
                                FormBody formBody = new FormBody.Builder()
                                        .add("user_id", holder.useid)
                                        .add("act", "zaimai")
                                        .add("oid", bean.get(groupPosition).getId())
                                        .build();
                                try {
                                    String json = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, formBody);
                                    JSONObject jsonObject = JSONObject.parseObject(json);
                                    int status = jsonObject.getInteger("status");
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
//            不显示确认下单状态
            holder.AccordingLl.setVisibility(View.GONE);
            // Rows other than the last hide the footer, the expand control and the totals, so only
            // the goods details show.
            holder.goneRl.setVisibility(View.GONE);
            holder.priceRl.setVisibility(View.GONE);
        }
        // Each child row shows one goods item's name, subtotal ("小计 : " + kinds + "种" + pieces +
        // "件") and sum price.
        holder.orderShopName.setText(bean.get(groupPosition).getGoods().get(childPosition).getName());
        holder.orderNum.setText("小计 : " + bean.get(groupPosition).getGoods().get(childPosition).getZhong_num() + "种" + bean.get(groupPosition).getGoods().get(childPosition).getAll_num() + "件");
        holder.orderMoney.setText(" ¥" + bean.get(groupPosition).getGoods().get(childPosition).getSum_price());
        // Glide loads the cover image into this row's ImageView each time the row is bound. This
        // replaces whatever image a recycled row was showing.
        Glide.with(context)
                .load(bean.get(groupPosition).getGoods().get(childPosition).getCover_img())
                .into(holder.orderShopiv);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Not static, because its field initializer needs the enclosing adapter's context to open the
     * "user" preferences.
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
        //合计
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
         * Field initializers run before the constructor body, so the preferences are read before
         * injection. useid is fixed for as long as this holder is reused.
         */
        SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String useid = preferences.getString("useid", "");

        ViewHolder2(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Static because it needs nothing from the adapter; the header shows only data passed in by
     * getGroupView.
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

    private void broadcastDeleteOrder(String id) {
        // The action string comes from HttpUrls.order_deltui and the order id travels as the "oid"
        // extra. Only receivers registered with LocalBroadcastManager in this app process get it.
        Intent intent = new Intent(HttpUrls.order_deltui);
        intent.putExtra("oid", id);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
