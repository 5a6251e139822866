/*
 * Stand-in for the Easemob customer-service SDK (com.hyphenate, kefu), written from the app's calls.
 * No chat service is reachable from this build: it keeps in memory the signed-in account (any
 * non-empty name and password; nothing can check them) and one conversation per service number,
 * holding what the user sends. No agent ever answers.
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

    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    public Conversation getConversation(String id) {
        Conversation c = conversations.get(id);
        if (c == null) {
            c = new Conversation();
            conversations.put(id, c);
        }
        return c;
    }

    /** Adds the message to the conversation with its receiver. */
    public void sendMessage(Message message) {
        getConversation(message.getTo()).add(message);
        for (MessageListener l : listeners) {
            l.onMessageSent();
        }
    }
}
