/*
 * Adapter for the left category list: it shows each category's name and colours one row,
 * checkedPosition, as selected, while the other rows get the grey style. The activity moves the
 * selection with setCheckedPosition, which rebinds every row. It hears taps through the listener
 * set with setOnItemClickLitener.
 */
package dalmeVia.allclassification;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.nuantong.nuantongapp.R;

import dalmeVia.allclassification.allclassbean.TypeLyBean;

import java.util.List;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.MyViewHolder> {
    private List<TypeLyBean.TypelsBean> typeList;//分类数据
    // 标识点击的位置
    private int checkedPosition;
    private Context context;//上下文

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        // A full rebind is needed because both the old and the new selected rows must change
        // colour.
        notifyDataSetChanged();
    }

    /**
     * 条目点击监听器
     */
    public static interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * 构造函数
     */
    public SortAdapter(List<TypeLyBean.TypelsBean> typeList, Context context) {
        this.typeList = typeList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //获取布局
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.sort_rv_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.GoodName.setText(typeList.get(position).getName());
        if (position == checkedPosition) {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.GoodName.setTextColor(Color.parseColor("#75BEFD"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#EEEEEE"));
            holder.GoodName.setTextColor(Color.parseColor("#555555"));
        }
        // Rows bound before a listener is set get no click handler until they are bound again.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than taken from the bind argument,
                    // so it stays right if rows have moved since binding.
                    int pos = holder.getLayoutPosition(); // 得到点击的位置
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // typeList must not be null. The activity only creates this adapter for a non-empty
        // list.
        return typeList.size();
    }

    //ViewHolder
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView GoodName;

        public MyViewHolder(View view) {
            super(view);
            GoodName = (TextView) view.findViewById(R.id.tv_sort);
        }
    }
}
