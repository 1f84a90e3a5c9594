/*
 * Plays one audio clip from a URL at a time. When storage-write permission is granted, it caches
 * the file on disk first. play stops any current clip and then takes one of three paths: it plays
 * a cached copy, starts a download whose progress is handled on the main thread, or, without
 * permission, passes the URL straight to MediaPlayer. playing marks that a clip is still wanted.
 * Teardown paths clear it so completion is not reported twice.
 */
package com.iflytek.printer.commonui.OnlineAudioPlay;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.iflytek.common.display.PermissionUtil;
import com.iflytek.common.display.StorageUtil;
import com.iflytek.printer.blc.request.FileDownloader;

import java.io.File;
import java.io.IOException;

public class AudioPlayer
{
    public Context context;
    /**
     * Incremented by stop and by each download start. ProgressTask drops any report whose captured
     * id no longer matches this value.
     */
    public int requestId;
    public Handler handler;
    public boolean playing;
    public boolean loading;
    public MediaPlayer.OnCompletionListener completionListener;
    public MediaPlayer.OnErrorListener errorListener;
    public String text;
    public String localPath;
    public MediaPlayer mediaPlayer;

    public AudioPlayer(Context context)
    {
        this.context = context;
        requestId = 0;
    }

    public void play(String url, MediaPlayer.OnCompletionListener completionListener, MediaPlayer.OnErrorListener errorListener)
    {
        stop();
        playing = true;
        this.text = url;
        this.completionListener = completionListener;
        this.errorListener = errorListener;
        if (PermissionUtil.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE"))
        {
            fetchAndPlay();
        }
        else
        {
            playLocalFile(text);
        }
    }

    public void stop()
    {
        // Bumping the id first makes any pending download report stale before the player is torn
        // down.
        requestId += 1;
        if (mediaPlayer != null)
        {
            if (mediaPlayer.isPlaying())
            {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Stopping a clip that is still wanted counts as completion, so the caller's listener is
        // told, with a null player.
        if (playing && completionListener != null)
        {
            completionListener.onCompletion(null);
        }
        playing = false;
    }

    public void playLocalFile(String path)
    {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try
        {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new PreparedListener(this));
            mediaPlayer.setOnErrorListener(new ErrorListener(this));
            mediaPlayer.setOnCompletionListener(new CompletionListener(this));
        }
        catch (IOException e)
        {
            // On a bad data source the player is dropped and the error is reported with what 0,
            // which SpeakerErrorListener shows as a general failure.
            if (mediaPlayer.isPlaying())
            {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            if (errorListener != null)
            {
                errorListener.onError(null, 0, 0);
            }
            playing = false;
        }
    }

    public void fetchAndPlay()
    {
        String cachePath = StorageUtil.getStoragePath() + "/print/audioCache";
        // The cache file name is the URL-safe, unwrapped Base64 of the URL bytes, so the same URL
        // always maps to the same file.
        String name = Base64.encodeToString(text.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
        localPath = cachePath + "/" + name;
        if (new File(cachePath + "/" + name).exists())
        {
            if (playing)
            {
                playLocalFile(localPath);
            }
        }
        else
        {
            if (handler == null)
            {
                // Created lazily on the main looper so that download progress is handled on the UI
                // thread.
                handler = new Handler(Looper.getMainLooper());
            }
            loading = true;
            // DownloadCallback captures this new id. A later stop or download makes it stale.
            requestId += 1;
            new FileDownloader(text).start(cachePath, name, new DownloadCallback(this, requestId));
        }
    }
}
