/*
 * Stand-in for the multilevel tree list library (com.multilevel.treelist), written from the app's
 * calls: nodes linked by id / parent id, shown as a flat list of the expanded ones.
 */
package com.multilevel.treelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over the visible nodes of a tree; tapping a row with children expands or collapses it. */
public abstract class TreeListViewAdapter extends BaseAdapter {
    protected LayoutInflater mInflater;
    private final List<Node> all;
    private final List<Node> visible = new ArrayList<>();

    public TreeListViewAdapter(ListView tree, Context context, List<Node> datas, int defaultExpandLevel) {
        mInflater = LayoutInflater.from(context);
        all = datas;
        for (Node n : datas) {
            for (Node p : datas) {
                if (n.getpId() != null && n.getpId().equals(p.getId())) {
                    n.parent = p;
                    p.children.add(n);
                }
            }
        }
        for (Node n : datas) {
            n.expand = n.getLevel() < defaultExpandLevel;
        }
        refresh();
        tree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                expandOrCollapse(position);
            }
        });
    }

    /** Opens or closes the row's children. */
    public void expandOrCollapse(int position) {
        Node n = visible.get(position);
        if (!n.children.isEmpty()) {
            n.expand = !n.expand;
            notifyDataSetChanged();
        }
    }

    private void refresh() {
        visible.clear();
        for (Node n : all) {
            if (n.isParentExpand()) {
                visible.add(n);
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        refresh();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return visible.size();
    }

    @Override
    public Object getItem(int position) {
        return visible.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getConvertView(visible.get(position), position, convertView, parent);
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
