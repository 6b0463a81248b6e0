/*
 * Parcelable payload for sharing a web page: title, description, thumbnail and URL, plus flags
 * that decide which actions are offered, a pin state and a few ids and codes. The four public
 * constructors chain down to the eight-argument one, each filling missing flags with false and the
 * pin state with None. The remaining fields are set through setters. writeToParcel and the Parcel
 * constructor move most fields in one fixed order, so the object can be passed wherever a
 * Parcelable is needed.
 */
package com.mellador.tiptoe.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * h5分享地址对象
 */
public class ShareH5UrlInfo implements Parcelable {
    /**
     * Rebuilds instances through the protected Parcel constructor; newArray serves the platform's
     * typed array creation.
     */
    public static final Creator<ShareH5UrlInfo> CREATOR = new Creator<ShareH5UrlInfo>() {
        @Override
        public ShareH5UrlInfo createFromParcel(Parcel in) {
            return new ShareH5UrlInfo(in);
        }

        @Override
        public ShareH5UrlInfo[] newArray(int size) {
            return new ShareH5UrlInfo[size];
        }
    };

    private String desc;
    private boolean deletable; // 删除权限
    private boolean editVisible; // 编辑权限
    private boolean evaluateSettingVisible; // 修改评价的权限
    private boolean inReview;
    private boolean complaintEnable; // 举报按钮的权限
    private boolean miQuanShareEnable;
    /**
     * This initializer runs before every constructor body, so the Parcel constructor leaves the
     * field at None. The eight-argument constructor overwrites it with whatever is passed, null
     * included.
     */
    private TopStatus topStatus = TopStatus.None;
    private String id;
    private String reviewHint;
    private String thumb;
    private String title;
    private String url;
    private int shareDataType;
    private int shareLocation;

    /**
     * Reads must follow writeToParcel exactly: four strings, five flag bytes, id, then two ints.
     * inReview, reviewHint and topStatus are not in the parcel, so a rebuilt copy holds false,
     * null and None.
     */
    protected ShareH5UrlInfo(Parcel in) {
        title = in.readString();
        desc = in.readString();
        thumb = in.readString();
        url = in.readString();
        deletable = in.readByte() != 0;
        editVisible = in.readByte() != 0;
        evaluateSettingVisible = in.readByte() != 0;
        complaintEnable = in.readByte() != 0;
        miQuanShareEnable = in.readByte() != 0;
        id = in.readString();
        shareDataType = in.readInt();
        shareLocation = in.readInt();
    }

    public ShareH5UrlInfo(String title, String desc, String thumb, String url) {
        this(title, desc, thumb, url, false, false, TopStatus.None);
    }

    /**
     * deletable and complaintEnable keep their order here; editVisible becomes false and topStatus
     * None.
     */
    public ShareH5UrlInfo(String title, String desc, String thumb, String url, boolean deletable, boolean complaintEnable) {
        this(title, desc, thumb, url, deletable, complaintEnable, TopStatus.None);
    }

    public ShareH5UrlInfo(String title, String desc, String thumb, String url, boolean deletable, boolean complaintEnable,
                          TopStatus topStatus) {
        // False is inserted as editVisible ahead of deletable, because the eight-argument form
        // takes editVisible first. For example, (t, d, th, u, true, false, Top) gives deletable
        // true, complaintEnable false and editVisible false.
        this(title, desc, thumb, url, false, deletable, complaintEnable, topStatus);
    }

    /**
     * Only the fields named in the parameters are set. evaluateSettingVisible, miQuanShareEnable,
     * inReview, id, reviewHint and the two ints keep their defaults until setters change them.
     */
    public ShareH5UrlInfo(String title, String desc, String thumb, String url, boolean editVisible, boolean deletable,
                          boolean complaintEnable, TopStatus topStatus) {
        this.title = title;
        this.desc = desc;
        this.thumb = thumb;
        this.url = url;

        this.deletable = deletable;
        this.editVisible = editVisible;
        this.complaintEnable = complaintEnable;
        this.topStatus = topStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getReviewHint() {
        return reviewHint;
    }

    public int getShareDataType() {
        return shareDataType;
    }

    public int getShareLocation() {
        return shareLocation;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public TopStatus getTopStatus() {
        return topStatus;
    }

    public String getUrl() {
        return url;
    }

    public boolean isComplaintEnable() {
        return complaintEnable;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public boolean isEditVisible() {
        return editVisible;
    }

    public boolean isEvaluateSettingVisible() {
        return evaluateSettingVisible;
    }

    public boolean isInReview() {
        return inReview;
    }

    public boolean isMiQuanShareEnable() {
        return miQuanShareEnable;
    }

    public void setComplaintEnable(boolean complaintEnable) {
        this.complaintEnable = complaintEnable;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEditVisible(boolean editVisible) {
        this.editVisible = editVisible;
    }

    public void setEvaluateSettingVisible(boolean evaluateSettingVisible) {
        this.evaluateSettingVisible = evaluateSettingVisible;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInReview(boolean inReview) {
        this.inReview = inReview;
    }

    public void setMiQuanShareEnable(boolean miQuanShareEnable) {
        this.miQuanShareEnable = miQuanShareEnable;
    }

    public void setReviewHint(String reviewHint) {
        this.reviewHint = reviewHint;
    }

    public void setShareDataType(int shareDataType) {
        this.shareDataType = shareDataType;
    }

    public void setShareLocation(int shareLocation) {
        this.shareLocation = shareLocation;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopStatus(TopStatus topStatus) {
        this.topStatus = topStatus;
    }

    /**
     * This layout is shared with the Parcel constructor. A new field must be added to both at the
     * same position, or every later read shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(thumb);
        dest.writeString(url);
        // Each boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        dest.writeByte((byte) (deletable ? 1 : 0));
        dest.writeByte((byte) (editVisible ? 1 : 0));
        dest.writeByte((byte) (evaluateSettingVisible ? 1 : 0));
        dest.writeByte((byte) (complaintEnable ? 1 : 0));
        dest.writeByte((byte) (miQuanShareEnable ? 1 : 0));
        dest.writeString(id);
        dest.writeInt(shareDataType);
        dest.writeInt(shareLocation);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public enum TopStatus {
        None,
        Top,
        CancelTop,
    }
}
