/*
 * Shows the order-confirmation screen as a two-level expandable list over one ConfirmAndorderBean:
 * each group is a cart good and each child is one of its attribute variants. The group and child
 * views are recycled through view holders, and the per-variant quantity buttons change the bean in
 * place. Add and reduce clicks work the same way: they find the row from a "group,child" tag,
 * change the variant count, adjust the order total price, send it to the registered UpdateView and
 * call notifyDataSetChanged so every row redraws from the bean. A local broadcast helper can ask
 * another component to delete a cart entry by id.
 */
package adapter.confirmOrderAdapter;

import Keys.HttpUrls;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import beanUtils.ConfirmAndorderBean;

import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import fragments.SmoothCheckBox;
import fragments.UpdateView;

/**
 * 确认订单适配器
 */

public class ComFirmOrderAdapter extends BaseExpandableListAdapter {

    /**
     * Used to inflate rows, to load images with Glide, to open the "user" preferences and to reach
     * the LocalBroadcastManager.
     */
    private Context context;
    /**
     * The one model the whole adapter reads and writes: cart_goods holds the groups, each
     * good_attr list holds the children, and zongnum and zongprice hold the order totals that the
     * click handlers update.
     */
    private ConfirmAndorderBean goodBean;
    /**
     * Receives the new totals after each add or reduce click. It must be set through
     * setChangedListener before those buttons are pressed, because the handlers call it without a
     * null check.
     */
    private UpdateView updateViewListener;
    /**
     * View-tag key under which getChildView looks for a text watcher already attached to a
     * recycled quantity field.
     */
    protected static final int KEY_DATA = -978637;
    String catId;

    /**
     * Keeps a reference to the given bean rather than a copy, so changes made by the quantity
     * buttons are visible to any other holder of the same bean.
     */
    public ComFirmOrderAdapter(Context context, ConfirmAndorderBean goodBean) {
        this.context = context;
        this.goodBean = goodBean;
    }

