/*
 * Ties one span task to its queue. Each task callback, which may arrive on a worker thread,
 * becomes a runnable posted to the queue's main-looper handler, so TaskQueue's result methods
 * always run on the main thread.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.image;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser.UniqueId;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.table.CellPosition;

/**
 * 队列任务结果回调
 */
class QueueCallback implements SpanTaskCallback {

	/**
	 * 队列
	 */
	final TaskQueue owner;

	/**
	 * Span任务
	 */
	final SpanTask task;

	/**
	 * 队列任务结果回调
	 * 
	 * @param queue
	 *            队列
	 * @param task
	 *            Span任务
	 */
	QueueCallback(TaskQueue queue, SpanTask task) {
		this.owner = queue;
		this.task = task;
	}

	@Override
	public void onSpanUpdated(CharSequence result, UniqueId tag) {
		owner.handler.post(new DeliverTextRunnable(this, result, tag));
	}

	@Override
	public void onSpanReady(CharSequence result, CellPosition cell, UniqueId tag) {
		owner.handler.post(new DeliverSpannedRunnable(this, result, cell, tag));
	}
	
}
