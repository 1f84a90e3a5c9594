/*
 * Handles the delayed messages that LoadLogHelper queues on the main looper. A speed-sample
 * message appends the player's current network speed to its log entry and re-queues itself one
 * second later. The timeout message writes the entry as JSON to the file log and clears the queue,
 * which ends the sampling loop.
 */
package com.iflytek.video.player.stats;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.base.log.Logger2;
import com.iflytek.video.player.bean.LogBean;
import com.iflytek.video.player.util.FileLogger;

class ReportHandler extends Handler {

    final LoadLogHelper reporter;

    ReportHandler(LoadLogHelper reporter, Looper mainLooper) {
        super(mainLooper);
        this.reporter = reporter;
    }

    @Override
    public void handleMessage(Message msg) {
        // 2: sample the speed once a second, 1: timeout reached, save the log
        if(msg.what==2) {
            LogBean log = (LogBean) msg.obj;
            log.addSpeed(reporter.player.getTcpSpeed());
            Logger2.debug("PlayerLog","resend tcp msg");
            // A new message carries the same LogBean, so each sample is added to the entry the
            // timeout will write.
            Message nextSampleMsg = Message.obtain();
            nextSampleMsg.obj = log;
            nextSampleMsg.what = 2;
            reporter.handler.sendMessageDelayed(nextSampleMsg, 1000);
        } else if (msg.what == 1) {
            FileLogger.log("PlayerLog",LoadLogHelper.toJson((LogBean) msg.obj));
            Logger2.debug("PlayerLog",">3s, save log");
            // Without this clear, the what-2 messages would keep re-queuing after the log is
            // saved.
            reporter.handler.removeCallbacksAndMessages(null);
        }
    }
}
