/*
 * Shows a list of shipping addresses, one row per ShouHuoAddressBean.DataBean, with the default
 * address marked by a checkbox and a delete action on each row. getView fills each row through a
 * ViewHolder kept in the view's tag. Ticking the box sends the chosen address id as a local
 * broadcast. Deleting asks for confirmation, posts a form to the address endpoint, then removes
 * the bean from the shared list and refreshes through the holder's Handler.
 */
package syteNo;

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

import utils.Okhttputils;

public class OrderContentShouHuoAdapter extends BaseAdapter {
    /**
     * The caller's list is stored by reference, and the holders receive the same object. A removal
     * here changes the caller's list too, and rows show it only after notifyDataSetChanged.
     */
    private List<ShouHuoAddressBean.DataBean> beanList;

    private Context context;
    public static int temp=-1;

    public OrderContentShouHuoAdapter(List<ShouHuoAddressBean.DataBean> beanList, Context context) {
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
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Rows are recycled. A new layout and holder are made only when no spare row is offered;
        // otherwise the holder in the tag is reused, and every widget below is rewritten for this
        // position.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.shohuo_address_item, viewGroup, false);
            holder = new ViewHolder(view, beanList, position, context);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.shipName.setText(beanList.get(position).getConsignee());
        holder.shipPhone.setText(beanList.get(position).getMobile());
        // The four address parts are joined with no separator, so a province "P", city "C", area
        // "A" and street "S" show as "PCAS".
        holder.shipAddress.setText(beanList.get(position).getProvince()+beanList.get(position).getCity()+beanList.get(position).getArea()+beanList.get(position).getAddress());
        // Only an isdefault of exactly "1" ticks the box. The else branch is needed because a
        // recycled row may still show the tick of the item it showed before.
        if (beanList.get(position).getIsdefault().compareTo("1") == 0){
            holder.checkAddress.setChecked(true);
        }else {
            holder.checkAddress.setChecked(false);
        }
        // This replaces the listener ButterKnife.inject put on the box, so taps go to AddressMoren
        // instead of DoClick. The tick shown afterwards is reset from isdefault the next time this
        // row is bound.
        holder.checkAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddressMoren(beanList.get(position).getId());
            }
        });
        // The edit button is hidden on every row.
        holder.editor.setVisibility(View.GONE);
        final ViewHolder holderCopy = holder;
        // The bean is captured when the row is bound, so the removal below targets the item this
        // row showed when it was tapped, not whatever sits at that index later.
        final ShouHuoAddressBean.DataBean delBean = beanList.get(position);
        // Like the checkbox, this replaces the listener inject set on delete.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder mbuilder = new AlertDialog.Builder(context);
                mbuilder.setMessage("确认删除该地址吗?");
                mbuilder.setTitle("提示");
                mbuilder.setPositiveButton("是的", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ThreadPool mypool = new ThreadPool();
                        mypool.submit(new Runnable() {
                            @Override
                            public void run() {
                                // The form carries the delete action, the user id the holder read
                                // from preferences, and the address id.
                                FormBody body = new FormBody.Builder()
                                        .add(HttpUrls.Act, HttpUrls.ActDel)
                                        .add(HttpUrls.ShopCarUserId, holderCopy.useidT)
                                        .add(HttpUrls.Address_address_id, delBean.getId()).build();
                                try {
                                    // The response is only logged. Any reply that arrives without
                                    // an IOException leads to the local removal below.
                                    String res = Okhttputils.getInstance().Post(HttpUrls.UEditAddress, body);
                                    Log.e("删除收货地址", "res>>>>"+res);

                                    // The removal is posted ahead of message 10 on the same
                                    // Handler, so the list has already shrunk when
                                    // notifyDataSetChanged runs.
                                    holderCopy.handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            beanList.remove(delBean);
                                        }
                                    });
                                    // The list is changed and the adapter is refreshed through
                                    // the holder's Handler. Message 10 is the only code that
                                    // handler acts on.
                                    holderCopy.handler.sendEmptyMessage(10);
                                } catch (IOException e) {
                                    // On a network failure nothing is removed and the user sees no
                                    // message.
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                });
                mbuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                mbuilder.create().show();
            }
        });
        holder.address.setVisibility(View.GONE);
        return view;
    }

    /**
     * The default address is not changed here. The id goes out as the extra "addressid" on a
     * LocalBroadcastManager broadcast with action HttpUrls.Address_moren, so only receivers
     * registered in this process get it.
     */
    private void AddressMoren(String id){
        Intent intent = new Intent(HttpUrls.Address_moren);
        intent.putExtra("addressid",id);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * ViewHolder is not static, so its Handler can call the adapter's notifyDataSetChanged.
     */
    class ViewHolder{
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


        /**
         * The no-argument Handler binds to the looper of the thread that creates the holder, which
         * is the main thread when getView runs.
         */
        Handler handler = new Handler(){

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 10:
                        notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }


        };

        List<ShouHuoAddressBean.DataBean> beanList;
        int position = 0;
        Context context;
        /**
         * The user id is read once per holder from the preferences file "user". An absent key
         * gives an empty string, which is then sent as the user id on delete.
         */
        String useidT;


        ViewHolder(View view,List<ShouHuoAddressBean.DataBean> list,int position,Context context){
            this.context = context;
            this.beanList = list;
            this.position = position;
            // inject must run before any widget field is used. The click listeners it sets on
            // check_address and delete are later replaced in getView.
            ButterKnife.inject(this,view);

            Map<String,String> params = new HashMap<>();
            SharedPreferences preferences = context.getSharedPreferences("user",Context.MODE_PRIVATE);
            params.put("useid",preferences.getString("useid",""));
            Log.i("TAG", "useid=" + preferences.getString("useid",""));
            useidT = preferences.getString("useid","");

        }

        void initView(){
            shipName.setText(beanList.get(position).getConsignee());
            shipAddress.setText(beanList.get(position).getProvince()+beanList.get(position).getCity()+beanList.get(position).getArea());
            shipPhone.setText(beanList.get(position).getMobile());
        }

        /**
         * Only the editor id has a case; clicks from the other two ids do nothing. For editor, the
         * row's bean is sent to the edit screen with the region joined as "province,city,area".
         * The activity instance held in intance is then finished.
         */
        @OnClick({R.id.editor,R.id.delete,R.id.check_address})
        void DoClick(View view){
            switch (view.getId()){
                case R.id.editor:
                    Intent intent = new Intent(context, XuanquOrederContentShippingAddressActivity.class);
                    intent.putExtra("addressID", beanList.get(position).getId());
                    intent.putExtra("consignee", beanList.get(position).getConsignee());
                    intent.putExtra("shengshixian", beanList.get(position).getProvince() + "," + beanList.get(position).getCity() + "," + beanList.get(position).getArea());
                    intent.putExtra("address", beanList.get(position).getAddress());
                    intent.putExtra("mobile", beanList.get(position).getMobile());
                    intent.putExtra("isdefault", beanList.get(position).getIsdefault());
                    context.startActivity(intent);
                    XuanquOrederContentShippingAddressActivity.intance.finish();
                    break;
                default:
                    break;
            }
        }

        //Intent广播传值
        Intent intentBody(String kefu,String name,String mobile,String address,String addressId,String isdefault,String diqu,String isDel){
            Intent body = new Intent(HttpUrls.B_Address);
            body.putExtra(HttpUrls.Address_kehu,kefu);
            body.putExtra(HttpUrls.Address_name,name);
            body.putExtra(HttpUrls.Address_mobile,mobile);
            body.putExtra(HttpUrls.Address_address_id,addressId);
            body.putExtra(HttpUrls.Address_address,address);
            body.putExtra(HttpUrls.Address_isDef,isdefault);
            body.putExtra(HttpUrls.Address_diqu,diqu);
            body.putExtra(HttpUrls.ActDel,isDel);
            return  body;
        }

    }
}
