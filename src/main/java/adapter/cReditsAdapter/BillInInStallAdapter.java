/*
 * Binds instalment option beans to recycled rows that show the period count, principal per period,
 * fee and a check box. The box state is read from the bean on every bind, so the screen changes a
 * choice by updating the flags and calling notifyDataSetChanged.
 */
package adapter.cReditsAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import beanUtils.cReditsBean.BillInChargeBean;

import com.example.nuantong.nuantongapp.R;

import java.util.List;

/**
 * 账单分期: one row per instalment option, with its period count, principal and fee. The box
 * mirrors the bean's checked flag, which the screen sets on tap (single choice).
 */
public class BillInInStallAdapter extends BaseAdapter {

    private List<BillInChargeBean.FenqiBean> list;
    private Context context;

    public BillInInStallAdapter(List<BillInChargeBean.FenqiBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
        // Only new rows are inflated; a reused row returns its holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bill_in_install_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BillInChargeBean.FenqiBean bean = list.get(position);
        // For example, qinum 6 shows as "6期", qibenjin 100 as "每期本金 ¥ 100", and shouxufei 5 as
        // "手续费 ¥ 5"; values are appended with no rounding.
        holder.qinum.setText(bean.getQinum() + "期");
        holder.benjin.setText("每期本金 ¥ " + bean.getQibenjin());
        holder.shouxufei.setText("手续费 ¥ " + bean.getShouxufei());
        // The box is set on every bind because a reused row would otherwise keep another option's
        // check state.
        holder.check.setChecked(bean.isChecked());
        return convertView;
    }

    static class ViewHolder {
        TextView qinum;
        TextView benjin;
        TextView shouxufei;
        CheckBox check;

        ViewHolder(View view) {
            qinum = (TextView) view.findViewById(R.id.install_item_qinum);
            benjin = (TextView) view.findViewById(R.id.install_item_benjin);
            shouxufei = (TextView) view.findViewById(R.id.install_item_shouxufei);
            check = (CheckBox) view.findViewById(R.id.install_item_check);
        }
    }
}
