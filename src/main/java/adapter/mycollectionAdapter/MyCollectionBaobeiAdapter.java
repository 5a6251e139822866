/*
 * Supplies list rows for collected goods, each showing price, name, a stock status label, a
 * Glide-loaded cover image and a checkbox. getView reuses recycled rows through a ViewHolder
 * stored as the view tag, then rebinds every field. Checked positions live in the public map. Each
 * checkbox change updates that map, recomputes whether every row is checked, and posts StatuBean
 * events on the default EventBus so a subscriber can follow the selection.
 */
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

import beanUtils.mycollectionBean.MyCollectionBaoBeiBean;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyCollectionBaobeiAdapter extends BaseAdapter {

    /**
     * Keys are list positions, not item ids. Only checked positions are stored, always with value
     * true, because unchecking removes the key.
     */
    public Map<Integer,Boolean> map = new HashMap<>();
    private List<MyCollectionBaoBeiBean.GoodsBean> list;
    private Context context;
    /**
     * True when the checked count equals list.size(). It is recomputed on every checkbox change
     * and sent in each event.
     */
    private boolean allChecked;
    public MyCollectionBaobeiAdapter(List<MyCollectionBaoBeiBean.GoodsBean> list,Context context){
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
        return  position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
         final ViewHolder holder;
        // A null convertView means a new row is inflated and given a holder. Otherwise the
        // recycled row's tag already holds its holder.
        if (convertView == null){
            convertView   = LayoutInflater.from(context).inflate(R.layout.mycollection_baobei_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.money.setText(list.get(position).getPrice());
        holder.collectName.setText(list.get(position).getName());
        // Cleared first because a recycled row may still show an earlier item's sales text, and
        // only the well-stocked branch below fills it.
        holder.saleNum.setText("");
        int downList = list.get(position).getStatus();
        // Status 0 shows the delisted label whatever the stock values are.
        if(downList==0){
            holder.listGoodStatus.setText("已下架");
            holder.listGoodStatus.setVisibility(View.VISIBLE);
        }else {
            int stock = list.get(position).getStock();
            int virStock = list.get(position).getVirtual_stock();
            // With no real stock, virtual stock decides. For example, stock 0 and virtual stock 0
            // gives the out-of-stock label, while stock 0 and virtual stock 5 gives the seven-day
            // shipping label.
            if(stock==0){
                if(virStock==0){
                    holder.listGoodStatus.setText("缺货");
                    holder.listGoodStatus.setVisibility(View.VISIBLE);
                }else {
                    holder.listGoodStatus.setText("七天发货");
                    holder.listGoodStatus.setVisibility(View.VISIBLE);
                }
            }else {
                // Stock below 10 shows the remaining count; for example, stock 3 gives 仅剩3件. Stock
                // of 10 or more hides the label and shows the sales count in saleNum instead.
                if(stock<10){
                    holder.listGoodStatus.setText("仅剩"+list.get(position).getStock()+"件");
                    holder.listGoodStatus.setVisibility(View.VISIBLE);
                }else {
                    holder.listGoodStatus.setVisibility(View.GONE);
                    holder.saleNum.setText("已成交"+list.get(position).getSales()+"件");
                }
            }
        }
        // Tapping anywhere in the row's layout toggles the checkbox, which in turn runs the change
        // listener below.
        holder.checkll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.check.setChecked(!holder.check.isChecked());
            }
        });
        // This listener is set before the state restore further down, so a setChecked there that
        // changes the box also runs it for this position.
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    map.put(position, true);
                }else {
                    map.remove(position);
                }
                int checkedCount = 0;
                for(Map.Entry<Integer, Boolean> entry : map.entrySet()){
                    boolean checked = entry.getValue();
                    if(checked){
                        checkedCount++;
                    }
                }
                if(checkedCount == list.size()){
                    allChecked = true;
                }else {
                    allChecked = false;
                }
                // Unchecking posts one event for this item with itemcheck false. Checking posts
                // one event per checked position, each with that entry's item id but this row's
                // position. For example, if positions 0 and 2 are checked and 4 is then checked,
                // three events are sent with the ids of items 0, 2 and 4, all with pos 4.
                if(isChecked == false){
                    EventBus.getDefault().post(new StatuBean( list.get(position).getId(), position, allChecked,false));
                }else {
                    for(Map.Entry<Integer, Boolean> entry : map.entrySet()){
                        int key = entry.getKey();//选中的position
                        EventBus.getDefault().post(new StatuBean( list.get(key).getId(), position, allChecked,entry.getValue()));
                    }
                }
            }
        });
        // Recycled checkboxes keep the previous row's state, so the box is set from map for this
        // position.
        if(map != null && map.containsKey(position)){
            holder.check.setChecked(true);
        }else {
            holder.check.setChecked(false);
        }
      Glide.with(context).load(list.get(position).getCover_img()).into(holder.collectItemIma);
        return convertView;
    }
    /**
     * Holds one row's widgets. The constructor fills them through the generated injector.
     */
    static  class ViewHolder {
        @InjectView(R.id.check)
        CheckBox check;
        @InjectView(R.id.checkll)
        LinearLayout checkll;
        @InjectView(R.id.collect_item_ima)
        ImageView collectItemIma;
        @InjectView(R.id.collect_name)
        TextView collectName;
        @InjectView(R.id.money)
        TextView money;
        @InjectView(R.id.sale_num)
        TextView saleNum;
        @InjectView(R.id.list_goodStatu)
        TextView listGoodStatus;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
