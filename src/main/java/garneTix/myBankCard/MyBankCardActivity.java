/*
 * Lists the bank cards bound to the user id passed in the starting intent, and opens
 * AddMyBankCardActivity to add another card. initData posts the id to NetRequestUrl.okBuyCard on a
 * ThreadPool worker, parses the data array into DataBean items and hands them to mhandler. On the
 * main thread, mhandler then shows either the empty view or a new BankCardListAdapter. The request
 * runs again in onRestart, so the list reloads when the user comes back. The adapter reads the
 * static intance and the package-visible useid, listview and unBindCard.
 */
package garneTix.myBankCard;

import Keys.NetRequestUrl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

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

import okhttp3.FormBody;

import utils.Okhttputils;

public class MyBankCardActivity extends BaseCommActivity {

    @InjectView(R.id.back)
    RelativeLayout back;
    @InjectView(R.id.add_bank)
    RelativeLayout addBank;
    /**
     * Looked up with findViewById in onCreate, not injected.
     */
    ListView listview;
    LinearLayout unBindCard;
    /**
     * Set in onCreate; the adapter reaches this screen's views and user id through it.
     */
    public static MyBankCardActivity intance;

    BankCardListAdapter adapter;

    List<BankCardBean.DataBean> list = new ArrayList<>();
    String useid;

    @Override
    public int setLayout() {
        return R.layout.bank_card_manage_activity;
    }

    @Override
    public void inItView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        intance = this;
        unBindCard = (LinearLayout) findViewById(R.id.un_bindCard);
        listview = (ListView) findViewById(R.id.listview);

        // Must be set before initData, which puts it in the request body.
        useid = getIntent().getStringExtra("useid");
        initData();
    }

    private void initData() {
        ThreadPool pool = new ThreadPool();
        FormBody body = new FormBody.Builder().add("user_id", useid).add("act", "bankcardls").build();
        pool.submit(new Runnable() {
            @Override
            public void run() {

                try {
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, body);
                    // Only the data array is read from the response.
                    String data = JSONObject.parseObject(jsonString).getString("data");
                    List<BankCardBean.DataBean> bank_card_List = new ArrayList<>();
                    bank_card_List = JSONArray.parseArray(data, BankCardBean.DataBean.class);

                    Message message = new Message();
                    message.obj = bank_card_List;
                    message.what = 1;
                    mhandler.sendMessage(message);


                } catch (IOException e) {
                    // On a network error no message is sent, so the screen keeps whatever it
                    // showed before.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on return, so a card added on the add screen appears here.
        initData();
    }

    @OnClick({R.id.back, R.id.add_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_bank:
                Intent intent = new Intent(MyBankCardActivity.this, AddMyBankCardActivity.class);
                startActivity(intent);
                break;
        }
    }

    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:

                    // Each load replaces the list and builds a new adapter around it, so the
                    // adapter and this field share one list.
                    list = (List<BankCardBean.DataBean>) msg.obj;

                    // An empty result leaves any earlier adapter in place, hidden behind the empty
                    // view.
                    if (list.size() == 0) {
                        unBindCard.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                    } else {
                        unBindCard.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                        adapter = new BankCardListAdapter(list, MyBankCardActivity.this);
                        listview.setAdapter(adapter);
                    }
                    break;
            }
        }
    };
}
