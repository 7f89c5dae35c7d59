/*
 * Stand-in for the Hyphenate (easemob) chat SDK: a conversation of the local in-memory store, the
 * messages the logged-in user exchanged with one other user.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * One conversation: the other user's name and the messages with them, oldest first.
 */
public class EMConversation {

    private final String conversationId;
    private final List<EMMessage> messages;

    EMConversation(String conversationId, List<EMMessage> messages) {
        this.conversationId = conversationId;
        this.messages = messages;
    }

    /** The other user's chat name. */
    public String conversationId() {
        return conversationId;
    }

    public List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    /** The newest message, or null in an empty conversation. */
    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
    }
}
