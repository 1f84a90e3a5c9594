package com.iflytek.ebg.aistudy.aiability.composition.model.result.recommend.sentencelevel;

import com.google.a.a.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * Sample sentences for three rhetoric types. Each list may be null or empty on its own.
 */
public class RecommendRhetoricBean implements Serializable {
    //比喻
    @c_2(a = "simile")
    public List<String> mSimileStringsList;

    //排比
    @c_2(a = "parallelism")
    public List<String> mParallelismStringsList;

    //拟人
    @c_2(a = "personification")
    public List<String> mPersonificationStringsList;
}
