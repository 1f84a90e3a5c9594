package com.iflytek.common.lib.net.download;

/**
 * 可取消的
 */
interface Cancellable {
}
