/*
 * Request envelope that Gson serializes as {"base": ..., "param": ...}, pairing the common
 * BaseParams with the caller's payload.
 */
package com.iflytek.easytrans.common.gateway.entities;

import com.google.gson.annotations.SerializedName;

/**
 * BaseRequest
 */

public class BaseRequest<PARAM> {

    /**
     * Starts as an empty BaseParams, so getBase does not return null unless setBase replaces it.
     */
    @SerializedName("base")
    private BaseParams mBase = new BaseParams();

    @SerializedName("param")
    private PARAM mParam;

    public BaseRequest(PARAM params) {
        // 参数为空时以空对象代替
        if (params == null) {
            // A null payload becomes a bare Object, which Gson writes as {}, so a null argument
            // still yields a "param" object; the unchecked cast passes because PARAM is erased.
            params = (PARAM) new Object();
        }

        mParam = params;
    }

    public BaseParams getBase() {
        return mBase;
    }

    public void setBase(BaseParams base) {
        mBase = base;
    }

    public PARAM getParam() {
        return mParam;
    }

    public void setParam(PARAM params) {
        mParam = params;
    }

    @Override
    public String toString() {
        return "BaseRequest" +
                "{" +
                "base=" + mBase +
                "param=" + mParam +
                "}";
    }
}
