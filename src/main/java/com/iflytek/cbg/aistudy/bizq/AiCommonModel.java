/*
 * Keeps a practice session's questions and one state object per question in two parallel lists.
 * Alongside them it holds per-question extras: collection flags, correct-feedback flags and
 * usefulness marks keyed by question id, and chosen wrong-reason codes keyed by question index.
 * Callers fill it through appendQuestion and move through it with setPosition and the position
 * helpers. They read it back as JSON answer records, QuestionAndAnswer bundles, right counts and
 * percentages. Index-based reads go to the question list and then to the state at the same index,
 * so both lists must stay the same length and in the same order.
 */
package com.iflytek.cbg.aistudy.bizq;

import android.text.TextUtils;

import com.iflytek.cbg.aistudy.answerrecord.QuestionAnswerRecord;
import com.iflytek.cbg.aistudy.bean.BizCommonParams;
import com.iflytek.cbg.aistudy.biz.user.UserAccInfo;
import com.iflytek.cbg.aistudy.bizq.answerrecord.CommonAnswerRecordUtils;
import com.iflytek.cbg.aistudy.qview.IAiQuestionState;
import com.iflytek.cbg.aistudy.qview.UserAnswer;
import com.iflytek.cbg.common.util.GsonUtil;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.QuestionAndAnswer;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.WrongReason;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 试题业务模型，提取信息，屏蔽异构
 */
public abstract class AiCommonModel<T extends IAiQuestionState> {
    protected final UserAccInfo mUserInfo;
    protected final String mSubjectCode;

    /**
     * 试题列表
     */
    protected final List<QuestionInfoV2> mQuestionList = new ArrayList<>();

    /**
     * 试题对应状态列表
     */
    protected final List<T> mQuestionStates = new ArrayList<>();

    /**
     * 已收藏的题目列表
     */
    protected final Set<String> mCollectQuestions = new HashSet<>();

    /**
     * 有用状态列表
     */
    protected final HashMap<String, Integer> mUsefulQuestions = new HashMap<>();

    /**
     * 错题原因列表
     **/
    protected final List<WrongReason> mWrongReasonList = new ArrayList<>();

    /**
     * 已有正解反馈的题目列表
     */
    protected final Set<String> mCorrectFeedbackQuestions = new HashSet<>();

    /**
     * 保存用户在错题原因页面选择的错题原因，由题目索引映射到错题原因
     **/
    private final HashMap<String, Integer> mSelectedWrongReasonCodes = new HashMap<>();

    /**
     * 业务通用参数
     */
    private BizCommonParams mBizCommonParams;

    /**
     * 刷题状态相关
     * <p>
     * 当前浏览位置：mFirst-题目索引，mSecond-小题索引
     */
    protected IntPair mPosition = new IntPair(-1, -1);


    /**
     * Null lists leave the matching list empty. Only questions are copied here; mQuestionStates
     * starts empty.
     */
    public AiCommonModel(UserAccInfo userAccInfo, String subjectCode,
                         List<QuestionInfoV2> questionInfos, List<WrongReason> wrongReasons) {
        mUserInfo = userAccInfo;
        mSubjectCode = subjectCode;
        if (questionInfos != null) {
            mQuestionList.addAll(questionInfos);
        }
        if (wrongReasons != null) {
            mWrongReasonList.addAll(wrongReasons);
        }
    }

    public String getSubjectCode() {
        return mSubjectCode;
    }

    public List<WrongReason> getWrongReasonList() {
        // Returns the live list, so changes made by the caller alter the model's reasons.
        return mWrongReasonList;
    }

    public void reset() {
        // At construction the position is (-1, -1), but reset points at the first question and
        // first sub-question, so getNextQuestionIndex and isInLastQuestion work from index 0
        // afterwards.
        mPosition = new IntPair(0, 0);
        mQuestionList.clear();
        mQuestionStates.clear();
        mCollectQuestions.clear();

        //清空已选的错因
        mSelectedWrongReasonCodes.clear();

        // 清空刷题信息
        mUsefulQuestions.clear();
    }

    /**
     * 提供对外的修改题目信息的方法
     *
     * @param questionInfo 试题
     * @param state        试题对应状态
     */
    public void appendQuestion(QuestionInfoV2 questionInfo, T state) {
        // Adds to both lists in one step, which keeps question i and state i aligned for every
        // index-based lookup.
        mQuestionList.add(questionInfo);
        mQuestionStates.add(state);
    }

    /**
     * 试题列表
     */
    public List<QuestionInfoV2> getQuestionList() {
        // Returns the live list; adding to it without a matching state would misalign the two
        // parallel lists.
        return mQuestionList;
    }

