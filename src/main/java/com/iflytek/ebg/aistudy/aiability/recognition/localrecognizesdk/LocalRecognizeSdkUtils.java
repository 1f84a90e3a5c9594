package com.iflytek.ebg.aistudy.aiability.recognition.localrecognizesdk;

import a.b.f_2;
import a.b.d.e_2;
import a.b.h_2;
import a.b.i;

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
    public static f_2<LocalRecognizeResult> recognize(final Context context, final LocalRecognizeParam param) {
        // Engine init and recognition run on each subscription; init does nothing after its first
        // success.
        return f_2
                .a(new i<LocalRecognizeResult>() {
                    @Override
                    public void subscribe(h_2<LocalRecognizeResult> subscriber) {
                        if (!LocalRecoginzeSdk.init(context)) {
                            // Init and recognize failures are thrown out of subscribe.
                            throw LocalRecoginzeException.initException();
                        }
                        String result = LocalRecoginzeSdk.recognize(param.points);
                        LocalRecognizeSdkUtils.parseRecognizeContent(result);
                        LocalRecognizeResult localRecognizeResult = new LocalRecognizeResult();
                        localRecognizeResult.result = result;
                        subscriber.a(localRecognizeResult);
                    }
                })
                .a(new e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ExceptionLogManager
                                .getInstance()
                                .logError(throwable);
                    }
                });
    }

    /**
     * Splits on single spaces and drops empty pieces, so "ab  cd" gives [ab, cd]; null or empty
     * input gives null, not an empty list.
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
