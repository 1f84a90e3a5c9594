/*
 * Turns the outcome of the similar-question HTTP request into one of two activity calls. A
 * transport error or a null response leads to finishWithError, and a non-null response leads to
 * finishWithResponse with code 0. The start and completion hooks do nothing.
 */
package com.iflytek.printer.camera.searchquestion.view;

import com.iflytek.biz.http.HttpCallback;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.xxjhttp.wrongnote.SimilarQuestionResponse;

class SimilarQuestionCallback implements HttpCallback{
    final SimilarQuestionActivity activity;
    SimilarQuestionCallback(SimilarQuestionActivity similarQuestionActivity){
        super();
        activity = similarQuestionActivity;
    }

    @Override
    public void beforeRequest(){
    }

    @Override
    public void requestCompleted() {
    }

    @Override
    public void requestError(String s){
        activity.finishWithError();
        if(LogUtils.isDebugEnabled()){
            LogUtils.debug("SimilarQuestionActivity", "errorMsg:"+s);
        }
    }

    @Override
    public  void requestSuccess(Object obj){
        SimilarQuestionResponse response = (SimilarQuestionResponse)obj;
        requestSuccess(response);
    }

    public void requestSuccess(SimilarQuestionResponse response){
        if(LogUtils.isDebugEnabled()){
            LogUtils.debug("SimilarQuestionActivity", "requestSuccess data = "+response);
        }
        // A null body counts as a failure, just like a transport error.
        if(response == null){
            activity.finishWithError();
            return;
        }
        LogUtils.debug("SimilarQuestionActivity", "data:"+response.toString());
        activity.finishWithResponse(0,response);
    }
}
