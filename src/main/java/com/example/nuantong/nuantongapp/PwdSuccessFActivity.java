/*
 * Shows the password-recovered screen. The back area closes it, and the log-in image opens
 * LoginActivity and then finishes this screen so that back does not return here. ButterKnife binds
 * both views in inItView, before any click can arrive.
 */
package com.example.nuantong.nuantongapp;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

/**
 * 找回密码成功界面
 */
public class PwdSuccessFActivity extends BaseCommActivity {
    @InjectView(R.id.pwd_successBack)
    RelativeLayout pwdSuccessBack;
    @InjectView(R.id.now_Login)
    ImageView nowLogin;

    @Override
    public int setLayout() {
        return R.layout.pwdsys_success;
    }

    @Override
    public void inItView() {
        ButterKnife.inject(this);

    }

    @OnClick({R.id.pwd_successBack, R.id.now_Login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pwd_successBack:
                finish();
                break;
            case R.id.now_Login:
                // No extras are added, so LoginActivity is started with a bare intent.
                Intent intent=new Intent(this,LoginActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}
