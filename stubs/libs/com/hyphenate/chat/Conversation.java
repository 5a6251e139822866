/*
 * Stand-in for the Easemob customer-service SDK (com.hyphenate, kefu), written from the app's calls.
 * No chat service is reachable from this build: it keeps in memory the signed-in account (any
 * non-empty name and password; nothing can check them) and one conversation per service number,
 * holding what the user sends. No agent ever answers.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private final List<Message> messages = new ArrayList<>();
    private int unread;

    public synchronized int unreadMessagesCount() {
        return unread;
    }

    public synchronized List<Message> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized void markAllMessagesAsRead() {
        unread = 0;
    }

    synchronized void add(Message message) {
        messages.add(message);
    }
}
