package adapter.mycollectionAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import beanUtils.mycollectionBean.MyCollectionStoreBean;

import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Backs the collected-shops list, the twin of MyCollectionBaobeiAdapter. The public map holds the
 * selected rows by position, and every check toggle is posted on the default EventBus as a
 * StatuBean.
 */
public class MyCollectionStoreAdapter extends BaseAdapter {

    /**
     * Keys are row positions. Unchecking removes the key, so the entry count equals the number of
     * selected rows. TheStorFragment fills or empties it for select-all.
     */
    public Map<Integer, Boolean> map = new HashMap<>();
    private List<MyCollectionStoreBean.DataBean> list;
    private Context context;
    /**
     * True when every row is selected; sent as StatuBean.ischeck.
     */
    private boolean allChecked;

    public MyCollectionStoreAdapter(List<MyCollectionStoreBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mycollection_store_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(list.get(position).getShopname());
        Glide.with(context).load(list.get(position).getLogo()).into(holder.logo);

        holder.checkll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.check.setChecked(!holder.check.isChecked());
            }
        });
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    map.put(position, true);
                } else {
                    map.remove(position);
                }
                allChecked = map.size() == list.size();
                // Unchecking posts one event for this row; checking posts one event per selected
                // row, as the goods twin does.
                if (!isChecked) {
                    EventBus.getDefault().post(new StatuBean(list.get(position).getId(), position, allChecked, false));
                } else {
                    for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
                        EventBus.getDefault().post(new StatuBean(list.get(entry.getKey()).getId(), position, allChecked, entry.getValue()));
                    }
                }
            }
        });
        // Set from the map after the listener is attached, as in MyCollectionBaobeiAdapter: a
        // select-all from TheStorFragment fills the map, and the rebind then posts the rows' ids.
        holder.check.setChecked(map.containsKey(position));
        return convertView;
    }

    static class ViewHolder {
        CheckBox check;
        LinearLayout checkll;
        ImageView logo;
        TextView name;

        ViewHolder(View view) {
            check = (CheckBox) view.findViewById(R.id.store_check);
            checkll = (LinearLayout) view.findViewById(R.id.store_checkll);
            logo = (ImageView) view.findViewById(R.id.store_logo);
            name = (TextView) view.findViewById(R.id.store_name);
        }
    }
}
