/*
 * Stand-in for the Hyphenate (easemob) chat SDK: the group manager. The local store has no
 * groups and no database.
 */
package com.hyphenate.chat;

/**
 * Group access of the chat client.
 */
public class EMGroupManager {

    /**
     * The real client loads joined groups from its database into memory here; the local store has
     * none, so there is nothing to load.
     */
    public void loadAllGroups() {
    }
}
