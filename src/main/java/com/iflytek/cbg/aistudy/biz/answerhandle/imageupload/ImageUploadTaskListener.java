/*
 * Receives one task's outcome, always called through TaskRunner's main handler.
 */
package com.iflytek.cbg.aistudy.biz.answerhandle.imageupload;

public interface ImageUploadTaskListener {

    void onUploadFailed(String errorMsg);

    void onUploadSuccess(String imageUrl);

}
