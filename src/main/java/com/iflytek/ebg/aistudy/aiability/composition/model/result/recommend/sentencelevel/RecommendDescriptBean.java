package com.iflytek.ebg.aistudy.aiability.composition.model.result.recommend.sentencelevel;

import com.google.a.a.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * Sample sentences per description type, one list per type named in SentenceLevelRecommendBean.
 * Any list may be null, so guard each one with ListUtils.isEmpty.
 */
public class RecommendDescriptBean implements Serializable {
    //动作描写
    @c_2(a = "action")
    public List<String> mActionStringsList;

    //心理描写
    @c_2(a = "psychology")
    public List<String> mPsychologyStringsList;

    //对话描写
    @c_2(a = "dialogue")
    public List<String> mDialoguesStringsList;

    //神态描写
    @c_2(a = "expression")
    public List<String> mExpressionStringsList;

    //外貌描写
    @c_2(a = "appearance")
    public List<String> mAppearanceStringsList;

    //景物描写
    @c_2(a = "scenery")
    public List<String> mSceneryStringsList;
}
