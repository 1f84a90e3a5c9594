package com.iflytek.eagleeye.net.event;

/**
 * 请求事件监听器
 */
public interface RequestEventListener {
	/**
	 * 请求开始事件
	 *
	 * @param event
	 *            请求事件
	 */
	void onStart(RequestEvent event);

	/**
	 * 请求结束事件
	 *
	 * @param event
	 *            请求事件
	 */
	void onEnd(RequestEvent event);
}
