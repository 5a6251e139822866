/*
 * Supplies product rows to a list widget, one row per element of a ShopListsBean.DataBean list.
 * getView inflates item_recylerview only when no recycled view is offered, and stores a ViewHolder
 * in the view's tag. On every call it rewrites the widgets from the element at that position: the
 * name, a cover image loaded by Glide, the price or a members-only placeholder, and the badges for
 * special, new, cash-back, credit and self-operated. Rows are reused, so each flag check sets its
 * widget in both branches and no state carries over from the previous item.
 */
package adapter;

import android.content.Context;
import android.graphics.Paint;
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

public class OrdingListAdapter extends BaseAdapter {

    /**
     * Held by reference and not copied, so getCount and getView always read its current contents.
     * A null list makes getCount throw.
     */
    private List<ShopListsBean.DataBean> list;  //商品集合
    private Context context;

    public OrdingListAdapter(List<ShopListsBean.DataBean> list, Context context) {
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
        // The id is just the position, so it does not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With a null parent, the layout_* attributes on the root of item_recylerview are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recylerview, null);

            holder = new ViewHolder(convertView);  //对应自定义的构造汇总的查找绑定控件

            // Keeping the holder in the tag lets recycled views skip the view lookups on later
            // binds.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 名称
        holder.recyclerViewTv.setText(list.get(position).getName());

        // 图片
        Glide.with(context).load(list.get(position).getCover_img()).into(holder.broHisIv);

        //价格，是否可购买
        if (list.get(position).getCan_buy() == 1) {
            // For can_buy 1 the price uses size 16. A price of "25.00" shows as "¥ 25.00", and an
            // empty price shows blank text.
            holder.price.setTextSize(16);
            if (StringIsEmpty.isNotEmpty(list.get(position).getPrice())) {
                holder.price.setText("¥ " + list.get(position).getPrice());
            } else {
                holder.price.setText("");
            }
        } else {
            // Any can_buy value other than 1 gets the smaller size and a fixed placeholder instead
            // of the price.
            holder.price.setTextSize(12);
            holder.price.setText("¥ ? (会员可见)");
        }

        //特惠标志
            if (list.get(position).getIs_special()==0){
                holder.imageViewSpe.setVisibility(View.GONE);
            } else {
                holder.imageViewSpe.setVisibility(View.VISIBLE);
            }

            String isnew = list.get(position).getIs_new();
            int fanyue= list.get(position).getFanyue();

            // 新品图标
            if (StringIsEmpty.isNotEmpty(isnew)){
                if ("1".equals(isnew)){
                    holder.newIv.setVisibility(View.VISIBLE);
                }else{
                    holder.newIv.setVisibility(View.GONE);
                }
            } else {
                holder.newIv.setVisibility(View.GONE);
            }
            //返现标识
            if (fanyue==1){
                holder.returnCarsh.setVisibility(View.VISIBLE);
            } else {
                holder.returnCarsh.setVisibility(View.GONE);
            }

            // The market price is shown with a strike-through line, and the flag is applied again
            // on every bind.
            holder.tvChengjiao.setText(list.get(position).getMarket_price()); //  成交价格
            holder.tvChengjiao.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // INVISIBLE here, unlike GONE above, keeps the icon's space, so the layout does not
            // shift between rows.
            if (list.get(position).getDo_credit()== 1){  //创投标志
                holder.imageViewCreate.setVisibility(View.VISIBLE);
            } else {
                holder.imageViewCreate.setVisibility(View.INVISIBLE);
            }

            //发货地
            if (StringIsEmpty.isNotEmpty(list.get(position).getCname())){
               holder.fahuodiTv.setText(list.get(position).getCname());
            } else {
               holder.fahuodiTv.setText("");
            }
            //是否为自营
            String ziyingId =list.get(position).getIs_me();
            // The self-operated icon shows only for is_me equal to "1". Otherwise it is INVISIBLE
            // and keeps its space.
            if (StringIsEmpty.isNotEmpty(ziyingId)){
                if ("1".equals(ziyingId)){
                    holder.ziyingTv.setVisibility(View.VISIBLE);
                } else {
                    holder.ziyingTv.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.ziyingTv.setVisibility(View.INVISIBLE);
            }
            return convertView;
    }

    //对应该布局文件绑定控件，详见黄油刀用法
    static class ViewHolder {

        /**
         * The fields are package-private so the generated injector in the same package can assign
         * them.
         */
        @InjectView(R.id.broHis_iv)
        ImageView broHisIv;     //图片
        @InjectView(R.id.return_carsh)
        ImageView returnCarsh;  //返现
        @InjectView(R.id.new_iv)
        ImageView newIv;        //新品
        @InjectView(R.id.recycler_view_tv)
        TextView recyclerViewTv;//名称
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
        @InjectView(R.id.text_chengjiao)
        TextView tvChengjiao;

        /**
         * inject finds the generated injector for this holder class and fills every annotated
         * field from view.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
