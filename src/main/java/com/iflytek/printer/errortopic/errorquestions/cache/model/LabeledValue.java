/*
 * Pairs a display label with a typed value and an optional key. Filter groups show the label and
 * read the value back when a selection is applied.
 */
package com.iflytek.printer.errortopic.errorquestions.cache.model;

/**
 * Description: 带有标签的值
 */
public class LabeledValue<T> {

    private String key;
    private String label;
    private T value;

    public LabeledValue(String key, String label, T value) {
        this.key = key;
        this.label = label;
        this.value = value;
    }

    /**
     * Key is left null.
     */
    public LabeledValue(String label, T value) {
        this(null, label, value);
    }

    public String getLabel() {
        return label;
    }

    public T getValue() {
        return value;
    }
}
