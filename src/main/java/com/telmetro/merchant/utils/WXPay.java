package com.telmetro.merchant.utils;

import android.content.Context;

import com.telmetro.model.merchant.domain.WexinPay;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands a server-prepared WeChat Pay order to the WeChat app through the WeChat OpenSDK. The
 * payment result comes back to the package's wxapi.WXPayEntryActivity.
 */
public class WXPay {

    public static void pay(Context context, WexinPay wexinPay) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, wexinPay.getAppid());
        api.registerApp(wexinPay.getAppid());

        PayReq req = new PayReq();
        req.appId = wexinPay.getAppid();
        req.partnerId = wexinPay.getPartnerid();
        req.prepayId = wexinPay.getPrepayid();
        req.packageValue = wexinPay.getPackageValue();
        req.nonceStr = wexinPay.getNoncestr();
        req.timeStamp = wexinPay.getTimestamp();
        req.sign = wexinPay.getSign();
        api.sendReq(req);
    }
}
