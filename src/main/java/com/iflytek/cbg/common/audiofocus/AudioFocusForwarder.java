/*
 * Listener registered with the AudioManager in the controller's place; its weak reference lets the
 * controller be collected despite that registration, after which focus changes are dropped.
 */
package com.iflytek.cbg.common.audiofocus;

import android.media.AudioManager;

import java.lang.ref.WeakReference;

/**
 * 音频焦点变化时转发
 */

class AudioFocusForwarder implements AudioManager.OnAudioFocusChangeListener {

    private final WeakReference<AudioFocusController> controllerRef;

    AudioFocusForwarder(AudioFocusController controller) {
        controllerRef = new WeakReference<>(controller);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        AudioFocusController controller = controllerRef.get();
        if (controller != null) {
            controller.onAudioFocusChange(focusChange);
        }
    }
}
