package com.iflytek.xxjhttp.poetryworld;

import java.io.Serializable;

/**
 * One poem in a list answer (poem lists and search): its id and the lines shown for it.
 */
public class PoetryPreviewModel implements Serializable {
    public int poemId;
    public String title;
    public String dynasty;
    public String poet;

    @Override
    public String toString() {
        return "PoetryPreviewModel{" +
                "poemId=" + poemId +
                ", title='" + title + '\'' +
                ", dynasty='" + dynasty + '\'' +
                ", poet='" + poet + '\'' +
                '}';
    }
}
