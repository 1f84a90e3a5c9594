/*
 * Defines the callbacks a player layer receives about progress, preparation, screen mode, media
 * info, buffering, reset, error and completion, plus getView, which supplies the layer's view.
 */
package com.iflytek.video.player.layer;

import android.view.View;

import com.iflytek.video.player.bean.PlayItem;

public interface PlayerLayer {

    void onProgress(long position, long duration, int percent);

    void onPrepare(PlayItem item);

    void onFullScreenChanged(boolean full);

    void onMediaInfo(int what, int extra);

    void onBufferPercent(int percent);

    View getView();

    void onReset();
    void onError();
    void onCompletion();
    void showSmallError();
    void showFullError();
}
