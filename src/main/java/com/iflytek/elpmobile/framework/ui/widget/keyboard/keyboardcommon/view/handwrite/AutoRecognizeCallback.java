/*
 * Single callback that a timer task invokes when the auto-recognize delay runs out.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.handwrite;

interface AutoRecognizeCallback {
    void onAutoRecognizeTimeout();
}
