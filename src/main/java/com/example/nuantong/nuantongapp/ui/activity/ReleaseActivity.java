/*
 * A single screen where a merchant fills in a product and publishes it, either as a new product or
 * as an edit of an existing one, selected by the goodsID extra. Choices come back into the String
 * fields through three routes: request codes in onActivityResult, the EventBus category event, and
 * the freight popup callback. Photos go from the picker to the system crop activity and are
 * Base64-encoded into static lists, which this class shares with GoodsPhotoAdapter. Province data
 * for the origin picker is parsed on a worker thread, and mHandler reports the result. The release
 * button checks the form, and postHttp sends it on the thread pool under a 10-second timeout
 * dialog.
 */
package com.example.nuantong.nuantongapp.ui.activity;

import Keys.NetRequestUrl;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.example.nuantong.nuantongapp.bean.ProductDataBean;
import com.example.nuantong.nuantongapp.bean.ProductSuccestBean;
import com.example.nuantong.nuantongapp.tools.ParameterTools;
import com.example.nuantong.nuantongapp.tools.PopItemClickListener;
import com.example.nuantong.nuantongapp.ui.adapter.GoodsPhotoAdapter;
import com.example.nuantong.nuantongapp.ui.adapter.ProDuctSpeBean;
import com.example.nuantong.nuantongapp.ui.utils.JsonBean;
import com.example.nuantong.nuantongapp.ui.view.CustomPopupWindowFreight;
import com.example.nuantong.nuantongapp.ui.view.CustomPopupWindowPrompt;
import com.example.nuantong.nuantongapp.ui.view.CustomPopupWindowSuccess;
import com.google.gson.Gson;

import dalmeVia.locatingActivity.FaHuoDiBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shopHome.classificationGoods.ALLClassifiGoodsActivity;

import utils.AppToast;
import utils.Okhttputils;

