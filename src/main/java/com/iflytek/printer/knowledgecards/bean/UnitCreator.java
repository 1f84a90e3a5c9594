/*
 * Untyped Parcelable.Creator for Unit: createFromParcel and newArray forward to typed helpers that
 * call Unit's Parcel constructor or allocate a Unit array.
 */
package com.iflytek.printer.knowledgecards.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class UnitCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createUnit(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newUnitArray(size);
    }

    public Unit createUnit(Parcel source) {
        return new Unit(source);
    }

    public Unit[] newUnitArray(int size) {
        return new Unit[size];
    }
}
