/*
 * Feeds an expandable list with one group per statement entry and one child per record in that
 * entry's data list. Group rows show a month header only when
 * BalanceSubsidiaryActivity.intance.map holds the group's index, so that map decides where headers
 * appear. Child rows show cause, price and a creation time converted from seconds by times. Both
 * row kinds recycle views through holders stored in the view tag.
 */
package adapter.banlanceAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import beanUtils.banlanceBean.BanlanceBean;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.nuantong.nuantongapp.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import garneTix.balance.BalanceSubsidiaryActivity;

/**
 * Reads the backing list on every call, so changes to that list show up at the next redraw.
 */
public class BanlanceDataAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<BanlanceBean.MingxiBean> mingxiBean;

    public BanlanceDataAdapter(Context context, List<BanlanceBean.MingxiBean> mingxiBean) {
        this.context = context;
        this.mingxiBean = mingxiBean;
    }

    @Override
    public int getGroupCount() {
        return mingxiBean.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Each group's child count is the size of its getData list, so every entry needs a
        // non-null data list.
        return mingxiBean.get(i).getData().size();
    }

    @Override
    public Object getGroup(int i) {
        return mingxiBean.get(i);
    }

    @Override
    public Object getChild(int i, int j) {
        return mingxiBean.get(i).getData().get(j);
    }

    @Override
    public long getGroupId(int i) {
        // Group and child ids are plain positions. hasStableIds returning false tells the list
        // that ids do not follow the data.
        return i;
    }

    @Override
    public long getChildId(int i, int j) {
        return j;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        HeadViewHolder holder;
        if (view == null) {
            // Inflating with a null parent means the root's layout parameters from the XML are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.banlance_subyearitem, null);
            holder = new HeadViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (HeadViewHolder) view.getTag();
        }
        // Only groups marked in the activity's map show the month header
        if (BalanceSubsidiaryActivity.intance.map != null
                && BalanceSubsidiaryActivity.intance.map.containsKey(i)) {
            holder.timeRl.setVisibility(View.VISIBLE);
            // The header text is the entry's getYear value followed by 月账单.
            holder.tvTime.setText(mingxiBean.get(i).getYear() + "月账单");
        } else {
            // A recycled row may have shown a header, so GONE has to be set again here.
            holder.timeRl.setVisibility(View.GONE);
        }
        return view;
    }

    private static class HeadViewHolder {
        CheckBox checkBox;
        TextView tvTime;
        TextView timeTv;
        LinearLayout timeRl;

        HeadViewHolder(View view) {
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            timeRl = (LinearLayout) view.findViewById(R.id.timeRl);
            checkBox = (CheckBox) view.findViewById(R.id.check_box);
        }
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.banlance_subdataitem, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Every bind writes all three fields, so no stale text is left on a recycled child row.
        holder.banlanceTvContent.setText(mingxiBean.get(groupPosition).getData().get(childPosition).getCause());
        holder.banlanceTvMoney.setText(mingxiBean.get(groupPosition).getData().get(childPosition).getPrice());
        holder.banlanceTvTime.setText(times(mingxiBean.get(groupPosition).getData().get(childPosition).getCreatetime()));
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    // Formats a Unix timestamp in seconds as yyyy/MM/dd
    public static String times(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy/MM/dd");
        Long.valueOf(time);
        // parseInt accepts only int-range digits. Anything else, including an empty string, throws
        // NumberFormatException. With 1000L the product is a long, so current-day seconds do not
        // overflow. For example, "86400" becomes 86400000 ms, which is 1970/01/02 in UTC. The date
        // is formatted in the device's default time zone.
        int i = Integer.parseInt(time);
        return sdr.format(new Date(i * 1000L));
    }

    /**
     * Its fields are filled by the generated BanlanceDataAdapter$ViewHolder$$ViewInjector.
     */
    class ViewHolder {
        @InjectView(R.id.banlance_tvContent)
        TextView banlanceTvContent;
        @InjectView(R.id.banlance_tvTime)
        TextView banlanceTvTime;
        @InjectView(R.id.banlance_tvMoney)
        TextView banlanceTvMoney;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
