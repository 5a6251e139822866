/*
 * Binds the recommended-goods strip of a product detail screen to a RecyclerView: each card shows
 * the cover image through Glide, the name and the price after a yuan sign. A caller registers an
 * OnItemClickLitener with setOnItemClickLitener; taps and long presses on a card are passed to it
 * with the card's view and current position, and are dropped while no listener is set.
 */
package adapter.thirdConbannerAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;

import java.util.List;

import thirdBean.ThirdProduct;

/**
 * 商品详情的推荐商品条: one goods card per item (cover, name, price), with tap and long-press
 * callbacks. Its listener interface is shared by the home activity adapters.
 */
public class ConnBanerRecyAdApter extends RecyclerView.Adapter<ConnBanerRecyAdApter.MyViewHolder> {

    private Context context;
    private List<ThirdProduct.RecgoodsBean> list;
    private OnItemClickLitener mOnItemClickLitener;

    public ConnBanerRecyAdApter(Context context, List<ThirdProduct.RecgoodsBean> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the card layout params for
        // the RecyclerView while leaving the attaching to the RecyclerView itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.conn_baner_recy_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Glide.with(context).load(list.get(position).getCover_img()).into(holder.image);
        holder.name.setText(list.get(position).getName());
        holder.price.setText("¥" + list.get(position).getPrice());
        // The listener is looked up when the item is tapped, so it may be set after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // getLayoutPosition is read at tap time, so after items move the callback gets
                    // the card's current place, not the position it was bound at.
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
                // Returning false leaves the long press unconsumed, so releasing the finger can
                // still deliver onItemClick after onItemLongClick.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no cards rather than failing.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView price;

        MyViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.conn_item_image);
            name = (TextView) view.findViewById(R.id.conn_item_name);
            price = (TextView) view.findViewById(R.id.conn_item_price);
        }
    }
}
