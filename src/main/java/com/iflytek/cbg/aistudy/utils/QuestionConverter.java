/*
 * Builds a QuestionAndAnswer that holds a single UserAnswer for one question, filling the answer
 * from an optional answer record and grading it from the record's status string.
 */
package com.iflytek.cbg.aistudy.utils;

import android.text.TextUtils;

import com.iflytek.cbg.aistudy.english.model.AnsRecords;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.ebg.aistudy.qmodel.QuestionAndAnswer;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

import java.util.ArrayList;
import java.util.List;

public class QuestionConverter
{
    public static QuestionAndAnswer convert(QuestionInfoV2 questionInfoV2, AnsRecords ansRecords)
    {
        UserAnswer answer = new UserAnswer();
        answer.setQuestionInfo(questionInfoV2);

        if (ansRecords != null)
        {
            answer.answer(ansRecords.choiceResult, questionInfoV2);

            String status = ansRecords.status;
            // TextUtils.equals accepts a null status, which then falls to the else branch and gets
            // check code 2, like any other unmatched status.
            if (TextUtils.equals(status, "rightAnswer"))
            {
                answer.check(1);
            }
            else if (TextUtils.equals(status, "duplicateAnswer"))
            {
                answer.check(3);
            }
            else
            {
                answer.check(2);
            }
        }
        else
        {
            // A missing record is cleared with unAnswer and then given the same check code 2 as an
            // unmatched status.
            answer.unAnswer();
            answer.check(2);
        }

        List<UserAnswer> userAnswers = new ArrayList<>();
        userAnswers.add(answer);

        return new QuestionAndAnswer(questionInfoV2, userAnswers, false, 1);
    }
}
