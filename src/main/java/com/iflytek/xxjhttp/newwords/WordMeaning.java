package com.iflytek.xxjhttp.newwords;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * One meaning of a word: its kind (part of speech, such as "n.") and the meaning text. Two
 * meanings are equal when both kind and text are.
 */
public class WordMeaning implements Serializable {
    public String kind;
    public String meaning;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WordMeaning)) {
            return false;
        }
        WordMeaning other = (WordMeaning) o;
        return TextUtils.equals(kind, other.kind) && TextUtils.equals(meaning, other.meaning);
    }

    @Override
    public int hashCode() {
        return (kind == null ? 0 : kind.hashCode()) * 31 + (meaning == null ? 0 : meaning.hashCode());
    }
}
