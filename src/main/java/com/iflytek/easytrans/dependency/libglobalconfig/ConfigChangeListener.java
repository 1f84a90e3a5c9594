/*
 * Receives the map of configuration keys to values that changed.
 */
package com.iflytek.easytrans.dependency.libglobalconfig;

import java.util.Map;

public interface ConfigChangeListener {
    void onConfigChanged(Map<String, String> keyValueMap);
}