    /**
     * 当前习题总数
     */
    public int getQuestionCount() {
        return mQuestionList.size();
    }

    public boolean isEmpty() {
        return mQuestionList.isEmpty();
    }

    /**
     * 判断是否最后一道题目
     *
     * @param questionIndex 第N道题目
     * @return true：是最后一题；false：不是最后一题
     */
    public boolean isLastQuestion(int questionIndex) {
        // Uses >=, so any index past the end also counts as last. With no questions, size - 1 is
        // -1 and index 0 already counts as last.
        return questionIndex >= mQuestionList.size() - 1;
    }

    public boolean isLastQuestion(IntPair questionPair) {
        return isLastQuestion(questionPair.mFirst);
    }

    /**
     * 当前展示题目是否最后一题
     */
    public boolean isInLastQuestion() {
        if (mPosition == null) {
            return false;
        }
        // Compares with ==, so the initial position (-1, -1) counts as last only when the list is
        // empty.
        return mPosition.mFirst == mQuestionList.size() - 1;
    }

    /**
     * 一道大题下的小题总数
     *
     * @param questionIndex 第N道题目
     * @return 题目下的小题总数
     */
    public int getSubQuestionCount(int questionIndex) {
        // Delegates to the state, so the index must be valid for mQuestionStates or get throws.
        return mQuestionStates.get(questionIndex).getSubQuestionCount();
    }

    /**
     * 判断是否大题下最后一小问
     *
     * @param questionIndex 第N大题
     * @param subIndex      第N小题
     * @return true：是最后一小题；false：不是最后一小题
     */
    public boolean isLastSubQuestion(int questionIndex, int subIndex) {
        // Same >= rule as isLastQuestion: with 3 sub-questions, subIndex 2 and anything above
        // return true.
        return subIndex >= mQuestionStates.get(questionIndex).getSubQuestionCount() - 1;
    }

    public boolean isLastSubQuestion(IntPair question) {
        return isLastSubQuestion(question.mFirst, question.mSecond);
    }

    public UserAnswer getUserAnswer(int questionIndex, int subIndex) {
        return mQuestionStates.get(questionIndex).getUserAnswer(subIndex);
    }

    public UserAnswer getUserAnswer(IntPair question) {
        return getUserAnswer(question.mFirst, question.mSecond);
    }

    /**
     * 获取题目作答记录
     *
     * @param questionIndex 第N题索引
     * @return 题目作答记录
     */
    public String generatorAnswerRecord(int questionIndex, boolean checkAnswer) {
        // Question and state are fetched by the same index. questionIndex must be valid for the
        // state list, since getQuestionState does not check bounds.
        QuestionAnswerRecord record = CommonAnswerRecordUtils.createAnswerRecord(getQuestion(questionIndex),
                getQuestionState(questionIndex));
        // An empty string means no record in three cases: the helper returns null, the caller
        // asked for checking and answerStatus is 0, or JSON conversion throws.
        if (record == null) {
            return "";
        }
        // The index is written as a plain decimal string, e.g. 3 becomes "3".
        record.index = String.format("%d", questionIndex);
        // 判断是否需要检查答案为空的情况
        if (checkAnswer && record.answerStatus == 0) {
            return "";
        }
        try {
            return GsonUtil.toJson(record);
        } catch (Exception e) {
            return "";
        }
    }

    public String generatorAnswerRecord(int questionIndex) {
        return generatorAnswerRecord(questionIndex, false);
    }

    /**
     * Passes checkAnswer = true, so a question whose record has answerStatus 0 yields an empty
     * string instead of JSON.
     */
    public String generatorAnswerRecordForTempStorage(int questionIndex) {
        return generatorAnswerRecord(questionIndex, true);
    }

    /**
     * 获取结构化试题
     *
     * @param questionIndex 第N题索引
     * @return 结构化试题
     */
    public QuestionInfoV2 getQuestion(int questionIndex) {
        // Only the upper bound is checked here; an index equal to or past the size returns null
        // without calling ListUtils2.
        if (questionIndex >= mQuestionList.size()) {
            return null;
        }
        return ListUtils2.getItemAt(mQuestionList, questionIndex);
    }

    public QuestionInfoV2 getQuestion(IntPair questionPair) {
        return getQuestion(questionPair.mFirst);
    }

    /**
     * 获取试题状态
     *
     * @param questionIndex 第N题索引
     * @return 试题状态
     */
    public T getQuestionState(int questionIndex) {
        return mQuestionStates.get(questionIndex);
    }

    public IAiQuestionState getQuestionState(IntPair questionPair) {
        return getQuestionState(questionPair.mFirst);
    }

    public BizCommonParams getBizCommonParams() {
        return mBizCommonParams;
    }

