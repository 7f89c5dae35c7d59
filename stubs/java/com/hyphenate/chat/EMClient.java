/*
 * Stand-in for the Hyphenate (easemob) chat SDK: the client. There is no chat server here; the
 * client keeps the logged-in user and a local, in-memory message store (see EMChatManager).
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

/**
 * The chat client singleton: login/logout of the current user and access to the managers.
 * Callbacks run at once on the calling thread, since nothing goes over a network.
 */
public class EMClient {

    /** Error code of the real client for a login while a user is logged in. */
    public static final int USER_ALREADY_LOGIN = 200;

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Records the user as logged in; fails like the real client when someone is logged in.
     */
    public void login(String username, String password, EMCallBack callback) {
        synchronized (this) {
            if (currentUser != null) {
                callback.onError(USER_ALREADY_LOGIN, "User is already login");
                return;
            }
            currentUser = username;
        }
        callback.onSuccess();
    }

    /**
     * Logs the current user out.
     *
     * @return 0 (the real client's "no error")
     */
    public int logout(boolean unbindToken) {
        synchronized (this) {
            currentUser = null;
        }
        return 0;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        callback.onSuccess();
    }

    /** The logged-in user, or null. */
    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
