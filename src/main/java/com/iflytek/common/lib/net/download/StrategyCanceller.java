/*
 * Wraps the running download strategy so that DownloadTool can give it to a DownloadController as
 * its Cancellable.
 */
package com.iflytek.common.lib.net.download;

import com.iflytek.common.lib.net.download.strategy.AbstractDownloadStrategy;

/**
 * 持有下载策略的可取消对象
 */
final class StrategyCanceller implements Cancellable {
    final AbstractDownloadStrategy strategy;

    StrategyCanceller(AbstractDownloadStrategy strategy) {
        this.strategy = strategy;
    }
}
