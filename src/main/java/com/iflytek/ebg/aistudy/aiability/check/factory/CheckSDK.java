/*
 * Adapts a CheckRequest to the ICheck interface. The constructor fills in the request's base data
 * and user id once, and every later check call sends that same request along with the question.
 */
package com.iflytek.ebg.aistudy.aiability.check.factory;

import io.reactivex.Observable;

import com.iflytek.ebg.aistudy.aiability.base.BaseBean;
import com.iflytek.ebg.aistudy.aiability.check.CheckRequest;
import com.iflytek.ebg.aistudy.aiability.check.CheckRequestUtil;
import com.iflytek.ebg.aistudy.aiability.check.CheckResponse;
import com.iflytek.ebg.aistudy.aiability.request.AIAbilityBaseData;

/**
 * 语句检错 SDK实现
 */
class CheckSDK implements ICheck {
    private final CheckRequest mRequest;

    /**
     * 实例化语句检错SDK
     *
     * @param request 语句检错请求
     */
    public CheckSDK(CheckRequest request) {
        request.setBase(BaseBean.newBaseBean());
        // The user id is read from the static field when the object is built, so later changes to
        // that field are not seen by this instance.
        request.setUserId(AIAbilityBaseData.sUid);
        this.mRequest = request;
    }

    @Override
    public Observable<CheckResponse> check(String question) {
        return CheckRequestUtil.request(mRequest, question);
    }

}
