/*
 * Shows the fourth and final guide image and lets its entry button leave the guide. onCreateView
 * inflates and binds the layout, then initData fetches the JSON list on this class's static pool.
 * On success the JSON is parsed on the UI thread through runOnUiThread and sent to the handler as
 * message 1, which loads the image and may attach goOn. On IOException a toast is shown and goOn
 * is attached directly. onDestroyView nulls the bound views.
 */
package com.example.nuantong.nuantongapp.procntviewpagerFragment;

import android.app.Activity;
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

import beanUtils.GuiderBean;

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

import registerUi.YindaoYeActivity;

import utils.AppToast;
import utils.Okhttputils;

/**
 * Fourth guide page. It shows the entry at index 3. The entry button navigates when the list has
 * exactly four entries, or when this page's own request failed (this page is always the last).
 */
public class ProviewpagerFragment4 extends Fragment {
    View mView;
    @InjectView(R.id.iv_four)
    ImageView ivFour;
    @InjectView(R.id.go_into)
    ImageView goInto;
    /**
     * A static field, so every instance of this class submits to the same pool.
     */
    private static final ThreadPool POOL = new ThreadPool();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.procentviewpagerfour, container, false);
        ButterKnife.inject(this, mView);
        // Runs on each view creation, so returning to this page after its view was destroyed
        // requests the list again.
        initData();
        return mView;
    }

    private void initData() {
        POOL.submit(new Runnable() {
            @Override
            public void run() {
                //联网请求数据
                try {
                    // On IOException no image is loaded; the page says so and, being the last
                    // page, its entry button still leads on.
                    final String jsonString = Okhttputils.getInstance().run("http://api.example/api/app.php?act=yindao");
                    // Read once on the pool thread; if the fragment has already left its activity,
                    // the result is dropped with no parse, toast or listener.
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //解析json串
                            JSONObject jsonObject = JSONObject.parseObject(jsonString);
                            String dataArray = jsonObject.getString("data");
                            List<GuiderBean.DataBean> dataBeen = new ArrayList<>();
                            dataBeen = JSONArray.parseArray(dataArray, GuiderBean.DataBean.class);
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = dataBeen;
                            // Parsing already ran on the UI thread, so this only queues the list
                            // for handleMessage rather than switching threads.
                            handler.sendMessage(msg);
                        }
                    });


                } catch (IOException e) {
                    e.printStackTrace();
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because the activity can go away between the
                            // runOnUiThread call and this run.
                            if (getActivity() == null) {
                                return;
                            }
                            AppToast.makeShortToast(getActivity(), "网络异常,请稍后重试");
                            // This page is last for any page count, so unlike the third page no
                            // count check guards the listener.
                            if (goInto != null) {
                                goInto.setOnClickListener(goOn);
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * The entry button's listener: opens the splash and leaves the guide.
     */
    private final View.OnClickListener goOn = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), YindaoYeActivity.class);
            startActivity(intent);
            // Finishing the host after starting the splash removes the guide from the task's back
            // stack.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    };

    /**
     * Bound to the looper of the thread that constructs the fragment; it acts only on what 1 and
     * ignores other codes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            List<GuiderBean.DataBean> dataBeen = new ArrayList<>();

            switch (msg.what) {
                case 1:
                    // msg.obj carries the list parsed in initData; a null list skips both steps
                    // below.
                    dataBeen = (List<GuiderBean.DataBean>) msg.obj;
                    if (dataBeen != null) {
                        // Needs at least four entries. A shorter list loads no image.
                        if (dataBeen.size() > 3) {
                            String image = dataBeen.get(3).getImg();
                            // Glide ties the load to the activity; with entries 0 to 3 this page
                            // shows entry 3, the fourth image.
                            Glide.with(getActivity()).load(image).centerCrop().into(ivFour);
                        }
                        // With any count other than four, go_into keeps no click listener from
                        // this class (a failed request sets it in initData).
                        if (dataBeen.size() == 4) {
                            goInto.setOnClickListener(goOn);
                        }


                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls ivFour and goInto so this fragment no longer holds the destroyed view.
        ButterKnife.reset(this);
    }
}
