package com.iflytek.eagleeye.net.event;

import java.util.EventObject;

/**
 * 请求事件
 */
public final class RequestEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private final long timestamp;
	private final Exception error;

	/**
	 * 请求事件
	 *
	 * @param source
	 *            事件源
	 * @param timestamp
	 *            事件时间戳(ms)
	 * @param error
	 *            异常信息
	 */
	public RequestEvent(Object source, long timestamp, Exception error) {
		super(source);
		this.timestamp = timestamp;
		// Null means the request finished without an exception, and hasError() then returns false.
		this.error = error;
	}

	/**
	 * 请求事件
	 *
	 * @param source
	 *            事件源
	 * @param timestamp
	 *            事件时间戳(ms)
	 */
	public RequestEvent(Object source, long timestamp) {
		// An event built this way never carries an error.
		this(source, timestamp, null);
	}

	/** @return 返回事件时间戳(ms) */
	public long getTimestamp() {
		return timestamp;
	}

	/** @return 返回请求过程中的异常 */
	public Exception getError() {
		return error;
	}

	/** @return 是否有异常信息 */
	public boolean hasError() {
		return error != null;
	}
}
