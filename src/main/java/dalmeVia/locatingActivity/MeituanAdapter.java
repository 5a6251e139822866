package dalmeVia.locatingActivity;

import android.content.Context;

import beanUtils.loactioBena.MeiTuanBean;

import com.example.nuantong.nuantongapp.R;

import java.util.List;

import lorralio.CommonAdapter;
import lorralio.ViewHolder;

/**
 * Adapter for the alphabetical city list of the locating screen: one city name per row.
 */
public class MeituanAdapter extends CommonAdapter<MeiTuanBean> {
    public MeituanAdapter(Context context, int layoutId, List<MeiTuanBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, MeiTuanBean cityBean) {
        holder.setText(R.id.tvCity, cityBean.getCity());
    }
}
