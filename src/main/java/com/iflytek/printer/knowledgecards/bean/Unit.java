/*
 * Parcelable unit that groups a list of Course objects under an id and a name; Book holds a list
 * of these. The Parcel constructor reads id, courses and name in the order writeToParcel writes
 * them. Courses are rebuilt through Course.CREATOR, so each course's nested children come back
 * with it. A null course list reads back as null.
 */
package com.iflytek.printer.knowledgecards.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Unit implements Parcelable {
    public static final Creator<Unit> CREATOR = new UnitCreator();

    private String id;
    private List<Course> courses;
    private String name;

    public Unit() {

    }

    protected Unit(Parcel in) {
        id = in.readString();
        courses = in.createTypedArrayList(Course.CREATOR);
        name = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<Course> getCourses() {
        return courses;
    }

    public void setCourses(List<Course> courses) {
        this.courses = courses;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeTypedList(courses);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
