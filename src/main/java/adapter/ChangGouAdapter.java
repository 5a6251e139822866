/*
 * Renders one ShopListsBean.DataBean per list-view row, showing its name, cover image, price, a
 * new badge, a rebate badge, and either a stock message or a sales count. getView inflates
 * item_recylerview only when it is not handed a recycled view. It binds a ViewHolder once per
 * inflated view and keeps it in the view's tag for later reuse. Each call then sets text or
 * visibility on every widget it uses, so a recycled row never shows leftovers from its previous
 * item.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import beanUtils.ShopListsBean;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;

import fragments.StringIsEmpty;

import java.util.List;

public class ChangGouAdapter extends BaseAdapter {
    /**
     * Kept as the same reference the caller passed, so later changes to that list change what
     * getCount reports. A null list makes getCount throw.
     */
    private List<ShopListsBean.DataBean> list;
    private Context context;

    public ChangGouAdapter(List<ShopListsBean.DataBean> list, Context context) {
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
        // The position is returned as the id, so an item's id changes when items before it are
        // inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder=null;
        if(view==null){
            // A null parent means the layout parameters declared on the row root in XML are
            // ignored.
            view= LayoutInflater.from(context).inflate(R.layout.item_recylerview,null);
            viewHolder=new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }

        viewHolder.recyclerViewTv.setText(list.get(i).getName());
        Glide.with(context).
                load(list.get(i).getCover_img())
                .into(viewHolder.broHisIv);
        // An empty or missing price blanks the field rather than leaving it untouched, which would
        // keep a recycled row's old price.
        if(StringIsEmpty.isNotEmpty(list.get(i).getPrice()))
            viewHolder.price.setText(list.get(i).getPrice());
        else
            viewHolder.price.setText("");

        String isnew=list.get(i).getIs_new();
        int fanyue=list.get(i).getFanyue();
        // Only the exact string "1" shows the new badge. A null is_new throws here.
        if(isnew.compareTo("1")==0){
            viewHolder.newIv.setVisibility(View.VISIBLE);
        }else {
            viewHolder.newIv.setVisibility(View.GONE);
        }
        if(fanyue==1) {
            viewHolder.returnCarsh.setVisibility(View.VISIBLE);
        }else {
            viewHolder.returnCarsh.setVisibility(View.GONE);
        }
        int stock=list.get(i).getStock();
        int virStock=list.get(i).getVirtual_stock();
        // Stock 0 with virtual stock 0 shows out of stock, and stock 0 with virtual stock shows
        // seven-day shipping. Any other stock under 10 shows the remaining count, and 10 or more
        // shows the sales count. For example, stock 7 gives "仅剩7件", and stock 12 with 30 sales
        // gives "已成交30件".
        if(stock==0){
            if(virStock==0){
                viewHolder.listGoodStatu.setText("缺货");
                viewHolder.saleNum.setVisibility(View.GONE);
                viewHolder.listGoodStatu.setVisibility(View.VISIBLE);
            }else {
                viewHolder.listGoodStatu.setText("七天发货");
                viewHolder.saleNum.setVisibility(View.GONE);
                viewHolder.listGoodStatu.setVisibility(View.VISIBLE);

            }
        }else {
            if (stock < 10) {
                viewHolder.listGoodStatu.setText("仅剩" + list.get(i).getStock() + "件");
                viewHolder.saleNum.setVisibility(View.GONE);
                viewHolder.listGoodStatu.setVisibility(View.VISIBLE);
            } else {
                viewHolder.saleNum.setVisibility(View.VISIBLE);
                viewHolder.listGoodStatu.setVisibility(View.GONE);
                viewHolder.saleNum.setText("已成交" + list.get(i).getSales() + "件");
            }
        }
        return view;
    }

    static class ViewHolder{
        @InjectView(R.id.broHis_iv)
        ImageView broHisIv;
        @InjectView(R.id.return_carsh)
        ImageView returnCarsh;
        @InjectView(R.id.new_iv)
        ImageView newIv;
        @InjectView(R.id.recycler_view_tv)
        TextView recyclerViewTv;
        @InjectView(R.id.price)
        TextView price;
        @InjectView(R.id.sale_num)
        TextView saleNum;
        @InjectView(R.id.list_goodStatu)
        TextView listGoodStatu;
        ViewHolder(View view){
            ButterKnife.inject(this,view);
        }
    }

}
