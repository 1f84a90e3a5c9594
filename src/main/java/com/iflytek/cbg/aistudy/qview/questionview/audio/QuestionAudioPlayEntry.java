/*
 * Routes play and stop requests to the shared QuestionAudioPlayContext. Status changes go to this
 * entry's own listener only for the item it played last. Stop is ignored unless this entry
 * currently owns playback.
 */
package com.iflytek.cbg.aistudy.qview.questionview.audio;

import com.iflytek.framelib.utils.ToastUtils;

/**
 * 音频播放入口
 */
public class QuestionAudioPlayEntry implements QuestionAudioPlayContext.Listener {


    private QuestionAudioPlayContext mPlayContext;
    private Listener mListener;
    /**
     * Compared by reference with each incoming item, to drop status for anything this entry did
     * not start last.
     */
    private IAudioItem mCurrentAudioItem;

    public QuestionAudioPlayEntry(QuestionAudioPlayContext context) {
        this.mPlayContext = context;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void play(IAudioItem audioItem) {
        mCurrentAudioItem = audioItem;
        mPlayContext.play(audioItem, this);
    }

    public void stop() {
        // Keeps one entry from stopping audio that another entry started.
        if (mPlayContext.getCurrentPlayEntry() == this) {
            mPlayContext.stop();
        }
    }


    @Override
    public void onSwitchAudioPlayEntry() {
        if (mListener != null) {
            // Reports INIT for this entry's last item so its UI stops showing playback once
            // another entry takes over.
            mListener.onPlayStatusChanged(mCurrentAudioItem, AudioPlayStatus.INIT);
        }
    }

    @Override
    public void onPlayStatusChanged(IAudioItem audioItem, int status) {
        // 只处理本入口当前的音频
        if (mCurrentAudioItem != audioItem) {
            return;
        }
        // 回调
        if (mListener != null) {
            mListener.onPlayStatusChanged(audioItem, status);
        }
    }


    @Override
    public void onPlayOccurError(Exception e) {
        // Errors only show a short toast; the listener is not called here, but the status 0 sent
        // just before the error has already reset it.
        ToastUtils.showShort("播放出错");
    }

    public interface Listener {
        void  onPlayStatusChanged(IAudioItem audioItem,int status);
    }
}
