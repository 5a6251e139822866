/*
 * Fills the shop home page's new-goods grid from NewlsBean items, one cell each with the cover
 * image loaded by Glide, the goods name and the price after a yuan sign. Apart from the item type
 * it binds the same layout and view ids as ShopIndexHotSingleAdaper, and it keeps each cell's
 * holder in the view tag so a recycled cell skips the view lookups.
 */
package adapter.shopIndexAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import beanUtils.shopIndex.ShopIndexBean;

import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;

import java.util.List;

/**
 * 店铺首页新品: one goods cell with its cover, name and price.
 */
public class ShopIndexNewAdapter extends BaseAdapter {

    private List<ShopIndexBean.NewlsBean> list;
    private Context context;

    public ShopIndexNewAdapter(List<ShopIndexBean.NewlsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // With a null list the grid reports no cells instead of failing.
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
        ViewHolder viewHolder;
        if (convertView == null) {
            // A new cell is inflated only when the grid has none to recycle; otherwise the holder
            // from the tag is reused.
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_index_goods_gvitem, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every bind sets the image, name and price again, so a recycled cell never keeps the
        // previous item's content.
        Glide.with(context).load(list.get(position).getCover_img()).into(viewHolder.image);
        viewHolder.name.setText(list.get(position).getName());
        viewHolder.price.setText("¥ " + list.get(position).getPrice());
        return convertView;
    }

    static class ViewHolder {
        ImageView image;
        TextView name;
        TextView price;

        ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.shop_goods_item_image);
            name = (TextView) view.findViewById(R.id.shop_goods_item_name);
            price = (TextView) view.findViewById(R.id.shop_goods_item_price);
        }
    }
}
