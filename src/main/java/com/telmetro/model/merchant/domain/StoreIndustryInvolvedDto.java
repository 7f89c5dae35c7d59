package com.telmetro.model.merchant.domain;

/**
 * The industry a store belongs to, nested in {@link MerchantInfoDto}; its id is a goods category
 * id (storeGoodsType).
 */
public class StoreIndustryInvolvedDto {

    private String id;

    public String getId() {
        return id;
    }
}
