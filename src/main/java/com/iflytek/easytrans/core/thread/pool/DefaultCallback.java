/*
 * Callback implementation with no members, instantiated once by ThreadPools.
 */
package com.iflytek.easytrans.core.thread.pool;

import com.iflytek.easytrans.core.thread.executor.callback.Callback;

final class DefaultCallback implements Callback<Object> {
}
