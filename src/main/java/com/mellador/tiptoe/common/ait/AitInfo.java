/*
 * Parcelable record of one marked text span: its start offset, its text and the id of the element
 * it refers to, with getEnd derived from the first two. An instance can be built empty and filled
 * by setters, built directly, or rebuilt from a Parcel.
 */
package com.mellador.tiptoe.common.ait;

import android.os.Parcel;
import android.os.Parcelable;

public class AitInfo implements Parcelable {
    public static final Creator<AitInfo> CREATOR = new Creator<AitInfo>() {
        @Override
        public AitInfo createFromParcel(Parcel in) {
            return new AitInfo(in);
        }

        @Override
        public AitInfo[] newArray(int size) {
            return new AitInfo[size];
        }
    };

    int iosStart;

    String eleId;
    int start;
    String text;

    public AitInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order start, text, eleId must match the reads in the Parcel constructor; iosStart
        // is not written, so a rebuilt copy holds 0 there.
        dest.writeInt(this.start);
        dest.writeString(this.text);
        dest.writeString(this.eleId);
    }

    public AitInfo(int start, String text, String eleId) {
        this.start = start;
        this.text = text;
        this.eleId = eleId;
    }

    protected AitInfo(Parcel in) {
        this.start = in.readInt();
        this.text = in.readString();
        this.eleId = in.readString();
    }

    private int textLength() {
        return text == null ? 0 : text.length();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getEleId() {
        return eleId;
    }

    /**
     * Start 5 with text "abcd" gives 9, one past the last character; null text counts as length 0,
     * so end equals start.
     */
    public int getEnd() {
        return start + textLength();
    }

    public int getStart() {
        return start;
    }

    public String getText() {
        return text;
    }

    public void setEleId(String eleId) {
        this.eleId = eleId;
    }

    public void setIosStart(int iosStart) {
        this.iosStart = iosStart;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setText(String text) {
        this.text = text;
    }
}