    /**
     * 业务来源
     */
    public int getSource() {
        // With no params set, the source is reported as 0.
        if (mBizCommonParams == null) {
            return 0;
        }

        return mBizCommonParams.mSource;
    }

    /**
     * 设置业务模型的相关参数
     */
    public void setBizCommonParams(BizCommonParams params) {
        mBizCommonParams = params;
    }

    /**
     * 当前是否已收藏
     *
     * @param questionIndex 题目索引
     * @return true：已收藏；false：未收藏
     */
    public boolean isCollected(int questionIndex) {
        QuestionInfoV2 question = getQuestion(questionIndex);
        if (question == null) {
            return false;
        }

        // Membership is by question id, so two list entries with the same id share one collection
        // flag.
        return mCollectQuestions.contains(question.getId());
    }

    /**
     * 收藏或取消收藏某一道题
     *
     * @param questionIndex 题目索引
     * @param collected     true：收藏；false：取消收藏
     */
    public void setCollect(int questionIndex, boolean collected) {
        QuestionInfoV2 question = getQuestion(questionIndex);
        if (question == null) {
            return;
        }

        if (collected) {
            // Adding an id already present, or removing one that is absent, leaves the set
            // unchanged.
            mCollectQuestions.add(question.getId());
        } else {
            mCollectQuestions.remove(question.getId());
        }
    }

    /**
     * 是否有正解反馈
     *
     * @param questionIndex 题目索引
     * @return true：有正解反馈；false：无正解反馈
     */
    public boolean hasCorrectFeedback(int questionIndex) {
        QuestionInfoV2 question = getQuestion(questionIndex);
        if (question == null) {
            return false;
        }

        return mCorrectFeedbackQuestions.contains(question.getId());
    }

    /**
     * 设置是否有正解反馈
     *
     * @param questionIndex 题目索引
     * @param hasFeedback   true：有正解反馈；false：无正解反馈
     */
    public void setCorrectFeedback(int questionIndex, boolean hasFeedback) {
        QuestionInfoV2 question = getQuestion(questionIndex);
        if (question == null) {
            return;
        }

        if (hasFeedback) {
            mCorrectFeedbackQuestions.add(question.getId());
        } else {
            mCorrectFeedbackQuestions.remove(question.getId());
        }
    }


    /**
     * 是否知道了
     *
     * @param questionIndex 题目索引
     * @return 1 知道了；
     * * 2 没学会； -1 未评价
     */
    public int getUsefulStatus(int questionIndex) {
        QuestionInfoV2 question = getQuestion(questionIndex);
        if (question == null) {
            return -1;
        }
        if (mUsefulQuestions == null) {
            return -1;
        }
        // A missing map entry means the question was never rated and maps to -1.
        Integer status = mUsefulQuestions.get(question.getId());
        if (status == null) {
            return -1;
        }
        return status;
    }

    /**
     * 设置题目是否知道了
     *
     * @param questionIndex 题目索引
     * @param isUseful      true：知道了；false：没学会
     */
    public void setUseful(int questionIndex, boolean isUseful) {
        QuestionInfoV2 question = getQuestion(questionIndex);
        if (question == null) {
            return;
        }

        if (isUseful) {
            // put overwrites, so the latest call wins; only reset clears the map and returns
            // questions to -1.
            mUsefulQuestions.put(question.getId(), 1);
        } else {
            mUsefulQuestions.put(question.getId(), 2);
        }
    }

    /**
     * 获取收藏的所有题目
     *
     * @return 收藏题目集合，只包含题目ID，不包含题目内容
     */
    public Set<String> getAllCollectQuestions() {
        // Returns a copy, so callers can modify the result without changing the model.
        return new HashSet<>(mCollectQuestions);
    }


    protected static String buildQKey(int questionIndex, int subQuestionIndex) {
        // Only the question index forms the key and subQuestionIndex does not affect it, so all
        // sub-questions of one question share one wrong-reason code. Example: (4, 0) and (4, 2)
        // both map to "4".
        return String.valueOf(questionIndex);
    }

    /**
     * 保存用户选择的错因码
     */
    public void setWrongReasonCode(int questionIndex, int subQuestionIndex, int codeID) {
        String key = buildQKey(questionIndex, subQuestionIndex);
        // A later call for the same question replaces the earlier code.
        mSelectedWrongReasonCodes.put(key, codeID);
    }

    /**
     * 获取某一道题目的错因码
     */
    public int getSelectedWrongReasonCode(int questionIndex) {
        String key = buildQKey(questionIndex, 0);
        Integer code = mSelectedWrongReasonCodes.get(key);
        if (code == null) {
            // Questions with no chosen code report 1.
            return 1;
        }
        return code;
    }

