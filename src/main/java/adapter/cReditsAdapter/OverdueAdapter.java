/*
 * Lists one year group's overdue bills, taken from the bean's overdue list at a chosen index, in
 * recycled rows showing the month and the amount. The public constructor picks the first group;
 * the protected one lets a subclass pick another.
 */
package adapter.cReditsAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import beanUtils.cReditsBean.OverDueBean;

import com.example.nuantong.nuantongapp.R;

import java.util.List;

/**
 * 逾期记录: the bills of the first year group, getOverdue().get(0). OverDueActivity shows
 * that year above this list.
 */
public class OverdueAdapter extends BaseAdapter {

    private Context context;
    private List<OverDueBean.OverdueBean.DataBean> list;

    public OverdueAdapter(Context context, OverDueBean bean) {
        // Delegates with index 0, so the bean must have at least one year group.
        this(context, bean, 0);
    }

    /** The bills of the year group at index yearIndex. */
    protected OverdueAdapter(Context context, OverDueBean bean, int yearIndex) {
        this.context = context;
        // getOverdue() must hold more than yearIndex groups, or get throws. A group with null data
        // shows as an empty list because getCount treats null as zero.
        this.list = bean.getOverdue().get(yearIndex).getData();
    }

    @Override
    public int getCount() {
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
        // Only new rows are inflated; a reused row returns its holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.overdue_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For example, month 5 with jine 80 shows "5月份账单" and "¥ 80".
        holder.month.setText(list.get(position).getMonth() + "月份账单");
        holder.money.setText("¥ " + list.get(position).getJine());
        return convertView;
    }

    static class ViewHolder {
        TextView month;
        TextView money;

        ViewHolder(View view) {
            month = (TextView) view.findViewById(R.id.overdue_item_month);
            money = (TextView) view.findViewById(R.id.overdue_item_money);
        }
    }
}
