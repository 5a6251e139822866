/*
 * Shows the user's instalment records as a list, refreshes it from the server and opens a detail
 * screen for a tapped record. InItData posts the request on a pool thread and hands the parsed
 * records to mHandler. mHandler runs on the main thread, replaces the list field and swaps between
 * the ListView and the empty placeholder. The item click listener reads that same list field, so
 * positions map to the records last delivered. Both inItView and onResume trigger a load.
 */
package garneTix.HisCreditDetilsActivity;

import Keys.NetRequestUrl;

import adapter.cReditsAdapter.AgingAdapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import beanUtils.cReditsBean.AgingBean;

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

public class AgAinRecordedActivity extends BaseCommActivity {

    @InjectView(R.id.back)
    RelativeLayout back;
    @InjectView(R.id.again_recordedLv)
    ListView againRecordedLv;
    @InjectView(R.id.credits_null)
    ImageView creditsNull;
    /**
     * Records behind the adapter; it starts empty so a failed first load falls into the
     * placeholder branch, and each successful response replaces it wholesale.
     */
    List<AgingBean.StageBean> list=new ArrayList<>();
    @Override
    public int setLayout() {
        return R.layout.aging_recorded;
    }

    @Override
    public void inItView() {
        ButterKnife.inject(this);
        InItData();
        againRecordedLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The id of the tapped record is passed as the bill_id extra, which the detail
                // screen sends back to the server.
                String id = list.get(i).getId();
                Intent intent=new Intent(AgAinRecordedActivity.this,AgainRecordedContentActivity.class);
                intent.putExtra("bill_id",id);
                 startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads whenever the screen returns to the front, e.g. after the detail screen is
        // closed, so the list reflects the server's current state.
        InItData();
    }

    /**
     * Posts user_id with act "stagels" on a pool thread. user_id is read from the "user" prefs and
     * is an empty string when absent. The "stage" array is sent to mHandler as what=1. An
     * IOException is printed and sent to mHandler as what=2, which keeps any records already
     * shown and otherwise shows the empty placeholder.
     */
    private void InItData() {

        SharedPreferences spf=getSharedPreferences("user",MODE_PRIVATE);
        String useidT = spf.getString("useid", "");

        final FormBody body=new FormBody.Builder()
                .add("user_id",useidT)
                .add("act","stagels")
                .build();

        ThreadPool pool=new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {

                try {
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.Cread, body);
                    // Only IOException is caught; the reply is expected to be a JSON object whose
                    // stage field holds an array of records.
                    String stage = JSONObject.parseObject(jsonString).getString("stage");
                    List<AgingBean.StageBean> list = new ArrayList<AgingBean.StageBean>();
                     // The parsed list replaces the empty one; a missing stage field can leave it
                     // null, which the handler checks for alongside an empty list.
                     list = JSONArray.parseArray(stage,AgingBean.StageBean.class);

                    Message message=new Message();
                    message.what=1;
                    message.obj=list;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(2);
                }
            }
        });
    }
    /**
     * Created on the main thread, so its messages run there and may touch views; what=1 carries a
     * record list, what=2 signals a failed request.
     */
    private Handler mHandler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The field is overwritten before the checks, so a later what=2 message sees
                    // this latest result.
                    list=(List<AgingBean.StageBean>)msg.obj;
                    // no records: show the empty placeholder instead of the list
                    if (list==null||list.size()==0) {
                        againRecordedLv.setVisibility(View.GONE);
                        creditsNull.setVisibility(View.VISIBLE);
                       return;
                    }

                    creditsNull.setVisibility(View.GONE);
                    againRecordedLv.setVisibility(View.VISIBLE);
                    // A fresh adapter per response keeps the rows tied to the new list instance.
                    AgingAdapter adapter = new AgingAdapter(list,AgAinRecordedActivity.this);
                     againRecordedLv.setAdapter(adapter);

                    break;
                case 2:
                    // request failed: keep any records shown, else show the empty placeholder
                    if (list==null||list.size()==0) {
                        againRecordedLv.setVisibility(View.GONE);
                        creditsNull.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    @OnClick(R.id.back)
    public void onViewClicked() {
        // Closes the screen without returning any result.
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }
}
