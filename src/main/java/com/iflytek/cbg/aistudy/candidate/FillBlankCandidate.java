/*
 * Callers fill the public fields. The two selection getters resolve mShowTextIndex against
 * mCandidateWord, while the default getter ignores the index.
 */
package com.iflytek.cbg.aistudy.candidate;

import com.iflytek.ebg.aistudy.aiability.request.CandidateWordResult;

import java.util.List;

/**
 * 填空题一个空的手写识别候选词：识别结果（推荐内容）、候选列表和当前选中的候选下标。
 */
public class FillBlankCandidate {
    public String mTraceId;
    public String mQuestionId;
    public int mBlankIndex;
    /** 识别引擎给出的原始结果 */
    public String mRecommendContent;
    /** 当前显示的候选词下标 */
    public int mShowTextIndex;
    /** 书写轨迹 id，与答题卡上的轨迹一致时候选词才属于该答案 */
    public String mTrackId;
    public List<CandidateWordResult> mCandidateWord;

    private CandidateWordResult getSelected() {
        // No list, or an index outside 0..size-1, yields null instead of an exception; e.g. three
        // candidates with index 3 or -1 give null.
        if (mCandidateWord == null || mShowTextIndex < 0 || mShowTextIndex >= mCandidateWord.size()) {
            return null;
        }
        return mCandidateWord.get(mShowTextIndex);
    }

    /** 选中的候选词（识别原文） */
    public String getSelectRecognizeContent() {
        CandidateWordResult selected = getSelected();
        // A null selection gives null here, not an empty string.
        return selected == null ? null : selected.mOriginContent;
    }

    /** 选中的候选词（显示用） */
    public String getSelectRecognizeShowContent() {
        CandidateWordResult selected = getSelected();
        return selected == null ? null : selected.mShowContent;
    }

    /** 识别引擎默认给出的结果 */
    public String getDefaultRecognizeContent() {
        return mRecommendContent;
    }
}
