/*
 * Extends BasePlayer with the app's standard layers, per-url progress saving, automatic retries,
 * load statistics and lifecycle handling. The position is saved on stop and on completion, and
 * restored by seeking after prepare. Errors are retried up to MAX_AUTO_RETRY_TIMES before the base
 * error handling runs, and the counter is cleared on the first frame. Once attached to an
 * AppCompatActivity, the player follows its lifecycle, pausing on ON_PAUSE and resuming on
 * ON_RESUME under conditions. publishProgress also adds up watched time from position changes.
 */
package com.iflytek.video.player;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.base.log.Logger2;
import com.iflytek.video.player.bean.PlayItem;
import com.iflytek.video.player.layer.CompleteLayer;
import com.iflytek.video.player.layer.GestureDialogControlLayer;
import com.iflytek.video.player.layer.LoadingLayer;
import com.iflytek.video.player.layer.TitleLayer;
import com.iflytek.video.player.render.BaseVideoView;
import com.iflytek.video.player.stats.LoadLogHelper;
import com.iflytek.video.player.util.OrientationUtils;
import com.iflytek.video.player.util.ProgressHelper;

import tv.danmaku.ijk.media.player.e_2;

public class BizPlayer extends BasePlayer implements LifecycleObserver {

    private static final String TAG = "BizPlayer";
    /**
     * Number of silent retries allowed before an error reaches BasePlayer.onError. Example: errors
     * 1 to 3 each call tryAgain, and the 4th resets the counter to 0 and shows the error page.
     */
    private static final int MAX_AUTO_RETRY_TIMES = 3;
    private GestureDialogControlLayer mLayer;
    /**
     * Package-private so BizControlListener can read it; both this and mPlayNext may be null.
     */
    PlayPreListener mPlayPre;
    PlayNextListener mPlayNext;
    private ClickBackListener mClickBackListener;
    private RetryListener mRetryListener;

    /**
     * Set on ON_PAUSE when the state is 4 and cleared at the end of onResume. While it is set,
     * neither onResume nor resumePlay restarts playback.
     */
    private boolean mHasStopped = false;
    /**
     * True between ON_PAUSE and ON_RESUME. While true, a focus regain does not resume playback,
     * and a first frame that arrives pauses playback.
     */
    private boolean mPagePause = false;

    private int mAutoRetryTimes = 0;
    /**
     * Last requested speed, applied again in onPrepared when it is positive and not 1.
     */
    private float mSpeed = 1;

    private LoadLogHelper mLoadLogHelper = new LoadLogHelper(this);
    /**
     * Static, and copied into the helper only in the constructor, so setLoadingInterval affects
     * players created after the call.
     */
    private static int sLoadingInterval;
    private String mPackageName;

    /**
     * mPlayTime sums position increases of under one second between progress ticks, mLastPosition
     * holds the position at the previous tick, and mPlayStartTime is the wall-clock time of the
     * last setDataSource.
     */
    private long mPlayTime;
    private long mLastPosition;
    private long mPlayStartTime;

    public BizPlayer(Context context, BaseVideoView videoView) {
        super(context, videoView);
        // Field initializers such as mLoadLogHelper run only after BasePlayer's constructor, which
        // has already called addLayers, so the helper is first usable here.
        mLoadLogHelper.setBufferTimeout(sLoadingInterval);
        mPackageName = context.getPackageName();
    }

    public BizPlayer(Context context) {
        this(context, null);
    }

    @Override
    protected void addLayers() {
        // Layers are added from bottom to top: loading, gesture control bar, title, then the
        // completion page, which draws above the others.
        super.addLayers();
        //缓存时间过长显示loading
        LoadingLayer loadingLayer = new LoadingLayer(this, mContext);
        addLayer(loadingLayer);

        //点击控制的控制条
        mLayer = new GestureDialogControlLayer(this, mContext);
        mLayer.setControlListener(new BizControlListener(this));
        addLayer(mLayer);

        //返回图标
        TitleLayer titleLayer = new TitleLayer(mContext, this);
        titleLayer.setRetryCallback(new TitleBackListener(this));
        addLayer(titleLayer);

        //播放完毕的界面
        CompleteLayer completeLayer = new CompleteLayer(mContext, this);
        completeLayer.setListener(new ControlBackListener(this));
        addLayer(completeLayer);
    }

