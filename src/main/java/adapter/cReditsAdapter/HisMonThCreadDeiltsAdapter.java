/*
 * Binds monthly bill entry beans to recycled rows, showing each entry's cause, its creation time
 * formatted as a date, and its price. Times are converted by a helper that falls back to the raw
 * text.
 */
package adapter.cReditsAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import beanUtils.cReditsBean.HisMonthCreadBean;

import com.example.nuantong.nuantongapp.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 月账单明细: one row per entry, its cause, date and amount.
 */
public class HisMonThCreadDeiltsAdapter extends BaseAdapter {

    private List<HisMonthCreadBean.MingxiBean> list;
    private Context context;

    public HisMonThCreadDeiltsAdapter(List<HisMonthCreadBean.MingxiBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
        // A new row is inflated and tagged; a reused row returns its holder, so all three views
        // are rewritten on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.his_month_cread_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HisMonthCreadBean.MingxiBean bean = list.get(position);
        holder.cause.setText(bean.getCause());
        holder.time.setText(times(bean.getCreatetime()));
        // The price is shown unchanged, with no currency sign added here, unlike the other bill
        // rows.
        holder.price.setText(bean.getPrice());
        return convertView;
    }

    /**
     * Formats a Unix time in seconds as yyyy/MM/dd; text that is not a number is shown as it is.
     */
    private static String times(String time) {
        try {
            // Seconds are multiplied by 1000L in long arithmetic to get the milliseconds Date
            // expects. For example, "1000" becomes 1000000 ms. The date is printed in the device's
            // default time zone, and a new formatter is made on each call.
            return new SimpleDateFormat("yyyy/MM/dd").format(new Date(Long.parseLong(time) * 1000L));
        } catch (NumberFormatException e) {
            // Text that cannot be parsed, null included, is returned as given, so the row shows
            // the raw value.
            return time;
        }
    }

    static class ViewHolder {
        TextView cause;
        TextView time;
        TextView price;

        ViewHolder(View view) {
            cause = (TextView) view.findViewById(R.id.month_cread_cause);
            time = (TextView) view.findViewById(R.id.month_cread_time);
            price = (TextView) view.findViewById(R.id.month_cread_price);
        }
    }
}
