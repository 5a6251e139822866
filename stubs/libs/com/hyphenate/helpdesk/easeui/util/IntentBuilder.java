/*
 * Stand-in for the Easemob customer-service SDK (com.hyphenate, kefu), written from the app's calls.
 * No chat service is reachable from this build: it keeps in memory the signed-in account (any
 * non-empty name and password; nothing can check them) and one conversation per service number,
 * holding what the user sends. No agent ever answers.
 */
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.helpdesk.model.AgentIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;

/** Builds the intent that opens the chat screen: the given target class, else the app's screen for ACTION_CHAT. */
public class IntentBuilder {
    public static final String ACTION_CHAT = "com.hyphenate.helpdesk.action.CHAT";
    private final Context context;
    private final Intent intent = new Intent();
    private Class<?> target;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setTargetClass(Class<?> target) {
        this.target = target;
        return this;
    }

    public IntentBuilder setServiceIMNumber(String number) {
        intent.putExtra("im_number", number);
        return this;
    }

    public IntentBuilder setTitleName(String title) {
        intent.putExtra("title", title);
        return this;
    }

    public IntentBuilder setShowUserNick(boolean show) {
        intent.putExtra("show_nick", show);
        return this;
    }

    public IntentBuilder setScheduleAgent(AgentIdentityInfo agent) {
        intent.putExtra("agent", agent.toString());
        return this;
    }

    public IntentBuilder setVisitorInfo(VisitorInfo visitor) {
        intent.putExtra("visitor", visitor.toBundle());
        return this;
    }

    public IntentBuilder setBundle(Bundle bundle) {
        intent.putExtras(bundle);
        return this;
    }

    public Intent build() {
        if (target != null) {
            intent.setClass(context, target);
        } else {
            intent.setAction(ACTION_CHAT).setPackage(context.getPackageName());
        }
        return intent;
    }
}
