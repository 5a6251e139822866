/*
 * Shows the third guide image and decides whether its entry button leaves the guide. onCreateView
 * inflates the layout, binds the views and starts itData. itData fetches the JSON list on a pool
 * thread and hands the result to the handler, first through post and then as message 1 carrying
 * the parsed list. The handler or the failure branch may attach goOn to go_into. onDestroyView
 * nulls the bound fields, so every late callback checks them before use.
 */
package com.example.nuantong.nuantongapp.procntviewpagerFragment;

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
import android.widget.RelativeLayout;

import beanUtils.GuiderBean;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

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
 * Third guide page. It loads the guide list and shows the entry at index 2. The entry button gets
 * its navigation listener when the list has exactly three entries, or when this page's own request
 * failed and the host has three pages (this page is then the last).
 */
public class ProviewpagerFragment3 extends Fragment {
    @InjectView(R.id.go_into)
    ImageView goInto;
    @InjectView(R.id.iv_third)
    ImageView ivThird;
    @InjectView(R.id.iv_procent)
    RelativeLayout ivProcent;
    private View mView;
    /**
     * Static, so one pool serves every instance of this page; a request can outlive its fragment,
     * and its callbacks must tolerate a detached or reset fragment.
     */
    private static final ThreadPool POOL = new ThreadPool();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.procentviewpagethree, container, false);
        ButterKnife.inject(this, mView);
        itData();
        return mView;
    }

    private void itData() {
        POOL.submit(new Runnable() {
            @Override
            public void run() {
                //联网请求数据
                try {
                    // On IOException no image is loaded; the page says so and, when it is the
                    // last page, its entry button still leads on.
                    final String jsonString = Okhttputils.getInstance().run("http://api.example/api/app.php?act=yindao");
                    // Parsing runs inside post on the handler's thread, and the list is then sent
                    // back to the same handler as what 1, so handleMessage does the view work.
                    handler.post(new Runnable() {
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
                            handler.sendMessage(msg);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The reply can arrive after the fragment left its activity; without
                            // this check the toast and the cast below would get a null context.
                            if (getActivity() == null) {
                                return;
                            }
                            AppToast.makeShortToast(getActivity(), "网络异常,请稍后重试");
                            // The listener is attached only when the host reports three pages, so
                            // after a failed request this page leads on only when it is the last
                            // one.
                            if (goInto != null && ((ProcntAcitivity) getActivity()).pageCount() == 3) {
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
            if (getActivity() != null) {
                getActivity().finish();
            }

        }
    };

    /**
     * Created with no looper argument, so it is bound to the looper of the thread that constructs
     * the fragment; it serves both the posted runnables and message 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            List<GuiderBean.DataBean> dataBeen = new ArrayList<>();

            switch (msg.what) {
                case 1:
                    dataBeen = (List<GuiderBean.DataBean>) msg.obj;
                    // These checks cover a list that failed to parse and views already cleared by
                    // onDestroyView or a detached fragment; any one of them skips the update.
                    if (dataBeen != null && ivThird != null && goInto != null && getActivity() != null) {
                        // Index 2 is this page's image, so the list must hold at least three
                        // entries.
                        String image = dataBeen.get(2).getImg();
                        Glide.with(getActivity()).load(image).centerCrop().into(ivThird);
                        if (dataBeen.size() == 3) {
                            // setOnClickListener replaces the debouncing listener that called
                            // onViewClicked.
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
        // Nulls goInto, ivThird and ivProcent, which is why the handler and the failure branch
        // check them.
        ButterKnife.reset(this);
    }

    /**
     * The injector binds this to go_into's debouncing listener; it has no body, so a click before
     * goOn is attached does nothing.
     */
    @OnClick(R.id.go_into)
    public void onViewClicked() {

    }


}
