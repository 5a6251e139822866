/*
 * Shows the available payment methods in a plain list, one row per PayBean, with a logo loaded
 * through Glide, a name and a checkbox. The checkbox follows each bean's checked flag, so the
 * selection lives in the beans. To change it, the caller updates those flags and calls
 * notifyDataSetChanged; the adapter itself attaches no click handling.
 */
package adapter.confirmOrderAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import beanUtils.ConfirmAndorderCheckBean;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;

import java.util.List;

public class XuanzePayContentWaysAdapter extends BaseAdapter {
    private List<ConfirmAndorderCheckBean.PayBean> list;
    private Context context;
    /**
     * Starts at -1 and is what getSelectPosition returns; nothing in this class assigns it a new
     * value.
     */
    private int tempPosition = -1;
    private Activity activity;

    public XuanzePayContentWaysAdapter(Activity context, List<ConfirmAndorderCheckBean.PayBean> list) {
        activity = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getSelectPosition() {
        return tempPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHodler;
        if (convertView == null) {
            // Recycled rows keep their ViewHolder in the view tag, so the views are looked up only
            // once per inflated row.
            convertView = LayoutInflater.from(activity).inflate(R.layout.xuanze_pay, null);
            viewHodler = new ViewHolder(convertView);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }
        Glide.with(activity).load(list.get(position).getLogo()).into(viewHodler.payIv);
    viewHodler.zhifuName.setText(list.get(position).getName());
        // Both states are set explicitly because a recycled row still has the previous item's
        // checkbox state.
        if(list.get(position).isChecked()){
            viewHodler.checkIv.setChecked(true);
        }else {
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
            ButterKnife.inject(this,view);
        }
    }
}
