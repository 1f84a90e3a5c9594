/*
 * Annotation grouping String constants for question types by subject and task.
 */
package com.iflytek.ebg.aistudy.aiability.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention the compiler discards the annotation, so it cannot be read at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Type {
    /**
     * 未确定类型，先进行识别
     */
    String UNKNOWN = "";

    /**
     * 英语-单词
     */
    String EN_DICTATION = "en_dictation";

    /**
     * 英语-选择单个正确的
     */
    String EN_SELECTION_SINGLE = "en_selection_single";

    /**
     * 英语-选择正确的
     */
    String EN_SELECTION = "en_selection";

    /**
     * 英语-填空
     */
    String EN_FILLING_BLANK = "en_filling_blank";

    /**
     * 英语-文章
     */
    String EN_ARTICLE = "en_article";

    /**
     * 中文-单词
     */
    String CN_DICTATION = "cn_dictation";

    /**
     * 中文-填空
     */
    String CN_FILLING_BLANK = "cn_filling_blank";

    /**
     * 中文-作文
     */
    String CN_COMPOSITION = "cn_composition";

    /**
     * 数学-填空
     */
    String MATH_FILLING_BLANK = "math_filling_blank";

    /**
     * 数学-应用题
     */
    String MATH_APPLICATION = "math_application";

    /**
     * Unlike the values above, this value is upper case and identical to the constant's name.
     */
    String CH_LOCAL_RECOGNIZE ="CH_LOCAL_RECOGNIZE";
}
