// Part of the stand-in for the merchant backend (see MerchantServer.java).
package com.telmetro.stub.server;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The payment orders of the server stand-in, for what a merchant buys (VIP membership, pushes):
 * an unpaid order kept in a table, and the WeChat Pay request or Alipay order string for it,
 * signed with the merchant-side keys of the seed table "payConfig".
 */
final class PayOrders {

    private PayOrders() {
    }

    /**
     * Records an unpaid order of the merchant storeUserId for totalPrice in the table, its number
     * made of the prefix, the time and the table's size.
     */
    static JsonObject order(MerchantServer s, Call call, String table, String prefix, String payType) {
        String storeUserId = call.text("storeUserId");
        String totalPrice = call.text("totalPrice");
        if (storeUserId == null || !s.store.merchants.containsKey(storeUserId)) {
            throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "商家不存在");
        }
        if (totalPrice == null) {
            throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "支付金额不能为空");
        }
        List<JsonObject> orders = s.store.table(table);
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", prefix + System.currentTimeMillis() + orders.size());
        order.addProperty("storeUserId", storeUserId);
        order.addProperty("totalPrice", totalPrice);
        order.addProperty("payType", payType);
        order.addProperty("status", "0");
        order.addProperty("createDate", Store.format(System.currentTimeMillis()));
        orders.add(order);
        return order;
    }

    /** The WeChat Pay request for the order, as the app hands it to the WeChat SDK. */
    static Map<String, String> weixin(MerchantServer s, JsonObject order) {
        JsonObject config = config(s);
        Map<String, String> pay = new TreeMap<>();
        pay.put("appid", Store.string(config, "wechatAppId"));
        pay.put("partnerid", Store.string(config, "wechatPartnerId"));
        pay.put("prepayid", Store.string(order, "orderNo"));
        pay.put("package", "Sign=WXPay");
        pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // WeChat's signature: MD5 of the sorted fields and the merchant key, upper case.
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> e : pay.entrySet()) {
            signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        signed.append("key=").append(Store.string(config, "wechatKey"));
        pay.put("sign", md5(signed.toString()).toUpperCase());
        return new LinkedHashMap<>(pay);
    }

    /** The Alipay order string for PayTask: the order under the subject, signed with MD5. */
    static String alipay(MerchantServer s, JsonObject order, String subject) {
        JsonObject config = config(s);
        String bizContent = "{\"out_trade_no\":\"" + Store.string(order, "orderNo")
                + "\",\"total_amount\":\"" + Store.string(order, "totalPrice")
                + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        Map<String, String> fields = new TreeMap<>();
        fields.put("app_id", Store.string(config, "alipayAppId"));
        fields.put("biz_content", bizContent);
        fields.put("charset", "utf-8");
        fields.put("method", "alipay.trade.app.pay");
        fields.put("sign_type", "MD5");
        fields.put("timestamp", Store.string(order, "createDate"));
        fields.put("version", "1.0");
        StringBuilder orderInfo = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            orderInfo.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        orderInfo.append("sign=").append(md5(orderInfo + Store.string(config, "alipayKey")));
        return orderInfo.toString();
    }

    /** The merchant-side payment keys of the seed. */
    private static JsonObject config(MerchantServer s) {
        return s.store.table("payConfig").get(0);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
