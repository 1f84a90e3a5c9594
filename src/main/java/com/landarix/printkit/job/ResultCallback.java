package com.landarix.printkit.job;

/**
 * One-shot answer to a query: the printer drops it after the first result.
 */
public interface ResultCallback<T> {

    void onResult(T result);

}
