/*
 * Serializable answer record. It holds a type code, text, optional image data and path, and a
 * public replace flag. It also holds an Extern block with the right answer and per-character
 * recognition details.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput;

import java.io.Serializable;
import java.util.List;

public class AnswerInput implements Serializable {

    private int answertype;

    /**
     * Starts as an empty string rather than null, though setText can still store null.
     */
    private String text = "";

    public int isreplace;

    private String imagedata;

    private String imagepath;

    /**
     * Null until assigned, so readers must check it before use.
     */
    public Extern ext;

    public int getAnswertype() {
        return answertype;
    }

    public void setAnswertype(int answertype) {
        this.answertype = answertype;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImagedata() {
        return imagedata;
    }

    public void setImagedata(String imagedata) {
        this.imagedata = imagedata;
    }

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    /**
     * Per-character recognition result, listed in Extern.wordInfos. Its fields are read and
     * written directly.
     */
    public static class SingleWordInfo {

        public int checkStatus;
        public int index;
        public boolean isvalid;
        public String recognizeWord;
    }

    public static class Extern {

        public String rightAnswer;
        /**
         * One entry per recognized character. The order is given by each entry's index field
         * rather than being enforced here.
         */
        public List<SingleWordInfo> wordInfos;
        public boolean invalidspecs;
        /**
         * Format of the blank's content, kept with the answer record.
         */
        public String mContentType;
        /**
         * An empty input counts as right for this blank.
         */
        public boolean mBlankIsRight;
    }
}
