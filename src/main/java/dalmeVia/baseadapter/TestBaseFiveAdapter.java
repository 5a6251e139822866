/*
 * Lists A4Bean spec items as rows that show a name, price and stock, with an editable quantity
 * between minus and plus buttons. getView recycles rows through ViewHolder, swaps the quantity
 * field's TextWatcher for one bound to the current position, and fills the views from that item.
 * The watcher caps typed quantities at the item's stock and posts a ProductMessage on the default
 * EventBus. The buttons only rewrite the quantity text, so their changes reach EventBus through
 * that watcher.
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

import beanUtils.MoreGuigeBean;
import beanUtils.ProductMessage;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.nuantong.nuantongapp.R;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TestBaseFiveAdapter extends BaseAdapter {
    private Context context;
    private HashMap<Integer,String> map = new HashMap<Integer, String>();
private int index=-1;
    /**
     * Held by reference and read on every call, so a position is only valid while it is below the
     * list's current size.
     */
    private List<MoreGuigeBean.DataBean.A4Bean> list;
    public TestBaseFiveAdapter(List<MoreGuigeBean.DataBean.A4Bean> list, Context context) {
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
        // The position serves as the id, so an item's id changes when earlier items are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final String text=list.get(position).getContent();
        final ViewHolder boundHolder;
        // A new row has no watcher yet. A recycled row brings back its holder, and with it the
        // watcher from whatever position it showed before.
        if(convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.oneattr_item,null);
            boundHolder=new ViewHolder(convertView);
            boundHolder.etCount.setTag(position);
            convertView.setTag(boundHolder);
        }else{
            boundHolder= (ViewHolder) convertView.getTag();
            // That old watcher must come off before any setText, or it would run with the old
            // position and stock and post the old item's ids with this row's number.
            if (boundHolder.watcher!=null) boundHolder.etCount.removeTextChangedListener(boundHolder.watcher);
            boundHolder.etCount.setTag(position);
            boundHolder.etCount.setText(text);
        }
        // Captured once per bind for the watcher; the plus button instead re-reads getStock on
        // each click.
        final int guigestocknum=list.get(position).getStock();
        String price=list.get(position).getPrice();
        boundHolder.attrprice.setText(price);
        boundHolder.attrName.setText(list.get(position).getName());
        // The watcher from an earlier bind has been removed, so setting the text here fires none.
        boundHolder.etCount.setText(list.get(position).getNum()+"");
        boundHolder.attrStock.setText("库存:"+list.get(position).getStock());
        // Rebuilt on every bind so it closes over this position and stock. Example with stock 5:
        // typing 8 rewrites the text to 5, which reruns this watcher and posts quantity 5; the
        // outer run then re-reads 5 and posts it as well.
        boundHolder.watcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                String buynum=boundHolder.etCount.getText().toString().trim();
                if (boundHolder.etCount.getText().toString().trim()==null){
                    boundHolder.etCount.setText("0");
                }
                // Empty text posts nothing, so subscribers keep the last quantity posted; parseInt
                // throws NumberFormatException on text that is not an integer.
                if (!TextUtils.isEmpty(buynum)) {
                    int tempCount=Integer.parseInt(buynum);
                    int num=guigestocknum;
                    if (tempCount>num){

                        boundHolder.etCount.setText(""+num);
                    }
                    // Re-read after the possible cap, so count never exceeds num and the post
                    // below runs for every integer entry.
                    int count=Integer.parseInt(boundHolder.etCount.getText().toString().trim());
                    if(num>=count){
                        EventBus.getDefault().post(new ProductMessage(list.get(position).getPrice(),list.get(position).getGood_attid(),boundHolder.etCount.getText().toString().trim(),list.get(position).getAttrid()));

                    }
                } else {
                    String buystr=boundHolder.etCount.getText().toString();
                }
            }
        };
        boundHolder.etCount.addTextChangedListener(boundHolder.watcher);
        // Sets 0 when the field is empty and otherwise lowers the count by one, leaving 0 as it
        // is. Example: 3 becomes 2, and that setText runs the watcher, which posts quantity 2.
        boundHolder.tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String buynumRe=boundHolder.etCount.getText().toString();
                if("".equals(buynumRe)||buynumRe==null){
                    boundHolder.etCount.setText("0");
                }else{
                    int tempCount=Integer.valueOf(buynumRe);
                    if(tempCount==0||"".equals(tempCount)){

                    }else{
                        boundHolder.etCount.setText(""+(tempCount-1));
                    }
                }
            }
        });
        // Sets 1 when the field is empty; otherwise adds one only while the count is below the
        // current stock, so with stock 5 the value 4 becomes 5 and 5 stays 5.
        boundHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    String buyNum=boundHolder.etCount.getText().toString().trim();
                    int num=list.get(position).getStock();
                if(buyNum==null||"".equals(buyNum)){
                    boundHolder.etCount.setText("1");
                }else {
                    int tempCountAd=Integer.parseInt(buyNum);
                    if(num+""==null){

                    }else{
                        if (tempCountAd>num-1){
                        }else{
                            boundHolder.etCount.setText(""+(tempCountAd+1));
                        }
                    }
                }

            }
        });
        return convertView;
    }
    static class ViewHolder {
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
        TextWatcher watcher;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
