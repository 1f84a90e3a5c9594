/*
 * Builds the question data for a handwriting draft from a QuestionInfoV2 and one sub-question
 * index. generatorDraftInfo takes the question and sub-question ids and gets the display text from
 * generatorDraftQuestionContent. That text depends on the display type: a subjective question gets
 * its main stem plus every sub-question with its options, an objective one gets its stem plus only
 * the chosen sub-question without options, and any other type falls back to QuestionContentHelper.
 * For classic and objective types the options are also sent as separate items. All methods are
 * static and share no state.
 */
package com.iflytek.cbg.aistudy.bizq.draft;

import com.iflytek.cbg.aistudy.qview.QuestionContentHelper;
import com.iflytek.ebg.aistudy.handwritedraft.DraftOptionItem;
import com.iflytek.ebg.aistudy.handwritedraft.DraftQuestionInfo;
import com.iflytek.ebg.aistudy.qmodel.AccessoriesBean;
import com.iflytek.ebg.aistudy.qmodel.BizQuestionDisplayer;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.ArrayList;
import java.util.List;

public class QuestionDraftGenerator {
    /**
     * Returns null for a null question. When the question has sub-questions, subIndex must point
     * at one of them, because it is used directly as a list index both here and when reading
     * options.
     */
    public static DraftQuestionInfo generatorDraftInfo(QuestionInfoV2 questionInfo, int subIndex){
        if(questionInfo == null) {
            return null;
        }
        // Stays empty for a question without sub-questions, and that empty value is what the draft
        // receives as its sub-question id.
        String subQuestId = "";
        if(questionInfo.getSubQuestionCount() > 0 ){
            subQuestId = questionInfo.getSubQuesStruct().getSubQuestions().get(subIndex).getId();
        }
        String questId = questionInfo.getId();

        String questContent = generatorDraftQuestionContent(questionInfo, subIndex);
        // 取得子题的选择题选项信息
        List<DraftOptionItem> options = null;
        // Option items are collected only for classic and objective types. A subjective question
        // leaves options null, because its option text is already written into the content.
        BizQuestionDisplayer questionDisplayer = BizQuestionDisplayer.create(questionInfo);
        int questionType = questionDisplayer.getQuestionType();
        if (questionType == BizQuestionDisplayer.QTYPE_CLASSIC || questionType == BizQuestionDisplayer.QTYPE_OBJECTIVE) {
            List<AccessoriesBean.OptionsBean> optionList = QuestionContentHelper.getSubQuestionOptions(questionInfo, subIndex);
            // A missing or empty option list leaves options as null rather than an empty list.
            if (optionList != null && optionList.size() > 0) {
                options = new ArrayList<>();
                for (int j = 0; j < optionList.size(); j++) {
                    AccessoriesBean.OptionsBean opt = optionList.get(j);
                    // Each item pairs the option id at position j with that option's display text,
                    // so the order of items follows the order of the options.
                    String optId = questionInfo.getSubQuestionOptionID(subIndex, j);
                    DraftOptionItem chat = new DraftOptionItem();
                    chat.option = optId;
                    chat.content = opt.getShowDesc();
                    options.add(chat);
                }
            }
        }

        DraftQuestionInfo draftQuestionInfo = new DraftQuestionInfo(questId, questContent, options);
        // The draft's question type comes from the category code, not from the display type used
        // above.
        draftQuestionInfo.setQuestionType(questionInfo.getCategoryCode());
        draftQuestionInfo.setSubQuestionId(subQuestId);
        return draftQuestionInfo;
    }

    /**
     * Formats one sub-question with a one-based label, so subIndex 0 begins with "【1】". Options
     * are added only when the sub-question is not subjective and isWithOption is true. Each option
     * becomes "id. text" followed by a line break.
     */
    private static String generatorSubQuestionContent(QuestionInfoV2 questionInfo, int subIndex, boolean isWithOption) {
        StringBuilder builder = new StringBuilder();
        String content = questionInfo.getSubTopic(subIndex);
        builder.append("【" + (subIndex + 1) + "】" + content);

        if (!questionInfo.isSubjectiveQuestion(subIndex) && isWithOption) {
            List<AccessoriesBean.OptionsBean> optionList = questionInfo.getSubQuestionOptions(subIndex);
            // A null list adds nothing, but an empty list still adds the single break before the
            // options.
            if (optionList != null) {
                builder.append("<br/>");
                int count = optionList.size();
                for (int k = 0; k < count; k++) {
                    AccessoriesBean.OptionsBean opt = optionList.get(k);
                    builder.append(questionInfo.getSubQuestionOptionID(subIndex, k) + ". " + opt.getShowDesc() + "<br/>");
                }
            }
        }
        return builder.toString();
    }

    private static String generatorDraftQuestionContent(QuestionInfoV2 questionInfo, int subIndex) {
        if(questionInfo == null) return "";

        String content = "";
        BizQuestionDisplayer questionDisplayer = BizQuestionDisplayer.create(questionInfo);
        int questionType = questionDisplayer.getQuestionType();
        // Subjective display ignores subIndex and writes out the whole set of sub-questions.
        if (questionType == BizQuestionDisplayer.QTYPE_SUBJECTIVE) {
            // 主题干加全部子题及其选项
            StringBuilder builder = new StringBuilder();

            String mainContent = questionInfo.getMainTopic();
            // A missing main stem is skipped, so the content starts directly with the sub-question
            // text.
            if(mainContent != null){
                builder.append(mainContent + "<br/>");
            }

            int mSubQuestionNum = questionInfo.getSubQuestionCount();

            for (int i = 0; i < mSubQuestionNum; ++i) {
                String ret = generatorSubQuestionContent(questionInfo, i, true);
                if(ret != null) {
                    builder.append(ret);
                }
            }
            content = builder.toString();
        }else if(questionType == BizQuestionDisplayer.QTYPE_OBJECTIVE){
            // 主题干加当前子题，不含选项
            StringBuilder builder = new StringBuilder();

            String mainContent = questionInfo.getMainTopic();
            if(mainContent != null){
                builder.append(mainContent + "<br/>");
            }
            // 子题内容
            String ret = generatorSubQuestionContent(questionInfo, subIndex,false);
            if(ret != null) {
                builder.append(ret);
            }
            content = builder.toString();
        }else{
            // Any other display type uses the question's plain topic text with no sub-question
            // label.
            content = QuestionContentHelper.getQuestionTopic(questionInfo);
        }
        return content;
    }
}
