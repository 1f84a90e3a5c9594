/*
 * Holds an ordered list of questions with a current position, plus two pieces of per-question
 * state keyed by question id: whether a question is collected, and which wrong-reason code was
 * chosen for it. Callers can address a question by list index, by id, or by an IntPair, whose
 * mFirst is used as the index. Index-based methods first resolve the question through
 * getQuestion(int) and then work with its id. reset and initQuestions clear the questions, the
 * collected ids, the chosen codes and the position. They keep the subject code, the wrong-reason
 * list and the common params.
 */
package com.iflytek.cbg.aistudy.primary.model;

import android.text.TextUtils;

import com.iflytek.cbg.aistudy.bean.BizCommonParams;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.bizq.IntPair;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.WrongReason;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 作业场景题目信息集合数据模型基类
 * 包含基本的数据控制
 */
public abstract class BasePrimaryQuestionModel {

    protected final UserAccInfo mUserInfo;
    protected final String mSubjectCode;
    protected final List<QuestionInfoV2> mQuestionList = new ArrayList<>();
    /**
     * Ids of collected questions. Lookups by index go through getQuestion(index).getId(), so this
     * set only holds ids, never indexes.
     */
    protected final Set<String> mCollectQuestions = new HashSet<>();
    protected final List<WrongReason> mWrongReasonList = new ArrayList<>();
    /**
     * Topic id mapped to the chosen wrong-reason code. A topic with no entry reads as code 1
     * through getSelectedWrongReasonCode.
     */
    private final HashMap<String, Integer> mSelectedWrongReasonCodes = new HashMap<>();
    protected int mPosition = 0; // 总是记录一个位置
    private BizCommonParams mBizCommonParams;

    public BasePrimaryQuestionModel(UserAccInfo userInfo, String subjectCode, List<QuestionInfoV2> questionList, List<WrongReason> wrongReasonList) {
        mUserInfo = userInfo;
        mSubjectCode = subjectCode;
        // A null list leaves the model empty instead of failing.
        if (questionList != null) {
            mQuestionList.addAll(questionList);
        }
        if (wrongReasonList != null) {
            mWrongReasonList.addAll(wrongReasonList);
        }
    }

    public String getSubjectCode() {
        return mSubjectCode;
    }

    public List<WrongReason> getWrongReasonList() {
        return mWrongReasonList;
    }

    /**
     * 重置全部数据
     */
    public void reset() {
        // mWrongReasonList and mBizCommonParams are deliberately not cleared here, so they carry
        // over into the next question set.
        mPosition = 0;
        mQuestionList.clear();
        mCollectQuestions.clear();
        mSelectedWrongReasonCodes.clear();
    }

    protected void initQuestions(List<QuestionInfoV2> list) {
        // Clearing first drops collect flags and reason codes that belonged to the previous list
        // before the new questions are added.
        reset();
        if (list != null) {
            mQuestionList.addAll(list);
        }
    }

    public void appendQuestion(QuestionInfoV2 questionV2) {
        mQuestionList.add(questionV2);
    }

    public List<QuestionInfoV2> getQuestionList() {
        return mQuestionList;
    }

    public int getQuestionCount() {
        return mQuestionList.size();
    }

    public boolean isEmpty() {
        return mQuestionList.isEmpty();
    }

    /**
     * Any index at or past the final slot counts as last. For example, with 3 questions, index 2
     * gives 2 >= 2, which is true. With an empty list the bound is -1, so index 0 is already last.
     */
    public boolean isLastQuestion(int index) {
        return index >= mQuestionList.size() - 1;
    }

    public boolean isLastQuestion() {
        return isLastQuestion(mPosition);
    }

    public boolean isLastQuestion(IntPair position) {
        return isLastQuestion(position.mFirst);
    }

    public QuestionInfoV2 getQuestion(int index) {
        // Only the upper bound is checked, so index must be non-negative; an index past the end
        // yields null.
        if (index >= mQuestionList.size()) {
            return null;
        }
        return mQuestionList.get(index);
    }

    public QuestionInfoV2 getQuestion(String topicId) {
        for (QuestionInfoV2 info : mQuestionList) {
            // TextUtils.equals treats two nulls as equal, so a null topicId matches the first
            // question whose id is also null.
            if (TextUtils.equals(topicId, info.getId())) {
                return info;
            }
        }
        return null;
    }

    public QuestionInfoV2 getQuestion(IntPair position) {
        return getQuestion(position.mFirst);
    }

    public BizCommonParams getBizCommonParams() {
        return mBizCommonParams;
    }

    public void setBizCommonParams(BizCommonParams bizCommonParams) {
        mBizCommonParams = bizCommonParams;
    }

    public boolean isCollected(int qIndex) {
        QuestionInfoV2 info = getQuestion(qIndex);
        // An out-of-range index is reported as not collected.
        if (info == null) {
            return false;
        }
        return mCollectQuestions.contains(info.getId());
    }

    public void setCollect(int qIndex, boolean isCollect) {
        QuestionInfoV2 info = getQuestion(qIndex);
        // An out-of-range index is silently ignored.
        if (info == null) {
            return;
        }
        if (isCollect) {
            mCollectQuestions.add(info.getId());
        } else {
            mCollectQuestions.remove(info.getId());
        }
    }

    /**
     * 慎重使用
     * 收藏的操作是是主动操作的，这里一次性获取所有收藏信息，请注意使用时机
     **/
    public Set<String> getAllCollectQuestions() {
        // Returns a copy, so callers can change the returned set without touching the model's
        // state.
        return new HashSet<>(mCollectQuestions);
    }

    /**
     * The topic id is not checked against the question list; a later call overwrites the earlier
     * code.
     */
    public void setWrongReasonCode(String topicId, int reasonCode) {
        mSelectedWrongReasonCodes.put(topicId, reasonCode);
    }

    public int getSelectedWrongReasonCode(int index) {
        QuestionInfoV2 info = getQuestion(index);
        if (info == null) {
            // An out-of-range index, an empty id and an unset code all fall back to 1.
            return 1;
        }
        String topicId = info.getId();
        if (TextUtils.isEmpty(topicId)) {
            return 1;
        } else {
            Integer selectedCode = mSelectedWrongReasonCodes.get(topicId);
            return selectedCode == null ? 1 : selectedCode;
        }
    }

    public Map<String, Integer> getSelectedWrongReasonCodes() {
        // Returns a copy of the map, like getAllCollectQuestions.
        return new HashMap<>(mSelectedWrongReasonCodes);
    }

    /**
     * Returns true only when the position actually changed. The value is not range-checked.
     */
    public boolean setPosition(int position) {
        if (position == mPosition) {
            return false;
        }
        mPosition = position;
        return true;
    }

    public int getPosition() {
        return mPosition;
    }

    public int getQuestionIndex(String topicId) {
        int count = getQuestionCount();
        for (int i = 0; i < count; i++) {
            // i stays below the count, so getQuestion(i) is non-null here. The result is -1 when
            // no question has the id.
            if (TextUtils.equals(topicId, getQuestion(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    public QuestionInfoV2 getLastQuestion() {
        return ListUtils2.getLast(mQuestionList);
    }

}
