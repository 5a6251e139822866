/*
 * Lists the single-attribute variants of a product, each row showing name, price, stock status and
 * a quantity editor with minus and plus buttons. getView reuses a ViewHolder stored in the row's
 * tag. It swaps the TextWatcher kept in the EditText's tag, so a recycled row carries only its
 * current position's listener. The watcher writes each edit into the bean's content and posts a
 * ProductMessage on the default EventBus. index records the last row touched so that row alone
 * gets focus back after a rebind.
 */
package adapter.thirdcontentAdapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import beanUtils.OneAttrBuiteBean;
import beanUtils.ProductMessage;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.nuantong.nuantongapp.R;

import fragment.GoodsInfoFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品单独分类属性
 */
public class OneAttrAdapter extends BaseAdapter {

    private static final String TAG = OneAttrAdapter.class.getSimpleName();
    private Context context;
    private List<OneAttrBuiteBean.DataBean.A0Bean> list;

    private GoodsInfoFragment infoFragment;
    /**
     * Position of the row whose EditText last got a touch-up, or -1 before any touch.
     */
    int index = -1;
    int activityNum;
    int orderCount;
    int countM;


    public OneAttrAdapter(Context context, List<OneAttrBuiteBean.DataBean.A0Bean> list, GoodsInfoFragment infoFragment) {
        this.context = context;
        this.list = list;
        this.infoFragment = infoFragment;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.oneattr_item, null);
            holder = new ViewHolder(view, context, list, i);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        activityNum = infoFragment.activitynumOne;
        orderCount = infoFragment.ordercountOne;
        final OneAttrBuiteBean.DataBean.A0Bean bean = list.get(i);
        final EditText edtext = holder.etCount;
        TextView tvAdd = holder.tvAdd;
        // The previous binding's watcher captured an older position. It is removed before any
        // setText here, so rebinding neither writes into another item's bean nor posts for it.
        if (edtext.getTag() instanceof TextWatcher) {
            edtext.removeTextChangedListener((TextWatcher) holder.etCount.getTag());
        }
        // No watcher is attached during these two setText calls, so neither touches the bean nor
        // posts, and the field ends at "0" until the content loop below runs.
        edtext.setText(bean.getContent());
        // While a finger is down, the parent is asked not to intercept, so the list does not take
        // the gesture. On ACTION_UP interception is allowed again and the row is recorded in
        // index. Returning false still lets the EditText handle the touch.
        edtext.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    index = i;
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        edtext.setText("0");

        list.get(i).getOrder_count();

        final ViewHolder holder1 = holder;

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("数量>>>>>", String.valueOf(holder1.etCount.getText().length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

                holder1.etCount.setSelection(holder1.etCount.getText().length());
                // An emptied field stays empty on screen, but the bean's content becomes "0" and
                // that zero is posted.
                if (holder1.etCount.getText().length() == 0) {
                    list.get(i).setContent("0");
                    holder1.etCount.setSelection(holder1.etCount.getText().length());
                    holder1.etCount.setCursorVisible(true);
                    EventBus.getDefault().post(new ProductMessage(list.get(i).getPrice(), list.get(i).getGood_attid(), list.get(i).getContent(), list.get(i).getGood_attid()));
                }else if (holder1.etCount.getText().length() > 0){
                        list.get(i).setContent(editable.toString());

                        // Clamping, traced with stock 5 and input 8: content is set to "8", then
                        // setText("5") re-enters this method, which stores "5" and posts. Back
                        // here the check 5 >= 5 passes and posts "5" again.
                        int tempCount = Integer.parseInt(editable.toString());
                        int num2 = list.get(i).getStock();
                        if (tempCount > num2) {
                            //若输入数量大于库存
                            holder1.etCount.setText("" + num2);

                        }

                        if (num2 >= Integer.parseInt(holder1.etCount.getText().toString())) {
                            EventBus.getDefault().post(new ProductMessage(list.get(i).getPrice(), list.get(i).getGood_attid(), list.get(i).getContent(), list.get(i).getGood_attid()));
                        }
                    } else {
                    holder1.etCount.getText().toString();
                }

                Log.d("Rag", "输入的文本" + i + ">>>>>>" + editable.toString());
            }
        };
        // Kept in the tag so the next bind of this EditText can find it and remove it.
        edtext.addTextChangedListener(watcher);
        edtext.setTag(watcher);
        // Focus is cleared on every rebind and given back only to the row in index, so a recycled
        // field does not keep focus for another position.
        edtext.clearFocus();
        if (index!=-1&&index==i){
            Log.d("Rag", "index:" + index+"  position" +i);
            edtext.requestFocus();
            holder.etCount.setCursorVisible(true);
            holder.etCount.setSelection(holder.etCount.getText().length());
        }
       

