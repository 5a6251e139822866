package garneTix;

import Keys.HttpUrls;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;

import okhttp3.FormBody;

import utils.AppToast;
import utils.Okhttputils;

/**
 * Shipping-address form. With the extras "addressID", "consignee", "shengshixian" (province, city
 * and area joined by commas), "address", "mobile" and "isdefault" it edits that address; without
 * "addressID" it adds a new one (address_id "0"). Both save through addressclass.php act=edit.
 * The add-address screens reached from the cart, buy-now and picker flows are subclasses.
 */
public class EditAddressActivity extends BaseCommActivity implements View.OnClickListener {
    EditText consigneeEt;
    EditText mobileEt;
    EditText provinceEt;
    EditText cityEt;
    EditText areaEt;
    EditText addressEt;
    CheckBox defaultCb;
    String useidT;
    /** Id of the address being edited, "0" for a new address. */
    String addressID;
    ThreadPool pool;

    /**
     * what 1: saved; what 2: the server refused, obj is its message (may be null); what 3: no
     * answer.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    AppToast.makeShortToast(EditAddressActivity.this, "保存成功");
                    leave();
                    break;
                case 2:
                    String info = (String) msg.obj;
                    AppToast.makeShortToast(EditAddressActivity.this, info == null || "".equals(info) ? "保存失败" : info);
                    break;
                case 3:
                    AppToast.makeShortToast(EditAddressActivity.this, "网络异常,请稍后重试");
                    break;
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.address_edit;
    }

    @Override
    public void inItView() {
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        useidT = sp.getString("useid", "");
        pool = new ThreadPool();
        consigneeEt = (EditText) findViewById(R.id.address_edit_consignee);
        mobileEt = (EditText) findViewById(R.id.address_edit_mobile);
        provinceEt = (EditText) findViewById(R.id.address_edit_province);
        cityEt = (EditText) findViewById(R.id.address_edit_city);
        areaEt = (EditText) findViewById(R.id.address_edit_area);
        addressEt = (EditText) findViewById(R.id.address_edit_address);
        defaultCb = (CheckBox) findViewById(R.id.address_edit_default);
        TextView title = (TextView) findViewById(R.id.address_edit_title);
        findViewById(R.id.address_edit_back).setOnClickListener(this);
        findViewById(R.id.address_edit_save).setOnClickListener(this);

        Intent intent = getIntent();
        addressID = intent.getStringExtra("addressID");
        if (addressID == null) {
            addressID = "0";
            title.setText("新增收货地址");
        } else {
            title.setText("编辑收货地址");
            consigneeEt.setText(intent.getStringExtra("consignee"));
            mobileEt.setText(intent.getStringExtra("mobile"));
            addressEt.setText(intent.getStringExtra("address"));
            defaultCb.setChecked("1".equals(intent.getStringExtra("isdefault")));
            String shengshixian = intent.getStringExtra("shengshixian");
            if (shengshixian != null) {
                String[] parts = shengshixian.split(",", -1);
                EditText[] fields = {provinceEt, cityEt, areaEt};
                for (int i = 0; i < parts.length && i < fields.length; i++) {
                    fields[i].setText(parts[i]);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_edit_back:
                leave();
                break;
            case R.id.address_edit_save:
                save();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        leave();
    }

    /**
     * Posts the form unless a field is empty. Success is status 1 in the reply.
     */
    private void save() {
        final String consignee = consigneeEt.getText().toString().trim();
        final String mobile = mobileEt.getText().toString().trim();
        final String province = provinceEt.getText().toString().trim();
        final String city = cityEt.getText().toString().trim();
        final String area = areaEt.getText().toString().trim();
        final String address = addressEt.getText().toString().trim();
        if ("".equals(consignee) || "".equals(mobile) || "".equals(province) || "".equals(city)
                || "".equals(area) || "".equals(address)) {
            AppToast.makeShortToast(this, "请填写完整的收货信息");
            return;
        }
        final FormBody body = new FormBody.Builder()
                .add(HttpUrls.Act, "edit")
                .add(HttpUrls.ShopCarUserId, useidT)
                .add(HttpUrls.Address_address_id, addressID)
                .add(HttpUrls.Address_name, consignee)
                .add(HttpUrls.Address_mobile, mobile)
                .add("province", province)
                .add("city", city)
                .add("area", area)
                .add(HttpUrls.Address_address, address)
                .add(HttpUrls.Address_isDef, defaultCb.isChecked() ? "1" : "0")
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                Message message = Message.obtain();
                try {
                    String json = Okhttputils.getInstance().Post(HttpUrls.UEditAddress, body);
                    JSONObject object = JSONObject.parseObject(json);
                    if (object != null && "1".equals(object.getString("status"))) {
                        message.what = 1;
                    } else {
                        message.what = 2;
                        message.obj = object == null ? null : object.getString("msg");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message.what = 3;
                } catch (RuntimeException e) {
                    // A reply that is not JSON counts as a refusal.
                    e.printStackTrace();
                    message.what = 2;
                }
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Closes the form after saving or on back. The list that opened it reloads when it comes back
     * to the front; subclasses reached from screens that closed themselves reopen them here.
     */
    protected void leave() {
        finish();
    }
}
