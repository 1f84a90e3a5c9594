/*
 * Holds one poem's title, author and cover drawable for display. It is a plain mutable holder with
 * no checks, so every field is null until set.
 */
package com.iflytek.printer.poetryworld.main.model;

import android.graphics.drawable.Drawable;

public class PoetryItem {

    private String title;
    private String author;
    private Drawable cover;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCover(Drawable cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public Drawable getCover() {
        return cover;
    }
}
