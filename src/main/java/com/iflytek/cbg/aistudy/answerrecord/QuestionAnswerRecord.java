package com.iflytek.cbg.aistudy.answerrecord;

import java.io.Serializable;
import java.util.Map;

/**
 * @desc: 答题记录
 */
public class QuestionAnswerRecord implements Serializable {

    /**
     * 问题的索引
     */
    public String index;
    /**
     * 答题状态
     */
    public int answerStatus;
    /**
     * 答题内容
     */
    public SubAnswerRecord answer;
    /**
     * 子题目的答题内容
     */
    public Map<String, SubAnswerRecord> subAnswers;
    /**
     * 批改状态
     */
    public int checkStatus;
    /**
     * 批改建议
     */
    public CorrectSugguestion suggestion;

}
