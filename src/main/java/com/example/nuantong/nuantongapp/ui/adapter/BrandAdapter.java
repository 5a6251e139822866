/*
 * Lists brand or attribute-type names, filters them by typed text and reports through EventBus
 * instead of callbacks. The adapter holds the full list (allList) and the rows on screen
 * (showList). BrandFilter builds a fresh list from allList in performFiltering, then
 * publishResults swaps it into showList, redraws and posts the row count. Filtering never changes
 * allList, so an empty query brings back every row.
 */
package com.example.nuantong.nuantongapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.bean.ProducrAttiibuteBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Searchable brand/attribute list. Results go out on the default EventBus as TypBrandBean:
 * flag 1 with the number of rows left after each filtering, flag 2 with the name and id of a
 * tapped row.
 */
public class BrandAdapter extends BaseAdapter implements Filterable {
    /**
     * Kept as given, not copied; every filtering starts from this list.
     */
    private List<ProducrAttiibuteBean.DataBean> allList;
    /**
     * Starts as the same list as allList and is replaced by each filter result, so getCount,
     * getItem and getView always index the rows on screen.
     */
    private List<ProducrAttiibuteBean.DataBean> showList;
    private Context context;
    private BrandFilter filter;

    /**
     * A null list is shown as empty.
     */
    public BrandAdapter(List<ProducrAttiibuteBean.DataBean> list, Context context) {
        this.allList = list == null ? new ArrayList<ProducrAttiibuteBean.DataBean>() : list;
        this.showList = allList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return showList.size();
    }

    @Override
    public Object getItem(int position) {
        return showList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are reused: a new row is inflated only when none is recycled, and its name view is
        // cached in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.waibao_product_type_item, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.type_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProducrAttiibuteBean.DataBean bean = showList.get(position);
        holder.name.setText(bean.getName());
        // The listener is set again on every bind, so a recycled row posts the bean it now shows
        // rather than the one it first held.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new TypBrandBean(2, bean.getName(), bean.getId()));
            }
        });
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused, so every caller filters through the same
        // BrandFilter.
        if (filter == null) {
            filter = new BrandFilter();
        }
        return filter;
    }

    /**
     * Keeps the rows whose name contains the typed text (ignoring case and outer spaces). Empty
     * text shows every row.
     */
    private class BrandFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A new list each time, so showList no longer shares allList after the first
            // filtering.
            List<ProducrAttiibuteBean.DataBean> result = new ArrayList<>();
            // Lower-cased with the default locale; for example "  Ab " becomes "ab", which matches
            // a name "LAB".
            String key = constraint == null ? "" : constraint.toString().trim().toLowerCase();
            for (ProducrAttiibuteBean.DataBean bean : allList) {
                // A null name counts as empty and is kept only when the query is empty.
                String name = bean.getName() == null ? "" : bean.getName().toLowerCase();
                if (key.length() == 0 || name.contains(key)) {
                    result.add(bean);
                }
            }
            FilterResults results = new FilterResults();
            results.values = result;
            results.count = result.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The filtered list replaces showList before the redraw, so the views read the new
            // rows.
            showList = (List<ProducrAttiibuteBean.DataBean>) results.values;
            notifyDataSetChanged();
            // Posted after the redraw; when nothing matches the count is 0.
            EventBus.getDefault().post(new TypBrandBean(1, results.count));
        }
    }

    /**
     * Holds the name view in the row's tag so reused rows skip findViewById.
     */
    static class ViewHolder {
        TextView name;
    }
}
