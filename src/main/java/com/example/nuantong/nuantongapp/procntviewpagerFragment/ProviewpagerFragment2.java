/*
 * Shows the second guide page by downloading the guide entries and loading the image of entry 1
 * into ivTwo with Glide. onCreateView inflates the layout, binds the view and starts a request on
 * a thread pool shared by all instances of this class. The response is parsed on the handler's
 * thread and delivered to the same handler as message 1. The entries are kept only in a local
 * variable, so each response is used once. onDestroyView unbinds ivTwo, and the handler skips the
 * load when ivTwo is null.
 */
package com.example.nuantong.nuantongapp.procntviewpagerFragment;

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

import utils.Okhttputils;

public class ProviewpagerFragment2 extends Fragment {
    @InjectView(R.id.iv_two)
    ImageView ivTwo;
    private View mView;
    /**
     * Static, so every instance of this fragment submits to one shared executor rather than
     * creating threads per view.
     */
    private static final ThreadPool POOL = new ThreadPool();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.procentviewpagertwo, container, false);
        // Binding comes before the request, so the handler sees either the bound view or null
        // after onDestroyView.
        ButterKnife.inject(this, mView);
        // Runs on each view creation, so a view that the pager recreates downloads the entries
        // again.
        itData();
        return mView;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The parsed list lives only in this call; the fragment keeps no copy between
                    // responses.
                    List<GuiderBean.DataBean> list = new ArrayList<>();
                    list = (List<GuiderBean.DataBean>) msg.obj;
                    String image;
                    // Index 1 is this page's entry, while the first guide fragment uses index 0 of
                    // the same list.
                    if (list != null && ivTwo != null) {
                        image = list.get(1).getImg();
                        // Glide ties the load to the host activity, and centerCrop fills ivTwo and
                        // crops the overflow.
                        Glide.with(ProviewpagerFragment2.this.getActivity()).load(image).centerCrop().into(ivTwo);
                    }
                    break;
            }
        }
    };

    private void itData() {

        POOL.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final String jsonString = Okhttputils.getInstance().run("http://app.example/api/app.php?act=yindao");

                    // The response is posted through the fragment's handler, so it reaches the main
                    // thread whether or not the fragment is still attached.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing runs on the handler's thread, and the result is queued back
                            // as message 1, so it is handled in a later pass of that thread's
                            // queue.
                            String data = JSONObject.parseObject(jsonString).getString("data");
                            List<GuiderBean.DataBean> list = new ArrayList<GuiderBean.DataBean>();
                            list = JSONArray.parseArray(data, GuiderBean.DataBean.class);
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = list;
                            handler.sendMessage(msg);
                        }
                    });
                } catch (IOException e) {
                    // A failed request is only logged, and ivTwo keeps whatever it already shows.
                    e.printStackTrace();
                }
            }
        });


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls ivTwo so that a response arriving after this is not loaded into a view that no
        // longer exists.
        ButterKnife.reset(this);
    }
}
