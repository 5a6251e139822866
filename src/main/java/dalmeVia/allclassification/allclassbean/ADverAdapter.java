/*
 * Gives each advert a row. getView inflates a row only when no recycled view is offered, keeps its
 * ImageView in a ViewHolder stored as the tag, and has Glide load the entry's image into it.
 */
package dalmeVia.allclassification.allclassbean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;

import java.util.List;

/**
 * Shop adverts under the categories: one picture per row. The list is held by reference.
 */
public class ADverAdapter extends BaseAdapter {

    private Context context;
    private List<AdverBean.DataBean> list;

    public ADverAdapter(Context context, List<AdverBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is built.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.allclass_adver_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Reusing the holder avoids a findViewById on every scroll.
            holder = (ViewHolder) convertView.getTag();
        }
        // The placeholder shows until the load ends. Loading into the same ImageView again cancels
        // the request made for the row's previous entry, so a late picture does not land in a
        // reused row.
        Glide.with(context).load(list.get(position).getImage()).placeholder(R.mipmap.moren).into(holder.image);
        return convertView;
    }

    static class ViewHolder {
        ImageView image;

        ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.adver_iv);
        }
    }
}
