/*
 * Video view that supplies its own player configuration. Each call to getConfigs builds a fresh
 * PlayerConfig with looping off and fixed timeout and buffer-size values.
 */
package com.iflytek.cbg.aistudy.bizq.analysisvideo.player;

import android.content.Context;

import com.iflytek.video.player.render.BaseVideoView;
import com.iflytek.video.player.util.PlayerConfig;
import com.iflytek.video.player.util.PlayerConfigBuilder;

public class AnalysisVideoView extends BaseVideoView {

    public AnalysisVideoView(Context context) {
        super(context);
    }

    @Override
    public PlayerConfig getConfigs() {
        // With looping off, playback stops at the end of the video instead of starting over.
        return new PlayerConfigBuilder()
                .setLooping(false)
                .setTimeoutMs(2)
                .setBufferSizeKb(1)
                .build();
    }
}
