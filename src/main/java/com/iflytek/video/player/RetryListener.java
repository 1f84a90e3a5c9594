/*
 * Notified by BizPlayer.tryAgain after every attempt, whether or not there was an item to replay.
 */
package com.iflytek.video.player;

public interface RetryListener {

    /**
     * 播放重试时回调
     */
    void onRetry();

}
