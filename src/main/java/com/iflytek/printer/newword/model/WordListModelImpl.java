/*
 * Issues the paged word-list query and the batch delete against the HTTP service. Each call
 * creates its own success/error handlers bound to the caller's callback and wraps them in an
 * XXJHttpCallback and an XXJBaseSubscriber. It then subscribes to the service observable after
 * composing it with BaseSchedulerTransformer. Outcomes arrive only through those handlers.
 */
package com.iflytek.printer.newword.model;

import android.content.Context;

import lib.rx.loader.AsyncLoader;
import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.printer.PrinterApp;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.xxjservice.HttpHelper;
import com.iflytek.printer.xxjservice.XXJBaseSubscriber;
import com.iflytek.xxjhttp.callback.IRequestError;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;
import com.iflytek.xxjhttp.newwords.DeleteRequest;
import com.iflytek.xxjhttp.newwords.PlanWordDetail;

import java.util.List;

public class WordListModelImpl implements WordListModel{

    public Context context = PrinterApp.getAppContext();
    /**
     * A single loader is shared by both request subscribers of this model.
     */
    public AsyncLoader model = new AsyncLoader();

    @Override
    public void queryWordList(int page, int pageSize, Callback<PlanWordDetail> resultCallback) {
        IRequestSuccess success = new WordListSuccessCallback(this, resultCallback);    // 请求结果处理
        IRequestError error = new WordListFailCallback(this, resultCallback);           // 请求失败处理

        XXJBaseSubscriber sub = new XXJBaseSubscriber<>(context, new XXJHttpCallback(success, error, null, null), model);
        // page and pageSize go to the service unchanged; no range check is done here.
        HttpHelper.getHttpService().getWordList(page, pageSize).compose(new BaseSchedulerTransformer()).subscribe(sub);
    }

    @Override
    public void deleteWords(List<Integer> yytIdList, Callback resultCallback) {
        IRequestSuccess success = new DeleteWordsSuccessCallback(this, resultCallback);    // 请求结果处理
        IRequestError error = new DeleteWordsFailCallback(this, resultCallback);           // 请求失败处理

        XXJBaseSubscriber sub = new XXJBaseSubscriber<>(context, new XXJHttpCallback(success, error, null, null), model);
        DeleteRequest request = new DeleteRequest();
        // The caller's list is assigned as is, not copied, so the request refers to that same list
        // object.
        request.yytIdList = yytIdList;
        HttpHelper.getHttpService().deleteWordsFromXXJ(request).compose(new BaseSchedulerTransformer()).subscribe(sub);
    }
}
