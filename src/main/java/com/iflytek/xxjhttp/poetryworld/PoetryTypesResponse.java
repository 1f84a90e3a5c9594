/*
 * Response that adds the category payload to the BaseResponse fields, read from the "data" key.
 */
package com.iflytek.xxjhttp.poetryworld;

import com.google.gson.annotations.SerializedName;
import com.iflytek.biz.http.BaseResponse;

import java.io.Serializable;

/**
 * 古诗词分类响应model
 */

public class PoetryTypesResponse extends BaseResponse implements Serializable {
    @SerializedName("data")
    public PoetryTypeBusinessDataModel data;
}
