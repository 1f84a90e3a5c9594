/*
 * Holds the body of the wrong-question list request as plain mutable fields, each mapped by Gson
 * to its JSON key through @SerializedName. Callers fill it through the public fields or the
 * setters and then hand it off to be serialized. Nothing here validates a field or ties one field
 * to another. Unset object fields stay null, int and long fields start at 0, and only
 * mReviseStatus starts at -1. It implements Serializable, so an instance can also go through Java
 * serialization, provided the list elements it holds can.
 */
package com.iflytek.xxjhttp.wrongnote;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * desc: 错题列表请求接口的入参Body
 */

public class WrongListRequestInput implements Serializable {
    // 学段
    @SerializedName("phaseCode")
    public String mPhaseCode;

    // 年级code
    @SerializedName("gradeCode")
    public String mGradeCode;

    // 学科code
    @SerializedName("subjectCode")
    public String mSubjectCode;

    // 错题原因集合
    @SerializedName("wrongReasonCode")
    public List<Integer> mWrongReasonCode;

    // 订正状态，默认-1
    @SerializedName("reviseStatus")
    public int mReviseStatus = -1;

    // 查询周期类型
    @SerializedName("periodType")
    public String mPeriodType;

    // 开始时间
    @SerializedName("periodStartTime")
    public long mPeriodStartTime;

    // 结束时间
    @SerializedName("periodEndTime")
    public long mPeriodEndTime;

    // 题目来源code
    @SerializedName("sourceCode")
    public List<Integer> mSourceCode;

    // 错题标记颜色
    @SerializedName("colorMark")
    public List<Integer> mColorMark;

    // 列表每页显示条数
    @SerializedName("pageSize")
    public int mPageSize;

    // 列表的当前请求页码
    @SerializedName("currentPage")
    public String mCurrentPage;

    //锚点错题ID
    @SerializedName("anchorId")
    public String anchorId;

    //错题所在模块
    @SerializedName("moduleType")
    public Integer moduleType;

    //错题分类类型
    @SerializedName("type")
    public Integer mType;

    //知识点code
    @SerializedName("knowledgeCodes")
    public List<KnowledgeTreeNodeResponse.KnowledgeTreeNodeResponseDataBean> mKnowledgeCodes;

    /**
     * Leaves every field at its declared default, so a fresh instance has mReviseStatus -1,
     * mPageSize 0 and both period times 0.
     */
    public WrongListRequestInput() {

    }

    @Override
    public String toString() {
        // Builds a debug string from the fields in declaration order, leaving out mPeriodStartTime
        // and mPeriodEndTime; lists print through their own toString, so a null list shows as
        // null.
        return "WrongListRequestBody:{" +
                " mPhaseCode='" + mPhaseCode +
                ",  mGradeCode='" + mGradeCode +
                ",  mSubjectCode='" + mSubjectCode +
                ",  mWrongReasonCode:" + mWrongReasonCode +
                ",  mReviseStatus:" + mReviseStatus +
                ",  mPeriodType='" + mPeriodType +
                ",  mSourceCode:" + mSourceCode +
                ",  mColorMark:" + mColorMark +
                ",  mPageSize:" + mPageSize +
                ",  mCurrentPage='" + mCurrentPage +
                ",  anchorId='" + anchorId +
                ",  moduleType:" + moduleType +
                ",  mType:" + mType +
                ",  mKnowledgeCodes:" + mKnowledgeCodes +
                '}';
    }

    public String getPhaseCode() {
        return mPhaseCode;
    }

    /**
     * Setters assign without checks, so null, empty or negative values are stored as given.
     */
    public void setPhaseCode(String mPhaseCode) {
        this.mPhaseCode = mPhaseCode;
    }

    public String getGradeCode() {
        return mGradeCode;
    }

    public void setGradeCode(String mGradeCode) {
        this.mGradeCode = mGradeCode;
    }

    public String getSubjectCode() {
        return mSubjectCode;
    }

    public void setSubjectCode(String mSubjectCode) {
        this.mSubjectCode = mSubjectCode;
    }

    /**
     * Getters return the field itself, so a list getter hands back the same list object the caller
     * stored, not a copy.
     */
    public List<Integer> getWrongReasonCode() {
        return mWrongReasonCode;
    }

    /**
     * Keeps the caller's list reference, so anything added to that list later also changes what
     * this request carries.
     */
    public void setWrongReasonCode(List<Integer> mWrongReasonCode) {
        this.mWrongReasonCode = mWrongReasonCode;
    }

    public int getReviseStatus() {
        return mReviseStatus;
    }

    public void setReviseStatus(int mReviseStatus) {
        this.mReviseStatus = mReviseStatus;
    }

    public String getPeriodType() {
        return mPeriodType;
    }

    public void setPeriodType(String mPeriodType) {
        this.mPeriodType = mPeriodType;
    }

    public long getPeriodStartTime() {
        return mPeriodStartTime;
    }

    /**
     * Start and end are set independently, and this class never compares them.
     */
    public void setPeriodStartTime(long mPeriodStartTime) {
        this.mPeriodStartTime = mPeriodStartTime;
    }

    public long getPeriodEndTime() {
        return mPeriodEndTime;
    }

    public void setPeriodEndTime(long mPeriodEndTime) {
        this.mPeriodEndTime = mPeriodEndTime;
    }

    public List<Integer> getSourceCode() {
        return mSourceCode;
    }

    public void setSourceCode(List<Integer> mSourceCode) {
        this.mSourceCode = mSourceCode;
    }

    public List<Integer> getColorMark() {
        return mColorMark;
    }

    public void setColorMark(List<Integer> mColorMark) {
        this.mColorMark = mColorMark;
    }

    public int getPageSize() {
        return mPageSize;
    }

    /**
     * A primitive int, so a request built without this call carries a page size of 0.
     */
    public void setPageSize(int mPageSize) {
        this.mPageSize = mPageSize;
    }

    public String getCurrentPage() {
        return mCurrentPage;
    }

    /**
     * The current page is kept as a String, unlike the int page size.
     */
    public void setCurrentPage(String mCurrentPage) {
        this.mCurrentPage = mCurrentPage;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public Integer getModuleType() {
        return moduleType;
    }

    /**
     * moduleType and mType are Integer rather than int, so they can be null when unset, while the
     * int fields always hold a number.
     */
    public void setModuleType(Integer moduleType) {
        this.moduleType = moduleType;
    }

    public Integer getType() {
        return mType;
    }

    public void setType(Integer type) {
        this.mType = type;
    }

    public List<KnowledgeTreeNodeResponse.KnowledgeTreeNodeResponseDataBean> getKnowledgeCodes() {
        return mKnowledgeCodes;
    }

    /**
     * Stores node beans from KnowledgeTreeNodeResponse rather than code strings, and keeps the
     * caller's list reference.
     */
    public void setKnowledgeCodes(List<KnowledgeTreeNodeResponse.KnowledgeTreeNodeResponseDataBean> knowledgeCodes) {
        this.mKnowledgeCodes = knowledgeCodes;
    }
}