    @Override
    public int getGroupCount() {
        // Returns the group list size; the conditional gives the same value, so an empty list
        // yields 0.
        return goodBean.getCart_goods().size() > 0 ? goodBean.getCart_goods().size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Child count is the number of attribute variants of that good; a good with no variants
        // gets a group row only.
        return goodBean.getCart_goods().get(groupPosition).getGood_attr().size() > 0 ? goodBean.getCart_goods().get(groupPosition).getGood_attr().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return goodBean.getCart_goods().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return goodBean.getCart_goods().get(groupPosition).getGood_attr().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so ids change whenever rows shift.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The variant count picks the layout: a good with no variants shows its own count and
        // price, while a good with variants shows an expand arrow and a summary.
        final int size = goodBean.getCart_goods().get(groupPosition).getGood_attr().size();
        final GroupViewHolder holder;
        // Standard holder reuse: a new row gets a GroupViewHolder stored in its tag, and a
        // recycled row reads it back instead of repeating the findViewById calls.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.confirmorder_list_item, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The price summary appears on the group row while it is collapsed and is hidden once it
        // expands, because getChildView then shows the same summary under the last child.
        if (!isExpanded) {
            holder.price_rl.setVisibility(View.VISIBLE);
        } else {
            holder.price_rl.setVisibility(View.GONE);
        }
        // Only 0 and 1 are handled; any other value leaves the badge visibility that the recycled
        // view already had.
        int is_special = goodBean.getCart_goods().get(groupPosition).getIs_special();
        if (is_special == 0) {
            holder.imageViewSpec.setVisibility(View.GONE);
        } else if (is_special == 1) {
            holder.imageViewSpec.setVisibility(View.VISIBLE);
        }
        Log.e("size", size + "");
        // A single-variant good, for example good_num 3, shows "3件" and no arrow, and no click
        // listener is attached.
        if (size == 0) {
            Glide.with(context).load(goodBean.getCart_goods().get(groupPosition).getGood_img()).into(holder.ivIcon);
            holder.tvPosition.setText(goodBean.getCart_goods().get(groupPosition).getGood_name());
            holder.arrowdown.setVisibility(View.GONE);
            holder.textViewCon.setText(goodBean.getCart_goods().get(groupPosition).getGood_num()+"件");
            holder.textViewMon.setText("¥"+goodBean.getCart_goods().get(groupPosition).getGood_price());
        } else if (size > 0) {
            holder.arrowdown.setVisibility(View.VISIBLE);
            // The bare group index is the tag, with no comma; the shared listener uses it to tell
            // group clicks from child clicks.
            holder.cbGroupItem.setTag(groupPosition);
            holder.cbGroupItem.setOnClickListener(listener);
            Glide.with(context).load(goodBean.getCart_goods().get(groupPosition).getGood_img()).into(holder.ivIcon);
            holder.tvPosition.setText(goodBean.getCart_goods().get(groupPosition).getGood_name());
            // For example, good_zhong 2 and good_num 5 show "共2种5件", which reads as 2 kinds, 5
            // items in total.
            holder.textViewCon.setText("共"+goodBean.getCart_goods().get(groupPosition).getGood_zhong()+"种"+goodBean.getCart_goods().get(groupPosition).getGood_num()+"件");
            holder.textViewMon.setText("¥"+goodBean.getCart_goods().get(groupPosition).getGood_price());

        }
        return convertView;
    }

//    二级列表的点击事件
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tags are "group,child" for child controls and "group" for the group checkbox. A tag
            // of the wrong shape makes parseInt throw.
            String tag = v.getTag().toString();
            int groupPosition = 0;
            int childPosition = 0;
            int allcount = goodBean.getZongnum();
            int num = 0;
            double allMoney = goodBean.getZongprice();
            final SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
            final String userID = preferences.getString("useid", "");
            ThreadPool threadPool = new ThreadPool();
            if (tag.contains(",")) {
                String index[] = tag.split(",");
                groupPosition = Integer.parseInt(index[0]);
                childPosition = Integer.parseInt(index[1]);
            } else {
                groupPosition = Integer.parseInt(tag);
                num = goodBean.getCart_goods().get(groupPosition).getGood_attr().size();
            }
            // Only the reduce button changes data here; the other ids are matched and leave
            // everything unchanged.
            switch (v.getId()) {
                case R.id.cb_GroupItem:
                    break;
                case R.id.cb_Item:
                    break;
                case R.id.tv_Add:
                    break;
                case R.id.tv_Reduce:
                    // Trace: num "3", attrprice "12.5" and zongprice 100.0 give num "2" and a
                    // total of 87.5. At num "1" the guard skips everything, so neither the count
                    // nor the total drops.
                    String num1 = goodBean.getCart_goods().get(groupPosition).getGood_attr().get(childPosition).getNum();
                    if (Integer.valueOf(num1) > 1) {
                        goodBean.getCart_goods().get(groupPosition).getGood_attr().get(childPosition).setNum(reduceCount(num1));
                        allMoney -= Double.parseDouble(goodBean.getCart_goods().get(groupPosition).getGood_attr().get(childPosition).getAttrprice());
                        // The order matters: the listener gets the new money first, the bean keeps
                        // it so the next click starts from it, and only then the rows redraw. The
                        // item count passed on is the unchanged zongnum.
                        updateViewListener.updateOrder(allcount, allMoney);
                        goodBean.setZongprice(allMoney);
                        notifyDataSetChanged();
                    }
                    break;
            }

        }
    };

    // 广播删除购物车数据
    private void delProduct(String cat_id) {
        // Sends the cart id in a local broadcast under the HttpUrls delete action; whatever
        // receiver is registered for that action does the actual removal.
        Intent i = new Intent(HttpUrls.B_DelProduct);
        i.putExtra(HttpUrls.ShopGoodid, cat_id);
        Log.e("广播成功Id", cat_id);
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.commitordergroup, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Every interactive child control carries the same "group,child" tag, because the shared
        // listener recovers the row position only from the clicked view's tag.
        String tag = groupPosition + "," + childPosition;
        holder.cbItem.setTag(tag);
        holder.tvReduce.setTag(tag);
        holder.tvAdd.setTag(tag);
        holder.ivDelete.setTag(tag);
        holder.cbItem.setOnClickListener(listener);
        holder.tvReduce.setOnClickListener(listener);
        // Add has no upper bound. For example, num "4" with attrprice "10" becomes "5" and the
        // total rises by 10.0, then flows through the same listener, bean and refresh steps as
        // reduce.
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = v.getTag().toString();
                String num="";
                int groupPosition = 0;
                int childPosition = 0;
                int allcount = goodBean.getZongnum();
                double allMoney = goodBean.getZongprice();
                if (tag.contains(",")) {
                    String index[] = tag.split(",");
                    groupPosition = Integer.parseInt(index[0]);
                    childPosition = Integer.parseInt(index[1]);
                }
                num = goodBean.getCart_goods().get(groupPosition).getGood_attr().get(childPosition).getNum();
                goodBean.getCart_goods().get(groupPosition).getGood_attr().get(childPosition).setNum(addCount(num));
                allMoney += Double.parseDouble(goodBean.getCart_goods().get(groupPosition).getGood_attr().get(childPosition).getAttrprice());
                updateViewListener.updateOrder(allcount, allMoney);
                goodBean.setZongprice(allMoney);
                notifyDataSetChanged();
            }
        });

        holder.tv_content.setText(goodBean.getCart_goods().get(groupPosition).getGood_attr().get(childPosition).getNamestr());
        holder.tvPrice.setText("￥"+ goodBean.getCart_goods().get(groupPosition).getGood_attr().get(childPosition).getAttrprice());
        holder.tvNum.setText(goodBean.getCart_goods().get(groupPosition).getGood_attr().get(childPosition).getNum()+"件");


        // A recycled row may still carry a watcher registered for an earlier variant. It is
        // removed before setText so that filling the field does not trigger that watcher.
        EditTextWatcher textWatcher = (EditTextWatcher) holder.etCount.getTag(KEY_DATA);
        if (textWatcher != null) {
            holder.etCount.removeTextChangedListener(textWatcher);
        }
        // Only the last child of an expanded group shows the group summary, which takes the place
        // of the one hidden on the group row.
        if (isLastChild) {
            holder.price_rl.setVisibility(View.VISIBLE);
            holder.textViewCon.setText("共"+goodBean.getCart_goods().get(groupPosition).getGood_zhong()+"种"+goodBean.getCart_goods().get(groupPosition).getGood_num()+"件");
            holder.textViewMon.setText("¥"+goodBean.getCart_goods().get(groupPosition).getGood_price());
        } else {
            holder.price_rl.setVisibility(View.GONE);
        }
        // The field ends up showing the variant's count string from the bean, so after
        // notifyDataSetChanged it matches the number set by the add or reduce button.
        holder.etCount.setText(String.valueOf(goodBean.getCart_goods().get(groupPosition).getGood_attr().get(childPosition).getNum()));
        holder.etCount.setText(goodBean.getCart_goods().get(groupPosition).getGood_attr().get(childPosition).getNum());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected as list items; all interaction goes through the buttons
        // inside the row.
        return false;
    }

    // 增加商品件数
    private String addCount (String num){
        // Throws NumberFormatException if the stored count is not an integer string.
        Integer inte = Integer.valueOf(num);
        inte = inte +1 ;
            return inte+"";
    }
    //控制件数减少只能为正数
    private String reduceCount(String num) {
        // Counts of 1 or less come back unchanged, so the count never drops below 1 through this
        // method: "2" gives "1" and "1" stays "1".
        Integer integer = Integer.valueOf(num);
        if(integer>1){
             integer = integer - 1;
        }
        return integer+"";
    }

    public void setChangedListener(UpdateView updateViewListener) {
        // Only the first listener registered is kept; later calls are ignored.
        if (this.updateViewListener == null) {
            this.updateViewListener = updateViewListener;
        }
    }

    /**
     * Caches the group row's child views; it is created once per inflated row and stored in the
     * view tag.
     */
    class GroupViewHolder {

        ImageView imageViewSpec;
        RelativeLayout price_rl;
        SmoothCheckBox cbGroupItem;
        TextView tvPosition;
        ImageView ivIcon;
        TextView textViewMon,textViewCon,textViewoNcon;
        ImageView arrowdown;
        GroupViewHolder(View view) {
            imageViewSpec = (ImageView)view.findViewById(R.id.special_iv);
            price_rl = (RelativeLayout) view.findViewById(R.id.price_rl);
            cbGroupItem = (SmoothCheckBox) view.findViewById(R.id.cb_GroupItem);
            tvPosition = (TextView) view.findViewById(R.id.tv_Position);
            ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            textViewMon = (TextView)view.findViewById(R.id.money_tv);
            textViewCon = (TextView) view.findViewById(R.id.count_tv);
            textViewoNcon = (TextView)view.findViewById(R.id.oNcount_tv);
            arrowdown = (ImageView)view.findViewById(R.id.arrow_down);
        }
    }

    /**
     * Caches the child row's controls, including its own copy of the summary fields that appear on
     * the last child.
     */
    class ChildViewHolder {
        String stock;
        TextView textViewMon,textViewCon;
        RelativeLayout price_rl;

        SmoothCheckBox cbItem;
        TextView tvPrice;
        EditText etCount;
        TextView tvReduce;
        TextView tvAdd;
        ImageView ivDelete;
        TextView tvNum,tv_content;
        ChildViewHolder(View view) {
            textViewMon = (TextView)view.findViewById(R.id.money_tv);
            textViewCon = (TextView) view.findViewById(R.id.count_tv);
            price_rl = (RelativeLayout) view.findViewById(R.id.price_rl);
            cbItem = (SmoothCheckBox) view.findViewById(R.id.cb_Item);
            tvPrice = (TextView) view.findViewById(R.id.tv_Price);
            etCount = (EditText) view.findViewById(R.id.et_Count);
            tvReduce = (TextView) view.findViewById(R.id.tv_Reduce);
            tvAdd = (TextView) view.findViewById(R.id.tv_Add);
            ivDelete = (ImageView) view.findViewById(R.id.iv_Delete);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
            tv_content = (TextView)view.findViewById(R.id.tv_content) ;
        }
    }

    /**
     * Holds the attribute bean it was built for; all three of its callbacks have empty bodies.
     */
    class EditTextWatcher implements TextWatcher {

        private ConfirmAndorderBean.CartGoodsBean.GoodAttrBean Gooddetail;

        public EditTextWatcher(ConfirmAndorderBean.CartGoodsBean.GoodAttrBean item) {
            this.Gooddetail = item;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
