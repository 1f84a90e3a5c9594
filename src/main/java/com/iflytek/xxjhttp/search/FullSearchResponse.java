/*
 * Puts a FullPageSearchResponse in the data field of a BaseResponse subclass; toString prints only
 * data, not any inherited fields.
 */
package com.iflytek.xxjhttp.search;

import com.iflytek.biz.http.BaseResponse;

public class FullSearchResponse extends BaseResponse {
    public FullPageSearchResponse data;

    @Override
    public String toString() {
        return "FullSearchResponse{" +
                "data=" + data +
                '}';
    }
}
