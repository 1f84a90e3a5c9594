/*
 * Parcelable course node that can hold child courses of the same type, so a whole tree of courses
 * travels through one Parcel. The Parcel constructor reads id, children, name, description,
 * teacher, coverUrl, sequence and level in the order writeToParcel writes them, and it rebuilds
 * the children through this class's own CREATOR. setChildren and setSections both assign the same
 * children list.
 */
package com.iflytek.printer.knowledgecards.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Course implements Parcelable {
    public static final Creator<Course> CREATOR = new CourseCreator();

    private String id;

    private List<Course> children;
    private String name;
    private String description;
    private String teacher;
    private String coverUrl;

    /**
     * Both default to 1 on objects built with the no-arg constructor; parceled copies take
     * whatever values were written.
     */
    private int sequence = 1;
    private int level = 1;
    // Not written to the parcel
    private String code;
    // Row type in the course list (0 unit header, 2 last course of a unit); not parceled
    private int itemType = 1;

    public Course() {

    }

    /**
     * A parceled copy always has code null and itemType 1, whatever the source held, because
     * neither is read here.
     */
    protected Course(Parcel in) {
        id = in.readString();
        // Recurses through CREATOR, so the nesting depth matches what was written; a null list
        // written by writeTypedList reads back as null, not empty.
        children = in.createTypedArrayList(CREATOR);
        name = in.readString();
        description = in.readString();
        teacher = in.readString();
        coverUrl = in.readString();
        sequence = in.readInt();
        level = in.readInt();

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setChildren(List<Course> children) {
        this.children = children;
    }

    public String getCode() {
        return code;
    }

    /**
     * Assigns the same field as setChildren, so sections replace any children set earlier.
     */
    public void setSections(List<Course> sections) {
        this.children = sections;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    // The fragment stores the book ("publisher alias_volume") as description, the stage code as
    // teacher and the subject code as coverUrl before opening a course.
    public String getBook() {
        return description;
    }

    public String getStage() {
        return teacher;
    }

    public String getSubject() {
        return coverUrl;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor field for field; children are written
        // recursively through each child's writeToParcel.
        dest.writeString(id);
        dest.writeTypedList(children);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(teacher);
        dest.writeString(coverUrl);
        dest.writeInt(sequence);
        dest.writeInt(level);

    }

    @Override
    public int describeContents() {
        return 0;
    }

}
