/*
 * Shows subcategories in the grid, one name per row, with a check image visible when the item's
 * select field is 1. Binding a selected row posts an UpshopBean with its did and id to EventBus,
 * which is how the activity learns the current selection. Binding repeats on every refresh or
 * scroll, so the same item can be posted many times. Taps go to the listener set through
 * setOnItemClickLitener, along with the row's current layout position.
 */
package garneTix.sellerClass.goodManage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.nuantong.nuantongapp.R;

import dalmeVia.allclassification.SortAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopGoodMannerAdapter extends RecyclerView.Adapter<ShopGoodMannerAdapter.MyViewHolder> {

    private List<ShopClassMannerBean.TypelsBean> list;
    private Context context;
    private SortAdapter.OnItemClickLitener mOnItemClickLitener;

    public ShopGoodMannerAdapter(List<ShopClassMannerBean.TypelsBean> list,Context context) {
        this.list = list;
        this.context = context;
    }
    public void setOnItemClickLitener(SortAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    @Override
    public ShopGoodMannerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, since RecyclerView attaches the row itself.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.shop_indexclaassmanner, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.GoodName.setText(list.get(position).getName());
        if (list.get(position).getSelect()==1){
            holder.imageView.setVisibility(View.VISIBLE);
            String id = list.get(position).getId();
            String did = list.get(position).getDid();
            // The event carries did first and the item's id as tid, matching UpshopBean's
            // constructor order.
            EventBus.getDefault().post(new UpshopBean(did,id));
        }else {
            holder.imageView.setVisibility(View.GONE);
        }
        // A click listener is attached only if one was set before this row was bound.
        if (mOnItemClickLitener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time, so a row that has moved since binding
                    // still reports where it is now.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView GoodName;
        ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            GoodName = (TextView) view.findViewById(R.id.text_name);
            imageView= (ImageView) view.findViewById(R.id.xuanzhong);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
