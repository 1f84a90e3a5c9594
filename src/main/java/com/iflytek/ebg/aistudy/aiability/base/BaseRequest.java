/*
 * Base class for request bodies whose JSON carries a shared "base" object. A business id and a
 * custom request id set before the base exists are held in transient fields and copied onto it by
 * setBase.
 */
package com.iflytek.ebg.aistudy.aiability.base;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 基础请求类。
 * <p>
 * 包含服务都会携带的一些公共参数
 */
public class BaseRequest {

    /**
     * 公共参数部分
     */
    @SerializedName("base")
    protected BaseBean base;

    /**
     * Being transient, with Expose set to false, keeps these pending values out of the JSON body.
     */
    @Expose(serialize = false, deserialize = false)
    private transient String businessId;

    @Expose(serialize = false, deserialize = false)
    private transient String mCustomRequestId;

    public BaseBean getBase() {
        return base;
    }

    /**
     * A null businessId is not copied here, while the request id is copied only if it is
     * non-empty.
     */
    public void setBase(BaseBean base) {
        this.base = base;
        if (businessId != null && this.base != null) {
            this.base.setBusinessId(businessId);
        }

        if (!TextUtils.isEmpty(mCustomRequestId) && this.base != null) {
            this.base.setRequestId(mCustomRequestId);
        }
    }

    public String getRequestId() {
        // Returns an empty string when no base is set, whereas getBusinessId returns null in the
        // same case.
        if (base == null) {
            return "";
        }

        return base.getRequestId();
    }


    /**
     * 获取业务标签
     * @return 可能为 null
     */
    public String getBusinessId() {
        if (base == null) {
            return null;
        }

        return base.getBusinessId();
    }

    /**
     * 设置业务标签
     * @param businessId 自定义业务标签
     */
    public void setBusinessId(String businessId) {
        // The local field is written only while base is null; once base exists, the value goes
        // straight onto it.
        if (base == null) {
            this.businessId = businessId;
        }else {
            base.setBusinessId(businessId);
        }
    }

    /**
     * 自定义请求ID
     * <p>
     * 带有唯一标识意义，极端情况下可能会重复，建议采用 UUID
     * @param customRequestId 请求ID
     */
    public void setCustomRequestId(String customRequestId) {
        this.mCustomRequestId = customRequestId;

        if(base != null){
            base.setRequestId(customRequestId);
        }
    }
}
