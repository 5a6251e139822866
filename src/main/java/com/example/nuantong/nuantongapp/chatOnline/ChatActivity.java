/*
 * Opens the customer-service conversation named by the "im_number" extra and keeps its list view
 * in step with it. inItView runs the whole setup in order: back button, extras, conversation,
 * adapter, first fill, send button. The conversation and adapter fields are set there and read by
 * showMessages, so showMessages works only after that setup. The first fill and each send both go
 * through showMessages, which rebuilds every row from the conversation.
 */
package com.example.nuantong.nuantongapp.chatOnline;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.Message;

import java.util.Locale;

/**
 * Target of the customer-service IntentBuilder (setTargetClass): the conversation with the service
 * number the builder names, its messages in a list and a box to send text into it (an empty text
 * is not sent). The title and, when one was scheduled, the agent come from the builder's extras,
 * read by their key names.
 */
public class ChatActivity extends BaseCommActivity {
    /**
     * Assigned in inItView only once extras exist; showMessages reads it together with adapter.
     */
    private Conversation conversation;
    private ArrayAdapter<String> adapter;

    @Override
    public int setLayout() {
        return R.layout.chat_online;
    }

    @Override
    public void inItView() {
        TextView titleTv = (TextView) findViewById(R.id.chat_title);
        TextView agentTv = (TextView) findViewById(R.id.chat_agent);
        final EditText input = (EditText) findViewById(R.id.chat_input);
        findViewById(R.id.chat_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            // With no extras the setup stops here, so conversation, adapter and the send listener
            // stay unset and only the back button responds.
            return;
        }
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value == null) {
                continue;
            }
            // Keys are lower-cased with Locale.ROOT, so matching ignores case whatever the device
            // language; for example "chatTitle" matches "title". If several keys match, the last
            // one visited sets the text. A key holding both words goes to the title branch when
            // its value is text.
            String name = key.toLowerCase(Locale.ROOT);
            if (name.contains("title") && value instanceof CharSequence) {
                titleTv.setText((CharSequence) value);
            } else if (name.contains("agent")) {
                // Any value type is accepted and joined to a fixed prefix by string concatenation,
                // so an agent value of 12 shows the prefix followed by "12".
                agentTv.setText("客服: " + value);
            }
        }
        final String service = extras.getString("im_number");
        conversation = ChatClient.getInstance().chatManager().getConversation(service);
        // Marked read as the screen opens, before the rows are built.
        conversation.markAllMessagesAsRead();
        // Each row inflates chat_message_item and puts its string into the chat_message_text view.
        adapter = new ArrayAdapter<>(this, R.layout.chat_message_item, R.id.chat_message_text);
        ((ListView) findViewById(R.id.chat_list)).setAdapter(adapter);
        showMessages();
        findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so text made only of spaces is treated as empty.
                String text = input.getText().toString().trim();
                if (text.isEmpty()) {
                    return;
                }
                ChatClient.getInstance().chatManager().sendMessage(Message.createTxtSendMessage(text, service));
                // The box is cleared and the list rebuilt from the conversation after each send.
                input.setText("");
                showMessages();
            }
        });
    }

    /**
     * Clears the adapter, then adds one row per message in the order the conversation returns
     * them. Received messages get the service label and every other direction gets the user's
     * label, followed by the message text.
     */
    private void showMessages() {
        adapter.clear();
        for (Message m : conversation.getAllMessages()) {
            String speaker = m.direct() == Message.Direct.RECEIVE ? "客服：" : "我：";
            adapter.add(speaker + m.body().getMessage());
        }
    }
}
