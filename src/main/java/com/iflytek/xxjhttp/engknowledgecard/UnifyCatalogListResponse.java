/*
 * Response that carries the press catalog tree in data.
 */
package com.iflytek.xxjhttp.engknowledgecard;

import com.iflytek.biz.http.BaseResponse;

public class UnifyCatalogListResponse extends BaseResponse {
    public UnifyCatalogListResp data;
}
