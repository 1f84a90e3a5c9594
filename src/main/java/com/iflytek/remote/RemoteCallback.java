/*
 * Callback contract for a start signal, named events carrying parameter maps, and error messages.
 */
package com.iflytek.remote;

import java.util.Map;

public interface RemoteCallback {

    void onStart();

    void onEvent(String eventName, Map params);

    void onError(String msg);
}
