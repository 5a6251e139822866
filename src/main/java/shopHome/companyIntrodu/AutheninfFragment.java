/*
 * Displays a shop's registration and company details plus three picture groups, each of which
 * opens BrowserActivity. onCreateView inflates the layout, binds the views, reads userid and
 * shop_id from the host activity's intent, and fires two POSTs to the same URL that differ only in
 * act: getshoptextinfo and getshoppic. Each request runs on a ThreadPool and posts its raw JSON to
 * mhandler with what 1 or 2, and the replies may arrive in either order. handleMessage parses on
 * the handler's thread and fills the views. It skips a message once the views are reset or the
 * fragment has no context.
 */
package shopHome.companyIntrodu;

import Keys.NetRequestUrl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import utils.Okhttputils;

/**
 * 关于
 */

public class AutheninfFragment extends Fragment {


    @InjectView(R.id.company_name)
    TextView companyName;
    @InjectView(R.id.Business_address)
    TextView BusinessAddress;
    @InjectView(R.id.Setup_date)
    TextView SetupDate;
    @InjectView(R.id.Scope_business)
    TextView ScopeBusiness;
    @InjectView(R.id.Registration_number)
    TextView RegistrationNumber;
    @InjectView(R.id.representative)
    TextView representative;
    @InjectView(R.id.enterprise_type)
    TextView enterpriseType;
    @InjectView(R.id.Business_term)
    TextView BusinessTerm;
    @InjectView(R.id.Registration_authority)
    TextView RegistrationAuthority;
    @InjectView(R.id.basic_informationTv)
    TextView basicInformationTv;
    @InjectView(R.id.Ability_to_deliverTv)
    TextView AbilityToDeliverTv;
    @InjectView(R.id.brand_Tv)
    TextView brandTv;
    @InjectView(R.id.gongchang_iv)
    ImageView gongchangIv;
    @InjectView(R.id.gongchang_tv)
    TextView gongchangTv;
    @InjectView(R.id.bangong_iv)
    ImageView bangongIv;
    @InjectView(R.id.bangong_tv)
    TextView bangongTv;
    @InjectView(R.id.yingye_iv)
    ImageView yingyeIv;
    @InjectView(R.id.yingye_tv)
    TextView yingyeTv;
    /**
     * intent, useid and shopid are set once in onCreateView and read by both request builders.
     */
    Intent intent;
    String useid;
    String shopid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shop_index_company_authen_fragment, null);
        // Views are bound before either request starts, so a reply finds the fields set unless
        // onDestroyView has already reset them.
        ButterKnife.inject(this, view);
        // userid and shop_id come from the host activity's launching intent, not from fragment
        // arguments.
        intent = getActivity().getIntent();
        useid = intent.getStringExtra("userid");
        shopid = intent.getStringExtra("shop_id");
        // Each reply is handled on its own by its what code, so the two requests need no set
        // order.
        initData();
        initPic();
        return view;
    }

    private void initPic() {
        ThreadPool pool = new ThreadPool();
        FormBody body = new FormBody.Builder()
                .add("user_id", useid)
                .add("shop_id", shopid)
                .add("act", "getshoppic")
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Same URL as initData; only the act field tells the two requests apart.
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, body);
                    Message message = new Message();
                    // what 2 routes the raw picture JSON to the image branch; parsing is left to
                    // the handler's thread.
                    message.what = 2;
                    message.obj = jsonString;
                    mhandler.sendMessage(message);
                } catch (IOException e) {
                    // On IOException no message is sent, so the picture views keep their layout
                    // defaults.
                    e.printStackTrace();
                }
            }
        });
    }

    private void initData() {
        ThreadPool pool = new ThreadPool();
        FormBody body = new FormBody.Builder()
                .add("user_id", useid)
                .add("shop_id", shopid)
                .add("act", "getshoptextinfo")
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, body);
                    Message message = new Message();
                    // what 1 selects the text-info branch of mhandler.
                    message.what = 1;
                    message.obj = jsonString;
                    mhandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * These hold the parsed picture lists; each picture reply replaces them rather than appending.
     */
    List<PicBean.ShiliBean> listSL = new ArrayList<>();
    List<PicBean.ChangsuoBean> listCs = new ArrayList<>();
    List<PicBean.ZhizhaoBean> listZz = new ArrayList<>();
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // ButterKnife.reset in onDestroyView nulls companyName, and getContext is null once
            // the fragment is detached. In either case the views or Glide's context are gone, so
            // the reply is dropped.
            if (companyName == null || getContext() == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    //基本信息的
                    String jsonString = (String) msg.obj;
                    // Every text value below is read from the nested "shop" object of the reply.
                    JSONObject shop = JSONObject.parseObject(jsonString).getJSONObject("shop");
                    String shopname = shop.getString("shopname");
                    companyName.setText(shopname);
                    String province = shop.getString("province");
                    String city = shop.getString("city");
                    String dist = shop.getString("dist");
                    String address = shop.getString("address");
                    // The four parts are joined with no separator; province "A", city "B", dist
                    // "C" and address "D" show as "ABCD".
                    BusinessAddress.setText(province + city + dist + address);
                    String product = shop.getString("product");
                    ScopeBusiness.setText(product);
                    String registnum = shop.getString("registnum");
                    RegistrationNumber.setText(registnum);
                    String legal_person = shop.getString("legal_person");
                    representative.setText(legal_person);
                    String businesstime = shop.getString("businesstime");
                    BusinessTerm.setText(businesstime);
                    String reg_authority = shop.getString("reg_authority");
                    RegistrationAuthority.setText(reg_authority);
                    String foundtime = shop.getString("foundtime");
                    SetupDate.setText(foundtime);
                    String enterprise_type = shop.getString("enterprise_type");
                    enterpriseType.setText(enterprise_type);
                    String baseinfo = shop.getString("baseinfo");
                    basicInformationTv.setText(baseinfo);
                    String ability = shop.getString("ability");
                    AbilityToDeliverTv.setText(ability);
                    String brand = shop.getString("brand");
                    brandTv.setText(brand);
                    break;
                case 2:
                    //图片.
                    final String json = (String) msg.obj;
                    // Each picture group is a JSON array under its own key, and the array text is
                    // parsed again into a typed bean list.
                    String shili = JSONObject.parseObject(json).getString("shili");
                    listSL = JSONArray.parseArray(shili, PicBean.ShiliBean.class);
                    // Only the group's first image is shown as its thumbnail; a group with three
                    // pictures shows picture 0 and a label ending in "(3)".
                    if (listSL.size() > 0) {
                        Glide.with(getContext()).load(listSL.get(0).getImage()).into(gongchangIv);
                        // Unlike the other two groups, this label is set only when the group is
                        // non-empty, so an empty group keeps the layout's text.
                        gongchangTv.setText("工厂实力("+listSL.size()+")");
                    }
                    String changsuo = JSONObject.parseObject(json).getString("changsuo");
                    listCs = JSONArray.parseArray(changsuo, PicBean.ChangsuoBean.class);
                    if (listCs.size() > 0) {
                        Glide.with(getContext()).load(listCs.get(0).getImage()).into(bangongIv);
                    }
                    // This label is set even for an empty group, which then shows a count of
                    // "(0)".
                    bangongTv.setText("办公场所("+listCs.size()+")");
                    String zhizhao = JSONObject.parseObject(json).getString("zhizhao");
                    listZz = JSONArray.parseArray(zhizhao, PicBean.ZhizhaoBean.class);
                    if (listZz.size() > 0) {
                        Glide.with(getContext()).load(listZz.get(0).getImage()).into(yingyeIv);
                    }
                    yingyeTv.setText("营业执照("+listZz.size()+")");

                    // Each thumbnail passes the whole raw JSON and pos 0. The three intents differ
                    // only in flag (1, 2 or 3), which is the only sign of which group was tapped.
                    gongchangIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), BrowserActivity.class);
                            intent.putExtra("imgs", json);
                            intent.putExtra("pos", 0);
                            intent.putExtra("flag", 1);
                            startActivity(intent);
                        }
                    });
                    bangongIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), BrowserActivity.class);
                            intent.putExtra("imgs", json);
                            intent.putExtra("pos", 0);
                            intent.putExtra("flag", 2);
                            startActivity(intent);
                        }
                    });
                    yingyeIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), BrowserActivity.class);
                            intent.putExtra("imgs", json);
                            intent.putExtra("pos", 0);
                            intent.putExtra("flag", 3);
                            startActivity(intent);
                        }
                    });

                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all eighteen bound fields when the view hierarchy is destroyed; the null check at
        // the top of handleMessage relies on this.
        ButterKnife.reset(this);
    }
}
