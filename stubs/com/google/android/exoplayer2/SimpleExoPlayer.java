// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the registry):
// the members the tree calls. This player plays the
// Uris of its media source, one after the other, with android.media.MediaPlayer and reports the
// player states (buffering, ready, ended, idle) and errors to its listeners as ExoPlayer does.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {

    private final Context context;
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private List<Uri> queue = new ArrayList<>();
    private int queueIndex;
    private boolean playWhenReady;
    private boolean prepared;
    private int state = STATE_IDLE;

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        releasePlayer();
        queue = new ArrayList<>();
        mediaSource.collectUris(queue);
        queueIndex = 0;
        startItem();
    }

    private void startItem() {
        if (queueIndex >= queue.size()) {
            setState(STATE_ENDED);
            return;
        }
        prepared = false;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            for (Player.EventListener l : listeners) {
                l.onLoadingChanged(false);
            }
            setState(STATE_READY);
            if (playWhenReady) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            queueIndex++;
            if (queueIndex < queue.size()) {
                releasePlayer();
                startItem();
            } else {
                setState(STATE_ENDED);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            ExoPlaybackException error = new ExoPlaybackException("MediaPlayer error " + what + "/" + extra, null);
            for (Player.EventListener l : listeners) {
                l.onPlayerError(error);
            }
            setState(STATE_IDLE);
            return true;
        });
        try {
            mediaPlayer.setDataSource(context, queue.get(queueIndex));
        } catch (Exception e) {
            ExoPlaybackException error = new ExoPlaybackException("cannot open " + queue.get(queueIndex), e);
            for (Player.EventListener l : listeners) {
                l.onPlayerError(error);
            }
            setState(STATE_IDLE);
            return;
        }
        for (Player.EventListener l : listeners) {
            l.onLoadingChanged(true);
        }
        setState(STATE_BUFFERING);
        mediaPlayer.prepareAsync();
    }

    private void setState(int newState) {
        state = newState;
        for (Player.EventListener l : listeners) {
            l.onPlayerStateChanged(playWhenReady, newState);
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (mediaPlayer != null && prepared) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        for (Player.EventListener l : listeners) {
            l.onPlayerStateChanged(playWhenReady, state);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void stop() {
        releasePlayer();
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        releasePlayer();
        listeners.clear();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }
}
