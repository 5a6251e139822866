/*
 * Binds a list of AttrBean entries to RecyclerView rows and highlights one row as the checked one.
 * Each row shows a count followed by a unit label. The caller picks the checked row with
 * setCheckedPosition and receives taps through an OnItemClickLitener. The adapter does not move
 * the checked row itself when a row is tapped.
 */
package garneTix.sellerClass;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import beanUtils.adverListItemBean.AdverListContentBean;

import com.example.nuantong.nuantongapp.R;

import java.util.List;

public class MarkListDataAdapter extends RecyclerView.Adapter<MarkListDataAdapter.MyViewHolder> {

    /**
     * Defaults to 0, so the first row is drawn as checked until setCheckedPosition is called.
     */
    private int checkedPosition;

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        // Rebinds every row, so the row that was checked before also loses its highlight.
        notifyDataSetChanged();
    }

    private List<AdverListContentBean.DataBean.AttrBean> activityBeen;
    private Context context;

    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }



    public MarkListDataAdapter(List<AdverListContentBean.DataBean.AttrBean> activityBeen, Context context) {
        this.activityBeen = activityBeen;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.marketing_recy_item
                ,parent,false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // The label comes from timeunit, and num is put in front of it.
        String type = "";//圈选类型，1：年，2：月，3：日

        int timeunit = activityBeen.get(position).getTimeunit();

        // Any timeunit other than 1 or 2, including 0, falls to the day label. Example: num 3 with
        // timeunit 2 is shown as "3个月".
        if ( timeunit == 1){

            type = "个年";
        }else if (timeunit == 2){

            type = "个月";
        }else {

            type = "个日";
        }

        holder.GoodName.setText(activityBeen.get(position).getNum()+type);
        // Exactly one row index matches checkedPosition, so at most one row has the highlighted
        // background and white text.
        if (position == checkedPosition) {
            holder.linearLayout.setBackgroundResource(R.drawable.shape_corner_down);
            holder.GoodName.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.linearLayout.setBackgroundResource(R.drawable.shape_corner_on_down);
            holder.GoodName.setTextColor(Color.parseColor("#333333"));
        }

        // A click listener is attached only if one was registered before this row was bound, so
        // registering later affects only rows bound afterwards.
        if (mOnItemClickLitener!=null)
        {

            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Reads the position at click time rather than the bound position, because a
                    // recycled holder may now sit at another row.
                    int pos = holder.getLayoutPosition();

                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list passed to the constructor, so changes to that
        // list show after a notify call.
        return activityBeen.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView GoodName;
        LinearLayout linearLayout;

        public MyViewHolder(View view) {
            super(view);

            GoodName = (TextView) view.findViewById(R.id.data);
            linearLayout = (LinearLayout) view.findViewById(R.id.ll);
        }
    }
}
