/*
 * Supplies rows of shop decoration templates showing name, price, a billing-period suffix, a Glide
 * image, sales, and two image buttons. getView reuses recycled rows through a ViewHolder kept as
 * the view tag and rebinds every field. Both buttons start an activity with this row's template
 * id, plus user and shop ids read from the static ShopDecorationActivity.intance, so that instance
 * has to be set before a button is tapped.
 */
package adapter.myshopDecorationAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import beanUtils.myshopDecoration.MyShopDecoBean;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;

import java.util.List;

import garneTix.ShopDecorationActivity;
import garneTix.sellerClass.MarketIingContentActivity;

import shopHome.ShopHomePageActivity;

public class MyShopDecoRationAdapter extends BaseAdapter {
    private Context context;
    private List<MyShopDecoBean.DataBean> list;
    public MyShopDecoRationAdapter(Context context, List<MyShopDecoBean.DataBean> list){
        this.context= context;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_decora_list_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(list.get(position).getName());
        holder.price.setText(list.get(position).getPrice());
        String timeUnit = list.get(position).getTimeunit();
        // A timeunit of "1" gives a per-year suffix and "2" gives per-month. Any other value, null
        // included, falls back to per-day, because equals is called on the literal.
        if ("1".equals(timeUnit)){
           holder.zhouqi.setText("/年");
        }else   if ("2".equals(timeUnit)){
            holder.zhouqi.setText("/月");
        }else{
            holder.zhouqi.setText("/日");
        }
        // asBitmap loads the image as a still bitmap into the ImageView.
        Glide.with(context).load(list.get(position).getImage()).asBitmap().into(holder.image);
        holder.salenum.setText(list.get(position).getSales());
        // Buy opens MarketIingContentActivity with the template id under "id" and the user id
        // under "useid".
        holder.BuyShopDecora.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MarketIingContentActivity.class);
                intent.putExtra("id",list.get(position).getId());
                intent.putExtra("useid", ShopDecorationActivity.intance.useid);
                context.startActivity(intent);
            }
        });
        // Try opens ShopHomePageActivity with the template id under "mobanid", the shop id, and
        // the user id under "userid", a different key from the buy button's "useid".
        holder.tryShopDecora.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopHomePageActivity.class);
                intent.putExtra("mobanid",list.get(position).getId());
                intent.putExtra("shop_id", ShopDecorationActivity.intance.shopid);
                intent.putExtra("userid",ShopDecorationActivity.intance.useid);
                context.startActivity(intent);
            }
        });

        return convertView;
    }
    static  class ViewHolder{
        /**
         * Uses the autolayout library's image id rather than the app's, matching the generated
         * injector.
         */
        @InjectView(com.zhy.autolayout.R.id.image)
        ImageView image;
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.price)
        TextView price;
        @InjectView(R.id.zhouqi)
        TextView zhouqi;
        @InjectView(R.id.salenum)
        TextView salenum;
        @InjectView(R.id.Buy_shop_decora)
        ImageView BuyShopDecora;
        @InjectView(R.id.try_shop_decora)
        ImageView tryShopDecora;
        ViewHolder(View view){
            ButterKnife.inject(this,view);
        }
    }
}
