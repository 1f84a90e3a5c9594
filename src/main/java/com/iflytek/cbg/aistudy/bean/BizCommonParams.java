/*
 * Serializable holder of the shared business parameters for the answer module: source, module,
 * scene and the subject, phase, grade, area, book and chapter codes. It has only public fields and
 * a toString for logging.
 */
package com.iflytek.cbg.aistudy.bean;

import java.io.Serializable;

/**
 * @Description 答题模块业务参数，通用参数。
 */
public class BizCommonParams implements Serializable {
    /**
     * 来源（类型）
     */
    public int         mSource;
    /**
     * Display name that goes with the source type in mSource.
     */
    public String      mSourceName;
    /**
     * 模块
     */
    public int mModuleType;
    /**
     * 场景（类型）
     */
    public int mScenesType;
    /**
     * 题目信息
     */
    public String      mSubjectCode; //学科
    public String      mPhaseCode;  //学段
    public String      mGradeCode;   //年级
    public String      mAreaCode;    //地区
    public String      mBookId;      //书籍
    public String      mChapterCode; //章节

    @Override
    public String toString() {
        // Every String field except mSourceName is wrapped in single quotes, so a null code prints
        // as 'null'.
        return "BizCommonParams{" +
                "mSource=" + mSource +
                ", mSourceName=" + mSourceName +
                ", mModuleType=" + mModuleType +
                ", mScenesType=" + mScenesType +
                ", mSubjectCode='" + mSubjectCode + '\'' +
                ", mPhaseCode='" + mPhaseCode + '\'' +
                ", mGradeCode='" + mGradeCode + '\'' +
                ", mAreaCode='" + mAreaCode + '\''  +
                ", mBookId='" + mBookId + '\''  +
                ", mChapterCode='" + mChapterCode + '\'' +
                '}';
    }

}
