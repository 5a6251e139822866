/*
 * Fills the top-up amount grid: each cell shows a DataBean's price followed by 元, and that bean's
 * ischeck flag decides whether the cell is marked selected and drawn in the highlight colour. The
 * adapter keeps no selection of its own, so the highlight follows whatever flags the shared list
 * holds when a cell is bound.
 */
package adapter.topUpAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nuantong.nuantongapp.R;

import java.util.List;

/**
 * 充值金额网格: one amount per cell. The cell the screen marked with setIscheck(true) is
 * highlighted.
 */
public class TopUpBaseAdapter extends BaseAdapter {

    private List<TopUpBean.DataBean> list;
    private Context context;

    public TopUpBaseAdapter(List<TopUpBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as no amounts, so the grid is empty.
        return list == null ? 0 : list.size();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.top_up_gv_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The price is a double, so string concatenation prints its decimal form: a price of 50
        // shows as "50.0元".
        holder.price.setText(list.get(position).getPrice() + "元");
        // Both branches set the state, so a recycled cell never keeps another cell's highlight.
        boolean checked = list.get(position).isIscheck();
        // The selected state is set on the view together with an explicit text colour, #2BA0FF for
        // the checked amount and #333333 for the rest.
        holder.price.setSelected(checked);
        holder.price.setTextColor(checked ? Color.parseColor("#2BA0FF") : Color.parseColor("#333333"));
        return convertView;
    }

    static class ViewHolder {
        TextView price;

        ViewHolder(View view) {
            price = (TextView) view.findViewById(R.id.top_up_item_price);
        }
    }
}
