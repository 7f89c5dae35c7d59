package com.telmetro.model.merchant.domain;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat Pay order prepared by the server (config/vipPay, config/spreadPay): the values the
 * WeChat SDK's pay request is built from. "package" is a Java keyword, so it maps to packageValue.
 */
public class WexinPay {

    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
