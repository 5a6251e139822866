/*
 * Shows the delivery methods in a plain list, one row per ShippingBean, with a name and a
 * checkbox. The checkbox follows each bean's checked flag, so the selection lives in the beans. To
 * change it, the caller updates those flags and calls notifyDataSetChanged; the adapter attaches
 * no click handling of its own.
 */
package adapter.confirmOrderAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import beanUtils.ConfirmAndorderCheckBean;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.nuantong.nuantongapp.R;

import java.util.List;

public class XuanzePeisongContentWaysAdapter extends BaseAdapter {
    private List<ConfirmAndorderCheckBean.ShippingBean> list;
    private Context context;
    /**
     * Starts at -1 and is what getSelectPosition returns; no method in this class assigns it a new
     * value.
     */
    private int tempPosition = -1;
    private Activity activity;

    public XuanzePeisongContentWaysAdapter(Activity context, List<ConfirmAndorderCheckBean.ShippingBean> list) {
        activity = context;
        this.list = list;
    }

    private static final String TAG = "TestCheckOneAdapter";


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

    public int getSelectPosition() {
        return tempPosition;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHodler;
        if (convertView == null) {
            // Recycled rows keep their ViewHolder in the view tag, so lookups happen only when a
            // row is first inflated.
            convertView = LayoutInflater.from(activity).inflate(R.layout.xuanze_peisong, null);
            viewHodler = new ViewHolder(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }

        viewHodler.zhifuName.setText(list.get(i).getName());

        // Setting both states keeps a recycled row from showing the previous item's check.
        if (list.get(i).isChecked()) {
            viewHodler.checkIv.setChecked(true);
        } else {
            viewHodler.checkIv.setChecked(false);
        }
        return convertView;
    }


    /**
     * ButterKnife.inject fills the fields through the generated injector, which assigns them
     * directly and so needs them non-private.
     */
    public static class ViewHolder {

        @InjectView(R.id.zhifu_name)
        TextView zhifuName;
        @InjectView(R.id.check_iv)
        public CheckBox checkIv;

        ViewHolder(View view) {
            ButterKnife.inject(this,view);
        }
    }
}
