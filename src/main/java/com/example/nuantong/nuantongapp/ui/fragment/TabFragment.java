/*
 * Shows one tab of merchant statistics. postHttp posts a form to ParameterTools.MERCHANTS_URL on a
 * thread pool and parses the JSON reply into a MessageBean with Gson. Back on the UI thread, it
 * fills the header texts and the line chart, then feeds the grid adapter when selectID is "0" or
 * the list adapter otherwise. The spinner picks the period: each selection relabels the comparison
 * columns and requests again. initView must run before initEvent, which uses the views and
 * adapters it creates.
 */
package com.example.nuantong.nuantongapp.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.example.nuantong.nuantongapp.bean.MessageBean;
import com.example.nuantong.nuantongapp.tools.LineChartDataTools;
import com.example.nuantong.nuantongapp.tools.ParameterTools;
import com.example.nuantong.nuantongapp.ui.adapter.MessageGridViewAdapter;
import com.example.nuantong.nuantongapp.ui.adapter.MessageListViewAdapter;
import utils.MyGridView;
import utils.MyListView;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.TimerTask;

import lecho.lib.hellocharts.view.LineChartView;

import okhttp3.FormBody;

import utils.Okhttputils;

/**
 * Lint's check for fragments with a non-default constructor is suppressed because MessageActivity
 * passes selectID in through it; it is kept in the arguments.
 */
@SuppressLint("ValidFragment")
public class TabFragment extends Fragment {
    /**
     * Root of the inflated layout; every findViewById lookup goes through it.
     */
    private View view;
    private TextView title_name_tv, shop_name_tv, people_num_tv, money_tv, time_tv, today_tv, yesterday_tv;
    private Spinner time_spinner;
    private LineChartView lineChart;
    /**
     * postTime is the spinner position as a string and stays "0" until a selection is made. result
     * holds the raw reply.
     */
    private String postTime = "0", result, shopid;
    /**
     * Built on the calling thread in postHttp and read by the pool task that postHttp submits.
     */
    private FormBody formBody;
    private MyGridView custom_gv;
    private MessageGridViewAdapter gridViewAdapter;
    private MessageListViewAdapter listViewAdapter;
    private Okhttputils okhttputils;
    private MyListView custom_lv;
    /**
     * Written on the pool thread and then read inside the runOnUiThread block.
     */
    private MessageBean messageBean;
    private ThreadPool pool;
    private LineChartDataTools lineChartDataTools;
    /**
     * "0" selects the grid layout; any other value selects the table.
     */
    private String selectID;
    private LinearLayout unified_ll;

    /**
     * The system recreates the fragment (after rotation or process restore) with this constructor;
     * the ID comes back from the arguments.
     */
    public TabFragment() {
    }

