/*
 * Runs a freight template form. inItView reads the extras, wires the views and, for an existing
 * template, calls load, which fetches the list on a ThreadPool worker and hands the matching entry
 * to mHandler. save checks the form and posts it on the same pool. Workers never touch views: each
 * result reaches mHandler as a message whose what code picks the outcome, and the handler runs on
 * the main thread because it was created there. show, the free-shipping listener and save share
 * the form fields, so the free-shipping choice decides both which fee fields are visible and what
 * is sent.
 */
package garneTix.yunfeiMoban;

import Keys.NetRequestUrl;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;

import okhttp3.FormBody;

import utils.AppToast;
import utils.Okhttputils;

/**
 * Freight template form of a shop (extras "shopid", "mobanid" and "flag"). mobanid "0" starts a
 * new template; any other id is looked up in the shop's template list (shop.php act=yunfeimbls)
 * and shown for editing, or read-only with flag 1. The fields are the ones the list shows: name,
 * pricing_method ("0" per piece, "1" by weight) and free_shipping ("0" flat-rate post with a fee,
 * "1" free), plus the first-piece fee (price) and the fee for each further piece (add_price),
 * which the checkout's freight is worked out from. Saving posts them to shop.php
 * act=postshipping; the list reloads when it comes back to the front.
 */
public class YunFeiMobanMannerActivity extends BaseCommActivity implements View.OnClickListener {
    /**
     * Shop id, sent as "sid" on both requests; "" when the extra is missing.
     */
    String shopid;
    /**
     * Template id, sent unchanged as "id" on save; "0" (also the default when the extra is
     * missing) means a new template.
     */
    String mobanid;
    /**
     * 1 makes an existing template read-only; it has no effect for a new one because the "0" check
     * in inItView comes first.
     */
    int flag;
    EditText nameEt;
    EditText priceEt;
    EditText addPriceEt;
    RadioGroup pricingGroup;
    RadioGroup freeGroup;
    /**
     * Worker threads for both network calls; created in inItView before load can run.
     */
    ThreadPool pool;

