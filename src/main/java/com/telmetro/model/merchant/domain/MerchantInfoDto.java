package com.telmetro.model.merchant.domain;

/**
 * The merchant's store profile from storeAPI/get, read by the profile screens and by the publish
 * flows, which need the store's industry (storeIndustryInvolved, a nested JSON object).
 */
public class MerchantInfoDto {

    private String nickName;
    private String storeTelephone;
    private String storeHead;
    private String storeBackground;
    private String userName;
    private String businessLicenceNumber;
    private String storeAddress;
    private StoreIndustryInvolvedDto storeIndustryInvolved;

    public String getNickName() {
        return nickName;
    }

    public String getStoreTelephone() {
        return storeTelephone;
    }

    public String getStoreHead() {
        return storeHead;
    }

    public String getStoreBackground() {
        return storeBackground;
    }

    public String getUserName() {
        return userName;
    }

    public String getBusinessLicenceNumber() {
        return businessLicenceNumber;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public StoreIndustryInvolvedDto getStoreIndustryInvolved() {
        return storeIndustryInvolved;
    }
}
