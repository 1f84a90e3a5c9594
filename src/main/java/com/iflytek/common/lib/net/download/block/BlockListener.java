/*
 * Callbacks that a BlockDownloadTask makes from its own thread: data chunks as they arrive, then
 * at most one of finished or error.
 */
package com.iflytek.common.lib.net.download.block;

/**
 * 块下载监听器
 *
 */
public interface BlockListener
{
    void onBlockFinished(BlockDownloadTask task);

    void onBlockError(BlockDownloadTask task, int errorCode);

    void onBlockData(BlockDownloadTask task, DataChunk chunk);
}
