package com.telmetro.model.merchant;

import com.telmetro.model.merchant.dao.ClassCatalogueDto;
import com.telmetro.model.merchant.domain.GoodRealese;
import com.telmetro.model.merchant.domain.GoodsDto;
import com.telmetro.model.merchant.domain.MerchantInfoDto;
import com.telmetro.model.merchant.domain.PublishProductRqt;
import com.tomtaw.model.base.response.base.ApiDataResult;
import com.tomtaw.model.base.response.base.ApiPageListResult;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Direct calls to ServerMerchant.I.getHttpService(). Results are returned still wrapped in
 * ApiDataResult or ApiPageListResult, and no error checking happens here. Methods without a token
 * parameter read the session token at call time.
 */
public class GoodReleasedSource {


    /**
     * 商圈中心,产品行业二级分类列表(静态商品)
     * @param pId 产品行业一级分类id
     * @return 返回产品行业二级分类列表
     */
    public Observable<ApiDataResult<List<ClassCatalogueDto>>> getStoreGoodsTypeChildList(String pId){
        // pId is the first-level category id. The server returns its second-level children.
        return ServerMerchant.I.getHttpService().getStoreGoodsTypeChildList(ServerMerchant.I.getToken(),pId);
    }

    /**
     * 商圈中心,根据分类id获取产品行业分类(静态商品)
     * @param id 分类id
     * @return 返回产品行业分类
     */
    public Observable<ApiDataResult<ClassCatalogueDto>> storeGoodsType(String id){
        return ServerMerchant.I.getHttpService().storeGoodsType(ServerMerchant.I.getToken(),id);
    }


    /**
     * 商圈中心,产品行业分类列表(静态商品)
     * @return 返回产品行业分类列表
     */
    public Observable<ApiDataResult<List<ClassCatalogueDto>>> getStoreGoodsTypeList(){
        return ServerMerchant.I.getHttpService().getStoreGoodsTypeList(ServerMerchant.I.getToken());
    }

    /**
     * 商圈中心、根据商品ID,获取商品信息（静态商品）
     * @param goodsId 产品ID
     * @return 返回商品信息
     */
    public Observable<ApiDataResult<GoodsDto>> getGoodsStaticInfoById(String goodsId){
        return ServerMerchant.I.getHttpService().getStoreGoodsById(ServerMerchant.I.getToken(), goodsId);
    }


    /**
     * 商圈中心,新增商品功能(静态商品)
     * 获取数据
     * @param storeUserId 商家storeId
     * @param title 编辑新增商品goodsTitle
     * @param detail 编辑新增商品内容
     * @param discountPrice 编辑新增商品折扣价
     * @param referencePrice 编辑新增商品参考价
     * @param storeGoodsType 产品行业二级分类id
     * @param storeGoodsAttachments 产品图片json
     * @return 返回商品信息
     */
    public Observable<ApiDataResult<GoodsDto>> storeGoodsStaticSave(String storeUserId, String storeGoodsType, String remarks,
                                                             String referencePrice,
                                                             String discountPrice,
                                                             Boolean isNew,
                                                             Boolean isHot,
                                                             Boolean isClean,
                                                             String remainNum,
                                                             String goodsNumber,
                                                             String goodsSpec,
                                                             String storeGoodsAttachments,
                                                             String token,
                                                             String title,
                                                             String detail){
        // Arguments pass straight through by position, so their order must match the HTTP service
        // signature exactly. The flags go as isNew, isHot, isClean, and token comes after
        // storeGoodsAttachments.
        return ServerMerchant.I.getHttpService().storeGoodsStaticSave(storeUserId,
                storeGoodsType,
                remarks,
                referencePrice,
                discountPrice,
                isNew,
                isHot,
                isClean,
                remainNum,
                goodsNumber,
                goodsSpec,
                storeGoodsAttachments,
                token,
                title,
                detail
        );
    }

    //  更新产品结果
    public Observable<ApiDataResult<GoodsDto>> updateGood(PublishProductRqt product){
        // The map keys are the field names the server reads, so renaming a key changes the
        // request. HashMap accepts null values, so unset fields from product are put in as null.
        // The token comes from product, not from the session.
        HashMap<String, Object> map=new HashMap<>();

        map.put("id",product.getId());
        map.put("detail",product.getDetail());
        map.put("discountPrice",product.getDiscountPrice());
        map.put("isClean",product.getIsClean());
        map.put("isHot",product.getIsHot());
        map.put("isNew",product.getIsNew());
        map.put("pageNo",product.getPageNo());
        map.put("pageSize",product.getPageSize());
        map.put("referencePrice",product.getReferencePrice());
        map.put("remainNum",product.getRemainNum());
        map.put("storeGoodsAttachments",product.getStoreGoodsAttachments());
        map.put("storeGoodsType",product.getStoreGoodsType());
        map.put("storeUserId",product.getStoreUserId());
        map.put("title",product.getTitle());
        map.put("token",product.getToken());

        // Posts the whole map through the V2 save endpoint. The result type is the same as the
        // positional save above.
        return ServerMerchant.I.getHttpService().storeGoodsStaticSaveV2(map);
    }


