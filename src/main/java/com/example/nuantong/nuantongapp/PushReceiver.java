package com.example.nuantong.nuantongapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The push service's broadcast when the user taps a notification: sign-in (flag 1) routes the
 * notification's extra JSON (type, id or url and title).
 */
public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startActivity(new Intent(context, LoginActivity.class).putExtra("flag", 1)
                .putExtra("json", intent.getStringExtra("cn.jpush.android.EXTRA")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
