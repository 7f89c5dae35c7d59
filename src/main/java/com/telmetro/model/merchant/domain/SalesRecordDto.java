package com.telmetro.model.merchant.domain;

/**
 * The store's sales summary from api/order/getstatisticsData: today's income, the order count and
 * this week's deal amount. The amounts are kept as the server wrote them.
 */
public class SalesRecordDto {

    private String allIncomeOfToday;
    private int orderNum;
    private String dealNumOfWeek;

    public String getAllIncomeOfToday() {
        return allIncomeOfToday;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getDealNumOfWeek() {
        return dealNumOfWeek;
    }
}
