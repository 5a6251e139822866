package garneTix.myAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import beanUtils.SuggestBean;

import com.example.nuantong.nuantongapp.R;

import java.util.List;

/**
 * The user's earlier feedback entries, one row each.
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
        TextView content;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.suggest_list_item, parent, false);
            content = (TextView) convertView.findViewById(R.id.suggest_content_tv);
            convertView.setTag(content);
        } else {
            content = (TextView) convertView.getTag();
        }
        // SuggestBean.DataBean has no readable field yet, so the row has nothing to show; its
        // text (the feedback content) is bound here once the bean carries it.
        return convertView;
    }
}
