/*
 * Fills a grid with picture-only category cells, loading each bean's image through Glide into a
 * holder kept in the recycled view's tag. Positions serve as item ids.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import beanUtils.homeBean.HomeAllBean;

import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;

import java.util.List;

/**
 * 全部分类的网格: one category picture per cell, the same cell as the home category grid.
 */
public class HomeCatIdAdapter extends BaseAdapter {

    private Context context;
    private List<HomeAllBean.GoodsTypeBean> list;

    public HomeCatIdAdapter(Context context, List<HomeAllBean.GoodsTypeBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so the grid shows nothing instead of failing before data
        // is set.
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
        // findViewById runs once per inflated cell; later binds reuse the cached holder from the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_grid_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A new Glide load is started on every bind; into() replaces any earlier request on the
        // same ImageView, so a reused cell shows its new position's picture.
        Glide.with(context).load(list.get(position).getImage()).into(holder.pic);
        return convertView;
    }

    static class ViewHolder {
        ImageView pic;

        ViewHolder(View view) {
            pic = (ImageView) view.findViewById(R.id.home_grid_item_pic);
        }
    }
}
