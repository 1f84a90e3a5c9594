/*
 * Builds a log report, XOR-masks its content with the request's own timestamp, and posts it on an
 * IO thread, delivering the outcome to the callback on the main thread.
 */
package com.iflytek.aiabilitylog;

import android.content.Context;
import android.util.Base64;

import io.reactivex.disposables.CompositeDisposable;

import com.iflytek.aiabilitylog.request.AiLogBaseResponse;
import com.iflytek.aiabilitylog.request.AiLogRequestUtil;
import com.iflytek.aiabilitylog.request.RequestCallback;
import com.iflytek.aiabilitylog.request.ResponseObserver;
import com.iflytek.aiabilitylog.request.SchedulerTransformer;
import com.iflytek.printer.url.UrlAddresses;

public class AiLogReporter {
    public static void report(Context context, String type, String subType, String content, RequestCallback<AiLogBaseResponse> callback, CompositeDisposable policy) {
            String baseUrl = "https://log.example/feedback/";
            // The debug flag is read on every call, so changing it affects only later reports.
            if (AiLogConfig.debugMode) {
                baseUrl = "http://test.log.example/feedback/";
            }

            ReportRequest request = new ReportRequest();
            request.setType(type);
            request.setSubType(subType);
            // The masking key is this same request's timestamp, which also travels in the JSON
            // body and in a timestamp header.
            request.setData(encryptPayload(request.getTimestamp(), content));

            AiLogRequestUtil.request(UrlAddresses.rebase(baseUrl + "v1/engine/report"), request, AiLogBaseResponse.class)
                    .compose(new SchedulerTransformer<AiLogBaseResponse>())
                    .subscribe(new ResponseObserver<AiLogBaseResponse>(context, callback, policy));
    }

    // XORs the data with the key bytes and encodes the result as Base64
    private static String encryptPayload(String key, String data) {
        int key_len = key.length();
        byte[] key_bytes = key.getBytes();
        byte[] data_bytes = data.getBytes();
        for (int i = 0; i < data_bytes.length; i++) {
            // Key bytes repeat cyclically. With a 13-digit timestamp, data byte 14 is XORed with
            // key byte 14 % 13 = 1. The key is never empty because it comes from Long.toString.
            data_bytes[i] ^= key_bytes[i % key_len];
        }
        return Base64.encodeToString(data_bytes, Base64.NO_WRAP + Base64.DEFAULT);
    }
}
