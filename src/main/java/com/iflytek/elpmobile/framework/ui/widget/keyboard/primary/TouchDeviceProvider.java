/*
 * Lets a WebView report the name of the device touching it.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.primary;

/**
 * 这里是设备类型提供者
 */
public interface TouchDeviceProvider {
     String getTouchDeviceTypeName();
}