/******************商户中心商品发布，编辑******************/
public class ReleaseActivity extends BaseCommActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Built in postHttp as a JSON array string of the gallery Base64 entries and sent as
     * photofile. It stays "" when no photo was added in this session.
     */
    private String Base64Str = "";//照片BSase64编码字符串
    /**
     * Sent as cover_img. When an edit keeps the loaded cover, this stays "".
     */
    private String ProductMainImgBase = "";//封面图像Base64编码字符串
    /**
     * Holds the description string returned by ProductDetailsActivity or loaded for an edit. It is
     * passed back to the editor each time so editing continues from the current text.
     */
    private String goodsData = "";
    /**
     * Tells which picker answered a shared IntTwo result: "0" means brand and "1" means product
     * type.
     */
    private String AttiibuteType = "";//商品属性类型
    private String ProductBrand = "";//商品品牌
    private String ProductBrandID = "";//商品品牌ID
    private String ProductType = "";//商品类型
    /**
     * The value "0" marks a type that cannot take specifications. It also sends attribute_tv
     * clicks straight back to the type picker.
     */
    private String ProductTypeID = "";//商品类型ID
    private String FreightStr = "";//运费模板
    private String FreightStrID = "";//运费模板ID
    private String CityStr = "";//选择城市
    private String CityStrID = "";//选择城市ID
    private String ProductStrType = "";//单品分类
    /**
     * Set from a flag-2 EventBus event or from the loaded product, and sent as cid.
     */
    private String ProductStrTypeID = "";//单品分类ID
    /**
     * Rebuilt in postHttp from ImageID as a comma-joined string and sent as photoid.
     */
    private String ProductImgID = "";//商品相册ID

    /**
     * Points first at the picked file and then, after cropImageUri, at the crop output file. The
     * back-key and onResume checks also read it as "a cover was chosen".
     */
    private Uri imageUri;//图片地址
    private Button release_ok_but;//确定发布
    private TextView type_tv;//单品分类
    private TextView attribute_tv;//商品类型
    private TextView brand_tv;//商品品牌
    private TextView goods_type_tv;//商品规格类型
    private FrameLayout goods_main_fl;//封面图片
    private ImageView goods_main_img;//封面图片
    private ImageView main_delete_img;//删除封面图片
    private TextView goods_main_tv;//封面图片文字提示
    private GridView goods_negative_gv;//相册
    private TextView goods_describe_tv;//产品描述
    private TextView goods_shipment_tv;//运费模板
    private TextView goods_point_origin_tv;//发货地点
    private EditText goods_title_et;//标题
    private TextView title_tv;//标题
    private ImageView back_img;//返回键
    private GoodsPhotoAdapter goodsPhotoAdapter;
    /**
     * Static, so every instance and class reads the last shop id received. The popups and every
     * request form use it.
     */
    public static String shopid;
    /**
     * Holds local file paths of added photos, and loaded image URLs when editing. The adapter
     * displays this list and it caps the gallery at four.
     */
    public static List<String> mDataList = new ArrayList<String>();//照片地址集合
    /**
     * Holds Base64 only for photos added in this session. After an edit load, its indexes are
     * therefore not aligned with mDataList.
     */
    public static List<String> mDataListBase = new ArrayList<String>();//照片编码集合
    /**
     * Handed to the adapter in postHttpGoods. postHttp joins whatever it holds into ProductImgID.
     */
    public static List<String> ImageID = new ArrayList<String>();//照片ID集合


    private ThreadPool pool;

    private Okhttputils okhttputils;

    private String result;

    private ProductDataBean productDataBean;//获取商品内容


    private ProductSuccestBean productSuccestBean;//发布产品返回字段

    private CustomPopupWindowFreight customPopupWindowFreight;//运费模板
    private CustomPopupWindowPrompt customPopupWindowPrompt;//提示
    private CustomPopupWindowSuccess customPopupWindowSuccess;//产品成功浮层

    /**
     * Static handle to the live screen. onDestroy clears it only while it still points at this
     * instance, so a newer instance keeps its own reference.
     */
    public static ReleaseActivity intance = null;

    private FormBody formBody;

    /**
     * Overwritten in initEvent from the intent, which must carry a "goodsID" extra, because equals
     * is called on it directly.
     */
    private String goodsID = "0";//产品ID
    private ProgressDialog progressDialog = null;//进度条
    /**
     * Timeout for the release request. Both the timeout task and the response handler cancel it,
     * so whichever runs first ends the wait.
     */
    Timer timer;
    /**
     * Becomes true on MSG_LOAD_SUCCESS. Until then, taps on the origin field are ignored.
     */
    private boolean isLoaded = false;
    /**
     * Starts from the intent, is replaced by the value returned from the specification screen, and
     * is forwarded to that screen on the next visit.
     */
    int attr = 0;

    private Thread thread;
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;

    /**
     * Three levels of picker data: provinces; cities per province; areas per city of each
     * province. The worker thread fills them once.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Set only by the origin picker and sent in postHttp. Release validation requires the origin
     * text, so both are filled by then.
     */
    String provname, cityname;
    /**
     * Attribute list returned by the "getattar" lookup and checked in mHandler case 4.
     */
    private List<ProDuctSpeBean.GoodsattrBean> beanLi = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.waibao_release_activity;
    }

    @Override
    public void inItView() {
        // Set first so other classes can reach this screen while its views are still being built.
        intance = this;
        //获取用户id,转值id
        /***传递商户中心用户ID***/
        Intent intent = getIntent();
        // Read before initView, because the freight popup created there receives shopid.
        shopid = intent.getStringExtra("shopid");
        attr = intent.getIntExtra("attr", 0);

        // Paired with the unregister in onDestroy; onMessageEvent receives the category result
        // from ALLClassifiGoodsActivity.
        EventBus.getDefault().register(this);
        // initView must run first, because initEvent attaches listeners to the views and popups it
        // creates.
        initView();
        initEvent();
    }

    private void initView() {
        back_img = (ImageView) findViewById(R.id.back_img);
        title_tv = (TextView) findViewById(R.id.title_tv);
        type_tv = (TextView) findViewById(R.id.type_tv);
        attribute_tv = (TextView) findViewById(R.id.attribute_tv);
        brand_tv = (TextView) findViewById(R.id.brand_tv);
        goods_type_tv = (TextView) findViewById(R.id.goods_type_tv);
        goods_title_et = (EditText) findViewById(R.id.goods_title_et);
        goods_main_fl = (FrameLayout) findViewById(R.id.goods_main_fl);
        goods_main_img = (ImageView) findViewById(R.id.goods_main_img);
        main_delete_img = (ImageView) findViewById(R.id.main_delete_img);
        goods_main_tv = (TextView) findViewById(R.id.goods_main_tv);
        goods_negative_gv = (GridView) findViewById(R.id.goods_negative_gv);
        goodsPhotoAdapter = new GoodsPhotoAdapter(this, mDataList);


        goods_describe_tv = (TextView) findViewById(R.id.goods_describe_tv);
        goods_shipment_tv = (TextView) findViewById(R.id.goods_shipment_tv);
        goods_point_origin_tv = (TextView) findViewById(R.id.goods_point_origin_tv);
        release_ok_but = (Button) findViewById(R.id.release_ok_but);
        /***提示**/
        customPopupWindowPrompt = new CustomPopupWindowPrompt();
        customPopupWindowPrompt.createPopupWindow(this, back_img);

        /***运费模板**/
        customPopupWindowFreight = new CustomPopupWindowFreight();
        customPopupWindowFreight.createPopupWindow(this, goods_shipment_tv, shopid);

        /***浮层**/
        customPopupWindowSuccess = new CustomPopupWindowSuccess();
        customPopupWindowSuccess.createPopupWindow(this, release_ok_but);

        // Starts the province.json parsing through the handler, so the file is read off the main
        // thread.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    private void initEvent() {
        goodsID = getIntent().getStringExtra("goodsID");
        pool = new ThreadPool();
        okhttputils = new Okhttputils();
        back_img.setOnClickListener(this);
        // "0" means a new product. Any other ID switches to edit mode and fetches the stored
        // product to prefill the form.
        if (goodsID.equals("0")) {
            title_tv.setText("产品发布");
        } else {
            title_tv.setText("产品编辑");
            postHttpGoods();
        }

        type_tv.setOnClickListener(this);
        goods_type_tv.setOnClickListener(this);
        brand_tv.setOnClickListener(this);
        attribute_tv.setOnClickListener(this);
        goods_main_img.setOnClickListener(this);
        main_delete_img.setOnClickListener(this);
        goods_main_tv.setAlpha(0.9f);
        goods_describe_tv.setOnClickListener(this);
        goods_shipment_tv.setOnClickListener(this);
        goods_point_origin_tv.setOnClickListener(this);
        release_ok_but.setOnClickListener(this);

        goods_negative_gv.setAdapter(goodsPhotoAdapter);
        goods_negative_gv.setOnItemClickListener(this);

        /**自定义宽高***/
        ViewGroup.LayoutParams coverParams = goods_main_fl.getLayoutParams();
        // Makes the cover frame a square one fifth of the screen width minus 12 px; for example, a
        // 1080 px wide screen gives 1080 / 5 - 12 = 204.
        coverParams.height = ParameterTools.getSecreenW(this) / 5 - 12;
        coverParams.width = ParameterTools.getSecreenW(this) / 5 - 12;
        goods_main_fl.setLayoutParams(coverParams);


        /**运费模板***/
        customPopupWindowFreight.setOnPopupWindowClickListener(new PopItemClickListener() {
            @Override
            public void listener(String freight, String freightID) {
                // FreightStrID is what postHttp sends as spid; the name only marks the field as
                // filled.
                FreightStr = freight;
                FreightStrID = freightID;
                goods_shipment_tv.setText(freight);
            }
        });
        // The edit-mode fill posted by postHttpGoods runs later on the UI thread, after this
        // method returns, so this clear does not remove the loaded photos.
        mDataList.clear();
        mDataListBase.clear();
        ImageID.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FaHuoDiBean event) {
        if (event.flag == 2) {
            type_tv.setText(event.cityString);
            ProductStrTypeID = event.cityid;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only turns the release button to its active colours; nothing here turns them back. Its
        // checks differ from the ones release actually applies.
        if (!type_tv.getText().toString().equals("") && !ProductBrand.equals("") && !ProductType.equals("") && imageUri != null && !goodsData.equals("") && !FreightStr.equals("")) {
            release_ok_but.setTextColor(getResources().getColor(R.color.white_color));
            release_ok_but.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img://返回键
                // The screen closes at once only when nothing has been entered. Otherwise the
                // prompt popup is shown and the screen stays open.
                if (type_tv.getText().toString().length() <= 0 && ProductBrand.equals("") && ProductType.equals("") && imageUri == null && goodsData.equals("") && FreightStr.equals("")) {
                    finish();
                } else {
                    if (!customPopupWindowPrompt.isShow()) {
                        customPopupWindowPrompt.showPopupWindow();
                    }
                }
                break;
            case R.id.type_tv://单品分类
                // The category comes back through the EventBus event, not a result, so a plain
                // startActivity is enough.
                Intent intent2 = new Intent(ReleaseActivity.this, ALLClassifiGoodsActivity.class);
                intent2.putExtra("userid", shopid);
                intent2.putExtra("shop_id", shopid);
                intent2.putExtra("flag",ParameterTools.IntThree);
                startActivity(intent2);
                break;
            case R.id.brand_tv://商品品牌
                // Brand and type share ProductTypeActivity and request code IntTwo; the "type"
                // extra picks the list.
                Intent intent0 = new Intent(ReleaseActivity.this, ProductTypeActivity.class);
                intent0.putExtra("type", "0");
                intent0.putExtra("userid", shopid);
                startActivityForResult(intent0, ParameterTools.IntTwo);
                break;
            case R.id.attribute_tv://商品类型
                // With no type chosen, or a type whose ID is "0", the type picker opens directly.
                // Otherwise the server is asked for the current type's attributes first, and
                // mHandler case 4 decides whether the type may change.
                if (attribute_tv.getText().length() == 0) {
                    Intent intent1 = new Intent(ReleaseActivity.this, ProductTypeActivity.class);
                    intent1.putExtra("type", "1");
                    intent1.putExtra("userid", shopid);
                    startActivityForResult(intent1, ParameterTools.IntTwo);
                } else {
                    if ("0".equals(ProductTypeID)) {
                        Intent intent1 = new Intent(ReleaseActivity.this, ProductTypeActivity.class);
                        intent1.putExtra("type", "1");
                        intent1.putExtra("userid", shopid);
                        startActivityForResult(intent1, ParameterTools.IntTwo);
                    } else {
                        FormBody body = new FormBody.Builder()
                                .add("sid", shopid)
                                .add("gid", "0")
                                .add("aid", ProductTypeID)
                                .add("act", "getattar")
                                .build();
                        pool.submit(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Runs on the pool thread and parses the "goodsattr" array. An
                                    // IOException is only logged, so the tap then has no visible
                                    // effect.
                                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.shop, body);
                                    String goodsattr = JSONObject.parseObject(jsonString).getString("goodsattr");
                                    List<ProDuctSpeBean.GoodsattrBean> beanList = JSONArray.parseArray(goodsattr, ProDuctSpeBean.GoodsattrBean.class);
                                    Message message = new Message();
                                    message.obj = beanList;
                                    // Code 4 hands the list to mHandler so the decision runs on
                                    // the main thread.
                                    message.what = 4;
                                    mHandler.sendMessage(message);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.goods_type_tv://商品规则类型
                // ProductTypeID starts as "", not "0", so before any type is chosen the inner
                // empty-text branch shows the dialog. A type with ID "0" gets the toast instead.
                if (!"0".equals(ProductTypeID)) {
                    if (attribute_tv.getText().length() == 0) {
                        LinearLayout dialogView = (LinearLayout) LayoutInflater.from(ReleaseActivity.this).inflate(R.layout.pro_duct_type_bg, null);
                        TextView text = (TextView) dialogView.findViewById(R.id.text);
                        text.setText("<属性类别>");
                        Dialog dialog = new AlertDialog.Builder(ReleaseActivity.this).create();
                        dialog.show();
                        // The transparent background lets the inflated layout supply the dialog's
                        // whole look.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        dialog.getWindow().setContentView(dialogView);
                    } else {
                        Intent intentPs = new Intent(ReleaseActivity.this, ProductSpecificationActivity.class);
                        intentPs.putExtra("typeID", ProductTypeID);
                        intentPs.putExtra("shopid", shopid);
                        intentPs.putExtra("gid", "0");
                        intentPs.putExtra("attr", attr);
                        // The IntFour result only brings back attr.
                        startActivityForResult(intentPs, ParameterTools.IntFour);
                    }
                } else {
                    AppToast.makeToast(ReleaseActivity.this, "不能设置产品规格/价格/库存");
                }
                break;
            case R.id.goods_main_img://封面图片
                // One photo, no preview; the result (IntNight) is sent to cropping with code 777.
                PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setShowGif(false).setPreviewEnabled(false).start(ReleaseActivity.this, ParameterTools.IntNight);
                break;
            case R.id.main_delete_img://删除封面图片
                // Hiding the delete button matters: release validation reads its visibility as "a
                // cover exists", so release is refused until a new cover is cropped.
                goods_main_img.setImageDrawable(getResources().getDrawable(R.mipmap.waibao_add_main_photo));
                imageUri = null;
                main_delete_img.setVisibility(View.GONE);
                goods_main_tv.setVisibility(View.GONE);
                ProductMainImgBase = "";
                break;
            case R.id.goods_describe_tv://产品描述
                Intent intent = new Intent(ReleaseActivity.this, ProductDetailsActivity.class);
                // The current description is passed in so the editor opens with it; the result
                // returns under IntOne.
                intent.putExtra("goodsDetails", goodsData);
                startActivityForResult(intent, ParameterTools.IntOne);
                break;
            case R.id.goods_shipment_tv://运费模板
                if (!customPopupWindowFreight.isShow()) {
                    customPopupWindowFreight.showPopupWindow();
                }
                break;
            case R.id.goods_point_origin_tv://选择城市
                if (isLoaded) {
                    showPickerView();
                }
                break;
            case R.id.release_ok_but://确定发布
                // Release needs brand, type, a cover (a cropped one, or the loaded one while its
                // delete button shows), a description, a freight template, an origin and at least
                // one gallery photo. Title and category are not checked.
                // The origin text is set only by the picker, so provname and cityname are filled
                // by the time of posting.
                if (ProductBrand.equals("") || ProductType.equals("") || main_delete_img.getVisibility() != View.VISIBLE || goodsData.equals("") || FreightStr.equals("")||goods_point_origin_tv.getText().toString().trim().equals("") || mDataList.size() == 0) {
                    Toast.makeText(ReleaseActivity.this, "信息填写不完全，请填写全部信息再确认发布！", Toast.LENGTH_SHORT).show();
                } else {
                    // After 10 s the timer task posts to the UI thread, cancels the timer,
                    // dismisses the dialog and shows a toast. Because it cancels itself on the
                    // first run, the 1000 ms period never repeats.
                    progressDialog = ProgressDialog.show(this, "请稍等...",
                            "获取数据中...", true);
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    timer.cancel();
                                    progressDialog.dismiss();
                                    Toast.makeText(ReleaseActivity.this, "网络较慢,请稍后再试", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }, 10000, 1000);
                    try {
                        // postHttp only builds the form and queues the request. Network failures
                        // happen on the pool thread and are caught there, so they do not reach
                        // this catch.
                        postHttp();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;

        }
    }

    /**
     * Runs on the worker thread started by mHandler. A city without areas gets a single "" entry,
     * so no third-level list is empty. MSG_LOAD_SUCCESS is sent even after parseData has reported
     * a failure, and isLoaded is then set with whatever was parsed.
     */
    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");
        ArrayList<JsonBean> jsonBean = parseData(JsonData);
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);
                ArrayList<String> City_AreaList = new ArrayList<>();
                if (jsonBean.get(i).getCityList().get(c).getArea() != null && jsonBean.get(i).getCityList().get(c).getArea().size() != 0) {
                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                } else {
                    City_AreaList.add("");
                }
                Province_AreaList.add(City_AreaList);
            }
            // Entries are appended rather than replaced; the handler creates the worker only once
            // per instance, so each list is filled once.
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Gson maps each array element to a JsonBean. On any exception, the entries parsed so far are
     * returned and MSG_LOAD_FAILED is posted.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            org.json.JSONArray data = new org.json.JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                provname = options1Items.get(options1).getPickerViewText();
                cityname = options2Items.get(options1).get(options2);
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
                goods_point_origin_tv.setText(provname + cityname);


            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // Only the province and city lists are supplied, so the picker shows two columns.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setShowGif(false).setPreviewEnabled(false).start(ReleaseActivity.this, ParameterTools.IntNine);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data, which is usual for a cancelled pick, are ignored entirely.
        if (data != null) {
            switch (requestCode) {
                case ParameterTools.IntOne://选择产品描述
                    goodsData = data.getStringExtra("goodsData");
                    // An empty string or a lone empty paragraph counts as no description for
                    // display; goodsData still keeps the returned value.
                    if (goodsData.equals("<p></p>") || "".equals(goodsData)) {

                        if (goodsData.equals("<p></p>") || "".equals(goodsData)) {
                            goods_describe_tv.setHint("请填写产品详情");
                        }
                    } else {
                        goods_describe_tv.setText("已填写");
                    }

                    break;
                case ParameterTools.IntTwo://选择商品品牌或商品类型回调
                    // IntTwo serves both the brand and the type picker, so the returned
                    // AttiibuteType decides which fields are updated.
                    AttiibuteType = data.getStringExtra("AttiibuteType");
                    if (AttiibuteType.equals("0")) {
                        ProductBrand = data.getStringExtra("goodsType");
                        ProductBrandID = data.getStringExtra("typeID");
                        brand_tv.setText(ProductBrand);
                    } else if (AttiibuteType.equals("1")) {
                        ProductType = data.getStringExtra("goodsType");
                        ProductTypeID = data.getStringExtra("typeID");
                        attribute_tv.setText(ProductType);
                    }
                    break;
                case ParameterTools.IntFour://设置商品规格回调
                    attr = data.getIntExtra("attr", 0);
                    break;
                case ParameterTools.IntNine://商品相册选择回调（去裁切图片）
                    ArrayList<String> photos =
                            data.getStringArrayListExtra("SELECTED_PHOTOS");
                    // With a photo count of 1 this normally runs once. cropImageUri then moves
                    // imageUri to the crop output file.
                    for (String imagePath : photos) {
                        imageUri = Uri.parse("file://" + imagePath);// 照片名字
                        cropImageUri(imageUri, 250, 250, 888);// 裁切图片
                    }
                    break;
                case ParameterTools.IntNight://封面图片选择回调（去裁切图片）
                    ArrayList<String> photoss = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    for (String imagePath : photoss) {
                        imageUri = Uri.parse("file://" + imagePath);// 照片名字
                        cropImageUri(imageUri, 250, 250, 777);// 裁切图片
                    }
                    break;
                // Reads the cropped file at imageUri. Only this path sets ProductMainImgBase, the
                // new cover that release sends.
                case 777://裁切封面图片后返回，转换成图片及Base64编码
                    try {
                        Bitmap bitmap = MediaStore.Images.Media
                                .getBitmap(getContentResolver(), imageUri);
                        goods_main_img.setImageBitmap(bitmap);
                        main_delete_img.setVisibility(View.VISIBLE);
                        goods_main_tv.setVisibility(View.VISIBLE);
                        ProductMainImgBase = ParameterTools.Bitmap2StrByBase64(bitmap);//把生成的Base64编码转值
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case 888://裁切相册图片后返回，加入商品相册
                    // The gallery holds at most four photos; a crop result that arrives when
                    // mDataList already has four is dropped silently. For example, an edit that
                    // loaded 3 photos accepts one more.
                    if (mDataList.size() < 4) {
                        try {
                            Bitmap bitmap = MediaStore.Images.Media
                                    .getBitmap(getContentResolver(), imageUri);
                            mDataListBase.add(ParameterTools.Bitmap2StrByBase64(bitmap));//把生成的Base64编码转值
                            mDataList.add(imageUri.getPath());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The adapter is refreshed even when decoding failed, so it always
                        // reflects both current lists.
                        goodsPhotoAdapter.refreshData(mDataList, mDataListBase);

                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void cropImageUri(Uri uri, int outputX, int outputY, int requestCode) {
        // Asks the system crop activity for a 250×250 JPEG. Its result returns with the caller's
        // request code, 777 for the cover or 888 for the gallery.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");//设置Uri及类型
        intent.putExtra("crop", "true");//发送裁剪信号
        Log.d(">>Android", Build.BRAND);
        // The brands matched here get a different aspect pair instead of 1:1.
        if (Build.BRAND.contains("HUAWEI") || Build.BRAND.contains("HONOR") || Build.BRAND.contains(" Nokia")) {
            intent.putExtra("aspectX", 9998);//X方向上的比例
            intent.putExtra("aspectY", 9999);//Y方向上的比例
        } else {
            intent.putExtra("aspectX", 1);//X方向上的比例
            intent.putExtra("aspectY", 1);//Y方向上的比例
        }
        intent.putExtra("outputX", outputX);//裁剪区的宽
        intent.putExtra("outputY", outputY);//裁剪区的高
        intent.putExtra("scale", true);//是否保留比例
        // Output goes to a new file in the app's external cache, and imageUri is pointed at it so
        // the 777 and 888 handlers decode the cropped image. The picked file is left as it was.
        imageUri = Uri.fromFile(new File(getExternalCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//将剪切的图片保存到目标Uri中
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);//取消人脸识别
        startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean keyFlag;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (customPopupWindowSuccess.isShow()) {
                customPopupWindowSuccess.dismissPopupWindow();
                keyFlag = true;
            } else if (customPopupWindowFreight.isShow()) {
                customPopupWindowFreight.dismissPopupWindow();
                keyFlag = true;
            } else {
                if (type_tv.getText().toString().equals("") && ProductBrand.equals("") && ProductType.equals("") && imageUri == null && goodsData.equals("") && FreightStr.equals("")) {
                    finish();
                    keyFlag = true;
                } else {
                    if (customPopupWindowPrompt.isShow()) {
                        customPopupWindowPrompt.dismissPopupWindow();
                        keyFlag = true;
                    } else {
                        customPopupWindowPrompt.showPopupWindow();
                        keyFlag = true;
                    }
                }
            }
        } else {
            keyFlag = super.onKeyDown(keyCode, event);
        }
        return keyFlag;
    }

    private void postHttp() throws IOException {//提交
        // Runs on the UI thread, reading the views and fields. Empty lists leave the previous
        // values of Base64Str and ProductImgID in place, which start as "".
        if (mDataListBase.size() != 0) {
            org.json.JSONArray jsonArray = new org.json.JSONArray();
            for (int i = 0; i < mDataListBase.size(); i++) {
                jsonArray.put(mDataListBase.get(i));
            }
            Base64Str = jsonArray.toString();
        }
        if (ImageID.size() != 0) {
            ProductImgID = "";
            for (int i = 0; i < ImageID.size(); i++) {
                // Each ID is prepended, so the order reverses: ImageID [a, b, c] gives "a,", then
                // "b,a,", then "c,b,a,", and the substring trims it to "c,b,a".
                ProductImgID = ImageID.get(i) + "," + ProductImgID;
            }
            ProductImgID = ProductImgID.substring(0, ProductImgID.length() - 1);
        }
        // The form is always built before the task is submitted. formBody is shared with
        // postHttpGoods, which also rebuilds it before use.
        formBody = new FormBody.Builder()
                .add("sid", shopid)
                .add("act", "postgoods")
                .add("id", goodsID)
                .add("cid", ProductStrTypeID)
                .add("aid", ProductTypeID)
                .add("bid", ProductBrandID)
                .add("name", goods_title_et.getText().toString())
                .add("cover_img", ProductMainImgBase)
                .add("desc", goodsData)
                .add("spid", FreightStrID)
                .add("provid", "0")
                .add("provname", provname)
                .add("cityid", "0")
                .add("cityname", cityname)
                .add("photoid", ProductImgID)
                .add("photofile", Base64Str)
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // An IOException is only logged, which leaves the progress dialog to the
                    // 10-second timeout.
                    result = okhttputils.Post(ParameterTools.MERCHANTS_URL, formBody);
                    Log.e("产品发布：：：", result);
                    Gson gson = new Gson();
                    productSuccestBean = gson.fromJson(result, ProductSuccestBean.class);
                    runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {
                            // Status 1 shows the success popup with the returned product id. Any
                            // other status shows a failure toast. Both paths stop the timer and
                            // close the dialog.
                            if (productSuccestBean.getStatus() == 1) {
                                timer.cancel();
                                progressDialog.dismiss();
                                if (!customPopupWindowSuccess.isShow()) {
                                    customPopupWindowSuccess.showPopupWindow(productSuccestBean.getId());
                                }
                            } else {
                                timer.cancel();
                                progressDialog.dismiss();
                                Toast.makeText(ReleaseActivity.this, "发布失败！请稍后再试", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void postHttpGoods() {
        // "editgoods" with the product id fetches the stored product. Its fields fill the form on
        // the UI thread.
        formBody = new FormBody.Builder()
                .add("sid", shopid)
                .add("act", "editgoods")
                .add("id", goodsID)
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    result = okhttputils.Post(ParameterTools.MERCHANTS_URL, formBody);
                    Gson gson = new Gson();
                    productDataBean = gson.fromJson(result, ProductDataBean.class);
                    runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {
                            Log.e("******", result);
                            // Status 0 ends the edit: a toast is shown and the screen closes
                            // before any field is touched.
                            if (productDataBean.getStatus() == 0) {
                                Toast.makeText(ReleaseActivity.this, "网络请求数据失败请稍候再试！", Toast.LENGTH_SHORT).show();
                                finish();
                                return;
                            }
                            // An ID of "0" marks an unset category, brand or type, and leaves that
                            // field as it was.
                            if (!productDataBean.getGoods().getGtid().toString().equals("0")) {
                                type_tv.setText(productDataBean.getGoods().getGtname().toString());
                                ProductStrTypeID = productDataBean.getGoods().getGtid().toString();
                            }

                            if (!productDataBean.getGoods().getGbid().toString().equals("0")) {
                                brand_tv.setText(productDataBean.getGoods().getGbname().toString());
                                ProductBrand = productDataBean.getGoods().getGbname().toString();
                                ProductBrandID = productDataBean.getGoods().getGbid().toString();
                            }
                            if (!productDataBean.getGoods().getGaid().toString().equals("0")) {
                                attribute_tv.setText(productDataBean.getGoods().getGaname().toString());
                                ProductType = productDataBean.getGoods().getGaname().toString();
                                ProductTypeID = productDataBean.getGoods().getGaid().toLowerCase();
                            }
                            if (productDataBean.getGoods().getAttr() == 0) {

                            }
                            goods_title_et.setText(productDataBean.getGoods().getName().toString());
                            // Only the URL is shown; ProductMainImgBase stays "". Showing the
                            // delete button lets release validation pass without a new cover.
                            Glide.with(ReleaseActivity.this)
                                    .load(productDataBean.getGoods().getCover_img().toString())
                                    .into(goods_main_img);
                            main_delete_img.setVisibility(View.VISIBLE);//显示删除图片
                            goods_main_tv.setVisibility(View.VISIBLE);//显示封面文字提示
                            for (int i = 0; i < productDataBean.getGoods().getPhoto().size(); i++) {
                                // Loaded photos enter mDataList as URLs, with no Base64, so they
                                // count toward the four-photo cap. The second refresh gives the
                                // adapter the photo beans and the ImageID list.
                                mDataList.add(productDataBean.getGoods().getPhoto().get(i).getImage().toString());
                            }
                            goodsPhotoAdapter.refreshData(mDataList, mDataListBase);
                            goodsPhotoAdapter.refreshData(productDataBean.getGoods().getPhoto(), ImageID, "");
                            goods_describe_tv.setText("已填写");//产品描述
                            goodsData = productDataBean.getGoods().getDetails().toString();
                            // Each entry overwrites the previous one, so the last shipping entry
                            // ends up in the field.
                            for (int j = 0; j < productDataBean.getGoods().getShipping_price().size(); j++) {
                                goods_shipment_tv.setText(productDataBean.getGoods().getShipping_price().get(j).getName().toString());
                                FreightStr = productDataBean.getGoods().getShipping_price().get(j).getName().toString();
                                FreightStrID = productDataBean.getGoods().getShipping_price().get(j).getId().toString();
                            }
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (customPopupWindowFreight != null && customPopupWindowFreight.isShow()) {
            return false;
        }
        if (customPopupWindowPrompt != null && customPopupWindowPrompt.isShow()) {
            return false;
        }
        if (customPopupWindowSuccess != null && customPopupWindowSuccess.isShow()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in inItView.
        EventBus.getDefault().unregister(this);
        if (intance == this) {
            intance = null;
        }
        if (mHandler != null) {
            // Removes queued messages so none reach a destroyed screen. The worker thread itself
            // is not stopped.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Created during construction on the main thread, so it is bound to the main looper, and its
     * cases can update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The thread field ensures only one parsing worker per instance, even if
                    // MSG_LOAD_DATA arrives again.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
                case MSG_LOAD_FAILED:
                    Toast.makeText(ReleaseActivity.this, "城市选择器解析失败", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    // An empty attribute list means the type can be changed, so the type picker
                    // reopens. A non-empty list keeps the type and asks the user to clear the
                    // existing specifications first. A null list does nothing.
                    beanLi = (List<ProDuctSpeBean.GoodsattrBean>) msg.obj;
                    if (beanLi != null) {
                        if (beanLi.size() == 0) {
                            Intent intent1 = new Intent(ReleaseActivity.this, ProductTypeActivity.class);
                            intent1.putExtra("type", "1");
                            intent1.putExtra("userid", shopid);
                            startActivityForResult(intent1, ParameterTools.IntTwo);
                        } else {
                            AppToast.makeToast(ReleaseActivity.this, "请将先前设置产品规格/价格/库存等属性清空");
                        }
                    }
                    break;
            }
        }
    };
}
