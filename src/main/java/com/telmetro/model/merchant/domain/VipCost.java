package com.telmetro.model.merchant.domain;

/**
 * The VIP membership price from storePay/getVipCost: the regular yearly fee (vipMoney) and the
 * discounted fee actually charged (discountMoney). Amounts are kept as the server wrote them
 * (Gson reads a JSON number into a String as its literal text), so they are shown and sent back as
 * totalPrice unchanged.
 */
public class VipCost {

    private String vipMoney;
    private String discountMoney;

    public String getVipMoney() {
        return vipMoney;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }
}
