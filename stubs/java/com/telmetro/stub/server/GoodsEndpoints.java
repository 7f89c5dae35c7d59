// Part of the stand-in for the merchant backend (see MerchantServer.java).
package com.telmetro.stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A merchant's goods and posts in the merchant server stand-in: static goods
 * (api/storeGoodsStaticAPI/*: save, lists, sort, delete to the recycle bin, restore, delete for
 * good) in the table "goods", and dynamic posts (api/storemoment/*: save, list, delete, the daily
 * limited refresh) in the table "moments". Each call acts on the goods and posts of the merchant
 * whose token it carries.
 */
final class GoodsEndpoints {

    static final String GOODS = "goods";
    static final String MOMENTS = "moments";

    /** Code the app reads as "not done" (false) for restore and delete for good. */
    static final int CODE_NOT_DONE = 4444;

    private final MerchantServer s;
    /** Refreshes a day of each merchant: its refreshNum when first seen. */
    private final Map<String, Integer> refreshAllowance = new HashMap<>();
    /** The day (yyyy-MM-dd) each merchant's refreshNum counts for. */
    private final Map<String, String> refreshDay = new HashMap<>();
    /** Time stamp of the last save or refresh, so posts keep a strict order. */
    private long lastStamp;

    private GoodsEndpoints(MerchantServer s) {
        this.s = s;
    }

    static void register(MerchantServer s) {
        final GoodsEndpoints goods = new GoodsEndpoints(s);
        s.route("api/storeGoodsStaticAPI/save", new MerchantServer.Handler() {
            @Override
            public Object handle(Call call) {
                return goods.saveGoods(call);
            }
        });
        s.route("api/storeGoodsStaticAPI/getStoreGoodsStaticList", new MerchantServer.Handler() {
            @Override
            public Object handle(Call call) {
                return MerchantServer.page(goods.goodsOf(goods.storeUserId(call), false), call);
            }
        });
        s.route("api/storeGoodsStaticAPI/getDeleted", new MerchantServer.Handler() {
            @Override
            public Object handle(Call call) {
                return MerchantServer.page(goods.goodsOf(goods.storeUserId(call), true), call);
            }
        });
        s.route("api/storeGoodsStaticAPI/get", new MerchantServer.Handler() {
            @Override
            public Object handle(Call call) {
                return goods.ownGoods(call, call.text("id"));
            }
        });
        s.route("api/storeGoodsStaticAPI/updateSort", new MerchantServer.Handler() {
            @Override
            public Object handle(Call call) {
                JsonObject item = goods.ownGoods(call, call.text("goodsId"));
                item.addProperty("sort", call.number("sort", item.get("sort").getAsInt()));
                return new MerchantServer.Reply("排序成功", null);
            }
        });
        s.route("api/storeGoodsStaticAPI/delete", new MerchantServer.Handler() {
            @Override
            public Object handle(Call call) {
                for (String id : ids(call)) {
                    goods.ownGoods(call, id).addProperty("delFlag", "1");
                }
                return new MerchantServer.Reply("删除成功", null);
            }
        });
        s.route("api/storeGoodsStaticAPI/recovery", new MerchantServer.Handler() {
            @Override
            public Object handle(Call call) {
                JsonObject item = goods.deletedGoods(call, call.text("id"));
                if (item == null) {
                    throw new MerchantServer.Failure(CODE_NOT_DONE, "回收站中没有这件商品");
                }
                item.addProperty("delFlag", "0");
                return new MerchantServer.Reply("恢复成功", null);
            }
        });
        s.route("api/storeGoodsStaticAPI/deleteOfPhysics", new MerchantServer.Handler() {
            @Override
            public Object handle(Call call) {
                List<JsonObject> items = new ArrayList<>();
                for (String id : ids(call)) {
                    JsonObject item = goods.deletedGoods(call, id);
                    if (item == null) {
                        throw new MerchantServer.Failure(CODE_NOT_DONE, "回收站中没有这件商品");
                    }
                    items.add(item);
                }
                s.store.table(GOODS).removeAll(items);
                return new MerchantServer.Reply("删除成功", null);
            }
        });
        s.route("api/storemoment/saveAndriod", new MerchantServer.Handler() {
            @Override
            public Object handle(Call call) {
                return goods.saveMoment(call);
            }
        });
        s.route("api/storemoment/list", new MerchantServer.Handler() {
            @Override
            public Object handle(Call call) {
                JsonObject self = s.merchant(call);
                goods.rollRefreshDay(self);
                String storeId = call.text("store_id");
                return MerchantServer.page(goods.momentsOf(storeId != null ? storeId : Store.string(self, "id")), call);
            }
        });
        s.route("api/storemoment/delete", new MerchantServer.Handler() {
            @Override
            public Object handle(Call call) {
                List<JsonObject> items = new ArrayList<>();
                for (String id : ids(call)) {
                    items.add(goods.ownMoment(call, id));
                }
                s.store.table(MOMENTS).removeAll(items);
                return new MerchantServer.Reply("删除成功", null);
            }
        });
        s.route("api/storemoment/refreshStoreMoment", new MerchantServer.Handler() {
            @Override
            public Object handle(Call call) {
                return goods.refreshMoment(call);
            }
        });
    }

    // ---------------------------------------------------------------------------------------
    // Static goods

    /**
     * api/storeGoodsStaticAPI/save (form): with an id the merchant's product is changed, without
     * one a new product goes to the top of the merchant's list. The product is answered.
     */
    private Object saveGoods(Call call) {
        JsonObject self = s.merchant(call);
        String detail = call.text("detail");
        if (detail == null) {
            throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "商品描述不能为空");
        }
        String type = call.text("storeGoodsType");
        if (GoodsTypeEndpoints.find(s, type) == null) {
            throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "请选择商品分类");
        }
        String files = call.text("storeGoodsAttachments");
        if (files == null) {
            throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "请添加商品图片");
        }
        String id = call.text("id");
        JsonObject item;
        if (id != null) {
            item = ownGoods(call, id);
        } else {
            String storeUserId = Store.string(self, "id");
            // The new product takes the first place; the others move down one.
            for (JsonObject other : goodsOf(storeUserId, false)) {
                other.addProperty("sort", other.get("sort").getAsInt() + 1);
            }
            item = new JsonObject();
            item.addProperty("id", "g" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            item.addProperty("storeUserId", storeUserId);
            item.addProperty("createDate", Store.format(stamp()));
            item.addProperty("sort", 1);
            item.addProperty("delFlag", "0");
            s.store.table(GOODS).add(item);
        }
        item.addProperty("storeGoodsType", type);
        item.addProperty("detail", detail);
        item.addProperty("title", call.param("title"));
        item.addProperty("remarks", call.param("remarks"));
        item.addProperty("referencePrice", call.param("referencePrice"));
        item.addProperty("discountPrice", call.param("discountPrice"));
        item.addProperty("remainNum", call.param("remainNum"));
        item.addProperty("goodsNumber", call.param("goodsNumber"));
        item.addProperty("goodsSpec", call.param("goodsSpec"));
        item.addProperty("isNew", Boolean.parseBoolean(call.param("isNew")));
        item.addProperty("isHot", Boolean.parseBoolean(call.param("isHot")));
        item.addProperty("isClean", Boolean.parseBoolean(call.param("isClean")));
        item.addProperty("files", files);
        item.addProperty("updateDate", Store.format(System.currentTimeMillis()));
        return new MerchantServer.Reply("保存成功", item);
    }

    /** The store the call asks about: storeUserId, or the caller's own. */
    private String storeUserId(Call call) {
        JsonObject self = s.merchant(call);
        String storeUserId = call.text("storeUserId");
        return storeUserId != null ? storeUserId : Store.string(self, "id");
    }

    /**
     * A store's products, in the recycle bin or not, in list order (sort, then newest first).
     */
    private List<JsonObject> goodsOf(String storeUserId, boolean deleted) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : s.store.table(GOODS)) {
            if (storeUserId.equals(Store.string(item, "storeUserId"))
                    && deleted == "1".equals(Store.string(item, "delFlag"))) {
                list.add(item);
            }
        }
        list.sort((a, b) -> {
            int bySort = Integer.compare(a.get("sort").getAsInt(), b.get("sort").getAsInt());
            return bySort != 0 ? bySort : Store.string(b, "createDate").compareTo(Store.string(a, "createDate"));
        });
        return list;
    }

    /** The caller's product with the id (not in the recycle bin); refuses any other. */
    private JsonObject ownGoods(Call call, String id) {
        String self = Store.string(s.merchant(call), "id");
        for (JsonObject item : goodsOf(self, false)) {
            if (Store.string(item, "id").equals(id)) {
                return item;
            }
        }
        throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "商品不存在");
    }

    /** The caller's product with the id in the recycle bin, null when it is not there. */
    private JsonObject deletedGoods(Call call, String id) {
        String self = Store.string(s.merchant(call), "id");
        for (JsonObject item : goodsOf(self, true)) {
            if (Store.string(item, "id").equals(id)) {
                return item;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Dynamic posts

    /**
     * api/storemoment/saveAndriod: with an id the merchant's post gets the new text and media,
     * without one a new post is made (store_good_id ties it to one of the merchant's products,
     * store_good_type gives its class).
     */
    private Object saveMoment(Call call) {
        JsonObject self = s.merchant(call);
        String detail = call.text("detail");
        if (detail == null) {
            throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "请输入内容");
        }
        String imgs = call.text("imgs");
        if (imgs == null) {
            throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "请添加图片或视频");
        }
        String id = call.text("id");
        JsonObject moment;
        if (id != null) {
            moment = ownMoment(call, id);
        } else {
            String goodsId = call.text("store_good_id");
            if (goodsId != null) {
                ownGoods(call, goodsId);
            }
            long now = stamp();
            moment = new JsonObject();
            moment.addProperty("id", "d" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            moment.addProperty("storeId", Store.string(self, "id"));
            moment.addProperty("storeGoodId", goodsId);
            moment.addProperty("storeGoodType", call.text("store_good_type"));
            moment.addProperty("createDate", Store.format(now));
            moment.addProperty("refreshTime", now);
            s.store.table(MOMENTS).add(moment);
        }
        if (id != null && call.text("store_good_type") != null) {
            moment.addProperty("storeGoodType", call.text("store_good_type"));
        }
        moment.addProperty("detail", detail);
        moment.addProperty("title", call.param("title"));
        moment.addProperty("imgs", imgs);
        moment.addProperty("updateDate", Store.format(System.currentTimeMillis()));
        return new MerchantServer.Reply("发布成功", moment);
    }

    /** A store's posts, the last published or refreshed first. */
    private List<JsonObject> momentsOf(String storeId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject moment : s.store.table(MOMENTS)) {
            if (storeId.equals(Store.string(moment, "storeId"))) {
                list.add(moment);
            }
        }
        list.sort((a, b) -> Long.compare(b.get("refreshTime").getAsLong(), a.get("refreshTime").getAsLong()));
        return list;
    }

    /** The caller's post with the id; refuses any other. */
    private JsonObject ownMoment(Call call, String id) {
        String self = Store.string(s.merchant(call), "id");
        for (JsonObject moment : momentsOf(self)) {
            if (Store.string(moment, "id").equals(id)) {
                return moment;
            }
        }
        throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "动态不存在");
    }

    /**
     * api/storemoment/refreshStoreMoment: brings the post to the top of the list while today's
     * refreshes (the merchant's refreshNum) last.
     */
    private Object refreshMoment(Call call) {
        JsonObject self = s.merchant(call);
        rollRefreshDay(self);
        JsonObject moment = ownMoment(call, call.text("id"));
        int left = self.get("refreshNum").getAsInt();
        if (left <= 0) {
            throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "今日刷新次数已用完，无法进行刷新");
        }
        self.addProperty("refreshNum", left - 1);
        moment.addProperty("refreshTime", stamp());
        return new MerchantServer.Reply("刷新成功", null);
    }

    /**
     * On a merchant's first call of a day its refreshNum is the day's allowance again.
     */
    private void rollRefreshDay(JsonObject merchant) {
        String id = Store.string(merchant, "id");
        if (!refreshAllowance.containsKey(id)) {
            refreshAllowance.put(id, merchant.has("refreshNum") ? merchant.get("refreshNum").getAsInt() : 0);
        }
        String today = Store.format(System.currentTimeMillis()).substring(0, 10);
        if (!today.equals(refreshDay.get(id))) {
            if (refreshDay.containsKey(id)) {
                merchant.addProperty("refreshNum", refreshAllowance.get(id));
            }
            refreshDay.put(id, today);
        }
    }

    // ---------------------------------------------------------------------------------------

    /** A time stamp later than any handed out before. */
    private long stamp() {
        lastStamp = Math.max(lastStamp + 1, System.currentTimeMillis());
        return lastStamp;
    }

    /** The ids of a call's "ids" ("a,b," or one id); refuses none. */
    private static List<String> ids(Call call) {
        List<String> ids = new ArrayList<>();
        String text = call.text("ids");
        if (text != null) {
            for (String id : text.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        if (ids.isEmpty()) {
            throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "请选择要删除的内容");
        }
        return ids;
    }
}
