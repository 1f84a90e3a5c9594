/*
 * Wraps one AppEngQuestion for the report page and turns its questionV2 data into display strings,
 * falling back to "" when questionV2 is null. The user's own answer lives in myAnswerList. The
 * presenter sets it, restoreMyAnswer or getMyAnswerString rebuild it from the question's JSON
 * choiceResult, and getChoiceResult turns it back into JSON for answer records. The option group
 * and the knowledge cards are built on first request and then cached. Correctness is read only
 * from the status string and is not computed here.
 */
package com.iflytek.cbg.aistudy.english.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.iflytek.cbg.common.util.GsonUtil;
import com.iflytek.cbg.common.util.ListUtils2;
import com.iflytek.ebg.aistudy.qmodel.AnchorPoint;
import com.iflytek.ebg.aistudy.qmodel.ChoiceItemType;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfo;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.ebg.aistudy.qmodel.english.AppEngQuestion;
import com.iflytek.ebg.aistudy.qmodel.english.OptionGroupEntity;
import com.iflytek.ebg.aistudy.utils.TspTimeUtils;
import com.base.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/*
 * 每题从题目包装而成的数据model
 */

public class ReportPageQuestionContentImpl implements IReportPageQuestionContent {

    /**
     * Built lazily by getQuestionOptionsGroupEntity from the answer list present at that moment;
     * it is public, so callers may also replace it.
     */
    public OptionGroupEntity mOptionGroupEntity = null;

    private final AppEngQuestion mQuestion;

    /**
     * 该题目是否被收藏
     */
    private boolean mQuestionCollected = false;

    /**
     * Filled on the first call to getKnowledgePointList and reused afterwards.
     */
    private List<KnowledgeCardModel> mCardModelList = null;

    /*
     * 本题用户做答的内容, 比如选项是ABCD，值为['A','B','C','D']
     */
    private List<String> myAnswerList;

    /*
     * 用户选中的错误原因代号列表
     */
    private List<Integer> mWrongReasonCodeList = new ArrayList<>();

    /**
     * Correctness marker set from outside; only the exact value "rightAnswer" counts as right in
     * isAnswerStatusRight.
     */
    public String status;

    private static final String TAG = "ReportPageQuestionContentImpl";

    public ReportPageQuestionContentImpl(AppEngQuestion question) {
        mQuestion = question;
    }

    @Override
    public String getTopicIDString() {
        return mQuestion.getTopicIDString();
    }

    @Override
    public String getTopicNumberString() {
        if (mQuestion != null && mQuestion.questionV2 != null) {
            return mQuestion.questionV2.getNumber();
        }
        return "";
    }

    @Override
    public String getTitleString() {
        // The question identity wins over the title; if both are null, or questionV2 is absent,
        // the result is "".
        QuestionInfoV2 questionV2 = mQuestion.questionV2;
        if (questionV2 != null) {
            if (questionV2.questionIdentity != null) {
                return questionV2.questionIdentity;
            } else if (questionV2.getTitle() != null) {
                return questionV2.getTitle();
            }
        }
        return "";
    }

    @Override
    public String getContentString() {
        QuestionInfoV2 questionV2 = mQuestion.questionV2;
        return questionV2 != null ? questionV2.getTopic() : "";
    }

    @Override
    public String getGradeCodeListString() {
        QuestionInfoV2 questionV2 = mQuestion.questionV2;
        if (questionV2 != null) {
            // Each key is followed by a comma, including the last, so keys "7" and "8" give
            // "7,8,"; the phase and subject methods below build their strings the same way.
            StringBuilder sb = new StringBuilder();
            for (QuestionInfo.GradeBean gradeBean : questionV2.getGrade()) {
                sb.append(gradeBean.getKey())
                        .append(",");
            }
            return sb.toString();
        }
        return "";
    }

    @Override
    public String getPhaseCodeListString() {
        QuestionInfoV2 questionV2 = mQuestion.questionV2;
        if (questionV2 != null) {
            StringBuilder sb = new StringBuilder();
            for (QuestionInfo.PhaseBean phaseBean : questionV2.getPhase()) {
                sb.append(phaseBean.getKey())
                        .append(",");
            }
            return sb.toString();
        }
        return "";
    }

