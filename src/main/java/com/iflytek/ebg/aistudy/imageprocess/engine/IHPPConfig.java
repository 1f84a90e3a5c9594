/*
 * Carries the application key passed to the native library's initialization.
 */
package com.iflytek.ebg.aistudy.imageprocess.engine;

public class IHPPConfig {

    public String mAppKey;

}
