/*
 * Records player load diagnostics. Start-of-play and buffering-start each create a log entry,
 * queue a speed sample for one second later and queue a timeout write after bufferTimeoutMs.
 * ReportHandler then samples the player's network speed into that entry every second until the
 * timeout writes it as JSON to the file log. Buffering end, the first rendered frame, reset and
 * cancelPending drop all queued messages, so an entry is written only if loading outlasts the
 * timeout. Errors are written at once.
 */
package com.iflytek.video.player.stats;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.base.log.Logger2;
import com.google.gson.Gson;
import com.iflytek.video.player.BasePlayer;
import com.iflytek.video.player.bean.LogBean;
import com.iflytek.video.player.util.FileLogger;

public class LoadLogHelper {

    final BasePlayer player;
    /**
     * Main-looper handler that ReportHandler also uses to re-queue samples and to clear the queue.
     */
    Handler handler = new ReportHandler(this,Looper.getMainLooper());
    /**
     * Default timeout in ms, changed through setBufferTimeout.
     */
    private int bufferTimeoutMs = 3000;

    public LoadLogHelper(BasePlayer player) {
        this.player = player;
    }

    public void onBufferEvent(String packName, String url, int what, int extra) {
        if(what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // Drops any earlier pending entry so that only the latest buffering episode is
            // tracked.
            handler.removeCallbacksAndMessages(null);
            LogBean log = LogBean.getLoadingLog();
            log.packageName=packName;
            log.url=url;
            log.what=what;
            log.extra=extra;
            log.time=System.currentTimeMillis();
            scheduleSpeedReport(log);
            scheduleTimeoutReport(log);
            Logger2.debug("PlayerLog","buffer start");
        } else if(what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            Logger2.debug("PlayerLog","buffer end, remove all msg");
            handler.removeCallbacksAndMessages(null);
        } else if(what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            Logger2.debug("PlayerLog","first frame, remove all msg");
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * what 2 marks a speed sample. It carries the same LogBean as the timeout message, so the
     * samples build up in the entry that gets written.
     */
    private void scheduleSpeedReport(LogBean log) {
        Message msg = Message.obtain();
        msg.obj =log;
        msg.what =2;
        handler.sendMessageDelayed(msg,1000);
    }

    /**
     * what 1 marks the timeout write, e.g. with the 3000 ms default, roughly two one-second
     * samples come before it.
     */
    private void scheduleTimeoutReport(LogBean log) {
        Message msg = Message.obtain();
        msg.obj =log;
        msg.what =1;
        handler.sendMessageDelayed(msg,bufferTimeoutMs);
    }

    public void reportError(String packName, String url, int what, int extra) {
        LogBean log = LogBean.getErrorLog();
        log.packageName=packName;
        log.url=url;
        log.what=what;
        log.extra=extra;
        log.time=System.currentTimeMillis();
        FileLogger.log("PlayerLog",toJson(log));
    }

    /**
     * Returns null if Gson throws.
     */
    static String toJson(Object obj) {
        try {
            return new Gson().toJson(obj);
        } catch (Exception e) {

        }
        return null;
    }

    public void cancelPending() {
        handler.removeCallbacksAndMessages(null);
    }

    public void reset() {
        cancelPending();
    }

    public void setBufferTimeout(int millisSeconds) {
        // Zero or negative values are ignored, and the previous timeout is kept.
        if(millisSeconds>0) {
            this.bufferTimeoutMs = millisSeconds;
        }
    }

    public void reportStart(String packageName,String url) {
        LogBean log = LogBean.getStartLog();
        log.packageName=packageName;
        log.url=url;
        log.time=System.currentTimeMillis();
        scheduleSpeedReport(log);
        scheduleTimeoutReport(log);
        Logger2.debug("PlayerLog","begin play");
    }
}
