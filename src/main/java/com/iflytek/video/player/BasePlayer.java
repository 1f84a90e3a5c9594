/*
 * Hosts a video view and a stack of overlay layers in one full-size FrameLayout, and passes player
 * events on to those layers and to an optional callback. The constructor builds the container and
 * attaches the video view first, so it sits beneath the layers that addLayers adds. It also
 * registers this object as the view's listener for completion, errors, info, prepare, status and
 * size. Playback calls keep three things in step: the video view, the progress timer, and the
 * audio focus held through one shared AudioFocusListener. Full-screen switching goes through a
 * replaceable FullScreenToggle and flips the mode flag that onKeyBack consults.
 */
package com.iflytek.video.player;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.base.log.Logger2;
import com.iflytek.video.player.bean.PlayItem;
import com.iflytek.video.player.callback.PlayerCallback;
import com.iflytek.video.player.callback.ViewProvider;
import com.iflytek.video.player.layer.PlayerLayer;
import com.iflytek.video.player.render.BaseVideoView;
import com.iflytek.video.player.render.SizeChangeListener;
import com.iflytek.video.player.render.StatusChangeListener;
import com.iflytek.video.player.util.FullScreenController;
import com.iflytek.video.player.util.FullScreenToggle;
import com.iflytek.video.player.util.ProgressHandler;
import com.iflytek.video.player.util.ViewUtils2;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.e_2;
import tv.danmaku.ijk.media.player.h;
import tv.danmaku.ijk.media.player.i;
import tv.danmaku.ijk.media.player.j;
import tv.danmaku.ijk.media.player.m;

public class BasePlayer implements ViewProvider, StatusChangeListener, SizeChangeListener, h, i, j, m {

    private static final String TAG = "BasePlayer";
    protected final Context mContext;
    /**
     * Children are stacked in the order they are added, so the video view is at the bottom and
     * later layers draw above earlier ones.
     */
    protected FrameLayout mPlayerContainer; //总容器
    private BaseVideoView mVideoView;

    /**
     * Every event loop below walks this list in insertion order, which matches the drawing order
     * in the container.
     */
    protected List<PlayerLayer> mLayerList = new ArrayList<>(); //所有播放控件

    private FullScreenToggle mSwitchHelper;
    private PlayerCallback mCallback;
    /**
     * Set only by switchToFull and switchToHalf, and read by onKeyBack and isFullMode.
     */
    private boolean mIsFullMode = false;
    protected PlayItem mVideoInfo;

    private ProgressHandler mTimer;
    /**
     * One instance serves the player's whole life, so requestAudioFocus and abandonAudioFocus pass
     * the same object, which is how AudioManager matches an abandon to its request.
     */
    private AudioFocusListener mOnAudioFocusChangeListener;

    /**
     * addLayers runs inside this constructor, before any subclass field initializer or constructor
     * body, so subclass fields set in their declarations are still unset while layers are added.
     */
    public BasePlayer(Context context, BaseVideoView videoView) {
        mOnAudioFocusChangeListener = new AudioFocusListener(this);

        mContext = context;
        mPlayerContainer = new FrameLayout(mContext);
        // Default toggle; setSwitchHelper may replace it before later mode switches.
        mSwitchHelper = new FullScreenController(this);

        // Created before any playback call, so start, stop and the completion handler can use it
        // without null checks.
        mTimer = new ProgressHandler(this);

        //添加video view
        attachVideoView(mContext, videoView);
        //添加播放层
        addLayers();


    }

    public BasePlayer(Context context) {
        this(context, null);
    }

