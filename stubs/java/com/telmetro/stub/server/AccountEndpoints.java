// Part of the stand-in for the merchant backend (see MerchantServer.java).
package com.telmetro.stub.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

/**
 * The account endpoints of the server stand-in: phone check, SMS codes (sent to the server's
 * console, kept in a cookie session), registration, password change and reset, WeChat login,
 * the company's details and feedback.
 * <p>
 * A code sent by sendVCode lives in the table "vcodes" as {session, phone, type, code, verified};
 * the session is the cookie {@link #SESSION_COOKIE} the answer sets, and checkVCode only accepts
 * the code under that cookie. registerStoreUser and a password reset (updatePwd without token)
 * come without the cookie, so they need a phone checked by checkVCode before, which they use up.
 */
public final class AccountEndpoints {

    /** Code of checkPhone for a phone that has an account (the app reads it). */
    static final int CODE_PHONE_REGISTERED = 4444;
    /** Name of the session cookie sendVCode sets. */
    static final String SESSION_COOKIE = "JSESSIONID";
    /** The password a merchant created by a WeChat login starts with (the app tells the user). */
    static final String WECHAT_INITIAL_PASSWORD = "12345678";

    private final MerchantServer server;
    private final SecureRandom random = new SecureRandom();

    private AccountEndpoints(MerchantServer server) {
        this.server = server;
    }

    static void register(MerchantServer s) {
        AccountEndpoints accounts = new AccountEndpoints(s);
        s.route("storeAPI/checkPhone", accounts::checkPhone);
        s.route("sendVCode", accounts::sendVCode);
        s.route("checkVCode", accounts::checkVCode);
        s.route("storeAPI/registerStoreUser", accounts::registerStoreUser);
        s.route("storeAPI/updatePwd", accounts::updatePwd);
        s.route("consumerLogin/thirdLogin", accounts::thirdLogin);
        s.route("companyMessage/get", accounts::companyMessage);
        s.route("feedbackSuggestions/save", accounts::saveFeedback);
    }

    /** storeAPI/checkPhone: userTelephone -> code 0 when it has no account, 4444 when it has. */
    private Object checkPhone(Call call) {
        String phone = required(call, "userTelephone", "手机号不能为空");
        if (server.store.merchantByPhone(phone) != null) {
            throw new MerchantServer.Failure(CODE_PHONE_REGISTERED, "当前手机号已注册");
        }
        return new MerchantServer.Reply("手机号未注册", null);
    }

    /**
     * sendVCode: userTelephone, type, userType -> a new random six-digit code for the phone, kept
     * in the caller's session (a new one, with its cookie, when it has none) and printed.
     */
    private Object sendVCode(Call call) {
        String phone = required(call, "userTelephone", "手机号不能为空");
        String type = call.param("type");
        String session = call.cookie(SESSION_COOKIE);
        if (session == null) {
            session = UUID.randomUUID().toString().replace("-", "");
            call.setCookie(SESSION_COOKIE, session);
        }
        List<JsonObject> codes = server.store.table("vcodes");
        for (Iterator<JsonObject> it = codes.iterator(); it.hasNext(); ) {
            if (session.equals(Store.string(it.next(), "session"))) {
                it.remove();
            }
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        JsonObject row = new JsonObject();
        row.addProperty("session", session);
        row.addProperty("phone", phone);
        row.addProperty("type", type);
        row.addProperty("code", code);
        row.addProperty("verified", false);
        codes.add(row);
        System.out.println("[merchant server] SMS code for " + phone + ": " + code);
        return new MerchantServer.Reply("发送成功", null);
    }

    /**
     * checkVCode: userTelephone, userType, type, code -> accepted when the session cookie holds
     * this code for this phone and type; the phone then counts as checked.
     */
    private Object checkVCode(Call call) {
        String session = call.cookie(SESSION_COOKIE);
        String phone = call.param("userTelephone");
        String code = call.param("code");
        for (JsonObject row : server.store.table("vcodes")) {
            if (session != null && session.equals(Store.string(row, "session"))
                    && Objects.equals(Store.string(row, "phone"), phone)
                    && Objects.equals(Store.string(row, "type"), call.param("type"))) {
                if (!Objects.equals(Store.string(row, "code"), code)) {
                    break;
                }
                row.addProperty("verified", true);
                return new MerchantServer.Reply("验证成功", null);
            }
        }
        throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "验证码错误");
    }

    /**
     * storeAPI/registerStoreUser: storeTelephone, storePwd, storePwdcheck -> a new merchant for a
     * checked phone that has no account yet.
     */
    private Object registerStoreUser(Call call) {
        String phone = required(call, "storeTelephone", "手机号不能为空");
        String password = newPassword(call, "storePwd", "storePwdcheck");
        if (server.store.merchantByPhone(phone) != null) {
            throw new MerchantServer.Failure(CODE_PHONE_REGISTERED, "当前手机号已注册");
        }
        useCheckedPhone(phone);
        JsonObject merchant = newMerchant(password);
        merchant.addProperty("storeTelephone", phone);
        return new MerchantServer.Reply("注册成功", null);
    }

