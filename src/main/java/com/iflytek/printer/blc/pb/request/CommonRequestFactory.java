package com.iflytek.printer.blc.pb.request;

import com.iflytek.printer.blc.pb.nano.CommonProtos;

/**
 * @Description: 请求接口
 * 定义返回请求体和source的接口
 */
public interface CommonRequestFactory {
    /**
     * 构建请求体
     * @return 请求体
     */
    CommonProtos.CommonRequest buildRequest(String pricode, String pid);
    /**
     * 得到source
     * @return request source
     */
    String getSource();
}