    /**
     * 商圈中心,新增商品功能(静态商品)
     * 获取数据
     * @param storeId 商家storeId
     * @param goodsTitle 编辑参与行业标题
     * @param storeGoodsDetail 编辑新增商品内容
     * @param storeGoodsDetailDiscountPrice 编辑新增商品折扣价
     * @param storeGoodsDetailReferrPrice 编辑新增商品参考价
     * @return 返回商品信息
     */
    public Observable<ApiDataResult<String>> storeGoodsStaticSave(String storeId,
                                                           String goodsTitle,
                                                           String storeGoodsDetail,
                                                           String storeGoodsDetailDiscountPrice,
                                                           String storeGoodsDetailReferrPrice){
        // This shorter overload sends only five fields and no token. It yields
        // ApiDataResult<String> rather than a goods object.
        return ServerMerchant.I.getHttpService().storeGoodsStaticSave(
                storeId,
                goodsTitle,
                storeGoodsDetail,
                storeGoodsDetailDiscountPrice,
                storeGoodsDetailReferrPrice
        );
    }


    /**
     * 获取产品信息列表（静态商品）
     * @param storeId 商家id
     * @return 返回产品列表的
     */
    public Observable<ApiPageListResult<GoodsDto>> getGoodsStaticList(String token, String storeId, int pageNo, int pageSize){
        // Token and store id are supplied by the caller rather than read from the session.
        return ServerMerchant.I.getHttpService().getGoodsStaticList(token, storeId, pageNo, pageSize);
    }


    /**
     * 新发布类别2的动态
     * @param goodsId 商品ID
     * @param content 编辑新增商品内容
     * @param attachments 编辑新增商品图片
     * @param title 编辑新增商品标题
     * @return 返回商品信息
     */
    public Observable<ApiDataResult<GoodRealese>> typeTwoPublishNewDynamic(String token, String storeId, String goodsId, String content, String title, String attachments){
        // Unlike the other dynamic calls, this one takes title before attachments, and the service
        // call follows that order.
        return ServerMerchant.I.getHttpService().typeTwoPublishNewDynamic(token, storeId, goodsId, content, title, attachments);
    }
    /**
     * 新发布类别1的动态
     * @param goodsId 商品ID
     * @param content 编辑新增商品内容
     * @param attachments  编辑新增商品图片
     * @param industryId   行业ID
     * @param title  编辑新增商品标题
     * @return  返回商品信息
     */
    public Observable<ApiDataResult<GoodRealese>> replaceTypeOnePublishNewDynamic( String token,  String storeId,
                                                                                  String goodsId,  String content,
                                                                                  String attachments,  String industryId,
                                                                                  String title){
        // publishNewDynamic takes its arguments in a different order from this method: token,
        // content, attachments, goodsId, industryId, storeId, title. This call reorders them to
        // match.
        return ServerMerchant.I.getHttpService().publishNewDynamic(  token,   content,   attachments,
                  goodsId,   industryId, storeId, title);
    }

    /**
     * 替换的类型为2的动态
     * @param storeId 商家ID
     * @param content 编辑新增商品内容
     * @param attachments 编辑新增商品图片
     * @param title 编辑新增商品标题
     * @return 返回商品信息
     */
    public Observable<ApiDataResult<GoodRealese>> replaceTypeTwoPublishNewDynamic(String token, String dynamicId,
                                                                           String storeId, String content,
                                                                           String attachments, String title){
        // dynamicId identifies the existing dynamic that is replaced.
        return ServerMerchant.I.getHttpService().replaceTypeTwoPublishNewDynamic(token, dynamicId, storeId, content, attachments, title);
    }

    /**
     * 文件上传
     * @param body 文件类型
     * @param file 文件资源
     * @return 返回文件名
     */
    public Observable<ApiDataResult<String>> uploadFile(RequestBody body, MultipartBody.Part file){
        // Every file goes through the service's uploadVideo call, whatever its type.
        return ServerMerchant.I.getHttpService().uploadVideo(body,file);
    }

    /**
     * 用户信息
     */
    public Observable<ApiDataResult<MerchantInfoDto>> getUserInfo(String token, String storeId){
        // Token and store id come from the caller, so the managers decide which session values are
        // sent.
        return ServerMerchant.I.getHttpService().getUserInfo(token, storeId);
    }
}
