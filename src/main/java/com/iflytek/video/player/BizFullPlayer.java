/*
 * A BizPlayer for a player that stays in full screen. It refuses mode changes, so handleKeyBack
 * finishes the Activity instead of switching to half mode, and it reports no next or previous
 * item.
 */
package com.iflytek.video.player;

import android.content.Context;

import com.iflytek.video.player.render.BaseVideoView;

public class BizFullPlayer extends BizPlayer {
    public BizFullPlayer(Context context) {
        super(context);
    }

    public BizFullPlayer(Context context, BaseVideoView videoView) {
        super(context, videoView);
    }

    @Override
    public boolean supportModeChange() {
        return false;
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public boolean hasPre() {
        return false;
    }

}
