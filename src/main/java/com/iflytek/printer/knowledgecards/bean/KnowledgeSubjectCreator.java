/*
 * Untyped Parcelable.Creator for KnowledgeSubject: createFromParcel forwards to
 * createKnowledgeSubject, which calls the protected Parcel constructor, and newArray allocates a
 * KnowledgeSubject array of the requested size.
 */
package com.iflytek.printer.knowledgecards.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class KnowledgeSubjectCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createKnowledgeSubject(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newKnowledgeSubjectArray(size);
    }

    public KnowledgeSubject createKnowledgeSubject(Parcel source) {
        return new KnowledgeSubject(source);
    }

    public KnowledgeSubject[] newKnowledgeSubjectArray(int size) {
        return new KnowledgeSubject[size];
    }
}
