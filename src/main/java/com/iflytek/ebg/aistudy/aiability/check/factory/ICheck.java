package com.iflytek.ebg.aistudy.aiability.check.factory;

import a.b.f_2;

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
    f_2<CheckResponse> check(String question);
}
