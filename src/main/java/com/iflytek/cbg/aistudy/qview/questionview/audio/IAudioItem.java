package com.iflytek.cbg.aistudy.qview.questionview.audio;

/**
 * 音频item接口
 */
public interface IAudioItem {
    /**
     * 获取音频地址
     */
    String getAudioUrl();
}
