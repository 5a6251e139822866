/*
 * Fills the popup grid with every category in the list, using the same cell layout as
 * ShopGoodXsGvAdapter. Unlike that adapter, it has no three-cell cap and no "更多" cell, so position
 * i always shows list[i]'s name.
 */
package garneTix.sellerClass.shopGoodxiaoshouAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nuantong.nuantongapp.R;

import dalmeVia.allclassification.allclassbean.TypeLyBean;

import java.util.List;

/**
 * Every category of the given list, one grid cell each, in the category popup of the seller
 * goods lists.
 */
public class XSPopuwindowAdapter extends BaseAdapter {
    private Context context;
    private List<TypeLyBean.TypelsBean> list;

    public XSPopuwindowAdapter(Context context, List<TypeLyBean.TypelsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid; otherwise the grid has exactly as many cells as there
        // are categories.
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.xs_class_gv_item, parent, false);
            name = (TextView) convertView.findViewById(R.id.class_name_tv);
            // The cell's only TextView is stored as the tag, so a recycled cell skips
            // findViewById.
            convertView.setTag(name);
        } else {
            name = (TextView) convertView.getTag();
        }
        // Set on every call, so a reused cell never keeps the name of an earlier category.
        name.setText(list.get(position).getName());
        return convertView;
    }
}
