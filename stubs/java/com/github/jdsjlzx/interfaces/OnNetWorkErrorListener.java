/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx): the listener of the network-error footer.
 */
package com.github.jdsjlzx.interfaces;

/**
 * Told when the user taps the network-error footer to load again.
 */
public interface OnNetWorkErrorListener {

    void reload();
}
