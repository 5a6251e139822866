/*
 * Turns a list of product entries into rows of a list view. getView inflates the row layout only
 * when no recycled view is passed in and keeps a ViewHolder in that row's tag. On every call it
 * rewrites the holder's views from the entry at the given position: name, cover image loaded with
 * Glide, price, badges, stock or sales text, origin and a self-run mark. Because rows are reused
 * for other positions, each check sets the visibility of its views in both outcomes, so no badge
 * carries over from an earlier entry.
 */
package dalmeVia.allclassification;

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

/**
 * 商品
 */
public class AllClassListAdapter extends BaseAdapter {
    private Context context;

    private List<ShopListsBean.DataBean> list;

    public AllClassListAdapter(List<ShopListsBean.DataBean> list, Context context) {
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
        // There is no stable id, so the position doubles as the id, and ids change if entries
        // move.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.allcalss_item_recylerview, null);
            holder = new ViewHolder(convertView);
            // Storing the holder as the tag lets the else branch below fetch the bound views from
            // a recycled row without injecting again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.recyclerViewTv.setText(list.get(position).getName());
        Glide.with(context).load(list.get(position).getCover_img()).into(holder.broHisIv);
        // Only can_buy 1 shows a real price, at text size 16; a price of "25" displays as "¥ 25",
        // and otherwise the text is cleared. Any other can_buy value shows the members-only
        // placeholder at size 12.
        if (list.get(position).getCan_buy() == 1) {
            holder.price.setTextSize(16);
            if (StringIsEmpty.isNotEmpty(list.get(position).getPrice())) {
                holder.price.setText("¥ " + list.get(position).getPrice());
            } else {
                holder.price.setText("");
            }
        } else {
            holder.price.setTextSize(12);
            holder.price.setText("¥ ? (会员可见)");
        }
        // Only is_special 0 hides the special badge; any other value shows it.
        if (list.get(position).getIs_special() == 0) {
            holder.imageViewSpe.setVisibility(View.GONE);
        } else {
            holder.imageViewSpe.setVisibility(View.VISIBLE);
        }
        //商品的状态，是否返现反
        String isnew = list.get(position).getIs_new();
        int fanyue = list.get(position).getFanyue();
        // compareTo("1") == 0 matches only the exact string "1". A null is_new throws
        // NullPointerException here.
        if (isnew.compareTo("1") == 0) {
            holder.newIv.setVisibility(View.VISIBLE);
        } else {
            holder.newIv.setVisibility(View.GONE);
        }
        if (fanyue == 1) {
            holder.returnCarsh.setVisibility(View.VISIBLE);
        } else {
            holder.returnCarsh.setVisibility(View.GONE);
        }
        //商品的下架状态
        int downList = list.get(position).getStatus();
        // Status 0 overrides stock: the item shows as unlisted and the sales count is hidden
        // whatever the stock is.
        if (downList == 0) {
            holder.listGoodStatu.setText("已下架");
            holder.saleNum.setVisibility(View.GONE);
            holder.listGoodStatu.setVisibility(View.VISIBLE);
        } else {
            //商品的库存数量
            int stock = list.get(position).getStock();
            int virStock = list.get(position).getVirtual_stock();
            // With stock 0, virtual stock decides between out of stock (0) and seven-day shipping
            // (non-zero). Any other stock below 10 shows the remaining count, so stock 7 gives
            // "仅剩7件". Stock 10 or more shows the sales count instead.
            if (stock == 0) {
                if (virStock == 0) {
                    holder.listGoodStatu.setText("缺货");
                    holder.saleNum.setVisibility(View.GONE);
                    holder.listGoodStatu.setVisibility(View.VISIBLE);
                } else {
                    holder.listGoodStatu.setText("七天发货");
                    holder.saleNum.setVisibility(View.GONE);
                    holder.listGoodStatu.setVisibility(View.VISIBLE);
                }
            } else if (stock < 10) {
                holder.listGoodStatu.setText("仅剩" + list.get(position).getStock() + "件");
                holder.saleNum.setVisibility(View.GONE);
                holder.listGoodStatu.setVisibility(View.VISIBLE);
            } else {
                // listGoodStatu keeps whatever text an earlier entry gave it, but it is hidden, so
                // only the sales line is seen.
                holder.saleNum.setVisibility(View.VISIBLE);
                holder.listGoodStatu.setVisibility(View.GONE);
                holder.saleNum.setText("已成交" + list.get(position).getSales() + "件");
            }
        }
        if (list.get(position).getDo_credit() == 1) {
            holder.imageViewCreate.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike the GONE used for the other badges, keeps the credit icon's space
            // in the row.
            holder.imageViewCreate.setVisibility(View.INVISIBLE);
        }
        /**
         * 发货地
         * */
        if (StringIsEmpty.isNotEmpty(list.get(position).getCname())) {
            holder.fahuodiTv.setText(list.get(position).getCname());
        } else {
            holder.fahuodiTv.setText("");
        }
        /**
         * 自营
         * */
        String ziyingId = list.get(position).getSid();
        if (StringIsEmpty.isNotEmpty(ziyingId)) {
            // The self-run mark shows only for sid "1". Otherwise it is hidden.
            if ("1".equals(ziyingId)) {
                holder.ziyingTv.setVisibility(View.VISIBLE);
            } else {
                holder.ziyingTv.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.ziyingTv.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Holds one row's views so getView avoids repeated lookups. The constructor fills every
     * annotated field from the given row view, so each id must exist in the row layout.
     */
    static class ViewHolder {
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
        @InjectView(R.id.special_iv)
        ImageView imageViewSpe;
        @InjectView(R.id.fahuodi_tv)
        TextView fahuodiTv;
        @InjectView(R.id.ziying_tv)
        ImageView ziyingTv;
        @InjectView(R.id.imageView_create)
        ImageView imageViewCreate;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
