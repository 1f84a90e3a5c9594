/*
 * Grade entry at the bottom of the catalog tree, read from the keys "code" and "name", holding its
 * book ID and selection flags.
 */
package com.iflytek.xxjhttp.engknowledgecard;

import com.google.gson.annotations.SerializedName;

public class UnifyGradeInfo {
    @SerializedName("code")
    public String gradeCode;
    @SerializedName("name")
    public String gradeName;
    /**
     * 上下册code
     */
    public String volumeCode;
    /**
     * 该年级对应的教材Id
     */
    public String bookId;
    /**
     * 可默认选中标识
     */
    public boolean defaultSelect;
    /**
     * 可选中标识
     */
    public boolean choose;

    /**
     * Gives 上, 下, 全 or an empty string through UnifyCatalogHelper.
     */
    public String getVolumeName(){
        return UnifyCatalogHelper.getVolumeNameByCode(volumeCode);
    }
}
