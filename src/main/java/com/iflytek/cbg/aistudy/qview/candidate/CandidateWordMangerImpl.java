/*
 * Keeps candidate sets in a HashMap keyed by the question id and blank index joined as
 * "questionId_blankIndex". Entries are built from recognition results or stored as given; they can
 * then be queried, have their highlighted index changed, or be removed. handleKeyBoardWord builds
 * a one-entry set for typed text without storing it. filterData is a static helper that strips
 * unusable entries from a list in place.
 */
package com.iflytek.cbg.aistudy.qview.candidate;

import android.text.TextUtils;

import com.base.log.Logger2;
import com.iflytek.cbg.aistudy.candidate.FillBlankCandidate;
import com.iflytek.ebg.aistudy.aiability.request.CandidateWordResult;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.util.ListUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CandidateWordMangerImpl implements ICandidateWordManger {
    private static final String TAG = "CandidateWordManger";

    /**
     * Holds at most one entry per key; a later add for the same question and blank replaces the
     * earlier one.
     */
    private Map<String, FillBlankCandidate> mFillBlankCandidatesMap = new HashMap<>();

    @Override
    public boolean isHasCandidateWord(String questionId, int blankIndex) {
        FillBlankCandidate fillBlankCandidate = queryCandidateWord(questionId, blankIndex);
        // A single candidate does not count: true requires at least two, so a blank with one
        // result reports no alternatives.
        return fillBlankCandidate != null && fillBlankCandidate.mCandidateWord != null && fillBlankCandidate.mCandidateWord.size() > 1;
    }

    @Override
    public void addCandidateWord(String traceId, String questionId, int blankIndex, String recommendResult,
                                 List<CandidateWordResult> words, String mTrackId) {
        Logger2.log(TAG, "addHandWriteTrackData() | traceId = " + traceId + " questionId = " + questionId + " blankIndex = " + blankIndex);
        // A null or empty word list stores nothing and leaves any existing entry for this key
        // untouched.
        if (ListUtils2.isNullOrEmpty(words)) {
            Logger2.log(TAG, "addHandWriteTrackData() | words is null,and return");
            return;
        }

        FillBlankCandidate fillBlankCandidate = new FillBlankCandidate();
        fillBlankCandidate.mTraceId = traceId;
        fillBlankCandidate.mQuestionId = questionId;
        fillBlankCandidate.mBlankIndex = blankIndex;
        fillBlankCandidate.mRecommendContent = recommendResult;
        // The highlight starts at the first candidate.
        fillBlankCandidate.mShowTextIndex = 0;
        fillBlankCandidate.mTrackId = mTrackId;
        fillBlankCandidate.mCandidateWord = words;
        mFillBlankCandidatesMap.put(generateKey(questionId, blankIndex), fillBlankCandidate);

    }


    /**
     * Removes, in place, every entry whose original or shown content is null or empty, and returns
     * the same list. Null or empty input returns null, but a list emptied by filtering is returned
     * empty. The list must support Iterator.remove.
     */
    public static List<CandidateWordResult> filterData(List<CandidateWordResult> candidateWordResults) {
        if (ListUtils2.isNullOrEmpty(candidateWordResults)) {
            return null;
        }
        Iterator<CandidateWordResult> it = candidateWordResults.iterator();
        //使用迭代器的删除方法删除
        while (it.hasNext()) {
            CandidateWordResult data = it.next();
            if (TextUtils.isEmpty(data.mOriginContent) || TextUtils.isEmpty(data.mShowContent)) {
                it.remove();
            }
        }
        return candidateWordResults;
    }

    @Override
    public void addCandidateWord(String questionId, int blankIndex, FillBlankCandidate candidate) {
        // Null candidates and empty question ids are ignored; the other add method performs no id
        // check.
        if (candidate == null || TextUtils.isEmpty(questionId)) {
            return;
        }
        mFillBlankCandidatesMap.put(generateKey(questionId, blankIndex), candidate);

    }


    @Override
    public void deleteCandidateWord(String questionId, int blankIndex) {
        Logger2.log(TAG, "deleteCandidateWord() | questionId = " + questionId + " blankIndex = " + blankIndex);
        mFillBlankCandidatesMap.remove(generateKey(questionId, blankIndex));
    }

    @Override
    public void updateCandidateWord(String questionId, int blankIndex, int showTextIndex) {
        Logger2.log(TAG, "updateCandidateWord() | questionId = " + questionId + " blankIndex = " + blankIndex + " showTextIndex = " + showTextIndex);
        FillBlankCandidate fillBlankCandidate = queryCandidateWord(questionId, blankIndex);
        fillBlankCandidate.mShowTextIndex = showTextIndex;
        mFillBlankCandidatesMap.replace(generateKey(questionId, blankIndex), fillBlankCandidate);
    }

    /**
     * 根据questionid和blankIndex查询
     */
    @Override
    public FillBlankCandidate queryCandidateWord(String queryQuestionId, int blankIndex) {
        Logger2.log(TAG, "queryCandidateWord() |  questionId  = " + queryQuestionId + " blankIndex = " + blankIndex);
        return mFillBlankCandidatesMap.get(generateKey(queryQuestionId, blankIndex));
    }

    /**
     * 把键盘输入转为占位词
     */
    @Override
    public FillBlankCandidate handleKeyBoardWord(String questionId, int blankIndex,String content) {
        // The typed content becomes both the original and the shown text of a single candidate.
        // The result is not stored, and its trace and track ids stay unset.
        Logger2.log(TAG, "handleKeyBoardWord() |  questionId  = " + questionId + " blankIndex = " + blankIndex+" content = "+content);
        List<CandidateWordResult> list = new ArrayList<>();
        CandidateWordResult candidateWordResult = new CandidateWordResult();
        candidateWordResult.mOriginContent= content;
        candidateWordResult.mShowContent = content;
        list.add(candidateWordResult);

        FillBlankCandidate fillBlankCandidate = new FillBlankCandidate();
        fillBlankCandidate.mQuestionId = questionId;
        fillBlankCandidate.mBlankIndex = blankIndex;
        fillBlankCandidate.mShowTextIndex = 0;
        fillBlankCandidate.mCandidateWord = list;
        return fillBlankCandidate;
    }

    /**
     * For example, "q1" and blank 2 give "q1_2". A null id gives "null_2".
     */
    private String generateKey(String questionId, int blankIndex) {
        Logger2.log(TAG, "generateKey() |  questionId  = " + questionId + " blankIndex = " + blankIndex);

        return questionId + "_" + blankIndex;
    }
}
