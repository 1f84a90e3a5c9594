/*
 * CREATOR for ServerHostInfo: createFromParcel and newArray pass the work to createHostInfo and
 * newHostArray, which call the Parcel constructor or allocate a null-filled array of the given
 * size.
 */
package com.iflytek.printer.depend.appconfig;

import android.os.Parcel;
import android.os.Parcelable;

final class ServerHostInfoCreator implements Parcelable.Creator<ServerHostInfo> {

    @Override
    public ServerHostInfo createFromParcel(Parcel in) {
        return createHostInfo(in);
    }

    @Override
    public ServerHostInfo[] newArray(int size) {
        return newHostArray(size);
    }

    public ServerHostInfo createHostInfo(Parcel in) {
        return new ServerHostInfo(in);
    }

    public ServerHostInfo[] newHostArray(int size) {
        return new ServerHostInfo[size];
    }
}
