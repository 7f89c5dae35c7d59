package com.telmetro.model.merchant;

import com.telmetro.model.merchant.domain.Marquee;
import com.tomtaw.model.base.response.base.ApiDataResult;
import com.tomtaw.model.base.response.base.ApiPageListResult;

import rx.Observable;

/**
 * 商家功能 对流业务
 */
public class FunctionSource {

    /**
     * 发送商家功能跑马灯
     *
     * @param token token
     * @param merchantId 商家id
     */
    public Observable<ApiDataResult<Marquee>> storeFunctionMarquee(String token,String merchantId,String marqueeContent, String id,int isShow) {
        // The HTTP service takes id before marqueeContent, the reverse of this method's
        // parameters. Keep this mapping when either signature changes.
        return ServerMerchant.I.getHttpService().storeFunctionMarquee(token,merchantId,id,marqueeContent,isShow);
    }

    /**
     * 查询最新商家功能跑马灯
     *
     * @param token token
     * @param merchantId 商家id
     */
    public Observable<ApiPageListResult<Marquee>> storeFunctionMarqueeList(String token,String merchantId) {
        return ServerMerchant.I.getHttpService().storeFunctionMarqueeList(token,merchantId);
    }
}
