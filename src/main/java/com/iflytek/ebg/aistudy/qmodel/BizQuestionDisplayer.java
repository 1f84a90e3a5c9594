/*
 * Classifies a question for display and lists the pieces of a question that has subjective
 * sub-questions. Each instance wraps one question and is handed out by create through a shared
 * LruCache of 30 entries keyed by the question object, so repeated lookups for the same question
 * return the same wrapper. The static methods do the classification directly. The instance methods
 * pass the wrapped question to them or to the question itself.
 */
package com.iflytek.ebg.aistudy.qmodel;

import android.text.TextUtils;
import android.util.LruCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BizQuestionDisplayer {
    public static final int QTYPE_SUBJECTIVE = 1;//主观
    public static final int QTYPE_OBJECTIVE = QTYPE_SUBJECTIVE + 1;// 客观

    public static final int QTYPE_CLASSIC = 0;// 经典题，包括：普通的题目，包括选题。数量为1的复合题目


    private static LruCache<QuestionInfoV2, BizQuestionDisplayer> sCache = new LruCache<QuestionInfoV2, BizQuestionDisplayer>(30);
    public static BizQuestionDisplayer create(QuestionInfoV2 question) {
        final BizQuestionDisplayer cached = sCache.get(question);
        if (cached != null) {
            return cached;
        }
        final BizQuestionDisplayer displayer = new BizQuestionDisplayer(question);
        sCache.put(question, displayer);
        return displayer;
    }

    private BizQuestionDisplayer(QuestionInfoV2 question) {
        this.mQuestion = question;
    }


    /**
     * A null question is reported as classic rather than failing.
     */
    public static int getDisplayType(QuestionInfoV2 question) {
        if (question == null) {
            return QTYPE_CLASSIC;
        }
        final BizQuestionDisplayer displayer = BizQuestionDisplayer.create(question);
        if (displayer == null) {
            return QTYPE_CLASSIC;
        }
        return displayer.getQuestionType();
    }


    public int getQuestionType() {
        return getQuestionType(mQuestion);
    }

    /**
     * Only a question with main and sub-questions becomes subjective or objective: subjective if
     * any sub-question is subjective, otherwise objective. Everything else stays classic (0). The
     * question must be non-null.
     */
    public static int getQuestionType(QuestionInfoV2 question) {
        int type = QTYPE_CLASSIC;
        if (question.isMainSubQ()) {
            if (question.hasSubjectiveSubQuestion()) {
                type = QTYPE_SUBJECTIVE;
            } else {
                type = QTYPE_OBJECTIVE;
            }
        }
        return type;
    }

    /***
     * 获取用于展示的子问题数量
     */
    public static int getDisplaySubQuestionCount(QuestionInfoV2 question) {
        // Only an objective question shows each sub-question separately. An objective question
        // with 4 sub-questions gives 4, while a subjective or classic one gives 1.
        int count = 1;
        if (getQuestionType(question) == QTYPE_OBJECTIVE) {
            return question.getSubQuestionCount();
        }
        return count;
    }

    /***
     * 获取用于展示的子问题数量
     */
    public final int getDisplaySubQuestionCount() {
        return getDisplaySubQuestionCount(mQuestion);
    }

    /**
     * 获取真实子问题数量
     */
    public final int getRealSubQuestionCount() {
        return mQuestion.getSubQuestionCount();
    }

    public final boolean isMainSubQ() {
        return mQuestion.isMainSubQ();
    }

    // 获取题目的主问题说明
    public final String getMainTopic() {
        return this.mQuestion.getMainTopic();
    }

    /***
     * 考虑到主观题可以有多个子问题，且每个子问题需要独立显示，因此按照 QTYPE_OBJECTIVE 的显示子问题据模型进行建模。
     */
    public final List<SubQContent> getSubContentsForSubjective() {
        // Returns an immutable empty list when no sub-question is subjective, so callers must not
        // add to it.
        if (!mQuestion.hasSubjectiveSubQuestion()) {
            return Collections.emptyList();
        }

        List<SubQContent> dataList = new ArrayList<>();
        int subCount = mQuestion.getSubQuestionCount();
        // Each sub-question adds its topic if non-empty. A non-subjective one then adds one entry
        // per option, with choiceId counting from 0. A subjective sub 0 with a topic and an
        // objective sub 1 with a topic and 3 options give 5 entries: topic 0, topic 1, then
        // options 0 to 2.
        for (int subId = 0; subId < subCount; subId++) {
            final String subTopic = mQuestion.getSubTopic(subId);
            if (!TextUtils.isEmpty(subTopic)) {
                dataList.add(new SubQContent(mQuestion, subId, subTopic));
            }
            if (!mQuestion.isSubjectiveQuestion(subId)) {
                final List<AccessoriesBean.OptionsBean> options = mQuestion.getSubQuestionOptions(subId);
                if(options != null) {
                    int choiceId = 0;
                    for (AccessoriesBean.OptionsBean option : options) {
                        String content = option.getDesc();
                        final SubQContent information = new SubQContent(mQuestion, subId, content, choiceId);
                        dataList.add(information);
                        choiceId++;
                    }
                }
            }
        }
        return dataList;
    }

    public final QuestionInfoV2 mQuestion;
}
