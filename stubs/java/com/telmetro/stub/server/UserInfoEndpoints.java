package com.telmetro.stub.server;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The merchant's own information and VIP membership on the server stand-in: storeAPI/updateInfo
 * (avatar, store background), the membership page vipQuality, its price storePay/getVipCost (seed
 * table "vipCost"), the payment orders config/vipPay (WeChat) and config/alipayVipPay (Alipay),
 * kept unpaid in the table "vipOrders", with the merchant-side keys of the seed table "payConfig",
 * and storeAPI/updatevip, which sets the merchant's VIP flag for a year. The stores' QR code
 * images are seed files (a merchant's seed "qrCode" names its file).
 */
final class UserInfoEndpoints {

    private UserInfoEndpoints() {
    }

    static void register(final MerchantServer s) {
        // The seed names each store's QR code image by its seed file: serve it and hand out its URL.
        for (JsonObject merchant : s.store.merchants.values()) {
            String qrCode = Store.string(merchant, "qrCode");
            if (qrCode != null && !qrCode.isEmpty() && !qrCode.startsWith("http")) {
                merchant.addProperty("qrCode", UploadEndpoints.serveSeedFile(s, qrCode));
            }
        }
        // storeAPI/updateInfo: token, userTelephone, headimg and/or backImg -> saved on the merchant.
        s.route("storeAPI/updateInfo", new MerchantServer.Handler() {
            @Override
            public Object handle(Call call) {
                JsonObject self = s.merchant(call);
                String head = call.text("headimg");
                String background = call.text("backImg");
                if (head != null) {
                    self.addProperty("storeHead", head);
                }
                if (background != null) {
                    self.addProperty("storeBackground", background);
                }
                self.addProperty("updateDate", Store.format(System.currentTimeMillis()));
                return new MerchantServer.Reply("修改成功", null);
            }
        });
        // vipQuality: the membership page the app shows in a WebView.
        s.route("vipQuality", new MerchantServer.Handler() {
            @Override
            public Object handle(Call call) {
                return new MerchantServer.Content("text/html;charset=UTF-8", page(cost(s)).getBytes(StandardCharsets.UTF_8));
            }
        });
        // storePay/getVipCost -> the yearly fee and the discounted fee charged.
        s.route("storePay/getVipCost", new MerchantServer.Handler() {
            @Override
            public Object handle(Call call) {
                return cost(s);
            }
        });
        // config/vipPay: storeUserId, totalPrice -> a WeChat Pay order for the app's pay request.
        s.route("config/vipPay", new MerchantServer.Handler() {
            @Override
            public Object handle(Call call) {
                JsonObject order = order(s, call, "wechat");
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
        });
        // config/alipayVipPay: storeUserId, totalPrice -> the Alipay order string for PayTask.
        s.route("config/alipayVipPay", new MerchantServer.Handler() {
            @Override
            public Object handle(Call call) {
                JsonObject order = order(s, call, "alipay");
                JsonObject config = config(s);
                String bizContent = "{\"out_trade_no\":\"" + Store.string(order, "orderNo")
                        + "\",\"total_amount\":\"" + Store.string(order, "totalPrice")
                        + "\",\"subject\":\"商家会员\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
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
        });
        // storeAPI/updatevip: token, id, isVip -> the merchant's VIP flag; "1" runs for a year.
        s.route("storeAPI/updatevip", new MerchantServer.Handler() {
            @Override
            public Object handle(Call call) {
                JsonObject self = s.merchant(call);
                String isVip = call.text("isVip");
                if (isVip == null) {
                    throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "会员状态不能为空");
                }
                self.addProperty("isVip", isVip);
                if ("1".equals(isVip)) {
                    Calendar until = Calendar.getInstance();
                    until.add(Calendar.YEAR, 1);
                    self.addProperty("vipTime", Store.format(until.getTimeInMillis()));
                }
                return new MerchantServer.Reply("开通成功", null);
            }
        });
    }

    /** The VIP price row of the seed: vipMoney, discountMoney. */
    private static JsonObject cost(MerchantServer s) {
        return s.store.table("vipCost").get(0);
    }

    /** The merchant-side payment keys of the seed. */
    private static JsonObject config(MerchantServer s) {
        return s.store.table("payConfig").get(0);
    }

    /** Records an unpaid membership order of the merchant storeUserId for totalPrice. */
    private static JsonObject order(MerchantServer s, Call call, String payType) {
        String storeUserId = call.text("storeUserId");
        String totalPrice = call.text("totalPrice");
        if (storeUserId == null || !s.store.merchants.containsKey(storeUserId)) {
            throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "商家不存在");
        }
        if (totalPrice == null) {
            throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "支付金额不能为空");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "VIP" + System.currentTimeMillis() + s.store.table("vipOrders").size());
        order.addProperty("storeUserId", storeUserId);
        order.addProperty("totalPrice", totalPrice);
        order.addProperty("payType", payType);
        order.addProperty("status", "0");
        order.addProperty("createDate", Store.format(System.currentTimeMillis()));
        s.store.table("vipOrders").add(order);
        return order;
    }

    /** The membership page: what a member gets and the price. */
    private static String page(JsonObject cost) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>商家会员</title></head><body>"
                + "<h2>会员特权</h2><ul>"
                + "<li>发布商品时可上传视频</li>"
                + "<li>设置活动提醒</li>"
                + "<li>向关注店铺的顾客推送店铺宣传</li>"
                + "</ul><p>原价" + Store.string(cost, "vipMoney") + "元/年，限时优惠"
                + Store.string(cost, "discountMoney") + "元/年</p></body></html>";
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
