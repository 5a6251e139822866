/*
 * Binds brand beans into recycled grid cells, each showing a Glide-loaded logo, the brand name and
 * a check box that follows the bean's select flag. Because events go out while cells are bound,
 * what the receiver collects depends on which rows the grid draws and how often it redraws them.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import beanUtils.ChooseBrandBean;

import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import registerUi.UpBrand;

/**
 * 注册时选择品牌的网格. A brand with select 1 shows as checked, and every time such a row is
 * bound its id and ubid are posted as an UpBrand event, which ChooseBrandActivity collects.
 */
public class ChooseBeanAdapter extends BaseAdapter {

    private Context context;
    private List<ChooseBrandBean.BrandsBean> list;

    public ChooseBeanAdapter(Context context, List<ChooseBrandBean.BrandsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid can be attached before the brands arrive and
        // simply shows no cells.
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
        // Only a new cell is inflated; a reused cell returns its holder through the tag, so the
        // tag must stay a ViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.choose_brand_gv_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChooseBrandBean.BrandsBean bean = list.get(position);
        Glide.with(context).load(bean.getLogo()).into(holder.logo);
        holder.name.setText(bean.getName());
        // 选中的品牌打勾, 并把品牌 id 发给注册界面
        if (bean.getSelect() == 1) {
            holder.check.setChecked(true);
            EventBus.getDefault().post(new UpBrand(bean.getId(), bean.getUbid()));
        } else {
            holder.check.setChecked(false);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView logo;
        TextView name;
        CheckBox check;

        ViewHolder(View view) {
            logo = (ImageView) view.findViewById(R.id.choose_brand_logo);
            name = (TextView) view.findViewById(R.id.choose_brand_name);
            check = (CheckBox) view.findViewById(R.id.choose_brand_check);
        }
    }
}
