/*
 * Feeds a list of orders to an expandable list. Each order is a group whose header shows the shop
 * name, a status label and totals, and each of its goods is a child row. One adapter-wide flag
 * decides whether a group lists at most three goods or all of them; the toggle on a group's last
 * row flips it and redraws. The last row also carries the totals and the action buttons for the
 * order's status. Delete, cancel, pay and confirm go out as local broadcasts, while buy-again
 * posts to the server on a pool thread and, on success, reopens MainActivity.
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
 * 订单适配器类
 */
public class NewOrderListAdapter extends BaseExpandableListAdapter {
    /**
     * Used for inflating rows, building dialogs, reading the "user" preferences, sending local
     * broadcasts and starting MainActivity.
     */
    private Context context;
    /**
     * Held by reference, not copied; counts and rows are read from it on every call, so edits to
     * this list show up after notifyDataSetChanged.
     */
    private List<NewOrderBean.OrderBean> bean;

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param bean    javabean类
     */
    public NewOrderListAdapter(Context context, List<NewOrderBean.OrderBean> bean) {
        this.context = context;
        this.bean = bean;
    }

    /**
     * One group per order; an empty list gives an empty view.
     */
    @Override
    public int getGroupCount() {
        return bean.size();
    }


    /**
     * Collapse state: 0 caps each group at three children, and any other value shows every child.
     * There is one value for the whole adapter, so toggling it in one group changes the count for
     * every group.
     */
    int flag = 0;

