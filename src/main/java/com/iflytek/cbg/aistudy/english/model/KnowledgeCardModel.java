/*
 * Two public fields set by the constructor without checks, so either may be null.
 */
package com.iflytek.cbg.aistudy.english.model;

/**
 * 报告页的一张知识点卡片：知识点编码与名称。
 */
public class KnowledgeCardModel {
    public String mKnowledgeCode;
    public String mKnowledgeName;

    public KnowledgeCardModel(String knowledgeCode, String knowledgeName) {
        mKnowledgeCode = knowledgeCode;
        mKnowledgeName = knowledgeName;
    }
}
