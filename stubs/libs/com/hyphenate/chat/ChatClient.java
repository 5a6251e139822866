/*
 * Stand-in for the Easemob customer-service SDK (com.hyphenate, kefu), written from the app's calls.
 * No chat service is reachable from this build: it keeps in memory the signed-in account (any
 * non-empty name and password; nothing can check them) and one conversation per service number,
 * holding what the user sends. No agent ever answers.
 */
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();
    private final ChatManager chatManager = new ChatManager();
    private volatile String user;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedInBefore() {
        return user != null;
    }

    public void login(String username, String password, Callback callback) {
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            callback.onError(-1, "no chat account");
            return;
        }
        user = username;
        callback.onSuccess();
    }

    public ChatManager chatManager() {
        return chatManager;
    }
}
