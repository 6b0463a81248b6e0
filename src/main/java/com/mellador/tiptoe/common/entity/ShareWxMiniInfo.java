/*
 * Parcelable payload for sharing to a mini program: id, thumbnail, title, text, a share type code
 * and the route the mini program opens. The first constructor builds the route from the type,
 * while the second takes a ready route. Both then append the t=u marker through addClientSign and
 * store the route with it, so a parcel round trip does not add the marker again.
 */
package com.mellador.tiptoe.common.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.flqy.baselibrary.utils.LogUtils;
import com.mellador.tiptoe.common.User;
import com.mellador.tiptoe.common.utils.Utils;

import java.io.File;

/**
 * 分享到微信小程序的对象
 */

public class ShareWxMiniInfo implements Parcelable {
    /**
     * These are the share type codes. Only SHARE_TYPE_SHOP_DTL produces a route in
     * setShareRoute(), so the other codes leave shareRoute null in the first constructor.
     */
    public static final int SHARE_TYPE_DRAMA_DTL = 1;
    public static final int SHARE_TYPE_ROOM_DTL = 2;
    public static final int SHARE_TYPE_GROUP_DTL = 3;
    public static final int SHARE_TYPE_GROUP_ROOM_DTL = 4;
    public static final int SHARE_TYPE_PLATFORM_DRAMA_DTL = 5;
    public static final int SHARE_TYPE_SHOP_DTL = 6;

    public static final Creator<ShareWxMiniInfo> CREATOR = new Creator<ShareWxMiniInfo>() {
        @Override
        public ShareWxMiniInfo createFromParcel(Parcel in) {
            return new ShareWxMiniInfo(in);
        }

        @Override
        public ShareWxMiniInfo[] newArray(int size) {
            return new ShareWxMiniInfo[size];
        }
    };

    private String id;
    private String url;
    private String thumb;
    private String title;
    private String text;
    private String shareRoute; // 链接路径
    private int shareType;

    private File thumbFile;

    public ShareWxMiniInfo(String id, String thumb, String title, String text, int shareType) {
        this.id = id;
        // Both constructors set url to the same fixed string; only setUrl changes it.
        this.url = "https://www.baidu.com/";
        this.thumb = thumb;
        this.title = title;
        this.text = text;
        this.shareType = shareType;

        // The route must be built before addClientSign runs, because the marker is appended to
        // whatever route exists at that point.
        setShareRoute();

        addClientSign();
    }

    /**
     * Appends t=u with '&' if the route already has a query part and with '?' otherwise.
     * "a/b?id=1" becomes "a/b?id=1&t=u" and "a/b" becomes "a/b?t=u". A null or empty route is left
     * as is.
     */
    private void addClientSign() {
        if(!TextUtils.isEmpty(this.shareRoute)) {
            if(this.shareRoute.contains("?")) {
                this.shareRoute += "&t=u";
            } else {
                this.shareRoute += "?t=u";
            }
        }
    }

    private void setShareRoute() {
        // Only the shop type is handled; any other shareType leaves shareRoute unchanged. The shop
        // route joins the id, User.get().getId() and Utils.getChannelId() as query values.
        switch (shareType) {
            case SHARE_TYPE_SHOP_DTL:
                shareRoute = "pages/home/scriptShop/scriptShop?c=1&id=" + id + "&shareId="
                        + User.get().getId() + "&channelId=" + Utils.getChannelId();
                break;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public int getShareType() {
        return shareType;
    }

    public String getText() {
        return text;
    }

    public String getThumb() {
        return thumb;
    }

    public File getThumbFile() {
        return thumbFile;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setThumbFile(File thumbFile) {
        this.thumbFile = thumbFile;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareRoute() {
        // Passes the route to LogUtils.log under the tag SHARE_ROUTE on every read.
        LogUtils.log("SHARE_ROUTE", shareRoute);
        return shareRoute;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.url);
        dest.writeString(this.thumb);
        dest.writeString(this.title);
        dest.writeString(this.text);
        dest.writeString(this.shareRoute);
        dest.writeInt(this.shareType);
    }

    /**
     * Unlike the constructors, this setter stores the route without adding the t=u marker.
     */
    public void setShareRoute(String shareRoute) {
        this.shareRoute = shareRoute;
    }

    /**
     * Leaves id null and shareType 0, which matches none of the SHARE_TYPE codes.
     */
    public ShareWxMiniInfo(String thumb, String title, String text, String shareRoute) {
        this.url = "https://www.baidu.com/";
        this.thumb = thumb;
        this.title = title;
        this.text = text;
        this.shareRoute = shareRoute;
        // 添加客户端标识
        addClientSign();
    }

    /**
     * Reads in the order writeToParcel writes. thumbFile is not in the parcel and stays null.
     */
    protected ShareWxMiniInfo(Parcel in) {
        this.id = in.readString();
        this.url = in.readString();
        this.thumb = in.readString();
        this.title = in.readString();
        this.text = in.readString();
        this.shareRoute = in.readString();
        this.shareType = in.readInt();
    }
}
