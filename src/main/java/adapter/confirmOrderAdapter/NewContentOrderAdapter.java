/*
 * Backs the order-confirmation screen's expandable list: each group is one cart good from a shared
 * ConfirmAndorderCheckBean, and each child is one of that good's attribute entries. Group rows
 * show the image, name, special marker and the good's count and price. Child rows show the
 * attribute's name, unit price and quantity, and the last child also shows the group summary. Add
 * and reduce clicks find their row from the "group,child" tag, change the attribute's quantity and
 * the bean's total price in place, pass the new total to the UpdateView listener, then call
 * notifyDataSetChanged so every row redraws from the changed bean. setChangedListener must be
 * called before any add or reduce click, because both handlers call the listener directly.
 */
package adapter.confirmOrderAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import beanUtils.ConfirmAndorderBean;
import beanUtils.ConfirmAndorderCheckBean;

import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import fragments.SmoothCheckBox;
import fragments.UpdateView;

public class NewContentOrderAdapter extends BaseExpandableListAdapter {

    /**
     * Tag key for a text watcher kept on a child's count field, so it can be looked up and
     * detached before the row is rebound.
     */
    protected static final int KEY_DATA = -978637;
    //声明监听变量
    private UpdateView updateViewListener;
    /**
     * 网络返回的数据
     */
    private ConfirmAndorderCheckBean goodBean;
    private Context context;

    public NewContentOrderAdapter(Context context, ConfirmAndorderCheckBean goodBeans) {
        this.context = context;
        this.goodBean = goodBeans;
    }

    @Override
    public int getGroupCount() {
        // An empty cart_goods list gives zero groups.
        return (goodBean.getCart_goods().size() > 0) ? goodBean.getCart_goods().size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A good with no attribute entries has no children, and its group row then shows its own
        // count and price.
        return (goodBean.getCart_goods().get(groupPosition).getGood_attr().size() > 0) ? goodBean.getCart_goods().get(groupPosition).getGood_attr().size() : 0;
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
        // Ids are plain positions; hasStableIds returns false, so the list does not rely on them
        // after the data changes.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;

        // The number of attribute entries decides whether the row stands alone as an item (0) or
        // heads a set of expandable children (more than 0).
        int size = goodBean.getCart_goods().get(groupPosition).getGood_attr().size();

        // Recycled rows keep their GroupViewHolder in the view tag, so findViewById runs only when
        // a row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.confirmorder_list_item, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        //是否是特购商品
        int is_special = goodBean.getCart_goods().get(groupPosition).getIs_special();
        // Only 0 and 1 are handled; any other value leaves the marker in whatever state the
        // recycled row last had.
        if (is_special == 0) {
            //不是特购商品
            holder.imageViewSpec.setVisibility(View.GONE);
        } else if (is_special == 1) {
            //是特购商品
            holder.imageViewSpec.setVisibility(View.VISIBLE);
        }


        // 收起时显示组的合计，展开时由最后一个子项显示
        if (!isExpanded) {
            holder.price_rl.setVisibility(View.VISIBLE);
        } else {
            // getChildView shows the summary on the last child at the same time, so only one
            // summary is visible for an expanded group.
            holder.price_rl.setVisibility(View.GONE);
        }

        // A good with no attributes has nothing to expand, so the arrow is hidden and the count
        // shows only pieces, e.g. good_num 3 and good_price 45.00 give "3件" and "¥45.00".
        if (size == 0) {
            Glide.with(context).load(goodBean.getCart_goods().get(groupPosition).getGood_img()).into(holder.ivIcon);
            holder.tvPosition.setText(goodBean.getCart_goods().get(groupPosition).getGood_name());

            holder.arrowdown.setVisibility(View.GONE);
            holder.textViewCon.setText(goodBean.getCart_goods().get(groupPosition).getGood_num() + "件");
            holder.textViewMon.setText("¥" + goodBean.getCart_goods().get(groupPosition).getGood_price());
        } else if (size > 0) {
            holder.arrowdown.setVisibility(View.VISIBLE);
            // The tag is the bare group index with no comma, so the shared listener takes its
            // single-index branch for this checkbox.
            holder.cbGroupItem.setTag(groupPosition);
            holder.cbGroupItem.setOnClickListener(listener);
            Glide.with(context).load(goodBean.getCart_goods().get(groupPosition).getGood_img()).into(holder.ivIcon);
            holder.tvPosition.setText(goodBean.getCart_goods().get(groupPosition).getGood_name());

            // With attributes, the text shows kinds and pieces, e.g. good_zhong 2 and good_num 5
            // give "共2种5件".
            holder.textViewCon.setText("共" + goodBean.getCart_goods().get(groupPosition).getGood_zhong() + "种" + goodBean.getCart_goods().get(groupPosition).getGood_num() + "件");
            holder.textViewMon.setText("¥" + goodBean.getCart_goods().get(groupPosition).getGood_price());

        }


        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.commitordergroup, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }


