package com.telmetro.model.merchant.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One of the store's published dynamic posts, from api/storemoment/list. imgs is a comma-separated
 * list of media URLs (an ".mp4" entry is a video with cover videoCover); createDate is
 * "yyyy-MM-dd HH:mm:ss". Parcelable, passed to DynamicGoodsUpdateActivity as "DynamicGoodsDto".
 */
public class DynamicGoodsDto implements Parcelable {

    private String id;
    private String detail;
    private String imgs;
    private String videoCover;
    private String createDate;

    public DynamicGoodsDto() {
    }

    protected DynamicGoodsDto(Parcel in) {
        id = in.readString();
        detail = in.readString();
        imgs = in.readString();
        videoCover = in.readString();
        createDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(detail);
        dest.writeString(imgs);
        dest.writeString(videoCover);
        dest.writeString(createDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DynamicGoodsDto> CREATOR = new Creator<DynamicGoodsDto>() {
        @Override
        public DynamicGoodsDto createFromParcel(Parcel in) {
            return new DynamicGoodsDto(in);
        }

        @Override
        public DynamicGoodsDto[] newArray(int size) {
            return new DynamicGoodsDto[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getDetail() {
        return detail;
    }

    public String getImgs() {
        return imgs;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getCreateDate() {
        return createDate;
    }
}
