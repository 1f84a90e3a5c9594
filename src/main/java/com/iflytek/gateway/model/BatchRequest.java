/*
 * Body type that ApiRequest.isBatch() recognizes; getItems and getRequests return the same
 * sub-request list.
 */
package com.iflytek.gateway.model;

import java.util.List;

/**
 * 批量请求体
 */
public class BatchRequest {

    /**
     * 子请求列表
     */
    List<SubRequest> items;

    public List<SubRequest> getItems() {
        return items;
    }

    public List<SubRequest> getRequests() {
        return items;
    }
}
