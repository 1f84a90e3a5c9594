/*
 * Holds one English question with the learner's answer state: the question data, the chosen choice
 * text, a status string, answered flags and the time spent. Its display helpers read that state,
 * return empty strings when there is no question, and format the time spent through TspTimeUtils.
 */
package com.iflytek.ebg.aistudy.qmodel.english;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.qmodel.AnchorPoint;
import com.iflytek.ebg.aistudy.qmodel.ChoiceItemType;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfo;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.utils.TspTimeUtils;

import java.io.Serializable;

/**
 * 英语Model
 * @see QuestionInfo
 */
public class AppEngQuestion implements Serializable {
    private static final String TAG = "AppEngQuestion";
    /**
     * isRightAnswer compares status only against this value, so any other status, including null
     * or the wrong-answer value, counts as not right.
     */
    public static final String ANSWER_STATUS_RIGHT = "rightAnswer";
    public static final String ANSWER_STATUS_WRONG = "wrongAnswer";

    public QuestionInfoV2 questionV2;
    public AnchorPoint anchorPoint;
    public String choiceResult;
    public String choiceResultExtend;
    public String status;
    public boolean answered;
    public long answerTime;

    //logic variables
    @Expose(
            serialize = false,
            deserialize = false
    )
    public boolean answeredThisTime;

    /**
     * Stored in JSON under the key timeCost and holds whole seconds, which getAnswerTimeString
     * converts to milliseconds.
     */
    @SerializedName(
            "timeCost"
    )
    public int timeCostSecond;

    public boolean isRightAnswer(){
        return ANSWER_STATUS_RIGHT.equals(status);
    }

    public String getAnswerTimeString(){
        // Seconds are scaled to milliseconds for the formatter, so 65 seconds becomes 65000 ms and
        // yields 1分5秒.
        return TspTimeUtils.getTimeDurationText(timeCostSecond * 1000);
    }

    public String getDifficultyString(){
        if(questionV2 == null){
            return "";
        }

        QuestionInfo.DifficultyBean difficultyBean = questionV2.getDifficulty();

        if(difficultyBean != null){
            return difficultyBean.getValue();
        }

        return "";
    }

    public QuestionInfoV2 getQuestionV2(){
        return questionV2;
    }

    public String getTopicIDString(){
        if(questionV2 != null) {
            return questionV2.getId();
        }

        return "";
    }

    public ChoiceItemType getQuestionType(){
        return this.questionV2.getQuestionChoiceType();
    }
}
