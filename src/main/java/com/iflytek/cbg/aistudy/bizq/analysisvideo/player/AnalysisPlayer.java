/*
 * BizFullPlayer subclass whose video view is always a new AnalysisVideoView built on the same
 * context.
 */
package com.iflytek.cbg.aistudy.bizq.analysisvideo.player;

import android.content.Context;

import com.iflytek.video.player.BizFullPlayer;

/**
 * AI自主学精析微课播放器
 */
public class AnalysisPlayer extends BizFullPlayer {

    public AnalysisPlayer(Context context) {
        super(context, new AnalysisVideoView(context));
    }
}
