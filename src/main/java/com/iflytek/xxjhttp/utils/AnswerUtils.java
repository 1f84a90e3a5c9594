/*
 * Checks a learner's answers against a question's standard sub-answers, where a standard answer
 * may list slash-separated alternatives and all whitespace is ignored on both sides. isAnswerRight
 * first asks isFixedMatchQuestion whether the alternatives are positional. If they are, every
 * answer after the first must sit at the alternative index the first one matched; otherwise
 * isAnswerStrRight checks each answer on its own. An optional callback is told each position found
 * right.
 */
package com.iflytek.xxjhttp.utils;

import android.text.TextUtils;

import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.List;

public class AnswerUtils {
    private static final String ANSWER_SPLIT_CHAR ="/";

    public static boolean isAnswerRight(List<QuestionInfoV2.SubAnswer> standAnswers,List<String> userAnswers) {
        return isAnswerRight(standAnswers,userAnswers,null);
    }

    /**
     * Returns false for a null list or differing counts. Two empty lists pass the count check, are
     * not a fixed match, skip the loop and return true.
     */
    public static boolean isAnswerRight(List<QuestionInfoV2.SubAnswer> standAnswers, List<String> userAnswers, OnEverySingleAnswerResult everySingleAnswerResult) {
        if (standAnswers == null || userAnswers == null)
            return false;

        int totalAnswerSize= ListUtils2.size(standAnswers);
        if (totalAnswerSize != ListUtils2.size(userAnswers))
            return false;

        boolean isFixedMatchQuestion=isFixedMatchQuestion(standAnswers);

        boolean isAllRight=true;
        if(isFixedMatchQuestion) {
            int target_pos = -1;
            for (int i = 0; i < totalAnswerSize; i++) {
                // The first user answer picks the slot. Like the later ones it is compared with
                // its whitespace removed, and a match is reported through onRight.
                if (i == 0) {
                    //找到第一个的position
                    String[] spitStr = standAnswers.get(i).getAnswer().replaceAll("\\s", "").split(ANSWER_SPLIT_CHAR);
                    for (int j = 0; j < spitStr.length; j++) {
                        String singleStr = spitStr[j];
                        if (TextUtils.equals(singleStr, userAnswers.get(i).replaceAll("\\s", ""))) {
                            target_pos = j;
                            break;
                        }
                    }
                    if (target_pos < 0)
                        return false;
                    if (everySingleAnswerResult != null)
                        everySingleAnswerResult.onRight(i);
                } else {
                    // Any mismatch in fixed-match mode returns at once, so onRight has been called
                    // only for the positions before it.
                    if (!isFixedMatchAnswerStrRight(standAnswers.get(i).getAnswer(), userAnswers.get(i), target_pos))
                        return false;
                    else if (everySingleAnswerResult != null)
                        everySingleAnswerResult.onRight(i);
                }
            }
        }else{
            // Here a wrong answer only clears isAllRight and the loop goes on, so onRight fires
            // for every correct position. Example: standards "3" and "x/y" with answers "3" and
            // "z" report position 0 and return false.
            for (int i = 0; i < ListUtils2.size(userAnswers); i++) {
                if (!isAnswerStrRight(standAnswers.get(i).getAnswer(), userAnswers.get(i)))
                    isAllRight=false;
                else if (everySingleAnswerResult != null)
                    everySingleAnswerResult.onRight(i);
            }
        }
        return isAllRight;
    }

    /**
     * Needs at least two sub-answers, each containing a slash and all splitting into the same
     * number of parts after whitespace removal. "a/b" with "c/d" qualifies; "a/b" paired with "c",
     * or with "e/f/g", does not.
     */
    private static boolean isFixedMatchQuestion(List<QuestionInfoV2.SubAnswer> standAnswers) {
        int subTotalSize = ListUtils2.size(standAnswers);
        if (subTotalSize <= 1)
            return false;
        int standPer = 0;
        for (int i = 0; i < subTotalSize; i++) {
            //判断每个标准答案中是否包含分隔符号，同时每个子题分隔符个数相等
            String curIndexAnswer = standAnswers.get(i).getAnswer().replaceAll("\\s", "");
            if (!curIndexAnswer.contains(ANSWER_SPLIT_CHAR))
                return false;
            if (i == 0) {
                // String.split drops trailing empty parts, so "a/b/" counts as two parts and pairs
                // with "c/d".
                standPer = curIndexAnswer.split(ANSWER_SPLIT_CHAR).length;
            } else {
                if (curIndexAnswer.split(ANSWER_SPLIT_CHAR).length != standPer)
                    return false;
            }
        }
        return true;
    }

    /**
     * Example: standard "c/d" at position 1 accepts "d" and rejects "c". A position past the last
     * part fails, and a negative one accepts any alternative.
     */
    private static boolean isFixedMatchAnswerStrRight(String standAnswerStr, String userAnswer, int target_Pos) {
        standAnswerStr = standAnswerStr.replaceAll("\\s", "");
        userAnswer = userAnswer.replaceAll("\\s", "");

        String[] standStrs = standAnswerStr.split(ANSWER_SPLIT_CHAR);

        if (target_Pos >= standStrs.length)
            return false;
        else if(target_Pos<0){
            for(String itemStr:standStrs){
                if(TextUtils.equals(itemStr,userAnswer))
                    return true;
            }
            return false;
        }
        else
            return TextUtils.equals(standStrs[target_Pos], userAnswer);
    }

    /**
     * Accepts an exact match after stripping all whitespace, or a match with any slash-separated
     * alternative; standard "x/y" accepts " y", and "1 2" equals "12".
     */
    private static boolean isAnswerStrRight(String standAnswerStr, String userAnswer) {
        standAnswerStr = standAnswerStr.replaceAll("\\s", "");
        userAnswer = userAnswer.replaceAll("\\s", "");
        if (TextUtils.equals(standAnswerStr, userAnswer))
            return true;

        if ((standAnswerStr).contains(ANSWER_SPLIT_CHAR)) {
            String[] standStrs=standAnswerStr.split(ANSWER_SPLIT_CHAR);
            for(String itemStr:standStrs){
                if(TextUtils.equals(itemStr,userAnswer))
                    return true;
            }
            return false;
        }else
            return false;
    }

    public interface OnEverySingleAnswerResult {
        void onRight(int position);
    }

}
