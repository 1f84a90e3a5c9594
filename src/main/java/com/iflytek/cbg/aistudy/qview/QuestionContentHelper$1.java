package com.iflytek.cbg.aistudy.qview;

import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

final class QuestionContentHelper$1 implements AIPromptView.AITopicPrefixBuilder {
    @Override
    public String buildTopicPrefix(int position, QuestionInfoV2 question) {
        // Main-question numbering, for example "3. " or "3.（选择题）".
        return QuestionContentHelper.buildQuestionPrefix(position, question);
    }
}
