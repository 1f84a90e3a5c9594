/*
 * Parcelable creator for DownloadMiscInfo, exposed as its CREATOR. It rebuilds instances through
 * the Parcel constructor and allocates arrays of the requested size.
 */
package com.iflytek.common.lib.net.download;

import android.os.Parcel;
import android.os.Parcelable;

final class DownloadMiscInfoCreator implements Parcelable.Creator<DownloadMiscInfo> {
    @Override
    public DownloadMiscInfo createFromParcel(Parcel source) {
        return new DownloadMiscInfo(source);
    }

    @Override
    public DownloadMiscInfo[] newArray(int size) {
        return new DownloadMiscInfo[size];
    }
}
