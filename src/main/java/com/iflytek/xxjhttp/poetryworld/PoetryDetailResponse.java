/*
 * Response that adds the poem-detail payload to the BaseResponse fields; toString prints only
 * data.
 */
package com.iflytek.xxjhttp.poetryworld;

import com.iflytek.biz.http.BaseResponse;

import java.io.Serializable;

/**
 * 古诗词详情响应model
 */

public class PoetryDetailResponse extends BaseResponse implements Serializable {

    public PoetryDetailDataModel data;

    @Override
    public String toString() {
        return "PoetryDetailResponse{" +
                "data=" + data +
                '}';
    }
}