    /**
     * 获取所选的错题原因码id
     */
    public Map<String, Integer> getSelectedWrongReasonCodes() {
        // Copy of the map keyed by question-index strings; changing it does not affect the model.
        return new HashMap<>(mSelectedWrongReasonCodes);
    }

    /**
     * 获取所有的错题原因码id
     */
    public ArrayList<Integer> getWrongReasons() {
        int count = getQuestionCount();
        if (count <= 0) {
            return new ArrayList<>();
        }

        ArrayList<Integer> result = new ArrayList<>();
        // Produces one entry per question in list order and fills unselected questions with the
        // default from getSelectedWrongReasonCode. Example: 3 questions with only index 1 set to 5
        // give [1, 5, 1].
        for (int i = 0; i < count; i++) {
            int code = getSelectedWrongReasonCode(i);
            result.add(code);
        }

        return result;
    }

    /**
     * 设置当前浏览位置
     *
     * @param subQuestion 当前浏览位置
     * @return true：设置成功；false：设置失败，与当前位置一致
     */
    public boolean setPosition(IntPair subQuestion) {
        return setPosition(subQuestion.mFirst, subQuestion.mSecond);
    }

    /**
     * 设置当前浏览位置
     *
     * @param questionIndex 题目索引
     * @param subIndex      小题索引
     * @return true：设置成功；false：设置失败，与当前位置一致
     */
    public boolean setPosition(int questionIndex, int subIndex) {
        // Returns false without replacing anything when the target equals the current pair, so
        // callers can tell whether the position actually moved.
        if (mPosition.isEquals(questionIndex, subIndex)) {
            return false;
        }

        // A new pair is assigned rather than editing the old one, so this method does not change a
        // pair obtained earlier from getPosition.
        mPosition = new IntPair(questionIndex, subIndex);
        return true;
    }

    /**
     * 获取当前刷题位置
     *
     * @return 当前刷题位置
     */
    public IntPair getPosition() {
        // Returns the stored object itself, not a copy.
        return mPosition;
    }


    /**
     * 获取下一题索引
     *
     * @return 下一题索引
     */
    public int getNextQuestionIndex() {
        if (mPosition == null) {
            return -1;
        }
        int next = mPosition.mFirst + 1;
        int size = getQuestionCount();
        // Clamps to the last index. With 5 questions and position 4, next is 5, so 4 is returned.
        // From the initial position -1 the result is 0, and with no questions it is -1.
        return next >= size ? size - 1 : next;
    }

    public int getQuestionIndex(String questionId) {
        int size = getQuestionCount();
        for (int i = 0; i < size; i++) {
            QuestionInfoV2 question = getQuestion(i);
            // TextUtils.equals treats two nulls as equal, so a null questionId matches a question
            // with a null id; when ids repeat, the first match wins.
            if (TextUtils.equals(questionId, question.getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 构造试题和结果
     *
     * @return 试题和结果集合
     */
    public ArrayList<QuestionAndAnswer> buildQAA() {
        int count = getQuestionCount();
        ArrayList<QuestionAndAnswer> QAAs = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            QuestionInfoV2 question = getQuestion(i);
            // Each bundle gets the state's answer list, plus the collection flag and wrong-reason
            // code (1 when none was chosen) for the same index.
            List<UserAnswer> answers = getQuestionState(i).getAnswers();
            boolean isCollected = isCollected(i);
            int iWrongReasonID = getSelectedWrongReasonCode(i);
            QuestionAndAnswer qaa = new QuestionAndAnswer(question, answers, isCollected, iWrongReasonID);
            QAAs.add(qaa);
        }
        return QAAs;
    }

    public int getRightCount() {
        int count = 0;
        for (T s : mQuestionStates) {
            // Counts whole questions, not sub-questions; isAllRight is decided by each state.
            if (s.isAllRight()) {
                count++;
            }
        }
        return count;
    }

    public int getRightPercent() {
        int rightCount = getRightCount();
        int totalCount = getQuestionCount();
        if (totalCount <= 0) {
            return 0;
        }
        // Integer division truncates: 2 right out of 3 gives 200 / 3 = 66. The empty-list guard
        // above avoids division by zero.
        return rightCount * 100 / totalCount;
    }

    public UserAccInfo getUserAccInfo() {
        return mUserInfo == null ? null : mUserInfo;
    }

    public String getUserId() {
        if (mUserInfo == null) {
            // A missing account yields an empty id rather than null.
            return "";
        }
        return mUserInfo.mUserId;
    }
    public int getAnswerCount() {
        int count = 0;
        for (T s : mQuestionStates) {
            // Counts questions whose state reports isAnswered, regardless of correctness.
            if (s.isAnswered()) {
                count++;
            }
        }
        return count;
    }
}
