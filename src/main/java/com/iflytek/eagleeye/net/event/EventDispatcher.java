/*
 * Delivers one request event to its listeners at most once. The first call to dispatchStart or
 * dispatchEnd sets the fired flag and notifies the listeners, and every later dispatch does
 * nothing. Listeners are dropped as they are notified, so one added after firing is never called.
 */
package com.iflytek.eagleeye.net.event;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件派遣器
 */
public class EventDispatcher {
	private boolean fired = false; // 是否触发过监听器
	/**
	 * Guarded by its own monitor, separate from the lock on this that guards fired.
	 */
	private final ArrayList<RequestEventListener> listeners = new ArrayList<RequestEventListener>(2); // 请求监听器

	public boolean isFired() {
		synchronized (this) {
			return fired;
		}
	}

	/**
	 * 添加事件监听器（注意：监听器保留的时效最长时为触发事件为止）
	 *
	 * @param listener
	 *            请求事件监听器
	 */
	public void addListener(RequestEventListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	/**
	 * 移除事件监听器
	 *
	 * @param listener
	 *            请求事件监听器
	 */
	public void removeListener(RequestEventListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	/**
	 * 触发请求开始事件
	 *
	 * @param event
	 *            请求事件
	 */
	public void dispatchStart(RequestEvent event) {
		// tryMarkFired returns the previous flag, so only the call that flips it from false
		// proceeds. Listeners then run outside both locks, on a copy.
		if (!tryMarkFired()) {
			List<RequestEventListener> listeners = takeListeners();
			for (RequestEventListener listener : listeners) {
				listener.onStart(event);
			}
		}
	}

	/**
	 * 触发请求结束事件
	 *
	 * @param event
	 *            请求事件
	 */
	public void dispatchEnd(RequestEvent event) {
		if (!tryMarkFired()) {
			List<RequestEventListener> listeners = takeListeners();
			for (RequestEventListener listener : listeners) {
				listener.onEnd(event);
			}
		}
	}

	private boolean tryMarkFired() {
		synchronized (this) {
			boolean oldFired = isFired();
			if (!oldFired) {
				fired = true;
			}
			return oldFired;
		}
	}

	/**
	 * Copies and clears under the lock, which releases the listeners and lets callbacks run
	 * without holding it.
	 */
	private List<RequestEventListener> takeListeners() {
		synchronized (listeners) {
			List<RequestEventListener> copy = new ArrayList<RequestEventListener>(listeners);
			listeners.clear();
			return copy;
		}
	}
}