        holder.attrName.setText(list.get(i).getName());
        holder.attrprice.setText(list.get(i).getPrice());

        // 库存为0但不一定是缺货，看虚拟库存
        int stock = list.get(i).getStock();
        int virStock = list.get(i).getVirtual_stock();
        // Stock 0 with virtual stock 0 shows 缺货, and stock 0 with any other virtual stock shows
        // 七天发货. Stock 1 to 9 shows, for example, 仅剩3件, and 10 or more shows the 库存 text instead.
        // Each branch sets both views' visibility, so recycled rows are fully reset.
        if (stock == 0) {
            if (virStock == 0) {
                holder.attrStock.setVisibility(View.GONE);
                holder.StatusStock.setText("缺货");
                holder.StatusStock.setVisibility(View.VISIBLE);
            } else {
                holder.attrStock.setVisibility(View.GONE);
                holder.StatusStock.setText("七天发货");
                holder.StatusStock.setVisibility(View.VISIBLE);
            }
        } else {
            if (stock < 10) {
                holder.attrStock.setVisibility(View.GONE);
                holder.StatusStock.setText("仅剩" + stock + "件");
                holder.StatusStock.setVisibility(View.VISIBLE);
            } else {
                holder.attrStock.setText("库存:" + list.get(i).getStock());
                holder.attrStock.setVisibility(View.VISIBLE);
                holder.StatusStock.setVisibility(View.GONE);
            }
        }

        // Sets this row's own content list.size() times. With the watcher now attached, each call
        // runs afterTextChanged, which stores the content back and may post.
        for (int j = 0; j < list.size(); j++) {
            String content = list.get(i).getContent();
            if (content != null) {
                holder.etCount.setText(content);
            }
        }


        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus adds one only while the count is below stock, so with stock 3 the count
                // stops at 3. An empty field becomes 1. The new text then passes through the
                // watcher.
                String buyNum = holder1.etCount.getText().toString().trim();
                int num = list.get(i).getStock();
                if (buyNum == null || "".equals(buyNum)) {
                    holder1.etCount.setText("1");
                } else {
                    int tempCountAd = Integer.parseInt(buyNum);
                    if ("" + num != null && tempCountAd <= num - 1) {
                        holder1.etCount.setText("" + (tempCountAd + 1));
                    }
                }
            }
        });
        holder.tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Minus lowers a positive count by one and leaves 0 unchanged, and an empty field
                // becomes 0.
                String buynumRe = holder1.etCount.getText().toString();
                if ("".equals(buynumRe) || buynumRe==null){
                    holder1.etCount.setText("0");
                }else {
                    int tempCount = Integer.valueOf(buynumRe);
                    if (tempCount==0||"".equals(tempCount)){

                    }else {
                        holder1.etCount.setText("" + (tempCount - 1));
                    }
                }

            }
        });


        return view;
    }

    /**
     * Stores the count on the first item only, so the list must not be empty.
     */
    public void set(int i) {
        Log.e("件数传回", String.valueOf(i));
        list.get(0).setCount(i);
    }



    public static class ViewHolder {
        @InjectView(R.id.attrName)
        TextView attrName;
        @InjectView(R.id.attrprice)
        TextView attrprice;
        @InjectView(R.id.tv_Reduce)
        TextView tvReduce;
        @InjectView(R.id.et_Count)
        EditText etCount;
        @InjectView(R.id.tv_Add)
        TextView tvAdd;
        @InjectView(R.id.attrStock)
        TextView attrStock;
        @InjectView(R.id.StatusStock)
        TextView StatusStock;

        /**
         * Kept from the constructor. position is the one the view was first inflated for and is
         * not updated on reuse, which is why getView uses its own i.
         */
        Context context;
        List<OneAttrBuiteBean.DataBean.A0Bean> list;
        int position;

        public ViewHolder(View view, Context context, List<OneAttrBuiteBean.DataBean.A0Bean> list, int position) {
            this.context = context;
            this.list = list;
            this.position = position;
            ButterKnife.inject(this, view);
        }
    }



}
