/*
 * Feeds a two-level city list to an ExpandableListView from one CityPickerBean. Each entry of
 * getData() is a group showing its name, and that entry's getCity() list supplies the children,
 * each showing its name plus a check mark when isSelect is true. Group and child views are reused
 * through the view tag, where a holder filled by ButterKnife keeps the looked-up widgets. The bean
 * is read on every call, so counts and rows follow its current contents.
 */
package dalmeVia.orderingList;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.nuantong.nuantongapp.R;

public class ExpandListCityPickerAdapter extends BaseExpandableListAdapter {
    private Context context;
    private CityPickerBean cityPickerBean;
    /**
     * Stores the bean by reference; getData() must not be null, since every count and view call
     * dereferences it.
     */
    public ExpandListCityPickerAdapter(Context context, CityPickerBean cityPickerBean) {
        this.context = context;
        this.cityPickerBean = cityPickerBean;
    }

    @Override
    public int getGroupCount() {
        return cityPickerBean.getData().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return cityPickerBean.getData().get(groupPosition).getCity().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return cityPickerBean.getData().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return cityPickerBean.getData().get(groupPosition).getCity().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so child ids repeat across groups (the first child of every
        // group is 0), and hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflating with a null root drops the layout_ attributes of the row's root element.
            view = LayoutInflater.from(context).inflate(R.layout.city_picker_address_head, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.cityTvTitle.setText(cityPickerBean.getData().get(groupPosition).getName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ViewHolderBody viewHolderBody;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.city_picker_address_body, null);
            viewHolderBody = new ViewHolderBody(view);
            view.setTag(viewHolderBody);
        } else {
            viewHolderBody = (ViewHolderBody) view.getTag();
        }
        viewHolderBody.cityTvContent.setText(cityPickerBean.getData().get(groupPosition).getCity().get(childPosition).getName());

            // Both branches set the text colour and the mark's visibility, because a reused row
            // may still show the previous child's state.
            if (cityPickerBean.getData().get(groupPosition).getCity().get(childPosition).isSelect()){
                viewHolderBody.cityTvContent.setTextColor(Color.parseColor("#34A2FC"));
                viewHolderBody.cityIvSelect.setVisibility(View.VISIBLE);
                viewHolderBody.cityIvSelect.setBackgroundResource(R.mipmap.city_picker_address_dui);

            }else {
                viewHolderBody.cityTvContent.setTextColor(Color.parseColor("#333333"));
                viewHolderBody.cityIvSelect.setVisibility(View.INVISIBLE);
              }



        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children count as enabled, so taps on them reach the activity's child click listener.
        return true;
    }


    /**
     * Fields are filled by the matching ViewInjector class when ButterKnife.inject runs in the
     * constructor.
     */
    static class ViewHolderBody {
        @InjectView(R.id.city_tvContent)
        TextView cityTvContent;
        @InjectView(R.id.city_ivSelect)
        ImageView cityIvSelect;

        ViewHolderBody(View view) {
            ButterKnife.inject(this, view);
        }
    }

    static class ViewHolder {
        @InjectView(R.id.city_tvTitle)
        TextView cityTvTitle;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