    /**
     * 获取其子控的数量
     *
     * @param groupPosition 父控件位置
     * @return 子控件数量
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: an order with 5 goods gives 3 while flag is 0 and 5 once it is 1; an order with
        // 2 goods gives 2 either way.
        return flag == 0 ? bean.get(groupPosition).getGoods().size() >= 3 ? 3 : bean.get(groupPosition).getGoods().size() : bean.get(groupPosition).getGoods().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return bean.get(groupPosition);
    }

    /**
     * Indexes the full goods list, not the capped count, so it is valid for any position below the
     * real size.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return bean.get(groupPosition).getGoods().get(childPosition);
    }

    /**
     * Ids are just positions; with hasStableIds false, the list view does not rely on them
     * surviving a data change.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are positions, so they shift whenever orders are added or removed and cannot be declared
     * stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * 父视图更新
     *
     * @param groupPosition 父控件位置
     * @param isExpanded    是否展开
     * @param convertView   缓存视图
     * @param parent        父视图
     * @return 视图
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Recycles convertView when given and takes its holder from the tag; otherwise it inflates
        // the header layout, binds a new holder and stores it as the tag. Every bind must then
        // reset each view it touches, because a recycled header still shows the previous order.
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_list_header_maijia, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else viewHolder = (ViewHolder) convertView.getTag();
        // Codes 0 to 4 map to cancelled, awaiting payment, awaiting shipment, awaiting receipt and
        // completed. Any other code leaves whatever label text the view already had.
        int orderStatus = bean.get(groupPosition).getOrd_status();
        viewHolder.tvOrde.setText(bean.get(groupPosition).getShopname());
        if (orderStatus == 0)
            viewHolder.orderStu.setText("已取消");
        else if (orderStatus == 1)
            viewHolder.orderStu.setText("待付款");
        else if (orderStatus == 2)
            viewHolder.orderStu.setText("待发货");
        else if (orderStatus == 3)
            viewHolder.orderStu.setText("待收货");
        else if (orderStatus == 4)
            viewHolder.orderStu.setText("已完成");
        // Header totals are shown only while the group is collapsed. When it is expanded, the
        // group's last child row shows the totals instead, so they never appear twice.
        if (!isExpanded) {
            viewHolder.goneRl.setVisibility(View.VISIBLE);
            viewHolder.priceRl.setVisibility(View.VISIBLE);
        } else {
            viewHolder.goneRl.setVisibility(View.GONE);
            viewHolder.priceRl.setVisibility(View.GONE);
        }
        viewHolder.zhongjiMoney.setText(" ¥" + bean.get(groupPosition).getPrice());
        // Builds the count line from two numbers: getZhong_num fills the first slot and getAll_num
        // the second, e.g. 2 and 5 give "共2种5件".
        viewHolder.zongjiNum.setText("共" + bean.get(groupPosition).getZhong_num() + "种" + bean.get(groupPosition).getAll_num() + "件");
        return convertView;
    }

    /**
     * Holder for header views, kept as the view's tag so recycled headers skip the id lookups.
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

        /**
         * Fills every annotated field through the matching view injector; it must run before any
         * field is used, and it fails if the header layout lacks one of the ids.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    /**
     * 子视图更新
     *
     * @param groupPosition  父视图位置
     * @param childPosition  子视图位置
     * @param isLastChild    是否为末尾子视图
     * @param convertView    缓存视图
     * @param parent         父视图
     * @return 视图
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Same recycle-or-inflate pattern as the header, using ViewHolder2. Only the last child of
        // a group gets the footer: the toggle, the totals and the status buttons. Other rows hide
        // those views, and every row then sets its own goods name, counts, price and image.
        ViewHolder2 holder2;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_list_body_maijia, null);
            holder2 = new ViewHolder2(convertView);
            convertView.setTag(holder2);
        } else {
            holder2 = (ViewHolder2) convertView.getTag();
        }
        int orderStatus = bean.get(groupPosition).getOrd_status();
        // Visibility is set in both branches because a recycled row may have been a last row
        // before, or may not have been.
        if (isLastChild) {
            holder2.goneRl.setVisibility(View.VISIBLE);
            // A fresh listener replaces the old one on each bind. Flipping the flag and calling
            // notifyDataSetChanged makes the list call getChildrenCount again, so the group grows
            // to all goods or shrinks back to three.
            holder2.AccordingLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flag == 0)
                        flag = 1;
                    else
                        flag = 0;
                    NewOrderListAdapter.this.notifyDataSetChanged();

                }
            });
            // Example: 5 goods with flag 0 gives "显示剩余2件数"; with flag 1 the label shows "折叠起来"
            // instead.
            if (flag == 0)
               holder2.textShengyu.setText("显示剩余"+(bean.get(groupPosition).getGoods().size()-3)+"件数");
            else
                holder2.textShengyu.setText("折叠起来");
            // The toggle appears only when there are more than three goods. With three or fewer,
            // every item already fits, and the count computed just above (zero or negative) is
            // never seen.
            if(bean.get(groupPosition).getGoods().size()>3)
                holder2.AccordingLl.setVisibility(View.VISIBLE);
            else
                holder2.AccordingLl.setVisibility(View.GONE);
            // The footer total adds the yunfei amount in brackets after the price; both values are
            // shown exactly as the order returns them.
            holder2.zhongjiMoney.setText(" ¥" + bean.get(groupPosition).getPrice()+"(含运费¥"+bean.get(groupPosition).getYunfei()+")");
            holder2.zongjiNum.setText("共" + bean.get(groupPosition).getZhong_num() + "种" + bean.get(groupPosition).getAll_num() + "件");
            holder2.priceRl.setVisibility(View.VISIBLE);
            // Copied to a final local so the dialog listeners below can send this order's id when
            // they are clicked.
            final  String orderid=bean.get(groupPosition).getId();
            // Each status branch first hides both buttons, then sets their images and shows only
            // the ones it needs. This is needed because a recycled row keeps the visibility and
            // images of the order it showed before.
            if (orderStatus == 0) {
                holder2.ivOneStatus.setVisibility(View.GONE);
                holder2.ivTwoStatus.setVisibility(View.GONE);
                holder2.ivOneStatus.setBackgroundResource(R.mipmap.delete_order);
                holder2.ivOneStatus.setVisibility(View.VISIBLE);
                // Asks before deleting. Confirming only broadcasts the id, and the adapter does
                // not change its own list here.
                holder2.ivOneStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setMessage("是否删该该订单？");
                        dialog.setTitle("提示");
                        dialog.setPositiveButton("是的"   , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                broadcastDeleteOrder(orderid);
                            }
                        });
                        dialog.setNegativeButton("取消"   , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        dialog.create().show();
                    }
                });
            } else if (orderStatus == 1) {
                // Awaiting payment: the left button cancels after a confirmation, and the right
                // one pays.
                holder2.ivOneStatus.setVisibility(View.GONE);
                holder2.ivTwoStatus.setVisibility(View.GONE);
                holder2.ivOneStatus.setBackgroundResource(R.mipmap.cancel_order);
                holder2.ivTwoStatus.setBackgroundResource(R.mipmap.to_pay);
                holder2.ivOneStatus.setVisibility(View.VISIBLE);
                holder2.ivTwoStatus.setVisibility(View.VISIBLE);
                //取消
                holder2.ivOneStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //取消提示框
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setMessage("是否取消该订单？");
                        dialog.setTitle("提示");
                        dialog.setPositiveButton("是的"   , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                broadcastCancelOrder(orderid);
                            }
                        });
                        dialog.setNegativeButton("取消"   , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        dialog.create().show();
                    }
                });
                //付款
                holder2.ivTwoStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // These values are read from the list at click time through groupPosition,
                        // not captured at bind time, so they come from whatever order sits at that
                        // position when the button is pressed.
                        broadcastPayOrder(
                                bean.get(groupPosition).getId(),
                                bean.get(groupPosition).getPay_id(),
                                bean.get(groupPosition).getPrice(),
                                bean.get(groupPosition).getVprice()
                        );
                    }
                });
            } else if (orderStatus == 2){
                // Awaiting shipment: only the remind button is shown, and clicking it just shows a
                // toast without any network call.
                holder2.ivOneStatus.setVisibility(View.GONE);
                holder2.ivOneStatus.setBackgroundResource(R.mipmap.remind);
                holder2.ivOneStatus.setVisibility(View.VISIBLE);
                holder2.ivTwoStatus.setVisibility(View.GONE);
                holder2.ivOneStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //提醒发货的Toast 框
                        AppToast.makeShortToast(context, "提醒发货成功,请勿多次提醒");
                    }
                });
            } else if (orderStatus == 3)
            {
                // Awaiting receipt: the left button buys again, and the right one confirms receipt
                // after a dialog.
                holder2.ivOneStatus.setVisibility(View.GONE);
                holder2.ivTwoStatus.setVisibility(View.GONE);
                holder2.ivOneStatus.setBackgroundResource(R.mipmap.buy_again);
                holder2.ivTwoStatus.setBackgroundResource(R.mipmap.confirm);
                holder2.ivOneStatus.setVisibility(View.VISIBLE);
                holder2.ivTwoStatus.setVisibility(View.VISIBLE);
                holder2.ivTwoStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setMessage("是否确认收货？");
                        dialog.setTitle("提示");
                        dialog.setPositiveButton("是的"   , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //确认收货
                                broadcastConfirmReceipt(orderid);
                                dialogInterface.dismiss();
                            }
                        });
                        dialog.setNegativeButton("取消"   , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        dialog.create().show();
                    }
                });
                // Final copy so the background runnable can read the useid that the holder loaded
                // from preferences.
                final ViewHolder2 holder = holder2;
                //再买一单
                holder2.ivOneStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new ThreadPool is made for each click, and the blocking Post call runs
                        // on its thread instead of the main thread.
                        ThreadPool threadPool = new ThreadPool();
                        threadPool.submit(new Runnable() {
                            @Override
                            public void run() {
                                // The form carries the holder's useid, the fixed act value
                                // "zaimai" and the order id read from the list at the time the
                                // task runs.
                                FormBody body = new FormBody.Builder()
                                        .add("user_id", holder.useid)
                                        .add("act", "zaimai")
                                        .add("oid", bean.get(groupPosition).getId())
                                        .build();
                                try {
                                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                                    JSONObject json = JSONObject.parseObject(jsonString);
                                    // Only a status of 1 moves on. Then MainActivity is started
                                    // with extra flag 3, and the order screen and the old main
                                    // screen are finished when their static instances are set. Any
                                    // other status does nothing and shows no message.
                                    int status = json.getInteger("status");
                                    if (1 == status) {
                                        Intent intent = new Intent(context, MainActivity.class);
                                        intent.putExtra("flag", 3);
                                        context.startActivity(intent);
                                        if (AllorderActivity.intance != null) {
                                            AllorderActivity.intance.finish();
                                        }
                                        if (MainActivity._instance != null)
                                            MainActivity._instance.finish();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // The failure toast is posted to the clicked view so it is
                                    // shown on the main thread, not on the pool thread.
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
                // Completed: the left button deletes after a confirmation, and the right one buys
                // again. The buy-again request is the same one sent in the awaiting-receipt case,
                // only on the other button.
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
                        dialog.setPositiveButton("是的"   , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                broadcastDeleteOrder(orderid);
                            }
                        });
                        dialog.setNegativeButton("取消"   , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        dialog.create().show();
                    }
                });
                final ViewHolder2 holder = holder2;
                // Same request and outcome as the buy-again button for status 3: on status 1 it
                // reopens MainActivity with flag 3, and on a network failure it shows a toast on
                // the main thread.
                holder2.ivTwoStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ThreadPool threadPool = new ThreadPool();
                        threadPool.submit(new Runnable() {
                            @Override
                            public void run() {
                                FormBody body = new FormBody.Builder()
                                        .add("user_id", holder.useid)
                                        .add("act", "zaimai")
                                        .add("oid", bean.get(groupPosition).getId())
                                        .build();
                                try {
                                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
                                    JSONObject json = JSONObject.parseObject(jsonString);
                                    int status = json.getInteger("status");
                                    if (1 == status) {
                                        Intent intent = new Intent(context, MainActivity.class);
                                        intent.putExtra("flag", 3);
                                        context.startActivity(intent);
                                        if (AllorderActivity.intance != null) {
                                            AllorderActivity.intance.finish();
                                        }
                                        if (MainActivity._instance != null)
                                            MainActivity._instance.finish();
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
        }else{
            // Rows that are not last show only their goods; hiding the footer here undoes any
            // footer left from a recycled last row.
            holder2.AccordingLl.setVisibility(View.GONE);
            holder2.goneRl.setVisibility(View.GONE);
            holder2.priceRl.setVisibility(View.GONE);
        }
        // Every row, last or not, shows its goods name, counts and subtotal, and Glide loads its
        // cover image into the row's image view.
        holder2.orderShopName.setText(bean.get(groupPosition).getGoods().get(childPosition).getName());
        holder2.orderNum.setText("小计 : " + bean.get(groupPosition).getGoods().get(childPosition).getZhong_num() + "种" + bean.get(groupPosition).getGoods().get(childPosition).getAll_num() + "件");
        holder2.orderMoney.setText(" ¥" + bean.get(groupPosition).getGoods().get(childPosition).getSum_price());
        Glide.with(context).load(bean.get(groupPosition).getGoods().get(childPosition).getCover_img()).into(holder2.orderShopiv);
        return convertView;
    }

    /**
     * Child rows can be selected, so the list can deliver clicks on them.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 删除订单
     */
    private void broadcastDeleteOrder(String id) {
        // The action string comes from HttpUrls.order_del and the id goes in the "oid" extra.
        // LocalBroadcastManager delivers it only inside this app's process, to receivers
        // registered for that action.
        Intent intent = new Intent(HttpUrls.order_del);
        intent.putExtra("oid", id);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 取消订单
     */
    private void broadcastCancelOrder(String id) {
        // Same shape as the delete broadcast, using the HttpUrls.order_cancle action with the id
        // in "oid".
        Intent intent = new Intent(HttpUrls.order_cancle);
        intent.putExtra("oid", id);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 付款
     */
    private void broadcastPayOrder(String id, String pay_id, String price, String vprice) {
        // Sends the four payment values as separate string extras: "oid", "payid", "price" and
        // "vprice".
        Intent intent = new Intent(HttpUrls.order_topay);
        intent.putExtra("oid", id);
        intent.putExtra("payid", pay_id);
        intent.putExtra("price", price);
        intent.putExtra("vprice", vprice);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 确认收货
     */
    private void broadcastConfirmReceipt(String oid) {
        // Confirms receipt through the HttpUrls.order_confirm action, with the id in "oid".
        Intent intent = new Intent(HttpUrls.order_confirm);
        intent.putExtra("oid", oid);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Inner, not static, holder for goods rows, because its field initializers need the adapter's
     * context to read preferences.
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
        @InjectView(R.id.text_shengyu)
        TextView textShengyu;
        @InjectView(R.id.According_ll)
        LinearLayout AccordingLl;
        @InjectView(R.id.goneRl)
        RelativeLayout goneRl;

        /**
         * Field initializers run before the constructor body, so the "user" preferences and the
         * useid string are read once when a holder is created. A recycled row keeps the value read
         * at that time.
         */
        SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String useid = preferences.getString("useid", "");

        /**
         * Binds every annotated field through the matching view injector; it fails if the row
         * layout lacks any of the ids.
         */
        ViewHolder2(View view) {
            ButterKnife.inject(this, view);
        }
    }


}
