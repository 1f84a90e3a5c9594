/*
 * Callback that CompleteLayer fires when its back button is clicked.
 */
package com.iflytek.video.player.callback;

public interface BackListener {

    void onBack();
}
