/*
 * Describes one poetry category for display: id, name, icon, its poems, sub-type entries, summary,
 * source and poem count. It is a mutable holder whose setters store whatever they are given, with
 * no validation or defaults beyond Java's (0 for ints, null otherwise).
 */
package com.iflytek.printer.poetryworld.main.model;

import android.graphics.drawable.Drawable;

import java.util.List;

public class PoetryTypeInfo {

    private int id;
    private String name;
    private Drawable icon;
    /**
     * The list is stored by reference, so later changes to the caller's list show through
     * getPoems.
     */
    private List<PoetryItem> poems;
    /**
     * Written through setTypes, but this class offers no getter for it.
     */
    private List<PoetryTypeEntry> types;
    /**
     * 概述
     */
    private String summary;
    /**
     * 来源
     */
    private String source;
    /**
     * 诗词数量
     */
    private int count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setTypes(List<PoetryTypeEntry> types) {
        this.types = types;
    }

    public List<PoetryItem> getPoems() {
        return poems;
    }

    public void setPoems(List<PoetryItem> poems) {
        this.poems = poems;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
