/*
 * Reuses the classic question view for listening questions. It uses a different layout that holds
 * a play button, and gives the player that button along with its idle and playing drawables.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder;

import android.content.Context;
import android.widget.ImageView;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.questionview.model.englisth.AudioPlayThemeConfig;

/********************************
 * 英语听力题
 ********************************/
public class AIHearingQuestionContentViewHolder extends AIClassicQuestionContentViewHolder {

    private ImageView mHearingView; //用于播放听力的控件

    public AIHearingQuestionContentViewHolder(Context context) {
        // The superclass constructor inflates the hearing layout through the overridden
        // getLayoutResourceId, so the play button can be looked up afterwards.
        super(context);
        if (mRootView != null) {
            mHearingView = getRootView().findViewById(R.id.iv_hearing_play);
        }
    }

    /**
     * 获取听力播放触发控件
     */
    @Override
    public ImageView getHearingEntryView() {
        return mHearingView;
    }

    @Override
    public AudioPlayThemeConfig getAudioPlayThemeConfig() {
        // A new config with the two drawable ids is built on every call.
        AudioPlayThemeConfig config = new AudioPlayThemeConfig();
        //设置默认Icon样式
        config.mStaticDrawableResourceId = R.drawable.ai_qview_ic_hearing;
        //设置播放中Icon样式
        config.mPlayingDrawableResourceId = R.drawable.ai_qview_question_hearing_animation;
        return config;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.ai_qview_hearing_question_content;
    }
}
