/*
 * Maps the single string emitted by the capture stream to a similar-question request, built by the
 * activity from its captured bitmap and the capture task's position; the map runs on the io
 * scheduler.
 */
package com.iflytek.printer.camera.searchquestion.view;

import com.iflytek.xxjhttp.wrongnote.SimilarQuestionRequest;

class RequestFunction implements io.reactivex.functions.Function {
    final WebViewCaptureRunnable captureTask;

    RequestFunction(WebViewCaptureRunnable webViewCaptureRunnable) {
        super();
        captureTask = webViewCaptureRunnable;
    }

    @Override
    public Object apply(Object obj) {
        return createRequest((String) obj);
    }

    public SimilarQuestionRequest createRequest(String str) {
        return captureTask.outerActivity.activity.buildRequest(captureTask.outerActivity.activity.bitmap, captureTask.position);
    }
}
