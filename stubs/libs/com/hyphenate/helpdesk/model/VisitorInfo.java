/*
 * Stand-in for the Easemob customer-service SDK (com.hyphenate, kefu), written from the app's calls.
 * No chat service is reachable from this build: sign-in always fails with a message, nobody is
 * signed in, and no messages arrive.
 */
package com.hyphenate.helpdesk.model;

import android.os.Bundle;

public class VisitorInfo {
    final Bundle fields = new Bundle();

    public VisitorInfo nickName(String v) {
        fields.putString("nickName", v);
        return this;
    }

    public VisitorInfo name(String v) {
        fields.putString("name", v);
        return this;
    }

    public VisitorInfo phone(String v) {
        fields.putString("phone", v);
        return this;
    }

    public VisitorInfo companyName(String v) {
        fields.putString("companyName", v);
        return this;
    }

    public VisitorInfo description(String v) {
        fields.putString("description", v);
        return this;
    }

    public Bundle toBundle() {
        return new Bundle(fields);
    }
}
