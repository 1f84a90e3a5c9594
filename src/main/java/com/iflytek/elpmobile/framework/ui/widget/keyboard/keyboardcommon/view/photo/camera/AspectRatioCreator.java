/*
 * Rebuilds an AspectRatio from a Parcel by passing two ints, read in order, to AspectRatio.of, and
 * makes typed arrays for Parcelable use.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera;

import android.os.Parcel;
import android.os.Parcelable;

final class AspectRatioCreator implements Parcelable.Creator<AspectRatio> {
    @Override
    public AspectRatio createFromParcel(Parcel in) {
        return AspectRatio.of(in.readInt(), in.readInt());
    }

    @Override
    public AspectRatio[] newArray(int size) {
        return new AspectRatio[size];
    }
}