    /**
     * storeAPI/updatePwd: token, userTelephone, pwd, pwdcheck -> the new password. With a token
     * the logged-in merchant changes its own; without one a checked phone's password is reset.
     */
    private Object updatePwd(Call call) {
        String phone = required(call, "userTelephone", "手机号不能为空");
        String password = newPassword(call, "pwd", "pwdcheck");
        JsonObject merchant;
        if (call.text("token") != null) {
            merchant = server.merchant(call);
            if (!phone.equals(Store.string(merchant, "storeTelephone"))) {
                throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "手机号与当前账号不符");
            }
        } else {
            merchant = server.store.merchantByPhone(phone);
            if (merchant == null) {
                throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "该手机号未注册");
            }
            useCheckedPhone(phone);
        }
        merchant.addProperty("storePwd", password);
        merchant.addProperty("updateDate", Store.format(System.currentTimeMillis()));
        return new MerchantServer.Reply("修改成功", null);
    }

    /**
     * consumerLogin/thirdLogin: unionid -> the merchant bound to this WeChat id, created (with
     * the initial password) on its first login, with a fresh token.
     */
    private Object thirdLogin(Call call) {
        String unionid = required(call, "unionid", "微信授权失败");
        JsonObject merchant = null;
        for (JsonObject m : server.store.merchants.values()) {
            if (unionid.equals(Store.string(m, "unionid"))) {
                merchant = m;
            }
        }
        if (merchant == null) {
            merchant = newMerchant(WECHAT_INITIAL_PASSWORD);
            merchant.addProperty("unionid", unionid);
        }
        return new MerchantServer.Reply("登录成功", Store.merchantView(merchant, server.store.newToken(merchant)));
    }

    /** companyMessage/get -> the company's phone and address (seed table "companyMessage"). */
    private Object companyMessage(Call call) {
        List<JsonObject> rows = server.store.table("companyMessage");
        if (rows.isEmpty()) {
            throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "暂无公司信息");
        }
        return rows.get(0);
    }

    /**
     * feedbackSuggestions/save: token, consumerUserId, feedbackContent, feedbackType -> the
     * feedback is kept (table "feedbackSuggestions") for the token's merchant.
     */
    private Object saveFeedback(Call call) {
        JsonObject merchant = server.merchant(call);
        String content = required(call, "feedbackContent", "反馈内容不能为空");
        JsonObject row = new JsonObject();
        row.addProperty("storeUserId", Store.string(merchant, "id"));
        row.addProperty("consumerUserId", call.param("consumerUserId"));
        row.addProperty("feedbackContent", content);
        row.addProperty("feedbackType", call.param("feedbackType"));
        row.addProperty("createDate", Store.format(System.currentTimeMillis()));
        server.store.table("feedbackSuggestions").add(row);
        return new MerchantServer.Reply("提交成功", null);
    }

    // ---------------------------------------------------------------------------------------

    private static String required(Call call, String name, String message) {
        String value = call.text(name);
        if (value == null) {
            throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, message);
        }
        return value;
    }

    /** The new password of a call: both fields given and equal. */
    private static String newPassword(Call call, String name, String checkName) {
        String password = required(call, name, "密码不能为空");
        if (!password.equals(call.param(checkName))) {
            throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "两次输入的密码不一致");
        }
        return password;
    }

    /** Uses up the phone's check by checkVCode; refuses a phone that was not checked. */
    private void useCheckedPhone(String phone) {
        List<JsonObject> codes = server.store.table("vcodes");
        boolean checked = false;
        for (JsonObject row : codes) {
            checked |= phone.equals(Store.string(row, "phone")) && row.get("verified").getAsBoolean();
        }
        if (!checked) {
            throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "请先验证手机号");
        }
        for (Iterator<JsonObject> it = codes.iterator(); it.hasNext(); ) {
            if (phone.equals(Store.string(it.next(), "phone"))) {
                it.remove();
            }
        }
    }

    /** A new merchant account, not yet certified, with the given password. */
    private JsonObject newMerchant(String password) {
        int number = 1000;
        for (String id : server.store.merchants.keySet()) {
            if (id.matches("m\\d+")) {
                number = Math.max(number, Integer.parseInt(id.substring(1)));
            }
        }
        String id = "m" + (number + 1);
        String now = Store.format(System.currentTimeMillis());
        JsonObject merchant = new JsonObject();
        merchant.addProperty("id", id);
        merchant.addProperty("isNewRecord", false);
        merchant.addProperty("remarks", "");
        merchant.addProperty("createDate", now);
        merchant.addProperty("updateDate", now);
        merchant.addProperty("storePwd", password);
        merchant.addProperty("storeNumber", "DY" + (number + 1));
        merchant.addProperty("nickName", "");
        merchant.addProperty("isVip", "0");
        merchant.addProperty("isCertification", "0");
        merchant.addProperty("storeHead", "");
        merchant.addProperty("storeBackground", "");
        merchant.addProperty("uuid", UUID.randomUUID().toString());
        merchant.addProperty("huanxinId", "store_" + id);
        merchant.addProperty("isRegister", "no");
        merchant.addProperty("isCollect", "0");
        merchant.addProperty("isSpread", "0");
        server.store.merchants.put(id, merchant);
        return merchant;
    }

    // ---------------------------------------------------------------------------------------
    // State accessors for tests (no endpoint of the real server)

    /** The last SMS code sent to the phone (what the user reads on it), null when none was. */
    public static String sentCode(MerchantServer server, String phone) {
        synchronized (server.store) {
            String code = null;
            for (JsonObject row : server.store.table("vcodes")) {
                if (phone.equals(Store.string(row, "phone"))) {
                    code = Store.string(row, "code");
                }
            }
            return code;
        }
    }

    /** The feedback texts the merchant with the given id has sent, oldest first. */
    public static List<String> feedbacks(MerchantServer server, String merchantId) {
        synchronized (server.store) {
            List<String> texts = new ArrayList<>();
            for (JsonObject row : server.store.table("feedbackSuggestions")) {
                if (merchantId.equals(Store.string(row, "storeUserId"))) {
                    texts.add(Store.string(row, "feedbackContent"));
                }
            }
            return texts;
        }
    }
}
