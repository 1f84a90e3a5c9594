/*
 * Builds log tags by joining a fixed prefix to an optional sub-tag with an underscore.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle;

import android.text.TextUtils;

public class LogTag {

    public static String tag(String subTag) {
        if (TextUtils.isEmpty(subTag)) {
            return tag();
        }
        return tag() + "_" + subTag;
    }

    public static String tag() {
        return "AnswerPrepareTag";
    }
}
