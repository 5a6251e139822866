/*
 * Shows the app's guide pages in a ViewPager whose page count comes from a server response.
 * inItView starts the download, writes the first-launch flag as done in the "first_pref"
 * preferences, and stores the instance in _instance. The request runs on a pool thread, and the
 * JSON "data" array is parsed on the main thread into GuiderBean.DataBean items. The list reaches
 * the handler as message 1, which builds three or four fragments and only then sets the adapter.
 * Until that message is handled the pager has no adapter and pageCount returns 0.
 */
package com.example.nuantong.nuantongapp.procntviewpagerFragment;

import android.Manifest;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import beanUtils.GuiderBean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.ActivityUtilsKeyBord;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import garneTix.TablayoutFragmentAdapterO;

import utils.Okhttputils;

/**
    导航页面
 */
public class ProcntAcitivity extends BaseCommActivity {


    private ViewPager viewPager;
    private TablayoutFragmentAdapterO adapter;
    /**
     * Holds the pager's fragments; only the handler fills it.
     */
    private List<Fragment> list = new ArrayList<>();
    String[] permissions = new String[]{Manifest.permission.WRITE_SETTINGS};
    List<String> mPermissionList = new ArrayList<>();
    /**
     * Assigned at the end of inItView, so it refers to the latest initialised instance.
     */
    public static ProcntAcitivity _instance = null;

    @Override
    public int setLayout() {
        return R.layout.procntinfo_viewpager;
    }

    @Override
    public void inItView() {
        viewPager = (ViewPager) findViewById(R.id.vp_pro);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        }
        // The download is only started here, so isFirstIn below becomes false even if the request
        // later fails.
        itData();
        SharedPreferences preferences = getSharedPreferences("first_pref",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isFirstIn", false);
        // commit stores the value synchronously before returning, so any read of isFirstIn after
        // this sees false.
        editor.commit();

        ActivityUtilsKeyBord.getNavigationBarSize(this);
        _instance=this;
    }

    /**
     * 显示toast提示
     */
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 is handled; any other what value falls through the switch.
            switch (msg.what) {
                case 1:
                    List<GuiderBean.DataBean> listC=new ArrayList<GuiderBean.DataBean>();
                    listC = (List<GuiderBean.DataBean>) msg.obj;
                    // The page count follows the entry count: 4 entries give four fragments and 3
                    // give three. Any other count leaves the list empty, so the adapter is set
                    // with no pages.
                    if (listC.size() == 4) {
                        list.add(new ProviewpagerFragment1());
                        list.add(new ProviewpagerFragment2());
                        list.add(new ProviewpagerFragment3());
                        list.add(new ProviewpagerFragment4());
                    } else if (listC.size() == 3) {
                        list.add(new ProviewpagerFragment1());
                        list.add(new ProviewpagerFragment2());
                        list.add(new ProviewpagerFragment3());
                    }
                    // The adapter is created only here, after the fragments exist, so the pager
                    // shows nothing until the response has been handled.
                    adapter = new TablayoutFragmentAdapterO(getSupportFragmentManager(), list);
                    viewPager.setAdapter(adapter);

                    break;
            }
        }
    };

    /**
     * The number of guide pages, known once the guide data has arrived.
     */
    int pageCount() {
        // Returns 0 before message 1 is handled and 3 or 4 after it. It stays 0 if the server sent
        // any other number of entries.
        return list.size();
    }

    private void itData() {

        // A new executor with its own threads is created on each call and is not kept after the
        // task is submitted.
        ThreadPool pool = new ThreadPool();
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // This call blocks the pool thread until the request ends; an IOException from
                    // it becomes a long toast on the main thread.
                    final String jsonString = Okhttputils.getInstance().run("http://app.example/api/app.php?act=yindao");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing runs on the main thread inside runOnUiThread. The result
                            // then goes through the handler, so the pages are built in a later
                            // pass of the main-thread queue.
                            String data = JSONObject.parseObject(jsonString).getString("data");
                            // This local list hides the field that holds the fragments; the parsed
                            // entries travel only inside the message.
                            List<GuiderBean.DataBean> list =new ArrayList<GuiderBean.DataBean>();
                            list = JSONArray.parseArray(data, GuiderBean.DataBean.class);
                            Message msg=Message.obtain();
                            msg.what=1;
                            msg.obj=list;
                            handler.sendMessage(msg);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("网络异常,请稍后重试");
                        }
                    });
                }
            }
        });


    }
}
