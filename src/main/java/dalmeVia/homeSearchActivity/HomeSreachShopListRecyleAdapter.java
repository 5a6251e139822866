/*
 * Shows a shop's goods as a strip of pictures. onCreateViewHolder inflates one picture cell per
 * holder, onBindViewHolder has Glide load the goods cover into it with a placeholder, and a tap on
 * a cell goes to the listener set through setOnItemClickLitener. The listener field is read at tap
 * time, so it can be set after binding; with none set, a tap does nothing.
 */
package dalmeVia.homeSearchActivity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;

import java.util.List;

/**
 * Horizontal strip of goods pictures inside one shop row of the shop search results.
 */
public class HomeSreachShopListRecyleAdapter extends RecyclerView.Adapter<HomeSreachShopListRecyleAdapter.MyViewHolder> {

    private List<HomeSearchShopBean.DataBean.GoodsBean> list;
    private Context context;
    private OnItemClickLitener mOnItemClickLitener;

    public HomeSreachShopListRecyleAdapter(List<HomeSearchShopBean.DataBean.GoodsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Tap on a goods picture; position is the goods' index in the list.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself, while parent still
        // supplies the layout params.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.home_search_shop_goods_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Glide.with(context).load(list.get(position).getCover_img()).placeholder(R.mipmap.moren).into(holder.image);
        // Each bind attaches a new listener, which replaces the previous one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // The position is read at tap time, not taken from the bind. It can be -1
                    // (NO_POSITION) if the tap comes while the item is being removed.
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty strip.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        MyViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.shop_goods_item_iv);
        }
    }
}
