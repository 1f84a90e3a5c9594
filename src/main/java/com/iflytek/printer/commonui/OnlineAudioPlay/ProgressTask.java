/*
 * Runs on the main thread and acts on one download progress report for AudioPlayer.
 */
package com.iflytek.printer.commonui.OnlineAudioPlay;

class ProgressTask implements Runnable
{
    final int progress;
    final DownloadCallback parent;

    ProgressTask(DownloadCallback downloadCallback, int progress)
    {
        parent = downloadCallback;
        this.progress = progress;
    }

    @Override
    public void run()
    {
        // Drops reports from a download that stop or a newer request has superseded.
        if (parent.requestId != parent.owner.requestId)
        {
            return;
        }
        // A value of 100 means the file is now cached, so it plays unless playback was stopped
        // meanwhile.
        if (progress == 100)
        {
            parent.owner.loading = false;
            if (parent.owner.playing)
            {
                parent.owner.playLocalFile(parent.owner.localPath);
            }
        }
        else if (progress == -1)
        {
            // A value of -1 means the download failed. It is reported as error code 1, which
            // SpeakerErrorListener shows as a network failure.
            parent.owner.loading = false;
            if (parent.owner.playing)
            {
                parent.owner.playing = false;
                if (parent.owner.errorListener != null)
                {
                    parent.owner.errorListener.onError(null, 1, 0);
                }
            }
        }
    }
}
