/*
 * Rebuilds UpdateInfo objects from a Parcel by delegating to their Parcel constructor, and
 * allocates typed UpdateInfo arrays.
 */
package com.iflytek.libversionupdate;

import android.os.Parcel;
import android.os.Parcelable;

final class UpdateInfoCreator implements Parcelable.Creator<UpdateInfo> {

    public UpdateInfo createFromParcel(Parcel p_in) {

        return new UpdateInfo(p_in);
    }

    public UpdateInfo[] newArray(int size) {
        return new UpdateInfo[size];
    }

}
