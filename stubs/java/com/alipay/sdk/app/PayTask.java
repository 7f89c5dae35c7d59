/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask). There is no Alipay here: every
 * payment comes back unpaid (resultStatus 6001) and nothing can make it pay.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * A payment request started from an activity.
 */
public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers like the real SDK's result map (resultStatus, result, memo), always unpaid.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "此版本没有支付宝，订单未支付");
        return result;
    }
}
