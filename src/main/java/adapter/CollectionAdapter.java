/*
 * Shows collected goods in a list view, each row with a selection checkbox, name, id, price and a
 * status or stock label. Row selection is kept in step with a select-all control through local
 * broadcasts. Each ViewHolder holds the adapter's list and its current position, fills the label
 * and checkbox in initView, and registers a receiver for the select-all broadcast in initBroad. A
 * checkbox click flips that item's saleCheck flag, recounts the whole list, and broadcasts whether
 * every item is now selected, together with the goods id.
 */
package adapter;

import Keys.HttpUrls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import beanUtils.CollectionBean;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;

import fragments.SmoothCheckBox;

import java.util.List;

public class CollectionAdapter extends BaseAdapter {
    /**
     * Shared by reference with every ViewHolder, each of which reads and writes the items'
     * saleCheck flags through it.
     */
    private List<CollectionBean.GoodsBean> list;
    private Context context;

    public CollectionAdapter(List<CollectionBean.GoodsBean> list, Context context) {
        this.list=list;
        this.context=context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder=null;
        if(view==null){
            // Inflated against the parent with attachToRoot false, so the row takes the parent's
            // layout parameters without being added to it here.
            view= LayoutInflater.from(context).inflate(R.layout.collection_item,viewGroup,false);
            viewHolder=new ViewHolder(view,context,list,position);
            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }
        // a recycled holder must follow the row it now shows
        viewHolder.position=position;

        // getId yields a String, the same value sent as the goods id in the click broadcast.
        viewHolder.collectListGoodid.setText(list.get(position).getId());
        viewHolder.collectName.setText(list.get(position).getName());
        // A can_buy of 1 shows the price after a yen sign, for example "¥ 99". Any other value
        // shows a members-only placeholder instead.
        if(list.get(position).getCan_buy()==1){
            viewHolder.collectPrice.setText("¥ "+list.get(position).getPrice());
        }else {
            viewHolder.collectPrice.setText("¥ ? (会员可见)");
        }
        Glide.with(context).
                load(list.get(position).getCover_img())
                .placeholder(R.mipmap.moren).
                into(viewHolder.collectItemIma);
        // Reruns for the new position: the status and stock label, then the checkbox. The receiver
        // is registered once per holder, until it unregisters itself.
        viewHolder.initView();
        viewHolder.initBroad();
        return view;
    }

