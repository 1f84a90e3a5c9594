/*
 * A CommonRequestFactory that builds nothing: buildRequest ignores its arguments and returns null,
 * and getSource returns an empty string.
 */
package com.iflytek.printer.blc.pb.request;

import com.iflytek.printer.blc.pb.nano.CommonProtos;

/**
 * 空RequestBuilder实现类
 */

public class EmptyRequestBuilder implements CommonRequestFactory {
    @Override
    public CommonProtos.CommonRequest buildRequest(String pricode, String pid) {
        return null;
    }

    @Override
    public String getSource() {
        return "";
    }

}
