/*
 * Response wrapper whose data holds the catalog payload for junior and senior stages.
 */
package com.iflytek.xxjhttp.knowledgecard;

import com.iflytek.biz.http.BaseResponse;

public class CatalogResponse extends BaseResponse {

    public OriginBookCatalogData data;
}
