/*
 * Helpers for lists of UserAnswer: comparing two lists by their answer IDs only, and copying a
 * list element by element through clone.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle;

import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.common.util.ListUtils2;

import java.util.ArrayList;
import java.util.List;

public class UserAnswerUtils {

    /**
     * Returns false if either list is null, even when both are; otherwise compares only the
     * extracted mAnswerId lists with ListUtils2.isSameContent, ignoring all other fields.
     */
    public static boolean equals(List<UserAnswer> aUserAnswers, List<UserAnswer> bUserAnswers) {
        if (aUserAnswers == null || bUserAnswers == null) {
            return false;
        }
        List<String> aAnswerIds = new ArrayList<>();
        for (UserAnswer userAnswer : aUserAnswers) {
            aAnswerIds.add(userAnswer.mAnswerId);
        }

        List<String> bAnswerIds = new ArrayList<>();
        for (UserAnswer userAnswer : bUserAnswers) {
            bAnswerIds.add(userAnswer.mAnswerId);
        }

        return ListUtils2.isSameContent(aAnswerIds, bAnswerIds);
    }

    /**
     * A null or empty input returns null rather than an empty list, so callers must handle null.
     */
    public static List<UserAnswer> cloneUserAnswers(List<UserAnswer> userAnswers) {
        if (ListUtils2.isEmpty(userAnswers)) {
            return null;
        }

        List<UserAnswer> outputAnswers = new ArrayList<>();
        for (UserAnswer userAnswer : userAnswers) {
            outputAnswers.add(userAnswer.clone());
        }

        return outputAnswers;
    }
}
