package com.iflytek.ebg.aistudy.qmodel;

/**
 * Order fixes ordinal(). Inserting a constant shifts the ordinal of every later one.
 */
public enum ChoiceItemType {
    SINGLE_CHOICE,      // 单选
    OPTION_CHOICE,
    TWO_CHOICE,         // 两个选项;
    MULTI_CHOICE,       // 多选.
    JUDGEMENTS,         // 判断
    NONE,
    FILL_BLANK,      // 填空
    SUBJECTIVE_QUESTION       // 主观
}
