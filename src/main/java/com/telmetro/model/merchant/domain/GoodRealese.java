package com.telmetro.model.merchant.domain;

/**
 * Result of publishing or replacing a dynamic post (api/storemoment/saveAndriod). Callers only
 * wait for it to arrive and read nothing from it.
 */
public class GoodRealese {
}
