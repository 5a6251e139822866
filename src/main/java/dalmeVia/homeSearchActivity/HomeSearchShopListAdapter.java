/*
 * Lists shop search results. Each row shows a round logo, the shop name, a badge when do_credit is
 * 1, the main products when there are any, a count, a city and a horizontal list of the shop's
 * goods. Rows reuse their ViewHolder through the view tag, and tapping a goods item opens its
 * detail screen with good_id.
 */
package dalmeVia.homeSearchActivity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;

import fragments.StringIsEmpty;

import dalmeVia.ThirdProduDetailActivity;

import java.util.List;

public class HomeSearchShopListAdapter extends BaseAdapter {
    /**
     * The same list object the fragment holds, so rows the fragment appends appear after
     * notifyDataSetChanged.
     */
    private List<HomeSearchShopBean.DataBean> dataBeen;
    private Context context;
    public HomeSearchShopListAdapter(Context context, List<HomeSearchShopBean.DataBean> dataBeen){
        this.context = context;
        this.dataBeen = dataBeen;
    }
    @Override
    public int getCount() {
        return dataBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order and not the shops.
        return position;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if (convertView == null) {
            // create a new views
            convertView = LayoutInflater.from(context).inflate(R.layout.home_search_shop_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // recycle the already inflated views
            holder = (ViewHolder) convertView.getTag();
        }
        // Glide loads the logo into the image view with centerCrop and the circle transform.
        Glide.with(context).load(dataBeen.get(position).getLogo()).centerCrop()
                .transform(new GlideCircleTransform(context)).into(holder.homeSearchShopListIv);
        holder.homeSearchShopTextName.setText(dataBeen.get(position).getShopname());
        // do_credit arrives as text. "1" shows the badge, any other whole number hides it with
        // INVISIBLE, and text that is not a whole number makes parseInt throw
        // NumberFormatException.
        int docreat=Integer.parseInt(dataBeen.get(position).getDo_credit());
        if(docreat==1){
            holder.homeSearchShopCreatIv.setVisibility(View.VISIBLE);
        }else {
            holder.homeSearchShopCreatIv.setVisibility(View.INVISIBLE);
        }
        // The title and the content go GONE together when the product text is empty, so they take
        // no space in the row.
        if(StringIsEmpty.isNotEmpty(dataBeen.get(position).getProduct())){
            holder.zhuyingTvTitle.setVisibility(View.VISIBLE);
            holder.zhuyingTvContent.setVisibility(View.VISIBLE);
            holder.zhuyingTvContent.setText(dataBeen.get(position).getProduct());
        }else {
            holder.zhuyingTvTitle.setVisibility(View.GONE);
            holder.zhuyingTvContent.setVisibility(View.GONE);
        }

        holder.homeSearchShopAllnums.setText(dataBeen.get(position).getAllcount());
        holder.homeSearchShopFahuodiTv.setText(dataBeen.get(position).getCity());

        // A shop with zero goods hides the RecyclerView with GONE.
        if(dataBeen.get(position).getGoods().size()==0){
            holder.recyleView.setVisibility(View.GONE);
        }else {
            holder.recyleView.setVisibility(View.VISIBLE);
        }

        // A new horizontal layout manager and adapter are set on every bind, because a recycled
        // row must show the goods of its new position.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyleView.setLayoutManager(linearLayoutManager);
        HomeSreachShopListRecyleAdapter sreachShopListRecyleAdapter
                =new HomeSreachShopListRecyleAdapter(dataBeen.get(position).getGoods(),context);
        holder.recyleView.setAdapter(sreachShopListRecyleAdapter);
        // The listener captures position, so positionR indexes the goods of this row's shop.
        sreachShopListRecyleAdapter.setOnItemClickLitener(new HomeSreachShopListRecyleAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int positionR) {
                Intent intent=new Intent(context, ThirdProduDetailActivity.class);
                intent.putExtra("good_id",dataBeen.get(position).getGoods().get(positionR).getId());
                context.startActivity(intent);
            }
        });

        return convertView;
    }
    /**
     * Holds one row's views, bound by ButterKnife in the constructor and kept in the row's tag.
     */
    static class ViewHolder {
        @InjectView(R.id.home_search_shop_list_iv)
        ImageView homeSearchShopListIv;
        @InjectView(R.id.home_search_shop_textName)
        TextView homeSearchShopTextName;
        @InjectView(R.id.home_search_shop_creatIv)
        ImageView homeSearchShopCreatIv;
        @InjectView(R.id.recyleView)
        RecyclerView recyleView;
        @InjectView(R.id.zhuying_tvtitle)
        TextView zhuyingTvTitle;
        @InjectView(R.id.zhuying_tvContent)
        TextView zhuyingTvContent;
        @InjectView(R.id.home_search_shop_allnums)
        TextView homeSearchShopAllnums;
        @InjectView(R.id.home_search_shop_fahuodiTv)
        TextView homeSearchShopFahuodiTv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
