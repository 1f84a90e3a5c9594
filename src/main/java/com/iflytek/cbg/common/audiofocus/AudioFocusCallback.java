/*
 * No-op handlers for each audio focus change, so subclasses override only the events they need.
 */
package com.iflytek.cbg.common.audiofocus;

/**
 * 音频焦点回调
 */

public class AudioFocusCallback {

    public void onFocusLossTransientCanDuck() {}

    public void onFocusGainTransientMayDuck() {}

    public void onFocusGain() {}

    public void onFocusGainTransient() {}

    public void onFocusLoss() {}

    public void onFocusLossTransient() {}
}
