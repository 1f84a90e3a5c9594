/*
 * Drives a question's audio play button. Clicks start or stop playback of the question's audio URL
 * through a QuestionAudioPlayEntry. Status reports from that entry swap the button image between
 * the static and playing drawables, starting its animation while playing. mPlayStatus keeps the
 * last reported status, which decides what the next click does. Without an audio URL the
 * constructor sets nothing and attaches no click listener, so autoPlay and stop do nothing.
 */
package com.iflytek.cbg.aistudy.qview.questionview.viewholder;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;
import com.iflytek.cbg.aistudy.qview.questionview.audio.AudioItem;
import com.iflytek.cbg.aistudy.qview.questionview.audio.IAudioItem;
import com.iflytek.cbg.aistudy.qview.questionview.audio.QuestionAudioPlayContext;
import com.iflytek.cbg.aistudy.qview.questionview.audio.QuestionAudioPlayEntry;
import com.iflytek.cbg.aistudy.qview.questionview.model.englisth.AudioPlayThemeConfig;
import com.iflytek.ebg.aistudy.qmodel.QuestionInfoV2;

public class QuestionPlayViewHolder implements View.OnClickListener, QuestionAudioPlayEntry.Listener {
    private ImageView mIvPlayAudio;
    private QuestionAudioPlayEntry mPlayEntry;
    private QuestionInfoV2 mQuestion;
    private IAudioItem mAudioItem;
    /**
     * Last status from onPlayStatusChanged; it starts at 0, which onClick treats as a play case.
     */
    private int mPlayStatus;
    /**
     * 播放控件的配置信息
     */
    private AudioPlayThemeConfig mPlayThemeConfig;

    public QuestionPlayViewHolder(ImageView ivPlayAudio, QuestionInfoV2 question, QuestionAudioPlayContext playContext) {
        this(ivPlayAudio, question, playContext, null);
    }

    public QuestionPlayViewHolder(ImageView ivPlayAudio, QuestionInfoV2 question, QuestionAudioPlayContext playContext, AudioPlayThemeConfig playThemeConfig) {
        // Returning here leaves every field null, so later calls must check mPlayEntry before
        // using it.
        if (TextUtils.isEmpty(question.getAudioUrl())) {
            return;
        }
        // A null theme falls back to the default sound icon and play animation drawables.
        mPlayThemeConfig = playThemeConfig == null ? createDefaultThemeConfig() : playThemeConfig;
        mQuestion = question;
        mIvPlayAudio = ivPlayAudio;
        mIvPlayAudio.setOnClickListener(this);

        mPlayEntry = new QuestionAudioPlayEntry(playContext);
        // The listener is set before any play call, so the first status change already updates the
        // button.
        mPlayEntry.setListener(this);
        mAudioItem = generatorAudioItem();
    }

    public AudioPlayThemeConfig createDefaultThemeConfig() {
        AudioPlayThemeConfig themeType = new AudioPlayThemeConfig();
        themeType.mStaticDrawableResourceId = R.drawable.ai_qview_ic_sound;
        themeType.mPlayingDrawableResourceId = R.drawable.ai_qview_question_play_animation;
        return themeType;
    }

    /**
     * Plays only when an entry exists, that is, when the question had an audio URL.
     */
    public void autoPlay() {
        if (mPlayEntry != null) {
            mPlayEntry.play(mAudioItem);
        }
    }

    public void stop() {
        if (mPlayEntry != null) {
            mPlayEntry.stop();
        }
    }

    private IAudioItem generatorAudioItem() {
        return new AudioItem(mQuestion.getAudioUrl());
    }

    /**
     * Statuses 0, 3 and 4 start playback, while 1 and 2 stop it; any other value does nothing. For
     * example, a click while the status is 1 stops the audio.
     */
    @Override
    public void onClick(View v) {
        switch (mPlayStatus) {
            case 0:
            case 3:
            case 4:
                mPlayEntry.play(mAudioItem);
                break;
            case 1:
            case 2:
                mPlayEntry.stop();
                break;
        }
    }

    /**
     * Statuses 1 and 2 show the playing drawable and start its animation; every other status
     * restores the static drawable.
     */
    @Override
    public void onPlayStatusChanged(IAudioItem audioItem, int currentStatus) {
        mPlayStatus = currentStatus;
        if (currentStatus == 1 || currentStatus == 2) {
            mIvPlayAudio.setImageResource(mPlayThemeConfig.mPlayingDrawableResourceId);
            startPlayAnimation();
        } else {
            mIvPlayAudio.setImageResource(mPlayThemeConfig.mStaticDrawableResourceId);
        }
    }

    /**
     * The animation starts only when the image's current drawable is an AnimationDrawable; any
     * other drawable is shown as it is.
     */
    private void startPlayAnimation() {
        Drawable drawable = mIvPlayAudio.getDrawable();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }
}
