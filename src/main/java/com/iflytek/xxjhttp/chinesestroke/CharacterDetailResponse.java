/*
 * Response body that holds a single RecommendBean in its data field, on top of the BaseResponse
 * fields.
 */
package com.iflytek.xxjhttp.chinesestroke;

import com.iflytek.biz.http.BaseResponse;

public class CharacterDetailResponse extends BaseResponse {

    public RecommendBean data;

    @Override
    public String toString() {
        return "ReturnValueBeanResponse{" +
                "data=" + data +
                '}';
    }

}
