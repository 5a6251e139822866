/*
 * Fills a grid with one cell per title in ParameterTools.message_home, each cell showing a title
 * and a number. Until setNotifyChange supplies an IndexBean, state stays 0 and only the titles are
 * set. After that, positions 0 to 5 show sale, nosale, visitor, order, order_price and views from
 * that bean.
 */
package com.example.nuantong.nuantongapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.bean.MessageBean;
import com.example.nuantong.nuantongapp.tools.ParameterTools;

public class MessageGridViewAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts at 0 and is set to 1 by setNotifyChange. It is never reset, so every later bind reads
     * index.
     */
    private int state = 0;
    private MessageBean.IndexBean index;

    public MessageGridViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * The bean must not be null, because getView calls its getters for the first six cells.
     */
    public void setNotifyChange(MessageBean.IndexBean index) {
        state = 1;
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The cell count follows the title array, not the bean; cells past position 5 get a title
        // but no number.
        return ParameterTools.message_home.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHodler viewHodler;
        if (convertView == null) {
            viewHodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.waibao_message_gridview_item, null);
            viewHodler.item_title_tv = (TextView) convertView.findViewById(R.id.item_title_tv);
            viewHodler.item_num_tv = (TextView) convertView.findViewById(R.id.item_num_tv);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        viewHodler.item_title_tv.setText(ParameterTools.message_home[i]);
        // Before data arrives, the number text stays as the layout or a recycled cell left it.
        if (state == 1) {
            if (i == 0) {
                viewHodler.item_num_tv.setText(index.getSale().toString());
            } else if (i == 1) {
                viewHodler.item_num_tv.setText(index.getNosale().toString());
            } else if (i == 2) {
                viewHodler.item_num_tv.setText(index.getVisitor().toString());
            } else if (i == 3) {
                viewHodler.item_num_tv.setText(index.getOrder().toString());
            } else if (i == 4) {
                viewHodler.item_num_tv.setText(index.getOrder_price().toString());
            } else if (i == 5) {
                viewHodler.item_num_tv.setText(index.getViews().toString());
            }
        }
        return convertView;
    }

    /**
     * Caches the two TextViews in the cell's tag.
     */
    class ViewHodler {
        TextView item_title_tv, item_num_tv;
    }
}
