/*
 * Empty marker interface implemented by AppConfig; it declares no methods.
 */
package com.iflytek.printer.depend.appconfig;

public interface ConfigProvider {
}
