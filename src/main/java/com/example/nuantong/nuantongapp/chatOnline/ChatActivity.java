package com.example.nuantong.nuantongapp.chatOnline;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;

import java.util.Locale;

/**
 * Target of the customer-service IntentBuilder (setTargetClass). Online chat is not available in
 * this build, so the screen shows the title and, when one was scheduled, the agent the caller
 * passed in, with a note to use the hotline instead. The builder's extras are read by their key
 * names: the one naming the title and the one naming the agent.
 */
public class ChatActivity extends BaseCommActivity {

    @Override
    public int setLayout() {
        return R.layout.chat_online;
    }

    @Override
    public void inItView() {
        TextView titleTv = (TextView) findViewById(R.id.chat_title);
        TextView agentTv = (TextView) findViewById(R.id.chat_agent);
        findViewById(R.id.chat_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value == null) {
                continue;
            }
            String name = key.toLowerCase(Locale.ROOT);
            if (name.contains("title") && value instanceof CharSequence) {
                titleTv.setText((CharSequence) value);
            } else if (name.contains("agent")) {
                agentTv.setText("客服: " + value);
            }
        }
    }
}
