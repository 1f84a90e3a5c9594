/*
 * Response that adds the poem-list payload to the BaseResponse fields.
 */
package com.iflytek.xxjhttp.poetryworld;

import com.iflytek.biz.http.BaseResponse;

import java.io.Serializable;

/**
 * 古诗词列表响应model
 */
public class PoetryInfosListResponse extends BaseResponse implements Serializable {
    public PoetryInfoListBusinessDataModel data;
}
