/*
 * Feeds a RecyclerView with one header cell per attribute, where position i shows the name of
 * list[i]. It has no click handling and cannot replace its list after construction.
 */
package com.example.nuantong.nuantongapp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.nuantong.nuantongapp.R;

import java.util.List;

/**
 * Header row of the spec table: one cell per attribute name (the last two are stock and price).
 */
public class ProductSpecifiAdapter extends RecyclerView.Adapter<ProductSpecifiAdapter.MyViewHolder> {
    private List<ProDuctSpeBean.AttrBean> list;
    private Context context;

    public ProductSpecifiAdapter(List<ProDuctSpeBean.AttrBean> list, Context context) {
        // Kept as given; a null list shows no cells because getItemCount returns 0 and
        // onBindViewHolder is never called.
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, leaving attachment to
        // the RecyclerView.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.product_specification_title_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.title.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        MyViewHolder(View view) {
            super(view);
            // Looked up once per holder and reused for each bind.
            title = (TextView) view.findViewById(R.id.spec_title_tv);
        }
    }
}
