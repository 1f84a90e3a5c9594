package com.iflytek.k12aitstatistics;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * JSON text carried as the value of a statistics event across processes.
 */
public class DataJson implements Parcelable {

    public static final Parcelable.Creator CREATOR = new DataJsonCreator();

    private String json;

    public DataJson(String json) {
        this.json = json;
    }

    DataJson(Parcel parcel) {
        this.json = parcel.readString();
    }

    public String getJson() {
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }
}
