/*
 * Receives the built similar-question request on the main thread and hands it to the owning
 * activity's searchSimilar, which it reaches through the capture task and its script interface.
 */
package com.iflytek.printer.camera.searchquestion.view;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.xxjhttp.wrongnote.SimilarQuestionRequest;

class RequestConsumer implements io.reactivex.functions.Consumer {
    final WebViewCaptureRunnable captureTask;
    RequestConsumer(WebViewCaptureRunnable webViewCaptureRunnable) {
        super();
        captureTask = webViewCaptureRunnable;
    }


    @Override
    public void accept(Object obj) {

        handleRequest((SimilarQuestionRequest) obj);

    }

    public void handleRequest(SimilarQuestionRequest request){
        // A null request stops here with only a debug log, so searchSimilar is never called with
        // null.
        if(request == null){
            if(LogUtils.isDebugEnabled()){
                LogUtils.debug("SimilarQuestionActivity", "accept ,SimilarQuestionRequest== null, return");
            }
            return ;
        }
        captureTask.outerActivity.activity.searchSimilar(request);
    }
}
