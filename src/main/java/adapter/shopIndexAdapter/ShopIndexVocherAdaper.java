/*
 * Shows each VoucherBean as a row with its denomination in yuan and its minimum spend, reusing
 * views through a ViewHolder stored in the row's tag. The row background cycles through three
 * drawables according to the row's position.
 */
package adapter.shopIndexAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import beanUtils.shopIndex.ShopIndexBean;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.nuantong.nuantongapp.R;

import java.util.List;

public class ShopIndexVocherAdaper extends BaseAdapter {

    private List<ShopIndexBean.VoucherBean> list;
    private Context context;

    public ShopIndexVocherAdaper(List<ShopIndexBean.VoucherBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_index_vocher_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Both texts are rebuilt from the bean on every bind. For example, denomination 10 and
        // fulfil 100 give "10元" and "满100使用".
        viewHolder.vocherTv.setText(list.get(position).getDenomination()+"元");
        viewHolder.vocherTv2.setText("满"+list.get(position).getFulfil()+"使用");

        // Both branches come to the same rule: position % 3 picks the drawable (0 gives
        // shape_vocher_100, 1 gives 200, 2 gives 300). For example, position 4 gets
        // shape_vocher_200 just as position 1 does. Every position hits one case, so a recycled
        // row's background is always replaced.
        if (position>2){
            if (position%3==0){
                viewHolder.liner.setBackgroundResource(R.drawable.shape_vocher_100);
            }else if (position%3==1){
                viewHolder.liner.setBackgroundResource(R.drawable.shape_vocher_200);
            }else if (position%3==2){
                viewHolder.liner.setBackgroundResource(R.drawable.shape_vocher_300);
            }
        } else {
                if (position==0){
                    viewHolder.liner.setBackgroundResource(R.drawable.shape_vocher_100);
                }else if (position==1){
                    viewHolder.liner.setBackgroundResource(R.drawable.shape_vocher_200);
                }else if (position==2){
                    viewHolder.liner.setBackgroundResource(R.drawable.shape_vocher_300);
                }
            }

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.vocher_tv)
        TextView vocherTv;
        @InjectView(R.id.vocher_tv2)
        TextView vocherTv2;
        @InjectView(R.id.liner)
        LinearLayout liner;

        /**
         * Fills the three fields from their annotated ids, so the layout must contain all three.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
