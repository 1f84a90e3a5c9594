/*
 * Hook whose returned BaseParams replaces the base filled by BaseRequestBuilder.build.
 */
package com.iflytek.easytrans.common.gateway;

import com.iflytek.easytrans.common.gateway.entities.BaseParams;

public interface ParamsInterceptor {

    BaseParams intercept(BaseParams base);
}
