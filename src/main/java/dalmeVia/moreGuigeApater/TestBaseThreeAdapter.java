/*
 * Binds a list of A2Bean spec values to chips in a RecyclerView, each row inflated from
 * more_guigeitem_color with a bordered text, a count badge and the badge's container. For each
 * row, onBindViewHolder picks one of three looks. Entries with select 1 and the entry at
 * selectedPosition get the c25 border and blue text with the badge hidden. All other entries get
 * the c2 border, black text and the count badge. Only those other rows get tap and long-press
 * handlers, and the handlers forward to the OnItemClickLitener. The host must set the listener and
 * the selected position before a bind, because rows already on screen keep their old look and
 * handlers until they are bound again.
 */
package dalmeVia.moreGuigeApater;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import beanUtils.MoreGuigeBean;

import com.example.nuantong.nuantongapp.R;

import java.util.List;

import utils.TextViewBorder;

/**
 * Shows A2Bean entries as bordered chips. An entry is highlighted when its select value is 1 or
 * when its position equals selectedPosition.
 */
public class TestBaseThreeAdapter extends RecyclerView.Adapter<TestBaseThreeAdapter.MyViewHolder>{
	/**
	 * -1 matches no adapter position, so this field highlights nothing until setSelectedPosition is
	 * called.
	 */
	private int selectedPosition = -1;
	private Context context;
	private OnItemClickLitener mOnItemClickLitener;
	private List<MoreGuigeBean.DataBean.A2Bean> list;

	public TestBaseThreeAdapter(Context context,List<MoreGuigeBean.DataBean.A2Bean> list){
		this.context = context;
		this.list = list;
	}
	/**
	 * Callbacks for taps on chips that are neither preselected nor at selectedPosition.
	 */
	public interface OnItemClickLitener
	{
		void onItemClick(View view, int position);
		void onItemLongClick(View view, int position);
	}

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
	{
		this.mOnItemClickLitener = mOnItemClickLitener;
	}
	int[] selectedAttrId = null;

	/**
	 * This method only stores the index, so the highlight moves only when the caller rebinds the
	 * rows, for example with notifyDataSetChanged.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		//实例化展示的view
		return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.more_guigeitem_color, parent, false));
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position) {
		holder.tv.setText(list.get(position).getName());
		// selectedAttrId is replaced on every bind, so it holds at most the attrid of the most
		// recently bound entry whose select is 1.
		selectedAttrId = new int[1];

		if ("1".equals(list.get(position).getSelect() + "" )){
			if ((list.get(position).getSelect() == 1)){
				((MyViewHolder)holder).tv.setBorderColor(context.getResources().getColor(R.color.c25));
				((MyViewHolder)holder).tv.setTextColor(Color.parseColor("#2BA0FF"));
				((MyViewHolder)holder).num_ly.setVisibility(View.INVISIBLE);
				String id =  list.get(position).getAttrid();
				// attrid must be a decimal integer string here, since Integer.parseInt throws
				// NumberFormatException for anything else.
				selectedAttrId[0] = Integer.parseInt(id);
			}
		}else {
			if (selectedPosition == position) {
				((MyViewHolder)holder).tv.setBorderColor(context.getResources().getColor(R.color.c25));
				((MyViewHolder)holder).tv.setTextColor(Color.parseColor("#2BA0FF"));
				((MyViewHolder) holder).num_ly.setVisibility(View.INVISIBLE);
			} else {
				((MyViewHolder) holder).tv.setBorderColor(context.getResources().getColor(R.color.c2));
				((MyViewHolder) holder).num_ly.setVisibility(View.VISIBLE);
				((MyViewHolder) holder).tv.setTextColor(Color.parseColor("#000000"));

				int num = list.get(position).getNum();
				// The badge shows at most two digits: a num of 0 hides it, 42 shows "42", and 100
				// or more shows "N".
				if (num == 0) {
					((MyViewHolder) holder).num_ly.setVisibility(View.INVISIBLE);
				} else {
					((MyViewHolder) holder).num_ly.setVisibility(View.VISIBLE);
					if (num >= 100) {
						((MyViewHolder) holder).num.setText("N");
					} else {
						((MyViewHolder) holder).num.setText(num + "");
					}

				}
				if (mOnItemClickLitener != null) {
					holder.itemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The position is read when the tap happens rather than taken from the
							// bind-time position, so it stays right after rows above are inserted
							// or removed.
							int pos = holder.getLayoutPosition();
							mOnItemClickLitener.onItemClick(holder.itemView, pos);
						}
					});

					holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
							int pos = holder.getLayoutPosition();
							mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
							// Returning false leaves the long press unconsumed, so the click
							// callback can also fire when the finger lifts.
							return false;
						}
					});
				}
			}
		}
	}

	@Override
	public int getItemCount() {
		// The list must be non-null. The adapter keeps the caller's reference, so changes to that
		// list appear only after a notify call.
		return list.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		String id;
		TextViewBorder tv;
		View num_ly;
		TextView num;

		public MyViewHolder(View view) {
			super(view);

			num_ly = view.findViewById(R.id.btn_ly);
			num = (TextView) view.findViewById(R.id.btn_num);
			tv = (TextViewBorder) view.findViewById(R.id.btn_more);



		}
	}
}
