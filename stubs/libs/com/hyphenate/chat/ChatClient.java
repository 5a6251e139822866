/*
 * Stand-in for the Easemob customer-service SDK (com.hyphenate, kefu), written from the app's calls.
 * No chat service is reachable from this build: sign-in always fails with a message, nobody is
 * signed in, and no messages arrive.
 */
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();
    private final ChatManager chatManager = new ChatManager();

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedInBefore() {
        return false;
    }

    public void login(String username, String password, Callback callback) {
        callback.onError(-1, "chat service not available");
    }

    public ChatManager chatManager() {
        return chatManager;
    }
}
