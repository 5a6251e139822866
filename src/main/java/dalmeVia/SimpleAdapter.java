/*
 * Fills each product row of a RecyclerView from a list of ShopListsBean.DataBean items, built on
 * the XRefreshView BaseRecyclerAdapter, whose three-argument create and bind methods and
 * getAdapterItemCount take the place of the usual RecyclerView ones. onCreateViewHolder inflates
 * item_recylerview and builds a ViewHolder that looks up every child view. onBindViewHolder then
 * sets the name, cover image, price, badges, stock label and shipping place from the item at that
 * position. Each branch of the binding sets a value for every view it touches, because holders are
 * recycled and would otherwise keep an earlier item's state. A listener given to
 * setOnItemClickLitener receives the tapped row and its position.
 */
package dalmeVia;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import beanUtils.ShopListsBean;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;

import fragments.StringIsEmpty;

import java.util.List;

public class SimpleAdapter extends BaseRecyclerAdapter<SimpleAdapter.ViewHolder> {
    /**
     * Held by reference, not copied, so changes the caller makes to this list appear once the
     * adapter is notified; getAdapterItemCount reads its size directly.
     */
    private List<ShopListsBean.DataBean> list;
    private Context context;
    /**
     * Read only at bind time, so it must be set before rows are bound; rows bound while it is null
     * get no click listener until they are bound again.
     */
    private  OnItemClickLitener mOnItemClickLitener;
    public  void  setOnItemClickLitener(OnItemClickLitener  mOnItemClickLitener){
        this.mOnItemClickLitener=mOnItemClickLitener;
    }
    public SimpleAdapter(List<ShopListsBean.DataBean> list, Context context){
        this.list=list;
        this.context=context;
    }



