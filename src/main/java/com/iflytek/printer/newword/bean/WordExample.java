/*
 * Serializable pair of a Chinese and an English example sentence, held as plain strings with
 * unvalidated getters and setters.
 */
package com.iflytek.printer.newword.bean;

import java.io.Serializable;

/**
 * 单词例句
 */

public class WordExample implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cn;
    private String en;

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    /**
     * Fields are labelled mCn and mEn rather than by their field names, and a field that was never
     * set prints as null.
     */
    @Override
    public String toString() {
        return "WordExample{" +
                "mCn='" + cn + '\'' +
                ", mEn='" + en + '\'' +
                '}';
    }
}
