/*
 * One recognition job. run executes on the TaskExecutor thread: it passes the request's coordinate
 * and stroke arrays to the engine, reads the result, and posts a SuccessNotifyTask or
 * FailNotifyTask to the manager's main handler. The cancelled flag is checked before work starts
 * and again by those notify tasks, so a cancel made before delivery suppresses the callback.
 * ticket is the handle returned to callers and compared by id in matches.
 */
package com.iflytek.hwr.recognize;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.hwe.recognize.RecognizeParams;
import com.iflytek.hwe.recognize.TaskHandle;
import com.iflytek.hwr.core.ChinesePhoneticOutputParams;
import com.iflytek.hwr.core.IHWRLibEngine;

import java.util.ArrayList;
import java.util.List;

class RecognizeTask implements Runnable {
    final RecognizeManager manager;
    RecognizeParams request;
    RecognizeCallback callback;
    TaskHandle ticket;
    /**
     * Set by cancel and never cleared.
     */
    boolean cancelled;

    RecognizeTask(RecognizeManager manager, RecognizeParams request, RecognizeCallback callback) {
        this.manager = manager;
        this.request = request;
        this.callback = callback;
        this.ticket = new TaskHandle();
    }

    void cancel() {
        this.cancelled = true;
    }

    /**
     * A null ticket never matches; ids are compared with TextUtils.equals.
     */
    boolean matches(TaskHandle ticket) {
        return ticket == null ? false : TextUtils.equals(this.ticket.getTaskId(), ticket.getTaskId());
    }

    /**
     * Copies points only when all three arrays are non-empty and of equal length: lengths 3, 3, 3
     * give three points, while 3, 3, 2 or any empty array leave the result unchanged.
     */
    void fillTracePoints(ChinesePhoneticRecognizeResult result) {
        if (result != null && this.request != null) {
            int numXs = this.request.xCoords == null ? 0 : this.request.xCoords.length;
            int numYs = this.request.yCoords == null ? 0 : this.request.yCoords.length;
            int numSs = this.request.strokeCounts == null ? 0 : this.request.strokeCounts.length;
            if (numXs * numYs * numSs != 0 && numXs == numYs && numYs == numSs) {
                List tracePoints = new ArrayList();

                for (int i = 0; i < numXs; ++i) {
                    ChinesePhoneticRecognizeResult.TracePoint tp = new ChinesePhoneticRecognizeResult.TracePoint();
                    tp.s = this.request.strokeCounts[i];
                    tp.x = this.request.xCoords[i];
                    tp.y = this.request.yCoords[i];
                    tracePoints.add(tp);
                }

                result.tracePoints = tracePoints;
            }
        }
    }

    public void run() {
        if (!this.cancelled) {
            long now = System.currentTimeMillis();
            // Tasks from this manager run one at a time on the single executor thread, so the
            // input and getResult of one task are not interleaved with those of another.
            int inputError = IHWRLibEngine.getInstance().input(this.request.xCoords, this.request.yCoords, this.request.strokeCounts);
            if (0 != inputError) {
                this.postFail(inputError);
            } else {
                ChinesePhoneticOutputParams result = IHWRLibEngine.getInstance().getResult();

                // A missing or empty candidate list is reported as a failure with inputError,
                // which is 0 at this point.
                if (result.result != null && result.result.recognizeResultList != null && result.result.recognizeResultList.size() > 0) {
                    this.fillTracePoints(result.result);
                    this.postSuccess(inputError, result.result);
                } else {
                    this.postFail(inputError);
                }
            }

            // The logged time covers engine input through posting the outcome, not its delivery.
            Log.d("HWRRecognizeManager", "recognize cost = " + (System.currentTimeMillis() - now));
        }
    }

    /**
     * Both post methods move delivery to the main thread, where the manager updates its queue and
     * calls the callbacks.
     */
    void postFail(int error) {
        this.manager.mainHandler.post(new FailNotifyTask(this, error));
    }

    void postSuccess(int errorCode, ChinesePhoneticRecognizeResult result) {
        this.manager.mainHandler.post(new SuccessNotifyTask(this, result, errorCode));
    }
}
