/*
 * Two-method contract to enter and leave full screen, implemented by FullScreenController.
 */
package com.iflytek.video.player.util;

public interface FullScreenToggle {
    void enterFullScreen();

    void exitFullScreen();
}
