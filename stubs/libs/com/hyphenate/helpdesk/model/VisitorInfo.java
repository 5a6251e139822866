/*
 * Stand-in for the Easemob customer-service SDK (com.hyphenate, kefu), written from the app's calls.
 * No chat service is reachable from this build: it keeps in memory the signed-in account (any
 * non-empty name and password; nothing can check them) and one conversation per service number,
 * holding what the user sends. No agent ever answers.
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
