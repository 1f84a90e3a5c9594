/*
 * Receives download progress for one AudioPlayer request, tagged with the request id captured when
 * the download started. It posts each report to the owner's main-thread handler.
 */
package com.iflytek.printer.commonui.OnlineAudioPlay;

import com.iflytek.printer.blc.request.ProgressListener;

class DownloadCallback implements ProgressListener
{
    final int requestId;
    final AudioPlayer owner;

    DownloadCallback(AudioPlayer audioPlayer, int requestId)
    {
        owner = audioPlayer;
        this.requestId = requestId;
    }

    @Override
    public void onProgress(int progress, long total)
    {
        owner.handler.post(new ProgressTask(this, progress));
    }
}
