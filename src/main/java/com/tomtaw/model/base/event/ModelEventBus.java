package com.tomtaw.model.base.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app-wide event bus: a static front to EventBus's default instance.
 */
public final class ModelEventBus {

    private ModelEventBus() {
    }

    /**
     * Registers a subscriber; a subscriber that is already registered is left as it is.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
