package com.iflytek.eagleeye.net.event;

/**
 * 监听器注册器
 */
public interface ListenerRegistry {
	/** 添加请求监听器 */
	void addListener(RequestEventListener listener);

	/** 移除请求监听器 */
	void removeListener(RequestEventListener listener);
}
