/*
 * Example sentences grouped by rhetorical device (simile, parallelism and personification), each a
 * list of strings that Gson leaves null when its key is absent.
 */
package com.iflytek.ebg.aistudy.aiability.composition.model.result.recommend.sentencelevel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecommendRhetoricBean implements Serializable {
    //比喻
    @SerializedName("simile")
    public List<String> mSimileStringsList;

    //排比
    @SerializedName("parallelism")
    public List<String> mParallelismStringsList;

    //拟人
    @SerializedName("personification")
    public List<String> mPersonificationStringsList;
}
