/*
 * Stand-in for the Easemob customer-service SDK (com.hyphenate, kefu), written from the app's calls.
 * No chat service is reachable from this build: sign-in always fails with a message, nobody is
 * signed in, and no messages arrive.
 */
package com.hyphenate.chat;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatManager {
    public interface MessageListener {
        void onMessage(List<Message> messages);

        void onCmdMessage(List<Message> messages);

        void onMessageStatusUpdate();

        void onMessageSent();
    }

    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, Conversation> conversations = new ConcurrentHashMap<>();

    public void addMessageListener(MessageListener listener) {
        listeners.add(listener);
    }

    public Conversation getConversation(String id) {
        Conversation c = conversations.get(id);
        if (c == null) {
            c = new Conversation();
            conversations.put(id, c);
        }
        return c;
    }
}
