/*
 * Shows overdue records grouped by year in up to two lists. inItView binds the views, hides the
 * first year label, and lets InitData post a form request for the stored user id on a thread pool.
 * Gson turns the JSON reply into an OverDueBean on the main thread and hands it to mHandler. The
 * handler fills one or both year labels and lists, depending on how many groups the bean holds, or
 * hides both labels when parsing yields null. The records label opens a content screen, and the
 * back button closes this one.
 */
package garneTix.HisCreditDetilsActivity;

import Keys.NetRequestUrl;

import adapter.cReditsAdapter.OverdueAdapter;
import adapter.cReditsAdapter.OverdueTwoAdapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import beanUtils.cReditsBean.OverDueBean;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.google.gson.Gson;

import java.io.IOException;

import garneTix.CommconQueContentActivity;

import okhttp3.FormBody;

import utils.Okhttputils;

public class OverDueActivity extends BaseCommActivity {
    @InjectView(R.id.overdue_back)
    RelativeLayout overdueBack;
    @InjectView(R.id.overdue_recordS)
    TextView overdueRecord;
    @InjectView(R.id.overdue_year)
    TextView overdueYear;
    @InjectView(R.id.overdueList)
    ListView overdueList;
    @InjectView(R.id.overdue_yearT)
    TextView overdueYearT;
    @InjectView(R.id.overdueListTwo)
    ListView overdueListTwo;
    /**
     * Adapter for the first list. bean is written by both the UI runnable and the handler, each
     * time with the same parsed object.
     */
    private OverdueAdapter adapter;
    String useid;
    OverDueBean bean;
    /**
     * The handler is created while the activity is constructed, so it runs on the main thread and
     * may update views. Message what 1 carries a non-null OverDueBean, and what 0 means the reply
     * did not parse into one.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    bean = (OverDueBean) msg.obj;
                    // With two groups, index 0 fills the first year label and list, and index 1
                    // fills the second label and list, each list with its own adapter type.
                    if (bean.getOverdue().size() == 2) {
                        adapter = new OverdueAdapter(OverDueActivity.this, bean);
                        overdueList.setAdapter(adapter);
                        overdueYear.setVisibility(View.VISIBLE);
                        overdueYear.setText(bean.getOverdue().get(0).getYear() + "");
                        overdueYearT.setText(bean.getOverdue().get(1).getYear() + "");
                        OverdueTwoAdapter adapterT = new OverdueTwoAdapter(OverDueActivity.this, bean);
                        overdueListTwo.setAdapter(adapterT);
                    } else if (bean.getOverdue().size() == 1) {
                        adapter = new OverdueAdapter(OverDueActivity.this, bean);
                        overdueList.setAdapter(adapter);
                        overdueYear.setVisibility(View.VISIBLE);
                        overdueYear.setText(bean.getOverdue().get(0).getYear() + "");
                        overdueYearT.setVisibility(View.GONE);
                    } else if (bean.getOverdue().size() == 0) {
                    }
                    break;
                case 0:
                    // Without a bean, both year labels are hidden and neither list is given data.
                    overdueYearT.setVisibility(View.GONE);
                    overdueYear.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.overdue_record;
    }

    @Override
    public void inItView() {
        ButterKnife.inject(this);
        // Hidden up front. Only the one- and two-group branches make it visible again.
        overdueYear.setVisibility(View.GONE);
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        // Falls back to an empty id if none is stored, and the request is still sent with it.
        useid = sp.getString("useid", "");
        InitData();
    }

    private void InitData() {
        ThreadPool threadPool = new ThreadPool();
        //创建Formbody.build,对象;
        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                FormBody build = new FormBody.Builder()
                        .add("user_id", useid)
                        .add("act", "overdue")
                        .build();
                try {
                    // The post blocks, so it runs on the pool thread. An IOException is only
                    // logged, leaving the screen with its initial visibility.
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.Cread, build);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            // A null result from Gson is routed to message 0 instead of 1.
                            bean = gson.fromJson(jsonString, OverDueBean.class);
                            if (bean != null) {
                                Message message = Message.obtain();
                                message.what = 1;
                                message.obj = bean;
                                mHandler.sendMessage(message);
                            } else {
                                mHandler.sendEmptyMessage(0);
                            }

                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.overdue_back, R.id.overdue_recordS})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.overdue_back:
                finish();
                break;
            case R.id.overdue_recordS:
                Intent intent = new Intent(OverDueActivity.this, CommconQueContentActivity.class);
                // id is a String extra and flag an int extra, so the receiving screen must read
                // them with those types.
                intent.putExtra("id", "39");
                intent.putExtra("flag", 2);
                startActivity(intent);
                break;
        }
    }
}
