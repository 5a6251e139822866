/*
 * Stand-in for the Easemob customer-service SDK (com.hyphenate, kefu), written from the app's calls.
 * No chat service is reachable from this build: it keeps in memory the signed-in account (any
 * non-empty name and password; nothing can check them) and one conversation per service number,
 * holding what the user sends. No agent ever answers.
 */
package com.hyphenate.chat;

public class Message {
    public enum Direct { SEND, RECEIVE }

    private final String to;
    private final EMTextMessageBody body;

    private Message(String to, EMTextMessageBody body) {
        this.to = to;
        this.body = body;
    }

    public static Message createTxtSendMessage(String content, String to) {
        return new Message(to, new EMTextMessageBody(content));
    }

    public String getTo() {
        return to;
    }

    /** Only what the user sends is held here; no agent answers. */
    public Direct direct() {
        return Direct.SEND;
    }

    public EMTextMessageBody body() {
        return body;
    }
}
