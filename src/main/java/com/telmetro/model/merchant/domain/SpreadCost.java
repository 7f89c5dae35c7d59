package com.telmetro.model.merchant.domain;

/**
 * The promotion ("spread") price from storePay/getSpreadCost. No screen in the tree reads it yet.
 */
public class SpreadCost {
}
