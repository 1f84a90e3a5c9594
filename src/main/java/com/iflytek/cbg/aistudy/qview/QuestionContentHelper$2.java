package com.iflytek.cbg.aistudy.qview;

import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

final class QuestionContentHelper$2 implements AIPromptView.AITopicPrefixBuilder {
    @Override
    public String buildTopicPrefix(int position, QuestionInfoV2 question) {
        // Sub-question numbering, for example "(3). ".
        return QuestionContentHelper.buildSubQuestionPrefix(position, question);
    }
}
