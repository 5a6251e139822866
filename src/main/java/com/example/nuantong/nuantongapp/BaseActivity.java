package com.example.nuantong.nuantongapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import utils.Okhttputils;

/**
 * Template base of the sign-in screens: layout, views, listeners, and the back (pre) / forward
 * (next) steps, with the shared HTTP client and a thread pool for requests.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private ThreadPool myPool;

    public abstract int setLayout();

    public abstract void initView();

    public abstract void initListener();

    public abstract void doPre();

    public abstract void doNext();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayout());
        initView();
        initListener();
    }

    public void pre(View view) {
        doPre();
    }

    public void next(View view) {
        doNext();
    }

    public Okhttputils getMyOKHttpUtils() {
        return Okhttputils.getInstance();
    }

    public ThreadPool getMyPool() {
        if (myPool == null) {
            myPool = new ThreadPool();
        }
        return myPool;
    }
}
