// Stand-in for the project's ijkplayer video view (ijkplayer is not served): it decodes and draws
// nothing. It takes a path, reports preparing/prepared/playing/paused/completed to the listeners
// the player registers, and keeps a playback clock (position runs with time x speed). Duration and
// size come from MediaMetadataRetriever where it can read the source; with no duration known,
// playback never reaches its end.
package com.iflytek.video.player.render;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;

import com.iflytek.video.player.util.PlayerConfig;
import com.iflytek.video.player.util.PlayerConfigBuilder;

import java.util.HashMap;

import tv.danmaku.ijk.media.player.e_2;
import tv.danmaku.ijk.media.player.h;
import tv.danmaku.ijk.media.player.i;
import tv.danmaku.ijk.media.player.j;
import tv.danmaku.ijk.media.player.m;

public class BaseVideoView extends FrameLayout implements e_2 {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    /** ijkplayer's MEDIA_INFO_VIDEO_DECODED_START, then MEDIA_INFO_VIDEO_RENDERING_START (first frame). */
    private static final int INFO_DECODED_START = 10004;
    private static final int INFO_RENDERING_START = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable prepareTask = this::onPrepareDone;
    private final Runnable endTask = this::onEnd;
    private h completionListener;
    private i errorListener;
    private j infoListener;
    private m preparedListener;
    private StatusChangeListener statusListener;
    private SizeChangeListener sizeListener;

    private String path;
    private int state = STATE_IDLE;
    private boolean startWhenPrepared;
    private boolean rendered;
    private long position;
    private long clockStart;
    private int duration;
    private int videoWidth;
    private int videoHeight;
    private int aspectRatio;
    private float speed = 1f;

    public BaseVideoView(Context context) {
        super(context);
    }

    /**
     * A fresh default config is built on each call, so looping in onEnd follows only the builder's
     * default and no setting made elsewhere.
     */
    public PlayerConfig getConfigs() {
        return new PlayerConfigBuilder().build();
    }

    public void setOnCompletionListener(h l) { completionListener = l; }

    public void setOnErrorListener(i l) { errorListener = l; }

    public void setOnInfoListener(j l) { infoListener = l; }

    public void setOnPreparedListener(m l) { preparedListener = l; }

    public void setOnStatusChangeListener(StatusChangeListener l) { statusListener = l; }

    public void setSizeChangeListener(SizeChangeListener l) { sizeListener = l; }

    public void setVideoPath(String path) {
        release();
        this.path = path;
        setState(STATE_PREPARING);
        handler.post(prepareTask);
    }

    private void onPrepareDone() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("http")) {
                retriever.setDataSource(path, new HashMap<>());
            } else {
                retriever.setDataSource(path);
            }
            duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            videoWidth = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            setState(STATE_ERROR);
            if (errorListener != null) {
                // Every unreadable source is reported as what = 1, extra = 0, whereas ijkplayer
                // passes the codes of the failure it met.
                errorListener.onError(this, 1, 0);
            }
            return;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        setState(STATE_PREPARED);
        if (preparedListener != null) {
            preparedListener.onPrepared(this);
        }
        if (sizeListener != null && videoWidth > 0 && videoHeight > 0) {
            // The sample aspect ratio is fixed at 1:1 here, whereas ijkplayer reports the stream's
            // own.
            sizeListener.onVideoSizeChanged(this, videoWidth, videoHeight, 1, 1);
        }
        if (startWhenPrepared) {
            start();
        }
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private boolean isInPlaybackState() {
        return state == STATE_PREPARED || state == STATE_PLAYING || state == STATE_PAUSED
                || state == STATE_PLAYBACK_COMPLETED;
    }

    private void setState(int newState) {
        state = newState;
        if (statusListener != null) {
            statusListener.onStatusChange(newState);
        }
    }

    public void start() {
        if (state == STATE_PREPARING) {
            startWhenPrepared = true;
            return;
        }
        if (!isInPlaybackState() || state == STATE_PLAYING) {
            return;
        }
        startWhenPrepared = false;
        if (state == STATE_PLAYBACK_COMPLETED) {
            position = 0;
        }
        clockStart = SystemClock.uptimeMillis();
        setState(STATE_PLAYING);
        if (!rendered) {
            rendered = true;
            if (infoListener != null) {
                infoListener.onInfo(this, INFO_DECODED_START, 0);
                infoListener.onInfo(this, INFO_RENDERING_START, 0);
            }
        }
        scheduleEnd();
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endTask);
        if (state == STATE_PLAYING && duration > 0) {
            handler.postDelayed(endTask, (long) Math.max(0, (duration - position) / speed));
        }
    }

    private void onEnd() {
        if (getConfigs().isLooping()) {
            position = 0;
            clockStart = SystemClock.uptimeMillis();
            scheduleEnd();
            return;
        }
        position = duration;
        setState(STATE_PLAYBACK_COMPLETED);
        if (completionListener != null) {
            completionListener.onComplete(this, true);
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (state == STATE_PLAYING) {
            position = getCurrentPosition();
            handler.removeCallbacks(endTask);
            setState(STATE_PAUSED);
        }
    }

    public void seekTo(int msec) {
        if (!isInPlaybackState()) {
            return;
        }
        position = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
        clockStart = SystemClock.uptimeMillis();
        if (state == STATE_PLAYBACK_COMPLETED) {
            setState(STATE_PAUSED);
        }
        scheduleEnd();
    }

    public void stopPlayback() {
        handler.removeCallbacks(prepareTask);
        handler.removeCallbacks(endTask);
        startWhenPrepared = false;
        rendered = false;
        position = 0;
        duration = 0;
        if (state != STATE_IDLE) {
            setState(STATE_IDLE);
        }
    }

    public void release() {
        stopPlayback();
    }

    public int getCurrentPosition() {
        if (!isInPlaybackState()) {
            return 0;
        }
        long now = position;
        if (state == STATE_PLAYING) {
            now += (long) ((SystemClock.uptimeMillis() - clockStart) * speed);
        }
        return (int) (duration > 0 ? Math.min(now, duration) : now);
    }

    public int getDuration() {
        return isInPlaybackState() ? duration : -1;
    }

    /** Nothing is fetched, so what is there counts as loaded once prepared. */
    public int getBufferPercentage() {
        return isInPlaybackState() ? 100 : 0;
    }

    /** No network reads happen here. */
    public long getTcpSpeed() {
        return 0;
    }

    public void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        position = getCurrentPosition();
        clockStart = SystemClock.uptimeMillis();
        this.speed = speed;
        scheduleEnd();
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    public void setAspectRatio(int aspect) {
        aspectRatio = aspect;
        requestLayout();
    }

    public int getCurrentState() {
        return state;
    }
}
