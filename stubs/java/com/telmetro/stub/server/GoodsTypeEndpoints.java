// Part of the stand-in for the merchant backend (see MerchantServer.java).
package com.telmetro.stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods categories of the merchant server stand-in (storeGoodsType/*): the category tree from the
 * seed table "goodsTypes" (id, name, parentId with "0" at the top, certificatIsTwo "1" when a
 * second level must be chosen), listed by level and looked up by id.
 */
final class GoodsTypeEndpoints {

    /** The seed table of the categories. */
    static final String TABLE = "goodsTypes";

    private GoodsTypeEndpoints() {
    }

    static void register(final MerchantServer s) {
        // storeGoodsType/getStoreGoodsTypeList: token -> the top-level categories.
        s.route("storeGoodsType/getStoreGoodsTypeList", new MerchantServer.Handler() {
            @Override
            public Object handle(Call call) {
                s.merchant(call);
                return children(s, "0");
            }
        });
        // storeGoodsType/getStoreGoodsTypeChildList: token, parentId -> the categories under it.
        s.route("storeGoodsType/getStoreGoodsTypeChildList", new MerchantServer.Handler() {
            @Override
            public Object handle(Call call) {
                s.merchant(call);
                String parentId = call.text("parentId");
                if (parentId == null) {
                    throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "上级分类不能为空");
                }
                return children(s, parentId);
            }
        });
        // storeGoodsType/get: token, id -> the category.
        s.route("storeGoodsType/get", new MerchantServer.Handler() {
            @Override
            public Object handle(Call call) {
                s.merchant(call);
                JsonObject type = find(s, call.text("id"));
                if (type == null) {
                    throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "分类不存在");
                }
                return type;
            }
        });
    }

    /** The category with the given id, null when there is none. */
    static JsonObject find(MerchantServer s, String id) {
        for (JsonObject type : s.store.table(TABLE)) {
            if (id != null && id.equals(Store.string(type, "id"))) {
                return type;
            }
        }
        return null;
    }

    private static List<JsonObject> children(MerchantServer s, String parentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject type : s.store.table(TABLE)) {
            if (parentId.equals(Store.string(type, "parentId"))) {
                list.add(type);
            }
        }
        return list;
    }
}
