package com.telmetro.model.merchant.domain;

/**
 * One order's detail from api/order/get. orderTime and payTime are epoch milliseconds; payType is
 * 1 WeChat, 2 Alipay or 3 online banking.
 */
public class OrderDetailDto {

    private String id;
    private String orderNum;
    private long orderTime;
    private long payTime;
    private int payType;

    public String getId() {
        return id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public long getPayTime() {
        return payTime;
    }

    public int getPayType() {
        return payType;
    }
}
