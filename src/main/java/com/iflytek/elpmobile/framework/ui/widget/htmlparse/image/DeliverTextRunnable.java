package com.iflytek.elpmobile.framework.ui.widget.htmlparse.image;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser.UniqueId;

/**
 * 返回纯文本类型
 */
class DeliverTextRunnable implements Runnable {
	/**
	 * 标签id
	 */
	final UniqueId result;

	/**
	 * 文本
	 */
	final CharSequence text;

	/**
	 * 队列任务结果回调
	 */
	final QueueCallback wrapper;

	/**
	 * 返回纯文本类型 
	 * 
	 * @param wrapper
	 *            队列任务结果回调
	 * @param text
	 *            文本
	 * @param result
	 *            标签id
	 */
	DeliverTextRunnable(QueueCallback wrapper, CharSequence text, UniqueId result) {
		this.wrapper = wrapper;
		this.text = text;
		this.result = result;
	}

	/**
	 * Runs on the main thread. It passes the task so the queue removes exactly this task before it
	 * starts the next one.
	 */
	@Override
	public void run() {
		wrapper.owner.onTextResult(text, result, wrapper.task);
	}
}