    /**
     * what 1: obj is the template (JSONObject) to show; 2: saved; 3: save refused, obj is the
     * server's message (may be null); 4: no answer; 5: the template could not be loaded.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    show((JSONObject) msg.obj);
                    break;
                case 2:
                    AppToast.makeShortToast(YunFeiMobanMannerActivity.this, "保存成功");
                    finish();
                    break;
                case 3:
                    String info = (String) msg.obj;
                    // A refusal without text falls back to the generic failure text, e.g. a reply
                    // with no "msg" or one that could not be parsed (obj null).
                    AppToast.makeShortToast(YunFeiMobanMannerActivity.this, info == null || "".equals(info) ? "保存失败" : info);
                    break;
                case 4:
                    AppToast.makeShortToast(YunFeiMobanMannerActivity.this, "网络异常,请稍后重试");
                    break;
                case 5:
                    // Unlike a failed save (4), which keeps the form for another try, a failed
                    // load closes the screen.
                    AppToast.makeShortToast(YunFeiMobanMannerActivity.this, "网络异常,请稍后重试");
                    finish();
                    break;
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.yunfei_moban_manner;
    }

    @Override
    public void inItView() {
        shopid = getIntent().getStringExtra("shopid");
        if (shopid == null) {
            shopid = "";
        }
        mobanid = getIntent().getStringExtra("mobanid");
        if (mobanid == null) {
            mobanid = "0";
        }
        // Default 0 means the form is editable.
        flag = getIntent().getIntExtra("flag", 0);
        pool = new ThreadPool();
        nameEt = (EditText) findViewById(R.id.yunfei_manner_name);
        priceEt = (EditText) findViewById(R.id.yunfei_manner_price);
        addPriceEt = (EditText) findViewById(R.id.yunfei_manner_add_price);
        pricingGroup = (RadioGroup) findViewById(R.id.yunfei_manner_pricing);
        freeGroup = (RadioGroup) findViewById(R.id.yunfei_manner_free);
        freeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Free shipping has no fee.
                priceEt.setVisibility(checkedId == R.id.yunfei_manner_baoyou ? View.GONE : View.VISIBLE);
                // Must run after the line above: the further-piece fee copies the first fee's new
                // visibility, so both hide together when free shipping is chosen.
                addPriceEt.setVisibility(priceEt.getVisibility());
            }
        });
        findViewById(R.id.yunfei_manner_back).setOnClickListener(this);
        View save = findViewById(R.id.yunfei_manner_save);
        save.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.yunfei_manner_title);
        // A new template loads nothing, so the form starts as laid out.
        if ("0".equals(mobanid)) {
            title.setText("新建运费模板");
        } else if (flag == 1) {
            title.setText("查看运费模板");
            save.setVisibility(View.GONE);
            nameEt.setEnabled(false);
            priceEt.setEnabled(false);
            addPriceEt.setEnabled(false);
            // The buttons are disabled one by one, since disabling a RadioGroup itself does not
            // disable its children.
            for (int i = 0; i < pricingGroup.getChildCount(); i++) {
                pricingGroup.getChildAt(i).setEnabled(false);
            }
            for (int i = 0; i < freeGroup.getChildCount(); i++) {
                freeGroup.getChildAt(i).setEnabled(false);
            }
            // The disabled fields can still be filled by show once the template arrives.
            load();
        } else {
            title.setText("修改运费模板");
            load();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yunfei_manner_back:
                finish();
                break;
            case R.id.yunfei_manner_save:
                save();
                break;
        }
    }

    /**
     * Fetches the shop's templates and picks the one with id mobanid.
     */
    private void load() {
        // The server returns the shop's whole template list; the one to edit is picked by id on
        // the client.
        final FormBody body = new FormBody.Builder()
                .add("sid", shopid)
                .add("act", "yunfeimbls")
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = Okhttputils.getInstance().Post(NetRequestUrl.shop, body);
                    JSONArray data = JSONObject.parseObject(json).getJSONArray("data");
                    if (data == null) {
                        return;
                    }
                    for (int i = 0; i < data.size(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        // Compared as strings; the first entry with this id is sent and ends the
                        // task. If no entry matches, or the reply has no "data" array, nothing is
                        // sent and the form stays blank.
                        if (mobanid.equals(item.getString("id"))) {
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = item;
                            mHandler.sendMessage(message);
                            return;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(5);
                } catch (RuntimeException e) {
                    // Not a template list: the form is closed.
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(5);
                }
            }
        });
    }

    /**
     * Fills the form from a list entry on the main thread. Missing fees become empty text. Any
     * pricing_method other than "0" checks the weight button, and any free_shipping other than "0"
     * checks the free one. Checking the free button fires the group's listener, so the fee fields
     * are hidden for a free template.
     */
    private void show(JSONObject item) {
        nameEt.setText(item.getString("name"));
        String price = item.getString("price");
        priceEt.setText(price == null ? "" : price);
        String addPrice = item.getString("add_price");
        addPriceEt.setText(addPrice == null ? "" : addPrice);
        ((RadioButton) findViewById("0".equals(item.getString("pricing_method"))
                ? R.id.yunfei_manner_jijian : R.id.yunfei_manner_chengzhong)).setChecked(true);
        ((RadioButton) findViewById("0".equals(item.getString("free_shipping"))
                ? R.id.yunfei_manner_pingyou : R.id.yunfei_manner_baoyou)).setChecked(true);
    }

    /**
     * Checks the form on the main thread, then posts it. With free shipping the fee fields are not
     * read: price and add_price are both sent as "0", so empty fee fields pass. Otherwise the
     * first fee must not be empty after trimming, and the further-piece fee is sent as typed.
     */
    private void save() {
        String name = nameEt.getText().toString().trim();
        boolean free = freeGroup.getCheckedRadioButtonId() == R.id.yunfei_manner_baoyou;
        String price = free ? "0" : priceEt.getText().toString().trim();
        if ("".equals(name)) {
            AppToast.makeShortToast(this, "请填写模板名称");
            return;
        }
        if ("".equals(price)) {
            AppToast.makeShortToast(this, "请填写运费");
            return;
        }
        // A group with nothing checked reports -1. In that case pricing_method is sent as "0" (per
        // piece), and free_shipping is sent as "0" (charged post).
        final FormBody body = new FormBody.Builder()
                .add("act", "postshipping")
                .add("sid", shopid)
                .add("id", mobanid)
                .add("name", name)
                .add("pricing_method", pricingGroup.getCheckedRadioButtonId() == R.id.yunfei_manner_chengzhong ? "1" : "0")
                .add("free_shipping", free ? "1" : "0")
                .add("price", price)
                .add("add_price", free ? "0" : addPriceEt.getText().toString().trim())
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                // One message serves all outcomes; every path below sets what before it is sent at
                // the end.
                Message message = Message.obtain();
                try {
                    String json = Okhttputils.getInstance().Post(NetRequestUrl.shop, body);
                    JSONObject object = JSONObject.parseObject(json);
                    // Only status "1" counts as saved. A null parse result gives what 3 with no
                    // text.
                    if (object != null && "1".equals(object.getString("status"))) {
                        message.what = 2;
                    } else {
                        message.what = 3;
                        message.obj = object == null ? null : object.getString("msg");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message.what = 4;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    // A reply that is not a JSON object lands here as what 3 with obj left null,
                    // so the handler shows the generic failure text.
                    message.what = 3;
                }
                mHandler.sendMessage(message);
            }
        });
    }
}
