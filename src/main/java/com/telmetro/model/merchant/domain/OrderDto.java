package com.telmetro.model.merchant.domain;

/**
 * One row of the store's order lists (orderAPI/getAllOrder, getTodayOrder): title, price and the
 * creation time, both kept as the server wrote them.
 */
public class OrderDto {

    private String id;
    private String orderTitle;
    private String goodsPrice;
    private String createDate;

    public String getId() {
        return id;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getCreateDate() {
        return createDate;
    }
}
