/*
 * Maps a volume code to a one-character label: "01", "02" and "03" give 上, 下 and 全, while null or
 * any other code gives an empty string.
 */
package com.iflytek.xxjhttp.engknowledgecard;

import android.text.TextUtils;

public class UnifyCatalogHelper {
    public static String getVolumeNameByCode(String volumeCode){
        if(TextUtils.equals(volumeCode, "01")){
            return "上";
        }else if(TextUtils.equals(volumeCode, "02")){
            return "下";
        }else if(TextUtils.equals(volumeCode, "03")){
            return "全";
        }else {
            return "";
        }
    }
}
