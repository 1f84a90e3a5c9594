/*
 * Example sentences for six description types, one list of plain strings per JSON key: action,
 * psychology, dialogue, expression, appearance and scenery.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.recommend.sentencelevel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecommendDescriptBean implements Serializable {
    //动作描写
    @SerializedName("action")
    public List<String> mActionStringsList;

    //心理描写
    @SerializedName("psychology")
    public List<String> mPsychologyStringsList;

    //对话描写
    @SerializedName("dialogue")
    public List<String> mDialoguesStringsList;

    //神态描写
    @SerializedName("expression")
    public List<String> mExpressionStringsList;

    //外貌描写
    @SerializedName("appearance")
    public List<String> mAppearanceStringsList;

    //景物描写
    @SerializedName("scenery")
    public List<String> mSceneryStringsList;
}
