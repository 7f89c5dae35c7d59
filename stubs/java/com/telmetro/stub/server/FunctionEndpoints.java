// Part of the stand-in for the merchant backend (see MerchantServer.java).
package com.telmetro.stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The function endpoints of the server stand-in: the store's activity reminder (marquee, table
 * "marquees"), marketing pushes (table "spreads"), which count the merchant's push counters down,
 * and buying pushes: the price (seed table "spreadCost") and the payment orders for WeChat Pay and
 * Alipay ({@link PayOrders}), kept unpaid in the table "spreadOrders".
 * <p>
 * Counters on the merchant: collectSpread = pushes to followers left (VIP only); allSpread =
 * pushes to all users used, at most {@link #ALL_SPREAD_LIMIT}, for a merchant whose isSpread is
 * "1".
 */
public final class FunctionEndpoints {

    /** Pushes to all users a merchant may send. */
    static final int ALL_SPREAD_LIMIT = 5;

    private final MerchantServer server;

    private FunctionEndpoints(MerchantServer server) {
        this.server = server;
    }

    static void register(MerchantServer s) {
        FunctionEndpoints functions = new FunctionEndpoints(s);
        s.route("api/storeFunctionMarquee/list", functions::marqueeList);
        s.route("api/storeFunctionMarquee/save", functions::saveMarquee);
        s.route("api/storeFunctionSpread/pushStoreFunctionSpread", functions::pushSpread);
        s.route("storePay/getSpreadCost", functions::spreadCost);
        s.route("config/spreadPay", functions::weixinOrder);
        s.route("config/alipaySpreadPay", functions::alipayOrder);
    }

    /** api/storeFunctionMarquee/list: token, store_user_id -> a page of the store's reminders, newest first. */
    private Object marqueeList(Call call) {
        JsonObject self = server.merchant(call);
        String storeUserId = call.text("store_user_id");
        if (storeUserId == null) {
            storeUserId = Store.string(self, "id");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject marquee : server.store.table("marquees")) {
            if (storeUserId.equals(Store.string(marquee, "storeUserId"))) {
                list.add(0, marquee);
            }
        }
        return MerchantServer.page(list, call);
    }

    /**
     * api/storeFunctionMarquee/save: token, store_user_id, id, marqueeContent, isShow -> the
     * merchant's reminder with this id changed, or a new one when no id is sent.
     */
    private Object saveMarquee(Call call) {
        JsonObject self = server.merchant(call);
        String content = call.text("marqueeContent");
        if (content == null) {
            throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "活动内容不能为空");
        }
        String id = call.text("id");
        JsonObject marquee = null;
        if (id != null) {
            for (JsonObject m : server.store.table("marquees")) {
                if (id.equals(Store.string(m, "id")) && Store.string(self, "id").equals(Store.string(m, "storeUserId"))) {
                    marquee = m;
                }
            }
            if (marquee == null) {
                throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "活动提醒不存在");
            }
        } else {
            marquee = new JsonObject();
            marquee.addProperty("id", "mq" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            marquee.addProperty("storeUserId", Store.string(self, "id"));
            server.store.table("marquees").add(marquee);
        }
        marquee.addProperty("marqueeContent", content);
        marquee.addProperty("isShow", call.number("isShow", 0));
        marquee.addProperty("updateDate", Store.format(System.currentTimeMillis()));
        return new MerchantServer.Reply("保存成功", marquee);
    }

    /**
     * api/storeFunctionSpread/pushStoreFunctionSpread: token, storeUserId, spreadContent,
     * followUser -> the text goes to the store's followers (followUser "0") or to all users, and
     * the merchant's counter for it moves by one.
     */
    private Object pushSpread(Call call) {
        JsonObject self = server.merchant(call);
        String content = call.text("spreadContent");
        if (content == null) {
            throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "推送内容不能为空");
        }
        boolean toFollowers = "0".equals(call.param("followUser"));
        int receivers;
        if (toFollowers) {
            int left = self.has("collectSpread") ? self.get("collectSpread").getAsInt() : 0;
            if (!"1".equals(Store.string(self, "isVip"))) {
                throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "您没有推送权限！");
            }
            if (left <= 0) {
                throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "推送次数已达上限！");
            }
            self.addProperty("collectSpread", left - 1);
            receivers = server.store.followers(Store.string(self, "id"), null).size();
        } else {
            int used = self.has("allSpread") ? self.get("allSpread").getAsInt() : 0;
            if (!"1".equals(Store.string(self, "isSpread"))) {
                throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "您没有推送权限！");
            }
            if (used >= ALL_SPREAD_LIMIT) {
                throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "推送已达上限！");
            }
            self.addProperty("allSpread", used + 1);
            receivers = server.store.customers.size();
        }
        JsonObject spread = new JsonObject();
        spread.addProperty("storeUserId", Store.string(self, "id"));
        spread.addProperty("spreadContent", content);
        spread.addProperty("followUser", toFollowers ? "0" : "1");
        spread.addProperty("receivers", receivers);
        spread.addProperty("createDate", Store.format(System.currentTimeMillis()));
        server.store.table("spreads").add(spread);
        return new MerchantServer.Reply("推送成功", null);
    }

    /** storePay/getSpreadCost -> the price of buying pushes. */
    private Object spreadCost(Call call) {
        return server.store.table("spreadCost").get(0);
    }

    /** config/spreadPay: storeUserId, totalPrice -> a WeChat Pay order for the app's pay request. */
    private Object weixinOrder(Call call) {
        return PayOrders.weixin(server, PayOrders.order(server, call, "spreadOrders", "SPREAD", "wechat"));
    }

    /** config/alipaySpreadPay: storeUserId, totalPrice -> the Alipay order string for PayTask. */
    private Object alipayOrder(Call call) {
        return PayOrders.alipay(server, PayOrders.order(server, call, "spreadOrders", "SPREAD", "alipay"), "店铺推送");
    }

    // ---------------------------------------------------------------------------------------
    // State accessors for tests (no endpoint of the real server)

    /** A copy of the newest activity reminder of the merchant with the given id, null when it has none. */
    public static JsonObject marquee(MerchantServer server, String merchantId) {
        synchronized (server.store) {
            JsonObject newest = null;
            for (JsonObject row : server.store.table("marquees")) {
                if (merchantId.equals(Store.string(row, "storeUserId"))) {
                    newest = row;
                }
            }
            return newest == null ? null : newest.deepCopy();
        }
    }

    /** The push texts the merchant with the given id has sent, oldest first. */
    public static List<String> spreads(MerchantServer server, String merchantId) {
        synchronized (server.store) {
            List<String> texts = new ArrayList<>();
            for (JsonObject row : server.store.table("spreads")) {
                if (merchantId.equals(Store.string(row, "storeUserId"))) {
                    texts.add(Store.string(row, "spreadContent"));
                }
            }
            return texts;
        }
    }

    /** The pay types ("wechat", "alipay") of the push orders the merchant with the given id has made, oldest first. */
    public static List<String> spreadOrders(MerchantServer server, String merchantId) {
        synchronized (server.store) {
            List<String> payTypes = new ArrayList<>();
            for (JsonObject row : server.store.table("spreadOrders")) {
                if (merchantId.equals(Store.string(row, "storeUserId"))) {
                    payTypes.add(Store.string(row, "payType"));
                }
            }
            return payTypes;
        }
    }
}
