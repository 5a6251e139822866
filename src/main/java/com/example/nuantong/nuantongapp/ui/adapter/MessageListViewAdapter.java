/*
 * Fills a three-column table in which each row pairs a period label with a current value from
 * stageval and a previous value from lastval. setNotifyChange stores the three lists and takes the
 * row count from stage alone; the stage values themselves are never shown. That count picks the
 * label style, so the number of rows decides whether rows read as months, week days, days or
 * hours.
 */
package com.example.nuantong.nuantongapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.tools.ParameterTools;

import java.util.List;

public class MessageListViewAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stays 0 until setNotifyChange runs, so the table is empty before data arrives.
     */
    private int rowCount = 0;
    private List<Integer> stage;
    private List<Integer> stageval;
    private List<Integer> lastval;

    public MessageListViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * stageval and lastval must each hold at least stage.size() items, because getView indexes
     * both by row.
     */
    public void setNotifyChange(List<Integer> stage, List<Integer> stageval, List<Integer> lastval) {
        this.stage = stage;
        this.stageval = stageval;
        this.lastval = lastval;
        rowCount = stage.size();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rowCount;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed.
        return i;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.waibaomessage_listview_item, null);
            viewHodler.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            viewHodler.today_tv = (TextView) convertView.findViewById(R.id.today_tv);
            viewHodler.yesterday_tv = (TextView) convertView.findViewById(R.id.yesterday_tv);
            // Text colour is set once at inflation; recycled rows keep it.
            viewHodler.time_tv.setTextColor(context.getResources().getColor(R.color.font_color));
            viewHodler.today_tv.setTextColor(context.getResources().getColor(R.color.font_color));
            viewHodler.yesterday_tv.setTextColor(context.getResources().getColor(R.color.font_color));
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        if (rowCount != 0) {
            // Each cell takes the width from ParameterTools.setWidth, the same width TabFragment
            // gives its header columns, so the columns line up.
            viewHodler.time_tv.setWidth(ParameterTools.setWidth(context));
            viewHodler.today_tv.setWidth(ParameterTools.setWidth(context));
            viewHodler.yesterday_tv.setWidth(ParameterTools.setWidth(context));
            // 12 rows read as months, 1月 to 12月. 7 rows read from ParameterTools.weeksPeriod. More
            // than 24 rows read as day numbers, so 30 rows give 1号 to 30号. Exactly 24 rows read
            // from ParameterTools.hoursPeriod. Any other count leaves the label unchanged.
            if (rowCount == 12) {
                viewHodler.time_tv.setText(String.valueOf(i + 1) + "月");
            } else if (rowCount == 7) {
                viewHodler.time_tv.setText(ParameterTools.weeksPeriod[i]);
            } else if (rowCount > 24) {
                viewHodler.time_tv.setText(String.valueOf(i + 1) + "号");
            } else if (rowCount == 24) {
                viewHodler.time_tv.setText(ParameterTools.hoursPeriod[i]);
            }
            viewHodler.today_tv.setText(stageval.get(i).toString());
            viewHodler.yesterday_tv.setText(lastval.get(i).toString());
        }

        return convertView;
    }

    /**
     * Caches the three TextViews in the row's tag.
     */
    class ViewHodler {
        TextView time_tv, today_tv, yesterday_tv;
    }
}
