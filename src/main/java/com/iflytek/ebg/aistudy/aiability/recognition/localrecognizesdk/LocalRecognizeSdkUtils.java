/*
 * Runs local handwriting recognition as a cold RxJava Observable. Each subscription initialises
 * LocalRecoginzeSdk if needed, recognises the given points, then emits one LocalRecognizeResult
 * and completes. The raw string is split on spaces into candidate options. An exception from init
 * or recognition reaches the subscriber as onError and is also logged through ExceptionLogManager.
 */
package com.iflytek.ebg.aistudy.aiability.recognition.localrecognizesdk;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.ebg.aistudy.aiability.log.ExceptionLogManager;
import com.iflytek.ebg.aistudy.aiability.recognition.localrecognizesdk.exception.LocalRecoginzeException;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地识别工具类
 */
public class LocalRecognizeSdkUtils {

    /**
     * 识别手写内容
     */
    public static Observable<LocalRecognizeResult> recognize(final Context context, final LocalRecognizeParam param) {
        return Observable
                .create(new ObservableOnSubscribe<LocalRecognizeResult>() {
                    @Override
                    public void subscribe(ObservableEmitter<LocalRecognizeResult> subscriber) {
                        // Runs on whatever thread subscribes; a false init becomes an exception,
                        // which Observable.create routes to onError.
                        if (!LocalRecoginzeSdk.init(context)) {
                            throw LocalRecoginzeException.initException();
                        }
                        String result = LocalRecoginzeSdk.recognize(param.points);
                        LocalRecognizeResult localRecognizeResult = new LocalRecognizeResult();
                        localRecognizeResult.result = result;
                        // optionResults is null when result is null or empty.
                        localRecognizeResult.optionResults = LocalRecognizeSdkUtils.parseRecognizeContent(result);
                        subscriber.onNext(localRecognizeResult);
                        subscriber.onComplete();
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Only logs: the error still goes on to the subscriber.
                        ExceptionLogManager
                                .getInstance()
                                .logError(throwable);
                    }
                });
    }

    /**
     * Splits on spaces and drops empty pieces, so "A  B " gives [A, B]. Null or empty input
     * returns null, not an empty list.
     */
    static List<String> parseRecognizeContent(String recognizeContent) {
        if (TextUtils.isEmpty(recognizeContent)) return null;

        String[] spliteResult = TextUtils.split(recognizeContent, " ");
        List<String> options = new ArrayList<>();

        for (String str : spliteResult) {
            if (!TextUtils.isEmpty(str)) {
                options.add(str);
            }
        }
        return options;
    }

}
