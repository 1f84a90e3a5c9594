/*
 * Untyped Parcelable.Creator for Book: createFromParcel and newArray forward to typed helpers that
 * call Book's Parcel constructor or allocate a Book array of the given size.
 */
package com.iflytek.printer.knowledgecards.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class BookCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createBook(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newBookArray(size);
    }

    public Book createBook(Parcel source) {
        return new Book(source);
    }

    public Book[] newBookArray(int size) {
        return new Book[size];
    }
}
