package com.telmetro.model.merchant.dao;

/**
 * One goods/industry category from the storeGoodsType endpoints. parentId "0" marks a top-level
 * category; certificatIsTwo "1" means a second level must be chosen under it. storeName is the
 * label shown when name is missing.
 */
public class ClassCatalogueDto {

    private String id;
    private String name;
    private String storeName;
    private String parentId;
    private String certificatIsTwo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getParentId() {
        return parentId;
    }

    public String getCertificatIsTwo() {
        return certificatIsTwo;
    }
}
