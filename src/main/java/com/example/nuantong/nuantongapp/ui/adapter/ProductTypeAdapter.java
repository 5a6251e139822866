/*
 * Backs a ListView of brand or attribute names with no filtering or click handling. It takes no
 * Context and inflates rows from the parent's context.
 */
package com.example.nuantong.nuantongapp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.bean.ProducrAttiibuteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain name list of brands or attribute types. Empty until setDataSetChanged.
 */
public class ProductTypeAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount is 0 before any data arrives.
     */
    private List<ProducrAttiibuteBean.DataBean> list = new ArrayList<>();

    /**
     * Shows the given rows; null clears the list. Call on the main thread.
     */
    public void setDataSetChanged(List<ProducrAttiibuteBean.DataBean> list) {
        // Kept by reference; notifyDataSetChanged then makes the ListView ask again for the count
        // and the rows.
        this.list = list == null ? new ArrayList<ProducrAttiibuteBean.DataBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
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
        // A new row is inflated only when none is recycled; its TextView is cached in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.waibao_product_type_item, parent, false);
            name = (TextView) convertView.findViewById(R.id.type_name_tv);
            convertView.setTag(name);
        } else {
            name = (TextView) convertView.getTag();
        }
        // position indexes the list set by the last setDataSetChanged call.
        name.setText(list.get(position).getName());
        return convertView;
    }
}
