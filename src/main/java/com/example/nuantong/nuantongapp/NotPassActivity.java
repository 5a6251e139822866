/*
 * Shows the review-failed screen. The reason text comes from the "info" intent extra and is put
 * into the message view. The back area closes the screen, and the go-complete image opens a
 * follow-up screen chosen by the "flag" extra. ButterKnife binds the views in inItView, and this
 * must happen before the text is set.
 */
package com.example.nuantong.nuantongapp;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import garneTix.CreditActivate.Credit1ActivateInformationActivity;

import registerUi.NotPassComInfoActivity;

/**
 * 审核不通过的页面
 */
public class NotPassActivity extends BaseCommActivity {


    @InjectView(R.id.notPass_back)
    RelativeLayout notPassBack;
    @InjectView(R.id.notPass_msg)
    TextView notPassMsg;
    @InjectView(R.id.go_complete)
    ImageView goComplete;

    /**
     * Assigned in inItView, so it holds the most recently initialised instance of this screen and
     * lets other code reach it without a reference.
     */
    public static NotPassActivity _instance = null;


    @Override
    public int setLayout() {
        return R.layout.not_pass;
    }

    @Override
    public void inItView() {
        ButterKnife.inject(this);
        _instance = this;
        // A missing "info" extra gives null, and setText shows null as an empty message.
        String info = getIntent().getStringExtra("info");
        notPassMsg.setText(info);
    }

    @OnClick({R.id.notPass_back, R.id.go_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.notPass_back:
                finish();
                break;
            case R.id.go_complete:
                // The flag is 0 when absent, and 0 or any value other than 4, 1, 10 or 11 makes
                // the tap do nothing. Example: flag 10 opens NotPassComInfoActivity with userid
                // and flag 10, and this screen stays on the back stack.
                int flag = getIntent().getIntExtra("flag", 0);
                if (flag == 4) {
                    // Only this branch also finishes the current screen, and it passes no extras
                    // on.
                    Intent intent = new Intent(this, Credit1ActivateInformationActivity.class);
                    startActivity(intent);
                    finish();

                } else if (flag == 1) {
                    // For flag 1 only userid is forwarded and no flag is sent; the flag 10 and 11
                    // branches add the flag as well.
                    Intent intent = new Intent(this, NotPassComInfoActivity.class);
                    intent.putExtra("userid", getIntent().getStringExtra("userid"));
                    startActivity(intent);
                } else if (flag == 10) {
                    Intent intent = new Intent(this, NotPassComInfoActivity.class);
                    intent.putExtra("userid", getIntent().getStringExtra("userid"));
                    intent.putExtra("flag", 10);
                    startActivity(intent);
                } else if (flag == 11) {
                    Intent intent = new Intent(this, NotPassComInfoActivity.class);
                    intent.putExtra("userid", getIntent().getStringExtra("userid"));
                    intent.putExtra("flag", 11);
                    startActivity(intent);
                }
                break;
        }
    }


}
