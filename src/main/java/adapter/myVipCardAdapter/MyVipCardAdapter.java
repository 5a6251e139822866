/*
 * Feeds a list view with the user's membership cards: each row shows the card image, loaded by
 * Glide from the item's vip_card value, and the issuing shop's name. Rows are recycled through a
 * ViewHolder kept in the view's tag, so the findViewById lookups run only when a row is first
 * inflated.
 */
package adapter.myVipCardAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import beanUtils.myvipcard.MyVipCardBean;

import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;

import java.util.List;

/**
 * 我的会员卡: one row per card, its picture and the shop that issued it.
 */
public class MyVipCardAdapter extends BaseAdapter {

    private Context context;
    private List<MyVipCardBean.DataBean> list;

    public MyVipCardAdapter(Context context, List<MyVipCardBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as no cards, so the list is simply empty.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only the first bind of a row inflates the layout and looks up its views; every later
        // bind takes the holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_vip_card_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Glide drops any request still pending on this ImageView before starting the new one, so
        // a recycled row does not end up showing the previous card's image.
        Glide.with(context).load(list.get(position).getVip_card()).into(holder.card);
        holder.shopname.setText(list.get(position).getShopname());
        return convertView;
    }

    static class ViewHolder {
        ImageView card;
        TextView shopname;

        ViewHolder(View view) {
            card = (ImageView) view.findViewById(R.id.vip_card_item_image);
            shopname = (TextView) view.findViewById(R.id.vip_card_item_name);
        }
    }
}
