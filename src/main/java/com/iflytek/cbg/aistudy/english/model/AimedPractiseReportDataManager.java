/*
 * Reads the knowledge list from the question's questionV2 and maps each entry to a card.
 */
package com.iflytek.cbg.aistudy.english.model;

import android.text.TextUtils;

import com.iflytek.ebg.aistudy.qmodel.KnowledgeBean;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.english.AppEngQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * 精准练报告页的数据整理。
 */
public class AimedPractiseReportDataManager {

    /** 一道题的知识点卡片，按题目中的顺序；没有名称的知识点跳过 */
    public static List<KnowledgeCardModel> generateCarModelList(AppEngQuestion question) {
        // Returns an empty list rather than null when the question, its questionV2 or its
        // knowledge list is missing.
        List<KnowledgeCardModel> list = new ArrayList<>();
        QuestionInfoV2 questionV2 = question == null ? null : question.questionV2;
        if (questionV2 == null || questionV2.getKnowledge() == null) {
            return list;
        }
        for (KnowledgeBean knowledge : questionV2.getKnowledge()) {
            if (knowledge != null && !TextUtils.isEmpty(knowledge.getKnowledgeName())) {
                // Null entries are skipped too. The code is passed through unchecked and may be
                // null.
                list.add(new KnowledgeCardModel(knowledge.getKnowledgeCode(), knowledge.getKnowledgeName()));
            }
        }
        return list;
    }
}
