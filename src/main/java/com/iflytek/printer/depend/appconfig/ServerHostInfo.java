/*
 * Parcelable holder for one host string and a list of hosts; writeToParcel writes the host and
 * then the list, and the Parcel constructor reads them back in that same order, so the two must
 * stay in step.
 */
package com.iflytek.printer.depend.appconfig;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ServerHostInfo implements Parcelable {

    public String host;

    public List<String> hostList;

    public static final Parcelable.Creator<ServerHostInfo> CREATOR = new ServerHostInfoCreator();

    public ServerHostInfo(Parcel in) {
        this.host = in.readString();
        this.hostList = new ArrayList<>();
        in.readStringList(hostList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.host);
        dest.writeStringList(this.hostList);
    }
}
