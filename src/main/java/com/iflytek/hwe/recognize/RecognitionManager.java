/*
 * A process-wide singleton that runs recognition tasks one at a time. submit hands a task straight
 * to TaskExecutor when nothing is current, or else appends it to pendingTasks. The task's run on
 * the worker thread posts a notifier to handler. On the main thread, the notifier calls
 * onTaskSuccess or onTaskFail, which fire the task's callback and call scheduleNext to start the
 * oldest pending task. Log listeners are a separate static list, notified after each delivered
 * result.
 */
package com.iflytek.hwe.recognize;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.hwe.core.IHWELibEngine;
import com.iflytek.hwe.core.RecognizeResult;
import com.iflytek.hwe.recognize.log.FailLogBean;
import com.iflytek.hwe.recognize.log.LogListener;
import com.iflytek.hwe.recognize.log.SuccessLogBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 手写识别管理器
 * - 内部持有线程池，维护队列，在单线程线程池中按顺序调用调用
 * - 识别结果通过 RecognitionCallback 回调出去
 */
@SuppressWarnings("Duplicates")
public class RecognitionManager {

    /**
     * Volatile so the unsynchronized first check in getInstance sees a fully built manager.
     */
    private static volatile RecognitionManager instance = null;

    /**
     * The task handed to the executor whose outcome has not yet been delivered. Null means idle,
     * so the next submit starts at once instead of queuing.
     */
    private RecognitionTask currentTask;

    /**
     * Bound to the main looper, so notifiers posted by worker-thread tasks run callbacks and queue
     * advancement on the main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * pendingTasks and currentTask are guarded by this manager's lock; notifiers change them on the main thread.
     */
    private List<RecognitionTask> pendingTasks = new ArrayList<>();
    /**
     * Static and shared by every caller, created on first add and guarded by the class lock.
     */
    private static List<LogListener> logListeners;


    private RecognitionManager() {
    }

    public static RecognitionManager getInstance() {
        if (instance == null) {
            synchronized (RecognitionManager.class) {
                if (instance == null) {
                    instance = new RecognitionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Static synchronized, so it holds the same class lock the notify methods take when copying; a
     * listener already present by equals is not added twice.
     */
    public static synchronized void addLogListener(LogListener listener) {
        if (logListeners == null) {
            logListeners = new ArrayList<>();
        }
        if (logListeners.contains(listener)) {
            return;
        }
        logListeners.add(listener);
    }

    /**
     * 提交手写字符串数据
     *
     * @param params   提供参数
     * @param callback 回调函数
     * @return TaskHandler 任务句柄，可以根据该句柄取消对应任务
     */
    public TaskHandle submit(RecognizeParams params, RecognitionCallback callback) {
        RecognitionTask task = new RecognitionTask(this, params, callback);

        // The check of currentTask and its assignment must be atomic with scheduleNext and cancel,
        // or two tasks could be started together.
        synchronized (this) {
            if (currentTask == null) {
                currentTask = task;
                TaskExecutor.execute(currentTask);
            } else {
                pendingTasks.add(task);
            }
        }
        // Called on the submitting thread after the task is started or queued, outside the lock.
        if (callback != null) {
            callback.onStart();
        }
        return task.handle;
    }

    public synchronized void cancel(TaskHandle handle) {
        if (handle == null || TextUtils.isEmpty(handle.getTaskId())) {
            return;
        }

        // Removes every pending match; each task gets its own handle with a random UUID id.
        Iterator<RecognitionTask> iterator = pendingTasks.iterator();
        while (iterator.hasNext()) {
            RecognitionTask next = iterator.next();
            if (next.matches(handle)) {
                next.cancel();
                iterator.remove();
            }
        }
        // Cancelling the current task only sets its flag, so its notifier will return early
        // without advancing. The queue is therefore advanced here. Any engine call still running
        // keeps the single worker thread busy, so the next task waits behind it.
        if (currentTask != null && currentTask.matches(handle)) {
            currentTask.cancel();
            currentTask = null;
            scheduleNext();
        }
    }


    void onTaskFail(int errorCode, RecognitionTask task) {
        Log.d("HWERecognizeManager", "onTaskFail = " + errorCode);
        if (task.listener != null) {
            task.listener.onFail(errorCode);
        }
        scheduleNext();
    }

    void onTaskSuccess(int retValue, RecognizeResult result, RecognitionTask task) {
        Log.d("HWERecognizeManager", "onTaskSuccess = " + result.getRecognizeWord());
        if (task.listener != null) {
            task.listener.onSuccess(result);
        }
        scheduleNext();
    }

    /**
     * Takes tasks in FIFO order. For example, with pending [B, C] when A finishes, B becomes
     * current and is executed, leaving [C]. With nothing pending, the manager goes idle.
     */
    private synchronized void scheduleNext() {
        if (pendingTasks.size() > 0) {
            currentTask = pendingTasks.get(0);
            pendingTasks.remove(0);
            TaskExecutor.execute(currentTask);
        } else {
            currentTask = null;
        }
    }


    void notifyLogResult(int retValue, IHWELibEngine.Result engineResult, String targetWord) {
        if (logListeners == null || engineResult == null) {
            return;
        }
        SuccessLogBean logBean = new SuccessLogBean();
        logBean.retValue = retValue;
        logBean.result = engineResult.result;
        logBean.json = engineResult.json;
        logBean.targetWord = targetWord;
        List<LogListener> listeners;
        // A snapshot is taken under the class lock, so an addLogListener during dispatch cannot
        // modify the list being iterated.
        synchronized (RecognitionManager.class) {
            listeners = new ArrayList<>(logListeners);
        }
        for (LogListener listener : listeners) {
            listener.onLogResult(logBean);
        }
    }

    void notifyLogFail(int errorCode, String word) {
        if (logListeners == null) {
            return;
        }
        FailLogBean failLogBean = new FailLogBean();
        failLogBean.retValue = errorCode;
        failLogBean.targetWord = word;
        List<LogListener> listeners;
        synchronized (RecognitionManager.class) {
            listeners = new ArrayList<>(logListeners);
        }
        for (LogListener listener : listeners) {
            listener.onLogFail(failLogBean);
        }
    }

}
