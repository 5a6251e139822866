/*
 * Shows completed orders in an expandable list: each group is one order with its number,
 * completion time and totals, and its children are that order's goods. The totals and the delete
 * and buy-again buttons appear in a collapsed header, while an expanded group shows them only
 * under its last child. Deleting sends a local broadcast carrying the order id. Buying again posts
 * to the order status endpoint on a holder's thread pool and, on status 1, opens MainActivity with
 * flag 15. Both holders read the user id from the "user" preferences when they are created.
 */
package adapter.orderAdapter;

import Keys.HttpUrls;
import Keys.NetRequestUrl;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import beanUtils.NewOrderBean;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.MainActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;

import utils.Okhttputils;

/**
 * Both holder classes are inner classes because their field initializers and every listener read
 * the outer context and bean.
 */
public class OrderExPanListviewFiveAdpater extends BaseExpandableListAdapter {

	// 父布局的控件
	class GroupViewHolder {
		// 已完成订单布局
		RelativeLayout price_rl;// 付款
		// 最外层的订单布局
		RelativeLayout goneRl;

		// 状态布局

		// 待付款布局
		RelativeLayout waitRl;

		// 待发货布局
		RelativeLayout fahuoRl;
		// 待确认收货
		RelativeLayout confirmRl;

		// 已取消
		RelativeLayout delRl;

		TextView textViewSN,// 编号
				textViewTime,// 下单时间

				textViewoStatu,// 订单状态
				ZongjiNum, // 商品合计数量 和 种类数
				ZongjiMoney;// 总额

		ImageView toPayIv, // 去付款
				deleteIv, // 删除订单
				cancleIv, // 取消订单
				againIv, // 重新购买
				confirmIv,// 确认收货
				remindIv,// 提醒发货
				Againbuy,// 详情里的再次购买
				cancleDel;// 取消订单删除订单

		ThreadPool pool;

		/**
		 * Field initializers run before the constructor body, so preferences and useidT are read
		 * once when the holder is built, and a recycled holder keeps the user id it read then.
		 */
		SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);

		/**
		 * Holds an empty string when no "useid" is stored, and that value is then sent as user_id
		 * in the buy-again request.
		 */
		final String useidT;
		{
			useidT = preferences.getString("useid", "");

		}

