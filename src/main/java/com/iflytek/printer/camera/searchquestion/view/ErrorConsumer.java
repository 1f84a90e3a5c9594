/*
 * Receives the error side of the similar-question request stream that WebViewCaptureRunnable
 * subscribes, casting each item to Throwable and passing it to handleError.
 */
package com.iflytek.printer.camera.searchquestion.view;

class ErrorConsumer implements io.reactivex.functions.Consumer {
    final WebViewCaptureRunnable captureTask;

    ErrorConsumer(WebViewCaptureRunnable webViewCaptureRunnable) {
        super();
        captureTask = webViewCaptureRunnable;
    }

    @Override
    public void accept(Object ob) {
        handleError((Throwable) ob);
    }
    public void handleError(Throwable throwable){

    }
}
