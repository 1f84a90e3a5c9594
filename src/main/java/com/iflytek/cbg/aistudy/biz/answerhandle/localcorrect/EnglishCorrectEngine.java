/*
 * Grades an English question locally: every sub-answer starts at score 0, and
 * AnswerUtils.isAnswerRight decides the whole result while calling back with the index of each
 * sub-answer it accepts, whose score is then set to 1.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle.localcorrect;

import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2.SubAnswer;
import com.iflytek.ebg.aistudy.utils.AnswerUtils;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.util.ListUtils2;

import java.util.ArrayList;
import java.util.List;

public class EnglishCorrectEngine implements ILocalCorrectEngine {
    @Override
    public LocalCorrectOutput correct(LocalCorrectInput arg) {
        LocalCorrectOutput ret = new LocalCorrectOutput();

        List<SubAnswer> subAnswers = arg.mQuestion.getAnswerList();
        List<String> userAnswers = arg.mAnswers;

        ret.mSubScores = genDefaultScore(subAnswers);
        // The callback writes into the list built above, so that list must exist first; its size
        // follows the standard answers, not the user's answers.
        boolean right = AnswerUtils.isAnswerRight(subAnswers, userAnswers, index -> ret.mSubScores.set(index, 1d));
        ret.mWholeScore = right ? 1 : 0;

        return ret;
    }

    private List<Double> genDefaultScore(List<SubAnswer> subAnswers) {
        int subCount = ListUtils2.sizeOf(subAnswers);
        List<Double> ret = new ArrayList<>(subCount);
        for (int i = 0; i < subCount; i++) {
            ret.add(0d);
        }
        return ret;
    }
}
