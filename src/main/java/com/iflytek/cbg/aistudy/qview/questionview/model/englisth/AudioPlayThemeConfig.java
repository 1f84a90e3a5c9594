package com.iflytek.cbg.aistudy.qview.questionview.model.englisth;

/******************************
 * 听力播放的按钮配置
 ******************************/
public class AudioPlayThemeConfig {
    //听力未播放时图片资源ID
    public int mStaticDrawableResourceId;
    //听力正在播放时图片资源ID
    public int mPlayingDrawableResourceId;
}