    /**
     * Stores the ID in the arguments Bundle, so onCreateView reads it the same way whichever
     * constructor made the fragment.
     */
    public TabFragment(String ID) {
        Bundle arguments = new Bundle();
        arguments.putString("selectID", ID);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.waibao_tab_fragment, container, false);
        selectID = getArguments().getString("selectID");
        // The shop id comes from the host activity's intent and is sent as sid.
        shopid = getActivity().getIntent().getStringExtra("shopid");
        initView();
        initEvent();
        return view;
    }

    private void initView() {
        title_name_tv = (TextView) view.findViewById(R.id.title_name_tv);
        time_spinner = (Spinner) view.findViewById(R.id.time_spinner);

        shop_name_tv = (TextView) view.findViewById(R.id.shop_name_tv);
        people_num_tv = (TextView) view.findViewById(R.id.people_num_tv);
        money_tv = (TextView) view.findViewById(R.id.money_tv);

        lineChart = (LineChartView) view.findViewById(R.id.line_chart);

        custom_lv = (MyListView) view.findViewById(R.id.custom_lv);
        unified_ll = (LinearLayout) view.findViewById(R.id.unified_ll);

        time_tv = (TextView) view.findViewById(R.id.time_tv);
        today_tv = (TextView) view.findViewById(R.id.today_tv);
        yesterday_tv = (TextView) view.findViewById(R.id.yesterday_tv);

        custom_gv = (MyGridView) view.findViewById(R.id.custom_gv);
        lineChartDataTools = new LineChartDataTools();
        listViewAdapter = new MessageListViewAdapter(getActivity());
        gridViewAdapter = new MessageGridViewAdapter(getActivity());
    }

    private void initEvent() {
        pool = new ThreadPool();
        okhttputils = new Okhttputils();
        // With "0", the grid shows and the table section is hidden. Otherwise the table section
        // shows, and its header cells take the width from ParameterTools.setWidth, like the
        // adapter's rows.
        if (selectID.trim().equals("0")) {
            custom_gv.setVisibility(View.VISIBLE);
            unified_ll.setVisibility(View.GONE);
        } else {
            custom_gv.setVisibility(View.GONE);
            unified_ll.setVisibility(View.VISIBLE);
            time_tv.setWidth(ParameterTools.setWidth(getActivity()));
            today_tv.setWidth(ParameterTools.setWidth(getActivity()));
            yesterday_tv.setWidth(ParameterTools.setWidth(getActivity()));
        }
        // Both adapters are attached, but only the visible one ever receives data.
        custom_gv.setAdapter(gridViewAdapter);
        custom_lv.setAdapter(listViewAdapter);
        try {
            // First load, with postTime "0". postHttp only builds the form and submits it; network
            // errors are caught inside the pool task.
            postHttp();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Spinner entries come from ParameterTools.getDataSource. A Spinner normally reports its
        // initial selection at position 0, which runs onItemSelected and another request.
        ArrayAdapter<String> spinnerAadapter = new ArrayAdapter<>(getActivity(), R.layout.waibao_spinner_text_item, ParameterTools.getDataSource());
        spinnerAadapter.setDropDownViewResource(R.layout.waibao_aospinner_dropdown_item);
        time_spinner.setAdapter(spinnerAadapter);

        time_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Positions 0 to 3 relabel the two columns as today/yesterday, this week/last
                // week, this month/last month and this year/last year. Any other position keeps
                // the old labels but still sends its index as timetype.
                postTime = String.valueOf(position);
                if (postTime.equals("0")) {
                    today_tv.setText("今天");
                    yesterday_tv.setText("昨天");
                } else if (postTime.equals("1")) {
                    today_tv.setText("本周");
                    yesterday_tv.setText("上一周");
                } else if (postTime.equals("2")) {
                    today_tv.setText("本月");
                    yesterday_tv.setText("上一月");
                } else if (postTime.equals("3")) {
                    today_tv.setText("今年");
                    yesterday_tv.setText("上一年");
                }
                try {
                    postHttp();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    private void postHttp() throws IOException {
        // Request fields: type = selectID, sid = shop id, timetype = spinner position, act =
        // "statistics". Each request takes a new builder: a reused one would send every earlier
        // request's fields again.
        formBody = new FormBody.Builder()
                .add("type", selectID)
                .add("sid", shopid)
                .add("timetype", postTime)
                .add("act", "statistics")
                .build();
        // Network and parsing run on the pool thread; views are touched only inside runOnUiThread.
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    result = okhttputils.Post(ParameterTools.MERCHANTS_URL, formBody);
                    Gson gson = new Gson();
                    messageBean = gson.fromJson(result, MessageBean.class);
                    // The fragment may have detached while the request ran, and getActivity then
                    // returns null, so the reply is dropped.
                    if (getActivity() == null) {
                        return;
                    }
                    // TimerTask implements Runnable; only its run method is used here, on the UI
                    // thread.
                    getActivity().runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {
                            title_name_tv.setText(messageBean.getTitle().toString());
                            shop_name_tv.setText(messageBean.getShopname().toString());
                            people_num_tv.setText(messageBean.getRank() + "名");
                            money_tv.setText(messageBean.getValue().toString());
                            // The chart plots stage against stageval, whichever layout is showing.
                            lineChartDataTools.callLineChart(lineChart, messageBean.getStage(), messageBean.getStageval());
                            if (selectID.equals("0")) {
                                gridViewAdapter.setNotifyChange(messageBean.getIndex());
                            } else {
                                // The table takes its row count from stage, so the reply's stage
                                // length decides whether rows read as months, week days, days or
                                // hours.
                                listViewAdapter.setNotifyChange(messageBean.getStage(), messageBean.getStageval(), messageBean.getLastval());
                            }
                        }
                    });
                } catch (IOException e) {
                    // A failed request is only logged, and the views keep their previous data.
                    e.printStackTrace();
                }
            }
        });
    }
}
