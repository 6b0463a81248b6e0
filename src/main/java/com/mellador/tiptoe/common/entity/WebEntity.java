/*
 * Carries a share request between screens as a Parcelable. It has no setters, and the no-arg
 * constructor leaves shareType at 0 and every string null.
 */
package com.mellador.tiptoe.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a web page asks to share ("newShare"). shareType: 1 web link, 2 WeChat mini program,
 * 3 image, 4 mini program on WeChat and image elsewhere, 5 poster.
 */
public class WebEntity implements Parcelable {
    private int shareType;
    private String title;
    private String content;
    private String icon;
    private String path;
    private String link;
    private String img;
    private String poster;
    private String minImage;
    private String minTitle;
    private String minPath;

    public WebEntity() {
    }

    /**
     * Reads the eleven values in exactly the order writeToParcel writes them: shareType first,
     * then the ten strings. A new field must be added at the same place in both methods.
     */
    protected WebEntity(Parcel in) {
        shareType = in.readInt();
        title = in.readString();
        content = in.readString();
        icon = in.readString();
        path = in.readString();
        link = in.readString();
        img = in.readString();
        poster = in.readString();
        minImage = in.readString();
        minTitle = in.readString();
        minPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(shareType);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(icon);
        dest.writeString(path);
        dest.writeString(link);
        dest.writeString(img);
        dest.writeString(poster);
        dest.writeString(minImage);
        dest.writeString(minTitle);
        dest.writeString(minPath);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written to the parcel.
        return 0;
    }

    /**
     * Required by Parcelable: Android uses it to rebuild the object from a Bundle or an Intent
     * extra.
     */
    public static final Creator<WebEntity> CREATOR = new Creator<WebEntity>() {
        @Override
        public WebEntity createFromParcel(Parcel in) {
            return new WebEntity(in);
        }

        @Override
        public WebEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the parcel to fill.
            return new WebEntity[size];
        }
    };

    /**
     * Not range-checked: any int read from the parcel is returned as it is.
     */
    public int getShareType() {
        return shareType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getPath() {
        return path;
    }

    public String getLink() {
        return link;
    }

    public String getImg() {
        return img;
    }

    public String getPoster() {
        return poster;
    }

    public String getMinImage() {
        return minImage;
    }

    public String getMinTitle() {
        return minTitle;
    }

    public String getMinPath() {
        return minPath;
    }
}
