/*
 * Lets the user pick a city from a list loaded from the server and hands the choice back through
 * EventBus. onCreate binds the views, reads the cityid extra and posts it with act addressls2 to
 * NetRequestUrl.AppHome on a pool thread, where Gson parses the reply into a CityPickerBean. The
 * result reaches the main thread through mhandler. Message 1 builds the adapter, opens flagged
 * groups and installs the click listeners; message 2 shows a network error notice. Picking a child
 * posts its name and id as a CityPickBeanName and closes the screen, while the back button closes
 * it without posting.
 */
package dalmeVia.orderingList;

import Keys.NetRequestUrl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

import utils.Okhttputils;

public class OrderGoodListXuanzeCityActivity extends BaseCommActivity {

    @InjectView(R.id.city_back)
    RelativeLayout cityBack;
    @InjectView(R.id.expand_lv)
    ExpandableListView expandLv;
    /**
     * Index of the group the click handler treats as open; -1 means none.
     */
    private int expandedGroup = -1;
    Intent intent;
    CityPickerBean cityPickerBean;
    ExpandListCityPickerAdapter expandListCityPickerAdapter;
    @Override
    public int setLayout() {
        return R.layout.good_list_city_xuanze_activity;
    }

    @Override
    public void inItView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before the request, since the handler uses expandLv when the reply
        // arrives.
        ButterKnife.inject(this);
        intent = getIntent();
        String cityid = intent.getStringExtra("cityid");

        ThreadPool pool = new ThreadPool();
        final FormBody body = new FormBody.Builder()
                .add("act", "addressls2")
                .add("id", cityid)
                .build();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // This runs on the pool thread because network calls on the main thread are
                    // refused; views cannot be touched here, so results travel through mhandler.
                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.AppHome, body);
                    Gson gson = new Gson();
                    CityPickerBean pickerBean = gson.fromJson(jsonString, CityPickerBean.class);
                    // If the response parses to null, no message is sent and the list stays empty.
                    // If the request throws IOException, a notice is shown instead.
                    if (pickerBean != null) {
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = pickerBean;
                        mhandler.sendMessage(message);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mhandler.sendEmptyMessage(2);
                }

            }
        });
    }

    /**
     * The handler is created during construction on the main thread with no looper given, so it
     * binds to the main looper and handleMessage may touch views.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    cityPickerBean = (CityPickerBean) msg.obj;
                    expandListCityPickerAdapter = new ExpandListCityPickerAdapter(OrderGoodListXuanzeCityActivity.this, cityPickerBean);
                    // The adapter must be set before the loop, because expandGroup and
                    // collapseGroup act on the adapter's groups.
                    expandLv.setAdapter(expandListCityPickerAdapter);
                    // Groups flagged zhankai start expanded. If several are flagged, all open and
                    // expandedGroup ends at the last one.
                    for (int i = 0;i<cityPickerBean.getData().size();i++){
                        if (cityPickerBean.getData().get(i).isZhankai()){
                            expandLv.expandGroup(i);
                            expandLv.setSelectedGroup(i);
                            expandedGroup = i;
                        }else {
                            expandLv.collapseGroup(i);
                        }
                    }

                    expandLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                        @Override
                        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                            // Keeps at most one group opened by tapping. With group 2 tracked,
                            // tapping 2 collapses it and resets to -1, and tapping 4 collapses 2
                            // and opens 4. With -1, tapping 4 just opens it.
                            if (expandedGroup == -1) {

                                expandLv.expandGroup(groupPosition);
                                expandLv.setSelectedGroup(groupPosition);
                                expandedGroup = groupPosition;
                            } else if (expandedGroup == groupPosition) {
                                expandLv.collapseGroup(expandedGroup);
                                expandedGroup = -1;
                            } else {
                                expandLv.collapseGroup(expandedGroup);
                                expandLv.expandGroup(groupPosition);
                                expandLv.setSelectedGroup(groupPosition);
                                expandedGroup = groupPosition;
                            }

                            // Returning true stops the list's own expand/collapse toggle, which
                            // would otherwise undo the work above.
                            return true;
                        }
                    });

                    expandLv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                        @Override
                        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                            // The name and id come from the same child entry that the tapped row
                            // shows.
                            EventBus.getDefault().post(new CityPickBeanName(cityPickerBean.getData().get(groupPosition).getCity().get(childPosition).getName()
                                    ,  cityPickerBean.getData().get(groupPosition).getCity().get(childPosition).getId()
                            ));
                            finish();
                            return true;
                        }
                    });

                    break;
                case 2:
                    Toast.makeText(OrderGoodListXuanzeCityActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @OnClick(R.id.city_back)
    public void onViewClicked() {
        // Closes without posting any CityPickBeanName, so subscribers receive no city.
        finish();
    }
}
