package com.telmetro.model.merchant.domain;

/**
 * The promotion ("spread") price from storePay/getSpreadCost, read by MarketingContentActivity's
 * 购买. The amount is kept as the server wrote it (Gson reads a JSON number into a String as its
 * literal text), so it is shown and sent back as totalPrice unchanged.
 */
public class SpreadCost {

    private String spreadMoney;

    public String getSpreadMoney() {
        return spreadMoney;
    }
}
