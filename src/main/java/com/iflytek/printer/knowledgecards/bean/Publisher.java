/*
 * Holds one publisher's textbook version with its books and carries it between components through
 * a Parcel. Three setters write to fields under another name: setVersionName fills name,
 * setPublisherName fills alias and setVersionCode fills version. The Parcel constructor must read
 * the fields in exactly the order writeToParcel writes them.
 */
package com.iflytek.printer.knowledgecards.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One textbook version of a publisher with its books. The shown name is the version name, the
 * alias the publisher's own name and the version the version code used in chapter paths.
 */
public class Publisher implements Parcelable {

    /**
     * Android's Parcelable contract requires this public static CREATOR field to rebuild
     * instances.
     */
    public static final Creator<Publisher> CREATOR = new PublisherCreator();

    private String code;
    private String name;
    private String alias;
    private String version;
    private String phaseCode;
    private List<Book> books;

    public Publisher() {

    }

    /**
     * Reads in the order writeToParcel writes: code, name, alias, version, phaseCode, then books;
     * changing one side without the other shifts every later field.
     */
    protected Publisher(Parcel in) {
        code = in.readString();
        name = in.readString();
        alias = in.readString();
        version = in.readString();
        phaseCode = in.readString();
        // Books are rebuilt with Book.CREATOR; a null list written by writeTypedList comes back as
        // null, not as an empty list.
        books = in.createTypedArrayList(Book.CREATOR);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    /**
     * Stores into name, which getName returns.
     */
    public void setVersionName(String versionName) {
        this.name = versionName;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * Stores into alias, which getAlias returns.
     */
    public void setPublisherName(String publisherName) {
        this.alias = publisherName;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Stores into version, which getVersion returns.
     */
    public void setVersionCode(String versionCode) {
        this.version = versionCode;
    }

    public String getPhaseCode() {
        return phaseCode;
    }

    public void setPhaseCode(String phaseCode) {
        this.phaseCode = phaseCode;
    }

    public List<Book> getBooks() {
        return books;
    }

    public void setBooks(List<Book> books) {
        this.books = books;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(alias);
        dest.writeString(version);
        dest.writeString(phaseCode);
        dest.writeTypedList(books);
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special contents are flagged.
        return 0;
    }
}
