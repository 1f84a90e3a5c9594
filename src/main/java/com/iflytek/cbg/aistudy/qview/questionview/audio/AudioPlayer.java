package com.iflytek.cbg.aistudy.qview.questionview.audio;

import android.content.Context;
import android.net.Uri;

import com.base.log.Logger2;
import com.google.android.exoplayer2.ae;
import com.google.android.exoplayer2.as;
import com.google.android.exoplayer2.d.l;
import com.google.android.exoplayer2.d_2;
import com.google.android.exoplayer2.g.p;
import com.google.android.exoplayer2.g.t;
import com.google.android.exoplayer2.h.ak;
import com.google.android.exoplayer2.h_2;
import com.google.android.exoplayer2.i;
import com.google.android.exoplayer2.j;
import com.google.android.exoplayer2.k;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ad;
import com.google.android.exoplayer2.source.ah;
import com.google.android.exoplayer2.source.h;
import com.google.android.exoplayer2.source.z;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.o;
import com.iflytek.framelib.utils.UIUtils;

/**
 * Exposes status only through callbacks. mStatus stays null until the first state callback or
 * error.
 */
public class AudioPlayer {

    private static final String LOG_TAG = "AudioPlayer";
    AudioPlayerListener mListener;
    Status mStatus;
    private Uri mUri;
    private i mPlayer;

    private j mEventListener = new j() {
        @Override
        public void onTimelineChanged(as timeline, Object manifest, int reason) {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, o trackSelections) {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            Logger2.log(LOG_TAG, "onLoadingChanged:" + isLoading);
            // Only the start of loading reports Buffer. When loading ends, status waits for the
            // next state callback.
            if (isLoading) {
                setStatus(Status.Buffer);
            }
        }

        public void onRepeatModeChanged(int repeatMode) {
        }

        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            Logger2.error(LOG_TAG, "onPlayerStateChanged:" + playbackState);
            // 1 空闲, 2 缓冲中, 3 就绪, 4 播放结束
            switch (playbackState) {
                case 1:
                    setStatus(Status.Init);
                    break;
                case 2:
                    setStatus(Status.Buffer);
                    break;
                // State 3 becomes Playing or Pause depending on playWhenReady. Values outside 1 to
                // 4 leave the status unchanged.
                case 3:
                    if (playWhenReady) {
                        setStatus(Status.Playing);
                    } else {
                        setStatus(Status.Pause);
                    }
                    break;
                case 4:
                    setStatus(Status.Finish);
                    break;
                default:
            }
        }

        @Override
        public void onPlaybackParametersChanged(ae playbackParameters) {
        }

        @Override
        public void onPlayerError(h_2 error) {
            Logger2.log(LOG_TAG, "onPlayerError");
            // The status is set directly, so listeners get onOccurError but no onStatusChanged.
            // playOrPause then treats the Finish status as a replay.
            mStatus = Status.Finish;
            if (mListener != null) {
                mListener.onOccurError(error);
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
        }

        @Override
        public void onSeekProcessed() {
        }
    };

    protected ah generatorMediaSource(Context context) {
        if (Utils.isFileUri(mUri)) {
            t dataSourceFactory = new t(context,
                    ak.a(context, "exoplayer2example"), null);
            l extractorsFactory = new l();
            return new z(mUri, dataSourceFactory, extractorsFactory, null, null);
        } else {
            p bandwidthMeter = new p();
            t dataSourceFactory = new t(UIUtils.getContext(),
                    ak.a(UIUtils.getContext(),
                            UIUtils.getContext().getApplicationInfo().name), bandwidthMeter);
            h concatenatingSource = new h();
            concatenatingSource.a(new ad(dataSourceFactory).a(mUri));
            return concatenatingSource;
        }

    }

    final void setStatus(Status status) {
        mStatus = status;
        if (mListener != null) {
            mListener.onStatusChanged(status);
        }
    }

    public Status getStatus() {
        return mStatus;
    }

    public AudioPlayerListener getListener() {
        return mListener;
    }

    public void setListener(AudioPlayerListener listener) {
        this.mListener = listener;
    }

    /**
     * Before the first play these return 0.
     */
    public long getDuration() {
        if (mPlayer == null) {
            return 0;
        } else {
            return mPlayer.i();
        }

    }

    public long getCurrentPosition() {
        if (mPlayer == null) {
            return 0;
        } else {
            return mPlayer.j();
        }
    }

    /**
     * A null uri is ignored without touching the current player or status.
     */
    public void play(Uri uri, Context context) {
        if (uri == null) {
            return;
        }
        if (mPlayer != null) {
            mPlayer.a();
        }
        mUri = uri;

        // If an override returns null, playback is skipped even though the old player was already
        // handled above.
        ah mediaSource = generatorMediaSource(context);
        if (mediaSource == null) {
            return;
        }
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        d_2
                loadControl = new d_2();
        // The player and its event listener are created only once. Later calls reuse the player,
        // so the listener is never registered twice.
        if (mPlayer == null) {
            this.mPlayer = k.a(context, trackSelector, loadControl);
            mPlayer.a(mEventListener);
        }
        // Start playback.
        mPlayer.a(mediaSource);
        mPlayer.a(true);
    }

    /**
     * Does nothing before the first play. Pause resumes, Init or Finish replays mUri from a new
     * source, and Buffer, Playing or a null status pauses.
     */
    public void playOrPause(Context context) {
        if (mPlayer == null) {
            return;
        }
        if (mStatus == Status.Pause) {
            mPlayer.a(true);
        } else if (mStatus == Status.Init || mStatus ==
                Status.Finish) {
            play(mUri, context);
        } else {
            pause();
        }
    }

    public void pause() {
        if (mPlayer != null) {
            mPlayer.a(false);
        }
    }

    public void stop() {
        if (mPlayer != null) {
            mPlayer.a();
        }
    }

    public void release() {
        if (mPlayer != null) {
            mPlayer.f();
        }
    }

    public interface AudioPlayerListener {
        void onOccurError(h_2 error);

        void onStatusChanged(Status status);
    }

    public enum Status {
        Init,
        Buffer,
        Playing,
        Pause,
        Finish,
    }

    static class Utils {
        private Utils() {
        }

        static boolean isFileUri(Uri uri) {
            if (uri == null) {
                return false;
            }

            // Case-sensitive prefix check. Uppercase schemes fall to the network branch.
            return uri.toString().startsWith("file://");
        }
    }
}
