package com.iflytek.printer.poetryworld.allpoets.view.pinyinsort;

import android.icu.text.Transliterator;

/**
 * Turns Chinese text into toneless lower-case pinyin (e.g. "李白" gives "li bai"), used to group
 * and sort poets by initial. Characters that are not Chinese pass through as they are.
 */
public class PinyinConverter {

    private static PinyinConverter instance;

    private final Transliterator transliterator;

    private PinyinConverter() {
        transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
    }

    public static synchronized PinyinConverter getInstance() {
        if (instance == null) {
            instance = new PinyinConverter();
        }
        return instance;
    }

    public String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        return transliterator.transliterate(text);
    }
}
