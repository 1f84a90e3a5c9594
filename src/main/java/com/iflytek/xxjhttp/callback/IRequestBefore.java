/*
 * Declares one callback, onCallBefore, which takes no arguments and returns nothing.
 */
package com.iflytek.xxjhttp.callback;

public interface IRequestBefore {
	/**
	 * 回调
	 */
	void onCallBefore();
}
