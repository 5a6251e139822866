/*
 * Lists instalment stages, one row per entry in the given list. Each bind writes amount, a status
 * label, a stage count and a year-month bill title. The holder records the status view's original
 * text and colours when the row is created. Status values other than "1" or "0" bring those
 * originals back, and so do recycled rows that had been recoloured.
 */
package adapter.cReditsAdapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import beanUtils.cReditsBean.AgingBean;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.nuantong.nuantongapp.R;

import java.util.List;

/**
 * Count, item and id all come straight from the list, with the position used as the id.
 */
public class AgingAdapter extends BaseAdapter {
    private Context context;
    private List<AgingBean.StageBean> list;

    public AgingAdapter(List<AgingBean.StageBean> list, Context context) {
        this.list = list;
        this.context = context;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            // A row is inflated and a holder built only when no recycled view is passed in.
            // Otherwise the tagged holder is reused.
            convertView = LayoutInflater.from(context).inflate(R.layout.again_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Prefixes the getJine value with "¥ ", so "120" shows as "¥ 120".
        viewHolder.AgingMoney.setText("¥ " + list.get(position).getJine());
        String status = list.get(position).getStatus();
        // Status "1" shows 已结清 and "0" shows 还款中 in color_aging. Any other value shows the
        // layout's original text and colour.
        if ("1".equals(status)) {
            // Resets the colour because a recycled row may still carry color_aging from an earlier
            // "0" row.
            viewHolder.AgingStatus.setTextColor(viewHolder.defaultStatusColors);
            viewHolder.AgingStatus.setText("已结清");
        } else if ("0".equals(status)) {
            viewHolder.AgingStatus.setTextColor(context.getResources().getColor(R.color.color_aging));
            viewHolder.AgingStatus.setText("还款中");
        } else {
            viewHolder.AgingStatus.setTextColor(viewHolder.defaultStatusColors);
            viewHolder.AgingStatus.setText(viewHolder.defaultStatusText);
        }
        // For example, produce_stage 3 and stage_num 12 display as 期数3/12.
        viewHolder.AgingPeriods.setText(
                "期数" + list.get(position).getProduce_stage()
                        + "/" + list.get(position).getStage_num());
        // Joins the raw year and month values with 年 and 月份账单, without padding or formatting.
        viewHolder.AgingMonthlyBill.setText(list.get(position).getYear() + "年" + list.get(position).getMonth() + "月份账单");
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.Aging_money)
        TextView AgingMoney;
        @InjectView(R.id.Aging_status)
        TextView AgingStatus;
        @InjectView(R.id.Aging_periods)
        TextView AgingPeriods;
        @InjectView(R.id.Aging_Monthly_bill)
        TextView AgingMonthlyBill;
        /**
         * Captured in the constructor before any bind changes them, so both hold the layout's
         * initial values for the rest of the holder's life.
         */
        ColorStateList defaultStatusColors;
        CharSequence defaultStatusText;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
            // Needs AgingStatus already injected by the previous line, or this would throw a
            // NullPointerException.
            defaultStatusColors = AgingStatus.getTextColors();
            defaultStatusText = AgingStatus.getText();
        }
    }
}
