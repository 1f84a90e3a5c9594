/*
 * Treats a question as a listening question only when it has an audio URL and its first
 * sub-question's section name contains the word "听力" (listening).
 */
package com.iflytek.device;

import android.text.TextUtils;

import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.SectionBean;

public class ListeningQuestionUtil {
    /**
     * 判断是否是听力题
     */
    public static boolean isListeningQuestion(QuestionInfoV2 data) {
        if (data == null || !ListeningQuestionUtil.hasAudioUrl(data)) {
            return false;
        }
        // Only the first sub-question is inspected. A null or empty list means the question is not
        // a listening question.
        if (data.subQuesStruct == null || data.subQuesStruct.getSubQuestions() == null
                || data.subQuesStruct.getSubQuestions().isEmpty()) {
            return false;
        }
        SectionBean section = data.subQuesStruct.getSubQuestions().get(0).getSection();
        if (section == null) {
            return false;
        }
        // A null or empty section name gives false. Otherwise any name containing the word
        // matches, wherever the word appears.
        if (!TextUtils.isEmpty(section.getName())) {
            return section.getName().contains("听力");
        } else {
            return false;
        }
    }
    /**
     * 判断是否有音频题干
     */
    public static boolean hasAudioUrl(QuestionInfoV2 data) {
        if (data == null) {
            return false;
        }
        return !TextUtils.isEmpty(data.getAudioUrl());
    }

}
