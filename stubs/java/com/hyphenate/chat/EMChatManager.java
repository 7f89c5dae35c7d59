/*
 * Stand-in for the Hyphenate (easemob) chat SDK: the chat manager, over a local in-memory message
 * store kept per user for the life of the process (no server, no database).
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps each user's messages in memory and counts the logged-in user's unread ones.
 */
public class EMChatManager {

    private final EMClient client;
    private final Map<String, List<EMMessage>> messagesByUser = new HashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /**
     * The real client loads conversations from its database into memory here; this store lives
     * in memory already, so there is nothing to load.
     */
    public void loadAllConversations() {
    }

    /** Stores a message for the logged-in user (nothing is stored while nobody is logged in). */
    public synchronized void saveMessage(EMMessage message) {
        String user = client.getCurrentUser();
        if (user == null) {
            return;
        }
        List<EMMessage> messages = messagesByUser.get(user);
        if (messages == null) {
            messages = new ArrayList<>();
            messagesByUser.put(user, messages);
        }
        messages.add(message);
    }

    /** Number of unread messages of the logged-in user; 0 while nobody is logged in. */
    public synchronized int getUnreadMsgsCount() {
        List<EMMessage> messages = messagesByUser.get(client.getCurrentUser());
        int count = 0;
        if (messages != null) {
            for (EMMessage message : messages) {
                if (message.isUnread()) {
                    count++;
                }
            }
        }
        return count;
    }
}
