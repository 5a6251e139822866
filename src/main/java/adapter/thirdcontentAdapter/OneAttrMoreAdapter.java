/*
 * Backs a list of purchasable option rows, each showing name, price, stock and a quantity field
 * with minus and plus buttons. getView binds a new or recycled row and keeps the row's quantity in
 * its bean through a text watcher. Whenever the quantity text changes, the watcher posts a
 * ProductMessage on the default EventBus with the price, the attribute ids and the current count.
 * The minus and plus buttons only edit the text, so typed and clicked changes both go through that
 * same watcher. The index field is set on touch and lets the touched row take focus back when rows
 * are rebound.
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
import android.widget.ScrollView;
import android.widget.TextView;

import beanUtils.MoreGuigeBean;
import beanUtils.OneAttrBuiteBean;
import beanUtils.ProductMessage;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.nuantong.nuantongapp.R;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OneAttrMoreAdapter extends BaseAdapter {
    private Context context;
    private List<MoreGuigeBean.DataBean.A4Bean> list;
    private HashMap<Integer, String> map = new HashMap<Integer, String>();
    /**
     * Position of the row whose quantity field was last released after a touch; -1 means none, and
     * getView uses it to give focus back to that row's field.
     */
    private int index = -1;
    public OneAttrMoreAdapter(List<MoreGuigeBean.DataBean.A4Bean> list, Context context) {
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
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        list.get(position).getContent();
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.oneattr_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MoreGuigeBean.DataBean.A4Bean bean =list.get(position);
        EditText edtext = viewHolder.etCount;
        // Drop the watcher of the recycled row before resetting its text
        if (edtext.getTag() instanceof TextWatcher) {
            edtext.removeTextChangedListener((TextWatcher) viewHolder.etCount.getTag());
        }
        edtext.setText(""+bean.getNum());
        // While the field is pressed, the parent is blocked from intercepting the gesture. On
        // release the listener records this position and lets the parent intercept again.
        // Returning false leaves the touch to the EditText's own handling.
        edtext.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()){
                    case MotionEvent.ACTION_UP:
                        index = position;
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        edtext.setText("0");
        final TextWatcher watcher  =new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                viewHolder.etCount.setSelection(viewHolder.etCount.getText().length());
                // Empty text counts as zero: the bean is set to 0 and a message with count "0" is
                // posted.
                if
                        (viewHolder.etCount.getText().length()==0){
                    list.get(position).setNum(0);
                    viewHolder.etCount.setSelection(viewHolder.etCount.getText().length());
                    viewHolder.etCount.setCursorVisible(true);
                    EventBus.getDefault().post(new ProductMessage(list.get(position).getPrice(),list.get(position).getGood_attid(),"0",list.get(position).getAttrid()));
                } else if (viewHolder.etCount.getText().length() > 0) {
                    list.get(position).setNum(Integer.parseInt(s.toString()));
                    int tempCount=Integer.parseInt(s.toString());
                    int num = list.get(position).getStock();

                    // Clamp the entered amount to the available stock
                    if (tempCount>num) {
                        viewHolder.etCount.setText(""+num);
                    }
                    EventBus.getDefault().post(new ProductMessage(list.get(position).getPrice(),list.get(position).getGood_attid(),viewHolder.etCount.getText().toString(),list.get(position).getAttrid()));
                } else {
                    viewHolder.etCount.getText().toString();
                }
            }
        };
        // The watcher is attached before the later setText calls, so those rebinding writes also
        // run it and post messages. Storing it as the tag lets the next bind of this recycled
        // field remove it.
        edtext.addTextChangedListener(watcher);
        edtext.setTag(watcher);
        edtext.clearFocus();
        // Only the row whose field was last touched requests focus; focus was cleared just above,
        // so focus follows the touched row across rebinds.
        if (index != -1 && index == position) {
            Log.d("Rag", "index:" + index + "  position" + position);
            edtext.requestFocus();
            viewHolder.etCount.setCursorVisible(true);
            edtext.setSelection(viewHolder.etCount.getText().length());
        }
        viewHolder.etCount.setText(""+list.get(position).getNum());
        viewHolder.attrName.setText(list.get(position).getName());
        viewHolder.attrStock.setText("库存:"+list.get(position).getStock());
        viewHolder.attrprice.setText(list.get(position).getPrice());

        viewHolder.tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text resets to 0. A count of 0 is left unchanged, so the minus button
                // never goes below zero; otherwise the count drops by one, for example 3 becomes
                // 2.
                String buynumRe = viewHolder.etCount.getText().toString();
                if (!("").equals(buynumRe)&&buynumRe!=null){
                    int tempCount = Integer.valueOf(buynumRe);
                    if (tempCount == 0||"".equals(tempCount)){
                    }else{
                        viewHolder.etCount.setText(""+(tempCount - 1));
                    }
                }else{
                    viewHolder.etCount.setText("0");
                }
            }
        });
        viewHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Increments only while the count is below stock: with stock 3, text 2 becomes 3
                // and text 3 stays. Empty text becomes 1 without a stock check.
                String buyNum = viewHolder.etCount.getText().toString().trim();
                int num = list.get(position).getStock();
                if (buyNum != null&&!"".equals(buyNum)) {
                    int tempCountAd = Integer.parseInt(buyNum);
                    if(""+num != null){
                        if(tempCountAd <=num-1){
                            viewHolder.etCount.setText("" + (tempCountAd + 1));
                        }
                    }
                } else {
                    viewHolder.etCount.setText("1");
                }
            }
        });

        // Writes the bean's count back last, after the listeners are set, so the row shows the
        // stored quantity.
        String numText = String.valueOf(list.get(position).getNum());
        Log.e("li","test>>>>>>"+numText);
        if (numText != null){
            viewHolder.etCount.setText(numText);
        }
        return convertView;
    }

    /**
     * Holds the row's widgets. The constructor fills the injected fields from the inflated row,
     * and each instance is stored as its row's tag for reuse.
     */
    class ViewHolder {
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
        @InjectView(com.zhy.autolayout.R.id.scrollView)
        ScrollView scrollView;

        int position;
        Context context;
        List<OneAttrBuiteBean.DataBean.A0Bean> list;

        ViewHolder(View convertView) {
            ButterKnife.inject(this,convertView);
        }
    }
}