    @Override
    public String getSubjectCodeListString() {
        QuestionInfoV2 questionV2 = mQuestion.questionV2;
        if (questionV2 != null) {
            StringBuilder sb = new StringBuilder();
            for (QuestionInfo.SubjectBean subjectBean : questionV2.getSubject()) {
                sb.append(subjectBean.getKey())
                        .append(",");
            }
            return sb.toString();
        }
        return "";
    }

    @Override
    public long getTimeConstInSecond() {
        return mQuestion.timeCostSecond;
    }

    @Override
    public String getTimeCostInSecondString() {
        // The stored cost is in seconds and is scaled by 1000 before formatting, so 75 seconds is
        // passed as 75000.
        return TspTimeUtils.getTimeDurationText(mQuestion.timeCostSecond * 1000);
    }

    @Override
    public String getQuestionSourceDetailString() {
        QuestionInfoV2 questionV2 = mQuestion.questionV2;
        return questionV2 != null ? questionV2.getSource() : "";
    }

    @Override
    public String getQuestionDescriptionContent() {
        QuestionInfoV2 questionV2 = mQuestion.questionV2;
        // Only the first sub-question's content is used; getItemAt guards index 0, so an empty
        // sub-question list yields "".
        if (questionV2 != null && questionV2.getSubQuesStruct() != null
                && ListUtils2.getItemAt(questionV2.getSubQuesStruct().getSubQuestions(), 0) != null) {
            return questionV2.getSubQuesStruct().getSubQuestions().get(0).getContent();
        }
        return "";
    }

    @Override
    public ChoiceItemType getQuestionType() {
        return mQuestion.questionV2.getQuestionChoiceType();
    }

    @Override
    public OptionGroupEntity getQuestionOptionsGroupEntity() {
        // The entity is created with the answer list as it is on this first call, and later
        // setMyAnswerList calls do not rebuild it, so answers must be set before the options are
        // first requested.
        if (mOptionGroupEntity == null) {
            mOptionGroupEntity = new OptionGroupEntity(mQuestion.questionV2, myAnswerList);
        }
        return mOptionGroupEntity;
    }

    /*
     * 清除本题的我做的答案内容
     * */
    public void cleanMyAnswer() {
        // Clears the selection on the cached entity too, so the options view and myAnswerList stay
        // in step.
        if (mOptionGroupEntity != null) {
            mOptionGroupEntity.clearOptionSelect();
        }
        myAnswerList = null;
    }

    public void setMyAnswerList(List<String> list) {
        myAnswerList = list;
    }

    public List<String> getMyAnswerList() {
        return myAnswerList;
    }

    public String getChoiceResult() {
        Gson gson = new GsonBuilder().create();
        // A null or empty list gives "" rather than a JSON array; a list holding A is serialized
        // as a JSON array with that one string.
        if (ListUtils2.isEmpty(myAnswerList)) return "";
        else return gson.toJson(myAnswerList);
    }

    public void restoreMyAnswer(AppEngQuestion question) {
        // Restores only when the question was answered earlier and has a stored JSON choice
        // result, and then also marks it as answered this time so progress counts it. Copying into
        // a new ArrayList keeps the list modifiable.
        if (question.answered && !TextUtils.isEmpty(question.choiceResult)) {
            question.answeredThisTime = question.answered;
            myAnswerList = new ArrayList<>(GsonUtil.fromJsonList(question.choiceResult, String.class));
        }
    }

    @Override
    public boolean isQuestionCollected() {
        return mQuestionCollected;
    }

    @Override
    public void setQuestionCollected(boolean collected) {
        mQuestionCollected = collected;
    }

    @Override
    public boolean isMyAnswerRight() {
        return isAnswerStatusRight();
    }

