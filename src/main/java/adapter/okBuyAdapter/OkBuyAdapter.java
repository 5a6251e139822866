/*
 * Fills a list of vouchers. Each row uses the usable or the unusable layout depending on whether
 * the voucher's status is "true", and shows its face value, a minimum-spend line and a validity
 * line. getItemViewType and getView apply the same status test, so a recycled row already has the
 * right layout. Rows keep their views in a ViewHolder filled through ButterKnife.
 */
package adapter.okBuyAdapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import beanUtils.okBuyBean.OkBuyBean;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.nuantong.nuantongapp.R;

import java.util.List;

//我的优买券适配器
public class OkBuyAdapter extends BaseAdapter {
	private Context context;
	private List<OkBuyBean.VoucherBean> list;

	public OkBuyAdapter(Context context, List<OkBuyBean.VoucherBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public int getViewTypeCount() {
		// Two types cover the two values getItemViewType returns: 0 for status "true" and 1 for
		// anything else.
		return 2;
	}

	@Override
	public int getItemViewType(int i) {
		return "true".equals(list.get(i).getStatus()) ? 0 : 1;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		String flag = list.get(i).getStatus();//标识符 用于区分是否可用
		Log.e(">>flag", flag);
		OkBuyAdapter.ViewHolder holder = null;
		// Only a newly inflated row picks its layout from the status. A recycled row comes from
		// the same view type, so it already has the matching layout.
		if (convertView == null) {
			if ("true".equals(flag)) {
				convertView = LayoutInflater.from(context).inflate(R.layout.my_okbuy_item, null);
			} else if ("false".equals(flag)) {
				convertView = LayoutInflater.from(context).inflate(R.layout.my_okbuy_item_off, null);
			}
			holder = new OkBuyAdapter.ViewHolder(convertView);
			// The holder is stored as the tag so that a recycled row skips the view lookups.
			convertView.setTag(holder);
		} else {
			holder = (OkBuyAdapter.ViewHolder) convertView.getTag();
		}
		//面值
		holder.moneyOkBuy.setText(list.get(i).getDenomination());
		//满减
		if (!"0".equals(list.get(i).getFulfil())) {
			// A fulfil value of "0" means there is no minimum spend and blanks the line. For
			// fulfil "100" the text reads 单笔满100可用.
			holder.singleUser.setText("单笔满" + list.get(i).getFulfil() + "可用");
		} else {
			holder.singleUser.setText("");
		}

		//使用时间
		String starttime = list.get(i).getStarttime();
		Log.e(">>代金券开始时间", starttime);
		String endtime = list.get(i).getEndtime();
		Log.e(">>代金券结束时间", endtime);
		// An empty string marks a missing bound. Both empty shows no time limit, only a start
		// shows the start, only an end shows the validity end, and both set are joined as
		// start-end.
		if ("".equals(starttime) && "".equals(endtime)) {
			holder.okbuyUserTime.setText("不限时间");
		} else if (!"".equals(starttime) && "".equals(endtime)) {
			holder.okbuyUserTime.setText("可用时间 :" + starttime);
		} else if ("".equals(starttime) && !("".equals(endtime))) {
			holder.okbuyUserTime.setText("有效期至 :" + endtime);
		} else if (!"".equals(starttime) && !"".equals(endtime)) {
			holder.okbuyUserTime.setText("使用时间 :" + starttime + "-" + endtime);
		}


		return convertView;
	}

	/**
	 * Its fields are filled by ButterKnife.inject in the constructor, so they are ready once the
	 * holder is built.
	 */
	static class ViewHolder {
		//面值
		@InjectView(R.id.money_okBuy)
		TextView moneyOkBuy;
		//满减
		@InjectView(R.id.single_user)
		TextView singleUser;
		//使用时间
		@InjectView(R.id.okbuy_userTime)
		TextView okbuyUserTime;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
