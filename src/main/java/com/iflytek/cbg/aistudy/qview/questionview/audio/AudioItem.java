/*
 * Holds one audio URL string, fixed at construction, and returns it unchanged as an IAudioItem.
 */
package com.iflytek.cbg.aistudy.qview.questionview.audio;

public class AudioItem implements IAudioItem {
    private String mAudioUrl;

    public AudioItem(String audioUrl) {
        mAudioUrl = audioUrl;
    }

    @Override
    public String getAudioUrl() {
        return mAudioUrl;
    }

}
