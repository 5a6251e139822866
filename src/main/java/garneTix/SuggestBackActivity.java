/*
 * Lists the user's suggestions fetched from the server, shows an empty-state image when there are
 * none, and opens AddSuggestActivity to add one. inItView reads the user id from the "user" shared
 * preferences, finds the views by hand and calls initSuggest. initSuggest posts the id on a thread
 * pool and sends the result to mHandler on the main thread. onRestart calls initSuggest again, so
 * the list is fetched anew each time the activity returns from being stopped.
 */
package garneTix;

import Keys.NetRequestUrl;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import beanUtils.SuggestBean;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneTix.myAdapter.SuggsetAdapter;

import okhttp3.FormBody;

import utils.Okhttputils;

public class SuggestBackActivity extends BaseCommActivity implements View.OnClickListener {

    private RelativeLayout SugBack;
    private LinearLayout addsuggest;
    private String useidT;
    private ListView listView;
    /**
     * Items currently shown; replaced by each list reply.
     */
    private List<SuggestBean.DataBean> listB = new ArrayList<SuggestBean.DataBean>();
    private SuggsetAdapter adapter;
    private ThreadPool threads;
    public static SuggestBackActivity intance=null;
    @InjectView(R.id.suggest_null)
    ImageView suggestNull;

    @Override
    public int setLayout() {
        return R.layout.suggest_back;
    }

    @Override
    public void inItView() {
        ButterKnife.inject(this);
        intance=this;
         Map<String,String> map = new HashMap<String,String>();
        useidT = getSharedPreferences("user", MODE_PRIVATE).getString("useid", "");
        intView();
        initSuggest();
    }

    private void initSuggest() {
        // A new pool is made on every call, including each call from onRestart.
        threads = new ThreadPool();
        threads.submit(new Runnable() {

            // The body is built when the Runnable is created, on the calling thread, with useidT
            // as it is at that moment.
            FormBody body=new FormBody.Builder()
                    .add("user_id",useidT)
                    .build();
            @Override
            public void run() {

                try {
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.Feedbacklist,body);
                    String data =  JSONObject.parseObject(jsonString).getString("data");

                    List<SuggestBean.DataBean> list = new ArrayList<SuggestBean.DataBean>();
                    list = JSONArray.parseArray(data, SuggestBean.DataBean.class);

                        // A null or empty list is sent as message 2, which shows the empty-state
                        // image.
                        if(list!=null&&list.size()!=0){
                            Message messge = new Message();
                            messge.what = 1;
                            messge.obj = list;
                            mHandler.sendMessage(messge);
                        }else{
                            mHandler.sendEmptyMessage(2);
                        }
                } catch (IOException e) {
                    // No message is sent on IOException, so the screen keeps whatever it showed
                    // before.
                    e.printStackTrace();

                }
            }
        });
    }

    /**
     * Created during field setup on the main thread, so the view changes below run there.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                        listB = (List<SuggestBean.DataBean>) msg.obj;
                    if(listB == null ||listB.size() == 0){
                        listView.setVisibility(View.GONE);
                        suggestNull.setVisibility(View.VISIBLE);
                        listView.setAdapter(null);

                    }else{
                        suggestNull.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        // A new adapter is built for each reply instead of refreshing the old one.
                        adapter = new SuggsetAdapter(SuggestBackActivity.this, listB);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                // The adapter is left alone here, so a list shown earlier stays attached while
                // hidden.
                case 2:
                    listView.setVisibility(View.GONE);
                    suggestNull.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    private void intView() {
        SugBack = (RelativeLayout) findViewById(R.id.sugg_backS);
        addsuggest = (LinearLayout) findViewById(R.id.suggest_add);
        listView = (ListView) findViewById(R.id.suggest_item);
        SugBack.setOnClickListener(this);

        addsuggest.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sugg_backS:
                finish();
                break;
            case R.id.suggest_add:
                Intent intentAdd = new Intent(this,AddSuggestActivity.class);
                startActivity(intentAdd);
                break;
        }
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandled;
        // Back finishes the activity and reports the key as handled; all other keys get the
        // default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            isHandled =  true;
        } else {
            isHandled = super.onKeyDown(keyCode,  event);
        }
        return isHandled;

    }

    @Override
    protected void onRestart() {
        // Reloads so that entries added while the activity was stopped, for example in
        // AddSuggestActivity, appear.
        super.onRestart();
        initSuggest();
    }
}
