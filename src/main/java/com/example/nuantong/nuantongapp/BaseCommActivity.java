package com.example.nuantong.nuantongapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import utils.AppToast;

/**
 * Template base of the app's screens: shows the layout from setLayout(), then lets the screen
 * set itself up in inItView().
 */
public abstract class BaseCommActivity extends AppCompatActivity {

    public abstract int setLayout();

    public abstract void inItView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayout());
        inItView();
    }

    /** Shows the network message from any thread. */
    protected void showNetError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppToast.makeShortToast(BaseCommActivity.this, "网络异常,请稍后重试");
            }
        });
    }
}
