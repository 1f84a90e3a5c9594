/*
 * Plain data object describing one handwritten blank, serialized to JSON and sent as a single
 * report. AiLogHelper fills one instance per answered blank: question and subject fields come from
 * the question, the right answers from the answer at the same blank index, trackData from the
 * item's handwriting, and userId and sn from BaseParameterManager.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle.aiabilitylog;

import com.iflytek.ebg.aistudy.aiability.recognition.recognitionsdk.model.HandWriteRequest;

import java.util.List;

/**
 * 手写记录上报参数
 */
public class AiLogData {

    /**
     * 学科编码
     */
    public String subjectCode;

    /**
     * 题目ID
     */
    public String topicId;

    /**
     * 小题编号，索引从 0 开始
     */
    public int subQuestionIndex;

    /**
     * 子作答题空序号，多个答案项中，下标从0开始
     */
    public int blankIndex;

    /**
     * 题目答案类型，取值见 {@link AiLogCategoryCode}
     */
    public String catalogType;

    /**
     * 小题正确简单答案
     */
    public String rightAnswer;

    /**
     * 小题正确详细答案
     */
    public String showRightAnswer;

    /**
     * 年级编码
     */
    public String gradeCode;

    /**
     * 手写轨迹，为 sdk 标准手写格式数据
     */
    public TrackData trackData;

    /**
     * Filled from BaseParameterManager when the report is built.
     */
    public String userId;

    public String sn;

    /**
     * Written to the debug log just before the object is serialized and sent.
     */
    @Override
    public String toString() {
        // catalogType appears here as the string form of a category int, e.g. "2" for SUBJECTIVE.
        return "AiAbilityLogData{" + "subjectCode='" + subjectCode + '\'' + ", topicId='" + topicId + '\'' + ", subQuestionIndex=" + subQuestionIndex + ", blankIndex=" + blankIndex + ", catalogType='" + catalogType + '\'' + ", rightAnswer='" + rightAnswer + '\'' + ", showRightAnswer='" + showRightAnswer + '\'' + ", gradeCode='" + gradeCode + '\'' + ", trackData=" + trackData + ", userId='" + userId + sn + '\'' + '}';
    }

    /**
     * 手写记录上报参数：手写轨迹，为 sdk 标准手写格式数据
     */
    static class TrackData {

        /**
         * rect - 矩形元素：添加手写时外层矩形
         */
        public HandWriteRequest.RectBean rect;

        /**
         * {@link HandWriteRequest#content}
         */
        public List<HandWriteRequest.ContentBean> content;

        /**
         * rect and content are copied from the HandWriteRequest built from the item's track data;
         * the rest of that request is not kept.
         */
        @Override
        public String toString() {
            return "TrackData{" + "rect=" + rect + ", content=" + content + '}';
        }
    }
}
