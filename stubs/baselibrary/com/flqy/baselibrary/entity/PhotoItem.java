// Stand-in for the app's base library (com.flqy.baselibrary, not served): one photo of a gallery,
// equal to another with the same uri.
package com.flqy.baselibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class PhotoItem implements Parcelable {
    private String uri;
    private String thumbUri;

    public PhotoItem() {
    }

    protected PhotoItem(Parcel in) {
        uri = in.readString();
        thumbUri = in.readString();
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getThumbUri() {
        return thumbUri;
    }

    public void setThumbUri(String thumbUri) {
        this.thumbUri = thumbUri;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PhotoItem && Objects.equals(uri, ((PhotoItem) o).uri);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(uri);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri);
        dest.writeString(thumbUri);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(Parcel in) {
            return new PhotoItem(in);
        }

        @Override
        public PhotoItem[] newArray(int size) {
            return new PhotoItem[size];
        }
    };
}
