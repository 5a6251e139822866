/*
 * Lists A0Bean spec items as rows with a size name and an editable quantity between minus and plus
 * buttons. Each getView detaches the row's previous TextWatcher, writes the item's number, then
 * attaches a new watcher bound to this position. On each text change the watcher re-installs or
 * clears the button listeners and caps the quantity at the item's stock. It then posts a
 * ProductMessage and an AttridMapBean carrying the holder's quantity map on the default EventBus.
 * Stock arrives as a String and is parsed wherever it is used, so it must hold an integer.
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

import beanUtils.AttridMapBean;
import beanUtils.MoreGuigeBean;
import beanUtils.ProductMessage;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.nuantong.nuantongapp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 适配器
 */
public class TestBaseFivelist1Adapter extends BaseAdapter {
    private Context context;
private List<MoreGuigeBean.DataBean.A0Bean> list;
    public TestBaseFivelist1Adapter(List<MoreGuigeBean.DataBean.A0Bean> list, Context context) {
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
        // Detaching comes first for new and reused rows alike; otherwise the setText below would
        // run the watcher of the row's previous position and post that item's ids with this item's
        // number.
        if (boundHolder.watcher != null) {
            boundHolder.etCount.removeTextChangedListener(boundHolder.watcher);
        }
        // Captured at bind time and sent as the attrid of every ProductMessage from this row's
        // watcher.
        final String attrid=list.get(position).getAttrid();
        boundHolder.tvSize.setText(list.get(position).getName());
        boundHolder.etCount.setText(list.get(position).getNum()+"");
        final String guigestock=list.get(position).getStock();
        boundHolder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Runs before afterTextChanged on each edit. While the field is empty both buttons
            // lose their listeners and do nothing. Any other text installs minus and plus
            // listeners that behave like the ones set at the end of getView, so clearing the field
            // and typing again restores the buttons.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (TextUtils.isEmpty(boundHolder.etCount.getText().toString())&&boundHolder.etCount.getText().toString().isEmpty()&&"".equals(boundHolder.etCount.getText().toString().trim())){
                            boundHolder.tvAdd.setOnClickListener(null);
                            boundHolder.tvReduce.setOnClickListener(null);
                        }else{

                        boundHolder. tvReduce.setOnClickListener(new View.OnClickListener() {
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
                // Moves the cursor to the end; when the cap rewrites the text, the nested run does
                // the same for the new value.
                boundHolder.etCount.setSelection(boundHolder.etCount.getText().toString().length());

                String buynum=boundHolder.etCount.getText().toString().trim();
                if (boundHolder.etCount.getText().toString().trim()==null){
                    boundHolder.etCount.setText("0");
                }
                // Empty text posts nothing and leaves the map unchanged.
                if (!TextUtils.isEmpty(buynum)) {
                    int tempCount=Integer.parseInt(buynum);
                    int num=Integer.parseInt(guigestock);
                    // Example with stock 5: typing 8 rewrites the text to 5, and the nested run
                    // posts and records 5 without a toast. The outer run then posts 5 again and,
                    // since 5 is below 8, shows the toast once.
                    if (tempCount>num){
                        boundHolder.etCount.setText(""+num);
                    }
                    int count=Integer.parseInt(boundHolder.etCount.getText().toString());
                    if(num>=count){
                        EventBus.getDefault().post(new ProductMessage(list.get(position).getPrice(),list.get(position).getGood_attid(),boundHolder.etCount.getText().toString(),attrid));
                        // Keyed by good_attid, so a later quantity for the same item overwrites
                        // the earlier one.
                        boundHolder.map.put(list.get(position).getGood_attid(),boundHolder.etCount.getText().toString());
                        EventBus.getDefault().post(new AttridMapBean(boundHolder.map));
                    }
                    if (num<tempCount){
                        Toast.makeText(context,"库存不足",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String buystr=boundHolder.etCount.getText().toString();
                }
            }
        };
        boundHolder.etCount.addTextChangedListener(boundHolder.watcher);
        // Lowers the count by one; at 0 it writes 0 again, which still runs the watcher and posts
        // quantity 0. Integer.valueOf throws NumberFormatException if the field holds no integer.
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
     * Row views, the watcher currently on etCount, and a map of the quantities this holder has
     * posted.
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
        /**
         * Belongs to the holder, not the adapter. As the holder moves between positions it
         * collects entries for every item this row has shown, so different rows post different
         * maps.
         */
        Map<String, String> map = new HashMap<>();
        TextWatcher watcher;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
