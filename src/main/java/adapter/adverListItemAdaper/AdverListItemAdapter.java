/*
 * Binds marketing package beans to recycled rows, loading each picture through Glide and writing
 * the name and a yuan-prefixed price into a holder kept in the row's tag. Positions serve as item
 * ids.
 */
package adapter.adverListItemAdaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import beanUtils.adverListItemBean.AdverListItemBean;

import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;

import java.util.List;

/**
 * 营销推广套餐列表: one row per package, its picture, name and price. The list is kept by
 * reference, so pages appended by the caller show after notifyDataSetChanged.
 */
public class AdverListItemAdapter extends BaseAdapter {

    private List<AdverListItemBean.DataBean> list;
    private Context context;

    public AdverListItemAdapter(List<AdverListItemBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can be attached before the first page arrives.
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
        // A new row is inflated and tagged once; later binds reuse the holder, so all three views
        // must be rewritten each time.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adver_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Glide's into() replaces any earlier load on this ImageView, so a reused row does not
        // keep the previous package's picture.
        Glide.with(context).load(list.get(position).getImage()).into(holder.image);
        holder.name.setText(list.get(position).getName());
        // The price is appended unchanged after the yuan sign and a space. For example, a price of
        // 99 shows as "¥ 99".
        holder.price.setText("¥ " + list.get(position).getPrice());
        return convertView;
    }

    static class ViewHolder {
        ImageView image;
        TextView name;
        TextView price;

        ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.adver_item_image);
            name = (TextView) view.findViewById(R.id.adver_item_name);
            price = (TextView) view.findViewById(R.id.adver_item_price);
        }
    }
}
