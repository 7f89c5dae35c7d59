/*
 * Stand-in for the Hyphenate (easemob) chat SDK: a chat message of the local in-memory store
 * (text only).
 */
package com.hyphenate.chat;

/**
 * A text message. Received messages start unread, sent ones read.
 */
public class EMMessage {

    /** Message body kinds; the local store knows text only. */
    public enum Type { TXT }

    private String from;
    private String to;
    private String text;
    private boolean unread;

    private EMMessage() {
    }

    /** A text message from the logged-in user to {@code toChatUsername}. */
    public static EMMessage createTxtSendMessage(String content, String toChatUsername) {
        EMMessage message = new EMMessage();
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = toChatUsername;
        message.text = content;
        return message;
    }

    /** An empty received message to the logged-in user; set its sender and text. */
    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage();
        message.to = EMClient.getInstance().getCurrentUser();
        message.unread = true;
        return message;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
