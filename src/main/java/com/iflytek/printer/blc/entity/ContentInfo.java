/*
 * Carries a typed byte payload with its length and moves it across Android Parcels. The reading
 * constructor and writeToParcel must keep the same field order, and CREATOR hands parcel reads to
 * ContentInfoCreator.
 */
package com.iflytek.printer.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentInfo implements Parcelable {
    /** 类型  */
    public int type;
    /** data数据的长度 */
    public int length;
    /** 数据内容*/
    public byte[] data;

    public ContentInfo(int type, byte[] data) {
        super();
        this.type = type;
        this.data = data;
        // Derives length from the array, so data must be non-null. Later changes to data or length
        // are not kept in step.
        this.length = this.data.length;
    }
    public ContentInfo(Parcel in) {
        type = in.readInt();
        length = in.readInt();
        // Allocates exactly length bytes before reading, so the array stored in the parcel must
        // have that size.
        data = new byte[length];
        in.readByteArray(data);
    }

    public static final Parcelable.Creator<ContentInfo> CREATOR = new ContentInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int parcelableFlags) {
        dest.writeInt(type);
        // length is written as its own int before the array, which writeByteArray also stores; the
        // reading constructor consumes them in this order.
        dest.writeInt(length);
        dest.writeByteArray(data);
    }
}
