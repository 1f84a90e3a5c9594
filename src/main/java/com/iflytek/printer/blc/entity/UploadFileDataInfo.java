/*
 * Describes an upload file by type, status, path and size, and moves those four fields through an
 * Android Parcel. The only constructor reads from a Parcel, so instances come through CREATOR.
 */
package com.iflytek.printer.blc.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadFileDataInfo implements Parcelable {

    public int fileType;
    public int status;
    public String path;
    public int size;

    /**
     * Reads fileType, status, path and size in the order writeToParcel writes them. Changing
     * either side alone misaligns every later field.
     */
    public UploadFileDataInfo(Parcel in) {
        fileType = in.readInt();
        status = in.readInt();
        path = in.readString();
        size = in.readInt();
    }

    public static final Parcelable.Creator<UploadFileDataInfo> CREATOR = new UploadFileDataInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int parcelableFlags) {
        dest.writeInt(fileType);
        dest.writeInt(status);
        dest.writeString(path);
        dest.writeInt(size);
    }
}
