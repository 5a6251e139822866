/*
 * Lists the entries of an order's price breakdown in recycled rows, writing each entry's name and
 * a yuan-prefixed amount into a holder cached in the view's tag. Positions serve as item ids.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import beanUtils.ConfirmAndorderCheckBean;

import com.example.nuantong.nuantongapp.R;

import java.util.List;

/**
 * 订单详情的价格清单: one row per entry, its name on the left and its amount on the right.
 */
public class PriceContentAdapter extends BaseAdapter {

    private Context context;
    private List<ConfirmAndorderCheckBean.QingdanBean> list;

    public PriceContentAdapter(Context context, List<ConfirmAndorderCheckBean.QingdanBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can be shown before the order data arrives.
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
        // A new row is inflated and tagged with its holder; a reused row returns that holder, so
        // both text views are overwritten on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.price_content_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(list.get(position).getName());
        // The amount is appended unchanged after the yuan sign and a space, with no rounding here.
        // For example, a price of 12.5 shows as "¥ 12.5".
        holder.price.setText("¥ " + list.get(position).getPrice());
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView price;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.price_content_name);
            price = (TextView) view.findViewById(R.id.price_content_price);
        }
    }
}