		GroupViewHolder(View v) {
			price_rl = (RelativeLayout) v.findViewById(R.id.price_rl);
			// 所有未完成的小 订单
			goneRl = (RelativeLayout) v.findViewById(R.id.goneRl);
			// 订单状态RL
			waitRl = (RelativeLayout) v.findViewById(R.id.waitRl);
			// 待发货布局
			fahuoRl = (RelativeLayout) v.findViewById(R.id.fahuoRl);
			// 带确认收货
			confirmRl = (RelativeLayout) v.findViewById(R.id.confirmRl);
			// 已取消订单
			delRl = (RelativeLayout) v.findViewById(R.id.delRl);
			// 订单编号
			textViewSN = (TextView) v.findViewById(R.id.order_num);
			// 下单时间
			textViewTime = (TextView) v.findViewById(R.id.order_time);
			// 订单总状态
			textViewoStatu = (TextView) v.findViewById(R.id.order_stu);
			// 商品总数里
			ZongjiNum = (TextView) v.findViewById(R.id.zongji_num);
			ZongjiMoney = (TextView) v.findViewById(R.id.zhongji_money);
			// 点击去付款
			toPayIv = (ImageView) v.findViewById(R.id.toPay_iv);
			// 点击删除订单
			deleteIv = (ImageView) v.findViewById(R.id.delete_iv);
			// 取消订单
			cancleIv = (ImageView) v.findViewById(R.id.cancle_iv);
			// 再次购买
			againIv = (ImageView) v.findViewById(R.id.buy_iv);
			// 点击确认收货
			confirmIv = (ImageView) v.findViewById(R.id.confirm_iv);
			// 提醒发货
			remindIv = (ImageView) v.findViewById(R.id.remind_iv);

			// 详情里的再次购买
			Againbuy = (ImageView) v.findViewById(R.id.daiBuyAgain);

			cancleDel = (ImageView) v.findViewById(R.id.goneDel);

			// Each holder gets its own ThreadPool, so requests from different rows go to different
			// pools.
			pool = new ThreadPool();
		}

	}

	// 子布局的控件
	class ChildViewHolder {
		/**
		 * Mirrors the total and button fields of GroupViewHolder under the same view ids, and adds
		 * the per-goods image, name, count and price.
		 */
		RelativeLayout price_rl;// 付款
		// 最外层的订单布局
		RelativeLayout goneRl;

		// 状态布局

		// 待付款布局
		RelativeLayout waitRl;

		// 待发货布局
		RelativeLayout fahuoRl;
		// 待确认收货
		RelativeLayout confirmRl;

		// 已取消
		RelativeLayout delRl;

		ImageView imageView;

		TextView
				// 门店名
				textViewName,
				// 订单商品数量
				textViewNum,
				// 订单商品总价格!!!
				textViewMoney,
				// 订单的状态
				textViewoStatu,

		// 以下与商品选项卡里的一样
		// 商品总数里
		ZongjiNum, ZongjiMoney;
		ImageView toPayIv, // 去付款
				deleteIv, // 删除订单
				cancleIv, // 取消订单
				againIv, // 再次购买
				confirmIv,// 确认收货
				remindIv,// 提醒发货
				Againbuy,// 详情里的再次购买
				cancleDel;// 取消订单删除订单

		ThreadPool pool;
		SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);

		/**
		 * Unlike the group holder this field is not final, but only the initializer below sets it.
		 */
		String useidT;
		{
			useidT = preferences.getString("useid", "");

		}

		ChildViewHolder(View v) {
			price_rl = (RelativeLayout) v.findViewById(R.id.price_rl);
			goneRl = (RelativeLayout) v.findViewById(R.id.goneRl);

			// 店名
			imageView = (ImageView) v.findViewById(R.id.order_shopiv);
			textViewName = (TextView) v.findViewById(R.id.order_shopName);
			// 商品总数量
			textViewNum = (TextView) v.findViewById(R.id.order_num);
			// 商品金额
			textViewMoney = (TextView) v.findViewById(R.id.order_money);
			// 订单状态
			textViewoStatu = (TextView) v.findViewById(R.id.order_stu);

			// ------------------------------------------------------------//
			// 总的商品数量
			ZongjiNum = (TextView) v.findViewById(R.id.zongji_num);
			// 总的商品价格
			ZongjiMoney = (TextView) v.findViewById(R.id.zhongji_money);
			// 点击去付款
			toPayIv = (ImageView) v.findViewById(R.id.toPay_iv);
			// 点击删除订单
			deleteIv = (ImageView) v.findViewById(R.id.delete_iv);
			// 取消订单
			cancleIv = (ImageView) v.findViewById(R.id.cancle_iv);
			// 再次购买
			againIv = (ImageView) v.findViewById(R.id.buy_iv);
			// 点击确认收货
			confirmIv = (ImageView) v.findViewById(R.id.confirm_iv);
			// 提醒发货
			remindIv = (ImageView) v.findViewById(R.id.remind_iv);

			// 详情里的再次购买
			Againbuy = (ImageView) v.findViewById(R.id.daiBuyAgain);

			cancleDel = (ImageView) v.findViewById(R.id.goneDel);

			pool = new ThreadPool();
		}

	}

	/**
	 * Holds one entry per group, and each entry's getGoods list supplies that group's children.
	 */
	private List<NewOrderBean.OrderBean> bean;
	private Context context;

	// 构造方法
	public OrderExPanListviewFiveAdpater(Context context, List<NewOrderBean.OrderBean> bean) {
		this.context = context;
		this.bean = bean;
	}

	// 组的数量和子类里面的数量
	public int getGroupCount() {
		return bean.size();
	}

	public int getChildrenCount(int groupPosition) {
		// The child count is the size of the order's goods list, so an order with no goods shows
		// only its header.
		return bean.get(groupPosition).getGoods().size();
	}

	// 获得组
	public Object getGroup(int groupPosition) {
		return bean.get(groupPosition);
	}

	// 获得商品布局里的 子商品里的内容
	public Object getChild(int groupPosition, int childPosition) {
		return bean.get(groupPosition).getGoods().get(childPosition);
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are unique only within their group, and hasStableIds reports that ids do not
		// stay tied to the same data.
		return childPosition;
	}

	public boolean hasStableIds() {
		return false;
	}

	// 父布局
	public View getGroupView(final int i, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;

		// A recycled header reuses its holder, and every visibility and listener below is set
		// again on each bind so nothing from the previous order stays behind.
		if (convertView == null) {
			// The header is inflated with a null root, unlike the child rows, which inflate
			// against parent.
			convertView = LayoutInflater.from(context).inflate(R.layout.order_grouphead, null, false);
			holder = new GroupViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		// Captured as final so that the delete dialog sends the id of the order this header was
		// bound to.
		final String id = bean.get(i).getId();

		// ------------------------------------------------------------------------------//
		// 已完成订单用不到的布局
		holder.confirmRl.setVisibility(View.GONE);
		// The status-specific panels are hidden because every order here is shown as completed.
		holder.fahuoRl.setVisibility(View.GONE);
		holder.delRl.setVisibility(View.GONE);
		holder.waitRl.setVisibility(View.GONE);
		holder.remindIv.setVisibility(View.GONE);
		// ------------------------------------------------------------------------------//

		// 进来后都显示让订单收起
		holder.goneRl.setVisibility(View.VISIBLE);
		// Tapping delete first asks for confirmation. Only the positive button sends the delete
		// broadcast, and the negative button just closes the dialog.
		holder.deleteIv.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				AlertDialog.Builder dialog = new AlertDialog.Builder(context);
				dialog.setMessage("是否删除该订单？");
				dialog.setTitle("提示");
				dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						// 删除订单
						broadcastDeleteOrder(id);

					}
				});
				dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();

					}
				});

				dialog.create().show();

			}
		});

		// 再次购买事件
		final GroupViewHolder holder1 = holder;
		// The listener runs later, so it reaches the holder's pool and user id through the final
		// copy holder1.
		holder.againIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 再次购买的接口
				holder1.pool.submit(new Runnable() {
					// Runs on the pool thread because Post returns the response as a string, so
					// the call waits for the server.
					public void run() {

						// 请求网络
						FormBody body = new FormBody.Builder().add("user_id", holder1.useidT).add("act", "zaimai")
								.add("oid", bean.get(i).getId()).build();
						try {
							// Sends act "zaimai" together with the user id and this order's id to
							// the order status endpoint.
							String json = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);
							Log.e("再次购买的JS>>>", "JS" + json);

							JSONObject object = JSONObject.parseObject(json);
							// Only status 1 triggers a reaction. Any other status leaves the
							// screen unchanged and shows no message.
							int status1 = object.getInteger("status");
							// 结果返回为1
							if (1 == status1) {

								Intent intent = new Intent(context, MainActivity.class);
								intent.putExtra("flag", 15);
								context.startActivity(intent);

							}
						} catch (IOException e) {
							e.printStackTrace();
							// A Toast has to be shown on the UI thread, so the message is posted
							// to the clicked view instead of being shown from the pool thread.
							v.post(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
								}
							});
						}
					}
				});

			}
		}); // ------------------------------------------------------------------------------//

		// 展开时隐藏合计布局,收起时显示
		if (!isExpanded) {
			// A collapsed group shows its totals in the header. An expanded group hides them here
			// and shows them under its last child instead, so an expanded order with 3 goods shows
			// totals only in child 2.
			holder.goneRl.setVisibility(View.VISIBLE);
			holder.price_rl.setVisibility(View.VISIBLE);
		} else {
			holder.goneRl.setVisibility(View.GONE);
			holder.price_rl.setVisibility(View.GONE);
		}

		// 订单状态:已完成
		holder.textViewoStatu.setText("已完成");

		// -----------------------------------店铺头文件-------------------------------------//

		// 订单编号
		holder.textViewSN.setText(bean.get(i).getSn());
		// 下单时间
		holder.textViewTime.setText("下单时间 : " + bean.get(i).getDone_time());

		// 商品总数量和价格

		// 商品总数量
		holder.ZongjiNum.setText("共" + bean.get(i).getZhong_num() + "种" + bean.get(i).getAll_num() + "件");
		// 商品总价格
		holder.ZongjiMoney.setText(" ¥" + bean.get(i).getPrice());

		return convertView;
	}

	// 子布局
	public View getChildView(final int i, final int i1, boolean isLastChild, View convertView, ViewGroup parent) {

		ChildViewHolder holder = null;

		if (convertView == null) {

			// Inflating against parent without attaching gives the row the parent's layout params.
			convertView = LayoutInflater.from(context).inflate(R.layout.order_childrenbom, parent, false);
			holder = new ChildViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		// Captured for the delete dialog, which only the last child shows.
		final String id = bean.get(i).getId();
		// Only the last child carries the order's totals and buttons, which matches the header
		// hiding them while the group is expanded.
		if (isLastChild) {// 最后一个子项显示合计和操作按钮

			// 总的商品数量和价格

			// 商品总数量
			holder.ZongjiNum.setText("共" + bean.get(i).getZhong_num() + "种" + bean.get(i).getAll_num() + "件");
			// 商品总价格
			holder.ZongjiMoney.setText(" ¥" + bean.get(i).getPrice());

			holder.goneRl.setVisibility(View.VISIBLE);
			holder.price_rl.setVisibility(View.VISIBLE);

			// 删除订单
			holder.deleteIv.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setMessage("是否删除该订单？");
					dialog.setTitle("提示");
					dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {

							// 删除订单
							broadcastDeleteOrder(id);

						}
					});
					dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {

							dialog.dismiss();

						}
					});

					dialog.create().show();

				}
			});

			// 再次购买事件
			final ChildViewHolder holder1 = holder;
			// Sends the same buy-again request as the header's button, using this child holder's
			// pool and user id.
			holder.againIv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// 再次购买的接口
					holder1.pool.submit(new Runnable() {
						public void run() {

							// 请求网络
							FormBody body = new FormBody.Builder().add("user_id", holder1.useidT)
									.add("act", "zaimai").add("oid", bean.get(i).getId()).build();
							try {
								String json = Okhttputils.getInstance().Post(NetRequestUrl.orderStatus, body);

								JSONObject object = JSONObject.parseObject(json);
								int status1 = object.getInteger("status");
								// 结果返回为1
								if (1 == status1) {

									Intent intent = new Intent(context, MainActivity.class);
									intent.putExtra("flag", 15);
									context.startActivity(intent);

								}
							} catch (IOException e) {
								e.printStackTrace();
								v.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
									}
								});
							}
						}
					});

				}
			}); // ------------------------------------------------------------------------------//

		} else {
			// 其余子项隐藏合计布局
			holder.goneRl.setVisibility(View.GONE);
			// Hiding the totals and buttons on the other children makes them appear once per
			// order.
			holder.price_rl.setVisibility(View.GONE);
		}

		// 点开一级的布局数据,完成状态
		holder.textViewName.setText(bean.get(i).getGoods().get(i1).getName());
		// With zhong_num 2 and all_num 5 this line reads 小计 : 2种5件.
		holder.textViewNum.setText("小计 : " + bean.get(i).getGoods().get(i1).getZhong_num() + "种" + bean.get(i).getGoods().get(i1).getAll_num() + "件");
		holder.textViewMoney.setText(" ¥" + bean.get(i).getGoods().get(i1).getSum_price());
		// Glide loads the cover image into the row's image view.
		Glide.with(context).load(bean.get(i).getGoods().get(i1).getCover_img()).into(holder.imageView);

		return convertView;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets child rows receive item clicks.
		return true;
	}

	// 删除订单的请求
	private void broadcastDeleteOrder(String oid) {
		// 删除订单
		Intent intent = new Intent(HttpUrls.DelProductOrder5);
		intent.putExtra("oid", oid);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

}
