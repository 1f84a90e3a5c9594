/*
 * Requests audio focus from the system AudioManager and turns each focus change code into a call
 * on an AudioFocusCallback. The system is given an AudioFocusForwarder, which holds only a weak
 * reference back to this controller and passes changes to onAudioFocusChange. focusHeld records
 * whether the last request was granted, and while it is true requestFocus does nothing; being
 * volatile, a value written on one thread is seen on others. The callback is read anew on each
 * event, so setCallback may be called at any time.
 */
package com.iflytek.cbg.common.audiofocus;

import android.content.Context;
import android.media.AudioManager;

import com.base.log.Logger2;

/**
 * 音频焦点管理器
 */

public class AudioFocusController implements AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = "FocusController";

    /**
     * The listener actually registered with the system; it calls back into onAudioFocusChange.
     */
    private final AudioFocusForwarder forwarder;

    private AudioFocusCallback callback;

    private AudioManager audioManager;

    /** 持有焦点 */
    private volatile boolean focusHeld;

    public AudioFocusController(Context context) {
        forwarder = new AudioFocusForwarder(this);
        initAudioManager(context);
    }

    /**
     * 音频焦点变化回调
     *
     * @param focusChange 变化后状态
     */
    @Override
    public void onAudioFocusChange(int focusChange) {

        Logger2.log(TAG, "onAudioFocusChange | focusChange = " + focusChange);

        /* 焦点变化 */
        switch (focusChange) {
            // Each case logs and forwards to the matching callback method; a value not listed here
            // is only logged.
            case AudioManager.AUDIOFOCUS_LOSS:
                Logger2.log(TAG, "AUDIOFOCUS_LOSS");
                getCallback().onFocusLoss();
                // Only a permanent loss clears the flag; after a transient loss it stays true, so
                // requestFocus keeps skipping the request.
                setFocusHeld(false);
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                Logger2.log(TAG, "AUDIOFOCUS_LOSS_TRANSIENT");
                getCallback().onFocusLossTransient();
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                Logger2.log(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                getCallback().onFocusLossTransientCanDuck();
                break;

            case AudioManager.AUDIOFOCUS_GAIN:
                Logger2.log(TAG, "AUDIOFOCUS_GAIN");
                getCallback().onFocusGain();
                break;

            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                Logger2.log(TAG, "AUDIOFOCUS_GAIN_TRANSIENT");
                getCallback().onFocusGainTransient();
                break;

            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                Logger2.log(TAG, "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
                getCallback().onFocusGainTransientMayDuck();
                break;
        }
    }

    /**
     * 请求音频焦点
     *
     * @param type     {@link AudioManager#STREAM_ALARM} or
     *                 {@link AudioManager#STREAM_MUSIC} or
     *                 {@link AudioManager#STREAM_NOTIFICATION} or
     *                 {@link AudioManager#STREAM_RING} or
     *                 {@link AudioManager#STREAM_SYSTEM} or
     *                 {@link AudioManager#STREAM_VOICE_CALL} or
     *                 {@link AudioManager#USE_DEFAULT_STREAM_TYPE}
     * @param duration {@link AudioManager#AUDIOFOCUS_GAIN} or
     *                 {@link AudioManager#AUDIOFOCUS_GAIN_TRANSIENT} or
     *                 {@link AudioManager#AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE} or
     *                 {@link AudioManager#AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK}
     */
    public void requestFocus(int type, int duration) {
        Logger2.log(TAG, "requestFocus");
        // Skips the request when no AudioManager was obtained, as with a null context, or when
        // focus is already held.
        if (audioManager != null && !isFocusHeld()) {
            // The flag records only whether this request was granted; a refused or delayed result
            // leaves it false, so a later call tries again.
            int result = audioManager.requestAudioFocus(forwarder, type, duration);
            /* 请求焦点后记录状态 */
            setFocusHeld(result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        }
    }

    /**
     * 请求默认音频焦点
     */
    public void requestDefaultFocus() {
        // Music stream with a long-term gain.
        requestFocus(AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    private boolean isFocusHeld() {
        return focusHeld;
    }

    private void setFocusHeld(boolean held) {
        focusHeld = held;
    }

    private void initAudioManager(Context context) {
        if (context != null && audioManager == null) {
            /* 获取系统声音服务 */
            audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
    }

    public AudioFocusCallback getCallback() {
        // Without a callback each event goes to a new no-op instance, so it is dropped.
        return callback != null ? callback : new AudioFocusCallback();
    }

    public void setCallback(AudioFocusCallback callback) {
        this.callback = callback;
    }
}