    /**
     * Caches the row's child views so binding doesn't look them up again. When isItem is false no
     * lookups happen and every field stays null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView broHisIv;//人气活动图片imageview
        ImageView returnCarsh;//返现
        ImageView newIv;//新品
        TextView recyclerViewTv;//新品名称
        TextView price;//价格
        TextView saleNum;//售量
        TextView listGoodStatu;//货物状态
        ImageView imageViewSpe;//特卖
        TextView fahuodiTv;//发货地
        ImageView ziyingTv;//专营
        ImageView imageViewCreate;//信用

    public ViewHolder(View view,boolean isItem) {
            super(view);
            if(isItem){
                broHisIv= (ImageView) view.findViewById(R.id.broHis_iv);
                returnCarsh= (ImageView) view.findViewById(R.id.return_carsh);
                newIv= (ImageView) view.findViewById(R.id.new_iv);
                recyclerViewTv= (TextView) view.findViewById(R.id.recycler_view_tv);
                price= (TextView) view.findViewById(R.id.price);
                saleNum= (TextView) view.findViewById(R.id.sale_num);
                listGoodStatu= (TextView) view.findViewById(R.id.list_goodStatu);
                imageViewSpe= (ImageView) view.findViewById(R.id.special_iv);
                fahuodiTv= (TextView) view.findViewById(R.id.fahuodi_tv);
                ziyingTv= (ImageView) view.findViewById(R.id.ziying_tv);
                imageViewCreate= (ImageView) view.findViewById(R.id.imageView_create);

            }


        }

    }
    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view,false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType,boolean isItem) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the row root's layout params are applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recylerview, parent, false);
        return new ViewHolder(v,true);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i, boolean isItem) {
           viewHolder.recyclerViewTv.setText(list.get(i).getName());
            Glide.with(context).load(list.get(i).getCover_img()).into(viewHolder.broHisIv);

            // Text size is set in both branches because a recycled holder keeps the size from its
            // previous item.
            if(list.get(i).getCan_buy()==1){
                // The price is written only when StringIsEmpty.isNotEmpty returns true; otherwise
                // the price text is cleared.
                viewHolder.price.setTextSize(16);
                if(StringIsEmpty.isNotEmpty(list.get(i).getPrice())){
                    viewHolder.price.setText("¥ "+list.get(i).getPrice());//现价
                }else{
                    viewHolder.price.setText("");
                }
            }else{
                viewHolder.price.setTextSize(12);
                viewHolder.price.setText("¥ ? (会员可见)");//现价
            }
            // Any is_special value other than 0 shows the special-sale badge.
            if(list.get(i).getIs_special()==0){
                viewHolder.imageViewSpe.setVisibility(View.GONE);

            }else{
                viewHolder.imageViewSpe.setVisibility(View.VISIBLE);
            }

            String isnew = list.get(i).getIs_new();

            int fanyue = list.get(i).getFanyue();
            // newIv is shown only when this check passes and the flag is "1"; otherwise it is
            // hidden.
            if(StringIsEmpty.isNotEmpty(isnew)){
                if("1".equals(isnew)){
                    viewHolder.newIv.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.newIv.setVisibility(View.GONE);
                }
            }else{
                viewHolder.newIv.setVisibility(View.GONE);
            }

            // Only fanyue 1 shows the cash-back badge; 0, 2 or a negative value hide it.
            if(fanyue==1){
                viewHolder.returnCarsh.setVisibility(View.VISIBLE);
            }else{
                viewHolder.returnCarsh.setVisibility(View.GONE);
            }


            // Status 0 shows the delisted label and hides the sales count whatever the stock is;
            // any other status goes on to the stock checks.
            int downList = list.get(i).getStatus();
            if(downList ==0){//0为商品已下架，1为上架
                viewHolder.listGoodStatu.setText("已下架");
                viewHolder.saleNum.setVisibility(View.GONE);
                viewHolder.listGoodStatu.setVisibility(View.VISIBLE);
            }else{
                int stock = list.get(i).getStock();//物理库存
                int virStock = list.get(i).getVirtual_stock();//虚拟库存
                // Physical stock is checked first, and virtual stock matters only when it is 0:
                // stock 0 with virtual 0 shows out of stock, while stock 0 with virtual 5 shows
                // the seven-day shipping label.
                if(stock==0){//显示缺货,七天发货
                    if(virStock==0){
                        viewHolder.listGoodStatu.setText("缺货");
                        viewHolder.saleNum.setVisibility(View.GONE);
                        viewHolder.listGoodStatu.setVisibility(View.VISIBLE);
                    }else{
                        viewHolder.listGoodStatu.setText("七天发货");
                        viewHolder.saleNum.setVisibility(View.GONE);
                        viewHolder.listGoodStatu.setVisibility(View.VISIBLE);
                    }

                }else if(stock<10){//物理库存小于10并且大于0
                    // Reached for stock 1 to 9, and also for negative stock because only the upper
                    // bound is tested: stock 3 gives "仅剩3件", stock -2 gives "仅剩-2件".
                    viewHolder.listGoodStatu.setText("仅剩"+list.get(i).getStock()+"件");
                    viewHolder.saleNum.setVisibility(View.GONE);
                    viewHolder.listGoodStatu.setVisibility(View.VISIBLE);
                }else{//物理库存大于等于10
                    // Only at stock 10 or more does the sales count replace the stock label; in
                    // every other branch saleNum keeps its old text but is hidden.
                    viewHolder.saleNum.setVisibility(View.VISIBLE);
                    viewHolder.listGoodStatu.setVisibility(View.GONE);
                    viewHolder.saleNum.setText("已成交"+list.get(i).getSales()+"件");
                }
            }

            //信用判断还是形象标识判断
            if(list.get(i).getDo_credit() ==1){
                // INVISIBLE rather than GONE keeps the credit icon's space in the layout when it
                // is hidden.
                viewHolder.imageViewCreate.setVisibility(View.VISIBLE);
            }else{
                viewHolder.imageViewCreate.setVisibility(View.INVISIBLE);
            }


           //发货地
            if(StringIsEmpty.isNotEmpty(list.get(i).getCname())){
                // When the check fails the text is cleared.
                viewHolder.fahuodiTv.setText(list.get(i).getCname());
            }else{
                viewHolder.fahuodiTv.setText("");
            }

            // The self-operated icon shows only for sid exactly "1"; like the credit icon it is
            // hidden with INVISIBLE, so it keeps its space.
            String ziyingId = list.get(i).getSid();
            if(StringIsEmpty.isNotEmpty(ziyingId)){
                if("1".equals(ziyingId)){
                    viewHolder.ziyingTv.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.ziyingTv.setVisibility(View.INVISIBLE);
                }
            }else{
                viewHolder.ziyingTv.setVisibility(View.INVISIBLE);
            }
            //单击事件
        if (mOnItemClickLitener!=null){
            // Each bind while a listener is set replaces any earlier listener on this itemView.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView,i);
                }
            });
        }

    }

    @Override
    public int getAdapterItemCount() {
        // An empty list yields no rows.
        return list.size();
    }

    /**
     * Callback for row taps, receiving the row's root view and the position the row had when it
     * was bound.
     */
    public interface  OnItemClickLitener{
        //定义一个方法，在接口
        void  onItemClick(View view, int  position);

    }
}
