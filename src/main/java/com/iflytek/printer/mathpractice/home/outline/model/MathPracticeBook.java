/*
 * Serializable node for one textbook: its name and the exercise rules it offers, which the home
 * screen lists once the book is selected.
 */
package com.iflytek.printer.mathpractice.home.outline.model;

import java.io.Serializable;

public class MathPracticeBook implements Serializable {
    private String name;
    private ExerciseRule[] rules;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ExerciseRule[] getRules() {
        return rules;
    }

    public void setRules(ExerciseRule[] rules) {
        this.rules = rules;
    }

}
