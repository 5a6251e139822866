/*
 * Shows the home page's activity products in a RecyclerView. Each row loads a cover image with
 * Glide and shows the name, the ¥ sale price and a struck-through ¥ market price. The constructor
 * supplies the list and Context, and onCreateViewHolder inflates a row into a MyViewHolder.
 * onBindViewHolder fills the holder and, when a listener is already set, sends clicks and long
 * clicks to it.
 */
package adapter.homeActivityAdapter;

import adapter.thirdConbannerAdapter.ConnBanerRecyAdApter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import beanUtils.homeBean.HomeAllBean;

import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;

import java.util.List;

/**
 * 首页活动的RecyleAdapter
 */
public class HomeActivityRecyleAdapter extends RecyclerView.Adapter<HomeActivityRecyleAdapter.MyViewHolder> {

    private ConnBanerRecyAdApter.OnItemClickLitener mOnItemClickLitener;


    /**
     * Set this before rows are bound, because onBindViewHolder attaches handlers only while the
     * field is non-null; rows bound earlier get no handlers.
     */
    public void setOnItemClickLitener(ConnBanerRecyAdApter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * The caller's list is held by reference, not copied, so getItemCount follows later changes to
     * it.
     */
    private List<HomeAllBean.ActivityBean> activityBeen;
    private Context context;

    public HomeActivityRecyleAdapter(List<HomeAllBean.ActivityBean> activityBeen, Context context) {
        this.activityBeen = activityBeen;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the XML layout params but leaves it to
        // RecyclerView to attach the row.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.home_activityrecyleview,
                parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Glide.with(context).load(activityBeen.get(position).getCover_img()).into(holder.imageView);
        holder.GoodName.setText(activityBeen.get(position).getName());
        holder.salePrice.setText("¥" + activityBeen.get(position).getPrice());
        holder.yuanPrice.setText("¥" + activityBeen.get(position).getMarket_price());
        // setFlags replaces the paint's whole flag set with strike-through alone; it runs on every
        // bind.
        holder.yuanPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than taken from the bind,
                    // so it stays right after rows move without a rebind.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the click listener can
                    // also run when the press is released.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return activityBeen.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView GoodName, salePrice, yuanPrice;

        public MyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imageView);
            GoodName = (TextView) view.findViewById(R.id.good_name);
            salePrice = (TextView) view.findViewById(R.id.sale_price);
            yuanPrice = (TextView) view.findViewById(R.id.yuan_price);

        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
