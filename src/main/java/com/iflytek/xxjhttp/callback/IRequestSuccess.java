package com.iflytek.xxjhttp.callback;

/**
 * @param <T>
 */

public interface IRequestSuccess<T> {

	/**
	 * 回调
	 * 
	 * @param object
	 */
	public void onCallSuccess(T object);
}
