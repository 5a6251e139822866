/*
 * Lists delivery methods, and each row shows a name and a checkbox that mirrors the bean's
 * isChecked flag. Rows are inflated once and reused through the view tag, and injection fills the
 * holder's fields when the holder is made. Changes in selection must come from outside, by
 * updating the beans and redrawing.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import beanUtils.ConfirmAndorderBean;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.nuantong.nuantongapp.R;

import java.util.List;

public class XuanzePeisongWaysAdapter extends BaseAdapter {
    private static final String TAG = "TestCheckOneAdapter";

    private Activity activity;

    private Context context;
    private List<ConfirmAndorderBean.ShippingBean> list;

    public XuanzePeisongWaysAdapter(Activity activity, List<ConfirmAndorderBean.ShippingBean> list) {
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

    private int tempPosition = -1;

    /**
     * Returns tempPosition; no code in this class changes it from its initial -1.
     */
    public int getSelectPosition() {
        return tempPosition;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHodler;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.xuanze_peisong, null);
            viewHodler = new ViewHolder(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }

        viewHodler.zhifuName.setText(list.get(position).getName());
        // Both branches set the box, so a recycled row does not keep the tick of the item it
        // showed before.
        if (list.get(position).isChecked()) {
            viewHodler.checkIv.setChecked(true);
        } else {
            viewHodler.checkIv.setChecked(false);
        }

        return convertView;
    }

    public static class ViewHolder {
        @InjectView(R.id.zhifu_name)
        TextView zhifuName;
        @InjectView(R.id.check_iv)
        public CheckBox checkIv;


        /**
         * inject fills zhifuName and checkIv from the row view, and the holder's fields are empty
         * until it runs.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
