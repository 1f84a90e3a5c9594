/*
 * Each call builds a nano protobuf request and sends it through RequestSubmitter as a POST to the
 * "base" address under the call's file name, with the callback wrapped in a ResultListener. The
 * listeners relay success and failure through deliverResult and deliverError. Those methods post
 * to a main-looper Handler, so the callback runs on the main thread whichever thread the network
 * layer answers on. onComplete does nothing in either listener.
 */
package com.iflytek.printer.mathpractice;

import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.lib.net.exception.NetException;
import com.iflytek.common.lib.net.request.HttpMethod;
import com.iflytek.printer.blc.listener.ResultListener;
import com.iflytek.printer.blc.manager.RequestSubmitter;
import com.iflytek.printer.blc.pb.nano.*;
import com.iflytek.printer.blc.request.ProtoRequestBuilder;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.url.UrlAddresses;

/**
 * Math practice requests to the business server: the outline (grades, books and their exercise
 * rules) and a set of exercises for one rule. Each call returns the request id (its start time, 0
 * when nothing was sent); the answer or failure reaches the callback on the main thread.
 */
public class MathPracticeApi {

    /**
     * The handler is bound to the main looper explicitly, so an instance can be created on any
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The Callback is raw: it receives a MathPracticeProtos.OutlineResponse, which the caller has
     * to cast.
     */
    public long getOutline(Callback callback) {
        MathPracticeProtos.GetOutlineRequest request = new MathPracticeProtos.GetOutlineRequest();
        return submit("getoutline", request, new OutlineListener(this, callback));
    }

    /**
     * ruleCode and count go into the request as given; nothing here checks for a null code or a
     * count of zero or less.
     */
    public long getExercises(String ruleCode, int count, Callback callback) {
        MathPracticeProtos.GetExercisesRequest request = new MathPracticeProtos.GetExercisesRequest();
        request.ruleCode = ruleCode;
        request.count = count;
        return submit("getexercises", request, new ExercisesListener(this, callback));
    }

    /**
     * api becomes the request's file name next to the base address and the tag, and the listener
     * is attached as the request's params.
     */
    private long submit(String api, MessageNano request, ResultListener listener) {
        ProtoRequestBuilder builder = new ProtoRequestBuilder();
        builder.setUrl(UrlAddresses.getAddress("base"))
                .setTag("3.1")
                .setFileName(api)
                .setMessage(request)
                .setMethod(HttpMethod.POST)
                .setParams(listener);
        // Returns whatever RequestSubmitter gives back for the built request.
        return RequestSubmitter.submit(builder.build());
    }

    void deliverResult(final Callback callback, final Object result) {
        // The result is posted as it is, null included, and callback.onResult runs later on the
        // main thread.
        mainHandler.post(() -> callback.onResult(result));
    }

    void deliverError(final Callback callback, NetException exception) {
        // A null exception still reaches onError, with an empty code and message; otherwise the
        // code goes through String.valueOf.
        final String code = exception == null ? "" : String.valueOf(exception.code);
        final String message = exception == null ? "" : exception.message;
        mainHandler.post(() -> callback.onError(code, message));
    }

    /**
     * Both outcomes go to the owning api, so the posting to the main thread happens in one place;
     * requestTime is not used.
     */
    static class OutlineListener implements ResultListener<MathPracticeProtos.OutlineResponse> {
        final MathPracticeApi api;
        final Callback callback;

        OutlineListener(MathPracticeApi api, Callback callback) {
            this.api = api;
            this.callback = callback;
        }

        @Override
        public void onResult(MathPracticeProtos.OutlineResponse result, long requestTime) {
            api.deliverResult(callback, result);
        }

        @Override
        public void onFailure(NetException exception, long requestTime) {
            api.deliverError(callback, exception);
        }

        @Override
        public void onComplete(long requestTime) {
        }
    }

    /**
     * Works the same way as OutlineListener, for ExerciseResponse.
     */
    static class ExercisesListener implements ResultListener<MathPracticeProtos.ExerciseResponse> {
        final MathPracticeApi api;
        final Callback callback;

        ExercisesListener(MathPracticeApi api, Callback callback) {
            this.api = api;
            this.callback = callback;
        }

        @Override
        public void onResult(MathPracticeProtos.ExerciseResponse result, long requestTime) {
            api.deliverResult(callback, result);
        }

        @Override
        public void onFailure(NetException exception, long requestTime) {
            api.deliverError(callback, exception);
        }

        @Override
        public void onComplete(long requestTime) {
        }
    }
}
