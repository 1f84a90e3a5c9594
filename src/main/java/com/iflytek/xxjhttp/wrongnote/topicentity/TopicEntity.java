/*
 * Models one wrong-question record exchanged as JSON through Gson: identity, grade and subject
 * codes, the user's answer, the reason it was wrong, its source, notes, wrong rate and an optional
 * SearchResult. Many fields accept both camelCase and all-lowercase keys through alternate names.
 * Most String getters turn null into an empty string, and getChoiceResult normalizes the stored
 * answer in place.
 */
package com.iflytek.xxjhttp.wrongnote.topicentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.iflytek.ebg.aistudy.qmodel.AnchorPoint;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfo;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;
import com.iflytek.cbg.common.util.GsonUtil;
import com.iflytek.xxjhttp.wrongnote.WrongTopicSourceManager;

import java.util.List;

/**
 * description：错题实体类
 */
public class TopicEntity extends BaseEntity {
    private static final long serialVersionUID = 6685964378006208450L;

    @SerializedName("anchorPoint")
    public AnchorPoint anchorPoint;
    /**题目id*/
    @SerializedName(value = "id")
    private String mId;
    /**作答状态*/
    private int ansState;

    /**学段**/
    @SerializedName(value = "phaseCode")
    private String mPhaseCode;
    /**年级**/
    @SerializedName(value = "gradeCode", alternate = "gradecode")
    private String mGradeCode;
    /**学科**/
    @SerializedName(value = "subjectCode", alternate = "subjectcode")
    private String mSubjectCode;
    /**用户**/
    @SerializedName(value = "userId", alternate = "userid")
    private String mUserId;
    /**用户作答信息存储id*/
    @SerializedName(value = "ansrecordId", alternate = "ansrecordid")
    private String mAnsRecordId;
    /**题目id*/
    @SerializedName(value = "topicId", alternate = "topicid")
    private String mTopicId;
    /**订正状态*/
    @SerializedName(value = "reviseStatus", alternate = "revisestatus")
    private String mReviseStatus;
    /**
     * Starts at 0, but an explicit JSON null still overwrites it with null, which is why
     * getAnswerTimeStr checks for null.
     */
    @SerializedName(value = "answerTime", alternate = "answertime")
    private Long mAnswerTime = 0L;
    /**AppQuestion信息*/
    @SerializedName(value = "appQuestionV2", alternate = "appQuestion")
    private QuestionInfoV2 mAppQuestionV2;
    /**原题*/
    private QuestionInfo mAppQuestion;
    /**用户作答*/
    @SerializedName(value= "choiceResult", alternate = "choiceresult")
    private String mChoiceResult;
    /**
     * Has no annotation, so Gson maps it to the key choiceResultExtend; getChoiceResult does not
     * touch it.
     */
    public String choiceResultExtend;
    /**错题原因*/
    @SerializedName(value = "reasonCode", alternate = "reasoncode")
    private int mReasonCode;
    @SerializedName(value = "reasonName", alternate = "reasonname")
    private String mReasonName;
    /**来源*/
    @SerializedName(value = "sourceCode")
    private int mSourceCode;
    //掌握程度
    @SerializedName(value = "colorMark")
    private int mColorMark;
    //图片
    @SerializedName(value = "noteImage")
    private List<String> mNoteImage;
    //笔记内容
    @SerializedName(value = "noteText")
    private String mNoteText;
    //标签
    @SerializedName(value = "collectionType")
    private int mCollectionType;

    /**错误率*/
    @SerializedName(value = "avgWrongRate")
    private double mAvgWrongRate;

    /**
     * Stays null when the key is absent, and getSearchResult returns it without a check.
     */
    @SerializedName(value = "searchResult")
    private SearchResult searchResult;

    public double getAvgWrongRate() {
        return mAvgWrongRate;
    }

    public void setAvgWrongRate(double avgWrongRate) {
        mAvgWrongRate = avgWrongRate;
    }

    /**
     * Not transient, so Gson serializes this display flag, and isChecked, along with the data
     * fields.
     */
    private boolean isOpenAnalysis = false;

    /**
     * The string forms match what getReviseStatus returns, which is the raw stored value;
     * TOPIC_REVISE_RIGHT_VALUE is the int form of the right status.
     */
    public static final String TOPIC_REVISE_RIGHT = "1";
    public static final int TOPIC_REVISE_RIGHT_VALUE = 1;
    public static final String TOPIC_REVISE_WRONG = "2";

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    private boolean isChecked = false;

    public boolean isOpenAnalysis() {
        return isOpenAnalysis;
    }

    public void setOpenAnalysis(boolean openAnalysis) {
        isOpenAnalysis = openAnalysis;
    }

    public int getSourceCode() {
        return mSourceCode;
    }

