package com.iflytek.cbg.aistudy.qview;

/**
 * 题目展示过程中的状态。
 */
public enum QuestionDisplayState {
    /**
     * 未作答。
     */
    STATE_UN_ANSWERED,

    /**
     * 已跳过。
     */
    STATE_SKIPPED,

    /**
     * 已作答，未自检。
     */
    STATE_ANSWERED,

    /**
     * 自检。
     */
    STATE_PRE_SELFCHECK,

    /**
     * 已批改。
     */
    STATE_CHECKED,

    /**
     * 已分析态。
     */
    STATE_ANALYSIS,
}
