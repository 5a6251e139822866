/*
 * Shows a list of payment options, each row with a logo loaded by Picasso from the bean's logo
 * value, a name and a check box. Rows are inflated once and reused through the holder stored as
 * the view tag. The check box only mirrors each bean's ischecked flag and has no listener here, so
 * changing the selection means updating the beans and refreshing the adapter.
 */
package adapter.topUpAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.nuantong.nuantongapp.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TopUpPayWaysAdapter extends BaseAdapter {
    private Context context;
    private List<TopUpBean.PayBean> list;
    public TopUpPayWaysAdapter(Context context,List<TopUpBean.PayBean> list){
        this.context=context;
        this.list=list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHodler;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.xuanze_paycread, null);
            viewHodler = new ViewHolder(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }
        // Picasso cancels any earlier request aimed at the same ImageView, so a recycled row does
        // not end up showing a previous option's logo.
        Picasso.with(context).load(list.get(position).getLogo()).into(viewHodler.payIv);
        viewHodler.zhifuName.setText(list.get(position).getName());
        // Both states are set explicitly because a recycled row keeps the check state of the
        // option it showed before.
        if(list.get(position).ischecked() == true){
            viewHodler.checkIv.setChecked(true);
        }else{
            viewHodler.checkIv.setChecked(false);
        }
        return convertView;
    }


    public static class ViewHolder {
        @InjectView(R.id.pay_iv)
        ImageView payIv;
        @InjectView(R.id.zhifu_name)
        TextView zhifuName;
        @InjectView(R.id.check_iv)
        public CheckBox checkIv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
