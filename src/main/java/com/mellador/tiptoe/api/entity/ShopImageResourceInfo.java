/*
 * Represents one media item, either an image or a video, that can pass through an Android Parcel.
 * The Parcel constructor reads dataType, dataImgUrl and dataVideoUrl in the same order that
 * writeToParcel writes them. CREATOR hands that constructor to the framework.
 */
package com.mellador.tiptoe.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopImageResourceInfo implements Parcelable {
    public static final Creator<ShopImageResourceInfo> CREATOR = new Creator<ShopImageResourceInfo>() {
        @Override
        public ShopImageResourceInfo createFromParcel(Parcel in) {
            return new ShopImageResourceInfo(in);
        }

        @Override
        public ShopImageResourceInfo[] newArray(int size) {
            return new ShopImageResourceInfo[size];
        }
    };
    private int dataType;
    private String dataImgUrl;
    private String dataVideoUrl;

    public ShopImageResourceInfo() {
    }

    /**
     * Leaves dataType at 0, so isVideo returns false for items built from an image URL alone.
     */
    public ShopImageResourceInfo(String dataImgUrl) {
        this.dataImgUrl = dataImgUrl;
    }

    /**
     * Read order must match writeToParcel exactly; swapping the two readString calls would
     * exchange the image and video URLs.
     */
    protected ShopImageResourceInfo(Parcel in) {
        dataType = in.readInt();
        dataImgUrl = in.readString();
        dataVideoUrl = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    public String getDataImgUrl() {
        return dataImgUrl;
    }

    public int getDataType() {
        return dataType;
    }

    public String getDataVideoUrl() {
        return dataVideoUrl;
    }

    /**
     * Only dataType 2 counts as video; any other value, including the default 0, does not.
     */
    public boolean isVideo() {
        return dataType == 2;
    }

    public void setDataImgUrl(String dataImgUrl) {
        this.dataImgUrl = dataImgUrl;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDataVideoUrl(String dataVideoUrl) {
        this.dataVideoUrl = dataVideoUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dataType);
        dest.writeString(dataImgUrl);
        dest.writeString(dataVideoUrl);
    }
}
