/*
 * Generic marker interface with no methods.
 */
package com.iflytek.easytrans.core.thread.executor.callback;

public interface Callback<T> {

}
