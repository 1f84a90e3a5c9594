/*
 * Owns one AudioPlayer, created on first use and shared by all QuestionAudioPlayEntry objects, so
 * starting audio from one entry takes playback away from the previous one. play requests audio
 * focus, tells the old entry it was switched away, records the new entry and item, then plays the
 * item's URL. Player status comes back through a listener: it is cached in mStatus, converted to
 * AudioPlayStatus integers and sent to the current entry. Losing audio focus pauses playback
 * unless it is idle or finished.
 */
package com.iflytek.cbg.aistudy.qview.questionview.audio;

import android.content.Context;
import android.net.Uri;

import com.base.log.Logger2;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.iflytek.cbg.common.audiofocus.AudioFocusCallback;
import com.iflytek.cbg.common.audiofocus.AudioFocusController;

/**
 * 播放上下文
 * <p/>
 * 管理整个音频的抢占
 * <p/>
 */
public class QuestionAudioPlayContext {

    private static final String TAG = "QuestionAudioPlayContext";

    /**
     * The entry that last called play; only this entry receives status and error callbacks.
     */
    QuestionAudioPlayEntry mCurrentPlayEntry;
    IAudioItem mCurrentAudioItem;
    AudioPlayer mAudioPlayer;
    /**
     * The last status seen from the player or set by stop; the focus callbacks read it to decide
     * whether to pause.
     */
    AudioPlayer.Status mStatus;
    private Context mContext;
    private AudioFocusController mFocusController;

    public QuestionAudioPlayContext(Context context) {
        this.mContext = context;
        setupFocusController();
    }

    public void onDestroy() {
        Logger2.log(TAG, "onDestroy");
        // If nothing was ever played, the player is null and only the focus callback is cleared.
        mFocusController.setCallback(null);
        if (mAudioPlayer != null) {
            Logger2.log(TAG, "onDestroy and destroy audioplayer");
            mAudioPlayer.stop();
            mAudioPlayer.release();
        }
    }

    private void setupFocusController() {
        mFocusController = new AudioFocusController(mContext);
        mFocusController.setCallback(new AudioFocusCallback() {
            @Override
            public void onFocusLoss() {
                super.onFocusLoss();
                // Idle or finished audio is left alone; any other status, including Buffer or
                // null, pauses.
                if (mStatus != AudioPlayer.Status.Finish && mStatus != AudioPlayer.Status.Init && mAudioPlayer != null) {
                    mAudioPlayer.pause();
                }
            }

            @Override
            public void onFocusLossTransient() {
                super.onFocusLossTransient();
                // A transient loss pauses the same way; nothing in this class resumes playback
                // when focus returns.
                if (mStatus != AudioPlayer.Status.Finish && mStatus != AudioPlayer.Status.Init && mAudioPlayer != null) {
                    mAudioPlayer.pause();
                }
            }

            @Override
            public void onFocusLossTransientCanDuck() {
                super.onFocusLossTransientCanDuck();
                // Volume ducking is not used: a loss that would allow lower volume still pauses.
                if (mStatus != AudioPlayer.Status.Finish && mStatus != AudioPlayer.Status.Init && mAudioPlayer != null) {
                    mAudioPlayer.pause();
                }
            }
        });
    }

    public void play(IAudioItem audioItem, QuestionAudioPlayEntry playEntry) {
        // Focus is requested on every play, before any state changes.
        mFocusController.requestDefaultFocus();

        //播放入口切换时，通知之前的入口
        if (playEntry != mCurrentPlayEntry && mCurrentPlayEntry !=
                null){
            // The old entry resets its own listener to INIT for its last item; replaying through
            // the same entry skips this.
            mCurrentPlayEntry.onSwitchAudioPlayEntry();
        }
        this.mCurrentPlayEntry = playEntry;
        // Set before playing so that status callbacks from the new media are tagged with the new
        // item; entries compare items by reference to drop stale events.
        this.mCurrentAudioItem = audioItem;

        // The listener is attached once, with the player; it reads the current entry and item
        // fields on each call, so it follows later switches.
        if (mAudioPlayer == null) {
            mAudioPlayer = new AudioPlayer();
            mAudioPlayer.setListener(new AudioPlayer.AudioPlayerListener() {
                @Override
                public void onStatusChanged(AudioPlayer.Status status) {
                    // The focus callbacks rely on this cached status.
                    mStatus = status;
                    Logger2.log(TAG, "onStatusChanged = " + status);
                    if (mCurrentPlayEntry != null) {
                        mCurrentPlayEntry.onPlayStatusChanged(mCurrentAudioItem,
                                convertPlayStatus(status));
                    }
                }

                @Override
                public void onOccurError(ExoPlaybackException error) {
                    // The context records Init while AudioPlayer itself holds Finish; the entry
                    // first gets status 0, then the error, so its UI resets before the error is
                    // shown.
                    mStatus = AudioPlayer.Status.Init;
                    Logger2.log(TAG, "onOccurError");
                    if (mCurrentPlayEntry != null) {
                        mCurrentPlayEntry.onPlayStatusChanged(mCurrentAudioItem, 0);
                    }
                    if (mCurrentPlayEntry != null) {
                        mCurrentPlayEntry.onPlayOccurError(error);
                    }
                }
            });
        }
        mAudioPlayer.play(Uri.parse(audioItem.getAudioUrl()), mContext);
    }

    /**
     * 停止播放
     */
    public void stop() {
        // Sets Init locally before stopping, so the entry is told INIT at once, whatever events
        // the stopped player sends afterwards.
        mStatus = AudioPlayer.Status.Init;
        if (mAudioPlayer != null)
            mAudioPlayer.stop();
        if (mCurrentPlayEntry != null) {
            mCurrentPlayEntry.onPlayStatusChanged(mCurrentAudioItem, convertPlayStatus
                    (mStatus));
        }
    }

    /**
     * Maps each Status to the AudioPlayStatus value with the same name; for example, Pause gives
     * 3.
     */
    final int convertPlayStatus(AudioPlayer.Status status) {
        switch (status) {
            case Init:
                return AudioPlayStatus.INIT;
            case Buffer:
                return AudioPlayStatus.BUFFER;
            case Playing:
                return AudioPlayStatus.PLAYING;
            case Pause:
                return AudioPlayStatus.PAUSE;
            case Finish:
                return AudioPlayStatus.FINISH;
            default:
                return AudioPlayStatus.INIT;
        }
    }


    /**
     * Lets an entry check whether it is the current one before stopping the shared playback.
     */
    public QuestionAudioPlayEntry getCurrentPlayEntry() {
        return mCurrentPlayEntry;
    }

    /**
     * 回调通知
     * 上下文的音频操作调用
     */
    public interface Listener {
        /**
         * 播放状态错误回调
         */
        void onPlayOccurError(Exception e);

        /**
         * 播放状态变更
         */
        void onPlayStatusChanged(IAudioItem audioItem, int status);

        /**
         * 播放入口切换
         */
        void onSwitchAudioPlayEntry();
    }
}
