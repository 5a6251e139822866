/*
 * Lists freight template names for the freight popup. The list is replaced only inside a Runnable
 * posted to the main looper, and the ListView calls getCount, getItem and getView on that same
 * thread, so the swap and every read happen on one thread. The adapter has no click handling; it
 * only supplies rows.
 */
package com.example.nuantong.nuantongapp.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.bean.ProducrFreightBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Freight template names in the freight popup. Empty until setDataChange.
 */
public class ProductFreightAdapter extends BaseAdapter {
    private Context context;
    private List<ProducrFreightBean.DataBean> list = new ArrayList<>();
    /**
     * Bound to the main looper when the adapter is created, so posted work runs on the UI thread
     * whatever thread calls setDataChange.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public ProductFreightAdapter(Context context) {
        this.context = context;
    }

    /**
     * May be called from a worker thread: the list is swapped and redrawn on the main thread.
     * null clears the list.
     */
    public void setDataChange(final List<ProducrFreightBean.DataBean> data) {
        // The swap is deferred: until the posted Runnable runs, getCount still reports the
        // previous list, even for a call right after setDataChange.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The caller's list is kept by reference, so later changes to it show up in the
                // next redraw.
                list = data == null ? new ArrayList<ProducrFreightBean.DataBean>() : data;
                notifyDataSetChanged();
            }
        });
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
        // A new row is inflated only when none is recycled; its TextView is cached in the tag for
        // reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.waibao_freight_item, parent, false);
            name = (TextView) convertView.findViewById(R.id.freight_name_tv);
            convertView.setTag(name);
        } else {
            name = (TextView) convertView.getTag();
        }
        name.setText(list.get(position).getName());
        return convertView;
    }
}
