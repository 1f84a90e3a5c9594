/*
 * Returns a sub-question's right answer, rewriting the true/false answers of judgement questions
 * into the option letters A and B so they can be shown like choice options.
 */
package com.iflytek.cbg.aistudy.qview.questionview.helper;

import android.text.TextUtils;

import com.iflytek.ebg.aistudy.qmodel.ChoiceItemType;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

public class OptionTitleUtils {


    //选项为A,B,C,D四种情况外，若为判断题，则需要按照以下对应关系更换判断题选择选项的显示：
    // “true”、“TRUE”、“t”、“T” 四种替换为对 “A”
    // “false”、“FALSE”、“f”、“F” 四种替换为对 “B”
    public static String adjustOptionRightAnswer(QuestionInfoV2 questionInfo,int subIndex) {
        if (questionInfo == null)
            return null;

        String rightAnswer = questionInfo.getSubQuestionAnswer(subIndex);
        ChoiceItemType choiceItemType = questionInfo
                .getSubQuestionChoiceType(subIndex);

        // Answers of any other question type, including a null answer, are returned unchanged.
        if (choiceItemType != ChoiceItemType.JUDGEMENTS)
            return rightAnswer;

        if (!TextUtils.isEmpty(rightAnswer)) {
            // Matching is case-sensitive: "True" or "yes" fall through unchanged, while "t"
            // becomes "A" and "F" becomes "B".
            switch (rightAnswer) {
                case "true":
                case "TRUE":
                case "t":
                case "T":
                    rightAnswer = "A";
                    break;
                case "false":
                case "FALSE":
                case "f":
                case "F":
                    rightAnswer = "B";
                    break;
            }
        }

        return rightAnswer;
    }

}
