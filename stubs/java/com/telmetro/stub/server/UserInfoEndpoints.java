// Part of the stand-in for the merchant backend (see MerchantServer.java).
package com.telmetro.stub.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;

/**
 * The merchant's own information and VIP membership on the server stand-in: storeAPI/updateInfo
 * (avatar, store background), the membership page vipQuality, its price storePay/getVipCost (seed
 * table "vipCost"), the payment orders config/vipPay (WeChat) and config/alipayVipPay (Alipay)
 * ({@link PayOrders}), kept unpaid in the table "vipOrders", and storeAPI/updatevip, which sets
 * the merchant's VIP flag for a year. The stores' QR code images are seed files (a merchant's
 * seed "qrCode" names its file).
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
                return PayOrders.weixin(s, PayOrders.order(s, call, "vipOrders", "VIP", "wechat"));
            }
        });
        // config/alipayVipPay: storeUserId, totalPrice -> the Alipay order string for PayTask.
        s.route("config/alipayVipPay", new MerchantServer.Handler() {
            @Override
            public Object handle(Call call) {
                return PayOrders.alipay(s, PayOrders.order(s, call, "vipOrders", "VIP", "alipay"), "商家会员");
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
}