    /**
     * A null view means a new BaseVideoView is built from the given context. Either way this
     * player becomes the view's completion, error, info, prepared, status and size listener.
     */
    private void attachVideoView(Context context, BaseVideoView videoView) {
        if (videoView == null) {
            mVideoView = new BaseVideoView(context);
        } else {
            mVideoView = videoView;
        }
        //监听
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnInfoListener(this);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnStatusChangeListener(this);
        mVideoView.setSizeChangeListener(this);
        // Added before any layer, so the video is the bottom child of the container.
        mPlayerContainer.addView(mVideoView, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));

    }

    /**
     * 添加平台定义的SDK播放层
     */
    protected void addLayers() {

    }

    /**
     * 增加平台自定义的播放层
     */
    protected void addLayer(PlayerLayer layer) {
        // Duplicates are ignored, so a layer's view is never added twice to the container.
        if (mLayerList.contains(layer)) {
            return;
        }
        mLayerList.add(layer);
        // Each layer's view fills the whole container on top of what is already there.
        mPlayerContainer.addView(layer.getView(), new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
    }

    /**
     * 设置播放数据
     */
    public void setDataSource(PlayItem videoInfo) {
        // Stored before the layers are notified, and kept so tryAgain can feed the same item back
        // in.
        mVideoInfo = videoInfo;

        // Layers are prepared even when the item or its url is missing, so they are reset before
        // any error page appears.
        for (PlayerLayer layer : mLayerList) {
            layer.onPrepare(videoInfo);
        }

        // Example: a null item or an empty url skips setVideoPath entirely and calls onError on
        // every layer. The exception object is created only so the log carries a stack trace.
        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.url)) {
            mVideoView.setVideoPath(videoInfo.url);
        } else {
            //无播放地址，提前显示错误提示页面
            Logger2.info(TAG, "video info is null or url is null", new com.iflytek.video.player.exception.PlayerException());
            showErrorPage();
        }

    }

    /**
     * Also used by BizPlayer.tryAgain when there is no item to replay.
     */
    public void showErrorPage() {
        for (PlayerLayer layer : mLayerList) {
            layer.onError();
        }
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        mVideoView.setVideoSize(videoWidth, videoHeight);
    }

    /**
     * 播放
     */
    public void start() {
        //开始播放
        mVideoView.start();
        //设置定时器
        mTimer.startProgressUpdates();
        //屏幕常亮
        mVideoView.setKeepScreenOn(true);
        //切换音频源
        requestAudioFocus();

    }

    /**
     * 添加到新的父布局
     *
     * @param parent
     */
    public void attachToParent(ViewGroup parent) {
        //先从上个父布局分离
        detachFromParent();
        //添加新的父布局
        parent.addView(mPlayerContainer, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
    }

    /**
     * 从容器分离
     */
    private void detachFromParent() {
        ViewUtils2.removeFromParent(mPlayerContainer);
    }

    /**
     * 进入全屏模式
     */
    public void attachToFullScreen() {
        //自动进入全屏
        switchToFull();
    }

    /**
     * 重新播放
     */
    public void resume() {
        // Unlike start, this does not set keep-screen-on. It only restarts the view, the progress
        // timer and the focus request.
        mVideoView.start();

        //设置定时器
        mTimer.startProgressUpdates();
        requestAudioFocus();
    }

    /**
     * 暂停播放
     */
    public void pause() {
        mVideoView.pause();
        // After focus is abandoned the listener receives no further focus changes, so a later
        // regain will not resume playback.
        abandonAudioFocus();
    }

    /**
     * 短暂失去音频焦点时暂停，保留焦点请求，重新获得焦点时继续播放
     */
    void pauseKeepingFocus() {
        // The focus request stays active, so the AudioFocusListener still receives AUDIOFOCUS_GAIN
        // and can resume through resumePlay.
        mVideoView.pause();
    }

    /**
     * 停止播放，并未自动释放资源
     */
    public void stop() {
        mTimer.stopProgressUpdates();
        mVideoView.stopPlayback();
        //去除屏幕常亮
        mVideoView.setKeepScreenOn(false);
        //取消音频焦点
        abandonAudioFocus();
    }

    /**
     * 释放播放器相关资源
     */
    public void release() {
        //停止
        stop();
        //释放播放器相关资源
        mVideoView.release();
        //清除定时器
        mTimer.stopProgressUpdates();
        //清除总回调引用
        mCallback = null;

        //通知所有层级
        for (PlayerLayer layer : mLayerList) {
            // By this point mCallback has already been cleared, so only the layers hear about the
            // release, each through onCompletion.
            layer.onCompletion();
        }
        //去除屏幕常亮
        mVideoView.setKeepScreenOn(false);
    }

    /**
     * 切换到全屏
     */
    public void switchToFull() {
        //切换为全屏模式
        mIsFullMode = true;
        // The flag is set before the toggle acts, so isFullMode already returns true during
        // enterFullScreen. Layers then get showFullError and the callback gets onStart.
        mSwitchHelper.enterFullScreen();

        //通知所有Layer界面给改变
        for (PlayerLayer layer : mLayerList) {
            layer.showFullError();
        }
        //改变回调界面
        if (mCallback != null) {
            mCallback.onStart();
        }
    }

    /**
     * 全屏模式，退回到半屏模式
     */
    public void switchToHalf() {
        //切换为半屏模式
        mIsFullMode = false;
        // Mirror of switchToFull: the flag is cleared first, then layers get showSmallError and
        // the callback gets onStop.
        mSwitchHelper.exitFullScreen();

        //通知所有Layer界面给改变
        for (PlayerLayer layer : mLayerList) {
            layer.showSmallError();
        }
        //改变回调界面
        if (mCallback != null) {
            mCallback.onStop();
        }
    }

    @Override
    public Activity getActivity() {
        // Returns null for non-Activity contexts such as the application context, and callers in
        // BizPlayer check for that.
        if (mContext instanceof Activity) {
            return (Activity) mContext;
        } else {
            return null;
        }
    }

    public void setSwitchHelper(FullScreenToggle switchHelper) {
        mSwitchHelper = switchHelper;
    }

    public void setCallback(PlayerCallback callback) {
        mCallback = callback;
    }

    @Override
    public ViewGroup getContainer() {
        return mPlayerContainer;
    }

    /**
     * Returns true when the back press was consumed by leaving full screen. In half mode it
     * returns false, so the host handles back itself.
     */
    public boolean onKeyBack() {
        if (mIsFullMode) {
            switchToHalf();
            return true;
        }

        return false;
    }

    /**
     * 定时器更新进度条
     */
    public void publishProgress() {
        // Position and duration are read from the view for the callback and read again for each
        // layer, together with the buffer percentage.
        if (mCallback != null) {
            mCallback.onProgressUpdate(mVideoView.getCurrentPosition(), mVideoView.getDuration());
        }

        for (PlayerLayer layer : mLayerList) {
            layer.onProgress(mVideoView.getCurrentPosition(), mVideoView.getDuration(), mVideoView.getBufferPercentage());
        }
    }



    public int getDurationMs() {
        return mVideoView.getDuration();
    }

    public void seekTo(int duration) {
        int maxDuration = getDurationMs();
        // Example: with a duration of 60000, a seek to 60000 or beyond becomes 59000, one second
        // before the end. If the duration is 1000 or less, or the target is earlier, the value
        // passes through unchanged.
        if (maxDuration > 1000 && duration >= maxDuration) {
            duration = maxDuration - 1000; //最后1s
        }
        mVideoView.seekTo(duration);
    }

    @Override
    public boolean onError(e_2 mediaPlayer, int what, int extra) {
        // Focus is released and every layer is sent onError. The method returns false.
        Logger2.error(TAG, mediaPlayer + "error ：" + "what = " + what + ", extra = " + extra);

        //释放掉音频焦点
        abandonAudioFocus();

        //通知所有层反应
        for (PlayerLayer layer : mLayerList) {
            layer.onError();
        }

        return false;
    }

    @Override
    public boolean onInfo(e_2 mediaPlayer, int what, int extra) {
        Logger2.info(TAG, "onInfo ：" + mediaPlayer);

        // Info codes reach the layers unchanged; subclasses add their own handling before calling
        // this.
        for (PlayerLayer layer : mLayerList) {
            layer.onMediaInfo(what, extra);
        }
        return false;
    }

    @Override
    public boolean onComplete(e_2 mediaPlayer, boolean complete) {
        Logger2.info(TAG, "onComplete ：" + complete);

        // Focus is given up for both values of complete, but the progress timer stops only when
        // complete is true.
        abandonAudioFocus();

        if (complete) {
            mTimer.stopProgressUpdates();
        }

        //通知所有播放层，播放结束了
        for (PlayerLayer layer : mLayerList) {
            // The complete flag is passed unchanged to each layer's onFullScreenChanged and to the
            // callback's onModeChanged.
            layer.onFullScreenChanged(complete);
        }
        if (mCallback != null) {
            mCallback.onModeChanged(complete);
        }

        return false;
    }

    @Override
    public void onPrepared(e_2 mediaPlayer) {
        Logger2.info(TAG, "onPrepared ：" + mediaPlayer);
        //准备结束
        for (PlayerLayer layer : mLayerList) {
            // Each layer is reset through onReset once the media reports it is prepared.
            layer.onReset();
        }
    }

    @Override
    public void onStatusChange(int percent) {
        Logger2.info(TAG, "onStatusChange ：" + percent);
        for (PlayerLayer layer : mLayerList) {
            // The percent is forwarded to every layer as a buffer percentage.
            layer.onBufferPercent(percent);
        }
    }

    @Override
    public void onVideoSizeChanged(e_2 mp, int width, int height, int sarNum, int sarDen) {
        Logger2.info(TAG, "onVideoSizeChanged, w : " + width + ", h : " + height);
        //播放信息回调
        if (mCallback != null) {
            // Only the callback receives the new size; the sample aspect ratio values sarNum and
            // sarDen are not used here.
            mCallback.onVideoSizeChanged(width, height);
        }
    }

    public void setAspectRatio(int aspect) {
        mVideoView.setAspectRatio(aspect);
    }

    public void tryAgain() {
        Logger2.error(TAG, "base player click try again");
        // Does nothing without a stored item. Otherwise it runs a full stop, sets the same item
        // again and starts, so any subclass stop logic runs before the replay.
        if (mVideoInfo != null) {
            stop();
            setDataSource(mVideoInfo);
            start();
        }
    }

    /**
     * 重新获得音频焦点时恢复播放
     */
    protected void resumePlay() {
        // Target of the AudioFocusListener's AUDIOFOCUS_GAIN. Subclasses override it to decide
        // whether a regain may restart playback.
        resume();
    }

    /**
     * The base player allows switching between full and half mode; BizFullPlayer returns false.
     */
    public boolean supportModeChange() {
        return true;
    }

    public boolean isFullMode() {
        return mIsFullMode;
    }

    public int getState() {
        return mVideoView.getCurrentState();
    }

    public PlayItem getVideoInfo(){
        return mVideoInfo;
    }

    public int getCurrentPosition(){
        return mVideoView.getCurrentPosition();
    }


    public long getTcpSpeed(){
        return mVideoView.getTcpSpeed();
    }

    public void setSpeed(float speed) {

        mVideoView.setSpeed(speed);
    }

    /**
     * 请求音频焦点
     */
    private void requestAudioFocus() {
        // A null AudioManager skips the request silently. The request asks for AUDIOFOCUS_GAIN on
        // STREAM_MUSIC.
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * 抛弃音频焦点
     */
    private void abandonAudioFocus() {
        // Passes the same listener instance that was used for the request, so the system can match
        // and drop it.
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.abandonAudioFocus(mOnAudioFocusChangeListener);
        }
    }

}
