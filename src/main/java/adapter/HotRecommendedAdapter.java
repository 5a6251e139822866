/*
 * Feeds a RecyclerView with hot search words. Each holder is inflated against the parent, bound to
 * one word's name, and given click and long-click listeners that forward to a single
 * caller-supplied OnItemClickLitener. That listener field is shared by all items and may stay
 * null, in which case taps do nothing.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import beanUtils.homeBean.HotSraechBean;

import com.example.nuantong.nuantongapp.R;

import java.util.List;

/**
 * 热门搜索词: one word per item, with tap and long-press callbacks.
 */
public class HotRecommendedAdapter extends RecyclerView.Adapter<HotRecommendedAdapter.MyViewHolder> {

    private Context context;
    private List<HotSraechBean.HotBean> list;
    private OnItemClickLitener mOnItemClickLitener;

    public HotRecommendedAdapter(Context context, List<HotSraechBean.HotBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Both callbacks get the tapped item view and its layout position at the moment of the tap.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach false gives the item the parent's layout params without
        // adding it; RecyclerView attaches the view itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.hot_recommended_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.tv.setText(list.get(position).getName());
        // The listener is looked up when the item is tapped, so it may be set after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // The position is read at tap time rather than captured at bind time, so it
                    // matches the item's current place if the list shifted after binding.
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                }
                // Returning false leaves the long press unhandled, so the platform may still act
                // on it after the callback.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means no items, so the list can exist before the words load.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        MyViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.hot_recommended_tv);
        }
    }
}
