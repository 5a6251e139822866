/*
 * Shows one row per goods item, with image, name, price, view count, sale count and a check box,
 * and reports check changes over EventBus. getView reuses row views through a tagged ViewHolder,
 * fills it from the DataBean at that position and restores the box from map. Checking a row adds
 * its position to map and unchecking removes it. After each change, allChecked is recomputed and
 * StatuBean events are posted.
 */
package garneTix.sellerClass.xsProList;

import adapter.mycollectionAdapter.StatuBean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class XsProListAdapter extends BaseAdapter {
    private Context context;
    private List<XsGoodMannerBean.DataBean> list;

    /**
     * Holds only the positions whose box is checked; it is public, so outside code can read or
     * change the selection.
     */
    public Map<Integer, Boolean> map = new HashMap<>();
    /**
     * True only when every row in list is checked; it is recomputed on each check change.
     */
    private boolean allChecked;

    public XsProListAdapter(List<XsGoodMannerBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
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
        // A recycled row keeps its ViewHolder in the view tag, so inflation and view lookup happen
        // once per row view rather than on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.xs_product_listview_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        /***
         * 初始化数据
         */
        holder.name.setText(list.get(position).getName());
        Glide.with(context).load(list.get(position).getCover_img()).into(holder.image);
        holder.price.setText(list.get(position).getPrice());

        holder.seeNumber.setText("查看" + list.get(position).getView_count() + "次");
        holder.renshuBuynumber.setText(list.get(position).getSale_num());
        // The listener is replaced on every bind because the row view may come from another
        // position; the captured final position ties it to the row now shown.
        holder.checkItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    map.put(position,true);
                } else {
                    map.remove(position);
                }
                // All map values are true, so this count equals map.size(). Example: with 3 rows
                // and rows 0 and 2 checked, the count is 2 and allChecked is false. Checking
                // row 1 makes it 3 and true.
                int checkedCount=0;
                for (Map.Entry<Integer, Boolean> entry: map.entrySet()){
                    boolean checked=entry.getValue();
                    if(checked){
                        checkedCount++;
                    }
                }

                if (checkedCount==list.size()){
                    allChecked=true;
                }else {
                    allChecked=false;
                }
                // An uncheck posts one StatuBean for that row alone. A check posts one event for
                // each checked entry, carrying that entry's goods id but the clicked position.
                // Example: in a 3-row list with rows 0 and 2 checked, checking row 1 posts three
                // events, for rows 0, 1 and 2, in the map's iteration order, each with position 1
                // and allChecked true.
                if (!isChecked){
                    EventBus.getDefault().post(new StatuBean(list.get(position).getId(),position,allChecked,false));
                }else {
                    for (Map.Entry<Integer, Boolean> entry: map.entrySet()){
                        int key=entry.getKey();
                        EventBus.getDefault().post(new StatuBean(list.get(key).getId(),position,allChecked,entry.getValue()));
                    }
                }

            }
        });

        // The state comes from map rather than from the recycled box, so a reused row view shows
        // this position's selection.
        if (map != null && map.containsKey(position)) {
            holder.checkItem.setChecked(true);
        } else {
            holder.checkItem.setChecked(false);
        }

        return convertView;
    }

    /**
     * Field names and types must match what the injector assigns, and the annotation on each field
     * gives the view id it is bound to.
     */
    public static class ViewHolder {
        @InjectView(R.id.image)

        ImageView image;
        @InjectView(R.id.price)
        TextView price;
        @InjectView(R.id.see_number)
        TextView seeNumber;
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.renshu_buynumber)
        TextView renshuBuynumber;
        @InjectView(R.id.check_item)
        CheckBox checkItem;

        String goodid;
        @InjectView(R.id.id)
        TextView id;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
