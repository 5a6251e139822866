/*
 * Shows each sub-category ZiBean of a goods category as one text cell in a grid, setting the
 * cell's TextView to the item's name.
 */
package adapter.shopIndexAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import beanUtils.shopIndex.ShopIndexAllGoodsBean;

import com.example.nuantong.nuantongapp.R;

import java.util.List;

/**
 * 全部产品 子分类网格
 */

public class ShopAllGoodsChildGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<ShopIndexAllGoodsBean.DataBean.ZiBean> ziBeen;

    public ShopAllGoodsChildGridViewAdapter(Context context,List<ShopIndexAllGoodsBean.DataBean.ZiBean> ziBeen) {
        this.context = context;
        this.ziBeen = ziBeen;
    }


    @Override
    public int getCount() {
        return ziBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return ziBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, and only its text is replaced below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_index_allgood_child_gvitem, null);
        }
        // The text view is looked up on every call, with no holder, by an id from
        // com.hyphenate.helpdesk.R. The inflated layout must contain a view with that id, or
        // findViewById returns null.
        TextView textView = (TextView) convertView.findViewById(com.hyphenate.helpdesk.R.id.textView);
        textView.setText(ziBeen.get(position).getName());
        return convertView;
    }
}
