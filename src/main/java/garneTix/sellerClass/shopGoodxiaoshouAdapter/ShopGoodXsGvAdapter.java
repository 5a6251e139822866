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
 * Category strip above the seller goods lists: at most three cells. The first two show categories;
 * the third is the "更多" cell, which the screens answer by opening the category popup.
 */
public class ShopGoodXsGvAdapter extends BaseAdapter {
    /**
     * Position of the cell that opens the popup.
     */
    private static final int MORE_POSITION = 2;
    private Context context;
    private List<TypeLyBean.TypelsBean> list;

    public ShopGoodXsGvAdapter(Context context, List<TypeLyBean.TypelsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : Math.min(list.size(), MORE_POSITION + 1);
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
            convertView.setTag(name);
        } else {
            name = (TextView) convertView.getTag();
        }
        if (position == MORE_POSITION) {
            name.setText("更多");
        } else {
            name.setText(list.get(position).getName());
        }
        return convertView;
    }
}
