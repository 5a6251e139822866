/*
 * Lists A1Bean spec items as rows with a size name and an editable quantity between minus and plus
 * buttons. getView recycles rows through ViewHolder, detaches the previous countWatcher before
 * writing the item's number, and attaches a new one bound to this position. That watcher toggles
 * the button listeners on empty text and caps typed quantities at the item's stock, which arrives
 * as a String and must parse as an integer. It then posts a ProductMessage on the default
 * EventBus.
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

/**
 * 适配器
 */
public class TestBaseFivelist2Adapter extends BaseAdapter {
    private Context context;
private int selectedPosition = -1;// 选中的位置
private List<MoreGuigeBean.DataBean.A1Bean> list;
    public TestBaseFivelist2Adapter(List<MoreGuigeBean.DataBean.A1Bean> list, Context context) {
        this.list = list;
        this.context = context;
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
        ViewHolder boundHolder;
        if(convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.more_list_item,null);
            boundHolder=new ViewHolder(convertView);
            convertView.setTag(boundHolder);
        }else{
            boundHolder= (ViewHolder) convertView.getTag();
           }
        boundHolder.tvSize.setText(list.get(position).getName());
        // Detaching before setText keeps the previous position's watcher from posting that item's
        // ids with this item's number.
        if (boundHolder.countWatcher != null) {
            boundHolder.etCount.removeTextChangedListener(boundHolder.countWatcher);
        }
        boundHolder.etCount.setText(list.get(position).getNum()+"");
        // Read once per bind; the watcher and the button listeners parse it on each use.
        final String guigestock=list.get(position).getStock();
        boundHolder.countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Runs before afterTextChanged on each edit. Empty text strips both button listeners
            // so taps do nothing, and any other text installs minus and plus listeners that behave
            // like the ones set at the end of getView.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (TextUtils.isEmpty(boundHolder.etCount.getText().toString())&&boundHolder.etCount.getText().toString().isEmpty()&&"".equals(boundHolder.etCount.getText().toString().trim())){
                            boundHolder.tvAdd.setOnClickListener(null);
                            boundHolder.tvReduce.setOnClickListener(null);
                        }else{

                        boundHolder.tvReduce.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int tempCount = Integer.valueOf(boundHolder.etCount.getText().toString());
                                    if (tempCount == 0||"".equals(tempCount)) {
                                        boundHolder.etCount.setText("0");
                                    } else {
                                        boundHolder.etCount.setText(""+(tempCount-1));
                                    }
                                }
                            });
                        boundHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int tempCount = Integer.valueOf(boundHolder.etCount.getText().toString().trim());
                                    int num=Integer.valueOf(guigestock);
                                        if (tempCount>num-1){
                                        }else{
                                            boundHolder.etCount.setText(""+(tempCount+1));
                                        }
                                }
                            });

            }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end of the text; when the cap rewrites it, the nested
                // run repeats this for the new value.
                boundHolder.etCount.setSelection(boundHolder.etCount.getText().toString().length());
                String buynum=boundHolder.etCount.getText().toString().trim();
                if (boundHolder.etCount.getText().toString().trim()==null){
                    boundHolder.etCount.setText("0");
                }
                // Empty text posts nothing, so subscribers keep the previous quantity.
                if (!TextUtils.isEmpty(buynum)) {
                    int tempCount=Integer.parseInt(buynum);
                    int num=Integer.parseInt(guigestock);
                    // Example with stock 5: typing 8 rewrites the text to 5, the nested run posts
                    // quantity 5, and the outer run re-reads 5 and posts it again.
                    if (tempCount>num){
                       boundHolder. etCount.setText(""+num);
                    }
                    int count=Integer.parseInt(boundHolder.etCount.getText().toString());
                    if(num>=count){
                        // Price, good_attid and attrid are read from the item when the message is
                        // posted; the quantity is the text as written, untrimmed.
                        EventBus.getDefault().post(new ProductMessage(list.get(position).getPrice(),list.get(position).getGood_attid(),boundHolder.etCount.getText().toString(),list.get(position).getAttrid()));
                    }else{
                        Toast.makeText(context,"库存不足",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String buystr=boundHolder.etCount.getText().toString();
                }
            }
        };
        boundHolder.etCount.addTextChangedListener(boundHolder.countWatcher);
        // Lowers the count by one; at 0 it writes 0 again, which still runs the watcher and posts
        // 0.
        boundHolder.tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    int tempCount = Integer.valueOf(boundHolder.etCount.getText().toString());
                    if (tempCount == 0||"".equals(tempCount)) {
                        boundHolder.etCount.setText("0");
                    } else {
                        boundHolder.etCount.setText(""+(tempCount-1));
                    }
                }
        });
        // Adds one only while the count is below stock; with stock 3, 2 becomes 3 and 3 stays 3.
        // valueOf throws NumberFormatException on a non-integer count or stock.
        boundHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tempCount = Integer.valueOf(boundHolder.etCount.getText().toString().trim());
                int num=Integer.valueOf(guigestock);
                    if (num+""==null){

                    }else{
                        if (tempCount>num-1){
                        }else{
                            boundHolder.etCount.setText(""+(tempCount+1));
                        }
                    }

            }
        });
        return convertView;
    }

    /**
     * Row views plus the watcher currently on etCount, kept so the next bind of this row can
     * remove it.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_size)
        TextView tvSize;
        @InjectView(R.id.tv_Reduce)
        TextView tvReduce;
        @InjectView(R.id.et_Count)
        EditText etCount;
        @InjectView(R.id.tv_Add)
        TextView tvAdd;
        TextWatcher countWatcher;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