    /**
     * An inner class, not static, so each holder also keeps a reference to the enclosing adapter.
     */
    class ViewHolder {
        @InjectView(R.id.collection_checkbox)
        SmoothCheckBox collectionCheckbox;
        @InjectView(R.id.collect_item_ima)
        ImageView collectItemIma;
        @InjectView(R.id.collect_name)
        TextView collectName;
        @InjectView(R.id.collect_list_goodid)
        TextView collectListGoodid;
        @InjectView(R.id.collect_price)
        TextView collectPrice;
        @InjectView(R.id.sale_num)
        TextView saleNum;
        @InjectView(R.id.list_goodStatu)
        TextView listGoodStatus;
        /**
         * True when the last checkbox click left every item in the list selected; it is sent as
         * the select-all state.
         */
        boolean isCheck;
        /**
         * Lets initBroad register the receiver at most once however often getView reruns it. The
         * receiver resets it when it unregisters.
         */
        boolean registered;
        List<CollectionBean.GoodsBean> list;
        Context context;
        int position;
        /**
         * On the select-all action, sets this row's checkbox to the IsAllCheck extra, or false
         * when absent. When the onDestory extra equals Collect_yes, it also unregisters itself, so
         * a later initBroad can register it again.
         */
        private BroadcastReceiver receiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getAction().compareTo(HttpUrls.B_AllCheck)==0) {
                    boolean allChecked=intent.getBooleanExtra(HttpUrls.IsAllCheck,false);
                    collectionCheckbox.setChecked(allChecked);
                    if(intent.getStringExtra(HttpUrls.onDestory).compareTo(HttpUrls.Collect_yes)==0){
                        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
                        registered=false;
                    }
                }
            }
        };

        /**
         * ButterKnife.inject must run before initView and initBroad, since both use the injected
         * views. The position is stored first because initView reads it.
         */
        ViewHolder(View view,Context context,List<CollectionBean.GoodsBean> list,int position){
            this.context=context;
            this.list=list;
            this.position=position;
            ButterKnife.inject(this, view);
            initView();
            initBroad();
        }

        void initBroad(){
            if(registered){
                return;
            }
            IntentFilter filter=new IntentFilter();
            filter.addAction(HttpUrls.B_AllCheck);
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver,filter);
            registered=true;
        }
        private void initView(){
            int downList=list.get(position).getStatus();
            // Status 0 marks the item as delisted and skips the stock check. Any other status uses
            // the stock rules. For example, stock 0 with virtual stock 0 is out of stock, and
            // stock 4 shows "仅剩4件".
            if(downList==0){
                listGoodStatus.setText("已下架");
                saleNum.setVisibility(View.GONE);
                listGoodStatus.setVisibility(View.VISIBLE);
            }else{
                int stock=list.get(position).getStock();
                int virStock=list.get(position).getVirtual_stock();
                if(stock==0){
                    if(virStock==0){
                        listGoodStatus.setText("缺货");
                        saleNum.setVisibility(View.GONE);
                        listGoodStatus.setVisibility(View.VISIBLE);
                    }else {
                        listGoodStatus.setText("七天发货");
                        saleNum.setVisibility(View.GONE);
                        listGoodStatus.setVisibility(View.VISIBLE);

                    }
                }else {
                    if (stock < 10) {
                        listGoodStatus.setText("仅剩" + list.get(position).getStock() + "件");
                        saleNum.setVisibility(View.GONE);
                        listGoodStatus.setVisibility(View.VISIBLE);
                    } else {
                        saleNum.setVisibility(View.VISIBLE);
                        listGoodStatus.setVisibility(View.GONE);
                        saleNum.setText("已成交" + list.get(position).getSales() + "件");
                    }
                }
            }

            // The checkbox shows this item's own selection.
            collectionCheckbox.setChecked(list.get(position).isSaleCheck());
        }
        /**
         * Only the checkbox id acts. Clicks on the image or name reach the default branch and are
         * ignored.
         */
        @OnClick({R.id.collection_checkbox, R.id.collect_item_ima, R.id.collect_name})
        void holderClick(View view) {
            switch (view.getId()) {
                case R.id.collection_checkbox:
                    // Sets the flag to the opposite of what the checkbox currently shows, then
                    // counts selected items across the whole list. With 3 items of which 2 are
                    // selected, selecting the third gives a count of 3, so isCheck becomes true.
                    list.get(position).setSaleCheck(!collectionCheckbox.isChecked());
                    int checkedCount=0;
                    for (int i=0;i<list.size();i++){
                        if(list.get(i).isSaleCheck()){
                            checkedCount++;
                        }
                    }
                    if(checkedCount==list.size()){
                        isCheck=true;
                    }else {
                        isCheck=false;
                    }
                    // Redraws the checkbox from the stored flag so the view and the list agree
                    // before the broadcast goes out.
                    if(list.get(position).isSaleCheck()){
                        collectionCheckbox.setChecked(true);
				    }else {
                        collectionCheckbox.setChecked(false);
				    }
                    //本地广播发送，如果是全选状态，被点击删除一个商品就变成非全选了，全选checkbox随即勾掉
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intentBody(isCheck,list.get(position).getId(), HttpUrls.Collect_no));
                    break;
                default:
                    break;
            }
        }
        /**
         * Builds a B_DelCollect intent carrying the select-all state, the goods id and the go
         * marker. holderClick passes Collect_no as the marker.
         */
        Intent intentBody(boolean ischeck,String goodid,String go){

            Intent intent=new Intent(HttpUrls.B_DelCollect);
            intent.putExtra(HttpUrls.IsChecked,ischeck);
            intent.putExtra(HttpUrls.ShopGoodid,goodid);
            intent.putExtra(HttpUrls.Collect_go,go);
            return intent;
        }
    }

}
