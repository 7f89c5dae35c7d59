package com.telmetro.model.merchant.domain;

/**
 * Result of a third-party (WeChat) login, storeAPI/thirdLogin. Nothing in the tree reads it.
 */
public class thirdLogin {
}
