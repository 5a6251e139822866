/*
 * Fills the grid of the more-categories popup with names. getView inflates a cell only when no
 * recycled view is offered, keeps its text view in a ViewHolder stored as the view's tag, and
 * writes the category name at that position. The list is held by reference, so changes to it show
 * once the adapter is refreshed.
 */
package dalmeVia.allclassification;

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
 * Grid of the "more categories" popup: one category name per cell, every entry of the list.
 */
public class AllHotPopuwindowAdapter extends BaseAdapter {

    private Context context;
    private List<TypeLyBean.TypelsBean> list;

    public AllHotPopuwindowAdapter(Context context, List<TypeLyBean.TypelsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows nothing and getView is not reached.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.allclass_type_gv_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled cell brings its holder back, which skips another findViewById lookup.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(list.get(position).getName());
        return convertView;
    }

    static class ViewHolder {
        TextView name;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.type_gv_item_tv);
        }
    }
}
