/*
 * Lists the value names of one attribute for the pick popup of the spec table. The list is fixed
 * at construction and cannot be replaced.
 */
package com.example.nuantong.nuantongapp.ui.popuAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ui.adapter.ProDuctSpeBean;

import java.util.List;

/**
 * The values of one attribute, listed in the pick popup of the spec table.
 */
public class FabuPopuAdapter extends BaseAdapter {
    private Context context;
    private List<ProDuctSpeBean.AttrBean.ValueBean> list;

    public FabuPopuAdapter(Context context, List<ProDuctSpeBean.AttrBean.ValueBean> list) {
        this.context = context;
        // Kept by reference; a null list shows an empty popup because getCount returns 0.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the ValueBean itself, so a click handler can read its id as well as its name.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.fabu_popu_value_item, parent, false);
            name = (TextView) convertView.findViewById(R.id.value_name_tv);
            convertView.setTag(name);
        } else {
            name = (TextView) convertView.getTag();
        }
        // Shows only the value's name; the id stays in the bean.
        name.setText(list.get(position).getName());
        return convertView;
    }
}
