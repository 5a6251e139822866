/*
 * Shows selectable payment methods, one row per bean, with a logo loaded by Picasso, a name and a
 * check box. The check box mirrors each bean's isChecked flag on every bind. Selection therefore
 * lives in the beans, and callers change a bean and refresh the list to move the tick.
 */
package adapter.cReditsAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import beanUtils.cReditsBean.CreadPayBean;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.nuantong.nuantongapp.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PayWaysAdapter extends BaseAdapter {
    private Context context;
    private List<CreadPayBean.PayBean> list;
    private int tempPosition = -1;

    public PayWaysAdapter(Context context, List<CreadPayBean.PayBean> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHodler;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.xuanze_paycread, null);
            viewHodler = new ViewHolder(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }
        // Picasso starts an asynchronous load into payIv. When a row is recycled, a new load into
        // the same ImageView replaces the pending one.
        Picasso.with(context).load(list.get(position).getLogo()).into(viewHodler.payIv);
        viewHodler.zhifuName.setText(list.get(position).getName());
        // Both branches set the state explicitly, so a recycled row never keeps the previous
        // item's tick.
        if (list.get(position).isChecked()) {
            viewHodler.checkIv.setChecked(true);
        } else {
            viewHodler.checkIv.setChecked(false);
        }
        return convertView;
    }

    public static class ViewHolder {
        @InjectView(R.id.pay_iv)
        ImageView payIv;
        @InjectView(R.id.zhifu_name)
        TextView zhifuName;
        /**
         * Public, unlike the other fields, so code outside the adapter can reach the check box
         * through a row's tag.
         */
        @InjectView(R.id.check_iv)
        public CheckBox checkIv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
