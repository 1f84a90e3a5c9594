/*
 * Caller-supplied product id, app id and secret used to build config requests.
 */
package com.iflytek.easytrans.dependency.libglobalconfig;

public interface GlobalConfigParams {

    String getProductId();

    String getAppId();

    String getAppSecret();

}
