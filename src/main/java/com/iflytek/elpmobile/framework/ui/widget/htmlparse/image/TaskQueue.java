/*
 * Runs span tasks strictly one at a time. A task starts only when it becomes the head of the list,
 * and each result removes its task and starts the next head. A text result is passed on as the
 * next task's input, and only the last one reaches the outer callback. Spanned results go to the
 * callback at once, and the next task starts again from the callback's current text. cancelAll
 * drops pending tasks and makes late results be ignored until the next enqueue.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.image;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser.UniqueId;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.CellPosition;

import java.util.ArrayList;

/**
 * Span处理队列
 */
public class TaskQueue {

	/**
	 * 主线程handler.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * 任务队列
	 */
	private ArrayList<SpanTask> tasks;

	/**
	 * 是否取消
	 */
	private boolean stopped;
	
	/**
	 * 队列暂停
	 */
	private boolean paused;
	
	/**
	 * 执行任务回调
	 */
	private ResultCallback callback;

	/**
	 * 添加Span任务到队列
	 * 
	 * @param task
	 *            Span任务
	 */
	public void enqueue(SpanTask task) {
		stopped = false;
		
		if (task == null) {
			return;
		}

		// A task already in the list, judged by equals, is not added or started again.
		if (tasks == null || !tasks.contains(task)) {
			if (tasks == null) {
				tasks = new ArrayList<SpanTask>();
			}
			tasks.add(task);
			// Only a task that becomes the sole entry is started here; later tasks wait for the
			// running one to report back.
			if (tasks.size() == 1) {
				startTask(task, null);
			}
		}

	}

	/**
	 * 设置回调
	 * 
	 * @param callback
	 *            回调
	 */
	public void setCallback(ResultCallback callback) {
		this.callback = callback;
	}

	/**
	 * 取消所有任务
	 */
	public void cancelAll() {
		stopped = true;
		if (tasks != null) {
			tasks.clear();
		}
	}

	/**
	 * 恢复任务队列
	 */
	public void resume() {
		if (!paused || tasks == null || tasks.size() == 0) {
			return;
		}
		paused = false;
		startTask(tasks.get(0), null);
	}
	
	/**
	 * 开始加载
	 * 
	 * @param task
	 *            Span任务
	 * @param text
	 *            文本
	 */
	private void startTask(SpanTask task, CharSequence text) {
		// An empty carried text means the task starts from the callback's current text, so
		// setCallback must come before the first enqueue. If that text is also empty, the queue
		// pauses, and resume restarts the head.
		if (TextUtils.isEmpty(text)) {
			text = callback.getText();
			if (TextUtils.isEmpty(text)) {
				paused = true;
				return;
			}
		}
		task.setText(text);
		task.setCallback(new QueueCallback(this, task));
		BackgroundExecutor.execute(task);
	}

	/**
	 * 处理纯文本数据IMG标签返回数据
	 * 
	 * @param text
	 *            文本
	 * @param tag
	 *            标签id{@link UniqueId}
	 * @param task
	 *            Span任务
	 */
	final void onTextResult(CharSequence text, UniqueId tag, SpanTask task) {
		// Results arriving after cancelAll, or from a task no longer in the list, are dropped.
		if (stopped || !tasks.contains(task)) {
			return;
		}

		tasks.remove(task);
		if (tasks.size() > 0) {
			startTask(tasks.get(0), text);
		} else {
			if (callback != null) {
				callback.onTextResult(text, tag);
			}
		}
	}

	/**
	 * 处理可以直接显示的数据
	 * 
	 * @param result
	 *            结果
	 * @param cell 表格数据
	 * @param tag
	 *            标签id{@link UniqueId}
	 * @param task
	 *            Span任务
	 */
	final void onSpannedResult(CharSequence result, CellPosition cell, UniqueId tag, SpanTask task) {
		if (stopped || !tasks.contains(task)) {
			return;
		}

		tasks.remove(task);

		if (callback != null) {
			callback.onSpannedResult(result, cell, tag);
		}

		if (tasks.size() > 0) {
			startTask(tasks.get(0), null);
		}
	}
}
