/*
 * Fills the rows of a payment-method list from PaylistBean items and reuses each row's views
 * through a ViewHolder stored in the row's tag. The item's type picks what is shown. Type 2 puts
 * the name in tv_price and a balance line in use_price, whose text and grey or default colours
 * depend on available. Type 1 shows only the name in paymentItemTv. Every row loads its logo with
 * Glide and shows the tick image only when select is 1.
 */
package adapter.paymentAdapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import beanUtils.paymentBean.PaymentBean;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;

import java.util.List;

/**
 * 支付方式 popupWindow 列表
 */
public class PayMentWaysAdapter extends BaseAdapter {

    /**
     * Held by reference and read directly by getCount and getView, so it must be non-null.
     */
    private List<PaymentBean.PaylistBean> list;
    private Context context;

    public PayMentWaysAdapter(Context context, List<PaymentBean.PaylistBean> list) {
        this.context = context;
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.payment_popuitem, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so each type clears the texts the other type fills. A type other than
        // 1 or 2 leaves the recycled row's previous texts in place.
        int type = list.get(position).getType();
        if (type == 2) {

            // available: 0 暂时不支持, 1 可支持, 2 余额不足
            viewHolder.tv_price.setText(list.get(position).getName());
            viewHolder.paymentItemTv.setText("");
            String price = list.get(position).getPrice();
            int avilable = list.get(position).getAvailable();
            // Both colours are set in every branch because a recycled row may still be grey from
            // an earlier item. An available value other than 0, 1 or 2 keeps the previous balance
            // text and colours.
            if (avilable==0) {
                viewHolder.tv_price.setTextColor(Color.parseColor("#979797"));
                viewHolder.use_price.setTextColor(Color.parseColor("#979797"));
                viewHolder.use_price.setText("该支付方式暂时不支持使用");
            }
            else if (avilable==1) {
                // Restores the colours captured when the holder was built, for example after this
                // row last showed an item with available 0.
                viewHolder.tv_price.setTextColor(viewHolder.defaultPriceColors);
                viewHolder.use_price.setTextColor(viewHolder.defaultUseColors);
                viewHolder.use_price.setText("余额" + price);
            }
            else if (avilable==2) {
                viewHolder.tv_price.setTextColor(Color.parseColor("#979797"));
                viewHolder.use_price.setTextColor(Color.parseColor("#979797"));
                viewHolder.use_price.setText("¥ " + price + "  " + "余额不足");
            }
        } else if (type == 1) {
            viewHolder.paymentItemTv.setText(list.get(position).getName());
            viewHolder.tv_price.setText("");
            viewHolder.use_price.setText("");
        }
        Glide.with(context).load(list.get(position).getLogo()).into(viewHolder.paymentItemIv);
        int select = list.get(position).getSelect();
        // Only select 1 shows the tick. Any other value hides it without keeping its space (GONE).
        if (select == 1) {
            viewHolder.hookIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.hookIv.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.payment_itemIv)
        ImageView paymentItemIv;
        @InjectView(R.id.payment_itemTv)
        TextView paymentItemTv;
        @InjectView(R.id.hook_iv)
        ImageView hookIv;
        @InjectView(R.id.tv_price)
        TextView tv_price;
        @InjectView(R.id.use_price)
        TextView use_price;
        /**
         * Original text colours of tv_price and use_price, captured once in the constructor before
         * any grey is applied, so that available 1 can undo the grey.
         */
        ColorStateList defaultPriceColors;
        ColorStateList defaultUseColors;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
            defaultPriceColors = tv_price.getTextColors();
            defaultUseColors = use_price.getTextColors();
        }
    }
}
