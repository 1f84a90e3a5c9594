/*
 * Serializable node for one grade: its display name and the books offered under it. The selection
 * code compares grades by name.
 */
package com.iflytek.printer.mathpractice.home.outline.model;

import java.io.Serializable;

public class Grade implements Serializable {
    private String name;
    private MathPracticeBook[] books;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MathPracticeBook[] getBooks() {
        return books;
    }

    public void setBooks(MathPracticeBook[] books) {
        this.books = books;
    }
}
