/*
 * Lets the user split one bill into instalments. It loads the bill's amount and instalment options
 * from the server, lets the user pick exactly one option, and passes the bill and chosen stage to
 * ConfirmAtionOfInforActivity. InitData posts the request on a pool thread, then queues three
 * main-thread tasks in order: show the amount, replace bill_id with the server's value, and send
 * the parsed option list to mHandler. mHandler rebuilds the adapter and clears stage_id; item taps
 * set stage_id, and the apply button won't continue until it is set. Loading runs from inItView
 * and each onResume.
 */
package garneTix.HisCreditDetilsActivity;

import Keys.NetRequestUrl;

import adapter.cReditsAdapter.BillInInStallAdapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import beanUtils.cReditsBean.BillInChargeBean;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import garneTix.CommconQueContentActivity;

import okhttp3.FormBody;

import utils.AppToast;
import utils.Okhttputils;

public class BillInInStallmentActivity extends BaseCommActivity {
    /**
     * Static handle to the most recently created instance. It is assigned in inItView, replaced
     * by each new instance and cleared when that instance is destroyed.
     */
    public static BillInInStallmentActivity activity=null;
    @InjectView(R.id.back)
    RelativeLayout back;
    @InjectView(R.id.charge_money)
    TextView chargeMoney;
    /**
     * Options currently shown; the item listener and adapter both read this field, so positions
     * refer to the most recent reply.
     */
    List<BillInChargeBean.FenqiBean> list=new ArrayList<>();
    @InjectView(R.id.charge_lv)
    ListView chargeLv;
    @InjectView(R.id.charge_product)
    TextView chargeProduct;
    @InjectView(R.id.Apply_for_installment)
    ImageView ApplyForInstallment;
    /**
     * User id from the user prefs, read once in inItView and reused for the request and the next
     * screen; empty string when absent.
     */
    String userID;
    /**
     * Starts as the intent extra and is overwritten by the server's bill_id after each load, so
     * the confirmation screen gets the server's value.
     */
    String bill_id;
    /**
     * Id of the chosen option; null until the user taps a row, and the apply button checks it.
     */
    String stage_id;
    BillInInStallAdapter adaper;

    @Override
    public int setLayout() {
        return R.layout.billininstallment;
    }

    @Override
    public void inItView() {
        ButterKnife.inject(this);
        activity=this;
        bill_id = getIntent().getStringExtra("bill_id");
        Log.e(">>jsbill_id", bill_id);
        SharedPreferences spf = getSharedPreferences("user", MODE_PRIVATE);
        userID = spf.getString("useid", "");
        InitData();
    }

    private void InitData() {
        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                // The body is built inside the task, so it uses userID and bill_id as they stand
                // when the task runs; after the first load bill_id is already the server's value.
                FormBody body = new FormBody.Builder()
                        .add("user_id", userID)
                        .add("act", "by_stages")
                        .add("bill_id", bill_id)
                        .build();
                try {
                    final  String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.Cread, body);

                    // Tasks posted with runOnUiThread from one background thread run in posting
                    // order, so the amount, then bill_id, then the list are applied in sequence.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            String jine = JSONObject.parseObject(jsonString).getString("jine");
                            chargeMoney.setText("¥ "+jine);
                        }
                    });

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            String bill_idj = JSONObject.parseObject(jsonString).getString("bill_id");

                           // A reply without bill_id sets the field to null.
                           bill_id=bill_idj;
                        }
                    });

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            String fenqi = JSONObject.parseObject(jsonString).getString("fenqi");
                            List<BillInChargeBean.FenqiBean> list = new ArrayList<BillInChargeBean.FenqiBean>();
                            list = JSONArray.parseArray(fenqi, BillInChargeBean.FenqiBean.class);

                            // Going through mHandler adds one more main-thread hop, so the list is
                            // installed after the bill_id update above.
                            Message message = new Message();
                            message.obj = list;
                            message.what = 1;
                            mHandler.sendMessage(message);
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the previous amount, list and selection stay on screen.
                            AppToast.makeShortToast(getApplicationContext(),"网络异常,请稍后重试");
                        }
                    });
                }
            }
        });

    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    list = (List<BillInChargeBean.FenqiBean>)msg.obj;
                    // Cleared on each new list so that a selection from an earlier reply can't be
                    // submitted with the new options.
                    stage_id = null;
                    // A null or empty list clears the previous adapter and click listener, with
                    // no placeholder shown.
                    if (list!=null&&list.size()!=0) {
                        adaper = new BillInInStallAdapter(list,getApplicationContext());
                        chargeLv.setAdapter(adaper);
                        // single choice: only the tapped instalment stays checked
                        chargeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                                // E.g. tapping row 2 of three options stores option 2's id,
                                // unchecks all three beans and checks only that one before
                                // redrawing.
                                stage_id = list.get(i).getId();
                                for (BillInChargeBean.FenqiBean fenqiBean : list) {
                                    fenqiBean.setChecked(false);
                                }
                                list.get(i).setChecked(true);
                                adaper.notifyDataSetChanged();
                            }
                        });

                    } else {
                        chargeLv.setAdapter(null);
                        chargeLv.setOnItemClickListener(null);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // A reload builds a new adapter from fresh beans, so check marks clear. stage_id is
        // cleared when the new list arrives.
        InitData();
    }

    @Override
    protected void onDestroy() {
        // The check keeps a newer instance's handle when an older instance is destroyed after the
        // newer one was created.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }
    @OnClick({R.id.back, R.id.charge_product, R.id.Apply_for_installment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.charge_product:
                Intent intentCharge = new Intent(BillInInStallmentActivity.this, CommconQueContentActivity.class);
                intentCharge.putExtra("id", "38");
                intentCharge.putExtra("flag",2);
                startActivity(intentCharge);
                break;
            case R.id.Apply_for_installment:


                // The toast asks the user to choose a number of instalments first.
                if (stage_id==null) {
                    AppToast.makeShortToast(getApplicationContext(),"请选择分期数,谢谢");
                    return;
                }
                Log.e(">>jsbill_id2", bill_id);
                Intent intentApplyIns = new Intent(BillInInStallmentActivity.this, ConfirmAtionOfInforActivity.class);
                // The confirmation screen receives the bill id, chosen stage id and user id as
                // string extras.
                intentApplyIns.putExtra("bill_id", bill_id);
                intentApplyIns.putExtra("stage_id", stage_id);
                intentApplyIns.putExtra("useid", userID);
                startActivity(intentApplyIns);
                break;
        }
    }
}
