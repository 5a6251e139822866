/*
 * Lists A3Bean specification rows, each with a name and a purchase count that can be typed or
 * stepped with minus and plus buttons. getView reuses inflated rows through a ViewHolder, which
 * also stores the row's TextWatcher. The watcher caps the count at the row's stock. It posts a
 * ProductMessage on the default EventBus, or shows a Toast when the field still exceeds stock.
 * Button clicks only change the field's text and rely on the watcher to report the change.
 */
package dalmeVia.baseadapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import beanUtils.MoreGuigeBean;
import beanUtils.ProductMessage;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.nuantong.nuantongapp.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

//规格列表的数量选择：加减号和手动输入，数量不超过库存，变化后发送给购买页
public class TestBaseFivelist4Adapter extends BaseAdapter {
    /**
     * getCount, getItem and getView read this list by position, and getItemId returns the position
     * unchanged.
     */
    private List<MoreGuigeBean.DataBean.A3Bean> list;
    private Context context;

    private int selectedPosition = -1;


    public TestBaseFivelist4Adapter(List<MoreGuigeBean.DataBean.A3Bean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_size)
        TextView tvSize;
        @InjectView(R.id.tv_Reduce)
        TextView tvReduce;
        @InjectView(R.id.et_Count)
        EditText etCount;
        @InjectView(R.id.tv_Add)
        TextView tvAdd;
        /**
         * Kept on the holder so that getView can detach this watcher before rebinding a reused row
         * to another position.
         */
        TextWatcher watcher;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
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
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.more_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvSize.setText(list.get(position).getName());
        // Detaching comes before the setText below. If it did not, the old watcher would react
        // with the previous row's position and stock, and each rebind would add another watcher.
        if (holder.watcher != null) {
            holder.etCount.removeTextChangedListener(holder.watcher);
        }
        holder.etCount.setText(list.get(position).getNum()+"");//设定初始值为后台传递的应购数量
        // Stored as a string and parsed on each click and edit, so a non-integer value makes those
        // parses throw NumberFormatException.
        final String guigestock = list.get(position).getStock();
        //实时监听文本变化的接口
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            // Fires on every edit, including setText calls from the buttons. Non-empty text
            // reinstalls both click listeners, and empty text removes them, so the buttons never
            // parse an empty field.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //先控制输入框的输入信息，如果无效则不给文本变化赋于任何效果
                if (TextUtils.isEmpty(holder.etCount.getText().toString()) && holder.etCount.getText().toString().isEmpty() && "".equals(holder.etCount.getText().toString().trim())) {
                    //处理输入框为空情况下，清除加与减的监听
                    holder.tvAdd.setOnClickListener(null);
                    holder.tvReduce.setOnClickListener(null);
                } else {
                    //重新设定减号点击事件
                    holder.tvReduce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int tempCount = Integer.valueOf(holder.etCount.getText().toString());
                            // Holds the count at zero or above: 1 becomes 0, and 0 is rewritten as
                            // 0.
                            if (tempCount==0||"".equals(tempCount)){
                                holder.etCount.setText("0");
                            }else{
                                holder.etCount.setText(""+(tempCount-1));
                            }
                        }
                    });
                    //重新设定加号点击事件，数量不超过库存
                    holder.tvAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int tempCount = Integer.valueOf(holder.etCount.getText().toString().trim());//应购
                            int num= Integer.valueOf(guigestock);//总数
                            // Steps up only below stock: with stock 2, 1 becomes 2 and 2 stays 2.
                            if (tempCount<=num-1){
                                holder.etCount.setText(""+(tempCount+1));
                            }
                        }
                    });
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end, since setText would otherwise leave it at the
                // start.
                holder.etCount.setSelection(holder.etCount.getText().toString().length());
                if (holder.etCount.getText().toString().trim()==null){
                    holder.etCount.setText("0");
                }
                String buynum=holder.etCount.getText().toString().trim();
                // Empty text does nothing. Otherwise the typed count is compared with the stock.
                if (!TextUtils.isEmpty(buynum)){
                        int tempCount= Integer.parseInt(buynum);//应该数量
                        int num= Integer.parseInt(guigestock);//总数
                        //超过库存时回退为库存数
                        if (tempCount>num){
                        // Rewriting the text triggers this watcher again. With stock 5 and 9
                        // typed, the field becomes 5 and the nested call processes the value 5.
                        holder.etCount.setText(""+num);
                        }
                    // Parses the field's current text, not tempCount, so after clamping it
                    // compares the stock value. The message holds that text and the row's price,
                    // good_attid and attrid.
                    if (num>=Integer.parseInt(holder.etCount.getText().toString())){
                        EventBus.getDefault().post(new ProductMessage(list.get(position).getPrice(), list.get(position).getGood_attid(),holder.etCount.getText().toString(),list.get(position).getAttrid()));
                  }else {
                            // Shown on the adapter's context when the field's text is still above
                            // stock at this point.
                            Toast.makeText(context,"库存不足",Toast.LENGTH_SHORT).show();
                            }
            }else{
                    holder.etCount.getText().toString();
                }
            }
        };
        // Added only after the server's count is written, so the initial binding posts nothing.
        holder.etCount.addTextChangedListener(holder.watcher);
        //点击减号时
        holder.tvReduce.setOnClickListener(new View.OnClickListener() {
            // Set here because onTextChanged has not yet run for this binding. Later edits swap
            // these listeners for the watcher's versions.
            @Override
            public void onClick(View v) {
                int tempCount = Integer.valueOf(holder.etCount.getText().toString());
                if (tempCount==0||"".equals(tempCount)){
                    holder.etCount.setText("0");
                }else{
                    holder.etCount.setText(""+(tempCount-1));
                }
            }
        });
        //点击加号时
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tempCount = Integer.valueOf(holder.etCount.getText().toString().trim());//应购
                int num= Integer.valueOf(guigestock);//总数
                // Uses the same stock limit as the watcher's plus listener: with stock 4, 3
                // becomes 4 and 4 is left as is.
                if (num+""!=null&&tempCount<=num-1){
                    holder.etCount.setText(""+(tempCount+1));
                }
            }
        });
        return convertView;
    }
}
