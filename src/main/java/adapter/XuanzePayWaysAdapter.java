/*
 * Lists payment methods, and each row shows a logo loaded by Glide, a name and a checkbox. The
 * checkbox only mirrors the bean's isChecked flag, and the adapter has no click handling. To
 * change which method is ticked, update the beans and call notifyDataSetChanged.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import beanUtils.ConfirmAndorderBean;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;

import java.util.List;

public class XuanzePayWaysAdapter extends BaseAdapter {
    private Activity activity;
    private Context context;
    private List<ConfirmAndorderBean.PayBean> list;
    private int tempPosition = -1;

    public XuanzePayWaysAdapter(Activity activity, List<ConfirmAndorderBean.PayBean> list) {
        this.activity = activity;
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


    /**
     * Returns tempPosition; nothing in this class assigns it, so it stays at its initial -1.
     */
    public int getSelectPosition() {
        return tempPosition;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHodler;
        if (convertView == null) {
            // No parent is passed here, so the root layout params in the row XML are not applied.
            convertView = LayoutInflater.from(activity).inflate(R.layout.xuanze_pay, null);
            viewHodler = new ViewHolder(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }
        // Glide ties the load to payIv, so on a recycled row this load replaces one still pending
        // for the item the row showed before.
        Glide.with(activity).load(list.get(position).getLogo()).into(viewHodler.payIv);
        viewHodler.zhifuName.setText(list.get(position).getName());
        // Both branches set the box, so a recycled row never keeps the tick left by its previous
        // item.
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
        @InjectView(R.id.check_iv)
        public CheckBox checkIv;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