    /**
     * Leaves the mapping from source code to source type to the WrongTopicSourceManager singleton
     * and treats type 0 as offline.
     */
    public boolean isOfflineQuestion(){
        return WrongTopicSourceManager.getInstance().getQuestionSourceType(mSourceCode) == 0;
    }

    /**
     * Compares the raw source code directly instead of going through WrongTopicSourceManager.
     */
    public boolean isOnlineClassQuestion(){
        return mSourceCode == 17;
    }

    public void setSourceCode(int sourceCode) {
        mSourceCode = sourceCode;
    }

    public int getReasonCode() {
        return mReasonCode;
    }

    public void setReasonCode(int reasonCode) {
        mReasonCode = reasonCode;
    }

    public String getNoteText() {
        return mNoteText;
    }

    public void setNoteText(String noteText) {
        mNoteText = noteText;
    }

    /**
     * Getters like this one return an empty string for null, while the field itself keeps null.
     */
    public String getId() {
        return mId == null ? "" : mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getPhaseCode() {
        return mPhaseCode == null ? "" : mPhaseCode;
    }

    public void setPhaseCode(String phaseCode) {
        mPhaseCode = phaseCode;
    }

    public String getGradeCode() {
        return mGradeCode == null ? "" : mGradeCode;
    }

    public void setGradeCode(String gradeCode) {
        mGradeCode = gradeCode;
    }

    public void setSubjectCode(String subjectCode) {
        mSubjectCode = subjectCode;
    }

    public String getSubjectCode() {
        return mSubjectCode == null ? "" : mSubjectCode;
    }


    public String getTopicId() {
        return mTopicId == null ? "" : mTopicId;
    }

    public void setTopicId(String topicId) {
        mTopicId = topicId;
    }

    public String getReviseStatus() {
        return mReviseStatus == null ? "" : mReviseStatus;
    }

    public void setReviseStatus(String reviseStatus) {
        mReviseStatus = reviseStatus;
    }

    public String getAnswerTimeStr() {
        return mAnswerTime == null ? "" : String.valueOf(mAnswerTime);
    }

    /**
     * May return null if the JSON held an explicit null, so unboxing needs a check.
     */
    public Long getAnswerTime() {
        return mAnswerTime;
    }

    /**
     * Prefers mAppQuestion and otherwise falls back to mAppQuestionV2, which the keys
     * appQuestionV2 and appQuestion fill; this compiles because QuestionInfoV2 is a QuestionInfo.
     * Both may be null.
     */
    public QuestionInfo getAppQuestion() {
        return mAppQuestion != null ? mAppQuestion : mAppQuestionV2;
    }

    public void setAppQuestion(QuestionInfo appQuestion) {
        mAppQuestion = appQuestion;
    }

    /**
     * Normalizes the answer and writes it back into mChoiceResult, so later calls and later
     * serialization see the converted text.
     */
    public String getChoiceResult() {
        // A missing or empty answer is stored as 未作答.
        if (null == mChoiceResult || mChoiceResult.isEmpty()) {
            mChoiceResult = "未作答";
        }

        // Judgement answers spelled true, t, TRUE or T become A, and the false spellings become B.
        // Any other value passes through, and mixed case such as True is not matched.
        switch (mChoiceResult) {
            case "true":
            case "t":
            case "TRUE":
            case "T":
                mChoiceResult = "A";
                break;
            case "false":
            case "f":
            case "FALSE":
            case "F":
                mChoiceResult = "B";
        }
        try {

            // A JSON array answer such as ["A","C"] is joined into A,C.
            List<String> list = GsonUtil.fromJson(mChoiceResult, List.class);
            mChoiceResult = TextUtils.join(",", list);
        } catch (Exception e) {
            // Any parse or join failure, for example on a plain A or an already joined A,C, leaves
            // the value as it is, so repeated calls return the same text.
            return mChoiceResult;
        }
        return mChoiceResult;
    }

    public void setChoiceResult(String choiceResult) {
        mChoiceResult = choiceResult;
    }

    public String getReasonName() {
        return mReasonName == null ? "" : mReasonName;
    }

    public void setReasonName(String reasonName) {
        mReasonName = reasonName;
    }

    public int getCollectionType() {
        return mCollectionType;
    }

    public void setCollectionType(int collectionType) {
        mCollectionType = collectionType;
    }

    public int getColorMark() {
        return mColorMark;
    }

    public List<String> getNoteImage() {
        return mNoteImage;
    }


    public SearchResult getSearchResult() {
        return searchResult;
    }

    /**用时统计，单位秒*/
    public int timeCostSecond;

    public int getAnsState() {
        return ansState;
    }

    public void setAnsState(int ansState) {
        this.ansState = ansState;
    }

    public QuestionInfoV2 getAppQuestionV2() {
        return mAppQuestionV2;
    }

    public void setAppQuestionV2(QuestionInfoV2 appQuestionV2) {
        mAppQuestionV2 = appQuestionV2;
    }
}
