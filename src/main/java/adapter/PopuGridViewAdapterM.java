/*
 * Turns sub-category beans into text-only filter cells, using the same popu_gridview_item layout
 * and view holder pattern as PopuGridViewAdapter but reading TypelsBean names. A recycled cell
 * gets its holder back from the tag.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import beanUtils.ShopListsBean;

import com.example.nuantong.nuantongapp.R;

import java.util.List;

/**
 * 二级分类筛选弹窗的网格: one sub-category name per cell. Used by the goods list and by the shop
 * pages.
 */
public class PopuGridViewAdapterM extends BaseAdapter {

    private Context context;
    private List<ShopListsBean.TypelsBean> list;

    public PopuGridViewAdapterM(Context context, List<ShopListsBean.TypelsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero cells rather than an exception.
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
        // The holder is built once per inflated view and cached in the tag, so reused cells skip
        // findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.popu_gridview_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the name is shown. A tapped cell's sub-category is found by position through
        // getItem or the caller's own list.
        holder.name.setText(list.get(position).getName());
        return convertView;
    }

    static class ViewHolder {
        TextView name;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.popu_gv_item_tv);
        }
    }
}
