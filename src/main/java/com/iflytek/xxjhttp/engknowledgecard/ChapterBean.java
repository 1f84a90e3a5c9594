/*
 * Serializable pair of chapter title and code, listed inside UnitChapter.
 */
package com.iflytek.xxjhttp.engknowledgecard;

import java.io.Serializable;

public class ChapterBean implements Serializable {
    public String chapterTitle;
    public String chapterCode;
}