    @Override
    public String getMyAnswerString() {
        QuestionInfoV2 questionV2 = mQuestion.questionV2;
        try {
            // The stored JSON answer replaces the in-memory list only when that list is empty or
            // there is no questionV2; a parse failure jumps to the catch, and the method then
            // returns "未作答" (not answered).
            if ((questionV2 == null || ListUtils2.isEmpty(getMyAnswerList()))
                    && !TextUtils.isEmpty(mQuestion.choiceResult)) {
                setMyAnswerList(new ArrayList<>(GsonUtil.fromJsonList(mQuestion.choiceResult, String.class)));
            }

            if (questionV2 != null && getMyAnswerList() != null) {
                List<String> myselfChoiceList = getMyAnswerList();
                StringBuilder stringBuilder = new StringBuilder();
                // Blank entries are skipped and the rest are joined by single spaces, so ["A", "",
                // "C"] becomes "A C"; a list with only blanks falls through to "未作答".
                for (String str : myselfChoiceList) {
                    if (!TextUtils.isEmpty(str)) {
                        stringBuilder.append(str);
                        stringBuilder.append(" ");
                    }
                }
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    return stringBuilder.toString();
                }
            }
        } catch (Exception e) {
            Logger2.log(TAG, "getMyAnswerString: json个数脏数据：通知服务端删除做题记录，试题topic id："
                    + (questionV2 == null ? "" : questionV2.getTopic()));
        }

        return "未作答";
    }

    @Override
    public String getRightAnswerString() {
        QuestionInfoV2 questionV2 = mQuestion.questionV2;
        if (questionV2 != null && questionV2.getAnswerList() != null) {
            List<QuestionInfoV2.SubAnswer> answerList = questionV2.getAnswerList();
            StringBuilder answer = new StringBuilder();
            for (QuestionInfoV2.SubAnswer subAnswer : answerList) {
                // Non-empty answers are joined by single spaces, in the same way as
                // getMyAnswerString.
                if (!TextUtils.isEmpty(subAnswer.getAnswer()) && !TextUtils.isEmpty(subAnswer.getAnswer())) {
                    answer.append(subAnswer.getAnswer());
                    answer.append(" ");
                }
            }
            // 去掉末尾多余的空格
            if (answer.length() > 0) {
                answer.deleteCharAt(answer.length() - 1);
            }
            return answer.toString();
        }
        return "";
    }

    @Override
    public String getAnalysisString() {
        QuestionInfoV2 questionV2 = mQuestion.questionV2;
        if (questionV2 != null && questionV2.getAnalysis() != null) {
            return questionV2.getAnalysis();
        }
        return "";
    }

    @Override
    public List<KnowledgeCardModel> getKnowledgePointList() {
        if (mCardModelList == null) {
            mCardModelList = AimedPractiseReportDataManager.generateCarModelList(mQuestion);
        }
        return mCardModelList;
    }

    @Override
    public AnchorPoint getQuestionAnchorPoint() {
        return mQuestion.anchorPoint;
    }

    @Override
    public String getQuestionDifficultyString() {
        QuestionInfoV2 questionV2 = mQuestion.questionV2;
        if (questionV2 == null) return "";
        QuestionInfo.DifficultyBean difficultyBean = questionV2.getDifficulty();
        if (difficultyBean != null) {
            return difficultyBean.getValue();
        }
        return "";
    }

    @Override
    public String getDifficultyTextColor() {
        QuestionInfoV2 questionV2 = mQuestion.questionV2;
        if (questionV2 == null
                || questionV2.getDifficulty() == null
                || questionV2.getDifficulty().getKey() == null) return "#999999";

        String colorStr = "#999999";
        // Difficulty keys "1" and "2" each get their own color; "3", any other key, or a missing
        // difficulty keep the default color.
        switch (questionV2.getDifficulty().getKey()) {
            case "1":
                colorStr = "#FC5155";
                break;
            case "2":
                colorStr = "#FEB12C";
                break;
            case "3":
                break;
        }
        return colorStr;
    }

    @Override
    public List<Integer> getSelectedWrongReasonCodes() {
        // The list itself is returned, so reasons a caller adds to it are kept by this model.
        return mWrongReasonCodeList;
    }

    public boolean isAnswerStatusRight() {
        // TextUtils.equals accepts a null status, which counts as not right.
        if (TextUtils.equals(status, "rightAnswer")) {
            return true;
        }
        return false;
    }
}
