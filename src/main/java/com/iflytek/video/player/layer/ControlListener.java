/*
 * Receives back, next and previous requests from the control layer's buttons.
 */
package com.iflytek.video.player.layer;

public interface ControlListener {

    void onBack();

    void onNext();

    void onPrevious();

}
