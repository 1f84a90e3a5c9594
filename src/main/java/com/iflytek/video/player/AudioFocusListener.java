/*
 * Translates system audio-focus changes into calls on a player that is held only weakly, so the
 * listener registered with AudioManager does not keep the player alive. A transient loss pauses
 * but keeps the focus request. A full loss pauses and gives focus up through BasePlayer.pause. A
 * regain resumes through resumePlay.
 */
package com.iflytek.video.player;

import android.media.AudioManager;
import android.util.Log;

import java.lang.ref.WeakReference;

public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    private final WeakReference<BasePlayer> playerRef;

    public AudioFocusListener(BasePlayer player) {
        playerRef = new WeakReference<>(player);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // The player may already have been garbage-collected, in which case the change is ignored.
        if (playerRef.get() == null) {
            return;
        }

        BasePlayer player = playerRef.get();
        switch (focusChange) {
            case android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                player.pauseKeepingFocus();
                Log.d("BasePlayer", "AUDIOFOCUS_LOSS_TRANSIENT [" + this.hashCode() + "]");
                break;
            case android.media.AudioManager.AUDIOFOCUS_LOSS:
                player.pause();
                Log.d("BasePlayer", "AUDIOFOCUS_LOSS [" + this.hashCode() + "]");
                break;
            case android.media.AudioManager.AUDIOFOCUS_GAIN:
                player.resumePlay();
                break;
            default:
                break;
        }
    }
}
