/*
 * Wraps one ExoPlayer, created on the first play and reused for later URIs. Player events become
 * Status values: they are stored in mStatus and passed to an AudioPlayerListener, which is how
 * callers learn of buffering, playing, pausing, finishing and errors. play builds a media source
 * for a local file or a network URI, prepares it and starts on its own. playOrPause uses the last
 * known status to choose between resuming, replaying the last URI and pausing.
 */
package com.iflytek.cbg.aistudy.qview.questionview.audio;

import android.content.Context;
import android.net.Uri;

import com.base.log.Logger2;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.iflytek.framelib.utils.UIUtils;

public class AudioPlayer {

    private static final String LOG_TAG = "AudioPlayer";
    /**
     * Receives every status change and error; while it is null, events only update mStatus.
     */
    AudioPlayerListener mListener;
    /**
     * Null until the first player event arrives; in that state playOrPause falls through to pause.
     */
    Status mStatus;
    private Uri mUri;
    private ExoPlayer mPlayer;

    /**
     * Only loading changes, state changes and errors are acted on; the other callbacks do nothing.
     */
    private Player.EventListener mEventListener = new Player.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            Logger2.log(LOG_TAG, "onLoadingChanged:" + isLoading);
            // Only the start of loading is reported; the end of loading sets no status and leaves
            // that to the next state change.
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
                case Player.STATE_IDLE:
                    setStatus(Status.Init);
                    break;
                case Player.STATE_BUFFERING:
                    setStatus(Status.Buffer);
                    break;
                // READY means the media can play; playWhenReady decides between Playing and Pause,
                // so a pause() call shows up here as Pause while the player stays ready.
                case Player.STATE_READY:
                    if (playWhenReady) {
                        setStatus(Status.Playing);
                    } else {
                        setStatus(Status.Pause);
                    }
                    break;
                case Player.STATE_ENDED:
                    setStatus(Status.Finish);
                    break;
                default:
            }
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            Logger2.log(LOG_TAG, "onPlayerError");
            // Sets Finish directly without onStatusChanged, so listeners receive only
            // onOccurError; a later playOrPause then replays the last URI.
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

    protected MediaSource generatorMediaSource(Context context) {
        if (Utils.isFileUri(mUri)) {
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context,
                    Util.getUserAgent(context, "exoplayer2example"), null);
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            return new ExtractorMediaSource(mUri, dataSourceFactory, extractorsFactory, null, null);
        } else {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            // The network branch builds its user agent from the UIUtils context and the
            // application info name, not from the context argument.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(UIUtils.getContext(),
                    Util.getUserAgent(UIUtils.getContext(),
                            UIUtils.getContext().getApplicationInfo().name), bandwidthMeter);
            ConcatenatingMediaSource concatenatingSource = new ConcatenatingMediaSource();
            concatenatingSource.addMediaSource(new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(mUri));
            return concatenatingSource;
        }

    }

    /**
     * The one place where a status is stored and then published to the listener, in that order.
     */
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
     * Returns 0 before the first play; after that the ExoPlayer value passes through unchanged,
     * which can be its unknown-duration constant while the media is still being prepared.
     */
    public long getDuration() {
        if (mPlayer == null) {
            return 0;
        } else {
            return mPlayer.getDuration();
        }

    }

    public long getCurrentPosition() {
        if (mPlayer == null) {
            return 0;
        } else {
            return mPlayer.getCurrentPosition();
        }
    }

    /**
     * A null URI is ignored and any current playback continues; otherwise the current media is
     * stopped before the new one is prepared.
     */
    public void play(Uri uri, Context context) {
        if (uri == null) {
            return;
        }
        if (mPlayer != null) {
            mPlayer.stop();
        }
        mUri = uri;

        MediaSource mediaSource = generatorMediaSource(context);
        // Guards against a null result, which an override of the protected generatorMediaSource
        // could return.
        if (mediaSource == null) {
            return;
        }
        // A track selector and a load control are built on every call, but they are only used when
        // the player is first created.
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        DefaultLoadControl
                loadControl = new DefaultLoadControl();
        // The player and its event listener are set up once; later calls reuse the player with a
        // new media source.
        if (mPlayer == null) {
            this.mPlayer = ExoPlayerFactory.newSimpleInstance(context, trackSelector, loadControl);
            mPlayer.addListener(mEventListener);
        }
        // Start playback.
        mPlayer.prepare(mediaSource);
        // Playback starts as soon as the source is ready, so the events usually run Buffer, then
        // Playing.
        mPlayer.setPlayWhenReady(true);
    }

    public void playOrPause(Context context) {
        if (mPlayer == null) {
            return;
        }
        // Pause resumes in place; Init or Finish (idle, ended or after an error) replays mUri from
        // the start; any other status, including Playing, Buffer or null, pauses.
        if (mStatus == Status.Pause) {
            mPlayer.setPlayWhenReady(true);
        } else if (mStatus == Status.Init || mStatus ==
                Status.Finish) {
            play(mUri, context);
        } else {
            pause();
        }
    }

    public void pause() {
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(false);
        }
    }

    public void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
        }
    }

    /**
     * Fed by the ExoPlayer listener: status changes arrive through setStatus and errors through
     * onPlayerError.
     */
    public interface AudioPlayerListener {
        void onOccurError(ExoPlaybackException error);

        void onStatusChanged(Status status);
    }

    /**
     * Player-side states; the AudioPlayStatus integers mirror them one to one.
     */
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

            return uri.toString().startsWith("file://");
        }
    }
}
