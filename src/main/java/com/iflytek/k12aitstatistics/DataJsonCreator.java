/*
 * Parcelable.Creator for DataJson: the raw-typed interface methods delegate to typed helpers,
 * which rebuild a DataJson from a Parcel through its Parcel constructor or allocate a DataJson
 * array.
 */
package com.iflytek.k12aitstatistics;

import android.os.Parcel;
import android.os.Parcelable;

final class DataJsonCreator implements Parcelable.Creator {

    @Override
    public Object[] newArray(int size) {
        return newDataJsonArray(size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createDataJson(parcel);
    }

    public DataJson createDataJson(Parcel parcel) {
        return new DataJson(parcel);
    }

    public DataJson[] newDataJsonArray(int size) {
        return new DataJson[size];
    }
}
