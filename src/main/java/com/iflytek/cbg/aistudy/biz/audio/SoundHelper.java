/*
 * Plays one looping background track through a MediaPlayer and short effects through a SoundPool
 * loaded at construction. It keeps an open/closed flag that observers follow. resume and pause
 * drive the background player and, when asked, update the flag. open, close and openOrClose
 * combine the flag with those calls, and close also stops the effects. playSound accepts only
 * resource ids passed to the constructor and records the latest stream id per resource for
 * stopSound and stopAllSound.
 */
package com.iflytek.cbg.aistudy.biz.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class SoundHelper {
    private static final String TAG = "SoundHelper";
    /**
     * Passed to SoundPool as its stream type.
     */
    private static final int MEDIA_SOUND=3;

    private final Context                               mAppContext;

    private MediaPlayer                                 mMediaPlayer;
    private SoundPool                                   mSoundPool;
    /**
     * Guards resume and pause so the player is not started twice or paused while not started.
     */
    private boolean                                     mIsMediaPlayerStarted = false;
    /** 是否静音 **/
    private boolean                                     mIsClosed = false;
    /** 存储音频文件对应的资源id **/
    private final SparseArray<Integer>                  mSoundPoolMap = new SparseArray<>();
    /** 存储正在播放的文件对应的id  **/
    private final SparseArray<Integer>                  mPlayingMap = new SparseArray<>();
    /** 观察者事件。当开启/闭关sound的时候，会触发通知 **/
    private List<ISoundOpenStateChangedListener>        mObservers;


    public SoundHelper(Context context, int backgroundResId, int[] audioResIds) {
        mObservers = new ArrayList<>();
        mAppContext = context.getApplicationContext();
        mMediaPlayer = MediaPlayer.create(context,  backgroundResId);
        mMediaPlayer.setLooping(true);
        // maxStreams equals the number of registered effect resources.
        mSoundPool = new SoundPool(audioResIds.length, MEDIA_SOUND, 0);
        for (int resId : audioResIds) {
            // Maps each resource id to the sound id returned by load; a repeated resource id keeps
            // only its last load.
            mSoundPoolMap.put(resId, mSoundPool.load(context, resId, 1));
        }
    }

    public void addObserver(ISoundOpenStateChangedListener observer) {
        // Null and already-registered observers are ignored, so each listener is told once per
        // change.
        if (observer == null || mObservers.contains(observer)) {
            return;
        }
        mObservers.add(observer);
    }

    public void removeObserver(ISoundOpenStateChangedListener observer) {
        if (observer == null) {
            return;
        }
        mObservers.remove(observer);
    }

    private void notifyOpenStateChanged(boolean isOpened) {
        for (ISoundOpenStateChangedListener listener : mObservers) {
            listener.onOpenStateChanged(isOpened);
        }
    }

    public void start(){
     resume(true);
    }
    /**
     * 释放资源
     */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mSoundPool != null) {
            stopAllSound();
            mSoundPool.release();
            mSoundPool = null;
        }
        mSoundPoolMap.clear();
    }

    public boolean isClosed() {
        return mIsClosed;
    }

    private void setClosed(boolean isClosed) {
        mIsClosed = isClosed;
        // Observers receive the new closed flag, so true means sound is now off.
        notifyOpenStateChanged(mIsClosed);
    }

    /**
     * 停止所有已注册音频的播放
     */
    public void stopAllSound() {
        for (int i = 0; i < mSoundPoolMap.size(); i++) {
            int resId = mSoundPoolMap.keyAt(i);
            stopSound(resId);
        }
    }

    public void openOrClose() {
        if (isClosed()) {
            open();
        } else {
            close();
        }
    }

    private void close() {
        setClosed(true);
        // The flag is set first, so observers hear of it even if the player was already paused;
        // pause(true) notifies again when it actually pauses.
        pause(true);
        stopAllSound();
    }

    private void open() {
        setClosed(false);
        resume(true);
    }

    /**
     * 播放音频，资源id需要在初始化时注册
     */
    public void playSound(int resId) {
        Integer soundId = mSoundPoolMap.get(resId);
        if (soundId == null) {
            // Only resources passed to the constructor have a sound id; any other id is a caller
            // error.
            throw new IllegalArgumentException("该id没有在初始化的时候，进行注册");
        }

        int streamId = mSoundPool.play(soundId, 1, 1, 1, 0, 1.0f);
        // Only the latest stream per resource is kept, so stopSound stops the most recent play of
        // that resource.
        mPlayingMap.put(resId, streamId);
    }

    /**
     * 停止播放
     */
    public void stopSound(int resId) {
        Integer streamId = mPlayingMap.get(resId);
        if (streamId == null) {
            return;
        }
        mSoundPool.stop(streamId);
    }

    public void resume(boolean updateClosed) {
        if (mIsMediaPlayerStarted) {
            return;
        }
        mMediaPlayer.start();
        mIsMediaPlayerStarted = true;
        // The flag changes only when the player was actually started here; an already running
        // player leaves it untouched.
        if (updateClosed) {
            setClosed(false);
        }
    }

    public void pause(boolean updateClosed) {
        if (mIsMediaPlayerStarted) {
            mMediaPlayer.pause();
            mIsMediaPlayerStarted = false;
            if (updateClosed) {
                setClosed(true);
            }
        }
    }

    public static interface ISoundOpenStateChangedListener {
        /**
         * 当开启/关闭sound的时候回调，
         *
         * @param isClosed 关闭声音时为true
         */
        void onOpenStateChanged(boolean isClosed);
    }
}
