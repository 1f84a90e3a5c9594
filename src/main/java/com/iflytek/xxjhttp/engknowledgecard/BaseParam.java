/*
 * Serializable parameter base that records in source which resource side is supported, and answers
 * support queries from that one value; FtcParam inherits it.
 */
package com.iflytek.xxjhttp.engknowledgecard;

import java.io.Serializable;

public class BaseParam implements Serializable {
    public static final int RESOURCE_TYPE_NONE = 0;
    public static final int RESOURCE_TYPE_ETS = 1;
    public static final int RESOURCE_TYPE_STUDY_CLIENT = 2;
    public static final int RESOURCE_TYPE_ALL = 3;

    //  1 -- ets; 2 -- 学习机端, 3 -- all; 0 none
    public int source = RESOURCE_TYPE_ETS;

    public boolean isInvalid(){
        return source == RESOURCE_TYPE_NONE;
    }

    public boolean isSupportEtsResource(){
        return source == RESOURCE_TYPE_ETS || source == RESOURCE_TYPE_ALL;
    }

    public boolean isSupportStudyClientResource(){
        return source == RESOURCE_TYPE_STUDY_CLIENT || source == RESOURCE_TYPE_ALL;
    }

    public boolean supportAllResource(){
        return source == RESOURCE_TYPE_ALL;
    }

    /**
     * Value 3 matches any requested type; otherwise only an exact match counts, e.g. source 2
     * matches 2 but not 1.
     */
    public boolean isResourceTypeMatch(int resourceType){
        return source == resourceType || source == RESOURCE_TYPE_ALL;
    }
}
