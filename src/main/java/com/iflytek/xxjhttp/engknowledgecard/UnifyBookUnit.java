/*
 * Serializable unit entry of a unified book, holding word, ftc and ets sub-records plus feature
 * flags. The name and title getters choose between the unit's own text and the ETS record's text.
 */
package com.iflytek.xxjhttp.engknowledgecard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UnifyBookUnit implements Serializable {
    /**
     * 统一单元ID
     */
    public int unitId;
    /**
     * The JSON keys "name" and "title" fill these private fields, which are readable only through
     * the getters below.
     */
    @SerializedName("name")
    private String unitName;
    @SerializedName("title")
    private String unitTitle;
    public WordParam word;
    public FtcParam ftc;
    @SerializedName("ets")
    public EtsUnitInfo etsUnitInfo;
    /**
     * ai学习是否开启
     * 	1：开启
     */
    public int aiStudy;

    /**
     * 专项学习是否开启
     * 	1 ; 开放 （课程、复习）
     * 	2 ; 仅开放复习
     */
    public int specialStudy;

    /**
     * 选中标志
     */
    public boolean choose;

    public boolean isAiStudy(){
        return aiStudy == 1;
    }

    public boolean isSpecialStudy(){
        // Both 1 and 2 count as enabled; 0 or any other value means off.
        return specialStudy == 1 || specialStudy == 2;
    }

    public String getUnitName(boolean ets){
        if(ets){
            // When ets is true and the ETS record exists, its value wins even if it is null.
            return etsUnitInfo != null ? etsUnitInfo.unitName : unitName;
        }

        return unitName;
    }

    public String getUnitTitle(boolean ets){
        if(ets){
            return etsUnitInfo != null ? etsUnitInfo.unitTitle : unitTitle;
        }

        return unitTitle;
    }

    private int transSourceByConfig(int resourceType){
        if(resourceType == 3){
            return 1;
        }
        return resourceType == 2 ? 0 : resourceType;
    }
}
