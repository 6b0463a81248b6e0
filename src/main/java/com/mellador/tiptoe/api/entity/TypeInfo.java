/*
 * Pairs a type name with a number and can pass through an Android Parcel. writeToParcel writes the
 * name and then the number, and the Parcel constructor reads them back in that order.
 */
package com.mellador.tiptoe.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TypeInfo implements Parcelable {
    private String typeName;
    private int typeNum;

    /**
     * The only public constructor needs both values, since the class has no no-argument
     * constructor.
     */
    public TypeInfo(String typeName, int typeNum) {
        this.typeName = typeName;
        this.typeNum = typeNum;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeName);
        dest.writeInt(typeNum);
    }

    /**
     * Reading order must mirror writeToParcel; swapping readString and readInt would misread the
     * Parcel.
     */
    protected TypeInfo(Parcel in) {
        typeName = in.readString();
        typeNum = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getTypeNum() {
        return typeNum;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setTypeNum(int typeNum) {
        this.typeNum = typeNum;
    }

    /**
     * Must stay public, static and named CREATOR for the Android Parcel mechanism to find it.
     */
    public static final Creator<TypeInfo> CREATOR = new Creator<TypeInfo>() {
        @Override
        public TypeInfo createFromParcel(Parcel source) {
            return new TypeInfo(source);
        }

        @Override
        public TypeInfo[] newArray(int size) {
            return new TypeInfo[size];
        }
    };
}
