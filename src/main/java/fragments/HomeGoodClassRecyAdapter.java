/*
 * Shows goods-type images in a RecyclerView grid, with Glide loading each entry's image URL into
 * the holder's ImageView. The number of items depends on Flag: while it is 0, at most the first
 * ten entries show, and calling Pos with any other value shows the whole list and redraws it. A
 * click listener, if it is set before rows are bound, gets the clicked row view and its layout
 * position.
 */
package fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import beanUtils.homeBean.HomeAllBean;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;

import java.util.List;

public class HomeGoodClassRecyAdapter extends RecyclerView.Adapter<HomeGoodClassRecyAdapter.myViewhodler> {
    private Context context;
    private List<HomeAllBean.GoodsTypeBean> list;
    int Flag=0;

    public HomeGoodClassRecyAdapter(Context context, List<HomeAllBean.GoodsTypeBean> list) {
        this.context = context;
        this.list = list;
    }
    public interface OnItemClickLitener{
        void onItemClick(View view, int postion);
    }
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public myViewhodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView add the row itself, while the
        // parent's layout params still apply to the inflated view.
        myViewhodler holder = new myViewhodler(LayoutInflater.from(context).inflate(R.layout.home_grid_item,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final myViewhodler holder, int position) {
        Glide.with(context).load(list.get(position).getImage()).into(holder.homeGridItemPic);
        // Rows bound before a listener is set get no click handler until they are bound again.
        if(mOnItemClickLitener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not taken from
                    // onBindViewHolder, so it stays right if the row moves after binding.
                    int pos=holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView,pos);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        int count = 10;
        // Example: with 14 entries and Flag 0 the count is 10; with 6 entries it is 6; after
        // Pos(1) with 14 entries it is 14.
        if (Flag==0){
            if (list.size()<10){
                count = list.size();
            }else {
                count = 10;
            }
        }else {
            count = list.size();
        }
        return count;
    }
    public void Pos(int pos){
        this.Flag=pos;
        notifyDataSetChanged();
    }
 static class myViewhodler extends RecyclerView.ViewHolder {
        @InjectView(R.id.home_grid_item_pic)
        ImageView homeGridItemPic;

     myViewhodler(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
