// Part of the stand-in for the merchant backend (see MerchantServer.java).
package com.telmetro.stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Merchant certification on the server stand-in: storeAPI/auth keeps the submission in the table
 * "certifications", copies it onto the merchant and marks the merchant "审核中" ("2") until someone
 * reviews it; api/storeIndustryInvolved/list pages the industries a store can belong to, the
 * top-level goods categories. A merchant's industry (storeIndustryInvolved) is the category chosen
 * at certification.
 */
final class CertificationEndpoints {

    /** The fields storeAPI/auth needs, with the refusal for each missing one. */
    private static final String[][] REQUIRED = {
            {"userName", "姓名不能为空"},
            {"idCard", "身份证号不能为空"},
            {"userTelephone", "手机号不能为空"},
            {"businessLicenceName", "营业执照名称不能为空"},
            {"businessLicenceNumber", "营业执照号码不能为空"},
            {"businessLicenceImg", "请上传营业执照"},
            {"nickName", "店铺名称不能为空"},
            {"storeGoodsTypeId", "请选择所属行业"},
            {"areaId", "请选择所在地区"},
            {"storeAddress", "详细地址不能为空"},
    };

    /** The submitted fields kept with a certification. */
    private static final String[] FIELDS = {"userName", "idCard", "idCardImg", "userTelephone",
            "businessLicenceName", "businessLicenceNumber", "businessLicenceImg", "nickName",
            "storeHead", "storeGoodsTypeId", "areaId", "storeAddress"};

    private CertificationEndpoints() {
    }

    static void register(final MerchantServer s) {
        // storeAPI/auth: token and the certification form -> kept, the merchant under review.
        s.route("storeAPI/auth", new MerchantServer.Handler() {
            @Override
            public Object handle(Call call) {
                JsonObject self = s.merchant(call);
                for (String[] field : REQUIRED) {
                    if (call.text(field[0]) == null) {
                        throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, field[1]);
                    }
                }
                JsonObject industry = GoodsTypeEndpoints.find(s, call.text("storeGoodsTypeId"));
                if (industry == null) {
                    throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "所属行业不存在");
                }
                String now = Store.format(System.currentTimeMillis());
                JsonObject submission = new JsonObject();
                submission.addProperty("storeUserId", Store.string(self, "id"));
                for (String name : FIELDS) {
                    submission.addProperty(name, call.text(name));
                }
                submission.addProperty("checkFlag", "2");
                submission.addProperty("createDate", now);
                s.store.table("certifications").add(submission);

                self.addProperty("userName", call.text("userName"));
                self.addProperty("legalPerson", call.text("userName"));
                self.addProperty("idCard", call.text("idCard"));
                self.addProperty("businessLicenceName", call.text("businessLicenceName"));
                self.addProperty("businessLicenceNumber", call.text("businessLicenceNumber"));
                self.addProperty("businessLicenceImg", call.text("businessLicenceImg"));
                self.addProperty("nickName", call.text("nickName"));
                if (call.text("storeHead") != null) {
                    self.addProperty("storeHead", call.text("storeHead"));
                }
                // The area comes as its shown name (province and city), the address as the rest.
                self.addProperty("storeAddress", call.text("areaId") + call.text("storeAddress"));
                JsonObject involved = new JsonObject();
                involved.addProperty("id", Store.string(industry, "id"));
                involved.addProperty("name", Store.string(industry, "name"));
                self.add("storeIndustryInvolved", involved);
                self.addProperty("isCertification", "2");
                self.addProperty("isRegister", "yes");
                self.addProperty("updateDate", now);
                return new MerchantServer.Reply("提交成功，请等待审核", null);
            }
        });
        // api/storeIndustryInvolved/list: token -> a page of the industries.
        s.route("api/storeIndustryInvolved/list", new MerchantServer.Handler() {
            @Override
            public Object handle(Call call) {
                s.merchant(call);
                List<JsonObject> industries = new ArrayList<>();
                for (JsonObject type : s.store.table(GoodsTypeEndpoints.TABLE)) {
                    if ("0".equals(Store.string(type, "parentId"))) {
                        industries.add(type);
                    }
                }
                return MerchantServer.page(industries, call);
            }
        });
    }
}
