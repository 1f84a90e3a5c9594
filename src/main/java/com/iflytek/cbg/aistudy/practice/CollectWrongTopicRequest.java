/*
 * Serializable request body whose public fields callers fill in directly before sending. The
 * collect presenter sets only the topic, type, source, grade, phase, subject, module type and
 * knowledge codes, so the remaining fields keep their null or zero defaults.
 */
package com.iflytek.cbg.aistudy.practice;

import java.io.Serializable;
import java.util.List;

public class CollectWrongTopicRequest implements Serializable {

    /**
     * Category codes are two-digit strings for the categoryCode field rather than numbers, so the
     * leading zero is part of each value.
     */
    public final static String CATEGORY_CODE_SINGLE = "00";//	单选
    public final static String CATEGORY_CODE_MULTI = "01";//	多选
    public final static String CATEGORY_CODE_SUBJECTIVE_QUESTION = "02";//	解答题
    public final static String CATEGORY_CODE_DOUBLE_CHOOSE = "03";//	阅读选择
    public final static String CATEGORY_CODE_FILL_BLANK = "04";//	填空
    public final static String CATEGORY_CODE_JUDGEMENT = "05";//	判断

    /**
     * MODULE_TYPE_UNDEFINED equals the int default, so a request whose moduleType is never set
     * already carries this value.
     */
    public final static int MODULE_TYPE_UNDEFINED = 0;
    public final static int MODULE_TYPE_SIMILAR_QUESTION = 7;

    /**
     * 1:收藏，0:取消收藏
     */
    public int type;

    /**
     * 问题来源
     */
    public int sourceCode;

    public String topicId;

    public String categoryCode;

    /**
     * 年级编号
     */
    public String gradeCode;

    /**
     * 阶段Code
     */
    public String phaseCode;
    /**
     * 学科编号
     */
    public String subjectCode;

    /**
     * 错因类型
     */
    public int reasonCode;

    /**
     * 错题批注
     */
    public String noteImage;

    /**
     * 题目内容存串
     */
    public String aftTopicContent;

    /**
     * 题目解析
     */
    public String aftTopicAnalysis;

    public String anchorId;

    /**
     * 颜色标
     */
    public String colorMark;

    public String topicContentImg;
    public String analysisImg;

    /**
     * 知识点编码
     */
    public List<String> knowledgeCodes;

    /**
     * 模块分发类型，默认0：非分发模式
     */
    public int moduleType;
}
