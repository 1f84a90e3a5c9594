package com.iflytek.easytrans.dependency.libglobalconfig.request.json;

/**
 * Entry to the builder of the shared gateway settings (RequestInfo) that GlobalConfigManager
 * hands to JsonRequestWrapper.init.
 */
public final class ConfigRequestParams {

    private ConfigRequestParams() {
    }

    public static RequestInfo.Builder builder() {
        return RequestInfo.builder();
    }
}
