/*
 * Stand-in for the Hyphenate (easemob) chat SDK: the chat manager, over a local in-memory message
 * store kept per user for the life of the process (no server, no database).
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps each user's messages in memory, groups the logged-in user's into conversations and counts
 * the unread ones.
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

    /**
     * The logged-in user's conversation with another user, or null when they have no messages.
     */
    public synchronized EMConversation getConversation(String username) {
        return getAllConversations().get(username);
    }

    /**
     * The logged-in user's conversations by the other user's name, the one with the newest message
     * first; empty while nobody is logged in.
     */
    public synchronized Map<String, EMConversation> getAllConversations() {
        String user = client.getCurrentUser();
        List<EMMessage> messages = messagesByUser.get(user);
        // Each message moves its conversation to the end, so the last one has the newest message.
        LinkedHashMap<String, List<EMMessage>> byPeer = new LinkedHashMap<>();
        if (messages != null) {
            for (EMMessage message : messages) {
                String peer = user.equals(message.getFrom()) ? message.getTo() : message.getFrom();
                List<EMMessage> list = byPeer.remove(peer);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(message);
                byPeer.put(peer, list);
            }
        }
        List<String> peers = new ArrayList<>(byPeer.keySet());
        Collections.reverse(peers);
        Map<String, EMConversation> conversations = new LinkedHashMap<>();
        for (String peer : peers) {
            conversations.put(peer, new EMConversation(peer, byPeer.get(peer)));
        }
        return conversations;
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
