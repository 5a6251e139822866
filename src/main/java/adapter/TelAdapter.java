/*
 * Shows hotline beans in recycled rows, writing each entry's name and phone number into a holder
 * kept in the view's tag. Taps are handled outside this adapter, which only binds text.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import beanUtils.TelBean;

import com.example.nuantong.nuantongapp.R;

import java.util.List;

/**
 * 客服电话列表: one row per hotline, its name and its number. The screens dial the number on tap.
 */
public class TelAdapter extends BaseAdapter {

    private List<TelBean.DataBean> list;
    private Context context;

    public TelAdapter(List<TelBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the row count is zero until data is set.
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
        // Inflation and view lookup happen once per row view; reused rows take the holder from the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tel_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(list.get(position).getName());
        // The number is shown as the bean gives it, with no formatting, so the text on screen
        // matches what the tap handler reads through getItem.
        holder.phone.setText(list.get(position).getTelphone());
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView phone;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.tel_item_name);
            phone = (TextView) view.findViewById(R.id.tel_item_phone);
        }
    }
}
