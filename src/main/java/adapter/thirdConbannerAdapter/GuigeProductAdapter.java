/*
 * Shows a product's parameter table as list rows, each with a TianxieBean's aname as the label and
 * avalue as the value, both set as text with no formatting. A holder stored in the row's tag
 * limits the two TextView lookups to the first inflation of each row.
 */
package adapter.thirdConbannerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nuantong.nuantongapp.R;

import java.util.List;

import thirdBean.ThirdProduct;

/**
 * 商品参数表: one row per parameter, its name and its value.
 */
public class GuigeProductAdapter extends BaseAdapter {

    private List<ThirdProduct.GoodsBean.TianxieBean> list;
    private Context context;

    public GuigeProductAdapter(List<ThirdProduct.GoodsBean.TianxieBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // With a null list the table reports zero rows.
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
        // Only a row that has never been inflated builds a holder; recycled rows take theirs from
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.guige_product_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both texts are set on every bind, so a recycled row never keeps the previous parameter's
        // label or value.
        holder.aname.setText(list.get(position).getAname());
        holder.avalue.setText(list.get(position).getAvalue());
        return convertView;
    }

    static class ViewHolder {
        TextView aname;
        TextView avalue;

        ViewHolder(View view) {
            aname = (TextView) view.findViewById(R.id.guige_item_aname);
            avalue = (TextView) view.findViewById(R.id.guige_item_avalue);
        }
    }
}
