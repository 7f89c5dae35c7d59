// Part of the stand-in for the merchant backend (see MerchantServer.java).
package com.telmetro.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The merchant server stand-in's state, kept in memory and filled from the seed file
 * ({@link #SEED}) on each start: merchant accounts, customers, their follows of merchants, the
 * login tokens handed out and the push devices registered.
 */
final class Store {

    /** The seed file on the class path. */
    static final String SEED = "/merchant-seed.json";

    /** Date-time format of the dates the server hands out. */
    static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /** Merchant members that stay on the server: the password and the seed's role tag. */
    private static final String[] PRIVATE_MERCHANT_FIELDS = {"storePwd", "role"};

    /** Merchants by id, in seed order. */
    final Map<String, JsonObject> merchants = new LinkedHashMap<>();
    /** Consumer users by id. */
    final Map<String, JsonObject> customers = new LinkedHashMap<>();
    /** Follows of merchants by customers: storeUserId, consumerUserId, consumerFlag, followDate, remarks. */
    final List<JsonObject> follows = new ArrayList<>();
    /** Login token to merchant id. */
    final Map<String, String> tokens = new HashMap<>();
    /** Registered push devices by registration id: the fields the app sent. */
    final Map<String, Map<String, String>> devices = new LinkedHashMap<>();
    /** Every other top-level array of the seed file, by name, and what endpoints add to them. */
    private final Map<String, List<JsonObject>> tables = new HashMap<>();

    /**
     * Reads the seed file from the class path.
     */
    static Store load(Gson gson) throws IOException {
        InputStream in = Store.class.getResourceAsStream(SEED);
        if (in == null) {
            throw new IOException("seed file not on the class path: " + SEED);
        }
        JsonObject seed;
        try (Reader reader = new InputStreamReader(in, "UTF-8")) {
            seed = gson.fromJson(reader, JsonObject.class);
        }
        Store store = new Store();
        for (JsonElement e : array(seed, "merchants")) {
            JsonObject merchant = e.getAsJsonObject();
            store.merchants.put(merchant.get("id").getAsString(), merchant);
        }
        for (JsonElement e : array(seed, "customers")) {
            JsonObject customer = e.getAsJsonObject();
            store.customers.put(customer.get("id").getAsString(), customer);
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : array(seed, "follows")) {
            // The seed gives a follow's age in days, so the recent-follow lists stay recent.
            JsonObject follow = e.getAsJsonObject();
            long daysAgo = follow.has("daysAgo") ? follow.remove("daysAgo").getAsLong() : 0;
            follow.addProperty("followDate", format(now - daysAgo * 24L * 3600L * 1000L));
            store.follows.add(follow);
        }
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getKey().equals("merchants") && !e.getKey().equals("customers") && !e.getKey().equals("follows")) {
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    store.table(e.getKey()).add(row.getAsJsonObject());
                }
            }
        }
        return store;
    }

    /** The rows of a seed table (e.g. "orders"), live; an unknown name starts empty. */
    List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    private static JsonArray array(JsonObject seed, String name) {
        return seed.has(name) ? seed.getAsJsonArray(name) : new JsonArray();
    }

    static String format(long millis) {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(millis);
    }

    static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    JsonObject merchantByPhone(String phone) {
        for (JsonObject merchant : merchants.values()) {
            if (phone != null && phone.equals(string(merchant, "storeTelephone"))) {
                return merchant;
            }
        }
        return null;
    }

    JsonObject merchantByRole(String role) {
        for (JsonObject merchant : merchants.values()) {
            if (role.equals(string(merchant, "role"))) {
                return merchant;
            }
        }
        throw new IllegalArgumentException("no seeded merchant with role " + role);
    }

    /**
     * The merchant a token belongs to, or null for an unknown or logged-out token.
     */
    JsonObject merchantByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : merchants.get(id);
    }

    /**
     * Hands out a fresh token for the merchant.
     */
    String newToken(JsonObject merchant) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, string(merchant, "id"));
        return token;
    }

    /**
     * The merchant as the app sees it (UserInfoDto field names): a copy without the password,
     * carrying the given token when there is one.
     */
    static JsonObject merchantView(JsonObject merchant, String token) {
        JsonObject view = merchant.deepCopy();
        for (String name : PRIVATE_MERCHANT_FIELDS) {
            view.remove(name);
        }
        if (token != null) {
            view.addProperty("token", token);
        }
        return view;
    }

    /**
     * The customers who follow a merchant, newest follow first, each as the customer's fields plus
     * the follow's consumerFlag, remarks and followDate. A null flag takes every follow.
     */
    List<JsonObject> followers(String storeUserId, String consumerFlag) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject follow : follows) {
            if (!string(follow, "storeUserId").equals(storeUserId)) {
                continue;
            }
            if (consumerFlag != null && !consumerFlag.equals(string(follow, "consumerFlag"))) {
                continue;
            }
            JsonObject customer = customers.get(string(follow, "consumerUserId"));
            if (customer == null) {
                continue;
            }
            JsonObject item = customer.deepCopy();
            item.addProperty("consumerFlag", string(follow, "consumerFlag"));
            item.addProperty("remarks", string(follow, "remarks"));
            item.addProperty("followDate", string(follow, "followDate"));
            list.add(item);
        }
        list.sort((a, b) -> string(b, "followDate").compareTo(string(a, "followDate")));
        return list;
    }
}
