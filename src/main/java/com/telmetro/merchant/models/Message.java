package com.telmetro.merchant.models;

/**
 * One entry of the message list (MessageAdapter's item type); it carries no fields yet.
 */
public class Message {
}
