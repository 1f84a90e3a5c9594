package com.iflytek.printer.blc.manager;

import android.content.Context;

import com.iflytek.f.threading.ThreadPools;
import com.iflytek.printer.request.CommonRequestBuilder;
import com.iflytek.printer.request.DefaultRequestCallback;
import com.iflytek.printer.blc.request.BaseRequest;

public class RequestSubmitter {
    private static final byte[] lock = new byte[0];
    private static boolean registered = false;

    private static long startTime;
    private static Context appContext;

    public synchronized static void init(Context context) {
        appContext = context;
        if (!registered) {
            CommonRequestBuilder.getInstance().attachContext(context);
            ApiManager.setPbFactory((CommonRequestBuilder.getInstance()));
            ApiManager.setObserver(new DefaultRequestCallback());
            ApiManager.init(context);

            registered = true;
        }
    }

    /**
     * Stamps the request with a unique start time and runs it on the thread pool.
     *
     * @param request 请求实例
     * @return the start time, or 0 if the request is null or rejected
     */
    public static long submit(BaseRequest request) {
        if (request == null) {
            return 0L;
        }

        if (isDuplicate(request)) {
            return 0;
        }

        long requestTime = System.currentTimeMillis();
        synchronized (lock) {
            if (requestTime == startTime) {
                requestTime += (long) (Math.random() * 100000);
            }
            startTime = requestTime;
            request.setStartTime(requestTime);
        }

        ThreadPools.execute2(new SubmitTask(request));

        return requestTime;
    }


    /**
     * Duplicate check; currently lets every request through.
     */
    private static boolean isDuplicate(BaseRequest request) {
        return false;
    }
}
