/*
 * Binds message category beans to recycled list rows, writing each bean's name, latest title and
 * unread count into three text views. The count view is hidden whenever there is nothing unread.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import beanUtils.MessageBean;

import com.example.nuantong.nuantongapp.R;

import java.util.List;

/**
 * 消息分类列表: one row per message category, showing its name, its latest item and the count of
 * items not yet seen.
 */
public class MessageAdapter extends BaseAdapter {

    private List<MessageBean.DataBean> list;
    private Context context;

    public MessageAdapter(List<MessageBean.DataBean> list, Context context) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.message_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MessageBean.DataBean item = list.get(position);
        holder.name.setText(item.getName());
        holder.title.setText(item.getTitle());
        // The count goes through String.valueOf because setText with an int is read as a string
        // resource id.
        holder.num.setText(String.valueOf(item.getNum()));
        // Visibility is set on every bind, in both directions, because a reused row may still
        // carry another category's state. For example, num 3 shows a visible "3", and num 0 hides
        // the count.
        holder.num.setVisibility(item.getNum() > 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView title;
        TextView num;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.message_item_name);
            title = (TextView) view.findViewById(R.id.message_item_title);
            num = (TextView) view.findViewById(R.id.message_item_num);
        }
    }
}
