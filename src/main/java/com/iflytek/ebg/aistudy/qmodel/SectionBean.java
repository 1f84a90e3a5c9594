/*
 * Serializable section record holding code, name, category and score strings, each paired with a
 * boolean flag that the class stores separately.
 */
package com.iflytek.ebg.aistudy.qmodel;

import java.io.Serializable;

public class SectionBean implements Serializable {


    private String categoryCode;

    private String categoryName;

    private String code;

    private String name;

    /**
     * Score is kept as a string rather than a number and is returned as stored.
     */
    private String score;

    /**
     * The set flags are plain stored booleans. setCategoryCode and the other value setters never
     * change them, so a flag changes only through its own method, such as setSetCategoryCode.
     */
    private boolean setCategoryCode;

    private boolean setCategoryName;

    private boolean setCode;

    private boolean setName;

    private boolean setScore;

    /**
     * Getters return an empty string instead of null, so callers can use the value without null
     * checks. A field that was never set reads as empty and cannot be told apart from one set to
     * an empty string.
     */
    public String getCategoryCode() {
        return categoryCode == null ? "" : categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName == null ? "" : categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScore() {
        return score == null ? "" : score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public boolean isSetCategoryCode() {
        return setCategoryCode;
    }

    public void setSetCategoryCode(boolean setCategoryCode) {
        this.setCategoryCode = setCategoryCode;
    }

    public boolean isSetCategoryName() {
        return setCategoryName;
    }

    public void setSetCategoryName(boolean setCategoryName) {
        this.setCategoryName = setCategoryName;
    }

    public boolean isSetCode() {
        return setCode;
    }

    public void setSetCode(boolean setCode) {
        this.setCode = setCode;
    }

    public boolean isSetName() {
        return setName;
    }

    public void setSetName(boolean setName) {
        this.setName = setName;
    }

    public boolean isSetScore() {
        return setScore;
    }

    public void setSetScore(boolean setScore) {
        this.setScore = setScore;
    }
}
