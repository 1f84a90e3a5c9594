package com.iflytek.printer.mathpractice.home.outline.model;

import java.io.Serializable;

/**
 * One exercise rule of a book: its code (the outline id the exercises are requested with) and its
 * name (the title of the practice screen). Serializable, as it travels in the intent.
 */
public class ExerciseRule implements Serializable {
    private final String code;
    private final String name;

    public ExerciseRule(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getOutlineId() {
        return code;
    }

    public String getTitle() {
        return name;
    }
}
