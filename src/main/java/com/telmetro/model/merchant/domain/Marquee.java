package com.telmetro.model.merchant.domain;

/**
 * The store's marquee (activity reminder) entry from api/storeFunctionMarquee. FunctionManager
 * emits a new, empty one when the store has none yet.
 */
public class Marquee {

    private String id;
    private String marqueeContent;

    public String getId() {
        return id;
    }

    public String getMarqueeContent() {
        return marqueeContent;
    }
}
