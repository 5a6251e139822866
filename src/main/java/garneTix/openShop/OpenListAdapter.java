/*
 * Backs a list widget with the caller's package list, showing only each package's name. Because a
 * row has a single view, the TextView itself is stored as the tag, in place of a holder object.
 */
package garneTix.openShop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import beanUtils.openShop.OpenShopBean;

import com.example.nuantong.nuantongapp.R;

import java.util.List;

/**
 * The service packages bought when opening a shop, one row each.
 */
public class OpenListAdapter extends BaseAdapter {
    private List<OpenShopBean.GoodsBean> list;
    private Context context;

    /**
     * Takes the list first and the context second.
     */
    public OpenListAdapter(List<OpenShopBean.GoodsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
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
        TextView name;
        // A row is inflated and its TextView looked up only when no recycled row is supplied.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.open_list_item, parent, false);
            name = (TextView) convertView.findViewById(R.id.open_name_tv);
            convertView.setTag(name);
        } else {
            name = (TextView) convertView.getTag();
        }
        // The name is set again on every call, so a recycled row shows the current position's
        // package.
        name.setText(list.get(position).getName());
        return convertView;
    }
}
