/*
 * Shows a searchable list of product brands when the "type" extra is "0", or of product attributes
 * for any other value. postBrandData loads the list on a ThreadPool worker and passes it to
 * mhandler, which shows it through a BrandAdapter, and typing in the search box filters that
 * adapter. The adapter reports back through EventBus TypBrandBean events: flag 1 carries a size
 * and flag 2 carries a chosen name and id. In brand mode a size of 0 shows an add icon, which
 * posts "addbrands" and on success returns the new brand. Results use code ParameterTools.IntTwo
 * with "goodsType", "typeID" and "AttiibuteType", and a cancel sends an empty "AttiibuteType". The
 * EventBus subscription lasts from initView to onDestroy.
 */
package com.example.nuantong.nuantongapp.ui.activity;

import Keys.NetRequestUrl;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.example.nuantong.nuantongapp.bean.ProducrAttiibuteBean;
import com.example.nuantong.nuantongapp.tools.ParameterTools;
import com.example.nuantong.nuantongapp.ui.adapter.BrandAdapter;
import com.example.nuantong.nuantongapp.ui.adapter.ProductTypeAdapter;
import com.example.nuantong.nuantongapp.ui.adapter.TypBrandBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.Okhttputils;

/**
 * 类说明：商品品牌/商品属性
 */

public class ProductTypeActivity extends BaseCommActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener{

    private ImageView back_img;         //返回按钮
    private TextView title_tv;          //标题
    private ListView type_lv;

    private String useid;
    /**
     * This value is sent as the "act" form field, "getbrands" or "getattrtype" according to the
     * mode, and it must be set before postBrandData builds its form.
     */
    private String act;
    /**
     * "0" selects brand mode and any other value selects attribute mode. The caller must pass
     * "type", because equals is called on it directly.
     */
    private String typeStr;

    private ProductTypeAdapter productTypeAdapter;
    private ProducrAttiibuteBean producrAttiibuteBean;
    private EditText editText;

