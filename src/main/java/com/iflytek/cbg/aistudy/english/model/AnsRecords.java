/*
 * Public fields only, with no logic; any further field comes from BaseAnsRecords.
 */
package com.iflytek.cbg.aistudy.english.model;

import com.iflytek.ebg.aistudy.qmodel.BaseAnsRecords;

/**
 * 英语精准练的一条做题记录：在通用答题结果之外带上题目所属锚点、是否完成和难度。
 */
public class AnsRecords extends BaseAnsRecords {
    public String anchorId;//锚点ID
    public int anchorType;//锚点类型 1-词汇，2-语法，3-语言点
    public int anchorFreeze;//锚点是否冻结
    public boolean answered;//已完成
    public String difficulty;//难度
}
