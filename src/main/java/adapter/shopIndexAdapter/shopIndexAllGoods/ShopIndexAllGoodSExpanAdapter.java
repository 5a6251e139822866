/*
 * Drives an expandable list of a shop's categories in which each category that has sub-categories
 * shows one child row holding a GridView of them. The group row only shows the category name; the
 * child row sets a new ShopAllGoodsChildGridViewAdapter over that category's sub-category list on
 * each bind. What a tap on a grid cell does depends on static fields of ALLClassifiGoodsActivity
 * read at tap time: flag picks the branch, useid and shopid fill the extras, and intance is the
 * screen to close.
 */
package adapter.shopIndexAdapter.shopIndexAllGoods;

import adapter.shopIndexAdapter.ShopAllGoodsChildGridViewAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.TextView;

import beanUtils.shopIndex.ShopIndexAllGoodsBean;

import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.tools.ParameterTools;

import dalmeVia.locatingActivity.FaHuoDiBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import shopHome.ShopHomePageActivity;
import shopHome.classificationGoods.ALLClassifiGoodsActivity;

/**
 * 全部产品: groups are the shop's categories, and each group has one child, a grid of its
 * sub-categories. Tapping a sub-category follows ALLClassifiGoodsActivity.flag: 0 opens the shop
 * page filtered by it, ParameterTools.IntThree hands it back to the release screen as a
 * FaHuoDiBean with flag 2 and closes the category screen.
 */
public class ShopIndexAllGoodSExpanAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<ShopIndexAllGoodsBean.DataBean> list;

    public ShopIndexAllGoodSExpanAdapter(Context context, List<ShopIndexAllGoodsBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * One grid per category; a category without sub-categories has no child.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: a category whose zi holds three sub-categories reports one child, since all
        // three sit in the one grid; a null or empty zi reports none, so the group expands to
        // nothing and no child view is asked for it.
        List<ShopIndexAllGoodsBean.DataBean.ZiBean> zi = list.get(groupPosition).getZi();
        return zi == null || zi.size() == 0 ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is not used because the only child is 0, and that child stands for the
        // whole sub-category list.
        return list.get(groupPosition).getZi();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which move with the data, so they are not declared stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_index_allgoods_group_item, null);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.name.setText(list.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_index_allgoods_child_item, null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        final List<ShopIndexAllGoodsBean.DataBean.ZiBean> zi = list.get(groupPosition).getZi();
        // A new grid adapter is set on every bind, so a recycled child row shows this group's
        // sub-categories rather than those of the group it last showed.
        holder.gridView.setAdapter(new ShopAllGoodsChildGridViewAdapter(context, zi));
        // The listener is replaced on every bind as well; it holds this group's zi, so the tapped
        // position indexes the same list the grid was built from.
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShopIndexAllGoodsBean.DataBean.ZiBean ziBean = zi.get(position);
                // The flag is read when the cell is tapped, not when it was bound; a value other
                // than 0 or ParameterTools.IntThree makes the tap do nothing.
                if (ALLClassifiGoodsActivity.flag == 0) {
                    // Same extras as a group tap, with the sub-category id as brandid.
                    Intent intent = new Intent(context, ShopHomePageActivity.class);
                    // The sub-category id arrives as a string and has to parse as a decimal int,
                    // or parseInt throws NumberFormatException on the tap.
                    intent.putExtra("brandid", Integer.parseInt(ziBean.getId()));
                    intent.putExtra("mobanid", "0");
                    intent.putExtra("userid", ALLClassifiGoodsActivity.useid);
                    intent.putExtra("shop_id", ALLClassifiGoodsActivity.shopid);
                    intent.putExtra("flag", 1);
                    context.startActivity(intent);
                } else if (ALLClassifiGoodsActivity.flag == ParameterTools.IntThree) {
                    // 发布商品选单品分类: ReleaseActivity takes flag 2 events as the category.
                    EventBus.getDefault().post(new FaHuoDiBean(2, ziBean.getName(), ziBean.getId()));
                    // The event is posted before the screen is closed; when no instance of the
                    // category screen is recorded, the post alone happens.
                    if (ALLClassifiGoodsActivity.intance != null) {
                        ALLClassifiGoodsActivity.intance.finish();
                    }
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupHolder {
        TextView name;

        GroupHolder(View view) {
            name = (TextView) view.findViewById(R.id.allgoods_group_name);
        }
    }

    static class ChildHolder {
        GridView gridView;

        ChildHolder(View view) {
            gridView = (GridView) view.findViewById(R.id.allgoods_child_gv);
        }
    }
}