    private FormBody.Builder formBpadBuilder = new FormBody.Builder();
    /**
     * The add-brand click replaces this shared form, and the worker reads the field when it runs,
     * so it sends whatever form was stored last.
     */
    private FormBody formBody;
    private Okhttputils okhttputils;
    private ThreadPool pool;
    private String result;
    List<ProducrAttiibuteBean.DataBean> listBrand = new ArrayList<>();
    BrandAdapter brandAdapter;
    private ImageView addBrandIv;
    private RelativeLayout brandRl;
    /**
     * The handler is created on the main thread, so worker results are applied to views here. 1
     * carries the loaded list, 2 means adding a brand failed, and 3 carries the new brand's id and name.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //获取品牌属性
                    listBrand = (List<ProducrAttiibuteBean.DataBean>) msg.obj;
                    // A new adapter is created for every load. The text watchers check for null
                    // because typing before the first load arrives has no adapter to filter.
                    brandAdapter = new BrandAdapter(listBrand,ProductTypeActivity.this);
                    type_lv.setAdapter(brandAdapter);
                    break;
                case 2:
                    Toast.makeText(ProductTypeActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    //添加品牌成功，返回添加的品牌的id
                    String[] added = (String[]) msg.obj;
                    String id = added[0];
                    Intent intent = new Intent();
                    // A new brand is returned under the name it was added with, which is the
                    // trimmed search text at the time of the tap.
                    intent.putExtra("goodsType", added[1]);
                    intent.putExtra("typeID", id);
                    // "AttiibuteType" repeats the mode: "0" for brands and "1" otherwise. The pick
                    // path and the item-click path use the same rule.
                    if (typeStr.equals("0")) {
                        intent.putExtra("AttiibuteType", "0");
                    } else {
                        intent.putExtra("AttiibuteType", "1");
                    }
                    // The cancel path also uses IntTwo, and only its empty "AttiibuteType" sets it
                    // apart from a pick.
                    setResult(ParameterTools.IntTwo, intent);
                    finish();
                    break;
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.waibao_product_type_activity;
    }

    @Override
    public void inItView() {
        initView();
        initEvent();
    }

    private void initView() {
        back_img = (ImageView) findViewById(R.id.back_img);
        title_tv = (TextView) findViewById(R.id.title_tv);
        type_lv = (ListView) findViewById(R.id.type_lv);
        addBrandIv = (ImageView) findViewById(R.id.add_brandIv);
        brandRl = (RelativeLayout) findViewById(R.id.brand_rl);

        editText = (EditText) findViewById(R.id.search_content);
        // Moves the cursor to the end of any text the box already holds.
        editText.setSelection(editText.getText().toString().length());
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    private void initEvent() {
        pool = new ThreadPool();
        okhttputils = new Okhttputils();
        // The user id is sent as "sid" in every request this screen makes.
        useid = getIntent().getStringExtra("userid");
        typeStr = getIntent().getStringExtra("type");
        back_img.setOnClickListener(this);

        // The two branches differ only in the title and act. Both install the same watcher, which
        // passes each text change to the adapter's filter.
        if (typeStr.equals("0")) {
            title_tv.setText("产品品牌");
            act = "getbrands";
            postBrandData();
            // 添加文本改变监听事件
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
               // 在这里实时显示搜索结果
                    if (brandAdapter != null) {
                        // Filter.filter runs asynchronously, so the list updates after this call
                        // returns.
                        brandAdapter.getFilter().filter(s);
                    }
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        } else {
            title_tv.setText("产品属性");
            act = "getattrtype";
            postBrandData();
            // 添加文本改变监听事件
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // 在这里实时显示搜索结果
                    if (brandAdapter != null) {
                        brandAdapter.getFilter().filter(s);
                    }
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        }
    }

    /**
     * 处理列表适配器发来的事件：筛选结果数量或选中的条目
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TypBrandBean event) {
        // Size reports are only handled in brand mode, so in attribute mode an empty result simply
        // leaves an empty list.
        if (event.flag == 1 && typeStr.equals("0")) {
            // With no matches the list is hidden and the add icon is shown. setOnClickListener
            // replaces the previous listener, so each empty result leaves exactly one listener in
            // place.
            if (event.size == 0) {
                addBrandIv.setVisibility(View.VISIBLE);
                type_lv.setVisibility(View.GONE);
                //添加品牌
                addBrandIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The name is taken when the icon is tapped and trimmed. If the box holds
                        // only spaces, an empty name is sent. It is final so that the worker can
                        // put it into the success message.
                        final String name = editText.getText().toString().trim();
                        formBody = new FormBody.Builder().add("sid", useid)
                                .add("act", "addbrands")
                                .add("name",name)
                                .build();
                        // The request runs on the pool thread, and its outcome goes through
                        // mhandler because views can only be touched on the main thread.
                        pool.submit(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String result = Okhttputils.getInstance().Post(NetRequestUrl.shop, formBody);
                                    // Only status 1 counts as added, with the new id in "id". Any
                                    // other status, or an IOException, posts 2.
                                    if(com.alibaba.fastjson.JSONObject.parseObject(result).getInteger("status")==1){
                                        String id  = com.alibaba.fastjson.JSONObject.parseObject(result).getString("id");
                                        Message message = new Message();
                                        message.what = 3;
                                        message.obj = new String[]{id, name};
                                        mhandler.sendMessage(message);
                                    }else{
                                        mhandler.sendEmptyMessage(2);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    mhandler.sendEmptyMessage(2);
                                }
                            }
                        });
                    }
                });
            } else {
                // Any non-zero count brings the list back and hides the add icon.
                addBrandIv.setVisibility(View.GONE);
                type_lv.setVisibility(View.VISIBLE);
            }
        } else if (event.flag == 2) {

            String name = event.name;
            String id = event.id;

            Intent intent = new Intent();
            intent.putExtra("goodsType", name);
            intent.putExtra("typeID", id);
            if (typeStr.equals("0")) {
                intent.putExtra("AttiibuteType", "0");
            } else {
                intent.putExtra("AttiibuteType", "1");
            }
            setResult(ParameterTools.IntTwo, intent);
            finish();
        }
    }

    /**
     * Posts sid and act to GOODS_ATTRIBUTE_URL, parses the response's "data" field as a JSON array
     * of DataBean, and sends the list as message 1. An IOException only shows a toast, so the list
     * stays empty and no adapter is set.
     */
    private void postBrandData(){
        formBody = formBpadBuilder.add("sid", useid)
                .add("act", act)
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = okhttputils.Post(ParameterTools.GOODS_ATTRIBUTE_URL, formBody);
                    String data = JSONObject.parseObject(result).getString("data");
                    List<ProducrAttiibuteBean.DataBean> list = new ArrayList<>();
                    list = JSONArray.parseArray(data, ProducrAttiibuteBean.DataBean.class);
                    Message message = new Message();
                    message.what = 1;
                    message.obj = list;
                    mhandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    // The toast has to be shown on the main thread, so it is posted with
                    // runOnUiThread rather than shown from the worker.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ProductTypeActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                ShutDownActivity();
                break;
        }
    }

    /**
     * listView的Item监听事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The result is built from the entry at the tapped position in producrAttiibuteBean,
            // which only postHttp fills.
            Intent intent = new Intent();
            intent.putExtra("goodsType", producrAttiibuteBean.getData().get(position).getName().toString());
            intent.putExtra("typeID", producrAttiibuteBean.getData().get(position).getId().toString());
        if (typeStr.equals("0")) {
            intent.putExtra("AttiibuteType", "0");
        } else {
            intent.putExtra("AttiibuteType", "1");
        }
            setResult(ParameterTools.IntTwo, intent);
            finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed and takes the cancel path, which returns an empty
        // "AttiibuteType" instead of finishing with no result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ShutDownActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 关闭当前Activoty
     */
    private void ShutDownActivity() {
        // On cancel the result carries no "goodsType" or "typeID", only an empty "AttiibuteType".
        Intent intent = new Intent();
        intent.putExtra("AttiibuteType", "");
        setResult(ParameterTools.IntTwo, intent);
        finish();
    }

    /**
     * Loads the same endpoint as postBrandData, but parses the whole response with Gson on the
     * main thread and gives the data to productTypeAdapter. The response is stored in the result
     * field.
     */
    private void postHttp() throws IOException {
        formBody = formBpadBuilder.add("sid", useid)
                .add("act", act)
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    result = okhttputils.Post(ParameterTools.GOODS_ATTRIBUTE_URL, formBody);
                    Gson gson = new Gson();
                    // TimerTask is used here only as a Runnable, because runOnUiThread needs
                    // nothing more than that.
                    runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {
                            //Json的解析类对象
                            producrAttiibuteBean = gson.fromJson(result, ProducrAttiibuteBean.class);
                            productTypeAdapter.setDataSetChanged(producrAttiibuteBean.getData());
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering adapter events to an activity that has been
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
