/*
 * Lists a user's shipping addresses and lets one of them be marked as the default. getView binds
 * the name, phone and full address, then sets the check box from the row's isdefault flag and from
 * the static checkedPosition, which every adapter instance shares. Checking a box unchecks the
 * previously checked box, found by view id, records the new position and posts isdefault=1 for
 * that address on a background thread. Unchecking sets checkedPosition to -1 and posts
 * isdefault=0. The ViewHolder reads the user id from preferences when it is created, and its
 * delete click broadcasts the row's fields inside the app.
 */
package adapter;

import Keys.HttpUrls;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import beanUtils.ShouHuoAddressBean;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.nuantong.nuantongapp.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import utils.Okhttputils;

public class ShopFragmenthouHuoAdapter extends BaseAdapter {

    /**
     * Held by reference; the same list is also handed to each ViewHolder.
     */
    private List<ShouHuoAddressBean.DataBean> beanList;//地址
    private Context context;
    /**
     * -1 means no box is checked. Because the field is static, every adapter instance shares it
     * and it outlives any one of them. It stores a row position, which is also used as that row's
     * check box id.
     */
    public static int checkedPosition = -1;  //上一条选中的checkbox ,
    public ShopFragmenthouHuoAdapter(List<ShouHuoAddressBean.DataBean> beanList, Context context) {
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView==null) {
            // Passing the parent with false applies the row's layout params without attaching the
            // row yet.
            convertView = LayoutInflater.from(context).inflate(R.layout.shohuo_address_item,viewGroup,false);
            // The position given here is only the first one. The bind below reassigns
            // holder.position on every call, because DoClick and the failure callback read it.
            holder=new ViewHolder(convertView,beanList,position,context);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        //复用的持有者需指向当前条目
        holder.position = position;
        holder.shipName.setText(beanList.get(position).getConsignee());   //名字
        holder.shipPhone.setText(beanList.get(position).getMobile()); //手机号
        // The four parts are joined with no separator. For example, "A", "B", "C" and "No.1"
        // become "ABCNo.1".
        holder.shipAddress.setText(beanList.get(position).getProvince()+beanList.get(position).getCity()+beanList.get(position).getArea()+beanList.get(position).getAddress());//地址

        // The old listener is removed before setChecked. Otherwise the checks below would fire it
        // and send a request for whichever row this view showed before.
        holder.checkAddress.setOnCheckedChangeListener(null);
        //默认选中了
        String lastapdd=beanList.get(position).getIsdefault();
        // For a non-null value this is the same as equals("1"). A null isdefault throws here.
        if (beanList.get(position).getIsdefault().compareTo("1")== 0){
            holder.checkAddress.setChecked(true);
        } else {
            holder.checkAddress.setChecked(false);
        }
        // A row at checkedPosition is checked even if its isdefault is "0". For example, with
        // checkedPosition 2, row 2 shows as checked. This check never unchecks a row whose
        // isdefault is "1".
        if (checkedPosition == position){ //设置默认选中
            holder.checkAddress.setChecked(true);
        }

        //单选+上下条模式
        final ViewHolder boundHolder=holder;//需要在匿名内部来设置持有者模式时使用final类型的
        // Using the position as the view id lets the listener find the previously checked box with
        // findViewById(checkedPosition).
        boundHolder.checkAddress.setId(position);
        holder.checkAddress.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    if (checkedPosition !=-1){
                        // The search starts at the root view, so it finds the old box only while
                        // its row is on screen. The instanceof check skips views that are not
                        // check boxes and the box itself. Unchecking the old box fires its own
                        // listener, which sets checkedPosition to -1 and posts isdefault=0 for
                        // that row.
                        View previous = buttonView.getRootView().findViewById(checkedPosition);
                        if (previous instanceof CheckBox && previous != buttonView){
                            ((CheckBox) previous).setChecked(false);
                        }
                    }
                    // This must run after the old box is unchecked. Otherwise that box's listener
                    // would reset checkedPosition to -1 afterwards.
                    checkedPosition = boundHolder.checkAddress.getId();
                    // The post returns the response directly, so it runs on a new thread to keep
                    // the request off the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // position is the one captured when this listener was set. The address
                            // sent is therefore the row bound at that time.
                            FormBody body = new FormBody.Builder()
                                    .add("user_id",boundHolder.useidT)
                                    .add("act","edit")
                                    .add("address_id",beanList.get(position).getId())
                                    .add("isdefault","1")
                                    .build();
                            try {
                                String jsString=Okhttputils.getInstance().Post("http://app.shop.example/api/addressclass.php",body);
                                Log.i("jsjs","...js默认...."+ jsString);
                            } catch (IOException e) {
                                e.printStackTrace();
                                // The failure is handled through the box's message queue so the UI
                                // change happens on the UI thread. The box is unchecked only if
                                // the holder still shows the same position, because the view may
                                // have been recycled meanwhile. Unchecking fires the listener
                                // again, which clears checkedPosition and posts isdefault=0.
                                boundHolder.checkAddress.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (boundHolder.position == position) {
                                            boundHolder.checkAddress.setChecked(false);
                                        }
                                    }
                                });
                            }
                        }
                    }).start();
                }else {
                    // Unchecking clears the shared selection, so no other row is treated as
                    // checked at the next bind.
                    checkedPosition = -1;
                    //更新数据
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            FormBody body = new FormBody.Builder()
                                    .add("user_id",boundHolder.useidT)
                                    .add("act","edit")
                                    .add("address_id",beanList.get(position).getId())
                                    .add("isdefault","0")
                                    .build();
                            try {
                                String jsString=Okhttputils.getInstance().Post("http://app.shop.example/api/addressclass.php",body);
                                Log.i("jsjs","......."+ jsString);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        });

        return convertView;
    }

    /**
     * Besides the widgets, the holder keeps the list, its current position, the context and the
     * user id for click handling.
     */
    static class ViewHolder{

        @InjectView(R.id.ship_name)
        TextView shipName;   //名字
        @InjectView(R.id.ship_phone)
        TextView shipPhone;  //手机号
        @InjectView(R.id.ship_address)
        TextView shipAddress;//地址
        @InjectView(R.id.tv_moren)
        TextView tvmoren;    //默认地址

        @InjectView(R.id.check_address)
        CheckBox checkAddress; //默认地址选择框
        @InjectView(R.id.editor)
        LinearLayout editor;
        @InjectView(R.id.delete)
        LinearLayout delete;   //删除地址按钮

        List<ShouHuoAddressBean.DataBean> beanList;
        int position;
        Context context;
        String useidT;

        /**
         * The user id is read once from the "user" preferences, with "" when absent, and stays
         * fixed for the holder's lifetime.
         */
        ViewHolder(View view,List<ShouHuoAddressBean.DataBean> listBean,int position,Context context) {
            this.context=context;
            this.beanList = listBean;
            this.position = position;
            ButterKnife.inject(this,view);

            //需用户id
            Map<String,String> map=new HashMap<>();
            SharedPreferences sharedPreferences = context.getSharedPreferences("user",
                    Context.MODE_PRIVATE);
            map.put("useid", sharedPreferences.getString("useid", ""));
            Log.i("TAG", "useid=" + sharedPreferences.getString("useid", ""));
            useidT=sharedPreferences.getString("useid", "");

        }

        void initView(){
            // 姓名
            shipName.setText(beanList.get(position).getConsignee());
            //地址
            shipAddress.setText(beanList.get(position).getProvince() +beanList.get(position).getCity() + beanList.get(position).getArea());
            //手机号
            shipPhone.setText(beanList.get(position).getMobile());

        }

        /**
         * Runs from the injector's click listeners and dispatches on the clicked view's id.
         */
        @OnClick({R.id.editor,R.id.delete,R.id.check_address})   //编辑，删除所在地址
        void DoClick(View v){
            switch (v.getId()){
                case R.id.editor:
                    SharedPreferences sharedPreferences = context.getSharedPreferences("user",
                            Context.MODE_PRIVATE);
                    Log.i("TAG", "useid=" + sharedPreferences.getString("useid", ""));
                    String countM=sharedPreferences.getString("countM","");
                    String orderid=sharedPreferences.getString("order_id","");
                    break;

                // Collects the current row's fields and the stored countM and order_id, then
                // broadcasts them with HttpUrls.Collect_yes as the delete flag. The consignee is
                // passed both as the customer and as the name.
                case R.id.delete:
                    SharedPreferences sharedPreferenceyd = context.getSharedPreferences("user",
                            Context.MODE_PRIVATE);
                    String countMD=sharedPreferenceyd.getString("countM","");
                    String orderidD=sharedPreferenceyd.getString("order_id","");
                    String kefud =beanList.get(position).getConsignee(); //收货人
                    String named=beanList.get(position).getConsignee(); //姓名
                    String address_idd = beanList.get(position).getId(); //地址id
                    String  addressd=beanList.get(position).getAddress(); //地址
                    String   moblied= beanList.get(position).getMobile();
                    String isdefaultd=beanList.get(position).getIsdefault();  //默认地址
                    //BianJi
                    String diqud =beanList.get(position).getProvince()+beanList.get(position).getCity()+beanList.get(position).getArea();
                    context.sendBroadcast(intentBody(countMD,orderidD,kefud,named,moblied,addressd,address_idd,isdefaultd,diqud, HttpUrls.Collect_yes));
                    break;
                case R.id.check_address:
                    break;

                default:
                    break;
            }
        }
        /**
         * Builds an intent with action HttpUrls.B_Address and puts each argument under a key from
         * HttpUrls.
         */
        Intent intentBody(String coutnm,String orderid,String kefu,String name,String mobile
                ,String address,String addressId,String isdefault,String diqu,String isDel){
            /**
             * 使用了想要的地址的id,名称地址等
             */
            Intent intent = new Intent(HttpUrls.B_Address);
            // setPackage limits delivery to receivers in this app's own package.
            intent.setPackage(context.getPackageName());
            //收货人
            intent.putExtra(HttpUrls.Address_kehu,kefu);
            //收货人姓名
            intent.putExtra(HttpUrls.Address_name, name);
            //收货人手机号
            intent.putExtra(HttpUrls.Address_mobile, mobile);
            //收货人地址id
            intent.putExtra(HttpUrls.Address_address_id, addressId);
            //收货人地址
            intent.putExtra(HttpUrls.Address_address,address);
            //默认地址
            intent.putExtra(HttpUrls.Address_isDef,isdefault);
            //地区
            intent.putExtra(HttpUrls.Address_diqu,diqu);
            //删除标识
            intent.putExtra(HttpUrls.ActDel,isDel);
            // These two extras use plain string keys and carry the values copied from preferences.
            intent.putExtra("countM",coutnm);
            intent.putExtra("order_id",orderid);
            return intent;
        }

    }

}
