package com.iflytek.xxjhttp.newwords;

import java.io.Serializable;
import java.util.List;

/**
 * One word of the new-word book as the word service answers it (getWordInfo, getWordList):
 * spelling, US and UK phonetics with their voice files, the meaning text, example sentences, and
 * whether the word is in the user's book. wordId names the word, yytId its entry in the book.
 * Serializable, as it is passed to the detail screen.
 */
public class WordDetail implements Serializable {
    public int wordId;
    public int yytId;
    public String wordName;
    public String wordPronunciation;
    public String wordUkPronunciation;
    public String wordVoicePath;
    public String wordUkVoicePath;
    public String wordMeaning;
    public List<Example> example;
    public boolean addToWordBook;

    public int getYytId() {
        return yytId;
    }

    public String getWordName() {
        return wordName;
    }

    public String getWordPronunciation() {
        return wordPronunciation;
    }

    public String getWordUkPronunciation() {
        return wordUkPronunciation;
    }

    public String getWordVoicePath() {
        return wordVoicePath;
    }

    public String getWordUkVoicePath() {
        return wordUkVoicePath;
    }

    public String getWordMeaning() {
        return wordMeaning;
    }

    public boolean isAddToWordBook() {
        return addToWordBook;
    }

    public void setWordBookAddStatus(boolean added) {
        this.addToWordBook = added;
    }

    @Override
    public String toString() {
        return "WordDetail{" +
                "wordId=" + wordId +
                ", yytId=" + yytId +
                ", wordName='" + wordName + '\'' +
                ", wordMeaning='" + wordMeaning + '\'' +
                ", addToWordBook=" + addToWordBook +
                '}';
    }
}
