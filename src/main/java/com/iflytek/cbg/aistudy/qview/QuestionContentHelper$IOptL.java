package com.iflytek.cbg.aistudy.qview;

/**
 * Called on the work handler's thread with the same args given to optimizeQuestionHtmlAsync.
 */
public interface QuestionContentHelper$IOptL<T> {
    void onResult(T args);
}
