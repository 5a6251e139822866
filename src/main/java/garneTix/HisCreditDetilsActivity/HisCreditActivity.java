/*
 * Shows the user's past bills as an expandable list, one group per bill, fetched from the server,
 * and opens a bill's detail screen or the overdue-records screen on tap. inItView reads the saved
 * user id, then InitData posts it on a worker thread. The JSON reply is parsed with Gson on the UI
 * thread and handed to mHandler, which swaps in the new list, builds an adapter and expands every
 * group, or shows the empty-state image when there are no bills. The list field is shared by the
 * handler and the child-click listener, and onRestart repeats the request.
 */
package garneTix.HisCreditDetilsActivity;

import Keys.NetRequestUrl;

import adapter.cReditsAdapter.HisCreadAdapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import beanUtils.cReditsBean.HisCreadBillBean;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import utils.Okhttputils;

/**
 * 历史账单 Activity
 */
public class HisCreditActivity extends BaseCommActivity {

    @InjectView(R.id.account_back)
    RelativeLayout accountBack;
    @InjectView(R.id.expand_lv)
    ExpandableListView expandLv;
    @InjectView(R.id.overdue_record)
    TextView OverdueRecord;
    @InjectView(R.id.credits_null)
    ImageView creditsNull;
    HisCreadAdapter adapter;
    String useid;
    List<HisCreadBillBean.BillBean> list = new ArrayList<>();

    HisCreadBillBean bean;

    @Override
    public int setLayout() {
        return R.layout.his_check;
    }

    @Override
    public void inItView() {

        //获取组件
        ButterKnife.inject(this);

        //获取用户id
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        // An empty string is used when no id was saved, and the request is still sent with it.
        useid = sp.getString("useid", "");

        //去除默认组件的小箭头
        expandLv.setGroupIndicator(null);


        //分组展示历史账单的一个数据,
        InitData();


        //设置不可展开
        expandLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Returning true consumes group taps, so groups the handler expanded can't be
            // collapsed.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        //子项点击事件
        expandLv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // 获取点击子项对应的账单id
                String bill_id = list.get(groupPosition).getData().get(childPosition).getId();
                Intent intent = new Intent(HisCreditActivity.this, HisMonthCreditDeiltsActivity.class);
                intent.putExtra("bill_id", bill_id);
                startActivity(intent);
                // Returning false reports the click to the list view as unhandled.
                return false;
            }
        });

        //逾期记录
        OverdueRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HisCreditActivity.this, OverDueActivity.class);
                startActivity(intent);
            }
        });


    }
    //分组展示历史账单的一个数据
    private void InitData() {
        // A new ThreadPool is made on each call, and the body is built inside the task, so it
        // reads useid when the task runs.
        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                FormBody body = new FormBody.Builder()
                        .add("user_id", useid)
                        .add("act", "billls")
                        .build();
                final String jsonString;
                try {
                    jsonString = Okhttputils.getInstance().Post(NetRequestUrl.Cread, body);

                    // Parsing and the message send happen on the UI thread. On IOException a toast
                    // tells of it, and the screen keeps whatever it showed before.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Gson gson = new Gson();
                            // Gson returns null for an empty reply, which takes the else branch.
                            bean = gson.fromJson(jsonString, HisCreadBillBean.class);

                            if (bean != null) {
                                Message message = Message.obtain();
                                message.what = 1;
                                message.obj = bean;
                                mHandler.sendMessage(message);
                            }else{
                                // No case handles what 0, so a null parse leaves the list and the
                                // empty image as they were.
                                mHandler.sendEmptyMessage(0);
                            }


                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(HisCreditActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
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
                    // Replaces list with the reply's bills, so later child clicks read this
                    // response. For example, three bills give groups 0, 1 and 2, each expanded by
                    // the loop below.
                    bean = (HisCreadBillBean) msg.obj;

                    list = bean.getBill();
                    if (list.size() > 0) {
                        expandLv.setVisibility(View.VISIBLE);
                        creditsNull.setVisibility(View.GONE);
                        // A fresh adapter is built for each response rather than updating the old
                        // one.
                        adapter = new HisCreadAdapter(list, HisCreditActivity.this);
                        expandLv.setAdapter(adapter);
                        //全部展开
                        int groupCount = list.size();
                        for (int i = 0; i < groupCount; i++) {
                            expandLv.expandGroup(i);
                        }
                    }else{
                        // An empty bill list hides the list and shows the credits_null image
                        // instead.
                        expandLv.setVisibility(View.GONE);
                        creditsNull.setVisibility(View.VISIBLE);
                    }


                    break;

            }

        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches the bills again each time the activity returns to the foreground after being
        // stopped.
        InitData();
    }

    @OnClick(R.id.account_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects views again after the base onCreate; a repeat inject reassigns the same fields
        // and replaces the back view's click listener.
        ButterKnife.inject(this);
    }
}
