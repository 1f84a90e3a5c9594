/*
 * Runs as a consumer thread: it takes jobs one at a time from the printer's blocking queue and
 * prints each one. The steps are: prepare, set alignment and line spacing, feed, send image data
 * for each copy with feeds in between, a closing feed, and finally a finish notification started
 * on a separate thread after a delay. A job with no bitmap, or no printer info, clears the queue
 * and sets the queue and thread fields to null, which ends the loop. currentJob is shared with the
 * response parser, which can mark it cancelled.
 */
package com.landarix.printkit.job;

import android.util.Log;

class WorkThread extends Thread {
    final Printer printer;

    WorkThread(final Printer printer) {
        super();
        this.printer = printer;
    }

    @Override
    public void run() {
        // The label lets a cancelled job go straight back to taking the next job.
        jobs:
        while (this.printer.jobQueue != null) {
            Log.i("WorkThread", "");
            try {
                // take() blocks until a job arrives. An interruption lands in the catch, and the
                // loop tries again as long as the queue is still set.
                this.printer.currentJob = this.printer.jobQueue.take();
                if (this.printer.currentJob.getBitmap() == null || this.printer.info == null) {
                    this.printer.jobQueue.clear();
                    this.printer.jobQueue = null;
                    this.printer.workThread = null;
                }
                else {
                    this.printer.prepare();
                    this.printer.setAlign(this.printer.currentJob.align);
                    this.printer.setLineSpacing(this.printer.currentJob.lineSpacing);
                    if (this.printer.model.getName().equals("")) {
                        this.printer.send(new byte[0]);
                    }
                    this.printer.feedDots(4);
                    // Converted once per job and reused for every copy.
                    final int ratioDots = this.printer.toDots(this.printer.currentJob.getRatio());
                    final int marginDots = this.printer.toDots(this.printer.currentJob.margin);
                    for (int i = 0; i < this.printer.currentJob.getCopies(); ++i) {
                        // Cancellation is checked before each copy, so a copy that was already
                        // sent still finishes. A cancelled job skips the closing feed and the
                        // finish notification.
                        if (this.printer.currentJob.cancelled) {
                            this.printer.currentJob = null;
                            continue jobs;
                        }
                        // When info becomes null the copy loop stops, and the null checks below
                        // skip the closing steps.
                        if (this.printer.info == null) {
                            break;
                        }
                        if (!this.printer.model.getName().equals("")) {
                            this.printer.feedDots(ratioDots);
                        }
                        this.printer.send(this.printer.buildImageData());
                        if (!this.printer.model.getName().equals("") && !this.printer.model.getName().equals("")) {
                            this.printer.feedDots(marginDots);
                        }
                        else {
                            this.printer.send(new byte[0]);
                        }
                    }
                    if (this.printer.info != null) {
                        if (this.printer.model.getName().equals("")) {
                            this.printer.send(new byte[0]);
                            this.printer.send(new byte[0]);
                            this.printer.send(new byte[0]);
                        }
                        else if (this.printer.model.getName().equals("")) {
                            this.printer.send(new byte[0]);
                        }
                        else {
                            this.printer.feed(this.printer.currentJob.offset);
                        }
                    }
                    if (this.printer.info != null && !this.printer.info.callbackDisabled) {
                        // The delay in milliseconds is the bitmap height times the model's delay
                        // factor times 110, with the fraction cut off; for example, height 400
                        // with factor 0.5 gives 22000.
                        new Thread(new DelayedCallback(this, (int) (this.printer.currentJob.getBitmap().getHeight() * this.printer.model.getDelayFactor() * 110.0f))).start();
                    }
                    this.printer.currentJob = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.i("WorkThread", "打印机连接断开,工作线程关闭");
    }
}
