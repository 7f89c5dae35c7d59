package com.telmetro.model.merchant.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A customer (consumer user) of the store, from the consumerAPI follower lists; also the consumer
 * inside a {@link CustomerZone} post. itemType, dayNum and addCustomerNum are client-only: the
 * new-customer list uses itemType 1 for its "近N天新增客户" title rows and 2 (the default, which
 * server rows keep) for customer rows. Parcelable, passed to CustomerZoneActivity as "customerInfo".
 */
public class CustomerInfo implements Parcelable {

    private String id;
    private String userName;
    private String userHead;
    private String huanxinId;
    private String userLevel;

    private int itemType = 2;
    private String dayNum;
    private int addCustomerNum;

    public CustomerInfo() {
    }

    protected CustomerInfo(Parcel in) {
        id = in.readString();
        userName = in.readString();
        userHead = in.readString();
        huanxinId = in.readString();
        userLevel = in.readString();
        itemType = in.readInt();
        dayNum = in.readString();
        addCustomerNum = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userName);
        dest.writeString(userHead);
        dest.writeString(huanxinId);
        dest.writeString(userLevel);
        dest.writeInt(itemType);
        dest.writeString(dayNum);
        dest.writeInt(addCustomerNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CustomerInfo> CREATOR = new Creator<CustomerInfo>() {
        @Override
        public CustomerInfo createFromParcel(Parcel in) {
            return new CustomerInfo(in);
        }

        @Override
        public CustomerInfo[] newArray(int size) {
            return new CustomerInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getHuanxinId() {
        return huanxinId;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getDayNum() {
        return dayNum;
    }

    public void setDayNum(String dayNum) {
        this.dayNum = dayNum;
    }

    public int getAddCustomerNum() {
        return addCustomerNum;
    }

    public void setAddCustomerNum(int addCustomerNum) {
        this.addCustomerNum = addCustomerNum;
    }
}
