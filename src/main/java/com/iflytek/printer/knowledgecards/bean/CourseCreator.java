/*
 * Untyped Parcelable.Creator for Course: createFromParcel forwards to createCourse, which calls
 * Course's Parcel constructor, and newArray allocates a Course array of the requested size.
 */
package com.iflytek.printer.knowledgecards.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class CourseCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createCourse(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newCourseArray(size);
    }

    public Course createCourse(Parcel source) {
        return new Course(source);
    }

    public Course[] newCourseArray(int size) {
        return new Course[size];
    }
}
