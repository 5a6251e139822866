/*
 * Binds question beans to recycled rows that show only the question title, through a ViewHolder
 * kept in the row's tag. Positions serve as item ids, and getItem returns the bean so a caller can
 * open the tapped question.
 */
package adapter.mYCommonqueAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import beanUtils.CommonQuestionBean;

import com.example.nuantong.nuantongapp.R;

import java.util.List;

/**
 * 常见问题列表: one row per question, showing its title. The list is kept by reference, so pages
 * appended by the caller show after notifyDataSetChanged.
 */
public class CommonQuestionAdapter extends BaseAdapter {

    private List<CommonQuestionBean.DataBean> list;
    private Context context;

    public CommonQuestionAdapter(List<CommonQuestionBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be set before the first page loads.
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
        // Inflation and view lookup happen once per row view; later binds reuse the cached holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.common_question_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the title is bound here; the rest of the bean is available to the caller through
        // getItem at the same position.
        holder.title.setText(list.get(position).getTitle());
        return convertView;
    }

    static class ViewHolder {
        TextView title;

        ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.question_item_title);
        }
    }
}
