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
 * Sub-category grid at the top of the all-categories screen. It shows at most MAX_CELLS cells;
 * when there are more categories, the last cell reads "更多" and the screen opens the popup with
 * the remaining ones on a tap there.
 */
public class GBAdapter extends BaseAdapter {

    /** Cells shown in the grid; the screen treats the last one (position 8) as "more". */
    private static final int MAX_CELLS = 9;

    private Context context;
    private List<TypeLyBean.TypelsBean> list;

    public GBAdapter(Context context, List<TypeLyBean.TypelsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        }
        return Math.min(list.size(), MAX_CELLS);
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
            holder = (ViewHolder) convertView.getTag();
        }
        if (position == MAX_CELLS - 1 && list.size() > MAX_CELLS) {
            holder.name.setText(R.string.allclass_more);
        } else {
            holder.name.setText(list.get(position).getName());
        }
        return convertView;
    }

    static class ViewHolder {
        TextView name;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.type_gv_item_tv);
        }
    }
}
