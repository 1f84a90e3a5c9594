/*
 * Runs recognition tasks for pen input, given as coordinate and stroke arrays, one at a time.
 * startTask builds a RecognizeTask and either submits it to the single-thread TaskExecutor when no
 * task is current, or appends it to pendingTasks. Each task posts its outcome to mainHandler;
 * onTaskFail or onTaskSuccess then logs to the static listener list, calls the callback, and
 * runNext promotes the head of the queue. cancelTask marks tasks cancelled so their posted
 * outcomes are dropped, and it advances the queue itself when it cancels the current task.
 */
package com.iflytek.hwr.recognize;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.iflytek.hwe.recognize.RecognizeParams;
import com.iflytek.hwe.recognize.TaskHandle;
import com.iflytek.hwe.recognize.log.FailLogBean;
import com.iflytek.hwe.recognize.log.LogListener;
import com.iflytek.hwe.recognize.log.SuccessLogBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecognizeManager {
    /**
     * Completions run through this handler, so runNext changes the queue on the main thread. The
     * queue is guarded by this manager's lock.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * FIFO of tasks waiting behind currentTask: startTask appends, runNext takes from the head,
     * and cancelTask removes by id.
     */
    private List<RecognizeTask> pendingTasks = new ArrayList();
    /**
     * The task whose outcome is awaited; null means idle, and only then does startTask submit
     * directly.
     */
    private RecognizeTask currentTask;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built manager.
     */
    private static volatile RecognizeManager instance;
    /**
     * Created lazily by addLogListener and guarded by the class lock; the log methods copy it
     * under that lock before calling listeners.
     */
    private static List<LogListener> logListeners;

    private RecognizeManager() {
    }

    public static RecognizeManager getInstance() {
        if (instance == null) {
            synchronized (RecognizeManager.class) {
                if (instance == null) {
                    instance = new RecognizeManager();
                }
            }
        }

        return instance;
    }

    /**
     * A listener already in the list is ignored, so each listener gets each log event once.
     */
    public static synchronized void addLogListener(LogListener listener) {
        if (logListeners == null) {
            logListeners = new ArrayList();
        }

        if (logListeners.contains(listener)) {
            return;
        }

        logListeners.add(listener);
    }

    // Runs the task at once when idle, otherwise queues it.
    public TaskHandle startTask(RecognizeParams request, RecognizeCallback callback) {
        RecognizeTask task = new RecognizeTask(this, request, callback);
        synchronized (this) {
            // The executor has one thread, so even after a cancel, a newly submitted task waits
            // behind the cancelled one that may still be running.
            if (this.currentTask == null) {
                this.currentTask = task;
                TaskExecutor.submit2(this.currentTask);
            } else {
                this.pendingTasks.add(task);
            }
        }

        // onStart runs on the caller's thread after submission; if that is the main thread, it
        // still comes before onFail or onSuccess, because those are posted to the main looper.
        if (callback != null) {
            callback.onStart();
        }

        return task.ticket;
    }

    public synchronized void cancelTask(TaskHandle handle) {
        // A null handle or empty id cancels nothing. Every pending task with a matching id is
        // cancelled and dropped, not just the first.
        if (handle != null && !TextUtils.isEmpty(handle.getTaskId())) {
            Iterator iterator = this.pendingTasks.iterator();

            RecognizeTask task;
            while (iterator.hasNext()) {
                task = (RecognizeTask) iterator.next();
                if (task.matches(handle)) {
                    task.cancel();
                    iterator.remove();
                }
            }

            // Clearing currentTask before runNext lets the next task start now; the cancelled
            // task's own notify runnable skips the manager, so the queue is not advanced twice.
            if (this.currentTask != null && this.currentTask.matches(handle)) {
                this.currentTask.cancel();
                this.currentTask = null;
                this.runNext();
            }

        }
    }

    /**
     * Pops the head of pendingTasks into currentTask and submits it, or marks the manager idle
     * when the queue is empty.
     */
    private synchronized void runNext() {
        if (this.pendingTasks.size() > 0) {
            this.currentTask = this.pendingTasks.get(0);
            this.pendingTasks.remove(0);
            TaskExecutor.submit2(this.currentTask);
        } else {
            this.currentTask = null;
        }

    }

    /**
     * Called on the main thread by FailNotifyTask for a task that is not cancelled. runNext comes
     * after the callback, so a task started from inside the callback is queued rather than run at
     * once.
     */
    void onTaskFail(int errorCode, RecognizeTask task) {
        Log.d("HWRRecognizeManager", "onTaskFail = " + errorCode);
        logFail(errorCode);
        if (task.callback != null) {
            task.callback.onFail(errorCode);
        }

        this.runNext();
    }

    /**
     * errorCode is always 0 here, since RecognizeTask posts success only after input returned 0.
     * The full result goes to the log, while the callback gets only the first candidate.
     */
    final void onTaskSuccess(int errorCode, PhoneticResult resultPhonetic, RecognizeTask task, ChinesePhoneticRecognizeResult result) {
        logSuccess(errorCode, result);
        Log.d("HWRRecognizeManager", "onTaskSuccess = " + resultPhonetic);
        if (task.callback != null) {
            task.callback.onSuccess(resultPhonetic);
        }

        this.runNext();
    }


    /**
     * Builds one FailLogBean with the code and gives it to every listener; the list is copied
     * under the class lock, so addLogListener can run while listeners are being called.
     */
    private synchronized void logFail(int errorCode) {
        if (logListeners != null && logListeners.size() != 0) {
            FailLogBean failLog = new FailLogBean();
            failLog.retValue = errorCode;
            Iterator iterator;
            synchronized (RecognizeManager.class) {
                iterator = new ArrayList(logListeners).iterator();
            }

            while (iterator.hasNext()) {
                LogListener listener = (LogListener) iterator.next();
                listener.onLogFail(failLog);
            }

        }
    }

    /**
     * Skipped when there are no listeners or no result; otherwise the result is serialized once
     * and the same bean, with type set to 1, goes to each listener.
     */
    private synchronized void logSuccess(int errorCode, ChinesePhoneticRecognizeResult result) {
        if (logListeners != null && logListeners.size() != 0 && result != null) {
            SuccessLogBean log = new SuccessLogBean();
            log.retValue = errorCode;
            log.json = toJson(result);
            log.type = 1;
            Iterator iterator;
            synchronized (RecognizeManager.class) {
                iterator = new ArrayList(logListeners).iterator();
            }

            while (iterator.hasNext()) {
                LogListener listener = (LogListener) iterator.next();
                listener.onLogResult(log);
            }

        }
    }


    private static String toJson(Object result) {
        if (result == null) {
            return null;
        } else {
            return new GsonBuilder().disableHtmlEscaping().create().toJson(result);
        }
    }
}
