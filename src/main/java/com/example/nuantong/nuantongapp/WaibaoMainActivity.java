/*
 * Shows a menu of three text buttons. Release and modify both open ReleaseActivity with a
 * "goodsID" extra, and message opens MessageActivity. inItView looks up the views first and then
 * attaches this activity as their click listener, so initView must run before initEvent.
 */
package com.example.nuantong.nuantongapp;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.nuantong.nuantongapp.ui.activity.MessageActivity;
import com.example.nuantong.nuantongapp.ui.activity.ReleaseActivity;

public class WaibaoMainActivity extends BaseCommActivity implements View.OnClickListener {

    /// 发布
    private TextView release_tv;
    // 修改
    private TextView modify_tv;
    // 消息
    private TextView message_tv;
    // 跳转Intent
    private Intent intent;


    @Override
    public int setLayout() {
        return R.layout.waibao_activity_main;
    }

    @Override
    public void inItView() {
        this.initView();
        this.initEvent();
    }

    private void initView() {
        release_tv = (TextView) findViewById(R.id.release_tv);
        modify_tv = (TextView) findViewById(R.id.modify_tv);
        message_tv = (TextView) findViewById(R.id.message_tv);
    }

    private void initEvent() {
        release_tv.setOnClickListener(this);
        modify_tv.setOnClickListener(this);
        message_tv.setOnClickListener(this);

        // One intent object serves both the release and modify buttons, so the goodsID sent is the
        // one set by the current click.
        intent = new Intent(this, ReleaseActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.release_tv:
                //发布
                intent.putExtra("goodsID", "0");
                this.startActivity(intent);
                break;
            case R.id.modify_tv:
                //修改
                intent.putExtra("goodsID", "17");
                this.startActivity(intent);
                break;
            case R.id.message_tv:
                // 消息
                Intent intent = new Intent(WaibaoMainActivity.this, MessageActivity.class);
                this.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
