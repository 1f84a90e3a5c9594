/*
 * Holds the channel method names used by the primary-school answering page as string constants.
 * Interface fields are implicitly public, static and final, so classes can refer to them directly
 * or implement the interface to use them unqualified.
 */
package com.iflytek.cbg.aistudy.primary.model;

/**
 * 小学答题页的通道方法名
 *
 */
public interface PrimaryQuestionMethods {

    /** 通道方法：加载题目 */
    String LOAD_QUESTION = "loadQuestion";

    /** 通道方法：加载题目列表 */
    String LOAD_QUESTIONS = "loadQuestions";

    /** 通道方法：获取下一题 */
    String GET_NEXT_QUESTION = "getNextQuestion";

    /** 通道方法：更新题目的收藏状态 */
    String ON_UPDATE_COLLECT_STATUS = "onUpdateCollectStatus";

    /** 通道方法：上报错因 */
    String UPDATE_WRONG_REASON = "updateWrongReason";

    /** 通道方法：提交单个答案 */
    String ON_SUBMIT_SINGLE_ANSWER = "onSubmitSingleAnswer";

    /** 通道方法：提交多个答案 */
    String ON_SUBMIT_MULTIPLE_ANSWER = "onSubmitMultipleAnswer";

    /** 通道方法：选中页面 */
    String ON_PAGE_SELECTED = "onPageSelected";

    /** 通道方法：点击题目序号 */
    String ON_CLICK_QUESTION_INDEX = "onClickQuestionIndex";

    /** 通道方法：统计事件 */
    String STATISTIC_EVENT = "statisticEvent";

    /** 通道方法：点击跳过该题 */
    String ON_CLICK_PASS_QUESTION = "onClickPassQuestion";

    /** 通道方法：练习完成 */
    String ON_PRACTICE_COMPLETE = "onPracticeComplete";

    /** 通道方法：点击返回按钮，或手机返回键 */
    String ON_BACK_PRESSED = "onBackPressed";

    /** 通道方法：知识点学习 */
    String ON_ANCHOR_KNOWLEDGE_LEARN = "onAnchorKnowledgeLearn";

    /**
     * As with the other constants, the string value is the channel method name; the constant's own
     * name plays no part in it.
     */
    String WTB_FEEDBACK = "wtbFeedBack";
}
