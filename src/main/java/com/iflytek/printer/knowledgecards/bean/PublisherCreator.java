/*
 * Untyped Parcelable.Creator that rebuilds Publisher objects: createFromParcel forwards to
 * createPublisher, which calls Publisher's Parcel constructor, and newArray allocates a Publisher
 * array of the requested size.
 */
package com.iflytek.printer.knowledgecards.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PublisherCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createPublisher(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newPublisherArray(size);
    }

    public Publisher createPublisher(Parcel source) {
        return new Publisher(source);
    }

    public Publisher[] newPublisherArray(int size) {
        return new Publisher[size];
    }
}
