/*
 * Chooses the content view holder for a question. Offline question beans are matched by class
 * first, then the display type picks the subject or objective holder. Any other type falls to
 * connect-word and listening checks, with the classic holder last. It returns null only for a null
 * question; stateModel, questionDisplayModel and answerViewUniqueId do not affect the choice.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder;

import android.content.Context;

import com.iflytek.cbg.aistudy.correct.SubjectCorrectAbilityConfig;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.connectword.AIConnectWordsQuesContentViewHolder;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.topic.ImageOfflineTopicViewHolder;
import com.iflytek.cbg.aistudy.qview.questionview.viewholder.topic.ThirdOfflineTopicViewHolder;
import com.iflytek.device.ListeningQuestionUtil;
import com.iflytek.ebg.aistudy.qmodel.BizQuestionDisplayer;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.offlinequestion.BaseImageOfflineQuestionBean;
import com.iflytek.ebg.aistudy.qmodel.offlinequestion.ThirdOfflineQuestionBean;

public class QuestionContentViewHolderFactory {

    public static AbstractQuestionContentViewHolder create(Context context, QuestionInfoV2 question, IAiQuestionState stateModel, int questionDisplayModel, String answerViewUniqueId) {
        if (question == null) {
            return null;
        }

        // Computed for every non-null question but only read when neither offline class matches: 1
        // gives the subject holder, 2 the objective holder, and any other value goes to
        // createDefaultContentViewHolder.
        int type = BizQuestionDisplayer.getDisplayType(question);
        // Class checks win over the display type, so an image offline bean gets
        // ImageOfflineTopicViewHolder whatever its type value is.
        if (question instanceof BaseImageOfflineQuestionBean) {
            return new ImageOfflineTopicViewHolder(context);
        } else if (question instanceof ThirdOfflineQuestionBean) {
            return new ThirdOfflineTopicViewHolder(context);
        } else {
            switch (type) {
                case 1:
                    return new AISubjectQuestionContentViewHolder(context);
                case 2:
                    return new AIObjectiveQuestionContentViewHolder(context);
                default:
                    return createDefaultContentViewHolder(question, context);
            }
        }
    }

    /**
     * The connect-word test runs before the listening test, so a question passing both gets the
     * connect-words holder. One passing neither gets the classic holder.
     */
    private static AbstractQuestionContentViewHolder createDefaultContentViewHolder(QuestionInfoV2 question, Context context) {
        if (SubjectCorrectAbilityConfig.isConnectWordQuestion(question)) {
            return new AIConnectWordsQuesContentViewHolder(context);
        } else if (ListeningQuestionUtil.isListeningQuestion(question)) {
            return new AIHearingQuestionContentViewHolder(context);
        }
        return new AIClassicQuestionContentViewHolder(context);
    }
}
