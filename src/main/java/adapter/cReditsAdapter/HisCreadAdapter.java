/*
 * Drives an expandable list of bills grouped by year. Each group row shows a year, and each child
 * row shows one month's bill and its amount, both read from the list passed in. Group and child
 * views are recycled through separate holders kept in their tags, and positions serve as ids.
 */
package adapter.cReditsAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import beanUtils.cReditsBean.HisCreadBillBean;

import com.example.nuantong.nuantongapp.R;

import java.util.List;

/**
 * 历史账单: groups are the bills of one year, children are that year's monthly bills from
 * BillBean.getData().
 */
public class HisCreadAdapter extends BaseExpandableListAdapter {

    private List<HisCreadBillBean.BillBean> list;
    private Context context;

    public HisCreadAdapter(List<HisCreadBillBean.BillBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        // A null list gives no groups.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose data is null reports zero children, so the list never asks for children
        // that are absent.
        List<HisCreadBillBean.BillBean.DataBean> data = list.get(groupPosition).getData();
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // getData is not null-checked here; the zero count above keeps this from being called for
        // a group without data.
        return list.get(groupPosition).getData().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; with hasStableIds false, the list does not rely on them across
        // data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.his_cread_group_item, null);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // For example, year 2 would show as "2年"; the value is appended as the bean gives it.
        holder.year.setText(list.get(groupPosition).getYear() + "年");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        // Child rows use their own layout and holder, so a child view is never reused as a group
        // view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.his_cread_child_item, null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        HisCreadBillBean.BillBean.DataBean bean = list.get(groupPosition).getData().get(childPosition);
        // For example, month 3 with jine 120 shows "3月份账单" and "¥ 120".
        holder.month.setText(bean.getMonth() + "月份账单");
        holder.money.setText("¥ " + bean.getJine());
        return convertView;
    }

    /**
     * Children must be selectable, or the screen's child click listener never fires.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupHolder {
        TextView year;

        GroupHolder(View view) {
            year = (TextView) view.findViewById(R.id.his_cread_year);
        }
    }

    static class ChildHolder {
        TextView month;
        TextView money;

        ChildHolder(View view) {
            month = (TextView) view.findViewById(R.id.his_cread_month);
            money = (TextView) view.findViewById(R.id.his_cread_money);
        }
    }
}