        // Encodes both positions, e.g. "1,0", which the click handlers split back into group and
        // child indexes.
        String str = groupPosition + "," + childPosition;
        holder.cbItem.setTag(str);
        holder.tvReduce.setTag(str);
        holder.tvAdd.setTag(str);
        holder.ivDelete.setTag(str);
        holder.cbItem.setOnClickListener(listener);
        holder.tvReduce.setOnClickListener(listener);
        // Each bind attaches a new listener that reads its positions from the tag rather than
        // capturing them, so a recycled row acts on the row it currently shows.
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String tag = view.getTag().toString();

                int groupid = 0;
                int childid = 0;
                // A tag without a comma leaves both indexes at 0.
                if (tag.contains(",")) {
                    String[] strvs = tag.split(",");
                    groupid = Integer.parseInt(strvs[0]);
                    childid = Integer.parseInt(strvs[1]);
                }
                int allc = goodBean.getZongnum();
                double allp = goodBean.getZongprice();
                //商品的数量
                String num = goodBean.getCart_goods().get(groupid).getGood_attr().get(childid).getNum();
                // The quantity is stored as a string, so addCount parses it, adds one and writes
                // it back, e.g. "4" becomes "5".
                goodBean.getCart_goods().get(groupid).getGood_attr().get(childid).setNum(addCount(num));

                // The new total is the bean's current total plus one unit's attrprice, e.g. 100.0
                // + 12.5 = 112.5; the item count passed on is zongnum unchanged.
                double goodprice = 	goodBean.getZongprice();
                goodprice += Double.parseDouble(goodBean.getCart_goods().get(groupid).getGood_attr().get(childid).getAttrprice());

                // The listener gets the new total as an argument, so it does not matter that the
                // bean is updated on the next line.
                updateViewListener.updateOrder(allc, goodprice);

