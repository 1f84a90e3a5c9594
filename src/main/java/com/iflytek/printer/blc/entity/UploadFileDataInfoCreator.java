/*
 * Parcelable factory behind UploadFileDataInfo.CREATOR. createFromParcel forwards to readInfo,
 * which calls the Parcel-reading constructor, and newArray forwards to createArray, which returns
 * an array of nulls of the requested size.
 */
package com.iflytek.printer.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class UploadFileDataInfoCreator implements Parcelable.Creator<UploadFileDataInfo> {
    public UploadFileDataInfo readInfo(Parcel in) {
        return new UploadFileDataInfo(in);
    }

    public UploadFileDataInfo[] createArray(int size) {
        return new UploadFileDataInfo[size];
    }

    @Override
    public UploadFileDataInfo createFromParcel(Parcel in) {
        return readInfo(in);
    }

    @Override
    public UploadFileDataInfo[] newArray(int size) {
        return createArray(size);
    }
}
