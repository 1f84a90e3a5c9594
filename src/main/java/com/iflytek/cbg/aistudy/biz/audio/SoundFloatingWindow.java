/*
 * Floating button that shows and toggles the background sound of a SoundHelper, with the view's
 * selected state mirroring whether sound is on. The constructor inflates the view and wires a
 * click that pauses when selected and resumes otherwise. It then lets the subclass attach the view
 * through configWindow. Last, it syncs the image with the helper and resumes playback if the
 * helper is not closed.
 */
package com.iflytek.cbg.aistudy.biz.audio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.support.R;

public abstract class SoundFloatingWindow {

    private static final String TAG = "SoundFloatingWindow";


    /** 用于添加 window操作时 **/
    protected final Context             mAppContext;
    protected final SoundHelper         mSoundHelper;
    protected final int                 mOpenImageId;
    protected final int                 mCloseImageId;

    /** 悬浮按钮的视图 **/
    protected final View                mFloatingView;


    public SoundFloatingWindow(Context context,
                               SoundHelper soundHelper,
                               int openImageId,
                               int closeImageId) {
        mAppContext = context.getApplicationContext();
        mSoundHelper = soundHelper;
        mOpenImageId = openImageId;
        mCloseImageId = closeImageId;
        mFloatingView = LayoutInflater.from(context).inflate(R.layout.window_floating_sound, null, false);
        mFloatingView.setOnClickListener(v -> {
            if (mFloatingView.isSelected()) {
                onClickedPauseSound();
            } else {
                onClickedResumeSound();
            }
        });

        // Called from this constructor, so a subclass's configWindow runs before that subclass's
        // own fields are assigned.
        configWindow(mFloatingView);
        if (mSoundHelper.isClosed()) {
            configFloatingViewImage(false);
        } else {
            // resume(true) starts the background player only if it is not already started, and
            // only then marks the helper open.
            configFloatingViewImage(true);
            mSoundHelper.resume(true);
        }
    }

    protected void onClickedPauseSound() {
        configFloatingViewImage(false);
        mSoundHelper.pause(true);
    }

    protected void onClickedResumeSound() {
        configFloatingViewImage(true);
        mSoundHelper.resume(true);
    }

    /**
     * 配置悬浮按钮的背景和选中状态
     *
     * @param open true: 声音开启
     *             false: 声音关闭
     */
    private void configFloatingViewImage(boolean open) {
        if (open) {
            mFloatingView.setBackgroundResource(mOpenImageId);
            // The selected state is what the click handler reads to choose between pause and
            // resume.
            mFloatingView.setSelected(true);
        } else {
            mFloatingView.setBackgroundResource(mCloseImageId);
            mFloatingView.setSelected(false);
        }
    }

    /**
     * 配置window
     *
     * @param view 配置window的视图
     */
    protected abstract void configWindow(View view);

}
