/*
 * Rebuilds InterfaceMonitorLog objects from a Parcel by taking an instance from
 * InterfaceMonitorLog.obtain and letting it read its own fields, and allocates typed arrays.
 */
package com.iflytek.statssdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class InterfaceMonitorLogCreator implements Parcelable.Creator<InterfaceMonitorLog> {

    @Override
    public InterfaceMonitorLog[] newArray(int size) {
        return new InterfaceMonitorLog[size];
    }

    @Override
    public InterfaceMonitorLog createFromParcel(Parcel source) {
        InterfaceMonitorLog temp = InterfaceMonitorLog.obtain();
        temp.readFromParcel(source);
        return temp;
    }

}
