/*
 * Backs a list widget with the caller's feedback entries. Each row is inflated once and its three
 * views are found in the ViewHolder constructor and kept as the view tag. Every call to getView
 * sets the text, the time and the image visibility again for the current position.
 */
package garneTix.myAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import beanUtils.SuggestBean;

import com.bumptech.glide.Glide;

import com.example.nuantong.nuantongapp.R;

import java.util.List;

/**
 * The user's earlier feedback entries, one row each: the text, the photo if one was sent, the time.
 */
public class SuggsetAdapter extends BaseAdapter {
    private Context context;
    private List<SuggestBean.DataBean> list;

    public SuggsetAdapter(Context context, List<SuggestBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.suggest_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SuggestBean.DataBean item = list.get(position);
        holder.content.setText(item.getContent());
        holder.time.setText(item.getAdd_time());
        // A photo counts only when img is non-null and non-empty, so "" hides the image view.
        boolean photo = item.getImg() != null && !item.getImg().isEmpty();
        // Visibility is set on every call because a recycled row may still carry the previous
        // row's state.
        holder.img.setVisibility(photo ? View.VISIBLE : View.GONE);
        if (photo) {
            // The image is loaded from img only when it will be shown.
            Glide.with(context).load(item.getImg()).into(holder.img);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView content;
        ImageView img;
        TextView time;

        ViewHolder(View view) {
            content = (TextView) view.findViewById(R.id.suggest_content_tv);
            img = (ImageView) view.findViewById(R.id.suggest_img);
            time = (TextView) view.findViewById(R.id.suggest_time_tv);
        }
    }
}
