/*
 * Response body whose data field carries a list of RecommendBean entries on top of the
 * BaseResponse fields; toString prints only that list.
 */
package com.iflytek.xxjhttp.chinesestroke;

import com.iflytek.biz.http.BaseResponse;

import java.util.List;

public class RecommendResponse extends BaseResponse {
    public List<RecommendBean> data;

    @Override
    public String toString() {
        return "ReturnValueBeanResponse{" +
                "data=" + data +
                '}';
    }

}
