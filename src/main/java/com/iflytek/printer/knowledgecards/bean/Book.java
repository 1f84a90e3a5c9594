/*
 * Parcelable book record that carries an id, name, cover, edition, publisher, unit count and a
 * list of Unit objects, so a whole book with its units can be passed between Android components in
 * one Parcel. The Parcel constructor and writeToParcel must handle the fields in the same order.
 * CREATOR hands reconstruction to BookCreator, which calls that constructor.
 */
package com.iflytek.printer.knowledgecards.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Book implements Parcelable {

    /**
     * Android finds this static field by name when it rebuilds Book instances from a Parcel.
     */
    public static final Creator<Book> CREATOR = new BookCreator();

    private String id;
    private String name;
    private String cover;
    private List<Unit> units;

    private String edition;

    private String publisher;
    private int unitCount;

    public Book() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; if one side changes alone,
     * every later field reads the wrong bytes.
     */
    protected Book(Parcel in) {
        id = in.readString();
        name = in.readString();
        cover = in.readString();
        units = in.createTypedArrayList(Unit.CREATOR);

        edition = in.readString();
        publisher = in.readString();
        unitCount = in.readInt();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<Unit> getUnits() {
        return units;
    }

    public void setUnits(List<Unit> units) {
        this.units = units;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(cover);
        // writeTypedList writes each Unit through its own writeToParcel, so units and their
        // courses nest inside this Parcel.
        dest.writeTypedList(units);

        dest.writeString(edition);
        dest.writeString(publisher);
        dest.writeInt(unitCount);

    }

    @Override
    public int describeContents() {
        return 0;
    }

}
