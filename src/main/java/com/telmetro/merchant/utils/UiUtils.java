package com.telmetro.merchant.utils;

/**
 * Small text helpers for showing user data on screen.
 */
public class UiUtils {

    /**
     * Masks the middle of a phone number: "13812348000" becomes "138****8000". Null and numbers
     * shorter than 7 characters are returned unchanged.
     */
    public static String hidePhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
