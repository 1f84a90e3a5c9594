/*
 * Android Parcelable factory for ContentInfo. createFromParcel and newArray each forward to a
 * public helper, which builds the object from the parcel or returns an empty array of the given
 * size.
 */
package com.iflytek.printer.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ContentInfoCreator implements Parcelable.Creator<ContentInfo> {
    public ContentInfo readContent(Parcel in) {
        return new ContentInfo(in);
    }

    public ContentInfo[] createArray(int size) {
        return new ContentInfo[size];
    }

    @Override
    public ContentInfo createFromParcel(Parcel in) {
        return readContent(in);
    }

    @Override
    public ContentInfo[] newArray(int size) {
        return createArray(size);
    }
}
