/*
 * Backs a list widget with the caller's card list. It inflates bank_card_popu_item only when no
 * recycled row is offered, and caches the row's two text views in a ViewHolder stored as the view
 * tag.
 */
package garneTix.balance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nuantong.nuantongapp.R;

import java.util.List;

/**
 * Bank cards offered in the withdraw popup, one "bank (number)" row per card.
 */
public class BankCardPopuAdapter extends BaseAdapter {
    private Context context;
    private List<ShopTixianBean.DataBean> list;

    public BankCardPopuAdapter(Context context, List<ShopTixianBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return list == null ? 0 : list.size();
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
        ViewHolder holder;
        // A null convertView means there is no row to recycle; otherwise the holder is read back
        // from the tag, which skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bank_card_popu_item, parent, false);
            holder = new ViewHolder();
            holder.bankName = (TextView) convertView.findViewById(R.id.popu_bank_name);
            holder.cardNum = (TextView) convertView.findViewById(R.id.popu_card_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShopTixianBean.DataBean bean = list.get(position);
        holder.bankName.setText(bean.getBankname());
        // The number is shown in brackets, so "1234" becomes "(1234)", and a null number prints
        // "(null)".
        holder.cardNum.setText("(" + bean.getNumber() + ")");
        return convertView;
    }

    static class ViewHolder {
        TextView bankName;
        TextView cardNum;
    }
}
