/*
 * Operations for storing, querying, updating and removing candidate-word sets for each question
 * blank, and for building a set from keyboard input.
 */
package com.iflytek.cbg.aistudy.qview.candidate;

import com.iflytek.cbg.aistudy.candidate.FillBlankCandidate;
import com.iflytek.ebg.aistudy.aiability.request.CandidateWordResult;

import java.util.List;

public interface ICandidateWordManger {
    void addCandidateWord(String traceId, String questionId, int blankIndex, String recommendResult,
                          List<CandidateWordResult> words, String mTrackId);

    /**
     * Expected to be true only when the blank has alternatives to offer.
     */
    boolean isHasCandidateWord(String questionId, int blankIndex);


    void deleteCandidateWord(String questionId, int blankIndex);

    void updateCandidateWord(String questionId, int blankIndex, int showTextIndex);

    FillBlankCandidate queryCandidateWord(String questionId, int blankIndex);

    FillBlankCandidate handleKeyBoardWord(String questionId, int blankIndex,String content);

    void addCandidateWord(String questionId, int blankIndex, FillBlankCandidate candidate);
}