    /**
     * 控制条全屏模式下返回键处理方式
     */
    final void handleKeyBack() {

        //点击返回键，回调给客户端处理
        if (mClickBackListener != null && mClickBackListener.onBackPressed()) {
            // A listener that returns true consumes the back action entirely.
            return;
        }

        // Leaves full screen only when mode changes are supported. Otherwise, or in half mode, it
        // finishes the hosting Activity if there is one.
        if (isFullMode() && supportModeChange()) {
            switchToHalf();
        } else {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

    }

    @Override
    public boolean onComplete(e_2 mediaPlayer, boolean complete) {
        // Only a complete ending clears the window's keep-screen-on flag and saves 0 as the url's
        // position, so the next play starts from the beginning.
        if (complete) {
            if (getActivity() != null) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            //播放结束，清零
            if (mVideoInfo != null) {
                ProgressHelper.saveProgress(mContext, mVideoInfo.url, 0);
            }
        }

        return super.onComplete(mediaPlayer, complete);

    }

    public static void setLoadingInterval(int loadingInterval) {
        sLoadingInterval = loadingInterval;
    }

    @Override
    public void setDataSource(PlayItem videoInfo) {
        super.setDataSource(videoInfo);
        //播放时间归零
        mPlayTime = 0;
        mLastPosition = 0;
        mPlayStartTime = System.currentTimeMillis();
    }

    /**
     * 停止播放
     */
    @Override
    public void stop() {

        //停止之后，要保存当前播放的进度
        if (mVideoInfo != null) {
            // Per the comment below, state 5 counts as finished and saves 0. Otherwise the current
            // position is saved under the item's url, and pending statistics are cancelled, before
            // the base stop runs.
            int current = getCurrentPosition();
            // 如果当前已经播放完毕，进度记为0
            current = getState() == 5 ? 0 : current;
            ProgressHelper.saveProgress(mContext, mVideoInfo.url, current);
        }

        if (mLoadLogHelper != null) {
            mLoadLogHelper.cancelPending();
        }

        super.stop();
    }

    @Override
    public void setSpeed(float speed) {
        super.setSpeed(speed);
        // Remembered so that onPrepared can apply it again.
        mSpeed = speed;
    }

    @Override
    public void onPrepared(e_2 mediaPlayer) {
        super.onPrepared(mediaPlayer);

        if (mVideoInfo != null) {
            // Example: a saved value of 30000 seeks there after prepare, while a saved 0 seeks to
            // the start. The stored long is cast to int, and seekTo pulls values at or past the
            // end back by one second.
            long progress = ProgressHelper.getProgress(mContext, mVideoInfo.url);
            seekTo((int) progress);
        }

        // A speed of 1 is left alone, and values of 0 or below are never applied.
        if (mSpeed != 1 && mSpeed > 0){
            setSpeed(mSpeed);
        }

    }

    @Override
    public void attachToParent(ViewGroup parent) {
        super.attachToParent(parent);
        // Registration happens on every attach; the lifecycle registry ignores an observer that is
        // already added. Contexts that are not an AppCompatActivity get no lifecycle handling.
        if (mContext instanceof AppCompatActivity) {
            ((AppCompatActivity) mContext).getLifecycle().addObserver(this);
        }
    }

    @Override
    public void attachToFullScreen() {
        super.attachToFullScreen();
        if (mContext instanceof AppCompatActivity) {
            ((AppCompatActivity) mContext).getLifecycle().addObserver(this);
        }
    }

    @Override
    public void start() {
        super.start();
        // The start report needs both the helper and an item, and is keyed by package name and
        // url.
        if(mLoadLogHelper != null && mVideoInfo != null) {
            mLoadLogHelper.reportStart(mPackageName, mVideoInfo.url);
        }
    }

    @Override
    public boolean onInfo(e_2 mediaPlayer, int what, int extra) {

        //首帧
        if (what == 10004){
            Logger2.info(TAG, "first frame");
            mAutoRetryTimes = 0;
            if (mPagePause){
                Logger2.debug(TAG, "page paused, stop player");
                pause();
            }
        }

        //统计
        if(mLoadLogHelper != null && mVideoInfo != null) {
            // Every info event, including the first frame, goes to the load statistics before the
            // base class forwards it to the layers.
            mLoadLogHelper.onBufferEvent(mPackageName, mVideoInfo.url, what, extra);
        }

        return super.onInfo(mediaPlayer, what, extra);
    }

    @Override
    public boolean onKeyBack() {
        // While the control layer is locked in full screen, back is consumed and full screen
        // stays.
        if (isFullMode() && mLayer.isLocked()) {
            return true;
        }

        return super.onKeyBack();
    }

    @Override
    public void onVideoSizeChanged(e_2 mediaPlayer, int width, int height, int sar_num, int sar_den) {
        super.onVideoSizeChanged(mediaPlayer, width, height, sar_num, sar_den);
        // After the base callback, the aspect ratio is set to 3 on every size change.
        setAspectRatio(3);
    }

    @Override
    public void release() {
        // The base release has already called stop, which saved progress and cancelled pending
        // statistics; only then is the helper reset.
        super.release();
        //播放结束，生命周期方法，清除listener
        if (mLoadLogHelper != null) {
            mLoadLogHelper.reset();
        }
    }

    @Override
    public void publishProgress() {
        super.publishProgress();
        //播放时长计算，累加的方式计算播放时长
        long interval = getCurrentPosition() - mLastPosition;
        if (interval < 1000) { //控制时间间隔，拒绝异常
            mPlayTime += Math.max(interval, 0);
        }
        mLastPosition = getCurrentPosition();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        mPagePause = true;
        // A pause at state 4 is recorded so that onResume and resumePlay leave playback paused.
        if (getState() == 4) {
            mHasStopped = true;
        }
        pause();
        Logger2.info(TAG, "playtime = " + mPlayTime);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        mPagePause = false;
        // Resumes only if no state-4 pause was recorded and the state is not 5, the finished state
        // per stop's comment.
        if (!mHasStopped && getState() != 5) {
            resume();
        }

        mHasStopped = false;

        // Full-screen pages apply their orientation again after coming back to the foreground.
        if (isFullMode()) {
            OrientationUtils.applyOrientation(getActivity());
        }
    }

    @Override
    protected void resumePlay() {
        // A focus regain does not restart playback while the page is paused, after a state-4
        // pause, or at state 5.
        if (!mPagePause && !mHasStopped && getState() != 5) {
            resume();
        }
    }

    public void setIPlay(PlayPreListener playPre, PlayNextListener playNext) {
        mPlayPre = playPre;
        mPlayNext = playNext;
    }

    public void setClickBackListener(ClickBackListener listener) {
        mClickBackListener = listener;
    }

    public void setRetryListener(RetryListener listener) {
        mRetryListener = listener;
    }

    /**
     * Both navigation checks return true here; BizFullPlayer overrides them to return false.
     */
    public boolean hasNext() {
        return true;
    }

    public boolean hasPre() {
        return true;
    }

    @Override
    public boolean onError(e_2 mediaPlayer, int what, int extra) {
        Logger2.error(TAG, mediaPlayer + "error ：" + "what = " + what + ", extra = " + extra);

        if (mLoadLogHelper != null) {
            // Pending statistics are cancelled and every error is reported, including ones that
            // will be retried.
            mLoadLogHelper.cancelPending();
            //报错上传
            if (mVideoInfo != null) {
                mLoadLogHelper.reportError(mPackageName, mVideoInfo.url, what, extra);
            }

        }

        if (mAutoRetryTimes >= MAX_AUTO_RETRY_TIMES) {
            mAutoRetryTimes = 0;
            return super.onError(mediaPlayer, what, extra);
        } else {
            Logger2.error(TAG, "onError, retrying: " + mAutoRetryTimes);
            mAutoRetryTimes++;
            // A retry returns false without calling the base handler, so the layers are not sent
            // onError.
            tryAgain();
            return false;
        }
    }

    @Override
    public void tryAgain() {
        // With no item, the error page is shown instead of a replay. The retry listener is told in
        // both cases.
        if (mVideoInfo != null) {
            super.tryAgain();
            Logger2.error(TAG, "super try again");
        }else {
            Logger2.error(TAG, "mVideoInfo is null, try again is failed");
            showErrorPage();
        }
        if (mRetryListener != null) {
            mRetryListener.onRetry();
        }
    }

    /**
     * 获取当前的正式播放时间
     * @return 已经正式播放的时间，不含卡顿的时间
     */
    public long getPlayTime() {
        return mPlayTime;
    }

    public long getPlayStartTime() {
        return mPlayStartTime;
    }

    /**
     * Clears the counters but leaves mPlayStartTime unchanged.
     */
    public void resetPlayTime() {
        mLastPosition = 0;
        mPlayTime = 0;
    }
}
