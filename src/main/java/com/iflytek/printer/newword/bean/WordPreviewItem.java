/*
 * Serializable display model of one word: its text, UK and US phonetic transcriptions, Chinese
 * meaning and a list of example sentences. Every field is a plain getter/setter pair with no
 * validation, so any of them may be null.
 */
package com.iflytek.printer.newword.bean;

import java.io.Serializable;
import java.util.List;

/**
 * UI显示的单词
 */

public class WordPreviewItem implements Serializable {
    /**
     * Fixed at 1, so serialized instances stay readable for as long as the field set stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private String word;                    // 单词文本
    private String pronunciationUk;         // 英式音标
    private String pronunciation;           // 美式音标
    private String trans;                   // 中文释义
    private List<WordExample> examples;     // 例句

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getPronunciationUk() {
        return pronunciationUk;
    }

    public void setPronunciationUk(String pronunciationUk) {
        this.pronunciationUk = pronunciationUk;
    }

    public String getPronunciation() {
        return pronunciation;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public String getTrans() {
        return trans;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this item.
     */
    public List<WordExample> getExamples() {
        return examples;
    }

    public void setExamples(List<WordExample> examples) {
        this.examples = examples;
    }

    /**
     * Prints each field under an m-prefixed label; the example list is rendered through the list's
     * own toString, which gives WordExample{...} entries, and is then wrapped in quotes.
     */
    @Override
    public String toString() {
        return "WordPreviewItem{" +
                "mWord='" + word + '\'' +
                ", mPronunciationUk='" + pronunciationUk + '\'' +
                ", mPronunciation='" + pronunciation + '\'' +
                ", mTrans='" + trans + '\'' +
                ", mWordExamples='" + examples + '\'' +
                '}';
    }
}
