/*
 * Chooses an analysis holder from the question's runtime model class. Image, net-class and
 * third-party offline beans each get their own holder, and any other question gets the AI question
 * analysis holder.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder.analysis;

import android.content.Context;

import com.iflytek.cbg.aistudy.qview.questionview.viewholder.AIQuestionAnalysisViewHolder;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.offlinequestion.ImageOfflineQuestionBean;
import com.iflytek.ebg.aistudy.qmodel.offlinequestion.NetClassOfflineQuestionBean;
import com.iflytek.ebg.aistudy.qmodel.offlinequestion.ThirdOfflineQuestionBean;

/**
 * 决定了某种类型的题目应该使用哪种解析ViewHolder
 */
public class AnalysisViewHolderFactory {
    public static AbstraceAnalysisViewHolder create(Context context, QuestionInfoV2 questionInfo) {
        // A null context or question yields null instead of a holder, so callers must check the
        // result.
        if (context == null || questionInfo == null) {
            return null;
        }

        // The checks run in order and the first matching class wins.
        if (questionInfo instanceof ImageOfflineQuestionBean) {
            // 离线题-图片题
            return new ImageOfflineAnalysisViewHolder(context);
        } else if (questionInfo instanceof NetClassOfflineQuestionBean) {
            // 离线题-云课内题
            return new NetClassOfflineAnalysisViewHolder(context);
        } else if (questionInfo instanceof ThirdOfflineQuestionBean) {
            //离线题-第三方题
            return new ThirdOfflineAnalysisViewHolder(context);
        }

        //默认使用AI题解析布局
        return new AIQuestionAnalysisViewHolder(context);
    }
}
