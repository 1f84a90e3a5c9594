/*
 * Response that wraps the unit list and book payload in data.
 */
package com.iflytek.xxjhttp.engknowledgecard;

import com.iflytek.biz.http.BaseResponse;

public class UnifyBookUnitListResponse extends BaseResponse {
    public UnifyBookUnitListResp data;
}
