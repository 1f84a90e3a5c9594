package com.iflytek.printer.camera.searchquestion.view;

import android.webkit.JavascriptInterface;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.utils.Position;

public class SimilarQuestionActivity$JavaScriptinterface {
   SimilarQuestionActivity activity;

   public SimilarQuestionActivity$JavaScriptinterface(SimilarQuestionActivity activity) {
      this.activity = activity;
   }

   /**
    * Called from page JavaScript. It only logs; no result is set and nothing finishes.
    */
   @JavascriptInterface
   public void getFailed() {
      LogUtils.debug("SimilarQuestionActivity", "getFailed");
   }

   @JavascriptInterface
   public void getPosition(String jsonResult) {
      LogUtils.debug("SimilarQuestionActivity", "jsonResult:" + jsonResult);
      Position position = this.activity.gson.fromJson(jsonResult, Position.class);
      if(position != null && position.getData() != null && position.getData().size() > 0) {
         LogUtils.debug("SimilarQuestionActivity", "position:" + position.toString());
         if(this.activity.handler != null) {
            WebViewCaptureRunnable captureRunnable = new WebViewCaptureRunnable(this, position);
            this.activity.handler.postDelayed(captureRunnable, 1000L);
         }
      }

   }
}
