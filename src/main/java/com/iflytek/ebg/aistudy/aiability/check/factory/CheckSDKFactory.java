/*
 * Factory that wraps each given CheckRequest in a new CheckSDK, whose constructor fills in the
 * request's base data and user id.
 */
package com.iflytek.ebg.aistudy.aiability.check.factory;

import com.iflytek.ebg.aistudy.aiability.check.CheckRequest;

public class CheckSDKFactory implements ICheckFactory {

    /**
     * 实例化对象的统一入口
     *
     * @param request 语句检错请求
     * @return 实例化对象
     */
    @Override
    public ICheck getCheck(CheckRequest request) {
        return new CheckSDK(request);
    }
}
