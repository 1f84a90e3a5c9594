/*
 * Response whose JSON "data" object is read into unitChapter through the SerializedName mapping.
 */
package com.iflytek.xxjhttp.engknowledgecard;

import com.google.gson.annotations.SerializedName;
import com.iflytek.biz.http.BaseResponse;

public class GetUnitChapterResponse extends BaseResponse{
    @SerializedName("data")
    public UnitChapter unitChapter;
}
