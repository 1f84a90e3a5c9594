/*
 * Puts all custom-log database work on one background HandlerThread. Each operation wraps its
 * arguments in a task object and posts it to the handler. Tasks therefore run one at a time, in
 * the order they were posted, and each reaches the database through the shared dbHelper. Results
 * and errors come back through Callback objects, which are called on that handler thread rather
 * than on the caller's thread.
 */
package com.iflytek.printer.customlog;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.iflytek.printer.PrinterApp;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.log.model.ActiveLog;
import com.iflytek.printer.log.model.LogDbInfo;
import com.iflytek.printer.log.model.PrintLog;
import com.iflytek.f.threading.ThreadPools;

import java.util.List;

/**
 * 自定义日志管理类
 *
 */
public class CustomLogManager {
	
	static final String TAG = "CustomLogManagerImpl";

	/**
	 * 单例
	 */
	public static CustomLogManager instance;

	public LogDbHelper dbHelper;
	public Context context;
	public final Handler handler;

	/**
	 * Creates the shared instance on first use. The constructor is public, and each manager built
	 * through it starts its own HandlerThread and database helper.
	 */
	protected static CustomLogManager getInstance() {
		if (instance == null) {
			synchronized (CustomLogManager.class) {
				if (instance == null) {
					instance = new CustomLogManager();
				}
			}
		}

		return instance;
	}
	
	/**
	 * 创建自定义日志管理器对应的子线程
	 */
	public CustomLogManager() {
		context = PrinterApp.getAppContext();
		// The thread must be started before getLooper, which returns null for a thread that has
		// not started and otherwise waits until its looper exists.
		HandlerThread cacher = ThreadPools.createHandlerThread(TAG + "_" + "CustomLogCacher");
		cacher.start();
		// Every Runnable posted to this handler runs on the cacher thread, one after another.
		handler = new Handler(cacher.getLooper());
		dbHelper = new LogDbHelper(context);
	}

	protected void queryTodayActiveLog(final String sn, final Callback<LogDbInfo<ActiveLog>> callback) {
		handler.post(new TodayActiveLogTask(this, sn, callback));
	}

	protected void saveActiveLog(final LogDbInfo<ActiveLog> logDbInfo, final Callback callback) {
		handler.post(new SaveActiveLogTask(this, logDbInfo, callback));
	}

	protected void deleteActiveLog(final List<String> logIds) {
		handler.post(new DeleteActiveLogTask(this, logIds));
	}

	protected void savePrintLog(final LogDbInfo<PrintLog> logDbInfo, final Callback callback) {
		handler.post(new SavePrintLogTask(this, logDbInfo, callback));
	}

	protected void deletePrintLog(final List<String> logIds) {
		handler.post(new DeletePrintLogTask(this, logIds));
	}

	protected void queryNeedUploadedActiveLog(final Callback<List<LogDbInfo<ActiveLog>>> callback) {
		handler.post(new QueryUploadActiveLogTask(this, callback));
	}

	protected void queryNeedUploadedPrintLog(final Callback<List<LogDbInfo<PrintLog>>> callback) {
		handler.post(new QueryUploadPrintLogTask(this, callback));
	}

	protected void cleanActiveLog() {
		handler.post(new CleanActiveLogTask(this));
	}

	protected void cleanPrintLog() {
		handler.post(new CleanPrintLogTask(this));
	}

	/**
	 * Both notify methods skip a null callback, so callers may pass null when they need no reply.
	 */
	public void notifyResult(Object obj, Callback callback) {
		if (callback != null) {
			callback.onResult(obj);
		}
	}

	public void notifyError(String errorCode, String errorMsg, Callback callback) {
		if (callback != null) {
			callback.onError(errorCode, errorMsg);
		}
	}
}
