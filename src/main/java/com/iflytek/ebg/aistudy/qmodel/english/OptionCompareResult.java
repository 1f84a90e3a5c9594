package com.iflytek.ebg.aistudy.qmodel.english;

/**
 * 选项的比较结果
 */
public enum OptionCompareResult {
    /**
     * 对
     */
    CR_RIGHT,
    /**
     * 错
     */
    CR_WRONG
}
