/*
 * Runs on a pool thread: it blocks while the activity downloads its image, then posts the path
 * (null on failure) to the main-thread handler.
 */
package com.iflytek.printer.errortopic.questiondetail.view;

class DownloadImageTask implements Runnable {

    final QuestionOriginImageActivity activity;
    DownloadImageTask(QuestionOriginImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String imagePath = activity.downloadImage(activity.imageUrl);
        activity.handler.post(new ShowPrintPreviewTask(this, imagePath));
    }
}
