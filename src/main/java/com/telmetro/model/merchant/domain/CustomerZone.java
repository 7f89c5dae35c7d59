package com.telmetro.model.merchant.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One post ("mood") in a customer's zone, from moodAPI/getConsumerMood. imgs is a comma-separated
 * list of media URLs (an ".mp4" entry means a video); moodTime is "yyyy-MM-dd HH:mm:ss";
 * consumerUser is the customer who posted it. itemType is client-only: CustomerZoneActivity sets
 * it (0 text, 1-4 image count, 5 video) to pick the row layout. Parcelable, passed to
 * ZoneDetailActivity as "customerZone".
 */
public class CustomerZone implements Parcelable {

    private String id;
    private String moodContent;
    private String moodTime;
    private String imgs;
    private int commentCount;
    private CustomerInfo consumerUser;

    private int itemType;

    public CustomerZone() {
    }

    protected CustomerZone(Parcel in) {
        id = in.readString();
        moodContent = in.readString();
        moodTime = in.readString();
        imgs = in.readString();
        commentCount = in.readInt();
        consumerUser = in.readParcelable(CustomerInfo.class.getClassLoader());
        itemType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(moodContent);
        dest.writeString(moodTime);
        dest.writeString(imgs);
        dest.writeInt(commentCount);
        dest.writeParcelable(consumerUser, flags);
        dest.writeInt(itemType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CustomerZone> CREATOR = new Creator<CustomerZone>() {
        @Override
        public CustomerZone createFromParcel(Parcel in) {
            return new CustomerZone(in);
        }

        @Override
        public CustomerZone[] newArray(int size) {
            return new CustomerZone[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getMoodContent() {
        return moodContent;
    }

    public String getMoodTime() {
        return moodTime;
    }

    public String getImgs() {
        return imgs;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public CustomerInfo getConsumerUser() {
        return consumerUser;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
