/*
 * Chooses the concrete answer-area holder for a question from its display type, the global theme
 * config and whether the question is shown for a download.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder;

import android.content.Context;

import com.iflytek.cbg.aistudy.correct.SubjectCorrectAbilityConfig;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.connectword.AIConnectWordAnswerViewHolder;
import com.iflytek.cbg.aistudy.theme.AIQuestionThemeConfig;
import com.iflytek.ebg.aistudy.qmodel.BizQuestionDisplayer;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

public class
AnswerAreaViewHolderFactory {


    /**
     * Returns null for a null question, so callers must check the result before use.
     */
    public static AbstractAnswerAreaViewHolder create(Context context, QuestionInfoV2 question, boolean isDownLoad) {
        if (question == null) {
            return null;
        }

        int displayType = BizQuestionDisplayer.getDisplayType(question);

        // Under the X1 theme, display type 1 falls to the default branch, where a subjective
        // question gets FillBlankAndSubjectAnswerAreaX1ProViewHolder instead of
        // SubjectAnswerAreaViewHolder.
        if (AIQuestionThemeConfig.getInstance().isX1Theme() && displayType == 1) {
            displayType = 0;
        }


        switch (displayType) {
            case 1:
                return new SubjectAnswerAreaViewHolder(context);

            case 2:
                return new MultiOptionAnswerAreaViewHolder(context);

            default:
                // The fill-blank holders need both the question's fill-blank flag and theme
                // support. A connect-word question takes precedence over the isDownLoad choice,
                // which only picks between the report holder and the interactive fill-blank
                // holder.
                if (question.hasAddFillblankSuccess() && AIQuestionThemeConfig.getInstance().canSupportFillblank()) {
                    if (SubjectCorrectAbilityConfig.isConnectWordQuestion(question)) {
                        return new AIConnectWordAnswerViewHolder(context);
                    }

                    if (isDownLoad) {
                        return new FillBlankInReportViewHolder(context);
                    } else {
                        return new FillBlankAnswerAreaViewHolder(context);
                    }
                } else {
                    if (question.isSubjectiveQuestion()) {
                        if (AIQuestionThemeConfig.getInstance().isX1Theme()) {
                            return new FillBlankAndSubjectAnswerAreaX1ProViewHolder(context);
                        } else {
                            return new SubjectAnswerAreaViewHolder(context);
                        }
                    } else {
                        // Remaining non-subjective questions fall back to the single-option answer
                        // holder.
                        return new OptionAnswerAreaViewHolder(context);
                    }
                }
        }
    }

}
