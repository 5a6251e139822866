/*
 * Feeds a ListView with shipping addresses and turns taps on a row into actions. getView fills
 * each row from the list entry at its position and attaches listeners. Ticking the checkbox
 * broadcasts a set-default request with the address id, and confirming the delete dialog
 * broadcasts a delete request, both through LocalBroadcastManager. Through the holder's DoClick,
 * the edit area opens EditAddressActivity with the address fields. Holders are made once per
 * inflated row and reused through the view tag, so getView refreshes per-row state on every call.
 */
package adapter;

import Keys.HttpUrls;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import beanUtils.ShouHuoAddressBean;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.nuantong.nuantongapp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneTix.EditAddressActivity;

public class ShouHuoAdapter extends BaseAdapter {

    public static int temp = -1;
    Activity context;
    /**
     * The caller's list is kept, not copied, so changes the caller makes to it appear after
     * notifyDataSetChanged.
     */
    private List<ShouHuoAddressBean.DataBean> beanList;

    public ShouHuoAdapter(List<ShouHuoAddressBean.DataBean> beanList, Activity context) {
        this.beanList = beanList;
        this.context = context;

    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int i) {
        return beanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row index serves as the id, so ids shift when entries are added or removed.
        return i;
    }

    @Override
    public View getView(final int position, View converView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (converView == null) {
            converView = LayoutInflater.from(context).inflate(R.layout.shohuo_address_item, parent, false);
            viewHolder = new ViewHolder(converView, beanList, position, context);
            converView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) converView.getTag();
        }
        // a recycled row must act on the item it now shows
        viewHolder.position = position;
        viewHolder.shipName.setText(beanList.get(position).getConsignee());
        viewHolder.shipPhone.setText(beanList.get(position).getMobile());
        // The parts are joined with no separator: province "P", city "C", area "A" and street "S"
        // give "PCAS".
        viewHolder.shipAddress.setText(beanList.get(position).getProvince() + beanList.get(position).getCity() + beanList.get(position).getArea() + beanList.get(position).getAddress());
        // This replaces the listener the injector set on the checkbox, so a tap goes to
        // AddressMoren with this row's id instead of to DoClick.
        viewHolder.checkAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressMoren(beanList.get(position).getId());
            }
        });
        if (beanList.get(position).isChecked()) {
            viewHolder.checkAddress.setChecked(true);
        } else {
            viewHolder.checkAddress.setChecked(false);
        }
        // This check runs after the isChecked one and sets the box in both branches, so the shown
        // state depends only on whether isdefault equals "1".
        if ("1".equals(beanList.get(position).getIsdefault())) {
            viewHolder.checkAddress.setChecked(true);
        } else {
            viewHolder.checkAddress.setChecked(false);

        }
        // This also replaces the injector's listener on the delete area. Only the dialog's
        // positive button sends the delete broadcast, and the negative button just closes the
        // dialog.
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("确认删除该地址吗?");
                builder.setTitle("提示");
                builder.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // position is this getView call's final parameter, captured here. Each
                        // call installs a fresh listener, so it matches the item the row currently
                        // shows.
                        AddressDel(beanList.get(position).getId());
                        Log.e("点击", beanList.get(position).getId());
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.create().show();

            }
        });
        return converView;
    }

    /**
     * Sends the delete request only as an in-process local broadcast, with action
     * HttpUrls.Address_del and the id under "addid"; whatever is registered for that action does
     * the actual work.
     */
    private void AddressDel(String id) {
        Intent intent = new Intent(HttpUrls.Address_del);
        intent.putExtra("addid", id);
        Log.e("地址id", id);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Follows the same pattern for the default request: action HttpUrls.Address_moren, with the id
     * under "addressid".
     */
    private void AddressMoren(String id) {
        Intent intent = new Intent(HttpUrls.Address_moren);
        intent.putExtra("addressid", id);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * The class is non-static, so each holder keeps a reference to its adapter, and its handler
     * can redraw the whole list.
     */
    class ViewHolder {
        @InjectView(R.id.ship_name)
        TextView shipName;
        @InjectView(R.id.ship_phone)
        TextView shipPhone;
        @InjectView(R.id.ship_address)
        TextView shipAddress;
        @InjectView(R.id.tv_moren)
        TextView tvmoren;
        @InjectView(R.id.check_address)
        CheckBox checkAddress;
        @InjectView(R.id.editor)
        LinearLayout editor;
        @InjectView(R.id.delete)
        LinearLayout delete;
        Context context;
        int position;
        List<ShouHuoAddressBean.DataBean> beanList;
        String useidT;
        /**
         * The handler is bound to the thread that builds the holder, which is the main thread when
         * called from getView. Message 10 triggers the adapter's notifyDataSetChanged, and other
         * codes are ignored.
         */
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 10:

                        notifyDataSetChanged();
                        break;
                }
            }
        };

        ViewHolder(View convertView, List<ShouHuoAddressBean.DataBean> beanList, int position, Context context) {
            this.context = context;
            this.beanList = beanList;
            this.position = position;
            // Injection fills shipName and the other view fields, so it must run before anything
            // touches them.
            ButterKnife.inject(this, convertView);
            Map<String, String> map = new HashMap<>();
            SharedPreferences sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
            map.put("useid", sharedPreferences.getString("useid", ""));
            Log.i("TAG", "useid=" + sharedPreferences.getString("useid", ""));
            useidT = sharedPreferences.getString("useid", "");

        }

        /**
         * Unlike getView, this shows the address without the street part.
         */
        void initView() {
            shipName.setText(beanList.get(position).getConsignee());
            shipAddress.setText(beanList.get(position).getProvince() + beanList.get(position).getCity() + beanList.get(position).getArea());
            shipPhone.setText(beanList.get(position).getMobile());
        }

        @OnClick({R.id.editor, R.id.delete, R.id.check_address})
        void DoClick(View view) {
            switch (view.getId()) {
                case R.id.check_address:

                    break;
                case R.id.editor:
                    Intent intent = new Intent(context, EditAddressActivity.class);
                    intent.putExtra("addressID", beanList.get(position).getId());
                    intent.putExtra("consignee",beanList.get(position).getConsignee());
                    // Province, city and area are sent as one comma-joined string, for example
                    // "P,C,A".
                    intent.putExtra("shengshixian", beanList.get(position).getProvince() + "," + beanList.get(position).getCity() + "," + beanList.get(position).getArea());
                    intent.putExtra("address", beanList.get(position).getAddress());
                    intent.putExtra("mobile", beanList.get(position).getMobile());
                    intent.putExtra("isdefault",beanList.get(position).getIsdefault());
                    intent.putExtra("flag", 99);
                    context.startActivity(intent);
                    break;


            }
        }

        /**
         * Only builds and returns an intent with action HttpUrls.B_Address, carrying the customer
         * id, consignee, mobile, address id, address, default flag, region and delete flag under
         * the HttpUrls keys; sending it is left to the caller.
         */
        Intent intentBody(String kefu, String name, String mobile, String address, String addressId, String isdefault, String diqu, String isdel) {
            Intent intent = new Intent(HttpUrls.B_Address);
            intent.putExtra(HttpUrls.Address_kehu, kefu);//客户id
            intent.putExtra(HttpUrls.Address_name, name);//收货人姓名
            intent.putExtra(HttpUrls.Address_mobile, mobile);//手机号
            intent.putExtra(HttpUrls.Address_address_id, addressId);//地址id
            intent.putExtra(HttpUrls.Address_address, address);//地址
            intent.putExtra(HttpUrls.Address_isDef, isdefault);
            intent.putExtra(HttpUrls.Address_diqu, diqu);
            intent.putExtra(HttpUrls.ActDel, isdel);
            return intent;

        }


    }


}
