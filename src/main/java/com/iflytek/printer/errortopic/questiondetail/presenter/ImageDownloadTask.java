/*
 * Background half of an image preview: it blocks while the presenter downloads the question image,
 * then posts a PreviewTask with the path, or null on failure, through the presenter's handler.
 */
package com.iflytek.printer.errortopic.questiondetail.presenter;

class ImageDownloadTask implements Runnable {

  final QuestionDetailPresenterImpl presenter;

  ImageDownloadTask(QuestionDetailPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void run() {
    String cacheFilePath = presenter.downloadImage(presenter.detail.getImageUrl());
    presenter.handler.post(new PreviewTask(this, cacheFilePath));
  }
}
