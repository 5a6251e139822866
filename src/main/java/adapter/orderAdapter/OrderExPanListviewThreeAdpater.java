/*
 * Binds a list of orders to an ExpandableListView, with one group row per order and one child row
 * per item in that order's goods list. Each group header always shows the same fixed "awaiting
 * shipment" status with only the shipping section visible. The order totals appear in the header
 * while the group is collapsed and move to the footer of the last child once it is expanded. Both
 * row types recycle views through holder objects kept in the view tag.
 */
package adapter.orderAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import beanUtils.NewOrderBean;

import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.util.List;

/**
 * Group and child positions index straight into the order list and each order's goods list, so the
 * list must not change shape between a data-set change notification and the next bind.
 */
public class OrderExPanListviewThreeAdpater extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Kept by reference, so edits made by the caller show up after the list is notified of a
     * change; a null list makes every callback throw.
     */
    private List<NewOrderBean.OrderBean> bean;

    public OrderExPanListviewThreeAdpater(Context context,List<NewOrderBean.OrderBean> bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public int getGroupCount() {
        return bean.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each order must have a non-null goods list, or counting its children throws.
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
        // Ids are just positions; because hasStableIds returns false, the list does not rely on
        // them to track rows across data changes.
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
        // A recycled view already carries its holder in its tag, so view lookups run only once per
        // inflated header.
        if (convertView == null){
            // Inflated with a null parent, so the root layout params from the XML are dropped for
            // the header row.
            convertView = LayoutInflater.from(context).inflate(R.layout.order_grouphead, null, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The status text and the visibility of each section are set on every bind regardless of
        // the order's data, which also resets any state left by a recycled view.
        holder.textViewoStatu.setText("待发货");
        holder.goneRl.setVisibility(View.GONE);
        holder.confirmRl.setVisibility(View.GONE);
        holder.fahuoRl.setVisibility(View.VISIBLE);
        holder.delRl.setVisibility(View.GONE);
        holder.waitRl.setVisibility(View.GONE);
        holder.remindIv.setVisibility(View.VISIBLE);
        // A new listener replaces the previous one on each bind; it only shows a toast.
        holder.remindIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context,"提醒发货成功",Toast.LENGTH_SHORT).show();
            }
        });
        // The totals row appears either here or on the last child, never both. For an order with 3
        // goods that is expanded, the header hides it and child 2 (isLastChild) shows it.
        if (!isExpanded){
            holder.price_rl.setVisibility(View.VISIBLE);
            holder.remindIv.setVisibility(View.VISIBLE);
        }else {
            holder.price_rl.setVisibility(View.GONE);
            holder.remindIv.setVisibility(View.GONE);
        }
        holder.textViewSN.setText(bean.get(groupPosition).getSn());
        holder.textViewTime.setText("下单时间 : "+bean.get(groupPosition).getDone_time());
        holder.ZongjiMoney.setText(" ¥"+bean.get(groupPosition).getPrice());
        // With zhong_num 2 and all_num 5, the count reads "共2种5件".
        holder.ZongjiNum.setText("共"+bean.get(groupPosition).getZhong_num()+"种"+bean.get(groupPosition).getAll_num()+"件");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            // Unlike the header, this passes the parent with attachToRoot false, so the XML layout
            // params are kept and the row is not attached here.
            convertView = LayoutInflater.from(context).inflate(R.layout.order_childrenbom, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        bean.get(groupPosition).getOrd_status();

        // Only the last child carries the footer with the shipping section, totals and remind
        // button. Every other child hides that footer, so recycled rows that used to be last do
        // not keep it.
        if (isLastChild){
            holder.fahuoRl.setVisibility(View.VISIBLE);
            holder.price_rl.setVisibility(View.VISIBLE);
            holder.ZongjiMoney.setText(" ¥"+bean.get(groupPosition).getPrice());
            holder.ZongjiNum.setText("共"+bean.get(groupPosition).getZhong_num()+"种"+bean.get(groupPosition).getAll_num()+"件");
            // The click handler is only set on the last-child branch; on other rows the footer
            // holding it is hidden.
            holder.remindIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(context,"提醒发货成功",Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            holder.fahuoRl.setVisibility(View.GONE);
            holder.price_rl.setVisibility(View.GONE);
        }
        holder.textViewName.setText(bean.get(groupPosition).getGoods().get(childPosition).getName());
        // The subtotal line uses the item's own counts and price, not the order totals shown in
        // the footer.
        holder.textViewNum.setText("小计 : "+bean.get(groupPosition).getGoods().get(childPosition).getZhong_num()+"种"+bean.get(groupPosition).getGoods().get(childPosition).getAll_num()+"件");
        holder.textViewMoney.setText(" ¥"+bean.get(groupPosition).getGoods().get(childPosition).getSum_price());
        // Glide loads the cover image asynchronously and is tied to the image view. When a
        // recycled row is rebound, the new request replaces the one still pending for the old
        // item.
        Glide.with(context).load(bean.get(groupPosition).getGoods().get(childPosition).getCover_img()).into(holder.imageView);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report themselves as selectable, so child click callbacks on the list can
        // fire.
        return true;
    }

    /**
     * Holds the header's views so each bind avoids repeated findViewById calls. It also creates
     * its own ThreadPool and reads the stored "useid" once, when the header is first inflated.
     */
    class GroupViewHolder{

        /**
         * Field initializers run before the constructor body, so the preferences are ready by the
         * time the "useid" read happens below.
         */
        SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        ThreadPool pool ;
        final String useidT;
        TextView textViewSN,textViewTime,textViewoStatu,ZongjiNum,ZongjiMoney;
        ImageView toPayIv,
                deleteIv,
                cancleIv,
                againIv,
                confirmIv,
                remindIv,
                Againbuy,
                cancleDel;
        RelativeLayout price_rl,goneRl,waitRl,fahuoRl,confirmRl,delRl;

        GroupViewHolder(View view){
            price_rl = (RelativeLayout) view.findViewById(R.id.price_rl);
            goneRl = (RelativeLayout) view.findViewById(R.id.goneRl);
            waitRl = (RelativeLayout) view.findViewById(R.id.waitRl);
            fahuoRl = (RelativeLayout) view.findViewById(R.id.fahuoRl);
            confirmRl = (RelativeLayout) view.findViewById(R.id.confirmRl);
            delRl = (RelativeLayout) view.findViewById(R.id.delRl);

            textViewSN = (TextView) view.findViewById(R.id.order_num);
            textViewTime = (TextView) view.findViewById(R.id.order_time);
            textViewoStatu = (TextView) view.findViewById(R.id.order_stu);
            ZongjiNum = (TextView) view.findViewById(R.id.zongji_num);
            ZongjiMoney = (TextView) view.findViewById(R.id.zhongji_money);
            toPayIv = (ImageView) view.findViewById(R.id.toPay_iv);
            deleteIv = (ImageView) view.findViewById(R.id.delete_iv);
            cancleIv = (ImageView) view.findViewById(R.id.cancle_iv);
            againIv = (ImageView) view.findViewById(R.id.buy_iv);
            confirmIv = (ImageView) view.findViewById(R.id.confirm_iv);
            remindIv = (ImageView) view.findViewById(R.id.remind_iv);
            Againbuy = (ImageView) view.findViewById(R.id.daiBuyAgain);
            cancleDel = (ImageView) view.findViewById(R.id.goneDel);
            pool = new ThreadPool();
            // This falls back to an empty string when no value is stored. Because it is read once
            // per holder, a recycled header keeps the value from the time it was created.
            useidT = preferences.getString("useid","");
        }
    }

    /**
     * Mirrors the group holder for child rows, adding the image, name, subtotal and price views
     * and looking up the same footer ids inside the child layout.
     */
    class ChildViewHolder {
        SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        ThreadPool pool ;
        String useidT;

        ImageView imageView;
        TextView textViewName,textViewNum,textViewMoney,textViewoStatu,ZongjiNum,ZongjiMoney;
        ImageView toPayIv,
                deleteIv,
                cancleIv,
                againIv,
                confirmIv,
                remindIv,
                Againbuy,
                cancleDel;
        RelativeLayout price_rl,goneRl,waitRl,fahuoRl,confirmRl,delRl;

        ChildViewHolder(View view){
            imageView = (ImageView) view.findViewById(R.id.order_shopiv);
            textViewName = (TextView) view.findViewById(R.id.order_shopName);
            textViewNum = (TextView) view.findViewById(R.id.order_num);
            textViewMoney = (TextView) view.findViewById(R.id.order_money);
            textViewoStatu = (TextView) view.findViewById(R.id.order_stu);
            ZongjiNum = (TextView) view.findViewById(R.id.zongji_num);
            ZongjiMoney = (TextView) view.findViewById(R.id.zhongji_money);
            toPayIv = (ImageView) view.findViewById(R.id.toPay_iv);
            deleteIv = (ImageView) view.findViewById(R.id.delete_iv);
            cancleIv = (ImageView) view.findViewById(R.id.cancle_iv);
            againIv = (ImageView) view.findViewById(R.id.buy_iv);
            confirmIv = (ImageView) view.findViewById(R.id.confirm_iv);
            remindIv = (ImageView) view.findViewById(R.id.remind_iv);
            Againbuy = (ImageView) view.findViewById(R.id.daiBuyAgain);
            cancleDel = (ImageView) view.findViewById(R.id.goneDel);

            price_rl = (RelativeLayout) view.findViewById(R.id.price_rl);
            goneRl = (RelativeLayout) view.findViewById(R.id.goneRl);
            waitRl = (RelativeLayout) view.findViewById(R.id.waitRl);
            fahuoRl = (RelativeLayout) view.findViewById(R.id.fahuoRl);
            confirmRl = (RelativeLayout) view.findViewById(R.id.confirmRl);
            delRl = (RelativeLayout) view.findViewById(R.id.delRl);

            pool = new ThreadPool();
            // As with the header, this is read only when the holder is built and is empty if
            // nothing is stored.
            useidT = preferences.getString("useid","");
        }
    }

}
