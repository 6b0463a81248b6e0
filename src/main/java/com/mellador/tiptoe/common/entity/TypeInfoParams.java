/*
 * Parcelable bundle of eight TypeInfo tag choices: backgroundTag, plotTag, themeTag,
 * personNumberTag, playStyleTag, difficultyTag, saleModeTag and durationTag. Every field is final,
 * so the choices are fixed at construction, and changing one means building a new instance. It is
 * flattened by writing each tag with writeParcelable and rebuilt by reading them back in the same
 * order.
 */
package com.mellador.tiptoe.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.mellador.tiptoe.api.entity.TypeInfo;

/**
 * @description: 标签信息列表参数
 */
public class TypeInfoParams implements Parcelable {
    public static final Creator<TypeInfoParams> CREATOR = new Creator<TypeInfoParams>() {
        @Override
        public TypeInfoParams createFromParcel(Parcel in) {
            return new TypeInfoParams(in);
        }

        @Override
        public TypeInfoParams[] newArray(int size) {
            return new TypeInfoParams[size];
        }
    };
    /**
     * Any tag may be null: writeParcelable records a null marker, and readParcelable returns null
     * for it.
     */
    public final TypeInfo backgroundTag;
    public final TypeInfo plotTag;
    public final TypeInfo themeTag;
    public final TypeInfo personNumberTag;
    public final TypeInfo playStyleTag;
    public final TypeInfo difficultyTag;
    public final TypeInfo saleModeTag;
    public final TypeInfo durationTag;

    public TypeInfoParams(TypeInfo backgroundTag, TypeInfo plotTag, TypeInfo themeTag, TypeInfo personNumberTag, TypeInfo playStyleTag, TypeInfo difficultyTag, TypeInfo saleModeTag, TypeInfo durationTag) {
        this.backgroundTag = backgroundTag;
        this.plotTag = plotTag;
        this.themeTag = themeTag;
        this.personNumberTag = personNumberTag;
        this.playStyleTag = playStyleTag;
        this.difficultyTag = difficultyTag;
        this.saleModeTag = saleModeTag;
        this.durationTag = durationTag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these eight writes is the layout. The Parcel constructor must read the same
        // eight in the same order, or each tag lands in the wrong field.
        dest.writeParcelable(this.backgroundTag, flags);
        dest.writeParcelable(this.plotTag, flags);
        dest.writeParcelable(this.themeTag, flags);
        dest.writeParcelable(this.personNumberTag, flags);
        dest.writeParcelable(this.playStyleTag, flags);
        dest.writeParcelable(this.difficultyTag, flags);
        dest.writeParcelable(this.saleModeTag, flags);
        dest.writeParcelable(this.durationTag, flags);
    }

    protected TypeInfoParams(Parcel in) {
        // Uses TypeInfo's class loader so the class name stored in the parcel can be resolved when
        // it is read.
        this.backgroundTag = in.readParcelable(TypeInfo.class.getClassLoader());
        this.plotTag = in.readParcelable(TypeInfo.class.getClassLoader());
        this.themeTag = in.readParcelable(TypeInfo.class.getClassLoader());
        this.personNumberTag = in.readParcelable(TypeInfo.class.getClassLoader());
        this.playStyleTag = in.readParcelable(TypeInfo.class.getClassLoader());
        this.difficultyTag = in.readParcelable(TypeInfo.class.getClassLoader());
        this.saleModeTag = in.readParcelable(TypeInfo.class.getClassLoader());
        this.durationTag = in.readParcelable(TypeInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
