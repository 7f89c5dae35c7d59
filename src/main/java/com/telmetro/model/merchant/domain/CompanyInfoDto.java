package com.telmetro.model.merchant.domain;

/**
 * The operating company's contact details from companyMessage/get, shown on the About screen.
 */
public class CompanyInfoDto {

    private String companyTel;
    private String companyAddress;

    public String getCompanyTel() {
        return companyTel;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }
}
