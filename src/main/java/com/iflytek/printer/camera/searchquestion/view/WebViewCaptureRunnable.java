/*
 * Captures the activity's WebView into a bitmap and then starts building and sending the
 * similar-question request for the given position. The bitmap is stored on the activity, where
 * RequestFunction reads it on the io thread. The resulting subscription is kept as the activity's
 * disposable, and the built request ends at RequestConsumer, or at ErrorConsumer if the stream
 * fails.
 */
package com.iflytek.printer.camera.searchquestion.view;

import io.reactivex.Observable;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.utils.PicCatcher;
import com.iflytek.printer.utils.Position;

class WebViewCaptureRunnable implements Runnable{
    final Position position;
    final SimilarQuestionActivity.JavaScriptinterface outerActivity;
    WebViewCaptureRunnable(SimilarQuestionActivity.JavaScriptinterface scriptInterface,Position position){
        super();
        outerActivity = scriptInterface;
        this.position = position;
    }

    @Override
    public void run() {
        // Returns without starting a request when the web view is gone or the capture yields no
        // bitmap; the activity's bitmap field is still overwritten in the second case.
        if(outerActivity.activity.webView == null){
            return;
        }
        outerActivity.activity.bitmap = PicCatcher.captureWebView(outerActivity.activity.webView);
        if(outerActivity.activity.bitmap == null){
            return;
        }
        // Exceptions thrown while setting up the subscription are logged and swallowed, while
        // errors inside the stream go to ErrorConsumer.
        try{
            // build the request off the main thread, deliver it on the main thread
            outerActivity.activity.disposable = Observable.just("")
                    .map(new RequestFunction(this))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new RequestConsumer(this), new ErrorConsumer(this));
        }catch(Exception e) {
            LogUtils.debug("SimilarQuestionActivity", "e:" + e.getMessage());
        }
    }
}
