/*
 * Turns a list of address beans into list rows for the selection screen, showing each address's
 * name, phone and joined address text. getView reuses one ViewHolder per row view and rewires its
 * listeners on every bind. The check box broadcasts the chosen default address. The delete view
 * asks for confirmation, posts a delete request on a worker thread, removes the row and signals
 * the holder's main-thread handler to refresh. The list object is shared with the screen that
 * created the adapter, so removals are visible there too.
 */
package dalvaVan.xuanquAddressActivity;

import Keys.HttpUrls;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import beanUtils.ShouHuoAddressBean;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import syteNo.XuanquOrderContentEditAddressActivity;

import utils.Okhttputils;

public class XuanquShouHuoAdapter extends BaseAdapter {


    /**
     * The same list object the caller passed in, not a copy; the count, the items and the deletes
     * all work on it.
     */
    private List<ShouHuoAddressBean.DataBean> beanList;
    private Context context;
    public static int temp = -1;
    public XuanquShouHuoAdapter(List<ShouHuoAddressBean.DataBean> beanList, Context context) {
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
        // Row ids are just positions, so they shift when a row above is removed.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row view gets a holder stored in its tag; a recycled row view reuses its holder,
        // whose position field stays the one it was created with.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.shohuo_address_item, viewGroup, false);
            holder = new ViewHolder(view, beanList, position, context);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.shipName.setText(beanList.get(position).getConsignee());
        holder.shipPhone.setText(beanList.get(position).getMobile());
        // Province, city, area and street are joined with no separator, e.g. A, B, C and D give
        // ABCD.
        holder.shipAddress.setText(beanList.get(position).getProvince() + beanList.get(position).
                getCity() + beanList.get(position).getArea() + beanList.get(position).getAddress());
        // On every bind this hides the default tag, the check box, the delete and edit views and
        // the address container. Each row shows only the name, phone and address text, and a
        // recycled row never keeps those views visible.
        holder.tvmoren.setVisibility(View.GONE);
        holder.checkAddress.setVisibility(View.GONE);
        holder.delete.setVisibility(View.GONE);
        // The check box is checked only when isdefault is exactly the string 1.
        if (beanList.get(position).getIsdefault().compareTo("1") == 0) {
           holder.checkAddress.setChecked(true);
        } else {
           holder.checkAddress.setChecked(false);
        }
        // Replaces the DoClick listener set at injection. The position is captured on each bind,
        // so the broadcast carries this row's id.
        holder.checkAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddressMoren(beanList.get(position).getId());
            }
        });
        holder.editor.setVisibility(View.GONE);
        // Captured for the delete callbacks, which run after getView has returned.
        final ViewHolder boundHolder = holder;
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setMessage("确认删除该地址吗?");
                dialog.setTitle("提示");
                dialog.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // A new pool is created for each confirmed delete.
                        ThreadPool mypool = new ThreadPool();
                        mypool.submit(new Runnable() {
                            @Override
                            public void run() {
                                // Sends the act, user id and address id under the key names held
                                // in HttpUrls; the user id is the one read when the holder was
                                // created.
                                FormBody body = new FormBody.Builder()
                                        .add(HttpUrls.Act, HttpUrls.ActDel)
                                        .add(HttpUrls.ShopCarUserId, boundHolder.useidT)
                                        .add(HttpUrls.Address_address_id, beanList.get(position).getId())
                                        .build();
                                try {
                                    String res = Okhttputils.getInstance().Post(HttpUrls.UEditAddress, body);
                                    Log.e("删除收货地址", "res>>>>" + res);
                                    // The row is removed whenever the request returns without an
                                    // IOException, whatever the reply says; a failed request
                                    // leaves the list unchanged and shows nothing. The removal
                                    // runs on the worker thread, and the refresh is requested only
                                    // afterwards.
                                    beanList.remove(position);
                                    // Message 10 is handled on the main thread, where the holder's
                                    // handler calls the adapter's notifyDataSetChanged.
                                    boundHolder.handler.sendEmptyMessage(10);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                dialog.create().show();
            }
        });
        holder.address.setVisibility(View.GONE);
        return view;
    }

    /**
     * An inner, non-static class, so its handler can reach the outer adapter's
     * notifyDataSetChanged.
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
        @InjectView(R.id.address)
        RelativeLayout address;
        Context context;
        List<ShouHuoAddressBean.DataBean> beanList;
        int position;
        String useidT;

        /**
         * Binds the row views and reads the logged-in user id once from the user preferences,
         * defaulting to an empty string.
         */
        ViewHolder(View view, List<ShouHuoAddressBean.DataBean> list, int position, Context context) {
            this.context = context;
            this.beanList = list;
            this.position = position;
            ButterKnife.inject(this, view);
            Map<String, String> params = new HashMap<>();
            SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
            params.put("useid", preferences.getString("useid", ""));
            Log.i("TAG", "useid=" + preferences.getString("useid", ""));
            useidT = preferences.getString("useid", "");

        }

        void initView() {
            shipName.setText(beanList.get(position).getConsignee());
            shipAddress.setText(beanList.get(position).getProvince() + beanList.get(position).
                    getCity() + beanList.get(position).getArea());
            shipPhone.setText(beanList.get(position).getMobile());
        }

        @OnClick({R.id.check_address, R.id.editor, R.id.delete})
        void DoClick(View view) {
            switch (view.getId()) {
                case R.id.editor:
                    Intent intent = new Intent(context, XuanquOrderContentEditAddressActivity.class);
                    intent.putExtra("addressID", beanList.get(position).getId());
                    intent.putExtra("consignee", beanList.get(position).getConsignee());
                    // Province, city and area are passed as one comma-separated value, e.g. P,C,A.
                    intent.putExtra("shengshixian", beanList.get(position).getProvince()
                            + "," + beanList.get(position).getCity() + "," + beanList.get(position).getArea());
                    intent.putExtra("address", beanList.get(position).getAddress());
                    intent.putExtra("mobile", beanList.get(position).getMobile());
                    intent.putExtra("isdefault", beanList.get(position).getIsdefault());
                    context.startActivity(intent);
                    // Needs the selection screen's static instance to be set; it closes that
                    // screen after the edit screen has been started.
                    XuanquShippingAddressActivity.intance.finish();
                    break;
            }
        }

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

        /**
         * Packs the given address fields into an Intent whose action is HttpUrls.B_Address, with
         * IsDel stored under the key HttpUrls.ActDel.
         */
        Intent intentBody(String kefu, String name, String mobile, String address
                , String addressId, String isdefault, String diqu, String IsDel) {
            Intent body = new Intent(HttpUrls.B_Address);
            body.putExtra(HttpUrls.Address_kehu, kefu);
            body.putExtra(HttpUrls.Address_name, name);
            body.putExtra(HttpUrls.Address_mobile, mobile);
            body.putExtra(HttpUrls.Address_address_id, addressId);
            body.putExtra(HttpUrls.Address_address, address);
            body.putExtra(HttpUrls.Address_isDef, isdefault);
            body.putExtra(HttpUrls.Address_diqu, diqu);
            body.putExtra(HttpUrls.ActDel, IsDel);
            return body;
        }
    }

    /**
     * Sends a local broadcast with the HttpUrls.Address_moren action and the address id under
     * addressid; only receivers registered with the same LocalBroadcastManager receive it.
     */
    private void AddressMoren(String id) {
        Intent intent = new Intent(HttpUrls.Address_moren);
        intent.putExtra("addressid", id);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
