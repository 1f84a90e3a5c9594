/*
 * Search reply that reuses the poem-list payload, so its results arrive in the same shape as list
 * results.
 */
package com.iflytek.xxjhttp.poetryworld;

import com.google.gson.annotations.SerializedName;
import com.iflytek.biz.http.BaseResponse;

import java.io.Serializable;

public class SearchResponse extends BaseResponse implements Serializable {
    /**
     * Read from the "data" key; the poems are in data.returnValue.
     */
    @SerializedName("data")
    public PoetryInfoListBusinessDataModel data;

    @Override
    public String toString() {
        return "SearchResponse{" +
                "data=" + data +
                '}';
    }
}
