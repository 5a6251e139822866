/*
 * Binds hot-address entries to a list: each item view shows only the entry's name in its tvName
 * text, while the layout id and data list pass unchanged to the base adapter.
 */
package dalmeVia.locatingActivity;

import android.content.Context;

import beanUtils.loactioBena.LocationBean;

import com.example.nuantong.nuantongapp.R;

import java.util.List;

import lorralio.CommonAdapter;
import lorralio.ViewHolder;

public class LocatingAdapter extends CommonAdapter<LocationBean.HotaddBean>{
    public LocatingAdapter(Context context, int layoutId, List<LocationBean.HotaddBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, LocationBean.HotaddBean hotaddBean) {
        holder.setText(R.id.tvName,hotaddBean.getName());

    }
}
