/*
 * Runs the word lookup, add-to-book and single-word delete requests against the HTTP service. Each
 * method builds a fresh success/error handler pair around the caller's callback. It wraps the pair
 * in an XXJHttpCallback inside an XXJBaseSubscriber, then subscribes that to the service call
 * after composing it with BaseSchedulerTransformer. Results reach the caller only through those
 * handlers, never as a return value.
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
import com.iflytek.xxjhttp.newwords.WordDetail;

import java.util.ArrayList;

public class WordInfoModelImpl implements WordInfoModel{

    /**
     * Read once when the model is constructed and shared by every request subscriber it creates.
     */
    public Context context = PrinterApp.getAppContext();
    /**
     * The same loader instance is passed to all three request subscribers of this model.
     */
    public AsyncLoader progress = new AsyncLoader();

    @Override
    public void searchWord(String word, Callback<WordDetail> resultCallback) {
        IRequestSuccess success = new WordInfoSuccessCallback(this, resultCallback);    // 请求结果处理
        IRequestError error = new WordInfoFailCallback(this, resultCallback);           // 请求失败处理

        XXJBaseSubscriber sub = new XXJBaseSubscriber<>(context, new XXJHttpCallback(success, error, null, null), progress);
        HttpHelper.getHttpService().getWordInfo(word).compose(new BaseSchedulerTransformer()).subscribe(sub);
    }

    @Override
    public void addWord(Integer wordId, Integer bookId, Callback resultCallback) {
        IRequestSuccess success = new AddWordSuccessCallback(this, resultCallback);    // 请求结果处理
        IRequestError error = new AddWordFailCallback(this, resultCallback);           // 请求失败处理

        XXJBaseSubscriber sub = new XXJBaseSubscriber<>(context, new XXJHttpCallback(success, error, null, null), progress);
        HttpHelper.getHttpService().insertNewWord(wordId, bookId).compose(new BaseSchedulerTransformer()).subscribe(sub);
    }

    @Override
    public void deleteWord(Integer yytId, Callback resultCallback) {
        IRequestSuccess success = new DeleteWordSuccessCallback(this, resultCallback);    // 请求结果处理
        IRequestError error = new DeleteWordFailCallback(this, resultCallback);           // 请求失败处理

        XXJBaseSubscriber sub = new XXJBaseSubscriber<>(context, new XXJHttpCallback(success, error, null, null), progress);
        // Deleting goes through the batch endpoint, so the single id is wrapped in a new
        // one-element list; for example, yytId 7 sends [7].
        DeleteRequest request = new DeleteRequest();
        request.yytIdList = new ArrayList<>();
        request.yytIdList.add(yytId);
        HttpHelper.getHttpService().deleteWordsFromXXJ(request).compose(new BaseSchedulerTransformer()).subscribe(sub);
    }
}
