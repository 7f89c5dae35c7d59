// Part of the stand-in for the merchant backend (see MerchantServer.java).
package com.telmetro.stub.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The finance endpoints of the server stand-in: a merchant's orders (all, today's, one) and the
 * sales summary computed from them and the current date. The seed's "orders" give each order's age
 * as daysAgo (and minutesAgo within that day), so today and this week stay current.
 */
final class FinanceEndpoints {

    private static final long MINUTE = 60L * 1000L;
    private static final long DAY = 24L * 60L * MINUTE;

    private final MerchantServer server;

    private FinanceEndpoints(MerchantServer server) {
        this.server = server;
    }

    static void register(MerchantServer s) {
        FinanceEndpoints finance = new FinanceEndpoints(s);
        finance.dateOrders(System.currentTimeMillis());
        s.route("api/order/getstatisticsData", finance::statisticsData);
        s.route("orderAPI/getAllOrder", finance::allOrder);
        s.route("orderAPI/getTodayOrder", finance::todayOrder);
        s.route("api/order/get", finance::order);
    }

    /**
     * Turns each seeded order's age into its times: orderTime (millis) and createDate (text) at
     * daysAgo days and minutesAgo minutes before now, kept on that calendar day; paid a minute later.
     */
    private void dateOrders(long now) {
        for (JsonObject order : server.store.table("orders")) {
            long daysAgo = order.has("daysAgo") ? order.remove("daysAgo").getAsLong() : 0;
            long minutesAgo = order.has("minutesAgo") ? order.remove("minutesAgo").getAsLong() : 0;
            long day = now - daysAgo * DAY;
            long time = Math.max(startOfDay(day), day - minutesAgo * MINUTE);
            order.addProperty("orderTime", time);
            order.addProperty("payTime", time + MINUTE);
            order.addProperty("createDate", Store.format(time));
        }
    }

    /** api/order/getstatisticsData: token, store_id -> today's income and order count, this week's deals. */
    private Object statisticsData(Call call) {
        List<JsonObject> orders = orders(storeId(call, "store_id"));
        long today = startOfDay(System.currentTimeMillis());
        // This week: today and the six days before it.
        long weekStart = today - 6 * DAY;
        BigDecimal incomeToday = BigDecimal.ZERO;
        BigDecimal dealsOfWeek = BigDecimal.ZERO;
        int orderNum = 0;
        for (JsonObject order : orders) {
            long time = order.get("orderTime").getAsLong();
            BigDecimal price = new BigDecimal(Store.string(order, "goodsPrice"));
            if (time >= today) {
                incomeToday = incomeToday.add(price);
                orderNum++;
            }
            if (time >= weekStart) {
                dealsOfWeek = dealsOfWeek.add(price);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("allIncomeOfToday", incomeToday.setScale(2).toPlainString());
        data.put("orderNum", orderNum);
        data.put("dealNumOfWeek", dealsOfWeek.setScale(2).toPlainString());
        return data;
    }

    /** orderAPI/getAllOrder: token, storeId, pageNo, pageSize -> a page of the store's orders, newest first. */
    private Object allOrder(Call call) {
        return MerchantServer.page(orders(storeId(call, "storeId")), call);
    }

    /** orderAPI/getTodayOrder: token, storeId, pageNo, pageSize -> a page of the store's orders of today. */
    private Object todayOrder(Call call) {
        long today = startOfDay(System.currentTimeMillis());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : orders(storeId(call, "storeId"))) {
            if (order.get("orderTime").getAsLong() >= today) {
                list.add(order);
            }
        }
        return MerchantServer.page(list, call);
    }

    /** api/order/get: token, id -> the order. */
    private Object order(Call call) {
        server.merchant(call);
        String id = call.text("id");
        for (JsonObject order : server.store.table("orders")) {
            if (id != null && id.equals(Store.string(order, "id"))) {
                return order;
            }
        }
        throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "订单不存在");
    }

    /** The store the call names in the parameter, or the token's merchant when it names none. */
    private String storeId(Call call, String param) {
        JsonObject self = server.merchant(call);
        String storeId = call.text(param);
        return storeId != null ? storeId : Store.string(self, "id");
    }

    /** The store's orders, newest first. */
    private List<JsonObject> orders(String storeId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : server.store.table("orders")) {
            if (storeId.equals(Store.string(order, "storeId"))) {
                list.add(order);
            }
        }
        list.sort((a, b) -> Long.compare(b.get("orderTime").getAsLong(), a.get("orderTime").getAsLong()));
        return list;
    }

    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
