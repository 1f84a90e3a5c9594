package com.iflytek.ebg.aistudy.aiability.check.factory;

import io.reactivex.Observable;

import com.iflytek.ebg.aistudy.aiability.check.CheckResponse;

/**
 * Obtained from ICheckFactory.getCheck; check takes the question text to be error-checked.
 */
public interface ICheck {
    /**
     * 判错
     *
     * @param question 题目
     * @return 语句检错响应实体类
     */
    Observable<CheckResponse> check(String question);
}
