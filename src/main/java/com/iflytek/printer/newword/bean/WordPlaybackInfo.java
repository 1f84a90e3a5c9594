/*
 * Mutable holder that pairs one word detail with a busy flag and a playback state; the state
 * starts as IDLE until setState replaces it.
 */
package com.iflytek.printer.newword.bean;

import com.iflytek.xxjhttp.newwords.WordDetail;

public class WordPlaybackInfo {
    private WordDetail wordDetail;
    /**
     * False by default and changed only through setBusy.
     */
    private boolean busy;
    private PlaybackState state = PlaybackState.IDLE;   // 音频播放状态

    public WordDetail getWordDetail() {
        return wordDetail;
    }

    public void setWordDetail(WordDetail wordDetail) {
        this.wordDetail = wordDetail;
    }

    public boolean getBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void setState(PlaybackState state) {
        this.state = state;
    }
}
