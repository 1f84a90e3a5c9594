/*
 * Adds a display position to an English word entry; -1 marks a hidden word, and clearShowIndex
 * restores it.
 */
package com.iflytek.cbg.aistudy.qview.questionview.model.englisth;

import com.iflytek.cbg.aistudy.qview.english.EnglishWordInfo;

public class IndexWordInfo extends EnglishWordInfo {
    // 展示的位置，-1表示不展示
    public int mShowIndex = -1;

    public void clearShowIndex() {
        mShowIndex = -1;
    }
}