                goodBean.setZongprice(goodprice);
                // Redrawing is what makes tvNum and etCount show the new quantity.
                NewContentOrderAdapter.this.notifyDataSetChanged();
            }
        });
        holder.tv_content.setText(goodBean.getCart_goods().get(groupPosition).getGood_attr().get(childPosition).getNamestr());
        holder.tvPrice.setText("￥" + goodBean.getCart_goods().get(groupPosition).getGood_attr().get(childPosition).getAttrprice());
        holder.tvNum.setText(goodBean.getCart_goods().get(groupPosition).getGood_attr().get(childPosition).getNum() + "件");
        // A watcher stored under KEY_DATA is detached before setText, so refilling the field while
        // rebinding does not fire it.
        EditTextWatcher mWatcher = (EditTextWatcher) holder.etCount.getTag(KEY_DATA);
        if (mWatcher != null) {
            holder.etCount.removeTextChangedListener(mWatcher);
        }

        // The group row hides its summary while expanded, so the last child shows the same "共…种…件"
        // and price text instead.
        if (isLastChild == true) {
            holder.price_rl.setVisibility(View.VISIBLE);
            holder.textViewCon.setText("共" + goodBean.getCart_goods().get(groupPosition).getGood_zhong() + "种" + goodBean.getCart_goods().get(groupPosition).getGood_num() + "件");
            holder.textViewMon.setText("¥" + goodBean.getCart_goods().get(groupPosition).getGood_price());
        } else {
            holder.price_rl.setVisibility(View.GONE);
        }
        holder.etCount.setText(String.valueOf(goodBean.getCart_goods().get(groupPosition).getGood_attr().get(childPosition).getNum()));
        holder.etCount.setText(goodBean.getCart_goods().get(groupPosition).getGood_attr().get(childPosition).getNum());

        return convertView;
    }


    /**
     * Caches the views of a confirmorder_list_item row so a recycled row is rebound without
     * looking them up again.
     */
    class GroupViewHolder {

        RelativeLayout price_rl;
        SmoothCheckBox cbGroupItem;
        ImageView ivIcon, arrowdown, imageViewSpec;
        TextView tvPosition, textViewMon, textViewCon, textViewoNcon;

        GroupViewHolder(View view) {

            imageViewSpec = (ImageView) view.findViewById(R.id.special_iv);
            price_rl = (RelativeLayout) view.findViewById(R.id.price_rl);
            cbGroupItem = (SmoothCheckBox) view.findViewById(R.id.cb_GroupItem);
            tvPosition = (TextView) view.findViewById(R.id.tv_Position);
            ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            textViewMon = (TextView) view.findViewById(R.id.money_tv);
            textViewCon = (TextView) view.findViewById(R.id.count_tv);
            textViewoNcon = (TextView) view.findViewById(R.id.oNcount_tv);
            arrowdown = (ImageView) view.findViewById(R.id.arrow_down);

        }
    }

    /**
     * Caches the views of a commitordergroup row, including the quantity buttons and the summary
     * block shown only on a group's last child.
     */
    class ChildViewHolder {

        SmoothCheckBox cbItem;
        TextView tvPrice, tv_content;
        EditText etCount;
        TextView tvReduce, tvAdd;
        RelativeLayout price_rl;
        ImageView ivDelete;
        String stock;
        TextView textViewMon, textViewCon;
        TextView tvNum;

        ChildViewHolder(View view) {

            textViewMon = ((TextView) view.findViewById(R.id.money_tv));
            textViewCon = ((TextView) view.findViewById(R.id.count_tv));
            price_rl = (RelativeLayout) view.findViewById(R.id.price_rl);
            cbItem = (SmoothCheckBox) view.findViewById(R.id.cb_Item);
            tvPrice = (TextView) view.findViewById(R.id.tv_Price);
            etCount = (EditText) view.findViewById(R.id.et_Count);
            tvReduce = (TextView) view.findViewById(R.id.tv_Reduce);
            tvAdd = (TextView) view.findViewById(R.id.tv_Add);
            ivDelete = (ImageView) view.findViewById(R.id.iv_Delete);
            tvNum = ((TextView) view.findViewById(R.id.tv_num));
            tv_content = (TextView) view.findViewById(R.id.tv_content);

        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows raise no child-click events; all interaction goes through the listeners on
        // their buttons.
        return false;
    }

    /**
     * Keeps the attribute entry it was built for, ready to be stored under KEY_DATA on a count
     * field.
     */
    class EditTextWatcher implements TextWatcher {

        private ConfirmAndorderBean.CartGoodsBean.GoodAttrBean Gooddetail;

        public EditTextWatcher(ConfirmAndorderBean.CartGoodsBean.GoodAttrBean item) {
            Gooddetail = item;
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


    /**
     * Shared by the group checkbox, child checkbox and reduce button; the switch acts only on
     * tv_Reduce, so the other clicks change nothing.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String str = v.getTag().toString();
            //组和子项的位置
            int groupid = 0;
            int childid = 0;

            int allc = goodBean.getZongnum();
            double allp = goodBean.getZongprice();

            SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
            String strcode = sp.getString("useid", "");

            ThreadPool threadpool = new ThreadPool();


            // Child tags hold "group,child", while the group checkbox tag holds only the group
            // index.
            if (str.contains(",")) {
                String[] strs = str.split(",");
                groupid = Integer.parseInt(strs[0]);
                childid = Integer.parseInt(strs[1]);
            } else {
                int groupIndex = -1;
                groupIndex = Integer.parseInt(str);
                int attrCount = goodBean.getCart_goods().get(groupIndex).getGood_attr().size();
            }

            switch (v.getId()) {
                case R.id.tv_Reduce://减商品数量
                    String num = goodBean.getCart_goods().get(groupid).getGood_attr().get(childid).getNum();
                    // Quantity has a floor of 1: at 1 the click changes nothing, and above 1, e.g.
                    // "3" with attrprice 12.5 and total 100.0, the quantity becomes "2" and the
                    // total 87.5.
                    if (Integer.valueOf(num) > 1) {
                        goodBean.getCart_goods().get(groupid).getGood_attr().get(childid).setNum(reduceCount(num));

                        allp -= Double.parseDouble(goodBean.getCart_goods().get(groupid).getGood_attr().get(childid).getAttrprice());

                        updateViewListener.updateOrder(allc, allp);
                        goodBean.setZongprice(allp);

                        NewContentOrderAdapter.this.notifyDataSetChanged();

                    }
                    break;
            }

        }
    };
    /**
     * Integer.valueOf throws NumberFormatException on non-numeric text, so the stored quantity
     * must be a plain integer string.
     */
    private String addCount(String count) {
        Integer inte = Integer.valueOf(count);
        inte = inte + 1;
        return inte + "";
    }

    /**
     * Keeps the floor of 1, so "1" comes back as "1" and "3" as "2".
     */
    private String reduceCount(String count) {
        Integer inte = Integer.valueOf(count);
        if (inte > 1) {
            inte = inte - 1;
        }

        return inte + "";
    }
    /**
     * Later calls are ignored once a non-null listener is set; a null first argument leaves the
     * field open for the next call.
     */
    public void setChangedListener(UpdateView updateViewListener) {
        if (this.updateViewListener == null) {
            this.updateViewListener = updateViewListener;
        }
    }
}
